/*
 * Shows a centered popup that first reports a size read from the app's data directory and, once OK
 * is pressed, walks every installed package on an IO coroutine, posting progress through LiveData.
 * observeData wires the observers and buttons and starts the size read; moveFiles reports the
 * result to the listener stored by showPopup.
 */
package com.easy.abroad.popup

import android.content.Context
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ConvertUtils
import com.easy.abroad.R
import com.easy.abroad.databinding.PopupFileMoveBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.calvitia.sdk.SandboxEngine
import com.calvitia.sdk.SandboxService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FileMovePopup(context: Context) : CenterPopupView(context) {
  /**
   * Null means results are dropped, since every call to it is a safe call.
   */
  private var listener: MoveResultListener? = null

  private val binding by lazy { PopupFileMoveBinding.bind(popupImplView) }

  /**
   * Holds a byte count, or -1 when the size read throws.
   */
  val fileSizeLiveData: MutableLiveData<Long> = MutableLiveData()
  /**
   * Number of packages handled so far, from 1 up to the list size.
   */
  val progressLiveData: MutableLiveData<Int> = MutableLiveData()

  override fun onCreate() {
    super.onCreate()
    observeData()
  }

  /**
   * 移动文件到指定目录
   */
  private suspend fun moveFiles() {
    LogUtils.e("starttime")
    val packageDetailsList = SandboxEngine.getInstance().getInstalledPackageDetails(0)
    // Because forEachIndexed is inline, the return below leaves moveFiles itself, skipping later
    // packages and the success callback, though finally still posts that package's progress.
    packageDetailsList.forEachIndexed { index, packageDetailInfo ->
      val progress = index + 1
      try {
        val userDataDir = SandboxEngine.getInstance().getPackageDir(packageDetailInfo.packageName, SandboxService.EXTERNAL_DATA_DIR)
        val userDefaultDataDir = SandboxEngine.getInstance().getPackageDir(packageDetailInfo.packageName, SandboxService.EXTERNAL_OBB_DIR)
        val externalDataDir = SandboxEngine.getInstance().getPackageDir(packageDetailInfo.packageName, SandboxService.SDCARD_EXTERNAL_DATA_DIR)
        val userDefaultSdcardDataDir = SandboxEngine.getInstance().getPackageDir(packageDetailInfo.packageName, SandboxService.SDCARD_EXTERNAL_OBB_DIR)

        // The first size counts only when FileUtils.isFileExists does not hold for externalDataDir, the second only
        // when it does not hold for userDefaultSdcardDataDir.
        val data = (if (!FileUtils.isFileExists(externalDataDir)) FileUtils.getLength(userDataDir) else 0L) +
          (if (!FileUtils.isFileExists(userDefaultSdcardDataDir)) FileUtils.getLength(userDefaultDataDir) else 0L)
        LogUtils.e("dataSize $data")
        // Abort when the data to move does not fit into the free space
        if (data >= FileUtils.getFsAvailableSize(Environment.getDataDirectory().path)) {
          ToastUtils.showLong("内存不足,请清理空间后重试")
          onDismiss()
          listener?.onMoveResult(false)
          return
        }
        // FileUtils.move runs while the string is built, once per directory pair; its result is only
        // appended to the text.
        LogUtils.e("move ${userDataDir.path}${FileUtils.move(userDataDir, externalDataDir)}")
        LogUtils.e("move ${userDefaultDataDir.path}${FileUtils.move(userDefaultDataDir, userDefaultSdcardDataDir)}")
      } catch (e: Exception) {
        LogUtils.e(e)
      } finally {
        progressLiveData.postValue(progress)
        LogUtils.e("finally ")
      }
    }
    onDismiss()
    listener?.onMoveResult(true)
  }

  /**
   * 观察 UI 数据的监听
   */
  private fun observeData() {
    fileSizeLiveData.observe(this) { size ->
      binding.tvFilesize.visibility = VISIBLE
      // Example: -1 from a failed read lands in the first branch and shows the 1024 value; 50 MiB
      // (52428800) is under 104857600 and takes the second; 200 MiB takes the plus format.
      when {
        size < 1024 -> binding.tvFilesize.text = resources.getString(
          R.string.format_filesize_tips, ConvertUtils.byte2FitMemorySize(1024L, 1)
        )

        size < 100 * 1048576 -> binding.tvFilesize.text = resources.getString(
          R.string.format_filesize_tips, ConvertUtils.byte2FitMemorySize(size, 1)
        )

        else -> binding.tvFilesize.text = resources.getString(
          R.string.format_filesize_tips_plus, ConvertUtils.byte2FitMemorySize(size)
        )
      }
    }

    progressLiveData.observe(this) { progress ->
      binding.progressBar.progress = progress
      binding.tvProgress.text = "$progress/${binding.progressBar.max}"
    }

    ClickUtils.applySingleDebouncing(binding.btnCancel) {
      dismiss()
      listener?.onMoveResult(false)
    }
    ClickUtils.applySingleDebouncing(binding.btnOk) {
      binding.btnCancel.visibility = GONE
      binding.btnOk.visibility = GONE
      binding.tvFilesize.visibility = GONE
      binding.progressBar.visibility = VISIBLE
      // Read fresh here, so progress index + 1 equals max on the last package only while the
      // package list stays the same.
      binding.progressBar.max = SandboxEngine.getInstance().getInstalledPackageDetails(0).size
      binding.tvTips.setText(R.string.file_moveing_tips)
      binding.tvTitle.setText(R.string.data_migration)
      binding.tvProgress.text = "0/${binding.progressBar.max}"
      lifecycleScope.launch(Dispatchers.IO) {
        moveFiles()
      }
    }
    // Starts as soon as observeData runs, not on OK, and uses postValue because it runs off the
    // main thread.
    lifecycleScope.launch(Dispatchers.IO) {
      try {
        val appDataSize = FileUtils.getLength("${context.dataDir.absolutePath}/_root/sdcard/Android")
        fileSizeLiveData.postValue(appDataSize)
      } catch (e: Exception) {
        LogUtils.e(e)
        fileSizeLiveData.postValue(-1)
      }
    }
  }

  fun showPopup(listener: MoveResultListener? = null) {
    // Stored before the popup is built, so both buttons and moveFiles report through it.
    this.listener = listener
    XPopup.Builder(context)
      .dismissOnTouchOutside(false)
      .dismissOnBackPressed(false)
      .setPopupCallback(listener)
      .asCustom(this)
      .show()
  }

  override fun getImplLayoutId(): Int {
    return R.layout.popup_file_move
  }
}
