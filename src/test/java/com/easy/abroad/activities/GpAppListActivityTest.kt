package com.easy.abroad.activities

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.easy.abroad.R
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.Screens
import com.easy.abroad.host.signIn
import com.easy.abroad.host.waitWhileClockMoves
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The overseas list: the page lists the server's apps through its refresh layout, and a search narrows them. */
@RunWith(RobolectricTestRunner::class)
class GpAppListActivityTest {
    @get:Rule val local = LocalServers()

    @Test
    fun listsAndSearchesFromTheServer() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GpAppListActivity::class.java)
            .putExtra(GpAppListActivity.AUTO_LOAD_DATA_EXTRA, true)
        val page = Robolectric.buildActivity(GpAppListActivity::class.java, intent).setup().get()
        val list = page.findViewById<View>(R.id.recycler)
        waitWhileClockMoves { Screens.findText(list, "WhatsApp") != null && page.binding.srlAppList.state == RefreshState.None }

        page.findViewById<EditText>(R.id.et_search).apply {
            setText("tele")
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        waitWhileClockMoves { Screens.findText(list, "Telegram") != null }
        assertFalse(Screens.findText(list, "WhatsApp") != null)
    }

    @Test
    fun wishDialogOpensForAKeywordThatItsOwnTextHolds() {
        local.servers.signIn("13800000453")
        val intent = Intent(RuntimeEnvironment.getApplication(), GpAppListActivity::class.java)
        val page = Robolectric.buildActivity(GpAppListActivity::class.java, intent).setup().get()
        page.findViewById<EditText>(R.id.et_search).apply {
            setText("是")
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        waitWhileClockMoves { page.binding.clSearchEmptyContainer.visibility == View.VISIBLE }

        Screens.tap(page.binding.tvSearchEmpty)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog != null && dialog.isShowing)
        assertTrue(Screens.findText(dialog.window!!.decorView, "是否将 “是” 加入至心愿单以更快收录该应用？") != null)
    }
}
