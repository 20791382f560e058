/*
 * Stand-in for the plugin bridge (another module): the actions registered for each interface,
 * each made on its first use.
 */
package com.yy.mobile.replugin

import java.util.concurrent.ConcurrentHashMap

object ApiBridge {
    private val apis = ConcurrentHashMap<Class<*>, Lazy<Any?>>()

    fun register(actionCls: Class<*>, impl: () -> Any?) {
        apis[actionCls] = lazy(impl)
    }

    @Suppress("UNCHECKED_CAST")
    fun <Action> getApi(actionCls: Class<Action>): Action? = apis[actionCls]?.value as Action?
}
