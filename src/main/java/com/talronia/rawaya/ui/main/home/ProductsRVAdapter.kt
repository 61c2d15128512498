/*
 * Lists products in a RecyclerView and, when a row is tapped, checks the selected delivery places
 * before opening the order-confirmation screen. Each row shows package size with identifier, name,
 * price with currency, and an image loaded by Picasso. The click handler needs at least one
 * selected place and, depending on the product's minimum-stock flag, enough units per place. It
 * then hands the product and the same places list to a new ConfirmOrderFragment.
 * calculatePlacesQty splits the package quantity across places, writes it back onto each place,
 * and passes one map per place to the view model's add-to-cart call.
 */
package com.talronia.rawaya.ui.main.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.talronia.rawaya.R
import com.talronia.rawaya.app.App
import com.talronia.rawaya.app.frequentFunctions
import com.talronia.rawaya.pojo.PlacesModel
import com.talronia.rawaya.pojo.ProductModel
import com.talronia.rawaya.ui.main.confirmOrder.ConfirmOrderFragment
import com.talronia.rawaya.ui.main.confirmOrder.ConfirmOrderViewModel
import com.squareup.picasso.Picasso
import java.util.ArrayList
import java.util.HashMap

class ProductsRVAdapter(
    private val productsList: ArrayList<ProductModel>,
    private val selectedPlacesList:  ArrayList<PlacesModel>,
     val context: Context,
    private val viewModel: ConfirmOrderViewModel
)  : RecyclerView.Adapter<HomeRecyclerVH>()
{

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeRecyclerVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.dashboard_list_item, parent, false)
        return HomeRecyclerVH(view)
    }

    override fun getItemCount() = productsList.size

    override fun onBindViewHolder(holder: HomeRecyclerVH, position: Int) {
        val model = productsList[position]
          // Rows are recycled, so visibility is set again on every bind rather than trusting the
          // previous row's state.
          holder.itemPrice.visibility = View.VISIBLE
          holder.itemPackageTitle.visibility = View.VISIBLE
        holder.itemTitle.text = model.productPackage + " " + model.productidentifier
        holder.itemPackageTitle.text = model.productName
        holder.itemPrice.text = model.packagePrice + " " + model.productCurrency
        // The logo placeholder stays visible until the product image finishes loading.
        Picasso.get().load(model.productImage).placeholder(R.drawable.logo).into(holder.itemImage)

        holder.itemView.setOnClickListener{

            // With no places selected, only an alert is shown and nothing opens.
            if (selectedPlacesList?.size== 0) {
                frequentFunctions().showAlert(context!!, context!!.getString(R.string.selectPlaceAlert))
            }else {
                // every selected place must receive at least the minimum order quantity
                if ((model.acceptSettingMinimumStock.equals("1"))) {
                    // Integer division gives whole units per place: a package of 10 over 3 places
                    // gives 3. If the minimum were 5, this alerts, quoting 5 per place and 3 × 5 =
                    // 15 in total.
                    if ((Integer.parseInt(model!!.productPackage!!) / selectedPlacesList!!.size) < App.minOrderQuantity) {
                        val sMinQuantityAlert = context!!.resources.getString(
                            R.string.minQuantityAlert,
                            App.minOrderQuantity.toString() + " ",
                            (selectedPlacesList!!.size * App.minOrderQuantity).toString() + " "
                        )
                        frequentFunctions().showAlert(context!!, sMinQuantityAlert)
                        return@setOnClickListener
                    }

                }else{
                    // A flag other than "1" or "0" skips both quantity checks and goes straight to
                    // the confirmation screen.
                    if ((model.acceptSettingMinimumStock.equals("0"))) {

                        if ((Integer.parseInt(model!!.productPackage!!) / selectedPlacesList!!.size) < App.defaultMinOrderQuantity) {
                            val sMinQuantityAlert = context!!.resources.getString(
                                R.string.minQuantityAlert,
                                App.defaultMinOrderQuantity.toString() + " ",
                                (selectedPlacesList!!.size * App.defaultMinOrderQuantity).toString() + " "
                            )
                            frequentFunctions().showAlert(context!!, sMinQuantityAlert)
                            return@setOnClickListener
                        }
                    }
                }
                // Reached only when a place is selected and no quantity check failed.
                openConfirmOrderFragment(context, model)
            }
        }

    }

    /**
     * The context must be an AppCompatActivity. The fragment replaces the Container view and is
     * added to the back stack, so Back returns to this list.
     */
    private fun openConfirmOrderFragment(context: Context, model: ProductModel){

        val confirmOrderFragment = ConfirmOrderFragment()
        confirmOrderFragment.product = model
        confirmOrderFragment.selectedPlaces= selectedPlacesList
        (context as AppCompatActivity).supportFragmentManager.beginTransaction()
            .replace(R.id.Container, confirmOrderFragment).addToBackStack("ShippingRecipientsFragment")
            .commit()
   }

    fun calculatePlacesQty(product: ProductModel?, selectedPlaces: ArrayList<PlacesModel>) {
        val placesProductsArray: ArrayList<HashMap<String, String>> = ArrayList()
        // selectedPlaces must be non-empty and productPackage must hold a whole number, since both
        // feed this division.
        var plcsQty=(product?.productPackage?.toInt())!!/selectedPlaces.size

        if (product != null) {
            for((index, i) in selectedPlaces.withIndex()){
                // The first place absorbs the remainder, so the parts add up to the package: 10
                // over 3 places gives 4, 3, 3.
                if (index ==0){
                    i.product_qty = plcsQty+ (product?.productPackage?.toInt()!! % selectedPlaces.size )
                    i.productModifiedQty = plcsQty+ (product?.productPackage?.toInt()!! % selectedPlaces.size )
                }else{
                    i.product_qty = plcsQty
                    i.productModifiedQty = plcsQty
                }
                // Each map carries one place's recipient, shipping details, and quantity, plus the
                // product id, under the keys read by the add-to-cart call.
                val addToCartMap = HashMap<String, String>()
                addToCartMap.put("place_name",i.placeName)
                addToCartMap.put("placeId",i.id)
                addToCartMap.put("qty",i.productModifiedQty.toString())
                addToCartMap.put("reciever_name", i.reciever_name.toString())
                addToCartMap.put("giver_name",i.giver_name.toString())
                addToCartMap.put("reciever_phone",i.reciever_phone.toString())
                addToCartMap.put("shipping_notes",i.shipping_notes.toString())
                addToCartMap.put("deliver_to",i.deliver_to.toString())
                addToCartMap.put("product_id",product.productId)
                placesProductsArray.add(addToCartMap)
            }
            addProductsToCart(placesProductsArray,product)
        }
    }
    fun addProductsToCart(placesProductsArray: ArrayList<HashMap<String, String>>, product: ProductModel?){
        // The product must be non-null here; the activity context from the constructor is passed
        // through to the view model.
        viewModel.callAddToCartApi(context, placesProductsArray, product!!)
    }


}
