// Stand-in for the bridge library's BridgeActivity: a web view with JavaScript that loads the start page.
package com.getcapacitor;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class BridgeActivity extends Activity {
  private Bridge bridge;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    WebView webView = new WebView(this);
    webView.getSettings().setJavaScriptEnabled(true);
    bridge = new Bridge(webView);
    setContentView(webView);
    // Fixed start page; the library's is configurable.
    webView.loadUrl("https://localhost/");
  }

  public Bridge getBridge() {
    return bridge;
  }
}
