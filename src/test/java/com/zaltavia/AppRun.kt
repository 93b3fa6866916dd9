package com.zaltavia

import android.os.Looper
import com.zaltavia.frame.MainActivity
import com.zaltavia.frame.api.RetrofitManagerZb
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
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

    override fun close() = server.stop()
}
