/*
 * Holds the settings for a bottom dialog whose confirm button can wait on a countdown: title,
 * message, button text, four color resource ids and the countdown length in milliseconds. It is
 * Serializable, so a whole instance can be passed as one value, and copyFrom overwrites one
 * instance's settings with another's.
 */
package com.easy.abroad.common.dialog

import java.io.Serializable

data class BottomProDialogData(
    //倒计时是否结束
    var countDownTimeEnd: Boolean = false,
    //倒计时时长（毫秒）
    var countDownMillisInFuture: Long = 0,
    //标题
    var title: String? = null,
    //消息
    var message: String? = null,
    //文字
    var btnOkText: String? = null,
    //按钮文字颜色值
    var btnOkTextColorId: Int? = null,
    // 按钮文字不可用颜色值
    var btnOkTextDisableColorId: Int? = null,
    // 按钮背景颜色
    var btnOkBgColorId: Int? = null,
    // 按钮不可用背景颜色
    var btnOkBgDisableColorId: Int? = null

): Serializable{

    /**
     * A null argument leaves this instance unchanged; countDownTimeEnd is not copied, so the
     * receiver keeps its own value.
     */
    fun copyFrom(mData: BottomProDialogData?) {
        if (mData == null) return
        title = mData.title
        message = mData.message
        btnOkText = mData.btnOkText
        btnOkTextColorId = mData.btnOkTextColorId
        btnOkTextDisableColorId = mData.btnOkTextDisableColorId
        btnOkBgColorId = mData.btnOkBgColorId
        btnOkBgDisableColorId = mData.btnOkBgDisableColorId
        countDownMillisInFuture = mData.countDownMillisInFuture
    }

    /**
     * The output starts with the label "XSBottomProDialogData", not this class's name, and spells
     * the color fields with an upper-case "OK".
     */
    override fun toString(): String {
        return "XSBottomProDialogData(isCountDownTimeEnd=$countDownTimeEnd, countDownMillisInFuture=$countDownMillisInFuture, title=$title, message=$message, btnOkText=$btnOkText, btnOKTextColorId=$btnOkTextColorId, btnOKTextDisableColorId=$btnOkTextDisableColorId, btnOKBgColorId=$btnOkBgColorId, btnOKBgDisableColorId=$btnOkBgDisableColorId)"
    }

}
