/*
 * Shows the text of a scanned code and lets the user copy it or open it in a browser. In onCreate,
 * ScanHelper.init receives three callbacks: one for an unmatched URL, one for a matched package,
 * and one for a risk result. The HmsScan passed as the "SCAN_RESULT" extra goes through
 * handleScanUrl, and then either closes the screen or goes to loadUrl. Each callback writes the
 * shared scanResult field, logs an A24012 event whose eventResult tells the outcome apart, and
 * switches which layouts are visible.
 */
package com.easy.abroad.scan

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.R
import com.easy.abroad.activities.BaseCompatActivity
import com.easy.abroad.databinding.LayoutXsScanResultBinding
import com.easy.abroad.ktx.getColorCompat
import com.easy.abroad.ktx.hexToString
import com.easy.abroad.ktx.logError
import com.easy.abroad.ktx.logInfo
import com.easy.abroad.ktx.openUrlCallback
import com.easy.abroad.ktx.printFailure
import com.easy.abroad.ktx.setClickListenerDelayed
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.manager.offlineweb.OfflineManager
import com.easy.abroad.popup.ToastPopup
import com.easy.abroad.utils.StatusBarUtil
import com.huawei.hms.ml.scan.HmsScan

class XSScanResultActivity : BaseCompatActivity<LayoutXsScanResultBinding>() {

    /**
     * Holds the current scanned text for the callbacks, the copy and open actions, and
     * updateResultView; a null value is read as an empty string.
     */
    private var scanResult: String? = null

    /**
     * Logs eventResult 2 when OfflineManager supports the URL and 3 otherwise, then hides the
     * loading view and refreshes the text and button state.
     */
    private var unknownUrlCallback = { it: String ->
        LogUtils.dTag("scan_log","XSScanResultActivity myUnknownUrlCallback ==>$it")
        logInfo("myUnknownUrlCallback: $it")
        scanResult = it
        if(OfflineManager.isOfflineSupported(scanResult ?: "")){
            trackEventMap(this,"A24012") {
                put("pkgName","")
                put("eventResult","2")
                put("url",scanResult ?: "")
            }
        }else{
            trackEventMap(this,"A24012") {
                put("pkgName","")
                put("eventResult","3")
                put("url",scanResult ?: "")
            }
        }

        showResultContent()
        updateResultView()

    }

    override fun initViews() {
        binding.tvScanResult.paint.apply {
            // Assigning flags replaces every earlier paint flag, so anti-aliasing is switched back
            // on right after.
            flags = Paint.UNDERLINE_TEXT_FLAG
            isAntiAlias = true
        }


        binding.tvBack.setClickListenerDelayed {
            onBackPressed()
        }

        binding.menuCopy.setClickListenerDelayed {
            copyResultToClipboard()
        }

        binding.btnOpenInPhoneBrowser.setClickListenerDelayed {
            openInBrowser()
        }
        // The underlined text opens the same browser flow as the button, but it only reacts once
        // updateResultView makes it clickable.
        binding.tvScanResult.setClickListenerDelayed {
            openInBrowser()
        }
    }

    private fun copyResultToClipboard() {
        // Does nothing when the service is not a ClipboardManager; a null result is copied as an
        // empty string.
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        val clip = ClipData.newPlainText("xs_scan_result", scanResult ?: "")
        clipboard.setPrimaryClip(clip)
        ToastPopup(this, "复制成功").showPopup()
    }

    override fun createBinding(inflater: LayoutInflater):LayoutXsScanResultBinding {
        binding = LayoutXsScanResultBinding.inflate(layoutInflater)
        return binding
    }


    private fun updateResultView() {
        binding.tvScanResult.text = scanResult
        try {
            // The open button and the clickable text appear only for URLs that OfflineManager
            // supports; an exception from that check is logged and leaves the views as they were.
            if (OfflineManager.isOfflineSupported(scanResult ?: "")) {
                binding.btnOpenInPhoneBrowser.visibility = View.VISIBLE
                binding.tvScanResult.isClickable = true
            } else {
                binding.btnOpenInPhoneBrowser.visibility = View.GONE
                binding.tvScanResult.isClickable = false
            }
        }catch (e:Exception){
            logError("XSScanResultActivity",e.message.orEmpty())
        }

    }

    /**
     * 判断给定的 URL 是否为需要下载的协议
     * @param url 要判断的 URL
     * @return 如果是需要下载的协议返回 true，否则返回 false
     */
    private fun isDownloadableUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        // Returns true only when the URL starts with one of three hex-encoded prefixes, decoded by
        // hexToString on each call, and also ends in .apk, .zip or .xapk; for example, a matching
        // prefix that ends in .pdf gives false.
        if ((!url.startsWith("68747470733A2F2F67702D6170702E6368756A696E676170702E636F6D2F61706B73".hexToString())
                    && !url.startsWith("68747470733A2F2F7374617469632E6368756A696E676170702E636F6D2F6F6F635F617373697374616E742F".hexToString())
                    && !url.startsWith("68747470733A2F2F70726F642D7374617469632E6368756A696E676170702E636F6D2F6F6F635F617373697374616E742F".hexToString())
                    ) || (!url.endsWith(".apk") && !url.endsWith(".zip") && !url.endsWith(".xapk"))
        ) {
            return false
        }
        return true
    }

    private fun openInBrowser() {
        // The callback launches an ACTION_VIEW intent in a new task; a failed start shows a toast
        // and prints the failure instead of throwing.
        openUrlCallback(scanResult ?: "",callback = {
            val result = runCatching {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    data = Uri.parse(scanResult)
                }
                startActivity(intent)
            }
            if (result.isFailure) {
                ToastPopup(this, "打开链接失败").showPopup()
            }
            result.printFailure()
        })
    }

    fun showResultContent() {
        binding.loadingView.visibility = View.GONE
        binding.menuCopy.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.VISIBLE
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScanHelper.init(this) {
            urlCallback = unknownUrlCallback
            // A matched package logs eventResult 1 with its name and closes the screen.
            pkgCallback = { url, pkg ->
                scanResult = url
                LogUtils.dTag("scan_log", "XSScanResultActivity scanSuccessCallback finish==>")
                trackEventMap(this@init,"A24012") {
                    put("pkgName",pkg)
                    put("eventResult","1")
                    put("url",scanResult ?: "")
                }
                finish()
            }
            // A risk result logs eventResult 3 and leaves only the risk layout visible.
            resultCallback = { url ->
                scanResult = url
                trackEventMap(this@init,"A24012") {
                    put("pkgName","")
                    put("eventResult","3")
                    put("url",scanResult ?: "")
                }
                binding.riskLayout.visibility = View.VISIBLE
                binding.contentLayout.visibility = View.GONE
                binding.loadingView.visibility = View.GONE
            }
            intent?.let { intent ->
                intent.getParcelableExtra<HmsScan?>("SCAN_RESULT")?.let { result ->
                    val originalValue = result.originalValue
                    LogUtils.dTag("scan_log", "XSScanResultActivity onCreate ==> $result value->$originalValue")
                    val resultStatus = handleScanUrl(this@XSScanResultActivity, originalValue) { pkg ->
                        logInfo("checkJumpAppDetail", "$pkg $originalValue")
                        trackEventMap(this@init,"A24012") {
                            put("pkgName",pkg)
                            put("eventResult","1")
                            put("url",originalValue ?: "")
                        }
                    }
                    // SuccessStatus closes the screen at once; any other status hands the raw
                    // value to loadUrl in lifecycleScope, so that work is tied to this activity's
                    // lifecycle.
                    if (resultStatus == ScanResultStatus.SuccessStatus){
                        finish()
                    }else{
                        loadUrl(lifecycleScope, originalValue!!)
                    }
                }
            }

        }

        // This runs after ScanHelper.init, so a scanResult value that a callback set synchronously
        // inside init is replaced by the EXTRA_SUBJECT extra, which may be null.
        scanResult = getIntent().getStringExtra(Intent.EXTRA_SUBJECT)
        StatusBarUtil.setStatusBarColor(this, R.color.bjbg_001.getColorCompat(this))
        setContentView(binding.root)
        updateResultView()
    }

}
