/*
 * Stand-in for the union SDK core (another module, not to be had): init records the application,
 * readies ARouter and the ent core and marks the install as running; initAsync "installs" the
 * stand-in plugins of stubs/ on the main looper and then finishes the install.
 */
package com.yy.mobile.unionsdk

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.unionyy.mobile.meipai.api.MeipaiPlugin
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.replugin.ApiBridge
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.JSSupportedWebView
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi
import com.yymobile.core.ICoreManagerBase
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

interface FinishListener {
    fun onFinish()
}

open class UnionYYSdk {
    private val installing = AtomicBoolean(false)
    private val installed = AtomicBoolean(false)
    private val finishListeners = ConcurrentLinkedQueue<FinishListener>()

    fun isInstalling() = installing

    fun isInstalled() = installed

    open fun init(application: Application, isDebugPackage: Boolean) {
        BasicConfig.getInstance().appContext = application
        ARouter.ready = true
        if (ICoreManagerBase.getEntCore() == null) {
            ICoreManagerBase.setEntCore(ICoreManagerBase.EntCore())
        }
        installing.set(true)
    }

    fun initAsync(onInstalled: () -> Unit) {
        Handler(Looper.getMainLooper()).post {
            MeipaiPlugin.actions.forEach { (actionCls, action) -> ApiBridge.register(actionCls) { action } }
            CoreApiManager.getInstance().register(NavigationUtilApi::class.java, JSSupportedWebView)
            finish(listOf(MeipaiPlugin.NAME))
            onInstalled()
        }
    }

    fun addFinishListener(finishListener: FinishListener) {
        finishListeners.add(finishListener)
    }

    /** Ends the install; each queued listener runs once. */
    fun finish(plugins: List<String>) {
        MLog.info("UnionYYSdk", "plugins installed: %s", plugins)
        installing.set(false)
        installed.set(true)
        while (true) {
            (finishListeners.poll() ?: break).onFinish()
        }
    }

    fun <Action> registerAction(actionCls: Class<Action>, impl: () -> Action) = ApiBridge.register(actionCls, impl)

    fun <Action> obtainAction(actionCls: Class<Action>): Action? = ApiBridge.getApi(actionCls)
}
