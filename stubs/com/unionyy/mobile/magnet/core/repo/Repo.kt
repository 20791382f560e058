/*
 * Stand-ins for Magnet's login events and errors (sign-in service, not rebuilt).
 */
package com.unionyy.mobile.magnet.core.repo

class KickOffCode

class LoginException(reason: String) : Exception(reason)

class LoginSuccessEvent(val uid: Long)
