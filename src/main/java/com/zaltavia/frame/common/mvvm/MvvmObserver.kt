package com.zaltavia.frame.common.mvvm

import com.zaltavia.utils.ToastUtil
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * The caller writes onNext; an error is shown to the user unless onError is overridden.
 */
abstract class MvvmObserver<T> : Observer<T> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onError(e: Throwable) {
        ToastUtil.showToast(e.message)
    }

    override fun onComplete() {
    }
}
