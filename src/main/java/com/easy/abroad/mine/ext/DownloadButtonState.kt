/*
 * Sets an XSDownloadButton's progress, background, label, text color and enabled state from the
 * card's appStatus and from whether the installed package is older than card.versionCode. It works
 * out hasUpdate first. It then tries an installed-and-current branch, then an
 * installed-with-update branch that returns early for statuses 3 and 5, and otherwise falls
 * through to a per-status table. showPercent and enableProgressClick only change label text and
 * clickability. The force flags replace the installed-version check.
 */
package com.easy.abroad.mine.ext

import com.easy.abroad.R
import com.easy.abroad.common.PackageUtils
import com.easy.abroad.ktx.getColorCompat
import com.easy.abroad.ktx.getPackageInfo3
import com.easy.abroad.ktx.withAlpha
import com.easy.abroad.mine.view.XSDownloadButton
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.getVersionCodeLong

fun XSDownloadButton.applyButtonState(
    card: BasicAppInfoCard,
    showPercent: Boolean = false,
    enableProgressClick: Boolean = true,
    forceInstallDisplay: Boolean = false,
    forceUpdateDisplay: Boolean = forceInstallDisplay,
) {
    val packageName = card.packageName
    // When either force flag is set, the package is never queried and hasUpdate simply equals
    // forceInstallDisplay, so forceUpdateDisplay = true with forceInstallDisplay = false means no
    // update. Otherwise a null package info means no update, and installed version 10 against
    // card.versionCode 12 means an update.
    val hasUpdate = if (forceInstallDisplay || forceUpdateDisplay) {
        forceInstallDisplay
    } else {
        val pi = packageName.getPackageInfo3()
        null != pi && pi.getVersionCodeLong() < card.versionCode
    }
    // Only statuses 3, 5 and 0 count as installed states for the two installed branches below.
    val isInstalledStatus = card.appStatus in arrayOf(3, 5, 0)
    val isReadyToPlay = PackageUtils.isPackageInstalled2(packageName) && !hasUpdate && isInstalledStatus

    // Reached only for an installed package with no update. Status 5 keeps the tinted background
    // and shows 继续, while statuses 3 and 0 show 已安装 in color_26bf8c, with the color_e3e5e5 color
    // passed as the second shape argument.
    if (isReadyToPlay) {
        // 已安装 且 无更新
        if (card.appStatus == 5) {
            this.setProgress(0)
            this.applyBackgroundShape(R.color.kjantc_002.getColorCompat(this.context).withAlpha(0.05f), 0)
            this.updateLabel(
                text = "继续",
                textColor = R.color.kjantw_002.getColorCompat(this.context), enabled = true
            )

        } else {
            this.setProgress(0)
            this.applyBackgroundShape(0, R.color.color_e3e5e5.getColorCompat(this.context))
            this.updateLabel(
                text = "已安装",
                textColor = R.color.color_26bf8c.getColorCompat(this.context), enabled = forceInstallDisplay
            )

        }

        return
    }

    // Installed with an update: statuses 3 and 5 get their own label here and return, while status
    // 0 falls through to the table and shows 更新.
    val showHasUpdate = PackageUtils.isPackageInstalled2(packageName) && hasUpdate && isInstalledStatus

    // 已安装 且 有更新
    if (showHasUpdate) {
        when (card.appStatus) {
            3 -> {
                // Progress is zeroed and the flag cleared before styling, then card.progress is
                // applied after the label, so the bar ends at the card's value, for example 40.
                this.setProgress(0)
                this.downloadingAndInstalling = false
                this.applyBackgroundShape(R.color.kjantc_002.getColorCompat(this.context).withAlpha(0.05f), 0)
                this.updateLabel(
                    text = "继续",
                    textColor = R.color.kjantw_002.getColorCompat(this.context), enabled = true
                )

                this.setProgress(card.progress)

                return
            }

            5 -> {
                this.setProgress(0)

                this.applyBackgroundShape(R.color.kjantc_002.getColorCompat(this.context).withAlpha(0.05f), 0)
                this.updateLabel(
                    text = "继续",
                    textColor = R.color.kjantw_002.getColorCompat(this.context), enabled = true
                )

                return
            }
        }
    }


    // Shared by statuses 0 and 6: 更新 when hasUpdate is true, else the text_app_download string.
    val label = when {
        hasUpdate -> "更新"
        else -> {
            this.context.resources.getString(R.string.text_app_download)
        }
    }

    // A status with no case here, such as 9, leaves the button as it was. Status 4 is always
    // disabled, and statuses 1 and 6 are enabled only with forceInstallDisplay.
    when (card.appStatus) {
        0 -> {
            // 没下载
            this.downloadingAndInstalling = false
            this.setProgress(0)
            this.applyBackgroundShape(R.color.kjantc_002.getColorCompat(this.context).withAlpha(0.05f), 0)
            this.updateLabel(
                text = label,
                textColor = R.color.kjantw_002.getColorCompat(this.context), enabled = true
            )
        }

        1 -> {
            // 准备下载
            this.setProgress(0)
            this.downloadingAndInstalling = true
            this.setProgress(card.progress)
            this.applyBackgroundShape(R.color.kjantc_002.getColorCompat(this.context).withAlpha(0.05f), 0)
            this.updateLabel(
                text = "待下载",
                textColor = R.color.kjantw_002.getColorCompat(this.context), enabled = forceInstallDisplay
            )
        }


        2 -> {
            this.downloadingAndInstalling = true
            this.setProgress(card.progress)
            // With showPercent, a progress of 42 reads "42%"; otherwise the fixed 下载中 text is
            // shown.
            val progress =
                if (showPercent) "${card.progress}%" else "下载中"
            this.applyBackgroundShape(R.color.kjantc_002.getColorCompat(this.context).withAlpha(0.05f), 0)
            this.updateLabel(
                text = progress,
                textColor = R.color.kjantw_002.getColorCompat(this.context), enabled = enableProgressClick
            )
        }

        3 -> {
            this.setProgress(0)
            this.downloadingAndInstalling = false

            this.applyBackgroundShape(R.color.kjantc_002.getColorCompat(this.context).withAlpha(0.05f), 0)
            this.updateLabel(
                text = "继续",
                textColor = R.color.kjantw_002.getColorCompat(this.context), enabled = true
            )


            this.setProgress(card.progress)

        }

        // The bar is filled to 100 and the label is dimmed to half alpha. downloadingAndInstalling
        // is left as it was, as in status 6.
        4 -> {
            this.setProgress(100)
            this.applyBackgroundShape(R.color.kjantc_002.getColorCompat(this.context).withAlpha(0.05f), 0)
            this.updateLabel(
                text = "安装中",
                textColor = R.color.kjantw_004.getColorCompat(this.context).withAlpha(0.5f), enabled = false
            )
        }

        5 -> {
            this.setProgress(0)
            this.downloadingAndInstalling = false
            this.applyBackgroundShape(R.color.kjantc_002.getColorCompat(this.context).withAlpha(0.05f), 0)
            this.updateLabel(
                text = "安装",
                textColor = R.color.kjantw_002.getColorCompat(this.context), enabled = true
            )
        }

        6 -> {
            this.setProgress(0)
            this.applyBackgroundShape(R.color.kjantc_002.getColorCompat(this.context).withAlpha(0.05f), 0)
            this.updateLabel(
                text = label,
                textColor = R.color.kjantw_002.getColorCompat(this.context), enabled = forceInstallDisplay
            )
        }

        8 -> {
            this.downloadingAndInstalling = false
            this.setProgress(card.progress)
            this.applyBackgroundShape(R.color.kjantc_002.getColorCompat(this.context).withAlpha(0.05f), 0)
            this.updateLabel(
                text = "继续",
                textColor = R.color.kjantw_002.getColorCompat(this.context), enabled = true
            )
        }

        7 -> {
            this.downloadingAndInstalling = true
            this.setProgress(card.progress)
            // The label is the percentage whatever showPercent is, for example 42 gives "42%".
            val progress =
                if (showPercent) "${card.progress}%" else "${card.progress}%"
            this.applyBackgroundShape(R.color.kjantc_002.getColorCompat(this.context).withAlpha(0.05f), 0)
            this.updateLabel(
                text = progress,
                textColor = R.color.kjantw_002.getColorCompat(this.context), enabled = enableProgressClick
            )
        }
    }
}
