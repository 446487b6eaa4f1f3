/*
 * Gson-mapped configuration for process management. The string constants serve both as JSON keys
 * in the @SerializedName annotations and as names callers can use. Most settings are lists of
 * label/value pairs. The kill configuration is the only one given defaults, filled lazily on first
 * read when the server sent none.
 */
package com.easy.abroad.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 通用的配置返回
 */
public class CommonConfigResponse {

    /**
     * 进程保活，进程管理服务开启
     */
    public static final String APP_PROCESS_MANAGER_ENABLE = "app_process_manager_enable";
    /**
     * The next five constants are JSON key names; renaming one stops its field from being
     * populated.
     */
    public static final String APP_PROCESS_KILL_CONFIG = "app_process_kill_config";
    public static final String APP_KEEP_ALIVE_AND_MEMORY_LEVEL = "app_keep_alive_and_memory_level";
    public static final String APP_PACKAGE_WHITE_LIST = "app_package_white_list";

    public static final String APP_PROCESS_TIME_OFFSET = "app_process_time_offset";
    public static final String APP_PROCESS_MEMORY_OFFSET = "app_process_memory_offset";

    @SerializedName(APP_PROCESS_MANAGER_ENABLE)
    private Boolean appProcessManagerEnable = true;

    @SerializedName(APP_PROCESS_KILL_CONFIG)
    private List<DictConfig> appProcessKillConfig;

    @SerializedName(APP_KEEP_ALIVE_AND_MEMORY_LEVEL)
    private List<DictConfig> appProcessKeepAliveLevelConfig;


    @SerializedName(APP_PACKAGE_WHITE_LIST)
    private List<DictConfig> appPackageWhiteList;

    @SerializedName(APP_PROCESS_TIME_OFFSET)
    private List<DictConfig> appProcessTimeOffset;

    @SerializedName(APP_PROCESS_MEMORY_OFFSET)
    private List<DictConfig> appProcessMemoryOffset;

    public List<DictConfig> getAppPackageWhiteList() {
        return appPackageWhiteList;
    }

    public List<DictConfig> getAppProcessKeepAliveLevelConfig() {
        return appProcessKeepAliveLevelConfig;
    }

    /**
     * A null or empty list is replaced by nine defaults and stored in the field, so later calls
     * return that same list. An explicitly empty list from the server is overwritten too. Values
     * are strings; per the key comments, most are seconds. For example, the background kill delay
     * of "180" is three minutes and the main-process delay of "3600" is one hour, while the
     * low-battery entry of "20" is a level, not a time.
     */
    public List<DictConfig> getAppProcessKillConfig() {

        // 未下发配置时使用默认值
        if (appProcessKillConfig == null || appProcessKillConfig.isEmpty()) {
            // A CopyOnWriteArrayList lets the returned list be iterated while other code adds to
            // it, without a ConcurrentModificationException.
            appProcessKillConfig = new CopyOnWriteArrayList<>();
            appProcessKillConfig.add(new DictConfig(DictConfig.KEY_LOOP_INTERVAL_TIME, "10"));
            appProcessKillConfig.add(new DictConfig(DictConfig.KEY_KILL_PROCESS_INTERVAL_TIME, "30"));
            appProcessKillConfig.add(new DictConfig(DictConfig.KEY_BACKGROUND_KILL_DELAY, "180"));//3分钟
            appProcessKillConfig.add(new DictConfig(DictConfig.KEY_LOW_BATTERY_LEVEL, "20"));// 电量
            appProcessKillConfig.add(new DictConfig(DictConfig.KEY_NEW_APP_KILL_DELAY, "10"));
            appProcessKillConfig.add(new DictConfig(DictConfig.KEY_KILL_MAIN_PROCESS_DELAY, "3600"));//1小时
            appProcessKillConfig.add(new DictConfig(DictConfig.KEY_PROCESS_BACKGROUND_LONG_TIME, "1800"));
            appProcessKillConfig.add(new DictConfig(DictConfig.KEY_SCREEN_OFF_KILL_DELAY, "180"));//3分钟
            appProcessKillConfig.add(new DictConfig(DictConfig.KEY_PROCESS_BACKGROUND_TIME, "180"));//3分钟
        }
        return appProcessKillConfig;
    }

    public Boolean getAppProcessManagerEnable() {
        return appProcessManagerEnable;
    }

    public List<DictConfig> getAppProcessMemoryOffset() {
        return appProcessMemoryOffset;
    }

    public List<DictConfig> getAppProcessTimeOffset() {
        return appProcessTimeOffset;
    }

    /**
     * This returns the same boxed field as getAppProcessManagerEnable. A null set through the
     * setter reaches callers, and unboxing it would throw.
     */
    public Boolean isAppProcessManagerEnable() {
        return appProcessManagerEnable;
    }

    public void setAppPackageWhiteList(List<DictConfig> appPackageWhiteList) {
        this.appPackageWhiteList = appPackageWhiteList;
    }

    public void setAppProcessKeepAliveLevelConfig(List<DictConfig> appProcessKeepAliveLevelConfig) {
        this.appProcessKeepAliveLevelConfig = appProcessKeepAliveLevelConfig;
    }

    public void setAppProcessKillConfig(List<DictConfig> appProcessKillConfig) {
        this.appProcessKillConfig = appProcessKillConfig;
    }

    public void setAppProcessManagerEnable(Boolean appProcessManagerEnable) {
        this.appProcessManagerEnable = appProcessManagerEnable;
    }

    public void setAppProcessMemoryOffset(List<DictConfig> appProcessMemoryOffset) {
        this.appProcessMemoryOffset = appProcessMemoryOffset;
    }

    public void setAppProcessTimeOffset(List<DictConfig> appProcessTimeOffset) {
        this.appProcessTimeOffset = appProcessTimeOffset;
    }

    /**
     * A label/value pair in which dictLabel matches one of the KEY_ constants below and dictValue
     * holds the setting as text.
     */
    public static class DictConfig {
        /**
         * 配置项的名称或标签，是配置条目的描述。
         */
        private String dictLabel;

        /**
         * 配置项的值，是一个字符串类型。
         */

        private String dictValue;
        /**
         * 配置项的值，是一个Object类型，这个属性在需要不同类型值的情况下使用。
         * 例如，如果需要存储的值可能是字符串、数字或布尔值，则这个属性很有用。
         */
        private Object value;

        //循环遍历的时间，单位s
        public static final String KEY_LOOP_INTERVAL_TIME = "loop_interval_time";

        //回收进程遍历的时间间隔，单位s
        public static final String KEY_KILL_PROCESS_INTERVAL_TIME = "kill_process_interval_time";

        //进入后台kill延迟时间，单位s
        public static final String KEY_BACKGROUND_KILL_DELAY = "background_kill_delay";

        //低电量阈值
        public static final String KEY_LOW_BATTERY_LEVEL = "low_battery_level";

        //新应用kill延迟时间，单位s
        public static final String KEY_NEW_APP_KILL_DELAY = "new_app_kill_delay";

        //杀死主进程延迟时间，单位s
        public static final String KEY_KILL_MAIN_PROCESS_DELAY = "kill_main_process_delay";

        //后台运行长时间，单位s
        public static final String KEY_PROCESS_BACKGROUND_LONG_TIME = "process_background_long_time";

        //屏幕关闭，杀死延迟时间，单位s
        public static final String KEY_SCREEN_OFF_KILL_DELAY = "screen_off_kill_delay";

        //后台运行时间，单位s
        public static final String KEY_PROCESS_BACKGROUND_TIME = "process_background_time";

        public String getDictLabel() {
            return dictLabel;
        }

        public String getDictValue() {
            return dictValue;
        }

        /**
         * value stays null for entries built by the two-argument constructor, including all of the
         * kill-config defaults.
         */
        public Object getValue() {
            return value;
        }

        public void setDictLabel(String dictLabel) {
            this.dictLabel = dictLabel;
        }

        public void setDictValue(String dictValue) {
            this.dictValue = dictValue;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        /**
         * The no-argument constructor lets Gson instantiate entries from JSON.
         */
        public DictConfig() {
        }

        /**
         * dictValue is kept as text; callers must parse numbers such as "180" themselves.
         */
        public DictConfig(String dictLabel, String dictValue) {
            this.dictLabel = dictLabel;
            this.dictValue = dictValue;
        }

    }
}
