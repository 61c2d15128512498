/*
 * Lets the user build a gift card by picking a dialing code from a country list and optionally
 * entering a receiver phone, then asks CreateGiftCardViewModel to create the card. onViewCreated
 * binds the layout, starts the country request and registers observers. Those observers wire up
 * the country picker and, on a successful reply, replace the form with the created card image.
 * Submitting needs a non-empty viewModel.productId and viewModel.placeId, and ProductsAdapter is
 * given the same view model. Saving the image goes through a storage-permission check, and when a
 * request is needed, onRequestPermissionsResult resumes the save under request code 2.
 */
package com.talronia.rawaya.ui.main.cart.gift

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Dialog
import android.content.ContentValues.TAG
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.talronia.rawaya.R
import com.talronia.rawaya.app.SaveData
import com.talronia.rawaya.databinding.CreateGiftCardFragmentBinding
import com.talronia.rawaya.databinding.DialogListLayoutBinding
import com.talronia.rawaya.pojo.GiftCardsModel
import com.talronia.rawaya.pojo.RegistrationCountryModel
import com.talronia.rawaya.pojo.ShoppingCartModel
import com.squareup.picasso.Picasso
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList

class CreateGiftCardFragment : Fragment(R.layout.create_gift_card_fragment) {

    private lateinit var viewModel: CreateGiftCardViewModel
    lateinit var binding: CreateGiftCardFragmentBinding
    private var alertDialogBuilder: AlertDialog.Builder? = null
    var shoppingCartData: ShoppingCartModel? = null
    /**
     * cardId and cardName go into the saved GiftCardsModel, while cartId, cardId and cartRowId go
     * into the create request; all stay empty unless assigned before those steps run.
     */
    var cardId: String = ""
    var cartId: String = ""
    var cartRowId: String = ""
    var cardName: String = ""
    /**
     * Dialing code put in front of the receiver input and used to look up the region for
     * validation; it is replaced by the row tapped in the country dialog.
     */
    var nationalityKeyValue: String = "966"
    /**
     * Set together with nationalityKeyValue whenever a country row is tapped.
     */
    var nationalityId: String = "191"
    /**
     * Holds the country picker; a new Dialog is built on every tap of the code input.
     */
    var dialog: Dialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CreateGiftCardFragmentBinding.bind(view)
        viewModel = ViewModelProvider(this)[CreateGiftCardViewModel::class.java]
        alertDialogBuilder = AlertDialog.Builder(requireContext())

        // Hide Receiver inputs if SMS feature is not enabled in the app
        val isGiftSMSDisabled: Boolean = SaveData().getSiteSetting(context).giftSMSEnabled.equals("0")
        if (isGiftSMSDisabled) {
            binding.receiverPhoneLayout.visibility = View.GONE
            binding.receiverPhoneHint.visibility = View.GONE
        }

        // The code input gets its click listener only in the countriesLiveData observer, so
        // tapping it does nothing until the list arrives.
        context?.let { viewModel.callRegistrationCountriesApi(it) }

        // The observers follow this fragment's lifecycle, so a reply that comes after it is gone
        // finds none; they are added once.
        if (!viewModel.errorLiveData.hasObservers()) {
            viewModel.errorLiveData.observe(this) { 
                Toast.makeText(context, it, Toast.LENGTH_LONG).show()
            }

        viewModel.responseResultLiveData.observe(this) {
            // Only a response of "1" counts as success; any other reply leaves the form as it is.
            if (it.response == "1") {
                // serialize the gift card to JSON and save it locally
                val giftCardModel = GiftCardsModel(cardId, cardName, it.gift_card_image)
                val giftCardData = Gson().toJson(giftCardModel)
                SaveData().saveGiftCardData(giftCardData, context)

                binding.createdCardLayout.visibility = View.VISIBLE
                binding.containerLayout.visibility = View.GONE
                // Only the Picasso callbacks reveal the save button or hide the progress bar, so
                // an empty URL leaves both as they were.
                if (it.gift_card_image.isNotEmpty()) {
                    Picasso.get().load(it.gift_card_image).into(binding.createdCardImage,
                        object : com.squareup.picasso.Callback {
                            override fun onSuccess() {
                                binding.saveImageBtn.visibility = View.VISIBLE
                                binding.progressbar.visibility = View.GONE
                            }

                            override fun onError(e: Exception?) {
                                binding.progressbar.visibility = View.GONE
                                Toast.makeText(context, e?.localizedMessage, Toast.LENGTH_LONG).show()
                            }
                        })
                }

                binding.closeBtn.setOnClickListener {
                    activity?.finish()
                }
                binding.saveImageBtn.setOnClickListener {
                    // When permission still has to be requested this returns false, and the save
                    // runs later from onRequestPermissionsResult.
                    if (isStoragePermissionGranted()) {
                        saveToGallery()
                    }
                }
            }
        }

            viewModel.countriesLiveData.observe(this) {countries->
                binding.countryKeyInput.setOnClickListener {
                    val dialogBinding = DialogListLayoutBinding.inflate(LayoutInflater.from(context))
                    dialog = activity?.let { it1 -> Dialog(it1) }
                    dialog?.setContentView(dialogBinding.root)

                    val countryListAdapter = dialog?.let { it1 -> countrylistAdapter(countries, it1) }
                    dialogBinding.countryList.adapter = countryListAdapter
                    dialog?.show()
                }
            }
        }

        // cardImage is read here, so it has to be set before the view is created.
        Picasso.get().load(cardImage).into(binding.cardImage)

        if (shoppingCartData != null) {
            binding.chooseGiftText.visibility = View.VISIBLE
            binding.productsRV.visibility = View.VISIBLE
            // Only the first store's cart items are listed; if stores or cartItems is null, or
            // there is no context, the adapter is set to null.
            binding.productsRV.adapter =
                shoppingCartData?.stores?.get(
                    0
                )?.cartItems?.let {
                    context?.let { it1 ->
                        ProductsAdapter(
                            productsList = ArrayList(it),
                            binding,
                            it1,
                            viewModel
                        )
                    }
                }
        }

        binding.submitBtn.setOnClickListener {
            val giverName = binding.giverNameInput.text.toString()
            // The code is prefixed with no plus sign, e.g. key "20" and input "1001234567" give
            // "201001234567"; with an empty input the string is just the code.
            val phoneNumber: String = nationalityKeyValue + binding.receiverPhoneInput.text
            // An empty receiver number skips validation, so the phone field is optional.
            if (!TextUtils.isEmpty(binding.receiverPhoneInput.text.toString())  && !IsPhoneNumberValid(phoneNumber, nationalityKeyValue)) {
                Toast.makeText(
                    context,
                    R.string.validMobileRequired,
                    Toast.LENGTH_LONG
                ).show()

            }
            else {
                // The product is checked first, so when both are empty only the choose_gift
                // message shows.
                if(!(viewModel.productId.length > 0 && viewModel.placeId.length > 0)){
                    if(viewModel.productId.length == 0)
                        Toast.makeText(context, getString(R.string.choose_gift), Toast.LENGTH_LONG).show()
                    else
                        Toast.makeText(context, getString(R.string.choose_mosque), Toast.LENGTH_LONG).show()

                }
                else {
                    context?.let { it1 ->
                        viewModel.callCreateGiftCardApi(
                            it1, cartId, cardId, cartRowId, giverName, phoneNumber
                        )
                    }
                }
            }
        }
    }

    var bitmapImage: Bitmap? = null
    var cardImage: String = ""

    /**
     * Maps the numeric calling code to its ISO region with libphonenumber, parses the whole digit
     * string against that region and returns whether the parsed number is valid for it.
     */
    private fun IsPhoneNumberValid(phoneNumber: String, countryCode: String): Boolean {
        val phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
        val iso =
            phoneNumberUtil.getRegionCodeForCountryCode(countryCode.toInt())
        val numberProto = phoneNumberUtil.parse(phoneNumber, iso)
        return phoneNumberUtil.isValidNumber(numberProto)
    }


    private fun saveToGallery(){
            // Takes the bitmap straight from the ImageView, so it relies on Picasso having set a
            // BitmapDrawable; the save button only appears after that load succeeds.
            bitmapImage = (binding.createdCardImage.drawable as BitmapDrawable).bitmap

            // Images go into a cardsImages folder under the public Downloads directory, each named
            // by the current millisecond count so every save gets a new file.
            val root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
            val myDir = File("$root/cardsImages")
            myDir.mkdirs()
            val fileName = String.format("%d.png", System.currentTimeMillis())
            val file = File(myDir, fileName)
            // A file that can't be opened, written or closed shows the failure message instead.
            val fout = try {
                FileOutputStream(file)
            } catch (e: Exception) {
                Toast.makeText(context, R.string.save_failed_message, Toast.LENGTH_LONG).show()
                return
            }
            try {
                fout.flush()
            } catch (e: Exception) {
            }
            // PNG is lossless, so the quality of 100 has no effect; written is false when the
            // bitmap is null or compress fails.
            val written = bitmapImage?.compress(Bitmap.CompressFormat.PNG, 100, fout) == true
            try {
                fout.close()
                // Success is shown only after close succeeds, so a failing close shows the failure
                // toast even after a good write.
                if (written) buildAlertDialog(getString(R.string.save_successful_message))
                else Toast.makeText(context, R.string.save_failed_message, Toast.LENGTH_LONG).show()
            } catch (e: Exception) {
                Toast.makeText(context, R.string.save_failed_message, Toast.LENGTH_LONG).show()
            }

    }

    /**
     * Returns true at once when both storage permissions are held or the SDK is below 23;
     * otherwise it starts a request with code 2 and returns false. A null context counts as not
     * granted.
     */
    fun isStoragePermissionGranted(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context?.let {
                    ContextCompat.checkSelfPermission(
                        it, WRITE_EXTERNAL_STORAGE
                    )
                } == PackageManager.PERMISSION_GRANTED && context?.let {
                    ContextCompat.checkSelfPermission(
                        it, READ_EXTERNAL_STORAGE
                    )
                } == PackageManager.PERMISSION_GRANTED
            ) {
                Log.v(TAG, "Permission is granted")
                true
            } else {
                Log.v(TAG, "Permission is revoked")
                shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE)
                shouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE)
                requestPermissions(
                    arrayOf(
                        WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE
                    ), 2
                )
                false
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG, "Permission is granted")
            true
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // Only the first result, WRITE_EXTERNAL_STORAGE as ordered in the request, decides whether
        // the save is retried.
        if (requestCode == 2) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveToGallery()
            }
        }
    }

    /**
     * Reuses the single builder from onViewCreated, so each call overwrites its message, icon and
     * button before showing a new dialog.
     */
    private fun buildAlertDialog(msg: String?) {
        alertDialogBuilder?.setMessage(msg)
        alertDialogBuilder?.setIcon(R.drawable.ic_check)
        alertDialogBuilder?.setPositiveButton(
            R.string.ok
        ) { dialog, which -> }
        alertDialogBuilder?.show()
    }

    /**
     * Inner so that row clicks can write the fragment's nationality fields and binding directly.
     */
    inner class countrylistAdapter(
        val countriesList: ArrayList<RegistrationCountryModel>,
        val dialog: Dialog
    ) : RecyclerView.Adapter<countrylistVH>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): countrylistVH {
            return countrylistVH(LayoutInflater.from(parent.context).inflate(R.layout.dialog_item, parent, false))
        }

        override fun onBindViewHolder(
            holder: countrylistVH,
            position: Int
        ) {
            val item = countriesList[position]
            // Each row reads as the name followed by the code in parentheses, e.g. "Name ( 20 )".
            holder.dialogItem.text = item.regCountryName + " ( " + item.regCountryKey + " )"

            // Tapping a row stores its id and code, shows the code in the input and closes the
            // dialog that owns this adapter.
            holder.itemView.setOnClickListener {
                nationalityId = item.regCountryId.toString()
                nationalityKeyValue = item.regCountryKey.toString()
                binding.countryKeyInput.setText(item.regCountryKey)
                dialog.dismiss()
            }
        }

        override fun getItemCount(): Int {
            return countriesList.size
        }
    }

    /**
     * Looks up the row's TextView once per holder so each bind can reuse it.
     */
    inner class countrylistVH(itemView: View) : RecyclerView.ViewHolder(itemView){
        val dialogItem = itemView.findViewById<TextView>(R.id.dialogItem)
    }

}
