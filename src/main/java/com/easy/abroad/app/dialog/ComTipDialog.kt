/*
 * A bottom popup that shows an optional title over a message and reports the user's choice to a
 * Boolean callback. showPopup hands this instance to an XPopup builder and shows it. Views are
 * then bound from onCreate, so the binding is only read once the layout named by getImplLayoutId
 * has been inflated.
 */
package com.easy.abroad.app.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.easy.abroad.R
import com.easy.abroad.databinding.XsPopupComTipBinding
import com.easy.abroad.ktx.setClickListenerDelayed
import com.easy.abroad.popup.FeedbackQrPopupListener
import com.easy.abroad.utils.ViewUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class ComTipDialog constructor(
    context: Context,
    val title: String = "",
    val message: String = "",
    private val onResult: (Boolean) -> Unit
) : BottomPopupView(context) {

    /**
     * Bound lazily against popupImplView on first access, which happens when bindViews runs from
     * onCreate.
     */
    private val binding by lazy { XsPopupComTipBinding.bind(popupImplView) }

    override fun onCreate() {
        super.onCreate()
        bindViews()
    }

    fun bindViews() {
        setTitle()

        binding.dialogMessage.text = message

        // The result goes to onResult before dismiss() runs; Ignore always reports false and Continue
        // true.
        binding.btnIgnore.setClickListenerDelayed {
            onResult.invoke(false)
            dismiss()
        }

        binding.btnContinue.setClickListenerDelayed {
            onResult.invoke(true)
            dismiss()
        }
    }

    fun showPopup(
        popupCallback: FeedbackQrPopupListener? = null
    ) {
        // Skip showing when the hosting activity is already going away
        if (context != null && context is Activity) {
            if ((context as Activity).isFinishing || (context as Activity).isDestroyed) {
                return
            }
        }
        val popupBuilder = XPopup.Builder(context)
            .offsetY(ViewUtils.dpToPx(-12f, context).toInt())
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
        popupBuilder.setPopupCallback(popupCallback).asCustom(this).show()
    }


    fun setTitle(){
        // The title is set inside a coroutine on the view's lifecycle scope, so it is applied once
        // that lifecycle reaches CREATED rather than right away.
        lifecycleScope.launchWhenCreated {
            // An empty title hides the title view entirely instead of leaving a blank row; any
            // other value is shown as given.
            if ("" == title){
                binding.dialogTitle.visibility = View.GONE
            }else{
                binding.dialogTitle.visibility = View.VISIBLE
                binding.dialogTitle.text = title
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.xs_popup_com_tip
    }

}
