package com.easy.abroad

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.easy.abroad.activities.AccountsGpListActivity
import com.easy.abroad.activities.BaseCompatActivity
import com.easy.abroad.activities.MainActivity
import com.easy.abroad.databinding.ActivitySplashBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The launcher: shows the splash (logo, slogan, splash ad), loads the first-page config and goes on to the
 * recommended apps on first start, to an app's detail page when the intent names one, or to the main page.
 */
class SplashActivity : BaseCompatActivity<ActivitySplashBinding>() {

    companion object {
        /** The package whose detail page the launching intent asks for ("appPkg"), or "". */
        @JvmStatic
        fun getAppPkg(activity: Activity): String = activity.intent?.getStringExtra("appPkg").orEmpty()
    }

    override fun createBinding(inflater: LayoutInflater): ActivitySplashBinding =
        ActivitySplashBinding.inflate(inflater)

    override fun initViews() {
        val type = intent?.getStringExtra("type")
        when {
            // The system's "add account" for the app's account type lands here.
            type == "add_gpaccount" -> {
                startActivity(Intent(this, AccountsGpListActivity::class.java))
                finishSplashCoroutine(this)
            }
            // A pinned app card opens the sandboxed app directly.
            intent?.hasExtra("pkgInfo") == true -> SplashOpenCardAction(this)
            else -> {
                binding.layoutAd?.show(binding.constraintSlogan)
                lifecycleScope.launch(Dispatchers.IO) { initConfigCoroutine(true, this@SplashActivity) }
            }
        }
    }

    /** The app the launching intent is about; empty for a plain start. */
    fun getAppId(): String = getAppPkg(this)

    fun onAppIdPresent() = SplashOpenDetailAction(this)

    fun onAppIdMissing() {
        startActivity(Intent(this, MainActivity::class.java))
        finishSplashCoroutine(this)
    }
}
