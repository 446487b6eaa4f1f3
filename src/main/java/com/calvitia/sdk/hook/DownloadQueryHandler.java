package com.calvitia.sdk.hook;

import android.net.Uri;
import android.os.Bundle;

import com.calvitia.sdk.compat.CompatChecker;

import java.lang.reflect.Method;

public class DownloadQueryHandler extends ContentProviderStub.AttributionHandler {

    public static int stateA = 0;

    public static int stateB = 1;

    public DownloadQueryHandler(DownloadHook owner) {
        owner.super();
    }

    @Override
    public Object invokeOriginal(Object target, Method method, Object... args) throws Throwable {
        int step = stateA + 77;
        stateB = step % 128;
        int parity = step % 2;
        int uriIndex = MethodHook.indexOfInstance(args, Uri.class);
        String selection = null;
        String[] selectionArgs = null;
        Bundle bundle = null;
        if (CompatChecker.isAtLeastO()) {
            int bundleStep = stateB + 117;
            stateA = bundleStep % 128;
            int bundleParity = bundleStep % 2;
            bundle = (Bundle) args[uriIndex + 2];
            if (!(bundle == null)) {
                int selectionStep = stateB + 93;
                stateA = selectionStep % 128;
                int selectionParity = selectionStep % 2;
                selection = bundle.getString("android:query-arg-sql-selection");
                selectionArgs = bundle.getStringArray("android:query-arg-sql-selection-args");
            }
        } else {
            selection = (String) args[uriIndex + 2];
            selectionArgs = (String[]) args[uriIndex + 3];
        }
        String descriptionSelection = "description=?";
        if ("notificationclass=?".equals(selection)) {
            if (CompatChecker.isAtLeastO()) {
                int rewriteStep = stateA + 95;
                stateB = rewriteStep % 128;
                if (rewriteStep % 2 == 0) {
                    bundle.remove("android:query-arg-sql-selection");
                    bundle.remove("android:query-arg-sql-selection-args");
                    bundle.putString("android:query-arg-sql-selection", descriptionSelection);
                    bundle.putStringArray("android:query-arg-sql-selection-args", selectionArgs);
                    throw null;
                } else {
                    bundle.remove("android:query-arg-sql-selection");
                    bundle.remove("android:query-arg-sql-selection-args");
                    bundle.putString("android:query-arg-sql-selection", descriptionSelection);
                    bundle.putStringArray("android:query-arg-sql-selection-args", selectionArgs);
                }
            } else {
                args[uriIndex + 2] = descriptionSelection;
                args[uriIndex + 3] = selectionArgs;
            }
        }
        return super.invokeOriginal(target, method, args);
    }
}
