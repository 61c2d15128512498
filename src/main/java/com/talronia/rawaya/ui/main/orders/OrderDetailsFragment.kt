/*
 * Shows one order's details and handles uploading a bank-transfer receipt for it. onViewCreated
 * registers observers on OrderDetailsViewModel, then requests the order by orderNumber. Each
 * details response is stored in orderDetails and drawn by setDataToHeaderView. For a receipt, the
 * user picks camera or gallery in a dialog, asking for permission first when needed.
 * onActivityResult scales the image and Base64-encodes it into imageString, and the payment button
 * sends that string. Reorder success opens the cart once, guarded by backFlag, and the showed flag
 * tracks whether the full-screen image viewer is open.
 */
package com.talronia.rawaya.ui.main.orders

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.talronia.rawaya.R
import com.talronia.rawaya.app.SaveData
import com.talronia.rawaya.app.frequentFunctions
import com.talronia.rawaya.databinding.ChooseDialogLayoutBinding
import com.talronia.rawaya.databinding.OrderDetailsFragmentBinding
import com.talronia.rawaya.pojo.OrderDetailsModel
import com.talronia.rawaya.pojo.ProductModel
import com.talronia.rawaya.pojo.history
import com.talronia.rawaya.ui.main.cart.ShoppingCartFragment
import com.talronia.rawaya.ui.webview.WebViewActivity
import com.squareup.picasso.Picasso
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**
 * The layout is inflated by the Fragment constructor, and onViewCreated binds it to the generated
 * binding class.
 */
class OrderDetailsFragment : Fragment(R.layout.order_details_fragment) {
    /**
     * Request codes that tell callbacks apart: 100 serves both the camera permission request and
     * the capture activity, 102 marks a gallery pick, and 101 marks the storage permission
     * request.
     */
    private val REQUEST_CAPTURE_IMAGE=100;
    private val REQUEST_SELECT_IMAGE=102;
    private val PERMISSION_CODE=101;
    private lateinit var viewModel: OrderDetailsViewModel
    /**
     * Must be set by the caller before the view is created; it is sent with the details, reorder
     * and upload calls and handed to the rating and report screens.
     */
    var orderNumber=""
    /**
     * True while the full-screen image layout is visible; only showHideZoomImage flips it.
     */
    var showed=false
    /**
     * Null until the first details response arrives; the header, the image lists and the payment
     * button all read it at use time.
     */
    var orderDetails:OrderDetailsModel?=null
    /**
     * Set once a reorder succeeds and the cart opens; after that, further "1" values do not
     * navigate again and error alerts are no longer shown.
     */
    var backFlag:Boolean=false
    /**
     * Base64 JPEG of the chosen receipt; an empty string means no usable image was picked, and the
     * payment button then shows a toast instead of uploading.
     */
    var imageString=""
    /**
     * The camera writes its photo into this file, so it is set before the capture intent starts
     * and read back in onActivityResult.
     */
    var mPhotoFile:File?=null
    private lateinit var binding: OrderDetailsFragmentBinding
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the fragment, so the view model and its observers outlive a view that is
        // destroyed while the fragment sits on the back stack.
        viewModel = ViewModelProvider(this).get(OrderDetailsViewModel::class.java)
        binding = OrderDetailsFragmentBinding.bind(view)
        // The observers follow this fragment and read its fields, so they are added once: the view
        // made again on return (from rating or a report) keeps them, and no message shows twice.
        if (!viewModel.errorLiveData.hasObservers()) {
            // Alerts appear only for non-empty messages and only before a successful reorder has
            // navigated away.
            viewModel.errorLiveData.observe(this, Observer {
            if (it != null) {
                if (it.isNotEmpty()&&!backFlag) {
                    context?.let { it1 ->
                        frequentFunctions().showAlert(it1, it)
                    }                }
            }
        })
            // A response of "1" means the receipt upload was accepted, so the upload section is
            // hidden.
            viewModel.responseResultLiveData.observe(this, Observer {
                if(it.response=="1")
               binding.headerLayout.uploadLayout.visibility=View.GONE
        })
            // A "1" from the reorder call replaces this screen with the cart in R.id.Container and
            // adds it to the back stack.
            viewModel.responseValue.observe(this, Observer {
            if (it != null) {
                if(it=="1"&&backFlag==false) {
                    backFlag = true
                    val cartFragment = ShoppingCartFragment()
                    (context as AppCompatActivity).supportFragmentManager.beginTransaction().replace(R.id.Container, cartFragment).addToBackStack("ShoppingCartFragment").commit()
                }
             }
        })
            // Each new details value replaces orderDetails and rebuilds both lists; the products
            // list is built only when the product list is present, and it receives the currency
            // for its prices.
            viewModel.ordersDetailsLiveData.observe(this, Observer {
                orderDetails=it
                binding.headerLayout.root.visibility=View.VISIBLE
                orderDetails?.orderProducts?.let {
                    binding.orderProductsRV.adapter=context?.let { it1 ->
                        OrderProductsRVAdapter(it as ArrayList<ProductModel> , it1,orderDetails?.currency) }
                }
                binding.orderHistoryRV.adapter=context?.let { it1 -> OrderHistoryRVAdapter(orderDetails!!.orderHistory as ArrayList<history>, it1) }
                setDataToHeaderView()
        })
        }
        // The request runs every time the view is created, so coming back from rating or a report
        // shows fresh data.
        context?.let {
            viewModel.callOrdersDetailsApi(it,orderNumber)
        }
        // Leaves full-screen mode through the same toggle that opened it.
        binding.closeBtn.setOnClickListener {
            showHideZoomImage()
        }
        // The rating screen gets this order's number and is added to the back stack, so Back
        // returns here.
        binding.headerLayout.ratingBtn.setOnClickListener {
            val ratingFragment = orderRatingFragment()
            ratingFragment.OrderId = orderNumber
            (context as AppCompatActivity).supportFragmentManager.beginTransaction().replace(R.id.Container, ratingFragment).addToBackStack("orderRatingFragment").commit()
        }
        // The reorder result arrives through responseValue, handled above.
        binding.reOrderBtn.setOnClickListener {
            context?.let {
                viewModel.callReOrderApi(it,orderNumber)
            }
        }
        binding.reportBtn.setOnClickListener {
            val reportFragment = SendReportFragment()
            reportFragment.orderId = orderNumber
            (context as AppCompatActivity).supportFragmentManager.beginTransaction().replace(R.id.Container, reportFragment).addToBackStack("SendReportFragment").commit()
         }
        // The handlers read orderDetails when clicked, so wiring them before the details arrive
        // works.
        UploadBankReceiptButtonsAction()

        }
    /**
     * Amounts are shown as value then currency, so an orderTotal of "120" with currency "USD"
     * reads "120 USD".
     */
    fun setDataToHeaderView(){
        binding.headerLayout.OrderNumber.setText(orderDetails?.orderNumber)
        binding.headerLayout.OrderTotal.setText("${orderDetails?.orderTotal} ${orderDetails?.currency}")
        binding.headerLayout.shippingCost.setText("${orderDetails?.orderShippingCost} ${orderDetails?.currency}")
        binding.headerLayout.couponDiscount.setText("${orderDetails?.orderCouponDiscount} ${orderDetails?.currency}")
        binding.headerLayout.vatValueOrder.setText("${orderDetails?.vatValue} ${orderDetails?.currency}")
        binding.headerLayout.discount.setText("${orderDetails?.orderDiscount} ${orderDetails?.currency}")
        binding.headerLayout.orderFinalTotal.setText("${orderDetails?.orderFinalTotal} ${orderDetails?.currency}")
        binding.headerLayout.date.setText(orderDetails?.orderCreateDate)
        binding.headerLayout.paymentMethod.setText(orderDetails?.orderPaymentMethod)
        binding.headerLayout.status.setText(orderDetails?.orderCurrentStatus)
        // The notes row is hidden when the note is empty or null.
        if (orderDetails?.orderNote!="" && orderDetails?.orderNote!=null ) {
            binding.headerLayout.notes.setText("${orderDetails?.orderNote}")
        }else{
            binding.headerLayout.notesTableRow.visibility=View.GONE
        }
        if (orderDetails?.taxNumber!="" && orderDetails?.taxNumber!=null) {
            binding.headerLayout.orderTax.setText("${orderDetails?.taxNumber}")
        }else{
            binding.headerLayout.orderTaxLayout.visibility=View.GONE
        }
        // The invoice link is shown only when a URL is present; tapping it opens WebViewActivity
        // with that URL under the "url" extra.
        if(orderDetails?.fatoora!="" && orderDetails?.fatoora!=null){
            binding.fatooraUrl.visibility=View.VISIBLE
        }else{
            binding.fatooraUrl.visibility=View.GONE
        }
        binding.fatooraUrl.setOnClickListener {
           val intent=Intent(context,WebViewActivity::class.java)
            intent.putExtra("url",orderDetails?.fatoora)
            startActivity(intent)
         }
        // is subscription order
        if (orderDetails?.mainOrderId!="0"){
            binding.headerLayout.childOrderText.visibility=View.VISIBLE
            binding.headerLayout.childOrderText.setText("${getString(R.string.pre_paid_order)} ( # ${orderDetails?.mainOrderId} ) ")
            if (orderDetails?.repeateTimes!="0"){
                binding.headerLayout.childOrderText.setText("${binding.headerLayout.childOrderText.text} \n ${getString(R.string.order_due_date)} : ${orderDetails?.dueDate}")
            }
        }
        // For a main order, the subscription length row shows only for the first subscribed order
        // with non-zero repeats; for example, repeateTimes "3" shows "3" followed by the month
        // string.
        if(orderDetails?.mainOrderId=="0") {
            if (orderDetails?.repeateTimes != "0") {
                if(orderDetails?.isSubscribedFirstOrder==1) {
                    binding.headerLayout.OrderSubscriptionRow.visibility = View.VISIBLE
                    binding.headerLayout.OrderSubscriptionValue.setText("${orderDetails?.repeateTimes} ${getString(R.string.month)}")
                }
            }
        }
        // A main order that is the first subscribed order also shows its due date.
        if(orderDetails?.mainOrderId=="0") {
            if (orderDetails?.isSubscribedFirstOrder == 1) {
                binding.headerLayout.subscriptionFirstOrderRow.visibility = View.VISIBLE
                binding.headerLayout.subscriptionFirstOrderDateValu.setText(orderDetails?.dueDate)
            }
        }
        // the user Upload bank statement
        if (orderDetails?.orderPaymentMethodId=="3"){
            binding.headerLayout.uploadLayout.visibility=View.VISIBLE
            binding.headerLayout.buttonpayment.setText(context?.getString(R.string.upload_receipt))
            // set bank statements
            if (!(orderDetails?.bankStatementList.isNullOrEmpty())) {
                binding.headerLayout.buttonpayment.visibility = View.GONE
                binding.headerLayout.uploadImage.visibility = View.GONE
                binding.headerLayout.choosenImage.visibility = View.GONE
                binding.headerLayout.bankImagesList.visibility=View.VISIBLE
                binding.headerLayout.bankReceiptText.visibility=View.VISIBLE
                orderDetails?.bankStatementList?.let {
                    if (it.size>0) {
                        binding.headerLayout.bankImagesList.adapter = driverImageListAdapter(it)
                    }
                }
            }
         }
        //set delivery images
        orderDetails?.orderImages?.let {
            if (it.size>0) {
                binding.deliveryImagesText.visibility=View.VISIBLE
                binding.driverImagesList.adapter = driverImageListAdapter(it)
            }
        }
        // The invoice QR image is loaded by URL through Picasso only when that URL is non-empty.
        if (orderDetails?.invoiceQrCode!=null&&orderDetails?.invoiceQrCode!="") {
            binding.invoiceQrCodeImage.visibility=View.VISIBLE
            Picasso.get().load(orderDetails?.invoiceQrCode).into(binding.invoiceQrCodeImage)

        }

        // Rating is offered only for status id "1" with a rating of "0".
        if (orderDetails?.orderCurrentStatusId=="1" && orderDetails?.orderRating=="0")
            binding.headerLayout.ratingBtn.visibility=View.VISIBLE
        else
            binding.headerLayout.ratingBtn.visibility=View.GONE
       // visible the estimated delivery time value
        if ((orderDetails?.orderCurrentStatusId=="2"||orderDetails?.orderCurrentStatusId=="8")&&SaveData().getSiteSetting(context).estimatedDeliveryTime.length>0){
            binding.headerLayout.deliveryPeriodLayout.visibility=View.VISIBLE
            binding.headerLayout.deliveryPeriod.setText(SaveData().getSiteSetting(context).estimatedDeliveryTime)
        }else{
            binding.headerLayout.deliveryPeriodLayout.visibility=View.GONE
        }
        // get the rating value
        if(orderDetails?.orderRating!!.toInt()>0){
            binding.headerLayout.ratingRow.visibility=View.VISIBLE
            binding.headerLayout.ratingCommentRow.visibility=View.VISIBLE
            binding.headerLayout.rating.setText("("+orderDetails!!.orderRating+")")
            binding.headerLayout.ratingComment.setText("${orderDetails!!.ratingText}")
        }
    }
    /**
     * Inner class, so it can reach the fragment's binding and toggle; each item loads its URL with
     * Picasso, and tapping it loads the same URL into the full-screen view and opens it.
     */
    inner class driverImageListAdapter(var dataList:List<String>): RecyclerView.Adapter<driverImageListVH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): driverImageListVH {
            return driverImageListVH(LayoutInflater.from(parent.context).inflate(R.layout.image_item, parent, false))
        }
        override fun getItemCount(): Int {
            return  dataList.size
        }
        override fun onBindViewHolder(holder: driverImageListVH, position: Int) {
            Picasso.get().load(dataList[position]).into(holder.image)
            holder.image.setOnClickListener {
                Picasso.get().load(dataList[position]).into(binding.fullScreenImage)
                showHideZoomImage()
             }
        }
    }
    /**
     * Holds the single ImageView of the image_item layout, found once per holder.
     */
    inner class driverImageListVH(item: View): RecyclerView.ViewHolder(item) {
         var image: ImageView
        init {
            image=item.findViewById(R.id.image)
        }
    }
     /**
      * Sets up the payment button and the underlined upload link; the button only acts for method
      * id "3".
      */
     fun UploadBankReceiptButtonsAction(){
         binding.headerLayout.buttonpayment.setOnClickListener {
             if (orderDetails?.orderPaymentMethodId == "3"){
                 if ( imageString!="") {
                     context?.let { it2 ->viewModel.callUploadBankReceiptApi(it2 ,orderNumber,imageString)}
                 }else{
                   // please choose image
                     Toast.makeText(context,context?.getString(R.string.upload_alert),Toast.LENGTH_LONG).show()
                  }
              }
         }
         // The underline flag is OR-ed in so the link's other paint flags are kept.
         binding.headerLayout.uploadImage.setText(context?.getString(R.string.upload))
         binding.headerLayout.uploadImage.setPaintFlags(binding.headerLayout.uploadImage.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
         binding.headerLayout.uploadImage.setOnClickListener {
                UploadBankReceipt()
          }
    }
    // show And Hide Zoom Image
    fun showHideZoomImage(){
        if (!showed){
            binding.fullScreenLayout.visibility=View.VISIBLE
            binding.scrollView.visibility=View.GONE
            showed=true
        }else{
            binding.fullScreenLayout.visibility=View.GONE
            binding.scrollView.visibility=View.VISIBLE
            showed=false
         }
    }
    /**
     * Camera path: decodes the photo from mPhotoFile and previews it at full size. The copy that
     * is encoded is stretched to exactly 750 by 1024, with no filtering and aspect ratio ignored.
     * A failed decode yields an empty imageString, which leaves the button unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode== REQUEST_CAPTURE_IMAGE && resultCode== Activity.RESULT_OK) {
            var thumbnailBitmap:Bitmap?=null
            try{
                thumbnailBitmap = BitmapFactory.decodeFile(mPhotoFile?.getPath())
            }
            catch (ex:IOException){
                ex.printStackTrace()
            }
            if (thumbnailBitmap != null) {
                binding.headerLayout.choosenImage.visibility=View.VISIBLE
                binding.headerLayout.choosenImage.setImageBitmap(thumbnailBitmap)
                thumbnailBitmap=Bitmap.createScaledBitmap(thumbnailBitmap,750,1024,false)
            }
            imageString = getEncoded64ImageStringFromBitmap(thumbnailBitmap)
            if (imageString!=""){
                binding.headerLayout.buttonpayment.isEnabled=true
                binding.headerLayout.buttonpayment.alpha=1f
            }
         }
        // Gallery path: the picked URI is read through the content resolver, and use closes the
        // stream after decoding; the rest matches the camera path.
        if (requestCode == REQUEST_SELECT_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            val imageUri = data.data
            val inputStream = if (imageUri != null && activity != null) {activity!!.contentResolver?.openInputStream(imageUri)} else null
            var bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
           if (bitmap!=null) {
               binding.headerLayout.choosenImage.visibility=View.VISIBLE
               binding.headerLayout.choosenImage.setImageBitmap(bitmap)
               bitmap=Bitmap.createScaledBitmap(bitmap,750,1024,false)
            }
            imageString = getEncoded64ImageStringFromBitmap(bitmap)
            if (imageString!=""){
                binding.headerLayout.buttonpayment.isEnabled=true
                binding.headerLayout.buttonpayment.alpha=1f
            }


         }

    }
    /**
     * A granted camera permission starts the capture directly; a granted storage permission opens
     * the gallery.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // REQUEST_CAPTURE_IMAGE is also the code used when asking for the camera permission.
        // Granting it opens the camera directly.
        if (requestCode==REQUEST_CAPTURE_IMAGE){
            if(grantResults.isNotEmpty()&&grantResults[0]== PackageManager.PERMISSION_GRANTED){
                Toast.makeText(context,"camera permission granted", Toast.LENGTH_LONG).show()
                dispatchTakePictureIntent()
            }else{
                Toast.makeText(context,"camera permission denied", Toast.LENGTH_LONG).show()
            }
        }
        if (requestCode==PERMISSION_CODE){
            if (grantResults.size>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                //permission was granted
                pickImageFromGallery()
            }else{//permission was denied
                Toast.makeText(context,"Permission denied",Toast.LENGTH_SHORT).show()
            }
        }

    }
    /**
     * Compresses at JPEG quality 70 and encodes with NO_WRAP, so the string has no line breaks; a
     * null bitmap writes nothing and yields an empty string, which callers treat as no image.
     */
    fun getEncoded64ImageStringFromBitmap(bitmap: Bitmap?): String {
        val stream = ByteArrayOutputStream()
        bitmap?.compress(Bitmap.CompressFormat.JPEG,70,stream)
        val byteFormat = stream.toByteArray()
        val imgString = Base64.encodeToString(byteFormat, Base64.NO_WRAP)
        return imgString
    }
    @SuppressLint("QueryPermissionsNeeded")
    private fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (context?.packageManager?.let { takePictureIntent.resolveActivity(it) } != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            }
            catch (ex: IOException){
                ex.printStackTrace()

            }

            if (photoFile != null) {
                val photoURI = FileProvider.getUriForFile(requireContext(), "com.talronia.rawaya.provider", photoFile)
                mPhotoFile = photoFile
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, REQUEST_CAPTURE_IMAGE)
            }
        }
    }
    /**
     * The prefix is "JPEG_" plus a 14-digit timestamp from the pattern; createTempFile adds a
     * unique part and ".jpg" in the app's external pictures folder, so names do not clash.
     */
    private fun createImageFile(): File {
        val timeStamp: String = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",  /* suffix */
                storageDir   /* directory */
        )
    }
    /**
     * The image-only pick intent is wrapped in a chooser, and its result returns under
     * REQUEST_SELECT_IMAGE.
     */
    fun pickImageFromGallery() {
        val intent = Intent(Intent.ACTION_PICK).apply {
            type = "image/*"
        }
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_SELECT_IMAGE)
    }
    /**
     * The local binding is for the choice dialog and shadows the fragment's binding inside this
     * method; ConstraintLayout1 chooses the camera and ConstraintLayout2 the gallery.
     */
    fun UploadBankReceipt(){
      val dialog=context?.let { Dialog(it) }
        val binding= ChooseDialogLayoutBinding.inflate(layoutInflater)
        dialog?.setContentView(binding.root)
        dialog?.show()
         binding.ConstraintLayout1.setOnClickListener {
             // Without camera permission it is requested, and onRequestPermissionsResult starts
             // the capture once it is granted.
             val cameraPermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
             if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                 requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CAPTURE_IMAGE)
             } else {
                 dispatchTakePictureIntent()
                 dialog?.dismiss()
             }
             dialog?.dismiss()
         }
         binding.ConstraintLayout2.setOnClickListener {
             // Storage permission is checked at run time only from API 23; older versions open the
             // gallery directly.
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                 if (ContextCompat.checkSelfPermission(requireContext(),
                                 Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                     val permission = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                     requestPermissions(permission, PERMISSION_CODE)
                 } else {
                     pickImageFromGallery()
                     dialog?.dismiss() }
             } else {
                 pickImageFromGallery()
                 dialog?.dismiss()
             }
         }
     }

}
