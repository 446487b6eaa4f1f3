/*
 * Holds one package's install record plus per-user flags, and converts it to and from JSON. User
 * state lives in a SparseArray keyed by user id: reads fall back to a shared default instance,
 * while writes go through getOrCreateUserState, which adds a per-user entry. The environment is
 * returned only when its dataAppDir is non-empty.
 */
package com.calvitia.sdk.server.virtualservice.pm;

import android.text.TextUtils;
import android.util.SparseArray;

import com.calvitia.sdk.model.EnvironmentInfo;
import com.calvitia.sdk.model.JSONModel;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用数据存储类，记录应用信息
 */
public class PackageSettingEx implements JSONModel {

    public static final int VERSION = 1;

    public int appId;

    public String name;

    public String primaryCpuAbiString;

    public String secondaryCpuAbiString;

    public String installerPackage;

    public long timeStamp;

    public long firstInstallTime;

    public long lastUpdateTime;

    public int versionCode;

    /**
     * Shared by every package and user that has no entry of its own; callers of getUserState must
     * not modify what it returns.
     */
    public static final PackageUserStateEx DEFAULT_USER_STATE = new PackageUserStateEx();

    /**
     * Serialized as a JSON object whose keys are the user ids in decimal, e.g. user 10 becomes
     * "10".
     */
    private SparseArray<PackageUserStateEx> userState = new SparseArray<>();

    private EnvironmentInfo environment;

    /**
     * Returns the shared default for an unknown user id, so reads never create entries.
     */
    public PackageUserStateEx getUserState(int userId) {
        PackageUserStateEx packageUserStateEx = userState.get(userId);
        if (packageUserStateEx == null) {
            return DEFAULT_USER_STATE;
        }
        return packageUserStateEx;
    }

    /**
     * 设置单个user的信息
     *
     * @param userId    用户ID
     * @param installed 是否安装
     */
    public void setUserFlags(int userId, boolean launched, boolean hidden, boolean installed) {
        // The launched argument is stored inverted, so launched=true gives notLaunched=false.
        var state = getOrCreateUserState(userId);
        state.notLaunched = !launched;
        state.hidden = hidden;
        state.installed = installed;
    }

    public void setInstalled(boolean installed, int userId) {
        getOrCreateUserState(userId).installed = installed;
    }

    public EnvironmentInfo getEnvironment() {
        // An environment with an empty or null dataAppDir is reported as none, even after
        // setEnvironment.
        if (environment == null || TextUtils.isEmpty(environment.dataAppDir)) {
            return null;
        }
        return environment;
    }

    /**
     * Creates and stores a fresh state on first access, so changes to the result persist for that
     * user.
     */
    public final PackageUserStateEx getOrCreateUserState(int userId) {
        PackageUserStateEx packageUserStateEx = userState.get(userId);
        if (packageUserStateEx == null) {
            packageUserStateEx = new PackageUserStateEx();
            userState.put(userId, packageUserStateEx);
        }
        return packageUserStateEx;
    }

    public void setEnvironment(EnvironmentInfo environment) {
        this.environment = environment;
    }

    /**
     * A user id with no entry reads its flag from the shared default state.
     */
    public boolean isInstalled(int userId) {
        PackageUserStateEx userState = getUserState(userId);
        return userState.installed;
    }

    @Override
    public void readFromJSONObject(JSONObject jsonObject) throws JSONException {
        // A null argument leaves every field unchanged.
        if (jsonObject == null) {
            return;
        }
        // Missing numeric fields read as 0, and a missing name reads as an empty string.
        this.appId = jsonObject.optInt("appId");
        this.name = jsonObject.optString("name");
        this.primaryCpuAbiString = JSONModel.getStringOrNull(jsonObject, "primaryCpuAbiString");
        this.secondaryCpuAbiString = JSONModel.getStringOrNull(jsonObject, "secondaryCpuAbiString");
        this.installerPackage = JSONModel.getStringOrNull(jsonObject, "installerPackage");
        this.timeStamp = jsonObject.optLong("timeStamp");
        this.firstInstallTime = jsonObject.optLong("firstInstallTime");
        this.lastUpdateTime = jsonObject.optLong("lastUpdateTime");
        this.versionCode = jsonObject.optInt("versionCode");
        JSONObject userStateJsonObject = jsonObject.optJSONObject("userState");
        // The map is replaced only when the JSON has a "userState" object; otherwise the current
        // entries are kept.
        if (userStateJsonObject != null) {
            this.userState = new SparseArray<>();
            for (Iterator<String> it = userStateJsonObject.keys(); it.hasNext(); ) {
                String key = it.next();
                JSONObject valueJsonObject = userStateJsonObject.optJSONObject(key);
                // Entries whose value is not an object are skipped.
                if (valueJsonObject != null) {
                    var value = new PackageUserStateEx();
                    value.readFromJSONObject(valueJsonObject);
                    // A key that is not a decimal integer throws NumberFormatException, which ends
                    // the whole read.
                    this.userState.put(Integer.parseInt(key), value);
                }
            }
        }

        JSONObject environmentObj = jsonObject.optJSONObject("environment");
        // Like userState, an absent "environment" leaves the current value in place.
        if (environmentObj != null) {
            this.environment = new EnvironmentInfo();
            this.environment.readFromJSONObject(environmentObj);
        }
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // putOpt leaves out null values, so unset strings are missing from the output and read
        // back as described above.
        jsonObject.putOpt("appId", this.appId);
        jsonObject.putOpt("name", this.name);
        jsonObject.putOpt("primaryCpuAbiString", this.primaryCpuAbiString);
        jsonObject.putOpt("secondaryCpuAbiString", this.secondaryCpuAbiString);
        jsonObject.putOpt("installerPackage", this.installerPackage);
        jsonObject.putOpt("timeStamp", this.timeStamp);
        jsonObject.putOpt("firstInstallTime", this.firstInstallTime);
        jsonObject.putOpt("lastUpdateTime", this.lastUpdateTime);
        jsonObject.putOpt("versionCode", this.versionCode);
        if (this.userState != null) {
            JSONObject userStateJsonObject = new JSONObject();
            // Walks by index in the array's key order, so users come out in ascending id order.
            for (int i = 0; i < this.userState.size(); i++) {
                var value = this.userState.valueAt(i);
                var key = String.valueOf(this.userState.keyAt(i));
                userStateJsonObject.put(key, value == null ? null : value.toJSONObject());
            }
            jsonObject.putOpt("userState", userStateJsonObject);
        }

        if (environment != null) {
            jsonObject.putOpt("environment", environment.toJSONObject());
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        // Shows only the id, name and version code, leaving out the user state and environment.
        return "PackageSettingEx{" +
                "appId=" + appId +
                ", name=" + name +
                ", versionCode=" + versionCode +
                '}';
    }
}
