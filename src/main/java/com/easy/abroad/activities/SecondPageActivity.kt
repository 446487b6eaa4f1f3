/*
 * Hosts one of two fragments, chosen by a name passed in the launching Intent, and sets the title
 * bar to match. It routes the title-bar buttons and the pop-up menu to scanning, the account list,
 * a help page, cleanup of running sandboxed apps and a shortcut-selection mode. fragmentName
 * drives most of the branching, and only "AppSecondFragment" can enter shortcut mode. In that mode
 * shortcutAdded and updateShortcutState swap the header icons for an add-to-desktop button and
 * switch the fragment's mode, and the back and search presses leave the mode before they do
 * anything else. The help URL comes from getAppConfig; when it is empty the view model reloads the
 * config, and the appConfig observer opens the page once the data arrives.
 */
package com.easy.abroad.activities

import com.easy.abroad.ktx.openClickAction
import com.easy.abroad.viewmodels.MainViewModel
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.R
import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.databinding.ActivityLoadFragmentBinding
import com.easy.abroad.event.ClickType
import com.easy.abroad.event.EventSource
import com.easy.abroad.event.PageSource
import com.easy.abroad.event.PageVisibilityTracker
import com.easy.abroad.fragments.AppCategoryFragment
import com.easy.abroad.fragments.AppSecondFragment
import com.easy.abroad.ktx.Analytics
import com.easy.abroad.ktx.setClickListenerDelayed
import com.easy.abroad.model.ClickAction
import com.easy.abroad.popup.AppCleanAnimPopup
import com.easy.abroad.popup.AppPageMenuPopup
import com.easy.abroad.scan.ScanHelper
import com.easy.abroad.utils.AppPrefs
import com.easy.abroad.utils.StatusBarUtil
import com.easy.abroad.utils.getAppConfig
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.SandboxEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 支持动态加载不同的 Fragment
 */
class SecondPageActivity : BaseCompatActivity<ActivityLoadFragmentBinding>() {

    /**
     * True while AppSecondFragment is in shortcut-selection mode. The SHORTCUT menu item sets it,
     * and back or search clears it while the desktop button is visible. updateShortcutState reads
     * it to choose the header layout.
     */
    private var shortcutAdded: Boolean = false
    /**
     * Set by addFragment. After the activity is recreated it stays null until updateShortcutState
     * looks the fragment up by tag.
     */
    private var currentFragment : Fragment ?= null
    private val viewModel: MainViewModel by viewModels()

    companion object {
        const val EXTRA_FRAGMENT_CLASS_NAME = "extra_fragment_class_name"
    }

    /**
     * Filled from EXTRA_FRAGMENT_CLASS_NAME in onCreate, and empty when the extra is absent. It is
     * compared with simple class names, which addFragment also uses as tags, so
     * findFragmentByTag(fragmentName) finds the hosted fragment.
     */
    private var fragmentName: String = ""

    /**
     * 显示更多菜单
     */
    private fun showMoreMenu(v: android.view.View) {
        // 根据 fragmentName 判断当前页面
        val popup = AppPageMenuPopup(this, fragmentName) { popup ->
                setupMenuListener(popup)
        }

        // The popup is anchored to the more-menu button and receives the activity lifecycle.
        popup.show(binding.ivMoreMenu, this.lifecycle)
    }

    /**
     * 设置菜单监听器
     */
    private fun setupMenuListener(popup: AppPageMenuPopup) {
        popup.setListener { item ->
            when (item) {
                AppPageMenuPopup.PageMenuItem.SCAN -> {
                    // The title "我的应用" is set only when AppSecondFragment is hosted, so it serves
                    // as the fragment test for the page source here. The second argument differs
                    // per item: "3" for scan, "1" for support and "2" for cleanup.
                    PageVisibilityTracker.trackPageResumed(
                        if (binding.tvTitleBarTitle.text == "我的应用"){
                            PageSource._26001.value
                        } else {
                            PageSource._26002.value
                        } , "3")
                    // Scanning starts only with the camera permission request, and this branch
                    // does nothing after it.
                    ScanHelper.requestCameraPermission(this)
                }

                AppPageMenuPopup.PageMenuItem.GOOGLEACCOUNT -> {
                    Analytics.trackEvent(this@SecondPageActivity, "A21050",
                        )
                    val intent = Intent(this, AccountsGpListActivity::class.java)
                    // The chosen PageSource's value is sent as the "pageSource" extra.
                    intent.putExtra("pageSource",
                        if (binding.tvTitleBarTitle.text == "我的应用"){
                            PageSource._26001
                        } else {
                            PageSource._26002
                        }.value)
                    startActivity(intent)
                }

                AppPageMenuPopup.PageMenuItem.SUPPORT -> {
                    PageVisibilityTracker.trackPageResumed(
                        if (binding.tvTitleBarTitle.text == "我的应用"){
                            PageSource._26001.value
                        } else {
                            PageSource._26002.value
                        } , "1")
                    val data = getAppConfig()
                    val faq = data.faqUrl

                    // A null or empty URL only triggers a config reload; the page then opens from
                    // the appConfig observer in observeData, not from here.
                    if (faq.isNullOrEmpty()) {
                        viewModel.loadAppConfig()
                    } else {
                        Analytics.trackEvent(this@SecondPageActivity, "A39018")
                        if (faq.isNotEmpty()) {
                            faq.let {
                                WebViewOnlineActivity.open(
                                    ClickAction(
                                        urlTitle = "",
                                        type = ClickType.news.value,
                                        url = it,
                                        position = 0,
                                        extra = "",
                                        eventSource = EventSource.UNKOWN.value,
                                        pageSource = PageSource._11000,
                                        openMode = 0
                                    ),
                                    this@SecondPageActivity
                                )
                            }
                        }
                    }
                }

                AppPageMenuPopup.PageMenuItem.CLEANUP -> {
                    PageVisibilityTracker.trackPageResumed(
                        if (binding.tvTitleBarTitle.text == "我的应用"){
                            PageSource._26001.value
                        } else {
                            PageSource._26002.value
                        } , "2")
                    Analytics.trackEvent(this@SecondPageActivity, "A21080")

                    val cleanAnimPopup = AppCleanAnimPopup(this)

                    // The package queries and kills run on the IO dispatcher, and the coroutine is
                    // tied to lifecycleScope, so it is cancelled when the activity is destroyed.
                    lifecycleScope.launch(Dispatchers.IO) {
                        // 检查有哪些应用在运行

                        val activeApps = async {
                            // Keeps only packages that are not flagged hidden in MMKV and for
                            // which isPackageRunning returns true, minus the listed packages. A null name is
                            // checked and keyed as an empty string.
                            SandboxEngine.getInstance().installedPackageNames.filter { packageName ->
                                val hidden = MMKV.defaultMMKV().decodeBool(ConfigKeys.appIgnoreCleanSettingsKey(packageName ?: ""))
                                // MMKV's decodeBool returns false for a missing key, so a package
                                // with no stored ignore flag counts as not hidden and is cleaned
                                // if it is running.
                                hidden.not() && SandboxEngine.getInstance().isPackageRunning(packageName ?: "") && (packageName != "com.google.android.gms")
                                        && (packageName != "com.whatsapp") && (packageName != "com.whatsapp.w4b")
                            }.map { it ?: "" }
                        }.await()

                        // With nothing to clean, only a toast is shown and the animation popup is
                        // never displayed.
                        if (activeApps.isEmpty()) {
                            ToastUtils.showShort("当前没有应用可清理")
                        } else {

                            // 切换到主线程显示动画
                            withContext(Dispatchers.Main) {
                                // The animation is shown before any kill starts, so it covers the
                                // whole cleanup.
                                cleanAnimPopup.showCleanAnim()
                            }

                            // 后台执行清理
                            withContext(Dispatchers.IO) {
                                // Every package left after filtering is killed, one after another,
                                // in list order.
                                activeApps.forEach { packageName ->
                                    SandboxEngine.getInstance().killApplication(packageName)
                                }
                            }

                            // 等待动画完成
                            kotlinx.coroutines.delay(2000)

                            // 关闭动画，显示提示
                            withContext(Dispatchers.Main) {
                                // This runs after the kills plus a fixed 2000 ms delay, so the
                                // animation stays on screen for at least two seconds.
                                cleanAnimPopup.dismiss()
                                ToastUtils.showShort("应用清理完成")
                            }
                        }
                    }
                }

                AppPageMenuPopup.PageMenuItem.SHORTCUT -> {
                    // The flag only takes visible effect when the hosted fragment is
                    // AppSecondFragment; otherwise updateShortcutState returns early.
                    shortcutAdded = true
                    updateShortcutState()
                }
            }
            // The popup is dismissed after every item, including the SCAN branch, which only
            // starts a permission request.
            popup.dismiss()
        }
    }

    private fun addToDesktopShortcut(v: android.view.View) {
        try {
            // The lookup works because addFragment tags each fragment with its simple class name.
            // Only AppSecondFragment creates shortcuts, and any throwable is logged instead of
            // propagated.
            val fragmentByTag = supportFragmentManager.findFragmentByTag(fragmentName)
            if (fragmentByTag is AppSecondFragment) {
                fragmentByTag.createDesktopShortcuts()
            }
        } catch (e: Throwable) {
            LogUtils.e("SecondPageActivity", "addToDeskShortCut ${e.message}")
        }
    }

    /**
     * Follows the same config check as the SUPPORT menu item, but opens the page through
     * openClickAction and records its event only when the URL is non-empty.
     */
    private fun openCustomerService(v: android.view.View) {
        val data = getAppConfig()
        val faq = data.faqUrl

        if (faq.isNullOrEmpty()) {
            viewModel.loadAppConfig()
        } else {
            if (faq.isNotEmpty()) {
                faq.let {
                    openClickAction(
                        ClickAction(
                            urlTitle = "",
                            type = ClickType.news.value,
                            url = it,
                            position = 0,
                            extra = "",
                            eventSource = EventSource.UNKOWN.value,
                            pageSource = PageSource._11000,
                            openMode = 0
                        ),
                        this@SecondPageActivity
                    )
                }
            }
            Analytics.trackEvent(this@SecondPageActivity, "A39010")
        }
    }

    private fun onBackClick(v: android.view.View) {
        handleBack()
    }

    private fun onSearchClick(v: android.view.View) {
        // For AppSecondFragment, a visible desktop button means shortcut mode is on, so search
        // leaves that mode instead of opening the search screen.
        if (fragmentName == "AppSecondFragment") {
            if (binding.tvShortcutDeskNum.visibility == android.view.View.VISIBLE) {
                shortcutAdded = false
                updateShortcutState()
            } else {
                startActivity(Intent(this, SearchAppActivity::class.java))
            }
        } else {
            startActivity(Intent(this, SearchAppActivity::class.java))
        }
    }

    override fun initViews() {
        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.twhd_003))
    }

    override fun observeData() {
        // All header buttons are wired here through setClickListenerDelayed rather than in
        // initViews.
        binding.tvShortcutDeskNum.setClickListenerDelayed { addToDesktopShortcut(it) }
        binding.ivCustomerService.setClickListenerDelayed { openCustomerService(it) }
        binding.ivTitleBarBack.setClickListenerDelayed { onBackClick(it) }
        binding.ivSearch.setClickListenerDelayed { onSearchClick(it) }
        binding.ivMoreMenu.setClickListenerDelayed { showMoreMenu(it) }
        // Delivers the result of loadAppConfig. Null data is ignored, and an empty URL is reported
        // as a network toast.
        viewModel.appConfig.observe(this) { data ->
            LogUtils.e("HideAppModule$data")
            if (data != null) {
                val faq = data.faqUrl
                if (faq.isNullOrEmpty()) {
                    ToastUtils.showShort("网络未连接，请检查网络")
                } else {
                    if (faq.isNotEmpty()) {
                        faq.let {
                            WebViewOnlineActivity.open(
                                ClickAction(
                                    urlTitle = "",
                                    type = ClickType.news.value,
                                    url = it,
                                    position = 0,
                                    extra = "",
                                    eventSource = EventSource.UNKOWN.value,
                                    pageSource = PageSource._11000,
                                    openMode = 0
                                ),
                                this
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * For example, size 3 gives "添加至桌面(3)", and size 0 or below gives the plain label. Unlike
     * updateShortcutState, this hides only the more-menu button, not customer service. Showing the
     * button also makes back and search leave shortcut mode.
     */
    fun showAddShortcutButton(size: Int) {
        try {
            val appendStr = if (size > 0) "添加至桌面($size)" else "添加至桌面"
            binding.tvShortcutDeskNum.text = appendStr
            binding.tvShortcutDeskNum.visibility = android.view.View.VISIBLE
            binding.ivMoreMenu.visibility = android.view.View.GONE
        } catch (e: Throwable) {
            LogUtils.e("SecondPageActivity", "add ${e.message}")
        }
    }

    /**
     * The system back press is routed to the same handler as the title-bar back button, so both
     * behave alike.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        handleBack()
    }

    /**
     * 处理返回按钮点击
     */
    fun handleBack() {
        // While the desktop button is visible on AppSecondFragment, back only leaves shortcut mode
        // and the activity stays open. In every other case the activity finishes with RESULT_OK
        // and puts fragmentName in the "fragment" extra.
        if (fragmentName == "AppSecondFragment") {
            if (binding.tvShortcutDeskNum.visibility == android.view.View.VISIBLE) {
                shortcutAdded = false
                updateShortcutState()
            } else {
                val intent = Intent()
                intent.putExtra("fragment", fragmentName)
                setResult(RESULT_OK, intent)
                finish()
            }
        } else {
            val intent = Intent()
            intent.putExtra("fragment", fragmentName)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun createBinding(inflater: LayoutInflater): ActivityLoadFragmentBinding =
        ActivityLoadFragmentBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 从 Intent 获取 Fragment 类
        fragmentName = intent.getStringExtra(EXTRA_FRAGMENT_CLASS_NAME) ?: ""

        // The fragment is added only on first creation. On recreation the FragmentManager restores
        // it, so the title is rebuilt from the type of the fragment in the container. An
        // unrecognised name adds no fragment and leaves the title untouched.
        if (savedInstanceState == null) {
            // 初始加载 Fragment
            if (fragmentName == "AppSecondFragment") {
                binding.tvTitleBarTitle.text = "我的应用"
                addFragment(AppSecondFragment())
            } else if (fragmentName == "AppCategoryFragment") {
                binding.tvTitleBarTitle.text = "分类"
                // The category fragment receives the region id and name saved in AppPrefs.
                addFragment(AppCategoryFragment.newInstance(AppPrefs.getSelectedRegionId(), AppPrefs.getSelectedRegionName()))
            }
        } else {
            // Looks the fragment up by container id, not by tag. Any type other than the two known
            // ones sets an empty title.
            val fragmentByTag = supportFragmentManager.findFragmentById(R.id.fragment_container)
            fragmentByTag?.let {
                binding.tvTitleBarTitle.text = when (it) {
                    is AppSecondFragment -> "我的应用"
                    is AppCategoryFragment -> "分类"
                    else -> ""
                }
            }
        }
    }

    /**
     * 动态添加 Fragment
     */
    fun addFragment(fragment: Fragment) {
        // The fragment is stored before the transaction because commit only schedules it, and
        // updateShortcutState relies on this reference. The fragment's simple class name becomes
        // its tag.
        currentFragment = fragment
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment, fragment.javaClass.simpleName)
            .show(fragment)
            .commit()
    }

    /**
     * These plain accessors expose the state fields. Setting them does not refresh the header;
     * updateShortcutState has to be called for that.
     */
    fun isShortcutAdded(): Boolean {
        return shortcutAdded
    }

    fun setShortcutAdded(shortcutAdded: Boolean) {
        this.shortcutAdded = shortcutAdded
    }

    fun getCurrentFragment(): Fragment? {
        return currentFragment
    }

    fun setCurrentFragment(currentFragment: Fragment?) {
        this.currentFragment = currentFragment
    }

    fun getFragmentName(): String {
        return fragmentName
    }

    fun setFragmentName(fragmentName: String) {
        this.fragmentName = fragmentName
    }

    override fun onResume() {
        super.onResume()

        val pageSource =  PageSource._11000

        // Reports _11000 as the page together with a sub-source: _11500 when AppSecondFragment is
        // hosted, and _11200 otherwise.
        PageVisibilityTracker.trackPagePaused(pageSource.value,
            if (fragmentName == "AppSecondFragment") {
                PageSource._11500
            } else {
                PageSource._11200
            }.value
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun updateShortcutState() {
        // After recreation currentFragment is null, so it falls back to a tag lookup. Any fragment
        // other than AppSecondFragment returns early, which leaves the category page header
        // unchanged.
        if (currentFragment == null) {
            currentFragment = supportFragmentManager.findFragmentByTag("AppSecondFragment")
        }
        if (currentFragment  !is AppSecondFragment) return
        if (shortcutAdded) {
            // 隐藏右上角图标
            binding.ivMoreMenu.visibility = android.view.View.GONE
            // Shortcut mode hides both header icons, resets the label to carry no count and shows
            // the desktop button, then switches the fragment with updateShortModel(true).
            binding.ivCustomerService.visibility = android.view.View.GONE
            binding.tvShortcutDeskNum.text = "添加至桌面"
            binding.tvShortcutDeskNum.visibility = android.view.View.VISIBLE
            (currentFragment as AppSecondFragment).updateShortModel(true)
        } else {
            // 显示右上角图标
            binding.ivMoreMenu.visibility = android.view.View.VISIBLE
            // Leaving shortcut mode restores both icons and hides the desktop button. That hidden
            // button is what lets back and search behave normally again.
            binding.ivCustomerService.visibility = android.view.View.VISIBLE
            binding.tvShortcutDeskNum.visibility = android.view.View.GONE
            (currentFragment as AppSecondFragment).updateShortModel(false)
        }
    }
}
