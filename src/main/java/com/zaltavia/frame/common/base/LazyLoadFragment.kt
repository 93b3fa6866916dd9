package com.zaltavia.frame.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable

/**
 * Inflates getLayoutId(), runs initView then initData once the view exists, and lazyLoad the
 * first time the fragment shows.
 */
abstract class LazyLoadFragment : Fragment() {

    private var isLoaded = false

    /**
     * The requests of the current view, cancelled when it is destroyed so that no reply reaches a
     * view that is gone.
     */
    protected val disposables = CompositeDisposable()

    abstract fun getLayoutId(): Int

    abstract fun initView()

    open fun initData() {
    }

    open fun lazyLoad() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (!isLoaded && !isHidden) {
            isLoaded = true
            lazyLoad()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && !isLoaded) {
            isLoaded = true
            lazyLoad()
        }
    }
}
