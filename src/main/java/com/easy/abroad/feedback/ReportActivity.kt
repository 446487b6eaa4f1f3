/*
 * Runs a report form in which the user picks one report type from a grid of check boxes, enters a
 * contact and a description, attaches up to three pictures, and submits through ReportViewModel,
 * whose result comes back to handleResult. When launched with a FeedbackBean JSON extra, the
 * screen shows that existing feedback with the fields filled from it, and it becomes read-only
 * once the bean is marked fed back. Without that extra it starts a new report and restores any
 * draft kept in the companion object from an earlier back press. defaultRequest collects the
 * chosen type as the user works and receives the text and pictures at submit time. Each check box
 * carries its type code as a tag, so a tap flows from onCheckedChanged into selectType and then
 * updateSubmitButton.
 */
package com.easy.abroad.feedback

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.activities.BaseCompatActivity
import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.conf.PermissionConfig
import com.easy.abroad.databinding.ActivityReportBinding
import com.easy.abroad.dialog.AlertDialogKit
import com.easy.abroad.dialog.ContactWechatDialog
import com.easy.abroad.dialog.DialogActionListener
import com.easy.abroad.dialog.LoadingDialogHelper
import com.easy.abroad.feedback.viewmodel.ReportViewModel
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.ktx.PermissionResult
import com.easy.abroad.ktx.getColorCompat
import com.easy.abroad.ktx.orTrue
import com.easy.abroad.manager.AccountManager2
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.FeedbackBean
import com.easy.abroad.model.FeedbackQrCodeBean
import com.easy.abroad.model.FeedbackRequest
import com.easy.abroad.popup.FeedbackPopup
import com.easy.abroad.popup.FeedbackQrPopupListener
import com.easy.abroad.popup.OfficialQRPopup
import com.easy.abroad.popup.ToastPopup
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.utils.copyUriToFile
import com.easy.abroad.utils.PictureImageEngine
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.tencent.mmkv.MMKV

/**
 * 反馈界面
 * 可携带字段: android.intent.extra.SUBJECT 为 BasicAppInfoCard 的 JSON
 */
class ReportActivity : BaseCompatActivity<ActivityReportBinding>(), OnItemClickListener, OnItemChildClickListener, CompoundButton.OnCheckedChangeListener {

    companion object {
        const val FEEDBACK_CONTENT_EXTRA = "feedback_content"

        /**
         * Kept in the companion so it outlives this activity instance. onBackPressed writes it for
         * new reports, initDefaults reads it back, and a successful submit or opening an existing
         * feedback clears it.
         */
        private var draftRequest: FeedbackRequest? = null

        /**
         * Every report type code is this value plus an offset; see checkBoxIds.
         */
        private val BASE_TYPE_CODE = 100

        fun getBaseTypeCode(): Int {
            return BASE_TYPE_CODE
        }
    }

    private val viewModel by viewModels<ReportViewModel>()

    //图片列表
    private val picAdapter by lazy {
        PicAdapter()
    }
    //添加图片按钮
    private val addPicView by lazy {
        // Inflated against the recycler without attaching it, so it gets matching layout params.
        // It serves as the adapter footer set in initViews and as the add-picture trigger wired in
        // observeData.
        LayoutInflater.from(this).inflate(R.layout.item_add_pic, binding.recycler, false)
    }

    private val feedbackBean: FeedbackBean? by lazy {
        // A non-null bean means an existing feedback is being viewed. It decides editability,
        // whether a draft is used, and whether submit appends or creates.
        GsonUtils.fromJson(intent.getStringExtra(FEEDBACK_CONTENT_EXTRA), FeedbackBean::class.java)
    }
    private val appInfoCard: BasicAppInfoCard? by lazy {
        // runCatching turns malformed subject JSON into null instead of an exception.
        runCatching {
            GsonUtils.fromJson(intent.getStringExtra(Intent.EXTRA_SUBJECT), BasicAppInfoCard::class.java)
        }.getOrNull()
    }
    /**
     * False makes the screen read-only. initViews sets it, and observeData, selectType,
     * updateSubmitButton and submit all read it.
     */
    private var editable = true

    //默认参数
    private val defaultRequest by lazy {
        // A single request per activity. selectType sets its type, submit fills in the rest, and
        // handleResult nulls the type after success.
        return@lazy FeedbackRequest()
    }
    private val checkBoxIds by lazy {
        // Maps a check box id to its report type code; for example, cb_check_type41 maps to 113
        // and cb_check_type30 maps to 120. All codes are distinct, and selectType stores the
        // chosen one as a string in defaultRequest.type.
        return@lazy mutableMapOf<Int, Int>(
            R.id.cb_check_type00 to BASE_TYPE_CODE,
            R.id.cb_check_type01 to BASE_TYPE_CODE + 1,
            R.id.cb_check_type02 to BASE_TYPE_CODE + 2,
            R.id.cb_check_type10 to BASE_TYPE_CODE + 3,
            R.id.cb_check_type11 to BASE_TYPE_CODE + 4,
            R.id.cb_check_type12 to BASE_TYPE_CODE + 5,
            R.id.cb_check_type20 to BASE_TYPE_CODE + 6,
            R.id.cb_check_type21 to BASE_TYPE_CODE + 7,
            R.id.cb_check_type22 to BASE_TYPE_CODE + 8,
            R.id.cb_check_type30 to BASE_TYPE_CODE + 20,
            R.id.cb_check_type31 to BASE_TYPE_CODE + 21,
            R.id.cb_check_type32 to BASE_TYPE_CODE + 22,
            R.id.cb_check_type40 to BASE_TYPE_CODE + 23,
            R.id.cb_check_type41 to BASE_TYPE_CODE + 13,
        )
    }
    private val reverseTypeMap by lazy {
        // Inverts checkBoxIds into code to box id. Because the codes are distinct, all entries
        // survive, so 113 maps back to cb_check_type41.
        checkBoxIds.map {
            Pair(it.value, it.key)
        }.toMap()
    }

    override fun createBinding(inflater: LayoutInflater) = ActivityReportBinding.inflate(inflater)

    override fun initViews() {
        binding.recycler.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recycler.adapter = picAdapter
        // As a footer, the add button always sits after the last picture.
        picAdapter.addFooterView(addPicView)
        // editable is the negation of the bean's isFeedBacked flag, passed through orTrue for the
        // case where the bean or the flag is absent.
        editable = feedbackBean?.isFeedBacked?.not().orTrue()
        // Runs after editable is computed, because it reads it. It also runs before selectType, so
        // the tags and listeners exist when boxes get checked.
        bindCheckBoxes()
        if (feedbackBean != null) {
            // Viewing an existing feedback discards any pending draft, so a later new report
            // starts empty.
            draftRequest = null

            binding.etTel.setText(feedbackBean?.contactWay)
            binding.etDetail.setText(feedbackBean?.content)
            selectType(feedbackBean!!.type)
            // Each of these entries is classed again in submit by whether it starts with http.
            picAdapter.setNewInstance(feedbackBean?.downloadedPicUrls?.toMutableList())
            updateSubmitButton()
        }
        LogUtils.e(feedbackBean)
    }

    override fun preCreate() {
        super.preCreate()
        // Registered before any submit can happen, so every result reaches handleResult.
        viewModel.getSubmitResult().observe(this, this::handleResult)
        viewModel.loadAppInfoFromIntent(intent)
    }

    private fun handleResult(response: BaseResponse<String>) {
        // Closes the loading dialog that submit opened.
        LoadingDialogHelper.dismissLoading()
        if (response.isSucceed) {
            draftRequest = null

            defaultRequest.type = null
            // A value of -1 unchecks every box but leaves the type alone, which is why the type is
            // nulled on the line above.
            selectType(-1)
            binding.etTel.setText("")
            binding.etDetail.setText("")
            picAdapter.replaceData(ArrayList())
            // Stores a per-user flag in MMKV, keyed by the current user id.
            MMKV.defaultMMKV().encode(ConfigKeys.feedbackedKey(AccountManager2.userId()), true)

            EventTracker.trackEvent("A0804")

            ToastUtils.showShort("提交成功")
            setResult(RESULT_OK, Intent().apply {
                putExtra("isChange", true)
            })
            // The dialog receives response.data, or an empty string when that is null. The
            // activity finishes only after the dialog is dismissed.
            ContactWechatDialog.create(this, layoutInflater, response.data ?: "").setListener(
                object : DialogActionListener {
                    override fun onDismissed(alertDialog: Dialog) {
                        finish()
                    }
                }
            ).show()
        } else {
            EventTracker.sendTrackEvent(
                "A0805",
                EventTracker.failReasonParams(response.msg ?: "")
            )
            ToastUtils.showShort(response.msg ?: "请重试")
        }
        // submit disabled the button, so it is re-enabled here on both success and failure.
        binding.tvSubmit.isEnabled = true
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        //点击图片删除按钮
        if (editable) {
            // The delete icon is only registered when editable, and this check guards the removal
            // as well.
            picAdapter.removeAt(position)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        //点击图片预览
        val imageView = adapter.getViewByPosition(position, R.id.iv_pic) as ImageView
        XPopup.Builder(this).asImageViewer(imageView, picAdapter.data[position], SmartGlideImageLoader()).show()
    }

    override fun observeData() {
        super.observeData()
        // This reads editable, which initViews sets. A read-only screen gets no submit handler,
        // text watchers, add-picture handler or delete handler.
        if (editable) {
            // Debouncing keeps quick repeated taps from submitting twice.
            ClickUtils.applySingleDebouncing(binding.tvSubmit) {
                submit()
            }
            binding.etTel.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    // Each contact edit recomputes the button colour.
                    updateSubmitButton()
                }
            })
            binding.etDetail.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    // Each description edit recomputes the button colour too.
                    updateSubmitButton()
                }
            })
            //添加图片
            ClickUtils.applySingleDebouncing(addPicView) {
                onAddPicClick(it)
            }
            //删除图片
            picAdapter.addChildClickViewIds(R.id.iv_delete)
            picAdapter.setOnItemChildClickListener(this)
        }
        ClickUtils.applySingleDebouncing(binding.tvBack) {
            onBackClick(it)
        }
        binding.etTel.isEnabled = editable
        binding.etDetail.isEnabled = editable
        // Preview stays available in both editable and read-only modes.
        picAdapter.setOnItemClickListener(this)
        // Runs last so that restored draft text passes through the text watchers already added
        // above.
        initDefaults()
    }

    private fun initDefaults() {
        // Drafts are restored only for new reports.
        if (feedbackBean == null) {
            if (draftRequest != null) {
                binding.etTel.setText(draftRequest?.contact_way)
                binding.etDetail.setText(draftRequest?.content)
                // The stored type string is parsed back into an Int. A null or non-numeric value
                // becomes -1, which leaves every box unchecked.
                selectType(draftRequest!!.type?.toIntOrNull() ?: -1)
                picAdapter.setNewInstance(draftRequest?.pic_files_path?.toMutableList())
                updateSubmitButton()
            }
        } else {
            // The popup appears only when the feedback was answered but not solved, and only if
            // replyContent is non-null.
            if (!feedbackBean!!.isSolve && feedbackBean!!.isFeedBacked) {
                val bean = feedbackBean!!
                feedbackBean?.replyContent?.also {
                    FeedbackPopup(this, bean.id, it).showWithListener(object : FeedbackQrPopupListener {
                        override fun onQrCodeLoaded(isSolve: Boolean, codeBean: FeedbackQrCodeBean?) {
                            // When the issue is solved or no QR code came back, the id and isSolve
                            // are returned to the caller and the screen closes.
                            if (isSolve || codeBean == null) {
                                setResult(RESULT_OK, Intent().apply {
                                    putExtra("id", bean.id)
                                    putExtra("isSolve", isSolve)
                                })
                                finish()
                                return
                            }
                            // Otherwise the QR popup is shown, and dismissing it reports the
                            // feedback as unsolved.
                            OfficialQRPopup(this@ReportActivity, feedbackQrCode = codeBean).showPopup(object : FeedbackQrPopupListener {
                                override fun onDismiss(popupView: BasePopupView?) {
                                    setResult(RESULT_OK, Intent().apply {
                                        putExtra("id", bean.id)
                                        putExtra("isSolve", false)
                                    })
                                    finish()
                                }
                            })
                        }
                    })
                }
            }
        }
    }

    private fun onAddPicClick(view: View? = null) {
        // If the media permissions are already granted, the gallery opens directly.
        if (XXPermissions.isGranted(this, PermissionConfig.HOLDER.mediaPermissions())) {
            openGallery2()
        } else {
            // Otherwise the legacy read and write storage pair is checked and, if missing,
            // requested.
            val storagePermissions = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            if (XXPermissions.isGranted(this, storagePermissions)) {
                val result = PermissionResult(true, false)
                if (result.isGranted) {
                    openGallery2()
                } else {
                    if (result.isNever) {
                        AlertDialogKit.Builder(this).cancelable(true).title("提示")
                            .message("帮助您实现图片、文件等的读取和存储，请前往设置打开").negativeButton(R.string.btn_negative_button) { dialog, _ ->
                                dialog.cancel()
                            }.positiveButton("去设置", object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    // 跳转到应用权限设置页面
                                    dialog.dismiss()
                                    XXPermissions.startPermissionActivity(this@ReportActivity, PermissionConfig.HOLDER.mediaPermissions())
                                }

                            }).build().show()
                    }
                }
            } else {
                // The request outcome arrives in one of the two callbacks below.
                XXPermissions.with(this).permission(storagePermissions).unchecked()
                    .request(object : OnPermissionCallback {
                        // A denial carrying doNotAskAgain leads to a dialog that offers the app's
                        // settings page for the media permissions. A plain denial shows nothing.
                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                            val result = PermissionResult(false, doNotAskAgain)
                            if (result.isGranted) {
                                openGallery2()
                            } else {
                                if (result.isNever) {
                                    AlertDialogKit.Builder(this@ReportActivity).cancelable(true).title("提示")
                                        .message("帮助您实现图片、文件等的读取和存储，请前往设置打开")
                                        .negativeButton(R.string.btn_negative_button) { dialog, _ ->
                                            dialog.cancel()
                                        }.positiveButton("去设置", object : DialogInterface.OnClickListener {
                                            override fun onClick(dialog: DialogInterface, which: Int) {
                                                // 跳转到应用权限设置页面
                                                dialog.dismiss()
                                                XXPermissions.startPermissionActivity(this@ReportActivity, PermissionConfig.HOLDER.mediaPermissions())
                                            }

                                        }).build().show()
                                }
                            }
                        }

                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            // allGranted is passed on as the granted flag, so a partial grant does
                            // not open the gallery here.
                            val result = PermissionResult(allGranted, false)
                            if (result.isGranted) {
                                openGallery2()
                            } else {
                                if (result.isNever) {
                                    AlertDialogKit.Builder(this@ReportActivity).cancelable(true).title("提示")
                                        .message("帮助您实现图片、文件等的读取和存储，请前往设置打开")
                                        .negativeButton(R.string.btn_negative_button) { dialog, _ ->
                                            dialog.cancel()
                                        }.positiveButton("去设置", object : DialogInterface.OnClickListener {
                                            override fun onClick(dialog: DialogInterface, which: Int) {
                                                // 跳转到应用权限设置页面
                                                dialog.dismiss()
                                                XXPermissions.startPermissionActivity(this@ReportActivity, PermissionConfig.HOLDER.mediaPermissions())
                                            }

                                        }).build().show()
                                }
                            }
                        }

                    })
            }
        }
    }

    private fun onBackClick(v: View? = null) {
        // The back button goes through onBackPressed, so draft saving applies to it as well.
        onBackPressed()
    }

    override fun onBackPressed() {
        // 新建反馈时保存草稿
        if (feedbackBean == null) {
            // Snapshots the chosen type, the trimmed contact and description, and the current
            // picture list for initDefaults to restore.
            draftRequest = FeedbackRequest(
                type = defaultRequest.type,
                contact_way = binding.etTel.text.toString().trim(),
                content = binding.etDetail.text.toString().trim(),
                pic_files_path = picAdapter.data
            )
        }
        super.onBackPressed()
    }

    /**
     * Checks and disables the box whose code matches, so it cannot be unticked by tapping it
     * again; every other box is unchecked and enabled only when editable. For example,
     * selectType(103) checks only cb_check_type10. A value of -1 matches no box and leaves
     * defaultRequest.type unchanged.
     */
    private fun selectType(type: Int) {
        if (type != -1) {
            defaultRequest.type = type.toString()
        }
        checkBoxIds.forEach {
            val cb = findViewById<CheckBox>(it.key)
            // Checking a box that was unchecked fires onCheckedChanged, which calls selectType
            // again with the same code. On that second pass no box changes state, so the recursion
            // stops there.
            cb.isChecked = type == it.value
            cb.isEnabled = type != it.value && editable
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val cb = buttonView
        LogUtils.d(cb?.tag, isChecked)
        // Unchecked events, such as those from clearing the other boxes in selectType, are
        // ignored.
        if (isChecked) {
            // The tag is the Int type code set in bindCheckBoxes.
            val type = (cb?.tag) as Int
            selectType(type)
            updateSubmitButton()
        }
    }

    /**
     * 绑定类型选择框
     */
    private fun bindCheckBoxes() {
        this.checkBoxIds.forEach {
            val cb = findViewById<CheckBox>(it.key)
            // Storing the code as the tag lets onCheckedChanged recover it without a map lookup.
            cb.tag = it.value
            cb.isEnabled = editable
            cb.setOnCheckedChangeListener(this)
        }
    }

    /**
     * This only changes the colour; submit still validates the fields itself. A read-only screen
     * turns grey immediately.
     */
    private fun updateSubmitButton() {
        if (!editable) {
            binding.tvSubmit.delegate.solidColor = Color.parseColor("#D7D9D8")
            binding.tvSubmit.delegate.applyAlphas()
            return
        }
        val contact = binding.etTel.text.toString().trim()
        val content = binding.etDetail.text.toString().trim()
        // The button stays grey until a type, a contact and a description are all present.
        val color = if (defaultRequest.type.isNullOrBlank() || contact.isEmpty() || content.isEmpty()) {
            Color.parseColor("#D7D9D8")
        } else {
            R.color.twcs_001.getColorCompat(this)
        }
        // The colour is applied after 500 ms. Several quick calls each post their own change, and
        // since they run in posting order, the last one wins.
        binding.tvSubmit.postDelayed({
            binding.tvSubmit.delegate.solidColor = color
            binding.tvSubmit.delegate.applyAlphas()
        }, 500)
    }

    /**
     * 尝试提交
     */
    private fun submit() {
        if (!editable) {
            return
        }
        EventTracker.trackEvent("A0803")
        val contact = binding.etTel.text.toString().trim()
        val content = binding.etDetail.text.toString().trim()
        // The fields are checked in this order: type, contact, description. The first one missing
        // shows its own prompt and stops the submit.
        if (defaultRequest.type.isNullOrEmpty()) {
            ToastPopup(this, "请选择举报类型").showPopup()
        } else if (contact.isEmpty()) {
            ToastPopup(this, "请输入联系方式").showPopup()
        } else if (content.isEmpty()) {
            ToastPopup(this, "请输入举报描述").showPopup()
        } else {
            LoadingDialogHelper.showLoading(this, "正在提交反馈", false)
            // The button stays disabled until handleResult runs.
            binding.tvSubmit.isEnabled = false
            defaultRequest.contact_way = contact
            defaultRequest.content = content
            // Entries not starting with http are treated as local and copied to files. Remote
            // entries are left out of pic_files.
            defaultRequest.pic_files = picAdapter.data
                .filter { !it.startsWith("http") }
                .map {
                    copyUriToFile(this, Uri.parse(it))
                }
            // A bean id above zero means an append. Its remote entries are joined in brackets, so
            // entries a and b give "[a,b]", and having none gives "[]".
            if ((feedbackBean?.id ?: 0L) > 0L) { //追加提交
                viewModel.submitFeedback(defaultRequest, this, feedbackBean?.id, picAdapter.data
                    .filter { it.startsWith("http") }.joinToString(",", "[", "]"))
            } else { //新建提交
                // A missing bean or an id of zero creates a new feedback.
                viewModel.launchSubmit(defaultRequest, this)
            }
        }
    }

    inner class PicAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_feedback_pic) {

        override fun convert(holder: BaseViewHolder, item: String) {
            val iv = holder.getView<ImageView>(R.id.iv_pic)
            // Each item string, whether remote or local, is loaded by Glide, with the launcher
            // icon shown as a placeholder.
            Glide.with(context).load(item).placeholder(R.mipmap.ic_launcher).into(iv)
        }
    }

    /**
     * Adapts XXPermissions callbacks to the picture selector's listener: a denial reports false,
     * and a grant reports allGranted.
     */
    class PermissionResultListener(private val listener: OnRequestPermissionListener?) : OnPermissionCallback {
        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
            listener?.onCall(permissions.toTypedArray(), false)
        }

        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
            listener?.onCall(permissions.toTypedArray(), allGranted)
        }
    }

    private fun openGallery2() {
        EventTracker.trackEvent("A0802")
        // Three is the cap, matching the limit passed to the selector below.
        if (picAdapter.data.size == 3) {
            ToastPopup(this, "最多可添加三张图片").showPopup()
            return
        }
        // 自定义样式
        var selectorUIStyle = PictureSelectorStyle()
        selectorUIStyle.selectMainStyle.navigationBarColor = this.resources.getColor(R.color.colorPrimary)
        selectorUIStyle.titleBarStyle.titleBackgroundColor = this.resources.getColor(R.color.colorPrimary)
        selectorUIStyle.titleBarStyle.titleBackgroundColor = Color.parseColor("#12B27D")
        selectorUIStyle.bottomBarStyle.bottomNarBarBackgroundColor = Color.parseColor("#12B27D")

        // The selection limit is the remaining room; for example, with one picture already
        // attached, up to two more can be chosen.
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
            .setImageEngine(PictureImageEngine.create())
            .setMaxSelectNum(3 - picAdapter.data.size)
            .setSelectorUIStyle(selectorUIStyle)
            .setPermissionsInterceptListener(object : OnPermissionsInterceptListener {
                override fun hasPermissions(fragment: Fragment?, permissionArray: Array<String>?): Boolean {
                    LogUtils.d(permissionArray)
                    // The selector asks here whether the permissions it needs are already held.
                    return XXPermissions.isGranted(this@ReportActivity, permissionArray)
                }

                // The request goes through the selector's fragment, and the outcome is forwarded
                // via PermissionResultListener to the selector's callback.
                override fun requestPermission(
                    fragment: Fragment?,
                    permissionArray: Array<String>?,
                    call: OnRequestPermissionListener?
                ) {
                    LogUtils.d(permissionArray)
                    //自定义处理权限获取
                    fragment?.also { c ->
                        XXPermissions.with(c).permission(permissionArray).request(PermissionResultListener(call))
                    }
                }
            }).forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Each chosen picture's path is appended. Because it does not start with http,
                    // submit copies it as a local file.
                    result.forEach {
                        LogUtils.e("11111111", it.getPath(), it.getRealPath(), it.getOriginalPath())
                        picAdapter.addData(it.getPath())
                    }
                }

                override fun onCancel() {}
            })
    }
}
