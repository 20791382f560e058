/*
 * Robolectric tests of MPYYSDK's action proxies and of ApiInvocationHandler. Echo is a test action
 * whose real methods append "real ..." to calls, so the order of hooks and real calls can be read
 * back afterwards. The tests check three things: the first proxy call starts the SDK and syncs the
 * login state; no action is handed out while an install runs, and finish listeners run once; and
 * the before, change and after hooks wrap the real call in that order.
 */
package com.yy.mobile.miyyapi

import com.unionyy.mobile.magnet.core.state.LogoutState
import com.unionyy.mobile.magnet.southpole.Magnet
import com.yy.mobile.unionsdk.FinishListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class MPYYSDKTest {

    interface Echo {
        fun echo(text: String): String

        fun ping(): String

        fun fail(): String
    }

    private val calls = mutableListOf<String>()

    private val echo = object : Echo {
        override fun echo(text: String) = text.also { calls += "real $it" }

        override fun ping() = "pong".also { calls += "real ping" }

        override fun fail(): String = throw IllegalStateException("real failure")
    }

    @Before
    fun setUp() = resetSdk()

    @Test
    fun firstProxyCallStartsSdkSyncsLoginThenCallsTheAction() {
        MPYYSDK.registerAction(Echo::class.java) { echo }
        val action = MPYYSDK.obtainAction(Echo::class.java, application, application)!!

        // The real method answers at once, while the install it started is still running and
        // Magnet has moved from no state to the anonymous LogoutState.
        assertEquals("hi", action.echo("hi"))
        assertEquals(listOf("real hi"), calls)
        assertTrue(MPYYSDK.isInstalling().get())
        assertTrue(Magnet.getCurrentState() is LogoutState)
        idle()
        assertTrue(MPYYSDK.isInstalled().get())
    }

    @Test
    fun duringTheInstallNoActionAndListenersWaitForTheFinish() {
        MPYYSDK.registerAction(Echo::class.java) { echo }
        MPYYSDK.initYYSdk(application)
        var finished = 0
        val listener = object : FinishListener {
            override fun onFinish() {
                finished++
            }
        }

        // While the install runs, obtainAction gives null, and initYYSdkSuc returns false and
        // keeps the listener for later.
        assertNull(MPYYSDK.obtainAction(Echo::class.java, application, application))
        assertEquals(false, MPYYSDK.initYYSdkSuc(application, listener))
        assertEquals(0, finished)
        MPYYSDK.dealWithSvcState(mapOf())
        // A second state update must not run the listener again.
        MPYYSDK.dealWithSvcState(mapOf())
        assertEquals(1, finished)
    }

    @Test
    fun handlerRunsBeforeChangeArgsRealCallAfterInOrder() {
        // A var read through the supplier lambda, so setting it to null later changes what the
        // handler calls.
        var realObj: Echo? = echo
        // before returns false so the call goes ahead; change replaces non-null arguments with
        // ["changed"]; after returns null.
        val handler = ApiInvocationHandler({ realObj }, { _, _ -> calls += "before"; false },
                { _, args -> calls += "change"; args?.let { arrayOf("changed") } },
                { _, args, result -> calls += "after ${args?.toList()} $result"; null })
        val proxy = Proxy.newProxyInstance(Echo::class.java.classLoader, arrayOf(Echo::class.java), handler) as Echo

        // Trace: echo("hi") runs before and change, then the real echo("changed"), then after with
        // the original [hi] and the result. After's null keeps "changed" as the return value. ping
        // has no arguments, so change leaves them null.
        assertEquals("changed", proxy.echo("hi"))
        assertEquals("pong", proxy.ping())
        assertEquals(listOf("before", "change", "real changed", "after [hi] changed",
                "before", "change", "real ping", "after null pong"), calls)
        // The real method's own exception reaches the caller, not a reflection wrapper.
        assertEquals("real failure", assertThrows(IllegalStateException::class.java) { proxy.fail() }.message)

        // With no real object the result is null, and a non-null value from after replaces it.
        realObj = null
        handler.afterInvoke = { _, _, result -> "after saw $result" }
        assertEquals("after saw null", proxy.echo("hi"))
        handler.beforeInvoke = { _, _ -> true }
        // A before that returns true skips both the real call and after: the result is null, not
        // "after saw null".
        assertNull(proxy.echo("hi"))
    }
}
