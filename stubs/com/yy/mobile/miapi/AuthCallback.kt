/*
 * Stand-in for the sign-in callback (sign-in service, not rebuilt).
 */
package com.yy.mobile.miapi

interface AuthCallback {
    fun onSuccess(yyUid: Long, ticket: String, isNewUser: Boolean)

    fun onFail(reason: String?)
}
