package com.easy.abroad.ktx

import android.accounts.Account
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import com.calvitia.sdk.d
import com.calvitia.sdk.i
import com.calvitia.sdk.model.DeviceEnvInfo
import com.calvitia.sdk.model.InstallConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

suspend fun SandboxKtx.requestAccountSync2(
    account1: Account,
    account2: Account,
    authority: String,
    extras: Bundle
) {
    // Sync is requested only when the two account names match; the account types are not compared,
    // and a mismatch returns silently without an error.
    if (account1.name == account2.name) {
        runOnIo {
            i.m().requestSync(account1, authority, extras)
        }
    }
}


suspend fun SandboxKtx.getServerPackageName2(): String? {
    return runOnIo { i.m().serverPackageName }
}
suspend fun SandboxKtx.getHostPackageName(): String {
    return runOnIo { i.m().packageName }
}

suspend fun SandboxKtx.installApp(packageName: String, config: InstallConfig? = null) {
    runOnIo {
        i.m().t(packageName, config)
    }
}

suspend fun SandboxKtx.isAppInstalled(packageName: String): Boolean {
    return runOnIo {
        i.m().K(packageName)
    }
}

suspend fun SandboxKtx.isPackageInstalledSafely(packageName: String): Boolean {
    return runOnIo {
        try {
            i.m().isPackageInstalled(packageName)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}

suspend fun launchIntent(intent: Intent) {
    SandboxKtx.runOnIo {
        i.m().a(intent)
    }
}

/**
 * The value that block returns is discarded and the call returns Unit, so block is run only for
 * its side effects.
 */
suspend fun <T> withSdk(value: T, block: d.(T) -> T) {
    SandboxKtx.runOnIo {
        i.m().block(value)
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

suspend fun SandboxKtx.forceStopGoogleServices() {
    runOnIo {
        try {
            i.m().k("com.google.android.gms")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

suspend fun SandboxKtx.uninstallApp(packageName: String) {
    runOnIo {
        i.m().uninstallPackage(packageName)
    }
}

suspend fun SandboxKtx.killApp(packageName: String) {
    runOnIo {
        i.m().killApplication(packageName)
    }
}

suspend fun SandboxKtx.getInstalledPackageNames2(): List<String> {
    return runOnIo {
        i.m().installedPackageNames
    }
}

suspend fun SandboxKtx.getAppInfo(packageName: String): ApplicationInfo? {
    return runOnIo {
        try {
            i.m().getApplicationInfo(packageName, 0)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}

suspend fun SandboxKtx.getPackageInfo2(packageName: String): PackageInfo? {
    return runOnIo {
        try {
            i.m().getPackageInfo(packageName, 0)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}

suspend fun SandboxKtx.getAllAccounts(): Array<Account> {
    return runOnIo {
        i.m().g()
    }
}

suspend fun SandboxKtx.getAccountsByType(accountType: String, feature: String): Array<Account>? {
    return runOnIo {
        i.m().getAccounts(accountType, feature)
    }
}

suspend fun SandboxKtx.getDeviceEnvInfo(): DeviceEnvInfo? {
    return runOnIo {
        i.m().b0()
    }
}

suspend fun SandboxKtx.checkPermissions2(packageName: String, permissions: List<String>): IntArray {
    return runOnIo {
        i.m().checkPermissions(packageName, permissions.toTypedArray())
    }
}

suspend fun SandboxKtx.getDangerousPermissions2(packageName: String): Array<String>? {
    return runOnIo {
        try {
            i.m().getDangerousPermissions(packageName)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
