/*
 * Verifies a phone number with a code sent by SMS: the user types the code, or the Play services
 * SMS User Consent flow reads it from the message, and the view model's confirmation call is made
 * with it. onViewCreated starts a resend countdown and the consent listen, and hooks observers
 * that either save the user or restart the countdown. The receiver is registered in onStart and
 * removed in onStop. An approved message returns through onActivityResult and getOtpFromMessage
 * into validateData. phone, countryCode, confirmationWay and newUser are only read here, so the
 * caller must set them before the view is created.
 */
package com.talronia.rawaya.ui.main.member

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.gson.Gson
import com.talronia.rawaya.R
import com.talronia.rawaya.app.MySMSBroadcastReceiver
import com.talronia.rawaya.app.SMSBroadcastReceiverListener
import com.talronia.rawaya.app.SaveData
import com.talronia.rawaya.app.frequentFunctions
import com.talronia.rawaya.databinding.ConfirmationCodeFragmentBinding
import com.talronia.rawaya.pojo.ResponseResult
import com.talronia.rawaya.pojo.UserModel
import com.talronia.rawaya.ui.main.more.UpdateUserDataFragment
import com.talronia.rawaya.ui.webview.StaticPagesActivity

import java.util.regex.Matcher
import java.util.regex.Pattern

class ConfirmationCodeFragment : Fragment(R.layout.confirmation_code_fragment), View.OnClickListener {
    private lateinit var viewModel: ConfirmationCodeViewModel
    private lateinit var binding: ConfirmationCodeFragmentBinding
    var confirmationWay: String = "0"
    /**
     * Seconds left before the resend button turns on; checkRequestStatus counts it down once a
     * second.
     */
    var validTimer: Long = 0
    var handler: Handler = Handler()
    /**
     * Holds the last submitted code, which userObserver later stores as the user's password.
     */
    var confirmationCode = "0"
    var countryCode = ""
    var phone = ""
    /**
     * "1" marks a new user: the terms box must be ticked before submitting, and success leads to
     * UpdateUserDataFragment instead of closing the activity.
     */
    var newUser = "0"
    var smsBroadcastReceiver: MySMSBroadcastReceiver? = null
    /**
     * Request code that onActivityResult matches to find the consent dialog's result.
     */
    val REQ_USER_CONSENT = 200

    companion object {
        fun newInstance() : ConfirmationCodeFragment {
            return ConfirmationCodeFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ConfirmationCodeFragmentBinding.bind(view)
        viewModel = ViewModelProvider(this).get(ConfirmationCodeViewModel::class.java)
        // Reads phone, so a value assigned after this point is not shown on the button.
        binding.changeNumberBtn.text = getString(R.string.change_number) + " " + phone
        validTimer = 30
        // Disables resend for 30 seconds and starts listening for the code SMS at the same moment.
        checkRequestStatus()
        startSmartUserConsent()
        val errorObserver = Observer<String> {
            if (!it.isNullOrEmpty())
                context?.let { it1 -> frequentFunctions().showAlert(it1, it) }
        }

        val resendObserver = Observer<ResponseResult> {
            // Only a response of "1" restarts the wait, so a failed resend leaves the button
            // enabled.
            if (it.response == "1") {
                validTimer = 30
                checkRequestStatus()
                startSmartUserConsent()
            }
        }

        val userObserver = Observer<UserModel> {
            // The confirmed code is saved as the password in the stored JSON, so the session
            // depends on validateData having set it first.
            it.password = confirmationCode
            val userStr = Gson().toJson(it)
            SaveData().saveUser(userStr, context)
            SaveData().IsLogined(true, context)
            context?.let { it1 ->
                frequentFunctions().setAppConstants(
                    it1
                )
            }
            if (newUser == "1") {
                val fragment = UpdateUserDataFragment()
                fragment.newUser = newUser
                fragment.confirmationCode = confirmationCode
                val fragmentManager: FragmentManager =
                    (context as AppCompatActivity).supportFragmentManager
                // The back stack entry lets back return to this screen from the profile form.
                fragmentManager.beginTransaction()
                    .replace(R.id.login_container, fragment)
                    .addToBackStack("UpdateUserDataFragment")
                    .commit()
            } else {
                activity?.finish()
            }

        }
        // Observers follow this fragment's lifecycle and are added once, so a view made again
        // neither adds a second set nor gets the last values again.
        if (!viewModel.userLiveData.hasObservers()) {
            viewModel.errorLiveData.observe(this, errorObserver)
            viewModel.responseResultLiveData.observe(this, resendObserver)
            viewModel.userLiveData.observe(this, userObserver)
        }
        // The terms layout is visible only for new users, which matches the checkbox test in
        // onClick.
        if (newUser == "1")
            binding.TermAndConditionLayout.visibility = View.VISIBLE



        binding.resendBtn.setOnClickListener(this)
        binding.submitBtn.setOnClickListener(this)
        binding.closeBtn.setOnClickListener(this)
        binding.changeNumberBtn.setOnClickListener(this)
        binding.TermAndConditionLayout.setOnClickListener(this)
    }

    private fun startSmartUserConsent() {
        // A null sender lets a code SMS from any number start the consent prompt.
        context?.let { SmsRetriever.getClient(it) }?.startSmsUserConsent(null)
    }

    private fun registerBroadcastReceiver() {
        smsBroadcastReceiver = MySMSBroadcastReceiver()
        smsBroadcastReceiver?.smsBroadcastReceiverListener = (object : SMSBroadcastReceiverListener {
            override fun onSuccess(intent: Intent) {
                // The intent opens the system consent dialog; the approved message comes back in
                // onActivityResult under REQ_USER_CONSENT.
                startActivityForResult(intent, REQ_USER_CONSENT)
            }

            override fun onFailure() {}
        })
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Passing SmsRetriever.SEND_PERMISSION limits the broadcasts this receiver accepts to
        // senders that hold that permission.
        activity?.registerReceiver(smsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
    }

    private fun checkRequestStatus() {
        if (activity != null) {
            // Counts down before drawing. With 30, the first call shows 29, and the call that
            // finds 0 about 30 seconds later turns the button back on.
            if (validTimer > 0) {
                validTimer--
                binding.resendBtn.isEnabled = false
                binding.resendBtn.text = getString(R.string.resendCodeHint) + " " + validTimer.toString() + " " + getString(R.string.second)

                // Each call posts the next tick, so one chain runs until the count reaches zero.
                // The activity check stops the chain once the fragment is detached.
                val runnable = Runnable { checkRequestStatus() }
                handler.postDelayed(runnable, 1000)
            } else {
                binding.resendBtn.text = getString(R.string.resend_code)
                binding.resendBtn.isEnabled = true
            }
        }
    }

    private fun validateData() {

        // Blank input only shows a toast and makes no API call.
        if (TextUtils.isEmpty(binding.codeInput.text.toString()))
            Toast.makeText(context, R.string.codeRequired, Toast.LENGTH_LONG).show()
        else {
            // Stored before the call so that userObserver can use the same value when the user
            // arrives.
            confirmationCode = binding.codeInput.text.toString()
            context?.let {
                viewModel.callConfirmationCodeApi(
                    confirmationCode,
                    confirmationWay,
                    it,
                    countryCode,
                    phone
                )
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.submitBtn -> {
                // For new users, an unticked terms box blocks submission with an alert before any
                // validation runs.
                if (newUser == "1"){
                    if(!binding.TermAndCondition.isChecked) {
                        context?.let { frequentFunctions().showAlert(it, getString(R.string.approve_terms_and_condition)) }
                        return
                    }
                }
                validateData()
            }
            R.id.TermAndConditionLayout -> {
                val intent = Intent(context, StaticPagesActivity::class.java)
                // The page id tells StaticPagesActivity which static page to open.
                intent.putExtra("pageId", "4")
                startActivity(intent)
            }
            R.id.changeNumberBtn -> {
                // Goes back to LoginActivity and finishes this activity, so the number is entered
                // again from the start.
                startActivity(Intent(activity as Context, LoginActivity::class.java))
                activity?.finish()
            }
            R.id.resendBtn ->
                context?.let {
                    // The countdown is not restarted here; resendObserver restarts it only after a
                    // successful response.
                    viewModel.callResendConfirmationCodeApi(
                        it,
                        countryCode,
                        phone
                    )
                }
            R.id.closeBtn -> activity?.finish()
        }

    }

    override fun onStart() {
        super.onStart()
        // Each start creates a new receiver and listener, which the matching onStop removes.
        registerBroadcastReceiver()
    }

    override fun onStop() {
        super.onStop()
        activity?.unregisterReceiver(smsBroadcastReceiver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores cancelled consent dialogs and other request codes, so only a message the user
        // approved is parsed.
        if (requestCode == REQ_USER_CONSENT && resultCode == RESULT_OK && data != null) {
            val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            getOtpFromMessage(message)
        }
    }

    // Takes the first four-digit code from the SMS text and submits it
    private fun getOtpFromMessage(message: String?) {
        // The empty alternative lets the match start anywhere. In "Code 58213 sent", group(0) is
        // "5821", the first four digits in a row.
        val otpPattern = "(|^)\\d{4}"
        val pattern: Pattern = Pattern.compile(otpPattern)
        val matcher: Matcher = pattern.matcher(message)
        if (matcher.find()) {
            // Filling the field before validating means the submitted code is the one the user can
            // see.
            binding.codeInput.setText(matcher.group(0))
            validateData()
        }
    }
}
