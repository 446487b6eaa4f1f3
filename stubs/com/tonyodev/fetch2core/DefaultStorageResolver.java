// Stand-in for Fetch2 core (com.tonyodev.fetch2core, not served): the storage settings a Fetch is configured with (this stand-in writes straight to each request's file).
package com.tonyodev.fetch2core;

import android.content.Context;

public class DefaultStorageResolver {
    private final Context context;
    private final String defaultTempDir;

    public DefaultStorageResolver(Context context, String defaultTempDir) {
        this.context = context;
        this.defaultTempDir = defaultTempDir;
    }
}
