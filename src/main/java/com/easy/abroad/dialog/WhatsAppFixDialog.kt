/*
 * Shows an overlay view, added straight to the WindowManager, that holds a bottom sheet whose
 * detail panel loads a help page into a Tencent smtt WebView. The calls run in order:
 * inflateLayout creates the binding and configures the sheet, show adds the root view to the
 * window, and removeFromWindow detaches it and drops the binding. Once the binding is dropped,
 * show, loadPromptDelayed and the JavaScript bridge return early. Tapping the fix label swaps the
 * entry panel for the detail panel and schedules the page load. Page scripts can call
 * easyAbroad.openWebView to load another URL in the same WebView.
 */
package com.easy.abroad.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.easy.abroad.R
import com.easy.abroad.databinding.DialogWhatsappFixBinding
import com.easy.abroad.ktx.setClickListenerDelayed
import com.easy.abroad.utils.dpToPx
import com.easy.abroad.utils.getWhatsappPrompt
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.calvitia.sdk.context.AppContext
import com.youth.banner.util.LogUtils

class WhatsAppFixDialog(var context: Context) {
    /**
     * This is null before inflateLayout and after removeFromWindow, and each method copies it into
     * a local and returns early when it is null.
     */
    private var binding: DialogWhatsappFixBinding? = null
    /**
     * Assigned in setupSheet and used only by the lambdas set up there.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>


    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(p0: WebView?, p1: String?) {
            super.onPageFinished(p0, p1)
            Log.d(
                "WhatsAppFixDialog",
                "onPageFinished p1==>$p1"
            )
            binding?.apply {
                // 确保从顶部开始显示
                svPrompt.scrollTo(0, 0)
                // The post runs the measure after the current layout pass. The new WRAP_CONTENT
                // height lets the WebView take the height of its loaded page, and the LinearLayout
                // params type assumes a LinearLayout parent.
                wvFixView.post {
                    wvFixView.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    wvFixView.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            }
        }

        override fun onReceivedError(
            webView: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            super.onReceivedError(webView, errorCode, description, failingUrl)
        }

        override fun onReceivedSslError(
            p0: WebView?,
            p1: SslErrorHandler?,
            p2: SslError?
        ) {
            super.onReceivedSslError(p0, p1, p2)
            // Cancelling the handler refuses to load pages with certificate errors instead of
            // proceeding.
            p1?.cancel()
        }

    }

    fun removeFromWindow(context: Context) {
        binding?.root?.let {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            try {
                // The attachment check skips removeView on a second call or on a call made before
                // show, and the catch handles a view that the manager does not hold.
                if (it.isAttachedToWindow) {
                    wm.removeView(it)
                }
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }

        }
        // The binding is cleared even if the view was never attached, so inflateLayout must run
        // again before show can add anything.
        binding = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setupSheet() {
        // Nothing is configured without a binding.
        val binding = binding ?: return
        bottomSheetBehavior = BottomSheetBehavior.from(binding.clBottomSheet)
        bottomSheetBehavior.apply {
            // With isFitToContents off, the half-expanded state is used, and at a ratio of 0.5 it
            // sits at half the parent height.
            isFitToContents = false

            halfExpandedRatio = 0.5f

            // 设置收起高度为 54dp
            peekHeight = 54f.dpToPx()

            // Since the sheet cannot be hidden, its lowest position is the 54dp peek height.
            isHideable = false
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // The selected flag of ivExpand tracks the settled state: it is set for
                    // expanded and half-expanded, cleared for collapsed and any other settled
                    // state, and left alone while the sheet moves.
                    when (newState) {
                        BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_SETTLING -> {
                            // 拖动或回弹中不改变选中状态
                        }

                        BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                            binding.ivExpand.isSelected = true
                        }

                        else -> {
                            binding.ivExpand.isSelected = false
                        }
                    }
                }
            })
            // 默认显示为展开状态
            state = BottomSheetBehavior.STATE_EXPANDED
            binding.ivExpand.isSelected = true
            binding.tvFixLabel.setClickListenerDelayed {
                binding.layoutDetail.visibility = View.VISIBLE
                binding.layoutEntry.visibility = View.GONE
                loadPromptDelayed()
            }
            binding.ivClose.setClickListenerDelayed {
                removeFromWindow(context)
            }
            binding.ivCloseDetail.setClickListenerDelayed {
                removeFromWindow(context)
            }

            // This also forces the detail panel visible but does not load the page. Each direct
            // isSelected assignment below is overwritten by onStateChanged once the sheet settles.
            binding.ivExpand.setClickListenerDelayed {
                binding.layoutDetail.visibility = View.VISIBLE
                binding.layoutEntry.visibility = View.GONE
                when (this.state) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        this.state = BottomSheetBehavior.STATE_EXPANDED
                        binding.ivExpand.isSelected = true
                    }

                    BottomSheetBehavior.STATE_EXPANDED -> {
                        this.state = BottomSheetBehavior.STATE_COLLAPSED
                        binding.ivExpand.isSelected = false
                    }

                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        this.state = BottomSheetBehavior.STATE_COLLAPSED
                        binding.ivExpand.isSelected = true
                    }
                }

            }

        }

        // JavaScript is enabled for the easyAbroad bridge, and LOAD_NO_CACHE makes each load fetch
        // from the network instead of the cache.
        binding.wvFixView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = false
            blockNetworkImage = false
            savePassword = false
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(false)
            builtInZoomControls = false
            displayZoomControls = false
            databaseEnabled = false
            setGeolocationEnabled(true)
            cacheMode = WebSettings.LOAD_NO_CACHE
            allowFileAccess = true

            javaScriptCanOpenWindowsAutomatically = true
            loadsImagesAutomatically = true
            defaultTextEncodingName = "utf-8"
        }
        binding.wvFixView.webViewClient = webViewClient
        // Makes JsBridge available to page scripts as window.easyAbroad.
        binding.wvFixView.addJavascriptInterface(JsBridge(), "easyAbroad")

    }

    fun inflateLayout() {
        val layout = AppContext.getApplicationContext().resources.getLayout(R.layout.dialog_whatsapp_fix)
        // Inflating with a null parent drops the root's own layout params; show supplies window
        // params instead.
        val tempView = LayoutInflater.from(AppContext.getApplicationContext()).inflate(layout, null, false)
        // With no parent, tempView.rootView is tempView itself.
        binding = DialogWhatsappFixBinding.bind(tempView.rootView)
        // setupSheet returns at once without a binding, so it must run after bind.
        setupSheet()
    }

    fun loadPromptDelayed() {
        val binding = binding ?: return
        val context = AppContext.getApplicationContext()
        // Nothing loads when getWhatsappPrompt returns null, and a null faqUrlV2 loads an empty
        // URL. The load is queued on the WebView 500 ms later.
        getWhatsappPrompt(context)?.let {
            binding.wvFixView.postDelayed({
                binding.wvFixView.loadUrl(it.faqUrlV2 ?: "")
            }, 500)
        }
    }

    /**
     * Unlike removeFromWindow, this takes the view and an Activity explicitly and leaves the
     * binding untouched.
     */
    fun dismiss(layoutView: View, context: Activity) {
        LogUtils.d("eventId WhatsAppFixDialog dismiss")
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        try {
            if (layoutView.isAttachedToWindow) {
                wm.removeView(layoutView)
            }

        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

    }

    fun show() {
        // Returns silently if inflateLayout has not run or the view was removed.
        val binding = binding ?: return
        val wm =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val lp = WindowManager.LayoutParams();
        val view = binding.root
        // Both width and height are set to -1, which is the MATCH_PARENT value.
        lp.width = -1;
        lp.height = -1;
        // FLAG_NOT_FOCUSABLE keeps key input with the window below, and FLAG_NOT_TOUCH_MODAL sends
        // touches outside this window's bounds to the windows behind it.
        lp.flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        lp.gravity = Gravity.BOTTOM
        lp.format = PixelFormat.RGBA_8888;
        // The view must not already be added: calling show twice without removing it in between
        // makes WindowManager throw.
        wm.addView(view, lp)
    }

    inner class JsBridge {
        @JavascriptInterface
        fun openWebView(url: String?) {
            // A null or blank URL is ignored.
            if (url.isNullOrBlank()) return
            Log.d(
                "WhatsAppFixDialog",
                "MyAppJavascriptHandler openWebView==>$url density==>${context.getResources().getDisplayMetrics().density } thread==>${Thread.currentThread()}"
            )

            // The binding is read at call time, so after removeFromWindow the bridge does nothing;
            // the post moves the load onto the WebView's UI thread.
            val binding = binding ?: return
            binding.wvFixView.post {
                binding.wvFixView.loadUrl(url)
            }
        }
    }
}
