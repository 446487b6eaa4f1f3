package com.easy.abroad.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.easy.abroad.dialog.WhatsAppFixDialog
import com.easy.abroad.popup.AlertPopup
import com.lxj.xpopup.XPopup

/**
 * 透明页：沙盒内应用触发、需要在宿主里弹出的提示（拨号确认、WhatsApp 注册受阻指引），提示关闭后结束
 * extras: popupType（"android.intent.action.DIAL" 带 phone；"whatsapp_customregistrationblockactivity" 带 pkgName）
 */
class TransparentPopupActivity : AppCompatActivity() {

    private var dialogShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (intent.getStringExtra("popupType")) {
            Intent.ACTION_DIAL -> showDialPopup(intent.getStringExtra("phone").orEmpty())
            "whatsapp_customregistrationblockactivity" -> {
                WhatsAppFixDialog(this).apply { inflateLayout() }.show()
                dialogShown = true
            }
            else -> finish()
        }
    }

    private fun showDialPopup(phone: String) {
        val popup = AlertPopup(
            this, "温馨提示", "是否拨打电话 $phone ？", leftText = "取消", rightText = "拨打",
            listener = View.OnClickListener {
                runCatching { startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))) }
            }
        )
        popup.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                finish()
            }
        })
        XPopup.Builder(this).asCustom(popup).show()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // 指引对话框关闭后焦点回到本页，随之结束
        if (hasFocus && dialogShown) finish()
    }
}
