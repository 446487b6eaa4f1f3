/*
 * Lets the user choose between two desk modes and, in mode 1, pick a background image from a
 * horizontal list. The visibility of llOnlyDeskShow is the shared state that records the mode:
 * visible means mode 1, gone means mode 2, and selectDeskType is the only place that sets it. The
 * view model's desk config fills the list, using folding-screen or normal images depending on
 * screen shape, and marks the entry equal to the saved background as checked. Confirming in mode 1
 * stores the checked image and posts an EventLogger event. A changed mode is saved, pushed to
 * CommonConfig.cachedLevel and MainActivity is started again before this screen finishes.
 */
package com.easy.abroad.activities

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.databinding.ActivityDeskStyleSettingBinding
import com.easy.abroad.event.EventLogger
import com.easy.abroad.fragments.desk.DeskStorageKeys
import com.easy.abroad.ktx.CommonConfig
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.model.DeskInfoData
import com.easy.abroad.utils.isSquareScreen
import com.easy.abroad.viewmodels.SettingsViewModel
import com.tencent.mmkv.MMKV
import me.jessyan.autosize.AutoSize

class DeskStyleSettingActivity : BaseCompatActivity<ActivityDeskStyleSettingBinding>() {

    /**
     * fetchDeskConfig publishes into deskConfigLiveData, which initViews observes to build the
     * list and the two preview images.
     */
    private val viewModel: SettingsViewModel by viewModels()
    /**
     * Built with the activity, so the click listener in init can be attached before any view
     * exists.
     */
    private val deskAdapter: DeskInfoAdapter = DeskInfoAdapter()

    init {
        // Keeps at most one item checked: all flags are cleared, then the tapped one is set. For
        // example, with item 0 checked, tapping position 2 leaves only item 2 checked, and the
        // full refresh redraws both rows.
        deskAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                deskAdapter.data.forEach {
                    it.check = false
                }
                deskAdapter.data[position].check = true
                deskAdapter.notifyDataSetChanged()
            }
        })
    }

    override fun createBinding(inflater: LayoutInflater): ActivityDeskStyleSettingBinding {
        return ActivityDeskStyleSettingBinding.inflate(inflater)
    }

    override fun onCreateView(
        parent: View?, name: String, context: Context, attrs: AttributeSet
    ): View? {
        // Runs before super inflates each view, so views are created with the AutoSize global
        // density.
        AutoSize.autoConvertDensityOfGlobal(this)
        return super.onCreateView(parent, name, context, attrs)
    }

    override fun initViews() {
        // Fetching before observe is registered still delivers the result, because LiveData hands
        // its latest value to an observer when it becomes active.
        viewModel.fetchDeskConfig()

        ClickUtils.applySingleDebouncing(binding.ivBack) { finish() }

        // When no mode has been stored, -1 is read, which selectDeskType treats as mode 1.
        selectDeskType(MMKV.defaultMMKV().getInt(DeskStorageKeys.deskStyleTypeKey, -1))

        binding.deskStyleCheck.setOnClickListener { selectDeskType(1) }
        binding.appStyleCheck.setOnClickListener { selectDeskType(2) }
        binding.rvAppDesk.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvAppDesk.adapter = deskAdapter

        binding.tvCheckedDeskStyle.setOnClickListener {
            // Background keys are written only in mode 1. If no item is checked, the stored values
            // stay as they were.
            if(binding.llOnlyDeskShow.visibility == View.VISIBLE){
                deskAdapter.data.forEach {
                    if(it.check){
                        MMKV.defaultMMKV().putString(DeskStorageKeys.deskBgKey,it.resource)
                        MMKV.defaultMMKV().putString(DeskStorageKeys.deskFoldedBgKey,it.big_resource)
                    }
                }
                // Posted on every confirm in mode 1, even when the checked image equals the one
                // already stored.
                org.greenrobot.eventbus.EventBus.getDefault().post(EventLogger())
            }
            //判断用户是否切换了模式：若此判断不相等那么说明用户切换了模式
            if ((if (binding.llOnlyDeskShow.visibility == View.VISIBLE) 1 else 2) !=
                MMKV.defaultMMKV().getInt(DeskStorageKeys.deskStyleTypeKey, -1)) {

                //保存当前选中的模式到本地
                MMKV.defaultMMKV().putInt(DeskStorageKeys.deskStyleTypeKey,
                    if (binding.llOnlyDeskShow.visibility == View.VISIBLE) 1 else 2)
                //更新模式到缓存中
                CommonConfig.cachedLevel = MMKV.defaultMMKV().decodeInt(DeskStorageKeys.deskStyleTypeKey, 2)

                //重新启动一次MainActivity
                val intent = Intent(this@DeskStyleSettingActivity, MainActivity::class.java)
                // Starts MainActivity with the changeDeskType flag set to true. This happens only
                // when the chosen mode differs from the stored one, for example going from stored
                // 2 to visible list (1).
                intent.putExtra("changeDeskType",true)
                startActivity(intent)

                // The new mode is reported as the string "1" or "2".
                trackEventMap("A32040") {
                    put("deskType", (if (binding.llOnlyDeskShow.visibility == View.VISIBLE) 1 else 2).toString())
                }
            }

            //结束当前界面
            finish()
        }
        // The list is rebuilt from scratch on every emission. A null config gives an empty list
        // and loads "" into both previews.
        viewModel.deskConfigLiveData.observe(this){
            val deskAdapterList = mutableListOf<DeskInfoData>()
            // Square screens take foldingScreenBgImg and all others normalScreenBgImg. An entry is
            // checked when its URL equals the saved deskBgKey, whose default is "".
            if (isSquareScreen(this)) {
                it?.foldingScreenBgImg?.forEach {imgUrl ->
                    deskAdapterList.add(DeskInfoData(imgUrl,"",imgUrl == MMKV.defaultMMKV().getString(DeskStorageKeys.deskBgKey,"")))
                }
            } else {
                it?.normalScreenBgImg?.forEach {imgUrl ->
                    deskAdapterList.add(DeskInfoData(imgUrl,"",imgUrl == MMKV.defaultMMKV().getString(DeskStorageKeys.deskBgKey,"")))
                }
            }

            deskAdapter.setList(deskAdapterList)

            deskAdapter.notifyDataSetChanged()

            Glide.with(this@DeskStyleSettingActivity).asDrawable().load(it?.desktopVersionPic?:"").dontAnimate().into(binding.sivDesk)
            Glide.with(this@DeskStyleSettingActivity).asDrawable().load(it?.normalVersionPic?:"").dontAnimate().into(binding.sivApp)
        }
    }

    /**
     * Has no body.
     */
    fun initData() {}

    /**
     * Only 2 selects mode 2. Any other value, including -1 and 1, shows the mode 1 state and the
     * background list.
     */
    private fun selectDeskType(type: Int) {
        if (type == 2) {
            binding.ivCheckApp.setBackgroundResource(R.mipmap.desk_check)
            binding.ivCheckDesk.setBackgroundResource(R.mipmap.desk_un_check)
            binding.deskStyleCheck.background = ContextCompat.getDrawable(this,R.drawable.shape_desk_un_check)
            binding.appStyleCheck.background = ContextCompat.getDrawable(this,R.drawable.shape_desk_check)
            binding.llOnlyDeskShow.visibility = View.GONE
        } else {
            binding.ivCheckDesk.setBackgroundResource(R.mipmap.desk_check)
            binding.ivCheckApp.setBackgroundResource(R.mipmap.desk_un_check)
            binding.deskStyleCheck.background = ContextCompat.getDrawable(this,R.drawable.shape_desk_check)
            binding.appStyleCheck.background = ContextCompat.getDrawable(this,R.drawable.shape_desk_un_check)
            binding.llOnlyDeskShow.visibility = View.VISIBLE
        }
    }

    /**
     * Each row's check icon and frame follow item.check, which only the activity's click listener
     * and list rebuild change.
     */
    class DeskInfoAdapter : BaseQuickAdapter<DeskInfoData,BaseViewHolder>(R.layout.item_app_desk_img) {
        override fun convert(holder: BaseViewHolder, item: DeskInfoData) {
            if (item.check) {
                holder.setImageResource(R.id.iv_check_desk, R.mipmap.desk_check)
                holder.setBackgroundResource(R.id.desk_style_check, R.drawable.shape_desk_check)
            } else {
                holder.setImageResource(R.id.iv_check_desk, R.mipmap.desk_un_check)
                holder.setBackgroundResource(R.id.desk_style_check, R.drawable.shape_desk_un_check)
            }
            // DiskCacheStrategy.DATA keeps the fetched source data on disk, so rebinding rows
            // after notifyDataSetChanged can reload from cache.
            Glide.with(context).asDrawable().load(item.resource)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .dontAnimate()
                .into(holder.getView<ImageView>(R.id.siv_desk_check))
        }
    }
}
