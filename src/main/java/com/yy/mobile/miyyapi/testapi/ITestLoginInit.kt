/*
 * Contract for setting up login-state tracking that calls back whenever the state may change.
 */
package com.yy.mobile.miyyapi.testapi

interface ITestLoginInit {
    fun init(refreshState: () -> Unit)
}
