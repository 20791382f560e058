/*
 * Lazy entry point for the business Action interfaces and for the shared SDK setup they need.
 * obtainAction returns a dynamic proxy. Its handler looks the implementation up through ApiBridge
 * and falls back to initializing the SDK behind a loading dialog. initYYSdkSuc picks its branch
 * from UnionYYSdk's installing and installed flags: it queues the listener, starts init with async
 * completion, or finishes at once. The init override extends the base setup with the homepage
 * callbacks from MPYYExtraSDK.
 */
package com.yy.mobile.miyyapi

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.util.Log
import com.yy.android.small.pluginbase.IPluginEntryPoint
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.replugin.ApiBridge
import com.yy.mobile.unionsdk.FinishListener
import com.yy.mobile.unionsdk.UnionYYSdk
import com.yy.mobile.util.DontProguardClass
import com.yy.mobile.util.DontProguardMethod
import com.yy.mobile.util.log.MLog
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * Desction: 懒加载的入口：所有业务接口入口，获取 Action 的方法
 */
@DontProguardClass
object MPYYSDK : UnionYYSdk() {
    private const val TAG = "MPYYSDK"

    /**
     * 获取接口Action
     * 1、判断是否正在安装插件，是的话返回null
     * 2、如果原Action接口返回了null，则进去处理，此处代理Action的所有方法：
     *  2.1 初始化SDK公共环境
     *  2.2 初始化成功时同步登录状态
     *  2.3 初始化未成功时返回true给proxy
     */
    @Suppress("UNCHECKED_CAST")
    fun <Action> obtainAction(actionCls: Class<Action>, application: Application, context: Context): Action? {
        // While plugin installation is in progress, callers get null instead of a proxy and must
        // handle it.
        if (isInstalling().get()) {
            Log.e(TAG, "sdk is isInstalling")
            return null
        }
        /** 这里是获取Action得入口 */
        val apiInvocationHandler = ApiInvocationHandler({ ApiBridge.getApi(actionCls) }, { _: Method?, _: Array<out Any>? ->
            val progressDialog = showSDKLoadingDialog(context)
            val initYYSdkSuc = initYYSdkSuc(application, object : FinishListener {
                override fun onFinish() {
                    progressDialog?.dismiss()
                    MLog.info(TAG, "dialog dismiss")
                }
            })
            if (initYYSdkSuc) {
                LoginUtil.synchronizeUnionLoginState()
            }
            // Returns true to the proxy only when initialization did not succeed, which happens
            // only in the still-installing branch.
            !initYYSdkSuc
        })
        // The proxy implements only actionCls and uses the handler's class loader.
        return Proxy.newProxyInstance(apiInvocationHandler.javaClass.classLoader, arrayOf<Class<*>>(actionCls), apiInvocationHandler) as Action
    }

    /**
     * Shows a non-cancelable progress dialog only for an Activity that is not finishing. Otherwise
     * it returns null, so callers dismiss with a safe call.
     */
    internal fun showSDKLoadingDialog(context: Context): Dialog? {
        var dialog: Dialog? = null
        if (context is Activity) {
            if (!context.isFinishing) {
                dialog = ProgressDialog(context).apply {
                    setCancelable(false)
                    show()
                }
                MLog.info(TAG, "dialog showing")
            }
        }
        return dialog
    }

    @JvmStatic
    @DontProguardMethod
    fun initYYSdk(application: Application) {
        initYYSdkSuc(application, object : FinishListener {
            override fun onFinish() {
                MLog.info(TAG, "initYYSdk, onFinish")
            }
        })
    }

    /**
     * Returns false only while installing; then the listener is queued and called later. When not
     * installed, it returns true before the async init completes, and the listener fires from the
     * initAsync callback. When already installed, it registers the broadcast and calls the
     * listener synchronously.
     */
    fun initYYSdkSuc(application: Application, finishListener: FinishListener): Boolean {
        MLog.info(TAG, "initYYSdk")
        if (isInstalling().get()) {
            addFinishListener(finishListener)
            return false
        } else if (!isInstalled().get()) {
            MLog.info(TAG, "not isInstalled")
            // Goes through the init override below, so the homepage listener is set before the
            // async part starts.
            init(application, true)
            initAsync {
                MPYYExtraSDK.registeFeedBackBroadCast()
                finishListener.onFinish()
            }
            return true
        } else {
            MPYYExtraSDK.registeFeedBackBroadCast()
            finishListener.onFinish()
            return true
        }
    }

    fun dealWithSvcState(pluginMap: Map<String, Pair<Set<String>, IPluginEntryPoint>>) {
        // Passes only the plugin names to finish; the sets and entry points are ignored.
        finish(pluginMap.keys.toList())
    }

    override fun init(application: Application, isDebugPackage: Boolean) {
        // The base init runs before the homepage callbacks are installed.
        super.init(application, isDebugPackage) // UnionYYSdk
        /**
         * Desction: 设置mp跳转到主页相关的回调和日志处理
         */
        MPYYExtraSDK.setHomepageListener(application)
    }
}
