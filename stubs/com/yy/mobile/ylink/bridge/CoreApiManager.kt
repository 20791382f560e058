/*
 * Stand-in for the core API registry (another module): the API registered for each interface.
 */
package com.yy.mobile.ylink.bridge

import java.util.concurrent.ConcurrentHashMap

object CoreApiManager {
    private val apis = ConcurrentHashMap<Class<*>, Any>()

    fun getInstance() = this

    fun <Api : Any> register(apiCls: Class<Api>, api: Api) {
        apis[apiCls] = api
    }

    fun <Api> getApi(apiCls: Class<Api>): Api? = apiCls.cast(apis[apiCls])
}
