/*
 * A frame layout that inflates the app permission layout into itself when it is built and exposes
 * the generated binding for reaching its children.
 */
package com.easy.abroad.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.easy.abroad.databinding.ViewAppPermissionBinding

class AppPermissionView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val mBinding: ViewAppPermissionBinding = ViewAppPermissionBinding.inflate(LayoutInflater.from(context), this, true)

}
