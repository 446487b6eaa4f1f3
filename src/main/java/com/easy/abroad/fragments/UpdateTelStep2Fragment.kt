/*
 * Collects a new phone number and its dialing code as the second step of the bind-phone flow. Both
 * values go into the UpdateBindTelViewModel that the host activity shares with its other steps.
 * The code starts as the account's country code and can be replaced with one picked in
 * TimeZoneListActivity. Submitting stores both values, calls postSuccess and moves the activity to
 * step 3, while back returns to step 1.
 */
package com.easy.abroad.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.activities.UpdateBindTelActivity
import com.easy.abroad.activities.login.ui.TimeZoneListActivity
import com.easy.abroad.databinding.FragmentUpdateTelStep2Binding
import com.easy.abroad.manager.AccountManager2
import com.easy.abroad.popup.ToastPopup
import com.easy.abroad.viewmodels.UpdateBindTelViewModel

class UpdateTelStep2Fragment : BaseCompatFragment<FragmentUpdateTelStep2Binding>() {

    /**
     * Lazy, so the cast runs on first use after the fragment is attached, and it throws if the
     * host is not an UpdateBindTelActivity.
     */
    private val activityLazy = lazy {
        requireActivity() as UpdateBindTelActivity
    }
    /**
     * activityViewModels scopes the view model to the host activity, so every step fragment reads
     * and writes the same instance.
     */
    private val viewModelLazy = activityViewModels<UpdateBindTelViewModel>()

    fun getBindTelActivity() = activityLazy.value
    fun getBindTelViewModel() = viewModelLazy.value

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentUpdateTelStep2Binding {
        return FragmentUpdateTelStep2Binding.inflate(inflater)
    }

    override fun initViews() {
        // 设置初始区号
        binding.tvCnCode.text = "+${AccountManager2.instance.countryCode}"
        ClickUtils.applySingleDebouncing(binding.tvCnCode) {
            val intent = Intent(requireActivity(), TimeZoneListActivity::class.java)
            activityResultLauncher.launch(intent)
        }
    }

    /**
     * Registered in a property initializer, during fragment construction, because
     * registerForActivityResult must be called before the fragment is created.
     */
    @SuppressLint("SetTextI18n")
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onTimeZoneResult(result)
    }

    private fun onTimeZoneResult(result: ActivityResult) {
        // Only an OK result changes anything, so cancelling the picker keeps the code already
        // shown.
        if (result.resultCode == Activity.RESULT_OK) {
            val timeZoneCode = result.data?.getStringExtra("time_zone_code")
            binding.tvCnCode.text = "+$timeZoneCode"
            getBindTelViewModel().password = timeZoneCode.toString()
        }
    }

    override fun initData() {
        super.initData()
        ClickUtils.applySingleDebouncing(binding.ivBack) {
            // 返回上一页
            getBindTelActivity().showStep(1)
        }

        binding.etTel.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Typing "1" enables submit and clearing the field disables it again; submitTel
                // still checks for empty text.
                binding.tvSubmit.isEnabled = s.toString().isNotEmpty()
            }
        })
        ClickUtils.applySingleDebouncing(binding.tvSubmit) {
            submitTel()
        }
    }

    /**
     * 提交新的手机号
     */
    fun submitTel() {
        val phone = binding.etTel.text.toString()
        if (phone.isEmpty()) {
            ToastPopup(requireContext(), "请输入手机号码").showPopup()
            return
        }
        // 保存新手机号
        getBindTelViewModel().phone = phone
        // 保存当的区号
        getBindTelViewModel().password = binding.tvCnCode.text.toString().replace("+", "")

        // 确认保存
        getBindTelViewModel().postSuccess()
        // `进入下一页`
        getBindTelActivity().showStep(3)
    }
}
