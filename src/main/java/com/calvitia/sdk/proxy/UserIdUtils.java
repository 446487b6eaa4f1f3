/*
 * Uid arithmetic in which each user owns a block of PER_USER_RANGE uids, plus a reflective lookup
 * of UserHandle by user id.
 */
package com.calvitia.sdk.proxy;

import android.os.UserHandle;

import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.reflect.ReflectUtils;

public class UserIdUtils {

    public static final boolean sEnabled = true;

    public static final int USER_OWNER = 0;
    public static final int SYSTEM_UID = 0;
    public static final int PER_USER_RANGE = 100_000;


    public static int getNoOp() {
        // NOOP: This method will always return 0.
        return 0;
    }


    public static int NO_USER = -1;


    /**
     * Example: user 2 with app id 10057 gives 210057; app ids of 100000 or more wrap by modulo.
     */
    public static int buildUid(int userId, int appId) {
        return userId * PER_USER_RANGE + (appId % PER_USER_RANGE);
    }


    public static int getZeroValue() {
        return 0;
    }

    public static int getZeroValueAlt() {
        return 0;
    }

    public static int getCurrentUserId() {
        return getUserIdFromUid(AppContext.getUid());
    }

    /**
     * Negative uids map to user 0; otherwise, for example, 210057 / 100000 = 2.
     */
    public static int getUserIdFromUid(int uid) {
        if (uid < 0) {
            return 0;
        }
        return uid / PER_USER_RANGE;
    }

    public static int getAppIdFromUid(int uid) {
        // A negative uid yields a negative result, because Java's % keeps the sign of the
        // dividend.
        return uid % PER_USER_RANGE;
    }

    public static int getAppId(int uid) {
        return getAppIdFromUid(uid);
    }

    public static boolean isSameUid(int uid1, int uid2) {
        return uid1 == uid2;
    }

    public static UserHandle getUserHandle(int userId) {
        try {
            // UserHandle.of is reached through ReflectUtils; any failure is logged and gives null,
            // so callers must handle null.
            return (UserHandle) ReflectUtils.callStaticMethod(UserHandle.class, "of", userId);
        } catch (Throwable e) {
            Logger.d(e);
            return null;
        }
    }
}
