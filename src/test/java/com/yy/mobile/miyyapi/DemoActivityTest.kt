/*
 * Robolectric tests drive DemoActivity and check the intent that each button or handler starts,
 * reading it back through the click and lastStarted helpers. Every test first calls resetSdk,
 * because the module's objects outlive a single test. Only the first test builds the activity
 * without granted permissions, so a permission request appears and the SDK install is waited for.
 * The other tests use launchDemo, which grants the permissions first. Page actions are expected as
 * MeipaiPlugin.PAGE plus the page name, and routes as ACTION_VIEW data paths.
 */
package com.yy.mobile.miyyapi

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.duowan.mobile.aar.R
import com.unionyy.mobile.meipai.api.MeipaiPlugin
import com.unionyy.mobile.meipai.feedback.ui.MeipaiFeedbackQActivity
import com.unionyy.mobile.magnet.southpole.Magnet
import com.yy.mobile.miyyapi.testapi.ITestGotoSettingAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DemoActivityTest {

    @Before
    fun setUp() = resetSdk()

    @Test
    fun startAsksPermissionsInitsSdkAndShowsLines() {
        // No permissions are granted here, unlike in launchDemo, so starting the activity leads to
        // the permission request.
        val activity = Robolectric.buildActivity(DemoActivity::class.java).setup().get()
        // AndPermission checks and asks from threads of its own
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds. Each round idles the main looper, which runs posted work
        // such as the SDK install, then sleeps so the other threads can act. If nothing has
        // started by the deadline, the checks below fail.
        while (shadowOf(application).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
        }

        // The first start must be the permission library's own screen.
        assertTrue(lastStarted().component!!.className.startsWith("com.yanzhenjie.permission"))
        assertTrue(MPYYSDK.isInstalled().get())
        // Requires that a dialog was made and that it is closed by now.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        val version = activity.findViewById<TextView>(R.id.tv_app_version)!!.text
        val line = activity.findViewById<TextView>(R.id.currentStateText)!!.text
        println("DemoActivity is up: $version | $line")
        assertEquals("YY版本号：1.0.16-3843-null", version)
        // Magnet picks the anonymous uid at random for each process, so the expected line is built
        // from it rather than written out.
        assertEquals("匿名登录中-匿名uid:${Magnet.anonymousUid}", line)
    }

    @Test
    fun customServiceButtonOpensItsPage() {
        assertEquals(MeipaiPlugin.PAGE + "CUSTOM_SERVICE", click(launchDemo(), R.id.customservice).action)
    }

    @Test
    fun h5ButtonOpensTheUrl() {
        val intent = click(launchDemo(), R.id.h5Test)
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("http://webtest.example/app_doc/index.html"), intent.data)
    }

    @Test
    fun feedbackButtonOpensItsPage() {
        assertEquals(MeipaiPlugin.PAGE + "FEEDBACK", click(launchDemo(), R.id.feedBack).action)
    }

    @Test
    fun questionListButtonOpensTheQuestionList() {
        assertEquals(MeipaiFeedbackQActivity::class.java.name,
                click(launchDemo(), R.id.btn_question_list).component!!.className)
    }

    @Test
    fun certifyButtonRoutesToRealNameAuth() {
        // Routes go through ARouter, which starts an ACTION_VIEW intent with the path as its data.
        assertEquals(Uri.parse("/Certify/RealNameAuth"), click(launchDemo(), R.id.btn_certify).data)
    }

    @Test
    fun channelJoinsTheTypedSidOrTheDefault() {
        val activity = launchDemo()
        val sid = activity.findViewById<EditText>(R.id.et_channel_sid)!!
        // "12ab" is not a number, so the sid falls back to the default 1493896955; the ssid is 0
        // in both cases.
        for ((typed, expected) in listOf("123456" to 123456L, "12ab" to 1493896955L)) {
            sid.setText(typed)
            // Calls the click handler directly, passing the field as its View.
            activity.gotoChannel(sid)
            val intent = lastStarted()
            assertEquals(MeipaiPlugin.PAGE + "CHANNEL", intent.action)
            assertEquals(expected, intent.getLongExtra("sid", -1))
            assertEquals(0L, intent.getLongExtra("ssid", -1))
        }
    }

    @Test
    fun settingOpensTheSettingPage() {
        val activity = launchDemo()
        // The handler only takes a View, and a fresh one is enough.
        activity.gotoSetting(View(activity))
        assertEquals(MeipaiPlugin.PAGE + "SETTING", lastStarted().action)
    }

    @Test
    fun settingActionStartsMainThenRoutesToSetting() {
        val activity = launchDemo()
        MPYYSDK.obtainAction(ITestGotoSettingAction::class.java)!!.gotoSetting(activity)
        // lastStarted pops the latest start, so this line reads the route and the next line reads
        // the earlier START_MAIN intent: main is started before the route.
        assertEquals(Uri.parse("/PersonalCenter/Setting"), lastStarted().data)
        assertEquals("START_MAIN", lastStarted().action)
    }
}
