/*
 * Shows one static page: the page id comes from the launching intent, StaticPagesViewModel fetches
 * it, and the posted StaticPageModel fills the image, title and body. Both observers are attached
 * before the API call so that values posted by its callbacks reach the views, and error messages
 * appear as an alert.
 */
package com.talronia.rawaya.ui.webview

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.talronia.rawaya.app.frequentFunctions
import com.talronia.rawaya.databinding.ActivityStaticPagesBinding
import com.talronia.rawaya.pojo.StaticPageModel
import com.squareup.picasso.Picasso

class StaticPagesActivity : AppCompatActivity() {
    lateinit var viewModel : StaticPagesViewModel
    lateinit var binding : ActivityStaticPagesBinding
    var pageId:String=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityStaticPagesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra turns into the text "null", which is still sent as the page id.
        pageId=intent.getStringExtra("pageId").toString()
        viewModel=ViewModelProvider(this)[StaticPagesViewModel::class.java]

        val errorObserver=Observer<String?> {errorMsg->
            errorMsg?.let {
                frequentFunctions().showAlert(this,it)
            }
        }

        val dataObserver=Observer<StaticPageModel> { pageData->
            if (pageData.image!=""){
                Picasso.get().load(pageData.image).into(binding.pageImage)
            }
            binding.pageImage.visibility=View.VISIBLE
            binding.pageTitle.text=pageData.title
            // Html.fromHtml renders the page text's markup as styled text.
            binding.pageDetails.text=Html.fromHtml(pageData.pageText)
        }

        viewModel.errorLiveData.observe(this,errorObserver)
        viewModel.staticPageLiveData.observe(this,dataObserver)

        viewModel.callStaticPagesApi(this,pageId)
    }
}
