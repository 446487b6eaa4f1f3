/*
 * Does the same job as the support proxy, but on the platform android.app fragment API, for hosts
 * that expose only an Activity's fragmentManager. It launches the intent from its arguments after
 * its view is created and forwards the result to the callback found by the registered id. It then
 * removes itself, and a restored instance skips the launch.
 */
package com.easy.abroad.utils.result

import android.app.Fragment
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.easy.abroad.utils.result.util.CallbackRegistry

/**
 * 基于 android.app.Fragment 的不可见代理 Fragment：通过自身 startActivityForResult(Intent, requestCode) 启动目标意图，
 * 并在 onActivityResult 中把结果转发给登记的回调。
 */
class LegacyActivityResultFragment : Fragment() {

    @Suppress("DEPRECATION")
    fun removeSelf() {
        // If the fragment is no longer attached, activity is null and nothing is removed.
        activity?.fragmentManager?.beginTransaction()?.apply {
            remove(this@LegacyActivityResultFragment)
            // API 24 and later remove it immediately; earlier versions fall back to an
            // asynchronous commit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                commitNowAllowingStateLoss()
            } else {
                commit()
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val callBackId = arguments?.getString(ActivityResultStarter.EXTRA_REQUEST_ID)
        if (callBackId != null) {
            // A throwing callback is only printed, so the removal below still runs.
            try {
                (CallbackRegistry.registry.getCallback(callBackId) as Function3<Int, Int, Intent?, Unit>?)?.invoke(requestCode, resultCode, data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        removeSelf()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 不影响原有的任何布局，所以设置背景为空
        return FrameLayout(inflater.context).apply {
            background = null
            // Takes the container's params so the blank frame covers it without changing its
            // layout.
            layoutParams = container?.layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val intentToStart = arguments?.getParcelable<Intent?>(ActivityResultStarter.EXTRA_INTENT)
        // attachLegacyFragment stores no request code, so this resolves to the default, 99.
        val requestCode = arguments?.getInt(ActivityResultStarter.EXTRA_REQUEST_CODE, ActivityResultStarter.DEFAULT_REQUEST_CODE)
            ?: ActivityResultStarter.DEFAULT_REQUEST_CODE

        // 没有意图则移除当前 Fragment 自己
        if (intentToStart == null) {
            removeSelf()
            return
        }

        // A restored fragment has already launched its intent and only waits for the result.
        if (savedInstanceState != null) {
            return
        }

        startActivityForResult(intentToStart, requestCode)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the restored state non-null, marking the intent as already launched.
        outState.putBoolean("launched", true)
    }
}
