/*
 * Runs a phone-number one-tap login through PhoneNumberAuthHelper. startLogin gets the helper,
 * closes any earlier page, feeds in SDK info from MainViewModel, requests a login token and then
 * styles the bottom dialog through configureAuthUi. Results come back through the inner
 * TokenResultHandler: it passes a token to the caller's LoginResultListener on success, and on
 * most failures it closes the page and opens LoginVerifyTelActivity. createLoginView adds a link
 * to PsdLoginActivity. quitLoginPage detaches the token listener, so startLogin re-attaches it
 * after calling it.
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
import com.easy.abroad.common.ObserverHelper
import com.easy.abroad.databinding.DialogLayoutBottomCustomUmengLoginBinding
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.ktx.Analytics as Tracker
import com.easy.abroad.viewmodels.MainViewModel
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.AuthUIControlClickListener
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet

/**
 * The constructor is private, so instances come only from create2.
 */
class OneClickLoginManager private constructor(
    val context: Context,
    private val resultListener: LoginResultListener?
){

    private var authHelper: PhoneNumberAuthHelper? = null
    private val tokenListener = TokenResultHandler()
    private var authSdkReady = false
    /**
     * Toggled by UI code 700003 and read when code 700002 arrives, so it tracks whether that
     * control was pressed an odd number of times.
     */
    var switchAccountClicked = false

    /**
     * onStart and onCancel have empty defaults, so an implementer only has to supply onSuccess.
     */
    interface LoginResultListener {
        fun onStart() {  }
        fun onSuccess(token: String?)
        fun onCancel() {  }
    }

    companion object OneClickLoginManagerFactory {

        /**
         * The default listener ignores the token, so callers that want the result must pass their
         * own.
         */
        fun create2(
            context: Context,
            resultListener: LoginResultListener = object : LoginResultListener {
                override fun onSuccess(token: String?) {  }
            }
        ): OneClickLoginManager {
            return OneClickLoginManager(context, resultListener)
        }


    }


    fun startLogin() {
        authHelper = PhoneNumberAuthHelper.getInstance(context, tokenListener)
        // This runs before the listener is set, because quitLoginPage also clears the listener and
        // would otherwise undo the attach on the next lines.
        quitLoginPage()
        authHelper?.setAuthListener(null)
        authHelper?.reporter?.setLoggerEnable(false)
        // Each string that MainViewModel.authSdkInfo() emits is handed to the helper as its SDK
        // info.
        ObserverHelper.observe(MainViewModel.authSdkInfo()) { authInfo: String ->
            authHelper?.setAuthSDKInfo(authInfo)
            authSdkReady = true
        }
        authHelper?.setAuthListener(tokenListener)
        // The token request goes out with a 2000 timeout, and configureAuthUi is only applied
        // after this call.
        authHelper?.getLoginToken(context, 2000)
        configureAuthUi()
    }

    fun configureAuthUi() {
        authHelper?.run {
            // Clearing earlier registered views keeps repeated calls from stacking duplicate
            // custom views.
            removeAuthRegisterXmlConfig()
            removeAuthRegisterViewConfig()
            // dialogWidth is true only on API 26, where the page uses SCREEN_ORIENTATION_BEHIND;
            // every other API level gets sensor portrait.
            val dialogWidth = Build.VERSION.SDK_INT == Build.VERSION_CODES.O
            val originOrientation =
                if (dialogWidth) {
                    ActivityInfo.SCREEN_ORIENTATION_BEHIND
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                }
            addAuthRegistViewConfig(
                "switch_msg", AuthRegisterViewConfig.Builder()
                    .setView(createLoginView())
                    .setRootViewId(0).build()
            )
            setUIClickListener(object : AuthUIControlClickListener {
                override fun onClick(code: String?, context: Context?, jsonObj: String?) {
                    when (code) {
                        "700002" -> {
                            if (switchAccountClicked) {
                                // Inside this listener, this is the anonymous listener and not the
                                // manager. Example: two 700003 clicks reset the flag to false, so
                                // a following 700002 tracks nothing.
                                Tracker.trackEvent(this, "A70002")
                            }
                        }
                        "700000" -> {
                            Tracker.trackEvent(this, "A70006")
                        }
                        "700003" -> {
                            switchAccountClicked = !switchAccountClicked
                        }
                    }
                }
            })
            // The screen width in pixels is converted through pxToDp and used as the dialog width,
            // so the dialog spans the full screen width.
            val customWidth = pxToDp(context, ScreenSizeUtils.getScreenWidth(context).toFloat())
            val configBuilder = AuthUIConfig.Builder()
                .setAppPrivacyOne("《用户协议》", AppConstants.USER_AGREEMENT_URL)
                .setAppPrivacyTwo("《隐私政策》", AppConstants.PRIVACY_POLICY_URL)
                .setAppPrivacyColor(Color.parseColor("#7E807F"), Color.parseColor("#12B27D"))
                .setPageBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_hh_001_r16_topleft))
                .setDialogWidth(customWidth).setDialogHeight(330).setNavColor(Color.TRANSPARENT)
                .setNavText("").setNavHidden(false).setNavReturnHidden(false)
                .setNavReturnImgDrawable(ContextCompat.getDrawable(context, R.drawable.phone_number_login_close))
                .setHiddenLoading(false).setPrivacyState(false).setLightColor(true)
                .setDialogBottom(true).setLogoHidden(true).setLogoHeight(0).setLogoOffsetY(0)
                .setStatusBarHidden(true).setDialogOffsetY(200).setNumberSizeDp(32)
                .setNumberColor(Color.BLACK).setNumberFieldOffsetX(0).setNumFieldOffsetY(20)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《").setVendorPrivacySuffix("》")
                .setWebNavColor(Color.parseColor("#12B27D"))
                .setWebViewStatusBarColor(Color.parseColor("#12B27D"))
                .setLogBtnText("本机号码一键登录").setLogBtnTextSize(14)
                .setLogBtnBackgroundPath("rectangle_green_solid_radius8").setLogBtnHeight(40)
                .setLogBtnOffsetY(80).setSloganHidden(false).setSloganText("账号安全，放心登录")
                .setSloganTextColor(Color.parseColor("#B1B2B2")).setSloganTextSize(10)
                .setSloganOffsetY(0).setSwitchAccText("其他登录方式").setSwitchAccTextSize(14)
                .setSwitchOffsetY(145).setSwitchAccHidden(true).setPrivacyBefore("阅读并同意出境易的")
                .setScreenOrientation(originOrientation).create()
            setAuthUIConfig(configBuilder)
        }
    }

    /**
     * Inner class, so it can reach resultListener, context and quitLoginPage of its manager.
     */
    private inner class TokenResultHandler : TokenResultListener {

        override fun onTokenSuccess(result: String?) {
            LogUtils.e(DeviceInfoUtils.getSimOperator2() ?: "")
            var token = ""
            val tokenRet = GsonUtils.fromJson(result, TokenRet::class.java)
            // Only code 600000 counts as success, and a null token is passed on as an empty
            // string. The page is closed after onSuccess returns.
            if (tokenRet != null && tokenRet.code == "600000") {
                token = tokenRet.token ?: ""
                EventTracker.trackEvent("A0503")
                resultListener?.onSuccess(token)
                quitLoginPage()
            } else {
                Tracker.trackEvent(this, "A70001")
            }
            // This is tracked on every callback, whatever the outcome, with simOperator falling
            // back to "0" when none is reported.
            Tracker.trackEventMap(this, "A70003") { put("simOperator", DeviceInfoUtils.getSimOperator2() ?: "0") }
        }

        override fun onTokenFailed(result: String?) {
            LogUtils.e(DeviceInfoUtils.getSimOperator2() ?: "")
            try {
                Tracker.trackEventMap(this, "A70004") { put("simOperator", DeviceInfoUtils.getSimOperator2() ?: "0") }
                // A result that does not parse returns here, leaving the login page open.
                val tokenRet = TokenRet.fromJson(result) ?: return
                // Code 700000 only closes the page, and 600001 leaves it as it is. Every other
                // code closes it and opens LoginVerifyTelActivity.
                when (tokenRet.code) {
                    "700000" -> quitLoginPage()

                    "600001" -> {
                    }
                    else -> {
                        quitLoginPage()
                        context.startActivity(
                            Intent(
                                context,
                                LoginVerifyTelActivity::class.java
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // Any exception from parsing or tracking takes the same fallback route as an
                // unknown code.
                quitLoginPage()
                context.startActivity(
                    Intent(
                        context,
                        LoginVerifyTelActivity::class.java
                    )
                )
            }
        }
    }

    fun createLoginView(): View {
        // Requires context to be an Activity; any other Context makes this cast throw.
        val binding: DialogLayoutBottomCustomUmengLoginBinding =
            DialogLayoutBottomCustomUmengLoginBinding
                .inflate((context as Activity).layoutInflater)
        val customLoadingLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Places the custom view 100 dp below the top of its parent, converted to pixels by
        // dpToPx.
        customLoadingLayoutParams.topMargin = 100f.dpToPx()
        binding.root.layoutParams = customLoadingLayoutParams
        // The debounced click calls the helper's quitLoginPage directly, so the token listener
        // stays attached, and then opens the password login. this@OneClickLoginManager passes the
        // manager to Tracker rather than the lambda.
        ClickUtils.applySingleDebouncing(binding.pwdLoginText) {
            authHelper?.quitLoginPage()
            val activity = context
            val intents = Intent(context, PsdLoginActivity::class.java)
            activity.startActivity(intents)
            Tracker.trackEvent(this@OneClickLoginManager, "A70008")
        }
        return binding.root
    }

    fun quitLoginPage() {
        authHelper?.quitLoginPage()
        // Detaching the listener means later token callbacks skip TokenResultHandler until
        // startLogin attaches it again.
        authHelper?.setAuthListener(null)
    }

    fun start() {
        // Same as startLogin.
        startLogin()
    }
}
