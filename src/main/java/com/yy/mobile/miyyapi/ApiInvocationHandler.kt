/*
 * Wraps a target object for a dynamic proxy, with optional hooks around each call. On every
 * invocation, beforeInvoke may skip the call and return null; otherwise changeArgs may replace the
 * arguments, the target is fetched fresh from realObj and the method is called reflectively, and
 * afterInvoke may substitute the result.
 */
package com.yy.mobile.miyyapi

import android.annotation.TargetApi
import android.util.Log
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Top-level constant, so it is the log tag for every file in this package.
 */
const val TAG = "ApiInvocationHandler"

/**
 * 自定义 API 接口监听
 */
class ApiInvocationHandler(
        //真实的对象
        var realObj: () -> Any?,
        //调用真实方法之前的方法,返回true则不调用真实方法
        var beforeInvoke: ((realMethod: Method?, realArgs: Array<Any>?) -> Boolean)? = null,
        //替换真实参数
        var changeArgs: ((realMethod: Method?, realArgs: Array<Any>?) -> Array<Any?>?)? = null,
        //调用真实方法之后的方法，是否返回自己的结果
        var afterInvoke: ((realMethod: Method?, realArgs: Array<Any>?, realResult: Any?) -> Any?)? = null
) : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method?, args: Array<Any>?): Any? {
        /**
         * 调用之前是否中断
         */
        fun breakBeforeFun(): Boolean {
            if (beforeInvoke != null) {
                // When this returns true, objInvoke never runs, so changeArgs, realObj and
                // afterInvoke are all skipped.
                return beforeInvoke?.invoke(method, args)!!
            } else {
                return false
            }
        }

        /**
         * 调用真实方法
         */
        @TargetApi(26)
        fun objInvoke(): Any? {
            Log.i(TAG, "objInvoke")
            // changeArgs runs before realObj is fetched. A null return falls back to the original
            // args at passArgs.
            val newArgs: Array<Any?>? = changeArgs?.invoke(method, args)
            val result: Any?
            //可以调用 在真实方法调用前 ，过滤某些参数
            val obj = realObj()

            Log.i(TAG, "args:size:${args?.size}")
            args?.forEach { Log.i(TAG, "args:$it") }
            val passArgs = newArgs ?: args
            // A null target gives a null result without calling the method. afterInvoke still runs
            // and may supply its own value.
            if (obj == null) {
                result = null
            } else if (passArgs == null) {
                // A proxy passes null args for a parameterless method, so the call is made with no
                // arguments rather than spreading null.
                result = method?.invoke(obj)
            } else {
                result = method?.invoke(obj, *passArgs)
            }

            return result
        }

        /**
         * 在真实方法调用之后的，intercept处理
         */
        fun afterFun(realResult: Any?): Any? {
            //调用 真实方法之后可以改返回值
            // afterInvoke cannot force a null result: returning null falls back to the real
            // result.
            return afterInvoke?.invoke(method, args, realResult) ?: realResult
        }

        val realResult: Any?
        if (!breakBeforeFun()) {
            //如果不是不调用真实方法
            // The real method's own exception is rethrown unwrapped, as the caller declared it.
            realResult = try { objInvoke() } catch (e: InvocationTargetException) { throw e.targetException }
        } else {
            //中断，不调用真实方法
            return null
        }
        //调用结束后拦截，不为null   返回afterInvoke的结果
        return afterFun(realResult)
    }

}
