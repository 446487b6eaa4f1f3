// Stand-in for VasSonic (com.tencent.sonic.sdk, not served): the settings of one session.
package com.tencent.sonic.sdk;

public class SonicSessionConfig {
    final boolean supportLocalServer;
    final SonicCacheInterceptor cacheInterceptor;
    final SonicSessionConnectionInterceptor connectionInterceptor;

    private SonicSessionConfig(Builder b) {
        supportLocalServer = b.supportLocalServer;
        cacheInterceptor = b.cacheInterceptor;
        connectionInterceptor = b.connectionInterceptor;
    }

    public static class Builder {
        private boolean supportLocalServer;
        private SonicCacheInterceptor cacheInterceptor;
        private SonicSessionConnectionInterceptor connectionInterceptor;

        public Builder setSupportLocalServer(boolean support) {
            supportLocalServer = support;
            return this;
        }

        public Builder setCacheInterceptor(SonicCacheInterceptor interceptor) {
            cacheInterceptor = interceptor;
            return this;
        }

        public Builder setConnectionInterceptor(SonicSessionConnectionInterceptor interceptor) {
            connectionInterceptor = interceptor;
            return this;
        }

        public SonicSessionConfig build() {
            return new SonicSessionConfig(this);
        }
    }
}
