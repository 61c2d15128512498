/*
 * Shows a profile form for first name, last name and an optional email, checks it, and hands it to
 * UpdateUserDataViewModel, which also serves the delete-account button. Results come back through
 * LiveData observers tied to the fragment. When an update succeeds, the user record stored by
 * SaveData is rewritten from the form and app constants are reset. The screen then either finishes
 * the activity or pops the back stack. When a delete succeeds, the login flag is cleared and the
 * back stack is popped. Any non-empty text on errorLiveData is shown as an alert.
 */
package com.talronia.rawaya.ui.main.more

import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.talronia.rawaya.R
import com.talronia.rawaya.app.App
import com.talronia.rawaya.app.SaveData
import com.talronia.rawaya.app.frequentFunctions
import com.talronia.rawaya.databinding.UpdateUserDataFragmentBinding
import com.talronia.rawaya.pojo.ResponseResult

class UpdateUserDataFragment : Fragment(R.layout.update_user_data_fragment)   {
    lateinit var binding: UpdateUserDataFragmentBinding
    private lateinit var viewModel: UpdateUserDataViewModel
    /**
     * confirmationCode is sent as-is with every update. newUser equal to "1" makes a successful
     * update close the activity, and any other value pops the back stack. Nothing in this fragment
     * changes either value.
     */
    var confirmationCode: String = ""
    var newUser: String = "0"
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = UpdateUserDataFragmentBinding.bind(view)

        viewModel =  ViewModelProvider(this)[UpdateUserDataViewModel::class.java]
        // Observers follow this fragment's lifecycle and are added once, so a view made again
        // neither adds a second set nor gets the last values again.
        if (!viewModel.responseResultLiveData.hasObservers()) {
            // The view model also posts the server's message here on success, before the result,
            // so success messages appear as alerts too.
            viewModel.errorLiveData.observe(this, Observer { t ->
                if (!t.isNullOrEmpty()){
                    context?.let { it1 -> frequentFunctions().showAlert(it1, t) }
                }
            })

            // Only a response of "1" acts here. Other values do nothing, since their message has
            // already gone to errorLiveData.
            viewModel.responseResultLiveData.observe(this, Observer { t ->
                if (t.response == "1"){
                    // Fields are read when the response arrives, not when the button was tapped,
                    // so edits made during the request are what get saved.
                    val email = binding.emailET.text.toString()
                    val user = SaveData().getUser(context)
                    user.userFirstName = binding.firstNameET.text.toString()
                    user.userlastName = binding.lastNameET.text.toString()
                    // A blank email keeps the stored address, matching the request, which leaves
                    // the email key out when blank.
                    if (email.isNotEmpty()){
                        user.userMail = email
                    }
                    val userJson = Gson().toJson(user)
                    SaveData().saveUser(userJson, context)

                    // Runs only after saveUser, so anything it reads from saved data comes after
                    // the write.
                    context?.let { it1 -> frequentFunctions().setAppConstants(it1) }

                    if (newUser == "1"){
                        activity?.finish()
                    }else{
                        activity?.supportFragmentManager?.popBackStack()
                    }


                }
            })

            viewModel.deleteUserResponseLiveData.observe(this, Observer { t ->
                if (t == "1"){
                    // Login is marked false before constants are reset, so the reset sees the
                    // logged-out state.
                    SaveData().IsLogined(false, context)
                    context?.let { it1 -> frequentFunctions().setAppConstants(it1) }
                    (activity as AppCompatActivity).supportFragmentManager.popBackStack()

                }
            })
        }

        setUserDataIfExist()
        binding.updateProfileBtn.setOnClickListener {
            val firstName = binding.firstNameET.text.toString()
            val lastName = binding.lastNameET.text.toString()
            val email = binding.emailET.text.toString()

            // Only the first failing field gets an error, in the order first name, last name,
            // email. For example, an empty first name with a bad email marks only firstNameET, and
            // no request is sent until every check passes.
            if (firstName.isEmpty()){
                binding.firstNameET.error = getString(R.string.required_fields_hint)
            }else if (lastName.isEmpty()){
                binding.lastNameET.error = getString(R.string.required_fields_hint)
            }else if (email.isNotEmpty() && !email.isValidEmail()){
                binding.emailET.error = getString(R.string.valid_email_hint)
            }else{
                context?.let { it1 -> viewModel.callUpdateUserData(it1, firstName, lastName, email, confirmationCode) }
            }
        }

        binding.deleteAccountBtn.setOnClickListener {
            context?.let { it1 -> viewModel.callDeleteUserApi(it1) }
        }
    }
    fun CharSequence?.isValidEmail()
            = !isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
    /**
     * Names are filled in only when non-null and non-empty, the email field is never pre-filled,
     * and the phone text is always set from App.userMobil.
     */
    private fun setUserDataIfExist(){
            if (App.userData?.userFirstName !=  null) {
                if (App.userData?.userFirstName != "") {
                    binding.firstNameET.setText(App.userData?.userFirstName)
                }
            }

            if (App.userData?.userlastName != null) {
                if (App.userData?.userlastName != "") {
                    binding.lastNameET.setText(App.userData?.userlastName)
                }
            }
        binding.userPhoneTV.text = App.userMobil
    }
}
