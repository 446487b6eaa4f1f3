// Stand-in for VasSonic (com.tencent.sonic.sdk, not served): supplies a stored page for a session (or null for none).
package com.tencent.sonic.sdk;

public class SonicCacheInterceptor {
    private final SonicCacheInterceptor nextInterceptor;

    public SonicCacheInterceptor(SonicCacheInterceptor next) {
        nextInterceptor = next;
    }

    public String getCacheData(SonicSession session) {
        return nextInterceptor == null ? null : nextInterceptor.getCacheData(session);
    }
}
