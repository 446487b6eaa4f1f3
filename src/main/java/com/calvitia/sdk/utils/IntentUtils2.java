package com.calvitia.sdk.utils;

import android.app.job.JobParameters;
import android.content.Intent;
import android.os.Bundle;

/**
 * Readable forms of bundles, intents and job parameters for the log.
 */
public class IntentUtils2 {
    public static String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("Bundle[");
        boolean first = true;
        for (String key : bundle.keySet()) {
            if (!first) {
                sb.append(", ");
            }
            first = false;
            Object value;
            try {
                value = bundle.get(key);
            } catch (Throwable e) {
                value = "<" + e.getClass().getSimpleName() + ">";
            }
            sb.append(key).append('=').append(value instanceof Bundle ? bundleToString((Bundle) value) : value);
        }
        return sb.append(']').toString();
    }

    public static String toDebugString(Intent intent) {
        if (intent == null) {
            return "null";
        }
        return intent + " extras=" + bundleToString(intent.getExtras());
    }

    public static String toLogString(Intent intent) {
        return toDebugString(intent);
    }

    public static String describe(JobParameters params) {
        if (params == null) {
            return "null";
        }
        return "JobParameters{jobId=" + params.getJobId() + ", extras=" + params.getExtras()
                + ", work=" + params.getClipData() + "}";
    }
}
