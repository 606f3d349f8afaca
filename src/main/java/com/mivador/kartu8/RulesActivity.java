/*
 * Shows one WebView from the rules layout and loads into it the address held in the rules_url
 * string resource.
 */
package com.mivador.kartu8;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the rules page named by R.string.rules_url.
 */
public class RulesActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rules);
		WebView webView = findViewById(R.id.webView);
		webView.loadUrl(getString(R.string.rules_url));
	}
}
