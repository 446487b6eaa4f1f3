/*
 * Gives a plain Context a host for result requests. The window is made transparent, and the target
 * intent is handed to a support proxy fragment in the content view together with the callback
 * found by its registry id. The activity finishes when a result reaches it, and a missing intent
 * or callback finishes it at once.
 */
package com.easy.abroad.utils.result

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.easy.abroad.utils.StatusBarUtil
import com.easy.abroad.utils.result.util.CallbackRegistry

class ActivityResultProxyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.makeStatusBarTranslucent(this)
        window.setBackgroundDrawable(null)
        window?.decorView?.background = null
        // The fragment manager restores the proxy fragment on recreation.
        if (savedInstanceState != null) {
            return
        }

        val intentToStart = intent?.getParcelableExtra<Intent>(ActivityResultStarter.EXTRA_INTENT)
        if (intentToStart == null) {
            finish()
            return
        }
        val callBackId = intent?.getStringExtra(ActivityResultStarter.EXTRA_REQUEST_ID)
        // The registry value is cast to the result callback type, and attachSupportFragment
        // registers it again under a new id.
        val callback = CallbackRegistry.registry.getCallback(callBackId) as Function3<Int, Int, Intent?, Unit>?
        if (callback == null) {
            finish()
            return
        }

        ActivityResultStarter.attachSupportFragment(supportFragmentManager, android.R.id.content, intentToStart, callback)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        finish()
    }
}
