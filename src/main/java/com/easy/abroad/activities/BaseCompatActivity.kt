/*
 * Base for view-binding activities that fixes the setup order: preCreate, super.onCreate,
 * postCreate, the status bar color, binding inflation through createBinding, then initViews,
 * observeData and the ThirdLiveData subscription. A resumed flag limits the feedback popup to an
 * active screen. Taps detected in dispatchTouchEvent and every onPause cancel CountdownTimer. The
 * page-report extensions share a start time and a one-shot flag, so only the first fail or exit
 * report is sent.
 */
package com.easy.abroad.activities

import android.app.Activity
import android.location.LocationManager
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.easy.abroad.R
import com.easy.abroad.event.trackActivityClose
import com.easy.abroad.event.trackActivityEvent
import com.easy.abroad.event.trackActivityOpen
import com.easy.abroad.ktx.logInfo
import com.easy.abroad.livedata.ThirdLiveData
import com.easy.abroad.popup.QuestionFeedbackPopup
import com.easy.abroad.popup.ThirdQuestionFeedbackPopup
import com.easy.abroad.utils.StatusBarUtil
import com.easy.abroad.utils.CountdownTimer
import kotlin.math.abs

abstract class BaseCompatActivity<Binding : ViewBinding> : AppCompatActivity() {
    private var pageStartTime = 0L
    /**
     * Once true, pageFail and reportPageExit send nothing, and reportPageStart no longer resets
     * the start time.
     */
    private var pageEventReported = false

    private var touchDownX: Float = 0f
    private var touchDownY: Float = 0f

    /** 回调至界面的时机是界面活跃 */
    private var resumed: Boolean = false

    /**
     * Assigned in onCreate before initViews runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: Binding
    var locationManager: LocationManager? = null

    /**
     * Runs before super.onCreate, when neither the binding nor the content view exists yet.
     */
    open fun preCreate() {}

    open fun postCreate() {}

    open fun observeData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        preCreate()
        super.onCreate(savedInstanceState)
        postCreate()
        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.bg_color))
        // Must come before initViews and observeData, because subclasses use binding in both.
        binding = createBinding(LayoutInflater.from(this))
        setContentView(binding.root)
        initViews()
        observeData()

        observeThirdStats()
    }

    fun observeThirdStats() {
        ThirdLiveData.INSTANCE.observe(this) {
            // The third value is an elapsedRealtime timestamp, so this passes the milliseconds
            // elapsed since the event.
            val pairValue = ThirdQuestionFeedbackPopup.shouldShowQuestion(it.first, it.second, SystemClock.elapsedRealtime() - it.third)
            logInfo(
                    "cjyObserve ${javaClass.simpleName} ${it.first} 累计使用时长${it.second}s 发生在${SystemClock.elapsedRealtime() - it.third}ms前," +
                            "${pairValue.first},${pairValue.second == null}"
            )
            // The popup appears only when the flag is true and a config is present.
            if (pairValue.first) {
                pairValue.second?.let { config ->
                    ThirdQuestionFeedbackPopup(this).showQuestion(config)
                }
            } else {
                logInfo("cjyObserve  isShow false")
            }
        }
    }

    abstract fun initViews()

    abstract fun createBinding(inflater: LayoutInflater): Binding

    /**
     * Any touch whose down and up points differ by less than the touch slop on both axes counts as
     * a tap and cancels CountdownTimer; the event is always passed on to super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.apply {
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    touchDownX = ev.rawX
                    touchDownY = ev.rawY
                }

                MotionEvent.ACTION_UP -> {
                    val offsetX = abs(ev.rawX - touchDownX)
                    val offsetY = abs(ev.rawY - touchDownY)
                    if (offsetX < ViewConfiguration.get(this@BaseCompatActivity).scaledTouchSlop
                        && offsetY < ViewConfiguration.get(this@BaseCompatActivity).scaledTouchSlop
                    ) {
                        CountdownTimer.cancel()
                    }
                }
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * selectQuestion is called and logged even when the screen is not resumed, but the popup is
     * shown only while resumed.
     */
    fun showQuestionFeedback() {
        val pairValue = QuestionFeedbackPopup.selectQuestion()
        logInfo("showQuestionFeedbackPopup $resumed ,${pairValue.first},${pairValue.second == null}")
        if (resumed) {
            if (pairValue.first) {
                pairValue.second?.let { config ->
                    QuestionFeedbackPopup(this).show(config)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onPause() {
        // Cleared before super.onPause so the popup cannot open on a pausing screen.
        resumed = false
        super.onPause()
        CountdownTimer.cancel()
    }

    /**
     * Does not set the flag, so calling it again before any report resets the start time.
     */
    fun Activity.reportPageStart() {
        if (!pageEventReported) {
            pageStartTime = System.currentTimeMillis()
            trackActivityOpen()
        }
    }

    /**
     * The reported duration runs from reportPageStart; for example, a start at 1000 ms and a
     * failure at 3500 ms report 2500 ms.
     */
    fun Activity.pageFail(
        pageAct: String? = null,
    ) {
        if (!pageEventReported) {
            pageEventReported = true
            trackActivityEvent(
                    System.currentTimeMillis() - pageStartTime,
                    pageAct
            )
        }
    }

    fun Activity.reportPageExit() {
        // Shares the guard with pageFail, so a page that already reported a failure sends no close
        // event.
        if (!pageEventReported) {
            pageEventReported = true
            trackActivityClose(System.currentTimeMillis() - pageStartTime)
        }
    }
}
