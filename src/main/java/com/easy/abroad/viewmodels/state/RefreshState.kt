package com.easy.abroad.viewmodels.state

/**
 * 下拉刷新以及上拉加载更多的结果
 */
enum class RefreshState {
    FINISH_REFRESH,
    FINISH_LOAD_MORE,
    NO_MORE_DATA,
    ERR_RESET_REFRESH
}
