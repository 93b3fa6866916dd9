/*
 * Robolectric test that starts the app against the local task server, checks the tab labels and
 * the home list, optionally switches tab via the tab system property, then prints what is visible.
 * texts and rows walk the view tree recursively and skip hidden views.
 */
package com.zaltavia

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaltavia.frame.R
import com.zaltavia.frame.api.bean.ZbTaskInfoData
import com.zaltavia.module_findyr.adapter.ZbMainNewListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start: launches the app against the task server replacement and prints what the screen
 * shows. `-Dtab=大厅` (or 市场, 我的) shows that tab instead of the task home.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startShowsTabsAndTaskHome() = AppRun().use { app ->
        val tabs = listOf(R.id.tab_home, R.id.tab_lobby, R.id.tab_market, R.id.tab_mine)
            .map { app.activity.findViewById<TextView>(it) }
        assertEquals(listOf("任务", "大厅", "市场", "我的"), tabs.map { it.text.toString() })
        // Rows arrive from the network on other threads, so the test waits until the home list has
        // data before reading it.
        app.waitUntil { rows(app.activity.findViewById(R.id.fl_content)).isNotEmpty() }
        val home = texts(app.activity.findViewById(R.id.fl_content))
        assertTrue(home.contains("注册新账号"))
        // The shipped server data is expected to give exactly 10 rows on the home page.
        assertEquals(10, rows(app.activity.findViewById(R.id.fl_content)).size)

        // When the property is unset or matches no tab label, the home tab stays selected.
        tabs.firstOrNull { it.text == System.getProperty("tab") }?.let { tab ->
            tab.performClick()
            // Only the lobby tab waits for list data; for any other tab the condition holds at
            // once.
            app.waitUntil { tab.id !in listOf(R.id.tab_lobby) || rows(app.activity.findViewById(R.id.fl_content)).isNotEmpty() }
        }
        val content = app.activity.findViewById<View>(R.id.fl_content)
        // The selected tab is found by MainActivity's highlight colour, #2088FE with full alpha.
        println("== tab: " + tabs.first { it.currentTextColor == 0xFF2088FE.toInt() }.text)
        texts(content).forEach { println(it) }
        println("== list")
        rows(content).forEach { println("${it.title}  剩余${it.balance_count}  ${if (it.is_vip) it.vip_price else it.no_vip_price}元") }
    }

    private fun texts(view: View): List<String> = when {
        // A task list's rows are left to rows; only its header texts are added, by the last line.
        !view.isShown || view is RecyclerView && view.adapter is ZbMainNewListAdapter -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    } + ((view as? RecyclerView)?.adapter as? ZbMainNewListAdapter)?.headerLayout?.let { texts(it) }.orEmpty()

    /**
     * Collects the data of every visible task list in the tree, so two visible lists would both be
     * printed.
     */
    private fun rows(view: View): List<ZbTaskInfoData.Data> = when {
        !view.isShown -> emptyList()
        view is RecyclerView -> (view.adapter as? ZbMainNewListAdapter)?.data.orEmpty()
        view is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }
}
