/*
 * Shows and manages the app's permission state: four runtime permission groups, the
 * battery-optimization exemption, a keep-alive switch and an optional notification-help link.
 * initViews stores each permission group's array in its button's tag, wires debounced clicks and
 * builds the keep-alive switch from MMKV. onResume reads those tags back to relabel every button.
 * A tap either opens the system permission page or starts an XXPermissions request whose callback
 * records "never ask again" in MMKV. Turning the switch off goes through a confirmation dialog:
 * the switch listener is detached while the dialog is open and reattached when it is dismissed.
 */
package com.easy.abroad.activities

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.R
import com.easy.abroad.components.LiteKeepAliveService
import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.conf.PackageConfig
import com.easy.abroad.databinding.ActivityPermissionMgrBinding
import com.easy.abroad.dialog.CloseKeepAliveDialog
import com.easy.abroad.dialog.DialogActionListener
import com.easy.abroad.event.ClickType
import com.easy.abroad.event.EventSource
import com.easy.abroad.event.PageSource
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.ktx.Analytics
import com.easy.abroad.ktx.isIgnoringBatteryOptimizations
import com.easy.abroad.ktx.requestIgnoreBatteryOptimization
import com.easy.abroad.manager.VirtualAppManager
import com.easy.abroad.model.ClickAction
import com.easy.abroad.model.FaqConfigCard
import com.easy.abroad.provider.BooleanFlagHolder
import com.easy.abroad.utils.JsonUtils
import com.easy.abroad.utils.LocationUtil
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PermissionManagerActivity : BaseCompatActivity<ActivityPermissionMgrBinding>(),
    View.OnClickListener {

    /**
     * Set when the battery button is tapped, so that the next onResume can report the exemption
     * once after the user returns from the system screen.
     */
    var batteryOptPending = false
    /**
     * Stays null when MMKV has no FAQ_CONFIG string or it is empty; the notification row is then
     * never shown.
     */
    var faqConfig: FaqConfigCard? = null

    override fun createBinding(inflater: LayoutInflater): ActivityPermissionMgrBinding {
        return ActivityPermissionMgrBinding.inflate(inflater)
    }

    /**
     * Must run before onResume, because updatePermissionStatus reads the permission arrays back
     * from the tags set here.
     */
    override fun initViews() {
        ClickUtils.applySingleDebouncing(binding.ivBack, this)
        ClickUtils.applySingleDebouncing(binding.tvPermissionMgrOptBatteryOn, this)
        ClickUtils.applySingleDebouncing(binding.tvPermissionMgrLocationOn, this)
        ClickUtils.applySingleDebouncing(binding.tvPermissionMgrPhoneOn, this)
        ClickUtils.applySingleDebouncing(binding.tvPermissionMgrStorageOn, this)
        ClickUtils.applySingleDebouncing(binding.tvPermissionMgrSmsOn, this)
        binding.tvPermissionMgrLocationOn.tag =
            PackageConfig.PermissionConfig.HOLDER.locationPermissions
        binding.tvPermissionMgrPhoneOn.tag =
            PackageConfig.PermissionConfig.HOLDER.phonePermissions
        binding.tvPermissionMgrStorageOn.tag =
            PackageConfig.PermissionConfig.HOLDER.storagePermissions
        binding.tvPermissionMgrSmsOn.tag =
            PackageConfig.PermissionConfig.HOLDER.smsPermissions
        // The FAQ config is only parsed for a non-empty stored string, and the `!!` means a string
        // that parses to null would throw here.
        MMKV.defaultMMKV().decodeString("FAQ_CONFIG")?.apply {
            if (this.isNotEmpty()) {
                faqConfig = JsonUtils.fromJson(this, FaqConfigCard::class.java)!!
                faqConfig!!.apply {
                    if (forwardUrl.isNotEmpty()) {
                        // The notification row and its click listener exist only when forwardUrl
                        // is non-empty; otherwise the row is hidden and taps on it are never
                        // wired.
                        binding.tvPermissionMgrNotification.visibility = View.VISIBLE
                        binding.linePermissionMgrNotification.visibility = View.VISIBLE
                        binding.ivPermissionMgrNotificationOn.visibility = View.VISIBLE
                        binding.ivPermissionMgrNotificationOn.setOnClickListener(this@PermissionManagerActivity)
                    } else {
                        binding.tvPermissionMgrNotification.visibility = View.GONE
                        binding.linePermissionMgrNotification.visibility = View.GONE
                        binding.ivPermissionMgrNotificationOn.visibility = View.GONE
                    }
                }
            }
        }
        // A missing key counts as enabled, so the switch starts checked on a fresh install.
        binding.switchKeepAlive.isChecked =
            MMKV.defaultMMKV().decodeBool("enable_keep_alive_service", true)
        // The listener is attached before the extra is checked so that the forced uncheck below
        // reaches it.
        binding.switchKeepAlive.setOnCheckedChangeListener(CheckedChangeListener(this))
        // Launching through createIntent sets this extra, so unchecking here fires
        // CheckedChangeListener, which snaps the switch back on and opens the close confirmation
        // dialog at once.
        if (intent.getBooleanExtra(CLOSE_KEEP_ALIVE_EXTRA, false)) {
            binding.switchKeepAlive.isChecked = false
        }
    }

    /**
     * Handles user toggles of the keep-alive switch: turning it on saves the setting and starts
     * the service right away, while turning it off only asks for confirmation.
     */
    class CheckedChangeListener(private val activity: PermissionManagerActivity) :
        CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if (!isChecked) {
                // 关闭保活，弹窗确认
                activity.binding.switchKeepAlive.setOnCheckedChangeListener(null)
                activity.binding.switchKeepAlive.isChecked = true
                CloseKeepAliveDialog.create(activity, activity.layoutInflater)
                    .setListener(BatteryDialogCallback(activity, this)).show()
            } else {
                // 开启保活
                EventTracker.trackEvent("A0704")
                MMKV.defaultMMKV().encode("enable_keep_alive_service", true)
                LiteKeepAliveService.startKeepAlive(activity)
            }
        }
    }

    /**
     * Finishes the close flow started by CheckedChangeListener and keeps a reference to that
     * listener so it can be reattached afterwards.
     */
    class BatteryDialogCallback(
        private val activity: PermissionManagerActivity,
        private val listener: CheckedChangeListener
    ) : DialogActionListener {

        /**
         * Confirming here keeps the service running; the switch was already reset to checked
         * before the dialog opened.
         */
        override fun onPositive(alertDialog: Dialog) {
            super.onPositive(alertDialog)
            EventTracker.trackEvent("A0705")
        }

        override fun onNegative(alertDialog: Dialog) {
            EventTracker.trackEvent("A0703")
            MMKV.defaultMMKV().encode("enable_keep_alive_service", false)
            LiteKeepAliveService.sendCloseBroadcast(activity)
            // The switch listener is still detached at this point, so unchecking does not reopen
            // the dialog.
            activity.binding.switchKeepAlive.isChecked = false
            alertDialog.dismiss()
        }

        /**
         * This is the only place the switch listener is reattached, so both dialog outcomes rely
         * on this callback running.
         */
        override fun onDismissed(alertDialog: Dialog) {
            activity.binding.switchKeepAlive.setOnCheckedChangeListener(listener)
        }

    }

    /**
     * Granted permission buttons are disabled by updatePermissionStatus, so these permission
     * branches only run for groups that are not yet fully granted.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.iv_back) {
            finish()
        } else if (listOf(
                R.id.tv_permission_mgr_sms_on,
                R.id.tv_permission_mgr_location_on,
                R.id.tv_permission_mgr_phone_on,
                R.id.tv_permission_mgr_storage_on
            ).contains(v.id)
        ) {
            // The tag holds the permission array that initViews assigned to this button.
            val ss = v.tag as Array<String>
            var view = v as TextView
            // The label "去开启" is set only after a permanent denial was recorded, so that case
            // sends the user straight to the app's permission settings instead of requesting
            // again.
            val notEnabled = TextUtils.equals(view.text, "去开启")
            when (v.id) {
                R.id.tv_permission_mgr_sms_on -> {
                    Analytics.trackEvent(this, "A36080") // A36080 短信授权
                }

                R.id.tv_permission_mgr_location_on -> {
                    Analytics.trackEvent(this, "A36040") // A36040 位置授权
                }

                R.id.tv_permission_mgr_phone_on -> {
                    Analytics.trackEvent(this, "A36060") // A36060 电话授权
                }

                R.id.tv_permission_mgr_storage_on -> {
                    Analytics.trackEvent(this, "A36100") // A36100 存储授权
                }
            }
            LogUtils.d(ss)
            if (notEnabled) {
                XXPermissions.startPermissionActivity(this)
                return
            } else {
                // Tag order doesn't matter to the request; denial and grant results come back
                // through PermissionRequestCallback.
                XXPermissions.with(this).permission(ss).unchecked()
                    .request(PermissionRequestCallback(v, ss, notEnabled, this))
            }
        } else {
            if (v.id == R.id.tv_permission_mgr_opt_battery_on) {
                Analytics.trackEvent(this, "A36020")
                batteryOptPending = true
                // After this the user leaves for the system screen; onResume then checks the
                // exemption and clears batteryOptPending.
                requestIgnoreBatteryOptimization()
            } else if (v.id == R.id.iv_permission_mgr_notification_on) {
                // 设置通知
                EventTracker.trackEvent("A0702") // 打开通知权限
                Analytics.trackEventMap(this, "A36120") {
                    this["messageTopicManufacturer"] = DeviceUtils.getManufacturer()
                }
                if (faqConfig != null) {
                    faqConfig?.forwardUrl?.apply {
                        if (this.isNotEmpty()) {
                            // The stored forwardUrl opens as a web click action in
                            // WebViewOnlineActivity.
                            val clickAction = ClickAction(
                                "",
                                ClickType.web.value,
                                this,
                                position = 0,
                                extra = "",
                                eventSource = EventSource.UNKOWN.value,
                                pageSource = PageSource._27200,
                                openMode = 1
                            )
                            WebViewOnlineActivity.open(clickAction, this@PermissionManagerActivity)
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives the result of one group's request and relies on the button's id to tell the groups
     * apart; it does not change the label itself, because onResume recomputes it.
     */
    class PermissionRequestCallback(
        private val view: View,
        private val ss: Array<String>,
        private val notEnabled: Boolean,
        private val host:PermissionManagerActivity
    ) : OnPermissionCallback {

        override fun onDenied(
            permissionList: MutableList<String>, doNotAskAgain: Boolean
        ) {
            // The denial is recorded for the whole array, keyed by all its permissions, so the
            // next updatePermissionStatus labels the button "去开启" and a later tap opens settings.
            if (doNotAskAgain) {
                MMKV.defaultMMKV()
                    .encode(ConfigKeys.deniedPermissionKey(*ss), true)
                if (notEnabled) XXPermissions.startPermissionActivity(host)

            }
        }

        override fun onGranted(
            permissions: MutableList<String>, allGranted: Boolean
        ) {
            when ((view as TextView).id) {
                R.id.tv_permission_mgr_sms_on -> {
                    Analytics.trackEvent(host, "A36090")
                }

                R.id.tv_permission_mgr_location_on -> {
                    Analytics.trackEvent(host, "A36050")
                }

                R.id.tv_permission_mgr_phone_on -> {
                    Analytics.trackEvent(host, "A36070")
                }

                R.id.tv_permission_mgr_storage_on -> {
                    Analytics.trackEvent(host, "A36110")
                }
            }
        }
    }


    /**
     * Runs on the IO dispatcher tied to the activity's lifecycle and only when both fine and
     * coarse location are granted and location services are on.
     */
    fun refreshLocation() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                if (XXPermissions.isGranted(
                        this@PermissionManagerActivity,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                ) {
                    if (LocationUtil.isLocationEnabled(this@PermissionManagerActivity)) {
                        // The timeout is 8 when VirtualAppManager asks for a long timeout and 5
                        // otherwise, in whatever unit getCurrentLocation takes.
                        val timeOut: Long = if (VirtualAppManager.isLongLocationTimeout()) {
                            8
                        } else {
                            5
                        }
                        val clientLocation = LocationUtil.getCurrentLocation(
                            this@PermissionManagerActivity,timeOut
                        )
                        // When no location comes back, the safe call passes null to setFlag.
                        BooleanFlagHolder.INSTANCE.setFlag(
                            clientLocation?.isDomestic()
                        )
                    }
                }
            } catch (e: Exception) {
                // Any failure is only printed, so the flag simply keeps its previous value.
                e.printStackTrace()
            }
        }
    }

    /**
     * Yields three states: granted gives "已开启" and a disabled button; a stored permanent denial or
     * the IS_NEVER_SHOW_AGAIN flag gives "去开启"; otherwise "去获取".
     */
    fun updatePermissionStatus(view: TextView) {
        val ss = view.tag as Array<String>
        val enable = XXPermissions.isGranted(
            this, ss
        )
        if (enable) {
            view.text = "已开启"
            // contentEquals compares element by element in order, so only the location button's
            // array refreshes the location.
            if (ss.contentEquals(PackageConfig.PermissionConfig.HOLDER.locationPermissions)) {
                refreshLocation()
            }
        } else if (MMKV.defaultMMKV().decodeBool(ConfigKeys.deniedPermissionKey(*ss), false)|| MMKV.defaultMMKV().decodeBool("IS_NEVER_SHOW_AGAIN",false)) {
            view.text = "去开启"
        } else {
            view.text = "去获取"
        }
        view.isEnabled = !enable
    }

    /**
     * Here enable means the button stays tappable. onResume passes true when the app is not yet
     * exempt, which gives "去获取"; once exempt it gets "已开启" and a disabled button.
     */
    fun updateBatteryStatus(view: TextView, enable: Boolean) {
        view.text = if (enable) {
            "去获取"
        } else {
            "已开启"
        }
        view.isEnabled = enable
    }

    override fun onResume() {
        super.onResume()
        // The exemption event is tracked only on the first resume after a battery tap where the
        // exemption holds; if the user returns without granting, the flag stays set for a later
        // resume.
        if (batteryOptPending && isIgnoringBatteryOptimizations()) {
            batteryOptPending = false
            Analytics.trackEvent(this, "A36030")
        }
        updateBatteryStatus(
            binding.tvPermissionMgrOptBatteryOn, !isIgnoringBatteryOptimizations()
        )
        updatePermissionStatus(binding.tvPermissionMgrLocationOn)
        updatePermissionStatus(binding.tvPermissionMgrPhoneOn)
        updatePermissionStatus(binding.tvPermissionMgrStorageOn)
        updatePermissionStatus(binding.tvPermissionMgrSmsOn)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A running instance reached with this extra goes through the same forced uncheck as in
        // initViews, so the close dialog opens.
        if (intent.getBooleanExtra(CLOSE_KEEP_ALIVE_EXTRA, false)) {
            binding.switchKeepAlive.isChecked = false
        }
    }

    companion object {
        const val CLOSE_KEEP_ALIVE_EXTRA = "close_keep_alive_extra"

        /**
         * Every intent built here carries the close extra, so opening the screen this way always
         * starts the keep-alive close confirmation.
         */
        fun createIntent(ctx: Context): Intent {
            return Intent(ctx, PermissionManagerActivity::class.java).apply {
                putExtra(CLOSE_KEEP_ALIVE_EXTRA, true)
            }
        }
    }
}
