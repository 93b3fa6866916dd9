/*
 * Drives the task home fragment inside the app AppRun starts against the task server replacement,
 * finding views under the fragment root or, failing that, in the list adapter's header. Each test
 * first waits for list data, then checks paging to the end (20, then 28 items, after which loading
 * reports End), pull-to-refresh back to 10 items, tab switches, failed loads and replies after
 * leaving through AppRun's shared helpers, header links that start activities or post EventBus
 * events, and the image that opens the recommendation dialog. AppRun is closed after every test.
 */
package com.zaltavia.module_findyr

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.opensource.svgaplayer.SVGAImageView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yj.zbsdk.module.zb.ZB_LuckPackageActivity
import com.yj.zbsdk.module.zb.ZB_SearchActivity
import com.zaltavia.AppRun
import com.zaltavia.frame.common.event.ZbToTaskMsgEvent
import com.zaltavia.module_findyr.activity.RewardTaskNewActivity
import com.zaltavia.module_findyr.activity.ZpInviteActivity
import com.zaltavia.module_findyr.adapter.ZbMainNewListAdapter
import com.zaltavia.module_findyr.fragment.ZbMainNewFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Task home (ZbMainNewFragment) as the app shows it, against the task server replacement. */
@RunWith(RobolectricTestRunner::class)
class TaskHomeTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own app run.
     */
    private val app = AppRun()
    /**
     * A getter, not a stored value: the fragment and its view are looked up again on every use,
     * after whatever reloads happened.
     */
    private val root get() = app.activity.supportFragmentManager.fragments.first { it is ZbMainNewFragment }.requireView()
    private val adapter get() = root.findViewById<RecyclerView>(R.id.mRecyclerView).adapter as ZbMainNewListAdapter
    /**
     * Header views sit in the adapter's header layout rather than under the fragment root, so the
     * root is searched first; the !! fails if no header has been set yet.
     */
    private fun <T : View> view(id: Int): T = root.findViewById(id) ?: adapter.headerLayout!!.findViewById(id)
    private fun titles() = adapter.data.map { it.title }
    /**
     * Filled by onEvent only while this instance is registered on the default EventBus.
     */
    private val events = mutableListOf<Int>()

    @Subscribe
    fun onEvent(event: ZbToTaskMsgEvent) {
        events.add(event.type)
    }

    @After
    fun close() = app.close()

    @Test
    fun headerListTabsRefreshAndLoadMore() {
        app.waitUntil { adapter.data.isNotEmpty() }
        assertEquals("注册新账号", view<TextView>(R.id.tv_recommend_title1).text)
        assertEquals(View.VISIBLE, view<View>(R.id.ll6).visibility)
        assertEquals(View.GONE, view<View>(R.id.view_init_loading).visibility)
        assertEquals("注册社区会员", titles()[0])
        // Each loadMoreToLoading asks for the next page: the list grows to 20, then to 28, and the
        // short last page leaves the module in End.
        adapter.loadMoreModule.loadMoreToLoading()
        app.waitUntil { adapter.data.size == 20 }
        adapter.loadMoreModule.loadMoreToLoading()
        app.waitUntil { adapter.data.size == 28 }
        assertEquals(LoadMoreStatus.End, adapter.loadMoreModule.loadMoreStatus)

        // A refresh reloads only the first page, replacing the 28 items with 10.
        view<SmartRefreshLayout>(R.id.refresh).autoRefresh()
        app.waitUntil { adapter.data.size == 10 }
        // Waits for the refresh header to close so the tab click starts from an idle refresh
        // layout.
        app.waitUntil { !view<SmartRefreshLayout>(R.id.refresh).state.isOpening }
        // Each tab reloads the list, and its first titles show which tab's data arrived.
        view<View>(R.id.ll_tab2).performClick()
        app.waitUntil { titles()[0] == "评论晒单" }
        app.waitUntil { !view<SmartRefreshLayout>(R.id.refresh).state.isOpening }
        view<View>(R.id.ll_tab3).performClick()
        app.waitUntil { titles()[0] == "浏览商品页" && titles()[1] == "评选投票" }
        // Only the selected third tab shows its underline; the first tab's line is hidden but
        // keeps its space.
        assertEquals(View.VISIBLE, view<View>(R.id.tab_line3).visibility)
        assertEquals(View.INVISIBLE, view<View>(R.id.tab_line1).visibility)
    }

    @Test
    fun failedRefreshAndLoadMoreEnd() {
        app.waitUntil { adapter.data.isNotEmpty() }
        // The assertions live in AppRun.failRefreshAndLoadMore, shared with the lobby tests.
        app.failRefreshAndLoadMore(view(R.id.refresh), adapter.loadMoreModule)
    }

    @Test
    fun replyAfterLeavingIsDropped() {
        app.waitUntil { adapter.data.isNotEmpty() }
        // An empty list means nothing was thrown when a refresh reply arrived after the screen had
        // been left.
        assertEquals(emptyList<Throwable>(), app.errorsAfterLeavingMidRefresh(view(R.id.refresh)))
    }

    @Test
    fun headerLinksOpenTheirScreensAndPostEvents() {
        // Header clicks are wired only after the header exists and ll1 has a listener, so the test
        // waits for both.
        app.waitUntil { adapter.hasHeaderLayout() && view<View>(R.id.ll1).hasOnClickListeners() }
        // Each click is followed at once by taking the next started activity, pairing every view
        // with the intent it started.
        val opened = listOf(R.id.btnSearch, R.id.tv_search, R.id.tv_lucky_bag, R.id.tv_invitation, R.id.ll1).map {
            view<View>(it).performClick()
            shadowOf(app.activity).nextStartedActivity
        }
        assertEquals(
            listOf(ZB_SearchActivity::class, ZB_SearchActivity::class, ZB_LuckPackageActivity::class,
                ZpInviteActivity::class, RewardTaskNewActivity::class).map { it.java.name },
            opened.map { it.component!!.className })
        // The ll1 row opens the task detail screen with id 2.
        assertEquals(2, opened.last().getIntExtra("id", 0))

        // Registered only around these two clicks: tv_more_task posts type 0 and ll_my_task type
        // 1, in that order.
        EventBus.getDefault().register(this)
        view<View>(R.id.tv_more_task).performClick()
        view<View>(R.id.ll_my_task).performClick()
        EventBus.getDefault().unregister(this)
        assertEquals(listOf(0, 1), events)
    }

    @Test
    fun svgPlaysAndOpensTheRecommendDialog() {
        val svg = view<SVGAImageView>(R.id.svg)
        // The drawable is set only after the parser's posted result runs, so the wait covers image
        // decoding as well as list data.
        app.waitUntil { svg.drawable != null && adapter.data.isNotEmpty() }
        svg.performClick()
        app.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val rows = ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.ll_ttz_list)
        // The dialog lists six rows, the first opening with the same title as the header's first
        // recommendation.
        assertEquals(6, rows.childCount)
        assertNotNull((rows.getChildAt(0) as TextView).text.toString().takeIf { it.startsWith("注册新账号") })
    }
}
