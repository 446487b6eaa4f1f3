package com.easy.abroad.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.core.util.Consumer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.easy.abroad.R
import com.easy.abroad.databinding.PopupApppageHidemenuBinding
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.XPopup

/**
 * desc   : 应用页右上角"更多"菜单：扫一扫、谷歌账号、问题帮助、一键清理、添加桌面快捷方式
 * pageName 为宿主页面（二级页的 fragment 名，首页为空）；快捷方式只在首页和"我的应用"页提供
 */
@SuppressLint("ViewConstructor")
class AppPageMenuPopup(
    context: Context,
    private val pageName: String,
    private val createConsumer: Consumer<AppPageMenuPopup>
) : AttachPopupView(context) {

    enum class PageMenuItem { SCAN, GOOGLEACCOUNT, SUPPORT, CLEANUP, SHORTCUT }

    val binding by lazy { PopupApppageHidemenuBinding.bind(popupImplView) }

    public override fun onCreate() {
        super.onCreate()
        binding.tvAppMenuShare.visibility =
            if (pageName.isEmpty() || pageName == "AppSecondFragment") View.VISIBLE else View.GONE
        // The consumer runs after super.onCreate(), so it can already use binding.
        createConsumer.accept(this)
    }

    public override fun getImplLayoutId(): Int {
        return R.layout.popup_apppage_hidemenu
    }

    fun setListener(listener: (PageMenuItem) -> Unit) {
        binding.tvAppMenuScan.setOnClickListener { listener(PageMenuItem.SCAN) }
        binding.tvAppMenuGoogleAccount.setOnClickListener { listener(PageMenuItem.GOOGLEACCOUNT) }
        binding.tvAppMenuSupport.setOnClickListener { listener(PageMenuItem.SUPPORT) }
        binding.tvAppMenuCleanup.setOnClickListener { listener(PageMenuItem.CLEANUP) }
        binding.tvAppMenuShare.setOnClickListener { listener(PageMenuItem.SHORTCUT) }
    }

    /** 在 view 下方弹出；宿主销毁时随之关闭 */
    fun show(view: View, lifecycle: Lifecycle) {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                dismiss()
            }
        })
        XPopup.Builder(context).isViewMode(true)
            .hasShadowBg(false)
            .atView(view)
            .asCustom(this)
            .show()
    }
}
