/*
 * Gathers device and app facts for reports: ABI list, app version, Android ID, model, connected
 * network type, process name, system properties and a root check. Most lookups catch their own
 * failures and fall back to an empty string, null, false or a default, so one failing probe does
 * not stop the others. getDeviceModel and isMiui read hidden system properties by reflecting on
 * SystemProperties.get, and getCurrentProcessName joins getPid with getProcessName.
 */
package com.galtator.crashreport.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class DeviceInfo {

    public static String getAbi() {
        // API 21 and later expose the full ABI list; older releases give a primary and a secondary
        // ABI, joined by a comma only when the second is non-empty, e.g. "armeabi-v7a,armeabi".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return TextUtils.join(",",Build.SUPPORTED_ABIS);
        } else {
            String abi1 = Build.CPU_ABI;
            String abi2 = Build.CPU_ABI2;
            if(android.text.TextUtils.isEmpty(abi2)){
                return abi1;
            }else{
                return abi1 + "," + abi2;
            }
        }
    }

    public static String getAppVersion(Context context) {
        Context appContext = context.getApplicationContext();
        PackageManager pm = appContext.getPackageManager();
        // Stays empty if the package lookup fails; a null versionName is returned as is.
        String version = "";
        try {
            PackageInfo packageInfo = pm.getPackageInfo(appContext.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return version;
    }

    public static String getCpuAbi() {
        // Runs getprop as a separate process, so the result is its trimmed output, or null when
        // the command fails.
        return ShellUtil.execForOutput("getprop ro.product.cpu.abi");
    }

    public static String getCurrentProcessName(Context context) {
        return getProcessName(context, getPid());
    }

    public static String getAndroidId(Context context) {
        try {
            // Any failure reading the secure setting gives an empty string rather than null.
            return Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceModel() {
        String deviceModel = Build.MODEL;
        // On MIUI the market name replaces Build.MODEL, falling back to ro.product.model when it
        // is empty; if reflection fails the model becomes an empty string, not Build.MODEL.
        if (isMiui()) {
            String marketName = "";
            try {
                Class c = Class.forName("android.os.SystemProperties");
                Method get = c.getDeclaredMethod("get", String.class, String.class);
                marketName = (String) get.invoke(null, "ro.product.marketname", "");
                if (TextUtils.isEmpty(marketName)) {
                    marketName = (String) get.invoke(null, "ro.product.model", "");
                }
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            deviceModel = marketName;
        }
        return deviceModel == null ? "" : deviceModel;
    }

    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Wi-Fi is checked before mobile data, so with both connected the Wi-Fi type name
            // wins; a missing service or any exception gives an empty string.
            NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Wifi
            boolean isConnected = isConnected(networkInfo);
            if (isConnected) {
                return networkInfo.getTypeName();
            }
            // mobile data network
            networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            isConnected = isConnected(networkInfo);
            if (isConnected) {
                return networkInfo.getTypeName();
            }

        } catch (Exception e) {

        }
        return "";
    }

    public static int getPid() {
        return android.os.Process.myPid();
    }

    public static String getProcessName(Context context, int pid) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // First pass: match the pid among the running app processes reported by
            // ActivityManager, skipping entries with an empty name.
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
                if (runningApps != null) {
                    for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
                        if (procInfo.pid == pid && !TextUtils.isEmpty(procInfo.processName)) {
                            return procInfo.processName;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        // Fallback: read /proc/<pid>/cmdline; trim also strips the trailing NUL bytes that end
        // each argument there, and null is returned when both sources fail or give only blanks.
        BufferedReader cmdlineReader = null;
        try {
            cmdlineReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = cmdlineReader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
                if (!TextUtils.isEmpty(processName)) {
                    return processName;
                }
            }
        } catch (Exception e) {
        } finally {
            if (cmdlineReader != null) {
                try {
                    cmdlineReader.close();
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    public static String getSystemProperty(String key, String defaultValue) {
        // The default is also passed to SystemProperties.get, so it comes back both when the
        // property is unset and when reflection fails.
        String value = defaultValue;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            value = (String) get.invoke(clazz, key, value);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static boolean isMiui() {
        boolean miui = false;
        // Any non-empty ro.miui.ui.version.name value counts as MIUI.
        String miuiProp = getSystemProperty("ro.miui.ui.version.name", "");
        if (!TextUtils.isEmpty(miuiProp)) {
            miui = true;
        }
        return miui;
    }

    // Common locations of the su binary, checked by isRooted()
    public static final String[] suPaths = {
            "/data/local/su",
            "/data/local/bin/su",
            "/data/local/xbin/su",
            "/system/xbin/su",
            "/system/bin/su",
            "/system/bin/.ext/su",
            "/system/bin/failsafe/su",
            "/system/sd/xbin/su",
            "/system/usr/we-need-root/su",
            "/sbin/su",
            "/su/bin/su"
    };

    public static boolean isRooted() {
        try {
            // Returns true on the first su path that exists; an exception during the scan ends it
            // and reports false.
            for (String path : suPaths) {
                if (new File(path).exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean isConnected(NetworkInfo networkInfo) {
        // Null info means that network type is unavailable; only the CONNECTED state counts, so
        // CONNECTING returns false.
        if (networkInfo == null) return false;
        if (networkInfo.getState() != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
            return true;
        }
        return false;
    }
}
