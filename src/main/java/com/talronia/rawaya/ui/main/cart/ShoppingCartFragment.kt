/*
 * Shows the shopping cart: it loads the cart through ShoppingCartViewModel, lists its items, draws
 * a price breakdown multiplied by the chosen subscription months, and lets the user apply a
 * coupon, pick a payment method (and a bank for method id "3"), choose a one-time or monthly
 * order, open gift cards and place the order. Clicks call view-model APIs, and the results come
 * back through LiveData observers that update the fragment's fields and open bottom sheets or
 * dialogs. The isOnResume flag decides which of those results may open a sheet or a web page.
 * onStop and the first payment-method list set it; user actions clear it. onResume reloads the
 * cart and, once a cart id is known, checks that the cart still exists.
 */
package com.talronia.rawaya.ui.main.cart

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.talronia.rawaya.R
import com.talronia.rawaya.app.App
import com.talronia.rawaya.app.frequentFunctions
import com.talronia.rawaya.databinding.FragmentShoppingCartBinding
import com.talronia.rawaya.databinding.SubscriptionTypeDialogViewBinding
import com.talronia.rawaya.pojo.BanksModel
import com.talronia.rawaya.pojo.CartItemModel
import com.talronia.rawaya.pojo.PaymentMethodsModel
import com.talronia.rawaya.pojo.ShoppingCartModel
import com.talronia.rawaya.ui.main.cart.gift.GiftCardsActivity
import com.talronia.rawaya.ui.main.member.LoginActivity
import com.talronia.rawaya.ui.webview.WebViewActivity
import com.squareup.picasso.Picasso
import java.text.SimpleDateFormat

class ShoppingCartFragment : Fragment(R.layout.fragment_shopping_cart),View.OnClickListener{

    /**
     * Scoped to this fragment, not its view, so it outlives view recreation; the hasObservers
     * check in onViewCreated depends on that.
     */
    private lateinit var viewModel: ShoppingCartViewModel
    private  var alertDialogBuilder: AlertDialog.Builder? = null
    /**
     * Holds the most recently built sheet; every builder overwrites it, and the finish and submit
     * handlers dismiss whatever sheet it holds when they run.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var binding: FragmentShoppingCartBinding


    /**
     * The last non-empty cart received; null until then. While it is null, tapping the
     * payment-method row does nothing. It is serialised with Gson for the gift-cards screen.
     */
    var shoppingCartData: ShoppingCartModel?=null
    /**
     * Empty means no method chosen yet, and order creation is refused until the selected-method
     * observer fills it.
     */
    var paymentMethodsId: String =""
    /**
     * Filled by the selected-bank observer; order creation requires it only when the method id is
     * "3".
     */
    var bankId: String =""
    /**
     * Empty until cartIdLiveData delivers an id; onResume checks the cart's existence only once it
     * is set, and the gift-cards screen receives it.
     */
    var cartId: String =""
    /**
     * 0 for a one-time order and 1 for a monthly subscription; sent to the order API as "0" or
     * "1".
     */
    var orderTypeCheck: Int =0
    /**
     * Month count "1" to "12" chosen in the spinner, or empty while the placeholder row is
     * selected.
     */
    var subscriptionPeriodId: String? =null
    /**
     * First due date in whole seconds since the epoch, as a string, set when the date picker is
     * confirmed.
     */
    var firstOrderDueDateUnixTime: String? =null
    var isDatePickerVisible: Boolean=false
    /**
     * Multiplier applied to every amount in setCartTotalData: 1 for one-time orders, the number of
     * months for a subscription.
     */
    var repeatTimes: Int=1
    /**
     * Total number of places across all cart items, shown in the delivery-cost label.
     */
    var placesCount = 0
    var currency: String=""
    var isOnResume = false



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view the constructor layout already inflated, so no second inflation
        // happens here.
        binding = FragmentShoppingCartBinding.bind(view)
        viewModel=ViewModelProvider(this).get(ShoppingCartViewModel::class.java)
        alertDialogBuilder = AlertDialog.Builder(requireContext())

        binding.applyCouponBtn.setOnClickListener(this)
        binding.paymentMethodsLayout.setOnClickListener(this)
        binding.subscriptionTypeLayout.setOnClickListener(this)
        binding.giftCardsLayout.setOnClickListener(this)
        binding.createOrderBtn.setOnClickListener(this)
        // Matches the default orderTypeCheck of 0.
        binding.subscriptionTypeTV.text=getString(R.string.one_time)


        // The observers follow this fragment's lifecycle: they rest while it sits in the back stack
        // and go when it is destroyed. They read the fragment's fields, so they are added once and
        // the view made again on return keeps them (no second set, no replayed value).
        if (!viewModel.errorLiveData.hasObservers()) {
            // Null or empty errors are ignored; anything else is shown as a long toast.
            viewModel.errorLiveData.observe(this) {
                if (!it.isNullOrEmpty())
                    Toast.makeText(context,it, Toast.LENGTH_LONG).show()
            }

            
            // A non-empty URL opens WebViewActivity with it under "url". A null or empty value
            // shows the empty-cart image and the congratulations sheet. While isOnResume is true,
            // both branches are skipped, so a value replayed after returning from the web view
            // does nothing.
            viewModel.paymentUrlLiveData.observe(this){
                if(!it.isNullOrEmpty() && !isOnResume){
                    val webIntent = Intent(context, WebViewActivity::class.java).apply {
                        putExtra("url", it)
                    }
                    startActivity(webIntent)

                }else if(!isOnResume){
                    binding.emptyCartImage.visibility=View.VISIBLE
                    buildCongratsBottomSheetDialog()

                }
            }
            
            // Only the first store is read. A cart whose first store has no items leaves the
            // screen unchanged, so the containers keep their layout visibility.
            viewModel.shoppingCartLiveData.observe(this){
                if(it.stores[0].cartItems.size != 0){
                    binding.containerLayout.visibility=View.VISIBLE
                    binding.emptyCartImage.visibility=View.GONE
                    shoppingCartData=it
                    currency=it.currency
                    val cartItems = it.stores[0].cartItems
                    placesCount=getPlacesCount(it.stores[0].cartItems)
                    // The adapter is built only while the fragment has a context; otherwise the
                    // list gets a null adapter.
                    binding.cartItemsRV.adapter = context?.let { context->
                        ShoppingCartAdapters(cartItems as ArrayList<CartItemModel>,viewModel,context,binding)
                    }
                    // The payment fee is passed as "", so the extra-fees row stays hidden until
                    // the total-cost API answers.
                    setCartTotalData(it.totalCost,it.discount,it.couponDiscount,it.totalBeforeVat,
                        it.shippingCost,"",it.vatValue,it.vatPercent,it.finalTotalCost)

                    // Shown when App.vatMessage is set; this observer never hides it again.
                    if(!App.vatMessage.isNullOrEmpty()) {
                        binding.vatMessageTv.visibility=View.VISIBLE
                        binding.vatMessageTv.text = App.vatMessage
                    }


                    // Hidden when the server reports coupons as unavailable; it is not shown again
                    // here.
                    if(!it.cobonStatus){
                        binding.addCouponLayout.visibility=View.GONE
                    }

                    // Only the exact string "1" shows the gift-card row.
                    if(App.enableGiftBlock == "1"){
                        binding.giftCardsLayout.visibility=View.VISIBLE
                    }else{
                        binding.giftCardsLayout.visibility=View.GONE
                    }

                    // Subscription is offered only when every item allows it
                    if(cartItems.any { item -> item.allowSubscribe == "0" })
                        binding.subscriptionTypeLayout.visibility=View.GONE

                }
            }

            viewModel.paymentMethodsLiveData.observe(this){
                if(!isOnResume){
                    buildPaymentMethodsBottomSheetDialog(it)
                    // This blocks replays of the method list from reopening the sheet. It also
                    // blocks the bank and coupon observers until a user action (such as picking a
                    // method) clears it.
                    isOnResume = true
                }
            }

            // Shown only while the flag is clear; the selected-method observer clears it just
            // before requesting banks for method "3".
            viewModel.bankListLiveData.observe(this){
                if(!isOnResume){
                    buildBanksListBottomSheetDialog(it)
                }
            }

            

            // Stores the method id and shows its name and image. Method "3" then asks for the bank
            // list; any other method recalculates the totals straight away, with an empty bank id.
            viewModel.selectedPaymentMethodLiveData.observe(this){
                paymentMethodsId= "${it.methodId}"
                binding.methodNameTV.text=it.methodName
                val methodImage = Picasso.get().load(it.methodImage)
                methodImage.into(binding.methodImage)
                if(paymentMethodsId == "3"){
                    isOnResume = false
                    context?.let {context->
                        viewModel.callBankListApi(context)
                    }
                }else{
                    context?.let { context-> viewModel.callCartTotalCostApi(context,paymentMethodsId,"")}
                }
            }

            // Overwrites the method label and image with the bank's, then recalculates the totals
            // for the method-and-bank pair.
            viewModel.selectedBankLiveData.observe(this){
                bankId="${it.bankId}"
                binding.methodNameTV.text=it.bankName
                val methodImage = Picasso.get().load(it.bankImage)
                methodImage.into(binding.methodImage)
                context?.let { context-> viewModel.callCartTotalCostApi(context,paymentMethodsId,bankId)}
            }

            // Hides the coupon entry and reloads the cart items, which redraws the totals through
            // the cart observer. It then builds a message of up to four lines: congratulations,
            // the discount with the currency, extra quantity when it is not "0", and free shipping
            // when the flag is "1".
            viewModel.couponLiveData.observe(this){
                if(!isOnResume) {
                    binding.addCouponLayout.visibility = View.GONE
                    context?.let { context -> viewModel.callCartItemsApi(context) }
                    var message =
                        getString(R.string.coupon_congrate_message) + " \n " + getString(R.string.coupon_discount) + " : " + "${it.couponDiscount} $currency"
                    if (!it.cartExtraQty.isNullOrEmpty() && it.cartExtraQty != "0")
                        message += " \n " + getString(R.string.extra_quantity_hint) + " " + "${it.cartExtraQty}"
                    if (!it.supportFreeShipping.isNullOrEmpty() && it.supportFreeShipping == "1")
                        message += " \n " + getString(R.string.free_shipping)

                    buildSuccessCouponDialog(message)
                }

            }

            // Unlike the cart observer, this response carries the payment fee, so the extra-fees
            // row can appear here.
            viewModel.cartTotalLiveData.observe(this) {
                setCartTotalData(it.totalCost,it.itemsDiscount,it.couponDiscount,it.totalBeforeVat,
                    it.shippingCosts,it.paymentTaxCost,it.vatValue,it.vatPercent,it.finalTotalCost)
            }


            // A null id is ignored, keeping any id already stored.
            viewModel.cartIdLiveData.observe(this) {
                if(it!=null)
                    cartId=it
            }


            // A false status from the existence check is treated like a finished order: the
            // empty-cart image and the congratulations sheet are shown.
            viewModel.statusLiveData.observe(this) {
                if(!it){
                    binding.emptyCartImage.visibility=View.VISIBLE
                    buildCongratsBottomSheetDialog()
                }
            }

        }

    }

    /**
     * Dispatches on the clicked view's id; ids not listed are ignored.
     */
    override fun onClick(v: View?) {
        when(v?.id){

            R.id.applyCouponBtn->{
                // Cleared so the coupon observer reacts to this request's answer.
                isOnResume = false
                val couponName=binding.couponET.text.toString()
                // Only an exactly empty field is refused; text made only of spaces is sent to the
                // API.
                if(couponName == ""){
                    context?.let {
                        frequentFunctions().showAlert(it,
                            getString(R.string.coupon_alert))
                    }
                }else{
                    context?.let { context-> viewModel.callApplyCouponApi(context,couponName)}
                }
            }

            R.id.paymentMethodsLayout->{
                // Cleared so the payment-methods observer opens the sheet for this request;
                // nothing happens until a cart has loaded.
                isOnResume = false
                shoppingCartData?.let { cartData ->
                    context?.let { context->viewModel.callPaymentMethodsApi(context,cartData.finalTotalCost) }
                }

            }

            R.id.subscriptionTypeLayout->{
                buildSubscriptionTypeBottomSheetDialog()
            }

            R.id.giftCardsLayout->{
                // A logged-in user gets the cart id and the cart as JSON; anyone else is sent to
                // login instead.
                if (App.isLogedIn) {
                    val json = Gson().toJson(shoppingCartData)
                    val giftCardsIntent = Intent(context, GiftCardsActivity::class.java).apply {
                        putExtra("cartId", cartId)
                        putExtra("shoppingCartData", json)
                    }
                    startActivity(giftCardsIntent)
                }else{
                    startActivity(Intent(context, LoginActivity::class.java))
                }
            }

            R.id.createOrderBtn->{
                isOnResume = false
                // Checks run in order and only the first failure reports. For example, with no
                // method chosen the user sees the payment hint even if they are also logged out.
                // Login is checked last, after all the cart choices.
                when {
                    paymentMethodsId== "" ->{
                        Toast.makeText(context,R.string.payment_method_hint, Toast.LENGTH_LONG).show()
                    }
                    paymentMethodsId== "3" && bankId == "" ->{
                        Toast.makeText(context,R.string.bank_hint, Toast.LENGTH_LONG).show()
                    }

                    orderTypeCheck== 1 && (subscriptionPeriodId == "" || firstOrderDueDateUnixTime =="")->{
                        Toast.makeText(context,R.string.subscriptionPeriodRequired, Toast.LENGTH_LONG).show()

                    }
                    !App.isLogedIn ->{
                        startActivity(Intent(context, LoginActivity::class.java))
                    }
                    else ->{
                        // The subscription fields are turned into strings through templates, so a
                        // null field becomes the text "null".
                        context?.let { context -> viewModel.callCreateOrderApi(
                            context,
                            paymentMethodsId,
                            bankId,
                            "$orderTypeCheck",
                            "$subscriptionPeriodId",
                            "$firstOrderDueDateUnixTime") }
                    }

                }
            }

        }
    }

    /**
     * The adapter receives the sheet and the view model; a chosen method is then handled by the
     * selectedPaymentMethodLiveData observer.
     */
    private fun buildPaymentMethodsBottomSheetDialog(paymentMethodsList: ArrayList<PaymentMethodsModel>){

        val hostActivity = requireActivity()

        bottomSheetDialog = BottomSheetDialog(hostActivity)
        bottomSheetDialog.setContentView(R.layout.payment_methods_dialog_view )
        val paymentMethodsRV=bottomSheetDialog.findViewById<RecyclerView>(R.id.paymentMethods_RV)
        paymentMethodsRV?.adapter=paymentMethodsAdapter(paymentMethodsList,hostActivity,bottomSheetDialog,viewModel)
        bottomSheetDialog.show()

    }

    /**
     * Reuses the payment-methods layout and its RecyclerView id, with the bank adapter in place of
     * the method adapter.
     */
    private fun buildBanksListBottomSheetDialog(banksList: ArrayList<BanksModel>){

        val hostActivity = requireActivity()

        bottomSheetDialog = BottomSheetDialog(hostActivity)
        bottomSheetDialog.setContentView(R.layout.payment_methods_dialog_view)
        val paymentMethodsRV=bottomSheetDialog.findViewById<RecyclerView>(R.id.paymentMethods_RV)

        paymentMethodsRV?.adapter=banksListAdapter(banksList,hostActivity,bottomSheetDialog, viewModel)
        bottomSheetDialog.show()
    }


    /**
     * Shown after an order completes or the cart is found gone. It plays the congratulations video
     * bundled as a raw resource and stops playback when the video ends.
     */
    private fun buildCongratsBottomSheetDialog(){


        val hostActivity = requireActivity()
        bottomSheetDialog = BottomSheetDialog(hostActivity)
        bottomSheetDialog.setContentView(R.layout.order_congrats_layout)
        val videoView: VideoView? = bottomSheetDialog.findViewById(R.id.congratsVideo)
        val finishBtn: TextView? =bottomSheetDialog.findViewById(R.id.finishBtn)
        // An android.resource URI built from the package name and the raw resource name; it needs
        // no file access.
        val videoPath = "android.resource://" + context?.packageName + "/raw/congrats"
        val video = Uri.parse(videoPath);
        videoView?.setVideoURI(video);
        videoView?.start()
        videoView?.setOnCompletionListener {
            videoView.stopPlayback()
        }
        bottomSheetDialog.show()
        finishBtn?.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
    }


    /**
     * A plain centred Dialog, not a bottom sheet, so it does not replace bottomSheetDialog.
     */
    private fun buildSuccessCouponDialog(messageText: String){

        val dialog = Dialog(requireContext()) // Use the context of the fragment

        dialog.setContentView(R.layout.success_coupon_layout)

        // Find views within the inflated layout
        val videoView: VideoView? = dialog.findViewById(R.id.congratsVideo)
        // Declared non-null, so the layout must contain couponMessage and closeBtn, or these lines
        // throw.
        val messageTV: TextView =dialog.findViewById(R.id.couponMessage)
        val closeBtn: ImageView =dialog.findViewById(R.id.closeBtn)
        messageTV.setText(messageText)
        val videoPath = "android.resource://" + context?.packageName + "/raw/coupon_video"
        val video = Uri.parse(videoPath);
        videoView?.setVideoURI(video);
        videoView?.start()

        videoView?.setOnCompletionListener {
            videoView.stopPlayback()
        }

        closeBtn.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()

    }

    /**
     * Each opening resets the choice to one-time, with no period, no date and a hidden picker, so
     * an earlier subscription has to be entered again.
     */
    private fun buildSubscriptionTypeBottomSheetDialog(){
        orderTypeCheck = 0
        subscriptionPeriodId = ""
        firstOrderDueDateUnixTime =""
        isDatePickerVisible = false


        val dialogBinding = SubscriptionTypeDialogViewBinding.inflate(layoutInflater)

        bottomSheetDialog = BottomSheetDialog(requireActivity())
        bottomSheetDialog.setContentView(dialogBinding.root)
        bottomSheetDialog.show()


        // orderTypeCheck was just set to 0, so the one-time option is the one checked.
        if (orderTypeCheck == 0)    // check the first option => orderTypeCheck==0
            dialogBinding.orderTypeRadioGroup.check(R.id.oneTimeCheck)
        else
            dialogBinding.orderTypeRadioGroup.check(R.id.monthlySubscriptionCheck)

        // Toggles the hint, the period spinner and the date button with the order type.
        // repeatTimes is changed only by the spinner and the submit handler.
        dialogBinding.orderTypeRadioGroup.setOnCheckedChangeListener({ group, checkedId ->
            if (dialogBinding.oneTimeCheck.isChecked) {    // check the first option => orderTypeCheck==0
                orderTypeCheck = 0
                dialogBinding.subscriptionHintText.visibility = View.GONE
                dialogBinding.subscriptionLayout.visibility = View.GONE
                dialogBinding.btnSelectDate.visibility = View.GONE
            }

            if (dialogBinding.monthlySubscriptionCheck.isChecked()) {
                orderTypeCheck = 1
                dialogBinding.subscriptionHintText.visibility = View.VISIBLE
                dialogBinding.subscriptionLayout.visibility = View.VISIBLE
                dialogBinding.btnSelectDate.visibility = View.VISIBLE
            }
        })

        // One-time resets repeatTimes to 1 and closes the sheet. Monthly needs both a period and a
        // date; otherwise a toast appears and the sheet stays open. In every case the cart items
        // are reloaded, so the totals are redrawn with the current repeatTimes.
        dialogBinding.btnSubmit.setOnClickListener {
            if (orderTypeCheck == 0) {
                repeatTimes = 1
                binding.subscriptionTypeTV.text = getString(R.string.one_time)
                binding.subscriptionMessageTV.visibility = View.GONE
                bottomSheetDialog.dismiss()
            } else {
                if (subscriptionPeriodId.isNullOrEmpty()) {
                    Toast.makeText(context, R.string.subscriptionPeriodRequired, Toast.LENGTH_LONG).show()
                } else if (firstOrderDueDateUnixTime.isNullOrEmpty()) {
                    Toast.makeText(context, R.string.subscriptionPeriodRequired, Toast.LENGTH_LONG).show()
                } else {
                    binding.subscriptionTypeTV.text = getString(R.string.monthly_subscription)
                    binding.subscriptionMessageTV.visibility = View.VISIBLE
                    binding.subscriptionMessageTV.text =
                        getString(R.string.subscription_message) + " (*" + subscriptionPeriodId + " " + getString(R.string.month) + ")"
                    bottomSheetDialog.dismiss()
                }
            }
            context?.let { context -> viewModel.callCartItemsApi(context) }
        }

        // One day ahead, so the earliest selectable due date is tomorrow.
        dialogBinding.dueDatePicker.minDate = System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS
        dialogBinding.btnSelectDate.setOnClickListener {
            setFirstOrderDate(dialogBinding)
        }
        setSubscriptionPeriodSpinner(dialogBinding)
    }


    fun setFirstOrderDate(binding: SubscriptionTypeDialogViewBinding){
        // The same button toggles the picker. The first press shows it; the second confirms the
        // date and hides it. Opening the sheet clears the flag, so each sheet starts hidden.
        if(!isDatePickerVisible) {
            isDatePickerVisible=true
            binding.dueDatePicker.visibility = View.VISIBLE
            binding.btnSelectDate.setText(R.string.confirm_date_selection)

        }
        else{
            isDatePickerVisible=false
            binding.dueDatePicker.visibility = View.GONE
            // DatePicker months start at 0, hence the +1. Day 5 of month index 2 gives a label
            // starting "5-3-" followed by the year.
            binding.btnSelectDate.setText("" + binding.dueDatePicker.dayOfMonth + "-" + (binding.dueDatePicker.month + 1) + "-" + binding.dueDatePicker.year)
            // Parses the label back at local midnight and divides the milliseconds by 1000 to get
            // seconds.
            firstOrderDueDateUnixTime =  (SimpleDateFormat("dd-MM-yyyy").parse(binding.btnSelectDate.text.toString()).time / 1000).toString()

        }
    }


    /**
     * Row 0 is a placeholder prompt, and rows 1 to 12 stand for that many months.
     */
    fun setSubscriptionPeriodSpinner(binding: SubscriptionTypeDialogViewBinding){
        val subscriptionPeriods = arrayOf(
            resources.getString(R.string.subscriptionPeriod),
            "1  "+resources.getString(R.string.month),
            "2  "+resources.getString(R.string.month),
            "3  "+resources.getString(R.string.month),
            "4  "+resources.getString(R.string.month),
            "5  "+resources.getString(R.string.month),
            "6  "+resources.getString(R.string.month),
            "7  "+resources.getString(R.string.month),
            "8  "+resources.getString(R.string.month),
            "9  "+resources.getString(R.string.month),
            "10 "+resources.getString(R.string.month),
            "11 "+resources.getString(R.string.month),
            "12 "+resources.getString(R.string.month)
        )

        // Without a context the spinner gets a null adapter and shows no rows.
        binding.subscriptionPeriodSpinner.adapter = context?.let {
            ArrayAdapter(it, 
                android.R.layout.simple_spinner_dropdown_item,
                subscriptionPeriods)
        }
        binding.subscriptionPeriodSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Selecting row 3, for example, sets subscriptionPeriodId to "3" and repeatTimes
                // to 3; the placeholder row clears the period and sets the multiplier back to 1.
                if(position== 0){
                    subscriptionPeriodId= ""
                    repeatTimes=1
                }
                else {
                    subscriptionPeriodId = position.toString()
                    repeatTimes = subscriptionPeriodId!!.toInt()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}

        })
    }

    /**
     * Each non-empty amount is parsed as a Double, multiplied by repeatTimes and shown with two
     * decimals and the currency. For example, "12.5" with repeatTimes 3 shows "37.50" and the
     * currency. A non-numeric string throws NumberFormatException.
     */
    fun setCartTotalData(totalCost:String?,
                         discount:String?,
                         couponDiscount:String?,
                         totalBeforeVat:String?,
                         shippingCost:String?,
                         paymentMethodCost:String?,
                         vatValue:String?,
                         vatPercent:String?,
                         finalTotalCost:String?)
    {
        if(!totalCost.isNullOrEmpty()){
            val calculatedTotalCost=totalCost.toDouble()*repeatTimes
            binding.totalTV.text=String.format("%.2f",calculatedTotalCost)+" "+currency
        }else{
            binding.totalLayout.visibility=View.GONE
        }

        // Discount, payment fee and coupon treat "0" like a missing value and toggle their rows
        // both ways; the other rows are only hidden here when their value is missing.
        if(!discount.isNullOrEmpty() && discount != "0"){
            val calculatedDiscount=discount.toDouble()*repeatTimes
            binding.productDiscountTV.text=String.format("%.2f",calculatedDiscount)+" "+currency
            binding.productsDiscountLayout.visibility=View.VISIBLE
        }else{
            binding.productsDiscountLayout.visibility=View.GONE
        }


        if(!paymentMethodCost.isNullOrEmpty() && paymentMethodCost != "0"){
            val calculatedPaymentTaxCost=paymentMethodCost.toDouble()*repeatTimes
            binding.extraFeesTV.text=String.format("%.2f",calculatedPaymentTaxCost)+" "+currency
            binding.extraFeesLayout.visibility=View.VISIBLE
        }else{
            binding.extraFeesLayout.visibility=View.GONE
        }


        if(!shippingCost.isNullOrEmpty() ){

            val calculatedShippingCost=shippingCost.toDouble()*repeatTimes
            binding.deliveryCostTV.text=String.format("%.2f",calculatedShippingCost)+" "+currency
            // The label gives the place count from getPlacesCount, and the cost is not divided per
            // place.
            binding.deliveryCostText.text=getString(R.string.delivery_cost)+" ( "+getString(R.string.For)+" "+placesCount+" "+getString(R.string.mosque)+" )"

        }else{
            binding.deliveryCostLayout.visibility=View.GONE
        }



        if(!couponDiscount.isNullOrEmpty() && couponDiscount != "0"){
            val calculatedCouponDiscount=couponDiscount.toDouble()*repeatTimes
            binding.couponDiscountTV.text=String.format("%.2f",calculatedCouponDiscount)+" "+currency
            binding.couponDiscountLayout.visibility=View.VISIBLE
        }else{
            binding.couponDiscountLayout.visibility=View.GONE
        }



        if(!totalBeforeVat.isNullOrEmpty()){
            val calculatedTotalBeforeVat=totalBeforeVat.toDouble()*repeatTimes
            binding.totalBeforeVatTV.text=String.format("%.2f",calculatedTotalBeforeVat)+" "+currency
        }else{
            binding.totalBeforeVatLayout.visibility=View.GONE
        }

        if(!vatValue.isNullOrEmpty() ){
            val calculatedVatValue=vatValue.toDouble()*repeatTimes
            binding.vatTV.text=String.format("%.2f",calculatedVatValue)+" "+currency
            // The percentage is shown as received, without the repeatTimes multiplier.
            binding.vatText.text=getString(R.string.vat)+" ( "+vatPercent+" %"+" )"
        }else{
            binding.vatLayout.visibility=View.GONE
        }

        if(!finalTotalCost.isNullOrEmpty()){
            val calculatedFinalTotalCost=finalTotalCost.toDouble()*repeatTimes
            binding.finalTotalTV.text=String.format("%.2f",calculatedFinalTotalCost)+" "+currency
        }else{
            binding.finalTotalLayout.visibility=View.GONE
        }


    }

    /**
     * Sums the place lists of all items; items with 2 and 3 places give 5, and an empty list gives
     * 0.
     */
    fun getPlacesCount(cartItems: List<CartItemModel>):Int{
        var placesCount=0
        cartItems.forEach {
            placesCount+=it.places.size
        }
        return  placesCount
    }

    /**
     * Runs on first display and on every return, so the cart is refreshed after gift cards, login
     * or the payment web page.
     */
    override fun onResume() {
        super.onResume()

        // Asked only once an id is known; a false answer reaches the statusLiveData observer.
        if(cartId != ""){
            context?.let { context-> viewModel.callCheckCartExistApi(context, cartId) }
        }

        context?.let { context->
            viewModel.callCartItemsApi(context)
        }

    }

    /**
     * Set when the fragment leaves the screen, so results arriving or replayed on return do not
     * open the payment page, the congratulations sheet or the method, bank or coupon dialogs until
     * a user action clears the flag.
     */
    override fun onStop() {
        super.onStop()
        isOnResume = true
    }


}
