/*
 * Stand-in for the SDK's log (base module): each level goes to android.util.Log; the format is
 * applied only when arguments are given.
 */
package com.yy.mobile.util.log

import android.util.Log

object MLog {
    private fun tag(obj: Any) = obj as? String ?: obj.javaClass.simpleName

    private fun text(format: String, args: Array<out Any?>) = if (args.isEmpty()) format else String.format(format, *args)

    fun verbose(obj: Any, format: String, vararg args: Any?) {
        Log.v(tag(obj), text(format, args))
    }

    fun debug(obj: Any, format: String, vararg args: Any?) {
        Log.d(tag(obj), text(format, args))
    }

    fun info(obj: Any, format: String, vararg args: Any?) {
        Log.i(tag(obj), text(format, args))
    }

    fun warn(obj: Any, format: String, vararg args: Any?) {
        Log.w(tag(obj), text(format, args))
    }

    fun error(obj: Any, format: String, vararg args: Any?) {
        Log.e(tag(obj), text(format, args))
    }

    fun error(obj: Any, format: String, t: Throwable, vararg args: Any?) {
        Log.e(tag(obj), text(format, args), t)
    }

    fun error(obj: Any, t: Throwable) {
        Log.e(tag(obj), t.message, t)
    }
}
