/*
 * Stand-in for the SDK's basic config (another module): the application the SDK init records.
 */
package com.yy.mobile.config

import android.content.Context

object BasicConfig {
    lateinit var appContext: Context

    fun getInstance() = this
}
