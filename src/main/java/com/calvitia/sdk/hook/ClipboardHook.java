package com.calvitia.sdk.hook;

import android.os.Build;

public class ClipboardHook extends HookBase {

    public ClipboardHook(Object target) {
        super(target);
    }

    @Override
    public void install() {
        addHook("getPrimaryClip", new HookBuilder.SanitizeAllHook());
        if (Build.VERSION.SDK_INT > 17) {
            addHook("setPrimaryClip", new HookBuilder.SanitizeAllHook());
            addHook("getPrimaryClipDescription", new HookBuilder.SanitizeAllHook());
            addHook("hasPrimaryClip", new HookBuilder.SanitizeAllHook());
            addHook("addPrimaryClipChangedListener", new HookBuilder.SanitizeAllHook());
            addHook("removePrimaryClipChangedListener", new HookBuilder.SanitizeAllHook());
            addHook("hasClipboardText", new HookBuilder.SanitizeAllHook());
            addHook("clearPrimaryClip", new HookBuilder.SanitizeAllHook());
        }
    }
}
