/*
 * Shows the page at the intent's "url" extra in a WebView with JavaScript on, and a progress
 * dialog covers the load until the first page finishes; the close button ends the activity.
 */
package com.talronia.rawaya.ui.webview

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.talronia.rawaya.app.frequentFunctions
import com.talronia.rawaya.databinding.ActivityWebViewBinding

class WebViewActivity : AppCompatActivity() {
    lateinit var binding: ActivityWebViewBinding
    lateinit var alertDialog:AlertDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.webView.settings.javaScriptEnabled=true
        alertDialog= frequentFunctions().showProgressDialog(this)
        intent.getStringExtra("url")?.let{
            binding.webView.loadUrl(it)
        }
        binding.webView.webViewClient=object :WebViewClient(){
            // Runs for every finished page, including later link navigations; dismissing a dialog
            // that is already closed does nothing.
            override fun onPageFinished(view: WebView, url: String) {
                alertDialog.dismiss()
            }
        }
        binding.closeBtn.setOnClickListener {
            finish()
        }
    }
}
