/*
 * Stand-in for the SDK's environment setting (another module): the host chooses one.
 */
package com.yymobile.core

enum class EnvUriSetting {
    Dev, Test, Product;

    companion object {
        /** The host's choice; null while none is chosen. */
        var chosen: EnvUriSetting? = null

        fun getUriSetting() = chosen
    }
}
