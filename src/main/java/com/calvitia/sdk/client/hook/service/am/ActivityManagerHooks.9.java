package com.calvitia.sdk.client.hook.service.am;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.calvitia.sdk.client.VirtualClientManager;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.context.systemservice.PackageServiceProxy;
import com.calvitia.sdk.hook.HookBuilder;
import com.calvitia.sdk.hook.PermissionManager;
import com.calvitia.sdk.hook.ServiceBridge;
import com.calvitia.sdk.hook.SharedState5;
import com.calvitia.sdk.jni.Native;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.utils.io.IoUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivityManagerHooks {

    public static class AppendUserIdHook extends HookBuilder {
        public static int currentIndex = 1;
        public static int lastIndex;

        @Override
        public Object invoke(Object o, Method method, Object... args) throws Throwable {
            int actionIndex = args.length - 1;
            // A trailing String argument is replaced by the package name
            if (args[actionIndex] instanceof String) {
                int step = currentIndex + 69;
                lastIndex = step % 128;
                int parity = step % 2;
                args[actionIndex] = ContextHolder.getPackageName();
                int nextStep = currentIndex + 11;
                lastIndex = nextStep % 128;
                int nextParity = nextStep % 2;
            }
            HookBuilder.replaceLastZeroInteger(args);
            Object result = method.invoke(o, args);
            int finalStep = lastIndex + 125;
            currentIndex = finalStep % 128;
            if (finalStep % 2 != 0) {
                return result;
            }
            throw null;
        }
    }

    public static class ChainedInvokeHook extends ChooserIntentHook {
        public static int callCount;
        public static int callIndex = 1;

        @Override
        public Object invoke(Object o, Method method, Object... args) throws Throwable {
            int step = callIndex + 59;
            callCount = step % 128;
            boolean even = step % 2 == 0;
            if (even) {
                Object result = super.invoke(o, method, args);
                int nextStep = callIndex + 47;
                callCount = nextStep % 128;
                int parity = nextStep % 2;
                return result;
            }
            super.invoke(o, method, args);
            throw null;
        }
    }

    public static class StringArgHook extends HookBuilder {
        public static int currentIndex = 1;

        public static int lastIndex;

        @Override
        public Object invoke(Object o, Method method, Object... args) throws Throwable {
            int step = lastIndex + 41;
            currentIndex = step % 128;
            boolean odd = step % 2 != 0;
            // A package name as first argument is handled by the service bridge
            if (odd ? args[0] instanceof String : args[0] instanceof String) {
                String packageName = (String) args[0];
                ServiceBridge.getInstance().killApplicationPackage(packageName);
                return 0;
            }

            HookBuilder.replaceLastZeroInteger(args);
            Object result = super.invoke(o, method, args);

            int nextStep = currentIndex + 75;
            lastIndex = nextStep % 128;
            int parity = nextStep % 2;
            return result;
        }
    }

    public static class PassThroughHook2 extends HookBuilder {
        public static int callCount;
        public static int callIndex = 1;

        @Override
        public Object invoke(Object o, Method method, Object... args) throws Throwable {
            int step = callIndex + 83;
            callCount = step % 128;
            int parity = step % 2;
            Object result = method.invoke(o, args);
            int nextStep = callCount + 15;
            callIndex = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    public static class ChooserIntentHook extends HookBuilder {
        public static long keyLong;
        public static int keyInt = -726104389;
        public static char keyChar;
        public static int stateIndex;
        public static int phase = 1;

        public static boolean isInternalComponent(Intent intent, int flags) {
            if (ServiceBridge.getInstance().resolveActivity(intent, flags) != null) {
                return false;
            }
            boolean internal = false;
            ComponentName componentName = intent.getComponent();
            if (componentName != null) {
                int step = phase + 15;
                stateIndex = step % 128;
                int parity = step % 2;
                String componentPkg = componentName.getPackageName();
                if (ContextHolder.getPackageName().equals(componentPkg)) {
                    return true;
                }
                if (HookBuilder.isTrustedPackage(componentPkg)) {
                    int nextStep = stateIndex + 43;
                    phase = nextStep % 128;
                    int nextParity = nextStep % 2;
                    if (PackageServiceProxy.getInstance().getPackageInfo(componentPkg, 0) != null) {
                        internal = true;
                    } else {
                        int lastStep = phase + 125;
                        stateIndex = lastStep % 128;
                        int lastParity = lastStep % 2;
                    }
                }
            }
            return internal;
        }

        // Decodes an obfuscated string and stores the result in out[0]
        public static void decode(String input, char mask, int shift, String seed, String key, Object[] out) {
            char[] keyChars = (char[]) (key != null ? key.toCharArray() : key);
            char[] seedChars = (char[]) (seed != null ? seed.toCharArray() : seed);
            char[] inputChars = (char[]) (input != null ? input.toCharArray() : input);
            String decoded;
            synchronized (SharedState5.hookLock) {
                char[] seedState = seedChars.clone();
                char[] keyState = keyChars.clone();
                seedState[0] = (char) (mask ^ seedState[0]);
                keyState[2] += (char) shift;
                int length = inputChars.length;
                char[] result = new char[length];
                SharedState5.idx = 0;
                while (true) {
                    int index = SharedState5.idx;
                    if (index >= length) {
                        break;
                    }
                    int previous = (index + 2) % 4;
                    int target = (index + 3) % 4;
                    char mixed = SharedState5.cipherChar = (char) ((seedState[index % 4] * 32718 + keyState[previous]) % 65535);
                    keyState[target] = (char) ((seedState[target] * 32718 + keyState[previous]) / 65535);
                    seedState[target] = mixed;
                    int current = SharedState5.idx;
                    result[current] = (char) (int) (inputChars[current] ^ seedState[target] ^ keyLong ^ keyInt ^ keyChar);
                    SharedState5.idx = current + 1;
                }
                decoded = new String(result);
            }
            out[0] = decoded;
        }

        public final void expandStoragePermissions(Intent intent) {
            if (PermissionManager.getInstance().needsPermissionFilter()
                    && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                char mask = (char) TextUtils.indexOf("", "");
                long uptime = SystemClock.uptimeMillis();
                int shift = 1 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1);
                Object[] decodedName = new Object[1];
                decode("",
                        mask, shift, "", "\0\0\0\0", decodedName);
                String[] permissions = intent.getStringArrayExtra(((String) decodedName[0]).intern());
                if (permissions != null) {
                    int step = phase + 79;
                    stateIndex = step % 128;
                    if (step % 2 != 0) {
                        throw null;
                    }
                    if (permissions.length > 0) {
                        List perms = new ArrayList<>(Arrays.asList(permissions));
                        // A storage read request also asks for the media read permissions
                        if (perms.contains("android.permission.READ_EXTERNAL_STORAGE")) {
                            int addStep = phase + 119;
                            stateIndex = addStep % 128;
                            int addParity = addStep % 2;
                            perms.add("android.permission.READ_MEDIA_IMAGES");
                            perms.add("android.permission.READ_MEDIA_VIDEO");
                            perms.add("android.permission.READ_MEDIA_AUDIO");
                            String[] resources = (String[]) perms.toArray(new String[0]);
                            char nextMask = (char) TextUtils.getTrimmedLength("");
                            int nextShift = View.MeasureSpec.makeMeasureSpec(0, 0);
                            Object[] decodedKey = new Object[1];
                            decode("",
                                    nextMask, nextShift, "", "\0\0\0\0", decodedKey);
                            intent.putExtra(((String) decodedKey[0]).intern(), resources);
                            int lastStep = phase + 41;
                            stateIndex = lastStep % 128;
                            int lastParity = lastStep % 2;
                        }
                    }
                }
            }
        }

        public final boolean isPackageUri(Intent intent) {
            int step = stateIndex + 55;
            phase = step % 128;
            if (step % 2 != 0) {
                Uri uri = intent.getData();
                if ("package".equals(uri.getScheme())) {
                    uri.getSchemeSpecificPart();
                    int nextStep = stateIndex + 89;
                    phase = nextStep % 128;
                    int parity = nextStep % 2;
                    return true;
                }
                return false;
            }
            "package".equals(intent.getData().getScheme());
            throw null;
        }

        public final boolean handleFileOrContentUri(Intent intent) {
            try {
                int step = phase + 107;
                stateIndex = step % 128;
                if (step % 2 == 0) {
                    Uri uri = intent.getData();
                    if ("file".equals(uri.getScheme())) {
                        Native.i(new File(uri.getPath()).getAbsolutePath());
                        return true;
                    }
                    if ("content".equals(uri.getScheme())) {
                        // Content is copied into the cache directory
                        InputStream inputStream = null;
                        OutputStream outputStream = null;
                        try {
                            File file = childOf(ContextHolder.getContext().getCacheDir(), uri.getLastPathSegment());
                            inputStream = ContextHolder.getContext().getContentResolver().openInputStream(uri);
                            outputStream = new FileOutputStream(file);
                            byte[] buffer = new byte[1024];
                            int count;
                            while ((count = inputStream.read(buffer)) > 0) {
                                outputStream.write(buffer, 0, count);
                                int loopStep = phase + 93;
                                stateIndex = loopStep % 128;
                                int loopParity = loopStep % 2;
                            }
                            outputStream.flush();
                        } catch (IOException e) {
                            Logger.logThrowable(e);
                        } finally {
                            IoUtils2.closeInput(inputStream);
                            IoUtils2.closeOutput(outputStream);
                        }
                        return true;
                    }
                    return false;
                }
                "file".equals(intent.getData().getScheme());
                throw null;
            } catch (Throwable thrown) {
                throw rethrow$(thrown);
            }
        }

        private static File childOf(File base, String name) throws IOException {
            File file = new File(base, name);
            String basePath = base.getCanonicalPath();
            if (!file.getCanonicalPath().startsWith(basePath + File.separator)) {
                throw new IOException("Invalid file name: " + name);
            }
            return file;
        }

        public final boolean redirectPermissionSettings(Intent intent) {
            ComponentName component = intent.getComponent();
            if (component != null) {
                int step = stateIndex + 51;
                phase = step % 128;
                if (step % 2 == 0) {
                    "com.google.android.permissioncontroller".equals(intent.getComponent().getPackageName());
                    throw null;
                }
                if ("com.google.android.permissioncontroller".equals(intent.getComponent().getPackageName())
                        && "com.android.permissioncontroller.permission.ui.ManagePermissionsActivity"
                        .equals(intent.getComponent().getClassName())) {
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setComponent(null);
                    intent.setData(Uri.fromParts("package", ContextHolder.getPackageName(), null));
                    if (Build.VERSION.SDK_INT >= 26) {
                        intent.putExtra("android.provider.extra.APP_PACKAGE", ContextHolder.getPackageName());
                    }
                    int nextStep = phase + 63;
                    stateIndex = nextStep % 128;
                    if (nextStep % 2 == 0) {
                        return true;
                    }
                    throw null;
                }
            }
            int lastStep = stateIndex + 67;
            phase = lastStep % 128;
            if (lastStep % 2 == 0) {
                int unreachable = 56 / 0;
                return false;
            }
            return false;
        }

        public final void clearRingtoneType(Intent intent, Object[] args) {
            int step = phase + 123;
            stateIndex = step % 128;
            int parity = step % 2;
            if (intent == null) {
                return;
            }
            String action = "";
            try {
                Bundle extras = intent.getExtras();
                if (extras != null && extras.get("android.intent.extra.INTENT") != null) {
                    Object object = extras.get("android.intent.extra.INTENT");
                    if (object instanceof Intent) {
                        action = ((Intent) object).getAction();

                        int actionStep = phase + 79;
                        stateIndex = actionStep % 128;
                        int actionParity = actionStep % 2;
                    }
                }
            } catch (Throwable th) {
                Logger.logThrowable(th);
            }
            if ("android.intent.action.RINGTONE_PICKER".equals(action)) {
                return;
            }
            int typeStep = phase + 51;
            stateIndex = typeStep % 128;
            if (typeStep % 2 != 0) {
                intent.getType();
                throw null;
            }
            if (intent.getType() != null || args[4] != null) {
                args[4] = null;
                intent.setType(null);
            }
        }

        public final boolean isHttpUri(Intent intent) {
            int step = stateIndex + 37;
            phase = step % 128;
            int parity = step % 2;

            Uri uri = intent.getData();
            if (uri != null) {
                String scheme = intent.getScheme();
                if (TextUtils.isEmpty(scheme)) {
                    int emptyStep = phase + 113;
                    stateIndex = emptyStep % 128;
                    int emptyParity = emptyStep % 2;
                    return false;
                }
                boolean result = true;
                if (!scheme.equals("http")) {
                    int httpsStep = stateIndex + 31;
                    phase = httpsStep % 128;
                    int httpsParity = httpsStep % 2;
                    result = scheme.equals("https");
                }
                return result;
            }
            return false;
        }

        public final Object handleInsertIntent(Intent intent, Object receiver, Method method, Object... args) throws Throwable {
            if ("android.intent.action.INSERT".equals(intent.getAction())) {
                if (!"vnd.android.cursor.dir/contact".equals(intent.getType())) {
                    int step = stateIndex + 69;
                    phase = step % 128;
                    if (step % 2 != 0) {
                        if (!Uri.parse("content://com.android.contacts/contacts").equals(intent.getData())) {
                            return null;
                        }
                    } else {
                        boolean equals = Uri.parse("content://com.android.contacts/contacts").equals(intent.getData());
                        int unreachable = 42 / 0;
                        if (!equals) {
                            return null;
                        }
                    }
                }
                ResolveInfo resolveInfo = PackageServiceProxy.getInstance().resolveActivity(intent, 0);
                if (intent.getComponent() != null && intent.getPackage() != null
                        && intent.getComponent().getPackageName().equals(VirtualClientManager.getInst().getVirtualClientPkgName())) {
                    return null;
                }
                if (resolveInfo != null) {
                    if (intent.hasExtra("data")) {
                        try {
                            return method.invoke(receiver, args);
                        } catch (InvocationTargetException e) {
                            if (!(e.getCause() instanceof IllegalArgumentException)) {
                                throw e;
                            }
                            // Retry without the "data" extra it rejected
                            intent.removeExtra("data");
                            return method.invoke(receiver, args);
                        }
                    }
                    return method.invoke(receiver, args);
                }
                Integer result = 0;
                int lastStep = stateIndex + 99;
                phase = lastStep % 128;
                if (lastStep % 2 != 0) {
                    return result;
                }
                throw null;
            }
            return null;
        }
    }
}
