package com.easy.abroad.fragments

/**
 * 隐藏加载视图
 */
 fun hideMenuCoroutine(fragment:ThirdAppControllerFragment)=fragment.binding.loadingView.setHide()
