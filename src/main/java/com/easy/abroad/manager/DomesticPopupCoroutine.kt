/*
 * Builds and shows the domestic-network alert for a card. The title, message and ad image come
 * from the card's strong control settings, with fixed fallbacks. The buttons and image call into
 * DomesticPopupTask, and an A25071 event carrying the package name is tracked afterwards.
 */
package com.easy.abroad.manager

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.appcompat.app.AppCompatActivity
import com.easy.abroad.R
import com.easy.abroad.ktx.trackEventWithBlock
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.popup.AlertPopup
import kotlin.jvm.internal.Ref

/** 境内网络提示弹窗协程 */
suspend fun domesticPopupCoroutine(
    card: BasicAppInfoCard,
    hint: String?,
    activity: AppCompatActivity,
    confirmColor: Int?,
    from: String
) {
    val appStrongCtrVo = card.appStrongCtrVo
    val title = appStrongCtrVo?.domesticTitleHint?.takeIf { it.isNotEmpty() } ?: "温馨提示"
    val adUrl = Ref.ObjectRef<String>()
    // The URL is kept in a Ref so the left-button handler gets the same holder; a missing or empty
    // URL becomes empty.
    adUrl.element = appStrongCtrVo?.domesticAdvertisingPicUrl?.takeIf { it.isNotEmpty() } ?: ""
    val message = if (!hint.isNullOrEmpty()) {
        // 指定了提示语时不显示广告图
        adUrl.element = ""
        hint
    } else {
        // The fallback order is a non-empty dialog hint, then toastHint even when empty (because
        // ?: only skips null), then the default text.
        appStrongCtrVo?.domesticDialogHint?.takeIf { it.isNotEmpty() }
            ?: card.toastHint
            ?: "部分功能无法在中国大陆网络下使用，您到达境外后可正常使用。"
    }
    val builder = SpannableStringBuilder(message)
    // 加粗开头的“该应用未在中国大陆提供服务”（13 个字）
    if (message.startsWith("该应用未在中国大陆提供服务")) {
        // Because of startsWith, start is always 0, so the span covers characters 0 to 13, which
        // is exactly the phrase.
        val start = message.indexOf("该应用未在中国大陆提供服务")
        builder.setSpan(StyleSpan(Typeface.BOLD), start, start + 13, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
    val popup = AlertPopup(
        activity, title, builder,
        leftText = "暂不使用",
        rightText = "继续使用",
        tipsIconRes = R.mipmap.ic_net_tips,
        listener = { DomesticPopupTask.onContinueClick(activity, card, from, it) }
    ).setLeftClickListener { DomesticPopupTask.onConfirmClick(card, adUrl, it) }
        .showWithButtons(false)
    // The icon uses the final URL, which is empty when a hint was given.
    popup.setIcon(adUrl.element, listener = {
        DomesticPopupTask.onDomesticHintClick(appStrongCtrVo, activity, card, it)
    })
    trackEventWithBlock(card, "A25071", PkgNameTrackLambda)
}
