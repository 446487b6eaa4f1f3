/*
 * Lets the user edit their nickname: the field starts with the stored nickname, and the trimmed
 * text goes to UserInfoViewModel while a loading dialog shows. The view model's userInfoResult is
 * observed with this activity as lifecycle owner. Each result closes the dialog and shows a toast.
 * On success the screen finishes one second later.
 */
package com.easy.abroad.activities

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.databinding.ActivityUpdateNicknameBinding
import com.easy.abroad.dialog.LoadingDialogHelper
import com.easy.abroad.ktx.Analytics
import com.easy.abroad.manager.AccountManager2
import com.easy.abroad.model.UserInfoCard
import com.easy.abroad.popup.ToastPopup
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.viewmodels.UserInfoViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Description: 修改昵称界面
 */
class UpdateNicknameActivity : BaseCompatActivity<ActivityUpdateNicknameBinding>() {
    private val viewModel: UserInfoViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater): ActivityUpdateNicknameBinding {
        return ActivityUpdateNicknameBinding.inflate(inflater)
    }

    override fun initViews() {
        binding.etNickname.setText(AccountManager2.getNickName())
        // This first check tests the stored nickname untrimmed, while later edits enable the
        // button from the trimmed text.
        binding.tvUpdate.isEnabled = AccountManager2.getNickName().isNotEmpty()
    }

    override fun preCreate() {
        super.preCreate()
        viewModel.userInfoResult.observe(this) { result ->
            handleResult(result)
        }
    }

    override fun observeData() {
        super.observeData()
        ClickUtils.applySingleDebouncing(binding.ivBack) {
            finish()
        }
        binding.etNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // Whitespace-only input such as "  " trims to empty and disables submitting, as
                // does a null Editable.
                binding.tvUpdate.isEnabled = !p0?.trim().isNullOrEmpty()
            }
        })
        ClickUtils.applySingleDebouncing(binding.tvUpdate) {
            submitNickname()
        }
    }

    /**
     * 处理修改结果
     */
    private fun handleResult(response: BaseResponse<UserInfoCard>) {
        // A coroutine is needed because delay suspends, and lifecycleScope cancels it if the
        // activity is destroyed first.
        lifecycleScope.launch {
            LoadingDialogHelper.dismissLoading()
            if (response.isSucceed()) {
                Analytics.trackEvent(this, "A32030")
                ToastPopup(this@UpdateNicknameActivity, "昵称修改成功").showPopup()
                delay(1000)
                finish()
            } else {
                // When the server message is null, the fixed failure text is shown instead.
                ToastPopup(this@UpdateNicknameActivity, response.msg ?: "昵称修改失败").showPopup()
            }
        }
    }

    /**
     * 提交昵称修改
     */
    private fun submitNickname() {
        val nickname = binding.etNickname.text.toString().trim()
        // An unchanged name closes the screen without a request, e.g. " Tom " trims to "Tom",
        // which matches a stored "Tom".
        if (nickname == AccountManager2.getNickName()) {
            finish()
            return
        }
        viewModel.updateNickname(nickname)
        // The dialog stays up until handleResult dismisses it.
        LoadingDialogHelper.showLoading(this, "正在修改昵称...")
    }
}
