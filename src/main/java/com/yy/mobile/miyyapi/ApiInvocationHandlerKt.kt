package com.yy.mobile.miyyapi

/**
 * Shared log tag, used by the handler's argument logging.
 */
const val TAG = "ApiInvocationHandler"
