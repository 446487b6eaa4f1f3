/*
 * Shows the profile screen and sends taps on its rows to the nickname, phone-binding, password and
 * account-deletion screens. The displayed values are read from AccountManager2 in onResume, so
 * coming back from any of those screens shows current data. observeData tags the rows and adds
 * debounced click handling, and onClick dispatches on the view id. A logout result from
 * UserInfoViewModel is observed from preCreate and handled in a coroutine that shows a popup,
 * clears the WeChat authorization and closes the screen. Any EventCallbacks posted on EventBus
 * also closes it, between registration in initViews and unregistration in onDestroy.
 */
package com.easy.abroad.activities

import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.easy.abroad.R
import com.easy.abroad.databinding.ActivityPersonalInfoBinding
import com.easy.abroad.dialog.AlertDialogKit
import com.easy.abroad.dialog.BaseAlertDialogKt
import com.easy.abroad.event.EventCallbacks
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.listeners.TaggedClickListener
import com.easy.abroad.manager.AccountManager2
import com.easy.abroad.popup.ToastPopup
import com.easy.abroad.response.CommonResponse
import com.easy.abroad.utils.maskPhoneNumber
import com.easy.abroad.viewmodels.UserInfoViewModel
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description :个人信息
 */
class PersonalInfoActivity : BaseCompatActivity<ActivityPersonalInfoBinding>(), TaggedClickListener {
    override fun createBinding(inflater: LayoutInflater): ActivityPersonalInfoBinding {
        return ActivityPersonalInfoBinding.inflate(inflater)
    }

    /**
     * Scoped to this activity by viewModels, so the same instance, and its logoutResult, is kept
     * across configuration changes.
     */
    private val viewModel by viewModels<UserInfoViewModel>()

    override fun preCreate() {
        super.preCreate()
        viewModel.logoutResult.observe(this, ::handleResult)
    }

    override fun initViews() {
        EventBus.getDefault().register(this)
    }

    override fun observeData() {
        super.observeData()
        // The tags are stored under the R.string.label_id_tag key before click handling is
        // attached, so they are already on the views at the first tap.
        binding.nickText.setTag(R.string.label_id_tag, "A0602")
        binding.telText.setTag(R.string.label_id_tag, "A0603")
        binding.updatePsdText.setTag(R.string.label_id_tag, "A0604")
        binding.deleteAccountText.setTag(R.string.label_id_tag, "A0607")
        // applySingleDebouncing drops repeated taps within its debounce window, so a quick double
        // tap cannot open the same screen twice.
        ClickUtils.applySingleDebouncing(binding.backView, this)
        ClickUtils.applySingleDebouncing(binding.nickText, this)
        ClickUtils.applySingleDebouncing(binding.telText, this)
        ClickUtils.applySingleDebouncing(binding.updatePsdText, this)
        ClickUtils.applySingleDebouncing(binding.deleteAccountText, this)
    }

    private fun showDeleteAccountDialog() {
        val dialog = BaseAlertDialogKt(this)
            .setContentLayoutRes(R.layout.dialog_delete_account)
            .setOnClickWithDialog(R.id.tv_delete_account_confirm) { dialog, _ ->
                this@PersonalInfoActivity.trackEventMap("A32090") {
                    put("unsubscribeWindowType", "2")
                }
                startActivity(
                    Intent(this@PersonalInfoActivity, DeleteAccountSMSActivity::class.java)
                )
                dialog.dismissDialog()
            }.setOnClickWithDialog(R.id.tv_delete_account_cancel) { dialog, _ ->
                this@PersonalInfoActivity.trackEventMap("A32090") {
                    put("unsubscribeWindowType", "1")
                }
                dialog.dismissDialog()
            }
        dialog.showDialog()
    }

    private fun handleResult(responseObject: CommonResponse) {
        // Runs in lifecycleScope, so the delay below suspends instead of blocking the main thread,
        // and it is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            if (responseObject.isSucceed) {
                ToastPopup(
                    this@PersonalInfoActivity, "退出登录成功"
                ).showPopup()
                //退出登录把微信授权清除
                UMShareAPI.get(this@PersonalInfoActivity)
                    .deleteOauth(this@PersonalInfoActivity, SHARE_MEDIA.WEIXIN, null)
                // Gives the success popup 800 ms to be seen before finish closes the screen.
                delay(800)
                finish()
            } else {
                // Uses a fixed failure text when the response carries no msg.
                ToastPopup(
                    this@PersonalInfoActivity, responseObject.msg ?: "退出登录失败"
                ).showPopup()
            }
        }
    }

    private fun showLogoutDialog() {
        AlertDialogKit.Builder(this)
            .cancelable(true)
            .title(R.string.login_out).message(R.string.message_logout_confirm)
            .negativeButton(R.string.btn_negative_button) { dialog: DialogInterface, _ -> dialog.cancel() }
            .positiveButton(R.string.btn_positive_button) { dialog: DialogInterface, _ ->
                dialog.dismiss()
                viewModel.logout()
            }.build().show()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {

            R.id.iv_back -> finish()

            R.id.tv_nick -> { //修改昵称
                startActivity(Intent(this, UpdateNicknameActivity::class.java))
            }

            R.id.tv_tel -> { //修改绑定手机
                // The checks run in this order. An empty phone number opens the binding screen
                // with isLogin set to false. A blank country code is handled like a domestic
                // number. Only country code "86" may change the bound phone, so any other code,
                // such as "1", just shows a toast.
                if (AccountManager2.phoneNum.length==0) {
                    var intent = Intent(this, WechatBandTelActivity::class.java)
                    intent.putExtra("isLogin", false)
                    startActivity(intent)
                }else if (TextUtils.isEmpty(AccountManager2.countryCode)) {
                    startActivity(Intent(this, UpdateBindTelActivity::class.java))
                } else {
                    if (AccountManager2.countryCode == "86") { //国内手机
                        startActivity(Intent(this, UpdateBindTelActivity::class.java))
                    } else {
                        ToastUtils.showShort("境外手机号无法换绑")
                    }
                }
            }
            //修改密码
            R.id.tv_update_psd -> {
                startActivity(Intent(this, UpdatePsdVerifyOldActivity::class.java))
            }
            //注销
            R.id.tv_delete_account -> {
                showDeleteAccountDialog()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Delivered on the main thread, so finish runs on the UI thread whichever thread posted the
     * event. Any EventCallbacks instance closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: EventCallbacks) {
        finish()
    }


    override fun onResume() {
        super.onResume()
        Glide.with(this).load(AccountManager2.avatarUrl)
            .placeholder(R.mipmap.ic_head).into(binding.headImage)
        binding.nicknameText.text = AccountManager2.nickName
        if(AccountManager2.phoneNum.length==0){
            binding.bindTelText.text = "未绑定"
        }else{
            // With countryCode "86" the text is "+86 " followed by the masked number. With a blank
            // code, it is a single leading space followed by the masked number.
            binding.bindTelText.text = "${if (TextUtils.isEmpty(
                    AccountManager2.countryCode
                )
            ) "" else "+" + AccountManager2.countryCode} ${
                maskPhoneNumber(
                    AccountManager2.phoneNum
                )
            }"
        }
        // Both rows appear only when phoneNum is not empty, so an account without a bound phone
        // cannot reach deletion or password change from here.
        binding.deleteAccountText.visibility =
            if (AccountManager2.phoneNum.length > 0) View.VISIBLE else View.GONE
        binding.updatePsdText.visibility =
            if (AccountManager2.phoneNum.length > 0) View.VISIBLE else View.GONE
    }
}
