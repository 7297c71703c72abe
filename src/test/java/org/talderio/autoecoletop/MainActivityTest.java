/*
 * Tests, under Robolectric, the app's launcher activity and the web view client it installs.
 * Before each test the activity is launched the way the launcher would, and its web view is kept.
 * The tests then feed the client finished pages and link requests, and check what the shadow web
 * view last loaded or evaluated.
 */
package org.talderio.autoecoletop;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private Activity activity;
  private WebView webView;

  @Before
  public void startFromLauncher() throws Exception {
    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("org.talderio.autoecoletop");
    // Finds the launcher activity through the package manager rather than naming the class, so the
    // first test can check that it resolves to MainActivity.
    var info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
    activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
    // The content root's first child is taken to be the web view that the activity set as its
    // content view.
    webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
  }

  /**
   * Returns true when the client handled the link itself, false when it left the link to the
   * default handling.
   */
  private boolean open(String url) {
    WebResourceRequest request = mock(WebResourceRequest.class);
    when(request.getUrl()).thenReturn(Uri.parse(url));
    return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request);
  }

  @Test
  public void launcherStartsMainActivityOnTheStartPage() {
    assertTrue(activity instanceof MainActivity);
    assertEquals("https://localhost/", shadowOf(webView).getLastLoadedUrl());
  }

  @Test
  public void everyPageLoadGetsTheNativeFlag() {
    shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://localhost/");
    assertEquals("window.TOP_DRIVE_NATIVE_VERSION='1.4';", shadowOf(webView).getLastEvaluatedJavascript());
  }

  @Test
  public void driveLabLinkOpensItsSectionLocally() {
    assertTrue(open("https://driving-academy.example/mobile/academie#signals"));
    assertEquals("https://localhost/drive-lab/index.html#signals", shadowOf(webView).getLastLoadedUrl());
  }

  @Test
  public void sectionPrecedenceMappingAndFallback() {
    // Pairs of path suffix and expected section: a query section beats the fragment, so
    // "?section=terrain#signals" gives terrain, and unknown or absent fragments fall back to
    // learn.
    String[] cases = {"cours/index.html?section=terrain#signals", "terrain", "atelier/index.html#book", "learn",
      "academie#book3d", "learn", "academie#signs", "signals", "academie#intersections", "terrain",
      "academie#play", "challenge", "academie#quiz", "challenge",
      "academie", "learn", "academie#learnx", "learn"};
    for (int i = 0; i < cases.length; i += 2) {
      assertTrue(open("https://driving-academy.example/mobile/" + cases[i]));
      assertEquals(cases[i], "https://localhost/drive-lab/index.html#" + cases[i + 1], shadowOf(webView).getLastLoadedUrl());
    }
  }

  @Test
  public void otherLinksAreLeftToTheBridge() {
    // An http scheme, another host and trailing-slash paths must not be rerouted.
    for (String url : new String[] {"http://driving-academy.example/mobile/academie", "https://example.org/mobile/academie",
        "https://driving-academy.example/mobile/academie/", "https://driving-academy.example/mobile/cours/"}) {
      assertFalse(url, open(url));
      // The start page stays the last load, so nothing was loaded locally.
      assertEquals("https://localhost/", shadowOf(webView).getLastLoadedUrl());
    }
  }
}
