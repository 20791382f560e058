/*
 * Stand-in for the SDK's router (another module): a route is started as an ACTION_VIEW intent on
 * its path. The SDK init readies it; before that, build throws InitException.
 */
package com.yy.mobile.android.arouter.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.yy.mobile.android.arouter.exception.InitException

object ARouter {
    @Volatile
    var ready = false

    fun getInstance() = this

    fun build(path: String) = build(Uri.parse(path))

    fun build(uri: Uri): Postcard {
        if (!ready) {
            throw InitException("ARouter is not initialized")
        }
        return Postcard(uri)
    }

    class Postcard(private val uri: Uri) {
        fun navigation(context: Context) {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
