/*
 * Binds Android Account entries into item_accounts rows, showing the name through formatEmail plus
 * its first character in a second text view, and caps the list at five rows.
 */
package com.easy.abroad.adapters

import android.accounts.Account
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R

class AccountsAdapter : BaseQuickAdapter<Account, BaseViewHolder>(R.layout.item_accounts) {
    override fun convert(holder: BaseViewHolder, item: Account) {
        holder.getView<TextView>(R.id.tv_account).text = formatEmail(item.name)
        holder.getView<TextView>(R.id.image_add_google).text = item.name.first().toString()
    }

    override fun getDefItemCount(): Int {
        // Rendering stops at five rows: with eight accounts only the first five appear, while data
        // still holds all eight.
        return if (data.size <= 5) data.size else 5
    }

    // Long addresses are broken onto a second line before the '@'
    fun formatEmail(email: String): String {
        if (TextUtils.isEmpty(email)) {
            return "unKnown"
        }
        val index = email.indexOf('@')
        // A name without '@' (index -1) also returns here. Example: '@' at index 17 puts a newline
        // at 17, while '@' at index 10 leaves the name unchanged.
        if (index < 16) {
            return email
        }
        val sb = StringBuilder(email)
        sb.insert(index, '\n')
        return sb.toString()
    }
}
