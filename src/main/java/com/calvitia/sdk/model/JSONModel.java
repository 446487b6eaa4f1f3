package com.calvitia.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A model stored as a JSON object.
 */
public interface JSONModel {
    void readFromJSONObject(JSONObject json) throws JSONException;

    JSONObject toJSONObject() throws JSONException;

    /** The string under key, or null when the key is missing or null. */
    static String getStringOrNull(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key, null);
    }
}
