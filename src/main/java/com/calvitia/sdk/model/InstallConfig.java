package com.calvitia.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * How a package is installed into the sandbox. Sent to the server as JSON.
 */
public class InstallConfig implements JSONModel {
    public boolean ignorePackageList;
    public boolean allowDowngrade;
    public boolean mutableDataAppDir;
    public boolean disableDex2Oat;
    public boolean enableMoveFileMode;
    public boolean disableExtractNativeLibs;
    public boolean lazyDex2Oat;
    public Map<String, String> extras;

    @Override
    public void readFromJSONObject(JSONObject json) throws JSONException {
        ignorePackageList = json.optBoolean("ignorePackageList");
        allowDowngrade = json.optBoolean("allowDowngrade");
        mutableDataAppDir = json.optBoolean("mutableDataAppDir");
        disableDex2Oat = json.optBoolean("disableDex2Oat");
        enableMoveFileMode = json.optBoolean("enableMoveFileMode");
        disableExtractNativeLibs = json.optBoolean("disableExtractNativeLibs");
        lazyDex2Oat = json.optBoolean("lazyDex2Oat");
        extras = readExtras(json.optJSONObject("extras"));
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("ignorePackageList", ignorePackageList);
        json.put("allowDowngrade", allowDowngrade);
        json.put("mutableDataAppDir", mutableDataAppDir);
        json.put("disableDex2Oat", disableDex2Oat);
        json.put("enableMoveFileMode", enableMoveFileMode);
        json.put("disableExtractNativeLibs", disableExtractNativeLibs);
        json.put("lazyDex2Oat", lazyDex2Oat);
        if (extras != null) {
            json.put("extras", new JSONObject(extras));
        }
        return json;
    }

    static Map<String, String> readExtras(JSONObject json) {
        if (json == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            map.put(key, json.optString(key));
        }
        return map;
    }

    public static class Builder {
        private final InstallConfig config = new InstallConfig();

        public Builder setIgnorePackageList(boolean ignore) {
            config.ignorePackageList = ignore;
            return this;
        }

        public InstallConfig build() {
            return config;
        }
    }
}
