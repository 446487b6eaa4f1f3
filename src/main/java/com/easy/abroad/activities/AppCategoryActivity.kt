/*
 * Category screen that only routes two debounced clicks: the login button opens LoginActivity and
 * the search icon opens SearchAppActivity.
 */
package com.easy.abroad.activities

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.R
import com.easy.abroad.databinding.ActivityAppCategoryBinding
import com.easy.abroad.listeners.TaggedClickListener

class AppCategoryActivity : BaseCompatActivity<ActivityAppCategoryBinding>(), TaggedClickListener {

    override fun initViews() {
        // Clicks on ctLogin and the search icon are routed to onClick.
        ClickUtils.applySingleDebouncing(binding.ctLogin, this)
        ClickUtils.applySingleDebouncing(binding.ivMainSearch, this)
    }

    override fun createBinding(inflater: LayoutInflater): ActivityAppCategoryBinding {
        return ActivityAppCategoryBinding.inflate(layoutInflater)
    }


    override fun onClick(v: View) {
        // Both views share this one listener, so the view id picks the target; any other id is
        // ignored.
        when (v.id) {
            R.id.ct_login -> {
                LoginActivity.start(this)
            }
            R.id.iv_main_search -> {
                startActivity(Intent(this, SearchAppActivity::class.java))
            }
        }
    }

}
