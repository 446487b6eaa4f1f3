package com.easy.abroad.manager

import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.easy.abroad.R
import com.easy.abroad.activities.WebViewOnlineActivity
import com.easy.abroad.event.ClickType
import com.easy.abroad.event.EventSource
import com.easy.abroad.event.PageSource
import com.easy.abroad.event.ServiceChannel
import com.easy.abroad.ktx.openClickAction
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.ClickAction
import com.easy.abroad.model.DomesticSimGuide
import com.easy.abroad.popup.AppLimitAbroadPopup
import com.easy.abroad.popup.FeedbackQrPopupListener
import com.easy.abroad.popup.QuestionnaireAlertPopup
import com.lxj.xpopup.core.BasePopupView
import kotlin.jvm.internal.Ref

object VirtualAppManager {

    fun openApp(activity: AppCompatActivity, item: BasicAppInfoCard?, fromPage: String, pageSource: String? = null) {
        if (null == item) {
            return
        }
        item.checkStrongControl(activity, object: StrongControlListener {
            override fun check(strongControl: String, checkActivity: AppCompatActivity?, basicAppInfoCard: BasicAppInfoCard?) {
                // Only a strong-control value of "3" leads to the domestic SIM guide. Every other
                // value, including empty, launches the app directly.
                if (strongControl == "3") {
                    domesticGuide(activity, item, fromPage)
                } else {
                    launchApp(activity, item, fromPage, pageSource)
                }
            }
        })
    }

    private fun domesticGuide(activity: AppCompatActivity, item: BasicAppInfoCard?, fromPage: String) {
        val isLogin = isAppLogin()
        val guide = getDomesticSimGuide(item)
        // A null guide or any interventionType other than "2" falls through to the limit popup.
        when(guide?.interventionType) {
            "2" -> {
                // Confirming calls openApp again, so strong control is checked anew and the guide
                // reappears while the value stays "3". pageSource is not passed, so a launch from
                // this path records PageSource.unknown.
                QuestionnaireAlertPopup(activity,"温馨提示", guide?.dictLabel ?: "", null, "暂不使用", "继续使用",
                    false,  null,
                    if (isLogin) R.mipmap.ic_questionnaire_alert else null,
                    R.mipmap.bg_default_questionaire, { _ ->
                        openApp(activity, item, fromPage)
                    }).bindIcon(guide?.extData?.iconUrl ?: "", 0) { _ ->
                        guide?.extData?.iconClick?.let {
                            // iconClick takes priority. iconClickOpenUrl is used only when
                            // iconClick is null, and is skipped when empty.
                            it.serviceChannel = ServiceChannel.DOMESTIC_POP.value()
                            // If item is null, this stores the string "null", since toString on a
                            // null receiver yields it.
                            it.id = item?.id.toString()
                            it.fromPage = EventSource.UNKOWN.value()
                            it.pageSource = PageSource._45100
                            it.openClickAction(activity)
                        } ?: kotlin.run {
                            guide?.extData?.iconClickOpenUrl?.let {
                                if (!it.isNullOrEmpty()) {
                                    val jumpAction = ClickAction(
                                        url = it,
                                        type = ClickType.web.value(),
                                        fromPage = EventSource.UNKOWN.value(),
                                        pageSource = PageSource._45100
                                    )
                                    WebViewOnlineActivity.open(jumpAction, activity)
                                }
                            }
                        }
                    }.setCancelable(false).show(null)
            }
            else -> {
                // The guide may be null here, in which case the popup shows empty content and the
                // remove button does nothing for a user who is not logged in.
                domesticPopup(activity, item, fromPage, isLogin, guide)
            }
        }
    }

    private fun domesticPopup(activity: AppCompatActivity, item: BasicAppInfoCard?, fromPage: String, isLogin: Boolean, guide: DomesticSimGuide?) {
        AppLimitPopup(activity).show(object : FeedbackQrPopupListener {
            override fun onShow(view: BasePopupView?) {
                item?.trackEvent("A25071")
            }

            override fun onDismissed(view: BasePopupView?) {
                item?.trackEvent("A25073")
            }
        }).showPopup(if (isLogin) R.mipmap.ic_limit_popup_login else R.mipmap.ic_limit_popup)
            .setContent(guide?.dictLabel ?: "")
            .setFunRemove { view ->
                if (isLogin) {
                    // A logged-in user retries the open, which re-runs the strong-control check.
                    // Otherwise the guide's backClickAction runs when present, and nothing happens
                    // when it is absent.
                    openApp(activity, item, fromPage)
                } else {
                    guide?.extData?.backClickAction?.let { action ->
                        action.serviceChannel = ServiceChannel.DOMESTIC_POP.value()
                        action.openClickAction(activity)
                    }
                }
            }
            .setFunFeedClick { view ->
                item?.trackEvent("A25077")
                ClickAction(
                    url = Constants.FEEDBACK_POP_CHANNEL,
                    type = ClickType.qr_code.value(),
                    fromPage = EventSource.UNKOWN.value(),
                    pageSource = PageSource._45100
                ).openClickAction(activity)
            }
    }

    /**
     * 直接启动app
     */
    fun launchApp(activity: AppCompatActivity, item: BasicAppInfoCard?, fromPage: String, pageSource: String? = null) {
        if (null == item) {
            return
        }
        ClickAction(
            appSource = item.appSource,
            packageName = item.realAppSource,
            clickType = ClickType.app_h5.value(),
            realAppSource = item.realAppSource,
            url = item.clickAction?.url,
            nativePageId = item.clickAction?.nativePageId ?: 0,
            openUse24Browser = item.clickAction?.openUse24Browser ?: false,
            belongMatrix = item.clickAction?.belongMatrix ?: "",
            adAreaCode = item.adAreaCode,
            fromPage = fromPage,
            pageSource = if (TextUtils.isEmpty(pageSource)) PageSource.unknown else pageSource
        ).openClickAction(activity)
    }


    /**
     * 国内SIM引导弹窗：确认后打开应用，点击图标执行引导跳转
     */
    class QuestionnaireAlertCoroutine(
        private val guide: DomesticSimGuide?,
        private val activity: AppCompatActivity,
        private val extraIcon: Int?,
        private val card: BasicAppInfoCard,
        private val fromPage: String
    ) {
        fun invoke() {
            QuestionnaireAlertPopup(
                activity,
                "温馨提示",
                guide?.dictLabel ?: "",
                null,
                "暂不使用",
                "继续使用",
                false,
                null,
                extraIcon,
                R.mipmap.bg_default_questionaire,
                { view -> onConfirmClick(activity, card, fromPage, view) }
            ).setCancelable(false).let { popup ->
                popup.bindIcon(guide?.extData?.iconUrl ?: "") { view ->
                    onIconClick(guide, activity, card, popup, view)
                }
            }
        }

        private fun onConfirmClick(activity: AppCompatActivity, card: BasicAppInfoCard, fromPage: String, view: View) {
            openApp(activity, card, fromPage)
        }


        private fun onIconClick(
            guide: DomesticSimGuide?,
            activity: AppCompatActivity,
            card: BasicAppInfoCard,
            popup: QuestionnaireAlertPopup,
            view: View
        ) {
            // This follows the same rule as the inline guide: iconClick wins, and the URL is the
            // fallback only when iconClick is null.
            guide?.extData?.iconClick?.let {
                it.serviceChannel = ServiceChannel.DOMESTIC_POP.value()
                it.id = card.id.toString()
                it.fromPage = EventSource.UNKOWN.value()
                it.pageSource = PageSource._45100
                it.openClickAction(activity)
            } ?: kotlin.run {
                guide?.extData?.iconClickOpenUrl?.let {
                    if (!it.isNullOrEmpty()) {
                        val jumpAction = ClickAction(
                            url = it,
                            type = ClickType.web.value(),
                            fromPage = EventSource.UNKOWN.value(),
                            pageSource = PageSource._45100
                        )
                        // The page is opened from the popup's own context rather than the activity
                        // passed in.
                        WebViewOnlineActivity.open(jumpAction, popup.context)
                    }
                }
            }
        }
    }


    class AbroadLimitPopupCoroutine(
        private val card: BasicAppInfoCard,
        private val activity: AppCompatActivity,
        private val fromPage: String,
        private val pageSource: String
    ) {
        fun invoke() {
            val appStrongCtrVo = card.appStrongCtrVo
            // A null or empty value both become "", so the popup always receives a non-null
            // string.
            val abroadAdvertisingPicUrl = appStrongCtrVo?.abroadAdvertisingPicUrl?.takeIf { it.isNotEmpty() } ?: ""
            val abroadTitleHint = appStrongCtrVo?.abroadTitleHint?.takeIf { it.isNotEmpty() } ?: ""
            // The dismiss event reports "2" unless one of the two buttons set it to "1" first. The
            // button callbacks must assign it before the popup closes, because onDismissed reads
            // the shared variable at dismissal time.
            var hideType = "2"
            AppLimitAbroadPopup(activity).show(
                object : FeedbackQrPopupListener {
                    override fun onShow(view: BasePopupView?) {
                        super.onShow(view)
                        card.trackEventMap("A25070") {
                            this["pkgName"] = it.packageName
                            this["url"] = it.clickAction?.url ?: ""
                        }
                    }

                    override fun onDismissed(view: BasePopupView?) {
                        super.onDismissed(view)
                        card.trackEventMap("A25072") {
                            this["pkgName"] = it.packageName
                            this["url"] = it.clickAction?.url ?: ""
                            this["hideWindowType"] = hideType
                        }
                    }
                }
            ).apply {
                setTitle(abroadTitleHint)
                configure(abroadAdvertisingPicUrl, 0, {
                    hideType = "1"
                    card.trackEventMap("A25074") {
                        this["pkgName"] = it.packageName
                    }
                    // Launching goes through launchAppStatic, which builds the same ClickAction as
                    // launchApp, including the empty-to-unknown pageSource rule.
                    launchAppStatic(activity, card, fromPage, pageSource)
                }, {
                    hideType = "1"
                }, {})
            }
        }
    }

    private fun launchAppStatic(
        activity: AppCompatActivity,
        item: BasicAppInfoCard?,
        fromPage: String,
        pageSource: String? = null
    ) {
        if (item == null) return
        ClickAction(
            appSource = item.appSource,
            packageName = item.realAppSource,
            clickType = ClickType.app_h5.value(),
            realAppSource = item.realAppSource,
            url = item.clickAction?.url,
            nativePageId = item.clickAction?.nativePageId ?: 0,
            openUse24Browser = item.clickAction?.openUse24Browser ?: false,
            belongMatrix = item.clickAction?.belongMatrix ?: "",
            adAreaCode = item.adAreaCode,
            fromPage = fromPage,
            pageSource = if (TextUtils.isEmpty(pageSource)) PageSource.unknown else pageSource
        ).openClickAction(activity)
    }

    /**
     * 检查单个应用的强管控
     */
    fun appStrongControlWithUpdate(activity: AppCompatActivity?, appInfo: BasicAppInfoCard?, listener: StrongControlListener) {
        appInfo?.let {
            // This variant always refreshes, passing the abroad flag along to the update.
            val isAbroad = isAppVersionAbroad(activity)
            val baseUrl = it.getAppVersionBaseUrl()
            it.updateStrongControl(activity, baseUrl, isAbroad, listener)
        }
    }

    fun appStrongControlAbroadWithUpdate(activity: AppCompatActivity?, appInfo: BasicAppInfoCard?, listener: StrongControlUpdateListener) {
        appInfo?.let {
            // Outside the abroad version, no update is made and the listener is never called.
            if (isAppVersionAbroad(activity)) {
                val baseUrl = it.getAppVersionBaseUrl()
                val extendsParams = mapOf("abroad" to "true")
                it.updateStrongControl(activity, baseUrl, extendsParams, listener)
            }
        }
    }

    object ShareHideTrackLambda {
        fun fillTrackParams(params: MutableMap<String, String>, item: BasicAppInfoCard, url: Ref.ObjectRef<String>) {
            params["pkgName"] = item.packageName
            params["hideWindowType"] = "1"
            // isEmpty is false only for a non-null value, so the non-null assertion below holds.
            // An empty or null URL leaves the "url" key absent rather than setting it to "".
            if (!TextUtils.isEmpty(url.element)) {
                params["url"] = url.element!!
            }
        }
    }

    object ShareUrlTrackLambda {
        fun fillTrackParams(params: MutableMap<String, String>, item: BasicAppInfoCard) {
            params["pkgName"] = item.packageName
            // A missing clickAction or URL records an empty string, so the key is always present.
            params["url"] = item.clickAction?.url ?: ""
        }
    }

    object WxShareTrackLambda {
        fun fillTrackParams(params: MutableMap<String, String>, item: BasicAppInfoCard) {
            params["pkgName"] = item.packageName
            // A null isStrongControl is reported as "1". For example, a value of 3 becomes "3".
            params["wxShareWindowType"] = item.isStrongControl?.toString() ?: "1"
            params["url"] = item.clickAction?.url ?: ""
        }
    }

    object AbroadPopupPkgTrackLambda {
        fun fillTrackParams(params: MutableMap<String, String>, item: BasicAppInfoCard) {
            params["pkgName"] = item.packageName
        }
    }
}
