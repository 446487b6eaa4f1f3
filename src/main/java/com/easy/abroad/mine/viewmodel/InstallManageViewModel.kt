package com.easy.abroad.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 安装管理页：两个 tab（安装中 / 已安装）的数量，由各自的列表页写入
 */
class InstallManageViewModel : ViewModel() {
    val installingCount = MutableLiveData<Int>()
    val installedCount = MutableLiveData<Int>()
}
