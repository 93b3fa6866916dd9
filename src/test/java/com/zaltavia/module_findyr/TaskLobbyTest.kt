/*
 * Drives the task lobby fragment, the app's second tab, inside the app AppRun starts against the
 * task server replacement. Before each test the lobby tab is clicked and the test waits until both
 * list data and the header exist; view() searches the fragment root and then the adapter header.
 * Tests cover the header's recommended tasks and the detail screen they open, paging to the end,
 * sort buttons, a category filter chosen in a dialog, and the shared failure and leave-mid-refresh
 * checks.
 */
package com.zaltavia.module_findyr

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.yj.zbsdk.module.zb.ZB_TaskDetailActivity
import com.zaltavia.AppRun
import com.zaltavia.module_findyr.adapter.ZbMainNewListAdapter
import com.zaltavia.module_findyr.fragment.ZbLobbyFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Task lobby (ZbLobbyFragment) as the app's second tab shows it, against the task server replacement. */
@RunWith(RobolectricTestRunner::class)
class TaskLobbyTest {
    private val app = AppRun()
    /**
     * Looked up again on each access, so it always reflects the current fragment and view.
     */
    private val root get() = app.activity.supportFragmentManager.fragments.first { it is ZbLobbyFragment }.requireView()
    private val adapter get() = root.findViewById<RecyclerView>(R.id.mRecyclerView).adapter as ZbMainNewListAdapter
    private fun <T : View> view(id: Int): T = root.findViewById(id) ?: adapter.headerLayout!!.findViewById(id)
    private fun titles() = adapter.data.map { it.title }
    /**
     * The text color is how these tests tell an active sort or filter button from an inactive one.
     */
    private fun color(id: Int) = view<TextView>(id).currentTextColor
    /**
     * Waits for the refresh layout to return to None, so the next sort or filter click is not made
     * while a reload is still open.
     */
    private fun idle() = app.waitUntil { view<SmartRefreshLayout>(R.id.refresh).state == RefreshState.None }

    @Before
    fun openLobby() {
        // tab_lobby is in the frame module's resources, hence the fully qualified R.
        app.activity.findViewById<View>(com.zaltavia.frame.R.id.tab_lobby).performClick()
        app.waitUntil { adapter.data.isNotEmpty() && adapter.hasHeaderLayout() }
    }

    @After
    fun close() = app.close()

    @Test
    fun headerListSortTabsRefreshAndLoadMore() {
        assertEquals(listOf("阅读文章", "下载阅读App", "关注公众号"),
            listOf(R.id.tv_recommend_title1, R.id.tv_recommend_title2, R.id.tv_recommend_title3).map { view<TextView>(it).text })
        view<View>(R.id.ll1).performClick()
        val detail = shadowOf(app.activity.application).nextStartedActivity
        assertEquals(ZB_TaskDetailActivity::class.java.name, detail.component!!.className)
        // The first recommended task opens its detail screen with id 25.
        assertEquals(25, detail.getIntExtra("id", 0))

        assertEquals("注册社区会员", titles()[0])
        adapter.loadMoreModule.loadMoreToLoading()
        app.waitUntil { adapter.data.size == 20 }
        adapter.loadMoreModule.loadMoreToLoading()
        // Waits on the status rather than a size: End comes with the short last page, and the size
        // is checked afterwards as 28.
        app.waitUntil { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        assertEquals(28, adapter.data.size)

        // Sorting reloads only the first page, 10 items in a new order, and moves the active color
        // from btnSynthesize to btnHighPrice.
        view<View>(R.id.btnHighPrice).performClick()
        app.waitUntil { adapter.data.size == 10 && titles().take(3) == listOf("注册社区会员", "转发朋友圈", "观看广告视频") }
        assertEquals(0xFF2088FE.toInt(), color(R.id.btnHighPrice))
        assertEquals(0xFF080C0D.toInt(), color(R.id.btnSynthesize))
        idle()
        // Popularity order puts a different task first, with the previous first task now second.
        view<View>(R.id.btnPopularity).performClick()
        app.waitUntil { titles().take(2) == listOf("下载阅读App", "注册社区会员") }
    }

    @Test
    fun failedRefreshAndLoadMoreEnd() =
        app.failRefreshAndLoadMore(view(R.id.refresh), adapter.loadMoreModule)

    @Test
    fun replyAfterLeavingIsDropped() =
        assertEquals(emptyList<Throwable>(), app.errorsAfterLeavingMidRefresh(view(R.id.refresh)))

    @Test
    fun categoryFilterChecksAndUnchecks() {
        // Opening the filter dialog turns tvClassfy to the active color straight away.
        view<View>(R.id.btnClassfy).performClick()
        assertEquals(0xFF2088FE.toInt(), color(R.id.tvClassfy))
        val channels = ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.ll_channels)
        // Picking the third channel closes the dialog and reloads the list with that category's
        // five tasks only.
        channels.getChildAt(2).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        app.waitUntil { titles() == listOf("关注博主", "收藏店铺", "点赞短视频", "关注直播间", "关注公众号") }
        assertEquals(0xFF2088FE.toInt(), color(R.id.tvClassfy))
        idle()

        // Reopening the dialog shows the earlier choice still checked; clicking it again clears
        // the filter, the full first page of 10 returns and tvClassfy goes back to the inactive
        // color.
        view<View>(R.id.btnClassfy).performClick()
        val again = ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.ll_channels)
        assertTrue((again.getChildAt(2) as CheckBox).isChecked)
        again.getChildAt(2).performClick()
        app.waitUntil { adapter.data.size == 10 }
        assertEquals(0xFF080C0D.toInt(), color(R.id.tvClassfy))
        assertEquals("注册社区会员", titles()[0])
    }
}
