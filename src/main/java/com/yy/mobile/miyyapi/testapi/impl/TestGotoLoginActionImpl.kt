/*
 * Opens PasswordLoginActivity from any Context, and first shows a notice toast if LoginUtil
 * reports that a user is already logged in. Outside an Activity it starts in a new task.
 */
package com.yy.mobile.miyyapi.testapi.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast.LENGTH_SHORT
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.miyyapi.PasswordLoginActivity
import com.yy.mobile.miyyapi.testapi.ITestGotoLoginAction
import com.yy.mobile.ui.widget.toast.Toast

class TestGotoLoginActionImpl : ITestGotoLoginAction{
    override fun gotoLoginActivity(context: Context) {
        if(LoginUtil.isLogined()){
            Toast.makeText(context, "已登录!", LENGTH_SHORT).show()
        }
        // Runs in both cases, so the login screen opens even when a user is already logged in.
        context.startActivity(Intent(context, PasswordLoginActivity::class.java)
                .apply { if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
    }

}
