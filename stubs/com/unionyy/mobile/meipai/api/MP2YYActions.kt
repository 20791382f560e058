/*
 * Stand-in for the meipai plugin's actions (another module; its pages are a host program's and are
 * not rebuilt): each action starts one intent that names its page and carries the call's arguments
 * as extras. MeipaiPlugin.actions is what the SDK stand-in registers when it installs the plugin.
 */
package com.unionyy.mobile.meipai.api

import android.app.Activity
import android.content.Intent
import com.yy.mobile.config.BasicConfig
import java.io.Serializable

interface MP2YYChannelAction {
    fun instance(sid: Long, ssid: Long): ChannelBuilder
}

class ChannelBuilder(private val sid: Long, private val ssid: Long) {
    private var thumb: String? = null
    private var from = 0
    private var extendInfo: HashMap<String, String>? = null

    fun thumb(thumb: String) = apply { this.thumb = thumb }

    fun from(from: Int) = apply { this.from = from }

    fun extendInfo(extendInfo: HashMap<String, String>) = apply { this.extendInfo = extendInfo }

    fun joinChannel(activity: Activity?) = startPage(activity, "CHANNEL",
            "sid" to sid, "ssid" to ssid, "thumb" to thumb, "from" to from, "extendInfo" to extendInfo)
}

interface MP2YYCustomServicePageAction {
    fun toCustomServicePage(activity: Activity)
}

interface MP2YYFeedbackAction {
    fun gotoFeedbackPage(activity: Activity)
}

interface MP2YYSettingAction {
    fun gotoSettingActivity(activity: Activity)
}

/** Without an activity the page is started from the application, in a new task. */
fun startPage(activity: Activity?, page: String, vararg extras: Pair<String, Any?>) {
    val intent = Intent(MeipaiPlugin.PAGE + page)
    extras.forEach { (key, value) -> intent.putExtra(key, value as Serializable?) }
    if (activity == null) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    (activity ?: BasicConfig.getInstance().appContext).startActivity(intent)
}

object MeipaiPlugin {
    const val NAME = "meipai"
    const val PAGE = "com.unionyy.mobile.meipai.page."

    val actions: Map<Class<*>, Any> = mapOf(
            MP2YYChannelAction::class.java to object : MP2YYChannelAction {
                override fun instance(sid: Long, ssid: Long) = ChannelBuilder(sid, ssid)
            },
            MP2YYCustomServicePageAction::class.java to object : MP2YYCustomServicePageAction {
                override fun toCustomServicePage(activity: Activity) = startPage(activity, "CUSTOM_SERVICE")
            },
            MP2YYFeedbackAction::class.java to object : MP2YYFeedbackAction {
                override fun gotoFeedbackPage(activity: Activity) = startPage(activity, "FEEDBACK")
            },
            MP2YYSettingAction::class.java to object : MP2YYSettingAction {
                override fun gotoSettingActivity(activity: Activity) = startPage(activity, "SETTING")
            })
}
