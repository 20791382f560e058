/*
 * Stand-in for the meipai plugin's question list (a host program's page, not rebuilt): a plain page.
 */
package com.unionyy.mobile.meipai.feedback.ui

import android.app.Activity

class MeipaiFeedbackQActivity : Activity()
