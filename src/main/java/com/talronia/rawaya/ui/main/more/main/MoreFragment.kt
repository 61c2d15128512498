/*
 * Shows the more screen: a list of entries from MoreViewModel, a logout button, and social buttons
 * whose visibility follows the stored site settings. onViewCreated binds the view, asks the view
 * model for data, wires observers and click handlers, then loads the site settings into
 * siteSetting, which onClick later uses to build each social address. A logout click goes to the
 * view model; the result observer clears the login flag, resets app constants and loads the main
 * activity. Social clicks open a view intent when the native app's package is found, else an
 * in-app web view.
 */
package com.talronia.rawaya.ui.main.more.main

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.talronia.rawaya.R
import com.talronia.rawaya.app.App
import com.talronia.rawaya.app.SaveData
import com.talronia.rawaya.app.frequentFunctions
import com.talronia.rawaya.databinding.FragmentMoreBinding
import com.talronia.rawaya.pojo.SettingModel
import com.talronia.rawaya.ui.webview.WebViewActivity

class MoreFragment : Fragment(R.layout.fragment_more),View.OnClickListener {

    private lateinit var binding: FragmentMoreBinding
    private lateinit var moreViewModel: MoreViewModel
    /**
     * Filled by showHideSocialButtons during onViewCreated; onClick reads it, so it must be set
     * before any social button can be pressed.
     */
    lateinit var siteSetting: SettingModel

    override fun onViewCreated(view: View,
                               savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding =   FragmentMoreBinding.bind(view)

        moreViewModel = ViewModelProvider(this).get(MoreViewModel::class.java)
        // Requested before the observers are attached; LiveData hands an observer the latest value
        // once it becomes active, so the list still appears.
        moreViewModel.getMoreData()

        // Observers use this fragment as lifecycle owner and are added once, so a view made again
        // neither adds a second set nor gets the last values again.
        if (!moreViewModel.moreMutableLiveData.hasObservers()) {
            // observe more list
            moreViewModel.moreMutableLiveData.observe(this, { moreList ->

                binding.moreRV.apply {
                    // The fragment's context is passed on; the adapter casts it to
                    // FragmentActivity to swap fragments, so this fragment must be hosted in one.
                    adapter = MoreListAdapter(moreList,this@MoreFragment.context)
                }
            })

            // observe Responce Error
            moreViewModel.errorLiveData.observe(this, { errorMessage ->
                context?.let {
                    frequentFunctions().showAlert(it,errorMessage)
                }
            })


            // Observe Responce Result
            moreViewModel.responseResultLiveData.observe(this,  {
               ///success Logout
                SaveData().IsLogined(false,context)
                // Runs after the login flag has been cleared above; the main activity is loaded
                // last.
                context?.let {
                    frequentFunctions().setAppConstants(context = it)
                }
                activity?.let {
                    frequentFunctions().loadMainActivity(it)
                }
            })
        }

        binding.logoutBtn.setOnClickListener(this)
        binding.instagramBtn.setOnClickListener(this)
        binding.snapchatBtn.setOnClickListener(this)
        binding.whatsappBtn.setOnClickListener(this)
        binding.twitterBtn.setOnClickListener(this)
        binding.facebookBtn.setOnClickListener(this)
        binding.youtubeBtn.setOnClickListener(this)

        // Only the visible state is set here, so when logged out the button keeps the visibility
        // it has in the layout.
        if(App.isLogedIn){

            binding.logoutBtn.visibility = View.VISIBLE

        }

        showHideSocialButtons()
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row so the first entry picks up a login or profile change made in another
        // screen while this one was paused.
        binding.moreRV.adapter?.notifyDataSetChanged()

    }

    fun showHideSocialButtons(){

        // A button is only ever shown here, never hidden, when its stored value is non-empty;
        // otherwise it keeps the layout's visibility.
        siteSetting = SaveData().getSiteSetting(context)
        if(siteSetting.twitter != ""){
            binding.twitterBtn.visibility = View.VISIBLE
        }
        if(siteSetting.whatsApp != ""){
            binding.whatsappBtn.visibility = View.VISIBLE
        }
        if(siteSetting.youtube  != ""){
            binding.youtubeBtn.visibility = View.VISIBLE
        }
        if(siteSetting.instagram != ""){
            binding.instagramBtn.visibility = View.VISIBLE
        }
        if(siteSetting.snapchat  != ""){
            binding.snapchatBtn.visibility = View.VISIBLE
        }
        if(siteSetting.facebook  != ""){
            binding.facebookBtn.visibility = View.VISIBLE
        }
    }

    override fun onClick(view: View?) {
        // A null view gives a null id and matches no branch.
        when (view?.id) {
            R.id.logoutBtn -> {
                context?.let {
                    moreViewModel.callLogOutApi(context = it)
                }
            }
            R.id.facebookBtn -> {
                // Each stored handle is appended to the site's base address, so a stored name abc
                // gives a path ending in /abc; the package name only serves the installed-app
                // check.
                openSocialUrl("https://facebook.com/"+siteSetting.facebook,"com.facebook.katana")

            }
            R.id.twitterBtn -> {
                openSocialUrl("https://twitter.com/"+siteSetting.twitter,"com.twitter.android")

            }
            R.id.instagramBtn -> {
                openSocialUrl("https://www.instagram.com/"+siteSetting.instagram,"com.instagram.android")

            }
            R.id.youtubeBtn -> {
                openSocialUrl("https://www.youtube.com/channel/"+siteSetting.youtube,"com.google.android.youtube")


            }
            R.id.whatsappBtn -> {
                    // WhatsApp skips the installed-app check and always sends a plain view intent,
                    // letting the system choose the handler for the address.
                    val uri = "https://api.whatsapp.com/send?phone=${siteSetting.whatsApp}"
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(uri)
                    startActivity(intent)
            }
            R.id.snapchatBtn -> {
                openSocialUrl("https://www.snapchat.com/add/"+siteSetting.snapchat,"com.snapchat.android")

            }

        }
    }

    fun openSocialUrl(openUrlString:String,packageName:String){


        // With the app present, the view intent is sent so the system can route it there;
        // otherwise the page opens in WebViewActivity.
        if (isPackageInstalled(packageName)) {
            Toast.makeText(context, "PackageInstalled", Toast.LENGTH_LONG).show()
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(openUrlString)))
        } else {
            loadWebView(openUrlString)
        }
    }

    fun  isPackageInstalled(packageName: String):Boolean {

        return try {
            // The result comes from whether getPackageInfo throws NameNotFoundException for this
            // package; reaching the next line counts as found.
            context?.packageManager?.getPackageInfo(packageName, 0) != null
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun loadWebView(url:String){

        val intent = Intent(context, WebViewActivity::class.java)
        // The address travels under the extra key url.
        intent.putExtra("url",url)
        startActivity(intent)
    }

}
