/*
 * Contract for opening the settings screen, which requires an Activity.
 */
package com.yy.mobile.miyyapi.testapi

import android.app.Activity

interface ITestGotoSettingAction {
    fun gotoSetting(context: Activity)
}
