package com.easy.abroad.fragments

import android.app.Activity
import android.content.ClipboardManager
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.lifecycle.viewModelScope
import com.calvitia.sdk.i
import com.easy.abroad.R
import com.easy.abroad.activities.AppDetailActivity
import com.easy.abroad.activities.AppSettingsActivity
import com.easy.abroad.activities.GuideActivity
import com.easy.abroad.activities.MainActivity
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.Screens
import com.easy.abroad.host.waitFor
import com.easy.abroad.host.waitWhileClockMoves
import com.easy.abroad.ktx.openApp
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.viewmodels.ThirdAppViewModel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Issue 24, the installed app's long-press menu in 我的应用: each entry does its job. */
@RunWith(RobolectricTestRunner::class)
class ThirdAppControllerFragmentTest {
    @get:Rule
    val local = LocalServers()

    /** The app downloaded and installed as 下载 on its card does it. */
    private fun install(pkg: String): BasicAppInfoCard {
        val model = ThirdAppViewModel()
        var apps: List<BasicAppInfoCard>? = null
        model.viewModelScope.launch { apps = model.loadHomeData(17).first }
        waitFor { apps != null }
        val card = apps!!.first { it.packageName == pkg }
        card.openApp(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get(), "4")
        waitWhileClockMoves { DownloadQueueManager.getStatus(pkg).first == DownloadQueueManager.DownloadStatus.STATUS_INSTALLED }
        return card
    }

    /** The main page reached from the start, on its apps tab. */
    private fun myApps(): Activity {
        var screens = Screens.follow(Screens.launcherIntent(), 4, null)
        if (Screens.answerDialog(DialogInterface.BUTTON_POSITIVE)) screens.addAll(Screens.follow(Screens.nextStarted(), 4, null))
        if (screens.last().activity !is MainActivity) screens = Screens.follow(Screens.launcherIntent(), 4, null)
        if (screens.last().activity is GuideActivity) {
            while (Screens.tapInDialog("下一步")) Unit
            Screens.tapInDialog("我知道了")
            screens = Screens.follow(Screens.nextStarted(), 4, null)
        }
        val main = screens.last().activity
        main.findViewById<View>(R.id.menu2).performClick()
        Screens.settle(3000)
        return main
    }

    private fun shown(v: View, text: String): View? = when {
        !v.isShown -> null
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { shown(v.getChildAt(it), text) }
        else -> null
    }

    /** The card of 我的应用 that shows this name. */
    private fun card(main: Activity, name: String): View? {
        val grid = main.findViewById<ViewGroup>(R.id.installedApp)
        return (0 until grid.childCount).map { grid.getChildAt(it) }.firstOrNull { shown(it, name) != null }
    }

    /** Taps the shown view with this text below root (or the entry it lies in), as a person does: the app takes one tap a second. */
    private fun tap(root: View, text: String) {
        var view = shown(root, text)
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100))
        Screens.settle(1000)
    }

    /** Long-presses the card and taps the menu entry. */
    private fun menu(main: Activity, name: String, entry: String) {
        assertTrue(card(main, name)!!.performLongClick())
        Screens.settle(300)
        tap(main.window.decorView, entry)
    }

    @Test
    fun menuEntriesDoTheirJobs() {
        val card = install("com.whatsapp")
        val main = myApps()
        val name = card.name!!

        menu(main, name, "详情")
        assertEquals(AppDetailActivity::class.java.name, Screens.nextStarted()!!.component!!.className)
        menu(main, name, "设置")
        assertEquals(AppSettingsActivity::class.java.name, Screens.nextStarted()!!.component!!.className)
        menu(main, name, "添加快捷方式")
        waitFor {
            ShortcutManagerCompat.getShortcuts(RuntimeEnvironment.getApplication(), ShortcutManagerCompat.FLAG_MATCH_PINNED)
                .any { it.id == card.packageName }
        }
        menu(main, name, "分享")
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "复制链接")
        val clipboard = main.getSystemService(ClipboardManager::class.java)
        assertEquals(card.appShareUrl, clipboard.primaryClip!!.getItemAt(0).text.toString())

        menu(main, name, "卸载")
        assertTrue(Screens.tapInDialog("卸载"))
        waitFor { !i.m().isPackageInstalled(card.packageName) && card(main, name) == null }
    }
}
