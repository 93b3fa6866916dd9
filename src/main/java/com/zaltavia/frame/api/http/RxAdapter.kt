package com.zaltavia.frame.api.http

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.io.IOException

object RxAdapter {

    /**
     * Works on the io scheduler, delivers on the main thread.
     */
    fun <T> schedulersTransformer(): ObservableTransformer<T, T> =
        ObservableTransformer<T, T> { upstream ->
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }

    /**
     * Replaces an error with one whose message tells the user what went wrong.
     */
    fun <T> exceptionTransformer(): ObservableTransformer<T, T> =
        ObservableTransformer<T, T> { upstream ->
            upstream.onErrorResumeNext(Function<Throwable, ObservableSource<T>> { t ->
                Observable.error(Exception(userMessage(t), t))
            })
        }

    private fun userMessage(t: Throwable): String? = when (t) {
        is HttpException -> "请求失败(${t.code()})"
        is IOException -> "网络连接失败"
        else -> t.message
    }
}
