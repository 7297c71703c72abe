/*
 * On activity creation, installs a Capacitor web view client that sets a global JavaScript
 * variable after each page finishes and redirects three https paths on one host to a local page,
 * picking its fragment from the link's section value.
 */
package org.talderio.autoecoletop;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.getcapacitor.BridgeActivity;
import com.getcapacitor.BridgeWebViewClient;

public class MainActivity extends BridgeActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getBridge().setWebViewClient(new BridgeWebViewClient(getBridge()) {
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.evaluateJavascript("window.TOP_DRIVE_NATIVE_VERSION='1.4';", null);
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        if ("https".equals(uri.getScheme()) && "driving-academy.example".equals(uri.getHost()) && ("/mobile/academie".equals(uri.getPath()) || "/mobile/cours/index.html".equals(uri.getPath()) || "/mobile/atelier/index.html".equals(uri.getPath()))) {
          String section = uri.getQueryParameter("section");
          // The query parameter wins and the fragment is only a fallback, so ?section=signs#quiz
          // yields signals.
          if (section == null) section = uri.getFragment();
          // Aliases map onto the four accepted names, e.g. quiz becomes challenge.
          if ("book".equals(section) || "book3d".equals(section)) section = "learn";
          else if ("signs".equals(section)) section = "signals";
          else if ("intersections".equals(section)) section = "terrain";
          else if ("play".equals(section) || "quiz".equals(section)) section = "challenge";
          // Whole-string match: any other value, including null, falls back to learn, so
          // section=map loads #learn.
          view.loadUrl("https://localhost/drive-lab/index.html#" + (section != null && section.matches("learn|signals|terrain|challenge") ? section : "learn"));
          // True means the navigation was handled here, so the web view does not load the original
          // request.
          return true;
        }
        // All other URLs keep the bridge's default handling.
        return super.shouldOverrideUrlLoading(view, request);
      }
    });
  }
}
