/*
 * Stand-in for Magnet's state listener (sign-in service, not rebuilt).
 */
package com.unionyy.mobile.magnet.core.login

import com.unionyy.mobile.magnet.core.repo.KickOffCode
import com.unionyy.mobile.magnet.core.repo.LoginException
import com.unionyy.mobile.magnet.core.repo.LoginSuccessEvent

interface AuthStateListener {
    fun onNamedLogin(info: LoginSuccessEvent)

    fun onLogout()

    fun onLoginInterrupt(error: LoginException)

    fun onAnonymousLogin(anonymousUid: Long)

    fun onKickOff(code: KickOffCode, reason: String) {}
}
