package com.yy.mobile.miyyapi

import android.content.Intent
import android.net.Uri
import com.unionyy.mobile.magnet.core.state.LoginState
import com.unionyy.mobile.magnet.southpole.Magnet
import com.unionyy.mobile.meipai.api.MeipaiPlugin
import com.yy.ent.mobile.mp.popularity.server.msg.nano.MeiPaiPopularity.LogBroadcast
import com.yy.mobile.api.HPBasicActionHandler
import com.yy.mobile.api.HPLog
import com.yymobile.core.EnvUriSetting
import com.yymobile.core.ICoreManagerBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MPYYExtraSDKTest {

    @Before
    fun setUp() = resetSdk()

    private fun startSdk() {
        MPYYSDK.initYYSdk(application)
        idle()
    }

    private fun reports() = application.filesDir.listFiles { file -> file.name.startsWith("feedback-") }!!

    @Test
    fun logBroadcastBecomesAFeedbackReport() {
        startSdk()
        // Logs in with this uid so that the report carries it.
        Magnet.moveTo(LoginState(50012345L, null))
        ICoreManagerBase.getEntCore().publish(LogBroadcast("player stalled"))
        idle()

        // single() also requires that exactly one report was written.
        val report = reports().single().readText()
        // Only the head and tail of the report are checked; the guid line between them is not.
        assertTrue(report.startsWith("product=unionyy-android\nuid=50012345\n"))
        assertTrue(report.endsWith("marketChannel=official\nwithLogs=true\ncontent=player stalled\n"))
    }

    @Test
    fun withoutEntCoreAnErrorIsLoggedAndNothingRegistered() {
        // Called before startSdk, while resetSdk has left no ent core, so it can only log its
        // error.
        MPYYExtraSDK.registeFeedBackBroadCast()
        startSdk()
        ICoreManagerBase.getEntCore().publish(LogBroadcast("player stalled"))
        idle()

        assertTrue(ShadowLog.getLogsForTag(MPYYExtraSDK.TAG).any { it.msg.startsWith("registeFeedBackBroadCast error") })
        // One report, as in the test above: the early call added no second receiver.
        assertEquals(1, reports().size)
    }

    @Test
    fun envTypeFollowsTheUriSetting() {
        // null means no environment was chosen, and it maps to the same type as Test.
        for ((setting, type) in mapOf(EnvUriSetting.Product to 0, EnvUriSetting.Dev to 1, EnvUriSetting.Test to 2, null to 2)) {
            EnvUriSetting.chosen = setting
            // The listener is set again on each pass, so it reads the current choice.
            MPYYExtraSDK.setHomepageListener(application)
            assertEquals(type, HPBasicActionHandler.env)
        }
    }

    @Test
    fun enterLiveRoomJoinsTheChannelFromAnActivityOrWithoutOne() {
        val activity = launchDemo()
        for (context in listOf(activity, application)) {
            // Makes the same call once with an Activity and once with the application.
            HPBasicActionHandler.callback!!.enterLiveRoom(7L, 8L, context, "thumb.png", mutableMapOf("k" to "v"))

            val intent = lastStarted()
            assertEquals(MeipaiPlugin.PAGE + "CHANNEL", intent.action)
            // from is 2 here, and the map arrives as a HashMap extra.
            assertEquals(listOf(7L, 8L, "thumb.png", 2, hashMapOf("k" to "v")),
                    listOf("sid", "ssid", "thumb", "from", "extendInfo").map { intent.extras!!.get(it) })
            // The new-task flag is expected only when the context is not the activity.
            assertEquals(context !== activity, intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        }
    }

    @Test
    fun enterH5pageStartsTheSdkWhileTheRouterIsNotReady() {
        MPYYExtraSDK.setHomepageListener(application)
        val callback = HPBasicActionHandler.callback!!
        // Without init, ARouter is not ready, so no page opens; the call starts the SDK instead.
        callback.enterH5page("/Live/Room", null)
        assertNull(shadowOf(application).peekNextStartedActivity())
        assertTrue(MPYYSDK.isInstalling().get())

        // Once the posted install has run, the router is ready and the same call opens the route.
        idle()
        callback.enterH5page("/Live/Room", null)
        assertEquals(Uri.parse("/Live/Room"), lastStarted().data)
    }

    @Test
    fun loginHooksReadTheLoginStateWithoutOpenId() {
        MPYYExtraSDK.setHomepageListener(application)
        Magnet.moveTo(LoginState(42L, null))
        val callback = HPBasicActionHandler.callback!!
        // The state has no third-party info, so the open uid reads as an empty string, not null.
        assertEquals(listOf(true, 42L, ""), listOf(callback.isLogin(), callback.loginUid(), callback.loginOpenUid()))
    }

    @Test
    fun homepageLogIsFormattedIntoTheLog() {
        MPYYExtraSDK.setHomepageListener(application)
        HPLog.handler!!.warn("HomePage", "room %d closed", 9)
        // The first argument becomes the log tag, and the format is filled in with the remaining
        // arguments.
        assertEquals("room 9 closed", ShadowLog.getLogsForTag("HomePage").single().msg)
    }
}
