package com.calvitia.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where an installed guest package lives: its data/app directory.
 */
public class EnvironmentInfo implements JSONModel {
    public String dataAppDir;

    @Override
    public void readFromJSONObject(JSONObject json) throws JSONException {
        this.dataAppDir = JSONModel.getStringOrNull(json, "dataAppDir");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.putOpt("dataAppDir", dataAppDir);
        return json;
    }
}
