/*
 * Runs the last step of changing the bound phone number: the user asks for an SMS code for the new
 * number, types it in and submits. Button clicks call the fragment-scoped UserInfoViewModel, and
 * its three LiveData results come back to handlers registered in preCreate. A successful code
 * check starts the rebind request, and a successful rebind opens PersonalInfoActivity. The new
 * phone, code and password are read from the activity-scoped UpdateBindTelViewModel, which the
 * other steps share.
 */
package com.easy.abroad.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.activities.PersonalInfoActivity
import com.easy.abroad.activities.UpdateBindTelActivity
import com.easy.abroad.databinding.FragmentUpdateTelStep3Binding
import com.easy.abroad.manager.AccountManager2
import com.easy.abroad.ktx.trackEvent
import com.easy.abroad.model.UserInfoCard
import com.easy.abroad.model.request.UpdateBinTelRequest
import com.easy.abroad.popup.ToastPopup
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.response.CommonResponse
import com.easy.abroad.utils.maskPhoneNumber
import com.easy.abroad.utils.startVerifyCountdown
import com.easy.abroad.viewmodels.UpdateBindTelViewModel
import com.easy.abroad.viewmodels.UserInfoViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UpdateTelStep3Fragment : BaseCompatFragment<FragmentUpdateTelStep3Binding>() {

    private val activityLazy = lazy { requireActivity() as UpdateBindTelActivity }
    private val userInfoViewModelLazy = viewModels<UserInfoViewModel>()
    /**
     * activityViewModels returns the one instance held by UpdateBindTelActivity, so values set in
     * earlier steps are visible here.
     */
    private val bindTelViewModelLazy = activityViewModels<UpdateBindTelViewModel>()

    private val bindTelActivity: UpdateBindTelActivity by activityLazy

    private val bindTelViewModel: UpdateBindTelViewModel by bindTelViewModelLazy
    private val userInfoViewModel: UserInfoViewModel by userInfoViewModelLazy

    override fun preCreate() {
        super.preCreate()
        // Each result stream is paired with its handler here: sendCodeResult leads to
        // handleCheckResult and bindResult leads to handleCodeResult. A change to either ViewModel
        // call has to keep these pairs matched.
        userInfoViewModel.sendCodeResult.observe(this, ::handleCheckResult)
        userInfoViewModel.userInfoResult.observe(this, ::handleResult)
        userInfoViewModel.bindResult.observe(this, ::handleCodeResult)
    }

    override fun initData() {
        super.initData()
        ClickUtils.applySingleDebouncing(binding.ivBack) { bindTelActivity.showStep(2) }
        binding.etMsg.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }


            override fun afterTextChanged(editable: Editable?) {
                // This only checks that the field is not empty. The six-digit minimum is enforced
                // in verifyCode.
                binding.tvSubmit.isEnabled = editable.toString().isNotEmpty()
            }
        })
        ClickUtils.applySingleDebouncing(binding.tvSendMsg) { requestCode() }
        ClickUtils.applySingleDebouncing(binding.tvSubmit) { verifyCode() }
        // When the shared ViewModel reports success, the displayed number is redrawn from its
        // current phone and password.
        bindTelViewModel.success.observe(this) { showPhoneNumber() }
    }

    private fun handleCheckResult(response: CommonResponse) {
        if (response.isSucceed) {
            // The request combines the account's current phoneNum, the shared code, the new phone
            // and the SMS text as it is when the result arrives, not when submit was pressed.
            val updateBindTelRequest = UpdateBinTelRequest(
                AccountManager2.instance.phoneNum,
                bindTelViewModel.code,
                bindTelViewModel.phone, binding.etMsg.text.toString()
            )
            userInfoViewModel.updateBindTel(updateBindTelRequest, bindTelViewModel.password)
        } else {
            ToastPopup(requireContext(), response.msg ?: "短信验证码校验失败").showPopup()
        }
    }

    private fun handleCodeResult(response: CommonResponse) {
        if (response.isSucceed) {
            ToastPopup(requireContext(), "短信验证码发送成功").showPopup()
            // The countdown runs in the fragment's lifecycleScope, so it is cancelled if the
            // fragment is destroyed.
            lifecycleScope.launch {
                startVerifyCountdown(binding.tvSendMsg)
            }
        } else {
            ToastPopup(requireContext(), response.msg ?: "短信验证码发送失败").showPopup()
        }
    }

    private fun handleResult(response: BaseResponse<UserInfoCard>) {
        lifecycleScope.launch {
            if (response.isSucceed) {
                ToastPopup(requireContext(), "修改绑定手机号成功").showPopup()
                trackEvent("A32060")
                // The 800 ms pause gives the toast time to show before navigation. Because the
                // coroutine is tied to the fragment's lifecycle, the activity is not started if
                // the fragment is destroyed during the wait.
                delay(800)
                val intent = Intent(requireContext(), PersonalInfoActivity::class.java)
                startActivity(intent)
            } else {
                ToastPopup(requireContext(), response.msg ?: "修改绑定手机号失败").showPopup()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentUpdateTelStep3Binding.inflate(inflater)

    private fun requestCode() {
        userInfoViewModel.bindPhone(bindTelViewModel.phone, bindTelViewModel.password)
    }


    @SuppressLint("SetTextI18n")
    private fun showPhoneNumber() {
        // For example, password "86" gives "+86 " followed by maskPhoneNumber's result for the
        // phone.
        binding.tvTel.setText("+${bindTelViewModel.password} ${maskPhoneNumber(bindTelViewModel.phone)}")
    }

    private fun verifyCode() {
        val msgCode = binding.etMsg.text.toString()
        // "12345" only shows a toast, while "123456" or anything longer is sent to sendMsgCode.
        if (msgCode.length < 6) {
            ToastPopup(requireContext(), "请输入6位短信验证码").showPopup()
        } else {
            userInfoViewModel.sendMsgCode(bindTelViewModel.phone, msgCode, bindTelViewModel.password)
        }
    }

    override fun onResume() {
        super.onResume()
        // The number is redrawn on every resume, so values changed in another step show when the
        // user returns.
        showPhoneNumber()
    }
}
