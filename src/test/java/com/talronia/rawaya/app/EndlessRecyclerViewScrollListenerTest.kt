/*
 * Checks EndlessRecyclerViewScrollListener on a real RecyclerView whose adapter size comes from
 * count, so raising count and notifying plays a page arriving. Each onLoadMore call is recorded as
 * "page/total". One sequence covers a first request at the end of 20 rows, no repeat while that
 * page is outstanding, and the next page once rows grow. It also covers a restart at page 2 when
 * the list shrinks, and the same restart after resetState.
 */
package com.talronia.rawaya.app

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EndlessRecyclerViewScrollListenerTest {
    @Test
    fun asksForTheNextPageNearTheEndOnceAndStartsOverWhenTheListShrinksOrIsReset() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var count = 20
        val rv = RecyclerView(activity)
        rv.layoutManager = LinearLayoutManager(activity)
        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(activity).apply { layoutParams = ViewGroup.LayoutParams(-1, 100) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = count
        }
        val asked = ArrayList<String>()
        val listener = object : EndlessRecyclerViewScrollListener(rv.layoutManager as LinearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) { asked.add("$page/$totalItemsCount") }
        }
        rv.addOnScrollListener(listener)
        activity.setContentView(rv)
        // Measures and lays out at 300 by 500 after every change, so the shown rows are settled
        // before the recorded calls are checked.
        fun layout() = rv.run {
            measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
            layout(0, 0, 300, 500)
        }
        fun scroll(dy: Int) { rv.scrollBy(0, dy); layout() }
        layout()

        scroll(500) // rows 5..9 of 20 shown: far from the end
        assertEquals(listOf<String>(), asked)
        // Scrolling far past the end stops at rows 15..19, which asks for page 2 with 20 items.
        scroll(100_000)
        assertEquals(listOf("2/20"), asked)
        scroll(-300); scroll(300) // still loading: no second call for the same page
        assertEquals(listOf("2/20"), asked)

        // Growing count and notifying the insert is how an arrived page looks to the listener; a
        // second scroll to the end then asks for page 3 of 30.
        count = 30; rv.adapter!!.notifyItemRangeInserted(20, 10); layout()
        scroll(100_000)
        assertEquals(listOf("2/20", "3/30"), asked)
        count = 40; rv.adapter!!.notifyItemRangeInserted(30, 10); layout(); scroll(-100) // page 3 arrived

        count = 12; rv.adapter!!.notifyDataSetChanged(); layout() // a new, shorter list: paging starts over
        scroll(-100_000); scroll(100_000)
        assertEquals(listOf("2/20", "3/30", "2/12"), asked)

        // After resetState, going back to the top asks for nothing, and reaching the end of the
        // same 12 rows asks for page 2 again.
        listener.resetState()
        scroll(-100_000)
        assertEquals(3, asked.size)
        scroll(100_000)
        assertEquals(listOf("2/20", "3/30", "2/12", "2/12"), asked)
    }
}
