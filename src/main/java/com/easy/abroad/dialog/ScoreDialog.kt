/*
 * Shows a star rating prompt. Tapping a star lights it and every star before it, then reports a
 * score to Listener. The cancel text reports a skip. The confirm text calls dismiss(), stores the
 * current time in MMKV, and opens either feedback or the main screen depending on login state.
 * Both text buttons are debounced, and after show() the dialog can't be closed by touching outside
 * it.
 */
package com.easy.abroad.dialog

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.view.forEachIndexed
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.R
import com.easy.abroad.activities.MainActivity
import com.easy.abroad.databinding.DialogScoreBinding
import com.easy.abroad.manager.AccountManager2
import com.tencent.mmkv.MMKV

class ScoreDialog(val context: Context) : BaseDialog<DialogScoreBinding>(context, LayoutInflater.from(context)) {

    interface Listener {
        fun onSkip()
        fun onScoreSelected(score: Int)
    }

    var listener: Listener? = null
    private var count = 0

    init {
        // childCount is read once here, and every child is cast to ImageView, so starLayout must hold
        // only ImageViews.
        val childCount = mBinding.starLayout.childCount
        // Each star's handler keeps its own index, and the score is (index + 1) * 2, so tapping
        // the third star (index 2) reports 6.
        mBinding.starLayout.forEachIndexed { index, view ->
            view.setOnClickListener { view_ ->
                // 点亮所点星及其之前的星
                for (i in 0 until childCount) {
                    val imageView = mBinding.starLayout.getChildAt(i) as ImageView
                    if (i <= index) {
                        imageView.setImageResource(R.drawable.ic_star_select)
                    } else {
                        imageView.setImageResource(R.drawable.ic_star_normal)
                    }
                }
                // By this point the stars are already redrawn, and they are redrawn whether or not
                // listener is set.
                listener?.onScoreSelected((index + 1) * 2)
            }
        }
        ClickUtils.applySingleDebouncing(mBinding.cancelText) { _ ->
            listener?.onSkip()
        }
        ClickUtils.applySingleDebouncing(mBinding.confirmText) { _ ->
            dismiss()
            // Stored as milliseconds since the epoch, under the key is_skip_score in the default
            // MMKV instance.
            MMKV.defaultMMKV().encode("is_skip_score", System.currentTimeMillis())
            if (AccountManager2.instance.isLoggedIn()) {
                // Logged-in users get an implicit intent limited by package to this app, so only
                // this app's components can match it. Other users go to MainActivity with position
                // 2.
                val intent = Intent("com.easy.abroad.FEEDBACK")
                intent.`package` = "com.easy.abroad"
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                context.startActivity(intent)
            } else {
                val intent = Intent(context, MainActivity::class.java)
                intent.putExtra("position", 2)
                context.startActivity(intent)
            }
        }
    }

    override fun initWindowLp(lp: WindowManager.LayoutParams) {
        val recommended = ScreenUtils.getScreenWidth() * 280 / 360
        // 280/360 of ScreenUtils.getScreenWidth(), capped at 1000: 1080 gives 840, and 1440 gives 1120, which is capped
        // to 1000.
        lp.width = if (recommended > 1000) 1000  else recommended
    }

    override fun inflateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): DialogScoreBinding {
        return DialogScoreBinding.inflate(layoutInflater)
    }

    override fun show() {
        super.show()
        mDialog?.setCanceledOnTouchOutside(false)
    }


}
