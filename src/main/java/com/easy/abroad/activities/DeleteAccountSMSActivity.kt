/*
 * Shows an account-deletion screen where the user confirms with an SMS code. initViews sets up
 * debounced clicks, shows the masked phone number and ties the send-code action to requestSmsCode,
 * which starts the countdown only when the request succeeds. Tapping delete sends the typed code
 * to logoff; on success the user is logged out, an EventCallbacks event is posted and the screen
 * closes. Each request runs in lifecycleScope with its own exception handler that prints the error
 * and shows a failure toast.
 */
package com.easy.abroad.activities

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.databinding.ActivityDeleteAccountBinding
import com.easy.abroad.event.EventCallbacks
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.trackEvent
import com.easy.abroad.manager.AccountManager2
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class DeleteAccountSMSActivity : BaseCompatActivity<ActivityDeleteAccountBinding>(), View.OnClickListener {

    override fun initViews() {
        // Debouncing makes a quick burst of taps reach onClick once.
        ClickUtils.applySingleDebouncing(binding.ivBack, this)
        ClickUtils.applySingleDebouncing(binding.tvDoDeleteAccount, this)

        // Mask the middle digits of the phone number
        binding.tvDeleteAccountPhoneNumber.text =
            AccountManager2.userPhoneNum.replaceRange(3, 7, "****")

        binding.verifySmsView.setOnSendSmsClickListener(lifecycleScope) {
            requestSmsCode()
        }
    }

    override fun createBinding(inflater: LayoutInflater): ActivityDeleteAccountBinding {
        return ActivityDeleteAccountBinding.inflate(inflater)
    }

    private fun requestSmsCode() {
        // A thrown request error is printed and shown to the user by the handler, and the
        // countdown stays unstarted.
        lifecycleScope.launch(SendSmsExceptionHandler()) {
            // A null country code is sent as an empty string.
            val result = ApiFactory.getFileServiceInstance()
                .sendVerifyCode(
                    AccountManager2.userPhoneNum,
                    AccountManager2.userCountryCode ?: ""
                )
            if (result.isSucceed()) {
                binding.verifySmsView.startCountdown()
            } else {
                ToastUtils.showShort(result.msg ?: "验证码发送失败")
            }

        }
    }

    /**
     * Being a context element lets it be passed to launch, where it receives exceptions the
     * launched coroutine does not catch.
     */
    class SendSmsExceptionHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            ToastUtils.showShort("验证码发送失败")
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.ivBack) {
            finish()
        } else if (v == binding.tvDoDeleteAccount) {
            val verifyCode = binding.verifySmsView.editText.text.toString()
            // Only an empty field is rejected here; whitespace still goes to the server.
            if (verifyCode.isEmpty()) {
                ToastUtils.showShort("请输入验证码")
                return
            }
            // This try covers only the launch call, because exceptions inside the coroutine go to
            // ClickExceptionHandler instead.
            try {
                lifecycleScope.launch(Dispatchers.Main + ClickExceptionHandler()) {
                    val result = ApiFactory.getFileServiceInstance().logoff(verifyCode)
                    if (result.isSucceed()) {
                        EventTracker.trackEvent("A0608")
                        trackEvent("A32100")

                        // The user is logged out before the event is posted and the screen
                        // finishes.
                        AccountManager2.logout()
                        EventBus.getDefault().post(EventCallbacks())

                        finish()
                        ToastUtils.showShort("注销成功")
                    } else {
                        // The failure reason is the server message, or an empty string when it has
                        // none.
                        EventTracker.sendTrackEvent("A0609", EventTracker.failReasonParams(result.msg ?: ""))
                        ToastUtils.showShort(result.msg ?: "注销失败")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    class ClickExceptionHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            ToastUtils.showShort("注销失败")
        }
    }
}
