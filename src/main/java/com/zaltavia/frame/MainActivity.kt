/*
 * Hosts four tab screens in one container: two task fragments built directly and two fetched
 * through the router as FragmentProvider instances. A tab click calls show with its index, which
 * adds, shows or hides the fragments in one transaction and then recolours the tab row. Tabs and
 * fragments are matched by position, so both lists must keep the same length and order.
 */
package com.zaltavia.frame

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.zaltavia.frame.common.provider.FragmentProvider
import com.zaltavia.module_findyr.fragment.ZbLobbyFragment
import com.zaltavia.module_findyr.fragment.ZbMainNewFragment

/**
 * Launcher: a tab row over the task home, the task lobby, and the market and mine screens that the
 * router provides.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var tabs: List<TextView>
    private lateinit var fragments: List<Fragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        tabs = listOf(R.id.tab_home, R.id.tab_lobby, R.id.tab_market, R.id.tab_mine).map { findViewById(it) }
        fragments = listOf(
            ZbMainNewFragment.newInstance(),
            ZbLobbyFragment.newInstance(),
            routed("/moduleMine/MainMarket2Fragment"),
            routed("/moduleMine/MineFragment")
        )
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { show(index) } }
        show(0)
    }

    /**
     * navigation() returns an untyped object; if the path does not resolve to a FragmentProvider,
     * this cast throws during onCreate.
     */
    private fun routed(path: String): Fragment =
        (ARouter.getInstance().build(path).navigation() as FragmentProvider).createFragment()

    /**
     * Each screen is added the first time its tab is chosen and hidden, not destroyed, after that.
     */
    private fun show(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            when {
                i == index && fragment.isAdded -> transaction.show(fragment)
                i == index -> transaction.add(R.id.fl_content, fragment)
                fragment.isAdded -> transaction.hide(fragment)
            }
        }
        // commitNow applies the changes at once, so isAdded is already true when the next tab
        // click checks it, and the screen is not added twice.
        transaction.commitNow()
        tabs.forEachIndexed { i, tab ->
            tab.setTextColor(Color.parseColor(if (i == index) "#2088FE" else "#080C0D"))
        }
    }
}
