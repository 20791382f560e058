/*
 * Stand-in for the meipai user-info query (a server, not to be had): looks the uid up in the
 * sign-in stand-in's account table.
 */
package com.unionyy.mobile.meipai.userinfo

import com.unionyy.mobile.meipai.userinfo.entity.MPPersonalCardUserInfo
import com.yy.mobile.union.api.impl.UnionAuthActionImpl
import io.reactivex.Observable

object MeiPaiUserInfoCore {
    fun requestMPPersonalCardUserInfo(uid: Long): Observable<MPPersonalCardUserInfo> = Observable.fromCallable {
        val account = UnionAuthActionImpl.accounts.firstOrNull { it.uid == uid }
                ?: throw NoSuchElementException("no user with uid $uid")
        MPPersonalCardUserInfo(account.mpuid)
    }
}
