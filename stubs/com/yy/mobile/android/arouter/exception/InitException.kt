/*
 * Stand-in for the router's init error (another module).
 */
package com.yy.mobile.android.arouter.exception

class InitException(message: String) : RuntimeException(message)
