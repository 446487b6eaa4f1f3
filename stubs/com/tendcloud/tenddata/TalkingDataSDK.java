// Stand-in for TalkingData (com.tendcloud.tenddata, not served): analytics calls that keep and send no data.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.Map;

public final class TalkingDataSDK {
    private TalkingDataSDK() {
    }

    public static void onEvent(Context context, String eventId, Map<String, Object> params) {
    }

    public static void onPageBegin(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    /** No TalkingData device id exists here. */
    public static String getDeviceId(Context context) {
        return "";
    }

    /** No OAID service exists here. */
    public static String getOAID(Context context) {
        return "";
    }
}
