// Stand-in for XXPermissions (com.hjq.permissions, not served): checks permissions and asks Android for them through a headless fragment.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class XXPermissions {
    private final Context context;
    private final Fragment fragment;
    private final Set<String> permissions = new LinkedHashSet<>();

    XXPermissions(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context, null);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireContext(), fragment);
    }

    public XXPermissions permission(String permission) {
        permissions.add(permission);
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        if (permissions != null) this.permissions.addAll(permissions);
        return this;
    }

    public XXPermissions permission(String... permissions) {
        if (permissions != null) this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public XXPermissions permission(String[]... groups) {
        if (groups != null) for (String[] group : groups) permission(group);
        return this;
    }

    /** Skips the manifest checks the library makes in debug builds. */
    public XXPermissions unchecked() {
        return this;
    }

    /** Asks for what is not yet granted and answers the callback. */
    public void request(OnPermissionCallback callback) {
        List<String> asked = new ArrayList<>(permissions);
        if (allGranted(context, asked)) {
            callback.onGranted(asked, true);
            return;
        }
        FragmentActivity activity = fragment != null ? fragment.requireActivity() : fragmentActivity(context);
        if (activity == null) {
            callback.onDenied(denied(context, asked), false);
            return;
        }
        PermissionFragment.request(activity, asked, callback, null);
    }

    public static boolean isGranted(Context context, String... permissions) {
        return allGranted(context, Arrays.asList(permissions));
    }

    public static boolean isGranted(Context context, String[]... groups) {
        List<String> all = new ArrayList<>();
        for (String[] group : groups) if (group != null) all.addAll(Arrays.asList(group));
        return allGranted(context, all);
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        return allGranted(context, permissions);
    }

    static boolean allGranted(Context context, List<String> permissions) {
        return denied(context, permissions).isEmpty();
    }

    static List<String> denied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) if (!granted(context, p)) denied.add(p);
        return denied;
    }

    static boolean granted(Context context, String permission) {
        switch (permission) {
            case "android.permission.MANAGE_EXTERNAL_STORAGE":
                return Build.VERSION.SDK_INT >= 30 ? Environment.isExternalStorageManager()
                        : ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
            case "android.permission.SYSTEM_ALERT_WINDOW":
                return Settings.canDrawOverlays(context);
            case "android.permission.REQUEST_INSTALL_PACKAGES":
                return context.getPackageManager().canRequestPackageInstalls();
            case "android.permission.WRITE_SETTINGS":
                return Settings.System.canWrite(context);
            default:
                return ContextCompat.checkSelfPermission(context, permission) == 0;
        }
    }

    /** The settings page where the user can grant these permissions by hand. */
    static Intent settingsIntent(Context context, List<String> permissions) {
        Uri pkg = Uri.parse("package:" + context.getPackageName());
        String action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        if (permissions != null && permissions.size() == 1) {
            switch (permissions.get(0)) {
                case "android.permission.MANAGE_EXTERNAL_STORAGE":
                    if (Build.VERSION.SDK_INT >= 30) action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION;
                    break;
                case "android.permission.SYSTEM_ALERT_WINDOW":
                    action = Settings.ACTION_MANAGE_OVERLAY_PERMISSION;
                    break;
                case "android.permission.REQUEST_INSTALL_PACKAGES":
                    action = Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES;
                    break;
                case "android.permission.WRITE_SETTINGS":
                    action = Settings.ACTION_MANAGE_WRITE_SETTINGS;
                    break;
                default:
                    break;
            }
        }
        return new Intent(action, pkg);
    }

    public static void startPermissionActivity(Context context, String... permissions) {
        Intent intent = settingsIntent(context, Arrays.asList(permissions));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startPermissionActivity(Activity activity) {
        startPermissionActivity(activity, new String[0]);
    }

    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        startPermissionActivity(activity, permissions.toArray(new String[0]));
    }

    /** Tells the callback on return. */
    public static void startPermissionActivity(Activity activity, List<String> permissions, OnPermissionPageCallback callback) {
        FragmentActivity host = fragmentActivity(activity);
        if (host == null) {
            startPermissionActivity(activity, permissions);
            return;
        }
        PermissionFragment.request(host, new ArrayList<>(permissions), null, callback);
    }

    public static void startPermissionActivity(Activity activity, String[] permissions, OnPermissionPageCallback callback) {
        startPermissionActivity(activity, Arrays.asList(permissions), callback);
    }

    public static void startPermissionActivity(Activity activity, String[]... groups) {
        List<String> all = new ArrayList<>();
        for (String[] group : groups) if (group != null) all.addAll(Arrays.asList(group));
        startPermissionActivity(activity, all);
    }

    static FragmentActivity fragmentActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) return (FragmentActivity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
