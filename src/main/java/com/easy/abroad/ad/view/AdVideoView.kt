/*
 * Video player for ads built on StandardGSYVideoPlayer. It swaps in its own layout and ignores
 * double-tap and full-screen swipe gestures. It adds a speaker icon that toggles the mute flag
 * held by the GSYVideoManager singleton, so the toggle changes the shared manager and not this
 * view alone. The icon is hidden when playback completes and shown again when the next play is
 * prepared, unless the caller turned it off with setHornIsVisible; that choice is kept in
 * hideHorn. Callers can also move and resize the icon.
 */
package com.easy.abroad.ad.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.easy.abroad.R
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class AdVideoView : StandardGSYVideoPlayer {
    /**
     * These initializers run after the superclass constructor returns, so each lookup searches the
     * layout the superclass has built by then. If an id is missing from it, the field stays null
     * and the null-safe calls below do nothing.
     */
    private var constraint: ConstraintLayout? = findViewById(R.id.constraint_content)
    private var surfaceClickView: View? = findViewById(R.id.surface_click)
    private var ivHorn: ImageView? = findViewById(R.id.iv_horn)
    private var hideHorn = false
    /**
     * Returns the surface_click view, not the player itself.
     */
    val videoRootView: View?
        get() = surfaceClickView

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Runs after the property initializers above, so ivHorn is already resolved when the listener
     * is attached. Muted flips to unmuted and unmuted to muted, and the icon image is switched to
     * match the new state.
     */
    init {
        // 点击喇叭切换静音状态
        ivHorn?.setOnClickListener {
            if (GSYVideoManager.instance()?.isNeedMute() == true) {
                GSYVideoManager.instance()?.setNeedMute(false)
                ivHorn?.setImageResource(R.drawable.ic_horn_publish)
            } else {
                GSYVideoManager.instance()?.setNeedMute(true)
                ivHorn?.setImageResource(R.drawable.ic_horn_mute)
            }
        }
    }

    override fun onAutoCompletion() {
        // Hides the icon once playback ends; onPrepared shows it again for the next play.
        ivHorn?.visibility = GONE
    }

    override fun onPrepared() {
        super.onPrepared()
        // hideHorn keeps a caller's setHornIsVisible(false) in force. For example, hide the icon
        // and then replay: onPrepared leaves it GONE.
        if (!hideHorn) {
            ivHorn?.visibility = VISIBLE
        }
    }

    override fun touchDoubleUp(e: MotionEvent?) {
        // 双击不做处理
    }

    /**
     * 全屏时触摸屏幕滑动处理
     */
    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        // The super call decides which gesture applies. Resetting the three flags after it cancels
        // any seek, volume or brightness change it picked, so the super call must stay before the
        // resets.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false

        //不给触摸音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false

        //不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_empty_control_video
    }

    /**
     * 设置喇叭位置
     */
    fun setHornGravity(gravity: Int, margin: Int = resources.getDimensionPixelOffset(R.dimen.dp_8)) {
        // Gravity 0 pins the horn to the parent's top-left, any other value to its bottom-right,
        // offset by margin in pixels (dp_8 by default). RIGHT and BOTTOM are cleared first so it is not
        // held between opposite edges.
        if (gravity == 0) {
            if (ivHorn != null) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(constraint)
                constraintSet.clear(R.id.iv_horn, ConstraintSet.RIGHT)
                constraintSet.clear(R.id.iv_horn, ConstraintSet.BOTTOM)
                constraintSet.connect(R.id.iv_horn, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, margin)
                constraintSet.connect(R.id.iv_horn, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, margin)
                constraintSet.applyTo(constraint)
            }
        } else {
            if (ivHorn != null) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(constraint)
                // Clears every anchor of the icon, including the LEFT and TOP set by an earlier
                // gravity 0 call, before pinning it bottom-right.
                constraintSet.clear(R.id.iv_horn)
                constraintSet.connect(R.id.iv_horn, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, margin)
                constraintSet.connect(R.id.iv_horn, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, margin)
                constraintSet.applyTo(constraint)
            }
        }
    }


    fun setHornIsVisible(visible: Boolean) {
        // Stored so that onPrepared keeps honoring it on later plays.
        hideHorn = !visible
        ivHorn?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setHornWidth(width: Int) {
        ivHorn?.let {
            val layoutParams = it.layoutParams
            // Width and height get the same pixel value, so the icon stays square.
            with(layoutParams) {
                this.width = width
                this.height = width
            }
        }
    }

}
