package com.calvitia.sdk.compat;

import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.context.systemservice.PackageServiceProxy;
import com.calvitia.sdk.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionCompat {
    public static final int DENIAL_LIMIT = 2;
    public static Set<String> dangerousPermissions = new HashSet<String>() {
        {
            this.add("android.permission.READ_CONTACTS");
            this.add("android.permission.WRITE_CONTACTS");
            this.add("android.permission.GET_ACCOUNTS");
            this.add("android.permission.SEND_SMS");
            this.add("android.permission.RECEIVE_SMS");
            this.add("android.permission.READ_SMS");
            this.add("android.permission.RECEIVE_WAP_PUSH");
            this.add("android.permission.RECEIVE_MMS");
            this.add("android.permission.READ_PHONE_STATE");
            this.add("android.permission.CALL_PHONE");
            if (Build.VERSION.SDK_INT >= 16) {
                this.add("android.permission.READ_CALL_LOG");
                this.add("android.permission.WRITE_CALL_LOG");
            }

            this.add("com.android.voicemail.permission.ADD_VOICEMAIL");
            this.add("android.permission.USE_SIP");
            this.add("android.permission.PROCESS_OUTGOING_CALLS");
            this.add("android.permission.RECORD_AUDIO");
            this.add("android.permission.ACCESS_FINE_LOCATION");
            this.add("android.permission.ACCESS_COARSE_LOCATION");
            this.add("android.permission.CAMERA");
            this.add("android.permission.READ_CALENDAR");
            this.add("android.permission.WRITE_CALENDAR");
            this.add("android.permission.WRITE_EXTERNAL_STORAGE");
            if (Build.VERSION.SDK_INT >= 16) {
                this.add("android.permission.READ_EXTERNAL_STORAGE");
            }

            if (Build.VERSION.SDK_INT >= 20) {
                this.add("android.permission.BODY_SENSORS");
            }

        }
    };
    public static Map<String, Integer> deniedCounts = new HashMap();

    public static boolean isPreMarshmallowTarget(ApplicationInfo applicationInfo) {
        if (Build.VERSION.SDK_INT >= 23) {
            return AppContext.getTargetSdkVersion() < 23 ? false : applicationInfo.targetSdkVersion < 23;
        } else {
            return false;
        }
    }

    public static boolean allPermissionsGranted(String[] permissionArray) {
        if (permissionArray == null) {
            return true;
        } else {
            String[] permissions = permissionArray;
            int count = permissionArray.length;

            for(int index = 0; index < count; ++index) {
                String permission = permissions[index];
                int result = PackageServiceProxy.get().checkPermission(permission, AppContext.getPackageName());
                if (result != 0) {
                    return false;
                }
            }

            return true;
        }
    }

    public static boolean allResultsGranted(int[] resultArray) {
        int[] results = resultArray;
        int count = resultArray.length;

        int index;
        for(index = 0; index < count; ++index) {
            int result = results[index];
            if (-1 == result) {
                return false;
            }
        }

        return true;
    }

    public static boolean shouldRequestPermission(String[] permissionArray) {
        try {
            if (permissionArray == null || permissionArray.length == 0) {
                return false;
            }

            int i = 0;

            for(int count = permissionArray.length; i < count; ++i) {
                Integer denialCount = deniedCounts.get(permissionArray[i]);
                if (denialCount == null || denialCount < 2) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        return false;
    }

    public static void recordPermissionResults(String[] permissionArray, int[] resultArray) {
        try {
            if (permissionArray != null && resultArray != null && permissionArray.length == resultArray.length) {
                for(int i = 0; i < resultArray.length; ++i) {
                    String permission = permissionArray[i];
                    int result = resultArray[i];
                    if (-1 == result) {
                        Integer count = deniedCounts.get(permission);
                        // the first denial is stored as 0
                        deniedCounts.put(permission, count == null ? 0 : count + 1);
                    } else {
                        deniedCounts.remove(permission);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

    }

    public static String[] filterDangerousPermissions(List<String> permissions) {
        if (permissions == null) {
            return null;
        } else {
            List<String> dangerousList = new ArrayList();
            Iterator<String> iterator = permissions.iterator();

            while(iterator.hasNext()) {
                String permission = iterator.next();
                if (dangerousPermissions.contains(permission)) {
                    dangerousList.add(permission);
                }
            }

            return dangerousList.toArray(new String[0]);
        }
    }
}
