package com.easy.abroad

import android.app.Activity
import android.content.Intent
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.calvitia.sdk.SandboxEngine
import com.easy.abroad.activities.AccountsGpListActivity
import com.easy.abroad.activities.BaseCompatActivity
import com.easy.abroad.activities.GuideActivity
import com.easy.abroad.activities.MainActivity
import com.easy.abroad.ad.AdEntity
import com.easy.abroad.ad.view.AdView
import com.easy.abroad.components.UserAgreedProtocolReceiver
import com.easy.abroad.databinding.ActivitySplashBinding
import com.easy.abroad.utils.mmkv.GuideStore
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The launcher: asks for consent on a first start, shows the splash (logo, slogan, splash ad), loads the first-page
 * config and goes on to the recommended apps on first start, to an app's detail page when the intent names one, to
 * the sandboxed app that opens a link sent to the app, to the guide once, or to the main page.
 */
class SplashActivity : BaseCompatActivity<ActivitySplashBinding>() {

    companion object {
        /** The package whose detail page the launching intent asks for ("appPkg"), or "". */
        @JvmStatic
        fun getAppPkg(activity: Activity): String = activity.intent?.getStringExtra("appPkg").orEmpty()
    }

    /** The splash ad was tapped and its page opened over this one: the start waits until this page shows again. */
    private var adTapped = false

    override fun createBinding(inflater: LayoutInflater): ActivitySplashBinding =
        ActivitySplashBinding.inflate(inflater)

    override fun initViews() {
        if (MMKV.mmkvWithID("mark").decodeBool("agree_start_protocol", false)) start() else askConsent()
    }

    /** A first start asks for agreement to the user agreement and privacy policy; declining ends the start. */
    private fun askConsent() {
        val dialog = AlertDialog.Builder(this).setTitle("用户协议与隐私政策").setCancelable(false)
            .setMessage(Html.fromHtml("请阅读并同意<a href=\"${AppConstants.USER_AGREEMENT_URL}\">《用户协议》</a>和" +
                "<a href=\"${AppConstants.PRIVACY_POLICY_URL}\">《隐私政策》</a>后开始使用。", Html.FROM_HTML_MODE_LEGACY))
            .setNegativeButton("不同意") { _, _ -> finish() }
            .setPositiveButton("同意") { _, _ ->
                MMKV.mmkvWithID("mark").encode("agree_start_protocol", true)
                sendBroadcast(Intent(this, UserAgreedProtocolReceiver::class.java))
                start()
            }.show()
        dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun start() {
        val type = intent?.getStringExtra("type")
        // A link sent to the app goes to the sandboxed app that handles it.
        val linkPkg = intent?.takeIf { it.action == Intent.ACTION_VIEW && it.data != null }
            ?.let { SandboxEngine.getInstance().queryIntentActivities(Intent(Intent.ACTION_VIEW, it.data), 0).firstOrNull()?.activityInfo?.packageName }
        when {
            linkPkg != null -> lifecycleScope.launch(Dispatchers.IO) {
                SplashViewIntentLauncher(intent, linkPkg, this@SplashActivity)
            }
            // The system's "add account" for the app's account type lands here.
            type == "add_gpaccount" -> {
                startActivity(Intent(this, AccountsGpListActivity::class.java))
                finishSplashCoroutine(this)
            }
            // A pinned app card opens the sandboxed app directly.
            intent?.hasExtra("pkgInfo") == true -> SplashOpenCardAction(this)
            else -> {
                // The start goes on when the splash ad ends (at once without one); a tap opens the ad's page, and the
                // start goes on when the person comes back from it (onResume).
                binding.layoutAd?.onAdListener = object : AdView.OnAdListener {
                    override fun onShow(adEntity: AdEntity?) {}
                    // Only a link opens a page (WebActivity.openUrl); a tap on an ad without one ends it at once.
                    override fun onClick(adEntity: AdEntity?) {
                        adTapped = adEntity?.redirectUrl?.startsWith("http") == true
                    }
                    override fun onFinish(adEntity: AdEntity?) { if (!adTapped) goOn() }
                    override fun onErr(msg: String) { if (!adTapped) goOn() }
                }
                binding.layoutAd?.show(binding.constraintSlogan) ?: goOn()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (adTapped) {
            adTapped = false
            goOn()
        }
    }

    /** Loads the first-page config and goes on, once: the ad's later reports are dropped. */
    private fun goOn() {
        binding.layoutAd?.destroy()
        lifecycleScope.launch(Dispatchers.IO) { initConfigCoroutine(true, this@SplashActivity) }
    }

    /** The app the launching intent is about; empty for a plain start. */
    fun getAppId(): String = getAppPkg(this)

    fun onAppIdPresent() = SplashOpenDetailAction(this)

    fun onAppIdMissing() {
        // The guide shows once, on the first start that goes on to the main page.
        val guide = GuideStore.isGuideSplashIn().also { if (it) GuideStore.setGuideSplashIn(false) }
        startActivity(Intent(this, if (guide) GuideActivity::class.java else MainActivity::class.java))
        finishSplashCoroutine(this)
    }
}
