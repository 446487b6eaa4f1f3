/*
 * Supplies the names under which the app stores its local settings and caches, along with one
 * shared multi-process MMKV store. Fixed keys are constants used as they are. Per-item keys come
 * from builder functions that join a prefix to an id, package name, version or token. Several
 * prefixes are private, so those keys can only be formed through their builders, which keeps each
 * format in one place. appListCacheKey joins with no separator and reads the selected region from
 * AppPrefs on every call when no argument is passed: region 3 gives "app_list_cache_prefixv_513",
 * and a null region gives a key ending in "null".
 */
package com.easy.abroad.conf

import com.easy.abroad.utils.AppPrefs
import com.tencent.mmkv.MMKV

/**
 * 本地存储使用的key，以及动态key的生成方法
 */
interface ConfigKeys {

    companion object {
        /**
         * Stored data is found only by these exact, case-sensitive strings, so changing any value
         * here leaves data saved under the old name unreadable.
         */
        const val shouldAutoDownload2LightHouse = "should_auto_download_2_light_house"

        const val deviceOaid = "device_oaid"

        const val sdkFileMove = "sdk_file_move"

        const val loginException = "login_exception"

        const val virtualDeviceInfo = "virtual_deviceinfo"

        const val deviceUniqueId = "device_unique_id"

        const val commonProblemUrl = "common_problem_url"

        const val questionNaireUrl = "question_naire_url"

        const val wechatCustomerServiceUrl = "wechat_customer_service_url"

        /**
         * 启动次数
         */
        const val appUseCount = "app_use_count"

        /**
         * 用户活跃度统计
         */
        const val userActiveStatistics = "user_active_statistics"

        /**
         * 首次使用时间
         */
        const val userFirstUseTime = "user_first_use_time"

        /**
         * 提示用户跳过评分
         */
        const val isSkipScore = "is_skip_score"

        /**
         * Unlike most keys here, this value is upper case. Lookups must match it exactly.
         */
        const val scoreSwitch = "SCORE_SWITCH"

        /**
         * 应用推荐，缓存对象
         */
        const val appRecommendCache = "app_recommend_cache"

        /**
         * 发现Tab，是否需要显示未读
         */
        const val discoverUnread = "discover_unread"

        /**
         * 反馈状态变更，是否需要显示未读
         */
        const val feedbackUnread = "feedback_unread"

        /**
         * 上次进入反馈页面后，接收到的最新的反馈状态变更消息
         */
        const val isFeedbacked = "isfeedbacked"

        /**
         * 首页Banner展示状态
         */
        const val bannerIsVisible = "banner_isvisible"

        /**
         * 缓存GP账号
         */
        const val gpAccountCache = "gp_account_cache"

        /**
         * 用户是否选择需要显示不支持的应用
         */
        const val showUninstallApp = "show_uninstall_app"

        /**
         * 应用推荐开关总开关
         */
        const val switchAppRecommend = "switch_app_recommend"

        /**
         * 首页应用市场wifi提升
         */
        const val switchAppWifiUpgrade = "switch_app_wifi_upgrade"
        /**
         * 提示用户切换到18350地区的提示语
         */
        const val selectRegionTips18350 = "select_region_tips18350"

        /**
         * 提示用户从GP下载的提示语
         */
        const val gpTips = "gp_tips"

        /**
         * 支持国家列表(包含自定义数据,)
         */
        const val regionList = "region_list"

        /**
         * 定位和网络数据
         */
        const val locationAndNetwork = "Location_and_network"

        /**
         * 用户选定的国家,格式:Integer
         */
        const val mark = "mark"

        /**
         * 危险应用列表
         */
        const val dangerList = "danger_list"

        /**
         * 导流用户是否选择不再显示
         */
        const val isNeverShowAgain = "IS_NEVER_SHOW_AGAIN"

        /**
         * 国外google产品名单JSON格式
         */
        const val originGoogleList = "origin_google_list"

        /**
         * 国家列表(不包含自定义数据)
         */
        const val countryListCache = "country_list_cache"

        /**
         * 需要跳转浏览器列表
         */
        const val webToChromeList = "web_to_chrome_list"

        const val appConfigCache = "app_config_cache"

        /**
         * 拦截推广包名、映射后的同名包名
         */
        const val interceptPackageMap = "intercept_package_map"
        /**
         * 需要更新的信息
         */
        const val appUpdateInfo = "app_update_info"

        /**
         * 18350用户添加指定的应用
         */
        const val extraComponents18350 = "extra_components_18350"

        const val v51 = "v_51"

        /**
         * JumpGooglePlayActivity白名单
         */
        const val jumpGpWhiteList = "jump_gp_white_list"

        /**
         * 首页Banner缓存信息
         */
        const val homeBannerListCacheV51 = "home_banner_list_cachev_51"

        /**
         * JumpGooglePlayActivity正则列表缓存
         */
        const val jumpGpRegexList = "jump_gp_regex_list"

        /**
         * Tab页Banner缓存
         */
        const val homeNewstabListCacheV51 = "home_newstab_list_cachev_51"

        /**
         * APPD浮标是否显示，true显示，false不显示
         */
        const val appIsShow = "APP_ISSHOW"

        /**
         * 首页信息流缓存
         */
        const val homeNewsListCacheV51 = "home_news_list_cachev_51"

        /**
         * 切换地区时，显示的引导页
         */
        const val regionSwitchingGuide = "region_switching_guide"

        const val msgCodeTime = "msg_code_time"

        /**
         * 应用市场推广广告接口
         */
        const val appGalleryReferrerKey = "app_gallery_referrer_key"

        /**
         * This is public as a plain key, and it is also the base that appOnStartKey extends.
         */
        const val appOnStart = "app_on_start"

        /**
         * 本地缓存区域
         */
        const val localSpCache = "local_sp_cache"

        /**
         * 华为推送需要用到的token
         */
        const val hwPushToken = "hw_push_token"

        const val localAbcdsongCache = "local_abcdsong_cache"

        /**
         * Push SDK上传的设备信息
         */
        const val pushDeviceInfo = "push_device_info"

        /**
         * 唯一设备码保证多进程中不重复
         */
        const val idMultiProcess = "id_multi_process"

        /**
         * Unlike its neighbours, this is a literal value rather than the name of a stored entry.
         */
        const val countryCodePrefix = "+86"

        /**
         * 删除GoogleplayIntegrity保存的缓存的时间
         */
        const val removeGoogleplayIntegrityCachesTime = "remove_googleplay_integrity_caches_time"

        /**
         * 读取外部应用保存的安装包索引
         */
        const val installedAppSequence = "installed_app_sequence"

        /**
         * 当前用户的国籍
         */
        const val curUserCountryCode = "cur_user_country_code"

        /**
         * 标识是否正在展示FAQ
         */
        const val isShowingFaqInApp = "is_showing_faq_in_app"

        const val differInstallTime = "differ_install_time"

        /**
         * 忽略更新提示某个版本
         */
        const val ignoreUpdateVersionPrefix = "ignore_update_version_prefix"

        /**
         * 用户是否同意开机协议
         */
        const val agreeStartProtocol = "agree_start_protocol"

        /**
         * 登录页面后退出app是否显示toast提示
         */
        const val showToastIsLessAndroid9 = "showToastIsLessAndroid9"

        /**
         * 缓存GP对应app安装过的包名
         */
        const val gpAppListCache = "gp_app_list_cache"

        /**
         * 通知流程，保活服务开关是否打开
         */
        const val enableKeepAliveService = "enable_keep_alive_service"

        /**
         * 首次打开应用登录页面
         */
        const val isFirstStartedLoginActivity = "is_first_started_login_activity"

        /**
         * 首次打开应用推荐页面
         */
        const val isStartedAppRecommendedActivity = "is_started_app_recommended_activity"

        /**
         * 域名忽略清理配置前缀
         */
        private const val appIgnoreCleanSettingsPrefix = "app_ignore_clean_settings_prefix"

        /**
         * 域名忽略通知配置前缀
         */
        private const val appIgnoreNotifySettingsPrefix = "app_ignore_notify_settings_prefix"

        /**
         * 已弹出通知的前缀
         */
        private const val showedAppOpenNotifyDialogPrefix = "showed_app_open_notify_dialog_prefix"

        /**
         * This has no comment of its own and is private, so it is reachable only through
         * deniedPermissionKey.
         */
        private const val deniedPermissionPrefix = "denied_permission_prefix"

        /**
         * 服务列表缓存前缀
         */
        private const val serviceListCacheV51 = "service_list_cachev_51"

        /**
         * App列表缓存，格式为app_list_cache_prefixv_51+regionId
         */
        private const val appListCachePrefixV51 = "app_list_cache_prefixv_51"

        /**
         * 登录，本地hot app 缓存
         */
        private const val localHotAppListCachePrefix = "LOCAL_HOT_app_list_cache_prefix"

        /**
         * 用户签名时缓存的tokenExpla
         */
        val tokenExplaKey = "sp_key_token_expla"

        /**
         * 强制更新标记
         */
        val forceUpdateFlagKey = "_app_has_force_update"

        /**
         * Declared as val rather than const val, this and the next key are not compile-time
         * constants. Java reads them through Companion getters, and they cannot appear in
         * annotation arguments.
         */
        val cpJumpGpKey = "sp_key_cp_jump_gp"

        val jumpGpWhitelistKey = "sp_name_jump_gp_whitelist"

        /**
         * The store with ID "AppProcess" is opened on the first getMmkv call, not at class load.
         * The default lazy is synchronized, so all threads share one instance, and
         * MULTI_PROCESS_MODE lets the app's processes share the same data. As MMKV requires,
         * MMKV.initialize must run before the first call.
         */
        private val mmkvLazy: Lazy<MMKV> = lazy { MMKV.mmkvWithID("AppProcess", MMKV.MULTI_PROCESS_MODE) }

        fun getMmkv(): MMKV {
            return mmkvLazy.value
        }

        /**
         * 服务列表缓存，格式为service_list_cachev_51_sid
         */
        @JvmStatic
        fun serviceListCacheKey(siD: Int) = "${serviceListCacheV51}_$siD"

        /**
         * Tab页Banner缓存，格式为home_newstab_list_cachev_51_sid
         */
        @JvmStatic
        fun homeNewstabListCacheKey(sid: Int) = "${homeNewstabListCacheV51}_$sid"

        /**
         * Joins the public base with an underscore; for example, name "home" gives
         * "app_on_start_home".
         */
        @JvmStatic
        fun appOnStartKey(name: String): String {
            return appOnStart + "_" + name
        }

        /**
         * App列表缓存，格式为app_list_cache_prefixv_51+regionId
         */
        @JvmStatic
        fun appListCacheKey(regionId: Int? = AppPrefs.getSelectedRegionId()) =
            "$appListCachePrefixV51$regionId"

        /**
         * 首页Banner缓存信息
         */
        @JvmStatic
        fun homeBannerListCacheKey(sid: Int) = "${homeBannerListCacheV51}_$sid"

        /**
         * The result depends on argument order: ("A","B") gives "denied_permission_prefix_A_B",
         * while ("B","A") gives a different key. With no arguments, the bare prefix is returned.
         */
        @JvmStatic
        fun deniedPermissionKey(vararg permission: String): String {
            var key = deniedPermissionPrefix
            // Each permission is appended after an underscore, building the string one step at a
            // time.
            permission.forEach {
                key = "${key}_$it"
            }
            return key
        }

        /**
         * 域名忽略清理配置key
         * @param pkgName
         * @return
         */
        fun appIgnoreCleanSettingsKey(pkgName: String): String {
            // For example, "com.x" gives "app_ignore_clean_settings_prefix_com.x". The notify
            // settings use a different prefix, so the two entries for one package never collide.
            return appIgnoreCleanSettingsPrefix + "_" + pkgName
        }

        /**
         * 域名忽略通知配置key
         * @param pkgName
         * @return
         */
        fun appIgnoreNotifySettingsKey(pkgName: String): String {
            // Uses the same prefix + "_" + package format as appIgnoreCleanSettingsKey, with its
            // own private prefix.
            return appIgnoreNotifySettingsPrefix + "_" + pkgName
        }

        /**
         * The prefix is an inline literal with no separator: "com.a" gives "DomesticSimcom.a". Any
         * caller that builds this key by hand must match it exactly.
         */
        fun domesticSimKey(packageName: String): String {
            return "DomesticSim" + packageName
        }

        /**
         * Version 120 gives "ignore_update_version_prefix_120". The prefix constant is public, so
         * keys built elsewhere must keep this "_" + version form to match.
         */
        fun ignoreUpdateVersionPrefixKey(version: Long) =
            ignoreUpdateVersionPrefix + "_$version"

        /**
         * Reuses the public isFeedbacked key as a prefix: token "abc" gives "isfeedbacked_abc".
         * That is a separate entry from the one stored under plain "isfeedbacked".
         */
        fun feedbackedKey(token: String) = "${isFeedbacked}_$token"

        /**
         * 推广App，历史产生的缓存，格式为LOCAL_HOT_app_list_cache_prefix_sid
         */
        fun localHotAppListCacheKey(sid: Int) = "${localHotAppListCachePrefix}_$sid"

        /**
         * Follows the prefix + "_" + package format; its private prefix keeps these entries apart
         * from the ignore-settings keys for the same package.
         */
        fun showedAppOpenNotifyDialogKey(pkgName: String) =
            showedAppOpenNotifyDialogPrefix + "_" + pkgName

        /**
         * Returns exactly the public feedbackUnread constant, with no per-token or per-user part,
         * so every caller shares one entry.
         */
        fun getFeedbackUnreadKey() = feedbackUnread
    }
}
