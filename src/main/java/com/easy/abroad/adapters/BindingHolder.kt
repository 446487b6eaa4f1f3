package com.easy.abroad.adapters

import androidx.viewbinding.ViewBinding

/**
 * ViewBinding 容器
 */
class BindingHolder<Binding : ViewBinding>(
    val binding: Binding
) : BaseViewHolder(binding.root)
