/*
 * Closes any popup held in the ref, then acts on a three-state location result. Each branch either
 * finishes the check handler early or moves on to a further step.
 */
package com.easy.abroad.manager

import androidx.appcompat.app.AppCompatActivity
import com.easy.abroad.ktx.isDialogIgnored
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.DeviceInfoUtils
import com.easy.abroad.listeners.StateListener
import com.lxj.xpopup.core.BasePopupView
import kotlin.jvm.internal.Ref

/** 定位检测弹窗协程 */
suspend fun locationCheckCoroutine(
    popup: Ref.ObjectRef<BasePopupView?>, location: Boolean?,
    checkHandler: StateListener, mContext: AppCompatActivity,
    card: BasicAppInfoCard
) {
    // Any held popup gets dismiss() before the result is handled.
    popup.element?.let { it.dismiss() }
    when {
        location == true -> {
            // When isDialogIgnored(1) holds, the handler finishes and the return skips the data
            // change.
            if (isDialogIgnored(1)) { checkHandler.onFinish(); return }
            checkHandler.onDataChanged(6, "定位在大陆")
        }
        location == false -> {
            if (isDialogIgnored(2)) { checkHandler.onFinish(); return }
            // A false location leads to the environment-checked launch only when DeviceInfoUtils
            // reports China SIM roaming.
            if (!DeviceInfoUtils.isChinaSimRoaming()) { checkHandler.onFinish(); return }
            VirtualAppManager.launchAppWithEnvCheck(mContext, card)
        }
        // An unknown location takes the same path as true.
        location == null -> {
            if (isDialogIgnored(1)) { checkHandler.onFinish(); return }
            checkHandler.onDataChanged(6, "定位在大陆")
        }
    }
}
