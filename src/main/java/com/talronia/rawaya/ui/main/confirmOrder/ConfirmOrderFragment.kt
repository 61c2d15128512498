/*
 * Shows the chosen product with one row per selected place and sends the order to the cart. The
 * caller sets product and selectedPlaces before the view is created. onViewCreated builds the list
 * adapter only when product is set, attaches the result and error observers once, and wires the
 * confirm button. A tap turns each place into a map of strings and passes the maps with the
 * product to ConfirmOrderViewModel. The LiveData reply then either opens the shopping cart or
 * shows a toast.
 */
package com.talronia.rawaya.ui.main.confirmOrder

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talronia.rawaya.R
import com.talronia.rawaya.databinding.FragmentConfirmOrderBinding
import com.talronia.rawaya.pojo.PlacesModel
import com.talronia.rawaya.pojo.ProductModel
import com.talronia.rawaya.pojo.ResponseResult
import com.talronia.rawaya.ui.main.cart.ShoppingCartFragment

class ConfirmOrderFragment : Fragment(R.layout.fragment_confirm_order) {

    private lateinit var viewModel: ConfirmOrderViewModel
    private lateinit var binding : FragmentConfirmOrderBinding
    /**
     * These places are read when confirm is tapped, not when the view is created, so the request
     * carries whatever values the objects hold at that moment.
     */
    var selectedPlaces : ArrayList<PlacesModel> = ArrayList()
    var product : ProductModel?=null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentConfirmOrderBinding.bind(view)
        viewModel= ViewModelProvider(this).get(ConfirmOrderViewModel::class.java)

        // Without a product the adapter is null and the list stays empty.
        binding.confirmOrderRV.adapter =  product?.let {
            ConfirmOrderRvAdapter(selectedPlaces,
                it,context
            )
        }

        binding.productDescriptionTV.text=product?.productDescription

        // This fragment is the lifecycle owner: the observers rest while it sits in the back stack
        // and go when it is destroyed. They are added once, so the view made again on return from
        // the cart neither adds a second set nor gets the last result again.
        if (!viewModel.resultData.hasObservers()) {
        activity?.let {
            // Only a response of "1" navigates. Any other value leaves the user here, and the
            // server message reaches them through the error observer below.
            viewModel.resultData.observe(this, Observer<ResponseResult> {result->
                if(result.response=="1"){

                    //navigate to shoppingCart Fragment
                    val fragment : Fragment = ShoppingCartFragment()
                    (context as AppCompatActivity).supportFragmentManager?.beginTransaction()
                        ?.replace(R.id.Container,fragment)
                        ?.addToBackStack("ShoppingCartFragment")
                        ?.commit()

                    val selectedBottomNavigation=activity?.findViewById<BottomNavigationView>(R.id.nav_view)
                    // This marks the third bottom navigation item as checked along with the switch
                    // to the cart screen.
                    selectedBottomNavigation?.menu?.getItem(2)?.isChecked=true


                }

            })
        }
        activity?.let {
            viewModel.errorLiveData.observe(this, Observer {error->
                if(!error.isNullOrEmpty()){
                    // Null or empty values are skipped, so an unset or blank message shows no
                    // toast.
                    Toast.makeText(context,error, Toast.LENGTH_LONG).show()
                }

            })
        }
        }


        binding.confirmOrderBtn.setOnClickListener {
            val mapData = ArrayList<HashMap<String,String>>()
            // With no product the tap does nothing, and no request is built or sent.
            if(product != null)
                 {
                    // Each place becomes one map carrying the same product_id. For example, two
                    // places give a list of two maps, each with its own qty and recipient fields.
                    for(i in 0 until selectedPlaces.size){
                        val hashmap= HashMap<String,String>()
                        hashmap.put("place_name",selectedPlaces[i].placeName)
                        hashmap.put("placeId",selectedPlaces[i].id)
                        hashmap.put("qty",selectedPlaces[i].productModifiedQty.toString())
                        hashmap.put("reciever_name",selectedPlaces[i].reciever_name.toString())
                        hashmap.put("giver_name",selectedPlaces[i].giver_name.toString())
                        hashmap.put("reciever_phone",selectedPlaces[i].reciever_phone.toString())
                        hashmap.put("shipping_notes",selectedPlaces[i].shipping_notes.toString())
                        hashmap.put("deliver_to",selectedPlaces[i].deliver_to.toString())
                        hashmap.put("product_id", product!!.productId)
                        mapData.add(hashmap)
                    }

                 // The request is sent only while the fragment has a context. The progress dialog
                 // and the reply are handled by the view model.
                 context?.let { it1 -> viewModel.callAddToCartApi(it1, mapData,product!!) }

            }

    }
 }
}
