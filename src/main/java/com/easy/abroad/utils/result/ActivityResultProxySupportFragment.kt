/*
 * Runs one result request inside a support fragment manager. An invisible fragment launches the
 * intent from its arguments once its view exists. When the result returns, it looks up the
 * callback by the id in its arguments, invokes it, and removes itself. A restored instance skips
 * the launch and only waits, so recreation does not start the target twice.
 */
package com.easy.abroad.utils.result

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.easy.abroad.utils.result.util.CallbackRegistry

/**
 * 不可见的代理 Fragment：通过自身 startActivityForResult(Intent, requestCode) 启动目标意图，
 * 并在 onActivityResult 中把结果转发给登记的回调。
 */
class ActivityResultProxySupportFragment : Fragment() {

    fun removeSelf() {
        // Removes immediately and tolerates state loss, so it also works after the host has saved
        // its state.
        parentFragmentManager.beginTransaction().apply {
            remove(this@ActivityResultProxySupportFragment)
            commitNowAllowingStateLoss()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val callBackId = arguments?.getString(ActivityResultStarter.EXTRA_REQUEST_ID)
        if (callBackId != null) {
            // Exceptions thrown by the callback are printed and swallowed, so the fragment is
            // still removed below.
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
            // Copies the container's params so the empty frame covers the same area; with no
            // container they stay null.
            layoutParams = container?.layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val intentToStart = arguments?.getParcelable<Intent?>(ActivityResultStarter.EXTRA_INTENT)
        // attachSupportFragment never stores a request code, so this reads the default, 99; the
        // elvis only covers missing arguments.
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
        // Ensures the restored state is non-null, marking the intent as already launched.
        outState.putBoolean("launched", true)
    }
}
