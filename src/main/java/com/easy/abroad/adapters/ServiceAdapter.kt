/*
 * Binds service cards by setting the name and loading the icon with a cross-fade, using the
 * launcher icon as placeholder and error image. Icon loading is skipped when the view's context is
 * missing, or is an Activity that is finishing or destroyed.
 */
package com.easy.abroad.adapters

import android.app.Activity
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.ktx.loadWithCrossFade
import com.easy.abroad.model.ServiceCard

class ServiceAdapter : BaseQuickAdapter<ServiceCard, BaseViewHolder>(R.layout.item_service_card) {

  override fun convert(holder: BaseViewHolder, item: ServiceCard) {
    val ivIcon = holder.getView<ImageView>(R.id.iv_icon)
    holder.setText(R.id.tv_name, item.name)

    // The name is already set before these checks, so a skipped load still leaves the text correct
    // but the icon unchanged.
    if (ivIcon.context == null) {
      return
    }

    if (ivIcon.context is Activity) {
      if ((ivIcon.context as Activity).isFinishing) {
        return
      }
      if ((ivIcon.context as Activity).isDestroyed) {
        return
      }
    }

    // The icon is loaded with the adapter's context, not the view's context checked above.
    ivIcon.loadWithCrossFade(
      model = item.iconUrl,
      context = context,
      errorResId = R.mipmap.ic_launcher,
      placeholderResId = R.mipmap.ic_launcher
    )
  }
}
