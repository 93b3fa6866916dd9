/*
 * Opens each micro-mall dialog on a bare AppCompatActivity and drives it through its buttons,
 * always reading the newest dialog from ShadowDialog and idling the main looper after each click.
 * The ad dialog draws its ads from NativeUnifiedAD's static test list, which is answered through a
 * post to the main looper, so the tests idle before checking and clear the list after each test.
 * The other tests check that a category pick reaches the listener, that contact buttons copy to
 * the clipboard or start a dial intent, and that the QR dialog shows the item's name.
 */
package com.zaltavia.module_micro_mall

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.zaltavia.module_micro_mall.bean.MicroMallData.MicroMallItem
import com.zaltavia.module_micro_mall.widget.CategoryDialog
import com.zaltavia.module_micro_mall.widget.ContactDialog
import com.zaltavia.module_micro_mall.widget.QrCodeDialog
import com.zaltavia.module_micro_mall.widget.TaskDownDialog
import com.zaltavia.view.MyButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Opens each module_micro_mall dialog from an Activity and drives it through its buttons. */
@RunWith(RobolectricTestRunner::class)
class MicroMallDialogsTest {
    /**
     * A new Activity for each test instance, so dialogs from one test never sit on another's
     * Activity.
     */
    private val act = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * A dismissed dialog stays the latest one, which is why isShowing can be checked on it after a
     * close.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()
    private fun <V : View> v(id: Int): V = dialog().findViewById(id)
    private fun text(id: Int) = v<TextView>(id).text.toString()
    private fun click(id: Int) { v<View>(id).performClick(); looper.idle() }
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * The test ads are static in NativeUnifiedAD, so leftovers would feed later tests.
     */
    @After fun noAds() = NativeUnifiedAD.setTestAds(null)

    @Test fun taskDownWithoutAppAdToastsAndCloses() {
        // No ads at all and a single ad built with false as its last argument must end the same
        // way.
        for (ads in listOf(null, listOf(NativeUnifiedADData("t", "d", "", false)))) {
            NativeUnifiedAD.setTestAds(ads)
            TaskDownDialog.showTaskDownDialog(act)
            // The dialog shows at once; only after the posted load answer runs does the toast
            // appear and the dialog close.
            assertTrue(dialog().isShowing)
            looper.idle()
            assertEquals("未拉取到广告！", toast())
            assertFalse(dialog().isShowing)
            // Reset so the next round's toast check cannot pass on this round's toast.
            ShadowToast.reset()
        }
    }

    @Test fun taskDownAppAdFollowsStatusAndUnlocksReward() {
        // Built with true as its last argument, so the dialog fills in title, description and a
        // status button from it.
        val ad = NativeUnifiedADData("标题", "描述", "", true)
        NativeUnifiedAD.setTestAds(listOf(ad))
        TaskDownDialog.showTaskDownDialog(act)
        looper.idle()
        assertEquals("标题", text(R.id.ad_title))
        assertEquals("描述", text(R.id.ad_desc))
        assertEquals("下载", text(R.id.ad_btn_status))
        val get = v<MyButton>(R.id.ad_btn_get)
        // A first click followed by 700 ms leaves the label at its start value and the get button
        // still locked.
        click(R.id.ad_btn_status)
        looper.idleFor(Duration.ofMillis(700))
        assertEquals("下载", text(R.id.ad_btn_status))
        assertFalse(get.isTouch)
        // Each status is pushed through the ad data and the label follows at once; for status 4
        // the label shows the progress set just after it, 45 becoming "45%".
        for ((s, label) in listOf(4 to "45%", 8 to "安装", 16 to "下载失败", 32 to "下载", 2 to "浏览", 0 to "下载", 1 to "去激活")) {
            ad.setAppStatus(s)
            if (s == 4) ad.setProgress(45)
            assertEquals(label, text(R.id.ad_btn_status))
        }
        // After the status changes above, a second click and 700 ms finish the task: the label
        // changes and the get button becomes touchable.
        click(R.id.ad_btn_status)
        looper.idleFor(Duration.ofMillis(700))
        assertEquals("已完成", text(R.id.ad_btn_status))
        assertTrue(get.isTouch)
        click(R.id.ad_btn_get)
        // Claiming the reward shows a toast and leaves the dialog open.
        assertEquals("领取奖励", toast())
        assertTrue(dialog().isShowing)
    }

    @Test fun categoryRowGoesToListenerAndCloses() {
        val picked = mutableListOf<String>()
        val listener = object : CategoryDialog.OnCategoryClickListener {
            override fun onCategorySelected(category: String) { picked += category }
        }
        CategoryDialog.show(act, listener)
        val rv = v<RecyclerView>(R.id.category_list)
        // Measured and laid out by hand at 1080 by 1920 so view holders exist; the !! below needs
        // every row bound at this size.
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        val cats = act.resources.getStringArray(R.array.micro_mall_categories).toList()
        assertEquals(cats, (0 until rv.adapter!!.itemCount).map { (rv.findViewHolderForAdapterPosition(it)!!.itemView as TextView).text.toString() })
        // Clicking the second row hands its category string to the listener and closes the dialog.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        looper.idle()
        assertEquals(listOf(cats[1]), picked)
        assertFalse(dialog().isShowing)
        // Dismissing a reopened dialog closes it without calling the listener, so only one pick is
        // recorded.
        CategoryDialog.show(act, listener)
        click(R.id.item_dismiss)
        assertFalse(dialog().isShowing)
        assertEquals(1, picked.size)
    }

    @Test fun contactCopiesDialsAndCloses() {
        val clip = act.getSystemService(ClipboardManager::class.java)
        // Each copy button is paired with the string resource it must put on the clipboard; the
        // dialog is reopened for each because copying closes it.
        for ((id, s) in listOf(R.id.btn_copy_wechat to R.string.micro_mall_contact_wechat, R.id.btn_copy_qq to R.string.micro_mall_contact_qq)) {
            ContactDialog.show(act)
            click(id)
            assertEquals(act.getString(s), clip.primaryClip!!.getItemAt(0).text.toString())
            assertFalse(dialog().isShowing)
        }
        ContactDialog.show(act)
        click(R.id.btn_call)
        // The call button starts a dial intent whose data is tel: followed by the phone string.
        val dial = shadowOf(act.application).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + act.getString(R.string.micro_mall_contact_phone), dial.data.toString())
        ContactDialog.show(act)
        click(R.id.btn_dismiss)
        assertFalse(dialog().isShowing)
    }

    @Test fun qrCodeShowsNameAndCloses() {
        // Only the name is shown and checked; the second argument is left empty.
        QrCodeDialog.show(act, MicroMallItem("客服", ""))
        looper.idle()
        assertEquals("客服", text(R.id.tv_qrcode_name))
        click(R.id.btn_dismiss)
        assertFalse(dialog().isShowing)
    }
}
