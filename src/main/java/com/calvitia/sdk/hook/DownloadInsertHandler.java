package com.calvitia.sdk.hook;

import android.content.ContentValues;
import android.net.Uri;

import com.calvitia.sdk.client.ClientBootstrap;
import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.context.IntentFilterHelper;
import com.calvitia.sdk.jni.Native;

import java.io.File;
import java.lang.reflect.Method;

public class DownloadInsertHandler extends ContentProviderStub.AttributionHandler {

    public static int stateB = 1;

    public static int stateA = 0;

    public DownloadInsertHandler(DownloadHook owner) {
        owner.super();
    }

    @Override
    public Object invokeOriginal(Object target, Method method, Object[] args) throws Throwable {
        int step = stateB + 5;
        stateA = step % 128;
        int parity = step % 2;
        int uriIndex = MethodHook.indexOfInstance(args, Uri.class);
        Uri uri = (Uri) args[uriIndex];
        ContentValues values = (ContentValues) args[uriIndex + 1];
        int destination = values.getAsInteger("destination");
        if (ClientBootstrap.getInst().hostSdkBigApp(29) && destination == 6) {
            return null;
        }
        String notificationPackage = values.getAsString(DownloadHook.NOTIFICATION_PACKAGE);
        if (notificationPackage == null) {
            return super.invokeOriginal(target, method, args);
        }
        String hint = values.getAsString("hint");
        int mode = IntentFilterHelper.isExemptAction(ClientBootstrap.getInst().getVirtualClientPkgName(), AppContext.getTargetSdkVersion()) ? 7 : 1;
        int keyIndex = 0;
        // Either point the hint at the redirected path or replace the client package name in it.
        rewriteHint:
        {
            if (mode == 7) {
                int hintStep = stateB + 17;
                stateA = hintStep % 128;
                if (hintStep % 2 == 0 ? destination == 4 : destination == 5) {
                    String fileHint = values.getAsString("hint");
                    if (fileHint != null) {
                        Uri fileUri = DownloadHook.parseFileUri(fileHint);
                        String redirectedPath;
                        String path;
                        if (fileUri != null && (redirectedPath = Native.h(fileUri.getPath())) != null) {
                            path = Uri.fromFile(new File(redirectedPath)).toString();
                        } else {
                            path = null;
                        }
                        if (path != null) {
                            values.put("hint", path);
                        }
                    }
                    break rewriteHint;
                }
            }
            if (hint != null) {
                values.put("hint", hint.replace(notificationPackage, AppContext.getPackageName()));
                int replaceStep = stateA + 99;
                stateB = replaceStep % 128;
                int replaceParity = replaceStep % 2;
            }
        }
        values.put(DownloadHook.NOTIFICATION_PACKAGE, AppContext.getPackageName());
        values.put("visibility", (Integer) 1);
        if (values.containsKey("cookiedata")) {
            int cookieStep = stateA + 75;
            stateB = cookieStep % 128;
            int cookieParity = cookieStep % 2;
            moveCookieToHeader(values);
        }
        if (!values.containsKey("is_public_api")) {
            int apiStep = stateA + 49;
            stateB = apiStep % 128;
            if (apiStep % 2 != 0) {
                values.put("is_public_api", Boolean.TRUE);
            } else {
                values.put("is_public_api", Boolean.TRUE);
                throw null;
            }
        }
        if (values.containsKey(DownloadHook.NOTIFICATION_CLASS)) {
            values.put("description", values.getAsString(DownloadHook.NOTIFICATION_CLASS));
        }
        String[] hiddenKeys = DownloadHook.hiddenKeys;
        int length = hiddenKeys.length;
        while (keyIndex < length) {
            int keyStep = stateB + 75;
            stateA = keyStep % 128;
            if (keyStep % 2 != 0) {
                values.remove(hiddenKeys[keyIndex]);
                keyIndex += 24;
                continue;
            }
            values.remove(hiddenKeys[keyIndex]);
            keyIndex++;
        }
        return super.invokeOriginal(target, method, args);
    }

    // Moves the cookie value into the first free http_header_N entry.
    private void moveCookieToHeader(ContentValues values) {
        String cookie = values.getAsString("cookiedata");
        values.remove("cookiedata");
        int i = 0;
        while (values.containsKey("http_header_" + i)) {
            i++;
        }
        values.put("http_header_" + i, "Cookie: " + cookie);
    }
}
