/*
 * Shows a public hashtag page in an in-app WebView with JavaScript turned on. The toolbar's back
 * arrow uses the back dispatcher, and BaseActivity applies the theme before the layout is set.
 */
package com.pa.skycandy.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.pa.skycandy.R;

import java.util.Objects;

public class CommunityGalleryActivity extends BaseActivity
{
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community_gallery);
		Toolbar toolbar = this.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
		toolbar.setNavigationOnClickListener(this::onBackNavigation);
		WebView myWebView = findViewById(R.id.webView);
		// Links stay inside this WebView. The client loads each URL itself, and returning false
		// tells WebView to go on loading it as well.
		myWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return false;
			}
		});
		myWebView.getSettings().setJavaScriptEnabled(true);
		myWebView.loadUrl("https://www.instagram.com/explore/tags/skycandyapp/");
	}
	
	private void onBackNavigation(View view)
	{
		this.getOnBackPressedDispatcher().onBackPressed();
	}
}
