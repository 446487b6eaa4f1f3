/*
 * Maps Android permission name strings to a pair of Chinese texts: a short heading and a sentence
 * on what the permission is used for. The map is a static field of the nested singleton
 * Rationales. The interface exposes that singleton as a constant, so a caller reads
 * `PermissionRationales.rationales.getRationales().get(permissionName)`. The map is built once,
 * when Rationales is first initialized. It is read without any call-order requirement after that.
 * An unlisted permission name yields null from `get`, so callers must handle that case themselves.
 */
package com.easy.abroad.ktx;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import org.jetbrains.annotations.NotNull;

/**
 * Exists only to carry the `rationales` constant; it declares no abstract methods, so an
 * implementing class has nothing to implement.
 */
public interface PermissionRationales {
    /**
     * Interface fields are implicitly public static final, so this reference is fixed. Reading it
     * first initializes Rationales, which builds the map.
     */
    @NotNull
    Rationales rationales = Rationales.INSTANCE;

    /**
     * Holder for the permission map; it has a private constructor and a single static instance.
     */
    final class Rationales {
        /**
         * Declared before the map, but its constructor never touches the map, so textual
         * static-initialization order causes no null read.
         */
        public static final Rationales INSTANCE = new Rationales();
        /**
         * Keys are full permission strings, including the prefix; the two keys under `com.android`
         * differ from the `android.permission` ones, and lookups are exact and case-sensitive. No
         * key appears twice in this list; with Kotlin's `mapOf`, a repeated key would keep only
         * the later pair. Several keys share text. The three location keys have an identical
         * heading and description, and the two external-storage keys share a description.
         * Picture-in-picture and overlay windows also share a description, so editing one entry
         * does not change its twin.
         */
        @NotNull
        public static final Map<String, Pair<String, String>> permissionRationales = MapsKt.mapOf(
                TuplesKt.to("android.permission.READ_MEDIA_VISUAL_USER_SELECTED", new Pair<>("照片和视频部分访问权限说明", "用于应用只对部分照片和视频的访问权限")),
                TuplesKt.to("android.permission.POST_NOTIFICATIONS", new Pair<>("发送通知权限说明", "允许应用发送通知提醒")),
                TuplesKt.to("android.permission.NEARBY_WIFI_DEVICES", new Pair<>("对附件WIFI 设备访问权限说明", "允许应用程序访问附近 Wi-Fi 设备")),
                TuplesKt.to("android.permission.BODY_SENSORS_BACKGROUND", new Pair<>("后台传感器权限说明", "允许应用被授权访问传感器")),
                TuplesKt.to("android.permission.ACTIVITY_RECOGNITION", new Pair<>("获取活动步数说明", "允许应用获取用户的活动步数")),
                TuplesKt.to("android.permission.CAMERA", new Pair<>("相机权限说明", "用于拍照/录像视频或扫描二维码等信息")),
                TuplesKt.to("android.permission.RECORD_AUDIO", new Pair<>("麦克风权限说明", "用于录制视频声音或语音交互")),
                TuplesKt.to("android.permission.READ_MEDIA_IMAGES", new Pair<>("读取图片权限说明", "允许应用访问设备上的图片")),
                TuplesKt.to("android.permission.READ_MEDIA_VIDEO", new Pair<>("读取视频权限说明", "允许应用访问设备上的视频")),
                TuplesKt.to("android.permission.READ_MEDIA_AUDIO", new Pair<>("读取音频权限说明", "允许应用访问设备上的音频")),
                TuplesKt.to("android.permission.BLUETOOTH_SCAN", new Pair<>("蓝牙扫描权限说明", "允许应用扫描蓝牙设备")),
                TuplesKt.to("android.permission.BLUETOOTH_CONNECT", new Pair<>("蓝牙连接权限说明", "允许应用链接到已配对的蓝牙设备")),
                TuplesKt.to("android.permission.BLUETOOTH_ADVERTISE", new Pair<>("蓝牙广播权限说明", "允许应用通过蓝牙设备广播")),
                TuplesKt.to("android.permission.READ_PHONE_NUMBERS", new Pair<>("读取手机号码说明", "用于应用在必要场景获取手机号码")),
                TuplesKt.to("android.permission.READ_PHONE_STATE", new Pair<>("读取手机设备状态使用说明", "获取设备识别码用于保障用户的账号及交易安全")),
                TuplesKt.to("android.permission.CALL_PHONE", new Pair<>("拨打电话使用说明", "用于用户通过应用拨打电话")),
                TuplesKt.to("android.permission.ANSWER_PHONE_CALLS", new Pair<>("接听电话说明", "用于应用用户授权后可接听电话")),
                TuplesKt.to("com.android.voicemail.permission.ADD_VOICEMAIL", new Pair<>("添加语音邮件说明", "用于应用支持添加语音邮件")),
                TuplesKt.to("android.permission.USE_SIP", new Pair<>("使用SIP视频说明", "用于应用使用SIP视频")),
                TuplesKt.to("android.permission.ACCEPT_HANDOVER", new Pair<>("其他应用中启动的呼叫说明", "用于呼叫应用继续在另一个应用中启动的呼叫")),
                TuplesKt.to("android.permission.READ_EXTERNAL_STORAGE", new Pair<>("读取外部存储说明", "用于应用使用应用和服务设置")),
                TuplesKt.to("android.permission.WRITE_EXTERNAL_STORAGE", new Pair<>("写入外部存储说明", "用于应用使用应用和服务设置")),
                TuplesKt.to("android.permission.ACCESS_MEDIA_LOCATION", new Pair<>("读取照片中的地理位置说明", "用于应用可以读取照片的地理位置")),
                TuplesKt.to("android.permission.ACCESS_BACKGROUND_LOCATION", new Pair<>("获取位置信息说明", "用于应用在特定场景来获取用户位置")),
                TuplesKt.to("android.permission.ACCESS_FINE_LOCATION", new Pair<>("获取位置信息说明", "用于应用在特定场景来获取用户位置")),
                TuplesKt.to("android.permission.ACCESS_COARSE_LOCATION", new Pair<>("获取位置信息说明", "用于应用在特定场景来获取用户位置")),
                TuplesKt.to("android.permission.READ_CONTACTS", new Pair<>("读取联系人说明", "用于应用在特定场景来读取联系人")),
                TuplesKt.to("android.permission.WRITE_CONTACTS", new Pair<>("修改联系人说明", "用于应用在特定场景来修改联系人")),
                TuplesKt.to("android.permission.GET_ACCOUNTS", new Pair<>("访问账户列表说明", "用于应用在特定场景可访问账户列表")),
                TuplesKt.to("android.permission.READ_CALENDAR", new Pair<>("读取日历使用说明", "用于向用户提供预定日程记录和提醒服务")),
                TuplesKt.to("android.permission.WRITE_CALENDAR", new Pair<>("修改日历使用说明", "用于向用户提供预定日程记录和提醒服务")),
                TuplesKt.to("android.permission.READ_CALL_LOG", new Pair<>("读取通话记录说明", "用于应用在特定场景来读取通话记录")),
                TuplesKt.to("android.permission.WRITE_CALL_LOG", new Pair<>("修改通话记录说明", "用于应用在特定场景来修改通话记录")),
                TuplesKt.to("android.permission.PROCESS_OUTGOING_CALLS", new Pair<>("处理拨出电话说明", "用于应用可处理拨出电话")),
                TuplesKt.to("android.permission.BODY_SENSORS", new Pair<>("使用传感器说明", "允许应用访问您用于测量身体状况的传感器中的数据")),
                TuplesKt.to("android.permission.SEND_SMS", new Pair<>("发送短信说明", "允许应用可发送短信")),
                TuplesKt.to("android.permission.RECEIVE_SMS", new Pair<>("接收短信说明", "允许应用可接收短信")),
                TuplesKt.to("android.permission.READ_SMS", new Pair<>("读取短信说明", "允许应用可读取短信")),
                TuplesKt.to("android.permission.RECEIVE_WAP_PUSH", new Pair<>("接收 WAP 推送消息说明", "允许应用接受和处理WAP消息")),
                TuplesKt.to("android.permission.RECEIVE_MMS", new Pair<>("接收彩信说明", "允许应用接收和处理彩信")),
                TuplesKt.to("com.android.permission.GET_INSTALLED_APPS", new Pair<>("读取应用列表权限使用说明", "帮助您访问已安装的应用程序")),
                TuplesKt.to("android.permission.SCHEDULE_EXACT_ALARM", new Pair<>("闹钟权限使用说明", "允许应用在已安装闹钟应用中设置闹钟")),
                TuplesKt.to("android.permission.MANAGE_EXTERNAL_STORAGE", new Pair<>("文件权限使用说明", "帮助您实现图片、文件等的读取和存储")),
                TuplesKt.to("android.permission.REQUEST_INSTALL_PACKAGES", new Pair<>("安装应用权限使用说明", "帮助您安装并访问应用")),
                TuplesKt.to("android.permission.PICTURE_IN_PICTURE", new Pair<>("画中画权限使用说明", "将用于视频或直播在页面中显示")),
                TuplesKt.to("android.permission.SYSTEM_ALERT_WINDOW", new Pair<>("悬浮窗权限使用说明", "将用于视频或直播在页面中显示")),
                TuplesKt.to("android.permission.WRITE_SETTINGS", new Pair<>("系统设置权限使用说明", "将用于访问限制和应用程序设置")),
                TuplesKt.to("android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", new Pair<>("请求忽略电池优化选项权限说明", "帮助您控制设备电池续航时间")),
                TuplesKt.to("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE", new Pair<>("通知栏监听权限使用说明", "将帮助您查看应用通知栏显示的内容")),
                TuplesKt.to("android.permission.BIND_VPN_SERVICE", new Pair<>("VPN 权限说明", "用于创建虚拟专用网络，以便可以通过专有路线访问网络")),
                TuplesKt.to("android.permission.NOTIFICATION_SERVICE", new Pair<>("通知栏权限说明", "允许应用通过通知栏访问"))
        );

        /**
         * Private, so no code outside this class can create a second Rationales; the shown code
         * creates only INSTANCE.
         */
        private Rationales() {
        }

        /**
         * An instance method backed by static state, so every Rationales instance returns the same
         * map.
         */
        @NotNull
        public final Map<String, Pair<String, String>> getRationales() {
            // Returns the shared static map object itself on every call, not a freshly built map.
            return permissionRationales;
        }
    }
}
