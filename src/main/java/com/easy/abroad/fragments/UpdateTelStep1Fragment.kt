/*
 * Runs the first step of changing the bound phone number. It shows the current number masked,
 * requests an SMS code for that number and submits the typed code to be checked. Clicks call
 * userInfoViewModel, and its LiveData results return through the observers registered in
 * preCreate. A successful send starts a countdown on the send button. A successful check stores
 * the code in bindTelViewModel and moves the host activity to step 2, while failures toast the
 * server message or a fixed fallback.
 */
package com.easy.abroad.fragments

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.activities.UpdateBindTelActivity
import com.easy.abroad.databinding.FragmentUpdateTelStep1Binding
import com.easy.abroad.manager.AccountManager2
import com.easy.abroad.popup.ToastPopup
import com.easy.abroad.response.CommonResponse
import com.easy.abroad.utils.maskPhoneNumber
import com.easy.abroad.utils.startVerifyCountdown
import com.easy.abroad.viewmodels.UpdateBindTelViewModel
import com.easy.abroad.viewmodels.UserInfoViewModel
import kotlinx.coroutines.launch

class UpdateTelStep1Fragment : BaseCompatFragment<FragmentUpdateTelStep1Binding>() {

    private val userInfoViewModel by viewModels<UserInfoViewModel>()
    /**
     * The lazy cast runs on first use and throws ClassCastException if the fragment sits in any
     * other activity.
     */
    private val bindActivity by lazy { requireActivity() as UpdateBindTelActivity }
    // Shared with the host activity so the later steps can read the verified code
    private val bindTelViewModel by activityViewModels<UpdateBindTelViewModel>()

    override fun initData() {
        super.initData()
        ClickUtils.applySingleDebouncing(binding.ivBack) {
            requireActivity().finish()
        }
        binding.etMsg.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // This only checks that the field is not empty, so one to five characters still
                // enable Next and hit the length toast in submitVerifyCode.
                binding.tvNext.isEnabled = s.toString().isNotEmpty()
            }
        })
        ClickUtils.applySingleDebouncing(binding.tvSendMsg) {
            sendVerifyCode()
        }
        ClickUtils.applySingleDebouncing(binding.tvNext) {
            submitVerifyCode()
        }
    }

    private fun sendVerifyCode() {
        // The code goes to the stored account number, not typed input, and the outcome arrives
        // through bindResult.
        userInfoViewModel.bindPhone(AccountManager2.phoneNum, AccountManager2.countryCode)
    }

    private fun submitVerifyCode() {
        val code = binding.etMsg.text.toString()
        // For example, "12345" shows a toast, while "123456" or anything longer is sent for
        // checking.
        if (code.length < 6){
            ToastPopup(requireContext(), "请输入6位短信验证码").showPopup()
        }else{
            userInfoViewModel.sendMsgCode(AccountManager2.phoneNum, code, AccountManager2.countryCode)
        }
    }

    override fun preCreate() {
        super.preCreate()
        // The send outcome goes to handleCodeResult and the check outcome to handleCheckResult.
        userInfoViewModel.bindResult.observe(this) {
            handleCodeResult(it)
        }
        userInfoViewModel.sendCodeResult.observe(this) {
            handleCheckResult(it)
        }
    }

    private fun handleCheckResult(response: CommonResponse) {
        if (response.isSucceed){
            // The field is read again when the response arrives, so an edit made while waiting is
            // what gets stored.
            bindTelViewModel.code = binding.etMsg.text.toString()
            bindActivity.showStep(2)
        }else{
            ToastPopup(requireContext(), response.msg ?: "短信验证码校验失败").showPopup()
        }
    }

    private fun handleCodeResult(response: CommonResponse) {
        if (response.isSucceed){
            ToastPopup(requireContext(), "短信验证码发送成功").showPopup()
            // The countdown runs in the fragment's lifecycleScope, so it is cancelled when that
            // lifecycle is destroyed.
            lifecycleScope.launch {
                startVerifyCountdown(binding.tvSendMsg)
            }
        }else{
            ToastPopup(requireContext(), response.msg ?: "短信验证码发送失败").showPopup()
        }
    }

    override fun initViews() {
        super.initViews()
        // With countryCode "86" this gives "+86 " followed by the masked number; an empty or null
        // code shows just the masked number.
        binding.tvTel.text = "${if (TextUtils.isEmpty(AccountManager2.countryCode)) "" else "+" + AccountManager2.countryCode + " "}${maskPhoneNumber(AccountManager2.phoneNum)}"
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentUpdateTelStep1Binding {
        return FragmentUpdateTelStep1Binding.inflate(inflater)
    }

}
