/*
 * Connects the homepage SDK to the host app and turns log broadcasts into feedback uploads.
 * setHomepageListener sets the numeric environment type. It installs a callback that answers the
 * homepage SDK's page, live-room, login and HTTP-client requests from host utilities, and it sends
 * every homepage log call to MLog. MPYYSDK.init calls setHomepageListener.
 * registeFeedBackBroadCast runs once SDK initialization has finished or is found already done. It
 * subscribes to LogBroadcast messages on the main thread and uploads each log as feedback.
 */
package com.yy.mobile.miyyapi

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import com.unionyy.mobile.meipai.api.MP2YYChannelAction
import com.yy.ent.mobile.mp.popularity.server.msg.nano.MeiPaiPopularity.LogBroadcast
import com.yy.mobile.android.arouter.exception.InitException
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.api.HP2YYBasicActionCallback
import com.yy.mobile.api.HPBasicActionHandler
import com.yy.mobile.api.HPLog
import com.yy.mobile.api.HPLogCallback
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.http.BaseHttpClient
import com.yy.mobile.replugin.ApiBridge
import com.yy.mobile.ui.feedback.FeedbackData
import com.yy.mobile.ui.feedback.LogUploadTaskCompat
import com.yy.mobile.util.AppMetaDataUtil
import com.yy.mobile.util.TelephonyUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.EnvUriSetting
import com.yymobile.core.ICoreManagerBase
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.OkHttpClient

object MPYYExtraSDK {

    const val TAG = "MPYYExtraSDK"

    /**
     * Subscribes to LogBroadcast through the ent core. If that core is null, it only logs an error
     * and no subscription exists.
     */
    fun registeFeedBackBroadCast() {
        if (ICoreManagerBase.getEntCore() == null) {
            MLog.error(TAG, "registeFeedBackBroadCast error = current GetEntCore is null")
            return
        }
        ICoreManagerBase.getEntCore().registerBroadcast(LogBroadcast::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                           MLog.info(TAG, "-- recieve log broadcast = " + it.log)
                           // Builds the feedback from a fixed product string, the current login
                           // uid and the text of the received log. It adds the device IMEI as guid
                           // and the market channel from the app metadata.
                           val feedbackData = FeedbackData.Builder("unionyy-android", LoginUtil.getUid(), it.log)
                               .setGuid(TelephonyUtils.getImei(BasicConfig.getInstance().appContext))
                               .setMarketChannel(AppMetaDataUtil.getChannelID(BasicConfig.getInstance().appContext))
                               .create()
                           LogUploadTaskCompat.execute(feedbackData, true)
                       }, {
                           // In RxJava, onError ends the subscription, so no later broadcast is
                           // uploaded after an error.
                           MLog.error(TAG, "registeFeedBackBroadCast error = $it")
                       })
    }

    fun setHomepageListener(application: Application) {
        // Maps the environment setting to a number: Product gives 0, Dev gives 1 and Test gives 2.
        // A null setting falls back to 2, the same as Test.
        val envTypeNumber= when (EnvUriSetting.getUriSetting()) {
            EnvUriSetting.Test -> 2
            EnvUriSetting.Dev -> 1
            EnvUriSetting.Product -> 0
            null -> 2
        }
        HPBasicActionHandler.setEnvType(envTypeNumber)
        // The homepage SDK calls back into the host app through this object. enterPersonalCenter,
        // enterSettingPage and queryUserInfo have empty bodies and do nothing.
        HPBasicActionHandler.setListener(object : HP2YYBasicActionCallback {
            override fun enterH5page(url: String, context: Context?) {
                try {
                    // Syncs the union login state before routing, so the opened page sees the
                    // current login.
                    LoginUtil.synchronizeUnionLoginState()
                    val postcard = ARouter.getInstance().build(url)
                    // Without a caller context, navigation uses the Application context.
                    postcard.navigation(context ?: application)
                } catch (e: InitException) {
                    Log.e("MPYYSDK", "arouter init error", e)
                    MPYYSDK.initYYSdk(application)
                }
            }

            override fun enterPersonalCenter() {

            }

            override fun enterSettingPage() {

            }

            override fun enterLiveRoom(sid: Long, ssid: Long, context: Context?, thumb: String, extInfo: MutableMap<String, String>) {
                // Only an Activity context reaches joinChannel; any other context, or null, joins
                // with null. Both branches copy extInfo into a HashMap and pass from(2). If
                // ApiBridge has no MP2YYChannelAction, the safe calls make the whole chain do
                // nothing.
                if (context is Activity) {
                    ApiBridge.getApi(MP2YYChannelAction::class.java)
                        ?.instance(sid, ssid)
                        ?.thumb(thumb)
                        ?.from(2)
                        ?.extendInfo(HashMap(extInfo))
                        ?.joinChannel(context)
                } else {
                    ApiBridge.getApi(MP2YYChannelAction::class.java)
                        ?.instance(sid, ssid)
                        ?.extendInfo(HashMap(extInfo))
                        ?.thumb(thumb)
                        ?.from(2)
                        ?.joinChannel(null)
                }
            }

            override fun isLogin(): Boolean {
                return LoginUtil.isLogined()
            }

            override fun loginUid(): Long {
                return LoginUtil.getUid()
            }

            override fun loginOpenUid(): String {
                // The callback must return a non-null String, so a missing open id becomes the
                // empty string.
                return LoginUtil.getUnionOpenId() ?: ""
            }

            override fun queryUserInfo(uid: Long, type: Int) {

            }

            override fun getGslbOkHttpClient(): OkHttpClient {
                return BaseHttpClient.getOkHttpClient()
            }
        })
        // Each homepage log level goes to the MLog method of the same name with the same tag
        // object, format and spread arguments.
        HPLog.setLogHandler(object : HPLogCallback {
            override fun verbose(obj: Any, format: String, vararg args: Any?) = MLog.verbose(obj, format, *args)

            override fun debug(obj: Any, format: String, vararg args: Any?) = MLog.debug(obj, format, *args)

            override fun info(obj: Any, format: String, vararg args: Any?) = MLog.info(obj, format, *args)

            override fun warn(obj: Any, format: String, vararg args: Any?) = MLog.warn(obj, format, *args)

            override fun error(obj: Any, format: String, vararg args: Any?) = MLog.error(obj, format, *args)

            override fun error(obj: Any, format: String, t: Throwable, vararg args: Any?) = MLog.error(obj, format, t, *args)

            override fun error(obj: Any, t: Throwable) = MLog.error(obj, t)
        })
    }
}
