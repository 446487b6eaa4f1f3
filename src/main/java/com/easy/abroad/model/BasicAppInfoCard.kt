/*
 * Holds one app entry as shown in the app lists: catalogue data, download links, strong-control
 * and fraud hints, Play results, and mutable download, install and shortcut state that is updated
 * on the card in place. It serves as a multi-type list item through itemType, inherits drag state
 * from DragState, and is Serializable. Equality is hand-written and looks only at identity and
 * display state, not at the whole record.
 */
package com.easy.abroad.model

import com.quatetix.gplayapi.data.models.App
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.easy.abroad.event.AppStatus
import com.easy.abroad.view.drag.DragState
import com.tonyodev.fetch2.Request
import java.io.Serializable

/**
 * Every constructor parameter has a default, so a card can be built with no arguments. updateTime
 * is read from the clock each time a card is built, so two default cards differ in it but still
 * compare equal. copy and toString still cover all parameters, but equals and hashCode are the
 * overrides below.
 */
data class BasicAppInfoCard(
    val appInfoId: Int = 0,
    val countryId: Int = 0,
    val downloadUrl: String? = null,
    val hwDownloadUrl: String? = null,
    val summary: String? = "",
    var iconUrl: String? = "",
    val id: Int = 0,
    val introduce: String? = null,
    var name: String? = "",
    val packageName: String = "",
    val minSupportedAppVersion: Long = 0,
    val screenshotUrlList: List<String>? = null,
    val sequence: Long = 0,
    val versionCode: Long = 0,
    val versionName: String? = "",
    val apkFileSize: Long = 0,
    val isOriginal: Boolean = false,
    val isSocialApp: Boolean = false,
    val isRecommended: Boolean = false,
    val isPutUp: Boolean = false,
    val isOnlyAbroad: Boolean = true,
    val appShareUrl: String? = "",
    var appStatus: Int = AppStatus.NORMAL.getValue(),
    var progress: Int = 0,
    var downloadFailTimes: Int = 0,
    var installedSequence: Long = 0,
    var isSelected: Boolean = false,
    var canUpgrade: Boolean = false,
    var enabled: Boolean = false,
    val isRedirectGp: Boolean = false,
    val isStrongControl: Int? = null,
    val isRedirectOwnerInfoPage: Boolean? = null,
    val isOriginalApp: Boolean? = null,
    val isRedirectAg: Boolean? = null,
    val useClassifyId: Long = 0L,
    val useClassifyName: String? = null,
    var appRank: Int = 0,
    var isShowSeq: Boolean = false,
    var request: List<Request>? = null,
    var canPingGoogle: Boolean? = null,
    val apkPureDownloadUrl: String? = null,
    val hintType: Int = 1,
    val toastHint: String? = "\u6839\u636e\u76f8\u5173\u653f\u7b56\u89c4\u5b9a\uff0c\u4e2d\u56fd\u5927\u9646\u7f51\u7edc\u65e0\u6cd5\u4f7f\u7528\u8be5\u5e94\u7528\u3002",
    var strongAppReferHint: String? = null,
    val wxOfficialPicUrl: String? = null,
    var redirectToArticle: Boolean? = true,
    var wxOfficialUrl: String? = null,
    val strongAppHint: String? = null,
    val isWxRefer: Boolean? = null,
    val wxOfficialQrCodeUrl: String? = null,
    var needShowInstallAnim: Boolean = false,
    var curDownloadAnimProgress: Float = 0f,
    var isPrecision: Boolean? = false,
    val downloads: Long = 0L,
    val gpList: List<App>? = null,
    val isOwnerApp: Boolean? = false,
    val isLocalOwnerApp: Boolean? = false,
    val recommendAreaTitle: String? = null,
    val isAppInfo: Boolean = true,
    val clickAction: ClickAction? = null,
    var isClassPageTop: Boolean? = false,
    val classPageTopText: String? = null,
    val appStrongCtrVo: BasicAppStrongCtrVo? = null,
    val modelDisabled: Boolean? = null,
    val minSdk: Int? = null,
    val disableDownloadCn: Boolean? = null,
    val canOpen: Boolean = true,
    val canOpenTips: String? = null,
    val updateTime: Long = System.currentTimeMillis(),
    val isFraudRiskApp: Boolean = false,
    val displayAppHint: Boolean = false,
    val appPromptMessage: String? = null,
    var pageSource: String? = null,
    var appSerachKey: String? = null,
    val realIconUrl : String? = null,
    var fraudAlertVo: FraudAlertVo? = null,
    var shortModelStatus: APPSHORTCUTSTATUS = APPSHORTCUTSTATUS.NONE,
    var isCheckShortCut: Boolean = false,
    var openShortModel: Boolean = false,
    val appSource: String? = null,
    val adAreaCode: String? = null,
    // Cards built from a Play search result: from Play, not a local app; disguise may be tried,
    // and is enabled for the packages of the robot list
    val isGpApp: Boolean = false,
    val isLocalApp: Boolean = false,
    val tryDisguise: Boolean = false,
    val isEnableDisguise: Boolean = false,
) : DragState(), MultiItemEntity, Serializable {

    // Declared in the body, so copy() resets it to 0 and it takes no part in equality or toString.
    override var itemType: Int = 0

    // Whether the sandbox has the package installed; set when the desk lists are refreshed.
    var isInstalled: Boolean = false

	// Prefers realIconUrl and falls back to iconUrl when it is null or empty.
	val appRealIcon : String?
		get() {
			// Example: realIconUrl "" and iconUrl "a.png" give "a.png"; the result is null only if
			// both are missing and iconUrl is null.
			return if (realIconUrl.isNullOrEmpty()) iconUrl else realIconUrl
		}

    /** Compares only id, name, status, upgrade flag and Google reachability. */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other yields null here, which differs from javaClass, so the method returns
        // false; subclasses never equal this class.
        if (other?.javaClass != javaClass) return false
        other as BasicAppInfoCard
        // Cards that differ only in progress, packageName, download fields or the other skipped
        // properties count as equal.
        if (id != other.id) return false
        if (name != other.name) return false
        if (appStatus != other.appStatus) return false
        if (canUpgrade != other.canUpgrade) return false
        return canPingGoogle == other.canPingGoogle
    }

    // Hashes a subset of the fields equals compares, leaving out canPingGoogle, so equal cards
    // still get equal hashes.
    override fun hashCode(): Int {
        var result = id
        // A null name adds 0. Example: id 5, null name, appStatus 2 and canUpgrade true give
        // ((155·31)+2)·31+1 = 149018.
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + appStatus
        // The upgrade flag adds 1 when true, so cards that differ only in this flag hash
        // differently.
        result = 31 * result + (if (canUpgrade) 1 else 0)
        return result
    }
}
