/*
 * Settings screen for the sandbox app: it shows switches whose states are read from MMKV stores,
 * writes each change back, and sends taps on the other rows to other screens or to a
 * process-clearing routine. initViews loads the stored values into fields and switches, and
 * observeData then attaches the listeners. The Wi-Fi upgrade switch is passed through
 * ForcedLoginGate, which either saves it or reverts it and starts a login; a successful login
 * reported by OnKeyLoginViewModel flips it and saves it. onStop compares the switch states with
 * the values captured in initViews and posts one combined ThirdAppEvent for the ones that changed.
 */
package com.easy.abroad.activities

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.R
import com.easy.abroad.common.isBannerVisible
import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.databinding.ActivitySettingBinding
import com.easy.abroad.event.PageSource
import com.easy.abroad.event.PageVisibilityTracker
import com.easy.abroad.fragments.ThirdAppEvent
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.ktx.trackEvent
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.model.UserInfoCard
import com.easy.abroad.popup.AppCleanAnimPopup
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.utils.ForcedLoginGate
import com.easy.abroad.utils.OneClickLoginHelper
import com.easy.abroad.viewmodels.OnKeyLoginViewModel
import com.easy.abroad.viewmodels.SettingsViewModel
import com.huawei.hms.android.SystemUtils
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.SandboxEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class SettingActivity : BaseCompatActivity<ActivitySettingBinding>(), View.OnClickListener {

    /**
     * Start-of-screen value of the banner switch, the inverse of isBannerVisible(); onStop
     * compares it with the live switch to decide whether the banner flag goes into the posted
     * event.
     */
    private var bannerHidden: Boolean = false
    /**
     * Inverse of the stored "show_uninstall_app" flag, whose default is true, so with nothing
     * stored this is false.
     */
    private var uninstallHidden: Boolean = false
    /**
     * Requested Wi-Fi upgrade state; the switch listener sets it, login-required branches revert
     * it, and onLoginResponse flips it. initViews does not load the stored value into it.
     */
    var wifiUpgradeEnabled: Boolean = false
    /**
     * Unlike the two flags above, this is stored and shown without inversion.
     */
    private var appRecommendEnabled: Boolean = true
    private val settingsViewModel : SettingsViewModel by viewModels()
    private val onKeyLoginViewModel: OnKeyLoginViewModel by viewModels()
    /**
     * 初始化UI
     */
    override fun initViews() {
        // The banner and uninstall switches express "hide", so their checked state is the negation
        // of the stored "visible/show" flags, and their listeners write back with not().
        bannerHidden = !isBannerVisible()
        uninstallHidden =
            !MMKV.defaultMMKV().decodeBool("show_uninstall_app", true)
        appRecommendEnabled =
            (MMKV.defaultMMKV().decodeBool("switch_app_recommend", true))
        binding.switchAppBanner.setChecked(bannerHidden)
        binding.switchAppHideUninstall.setChecked(uninstallHidden)
        binding.switchAppRecommend.setChecked(appRecommendEnabled)
        // Read from a separate multi-process store under key "switch", defaulting to false;
        // applyWifiUpgradeSwitch writes the same store and key.
        binding.switchWifiUpgrade.setChecked(
            MMKV.mmkvWithID(
                "switch_app_wifi_upgrade",
                MMKV.MULTI_PROCESS_MODE
            )
                .decodeBool("switch",false)
                .also { LogUtils.d("wifi_upgrades_witch:" + it) })
        // The row is visible only while the "APP_ISSHOW" store holds at least one key; tapping it
        // clears that store.
        binding.constraintHideServiceApp.visibility = if (MMKV.mmkvWithID("APP_ISSHOW").allKeys()?.isNotEmpty() == true) View.VISIBLE else View.GONE
        binding.constraintDeskStyle.visibility = View.GONE
        // The observer is bound to this activity's lifecycle, and every token verification result
        // from verifyToken reaches onLoginResponse through it.
        onKeyLoginViewModel.observeLoginResult().observe(this) {
            onLoginResponse(it)
        }
    }

    /**
     * 设置点击与开关监听
     */
    override fun observeData() {
        // Repeated rapid taps on the same view are dropped, and all of these views are handled in
        // onClick.
        ClickUtils.applySingleDebouncing(binding.tvPermission, this)
        ClickUtils.applySingleDebouncing(binding.tvAppSettings, this)
        ClickUtils.applySingleDebouncing(binding.tvStartClearProgress, this)
        ClickUtils.applySingleDebouncing(binding.constraintGpAccounts, this)
        ClickUtils.applySingleDebouncing(binding.tvInstallComponent, this)
        ClickUtils.applySingleDebouncing(binding.tvStartShowServiceApp, this)
        ClickUtils.applySingleDebouncing(binding.constraintDeskStyle, this)
        // setChecked with a different value calls this listener again, so the reverting setChecked
        // calls below and in applyWifiUpgradeSwitch re-enter it with the new value.
        binding.switchWifiUpgrade.setOnCheckedChangeListener { buttonView, isChecked ->
            wifiUpgradeEnabled = isChecked
            // The gate returns an Int code: 1 and 2 revert and start one-click login, 3 reverts
            // and opens phone binding, and 4 saves the change; any other code leaves the switch
            // toggled but unsaved.
            ForcedLoginGate.dispatch { event ->
                when (event) {
                    1, 2 -> {
                        wifiUpgradeEnabled = !isChecked
                        binding.switchWifiUpgrade.setChecked(wifiUpgradeEnabled)
                        // A null token is sent as an empty string, and the result comes back
                        // through the observer registered in initViews.
                        OneClickLoginHelper.create4(this,
                            object : OneClickLoginHelper.LoginResultListener{
                                override fun onSuccess(token: String?) {
                                    this@SettingActivity.onKeyLoginViewModel.verifyToken(token ?: "")
                                }
                            }).start()
                    }
                    4 -> {
                        applyWifiUpgradeSwitch()
                    }
                    3 -> {
                        wifiUpgradeEnabled = !isChecked
                        binding.switchWifiUpgrade.setChecked(wifiUpgradeEnabled)
                        val intent = Intent(this@SettingActivity, WechatBandTelActivity::class.java)
                        intent.putExtra("isWechatLogin",false)
                        startActivity(intent)
                    }
                }
            }
            // Runs after every toggle, whatever the gate decides, and logs the new checked value.
            trackEventMap("A32041") {
                put("trackExtras", isChecked.toString())
            }
        }

        // Stored inverted: checking "hide banner" saves banner_isvisible = false.
        binding.switchAppBanner.setOnCheckedChangeListener { buttonView, isChecked ->
            MMKV.defaultMMKV().encode("banner_isvisible", isChecked.not())
        }

        // 是否隐藏卸载应用
        binding.switchAppHideUninstall.setOnCheckedChangeListener { _, isChecked ->
            MMKV.defaultMMKV().encode("show_uninstall_app", isChecked.not())
        }

        // 启用应用推荐
        binding.switchAppRecommend.setOnCheckedChangeListener { _, isChecked ->
            MMKV.defaultMMKV().encode("switch_app_recommend", isChecked)
        }

        // On EMUI the component row keeps the visibility set in the layout.
        if (!SystemUtils.isEMUI()) {
            binding.tvInstallComponent.isVisible = true
        }

    }
    /**
     * On success the flag is flipped. After a revert in branch 1 or 2 it holds !isChecked, so
     * flipping restores the user's request: turning it on reverts it to false, and a successful
     * login makes it true and saves it.
     */
    private fun onLoginResponse(response: BaseResponse<UserInfoCard>) {
        lifecycleScope.launch {
            when {
                response.isSucceed() -> {
                    ToastUtils.showShort("登录成功")
                    wifiUpgradeEnabled = !wifiUpgradeEnabled
                    applyWifiUpgradeSwitch()
                }
                else -> {
                    val intent = Intent(this@SettingActivity, LoginVerifyTelActivity::class.java)
                    startActivity(intent)
                    ToastUtils.showShort("登陆失败,切换到其他登陆方式")
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(inflater)
    }

    /**
     * Updates the switch first and then saves to the same multi-process store that initViews
     * reads.
     */
    private fun applyWifiUpgradeSwitch() {
        binding.switchWifiUpgrade.setChecked(wifiUpgradeEnabled)
        MMKV.mmkvWithID(
            "switch_app_wifi_upgrade",
            MMKV.MULTI_PROCESS_MODE
        ).encode("switch", wifiUpgradeEnabled)
    }
    override fun onClick(v: View) {
        when (v.id) {
            R.id.constraint_gp_accounts -> {
                val intent = Intent(this, AccountsGpListActivity::class.java)
                // Marks the accounts list as opened from this settings page.
                intent.putExtra("pageSource", PageSource._27000.value)
                startActivity(intent)
            }

            R.id.tv_permission -> {
                EventTracker.instance.track("A1103")
                startActivity(Intent(this, PermissionManagerActivity::class.java))
            }

            R.id.tv_app_settings -> {
                EventTracker.instance.track("A1106")
                startActivity(Intent(this, AppManagerActivity::class.java))
            }

            R.id.tv_start_clear_progress -> {
                PageVisibilityTracker.trackPageResumed(PageSource._27000.value, "2")

                // 创建弹窗
                val popup = AppCleanAnimPopup(this)

                // 在 IO 线程中启动协程
                lifecycleScope.launch(Dispatchers.IO) {
                    // 异步获取可关闭的应用列表
                    val packageNames = async {
                        val list = mutableListOf<String>()
                        // A package is skipped if its ConfigKeys flag is set, if isPackageRunning returns false
                        // for it, or if it is one of the three named packages. A null name is
                        // checked as an empty string.
                        for (pkg in SandboxEngine.getInstance().installedPackageNames) {
                            // MMKV returns false for an unset key, so packages without an ignore
                            // flag are kept.
                            if (MMKV.defaultMMKV()
                                    .decodeBool(ConfigKeys.appIgnoreCleanSettingsKey(pkg.orEmpty()))
                            )
                                continue
                            if (SandboxEngine.getInstance().isPackageRunning(pkg.orEmpty()) == false) {
                                continue
                            }
                            if (pkg == "com.google.android.gms")
                                continue
                            if (pkg == "com.whatsapp")
                                continue
                            if (pkg == "com.whatsapp.w4b")
                                continue
                            list.add(pkg ?: "")
                        }
                        list
                    }.await()

                    // When nothing qualifies, a toast is shown and the popup is never displayed,
                    // so it needs no dismiss.
                    if (packageNames.isEmpty()) {
                        ToastUtils.showShort("当前没有应用进程可关闭")
                        return@launch
                    }

                    // The popup is a view, so it is shown on the main thread while package
                    // collection and killing stay on IO.
                    withContext(Dispatchers.Main) {
                        // 显示关闭动画
                        popup.showCleanAnim()
                    }

                    withContext(Dispatchers.IO) {
                        // 执行关闭操作
                        for (packageName in packageNames) {
                            // Each collected package is killed in turn, in the order returned by
                            // installedPackageNames.
                            SandboxEngine.getInstance().killApplication(packageName)
                        }
                    }

                    // Keeps the animation on screen for 2000 ms after the kills finish, and then
                    // it is dismissed.
                    delay(2000)

                    // 切换到主线程显示结果
                    withContext(Dispatchers.Main) {
                        popup.dismiss()
                        ToastUtils.showShort("应用进程关闭完成")
                    }
                }
            }

            R.id.tv_start_show_service_app -> {
                // Clearing the store empties allKeys(), so the next initViews hides this row; the
                // button is also disabled so it cannot be tapped again on this screen.
                MMKV.mmkvWithID("APP_ISSHOW").clearAll()
                binding.tvStartShowServiceApp.isEnabled = false
                binding.tvStartShowServiceApp.text = "已开启"
                // Subscribers to ThirdAppEvent are told to show service apps again.
                EventBus.getDefault().post(ThirdAppEvent(showServiceApp = true))
                trackEvent("A37011")
            }

            R.id.tv_install_component -> {
                val componentListIntent = Intent(this@SettingActivity, ComponentListActivity::class.java)
                startActivity(componentListIntent)
            }

            R.id.constraint_desk_style ->{
                val intent = Intent(this,DeskStyleSettingActivity::class.java)
                startActivity(intent)
            }
        }
    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * Combines every changed switch into one ThirdAppEvent; the fields of unchanged switches stay
     * null.
     */
    override fun onStop() {
        super.onStop()
        // The first argument is the banner visibility, the inverse of the switch: checking "hide"
        // while bannerHidden was false gives ThirdAppEvent(false, null, null).
        val event = if (bannerHidden != binding.switchAppBanner.isChecked)
            ThirdAppEvent(!binding.switchAppBanner.isChecked, null, null)
        else
            null

        // Reuses the banner event if there is one, otherwise starts an empty one, and sets
        // showUninstallApp to the negated switch state.
        val finalEvent = if (uninstallHidden != binding.switchAppHideUninstall.isChecked) {
            (event ?: ThirdAppEvent(null, null, null)).apply {
                showUninstallApp = !binding.switchAppHideUninstall.isChecked
            }
        } else {
            event
        }
        // Recommendation is not inverted, so showAppRecommend equals the checked state.
        val finalEventAgainzhege = if (appRecommendEnabled != binding.switchAppRecommend.isChecked) {
            (finalEvent ?: ThirdAppEvent(null, null, null)).apply {
                showAppRecommend = binding.switchAppRecommend.isChecked
            }
        } else {
            finalEvent
        }

        // Posted only if at least one of the three switches differs from its initViews value.
        finalEventAgainzhege?.also {
            EventBus.getDefault().post(it)
        }
        // These events fire on every stop for each switch that is currently checked, whether or
        // not it changed.
        if (binding.switchAppBanner.isChecked){
            trackEvent("A38001")
        }
        if (binding.switchAppHideUninstall.isChecked){
            trackEvent("A38002")
        }
        if (binding.switchAppRecommend.isChecked){
            trackEvent("A38003")
        }
    }
}
