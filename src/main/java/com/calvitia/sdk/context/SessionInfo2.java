package com.calvitia.sdk.context;

import android.content.SharedPreferences;

import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.utils.EventIds;

import java.util.UUID;

public class SessionInfo2 {
    public static SharedPreferences sessionPrefs;
    public static String identifier;
    public static String sessionId;

    public static String getIdentifier() {
        try {
            if (identifier == null) {
                identifier = loadOrCreateIdentifier();
            }
        } catch (Exception e) {
            Logger.logMessage("getIdentifier error -> " + e.getMessage());
        }

        return identifier;
    }

    public static String loadOrCreateIdentifier() {
        String id = getSessionPrefs().getString("sdk_identifier", (String)null);
        if (id == null) {
            id = "" + EventIds.generateId();
            getSessionPrefs().edit().putString("sdk_identifier", id).apply();
        }

        return id;
    }

    public static SharedPreferences getSessionPrefs() {
        if (sessionPrefs == null) {
            sessionPrefs = AppContext.getApplicationContext().getSharedPreferences("session", 4);
        }

        return sessionPrefs;
    }

    public static String getSessionId() {
        try {
            if (sessionId == null) {
                sessionId = UUID.randomUUID().toString().replace("-", "");
            }
        } catch (Exception e) {
            Logger.logMessage("getSessionId error -> " + e.getMessage());
        }

        return sessionId;
    }
}
