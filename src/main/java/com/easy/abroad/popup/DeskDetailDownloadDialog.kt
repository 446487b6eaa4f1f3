/*
 * Shows an app card in a centered popup. The name, download count, version and icon come straight
 * from the card. The screenshots and a quoted summary come from a detail request that starts in
 * onCreate through bindContent. That request runs on IO in the popup's lifecycleScope and switches
 * to Main to update views. The country id read from MMKV at construction is sent with it.
 * showPopup hands this instance to an XPopup builder that tracks an event on dismissal, and both
 * buttons dismiss the popup: one after opening AppDetailActivity, the other after notifying the
 * DownloadListener.
 */
package com.easy.abroad.popup

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.activities.AppDetailActivity
import com.easy.abroad.databinding.DialogAppDetailBinding
import com.easy.abroad.databinding.ItemAppDetailImgBinding
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.formatCompactCount
import com.easy.abroad.ktx.loadImageOrAppIcon
import com.easy.abroad.ktx.loadImageWithOptions
import com.easy.abroad.ktx.trackEvent
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.dpToPx
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeskDetailDownloadDialog(
    context: Context,
    var appCard: BasicAppInfoCard?,
    val listener: DownloadListener
) :
    CenterPopupView(context) {
    private val binding by lazy {
        DialogAppDetailBinding.bind(popupImplView)
    }
    /**
     * Read once when the dialog is built, and -1 when no COUNTRY_ID is stored, so a later change
     * is not seen by this instance.
     */
    private var countryId = MMKV.mmkvWithID("APP_LIST").decodeInt("COUNTRY_ID", -1)
    private val mAdapter by lazy {
        ScreenshotAdapter()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_app_detail
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    override fun onCreate() {
        super.onCreate()
        bindContent()
    }

    fun bindContent() {
        binding.recycler.layoutManager = GridLayoutManager(context, 3);

        // 设置 RecyclerView 的适配器
        binding.recycler.adapter = mAdapter
        // With a null card, no field is filled and no request is made, but the click listeners
        // below are still set.
        appCard?.let { card ->
            binding.tvName.text = card.name ?: ""
            binding.tvGeneralDesc?.text = "${formatCompactCount(card.downloads)}次下载"
            binding.tvOldVersionName?.text = "版本V${card.versionName ?: ""}"
            // A null modelDisabled counts as false.
            binding.ivLogo?.loadImageOrAppIcon(card.iconUrl, context, card.packageName, card.modelDisabled ?: false)
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val response = ApiFactory.getGpApiService().getAppDetail(
                        card.id.toString(),
                        countryId,
                        card.appInfoId.toString(),
                        card.packageName,
                    )
                    // A failed response or null data leaves the screenshots and summary untouched.
                    // Exceptions are only printed, so the header fields from the card stay as they
                    // are.
                    if (response.isSucceed && response.data != null) {
                        withContext(Dispatchers.Main) {
                            val resultScreenshot = ArrayList<String>()
                            // Keeps indices 0 to 2, one row of the 3-column grid: 5 URLs give the
                            // first three, and a null list gives an empty list that clears the
                            // adapter.
                            response.data?.appInfo?.screenshotUrlList?.forEachIndexed { index, it ->
                                if (index < 3) {
                                    resultScreenshot.add(it)
                                }
                            }
                            mAdapter.setList(resultScreenshot)
                            binding.tvDesc.text = "“${response.data?.appInfo?.summary ?: ""}”"
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        binding.tvAppDetail.setOnClickListener(::onDownloadButtonClick)
        binding.btnDownload.setOnClickListener(::onCloseButtonClick)
    }

     fun showPopup() {
        // apply is used only for its receiver. The chain allows dismissal by outside tap and back
        // press, and destroys the view once it is dismissed.
        XPopup.Builder(context).apply {
            dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .setPopupCallback(object : FeedbackQrPopupListener {
                    override fun onDismissed(popupView: BasePopupView?) {
                        // Inside the anonymous callback, this refers to the callback object, so
                        // trackEvent is called on it rather than on the popup.
                        this.trackEvent("A21070")
                    }
                })
                .hasBlurBg(false)
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .asCustom(this@DeskDetailDownloadDialog)
                .show()
        }
    }

    /**
     * Bound to tvAppDetail: opens AppDetailActivity for the card with "1" and then dismisses
     * without calling the listener.
     */
    private fun onDownloadButtonClick(view: View) {
        appCard?.let {
            AppDetailActivity.start(context, it, "1")
        }
        dismiss()
    }

    /**
     * Bound to btnDownload: the listener is told before the popup dismisses.
     */
    private fun onCloseButtonClick(view: View) {
        listener.onDismissRequested()
        dismiss()
    }

    interface DownloadListener {
        fun onDismissRequested()
    }

    /**
     * Declared inner so convert can use the popup's context. Each item is a screenshot URL, loaded
     * with a placeholder and 8dp rounded corners.
     */
    inner class ScreenshotAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_app_detail_img) {
        override fun convert(holder: BaseViewHolder, item: String) {
            val binding = ItemAppDetailImgBinding.bind(holder.itemView)
            binding.rootImage.loadImageWithOptions(
                context,
                item,
                placeholderResId = R.mipmap.ic_splash_land,
                cornerRadius = 8f.dpToPx()
            )
        }

    }
}
