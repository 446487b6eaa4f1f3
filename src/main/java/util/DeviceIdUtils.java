package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The device id sent with every analytics event: the Android id, or, where the system gives none,
 * a random id created once and kept in the app's preferences.
 */
public final class DeviceIdUtils {
    private static final String PREFS = "vmos_analysis";
    private static final String KEY_DEVICE_ID = "device_id";
    private static volatile String cached;

    private DeviceIdUtils() {
    }

    public static String getDeviceId(Context context) {
        String id = cached;
        if (id != null) {
            return id;
        }
        synchronized (DeviceIdUtils.class) {
            if (cached != null) {
                return cached;
            }
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                id = prefs.getString(KEY_DEVICE_ID, null);
                if (TextUtils.isEmpty(id)) {
                    id = UuidFormatter.format(UUID.randomUUID());
                    prefs.edit().putString(KEY_DEVICE_ID, id).apply();
                }
            }
            cached = id;
            return id;
        }
    }
}
