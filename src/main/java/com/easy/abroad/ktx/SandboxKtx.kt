package com.easy.abroad.ktx

/**
 * The receiver of the suspend wrappers around the sandbox engine in CalvitiaSuspendKt
 * (`SandboxKtx.installApp(...)`, `SandboxKtx.runOnIo { ... }`).
 */
object SandboxKtx
