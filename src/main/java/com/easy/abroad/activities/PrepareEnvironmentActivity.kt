/*
 * Shows a dialog-sized screen that obtains a set of runtime permissions and then makes sure the
 * device environment is prepared before returning a result to its caller. Once the permissions are
 * granted, checkPermissionsAndPrepare either finishes at once with RESULT_OK or starts a
 * background job. That job installs preset apps when they are missing, runs preparation and
 * sandbox configuration, and then finishes with RESULT_OK on the main thread. Status text is
 * updated along the way, and the close text returns RESULT_CANCELED. startPreparation and
 * onDestroy share the preparationJob field so the work can be cancelled.
 */
package com.easy.abroad.activities

import android.Manifest
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.easy.abroad.R
import com.easy.abroad.databinding.ActivityPrepareEnvironmentBinding
import com.easy.abroad.ktx.finishWithAnimation
import com.easy.abroad.manager.PrepareEnvironmentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class PrepareEnvironmentActivity : BaseCompatActivity<ActivityPrepareEnvironmentBinding>() {

    /**
     * Holds the running preparation coroutine; it is null before preparation starts and after
     * onDestroy.
     */
    private var preparationJob: Job? = null

    override fun initViews() {
        // Touches outside the dialog-style window do not dismiss it, so the only exits are the
        // close text or a finished preparation.
        setFinishOnTouchOutside(false)
        // The window is two thirds of the screen width, truncated; for example, 1080 px gives 719
        // px.
        val width = (resources.displayMetrics.widthPixels * 0.6666f).toInt()
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.windowCloseText.setOnClickListener {
            setResultAndFinish(RESULT_CANCELED)
            finishWithAnimation()
        }
        requestPermissionsIfNeeded()
    }

    @NeedsPermission(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.RECEIVE_SMS,
        Manifest.permission.SEND_SMS,
        Manifest.permission.READ_SMS
    )
    /**
     * PermissionsDispatcher runs this only after all the listed permissions are granted. If the
     * manager reports the environment ready, it returns RESULT_OK without starting any work.
     */
    fun checkPermissionsAndPrepare() {
        if (!PrepareEnvironmentManager.isEnvironmentReady()) {
            startPreparation()
        } else {
            setResultAndFinish(RESULT_OK)
        }
    }

    private fun setResultAndFinish(result: Int) {
        setResult(result)
        finish()
    }

    override fun createBinding(inflater: LayoutInflater) = ActivityPrepareEnvironmentBinding.inflate(inflater)

    private fun startPreparation() {
        PrepareEnvironmentManager.registerServiceListener()
        // GlobalScope is not tied to this activity's lifecycle, so the job is cancelled when the
        // activity is destroyed.
        preparationJob?.cancel()
        preparationJob = GlobalScope.launch(Dispatchers.Default) {
            if (!PrepareEnvironmentManager.areAppsInstalled()) {
                // Apps are installed only when the manager reports them missing. The progress
                // callback passes completeCount + 1, so with 0 of 3 done the message receives 1
                // and 3.
                PrepareEnvironmentManager.installPresetApps(
                    this@PrepareEnvironmentActivity,
                    onInstallListener = { _, completeCount, totalCount ->
                        showStatusMessage(getString(R.string.message_format_prepare_environment, completeCount + 1, totalCount))
                    }
                )
            }
            withContext(Dispatchers.Main) {
                showStatusMessage(getString(R.string.message_prepare_device_config))
            }
            // These two steps run in this order on the background dispatcher, and the result is
            // set only after both return.
            PrepareEnvironmentManager.runPreparation()
            PrepareEnvironmentManager.configureSandbox()
            withContext(Dispatchers.Main) {
                setResultAndFinish(RESULT_OK)
            }
        }
    }

    private fun showStatusMessage(message: String) {
        binding.subMessageText.visibility = View.VISIBLE
        binding.subMessageText.text = message
    }

    override fun onDestroy() {
        preparationJob?.cancel()
        preparationJob = null
        super.onDestroy()
    }

    /**
     * The fade transition is applied after every finish call, including those made from
     * setResultAndFinish.
     */
    override fun finish() {
        super.finish()
        // Fade out animation
        overridePendingTransition(
            R.anim.anim_fade_in, R.anim.anim_fade_out
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // NOTE: delegate the permission handling to generated function
        onPermissionsResult(requestCode, grantResults)
    }
}
