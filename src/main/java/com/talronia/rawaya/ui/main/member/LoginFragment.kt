/*
 * Collects a phone number and a country calling code, checks them with libphonenumber, and asks
 * LoginViewModel to log in. The view model's three LiveData drive the screen: errors become
 * alerts, the countries list enables a picker dialog, and a login reply whose response is not "0"
 * replaces the login container with ConfirmationCodeFragment. Picking a country in the dialog
 * overwrites nationalityId and nationalityKeyValue, which validateData reads when the login button
 * is pressed.
 */
package com.talronia.rawaya.ui.main.member

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.talronia.rawaya.R
import com.talronia.rawaya.app.App
import com.talronia.rawaya.app.frequentFunctions
import com.talronia.rawaya.databinding.DialogListLayoutBinding
import com.talronia.rawaya.databinding.LoginFragmentBinding
import com.talronia.rawaya.pojo.RegistrationCountryModel
import com.talronia.rawaya.pojo.ResponseResult

class LoginFragment : Fragment(R.layout.login_fragment) {

    private lateinit var viewModel: LoginViewModel
    private lateinit var binding: LoginFragmentBinding
    /**
     * Both values start as fixed defaults and are changed only by a country pick in the dialog;
     * validateData sends both to the login call.
     */
    var nationalityId = "191"
    var nationalityKeyValue = "966"
    var dialog: Dialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LoginFragmentBinding.bind(view)
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        // The countries request runs each time the view is created, and its result reaches
        // countriesObserver.
        context?.let {
            viewModel.callRegistrationCountriesApi(it)
        }

        // Null or empty strings are skipped, so only a real message opens an alert.
        val errorObserver = Observer<String> { error ->
            if (!error.isNullOrEmpty()) {
                context?.let {
                    frequentFunctions().showAlert(it, error)
                }
            }
        }

        // The phone is read from the input field when the reply arrives, and response.response is
        // passed on as confirmationWay.
        val responseObserver = Observer<ResponseResult> { response ->
            if (response.response != "0") {
                App.userMobil = binding.phoneInput.text.toString()
                val confirmationCodeFragment = ConfirmationCodeFragment()
                confirmationCodeFragment.apply {
                    phone = binding.phoneInput.text.toString()
                    confirmationWay = response.response
                    countryCode = nationalityKeyValue
                    newUser = response.newUser
                }
                (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                    .replace(R.id.login_container, confirmationCodeFragment)
                    .addToBackStack("ConfirmationCodeFragment").commit()
            }
        }

        // This is the only place in this file that sets the country field's click action, so it
        // does nothing here until a list arrives; each tap builds a new dialog and adapter over
        // the same list.
        val countriesObserver = Observer<ArrayList<RegistrationCountryModel>> { list ->
            binding.countryKeyInput.setOnClickListener {
                val dialogBinding =
                    DialogListLayoutBinding.inflate(LayoutInflater.from(context))
                dialog = activity?.let {
                    Dialog(it)
                }
                dialog?.setContentView(dialogBinding.root)
                var adapter: countrylistAdapter? = null
                // With no activity, both dialog and adapter stay null, and the null-safe show call
                // does nothing.
                dialog?.let { adapter = countrylistAdapter(list, it) }
                dialogBinding.countryList.adapter = adapter
                dialog?.show()
            }
        }

        // These observers follow this fragment's lifecycle and are added once, so a view made
        // again neither adds a second set nor gets the last values again.
        if (!viewModel.responseResultLiveData.hasObservers()) {
            viewModel.errorLiveData.observe(this, errorObserver)
            viewModel.responseResultLiveData.observe(this, responseObserver)
            viewModel.countriesLiveData.observe(this, countriesObserver)
        }

        binding.loginBtn.setOnClickListener {
            validateData()
        }

        binding.closeBtn.setOnClickListener {
            activity?.finish()
        }
    }

    /**
     * Maps the calling code to a region, then parses the number for that region; for example "44"
     * gives region "GB", and the caller's string of "44" plus the input is parsed as a GB number.
     * A NumberParseException returns false.
     */
    private fun IsPhoneNumberValid(phoneNumber: String, countryCode: String): Boolean {
        /**
         * INFO: validate phone number using libphonenumber
         */
        val phoneUtil = PhoneNumberUtil.getInstance()
        var region = phoneUtil.getRegionCodeForCountryCode(countryCode.toInt())
        val phone = try { phoneUtil.parse(phoneNumber, region) } catch (e: NumberParseException) { return false }
        return phoneUtil.isValidNumber(phone)
    }

    private fun validateData() {
        // The calling code is prepended without "+" for validation only; the login call gets the
        // raw input and the code separately.
        var fullMobile: String = nationalityKeyValue + binding.phoneInput.text
        // Checks run in order: an empty field shows mobileRequired, an invalid number shows
        // validMobileRequired, and only a number that passes both starts the login call.
        if (TextUtils.isEmpty(binding.phoneInput.text.toString())) {
            Toast.makeText(context, R.string.mobileRequired, Toast.LENGTH_LONG).show()
        } else if (!IsPhoneNumberValid(fullMobile, nationalityKeyValue)) {
            Toast.makeText(context, R.string.validMobileRequired, Toast.LENGTH_LONG).show()
        } else {
            val phone: String = binding.phoneInput.text.toString()
            val countryCode: String = nationalityKeyValue
            val regCountryId: String = nationalityId
            context?.let { viewModel.callLoginApi(it, phone, countryCode, regCountryId) }
        }

    }

    /**
     * Declared inner so that a row click can write the fragment's nationality fields and binding
     * directly.
     */
    inner class countrylistAdapter(
        val countriesList: ArrayList<RegistrationCountryModel>,
        val dialog: Dialog
    ) :
        RecyclerView.Adapter<countrylistVH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): countrylistVH {
            return countrylistVH(
                LayoutInflater.from(parent.context).inflate(R.layout.dialog_item, parent, false)
            )
        }

        override fun onBindViewHolder(holder: countrylistVH, position: Int) {
            val regCountryModel = countriesList[position]
            // The label reads like "Name ( key )", joining the country name and its calling code.
            holder.dialogItem.text =
                regCountryModel.regCountryName + " ( " + regCountryModel.regCountryKey + " )"
            // A pick stores the id and key as strings, shows the key in the field, and closes the
            // dialog it was built with.
            holder.itemView.setOnClickListener {
                nationalityId = regCountryModel.regCountryId.toString()
                nationalityKeyValue = regCountryModel.regCountryKey.toString()
                binding.countryKeyInput.setText(regCountryModel.regCountryKey)
                dialog.dismiss()
            }
        }

        override fun getItemCount(): Int {
            return countriesList.size
        }

    }

    /**
     * Looks up the row's TextView once per holder so binding does not search the view again.
     */
    inner class countrylistVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dialogItem: TextView = itemView.findViewById(R.id.dialogItem)

    }
}
