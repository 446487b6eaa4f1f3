/*
 * Shows an app's logo, name, summary, version, description and a three-column screenshot grid in a
 * centered dialog, with a download button. newInstance packs a BasicAppInfoCard into the arguments
 * bundle, and the lazy fields read it back. initView binds the views and starts
 * viewModel.loadDetail with those ids plus a country id from MMKV. It then observes the detail
 * LiveData, and each loaded page is passed to handleAppDetail. The download button notifies the
 * listener given to withListener and then dismisses the dialog.
 */
package com.easy.abroad.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.ktx.loadImageOrAppIcon
import com.easy.abroad.model.AppDetailPageBean
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.viewmodels.AppDetailViewModel
import com.google.android.material.imageview.ShapeableImageView
import com.tencent.mmkv.MMKV

/**
 * @description 不要再用
 */
@Deprecated("废弃")
class DeskAppDetailDialog : BaseDialogFragment() {

    private val viewModel: AppDetailViewModel by viewModels()
    /**
     * Missing arguments fall back to empty strings, so loadDetail always gets non-null ids; with
     * no bundle at all, appId is "".
     */
    private val appId: String by lazy { arguments?.getString(EXTRA_APP_ID) ?: "" }
    private val appInfoId: String by lazy { arguments?.getString(EXTRA_APP_INFO_ID) ?: "" }
    private val appLogo: String? by lazy { arguments?.getString(EXTRA_APP_LOGO) }
    private val appName: String? by lazy { arguments?.getString(EXTRA_APP_NAME) }
    private val appPkg: String by lazy { arguments?.getString(EXTRA_APP_PKG) ?: "" }
    /**
     * The default of false makes this null only when there is no bundle; handleAppDetail treats
     * that null as false.
     */
    private val modelDisabled: Boolean? by lazy {
        arguments?.getBoolean(
            EXTRA_APP_MODEL_DISABLED,
            false
        )
    }
    private val pageFrom: String? by lazy { arguments?.getString(EXTRA_PAGE_FROM) }
    /**
     * Read once at construction from the "APP_LIST" MMKV store; it is -1 when no country has been
     * saved.
     */
    private var countryId: Int =
        MMKV.mmkvWithID("APP_LIST").decodeInt("COUNTRY_ID", -1)

    /**
     * These stay null until initView binds them, so every later use goes through safe calls.
     */
    var logoView: ShapeableImageView? = null
    var nameView: TextView? = null
    var summaryView: TextView? = null
    var versionView: TextView? = null
    var descView: TextView? = null
    var recyclerView: RecyclerView? = null


    var appCard: BasicAppInfoCard? = null

    private val adapter:ScreenshotAdapter by lazy { ScreenshotAdapter() }
    override fun initView(userView: View?) {
        appCard=arguments?.getSerializable(EXTRA_APP_INFO) as BasicAppInfoCard
        nameView = userView?.findViewById(R.id.tv_name)
        logoView = userView?.findViewById(R.id.iv_logo)
        summaryView = userView?.findViewById(R.id.tv_general_desc)
        versionView = userView?.findViewById(R.id.tv_old_versionName)
        descView = userView?.findViewById(R.id.tv_desc)
        recyclerView = userView?.findViewById(R.id.recycler)
        // The adapter is attached before the load starts, so the first setList call already has a
        // grid to fill.
        recyclerView?.layoutManager = GridLayoutManager(requireContext(), 3)
        recyclerView?.adapter = adapter

        viewModel.loadDetail(appId, countryId, appInfoId, appPkg)
        // The fragment is the lifecycle owner, so each new AppDetailPageBean delivered while it is
        // active refills the views.
        viewModel.detail.observe(this, ::handleAppDetail)
        // With no listener set, a click only dismisses the dialog.
        userView?.findViewById<View>(R.id.btn_download)?.setOnClickListener {
            listener?.onDownload()
            dismiss()
        }
    }

    var listener: Listener? = null

    /**
     * A parent fragment that implements Listener is chosen first, then the host context; if
     * neither does, it throws.
     */
    private fun resolveListener(): Listener = when {
        parentFragment != null && parentFragment is Listener -> parentFragment as Listener
        context is Listener -> context as Listener
        else -> throw IllegalStateException("Activity or Fragment need to implements Listener")
    }

    /**
     * The logo and name come from the arguments, not from the loaded page; only the summary,
     * version, description and screenshots come from data.
     */
    private fun handleAppDetail(data: AppDetailPageBean) {
        logoView?.loadImageOrAppIcon(appLogo, requireContext(), appPkg, modelDisabled ?: false)
        nameView?.text = appName ?: ""
        summaryView?.text = data.appInfo?.summary ?: ""
        // For example, versionName "2.1" shows "V2.1", and a missing appInfo shows just "V".
        versionView?.text = "V" + (data.appInfo?.versionName ?: "")
        descView?.text = (data.oaInformationInfo ?: "").toString()
        adapter.setList(data.appInfo?.screenshotUrlList)



    }

    companion object {
        private const val EXTRA_APP_ID = "appId"
        private const val EXTRA_APP_INFO_ID = "appInfoId"
        private const val EXTRA_APP_LOGO = "appLogo"
        private const val EXTRA_APP_NAME = "appName"
        private const val EXTRA_APP_PKG = "appPkg"
        private const val EXTRA_APP_MODEL_DISABLED = "appModelDisabled"
        private const val EXTRA_APP_INFO = "appInfo"
        private const val EXTRA_PAGE_FROM = "pageFrom"

        /**
         * 警告： 废弃
         */
        fun newInstance(appCard: BasicAppInfoCard): DeskAppDetailDialog =
            DeskAppDetailDialog().apply {
                // Both ids are stored as their toString text, and a null modelDisabled is stored
                // as false. The whole card is also serialized so that initView can read it back.
                arguments = Bundle().apply {
                    putString(EXTRA_APP_ID, appCard.id.toString())
                    putString(EXTRA_APP_INFO_ID, appCard.appInfoId.toString())
                    putString(EXTRA_APP_LOGO, appCard.iconUrl)
                    putString(EXTRA_APP_NAME, appCard.name)
                    putString(EXTRA_APP_PKG, appCard.packageName)
                    putBoolean(EXTRA_APP_MODEL_DISABLED, appCard.modelDisabled ?: false)
                    putSerializable(EXTRA_APP_INFO, appCard)
                }
            }

    }

    /**
     * Each URL is loaded by Glide into the item's root view, which is cast to ImageView, with a
     * placeholder while it loads.
     */
    inner class ScreenshotAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_app_introduce_img)  {
        override fun convert(holder: BaseViewHolder, item: String) {
            Glide.with(context).load(item).placeholder(R.mipmap.ic_splash_land).into(holder.itemView as ImageView)


        }

    }

    /**
     * Returns this so it can be chained onto newInstance before the dialog is shown.
     */
    fun withListener(listener: Listener): DeskAppDetailDialog {
        this.listener = listener
        return this
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_app_detail
    }

    /**
     * Combined with the CENTER gravity, the dialog fills the screen width.
     */
    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    interface Listener {
        fun onDownload()
        fun onClose()
    }


}
