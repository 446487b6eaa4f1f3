/*
 * Shows a two-page pager of install lists, with position 0 for installing and position 1 for
 * installed, and two custom tab views above it. Tab clicks move the pager, and the page listener
 * moves the tab highlight, so the selected tab follows the page whichever way the page changes.
 * Each tab's count comes from the view model's LiveData and is written into the tab as text while
 * the activity is started.
 */
package com.easy.abroad.mine

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.easy.abroad.R
import com.easy.abroad.databinding.ActivityInstallManageBinding
import com.easy.abroad.ktx.getColorCompat
import com.easy.abroad.ktx.printFailure
import com.easy.abroad.ktx.setClickListenerDelayed
import com.easy.abroad.mine.adapter.InstallManageVpAdapter
import com.easy.abroad.mine.viewmodel.InstallManageViewModel
import com.easy.abroad.utils.StatusBarUtil

class InstallManageActivity : AppCompatActivity() {

    private val viewModel by viewModels<InstallManageViewModel>()

    lateinit var binding: ActivityInstallManageBinding

    private val pagerAdapter by lazy {
        InstallManageVpAdapter(supportFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(this, getColorCompat(R.color.bg_page, this))
        binding = ActivityInstallManageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        setTitle("安装管理")
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // The listener is added before the adapter, and the first page is then highlighted
        // directly, because the listener only reacts to later page changes.
        setupPageListener()
        binding.viewPager.adapter = pagerAdapter
        updateTabSelection(binding.viewPager.currentItem)
        setupTabClicks()
        observeCounts()
    }

    private fun setupTabClicks() {
        binding.tabInstalled.setClickListenerDelayed {
            // Jumps without a scroll animation; the resulting onPageSelected updates the tab
            // highlight.
            binding.viewPager.setCurrentItem(1, false)
        }
        binding.tabInstalling.setClickListenerDelayed {
            binding.viewPager.setCurrentItem(0, false)
        }
    }

    private fun observeCounts() {
        viewModel.installingCount.observe(this) {
            // If setting the count fails, printFailure logs it instead of letting the observer
            // crash.
            runCatching {
                binding.tabInstalling.count = it.toString()
            }.printFailure()
        }
        viewModel.installedCount.observe(this){
            runCatching {
                binding.tabInstalled.count = it.toString()
            }.printFailure()
        }
    }

    private fun setupPageListener() {
        binding.viewPager.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                updateTabSelection(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private fun updateTabSelection(position:Int){
        // Any position other than 1, including 0, selects the installing tab; for example,
        // position 1 selects installed and deselects installing.
        val isInstalled = position == 1
        binding.tabInstalled.setSelected(isInstalled)
        binding.tabInstalling.setSelected(!isInstalled)
    }
}
