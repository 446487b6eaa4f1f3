/*
 * Shows a grid of recommended apps that arrives as a JSON extra, lets the user toggle which apps
 * to download, and queues the chosen ones before moving on to the main screen. initViews parses
 * the extra into recommendedCards, pre-selects the cards flagged isPutUp and binds the adapter.
 * Each item click flips one card's isSelected, then refreshes that row and the button count. Skip,
 * download and back all end in navigateToMain, which also finishes this activity.
 */
package com.easy.abroad.activities

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.adapters.AppRecommendedAdapter
import com.easy.abroad.databinding.ActivityAppRecommendedBinding
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.ktx.trackEvent
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.listeners.ItemClickListener
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.isDarkMode
import com.easy.abroad.utils.setStatusBarStyle

class AppRecommendedActivity : BaseCompatActivity<ActivityAppRecommendedBinding>(),
    ItemClickListener<BasicAppInfoCard, AppRecommendedAdapter.VH> {
    /**
     * Read lazily from the launching intent, so it is first touched in initViews; it may be null
     * or empty.
     */
    private val recommendedAppExtra by lazy { intent.getStringExtra(EXTRA_RECOMMENDED_APP) }

    /**
     * This list is passed to the adapter, and selection state lives on the card objects
     * themselves.
     */
    private var recommendedCards: ArrayList<BasicAppInfoCard>? = null

    private lateinit var mAdapter: AppRecommendedAdapter

    override fun createBinding(inflater: LayoutInflater): ActivityAppRecommendedBinding {
        return ActivityAppRecommendedBinding.inflate(inflater)
    }

    override fun initViews() {
        //设置对状态栏的风格
        window.setStatusBarStyle(true, false, !isDarkMode(), false)

        // Malformed JSON is only printed, which leaves recommendedCards null; the check below
        // treats that like an empty list.
        try {
            if (!TextUtils.isEmpty(recommendedAppExtra)) {
                recommendedCards = GsonUtils.fromJson(
                    recommendedAppExtra,
                    GsonUtils.getListType(BasicAppInfoCard::class.java)
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // With nothing to show, the screen leaves straight away instead of showing an empty grid.
        if (recommendedCards == null || recommendedCards!!.isEmpty()) {
            navigateToMain()
            finish()
        } else {
            // Set default selections
            recommendedCards!!.forEach {
                it.isSelected = it.isPutUp // Default selected if putUp is true
            }
            
            mAdapter = AppRecommendedAdapter(
                recommendedCards!!,
                this
            )
            (binding.rvAppRecommended.itemAnimator as SimpleItemAnimator)
                .setSupportsChangeAnimations(false)
            binding.rvAppRecommended.layoutManager = GridLayoutManager(this, 4)
            binding.rvAppRecommended.adapter = mAdapter
            updateDownloadButton()
        }
    }

    override fun observeData() {
        ClickUtils.applySingleDebouncing(binding.tvAppRecommendedSkip) { onSkipClick(it) }
        ClickUtils.applySingleDebouncing(binding.tvAppRecommendedInstall) { onDownloadClick(it) }
    }

    override fun onItemClick(data: BasicAppInfoCard, vh: AppRecommendedAdapter.VH, position: Int, v: View) {
        // Toggling changes the card itself, so updateDownloadButton and onDownloadClick both see
        // the new state without extra bookkeeping.
        data.isSelected = !data.isSelected
        mAdapter.notifyItemChanged(position)
        updateDownloadButton()
    }

    private fun onSkipClick(view: View) {
        EventTracker.trackEvent("A0133")
        trackEvent("A42030")
        navigateToMain()
    }

    private fun onDownloadClick(view: View) {
        val stringBuilder = StringBuilder()
        // Each selected card is queued with the fixed third argument "5"; unselected cards are
        // skipped.
        recommendedCards?.forEach { it ->
            if (it.isSelected) { // Only download selected items
                DownloadQueueManager.enqueueDownload(
                    it,
                    this,
                    "5"
                )
                // Builds a comma-terminated list: for example, selected packages a and b give
                // "a,b,", which is sent as pkgName.
                stringBuilder.append("${it.packageName},")
            }
        }
        
        trackEventMap("A42020") {
            this["pkgName"] = stringBuilder.toString()
        }
        navigateToMain()
        EventTracker.trackEvent("A0132")
    }

    /**
     * Every exit path goes through here, so the main screen is started and this activity is
     * finished.
     */
    private fun navigateToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
    
    private fun updateDownloadButton() {
        // Falls back to 0 when the list never parsed; for example, 3 of 8 cards selected shows
        // 一键下载（3）.
        val count = recommendedCards?.count { it.isSelected } ?: 0
        binding.tvAppRecommendedInstall.text = "一键下载（$count）"
    }

    /**
     * Back goes to the main screen, just as skip does, instead of returning to the previous
     * screen.
     */
    override fun onBackPressed() {
        navigateToMain()
    }

    /**
     * Re-applies the status bar style from initViews whenever focus returns, so it follows the
     * current dark-mode state.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            window.setStatusBarStyle(true, false, !isDarkMode(), false)
        }
    }

    companion object {
        const val EXTRA_RECOMMENDED_APP = "recommended_app_extra"

        /**
         * Callers pass the recommended list already serialized as JSON, which is what initViews
         * parses.
         */
        fun start(activity: Activity, recommendedApp: String) {
            activity.startActivity(
                Intent(activity, AppRecommendedActivity::class.java)
                    .putExtra(EXTRA_RECOMMENDED_APP, recommendedApp)
            )
        }
    }
}
