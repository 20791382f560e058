/*
 * Stand-in for the Magnet login state machine (sign-in service, not rebuilt): it holds the current
 * login state and tells its listeners of each move.
 */
package com.unionyy.mobile.magnet.southpole

import com.unionyy.mobile.magnet.core.login.AuthStateListener
import com.unionyy.mobile.magnet.core.repo.LoginSuccessEvent
import com.unionyy.mobile.magnet.core.state.AuthState
import com.unionyy.mobile.magnet.core.state.InterruptState
import com.unionyy.mobile.magnet.core.state.LoginState
import com.unionyy.mobile.magnet.core.state.LogoutState
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.random.Random

object Magnet {
    /** This device's anonymous uid, kept for the process. */
    val anonymousUid = Random.nextLong(1, 1_000_000_000)
    private var currentState: AuthState? = null
    private val listeners = CopyOnWriteArrayList<AuthStateListener>()

    fun getCurrentState() = currentState

    fun addStateListener(listener: AuthStateListener) {
        listeners.add(listener)
    }

    fun moveTo(state: AuthState?) {
        currentState = state
        listeners.forEach {
            when (state) {
                is LoginState -> it.onNamedLogin(LoginSuccessEvent(state.currentUid))
                is InterruptState -> it.onLoginInterrupt(state.error)
                is LogoutState -> it.onAnonymousLogin(state.anonymousUid)
            }
        }
    }
}
