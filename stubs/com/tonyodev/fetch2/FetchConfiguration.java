// Stand-in for Fetch2 (com.tonyodev.fetch2, not served): the settings a Fetch instance runs with.
package com.tonyodev.fetch2;

import android.content.Context;

import com.tonyodev.fetch2core.DefaultStorageResolver;

public class FetchConfiguration {
    final Context appContext;
    final String namespace;
    final int concurrentLimit;
    final int autoRetryMaxAttempts;
    final long progressReportingIntervalMillis;
    final boolean fileExistChecks;

    private FetchConfiguration(Builder b) {
        appContext = b.context.getApplicationContext() != null ? b.context.getApplicationContext() : b.context;
        namespace = b.namespace;
        concurrentLimit = b.concurrentLimit;
        autoRetryMaxAttempts = b.autoRetryMaxAttempts;
        progressReportingIntervalMillis = b.progressReportingIntervalMillis;
        fileExistChecks = b.fileExistChecks;
    }

    public static class Builder {
        private final Context context;
        private String namespace = "LibGlobalFetchLib";
        private int concurrentLimit = 1;
        private int autoRetryMaxAttempts;
        private long progressReportingIntervalMillis = 2000;
        private boolean fileExistChecks = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDownloadConcurrentLimit(int limit) {
            concurrentLimit = Math.max(1, limit);
            return this;
        }

        public Builder enableLogging(boolean enabled) {
            return this;
        }

        /** The stand-in keeps no content hashes, so this has nothing to check. */
        public Builder enableHashCheck(boolean enabled) {
            return this;
        }

        public Builder enableFileExistChecks(boolean enabled) {
            fileExistChecks = enabled;
            return this;
        }

        /** The stand-in does not watch the network, so downloads never wait for it. */
        public Builder enableRetryOnNetworkGain(boolean enabled) {
            return this;
        }

        /** Downloads are kept in memory only, so there is nothing left over to start. */
        public Builder enableAutoStart(boolean enabled) {
            return this;
        }

        public Builder setAutoRetryMaxAttempts(int attempts) {
            autoRetryMaxAttempts = Math.max(0, attempts);
            return this;
        }

        public Builder setProgressReportingInterval(long millis) {
            progressReportingIntervalMillis = millis;
            return this;
        }

        public Builder setNamespace(String namespace) {
            this.namespace = namespace;
            return this;
        }

        public Builder setStorageResolver(DefaultStorageResolver storageResolver) {
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(this);
        }
    }
}
