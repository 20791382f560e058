/*
 * Stand-in for the homepage module's side (another module): it keeps the env type, the listener and
 * the log handler it is given, so that its caller (a test or a try) can call them.
 */
package com.yy.mobile.api

import android.content.Context
import okhttp3.OkHttpClient

interface HP2YYBasicActionCallback {
    fun enterH5page(url: String, context: Context?)

    fun enterPersonalCenter()

    fun enterSettingPage()

    fun enterLiveRoom(sid: Long, ssid: Long, context: Context?, thumb: String, extInfo: MutableMap<String, String>)

    fun isLogin(): Boolean

    fun loginUid(): Long

    fun loginOpenUid(): String

    fun queryUserInfo(uid: Long, type: Int)

    fun getGslbOkHttpClient(): OkHttpClient
}

interface HPLogCallback {
    fun verbose(obj: Any, format: String, vararg args: Any?)

    fun debug(obj: Any, format: String, vararg args: Any?)

    fun info(obj: Any, format: String, vararg args: Any?)

    fun warn(obj: Any, format: String, vararg args: Any?)

    fun error(obj: Any, format: String, vararg args: Any?)

    fun error(obj: Any, format: String, t: Throwable, vararg args: Any?)

    fun error(obj: Any, t: Throwable)
}

object HPBasicActionHandler {
    var env = -1
    var callback: HP2YYBasicActionCallback? = null

    fun setEnvType(type: Int) {
        env = type
    }

    fun setListener(listener: HP2YYBasicActionCallback) {
        callback = listener
    }
}

object HPLog {
    var handler: HPLogCallback? = null

    fun setLogHandler(logHandler: HPLogCallback) {
        handler = logHandler
    }
}
