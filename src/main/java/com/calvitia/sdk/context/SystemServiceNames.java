/*
 * Collects system service names as public string constants, plus getAllServiceNames, which gathers
 * them by reflection over this class's public fields. A new public static String constant appears
 * in that list on its own, unless its value is empty or starts with USER_SERVICE_PREFIX. The
 * nested legacy names are never gathered, because getFields on the outer class does not return a
 * nested class's fields.
 */
package com.calvitia.sdk.context;

import android.text.TextUtils;

import com.calvitia.sdk.logger.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SystemServiceNames {
    /**
     * Marks the names the scan skips. This prefix itself and the four USER_SERVICE_ constants
     * below all start with it, while "user" does not and is returned.
     */
    public static final String USER_SERVICE_PREFIX = "user_service_";

    public static final String ACCESSIBILITY_SERVICE = "accessibility";
    public static final String ACCOUNT_SERVICE = "account";
    public static final String ACTIVITY_SERVICE = "activity";
    public static final String ACTIVITY_TASK_SERVICE = "activity_task";
    public static final String ALARM_SERVICE = "alarm";
    public static final String APP_INTEGRITY_SERVICE = "app_integrity";
    public static final String APPOPS_SERVICE = "appops";
    public static final String APPWIDGET_SERVICE = "appwidget";
    public static final String AUDIO_SERVICE = "audio";
    public static final String AUTH_SERVICE = "auth";
    public static final String AUTOFILL_SERVICE = "autofill";
    public static final String BACKUP_SERVICE = "backup";
    public static final String BATTERYSTATS_SERVICE = "batterystats";
    public static final String BLUETOOTH_MANAGER_SERVICE = "bluetooth_manager";
    public static final String BLUETOOTH_SERVICE = "bluetooth";
    public static final String CLIPBOARD_SERVICE = "clipboard";
    public static final String CONNECTIVITY_SERVICE = "connectivity";
    public static final String CONTENT_SERVICE = "content";
    public static final String CONTEXTHUB_SERVICE = "contexthub";
    /**
     * A second contexthub spelling; the scan lists both values as separate entries, with no
     * deduplication.
     */
    public static final String CONTEXTHUB_SERVICE_ALT = "contexthub_service";
    public static final String CROSSPROFILEAPPS_SERVICE = "crossprofileapps";
    public static final String DEVICE_IDENTIFIERS_SERVICE = "device_identifiers";
    public static final String DEVICE_POLICY_SERVICE = "device_policy";
    public static final String DEVICEIDLE_SERVICE = "deviceidle";
    public static final String DISPLAY_SERVICE = "display";
    public static final String DOMAIN_VERIFICATION_SERVICE = "domain_verification";
    public static final String DROPBOX_SERVICE = "dropbox";
    public static final String FINGERPRINT_SERVICE = "fingerprint";
    public static final String FONT_SERVICE = "font";
    public static final String GAME_SERVICE = "game";
    public static final String GRAPHICSSTATS_SERVICE = "graphicsstats";
    public static final String IMMS_SERVICE = "imms";
    public static final String INPUT_METHOD_SERVICE = "input_method";
    public static final String IPHONESUBINFO_SERVICE = "iphonesubinfo";
    public static final String ISMS_SERVICE = "isms";
    public static final String ISUB_SERVICE = "isub";
    public static final String JOBSCHEDULER_SERVICE = "jobscheduler";
    public static final String JOBSCHEDULER_V2_SERVICE = "jobscheduler_v2";
    /**
     * Most names are plain words, but some use dots or a path-like form, as here and in
     * KEYSTORE2_SERVICE; the scan keeps them as written.
     */
    public static final String KEYSTORE_SERVICE = "android.security.keystore";
    public static final String KEYSTORE2_SERVICE = "android.system.keystore2.IKeystoreService/default";
    public static final String LAUNCHERAPPS_SERVICE = "launcherapps";
    public static final String LOCALE_SERVICE = "locale";
    public static final String LOCATION_SERVICE = "location";
    public static final String LOCK_SETTINGS_SERVICE = "lock_settings";
    public static final String MEDIA_CAMERA_SERVICE = "media.camera";
    public static final String MEDIA_ROUTER_SERVICE = "media_router";
    public static final String MEDIA_SESSION_SERVICE = "media_session";
    public static final String MOUNT_SERVICE = "mount";
    public static final String NETWORK_MANAGEMENT_SERVICE = "network_management";
    public static final String NETWORK_SCORE_SERVICE = "network_score";
    public static final String NFC_SERVICE = "nfc";
    public static final String NOTIFICATION_SERVICE = "notification";
    public static final String PACKAGE_SERVICE = "package";
    public static final String PERMISSION_CHECKER_SERVICE = "permission_checker";
    public static final String PERMISSIONMGR_SERVICE = "permissionmgr";
    public static final String PERSISTENT_DATA_BLOCK_SERVICE = "persistent_data_block";
    public static final String PHONE_SERVICE = "phone";
    public static final String POWER_SERVICE = "power";
    public static final String PRINT_SERVICE = "print";
    public static final String RECOVERY_SERVICE = "recovery";
    public static final String RESTRICTIONS_SERVICE = "restrictions";
    public static final String ROLE_SERVICE = "role";
    public static final String SEARCH_SERVICE = "search";
    public static final String SETTINGS_SERVICE = "settings";
    public static final String SHORTCUT_SERVICE = "shortcut";
    public static final String SLICE_SERVICE = "slice";
    public static final String SMTOPS_SERVICE = "smtops";
    public static final String SPEECH_RECOGNITION_SERVICE = "speech_recognition";
    public static final String STATSMANAGER_SERVICE = "statsmanager";
    public static final String STORAGESTATS_SERVICE = "storagestats";
    public static final String SYSTEM_UPDATE_SERVICE = "system_update";
    public static final String SYSTEMHEALTH_SERVICE = "systemhealth";
    public static final String TELECOM_SERVICE = "telecom";
    public static final String TELEPHONY_REGISTRY_SERVICE = "telephony.registry";
    public static final String TELEPHONY_SUBSCRIPTION_SERVICE = "telephony_subscription_service";
    public static final String TETHERING_SERVICE = "tethering";
    public static final String TEXTSERVICES_SERVICE = "textservices";
    public static final String TEXTTOSPEECH_SERVICE = "texttospeech";
    public static final String TRUST_SERVICE = "trust";
    public static final String UIMODE_SERVICE = "uimode";
    public static final String URI_GRANTS_SERVICE = "uri_grants";
    public static final String USAGESTATS_SERVICE = "usagestats";
    public static final String USB_SERVICE = "usb";
    public static final String USER_SERVICE = "user";
    public static final String VIBRATOR_MANAGER_SERVICE = "vibrator_manager";
    public static final String VIBRATOR_SERVICE = "vibrator";
    public static final String WALLPAPER_SERVICE = "wallpaper";
    public static final String WEBVIEW_SERVICE = "webview";
    public static final String WIFI_SERVICE = "wifi";
    public static final String WIFISCANNER_SERVICE = "wifiscanner";
    public static final String WINDOW_SERVICE = "window";
    /**
     * The scan only reads constants and does not ask the device, so these names appear in every
     * result.
     */
    public static final String PHONE_HONOR_SERVICE = "phone_honor";
    public static final String PHONE_HUAWEI_SERVICE = "phone_huawei";
    public static final String SEMCLIPBOARD_SERVICE = "semclipboard";
    public static final String VPN_MANAGEMENT_SERVICE = "vpn_management";


    /**
     * These share the prefix, so getAllServiceNames leaves them out; code must refer to them by
     * name.
     */
    public static final String USER_SERVICE_CONFIG = "user_service_config";
    public static final String USER_SERVICE_DEVICE = "user_service_device";
    public static final String USER_SERVICE_BROADCAST = "user_service_broadcast";
    public static final String USER_SERVICE_PERMISSION = "user_service_permission";

    /**
     * Kept apart from the outer constants, so short values such as "device" never enter
     * getAllServiceNames.
     */
    @Deprecated
    public static class LegacyServiceNames {
        @Deprecated
        public static final String DEVICE = "device";
        @Deprecated
        public static final String BROADCAST = "broadcast";
        @Deprecated
        public static final String CONFIG = "config";
        @Deprecated
        public static final String PERMISSION = "permission";
        @Deprecated
        public static final String JOB = "job";
    }

    /**
     * Field order comes from Class.getFields, which guarantees no particular order, so the
     * position of a name in the list carries no meaning.
     */
    public static List<String> getAllServiceNames() {
        List<String> serviceNames = new ArrayList<>();
        try {
            // Every public String field must be static. field.get(null) on an instance field
            // throws, and the catch then ends the scan, returning only the names gathered so far.
            for (Field field : SystemServiceNames.class.getFields()) {
                Class<?> type = field.getType();
                // The type must match exactly, so fields of other types, String arrays included,
                // are ignored.
                if (String.class == type) {
                    String name = (String) field.get(null);
                    // Empty values are dropped, and so are null values, since TextUtils.isEmpty
                    // treats null as empty.
                    if (!TextUtils.isEmpty(name) && !name.startsWith(USER_SERVICE_PREFIX)) {
                        serviceNames.add(name);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return serviceNames;
    }
}
