/*
 * Covers the first-run language choice, the guide pages and a later language change. The first
 * test starts with the app-set flag cleared. It picks Arabic and Next on SettingActivity, then
 * walks GuidesActivity's pager and four buttons by swipe and taps. Done sets the flag and opens
 * MainActivity laid out right to left. A second guide run is then skipped. The second test reaches
 * SettingActivity from More row 1, picks English with Submit, and checks that the returned intent
 * clears the top and gives a left-to-right MainActivity. Each activity is built from the intent
 * the previous one started.
 */
package com.talronia.rawaya.ui.setting

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.talronia.rawaya.Host
import com.talronia.rawaya.R
import com.talronia.rawaya.app.App
import com.talronia.rawaya.app.SaveData
import com.talronia.rawaya.ui.main.MainActivity
import org.junit.Assert.*
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    @After fun settle() = Host.settle()

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Returns the visible ids in the order given, so expected lists must follow that order.
     */
    private fun Activity.shown(vararg ids: Int) = ids.filter { findViewById<View>(it).visibility == View.VISIBLE }

    /**
     * Idles the main looper after the click so work it posts runs before the next check.
     */
    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Takes the next started activity and asserts that it is MainActivity.
     */
    private fun Activity.opened(): Intent = shadowOf(this).nextStartedActivity.also {
        assertEquals(MainActivity::class.java.name, it.component!!.className)
    }

    @Test
    fun firstRunChoosesArabicAndWalksTheGuideToTheMainScreen() {
        Host.launched()
        // With the flag cleared, SettingActivity shows Next rather than Submit.
        SaveData().SaveIsAppSet(false, app)
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals(listOf(R.id.NextBtn), setting.shown(R.id.NextBtn, R.id.submitBtn))
        setting.click(R.id.ArBtn)
        setting.click(R.id.NextBtn)
        // The saved language, App.appLang and the default locale must all agree.
        assertEquals(listOf("2", "2", "ar"), listOf(SaveData().getLang(app), App.appLang, Locale.getDefault().language))
        assertTrue(setting.isFinishing)

        val guides = Robolectric.buildActivity(GuidesActivity::class.java, shadowOf(setting).nextStartedActivity).setup().get()
        val pager = guides.findViewById<ViewPager2>(R.id.viewPager2)
        val buttons = intArrayOf(R.id.skipBtn, R.id.backBtn, R.id.nextBtn, R.id.doneBtn)
        // Checks the page index and the exact set of visible buttons, in the order skip, back,
        // next, done.
        fun at(page: Int, vararg shown: Int) {
            assertEquals(page, pager.currentItem)
            assertEquals(shown.toList(), guides.shown(*buttons))
        }
        assertEquals(5, pager.adapter!!.itemCount)
        at(0, R.id.skipBtn, R.id.nextBtn)
        // a swipe to the next page: the buttons follow it, and back returns from it
        pager.beginFakeDrag()
        // Drags by a full page width: leftward in a left-to-right layout and rightward in a
        // right-to-left one, both of which move to the next page.
        pager.fakeDragBy(pager.width * if (pager.layoutDirection == View.LAYOUT_DIRECTION_RTL) 1f else -1f)
        pager.endFakeDrag()
        // Idling for a second lets the pager settle on the new page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        at(1, R.id.backBtn, R.id.nextBtn)
        guides.click(R.id.backBtn)
        at(0, R.id.skipBtn, R.id.nextBtn)
        guides.click(R.id.nextBtn)
        at(1, R.id.backBtn, R.id.nextBtn)
        guides.click(R.id.backBtn)
        at(0, R.id.skipBtn, R.id.nextBtn)
        // Four taps of Next from page 0 reach the last page, where Done replaces Next.
        repeat(4) { guides.click(R.id.nextBtn) }
        at(4, R.id.backBtn, R.id.doneBtn)
        guides.click(R.id.backBtn)
        at(3, R.id.backBtn, R.id.nextBtn)
        guides.click(R.id.nextBtn)
        // Reaching the last page does not set the flag; only Done does.
        assertFalse(SaveData().getIsAppSet(app))
        guides.click(R.id.doneBtn)
        assertTrue(SaveData().getIsAppSet(app) && guides.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, guides.opened()).setup().get()
        // The Arabic choice gives MainActivity a right-to-left navigation bar.
        assertEquals(View.LAYOUT_DIRECTION_RTL, main.navView.layoutDirection)

        // With the flag cleared again, Skip alone must set it and open MainActivity.
        SaveData().SaveIsAppSet(false, app)
        val again = Robolectric.buildActivity(GuidesActivity::class.java).setup().get()
        again.click(R.id.skipBtn)
        again.opened()
        assertTrue(SaveData().getIsAppSet(app))
    }

    @Test
    fun changesLanguageLaterFromMore() {
        Host.launched()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.click(R.id.navigation_more)
        val rows = main.findViewById<RecyclerView>(R.id.moreRV)
        Host.pump { rows.findViewHolderForAdapterPosition(1) != null }
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val open = shadowOf(main).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, open.component!!.className)

        val setting = Robolectric.buildActivity(SettingActivity::class.java, open).setup().get()
        // Opened from More, so only Submit is shown.
        assertEquals(listOf(R.id.submitBtn), setting.shown(R.id.NextBtn, R.id.submitBtn))
        setting.click(R.id.EnBtn)
        setting.click(R.id.submitBtn)
        assertEquals(listOf("1", "1", "en"), listOf(SaveData().getLang(app), App.appLang, Locale.getDefault().language))
        val back = setting.opened()
        // The intent back to MainActivity has FLAG_ACTIVITY_CLEAR_TOP set.
        assertTrue(back.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        val again = Robolectric.buildActivity(MainActivity::class.java, back).setup().get()
        assertEquals(View.LAYOUT_DIRECTION_LTR, again.navView.layoutDirection)
    }
}
