/*
 * Demo screen that registers three test action implementations with MPYYSDK by interface and then
 * uses MPYYSDK.obtainAction to drive login, settings, channel, feedback and customer-service flows
 * from buttons. Login setup calls refreshState, which shows the Magnet login state in
 * currentStateText. For a logged-in user, refreshState also starts an Rx request for user info,
 * and that subscription is kept in disposables until onDestroy.
 */
package com.yy.mobile.miyyapi

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.duowan.mobile.aar.R
import com.gyf.immersionbar.ImmersionBar
import com.unionyy.mobile.magnet.core.state.CrossProcessLoginState
import com.unionyy.mobile.magnet.core.state.InterruptState
import com.unionyy.mobile.magnet.core.state.LoginState
import com.unionyy.mobile.magnet.core.state.LogoutState
import com.unionyy.mobile.magnet.southpole.Magnet
import com.unionyy.mobile.meipai.api.MP2YYChannelAction
import com.unionyy.mobile.meipai.api.MP2YYCustomServicePageAction
import com.unionyy.mobile.meipai.api.MP2YYFeedbackAction
import com.unionyy.mobile.meipai.api.MP2YYSettingAction
import com.unionyy.mobile.meipai.feedback.ui.MeipaiFeedbackQActivity
import com.unionyy.mobile.meipai.userinfo.MeiPaiUserInfoCore
import com.unionyy.mobile.meipai.userinfo.entity.MPPersonalCardUserInfo
import com.yanzhenjie.permission.AndPermission
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.miyyapi.testapi.ITestGotoLoginAction
import com.yy.mobile.miyyapi.testapi.ITestGotoSettingAction
import com.yy.mobile.miyyapi.testapi.ITestLoginInit
import com.yy.mobile.miyyapi.testapi.impl.TestGotoLoginActionImpl
import com.yy.mobile.miyyapi.testapi.impl.TestGotoSettingActionImpl
import com.yy.mobile.miyyapi.testapi.impl.TestLoginInit
import com.yy.mobile.util.RxUtils
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.meipai_activity_demo.*

/**
 * demo 页面
 */
class DemoActivity : FragmentActivity() {

    // The user info subscriptions from refreshState; disposed with the activity.
    private val disposables = CompositeDisposable()

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.meipai_activity_demo)

        /**
         * 传入自定义Impl
         */
        MPYYSDK.registerAction(ITestGotoLoginAction::class.java) { TestGotoLoginActionImpl() }
        /**
         * 传入自定义Impl
         */
        MPYYSDK.registerAction(ITestGotoSettingAction::class.java) { TestGotoSettingActionImpl() }
        /**
         * 传入自定义Impl
         */
        MPYYSDK.registerAction(ITestLoginInit::class.java) { TestLoginInit }

        // The three registerAction calls above run before any obtainAction below, because each
        // lookup finds its implementation by the interface class.
        ImmersionBar.with(this)
                .init()

        // The request is only started, with no grant or deny callback attached, so nothing here
        // waits on or reacts to the user's answer.
        AndPermission.with(this)
                .runtime()
                .permission(arrayOf(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        // http
                        Manifest.permission.INTERNET
                )).start()

        /**
         * 初始化登录相关
         */
        MPYYSDK.obtainAction(ITestLoginInit::class.java, this.application, this)
                ?.init { refreshState() }

        // obtainAction returns a nullable action, so if none is available the click does nothing.
        findViewById<Button>(R.id.passwordLogin).setOnClickListener {
            val action = MPYYSDK.obtainAction(ITestGotoLoginAction::class.java)
            action?.gotoLoginActivity(this)
        }

        findViewById<Button>(R.id.customservice).setOnClickListener {
            val obtainAction = MPYYSDK.obtainAction(MP2YYCustomServicePageAction::class.java)
            obtainAction?.toCustomServicePage(this)
        }

        findViewById<Button>(R.id.h5Test).setOnClickListener {
            // Unlike the other buttons, a missing NavigationUtilApi throws here instead of being
            // skipped.
            val coreApi = CoreApiManager.getInstance().getApi(NavigationUtilApi::class.java)
                    ?: throw NullPointerException()
            coreApi.toJSSupportedWebView(this, "http://webtest.example/app_doc/index.html")
        }

        findViewById<Button>(R.id.feedBack).setOnClickListener {
            val action = MPYYSDK.obtainAction(MP2YYFeedbackAction::class.java)
            action?.gotoFeedbackPage(this)
        }

        // The version text is a fixed literal and is not read from the installed package.
        findViewById<TextView>(R.id.tv_app_version).text = "YY版本号：1.0.16-3843-null"

        /**
         * 问题列表
         */
        findViewById<Button>(R.id.btn_question_list).let {
            it.setOnClickListener {
                startActivity(Intent(this, MeipaiFeedbackQActivity::class.java))
            }
        }

        /**
         * 实名认证
         */
        findViewById<Button>(R.id.btn_certify).let {
            it.setOnClickListener {
                // Opens the screen by its ARouter path string, so nothing at compile time checks
                // that a matching route exists.
                ARouter.getInstance().build("/Certify/RealNameAuth").navigation(this)
            }
        }
    }

    override fun onDestroy() {
        // This disposes the pending user-info request, so its callback cannot write to the view of
        // a destroyed activity.
        disposables.dispose()
        super.onDestroy()
    }

    fun gotoChannel(v: View) {
        // Blank or non-numeric input makes toLongOrNull return null, so the fixed default is used.
        // For example, "123" gives sid 123 and "abc" gives the default.
        val sid = findViewById<EditText>(R.id.et_channel_sid).text.toString().toLongOrNull() ?: 1493896955L
        // The sub-channel id is always 0, so the channel is joined by its top-level sid only.
        val ssid = 0L
        val obtainAction = MPYYSDK.obtainAction(MP2YYChannelAction::class.java)
        // If no channel action is registered, the call chain does nothing.
        obtainAction?.instance(sid, ssid)?.joinChannel(this)
    }

    fun gotoSetting(v: View) {
        val obtainAction = MPYYSDK.obtainAction(MP2YYSettingAction::class.java)
        obtainAction?.gotoSettingActivity(this)
    }

    @SuppressLint("SetTextI18n")
    private fun refreshState() {
        // The when is a statement, so a state that matches none of the four branches leaves the
        // text unchanged.
        when (val currentState = Magnet.getCurrentState()) {
            is LoginState -> {
                currentStateText.text = "登录中-当前uid:${currentState.currentUid}, 第三方openId:${currentState.thirdPartyInfo?.openId}"
                // The first text is shown at once. When the request succeeds, the text is
                // rewritten with the server mpuid appended. Errors go to RxUtils.errorConsumer,
                // and the text then stays as first set.
                MeiPaiUserInfoCore.requestMPPersonalCardUserInfo(currentState.currentUid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<MPPersonalCardUserInfo> {
                            // This uses the currentState captured when refreshState ran, so a
                            // later state change is not reflected when the response arrives.
                            currentStateText.text = "登录中-当前uid:${currentState.currentUid}, 第三方openId:${currentState.thirdPartyInfo?.openId}" + ", 服务器查询返回的mpuid:" + it.mpuid
                        }, RxUtils.errorConsumer("DemoActivity")).let(disposables::add)
            }

            is InterruptState -> {
                // If error is null, the template prints "null" after 错误.
                currentStateText.text = "匿名登录中-匿名uid:${currentState.anonymousUid}, 错误:${currentState.error?.message}"
            }

            is LogoutState -> {
                currentStateText.text = "匿名登录中-匿名uid:${currentState.anonymousUid}"
            }
            is CrossProcessLoginState -> {
                // Only the uid is shown for a cross-process login, with no user-info request.
                currentStateText.text = "跨进程登录中-当前uid:${currentState.currentUid}"
            }
        }
    }

}
