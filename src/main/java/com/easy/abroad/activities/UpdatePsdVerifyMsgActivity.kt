/*
 * Drives a screen that confirms the account's phone by SMS code before the password change
 * continues. The send button calls the view model's bindPhone and the next button calls its
 * sendMsgCode, both using the phone number and country code from AccountManager2. Results come
 * back through two LiveData observers registered in preCreate. A successful send starts a
 * countdown on the send button, and a successful check opens UpdatePsdActivity with the typed code
 * as MSG_CODE.
 */
package com.easy.abroad.activities

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.databinding.ActivityUpdatePsdVerifyMsgBinding
import com.easy.abroad.manager.AccountManager2
import com.easy.abroad.popup.ToastPopup
import com.easy.abroad.response.CommonResponse
import com.easy.abroad.utils.startVerifyCountdown
import com.easy.abroad.utils.maskPhoneNumber
import com.easy.abroad.viewmodels.UserInfoViewModel
import kotlinx.coroutines.launch

class UpdatePsdVerifyMsgActivity : BaseCompatActivity<ActivityUpdatePsdVerifyMsgBinding>() {
    private val viewModel: UserInfoViewModel by viewModels()
    override fun initViews() {
        // A null or blank country code makes the label empty instead of showing the masked number;
        // for example "86" gives "+86 " followed by the masked phone.
        val countryCode = AccountManager2.instance.getCountryCode()?.takeIf { it.isNotBlank() }
        binding.tvTel.text = countryCode?.let {
            "+$it ${maskPhoneNumber(AccountManager2.instance.getPhoneNum())}"
        } ?: ""
    }

    override fun preCreate() {
        super.preCreate()
        // bindResult feeds the send-code handler and sendCodeResult feeds the verification
        // handler; with this activity as owner, delivery follows its lifecycle.
        viewModel.bindResult.observe(this, ::handleCodeResult)
        viewModel.sendCodeResult.observe(this, ::handleCheckResult)
    }

    override fun observeData() {
        super.observeData()
        ClickUtils.applySingleDebouncing(binding.ivBack) {
            finish()
        }
        ClickUtils.applySingleDebouncing(binding.tvPsd) {
            // Opens the alternative flow that verifies with the old password instead of an SMS
            // code.
            startActivity(Intent(this@UpdatePsdVerifyMsgActivity,UpdatePsdVerifyOldActivity::class.java))
        }
        ClickUtils.applySingleDebouncing(binding.tvSendMsg) {
            sendVerifyCode()
        }
        ClickUtils.applySingleDebouncing(binding.tvNext) {
            submitVerifyCode()
        }
        binding.etMsg.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Any non-empty input enables Next; the six-digit check happens only in
                // submitVerifyCode.
                binding.tvNext.isEnabled = s.toString().isNotEmpty()
            }
        })
    }

    private fun handleCheckResult(response: CommonResponse) {
        if (response.isSucceed()) {
            startActivity(Intent(this,UpdatePsdActivity::class.java).apply {
                // The code is read from the input field when the response arrives, not taken from
                // the request.
                putExtra("MSG_CODE",binding.etMsg.text.toString())
            })
        } else {
            ToastPopup(this, response.msg ?: "短信验证码校验失败").showPopup()
        }
    }

    private fun handleCodeResult(response: CommonResponse) {
        if (response.isSucceed()) {
            ToastPopup(this, "短信验证码发送成功").showPopup()
            // Running the countdown in lifecycleScope cancels it when the activity is destroyed.
            lifecycleScope.launch {
                startVerifyCountdown(binding.tvSendMsg)
            }
        } else {
            ToastPopup(this, response.msg ?: "短信验证码发送失败").showPopup()
        }
    }

    override fun createBinding(inflater: LayoutInflater): ActivityUpdatePsdVerifyMsgBinding {
        return ActivityUpdatePsdVerifyMsgBinding.inflate(inflater)
    }


    private fun sendVerifyCode() {
        viewModel.bindPhone(
            AccountManager2.instance.getPhoneNum(),
            AccountManager2.instance.getCountryCode()
        )
    }

    private fun submitVerifyCode() {
        val code = binding.etMsg.text.toString()
        // Only short input is rejected: "12345" shows the toast and returns, while longer input is
        // sent unchanged.
        if (code.length < 6) {
            ToastPopup(this, "请输入6位短信验证码").showPopup()
            return
        }
        viewModel.sendMsgCode(
            AccountManager2.instance.getPhoneNum(),
            code, AccountManager2.instance.getCountryCode()
        )
    }
}
