/*
 * Stand-in for the feedback module (another module): the feedback server can't be had, so an
 * upload writes the report, every field and the flag, as a text file under the app's files dir.
 */
package com.yy.mobile.ui.feedback

import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.log.MLog
import java.io.File

class FeedbackData private constructor(
        val product: String, val uid: Long, val content: String, val guid: String, val marketChannel: String) {

    class Builder(private val product: String, private val uid: Long, private val content: String) {
        private var guid = ""
        private var marketChannel = ""

        fun setGuid(guid: String) = apply { this.guid = guid }

        fun setMarketChannel(marketChannel: String) = apply { this.marketChannel = marketChannel }

        fun create() = FeedbackData(product, uid, content, guid, marketChannel)
    }
}

object LogUploadTaskCompat {
    fun execute(data: FeedbackData, withLogs: Boolean) {
        val report = File.createTempFile("feedback-", ".txt", BasicConfig.getInstance().appContext.filesDir)
        report.writeText("product=${data.product}\nuid=${data.uid}\nguid=${data.guid}\n" +
                "marketChannel=${data.marketChannel}\nwithLogs=$withLogs\ncontent=${data.content}\n")
        MLog.info("LogUploadTaskCompat", "feedback written to %s", report)
    }
}
