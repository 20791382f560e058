/*
 * Contract for opening the login screen from a given Context.
 */
package com.yy.mobile.miyyapi.testapi

import android.content.Context

interface ITestGotoLoginAction {
    fun gotoLoginActivity(context: Context)
}
