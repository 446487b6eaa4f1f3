package com.easy.abroad.model

/**
 * Holds one set of app configuration values. A no-argument instance hides the app and article
 * modules and favours CDN and app priority, because those flags default to true while most other
 * switches default to false. List, map and object fields default to null rather than empty, so
 * readers must handle both null and empty. gpsDownloadUrl and uberRegistrationImage default to an
 * empty string instead, and several Boolean? fields default to a value but may still be null.
 * hideAppModule, enableTimeZoneVerification, nlpConfig and thirdPartyPopupIntervalHours are var,
 * so an instance can change after it is built. Because equals, hashCode and copy cover every
 * constructor property, changing one of these alters equality and hash. An instance should
 * therefore not be mutated while it is stored in a hashed collection.
 */
data class AppConfigCard(
    var hideAppModule: Boolean = true,

    val gpsDownloadUrl: String? = "",

    val gpsVersionCode: Long = 0,
    val cdnHighPriority: Boolean = true,
    val hideArticleModule: Boolean = true,
    val appPriority: Boolean = true,
    val articlePriority: Boolean = false,
    val robotPackageNameList: List<String>? = null,

    val appInstallBlackData: List<String>? = null,

    val appGpSearchBlackData: List<String>? = null,
    val blackAppList: List<String>? = null,

    /*Sensitive Information*/
    val sensitiveAppList: List<String>? = null,
    val sensitiveWordList: String? = null,
    val sensitiveMediaNotificationList: List<String>? = null,
    val fraudSensitiveWords: String? = null,

    val rechargeObj: ServiceCard? = null,
    val installOriginGpAppList: List<String>? = null,

    /*Is Tjt supported*/
    val supportTjt: Boolean = false,

    val speechDependencyFixPkgList: List<String>? = null,
    val ttsDependency: List<String>? = null,

    val appUriInterceptorList: Map<String, List<String>>? = null,
    val uriInterceptorList: List<String>? = null,
    val website2chromeList: List<String>? = null,
    val domesticSimGuide: List<DomesticSimGuide>? = null,
    val appPopPrompts: List<DomesticSimGuide>? = null,
    val whatsappPrompt: AppConfigWhatsappPrompt? = null,

    /*Do you need log collection*/
    val enableLogCollection: Boolean = false,


    val informationCarouselRule: String? = null,
    val appCarouselRule: String? = null,
    val faqUrl: String? = null,

    /*Is it shielded en masse other Wechat feature*/
    val otherWxSwitch: Boolean? = false,

    /*Whether to use local caching*/
    val useCacheInformation: Boolean = false,

    /*Is ANR Open*/
    val anrSwitch: Boolean = false,

    /*Is Native Crash Open*/
    val nativeCrashSwitch: Boolean = false,
    val useCrashReportSdk: Boolean? = false,
    /* one-click login (number auth) SDK secret, read through MainViewModel.cache.getAuthSdkInfo() */
    val authSdkInfo: String? = null,

    val uberQuestionSwitch: Boolean = false,
    val downloadTheForcedLoginSwitch: Boolean = false,

    /*Registration page verification code hint Switch*/
    val registrationpageverificationcodecopyswitch: Boolean = true,


    val forceLoginGrayscale: Boolean = false,
    val uberRegistrationImage: String? = "",

    /*tiktok Whether to hide the options for the SIM unloading scenario*/
    val tiktokSceneSwitch: String? = null,

    /*netflix Whether to hide the options for the SIM unloading scenario*/
    val netflixSceneSwitch: String? = null,

    /*ins Whether to hide the options for the SIM unloading scenario*/
    val insSceneSwitch: String? = null,

    /*tg Whether to hide the options for the SIM unloading scenario*/
    val tgSceneSwitch: String? = null,

    /*wa Whether to hide the options for the SIM unloading scenario*/
    val waSceneSwitch: String? = null,

    val firstDownloadGuide: String? = null,
    val tiktokSimSwitch: Boolean = false,
    val loginKey: String? = null,

    val upgradePkgCoverBlackList: List<String>? = null,
    val clearNotifyFlag: String? = null,
    val detailPageABTestKey: Boolean? = true,
    val gpDownloadNoLoginABTestKey: Boolean? = true,
    val ipIsDomesticFlag: Boolean? = true,
    val isUseHuaweiLocationServer: Boolean? = true,
    val jumpGPWhiteList: List<String>? = null,
    val jumpGPRegexList: List<String>? = null,
    val relationDownloadMap: List<RelationApplications>? = null,
    val interceptAppLicensingServerBlackList: List<String>? = null,

    val nuSigstackPackages: Set<String>? = null,
    val cantOpenList: List<CantOpenApp>? = null,

    /* check page sn whitelist */
    val snCheckList: SnCheckList? = null,
    val networkCheckIgnoreList: List<String>? = null, // List of packages ignored by the network authorization check

    val carSystemUser: Boolean? = false,

    val whatsappOtpFailurePopupConfig: WhatsappOtpFailurePopupConfig? = null,
    val antiFraudAlertConfig: AntiFraudAlertConfig? = null,
    val recoverWhitelist: AppRestoreWhiteListBean? = null,
    val enabledPkgs: AppEnabledPkgListBean? = null,
    val appRecoveryErrorBlackPkgs: List<String>? = null,
    val whatsAppFindBakSwitch: Boolean? = false,
    val cloudPhoneAppWhite: List<String>? = null,
    val supportUserGpAccount: Boolean? = null,
    val webWhiteList: List<String>? = null,
    val newsWhiteList: List<String>? = null,
    var enableTimeZoneVerification: Boolean? = true,
    var nlpConfig: NlpConfig? = null,
    //third-party push popup cooldown period, unit: hour
    var thirdPartyPopupIntervalHours: Long? = 0L,

    //shield list to not create desktop shortcuts
    val addToDesktopShortcutBlacklist: List<String>? = null,
)
