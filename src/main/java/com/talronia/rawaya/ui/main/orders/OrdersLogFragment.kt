/*
 * Shows the paged order log with a status filter spinner, fed by OrderLogViewModel LiveData.
 * onViewCreated registers the observers, attaches a scroll listener that asks for further pages,
 * and requests page 1 and the status list. The first page becomes orderLogList and is wrapped by
 * the adapter, and later pages are appended through addData to that same list. The spinner either
 * shows that full adapter with paging or swaps in a filtered copy with paging turned off.
 */
package com.talronia.rawaya.ui.main.orders

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talronia.rawaya.R
import com.talronia.rawaya.app.EndlessRecyclerViewScrollListener
import com.talronia.rawaya.app.frequentFunctions
import com.talronia.rawaya.databinding.FragmentOrdersLogBinding
import com.talronia.rawaya.pojo.OrderLogModel
import com.talronia.rawaya.pojo.OrderStatusModel
import com.talronia.rawaya.pojo.ResponseResult

class OrdersLogFragment:Fragment(R.layout.fragment_orders_log) {

    private lateinit var viewModel: OrderLogViewModel
    private lateinit var binding: FragmentOrdersLogBinding
    var orderLogList:ArrayList<OrderLogModel> = ArrayList<OrderLogModel>()
    var stringArray: ArrayList<String> = ArrayList<String>()
    private var adapter: OrdersLogAdapter?= null
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener
    /**
     * Used only for the first request; later page numbers come from the scroll listener's
     * onLoadMore.
     */
    var page = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(OrderLogViewModel::class.java)
        binding = FragmentOrdersLogBinding.bind(view)

        val errorObserver = Observer<String> {
            // The alert appears only while nothing has loaded, so an error on a later page shows
            // nothing.
            if (orderLogList.size == 0) {
                val context = context
                if (context != null) {
                    frequentFunctions().showAlert(context, it)
                }
            }
        }

        val responseObserver = Observer<ResponseResult> {

        }
        val ordersLogObserver = Observer<ArrayList<OrderLogModel>> {
            // On the first delivery the adapter wraps this same list instance, so pages appended
            // by addData are also visible to the status filter below.
            if (orderLogList.size == 0){
                orderLogList = it
                val mContext = context
                adapter = if (mContext != null) OrdersLogAdapter(orderLogList, mContext) else null
                binding.OrderLogRV.adapter = adapter
            }else{
                adapter?.addData(it)
            }
        }

        val ordersStatusObserver = Observer<ArrayList<OrderStatusModel>> {
            // Index 0 is the label and index 1 is "all", so status titles start at index 2. For
            // example, statuses A and B give [label, all, A, B].
            stringArray.clear()
            stringArray.add(getString(R.string.order_status_filter))
            stringArray.add(getString(R.string.all))
            for (item in it) {
                stringArray.add(item.statusTitle)
            }

            // A new spinner adapter is built on each status delivery, and none is set if the
            // fragment is detached.
            binding.orderStatusSpinner.adapter = if(context!=null){ArrayAdapter(context!!, android.R.layout.simple_spinner_dropdown_item, stringArray)} else{ null }

        }

        binding.orderStatusSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Position 0 only resets the label; position 1 restores the full adapter. The
                // scroll listener pages the full list only, so a filtered list never resets its
                // page count.
                if(position != 0) {
                    // The listener is removed before re-adding it, so picking "all" again does not
                    // register it twice.
                    binding.OrderLogRV.removeOnScrollListener(scrollListener)
                    if (position == 1 ) {
                        binding.OrderLogRV.adapter = adapter
                        binding.OrderLogRV.addOnScrollListener(scrollListener)
                        binding.spinnerSelectionText.text = stringArray[position]
                    }else{
                        binding.spinnerSelectionText.text = stringArray[position]
                        // Only the pages loaded so far are filtered, by matching orderStatus text
                        // to the selected title. For example, position 3 in [label, all, A, B]
                        // keeps the orders whose status is B.
                        val selectedStatusOrders = orderLogList.filter {
                            it.orderStatus == stringArray[position]
                        }
                        // The new adapter holds a copy, so it never receives later pages, which
                        // fits with paging being removed above.
                        binding.OrderLogRV.adapter = if (context != null) OrdersLogAdapter(
                            selectedStatusOrders.toCollection(arrayListOf()),
                            context!!
                        ) else null
                    }
                }else{
                    binding.spinnerSelectionText.text = stringArray[0]
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // These observers follow this fragment's lifecycle, not its view's, so they are added
        // once: the view made again on return from the back stack keeps using them (a second set
        // would handle every page twice).
        if (!viewModel.ordersLogLiveData.hasObservers()) {
            viewModel.errorLiveData.observe(this, errorObserver)
            viewModel.responseResultLiveData.observe(this, responseObserver)
            viewModel.ordersLogLiveData.observe(this, ordersLogObserver)
            viewModel.ordersStatusLiveData.observe(this, ordersStatusObserver)
        }

        var layoutManager = LinearLayoutManager(getActivity())
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.OrderLogRV.layoutManager = layoutManager
        scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {

            // The page number is passed as text to the same API call that loads page 1.
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // Triggered only when new data needs to be appended to the list
                context?.let {
                    viewModel.callOrdersLogApi(it,page.toString())
                }
            }
        }
        // Adds the scroll listener to RecyclerView
        binding.OrderLogRV.addOnScrollListener(scrollListener);

        // An empty list makes the next delivery take the first-page branch, which builds an
        // adapter for this newly created view.
        orderLogList.clear()
        // Both requests are skipped when the fragment has no context.
        context?.let { viewModel.callOrdersLogApi(it,page.toString()) }
        context?.let { viewModel.callOrdersStatusApi(it) }
    }
}
