/*
 * Holder that passes bind2 data on to its item view only when that view implements DataBindable.
 */
package com.easy.abroad.mine.ext

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class AppBaseViewHolder(v: View) : BaseViewHolder(v) {

    open fun bind2(vararg data: Any) {
        (itemView as? DataBindable)?.bind(*data)
    }
}
