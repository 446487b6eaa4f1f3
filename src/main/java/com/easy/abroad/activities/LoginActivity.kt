package com.easy.abroad.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import android.view.LayoutInflater
import com.blankj.utilcode.util.ToastUtils
import com.easy.abroad.databinding.ActivityLoginBinding
import com.easy.abroad.manager.AccountManager2
import com.easy.abroad.utils.OneClickLoginHelper
import com.easy.abroad.viewmodels.OnKeyLoginViewModel

/**
 * 登录入口：先走本机号码一键登录，取消或失败时转到手机号验证码登录
 * extras: sourcePage, isBackRight（原样带给手机号登录页）
 */
class LoginActivity : BaseCompatActivity<ActivityLoginBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    private val viewModel: OnKeyLoginViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater): ActivityLoginBinding = ActivityLoginBinding.inflate(inflater)

    /** The screen only shows the loading animation while the one-click sign-in runs. */
    override fun initViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AccountManager2.isLoggedIn()) {
            finish()
            return
        }
        viewModel.observeLoginResult().observe(this) { response ->
            if (response.isSucceed()) {
                ToastUtils.showShort("登录成功")
                finish()
            } else {
                ToastUtils.showShort("登陆失败,切换到其他登陆方式")
                openPhoneLogin()
            }
        }
        if (savedInstanceState == null) {
            OneClickLoginHelper.create4(this, object : OneClickLoginHelper.LoginResultListener {
                override fun onSuccess(token: String?) {
                    viewModel.verifyToken(token ?: "")
                }

                override fun onCancel() {
                    openPhoneLogin()
                }
            }).start()
        }
    }

    private fun openPhoneLogin() {
        startActivity(Intent(this, LoginVerifyTelActivity::class.java).apply {
            intent.extras?.let { putExtras(it) }
        })
        finish()
    }
}
