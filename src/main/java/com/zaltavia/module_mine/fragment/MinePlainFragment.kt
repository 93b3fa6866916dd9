/*
 * Fills every BaseMvvmFragment hook with a no-op or a fixed value, so a subclass only needs its
 * own name and factory method.
 */
package com.zaltavia.module_mine.fragment

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_mine.R
import com.zaltavia.module_mine.mvvm.factory.MineModelFactory
import com.zaltavia.module_mine.mvvm.viewmodel.MineViewModel

/**
 * The plain screen that the router's mine and market fragments show: the shared empty layout
 * fragment_mine.
 */
abstract class MinePlainFragment : BaseMvvmFragment<ViewDataBinding, MineViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun initView() {}

    override fun getVariableId(): Int = 0

    override fun getViewModelClass(): Class<MineViewModel> = MineViewModel::class.java

    /**
     * Uses the app-wide factory. The !! can fail only on a null result, and getInstance assigns
     * the instance before it returns.
     */
    override fun getViewModelFactory(): ViewModelProvider.Factory = MineModelFactory.getInstance(requireActivity().application)!!

    override fun initData() {}

    override fun initListener() {}

    override fun initObservers() {}
}
