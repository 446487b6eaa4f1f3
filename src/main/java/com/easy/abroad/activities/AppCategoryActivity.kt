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
        // The activity itself handles clicks on ctLogin through onClick.
        ClickUtils.applySingleDebouncing(binding.ctLogin, this)
    }

    override fun createBinding(inflater: LayoutInflater): ActivityAppCategoryBinding {
        return ActivityAppCategoryBinding.inflate(layoutInflater)
    }


    override fun onClick(v: View) {
        // Only the search icon is handled; clicks from any other view id are ignored.
        when (v.id) {
            R.id.iv_main_search -> {
                startActivity(Intent(this, SearchAppActivity::class.java))
            }
        }
    }

}
