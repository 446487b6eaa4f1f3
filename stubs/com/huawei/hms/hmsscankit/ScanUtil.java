// Stand-in for Huawei HMS scan kit (com.huawei.hms.hmsscankit, not served): the scan kit is not here, so no scan screen opens and the start reports an error code.
package com.huawei.hms.hmsscankit;

import android.app.Activity;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public final class ScanUtil {
    /** The kit's "scanning is not available" answer. */
    private static final int ERROR_UNAVAILABLE = 1;

    private ScanUtil() {
    }

    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        return ERROR_UNAVAILABLE;
    }
}
