package com.talronia.rawaya.ui.main.cart.gift

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talronia.rawaya.R
import com.talronia.rawaya.app.EndlessRecyclerViewScrollListener
import com.talronia.rawaya.databinding.GiftCardsFragmentBinding
import com.talronia.rawaya.pojo.GiftCardsModel
import com.talronia.rawaya.pojo.ResponseResult
import com.talronia.rawaya.pojo.ShoppingCartModel

/**
 * Two-column list of gift cards that loads further pages as the user scrolls.
 */
class GiftCardsFragment : Fragment(R.layout.gift_cards_fragment) {

    private lateinit var binding: GiftCardsFragmentBinding
    private var giftCardsList = arrayListOf<GiftCardsModel>()
    private var adapter: GiftCardsAdapter? = null
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener

    private lateinit var viewModel: GiftCardsViewModel
    var cartId = ""
    var cartRowId = ""
    var page = 1
    var shoppingCartData: ShoppingCartModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = GiftCardsFragmentBinding.bind(view)

        viewModel = ViewModelProvider(this).get(GiftCardsViewModel::class.java)

        //In case of failure
        val errorObserver = Observer<String> { errorMsg ->
            Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show()
        }

        //In case of success But we have a failed case
        val resultObserver = Observer<ResponseResult> { }

        //get gift cards
        val giftCardsObserver = Observer<ArrayList<GiftCardsModel>> { giftCards ->
            if (giftCardsList.size == 0) {
                // The first non-empty page becomes the adapter's backing list. Later pages go
                // through addData. Without a context or shoppingCartData no adapter is built, and
                // later pages are dropped.
                giftCardsList = giftCards
                adapter = if (context == null || shoppingCartData == null) {
                    null
                } else {
                    GiftCardsAdapter(
                        giftCardsList,
                        context!!,
                        cartId,
                        cartRowId,
                        shoppingCartData!!
                    )
                }
                binding.GiftCardsRV.adapter = adapter
            } else {
                adapter?.addData(giftCards!!)
            }
        }

        // The observers follow this fragment's lifecycle: they rest while it sits in the back stack
        // and go when it is destroyed. They read the fragment's fields, so they are added once and
        // the view made again on return keeps them (no second set, no page appended again).
        if (!viewModel.giftCardsLiveData.hasObservers()) {
            viewModel.errorLiveData.observe(this, errorObserver)
            viewModel.responseResultLiveData.observe(this, resultObserver)
            viewModel.giftCardsLiveData.observe(this, giftCardsObserver)
        }

        val linearLayoutManager = GridLayoutManager(context, 2)
        binding.GiftCardsRV.layoutManager = linearLayoutManager

        // The listener supplies its own page number. The page field is used only for the first
        // request. The listener is kept with the fragment, so the view made again goes on from
        // the pages already loaded instead of fetching them again.
        if (::scrollListener.isInitialized) scrollListener.mLayoutManager = linearLayoutManager
        else scrollListener = object : EndlessRecyclerViewScrollListener(linearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                if (context != null) {
                    viewModel.callGiftCardsData(context!!, page.toString())
                }
            }
        }

        // Adds the scroll listener to RecyclerView
        binding.GiftCardsRV.addOnScrollListener(scrollListener)

        // The fragment keeps giftCardsList across view re-creation, such as returning from
        // CreateGiftCardFragment. A loaded list is reattached instead of fetched again.
        if (giftCardsList.isEmpty()) {
            if (context != null) {
                viewModel.callGiftCardsData(context!!, page.toString())
            }
        } else {
            binding.GiftCardsRV.adapter = adapter
        }
    }
}
