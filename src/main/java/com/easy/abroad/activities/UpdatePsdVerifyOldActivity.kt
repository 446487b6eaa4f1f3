/*
 * Lets the user change their password by typing the old one and a new one twice, then sends MD5
 * hashes of both through UserInfoViewModel. Submit is enabled only while both new-password fields
 * hold text, and submitNewPassword checks the new password locally before any request. The
 * response comes back through userInfoResult, and handleResult shows a toast and sends tracking
 * events. A successful change closes the screen after a short pause.
 */
package com.easy.abroad.activities

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.R
import com.easy.abroad.databinding.ActivityUpdatePsdVerifyOldBinding
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.manager.AccountManager2
import com.easy.abroad.model.UserInfoCard
import com.easy.abroad.popup.ToastPopup
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.viewmodels.UserInfoViewModel
import com.tencent.smtt.utils.Md5Utils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UpdatePsdVerifyOldActivity : BaseCompatActivity<ActivityUpdatePsdVerifyOldBinding>() {

    private val userInfoViewModel by viewModels<UserInfoViewModel>()

    override fun createBinding(inflater: LayoutInflater): ActivityUpdatePsdVerifyOldBinding {
        return ActivityUpdatePsdVerifyOldBinding.inflate(inflater)
    }

    override fun initViews() {
        // The link to UpdatePsdVerifyMsgActivity appears only when AccountManager2 holds a phone
        // number.
        binding.tvMsg.visibility =
            if (AccountManager2.phoneNum.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun preCreate() {
        super.preCreate()
        // Each response emitted by the view model, success or failure, is passed to handleResult.
        userInfoViewModel.userInfoResult.observe(this) {
            handleResult(it)
        }
    }

    override fun observeData() {
        super.observeData()
        ClickUtils.applySingleDebouncing(binding.ivBack) {
            finish()
        }
        ClickUtils.applySingleDebouncing(binding.tvMsg) {
            val intent = Intent(this, UpdatePsdVerifyMsgActivity::class.java)
            startActivity(intent)
        }
        ClickUtils.applySingleDebouncing(binding.tvSubmit) {
            submitNewPassword()
        }

        binding.tvPsdNew.getView().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Both watchers compute the same condition, each from its own new text plus the
                // other field's current text, so the button is right whichever field changed last;
                // the old-password field plays no part.
                binding.tvSubmit.isEnabled = s.toString().isNotEmpty() && binding.tvPsdConfirm.text.isNotEmpty()
            }
        })

        binding.tvPsdConfirm.getView().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.tvSubmit.isEnabled = s.toString().isNotEmpty() && binding.tvPsdNew.text.isNotEmpty()
            }
        })
    }

    private fun submitNewPassword() {
        // The old password is not checked for emptiness and is hashed as it stands.
        val oldPsd = binding.tvPsdOld.text
        val oldPsdMd5 = Md5Utils.getMD5(oldPsd)
        val newPsd = binding.tvPsdNew.text
        val confirmPsd = binding.tvPsdConfirm.text
        if (newPsd.isEmpty() || confirmPsd.isEmpty()) {
            ToastPopup(this, "请输入新密码").showPopup()
            return
        }
        // 密码的长度不能小于6位
        if (newPsd.length < 6 || confirmPsd.length < 6) {
            ToastPopup(this, "密码长度不能低于6位").showPopup()
            return
        }
        //验证新密码的格式
        if (!newPsd.matches("(?=.*([a-zA-Z].*))(?=.*[0-9].*)[a-zA-Z0-9-*/+.~!@#\$%^&*()]{6,20}$".toRegex())) {
            val wrongPsdHint = getString(R.string.tips_psd_toast)
            ToastPopup(this, wrongPsdHint).showPopup()
            return
        }
        //判断密码和确认码是否相当
        if (newPsd != confirmPsd) {
            ToastPopup(this, "两次输入的密码不一致").showPopup()
            return
        }
        userInfoViewModel.changePassword(oldPsdMd5, Md5Utils.getMD5(newPsd))
    }

    private fun handleResult(response: BaseResponse<UserInfoCard>) {
        // Launched in lifecycleScope so the delay below can suspend without blocking the UI
        // thread.
        lifecycleScope.launch {
            if (!response.isSucceed) {
                // A null message is tracked as an empty reason, while the toast falls back to a
                // default text.
                EventTracker.sendTrackEvent("A0606", EventTracker.failReasonParams(response.msg ?: ""))
                ToastPopup(this@UpdatePsdVerifyOldActivity, response.msg ?: "密码修改失败").showPopup()
            } else {
                EventTracker.trackEvent("A0605")
                trackEventMap("A32080") {
                    put("successUpdatePasswordType", "1")
                }
                ToastPopup(this@UpdatePsdVerifyOldActivity, "密码修改成功").showPopup()
                // The 800 ms pause keeps the success toast visible before the activity finishes.
                delay(800)
                finish()
            }
        }
    }

}
