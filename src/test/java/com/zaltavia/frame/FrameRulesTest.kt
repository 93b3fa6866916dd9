/*
 * Checks two app-wide rules under Robolectric: request signing and MyButton's touch gate. The
 * signing test starts a local TaskServer, points RetrofitManagerZb at it, and sends the same
 * task-list body twice through the app's Rx transformers and an MvvmObserver, once with an
 * accepted sign and once with a rejected one, polling the main looper until a page number or a
 * toast turns up. The button test places a MyButton in a fresh Activity and taps it with isTouch
 * off, then on, counting clicks.
 */
package com.zaltavia.frame

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import com.zaltavia.frame.api.RetrofitManagerZb
import com.zaltavia.frame.api.bean.ZbTaskInfoData
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.dto.ZbNewTaskListReq
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.common.mvvm.MvvmObserver
import com.zaltavia.module_findyr.api.ZbApiService
import com.zaltavia.utils.coder.MD5Coder
import com.zaltavia.view.MyButton
import io.reactivex.disposables.CompositeDisposable
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import taskserver.TaskServer

@RunWith(RobolectricTestRunner::class)
class FrameRulesTest {
    /**
     * Runs every task queued on the Robolectric main looper; anything posted there, such as
     * observer callbacks and click handlers, is only seen after this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun signedRequestPassesBadSignShows403() {
        // This is the well-known MD5 digest of "abc", so a failure here points at MD5Coder itself
        // rather than at the server's sign check.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Coder.encode("abc"))
        val server = TaskServer(0).apply { start() }
        try {
            RetrofitManagerZb.baseUrl = "http://127.0.0.1:${server.port}/"
            val m = RetrofitManagerZb.getInstance()
            // The same params string is the body of both calls below, so only the sign differs
            // between them.
            val params = m.getParamsZb(ZbNewTaskListReq(1, 0))
            // Returns the reply's currentPage, or null when the call ends in a toast or 10 seconds
            // pass; the toast is reset first so the wait reacts only to this call.
            fun call(sign: String): Int? {
                var page: Int? = null
                ShadowToast.reset()
                m.getmRetrofit().create(ZbApiService::class.java)
                    .getNewTaskList(sign, RequestBody.create(MediaType.get(RetrofitManagerZb.JsonMediaType), params))
                    .compose(RxAdapter.schedulersTransformer()).compose(RxAdapter.exceptionTransformer())
                    .subscribe(object : MvvmObserver<RespDTO<ZbTaskInfoData>>(CompositeDisposable()) {
                        override fun onNext(t: RespDTO<ZbTaskInfoData>) { page = t.data.currentPage }
                    })
                val end = System.currentTimeMillis() + 10_000
                // Idling and short sleeps alternate so the network thread can answer while the
                // main looper still delivers its result; the loop ends on a page, a toast or the
                // deadline.
                while (page == null && ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
                    idle(); Thread.sleep(10)
                }
                return page
            }
            // A sign over params followed by its length is accepted: page 1 comes back and no
            // toast is shown.
            assertEquals(1, call(MD5Coder.encode(params + params.length)))
            assertNull(ShadowToast.getTextOfLatestToast())
            // A sign over params alone is refused: no page arrives, and the toast asserted next
            // carries the 403 status.
            assertNull(call(MD5Coder.encode(params)))
            assertEquals("请求失败(403)", ShadowToast.getTextOfLatestToast())
        } finally {
            // Stopped in finally so a failed assertion does not leave the server running.
            server.stop()
        }
    }

    @Test
    fun myButtonClicksOnlyWhileIsTouch() {
        val a = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The button is the Activity's whole content, so after the idle below it has a laid-out
        // width and height for the touch coordinates.
        val b = MyButton(a).also { a.setContentView(it) }
        var clicks = 0
        b.setOnClickListener { clicks++ }
        idle()
        fun touch() {
            val t = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
                // A DOWN then an UP at the button's centre with equal timestamps make up one tap.
                b.dispatchTouchEvent(MotionEvent.obtain(t, t, action, b.width / 2f, b.height / 2f, 0))
            idle()
        }
        // With isTouch false the tap produces no click; once it is true the same tap produces
        // exactly one.
        b.isTouch = false
        touch()
        assertEquals(0, clicks)
        b.isTouch = true
        touch()
        assertEquals(1, clicks)
    }
}
