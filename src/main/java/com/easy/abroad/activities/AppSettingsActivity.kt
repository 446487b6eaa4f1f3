/*
 * Shows and edits the settings of one app that runs inside the sandbox engine, identified by a
 * BasicAppInfoCard passed as JSON in the launch intent. initViews decodes the card and closes the
 * screen if the sandbox lacks the package; otherwise it fills in the name, version and icon,
 * restores the notify and clean toggles from MMKV, builds one switch row per permission group and
 * starts a storage size computation. observeData wires the clicks, the wipe-data dialog and a
 * download listener that redraws the status button. Every switch, including those inside the
 * generated permission rows, reports to the single onCheckedChanged, which dispatches by view id;
 * permission choices are written into the sandbox through setPermissionResults.
 */
package com.easy.abroad.activities

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.res.Resources
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.MainApplication
import com.easy.abroad.R
import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.conf.PermissionConfig
import com.easy.abroad.databinding.ActivityAppSettingsBinding
import com.easy.abroad.dialog.DialogActionListener
import com.easy.abroad.dialog.WipeAppDataDialog
import com.easy.abroad.download.UninstallEventHandler
import com.easy.abroad.download.DownloadListener
import com.easy.abroad.download.DownloadState
import com.easy.abroad.event.activityPageName
import com.easy.abroad.helper.PackageSizeHelper
import com.easy.abroad.ktx.getPackageInfo3
import com.easy.abroad.ktx.json.toJson
import com.easy.abroad.ktx.loadImageOrAppIcon
import com.easy.abroad.ktx.refreshCardStatusOf
import com.easy.abroad.ktx.startDownloadApp
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.UserInfoCard
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.utils.FileSizeFormatter
import com.easy.abroad.utils.ForcedLoginGate
import com.easy.abroad.utils.OneClickLoginHelper
import com.easy.abroad.utils.dpToPx
import com.easy.abroad.utils.getVersionCodeLong
import com.easy.abroad.view.AppPermissionView
import com.easy.abroad.view.AppStoragePermissionView
import com.easy.abroad.viewmodels.OnKeyLoginViewModel
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionPageCallback
import com.hjq.permissions.XXPermissions
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.SandboxEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implementing the checked-change listener lets one instance serve the two static toggles and
 * every permission switch created later in initPermissionUI.
 */
class AppSettingsActivity : BaseCompatActivity<ActivityAppSettingsBinding>(),
    CompoundButton.OnCheckedChangeListener {

    /**
     * Receives one (group title, permissions) pair for each group that ended up with at least one
     * permission, in the order the rows are added.
     */
    private val permissionGroups: MutableList<Pair<String, List<String>>> = ArrayList()
    /**
     * True only while super.onRestoreInstanceState runs, so switch states restored by the
     * framework do not write permission results into the sandbox.
     */
    private var isRestoring: Boolean = false
    /**
     * Verifies one-click login tokens; its result LiveData is observed in initViews and delivered
     * to handleResult.
     */
    private val viewModel: OnKeyLoginViewModel by viewModels()
    /**
     * Assigned in initViews from the intent JSON; every other method reads its packageName, so
     * none of them may run before that assignment.
     */
    private lateinit var mAppInfoCard: BasicAppInfoCard
    /**
     * Created in observeData and released in onDestroy.
     */
    private lateinit var appDownloadDelegate: UninstallEventHandler

    /**
     * Asks the sandbox for the state of each permission for this app and returns true only when no
     * state is -1, the same value setPermissionResults writes for a refusal. Example: states [0,
     * -1] give false. An empty list gives true.
     */
    private fun isPermissionsGranted(permissionList: List<String>): Boolean {
        val permissionStates = SandboxEngine.getInstance().checkPermissions(
            mAppInfoCard.packageName,
            permissionList.toTypedArray()
        )
        val returned = !permissionStates.contains(-1)
        Log.d(
            TAG,
            "isPermissionsGranted() called with: permissionList = ${
                permissionList.toTypedArray().contentToString()
            }, returned = $returned"
        )
        return returned
    }

    /**
     * Statuses 6 and 2 log event A24040 and hand the card to the download queue; statuses 1 and 4
     * do nothing; any other status, for example 3, goes to startDownloadApp.
     */
    private fun handleAppAction() {
        if (arrayOf(6, 2).contains(mAppInfoCard.appStatus)) {
            mAppInfoCard.trackEventMap("A24040") {
                this["pkgName"] = it.packageName
                this["updateAppEntrance"] = this@AppSettingsActivity.activityPageName
            }
            DownloadQueueManager.startDownload(
                mAppInfoCard,
                this@AppSettingsActivity,
                activityPageName
            )
        } else if (mAppInfoCard.appStatus != 1 && mAppInfoCard.appStatus != 4) {
            mAppInfoCard.startDownloadApp(
                this@AppSettingsActivity,
                activityPageName
            )
        }
    }

    /**
     * Starts one-click login and passes the token to the view model (null becomes an empty
     * string). The outcome arrives later in handleResult, which then continues with
     * handleAppAction. No failure callback is overridden here.
     */
    fun requestLogin() {

        OneClickLoginHelper.create4(this@AppSettingsActivity, object : OneClickLoginHelper.LoginResultListener {
            override fun onSuccess(token: String?) {
                //获取用户信息，发送请求
                viewModel.verifyToken(token ?: "")
            }

        }).start()


    }

    /**
     * Turning a switch on first checks whether this host activity already holds the permissions.
     * If it does, 0 is written into the sandbox at once. If it does not, the switch is reset to
     * off and the permissions are requested from the host, and the sandbox is only updated once
     * that request succeeds. Turning a switch off writes -1 for the whole group without touching
     * the host's own grants.
     */
    private fun onPermissionSwitchChanged(button: CompoundButton, isChecked: Boolean) {
        if (isRestoring) {
            return
        }
        // The tag is the String array stored on the switch in initPermissionUI; any switch with
        // the permission id must carry such a tag or this cast throws.
        val perms = button.tag as Array<String>
        LogUtils.d(perms)
        if (isChecked) {
            if (XXPermissions.isGranted(this@AppSettingsActivity, perms)) {
                setPermissionResults(0, perms)
                return
            } else {
                // The listener is detached while the switch is forced off; otherwise
                // onCheckedChanged would re-enter this method through the off branch and write -1
                // for the group.
                button.setOnCheckedChangeListener(null)
                button.isChecked = false
                button.setOnCheckedChangeListener(this@AppSettingsActivity)
                XXPermissions.with(this@AppSettingsActivity).permission(perms).unchecked()
                    .request(object : OnPermissionCallback {
                    override fun onDenied(
                        permissions: MutableList<String>,
                        doNotAskAgain: Boolean
                    ) {
                        // The switch is turned back on only after `doNotAskAgain` is true and then
                        // onGranted runs. onDenied leaves it off, as set above.
                        if (doNotAskAgain) {
                            // Opens the system permission page for the same array; only a grant
                            // reported from that page turns the switch on and writes 0.
                            XXPermissions.startPermissionActivity(this@AppSettingsActivity, perms, object :
                                OnPermissionPageCallback {
                                override fun onGranted() {
                                    // The same detach, set and reattach order as above keeps the
                                    // programmatic check from re-entering this method.
                                    button.setOnCheckedChangeListener(null)
                                    button.isChecked = true
                                    button.setOnCheckedChangeListener(this@AppSettingsActivity)
                                    this@AppSettingsActivity.setPermissionResults(
                                        0,
                                        perms
                                    )
                                }

                                // A refusal on the settings page leaves the switch off and writes
                                // nothing to the sandbox.
                                override fun onDenied() {

                                }
                            })
                        }
                    }

                    override fun onGranted(
                        permissions: MutableList<String>,
                        allGranted: Boolean
                    ) {
                        // The switch is turned on and 0 is written only when `allGranted` is true.
                        // Otherwise it stays off.
                        if (allGranted) {
                            // The listener is detached so that setting isChecked does not call
                            // onPermissionSwitchChanged a second time.
                            button.setOnCheckedChangeListener(null)
                            button.isChecked = true
                            button.setOnCheckedChangeListener(this@AppSettingsActivity)
                            this@AppSettingsActivity.setPermissionResults(0, perms)
                        }
                    }
                })
            }
            // Returning here keeps the on path away from the -1 write below; its result is written
            // only from the callbacks.
            return
        }
        // Reached only when the switch was turned off by the user outside a restore.
        setPermissionResults(-1, perms)
    }

    /**
     * Writes the same result code for every permission in the array into the sandbox for this
     * package. A group whose first entry is a storage permission also gets the extra storage
     * permissions, each with the same code. Example: two storage permissions plus n extras give an
     * IntArray of 2 + n entries all equal to result.
     */
    private fun setPermissionResults(result: Int, permissions: Array<String>) {
        Log.d(
            TAG,
            "setPermissionResults() called with: result = $result, permissions = ${permissions.contentToString()}"
        )

        // Only the first element decides the branch. first() throws on an empty array, but the
        // arrays passed in come from groups that received at least one permission.
        val isStoragePermission =
            PermissionConfig.PermissionGroups.storagePermissions().contains(permissions.first())
        if (isStoragePermission) {
            val permissionList: MutableList<String> = permissions.toMutableList()
            permissionList.addAll(PermissionConfig.PermissionGroups.storageExtraPermissions())
            SandboxEngine.getInstance()
                .setPermissionResults(
                    mAppInfoCard.packageName,
                    permissionList.toTypedArray(),
                    IntArray(permissionList.size) { result }
                )
        } else {
            SandboxEngine.getInstance()
                .setPermissionResults(
                    mAppInfoCard.packageName,
                    permissions,
                    IntArray(permissions.size) { result })
        }

    }

    override fun initViews() {
        // The card is rebuilt from the JSON that start() put in the intent and passed through
        // refreshCardStatusOf before any view reads it.
        val appInfoJsonStr = intent.getStringExtra(EXTRA_APP_INFO)
        mAppInfoCard =
            GsonUtils.fromJson(appInfoJsonStr, BasicAppInfoCard::class.java).refreshCardStatusOf()
        // The safe calls skip the A22060 event when no page id extra was sent.
        intent?.getStringExtra(EXTRA_FROM_PAGE_ID)?.trackEventMap("A22060") {
            this["appSettingEntrance"] = it
        }
        // Nothing below can work for a package the sandbox does not have, so the screen closes and
        // the rest of setup is skipped.
        if (!SandboxEngine.getInstance().isPackageInstalled(mAppInfoCard.packageName)) {
            finish()
            return
        }
        if (TextUtils.isEmpty(mAppInfoCard.name)) {
            // With no name on the card, the label comes from the sandbox's ApplicationInfo,
            // resolved through the host's PackageManager.
            binding.tvAppSettingsName.text =
                MainApplication.getInstance().getPackageManager()
                    ?.getApplicationLabel(
                        SandboxEngine.getInstance().getApplicationInfo(mAppInfoCard.packageName, 0)
                    ).toString()
            // -1 is Activity.RESULT_OK; it is set only on this fallback branch.
            this@AppSettingsActivity.setResult(-1)
        } else {
            binding.tvAppSettingsName.text = mAppInfoCard.name
        }
        // A field counts only when it is non-null and empty. Example: iconUrl null and versionName
        // "" gives true, while both null gives false and takes the else branch.
        val shouldLoad = mAppInfoCard.iconUrl?.isEmpty() == true
                || mAppInfoCard.versionName?.isEmpty() == true
        if (shouldLoad) {
            lifecycleScope.launch {
                // The version shown here comes from the installed package, not from the card,
                // because the card's version name is empty or its icon is missing.
                val packageInfo = mAppInfoCard.packageName.getPackageInfo3()
                val versionName = packageInfo?.versionName
                // 在主线程更新 UI
                withContext(Dispatchers.Main) {
                    // If no package info is found, versionName is null and is concatenated as it
                    // stands.
                    binding.tvNewVersionName.text = "V" + versionName
                    binding.sivAppSettingsIcon.loadImageOrAppIcon(
                        mAppInfoCard.iconUrl,
                        this@AppSettingsActivity,
                        mAppInfoCard.packageName
                    )
                }

            }
        } else {
            // The card already carries an icon and version, so the installed package is read only
            // to compare version codes.
            val packageInfo = mAppInfoCard.packageName.getPackageInfo3()
            binding.sivAppSettingsIcon.loadImageOrAppIcon(
                mAppInfoCard.iconUrl,
                this@AppSettingsActivity,
                mAppInfoCard.packageName
            )
            binding.tvNewVersionName.text = "V" + mAppInfoCard.versionName
            LogUtils.d(mAppInfoCard.versionCode, packageInfo?.let { it.longVersionCode })
            packageInfo?.let {
                // Example: card versionCode 120 against installed 110 shows the installed name
                // struck through beside the card's version and draws the status button; equal or
                // lower card versions leave both hidden.
                if (mAppInfoCard.versionCode > it.longVersionCode) {
                    binding.tvOldVersionName.visibility = View.VISIBLE
                    binding.tvOldVersionName.text = "V${it.versionName}"
                    binding.tvOldVersionName.paintFlags =
                        binding.tvOldVersionName.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    binding.progressBar.visibility = View.VISIBLE
                    updateStatusView(
                        this@AppSettingsActivity.resources,
                        binding.progressBar, binding.tvStatus,
                        mAppInfoCard
                    )
                }
            }
        }
        // The stored flag means "ignore notifications", so the switch shows its inverse. A missing
        // key decodes as false, which leaves the switch on by default.
        binding.swcAppSettingsNotify.isChecked =
            !MMKV.defaultMMKV().decodeBool(ConfigKeys.appIgnoreNotifySettingsKey(mAppInfoCard.packageName))
        // The clean flag is stored as shown, and defaults to off.
        binding.swcAppSettingsClean.isChecked =
            MMKV.defaultMMKV().decodeBool(ConfigKeys.appIgnoreCleanSettingsKey(mAppInfoCard.packageName), false)
        // For this one package the notify label and switch are hidden, so its stored flag can no
        // longer be changed here.
        if (TextUtils.equals(mAppInfoCard.packageName, "com.google.android.youtube")) {
            binding.tvAppSettingsNotify.visibility = View.GONE
            binding.swcAppSettingsNotify.visibility = View.GONE
        }
        // Adds one row per non-empty permission group to llAppPermission.
        initPermissionUI()
        updateStorageInfo()
        // Login results are delivered only while this activity's lifecycle is active.
        viewModel.observeLoginResult().observe(this, ::handleResult)
    }

    override fun observeData() {
        // Taps on the title are debounced and close the screen.
        ClickUtils.applySingleDebouncing(binding.tvTitle) {
            finish()
        }
        // From here on, toggling either switch writes its flag to MMKV through onCheckedChanged.
        binding.swcAppSettingsNotify.setOnCheckedChangeListener(this)
        binding.swcAppSettingsClean.setOnCheckedChangeListener(this)

        ClickUtils.applySingleDebouncing(binding.tvAppSettingsStorageClean) {
            // The wipe runs on the dialog's negative action.
            WipeAppDataDialog.create(
                this@AppSettingsActivity,
                layoutInflater
            ).setListener(object : DialogActionListener {
                override fun onNegative(alertDialog: Dialog) {
                    super.onNegative(alertDialog)
                    // The sandbox calls run on the IO dispatcher, away from the main thread.
                    lifecycleScope.launch(Dispatchers.IO) {
                        // killApplication runs only when isPackageRunning reports true, and always before clearPackageData. The
                        // storage sizes are then recomputed.
                        if (SandboxEngine.getInstance()
                                .isPackageRunning(mAppInfoCard.packageName)
                        ) {
                            SandboxEngine.getInstance().killApplication(mAppInfoCard.packageName)
                        }
                        SandboxEngine.getInstance().clearPackageData(mAppInfoCard.packageName)
                        trackEventMap("A5019") {
                            this["pkgName"] = mAppInfoCard.packageName
                        }
                        // updateStorageInfo starts its own IO coroutine and posts the new sizes to
                        // the main thread itself.
                        updateStorageInfo()
                    }
                }

            }).show()


        }
        // ForcedLoginGate decides what a tap on the status button does. Actions 1 and 2 start
        // one-click login, action 4 runs handleAppAction directly, and any other action is ignored
        // here.
        ClickUtils.applySingleDebouncing(binding.tvStatus) {
            ForcedLoginGate.handleCard(this@AppSettingsActivity, mAppInfoCard) {
                action ->
                when (action) {
                    1, 2 -> {
                        requestLogin()
                    }

                    //去下载
                    4 -> {
                        handleAppAction()
                    }

                }
            }

        }
        // Events for other packages are dropped. For this package, the status is taken from the
        // download queue's current state instead of from the callback.
        appDownloadDelegate = UninstallEventHandler(object : DownloadListener {
            override fun onProgress(pkgName: String, progress: Int) {
                if (!TextUtils.equals(pkgName, mAppInfoCard.packageName)) {
                    return
                }
                mAppInfoCard.appStatus = DownloadQueueManager.getStatus(pkgName).first.toInt()
                // The progress is stored on the card so that updateStatusView, and later
                // onFinished redraws, can read it.
                mAppInfoCard.progress = progress
                updateStatusView(
                    resources,
                    binding.progressBar,
                    binding.tvStatus,
                    mAppInfoCard
                )
            }

            override fun onFinished(
                state: DownloadState,
                pkgName: String,
                msg: String
            ) {
                if (!TextUtils.equals(pkgName, mAppInfoCard.packageName)) {
                    return
                }
                // onFinished does not change progress, so the redraw uses the last value stored by
                // onProgress.
                mAppInfoCard.appStatus = DownloadQueueManager.getStatus(pkgName).first.toInt()
                updateStatusView(
                    resources,
                    binding.progressBar,
                    binding.tvStatus,
                    mAppInfoCard
                )
            }
        })
    }

    /**
     * Maps the card's status to the progress bar and the status button's text, color and outline.
     * Example: status 7 with progress 42 shows the bar at 42 and the text "42%", while status 4
     * pins the bar at 100 and shows "安装中".
     */
    private fun updateStatusView(
        resources: Resources,
        progressBar: ProgressBar,
        view: TextView,
        appInfoCard: BasicAppInfoCard
    ) {
        val status = appInfoCard.appStatus
        when (status) {
            1 -> {
                progressBar.visibility = View.GONE
                view.visibility = View.VISIBLE
                view.text = "待下载"
                view.setTextColor(resources.getColor(R.color.color_26bf8c, null))
                view.setBackgroundResource(R.drawable.rectangle_strok_26bf8c_1_r20)
            }

            2, 4, 7 -> {
                progressBar.visibility = View.VISIBLE
                view.visibility = View.VISIBLE
                val progress =
                    if (appInfoCard.appStatus == 4) "安装中" else appInfoCard.progress.toString() + "%"
                if (appInfoCard.appStatus == 4) {
                    progressBar.progress = 100
                } else {
                    progressBar.progress = appInfoCard.progress
                }
                view.setTextColor(resources.getColor(R.color.color_26bf8c, null))
                view.setBackgroundResource(R.drawable.rectangle_strok_26bf8c_1_r20)

                view.text = progress
            }

            // Statuses 3 and 5 hide the bar and use the grey outline, differing only in their
            // text.
            3 -> {
                progressBar.visibility = View.GONE
                view.visibility = View.VISIBLE
                view.text = "继续"
                view.setTextColor(resources.getColor(R.color.kjantw_002, null))
                view.setBackgroundResource(R.drawable.rectangle_strok_e3e5e5_1_r20)
            }

            5 -> {
                progressBar.visibility = View.GONE
                view.visibility = View.VISIBLE
                view.text = "安装"
                view.setTextColor(resources.getColor(R.color.kjantw_002, null))
                view.setBackgroundResource(R.drawable.rectangle_strok_e3e5e5_1_r20)
            }

            // Status 6 looks up the installed package again and treats the update as available
            // only when that package exists and its version code is lower than the card's.
            // Example: installed 110 against card 120 sets canUpgrade. The result is stored on the
            // card and decides whether the button, the bar and the struck-through old version are
            // visible. The old-version label is reached through binding, not through the
            // parameters.
            6 -> {
                progressBar.visibility = View.GONE
                view.text = "更新"
                //版本检查更新
                val installedApp = appInfoCard.packageName.getPackageInfo3()

                val canUpgrade = installedApp != null && installedApp.getVersionCodeLong() < appInfoCard.versionCode
                appInfoCard.canUpgrade = canUpgrade

                view.visibility = if (canUpgrade) View.VISIBLE else View.GONE
                progressBar.visibility = if (canUpgrade) View.VISIBLE else View.GONE
                view.visibility = if (canUpgrade) View.VISIBLE else View.GONE
                binding.tvOldVersionName.visibility = if (canUpgrade) View.VISIBLE else View.GONE

                view.setTextColor(resources.getColor(R.color.color_26bf8c, null))
                view.setBackgroundResource(R.drawable.rectangle_strok_26bf8c_1_r20)
            }

            // Status 8 keeps the bar at the saved progress, and unlike status 3 uses the green
            // style for "继续".
            8 -> {
                progressBar.visibility = View.VISIBLE
                view.visibility = View.VISIBLE
                view.text = "继续"
                progressBar.progress = appInfoCard.progress

                view.setTextColor(resources.getColor(R.color.color_26bf8c, null))
                view.setBackgroundResource(R.drawable.rectangle_strok_26bf8c_1_r20)
            }

            else -> {
                progressBar.visibility = View.GONE
                view.visibility = View.VISIBLE
                view.text = resources.getString(R.string.text_app_download)
                view.setTextColor(resources.getColor(R.color.color_26bf8c, null))
                view.setBackgroundResource(R.drawable.rectangle_strok_e3e5e5_1_r20)
            }
        }
    }

    /**
     * The map literal keeps insertion order, so rows appear in the listed order. Every group
     * starts as null, and Java's computeIfAbsent treats a null value as absent, so a group becomes
     * a list only when a permission is added to it. Groups still null at the end get no row.
     */
    private fun initPermissionUI() {
        val groupsMap = mutableMapOf<String, ArrayList<String>?>(
            "电话" to null,
            "媒体和文件" to null,
            "位置信息" to null,
            "信息" to null,
            "日历" to null,
            "相机" to null,
            "联系人" to null,
            "麦克风" to null,
        )
        // The special storage permission is read from the requested permissions because it is not
        // expected among the dangerous ones. It is placed in the media and files group, which then
        // shows the storage row.
        SandboxEngine.getInstance().getPackageInfo(
            mAppInfoCard.packageName, 0
        ).requestedPermissions.let {
            if (it.contains(PermissionConfig.PermissionGroups.specialStoragePermission())) {
                groupsMap.computeIfAbsent("媒体和文件") {
                    // The safe call is needed only because the map's value type is nullable;
                    // computeIfAbsent returns the list here.
                    ArrayList()
                }?.add(PermissionConfig.PermissionGroups.specialStoragePermission())
            }
        }
        SandboxEngine.getInstance().getDangerousPermissions(
            mAppInfoCard.packageName
        ).let {
            // Each dangerous permission goes to the first group in this if-chain that lists it. A
            // permission matched by no group gets no row.
            for (perm in it) {
                if (PermissionConfig.PermissionGroups.phonePermissions().contains(perm)) {
                    groupsMap.computeIfAbsent("电话") {
                        ArrayList()
                    }?.add(perm)
                } else if (PermissionConfig.PermissionGroups.storagePermissions().contains(perm)) {
                    groupsMap.computeIfAbsent("媒体和文件") {
                        ArrayList()
                    }?.add(perm)
                } else if (PermissionConfig.PermissionGroups.locationPermissions().contains(perm)) {
                    groupsMap.computeIfAbsent("位置信息") {
                        ArrayList()
                    }?.add(perm)
                } else if (PermissionConfig.PermissionGroups.smsPermissions().contains(perm)) {
                    groupsMap.computeIfAbsent("信息") {
                        ArrayList()
                    }?.add(perm)
                } else if (PermissionConfig.PermissionGroups.calendarPermissions().contains(perm)) {
                    groupsMap.computeIfAbsent("日历") {
                        ArrayList()
                    }?.add(perm)
                } else if (PermissionConfig.PermissionGroups.cameraPermissions().contains(perm)) {
                    groupsMap.computeIfAbsent("相机") {
                        ArrayList()
                    }?.add(perm)
                } else if (PermissionConfig.PermissionGroups.contactsPermissions().contains(perm)) {
                    groupsMap.computeIfAbsent("联系人") {
                        ArrayList()
                    }?.add(perm)
                } else if (PermissionConfig.PermissionGroups.microphonePermissions().contains(perm)) {
                    groupsMap.computeIfAbsent("麦克风") {
                        ArrayList()
                    }?.add(perm)
                }
            }
        }
        // Only groups that received permissions are recorded in permissionGroups and drawn.
        groupsMap.forEach { (name, permissions) ->
            if (permissions != null) {
                permissionGroups.add(name to permissions)
                // 判断是否包含存储权限
                val hasStoragePermission = permissions.any { perm ->
                    perm in PermissionConfig.PermissionGroups.storagePermissions() ||
                            PermissionConfig.PermissionGroups.specialStoragePermission() == perm
                }

                val permissionView = if (hasStoragePermission) {
                    // 创建存储权限控件
                    AppStoragePermissionView(this@AppSettingsActivity, null).apply {
                        mBinding.tvAppPermissionTitle.text = name
                        setAppPkg(mAppInfoCard.packageName)
                        appPermissions = permissions
                        refreshPermissionState()
                    }
                } else {
                    // 普通权限控件
                    AppPermissionView(this@AppSettingsActivity, null).apply {
                        mBinding.tvAppPermissionTitle.text = name
                        // This array is what onPermissionSwitchChanged casts back from the tag.
                        mBinding.swcAppPermission.tag = permissions.toTypedArray()
                        // The initial state is set before the listener is attached, so drawing the
                        // row writes nothing to the sandbox.
                        mBinding.swcAppPermission.isChecked = isPermissionsGranted(permissions)
                        Log.i(TAG, "initPermissionUI: ${mBinding.swcAppPermission.isChecked}")
                        mBinding.swcAppPermission.setOnCheckedChangeListener(this@AppSettingsActivity)
                    }
                }
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Each row is full width with a 16dp top margin.
                layoutParams.topMargin = 16f.dpToPx()
                binding.llAppPermission.addView(permissionView, layoutParams)
            }
        }
    }

    /**
     * Computes the code, data and total sizes on the IO dispatcher, formats each one, then sets
     * the three labels on the main thread. It runs at setup and again after a data wipe.
     */
    private fun updateStorageInfo() {
        lifecycleScope.launch(Dispatchers.IO) {
            val packageSize =
                PackageSizeHelper.computePackageSize(mAppInfoCard.packageName)
            val totalSize =
                SpannableStringBuilder(FileSizeFormatter.formatSize(packageSize.getTotalSize()))
            val appSize =
                SpannableStringBuilder(FileSizeFormatter.formatSize(packageSize.getCodeSize()))
            val dataSize =
                SpannableStringBuilder(FileSizeFormatter.formatSize(packageSize.getDataSize()))
            withContext(Dispatchers.Main) {
                binding.tvAppSettingsStorageTotal.text = totalSize
                binding.tvAppSettingsStorageApp.text = appSize
                binding.tvAppSettingsStorageData.text = dataSize
            }
        }
    }

    /**
     * A verified token shows a toast and continues into handleAppAction with the current card
     * status. A failure opens LoginVerifyTelActivity as the fallback login path.
     */
    private fun handleResult(response: BaseResponse<UserInfoCard>) {
        lifecycleScope.launch {
            if (response.isSucceed()) {
                ToastUtils.showShort("登录成功")
                handleAppAction()
            } else {
                startActivity(Intent(this@AppSettingsActivity, LoginVerifyTelActivity::class.java))
                ToastUtils.showShort("登陆失败,切换到其他登陆方式")
            }
        }
    }

    override fun createBinding(layoutInflater: LayoutInflater): ActivityAppSettingsBinding {
        return ActivityAppSettingsBinding.inflate(layoutInflater)
    }


    /**
     * Every permission row's switch reports the same id, so the tag, not the id, tells which group
     * changed.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.swc_app_settings_clean -> {
                // 清理切换
                MMKV.defaultMMKV()
                    .encode(ConfigKeys.appIgnoreCleanSettingsKey(mAppInfoCard.packageName), isChecked)
            }

            R.id.swc_app_settings_notify -> {
                // 通知切换
                MMKV.defaultMMKV()
                    .encode(ConfigKeys.appIgnoreNotifySettingsKey(mAppInfoCard.packageName), !isChecked)
            }

            R.id.swc_app_permission -> {
                // 权限切换监听
                onPermissionSwitchChanged(buttonView, isChecked)
            }

            else -> {}
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the download listener created in observeData.
        appDownloadDelegate.release()
    }

    override fun onRestoreInstanceState(instanceState: Bundle) {
        // The flag brackets only the framework restore, which may set switch states and fire
        // onCheckedChanged.
        isRestoring = true
        super.onRestoreInstanceState(instanceState)
        isRestoring = false

        // The restored switch states may not match the sandbox, so the rows are removed and
        // rebuilt from the current permission states.
        binding.llAppPermission.removeAllViews()
        initPermissionUI()
    }

    companion object Companion {
        const val TAG = "OOC-AppSettingsActivity"
        const val EXTRA_APP_INFO = "app_info_extra"
        const val EXTRA_FROM_PAGE_ID = "from_page_Id"

        /**
         * Serializes the card to JSON and passes the source page id; initViews reads both extras
         * back.
         */
        fun start(
            activity: Activity,
            basicAppInfoCard: BasicAppInfoCard,
            fromPageId: String
        ) {
            activity.startActivity(
                Intent(activity, AppSettingsActivity::class.java)
                    .putExtra(EXTRA_APP_INFO, basicAppInfoCard.toJson())
                    .putExtra(EXTRA_FROM_PAGE_ID, fromPageId)
            )
        }
    }
}
