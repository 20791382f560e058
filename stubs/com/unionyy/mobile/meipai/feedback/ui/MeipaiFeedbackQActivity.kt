/*
 * Stand-in for the meipai plugin's question list (a host program's page, not rebuilt): a plain page.
 */
package com.unionyy.mobile.meipai.feedback.ui

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

class MeipaiFeedbackQActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "问题列表" })
    }
}
