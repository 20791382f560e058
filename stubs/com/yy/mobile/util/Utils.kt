/*
 * Stand-ins for the SDK base module's utilities (another module): the keep annotations (markers
 * only), the Rx error consumer, the device id and the manifest's channel.
 */
package com.yy.mobile.util

import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer

annotation class DontProguardClass

annotation class DontProguardMethod

object RxUtils {
    fun errorConsumer(tag: String) = Consumer<Throwable> { MLog.error(tag, it) }
}

object TelephonyUtils {
    /** The device id, or "" where the system refuses it. */
    @Suppress("DEPRECATION")
    fun getImei(context: Context): String = try {
        (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId ?: ""
    } catch (e: SecurityException) {
        ""
    }
}

object AppMetaDataUtil {
    /** The CHANNEL meta-data of the manifest, or "". */
    fun getChannelID(context: Context): String = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData?.getString("CHANNEL") ?: ""
}
