/*
 * Drives a one-tap phone-number login through PhoneNumberAuthHelper and falls back to other login
 * screens. start() reinitialises the SDK helper, requests a login token with a 2000 ms timeout and
 * then registers the custom view, click listener and page styling. Token results arrive in
 * tokenListener. Success hands the token to the caller's listener and closes the page, while most
 * failures close it and open LoginVerifyTelActivity. The context must be an Activity, because
 * building the custom view and switching to password login cast it to one.
 */
package com.easy.abroad.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.AppConstants
import com.easy.abroad.R
import com.easy.abroad.activities.LoginVerifyTelActivity
import com.easy.abroad.activities.PsdLoginActivity
import com.easy.abroad.common.ifNotBlank
import com.easy.abroad.databinding.DialogLayoutBottomCustomUmengLoginBinding
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.ktx.trackEvent
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.viewmodels.MainViewModel
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.AuthUIControlClickListener
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet

/**
 * Built only through create4, and only onSuccess of the listener is called here.
 */
class OneClickLoginHelper private constructor(
    val context: Context,
    private val resultListener: LoginResultListener?
) {
    /**
     * Null until the first start(), and every use goes through ?. so SDK calls made before then do
     * nothing.
     */
    private var authHelper: PhoneNumberAuthHelper? = null

    companion object {
        /**
         * The default listener ignores the token, so callers that omit it get only the SDK page
         * and the fallbacks.
         */
        fun create4(
            context: Context, resultListener: LoginResultListener = object : LoginResultListener {
                override fun onSuccess(result: String?) {

                }
            }
        ): OneClickLoginHelper {
            return OneClickLoginHelper(context, resultListener)
        }
    }

    /**
     * Both callbacks report the SIM operator, sending "0" when it is null.
     */
    private val tokenListener: TokenResultListener = object : TokenResultListener {
        override fun onTokenSuccess(jsonString: String?) {
            LogUtils.e(DeviceInfoUtils.getSimOperator2() ?: "")
            var token = ""
            val tokenRet = GsonUtils.fromJson(jsonString, TokenRet::class.java)
            // Only the code "600000" counts as success here; a null parse result or any other code
            // takes the failure branch and delivers no token.
            if (tokenRet != null && "600000" == tokenRet.code) {
                // A null token in a successful result is passed on as an empty string.
                token = tokenRet.token ?: ""
                EventTracker.trackEvent("A0503")
                resultListener?.onSuccess(token)
                quitLoginPage()
            } else {
                // 一键登录失败
                trackEvent("A70001")
            }
            // Tracked after either branch, so it fires once per success callback whatever the
            // outcome.
            trackEventMap("A70003") {
                this["simOperator"] =
                    DeviceInfoUtils.getSimOperator2() ?: "0"
            }
        }

        override fun onTokenFailed(jsonString: String?) {
            LogUtils.e(DeviceInfoUtils.getSimOperator2() ?: "")
            try {
                trackEventMap("A70004") {
                    this["simOperator"] =
                        DeviceInfoUtils.getSimOperator2() ?: "0"
                }
                // A null parse result skips the when block, so nothing is closed or opened.
                val tokenRet = TokenRet.fromJson(jsonString)
                tokenRet?.let {
                    when (it.code) {
                        "700000" -> {
                            quitLoginPage()
                        }

                        "600001" -> {
                            // Inside the inline let, this return leaves onTokenFailed itself, so
                            // the page and screens stay as they are.
                            return
                        }

                        else -> {
                            // Any other code closes the page, if a helper exists, before opening
                            // the phone-verification screen.
                            authHelper?.let {
                                quitLoginPage()
                            }
                            context.startActivity(
                                Intent(
                                    context,
                                    LoginVerifyTelActivity::class.java
                                )
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // A parse or tracking exception is handled like an unknown failure code.
                authHelper?.let {
                    quitLoginPage()
                }
                context.startActivity(
                    Intent(
                        context,
                        LoginVerifyTelActivity::class.java
                    )
                )
            }
        }
    }

    private var authInfoReady = false


    /**
     * Mirrors the privacy checkbox. It starts false like setPrivacyState(false) and is flipped on
     * every checkbox click event, so it stays in step only while each toggle reaches the click
     * listener.
     */
    var agreementChecked = false


    private fun configureAuthUi() {
        // Removing earlier registrations first keeps repeated start() calls from stacking another
        // custom view.
        authHelper?.removeAuthRegisterXmlConfig()
        authHelper?.removeAuthRegisterViewConfig()
        val screenOrientation = when {
            // Only API 26 takes the orientation of the activity behind; every other level uses
            // sensor portrait.
            Build.VERSION.SDK_INT == 26 -> {
                ActivityInfo.SCREEN_ORIENTATION_BEHIND
            }

            else -> {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            }
        }
        // The custom view with the password-login link is added under the key "switch_msg" with
        // root view id 0.
        authHelper?.addAuthRegistViewConfig(
            "switch_msg", AuthRegisterViewConfig.Builder()
                .setView(createCustomView())
                .setRootViewId(0).build()
        )
        authHelper?.setUIClickListener(object : AuthUIControlClickListener {
            override fun onClick(code: String?, context: Context?, jsonObj: String?) {
                when (code) {
                    "700002" -> {//以同意协议
                        // The agreement event is tracked only when the local flag says the box is
                        // ticked.
                        if (agreementChecked) {
                            trackEvent("A70002")
                        }
                    }

                    "700000" -> {
                        trackEvent("A70006")
                    }

                    "700003" -> {//选项框点击变化
                        agreementChecked = !agreementChecked
                    }
                }
            }
        });
        // The screen width in pixels goes through pxToDp, so the dialog width matches the screen.
        var widthDp = pxToDp(
            context,
            ScreenSizeUtils.getScreenWidth(context).toFloat()
        )
        authHelper?.setAuthUIConfig(
            AuthUIConfig.Builder()
                .setAppPrivacyOne(
                    "《用户协议》",
                    AppConstants.getUserAgreementUrlNonNull()
                ).setAppPrivacyTwo(
                    "《隐私政策》",
                    AppConstants.getPrivacyPolicyUrlNonNull()
                ).setAppPrivacyColor(Color.parseColor("#7E807F"), Color.parseColor("#12B27D"))
                .setPageBackgroundDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_hh_001_r16_topleft
                    )
                ).setDialogWidth(widthDp)
                .setDialogHeight(330)
                .setNavColor(Color.TRANSPARENT).setNavText("")
                .setNavHidden(false).setNavReturnHidden(false)
                .setNavReturnImgDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.phone_number_login_close
                    )
                )
                .setHiddenLoading(false)
                .setPrivacyState(false)
                .setLightColor(true)
                .setDialogBottom(true)
                .setLogoHidden(true)
                .setLogoHeight(0)
                .setLogoOffsetY(0)
                .setStatusBarHidden(true)
                .setDialogOffsetY(200)
                .setNumberSizeDp(32)
                .setNumberColor(Color.BLACK)
                .setNumberFieldOffsetX(0)
                .setNumFieldOffsetY(20)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setWebNavColor(Color.parseColor("#12B27D"))
                .setWebViewStatusBarColor(Color.parseColor("#12B27D"))
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextSize(14)
                .setLogBtnBackgroundPath("rectangle_green_solid_radius8")
                .setLogBtnHeight(40)
                .setLogBtnOffsetY(80)
                .setSloganHidden(false)
                .setSloganText("账号安全，放心登录")
                .setSloganTextColor(Color.parseColor("#B1B2B2"))
                .setSloganTextSize(10)
                .setSloganOffsetY(0)
                .setSwitchAccText("其他登录方式")
                .setSwitchAccTextSize(14)
                .setSwitchOffsetY(145)
                .setSwitchAccHidden(true)
                .setPrivacyBefore("阅读并同意出境易的")
                .setScreenOrientation(screenOrientation)
                .create()

        )
    }

    private fun createCustomView(): View {
        // Throws ClassCastException if the helper was created with a non-Activity context.
        val layoutInflater = (context as Activity).layoutInflater

        val binding = DialogLayoutBottomCustomUmengLoginBinding.inflate(layoutInflater)
        val layoutParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        // Places the custom view 100f, converted through dpToPx, below the top of its container in
        // the auth page.
        layoutParams.topMargin = 100f.dpToPx()
        binding.root.layoutParams = layoutParams
        // Debouncing keeps a quick double tap from opening the password screen twice.
        ClickUtils.applySingleDebouncing(binding.pwdLoginText) {
            onPasswordLoginClick(it)
        }
        return binding.root
    }

    private fun onPasswordLoginClick(view: View) {
        // Closes the SDK page directly, without clearing the auth listener as quitLoginPage()
        // does.
        authHelper?.quitLoginPage()
        (context as Activity).startActivity(
            Intent(
                context,
                PsdLoginActivity::class.java
            )
        )
        trackEvent("A70008")
    }


    private fun initAuthHelper() {
        // 获取授权管理类
        authHelper = PhoneNumberAuthHelper.getInstance(context, tokenListener)

        // Closes any page left from an earlier start and detaches the listener while the helper is
        // being reconfigured.
        quitLoginPage()

        authHelper?.setAuthListener(null)
        authHelper?.reporter?.setLoggerEnable(false)
        // SDK info is set only when the cached value is not blank; otherwise the helper keeps
        // whatever info it already had.
        MainViewModel.cache.getAuthSdkInfo().ifNotBlank {
            authHelper?.setAuthSDKInfo(it)
            authInfoReady = true
        }
        authHelper?.setAuthListener(tokenListener)
    }

    private fun startLoginFlow() {
        initAuthHelper()
        // configureAuthUi runs only after this request has been issued.
        authHelper?.getLoginToken(context, 2000)
        configureAuthUi()
    }

    /**
     * Public so callers can dismiss the page, and also used by the token callbacks. Clearing the
     * listener means no further token results reach tokenListener until initAuthHelper sets it
     * again.
     */
    fun quitLoginPage() {
        authHelper?.quitLoginPage()
        // 清空监听
        authHelper?.setAuthListener(null)
    }


    /**
     * 开始一键登录操作
     */
    fun start() {
        startLoginFlow()
    }

    /**
     * 登录结果监听器
     */
    interface LoginResultListener {
        fun onStart() {}
        /**
         * The only member without a default body. It receives the token, or an empty string when
         * the SDK result had none.
         */
        fun onSuccess(token: String?)
        fun onCancel() {}
    }
}
