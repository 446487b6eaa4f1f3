package com.easy.abroad.viewmodels.state

/**
 * 下拉刷新以及上拉加载更多的状态
 */
data class RefreshPageState(
    val refreshState: RefreshState
)
