/*
 * Stand-in for the core navigation API and its web view (another module): the page opens the URL
 * with ACTION_VIEW.
 */
package com.yy.mobile.ylink.bridge.coreapi

import android.app.Activity
import android.content.Intent
import android.net.Uri

interface NavigationUtilApi {
    fun toJSSupportedWebView(activity: Activity, url: String)
}

object JSSupportedWebView : NavigationUtilApi {
    override fun toJSSupportedWebView(activity: Activity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
