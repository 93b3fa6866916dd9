package com.zaltavia

import android.os.Looper
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.zaltavia.frame.MainActivity
import com.zaltavia.frame.api.RetrofitManagerZb
import org.robolectric.Robolectric
import io.reactivex.plugins.RxJavaPlugins
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import taskserver.TaskServer
import java.io.Closeable
import java.time.Duration

/**
 * The app as it runs here: the task server replacement on 127.0.0.1 with its shipped data, the
 * base URL setting pointed at it, and the launcher Activity.
 */
class AppRun : Closeable {
    val server = TaskServer(0).apply { start() }

    init {
        RetrofitManagerZb.baseUrl = "http://127.0.0.1:${server.port}/"
    }

    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity: MainActivity = controller.get()

    /** Runs the main looper until [done] holds; the network answers on other threads. */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /**
     * Stops the server, refreshes until the failure is shown and waits for [refresh] to settle,
     * then has [loadMore] fail too.
     */
    fun failRefreshAndLoadMore(refresh: SmartRefreshLayout, loadMore: BaseLoadMoreModule) {
        server.stop()
        waitUntil { refresh.autoRefresh(); ShadowToast.showedToast("网络连接失败") }
        waitUntil { refresh.state == RefreshState.None }
        loadMore.loadMoreToLoading()
        waitUntil { loadMore.loadMoreStatus == LoadMoreStatus.Fail }
    }

    /** Leaves the app while [refresh] is in flight; returns what RxJava reported in the second after. */
    fun errorsAfterLeavingMidRefresh(refresh: SmartRefreshLayout): List<Throwable> {
        val errors = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { errors.add(it) }
        waitUntil { refresh.autoRefresh(); refresh.state == RefreshState.Refreshing }
        controller.pause().stop().destroy()
        val end = System.currentTimeMillis() + 1000
        waitUntil { System.currentTimeMillis() > end }
        RxJavaPlugins.reset()
        return errors
    }

    override fun close() = server.stop()
}
