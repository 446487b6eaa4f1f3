// Stand-in for VasSonic (com.tencent.sonic.sdk, not served): the host's runtime hooks handed to the engine.
package com.tencent.sonic.sdk;

import android.content.Context;

public abstract class SonicRuntime {
    protected final Context context;

    public SonicRuntime(Context context) {
        this.context = context;
    }
}
