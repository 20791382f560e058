/*
 * Stand-in for the SDK's log (base module): each level goes to android.util.Log; the format is
 * applied only when arguments are given.
 */
package com.yy.mobile.util.log

import android.util.Log

object MLog {
    private fun log(priority: Int, obj: Any, format: String, args: Array<out Any?>, t: Throwable? = null) {
        val text = if (args.isEmpty()) format else String.format(format, *args)
        Log.println(priority, obj as? String ?: obj.javaClass.simpleName,
                if (t == null) text else text + '\n' + Log.getStackTraceString(t))
    }

    fun verbose(obj: Any, format: String, vararg args: Any?) = log(Log.VERBOSE, obj, format, args)

    fun debug(obj: Any, format: String, vararg args: Any?) = log(Log.DEBUG, obj, format, args)

    fun info(obj: Any, format: String, vararg args: Any?) = log(Log.INFO, obj, format, args)

    fun warn(obj: Any, format: String, vararg args: Any?) = log(Log.WARN, obj, format, args)

    fun error(obj: Any, format: String, vararg args: Any?) = log(Log.ERROR, obj, format, args)

    fun error(obj: Any, format: String, t: Throwable, vararg args: Any?) = log(Log.ERROR, obj, format, args, t)

    fun error(obj: Any, t: Throwable) = log(Log.ERROR, obj, t.toString(), arrayOf(), t)
}
