/*
 * Keeps a caller's view of login state current. init syncs the union login state, refreshes once,
 * then registers a Magnet listener that calls refreshState on every named login, logout,
 * interrupted login or anonymous login. Each call to init registers a new listener object.
 */
package com.yy.mobile.miyyapi.testapi.impl

import android.support.annotation.MainThread
import com.unionyy.mobile.magnet.core.login.AuthStateListener
import com.unionyy.mobile.magnet.core.repo.KickOffCode
import com.unionyy.mobile.magnet.core.repo.LoginException
import com.unionyy.mobile.magnet.core.repo.LoginSuccessEvent
import com.unionyy.mobile.magnet.southpole.Magnet
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.miyyapi.testapi.ITestLoginInit

object TestLoginInit : ITestLoginInit{
    override fun init(refreshState: () -> Unit) {
        // Syncs first so that the immediate refreshState call below reads the current state.
        LoginUtil.synchronizeUnionLoginState()
        refreshState()
        Magnet.addStateListener(object : AuthStateListener{
            override fun onNamedLogin(info: LoginSuccessEvent) {
                refreshState()
            }
            override fun onLogout() {
                refreshState()
            }
            override fun onLoginInterrupt(error: LoginException) {
                refreshState()
            }
            override fun onAnonymousLogin(anonymousUid: Long) {
                refreshState()
            }

            // Kick-off only delegates to the interface default and does not call refreshState.
            @MainThread
            override fun onKickOff(code: KickOffCode, reason: String) {
                super.onKickOff(code, reason)
            }
        })
    }
}
