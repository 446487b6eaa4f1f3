package com.easy.abroad.fragments.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.easy.abroad.databinding.FragmentGuideSecondBinding

/**
 * 新手引导第二页：应用分类页的样子（左侧分类、右侧应用列表），引导气泡指向分类列表
 */
class GuideSecondFragment : Fragment() {

    private var _binding: FragmentGuideSecondBinding? = null
    private val binding get() = _binding!!

    val recyclerCategory: RecyclerView get() = binding.categoryRecycler

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGuideSecondBinding.inflate(inflater, container, false)
        binding.categoryRecycler.layoutManager = LinearLayoutManager(inflater.context)
        binding.appListRecycler.layoutManager = LinearLayoutManager(inflater.context)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
