package com.easy.abroad.fragments

import com.easy.abroad.databinding.FragmentThirdAppControllerBinding

/**
 * 隐藏加载视图
 */
 fun hideMenuCoroutine(fragment:ThirdAppControllerFragment)=(fragment.binding as FragmentThirdAppControllerBinding).loadingView.setHide()
