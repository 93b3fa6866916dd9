package com.zaltavia.module_mine.fragment

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_mine.R
import com.zaltavia.module_mine.mvvm.factory.MineModelFactory
import com.zaltavia.module_mine.mvvm.viewmodel.MineViewModel

/**
 * A plain screen: the shared empty layout fragment_mine.
 */
class MainMarketFragment : BaseMvvmFragment<ViewDataBinding, MineViewModel>() {

    companion object {
        @JvmStatic
        fun create(): MainMarketFragment = MainMarketFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun initView() {}

    override fun getVariableId(): Int = 0

    override fun getViewModelClass(): Class<MineViewModel> = MineViewModel::class.java

    override fun getViewModelFactory(): ViewModelProvider.Factory = MineModelFactory.getInstance(requireActivity().application)!!

    override fun initData() {}

    override fun initListener() {}

    override fun initObservers() {}
}
