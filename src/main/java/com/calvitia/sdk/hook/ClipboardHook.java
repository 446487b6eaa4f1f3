package com.calvitia.sdk.hook;

import com.calvitia.sdk.hook.TraceInvocationHandler;

import android.os.Build;

public class ClipboardHook extends TraceInvocationHandler {

    public ClipboardHook(Object target) {
        super(target);
    }

    @Override
    public void init() {
        putMethodHook("getPrimaryClip", new HookBuilder.SanitizeAllHook());
        if (Build.VERSION.SDK_INT > 17) {
            putMethodHook("setPrimaryClip", new HookBuilder.SanitizeAllHook());
            putMethodHook("getPrimaryClipDescription", new HookBuilder.SanitizeAllHook());
            putMethodHook("hasPrimaryClip", new HookBuilder.SanitizeAllHook());
            putMethodHook("addPrimaryClipChangedListener", new HookBuilder.SanitizeAllHook());
            putMethodHook("removePrimaryClipChangedListener", new HookBuilder.SanitizeAllHook());
            putMethodHook("hasClipboardText", new HookBuilder.SanitizeAllHook());
            putMethodHook("clearPrimaryClip", new HookBuilder.SanitizeAllHook());
        }
    }
}
