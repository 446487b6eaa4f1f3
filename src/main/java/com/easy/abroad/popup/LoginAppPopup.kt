/*
 * Runs one-tap phone-number login through PhoneNumberAuthHelper from a bottom popup, and falls
 * back to other login screens when that fails. When the popup is created, onCreate calls
 * initActivity, which stores the host Activity and then calls startLogin. startLogin passes cached
 * SDK info to the helper, registers this popup as the token listener, requests a login token, and
 * then builds the auth page UI. That UI includes a custom view with a password-login entry. Token
 * callbacks hide lavLogin, parse a TokenRet, and choose by its code whether to dismiss, stay open,
 * or quit the auth page and open verification-code login.
 */
package com.easy.abroad.popup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.AppConstants
import com.easy.abroad.R
import com.easy.abroad.activities.LoginVerifyTelActivity
import com.easy.abroad.activities.PsdLoginActivity
import com.easy.abroad.common.ifNotBlank
import com.easy.abroad.databinding.DialogLayoutBottomCustomUmengLoginBinding
import com.easy.abroad.databinding.PopupLoginBottomBinding
import com.easy.abroad.viewmodels.MainViewModel
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet

class LoginAppPopup(context: Context) : BottomPopupView(context), TokenResultListener {

    /**
     * Assigned in initActivity by casting context. Reading it before then throws
     * UninitializedPropertyAccessException, and a context that is not an Activity fails the cast.
     */
    lateinit var activity: Activity
    /**
     * Created on first use inside startLogin, with this popup passed to getInstance as the
     * TokenResultListener.
     */
    private val mPhoneNumberAuthHelper by lazy { PhoneNumberAuthHelper.getInstance(context, this) }
    /**
     * Bound lazily to popupImplView and first read inside the token callbacks. The popup's own
     * layout therefore has to be inflated before a token result arrives.
     */
    private val binding by lazy { PopupLoginBottomBinding.bind(popupImplView) }
    private var dismissListener: DismissListener? = null
    private var authInfoReady = false

    override fun onCreate() {
        super.onCreate()
        initActivity()
        onPopupDismissed()
    }

    fun setupAuthUi() {
        // Clearing both kinds of registered config first means repeated calls start from an empty
        // set instead of adding to earlier registrations.
        mPhoneNumberAuthHelper.removeAuthRegisterXmlConfig()
        mPhoneNumberAuthHelper.removeAuthRegisterViewConfig()
        // 安卓8.0下不使用SCREEN_ORIENTATION_SENSOR_PORTRAIT，改为SCREEN_ORIENTATION_BEHIND
        val screenOri =
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) ActivityInfo.SCREEN_ORIENTATION_BEHIND else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // Registers the custom view under the key "switch_msg" with root view id 0. Tapping the
        // password-login text in that view leaves the auth page.
        mPhoneNumberAuthHelper.addAuthRegistViewConfig(
            "switch_msg",
            AuthRegisterViewConfig.Builder()
                .setView(createCustomView()).setRootViewId(0)
                .build()
        )
        //自定义授权页面样式
        mPhoneNumberAuthHelper.setAuthUIConfig(
            AuthUIConfig.Builder() //协议一
                .setAppPrivacyOne("《用户协议》", AppConstants.getUserAgreementUrlNonNull())
                // 协议二
                .setAppPrivacyTwo("《隐私政策》", AppConstants.getPrivacyPolicyUrlNonNull()) // 多协议颜色
                .setAppPrivacyColor(
                    Color.parseColor("#7E807F"),
                    Color.parseColor("#12B27D")
                )
                .setNavHidden(true)
                .setNavColor(Color.BLACK)
                .setNavText("") // 设置导航栏文字为空
                .setNavReturnImgDrawable(resources.getDrawable(R.drawable.ic_back, context.getTheme()))
                .setSwitchAccHidden(false) // 是否隐藏切换账号按钮
                .setSloganHidden(false) //是否隐藏标语
                .setPrivacyState(false)
                .setLightColor(true)
                .setStatusBarColor(Color.TRANSPARENT)
                .setWebNavTextSizeDp(20)

                .setNumberSizeDp(32)
                .setNumberColor(Color.BLACK) //设置页面弹入动画
                .setAuthPageActIn("in_activity", "out_activity") //设置页面退出动画
                .setAuthPageActOut("in_activity", "out_activity") //运营商协议前后缀
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》") //页面背景
                .setPageBackgroundPath("page_background_color")
                .setLogoImgPath("ic_login_logo") //自定义logo距离导航栏顶部距
                .setLogoOffsetY(
                    SizeUtils.dp2px(30f)
                ) //自定义Wap网页导航栏背景颜色
                .setWebNavColor(Color.parseColor("#12B27D"))
                .setWebViewStatusBarColor(Color.parseColor("#12B27D"))
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextSize(14) //自定义登录按钮背景图片
                .setLogBtnBackgroundPath("rectangle_green_solid_radius8")
                .setLogBtnHeight(40)

                .setSwitchAccText("其他登录方式")
                .setSwitchAccTextSize(14)
                .setPrivacyBefore("阅读并同意出境易的")
                .setCheckedImgPath("ic_checkbox_p")
                .setSloganText("账号安全，放心登录")
                .setSloganTextColor(Color.parseColor("#B1B2B2"))
                .setSloganTextSize(10)
                .setScreenOrientation(screenOri)
                .create()
        )
    }

    fun startLogin() {
        mPhoneNumberAuthHelper.reporter.setLoggerEnable(false)
        // authInfoReady becomes true only inside this ifNotBlank block, which also hands the
        // cached info to setAuthSDKInfo.
        MainViewModel.cache.getAuthSdkInfo().ifNotBlank {
            mPhoneNumberAuthHelper.setAuthSDKInfo(it)
            authInfoReady = true
        }

//        发起登录时设置超时时间（单位ms）
        mPhoneNumberAuthHelper.setAuthListener(this)
        // The token request starts before setupAuthUi runs, so the auth page UI config and custom
        // view are applied after the request has begun.
        mPhoneNumberAuthHelper.getLoginToken(context, 2000)
        setupAuthUi()
    }

    fun createCustomView(): View {
        // Inflates with the Activity's layoutInflater, so activity must already be set.
        // initActivity guarantees this by assigning it before calling startLogin.
        val view = DialogLayoutBottomCustomUmengLoginBinding.inflate(activity.layoutInflater)
        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view.root.layoutParams = layoutParams
        // Debouncing drops rapid repeat taps. One tap quits the auth page, launches
        // PsdLoginActivity, and dismisses this popup, in that order.
        ClickUtils.applySingleDebouncing(view.pwdLoginText) {
            mPhoneNumberAuthHelper.quitLoginPage()
            activity.startActivity(Intent(activity, PsdLoginActivity::class.java))
            dismiss()
        }
        return view.root
    }

    fun initActivity() {
        // Must run before startLogin, because createCustomView and the failure paths all use
        // activity.
        activity = context as Activity
        startLogin()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_login_bottom
    }

    /**
     * Looper.myLooper returns null on a thread without a looper, so this returns false there as
     * well as on any other non-main thread.
     */
    fun isMainThread(): Boolean {
        return Looper.getMainLooper() == Looper.myLooper()
    }

    interface DismissListener {
        fun onDismiss()
    }

    /**
     * Returns this so the call can be chained with building or showing the popup.
     */
    fun setOnDismissListener(listener: DismissListener?): LoginAppPopup {
        this.dismissListener = listener
        return this
    }

    fun onPopupDismissed() {
    }

    fun showLoginPopup() {
        // Shows this same instance with a shadow background. Its dismiss callback quits the auth
        // page and clears the helper's token listener.
        com.lxj.xpopup.XPopup.Builder(context)
            .hasShadowBg(true)
            .setPopupCallback(object : FeedbackQrPopupListener {
                override fun onDismiss(popupView: BasePopupView?) {
                    if (mPhoneNumberAuthHelper != null) {
                        mPhoneNumberAuthHelper.quitLoginPage()
                        mPhoneNumberAuthHelper.setAuthListener(null)
                    }
                }
            })
            .asCustom(this@LoginAppPopup)
            .show()
    }

    override fun onTokenFailed(s: String?) {
        LogUtils.e(s)
        // The loader is hidden before parsing, so it disappears whatever the code turns out to be,
        // even when parsing returns early.
        binding.lavLogin.visibility =
            View.GONE
        try {
            // A null parse result returns with only the loader hidden: the auth page, listener and
            // popup stay as they are.
            val tokenRet =
                TokenRet.fromJson(s)
                    ?: return
            val code = tokenRet.code
            // 700000 ends with dismiss() but never opens code login; 600001 returns leaving the auth
            // page and listener as they are.
            if (code == "700000") {
                dismiss()
                return
            }
            if (code == "600001") {
                return
            }
            // 一键登录失败，关闭登录页并跳转验证码登录
            if (mPhoneNumberAuthHelper != null) {
                mPhoneNumberAuthHelper.quitLoginPage()
                mPhoneNumberAuthHelper.setAuthListener(null)
            }
            // Any code other than 700000 or 600001 ends here: the auth page is quit and the
            // listener cleared, then the popup closes and LoginVerifyTelActivity starts.
            dismiss()
            activity.startActivity(Intent(activity, LoginVerifyTelActivity::class.java))
        } catch (e: Exception) {
            // Any exception thrown while parsing or handling the failure takes the same fallback
            // as an ordinary failure code. The only difference is that the activity is started
            // before dismiss.
            if (mPhoneNumberAuthHelper != null) {
                mPhoneNumberAuthHelper.quitLoginPage()
                mPhoneNumberAuthHelper.setAuthListener(null)
            }
            activity.startActivity(Intent(activity, LoginVerifyTelActivity::class.java))
            dismiss()
        }
    }

    override fun onTokenSuccess(s: String?) {
        LogUtils.e(s)
        // As in onTokenFailed, the loader is hidden before the code is checked.
        binding.lavLogin.visibility = View.GONE
        // Parsed with GsonUtils here, whereas onTokenFailed uses TokenRet.fromJson. A null or
        // malformed payload leads to the early return below.
        val ret = GsonUtils.fromJson(
            s,
            TokenRet::class.java
        )
        // Only 600000 detaches the listener and calls dismiss(); a null result or any other code returns
        // with the popup and listener unchanged.
        if (ret == null || ret.code != "600000") {
            return
        }
        mPhoneNumberAuthHelper?.setAuthListener(null)
        val token = ret.token
        dismiss()
    }

}
