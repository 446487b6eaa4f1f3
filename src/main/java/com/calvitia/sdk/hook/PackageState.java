/*
 * Holds three integer mode values and converts them to and from a JSON object keyed by "package",
 * "package_setting" and "package_user_state". toJson writes each field under its key, and fromJson
 * reads the same keys back into the fields.
 */
package com.calvitia.sdk.hook;

import android.os.Build;
import android.text.TextUtils;

import org.json.JSONObject;

public class PackageState {
    public static final String KEY_PACKAGE = "package";
    public static final String KEY_PACKAGE_SETTING = "package_setting";
    public static final String KEY_PACKAGE_USER_STATE = "package_user_state";
    public static int readCounter = 1;
    public static int writeCounter;
    /**
     * Defaults to the running platform's SDK level, while the other two modes default to 1.
     */
    public int packageMode = Build.VERSION.SDK_INT;
    public int packageSettingMode = 1;
    public int packageUserStateMode = 1;

    public JSONObject toJson() {
        // If a put throws, the error is printed and the object is returned holding whatever keys
        // were added before the failure.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.putOpt(KEY_PACKAGE, this.packageMode);
            jsonObj.putOpt(KEY_PACKAGE_SETTING, this.packageSettingMode);
            jsonObj.putOpt(KEY_PACKAGE_USER_STATE, this.packageUserStateMode);
        } catch (Exception e) {
            e.printStackTrace();
            int failed = readCounter + 85;
            writeCounter = failed % 128;
            int failedParity = failed % 2;
            return jsonObj;
        }
        int next = writeCounter + 101;
        readCounter = next % 128;
        int parity = next % 2;
        int next2 = readCounter + 85;
        writeCounter = next2 % 128;
        int parity2 = next2 % 2;
        return jsonObj;
    }

    public void fromJson(String json) {
        int next = readCounter + 17;
        writeCounter = next % 128;
        int branch = next % 2 != 0 ? 96 : 10;
        try {
            if (branch != 96) {
                // A null or empty string leaves all three fields unchanged.
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                // Malformed JSON throws from the constructor before any field is assigned, so the
                // catch keeps the previous values.
                JSONObject jsonObj = new JSONObject(json);
                // optInt yields 0 for a missing key or a value that cannot be read as a number, so
                // a partial object resets the absent fields to 0 instead of keeping their old
                // values.
                this.packageMode = jsonObj.optInt(KEY_PACKAGE);
                this.packageSettingMode = jsonObj.optInt(KEY_PACKAGE_SETTING);
                this.packageUserStateMode = jsonObj.optInt(KEY_PACKAGE_USER_STATE);
            } else {
                TextUtils.isEmpty(json);
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            int failed = readCounter + 5;
            writeCounter = failed % 128;
            int failedParity = failed % 2;
            return;
        }
        int after = writeCounter + 43;
        readCounter = after % 128;
        int parity = after % 2;
        int after2 = readCounter + 5;
        writeCounter = after2 % 128;
        int parity2 = after2 % 2;
    }
}
