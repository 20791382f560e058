/*
 * Stand-in for the SDK's HTTP client holder (another module): one shared real OkHttpClient.
 */
package com.yy.mobile.http

import okhttp3.OkHttpClient

object BaseHttpClient {
    private val client by lazy { OkHttpClient() }

    fun getOkHttpClient() = client
}
