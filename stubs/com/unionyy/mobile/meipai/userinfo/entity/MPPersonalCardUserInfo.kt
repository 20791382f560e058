/*
 * Stand-in for the meipai user card (another module).
 */
package com.unionyy.mobile.meipai.userinfo.entity

class MPPersonalCardUserInfo(val mpuid: Long)
