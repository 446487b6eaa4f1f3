/*
 * Runs a password-reset screen. It shows the phone number passed in the launching intent, lets the
 * user request an SMS code, and submits a new password once local checks pass. Taps go through
 * debounced handlers into LoginViewModel. Its two results come back through observers registered
 * in initViews. Each result handler dismisses the shared loading popup before reporting the
 * outcome.
 */
package com.easy.abroad.activities

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.R
import com.easy.abroad.databinding.ActivityFindPwdBinding
import com.easy.abroad.manager.AccountManager2
import com.easy.abroad.popup.ToastPopup
import com.easy.abroad.response.CommonResponse
import com.easy.abroad.utils.startVerifyCountdown
import com.easy.abroad.utils.finishLoginActivities
import com.easy.abroad.utils.initPrivacyCheckbox
import com.easy.abroad.viewmodels.LoginViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.tencent.smtt.utils.Md5Utils
import kotlinx.coroutines.launch

class FindPwdActivity : BaseCompatActivity<ActivityFindPwdBinding>() {

    private val loginViewModel: LoginViewModel by viewModels()

    companion object {
        // 传递手机号码
        const val EXTRA_PHONE = "phone"
    }

    /**
     * Decides which of the two back icons is visible. The right-hand one closes the whole login
     * flow through finishLoginActivities instead of only this screen.
     */
    private val isBackRight: Boolean by lazy {
        intent.getBooleanExtra("isBackRight", false)
    }

    private val phone: String? by lazy {
        intent.getStringExtra(EXTRA_PHONE)
    }

    /**
     * Built once on first use and shared by both requests. Back presses and outside touches cannot
     * close it, so only the result handlers dismiss it.
     */
    private val loadingPopup: LoadingPopupView by lazy {
        XPopup.Builder(this)
            .hasShadowBg(false)
            .isLightStatusBar(true)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asLoading("请稍候...", R.layout.layout_loading, LoadingPopupView.Style.Spinner)
    }

    override fun createBinding(layoutInflater: LayoutInflater): ActivityFindPwdBinding {
        return ActivityFindPwdBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // commonResultLiveData delivers the reset-password result and commonResponse the send-code
        // result. Both observers follow this activity's lifecycle.
        loginViewModel.commonResultLiveData.observe(this, ::handleBindingPhoneResult)
        loginViewModel.commonResponse.observe(this, ::handleCodeResult)

        binding.title.ivTitleBack.visibility = if (isBackRight) View.GONE else View.VISIBLE
        binding.title.ivTitleBackRight.visibility = if (isBackRight) View.VISIBLE else View.GONE
        // A null or empty code adds no prefix. For example, code "86" with phone "1380000" shows
        // "+86 1380000".
        val code = AccountManager2.countryCode
        binding.tvFindPwdPhone.text = StringBuilder()
            .append(
                if (TextUtils.isEmpty(code)) "" else "+$code ",
            )
            .append(phone)
            .toString()
        binding.tvPsd.setHint("登录密码")
        resetSendCodeButton()
    }

    override fun observeData() {
        super.observeData()
        initPrivacyCheckbox(binding.cbCheck)
        ClickUtils.applySingleDebouncing(binding.title.ivTitleBack) {
            finish()
        }
        ClickUtils.applySingleDebouncing(binding.title.ivTitleBackRight) {
            finishLoginActivities()
        }
        ClickUtils.applySingleDebouncing(binding.tvLogin) {
            submitNewPassword()
        }
        ClickUtils.applySingleDebouncing(binding.tvSendMsg) {
            // Without a phone extra the tap does nothing and no popup appears.
            phone?.let {
                loadingPopup.show()
                // The code sent here comes from the intent, while the displayed prefix comes from
                // AccountManager2, so the two may differ.
                val countryCode = intent.getStringExtra("countryCode") ?: ""
                loginViewModel.sendMsgCode(it, countryCode)
            }
        }
    }

    fun handleBindingPhoneResult(response: CommonResponse) {
        loadingPopup.dismiss()
        if (response.isSucceed) {
            ToastUtils.showShort("设置密码成功")
            // On success the login flow screens are closed, not just this one.
            finishLoginActivities()
        } else {
            ToastPopup(this, response.msg ?: "设置密码失败").showPopup()
        }
    }

    fun handleCodeResult(response: CommonResponse) {
        loadingPopup.dismiss()
        if (response.isSucceed) {
            ToastPopup(this, "短信验证码发送成功").showPopup()
            // The countdown on the send button runs again after every successful send.
            resetSendCodeButton()
        } else {
            ToastPopup(this, response.msg ?: "短信验证码发送失败")
                .showPopup()
        }
    }

    /**
     * 提交新密码
     */
    fun submitNewPassword() {
        val password = binding.tvPsd.text
        val code = binding.etMsg.text.toString()

        // Checks run in order and only the first failure is shown. The request goes out only when
        // all checks pass and phone is non-null.
        when {
            // Only a minimum is enforced, so a code longer than six characters passes this check.
            code.length < 6 -> {
                ToastPopup(this, "请输入6位短信验证码").showPopup()
            }

            password.isEmpty() -> {
                ToastPopup(this, "请输入新密码").showPopup()
            }

            password.length < 6 -> {
                ToastPopup(this, "密码长度不能低于6位").showPopup()
            }

            // Requires 6 to 20 characters from letters, digits and the listed symbols, including
            // at least one letter and one digit. For example, "abc123" passes and "123456" fails.
            !Regex("(?=.*([a-zA-Z].*))(?=.*[0-9].*)[a-zA-Z0-9-*/+.~!@#\$%^&*()]{6,20}\$")
                .matches(password) -> {
                val content = getString(R.string.tips_psd_toast)
                ToastPopup(this, content).showPopup()
            }

            !binding.cbCheck.isChecked -> {
                ToastPopup(this, "请勾选并阅读相关协议").showPopup()
            }

            phone != null -> {
                phone?.let {
                    loadingPopup.show()
                    // The password is sent as its MD5 hash, not as typed.
                    val pwd = Md5Utils.getMD5(password)

                    val countryCode = intent.getStringExtra("countryCode") ?: ""
                    loginViewModel.resetPassword(pwd, it, code, countryCode)
                }
            }
        }
    }

    // 短信验证码按钮倒计时
    private fun resetSendCodeButton() {
        // Launched in lifecycleScope, so the countdown stops when the activity is destroyed.
        lifecycleScope.launch {
            startVerifyCountdown(binding.tvSendMsg, msg = "获取验证码")
        }
    }
}
