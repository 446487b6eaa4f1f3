/*
 * Lets the user set a new password using the code passed in the starting intent. Two watched input
 * fields enable the submit button, and submitNewPassword validates both entries before calling the
 * view model's resetPassword. The result arrives through userInfoResult, which preCreate
 * subscribes to, and handleResult shows a toast and, on success, opens PersonalInfoActivity.
 */
package com.easy.abroad.activities

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.databinding.ActivityUpdatePsdBinding
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.manager.AccountManager2
import com.easy.abroad.model.UserInfoCard
import com.easy.abroad.popup.ToastPopup
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.viewmodels.UserInfoViewModel
import com.tencent.smtt.utils.Md5Utils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UpdatePsdActivity : BaseCompatActivity<ActivityUpdatePsdBinding>() {
    /**
     * Read once on first access; an absent "MSG_CODE" extra becomes an empty string rather than
     * null.
     */
    private val msgCodeLazy = lazy { intent.getStringExtra("MSG_CODE") ?: "" }

    private val viewModelLazy = viewModels<UserInfoViewModel>()

    private fun getMsgCode() = msgCodeLazy.value

    private fun getViewModel() = viewModelLazy.value

    override fun preCreate() {
        super.preCreate()
        getViewModel().userInfoResult.observe(this, ::handleResult)
    }

    fun handleResult(response: BaseResponse<UserInfoCard>) {
        // Runs in lifecycleScope so the 800 ms delay doesn't block the UI thread; if the activity
        // is destroyed during the delay, the coroutine is cancelled and no navigation happens.
        lifecycleScope.launch {
            if (response.isSucceed()) {
                // The server's msg takes precedence, and the built-in text is used only when msg
                // is null.
                ToastPopup(this@UpdatePsdActivity, response.msg ?: "密码修改成功").showPopup()

                trackEventMap("A32080") {
                    this["successUpdatePasswordType"] = "2"
                }
                delay(800)
                startActivity(Intent(this@UpdatePsdActivity, PersonalInfoActivity::class.java))
            } else {
                ToastPopup(this@UpdatePsdActivity, response.msg ?: "密码修改失败").showPopup()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater): ActivityUpdatePsdBinding {
        return ActivityUpdatePsdBinding.inflate(inflater)
    }

    override fun initViews() {
    }

    override fun observeData() {
        super.observeData()
        ClickUtils.applySingleDebouncing(binding.ivBack) {
            finish()
        }

        ClickUtils.applySingleDebouncing(binding.tvSubmit) {
            submitNewPassword()
        }

        // Each watcher checks its own new text plus the other field's current text, so submit is
        // enabled only while both fields are non-empty, whichever field changes.
        binding.tvPsdNew.getView().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                binding.tvSubmit.isEnabled =
                    s.toString().isNotEmpty() && binding.tvPsdConfirm.text.isNotEmpty()
            }

        })
        binding.tvPsdConfirm.getView().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                binding.tvSubmit.isEnabled =
                    s.toString().isNotEmpty() && binding.tvPsdNew.text.isNotEmpty()
            }

        })
    }

    private fun submitNewPassword() {
        val password = binding.tvPsdNew.text
        val passwordTwo = binding.tvPsdConfirm.text
        if (password.isEmpty() || passwordTwo.isEmpty()) {
            ToastPopup(this, "请输入新密码").showPopup()
            return
        }
        // The confirmation is length-checked here too, though only the first entry goes through
        // the regex below.
        if (password.length < 6 || passwordTwo.length < 6) {
            ToastPopup(this, "密码长度不能低于6位").showPopup()
            return
        }
        // At least one letter and one digit, 6 to 20 characters from the allowed set
        val regex = "(?=.*([a-zA-Z].*))(?=.*[0-9].*)[a-zA-Z0-9-*/+.~!@#\$%^&*()]{6,20}\$"
        // For example, "abc123" passes, "abcdef" fails for lacking a digit, and "abc 123" fails
        // because a space is outside the allowed set.
        if (!Regex(regex).matches(password)) {
            ToastPopup(this, "密码需包含数字跟字母，不含空格").showPopup()
            return
        }
        // Equality is checked last, so mismatched entries like "abc123" and "abc124" reach this
        // toast only after both pass the earlier checks.
        if (password != passwordTwo) {
            ToastPopup(this, "两次输入的密码不一致").showPopup()
            return
        }
        // Only the MD5 hash of the new password is sent, together with the phone number from
        // AccountManager2 and the intent's code.
        getViewModel().resetPassword(AccountManager2.instance.getPhoneNum(), getMsgCode(), Md5Utils.getMD5(password))
    }
}
