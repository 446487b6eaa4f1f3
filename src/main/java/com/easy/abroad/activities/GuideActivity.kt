/*
 * Hosts the guide screen inside the shared main layout. onCreate sets edge-to-edge layout flags
 * and a transparent status bar before calling the superclass. initViews then installs an insets
 * listener that pads the content above the system bars, selects the second bottom-navigation item
 * and shows one GuideFragment. The fragment is tagged with its class name, so a later lookup finds
 * the existing instance instead of adding another.
 */
package com.easy.abroad.activities

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.R
import com.easy.abroad.databinding.NewMainActivityBinding
import com.easy.abroad.fragments.guide.GuideFragment

class GuideActivity : BaseCompatActivity<NewMainActivityBinding>() {

    /**
     * Pads only the bottom of the content layout by the system-bar bottom inset, so a 48 px
     * navigation bar gives 48 px of bottom padding. Returning CONSUMED stops the insets from being
     * dispatched further down the view tree.
     */
    private fun applyBottomInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        val inset = compat.getInsets(WindowInsetsCompat.Type.systemBars())
        val root = binding
        root.rootLayout.setPadding(0, 0, 0, inset.bottom)
        return WindowInsetsCompat.CONSUMED
    }

    override fun initViews() {
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, compat ->
            applyBottomInsets(view, compat)
        }
        binding.bottomNavigationView.selectedItemId = R.id.menu2
        showGuideFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These flags let content draw behind the status and navigation bars, and the bottom
        // padding set in applyBottomInsets keeps content clear of the navigation bar.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
    }

    override fun createBinding(inflater: LayoutInflater): NewMainActivityBinding {
        return NewMainActivityBinding.inflate(inflater)
    }

    private fun showGuideFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        var fragment = supportFragmentManager.findFragmentByTag(GuideFragment::class.java.getName())
        if (fragment == null) {
            fragment = GuideFragment()
        }
        // A fragment found by findFragmentByTag already carries the class-name tag, so it is not
        // added again and the container never receives a duplicate.
        if (!fragment.isAdded && fragment.tag != fragment.javaClass.getName()) {
            transaction.add(R.id.fragment_container, fragment, fragment.javaClass.getName())
        }
        transaction.show(fragment)
        // commit throws if the activity state has already been saved; the exception is passed to
        // LogUtils.e instead of escaping initViews.
        try {
            transaction.commit()
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }
}
