/*
 * Displays one fixed web page inside an in-app WebView under a toolbar, whose back arrow goes
 * through the back-press dispatcher. Links tapped in the page open in the same WebView, and
 * JavaScript is enabled so the page's scripts can run.
 */
package com.pa.skycandy.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pa.skycandy.R
import com.pa.skycandy.databinding.ActivityCommunityGalleryBinding

class CommunityGallery : BaseActivity() {
    companion object {
        const val URL = "https://www.instagram.com/explore/tags/skycandyapp/"
    }

    private lateinit var binding: ActivityCommunityGalleryBinding

    @SuppressLint("SetJavaScriptEnabled")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommunityGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Show a back button in the ActionBar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        // The toolbar's back arrow goes through the dispatcher, so any registered back callbacks
        // run before the activity closes.
        binding.toolbar.setNavigationOnClickListener { v -> onBackPressedDispatcher.onBackPressed() }
        val myWebView = findViewById<WebView>(R.id.webView)
        val webSettings = myWebView.settings
        // Each requested link is loaded into this same WebView rather than handed to an outside
        // app.
        myWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                view.loadUrl(request.url.toString())
                return false
            }
        }
        // JavaScript is switched on before the first load; the annotation on onCreate silences the
        // lint warning for this setting.
        webSettings.javaScriptEnabled = true // enable java script
        myWebView.loadUrl(URL)
    }
}
