/*
 * Wraps calls on the SandboxEngine singleton as suspend functions so that each one runs through
 * runOnIo, fetching the engine with getInstance on every call rather than keeping a reference.
 * Most wrappers are extensions on SandboxKtx. launchIntent and withSdk are top-level and reach
 * runOnIo through SandboxKtx as the receiver. Some wrappers catch any Exception from the engine,
 * print its stack trace and return null or false. The others let engine exceptions reach the
 * caller unchanged.
 */
package com.easy.abroad.ktx

import android.accounts.Account
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import com.calvitia.sdk.SandboxEngine
import com.calvitia.sdk.model.DeviceEnvInfo
import com.calvitia.sdk.model.InstallConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

/**
 * Requests a sync only when the two accounts have the same name, and the sync is issued for
 * account1. Account types are not compared. When the names differ, nothing happens and no error is
 * raised.
 */
suspend fun SandboxKtx.requestAccountSync2(
    account1: Account,
    account2: Account,
    authority: String,
    extras: Bundle
) {
    if (account1.name == account2.name) {
        runOnIo {
            SandboxEngine.getInstance().requestSync(account1, authority, extras)
        }
    }
}


suspend fun SandboxKtx.getServerPackageName2(): String? {
    return runOnIo { SandboxEngine.getInstance().serverPackageName }
}
suspend fun SandboxKtx.getHostPackageName(): String {
    return runOnIo { SandboxEngine.getInstance().packageName }
}

suspend fun SandboxKtx.installApp(packageName: String, config: InstallConfig? = null) {
    runOnIo {
        SandboxEngine.getInstance().installPackage(packageName, config)
    }
}

/**
 * Returns the engine's isPackageRunning result for the package. isPackageInstalledSafely is the
 * wrapper that queries isPackageInstalled.
 */
suspend fun SandboxKtx.isAppInstalled(packageName: String): Boolean {
    return runOnIo {
        SandboxEngine.getInstance().isPackageRunning(packageName)
    }
}

/**
 * An engine exception is printed and reported as false, so a failed query looks the same as a
 * package that is not installed.
 */
suspend fun SandboxKtx.isPackageInstalledSafely(packageName: String): Boolean {
    return runOnIo {
        try {
            SandboxEngine.getInstance().isPackageInstalled(packageName)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}

suspend fun launchIntent(intent: Intent) {
    SandboxKtx.runOnIo {
        SandboxEngine.getInstance().forwardIntent(intent)
    }
}

/**
 * Runs block with the engine as receiver and value as its argument. The T that block returns is
 * dropped, so the caller gets Unit.
 */
suspend fun <T> withSdk(value: T, block: SandboxEngine.(T) -> T) {
    SandboxKtx.runOnIo {
        SandboxEngine.getInstance().block(value)
    }
}

/** Runs [block] directly when already on the IO dispatcher, otherwise switches to it. */
suspend inline fun <T> SandboxKtx.runOnIo(crossinline block: () -> T): T {
    return if (coroutineContext == Dispatchers.IO) {
        block()
    } else {
        withContext(Dispatchers.IO) {
            block()
        }
    }
}

/**
 * Calls the engine's launchPackage with the fixed package com.google.android.gms. Any exception is
 * printed and swallowed, so the caller cannot tell failure from success.
 */
suspend fun SandboxKtx.forceStopGoogleServices() {
    runOnIo {
        try {
            SandboxEngine.getInstance().launchPackage("com.google.android.gms")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

suspend fun SandboxKtx.uninstallApp(packageName: String) {
    runOnIo {
        SandboxEngine.getInstance().uninstallPackage(packageName)
    }
}

suspend fun SandboxKtx.killApp(packageName: String) {
    runOnIo {
        SandboxEngine.getInstance().killApplication(packageName)
    }
}

suspend fun SandboxKtx.getInstalledPackageNames2(): List<String> {
    return runOnIo {
        SandboxEngine.getInstance().installedPackageNames
    }
}

/**
 * Passes 0 as the flags argument. An engine exception is printed and becomes null, which the
 * caller cannot tell apart from a null returned by the engine itself.
 */
suspend fun SandboxKtx.getAppInfo(packageName: String): ApplicationInfo? {
    return runOnIo {
        try {
            SandboxEngine.getInstance().getApplicationInfo(packageName, 0)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}

/**
 * Works like getAppInfo but for PackageInfo, with flags 0 and exceptions mapped to null.
 */
suspend fun SandboxKtx.getPackageInfo2(packageName: String): PackageInfo? {
    return runOnIo {
        try {
            SandboxEngine.getInstance().getPackageInfo(packageName, 0)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}

suspend fun SandboxKtx.getAllAccounts(): Array<Account> {
    return runOnIo {
        SandboxEngine.getInstance().listAccounts()
    }
}

suspend fun SandboxKtx.getAccountsByType(accountType: String, feature: String): Array<Account>? {
    return runOnIo {
        SandboxEngine.getInstance().getAccounts(accountType, feature)
    }
}

suspend fun SandboxKtx.getDeviceEnvInfo(): DeviceEnvInfo? {
    return runOnIo {
        SandboxEngine.getInstance().getDeviceEnv()
    }
}

/**
 * The list is copied into an array for the engine, and the engine's IntArray is returned
 * unchanged.
 */
suspend fun SandboxKtx.checkPermissions2(packageName: String, permissions: List<String>): IntArray {
    return runOnIo {
        SandboxEngine.getInstance().checkPermissions(packageName, permissions.toTypedArray())
    }
}

suspend fun SandboxKtx.getDangerousPermissions2(packageName: String): Array<String>? {
    return runOnIo {
        try {
            SandboxEngine.getInstance().getDangerousPermissions(packageName)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
