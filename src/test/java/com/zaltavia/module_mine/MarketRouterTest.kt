/*
 * Checks the mine module's market screen and its ARouter routes under Robolectric. market() adds
 * MainMarket2Fragment to a bare Activity and turns on ARouter debug, under which a route missing
 * from the test class path is reported by a toast carrying its path; click() taps a view, idles
 * the main looper and returns the started intent with the latest toast. Shortcut, invitation and
 * provider routes are checked in turn, and ARouter is destroyed after each test because its state
 * is static.
 */
package com.zaltavia.module_mine

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.zaltavia.frame.MainActivity
import com.zaltavia.frame.api.config.ConfigManager
import com.zaltavia.frame.common.event.CommonEvent
import com.zaltavia.frame.common.provider.FragmentProvider
import com.zaltavia.module_mine.fragment.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MarketRouterTest {
    /**
     * Codes of the CommonEvents received while this instance is registered.
     */
    private val events = mutableListOf<Int>()

    @Subscribe
    fun on(e: CommonEvent) { events += e.code }

    // ARouter is static: reset it so the next test's App inits it afresh
    @After
    fun resetRouter() = ARouter.openDebug().also { ARouter.getInstance().destroy() }

    private fun market(): View {
        val f = MainMarket2Fragment.create()
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        ARouter.openDebug()
        return f.requireView()
    }

    private fun click(v: View, id: Int): Pair<Intent?, String?> {
        ShadowToast.reset()
        v.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Both values start clean: the toast was reset before the click, and nextStartedActivity
        // removes the intent it returns.
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity to ShadowToast.getTextOfLatestToast()
    }

    private fun assertNoRoute(path: String, r: Pair<Intent?, String?>) {
        assertNull(r.first)
        // The toast text is the failure message, so a mismatch shows what was toasted instead.
        assertTrue("${r.second}", r.second.orEmpty().contains("Path = [$path]"))
    }

    @Test
    fun marketShortcuts() {
        val health = "/moduleGameEarnHealth/EarnHealthMainActivity"
        // Registers the health path directly, mapped to MainActivity, so the eat, sport and drink
        // shortcuts have a target; every other path stays unregistered.
        ARouter.getInstance().addRouteGroup {
            it[health] = RouteMeta.build(RouteType.ACTIVITY, MainActivity::class.java, health, "moduleGameEarnHealth", null, -1, Int.MIN_VALUE)
        }
        val v = market()
        // Each shortcut opens the health route with its own index: eat 1, sport 2, drink 0.
        mapOf(R.id.ll_eat to 1, R.id.ll_sport to 2, R.id.ll_drink to 0).forEach { (id, index) ->
            val intent = click(v, id).first!!
            assertEquals(MainActivity::class.java.name, intent.component!!.className)
            assertEquals(index, intent.getIntExtra("index", -1))
        }
        // These shortcuts target unregistered paths, so each must start nothing and toast its
        // path.
        mapOf(
            R.id.ll_guess to "/moduleGameGuessIdiom/GuessIdiomMainActivity",
            R.id.ll_guess2 to "/moduleGameGuessIdiom/GuessIdiomMainActivity",
            R.id.ll_newer to "/moduleCoreFindyr/LuckyBagActivity",
            R.id.ll_food to "/moduleCaipu/HomeActivity",
            R.id.ll_fun to "/moduleCoreJOKE/MainActivity"
        ).forEach { (id, path) -> assertNoRoute(path, click(v, id)) }
    }

    @Test
    fun invitationRule() {
        EventBus.getDefault().register(this)
        try {
            val v = market()
            // A config holding master_id 75, alone or after another entry, turns the click into
            // event 12001 and starts no activity.
            for (cfg in listOf("""[{"master_id":75}]""", """[{"master_id":1},{"master_id":75}]""")) {
                ConfigManager.config_navigation = cfg
                assertEquals(null to null, click(v, R.id.ll_invitation))
            }
            assertEquals(listOf(12001, 12001), events)
            // Without 75 the click goes to the invitation route instead, which is unregistered, so
            // no further event arrives.
            for (cfg in listOf("[]", """[{"master_id":1}]""")) {
                ConfigManager.config_navigation = cfg
                assertNoRoute("/moduleInvitation/InvitationNewActivity", click(v, R.id.ll_invitation))
            }
            assertEquals(2, events.size)
        } finally {
            // Unregistered in finally so a failure does not leave this instance subscribed on the
            // default bus.
            EventBus.getDefault().unregister(this)
        }
    }

    @Test
    fun routerProviders() = listOf(MainMarket2Fragment::class, MainMarketFragment::class,
        MineMarket2Fragment::class, MineMarketFragment::class, MineFragment::class, MineFragment2::class,
        MineFragment5::class, MineFragment6::class, MineFragment7::class, MineZbFragment::class, MineZbOnlyUserFragment::class
    ).forEach {
        // Each fragment class has a provider at /moduleMine/ plus its simple name, and
        // createFragment must return exactly that class.
        val p = ARouter.getInstance().build("/moduleMine/${it.simpleName}").navigation() as FragmentProvider
        assertEquals(it.java, p.createFragment().javaClass)
    }
}
