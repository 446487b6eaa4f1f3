// Stand-in for XXPermissions (com.hjq.permissions, not served): the headless fragment that asks Android (or the settings page) and reports back.
package com.hjq.permissions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {
    private static final int REQUEST_CODE = 1025;
    private static final int SETTINGS_CODE = 1026;
    private static final List<String> SPECIAL = java.util.Arrays.asList(
            "android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.SYSTEM_ALERT_WINDOW",
            "android.permission.REQUEST_INSTALL_PACKAGES", "android.permission.WRITE_SETTINGS");

    private List<String> asked;
    private OnPermissionCallback callback;
    private OnPermissionPageCallback pageCallback;
    private final List<String> special = new ArrayList<>();
    private boolean started;

    static void request(FragmentActivity activity, List<String> asked, OnPermissionCallback callback, OnPermissionPageCallback pageCallback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.asked = asked;
        fragment.callback = callback;
        fragment.pageCallback = pageCallback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (asked == null) {
            remove();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (started || asked == null) return;
        started = true;
        if (pageCallback != null) {
            openSettings(asked);
            return;
        }
        List<String> normal = new ArrayList<>();
        for (String p : XXPermissions.denied(requireContext(), asked)) {
            if (SPECIAL.contains(p)) special.add(p);
            else normal.add(p);
        }
        if (!normal.isEmpty()) {
            requestPermissions(normal.toArray(new String[0]), REQUEST_CODE);
        } else {
            openSettings(special);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE) return;
        if (!special.isEmpty()) {
            openSettings(special);
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == SETTINGS_CODE) finish();
    }

    private void openSettings(List<String> permissions) {
        if (permissions.isEmpty()) {
            finish();
            return;
        }
        try {
            startActivityForResult(XXPermissions.settingsIntent(requireContext(), permissions), SETTINGS_CODE);
        } catch (ActivityNotFoundException e) {
            finish();
        }
    }

    private void finish() {
        if (getContext() == null) return;
        List<String> denied = XXPermissions.denied(requireContext(), asked);
        if (pageCallback != null) {
            if (denied.isEmpty()) pageCallback.onGranted();
            else pageCallback.onDenied();
        } else if (callback != null) {
            List<String> granted = new ArrayList<>(asked);
            granted.removeAll(denied);
            if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
            if (!denied.isEmpty()) {
                boolean never = false;
                for (String p : denied) {
                    if (SPECIAL.contains(p) || !shouldShowRequestPermissionRationale(p)) never = true;
                }
                callback.onDenied(denied, never);
            }
        }
        remove();
    }

    private void remove() {
        if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
