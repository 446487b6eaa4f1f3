/*
 * Builds crash-report server endpoints by appending fixed paths to one base URL, which is chosen
 * afresh on every call so that a later override or debug switch applies to URLs built afterwards.
 */
package com.galtator.crashreport.http;

import com.galtator.crashreport.CrashReportManager;

public class ApiUrls {
    public static final String debugBaseUrl = "http://192.168.22.220:8087";
    public static final String releaseBaseUrl = "https://crashreport-api.example";

    public static String getAppLaunchUrl(){
        return getBaseUrl() + "/prod-api/escalation/information/appLunch";
    }

    public static String getBaseUrl(){
        String overrideUrl = CrashReportManager.LogConfig.getBaseUrlOverride();
        // A configured override wins only if it is non-blank and starts with an http or https
        // scheme; otherwise the debug flag picks between the two built-in hosts.
        if (isValidUrl(overrideUrl)) {
            return overrideUrl;
        }
        return CrashReportManager.enableDebug ? debugBaseUrl : releaseBaseUrl;
    }

    public static boolean isValidUrl(String url) {
        return url != null && !url.trim().isEmpty() && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static String getAddUrl(){
        return getBaseUrl() + "/prod-api/escalation/information/add";
    }

    public static String getUploadLogcatUrl(){
        return getBaseUrl() + "/prod-api/escalation/information/uploadLogcat";
    }
}
