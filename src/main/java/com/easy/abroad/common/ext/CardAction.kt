/*
 * Runs a callback only when a view sits inside an AppCompatActivity and the given card has a
 * non-blank package name. The activity is found by unwrapping the view's context through
 * ContextWrapper base contexts. runSafePkgName reuses that search and hands the card to the block
 * as its receiver.
 */
package com.easy.abroad.common.ext

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.easy.abroad.model.BasicAppInfoCard

/**
 * 从 view 的上下文中查找 AppCompatActivity，找到且 card 的 packageName 不为空时回调 callback。
 *
 * @param card 应用卡片信息，连同其 packageName 传递给 callback
 */
inline fun invokeWithActivity(
    card: BasicAppInfoCard?,
    view: View?,
    callback: (BasicAppInfoCard, AppCompatActivity, String) -> Unit
) {
    view ?: return
    view.context.run {
        var activity: AppCompatActivity? = null
        val contextWrapper = this
        var context = contextWrapper as Context?
        while (context is ContextWrapper) {
            if (context is AppCompatActivity) {
                activity = context
                break
            }
            context = context.baseContext
        }
        activity?.let { appCompatActivity ->
            card?.let {
                if (!card.packageName.isBlank()) {
                    callback(card, appCompatActivity, card.packageName)
                }
            }
        }
    }
}

/** [invokeWithActivity] with the card as the receiver of the block. */
inline fun runSafePkgName(
    card: BasicAppInfoCard?,
    view: View?,
    block: BasicAppInfoCard.(AppCompatActivity, String) -> Unit
) = invokeWithActivity(card, view) { c, activity, pkg -> c.block(activity, pkg) }
