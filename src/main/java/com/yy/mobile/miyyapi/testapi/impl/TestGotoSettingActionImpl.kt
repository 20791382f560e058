/*
 * Opens the settings page in two steps: it starts the START_MAIN action through Small, then routes
 * to the setting path with ARouter.
 */
package com.yy.mobile.miyyapi.testapi.impl

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.yy.android.small.Small
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.miyyapi.testapi.ITestGotoSettingAction

class TestGotoSettingActionImpl : ITestGotoSettingAction{
    override fun gotoSetting(context: Activity) {
        val intent = Intent("START_MAIN")
        Small.startAction(intent, context)
        // Runs after the START_MAIN request, so the settings navigation is issued only once the
        // main screen has been asked for.
        ARouter.getInstance()
                .build(Uri.parse("/PersonalCenter/Setting"))
                .navigation(context)
    }

}
