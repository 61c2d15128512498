/*
 * Asks a subclass for the next page of data as the user scrolls near the end of a RecyclerView
 * list. Each instance tracks the current page, the item count at the last load and a loading flag.
 * onScrolled clears the flag once the adapter reports more items and calls onLoadMore when the
 * last visible position comes within visibleThreshold of the end. resetState puts the listener
 * back at the first page.
 */
package com.talronia.rawaya.app

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class EndlessRecyclerViewScrollListener : RecyclerView.OnScrollListener {

    /**
     * The distance is 3 items for a linear list, and the grid constructors multiply it by the span
     * count, so a span count of 2 gives 6 items.
     */
    private var visibleThreshold = 3
    private val startingPageIndex = 1
    private var currentPage = 1
    private var previousTotalItemCount = 0
    /**
     * Because loading starts true, no load is requested until the first items have arrived.
     */
    private var loading = true

    internal var mLayoutManager: RecyclerView.LayoutManager
    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)

    /**
     * Returns the largest of the per-span positions, so [7, 9, 8] gives 9, and an empty array
     * gives 0.
     */
    fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int {
        var maxSize = 0
        for (i in lastVisibleItemPositions.indices) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i]
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i]
            }
        }
        return maxSize
    }

    constructor(layoutManager: GridLayoutManager) {
        mLayoutManager = layoutManager
        visibleThreshold = visibleThreshold * layoutManager.spanCount
    }

    constructor(layoutManager: LinearLayoutManager) {
        mLayoutManager = layoutManager
    }

    constructor(layoutManager: StaggeredGridLayoutManager) {
        mLayoutManager = layoutManager
        visibleThreshold = visibleThreshold * layoutManager.spanCount
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = mLayoutManager.itemCount
        var lastVisibleItemPosition = 0
        if (mLayoutManager is StaggeredGridLayoutManager) {
            val lastVisibleItemPositions =
                (mLayoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(null)
            lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions)
        } else if (mLayoutManager is GridLayoutManager) {
            lastVisibleItemPosition =
                (mLayoutManager as GridLayoutManager).findLastVisibleItemPosition()
        } else if (mLayoutManager is LinearLayoutManager) {
            lastVisibleItemPosition =
                (mLayoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        }
        // A smaller item count means the data was replaced, so paging restarts at page 1; at zero
        // items, loading is set so nothing is requested until items arrive.
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex
            this.previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) {
                this.loading = true
            }
        }

        // A larger count means the requested page has arrived, so the next load is allowed.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }

        // With a threshold of 3 and 20 items, position 17 gives 17 + 3 = 20, which does not
        // trigger, but position 18 gives 21 and calls onLoadMore(2, 20, view), since currentPage
        // starts at 1.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage++
            onLoadMore(currentPage, totalItemCount, recyclerView)
            loading = true
        }
    }

    /**
     * Returns the listener to page 1 and waits for new items, the same as a shrink to zero in
     * onScrolled.
     */
    fun resetState() {
        this.currentPage = this.startingPageIndex
        this.previousTotalItemCount = 0
        this.loading = true
    }
}
