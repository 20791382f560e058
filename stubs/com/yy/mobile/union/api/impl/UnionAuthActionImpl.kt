/*
 * Stand-in for the union sign-in service (not rebuilt): checks the account and password against a
 * small in-memory table and moves Magnet to the result.
 */
package com.yy.mobile.union.api.impl

import com.unionyy.mobile.magnet.core.repo.LoginException
import com.unionyy.mobile.magnet.core.state.InterruptState
import com.unionyy.mobile.magnet.core.state.LoginState
import com.unionyy.mobile.magnet.core.state.ThirdPartyInfo
import com.unionyy.mobile.magnet.southpole.Magnet
import com.yy.mobile.miapi.AuthCallback
import java.util.UUID

class Account(val account: String, val password: String, val uid: Long, val openId: String, val mpuid: Long)

object UnionAuthActionImpl {
    /** The stand-in's accounts; the user-info stand-in reads them too. */
    val accounts = listOf(
            Account("demo", "demo123", 50012345L, "mp-open-demo", 7001L),
            Account("tester", "test456", 50067890L, "mp-open-tester", 7002L))

    fun login(account: String, password: String, callback: AuthCallback) {
        val found = accounts.firstOrNull { it.account == account }
        if (found != null && found.password == password) {
            Magnet.moveTo(LoginState(found.uid, ThirdPartyInfo(found.openId)))
            callback.onSuccess(found.uid, UUID.randomUUID().toString(), false)
            return
        }
        val reason = when {
            account.isEmpty() || password.isEmpty() -> "账号或密码为空"
            found == null -> "账号不存在"
            else -> "密码错误"
        }
        Magnet.moveTo(InterruptState(Magnet.anonymousUid, LoginException(reason)))
        callback.onFail(reason)
    }
}
