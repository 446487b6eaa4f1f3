/*
 * Runs a phone-and-password sign-in screen that also offers WeChat and Huawei sign-in and a
 * password reset through an SMS code. Input is checked here and handed to LoginViewModel, and the
 * results come back through LiveData observers. Those observers show toasts and then end the login
 * flow, ask the user to bind a phone, or open the reset screen. One shared loading popup is opened
 * before most view-model calls and closed by the observers. The country code shown in tvCnCode is
 * filled from the view model or from TimeZoneListActivity, and it is read back without its plus
 * sign whenever a request is sent.
 */
package com.easy.abroad.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.R
import com.easy.abroad.activities.login.ui.TimeZoneListActivity
import com.easy.abroad.databinding.ActivityLoginPsdBinding
import com.easy.abroad.helper.EventTracker
import com.blankj.utilcode.util.AppUtils
import com.easy.abroad.model.UserInfoCard
import com.easy.abroad.popup.ToastPopup
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.response.CommonResponse
import com.easy.abroad.utils.finishLoginActivities
import com.easy.abroad.utils.initPrivacyCheckbox
import com.easy.abroad.utils.runOnPause
import com.easy.abroad.viewmodels.LoginViewModel
import com.easy.abroad.viewmodels.LoginResult.LoginErrorType
import com.huawei.hms.android.SystemUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import com.tencent.smtt.utils.Md5Utils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.launch

class PsdLoginActivity : BaseCompatActivity<ActivityLoginPsdBinding>() {

    private val loginViewModel: LoginViewModel by viewModels()
    /**
     * Read once, on first use, from the isBackRight extra, and false when the extra is missing. It
     * chooses which back button is shown and is passed on to every follow-up screen this activity
     * starts.
     */
    private val backRight by lazy { intent.getBooleanExtra("isBackRight", false) }

    override fun createBinding(inflater: LayoutInflater): ActivityLoginPsdBinding {
        return ActivityLoginPsdBinding.inflate(inflater)
    }

    @SuppressLint("SetTextI18n")
    private val timeZoneLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val timeZoneCode = result.data?.getStringExtra("time_zone_code")
                binding.tvCnCode.text = "+${timeZoneCode}"
                MMKV.defaultMMKV().encode("cur_user_country_code", "+${timeZoneCode}")
            }
        }

    /**
     * Built only on its first use. Back presses and outside touches cannot close it, so only the
     * observers or the runOnPause block close it.
     */
    private val loadingPopup by lazy {
        XPopup.Builder(this).hasShadowBg(false)
            .isLightStatusBar(true).dismissOnBackPressed(false).dismissOnTouchOutside(false)
            .asLoading("请稍候...", R.layout.layout_loading, LoadingPopupView.Style.Spinner)
    }

    override fun initViews() {
        binding.tvPsd.setHint("请输入登录密码")
        initPrivacyCheckbox(binding.cbCheck)

        // Exactly one of the two back buttons is visible. The left one only finishes this screen,
        // while the right one calls finishLoginActivities.
        binding.title.ivTitleBack.visibility = if (!backRight) View.VISIBLE else View.GONE
        binding.title.ivTitleBackRight.visibility = if (backRight) View.VISIBLE else View.GONE

        // The popup is closed before any branch runs. On success with a null or empty phoneNum,
        // the user is sent to WechatBandTelActivity and this screen stays open. On failure,
        // loginType only chooses between the WeChat message and the generic message.
        loginViewModel.loginState.observe(this) { state ->
            loadingPopup.dismiss()
            if (state.isSuccess) {
                ToastUtils.showShort("登录成功")
                if (state.data?.phoneNum.isNullOrEmpty()) {
                    val intent = Intent(this, WechatBandTelActivity::class.java)
                    intent.putExtra("isBackRight", backRight)
                    startActivity(intent)
                } else {
                    finishLoginActivities()
                }
            } else {
                if (state.loginType == LoginErrorType.WeChatLogin) {
                    ToastPopup(this, "微信登录失败").showPopup()
                } else {
                    ToastPopup(this, "登录失败").showPopup()
                }
            }
        }

        // SMS-code results come through here to the CommonResponse overload of handleResult.
        loginViewModel.commonResponse.observe(this) { result ->
            handleResult(result)
        }

        loginViewModel.fetchCountryCode()
        loginViewModel.countryCodeLiveData.observe(this) { countryCode ->
            binding.tvCnCode.text = "+${countryCode}"
        }

        // Debounced so that a fast double tap does not open the picker twice.
        ClickUtils.applySingleDebouncing(binding.tvCnCode) {
            val intent = Intent(this, TimeZoneListActivity::class.java)
            timeZoneLauncher.launch(intent)
        }

        // 仅在EMUI系统上显示华为登录
        binding.ctLoginHuawei.visibility = if (SystemUtils.isEMUI()) View.VISIBLE else View.GONE
    }

    override fun preCreate() {
        super.preCreate()
        // User-info results go to the BaseResponse overload of handleResult, which tracks the
        // outcome and closes the login flow on success.
        loginViewModel.userInfo.observe(this) { result ->
            handleResult(result)
        }
    }

    override fun observeData() {
        super.observeData()

        ClickUtils.applySingleDebouncing(binding.title.ivTitleBack) {
            finish()
        }

        ClickUtils.applySingleDebouncing(binding.ctLoginHuawei) {
            loginWithHuawei()
        }

        ClickUtils.applySingleDebouncing(binding.tvLogin) {
            login()
        }

        ClickUtils.applySingleDebouncing(binding.ctLoginWechat) {
            loginWithWechat()
        }

        ClickUtils.applySingleDebouncing(binding.title.ivTitleBackRight) {
            finishLoginActivities()
        }

        ClickUtils.applySingleDebouncing(binding.tvFindPwd) {
            requestSmsCode()
        }

    }

    /**
     * Does nothing but show a popup until the consent checkbox is ticked. After that, the
     * UMShareAPI callbacks below decide what happens.
     */
    private fun loginWithWechat() {
        if (!binding.cbCheck.isChecked) {
            ToastPopup(this, "请勾选并阅读相关协议").showPopup()
            return
        }

        val umShareAPI = UMShareAPI.get(this)

        umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
            override fun onStart(platform: SHARE_MEDIA?) {
                LogUtils.d("onStart")
            }

            override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: MutableMap<String, String>?) {
                // 授权数据含有令牌，只记录键名
                LogUtils.d("onComplete", data?.keys)
                // When the map is null, nothing happens and the popup is never shown. Otherwise,
                // the whole map is passed to the view model, whose loginState observer closes the
                // popup again.
                if (data != null) {
                    loadingPopup.show()
                    loginViewModel.loginWithWeChat(data)
                }
            }

            override fun onError(platform: SHARE_MEDIA?, action: Int, error: Throwable?) {
                LogUtils.d("onError$error")

                // Failures are split into two cases: the WeChat app is not installed, or some
                // other error happened. The popup has not been shown yet at this point, so there
                // is nothing to close.
                if (!WXAPIFactory.createWXAPI(
                        this@PsdLoginActivity,
                        "YOUR_WECHAT_APP_ID",
                        true
                    ).isWXAppInstalled
                ) {
                    ToastUtils.showShort("请先安装微信")
                } else {
                    ToastUtils.showShort("登录失败")
                }
            }

            override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
                LogUtils.d("onCancel")
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases UMShareAPI for this activity after the base class has finished its own cleanup.
        UMShareAPI.get(this).release()
    }

    /**
     * Runs when the forgot-password link is tapped. The only check is that the phone field is not
     * empty; the number's format is not validated.
     */
    private fun requestSmsCode() {
        val phoneNumber = binding.etTel.text.toString()
        if (phoneNumber.isEmpty()) {
            ToastPopup(this, "请输入手机号码").showPopup()
        } else {
            loadingPopup.show()
            // The plus sign is removed, so "+86" is sent as "86". If the text is null, an empty
            // string is sent instead.
            loginViewModel.sendMsgCode(phoneNumber, binding.tvCnCode.text?.toString()?.replace("+", "") ?: "")
        }
    }

    private fun handleResult(result: BaseResponse<UserInfoCard>) {
        // Runs inside lifecycleScope. On success, it tracks A0511 and closes every login activity.
        // On failure, it tracks A0512 with the server message, or an empty string if there is
        // none, and shows that message or a default hint.
        lifecycleScope.launch {
            if (result.isSucceed) {
                EventTracker.trackEvent("A0511")
                ToastUtils.showShort("登录成功")

                finishLoginActivities()
            } else {
                EventTracker.sendTrackEvent("A0512", EventTracker.failReasonParams(result.msg ?: ""))
                ToastPopup(this@PsdLoginActivity, result.msg ?: "登录失败,请检查账号密码是否正确。").showPopup()
            }
        }
    }

    private fun handleResult(result: CommonResponse) {
        loadingPopup.dismiss()
        // Both a success and code 500 open FindPwdActivity. The phone and country code are read
        // from the views again at this moment, so any edit made after the request was sent is
        // used.
        if (result.isSucceed || result.code == 500) {
            startActivity(
                Intent(this, FindPwdActivity::class.java)
                    .putExtra("isBackRight", backRight)
                    .putExtra("phone", binding.etTel.text.toString())
                    .putExtra("countryCode", binding.tvCnCode.text.toString().replace("+", ""))
            )
        } else {
            ToastPopup(this, result.msg ?: "短信验证码发送失败").showPopup()
        }
    }

    private fun login() {
        val phoneNumber = binding.etTel.text.toString()
        val password = binding.tvPsd.text.toString()

        // The checks run in this order: consent, then phone, then password. Only the first failing
        // check shows a popup. No loading popup is opened on this path.
        if (!binding.cbCheck.isChecked) {
            ToastPopup(this, "请勾选并阅读相关协议").showPopup()
        } else {
            if (phoneNumber.isEmpty()) {
                ToastPopup(this, "请输入手机号码").showPopup()
            } else {
                if (password.isEmpty()) {
                    ToastPopup(this, "请输入登录密码").showPopup()
                } else {
                    loginViewModel.loginWithPassword(
                        phoneNumber,
                        Md5Utils.getMD5(password),
                        binding.tvCnCode.text?.toString()?.replace("+", "") ?: ""
                    )
                }
            }
        }
    }


    private fun loginWithHuawei() {
        if (!binding.cbCheck.isChecked) {
            ToastPopup(this, "请勾选并阅读相关协议").showPopup()
            return
        }

        // Before sign-in starts, this checks that the com.huawei.hwid package is installed.
        if(!AppUtils.isAppInstalled("com.huawei.hwid")){
            ToastUtils.showShort("请先安装HMS Core")
            return
        }

        loadingPopup.show()
        loginViewModel.loginWithHuawei()
        // If the popup is still showing, the block given to runOnPause closes it. This covers the
        // case where neither observer has closed it yet.
        runOnPause {
            if(loadingPopup.isShow()){
                loadingPopup.dismiss()
            }
        }
    }
}
