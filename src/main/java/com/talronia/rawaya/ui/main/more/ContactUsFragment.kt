/*
 * Shows a contact form that, on send, passes the typed email, name, mobile, message and title to
 * ContactUsViewModel, then reacts to its LiveData. For a logged-in user, the name and mobile
 * fields are filled from the saved user. Any message from the view model is shown as an alert. A
 * reply whose response is "1" closes the screen by popping the back stack.
 */
package com.talronia.rawaya.ui.main.more

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.talronia.rawaya.R
import com.talronia.rawaya.app.App
import com.talronia.rawaya.app.SaveData
import com.talronia.rawaya.app.frequentFunctions
import com.talronia.rawaya.databinding.FragmentContactUsBinding
import com.talronia.rawaya.pojo.ResponseResult

class ContactUsFragment : Fragment(R.layout.fragment_contact_us) {
    lateinit var binding: FragmentContactUsBinding
    lateinit var viewModel: ContactUsViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentContactUsBinding.bind(view)
        viewModel = ViewModelProvider(this).get(ContactUsViewModel::class.java)

        // Skipped once the fragment has no context, so a reply arriving after detach shows
        // nothing.
        val errorObserver = Observer<String> { message ->
            context?.let {
                frequentFunctions().showAlert(it, message)
            }
        }
        val responseResultObserver = Observer<ResponseResult> {
            // Only "1" closes the screen; any other value leaves the form as typed, so the user
            // can retry after the alert.
            if (it.response == "1"){
                activity?.let { activity ->
                    activity.supportFragmentManager?.popBackStack()
                }
            }
        }

        // Observers follow this fragment's lifecycle and are added once, so a view made again
        // neither adds a second set nor gets the last values again.
        if (!viewModel.responseResultLiveData.hasObservers()) {
            viewModel.errorLiveData.observe(this, errorObserver)
            viewModel.responseResultLiveData.observe(this, responseResultObserver)
        }

        if (App.isLogedIn) {
            val userModel = SaveData().getUser(context)
            // First and last name are joined with one space, e.g. "A" and "B" become "A B".
            binding.name.setText("${userModel.userFirstName} ${userModel.userlastName}")
            binding.mobile.setText(userModel.userMobile)
        }

        // Fields are read as typed with no checks; empty ones are sent as empty strings.
        binding.sendBtn.setOnClickListener {
            val email = binding.email.text.toString()
            val name = binding.name.text.toString()
            val mobil = binding.mobile.text.toString()
            val msg = binding.messageText.text.toString()
            val title = binding.title.text.toString()
            // Without a context no request is made.
            context?.let {
                viewModel.callContactUsApi(it, email, name, mobil, msg, title)
            }
        }

    }
}
