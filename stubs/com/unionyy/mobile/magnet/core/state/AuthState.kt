/*
 * Stand-ins for Magnet's login states (sign-in service, not rebuilt).
 */
package com.unionyy.mobile.magnet.core.state

import com.unionyy.mobile.magnet.core.repo.LoginException

abstract class AuthState

class ThirdPartyInfo(val openId: String)

class LoginState(val currentUid: Long, val thirdPartyInfo: ThirdPartyInfo?) : AuthState()

class LogoutState(val anonymousUid: Long) : AuthState()

class InterruptState(val anonymousUid: Long, val error: LoginException) : AuthState()

class CrossProcessLoginState(val currentUid: Long) : AuthState()
