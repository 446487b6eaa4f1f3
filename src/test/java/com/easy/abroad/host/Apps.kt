package com.easy.abroad.host

import androidx.lifecycle.viewModelScope
import com.calvitia.sdk.context.AppContext
import com.calvitia.sdk.model.InstallConfig
import com.easy.abroad.ktx.SandboxKtx
import com.easy.abroad.ktx.installApp
import com.easy.abroad.model.AppZoneEntity
import com.easy.abroad.model.BannerCard
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.viewmodels.ThirdAppViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import server.Apks
import java.io.File
import java.util.Properties

/** The apps tab's data of a region (its apps, the app page banners, its zones) as ThirdAppControllerFragment loads it, from a coroutine on the main thread. */
fun homeData(region: Int): Triple<MutableList<BasicAppInfoCard>, MutableList<BannerCard>, MutableList<AppZoneEntity>> {
    val model = ThirdAppViewModel()
    var data: Triple<MutableList<BasicAppInfoCard>, MutableList<BannerCard>, MutableList<AppZoneEntity>>? = null
    model.viewModelScope.launch { data = model.loadHomeData(region) }
    waitFor { data != null }
    return data!!
}

/**
 * A copy (the install queue deletes what it installed) of the build's linked resources: an APK with the app's own
 * manifest, whose launcher takes http/https links.
 */
fun builtApk(): String {
    val config = Properties()
    LocalServers::class.java.getResourceAsStream("/com/android/tools/test_config.properties").use { config.load(it) }
    val copy = File(RuntimeEnvironment.getApplication().cacheDir, "guest.apk")
    return File(config.getProperty("android_resource_apk")).copyTo(copy, true).path
}

/** Puts the APK at [path] into the sandbox as the app installs a fetched APK. */
fun installInSandbox(path: String) {
    // The engine keeps the first Application of this JVM; on a device there is only one.
    AppContext.setApplication(RuntimeEnvironment.getApplication())
    runBlocking { SandboxKtx.installApp(path, InstallConfig.Builder().setIgnorePackageList(true).build()) }
}

/** Puts the stub backend's APK of that app and version into the sandbox, as [installInSandbox] does. */
fun installInSandbox(packageName: String, versionCode: Int, versionName: String, label: String) {
    val apk = File(RuntimeEnvironment.getApplication().cacheDir, "$packageName-$versionCode.apk")
    apk.writeBytes(Apks().get(packageName, versionCode, versionName, label, false))
    installInSandbox(apk.path)
}
