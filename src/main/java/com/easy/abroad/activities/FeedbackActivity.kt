/*
 * Runs a screen for writing a feedback report or viewing one already sent. A report holds a type
 * chosen by checkbox, contact details, a description, up to three pictures and an optional log
 * archive. A stored report is passed in as JSON under EXTRA_FEEDBACK_CONTENT; once it has been
 * answered the form becomes read-only, and if it is still unsolved a reply popup decides the
 * result returned to the caller. For a new report, input flows into the shared feedbackRequest,
 * submitFeedback checks it and hands it to FeedbackViewModel, and the view model's resultData
 * brings the outcome back to handleResult. The companion's pendingRequest and selectedApp outlive
 * each instance, so a draft saved on back press and the chosen app come back on the next visit.
 * observeData depends on editable, which initViews sets, to decide which input listeners to
 * attach.
 */
package com.easy.abroad.activities

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.common.ifNotEmpty
import com.easy.abroad.conf.PermissionConfig
import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.databinding.ActivityFeedbackBinding
import com.easy.abroad.dialog.AlertDialogKit
import com.easy.abroad.dialog.ContactWechatDialog
import com.easy.abroad.dialog.DialogActionListener
import com.easy.abroad.dialog.LoadingDialogHelper
import com.easy.abroad.feedback.FeedbackSelectAppActivity
import com.easy.abroad.feedback.FeedbackTypeLabel
import com.easy.abroad.feedback.viewmodel.FeedbackSelectAppViewModel
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.ktx.PermissionResult
import com.easy.abroad.ktx.json.JsonUtils
import com.easy.abroad.ktx.setClickListenerDelayed
import com.easy.abroad.ktx.getColorCompat
import com.easy.abroad.manager.AccountManager2
import com.easy.abroad.model.FeedbackBean
import com.easy.abroad.model.FeedbackQrCodeBean
import com.easy.abroad.model.FeedbackRequest
import com.easy.abroad.popup.FeedbackPopup
import com.easy.abroad.popup.FeedbackQrPopupListener
import com.easy.abroad.popup.OfficialQRPopup
import com.easy.abroad.popup.ToastPopup
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.utils.PictureImageEngine
import com.easy.abroad.utils.copyUriToFile
import com.easy.abroad.utils.result.ActivityResultStarter
import com.easy.abroad.viewmodels.FeedbackViewModel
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
import kotlinx.coroutines.launch
import unnamed.LogWriter
import java.io.File

/**
 * The activity is itself the listener for all three interfaces: a tap on a picture opens a
 * preview, a tap on a child view deletes that picture, and a checked box selects the feedback
 * type.
 */
class FeedbackActivity : BaseCompatActivity<ActivityFeedbackBinding>(),
    OnItemClickListener, OnItemChildClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Each item is a picture location as a string: either a local URI from the gallery or an http
     * URL of a picture that was already uploaded. The add-picture view is a footer, so it is not
     * in data, and data.size counts pictures only.
     */
    inner class PicAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_feedback_pic) {

        override fun convert(holder: BaseViewHolder, item: String) {
            // The same Glide call loads both local URIs and remote URLs. The launcher icon shows
            // until the image has loaded.
            Glide.with(context)
                .load(item)
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.getView<ImageView>(R.id.iv_pic))
        }
    }

    /**
     * Its resultData is observed in preCreate, and each submit outcome reaches handleResult that
     * way.
     */
    private val feedbackViewModel: FeedbackViewModel by viewModels()

    private val picAdapter by lazy { PicAdapter() }
    private val addPicView by lazy {
        // Inflated against the RecyclerView but not attached to it (false), so the view gets
        // matching layout params when it is added as the adapter footer.
        LayoutInflater.from(this@FeedbackActivity).inflate(R.layout.item_add_pic, binding.recycler, false)
    }
    /**
     * One mutable request is reused across submit attempts. selectFeedbackType writes type,
     * exportLogsAndSubmit writes logFile, and contact, content and pic_files are filled in only
     * when a submit goes ahead.
     */
    private val feedbackRequest by lazy {
        FeedbackRequest()
    }
    /**
     * Non-null only when the screen shows a stored feedback; null means a new report. That choice
     * decides draft saving, the log switch and the reply popup below.
     */
    private val feedbackBean: FeedbackBean? by lazy {
        GsonUtils.fromJson(intent.getStringExtra(EXTRA_FEEDBACK_CONTENT), FeedbackBean::class.java)
    }
    /**
     * False once the stored feedback has been answered. In that case the inputs and checkboxes are
     * disabled and the submit, text and delete listeners are never attached.
     */
    private var editable = true
    /**
     * Maps each checkbox view id to the type id sent in the request as a string. For example,
     * cb_check_type10 means type 2.
     */
    private val checkboxTypeIds by lazy {
        mutableMapOf(
            R.id.cb_check_type00 to 7,
            R.id.cb_check_type01 to 5,
            R.id.cb_check_type10 to 2,
            R.id.cb_check_type11 to 6
        )
    }

    /**
     * Reverse lookup that finds the box to check for a stored type. A type with no box, such as
     * UNSELECTED_TYPE, gives null, and then no box matches.
     */
    private val reverseCheckboxTypeIds: Map<Int, Int> by lazy {
        checkboxTypeIds.entries.associate { it.value to it.key }
    }

    override fun createBinding(inflater: LayoutInflater): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(inflater)
    }

    override fun preCreate() {
        super.preCreate()
        // The observer is registered here, before the views are set up and before the incoming
        // intent is handed to the view model.
        feedbackViewModel.resultData.observe(
            this
        ) {
            handleResult(it)
        }
        feedbackViewModel.onShareIntent(intent)
    }

    override fun initViews() {
        binding.recycler.apply {
            // Horizontal strip with the pictures first and the add button as a footer at the end.
            layoutManager = LinearLayoutManager(this@FeedbackActivity, RecyclerView.HORIZONTAL, false)
            adapter = picAdapter
        }
        picAdapter.addFooterView(addPicView)
        // A stored bean stays editable until it has been answered; with no bean the form is always
        // editable. This must run before initCheckBoxes, which reads editable.
        editable = feedbackBean?.let { !it.isFeedBacked } ?: true
        initCheckBoxes()
        // Viewing a stored feedback throws away any saved draft and fills the form from the bean.
        // downloadedPicUrls are remote URLs, which submitFeedback later tells apart by their http
        // prefix.
        feedbackBean?.let {
            pendingRequest = null
            binding.etTel.setText(it.contactWay)
            binding.etDetail.setText(it.content)
            selectFeedbackType(it.type)
            picAdapter.setNewInstance(it.downloadedPicUrls?.toMutableList())
            updateSubmitButton()
        }
        // selectedApp lives in the companion, so an app chosen on an earlier visit is shown again
        // here.
        selectedApp?.appName.ifNotEmpty {
            binding.etAppName.text = it
        }
        if (feedbackBean == null) {
            // The log switch is shown only for a new report, and only when LogWriter reports a log
            // size above zero.
            if (LogWriter.getLogSize() > 0L) {
                binding.llHlog.visibility = View.VISIBLE
            }
            binding.switchHlog.setOnCheckedChangeListener { _, _ ->

            }
        }
        LogUtils.e(feedbackBean)
    }

    override fun observeData() {
        super.observeData()
        // Opens the app picker with the current choice as JSON. On RESULT_OK the returned JSON
        // replaces selectedApp; a missing extra or a parse failure sets it to null.
        binding.appNameLayout.setClickListenerDelayed {
            val starter = ActivityResultStarter.fromActivity(this)
            val intent = Intent(this, FeedbackSelectAppActivity::class.java)
            intent.putExtra(FeedbackSelectAppActivity.KEY_APP_INFO, JsonUtils.toJson(selectedApp))
            starter.start(
                intent
            ) { requestCode, resultCode, data ->
                if (resultCode == RESULT_OK) {
                    selectedApp =
                        data?.getStringExtra(FeedbackSelectAppActivity.KEY_APP_INFO)?.let {
                            try {
                                JsonUtils.getGson().fromJson<FeedbackSelectAppViewModel.AppInfo>(
                                    it, FeedbackSelectAppViewModel.AppInfo::class.java
                                )
                            } catch (e: Exception) {
                                null
                            }
                        }

                    selectedApp?.appName.ifNotEmpty {
                        binding.etAppName.text = it
                    }
                }
            }
        }
        // Listeners that change the form are attached only in editable mode. Single debouncing
        // drops quick repeat taps on submit and on the add button.
        if (editable) {
            ClickUtils.applySingleDebouncing(
                binding.tvSubmit
            ) { submitFeedback() }
            // Every edit recolours the submit button, because its look depends on both fields
            // being filled.
            binding.etTel.doAfterTextChanged {
                updateSubmitButton()
            }
            binding.etDetail.doAfterTextChanged {
                updateSubmitButton()
            }
            ClickUtils.applySingleDebouncing(addPicView) { addPicture() }
            picAdapter.addChildClickViewIds(
                R.id.iv_delete
            )
            picAdapter.setOnItemChildClickListener(this)
        }
        ClickUtils.applySingleDebouncing(binding.tvBack) {
            onBackPressed()
        }
        // The preview on item click stays active in read-only mode as well; only the text inputs
        // are locked.
        binding.etTel.isEnabled = editable
        binding.etDetail.isEnabled = editable
        picAdapter.setOnItemClickListener(this)
        // For a new report, restore the draft that onBackPressed saved on an earlier visit.
        if (feedbackBean == null) {
            pendingRequest?.apply {
                binding.etTel.setText(this.contact_way)
                binding.etDetail.setText(this.content)
                // The draft keeps the type as a string. A value that is not a number is skipped,
                // so no type is selected from the draft.
                this.type?.toIntOrNull()?.let { selectFeedbackType(it) }
                picAdapter.setNewInstance(this.pic_files_path?.toMutableList())
                updateSubmitButton()
            }
        } else {
            // A feedback that was answered but not solved, and has reply content, opens the reply
            // popup right away. Its outcome ends the activity with RESULT_OK, carrying id and
            // isSolve.
            feedbackBean?.let { bean ->
                if (!bean.isSolve && bean.isFeedBacked) {
                    bean.replyContent?.let { replyContent ->
                        FeedbackPopup(this, bean.id, replyContent).showWithListener(object :
                            FeedbackQrPopupListener {
                            // If the user marks it unsolved and a QR code came back, the official
                            // QR popup shows first and the activity finishes with isSolve false
                            // when that popup is done. Otherwise it finishes at once with the
                            // solved flag from the reply popup.
                            override fun onQrCodeLoaded(solved: Boolean, qrCodeBean: FeedbackQrCodeBean?) {
                                if (!solved && qrCodeBean != null) {
                                    OfficialQRPopup(this@FeedbackActivity, feedbackQrCode = qrCodeBean)
                                        .showPopup(object : FeedbackQrPopupListener {
                                            override fun onShowFinished(popup: BasePopupView?) {
                                                val intent = Intent()
                                                intent.putExtra("id", bean.id)
                                                intent.putExtra(
                                                    "isSolve",
                                                    false
                                                )
                                                setResult(RESULT_OK, intent)
                                                finish()
                                            }
                                        })
                                } else {
                                    val intent = Intent()
                                    intent.putExtra("id", bean.id)
                                    intent.putExtra("isSolve", solved)
                                    setResult(RESULT_OK, intent)
                                    finish()
                                }
                            }
                        })
                    }
                }
            }

        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The clicked ImageView is passed as the source view for the viewer. position indexes
        // picAdapter.data directly, which works because the footer comes after every item.
        val itemView = adapter.getViewByPosition(position, R.id.iv_pic) as ImageView
        XPopup.Builder(this).asImageViewer(itemView, picAdapter.data[position], SmartGlideImageLoader()).show()
    }

    /**
     * iv_delete is the only child id registered, and only in editable mode, so this removes the
     * picture whose delete icon was tapped.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (editable) {
            picAdapter.removeAt(position)
        }
    }


    /**
     * 点击添加图片
     */
    private fun addPicture() {
        // If the media permissions are granted, the gallery opens straight away. Otherwise the
        // code falls back to the two legacy storage permissions and requests them if they are
        // missing.
        if (XXPermissions.isGranted(this, PermissionConfig.HOLDER.mediaPermissions())) {
            startAlbum()
        } else {
            val storagePermissions = arrayOf(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
            // The storage pair is already granted, so it is wrapped as a granted result and the
            // gallery opens.
            if (XXPermissions.isGranted(this, storagePermissions)) {
                val permissionResult = PermissionResult(true, false)
                if (permissionResult.isGranted) {
                    startAlbum()
                } else if (permissionResult.isNever) {
                    AlertDialogKit.Builder(this@FeedbackActivity).cancelable(true)
                        .title("提示")
                        .message("帮助您实现图片、文件等的读取和存储，请前往设置打开")
                        .negativeButton(
                            R.string.btn_negative_button
                        ) { dialog, _ -> dialog.cancel() }
                        .positiveButton("去设置") { dialog, _ ->
                            dialog.dismiss()
                            XXPermissions.startPermissionActivity(this@FeedbackActivity, PermissionConfig.HOLDER.mediaPermissions())
                        }.build().show()
                }
            } else {
                // The request is built with unchecked(). Each callback turns its outcome into a
                // PermissionResult: a grant opens the gallery, and a permanent denial shows a
                // dialog that can open the settings page for the media permissions.
                XXPermissions.with(this).permission(storagePermissions)
                    .unchecked().request(object : OnPermissionCallback {
                        // When doNotAskAgain is false, neither branch is taken and nothing is
                        // shown; the user can tap add again.
                        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                            val permissionResult = PermissionResult(false, doNotAskAgain)
                            if (permissionResult.isGranted) {
                                startAlbum()
                            } else if (permissionResult.isNever) {
                                AlertDialogKit.Builder(this@FeedbackActivity).cancelable(true)
                                    .title("提示")
                                    .message("帮助您实现图片、文件等的读取和存储，请前往设置打开")
                                    .negativeButton(
                                        R.string.btn_negative_button
                                    ) { dialog, _ -> dialog.cancel() }
                                    .positiveButton("去设置") { dialog, _ ->
                                        dialog.dismiss()
                                        XXPermissions.startPermissionActivity(this@FeedbackActivity, PermissionConfig.HOLDER.mediaPermissions())
                                    }.build().show()
                            }
                        }

                        // allGranted is passed in as the granted flag, so whether the gallery
                        // opens depends on every requested permission being granted.
                        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                            val permissionResult = PermissionResult(allGranted, false)
                            if (permissionResult.isGranted) {
                                startAlbum()
                            } else if (permissionResult.isNever) {
                                AlertDialogKit.Builder(this@FeedbackActivity).cancelable(true)
                                    .title("提示")
                                    .message("帮助您实现图片、文件等的读取和存储，请前往设置打开")
                                    .negativeButton(
                                        R.string.btn_negative_button
                                    ) { dialog, _ -> dialog.cancel() }
                                    .positiveButton("去设置") { dialog, _ ->
                                        dialog.dismiss()
                                        XXPermissions.startPermissionActivity(this@FeedbackActivity, PermissionConfig.HOLDER.mediaPermissions())
                                    }.build().show()
                            }
                        }
                    })

            }
        }
    }

    private fun startAlbum() {
        // This is tracked before the limit check, so the event fires even when the picker is
        // refused.
        EventTracker.track("A0802")
        // Three pictures is the cap. The picker below is limited to the slots left; with one
        // picture already added, at most two more can be picked.
        if (picAdapter.data.size == 3) {
            ToastPopup(this, "最多可添加三张图片").showPopup()
            return
        }
        val selectorStyle = PictureSelectorStyle()
        selectorStyle.selectMainStyle.navigationBarColor = resources.getColor(R.color.colorPrimary)
        selectorStyle.titleBarStyle.titleBackgroundColor = resources.getColor(R.color.colorPrimary)
        selectorStyle.titleBarStyle.titleBackgroundColor = Color.parseColor("#12B27D")
        selectorStyle.bottomBarStyle.bottomNarBarBackgroundColor =
            Color.parseColor("#12B27D")
        PictureSelector.create(this@FeedbackActivity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(PictureImageEngine.create())
            .setMaxSelectNum(3 - picAdapter.data.size)
            .setSelectorUIStyle(selectorStyle)
            .setPermissionsInterceptListener(object : OnPermissionsInterceptListener {
                override fun hasPermissions(
                    fragment: Fragment?,
                    permissionArray: Array<out String>?
                ): Boolean {
                    LogUtils.d(permissionArray)
                    return XXPermissions.isGranted(this@FeedbackActivity, permissionArray)
                }

                override fun requestPermission(
                    fragment: Fragment?,
                    permissionArray: Array<out String>?
                    , call: OnRequestPermissionListener?
                ) {
                    LogUtils.d(permissionArray)
                    // With no fragment, no request is made and call is never invoked.
                    if (fragment != null) {
                        XXPermissions.with(fragment).permission(permissionArray).request(object : OnPermissionCallback {
                            // Any denial reports false for the whole set. A grant passes
                            // allGranted through as it is.
                            override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                                call?.onCall(permissions.toTypedArray(), false)
                            }

                            override fun onGranted(
                                permissions: List<String>,
                                allGranted: Boolean
                            ) {
                                call?.onCall(permissions.toTypedArray(), allGranted)
                            }
                        })
                    }
                }

            })
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // Each chosen item's path is appended. The picker's max count keeps the total at
                // three or fewer.
                override fun onResult(result: ArrayList<LocalMedia>) {
                    result.forEach {
                        LogUtils.e(
                            "11111111",
                            it.path,
                            it.realPath,
                            it.originalPath
                        )
                        picAdapter.addData(it.path)
                    }
                }

                override fun onCancel() {
                }

            })
    }

    /**
     * Runs for each submit result. The loading dialog is dismissed first and the submit button is
     * re-enabled last, on both branches.
     */
    private fun handleResult(response: BaseResponse<String>) {
        LoadingDialogHelper.dismissLoading()
        // On success the draft, type and form are cleared, MMKV records that this user has
        // submitted feedback, and RESULT_OK carries isChange. The activity closes only when the
        // ContactWechatDialog is dismissed; that dialog gets response.data, or an empty string
        // when it is null.
        if (response.isSucceed()) {
            pendingRequest = null
            feedbackRequest.type = null
            binding.etTel.setText("")
            binding.etDetail.setText("")
            picAdapter.replaceData(arrayListOf())
            MMKV.defaultMMKV().encode(
                ConfigKeys.feedbackedKey(AccountManager2.userId()),
                true
            )
            EventTracker.track("A0804")
            ToastUtils.showShort("提交成功")
            val intent = Intent()
            intent.putExtra("isChange", true)
            setResult(RESULT_OK, intent)
            ContactWechatDialog.create(
                this,
                layoutInflater,
                response.data ?: ""
            )
                .setListener(object : DialogActionListener {
                    override fun onDismissed(alertDialog: Dialog) {
                        finish()
                    }

                    override fun onNegative(alertDialog: Dialog) {
                    }
                }).show()
        } else {
            // On failure the server message is sent to tracking and shown to the user, with a
            // retry prompt when msg is null.
            EventTracker.trackWithParams(
                "A0805",
                EventTracker.messageParams(response.msg ?: "")
            )
            ToastUtils.showShort(response.msg ?: "请重试")
        }
        binding.tvSubmit.isEnabled = true
    }

    /**
     * Writes the type id into the request and checks only the matching box. Setting isChecked
     * fires onCheckedChanged, which calls back here with the same id; the nested pass changes
     * nothing, so the calls stop. Example: typeId 5 checks cb_check_type01 and unchecks the other
     * boxes.
     */
    private fun selectFeedbackType(typeId: Int) {
        feedbackRequest.type = typeId.toString()
        val selectedCheckboxId = reverseCheckboxTypeIds[typeId]
        for (i in 0 until binding.ctlFeedbackType.childCount) {
            // Every child of ctlFeedbackType must be a CheckBox; any other child makes this cast
            // throw.
            val checkBox = binding.ctlFeedbackType.getChildAt(i) as CheckBox
            checkBox.isChecked = checkBox.id == selectedCheckboxId
            // The checked box is disabled so another tap cannot uncheck it. In read-only mode
            // every box is disabled.
            checkBox.isEnabled = !checkBox.isChecked && editable
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        LogUtils.d(buttonView?.tag, isChecked)
        // Only checking events matter. Uncheck events, including the ones selectFeedbackType
        // causes on the other boxes, are ignored. A box without an Int tag selects
        // UNSELECTED_TYPE, which leaves no box checked.
        if (isChecked) {
            val currentId = buttonView?.tag as? Int
            selectFeedbackType(currentId ?: UNSELECTED_TYPE)
        }
    }

    /**
     * Tags each box with its type id, which onCheckedChanged reads back, and sets its label from
     * FeedbackTypeLabel. A box missing from checkboxTypeIds gets a null tag.
     */
    private fun initCheckBoxes() {
        for (i in 0 until binding.ctlFeedbackType.childCount) {
            val checkBox = binding.ctlFeedbackType.getChildAt(i) as CheckBox
            val typeId = checkboxTypeIds[checkBox.id]
            checkBox.tag = typeId
            checkBox.isEnabled = editable
            checkBox.setOnCheckedChangeListener(this)
            checkBox.text = FeedbackTypeLabel.getTypeLabel(this, typeId)
        }
    }

    /**
     * Changes only the colour; the button stays clickable, and submitFeedback repeats the checks
     * with toasts. The active colour needs non-blank contact and description after trimming; type
     * is not checked. Read-only mode always uses the grey.
     */
    private fun updateSubmitButton() {
        if (editable) {
            val contactWay = binding.etTel.text.toString().trim()
            val feedbackContent = binding.etDetail.text.toString().trim()

            val isEnabled =  contactWay.isNotBlank() &&
                    feedbackContent.isNotBlank()
            binding.tvSubmit.delegate.solidColor = (
                if (isEnabled) R.color.twcs_001.getColorCompat(this) else Color.parseColor("#D7D9D8")
            )
            binding.tvSubmit.delegate.applyAlphas()
        } else {
            binding.tvSubmit.delegate.solidColor = (Color.parseColor("#D7D9D8"))
            binding.tvSubmit.delegate.applyAlphas()
        }
    }

    /**
     * Only a new report is saved as a draft. It goes into the companion so it outlives this
     * activity, and type may be null.
     */
    override fun onBackPressed() {
        if (feedbackBean == null) {
            val type = feedbackRequest.type
            val contactWay = binding.etTel.text.toString().trim()
            val feedbackContent = binding.etDetail.text.toString().trim()
            val imageUrls = picAdapter.data
            pendingRequest =
                FeedbackRequest(
                    type = type,
                    contact_way = contactWay,
                    content = feedbackContent,
                    pic_files_path = imageUrls
                )
        }
        super.onBackPressed()
    }

    /**
     * Fields are checked in this order: type, contact, description. The first one missing is
     * reported in a popup and nothing is sent.
     */
    private fun submitFeedback() {
        if (!editable) return
        EventTracker.track("A0803")

        val contactWay = binding.etTel.text.toString().trim()
        val feedbackContent = binding.etDetail.text.toString().trim()
        when {

            feedbackRequest.type.isNullOrBlank() -> ToastPopup(
                this, "请选择反馈问题类型"
            ).showPopup()

            contactWay.isEmpty() -> ToastPopup(
                this, "请输入联系方式"
            ).showPopup()

            feedbackContent.isEmpty() -> ToastPopup(
                this, "请输入问题描述"
            ).showPopup()

            else -> {
                // With the log switch on and no archive yet, sending waits. The button is
                // disabled, and exportLogsAndSubmit calls back here once logFile is set, so the
                // second pass reaches the upload branch.
                if (binding.switchHlog.isChecked && feedbackRequest.logFile == null) {
                    binding.tvSubmit.isEnabled = false
                    exportLogsAndSubmit()
                } else {
                    LoadingDialogHelper.showLoading(
                        this, "正在提交反馈,请耐心等待", false
                    )
                    // The network type feeds only the data-usage toast below; the upload goes
                    // ahead on any connection.
                    val networkType = NetworkUtils.getNetworkType()
                    // a log file is being uploaded over a connection other than wifi or ethernet
                    if (!feedbackRequest.logFile.isNullOrEmpty() && !arrayOf(
                            NetworkUtils.NetworkType.NETWORK_WIFI,
                            NetworkUtils.NetworkType.NETWORK_ETHERNET
                        ).contains(networkType)
                    ) {
                        ToastUtils.showShort("正在使用数据流量上传")
                    }
                    binding.tvSubmit.isEnabled = false
                    feedbackRequest.contact_way = contactWay
                    feedbackRequest.content = feedbackContent
                    // Only local pictures become upload files. Entries starting with http were
                    // uploaded before and are skipped here; each remaining URI string is copied to
                    // a file with copyUriToFile.
                    feedbackRequest.pic_files = picAdapter.data.filterNot {
                        it.startsWith("http")
                    }.map {
                        val uri = Uri.parse(it)
                        copyUriToFile(this, uri)
                    }
                    // A bean with a positive id means an existing feedback is updated, and its
                    // kept remote URLs are sent as one bracketed string: u1 and u2 give "[u1,u2]",
                    // and none gives "[]". With no bean, or an id of 0, the background submit path
                    // is used.
                    if ((feedbackBean?.id ?: 0L) > 0L) {
                        feedbackViewModel.submitFeedback(
                            feedbackRequest,
                            this,
                            feedbackBean?.id,
                            picAdapter.data.filter { it.startsWith("http") }.joinToString(
                                separator = ",", prefix = "[", postfix = "]"
                            )
                        )
                    } else {
                        feedbackViewModel.submitInBackground(feedbackRequest, this)
                    }
                }

            }
        }
    }

    /**
     * Zips the logs into a time-stamped file in cacheDir, inside a coroutine bound to the activity
     * lifecycle. The callback stores the path and calls submitFeedback again, which checks the
     * fields again and skips the export because logFile is now set.
     */
    private fun exportLogsAndSubmit() {

        val newFile =
            File(this.cacheDir, "all_logs_${System.currentTimeMillis()}.zip")
        lifecycleScope.launch {
            LogWriter.exportLogs(
                newFile
            ) {
                feedbackRequest.logFile = newFile.absolutePath
                submitFeedback()
            }
        }
    }

    companion object {

        /**
         * Type id that no checkbox maps to; selecting it leaves every box unchecked.
         */
        const val UNSELECTED_TYPE = -1

        /**
         * Intent extra key for the JSON of a stored FeedbackBean.
         */
        const val EXTRA_FEEDBACK_CONTENT = "feedback_content"

        /**
         * Shared by every instance: the unsent draft from onBackPressed and the app chosen in the
         * picker. The draft is cleared after a successful submit and when a stored feedback is
         * opened; selectedApp stays until it is replaced.
         */
        var pendingRequest: FeedbackRequest? = null
        var selectedApp: FeedbackSelectAppViewModel.AppInfo? = null

    }
}
