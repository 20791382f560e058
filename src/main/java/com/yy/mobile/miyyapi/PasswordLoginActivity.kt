/*
 * Shows a login form and sends the typed account and password to UnionAuthActionImpl, then shows a
 * toast with the result; the screen closes only when login succeeds.
 */
package com.yy.mobile.miyyapi

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.EditText
import android.widget.Toast.LENGTH_SHORT
import com.duowan.mobile.aar.R
import com.yy.mobile.miapi.AuthCallback
import com.yy.mobile.ui.widget.toast.Toast
import com.yy.mobile.union.api.impl.UnionAuthActionImpl

class PasswordLoginActivity : FragmentActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.meipai_activity_login)
    }

    /**
     * Takes a View so it can serve as a click handler. Both fields are read at the moment of the
     * call, and empty text is passed on as empty strings without any local check.
     */
    fun login(v: View){
        val user = findViewById<EditText>(R.id.account).text.toString()
        val pwd = findViewById<EditText>(R.id.password).text.toString()

        UnionAuthActionImpl.login(user, pwd, object : AuthCallback{
            override fun onSuccess(yyUid: Long, ticket: String, isNewUser: Boolean) {
                Toast.makeText(this@PasswordLoginActivity, "登录成功 uid = ${yyUid}", LENGTH_SHORT).show()
                finish()
            }

            // The activity stays open on failure so the user can retry. If reason is null, the
            // toast shows the text null.
            override fun onFail(reason: String?) {
                Toast.makeText(this@PasswordLoginActivity, "登录失败 ${reason}", LENGTH_SHORT).show()
            }
        })
    }
}
