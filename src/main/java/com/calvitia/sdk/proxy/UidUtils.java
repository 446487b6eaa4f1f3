/*
 * Converts between Android-style uids and user ids using blocks of 100000 uids per user, and
 * builds UserHandle objects by reflection. Like the other classes, its methods update the static
 * counters and choose branches by the parity of their sums.
 */
package com.calvitia.sdk.proxy;

import android.os.UserHandle;

import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.reflect.ReflectUtils;

public class UidUtils {
	public static final boolean ENABLED = true;
	public static final int MAIN_USER_ID = 0;
	public static final int SYSTEM_USER_ID = 0;
	public static final int USER_RANGE = 100000;
	public static int lastUid = -1;
	// branch-selection counters
	public static int opState = 1;
	public static int opCounter;

	static {
		int a = opState + 57;
		opCounter = a % 128;
	}

	public static int currentUserId() {
		int a = opState + 77;
		opCounter = a % 128;
		if (a % 2 == 0) {
			// Computes the user id from the uid reported by AppContext. On the odd-sum path the id
			// is computed and then NullPointerException is thrown.
			int userId = userIdFromUid(AppContext.getUid());
			a = opCounter + 55;
			opState = a % 128;
			return userId;
		}
		userIdFromUid(AppContext.getUid());
		throw null;
	}

	public static int userIdFromUid(int uid) {
		int a = opCounter + 97;
		opState = a % 128;
		if (a % 2 == 0) {
			throw null;
		}

		// Negative uids map to user 0; otherwise, for example, 1010123 / 100000 gives user 10.
		if (uid < 0) {
			a = opState + 101;
			opCounter = a % 128;
			return 0;
		}

		return uid / 100000;
	}

	public static int uidFromUserId(int userId) {
		int a = opCounter + 63;
		opState = a % 128;
		int result;
		if (a % 2 != 0) {
			// Both branches compute the same product. User 10 gives 1000000, and any userId above
			// 21474 overflows int.
			result = userId * 100000;
		} else {
			result = userId * 100000;
		}

		a = opState + 73;
		opCounter = a % 128;
		// The odd-sum throw happens after the result is computed and leaves the method.
		if (a % 2 != 0) {
			// always throws ArithmeticException
			int trap = 16 / 0;
		}
		return result;
	}

	public static boolean sameUid(int uid1, int uid2) {
		int a = opCounter + 83;
		opState = a % 128;
		if (a % 2 == 0) {
			throw null;
		}

		boolean result = false;
		if (uid1 == uid2) {
			result = true;
		} else {
			a = opCounter + 5;
			opState = a % 128;
		}

		return result;
	}

	public static int makeUid(int userId, int id) {
		int a = opCounter + 17;
		opState = a % 128;

		// The modulo keeps only the per-user part of id. userId 10 with id 1010123 gives 1000000 +
		// 10123 = 1010123, and a negative id gives a negative remainder.
		int result = userId * 100000 + id % 100000;
		a = opCounter + 121;
		opState = a % 128;

		return result;
	}

	public static UserHandle userHandleOf(int userId) {
		int a = opCounter + 51;
		opState = a % 128;

		UserHandle handle;
		try {
			// Calls UserHandle.of through reflection. Any Throwable is logged and null is
			// returned.
			handle = (UserHandle) ReflectUtils.callStaticMethod(UserHandle.class, "of", userId);
		} catch (Throwable throwable) {
			Logger.d(throwable);
			return null;
		}

		a = opState + 115;
		opCounter = a % 128;
		if (a % 2 == 0) {
			return handle;
		}
		throw null;
	}

	public static int uidForUser(int userId) {
		int a = opCounter + 121;
		opState = a % 128;
		int result = uidFromUserId(userId);
		a = opState + 91;
		opCounter = a % 128;
		if (a % 2 == 0) {
			return result;
		}
		throw null;
	}

	public static int isAllowed() {
		int a = opCounter + 9;
		opState = a % 128;
		// The result depends only on counter parity: with opCounter 0, 0 + 9 = 9 is odd, giving 0.
		int result = a % 2 == 0 ? 1 : 0;
		a = opState + 13;
		opCounter = a % 128;
		return result;
	}

	public static int isSupported() {
		int a = opCounter + 97;
		opState = a % 128;
		int result = a % 2 == 0 ? 1 : 0;
		a = opState + 103;
		opCounter = a % 128;
		return result;
	}

	public static int defaultUid() {
		int state = opState;
		// opState is read once, so both sums start from the same value. With opState 1, 1 + 105 =
		// 106 is even and 0 is returned.
		int a = state + 81;
		opCounter = a % 128;
		a = state + 105;
		opCounter = a % 128;
		if (a % 2 != 0) {
			// always throws ArithmeticException
			int trap = 75 / 0;
		}
		return 0;
	}
}
