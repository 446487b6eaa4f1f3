/*
 * Runs the phone-number login screen, which sends an SMS code, and also offers WeChat and Huawei
 * login. For phone login, submitPhoneLogin checks the input and calls loginViewModel.sendMsgCode.
 * The reply reaches handleResult through commonResponse, and handleResult opens
 * LoginVerifyMsgActivity with the phone number and the country code without its "+". The WeChat
 * and Huawei paths show loadingPopup and ask the view model to log in. The loginState observer
 * then closes the popup and either finishes the login flow or asks the user to bind a phone. The
 * isBackRight flag is passed on to every screen started here and decides how back behaves.
 */
package com.easy.abroad.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.R
import com.easy.abroad.activities.login.ui.TimeZoneListActivity
import com.easy.abroad.databinding.ActivityLoginVerifyTelBinding
import com.easy.abroad.helper.EventTracker
import com.blankj.utilcode.util.AppUtils
import com.easy.abroad.popup.ToastPopup
import com.easy.abroad.response.CommonResponse
import com.easy.abroad.utils.finishLoginActivities
import com.easy.abroad.utils.initPrivacyCheckbox
import com.easy.abroad.utils.runOnPause
import com.easy.abroad.viewmodels.LoginResult
import com.easy.abroad.viewmodels.LoginViewModel
import com.huawei.hms.android.SystemUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

class LoginVerifyTelActivity : BaseCompatActivity<ActivityLoginVerifyTelBinding>() {

    companion object {
        /**
         * When true, the right back icon is shown and back (icon or system) closes all login
         * activities through finishLoginActivities instead of only this one.
         */
        const val EXTRA_IS_BACK_RIGHT = "isBackRight"
        //是否是绑定手机号
        const val EXTRA_IS_BINDING_PHONE = "isBindingPhone"
    }

    private val loginViewModel: LoginViewModel by viewModels()
    private val requestCode = 5001;
    /**
     * Read lazily from the launching intent; if the extra is absent it is false, so the left icon
     * is shown and back just finishes this screen.
     */
    private val isBackRight by lazy {
        intent.getBooleanExtra(EXTRA_IS_BACK_RIGHT, false)
    }
    /**
     * Back and outside taps cannot dismiss this popup, so code must close it: the loginState
     * observer, and the runOnPause block in loginWithHuawei. It is built once and reused for each
     * attempt.
     */
    private val loadingPopup by lazy {
        XPopup.Builder(this@LoginVerifyTelActivity).hasShadowBg(false).isLightStatusBar(true).dismissOnBackPressed(false).dismissOnTouchOutside(false)
            .asLoading(
                "请稍候...",
                R.layout.layout_loading,
                LoadingPopupView.Style.Spinner
            )
    }

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the activity is started. The returned "time_zone_code", e.g. "86", is shown as "+86".
     */
    @SuppressLint("SetTextI18n")
    private val timeZoneLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val msg = result.data?.getStringExtra("time_zone_code")
                //手机默认国家区号
                binding.tvCnCode.text = "+${msg}"
                // Stored with the same "+" prefix that is shown on screen.
                MMKV.defaultMMKV().encode("cur_user_country_code", "+${msg}")
            }
        }

    override fun createBinding(inflater: LayoutInflater): ActivityLoginVerifyTelBinding =
        ActivityLoginVerifyTelBinding.inflate(inflater)

    override fun initViews() {
        initPrivacyCheckbox(binding.cbCheck)
        binding.title.ivTitleBack.visibility = if (!isBackRight) View.VISIBLE else View.GONE
        binding.title.ivTitleBackRight.visibility = if (isBackRight) View.VISIBLE else View.GONE
        // The view model's code also fills tvCnCode with a "+" prefix; submitPhoneLogin and
        // handleResult later read this text back and strip the "+".
        loginViewModel.fetchCountryCode()
        loginViewModel.countryCodeLiveData.observe(this@LoginVerifyTelActivity) {
            binding.tvCnCode.setText("+${it}")
        }
        //华为手机上需要显示授权登录的按钮
        binding.ctLoginHuawei.visibility = if (SystemUtils.isEMUI()) View.VISIBLE else View.GONE

    }

    override fun preCreate() {
        super.preCreate()
        // handleResult receives the reply to sendMsgCode; loginState below carries the WeChat and
        // Huawei login outcomes.
        loginViewModel.commonResponse.observe(this@LoginVerifyTelActivity, ::handleResult)
        loginViewModel.loginState
            .observe(this@LoginVerifyTelActivity) { result ->
                if (loadingPopup.isShow()) loadingPopup.dismiss()
                if (result.isSuccess) {
                    ToastUtils.showShort("登录成功")
                    var phoneNum = result.data?.phoneNum
                    // A null or empty phoneNum counts as unbound. For example, phoneNum "" leads
                    // to WechatBandTelActivity instead of finishing the flow. isWechatLogin is set
                    // to true whichever third-party login produced the result.
                    var hasBindPhone = !phoneNum.isNullOrEmpty()
                    if (hasBindPhone) {
                        finishLoginActivities()
                        return@observe
                    } else {
                        startActivity(
                            Intent(
                                this@LoginVerifyTelActivity,
                                WechatBandTelActivity::class.java
                            ).apply {
                                putExtra(EXTRA_IS_BACK_RIGHT, isBackRight)
                                putExtra("isWechatLogin", true)
                            }
                        )
                    }
                } else {
                    // Only a WeChatLogin error type gets the WeChat-specific message; every other
                    // failure, Huawei included, gets the generic one.
                    if (result.loginType == LoginResult.LoginErrorType.WeChatLogin) {
                        ToastPopup(this@LoginVerifyTelActivity, "微信登录失败").showPopup()
                    } else {
                        ToastPopup(this@LoginVerifyTelActivity, "登录失败").showPopup()
                    }
                }
            }
    }

    override fun observeData() {
        super.observeData()
        // Single debouncing drops repeated taps within the debounce window, so a double tap does
        // not send two SMS requests.
        ClickUtils.applySingleDebouncing(binding.tvSendMsg) {
            EventTracker.trackEvent("A0507")
            submitPhoneLogin()
        }
        ClickUtils.applySingleDebouncing(binding.tvLoginPsd) {
            EventTracker.trackEvent("A0508")
            openPasswordLogin()
        }
        ClickUtils.applySingleDebouncing(binding.title.ivTitleBack) {
            onBackClick()
        }
        ClickUtils.applySingleDebouncing(binding.title.ivTitleBackRight) {
            onBackRightClick()
        }
        ClickUtils.applySingleDebouncing(binding.ctLoginWechat) {
            loginWithWechat()
        }
        ClickUtils.applySingleDebouncing(binding.ctLoginHuawei) {
            loginWithHuawei()
        }
        // The chosen code comes back through timeZoneLauncher.
        ClickUtils.applySingleDebouncing(binding.tvCnCode) {
            timeZoneLauncher.launch(
                Intent(
                    this@LoginVerifyTelActivity,
                    TimeZoneListActivity::class.java
                )
            )
        }
    }

    private fun loginWithHuawei() {
        // Checks run in order: agreement checkbox, then the HMS Core package "com.huawei.hwid".
        // The loading popup is shown only after both pass.
        if (!binding.cbCheck.isChecked) {
            ToastPopup(this@LoginVerifyTelActivity, "请勾选并阅读相关协议")
                .showPopup()
            return
        }
        if (!AppUtils.isAppInstalled("com.huawei.hwid")) {
            ToastUtils.showShort("请先安装HMS Core")
            return
        }
        loadingPopup.show()
        loginViewModel.loginWithHuawei()

        // Registered after the login call so the popup is also closed from this callback and does
        // not depend only on a loginState result.
        runOnPause {
            loadingPopup.apply {
                if (isShow()) dismiss()
            }
        }

    }

    /**
     * Checks run in order: agreement, empty phone, empty country code. The first failure shows its
     * message and stops.
     */
    private fun submitPhoneLogin() {
        val phone = binding.etTel.text.toString()
        if (!binding.cbCheck.isChecked) {
            ToastPopup(this@LoginVerifyTelActivity, "请勾选并阅读相关协议")
                .showPopup()
            return
        }
        if (phone.isEmpty()) {
            ToastPopup(this@LoginVerifyTelActivity, "请输入手机号码")
                .showPopup()
            return
        } else if (TextUtils.isEmpty(binding.tvCnCode.text)) {
            //国家区号
            ToastPopup(this@LoginVerifyTelActivity, "请选择地区区号").showPopup()
            return
        }
        // For example, "+86" is sent as "86". The response arrives in handleResult through
        // commonResponse.
        loginViewModel.sendMsgCode(phone, binding.tvCnCode.text?.toString()?.replace("+", ""))
    }


    private fun onBackClick() {
        finish()
    }

    private fun onBackRightClick() {
        finishLoginActivities()
    }

    private fun loginWithWechat() {
        if (!binding.cbCheck.isChecked) {
            ToastPopup(this@LoginVerifyTelActivity, "请勾选并阅读相关协议")
                .showPopup()
            return

        }
        // Only onComplete with a non-null data map shows the loading popup and passes the map to
        // the view model. Start, cancel and error never show it, so none of them need to close it.
        val shareAPI = UMShareAPI.get(this)

        shareAPI.getPlatformInfo(this,  SHARE_MEDIA.WEIXIN, object: UMAuthListener {
            override fun onStart(platform: SHARE_MEDIA?) {
                LogUtils.d("onStart")
            }

            override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: Map<String, String>?) {
                LogUtils.d("onComplete" , data)
                if (data != null) {
                    loadingPopup.show()
                    loginViewModel.loginWithWeChat(data)
                }
            }

            // The WeChat API is created here only to check whether the WeChat app is installed, so
            // the error message can say so.
            override fun onError(platform: SHARE_MEDIA?, action: Int, throwable: Throwable?) {
                LogUtils.d("onError" + throwable)
                val api = WXAPIFactory.createWXAPI(
                    this@LoginVerifyTelActivity,
                    "YOUR_WECHAT_APP_ID",
                    true
                )

                if (!api.isWXAppInstalled) {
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

    private fun openPasswordLogin() {
        startActivity(
            Intent(
                this@LoginVerifyTelActivity,
                PsdLoginActivity::class.java
            ).putExtra(EXTRA_IS_BACK_RIGHT, isBackRight)
        )
    }

    /**
     * Besides success, a reply with code 500 also moves on to code entry. The country code and
     * phone are read from the views when the reply arrives, not when the request was sent. On
     * failure the server's msg is shown, or a default text if msg is null.
     */
    private fun handleResult(result: CommonResponse) {
        if (result.isSucceed || 500 == result.code) {
            startActivity(
                Intent(
                    this@LoginVerifyTelActivity,
                    LoginVerifyMsgActivity::class.java
                ).apply {
                    putExtra(EXTRA_IS_BACK_RIGHT, isBackRight)
                    putExtra("countryCode", binding.tvCnCode.text?.toString()?.replace("+", "") ?: "")
                    putExtra("TEL", binding.etTel.text.toString())
                }
            )
        } else {
            ToastPopup(this, result.msg ?: "短信验证码发送失败").showPopup()
        }
    }

    /**
     * Matches onBackRightClick when isBackRight is set; otherwise it does the normal single-screen
     * back.
     */
    override fun onBackPressed() {
        if (isBackRight) {
            finishLoginActivities()
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        val shareAPI = UMShareAPI.get(this)
        // Releases the UMShareAPI instance used by loginWithWechat.
        shareAPI.release()

    }

}
