/*
 * Base for data-binding screens. Subclasses supply the layout, the view model class, its factory
 * and four setup hooks. Once the view is inflated, onViewCreated builds the view model through the
 * factory, scoped to this fragment, and then calls the hooks in a fixed order.
 */
package com.zaltavia.frame.common.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Inflates getLayoutId(), then gets the view model and runs initView, initListener,
 * initObservers and initData once the view exists.
 */
abstract class BaseMvvmFragment<V : ViewDataBinding, VM : ViewModel> : Fragment() {

    protected lateinit var viewModel: VM

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun getVariableId(): Int

    abstract fun getViewModelClass(): Class<VM>

    abstract fun getViewModelFactory(): ViewModelProvider.Factory

    abstract fun initData()

    abstract fun initListener()

    abstract fun initObservers()

    open fun onStateChanged(state: Boolean?) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewModel is lateinit and is set only here, so the hooks below may use it but any
        // earlier lifecycle code that reads it throws.
        viewModel = ViewModelProvider(this, getViewModelFactory()).get(getViewModelClass())
        initView()
        initListener()
        initObservers()
        initData()
    }
}
