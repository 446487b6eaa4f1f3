/*
 * Shows the SMS code screen that either logs in with a code or binds a phone number, depending on
 * the isBindingPhone extra. preCreate registers one observer per LoginViewModel LiveData before
 * any request is made, and each handler shows feedback, records tracking events and closes the
 * login screens on success. User actions reach the view model through sendVerifyCode, submitCode
 * and the confirm button of the bind dialog. The phone number and country code come from the
 * launching intent and are read again on each request.
 */
package com.easy.abroad.activities

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.R
import com.easy.abroad.databinding.ActivityLoginVerifyMsgBinding
import com.easy.abroad.dialog.AlertDialogKit
import com.easy.abroad.dialog.LoadingDialogHelper
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.ktx.Analytics
import com.easy.abroad.manager.AccountManager2
import com.easy.abroad.model.UserInfoCard
import com.easy.abroad.popup.ToastPopup
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.response.CommonResponse
import com.easy.abroad.utils.finishLoginActivities
import com.easy.abroad.utils.startVerifyCountdown
import com.easy.abroad.viewmodels.LoginViewModel
import kotlinx.coroutines.launch

/**
 * 短信验证码页面：用验证码登录或绑定手机号
 */
class LoginVerifyMsgActivity : BaseCompatActivity<ActivityLoginVerifyMsgBinding>() {

    /**
     * Falls back to an empty string when the TEL extra is absent; this value is sent with every
     * request and stored on a successful bind.
     */
    private val tel by lazy { intent.getStringExtra("TEL") ?: "" }
    /**
     * Picks which back button is shown: the left one finishes only this screen, while the right
     * one calls finishLoginActivities.
     */
    private val backRight by lazy { intent.getBooleanExtra("isBackRight", false) }
    /**
     * Binding mode makes the submit button verify the code with checkMsgCode instead of logging
     * in, relabels it, and enables the A700xx analytics events.
     */
    private val bindingPhone by lazy { intent.getBooleanExtra("isBindingPhone", false) }
    private val viewModel by viewModels<LoginViewModel>()

    override fun createBinding(inflater: LayoutInflater): ActivityLoginVerifyMsgBinding {
        return ActivityLoginVerifyMsgBinding.inflate(inflater)
    }

    override fun initViews() {
        binding.run {
            // With countryCode "86" and tel "123" this shows "已发送验证码至+86 123"; a missing extra
            // leaves a bare "+".
            tvTel.text = "已发送验证码至+${intent.getStringExtra("countryCode") ?: ""} $tel"

            title.ivTitleBack.isGone = backRight
            title.ivTitleBackRight.isGone = !backRight
            if (bindingPhone) {
                tvLogin.text = "绑定"
            }
            // The countdown starts as soon as the screen opens without sending a code here; a new
            // code is requested only when tvTimer is tapped.
            startCountdown()
        }
    }

    override fun preCreate() {
        super.preCreate()
        viewModel.run {
            // Each observer is bound to this activity's lifecycle, so results are delivered only
            // while the screen is active.
            commonResponse.observe(this@LoginVerifyMsgActivity, this@LoginVerifyMsgActivity::handleCodeResult)
            userInfo.observe(this@LoginVerifyMsgActivity, this@LoginVerifyMsgActivity::handleLoginResult)
            commonResultLiveData.observe(this@LoginVerifyMsgActivity, this@LoginVerifyMsgActivity::handleBindingPhoneResult)
        }
    }

    override fun observeData() {
        super.observeData()

        binding.run {
            // Debouncing ignores rapid repeat taps so that only one send request and loading
            // dialog are started.
            ClickUtils.applySingleDebouncing(tvTimer) {
                sendVerifyCode()
            }
            etMsg.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Any non-empty input enables the button; the six-character minimum is checked
                    // in submitCode.
                    tvLogin.isEnabled = s.toString().isNotEmpty()
                }
            })
            ClickUtils.applySingleDebouncing(tvLogin) {
                submitCode()
            }
            ClickUtils.applySingleDebouncing(title.ivTitleBack) {
                finish()
            }
            ClickUtils.applySingleDebouncing(title.ivTitleBackRight) {
                finishLoginActivities()
            }
        }
    }

    private fun sendVerifyCode() {
        // This loading dialog is dismissed in handleCodeResult whatever the result.
        LoadingDialogHelper.showLoading(this, "正在发送验证码")
        viewModel.sendMsgCode(tel, intent.getStringExtra("countryCode") ?: "")
    }

    private fun startCountdown() {
        lifecycleScope.launch {
            // Running in lifecycleScope cancels the countdown when the activity is destroyed.
            startVerifyCountdown(binding.tvTimer, "后重新获取")
        }
    }

    private fun handleBindingPhoneResult(response: CommonResponse) {
        lifecycleScope.launch {
            // On success the number and country code are saved to AccountManager2 before every
            // login screen is closed.
            if (response.isSucceed()) {
                if (bindingPhone) {
                    Analytics.trackEvent(this, "A70005")
                    Analytics.trackEvent(this, "A70010")
                }
                ToastUtils.showShort(response.msg ?: "绑定成功")
                AccountManager2.phoneNum = tel
                AccountManager2.countryCode = intent.getStringExtra("countryCode") ?: ""
                finishLoginActivities()
            } else if (201 == response.code && !TextUtils.isEmpty(response.msg)) {
                // 检测到该手机已注册账号，是否绑定该账号完成登录，或点击取消改用其他手机号完成绑定。
                response.msg?.let { showBindDialog(it) }
            } else {
                if (bindingPhone) {
                    Analytics.trackEvent(this, "A70011")
                }
                ToastPopup(this@LoginVerifyMsgActivity, response.msg ?: "绑定失败").showPopup()
            }
        }
    }

    /**
     * encryptData is the response message from a code-201 result, passed unchanged to
     * loginWithEncryptedPhone.
     */
    private fun showBindDialog(encryptData: String) {
        AlertDialogKit.Builder(this)
                .cancelable(true)
                .title(R.string.kind_tips)
                .message("检测到该手机已注册账号，是否绑定该账号完成登录，或点击取消改用其他手机号完成绑定。")
                .negativeButton(R.string.btn_negative_button) { dialog, _ ->
                    dialog.cancel()
                }
                .positiveButton("继续绑定") { dialog, _ ->
                    viewModel.loginWithEncryptedPhone(tel, encryptData)
                    // Cancel only closes the dialog and leaves the user on this screen to try
                    // another number.
                    dialog.dismiss()
                }
                .build().show()
    }

    /**
     * 处理短信验证码发送结果，成功后重新开始倒计时
     */
    private fun handleCodeResult(response: CommonResponse) {
        LoadingDialogHelper.dismissLoading()
        if (response.isSucceed()) {
            ToastPopup(this, response.msg ?: "短信验证码发送成功").showPopup()
            // Only a successful send restarts the countdown; after a failure the timer is not
            // restarted here.
            startCountdown()
        } else {
            ToastPopup(this, response.msg ?: "短信验证码发送失败").showPopup()
        }
    }

    private fun handleLoginResult(response: BaseResponse<UserInfoCard>) {
        lifecycleScope.launch {
            if (response.isSucceed()) {
                if (bindingPhone) {
                    ToastPopup(this@LoginVerifyMsgActivity, response.msg ?: "绑定成功").showPopup()
                }

                EventTracker.trackEvent("A0509")
                finishLoginActivities()
            } else {
                // A missing message is sent as an empty failure reason, so the A0510 event is
                // still recorded.
                val failParams = EventTracker.failReasonParams(response.msg ?: "")
                EventTracker.sendTrackEvent("A0510", failParams)
                if (bindingPhone) {
                    ToastPopup(this@LoginVerifyMsgActivity, response.msg ?: "绑定失败").showPopup()
                    Analytics.trackEvent(this, "A70011")
                } else {
                    ToastPopup(this@LoginVerifyMsgActivity, response.msg ?: "登录失败").showPopup()
                }
            }
        }
    }

    private fun submitCode() {
        val code = binding.etMsg.text.toString()
        // Input shorter than six characters never reaches the view model; the user gets a toast
        // instead.
        if (code.length < 6) {
            ToastPopup(this, "请输入6位短信验证码").showPopup()
        } else {
            // Binding mode and login mode call different view model methods with the same tel,
            // code and country code.
            if (bindingPhone) {
                viewModel.checkMsgCode(tel, code, intent.getStringExtra("countryCode") ?: "")
            } else {
                viewModel.loginWithSmsCode(tel, code, intent.getStringExtra("countryCode") ?: "")
            }
        }
    }
}
