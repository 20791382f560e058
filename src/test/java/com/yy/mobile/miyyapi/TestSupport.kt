package com.yy.mobile.miyyapi

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.Button
import com.unionyy.mobile.magnet.southpole.Magnet
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yymobile.core.EnvUriSetting
import com.yymobile.core.ICoreManagerBase
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Robolectric keeps the module's objects between tests: each starts from an unstarted SDK. */
fun resetSdk() {
    MPYYSDK.isInstalling().set(false)
    MPYYSDK.isInstalled().set(false)
    ARouter.ready = false
    ICoreManagerBase.setEntCore(null)
    Magnet.moveTo(null)
    EnvUriSetting.chosen = null
    RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
}

val application: Application get() = RuntimeEnvironment.getApplication()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Robolectric hands the started activities back latest first. */
fun lastStarted(): Intent = shadowOf(application).nextStartedActivity

/** Clicks the button and returns the intent it started. */
fun click(activity: DemoActivity, id: Int): Intent {
    activity.findViewById<Button>(id)!!.performClick()
    return lastStarted()
}

/** AndPermission's one asking thread waits for an answer no test gives: only the start test asks. */
fun launchDemo(): DemoActivity {
    shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    return Robolectric.buildActivity(DemoActivity::class.java).setup().get()
}
