package com.zaltavia.frame.common.mvvm

import com.zaltavia.utils.ToastUtil
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The caller writes onNext; an error is shown to the user unless onError is overridden. The
 * subscription is added to [disposables], so clearing them cancels it.
 */
abstract class MvvmObserver<T>(private val disposables: CompositeDisposable) : Observer<T> {

    override fun onSubscribe(d: Disposable) {
        disposables.add(d)
    }

    override fun onError(e: Throwable) {
        ToastUtil.showToast(e.message)
    }

    override fun onComplete() {
    }
}
