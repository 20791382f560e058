/*
 * Stand-in for the SDK's login helper (another module): reads the current Magnet state.
 */
package com.yy.mobile.bizmodel.login

import com.unionyy.mobile.magnet.core.state.LoginState
import com.unionyy.mobile.magnet.core.state.LogoutState
import com.unionyy.mobile.magnet.southpole.Magnet

object LoginUtil {
    private fun loginState() = Magnet.getCurrentState() as? LoginState

    fun isLogined() = loginState() != null

    fun getUid() = loginState()?.currentUid ?: 0L

    fun getUnionOpenId() = loginState()?.thirdPartyInfo?.openId

    /** Before any login Magnet is in the anonymous state. */
    fun synchronizeUnionLoginState() {
        if (Magnet.getCurrentState() == null) {
            Magnet.moveTo(LogoutState(Magnet.anonymousUid))
        }
    }
}
