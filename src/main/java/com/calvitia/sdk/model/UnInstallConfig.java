package com.calvitia.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * How a package is removed from the sandbox: whether its static-library dependencies stay.
 * Sent to the server as JSON.
 */
public class UnInstallConfig implements JSONModel {
    public boolean keepDependencies;
    public Map<String, String> extras;

    @Override
    public void readFromJSONObject(JSONObject json) throws JSONException {
        keepDependencies = json.optBoolean("keepDependencies");
        extras = InstallConfig.readExtras(json.optJSONObject("extras"));
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("keepDependencies", keepDependencies);
        if (extras != null) {
            json.put("extras", new JSONObject(extras));
        }
        return json;
    }
}
