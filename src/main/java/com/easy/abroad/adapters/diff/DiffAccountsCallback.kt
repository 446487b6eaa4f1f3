/*
 * Tells DiffUtil how to compare Account rows: every pair counts as the same item, and only a
 * change of name marks it as changed.
 */
package com.easy.abroad.adapters.diff

import android.accounts.Account
import androidx.recyclerview.widget.DiffUtil

class DiffAccountsCallback : DiffUtil.ItemCallback<Account>() {
    override fun areItemsTheSame(oldItem: Account, newItem: Account): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: Account, newItem: Account): Boolean {
        return oldItem.name == newItem.name
    }
}
