/*
 * Global on/off switch held in a static field that starts true; it is read through isEnabled and
 * written through a setter that checks the thread.
 */
package com.easy.abroad.common.viewBinding;

import androidx.annotation.MainThread;

import com.easy.abroad.common.viewBinding.internal.MainThreadChecker;

import org.jetbrains.annotations.NotNull;

public final class ViewBindingConfig {

    @NotNull
    public static final ViewBindingConfig INSTANCE = new ViewBindingConfig();

    public static boolean enabled = true;

    private ViewBindingConfig() {
    }

    public final boolean isEnabled() {
        return enabled;
    }

    @MainThread
    public final void setEnabled(boolean enabled) {
        // The check runs before the write, so through this setter the flag changes only on the
        // main thread; reads do no check.
        MainThreadChecker.checkMainThread();
        ViewBindingConfig.enabled = enabled;
    }
}
