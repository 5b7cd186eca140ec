/*
 * Starts MainActivity under Robolectric and exercises what it wires together. The tests cover the
 * RustWebView it shows and the URL it loads, and the answers LocationPromptClient gives to
 * geolocation requests by origin and by permission. They also cover queueing while the location
 * prompt is open, the deny window after it is answered, and the path by which an evaluated
 * script's result reaches the dispatcher.
 */
package com.talmelor.snowraven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;

import app.result.ResultTask;
import contract.RequestPermissionsContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private static final String COARSE = "android.permission.ACCESS_COARSE_LOCATION";
  private static final String ORIGIN = "http://tauri.localhost";

  private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
  private final List<Boolean> answers = new ArrayList<>();
  /**
   * Records only the allow flag of each answer, in arrival order.
   */
  private final GeolocationPermissions.Callback recorder = (origin, allow, retain) -> answers.add(allow);

  private LocationPromptClient client() {
    // Read from the shadow each time, so tests use the client MainActivity set.
    return (LocationPromptClient) shadowOf(activity.webView).getWebChromeClient();
  }

  @Test
  public void startShowsRustWebViewAtOriginWithLocationPromptClient() {
    Object shown = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    String url = shadowOf(activity.webView).getLastLoadedUrl();
    // Prints what is shown to the test log; the assertions below do the checking.
    System.out.println("MainActivity shows " + shown.getClass().getName() + " at " + url
        + " with chrome client " + shadowOf(activity.webView).getWebChromeClient().getClass().getName());
    assertTrue(shown instanceof RustWebView);
    assertEquals(ORIGIN, url);
    assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
    assertTrue(client() instanceof LocationPromptClient);
  }

  @Test
  public void ownOriginIsAllowedWhenCoarseLocationIsGranted() {
    shadowOf(activity.getApplication()).grantPermissions(COARSE);
    client().onGeolocationPermissionsShowPrompt(ORIGIN, recorder);
    assertEquals(List.of(true), answers);
  }

  @Test
  public void anotherOriginIsDenied() {
    shadowOf(activity.getApplication()).grantPermissions(COARSE);
    // A different port and a different scheme each count as another origin and are denied, without
    // any permission request.
    client().onGeolocationPermissionsShowPrompt("http://tauri.localhost:8080", recorder);
    client().onGeolocationPermissionsShowPrompt("https://tauri.localhost", recorder);
    assertEquals(List.of(false, false), answers);
    assertNull(shadowOf(activity).getLastRequestedPermission());
  }

  @Test
  public void requestWithoutPermissionOpensOnePromptAndQueuesTheNext() {
    client().onGeolocationPermissionsShowPrompt(ORIGIN, recorder);
    // Without the permission, the first request opens the prompt and the second joins the queue
    // instead of being denied, though its only difference is a trailing slash. Neither is answered
    // yet, and only one launch is waiting.
    client().onGeolocationPermissionsShowPrompt(ORIGIN + "/", recorder);
    assertTrue(activity.locationPrompt.promptShowing);
    assertEquals(2, activity.locationPrompt.pendingRequests.size());
    assertEquals(List.of("location_permissions"), activity.dispatcher.pendingLaunches);
    assertTrue(answers.isEmpty());
  }

  @Test
  public void answerDrainsQueueAndRequestInsideWindowIsDenied() {
    client().onGeolocationPermissionsShowPrompt(ORIGIN, recorder);
    client().onGeolocationPermissionsShowPrompt(ORIGIN, recorder);
    int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
    assertTrue(Arrays.equals(MainActivityKt.LOCATION_PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    // The answer comes from checkSelfPermission for coarse location, not from the grant results
    // below. With coarse granted, both queued requests are allowed even though the second entry
    // reports -1.
    shadowOf(activity.getApplication()).grantPermissions(COARSE);
    activity.onRequestPermissionsResult(requestCode, MainActivityKt.LOCATION_PERMISSIONS, new int[] {0, -1});
    assertEquals(List.of(true, true), answers);
    assertTrue(activity.locationPrompt.pendingRequests.isEmpty());
    assertFalse(activity.locationPrompt.promptShowing);

    // Right after the answer, a new request falls inside the window and is denied without opening
    // the prompt or launching again.
    shadowOf(activity.getApplication()).denyPermissions(COARSE);
    client().onGeolocationPermissionsShowPrompt(ORIGIN, recorder);
    assertEquals(List.of(true, true, false), answers);
    assertFalse(activity.locationPrompt.promptShowing);
    assertTrue(activity.dispatcher.pendingLaunches.isEmpty());
  }

  @Test
  public void evaluatedScriptResultIsHandedToDispatcher() {
    List<Object> results = new ArrayList<>();
    activity.dispatcher.register("script", activity, new RequestPermissionsContract(), results::add);
    int callbackId = (Integer) activity.dispatcher.keyToCode.get("script");
    // Marked as waiting by hand, since nothing was launched under this key.
    activity.dispatcher.pendingLaunches.add("script");
    // The task evaluates the script in the web view, as the next assertion checks.
    new ResultTask(activity.webView, "1 + 1", callbackId).run();
    assertEquals("1 + 1", shadowOf(activity.webView).getLastEvaluatedJavascript());
    // Feeding the value to the captured callback carries it to the registered callback unparsed:
    // results holds the string "2", not a permission map.
    shadowOf(activity.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("2");
    assertEquals(List.of("2"), results);
  }
}
