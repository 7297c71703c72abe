// Stand-in for the bridge library's Bridge: it holds the web view.
package com.getcapacitor;

import android.webkit.WebView;

public class Bridge {
  private final WebView webView;

  Bridge(WebView webView) {
    this.webView = webView;
  }

  public void setWebViewClient(BridgeWebViewClient client) {
    webView.setWebViewClient(client);
  }
}
