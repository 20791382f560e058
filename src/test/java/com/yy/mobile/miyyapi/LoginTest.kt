package com.yy.mobile.miyyapi

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.duowan.mobile.aar.R
import com.unionyy.mobile.magnet.southpole.Magnet
import com.yy.mobile.miyyapi.testapi.ITestGotoLoginAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Before
    fun setUp() = resetSdk()

    /** Opens the login screen from the demo screen's button and logs in there. */
    private fun login(demo: DemoActivity, account: String, password: String): PasswordLoginActivity {
        val intent = click(demo, R.id.passwordLogin)
        assertEquals(PasswordLoginActivity::class.java.name, intent.component!!.className)
        // Built from the button's intent, so the screen gets whatever extras the demo put into it.
        val screen = Robolectric.buildActivity(PasswordLoginActivity::class.java, intent).setup().get()
        screen.findViewById<EditText>(R.id.account)!!.setText(account)
        screen.findViewById<EditText>(R.id.password)!!.setText(password)
        screen.login(screen.findViewById(R.id.account)!!)
        // Runs what the login posted to the main looper before the caller checks the toast and the
        // state line.
        idle()
        return screen
    }

    @Test
    fun loginClosesTheScreenAndTheLineShowsUidAndMpuid() {
        val demo = launchDemo()
        val screen = login(demo, "demo", "demo123")

        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals("登录成功 uid = 50012345", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
        assertEquals("登录中-当前uid:50012345, 第三方openId:mp-open-demo, 服务器查询返回的mpuid:7001",
                demo.findViewById<TextView>(R.id.currentStateText)!!.text)
    }

    @Test
    fun openingTheLoginScreenWhenLoggedInSaysSoFirst() {
        val demo = launchDemo()
        login(demo, "tester", "test456")
        // Clicking again while logged in shows a toast first but still opens the screen.
        val intent = click(demo, R.id.passwordLogin)

        assertEquals("已登录!", ShadowToast.getTextOfLatestToast())
        assertEquals(PasswordLoginActivity::class.java.name, intent.component!!.className)

        // Any Context may open it; from outside an Activity it starts in a new task.
        MPYYSDK.obtainAction(ITestGotoLoginAction::class.java)!!.gotoLoginActivity(application)
        // Only the new-task bit is masked out, so any other flags on the intent don't matter.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, lastStarted().flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    @Test
    fun failedLoginKeepsTheScreenAndTheLineShowsTheError() {
        val demo = launchDemo()
        for ((account, password) in listOf("" to "", "demo" to "wrong")) {
            val screen = login(demo, account, password)

            val toast = ShadowToast.getTextOfLatestToast()
            assertTrue(toast.startsWith("登录失败 "))
            assertFalse(screen.isFinishing)
            // The line shows the anonymous uid followed by the same reason that the toast gave
            // after its prefix.
            assertEquals("匿名登录中-匿名uid:${Magnet.anonymousUid}, 错误:${toast.removePrefix("登录失败 ")}",
                    demo.findViewById<TextView>(R.id.currentStateText)!!.text)
        }
    }
}
