// Stand-in for VasSonic (com.tencent.sonic.sdk, not served): makes the connection a session fetches its page with.
package com.tencent.sonic.sdk;

import android.content.Intent;

public abstract class SonicSessionConnectionInterceptor {
    public abstract SonicSessionConnection getConnection(SonicSession session, Intent intent);
}
