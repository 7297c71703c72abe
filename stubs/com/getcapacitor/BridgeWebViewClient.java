// Stand-in for the bridge library's BridgeWebViewClient: the web view's default link handling.
package com.getcapacitor;

import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
  /**
   * The bridge is ignored here; the library's client uses it for link handling.
   */
  public BridgeWebViewClient(Bridge bridge) {}
}
