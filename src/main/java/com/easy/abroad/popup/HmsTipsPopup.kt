/*
 * Shows a centered popup that describes the app in appDetail, with two buttons. One closes the
 * popup and then opens ComponentDetailActivity for that app, with a fixed package and activity
 * name; the other only closes it. bindViews logs appDetail as JSON and fills the icon, name and
 * summary from appInfo. showPopup builds the XPopup wrapper, which closes on an outside touch or a
 * back press.
 */
package com.easy.abroad.popup

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.R
import com.easy.abroad.activities.ComponentDetailActivity
import com.easy.abroad.databinding.PopupHmstipsBinding
import com.easy.abroad.ktx.json.JsonUtils
import com.easy.abroad.ktx.loadWithErrorFallback
import com.easy.abroad.model.AppDetailPageBean
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

/**
 * 描述：HMS 提醒 pop
 *
 */
class HmsTipsPopup(context: Context, val appDetail: AppDetailPageBean) : CenterPopupView(context) {

    private val binding by lazy { PopupHmstipsBinding.bind(popupImplView) }

    override fun onCreate() {
        super.onCreate()
        bindViews()
    }

    fun bindViews() {
        LogUtils.d(JsonUtils.toJson(appDetail))
        // When appInfo is null, the icon and texts keep their layout values, and both buttons
        // still work.
        appDetail.appInfo?.apply {
            binding.imageIcon.loadWithErrorFallback(iconUrl)
            binding.tvHmsName.text = name
            binding.tvHmsContext.text = summary
        }

        ClickUtils.applySingleDebouncing(binding.tvOk) {
            try {
                // dismissWith's callback starts the activity only after the dismissal has
                // finished.
                dismissWith {
                    ComponentDetailActivity.start(
                        context,
                        appDetail,
                        "com.huawei.hwid",
                        "MainActivity"
                    )
                }
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }

        ClickUtils.applySingleDebouncing(binding.tvKillapp) {
            dismiss()
        }
    }

    fun showPopup() {
        XPopup.Builder(context).dismissOnTouchOutside(true).dismissOnBackPressed(true).setPopupCallback(object : FeedbackQrPopupListener {
            override fun onDismissed(view: BasePopupView?) {
            }
        }).asCustom(this).show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_hmstips
    }
}
