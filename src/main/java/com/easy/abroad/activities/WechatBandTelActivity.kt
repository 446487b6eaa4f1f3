/*
 * Collects a phone number and country calling code, asks LoginViewModel to send an SMS code, and
 * opens LoginVerifyMsgActivity once the send response arrives. Launch extras decide which back
 * buttons show and which tip text appears. The code label starts from the view model's country
 * code and can be replaced by a picker result, which is also saved to MMKV. handleResult is
 * attached to commonResponse in preCreate. Both back buttons route through onBackPressed, which
 * calls finishLoginActivities instead of the default back handling.
 */
package com.easy.abroad.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.activities.login.ui.TimeZoneListActivity
import com.easy.abroad.databinding.ActivityWechatBandTelBinding
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.ktx.Analytics
import com.easy.abroad.popup.ToastPopup
import com.easy.abroad.response.CommonResponse
import com.easy.abroad.utils.finishLoginActivities
import com.easy.abroad.utils.initPrivacyCheckbox
import com.easy.abroad.viewmodels.LoginViewModel
import com.tencent.mmkv.MMKV

/**
 * 微信登录，绑定手机号
 */
class WechatBandTelActivity : BaseCompatActivity<ActivityWechatBandTelBinding>() {

    private val loginViewModel: LoginViewModel by viewModels()

    /*是否显示返回按钮*/
    private val isBackRight by lazy {
        intent.getBooleanExtra("isBackRight", false)
    }

    /*是否是微信登录过来的*/
    private val isWechatLogin by lazy {
        intent.getBooleanExtra(WECHAT_LOGIN_EXTRA, false)
    }

    /*是否是登录流程过来的*/
    private val isLogin by lazy {
        // Defaults to true, so a launch without this extra shows the "login succeeded" tip.
        intent.getBooleanExtra(LOGIN_EXTRA, true)
    }

    private val timeZoneRequestCode = 5001

    override fun createBinding(inflater: LayoutInflater): ActivityWechatBandTelBinding {
        return ActivityWechatBandTelBinding.inflate(inflater)
    }

    override fun initViews() {
        Analytics.trackEvent(this, "A70009")
        initPrivacyCheckbox(binding.cbCheck)

        binding.title.ivTitleBack.isVisible = !isBackRight

        if (isWechatLogin){
             binding.title.ivTitleBackRight.visibility = View.GONE
        }else{
            binding.title.ivTitleBackRight.visibility = if (isBackRight) View.VISIBLE else View.GONE
        }

        if (isLogin) {
            binding.tvBindTip.text = "登录成功，请绑定手机号"
        } else {
            binding.tvBindTip.text = "请绑定手机号"
        }

        loginViewModel.fetchCountryCode()
        loginViewModel.countryCodeLiveData.observe(this) {
            // The observed value has no plus sign, so one is prefixed here. A later picker result
            // overwrites this text.
            binding.tvCnCode.text = "+${it}"
        }

        //区号选择点击
        ClickUtils.applySingleDebouncing(binding.tvCnCode) {
            val intent = Intent(this, TimeZoneListActivity::class.java)
            activityLauncher.launch(intent)
        }
    }

    override fun preCreate() {
        super.preCreate()
        loginViewModel.commonResponse.observe(this, ::handleResult)
    }

    override fun observeData() {
        super.observeData()
        //发送短信
        ClickUtils.applySingleDebouncing(binding.tvSendMsg) {
            EventTracker.trackEvent("A0507") //埋点
            submitPhone()
        }

        //返回
        ClickUtils.applySingleDebouncing(binding.title.ivTitleBack) {
            onBackPressed()
        }

        //返回登录按钮
        ClickUtils.applySingleDebouncing(binding.title.ivTitleBackRight) {
            onBackPressed()
        }
    }

    /*区号选择结果*/
    @SuppressLint("SetTextI18n")
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Any other result code leaves the current label and the stored code untouched.
            if (it.resultCode == Activity.RESULT_OK) {
                val timeZoneCode = it.data?.getStringExtra("time_zone_code")
                binding.tvCnCode.text = "+${timeZoneCode}"
                // The code is stored with its leading plus, for example "+86" rather than "86".
                MMKV.defaultMMKV().encode("cur_user_country_code", "+${timeZoneCode}")    //保存当前区域区号
            }
        }

    private fun submitPhone() {
        val telText = binding.etTel.text.toString()
        // The agreement checkbox is checked before the number. Only emptiness is tested, not the
        // number's format.
        if (binding.cbCheck.isChecked.not()) {//是否是勾选
            ToastPopup(this, "请勾选并阅读相关协议").showPopup()
        } else if (telText.isEmpty()) {
            ToastPopup(this, "请输入手机号码").showPopup()
        } else {
            // Removes the plus from the label, so "+86" is sent as "86".
            loginViewModel.sendMsgCode(telText, binding.tvCnCode.text?.toString()?.replace("+", ""))
        }
    }

    /*处理结果*/
    private fun handleResult(commonResponse: CommonResponse) {
        // Code 500 is handled like success and still opens the verify screen. The number is read
        // from the field when the response arrives, so edits made after tapping send change what
        // is passed on.
        if (commonResponse.isSucceed || 500 == commonResponse.code) {
            val intent = Intent(this, LoginVerifyMsgActivity::class.java)
            intent.putExtra("isBackRight", isBackRight)
            intent.putExtra("isBindingPhone", true)
            intent.putExtra("TEL", binding.etTel.text.toString())
            intent.putExtra("countryCode", binding.tvCnCode.text?.toString()?.replace("+","") ?: "")
            startActivity(intent)
        } else {
            ToastPopup(this, commonResponse.msg ?: "短信验证码发送失败").showPopup()
        }
    }

    override fun onBackPressed() {
        // No super call is made, so the default back behaviour never runs here.
        finishLoginActivities()
    }

    companion object {
        /*微信登录的Extra，有这个参数，屏蔽“返回登录”*/
        const val WECHAT_LOGIN_EXTRA = "isWechatLogin"

        const val LOGIN_EXTRA = "isLogin"
    }
}
