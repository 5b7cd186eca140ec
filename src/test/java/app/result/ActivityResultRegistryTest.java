/*
 * Drives the dispatcher of a real MainActivity under Robolectric. Each test registers keys with a
 * callback that appends to results, launches through the returned launcher, and feeds answers back
 * through the shadow activity or direct calls. It then checks what reaches results and what is
 * left in the registry's maps. The lifecycle controller moves the activity through stop, start and
 * recreation to show when results are delivered and when they are parked. One test round-trips the
 * launcher parcels through a single Parcel.
 */
package app.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Looper;
import android.os.Parcel;

import app.launcher.ActivityResult;
import app.launcher.IntentSenderRequest;
import app.launcher.RegisteredLauncher;
import app.launcher.UnregisteringLauncher;
import com.talmelor.snowraven.MainActivity;
import com.talmelor.snowraven.MainActivityKt;
import contract.RequestPermissionsContract;
import contract.ResultContract;
import contract.StartForResultContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityResultRegistryTest {
  /**
   * setup runs MainActivity's onCreate, which registers location_permissions first and so takes
   * 0x10000. The first key a test registers then gets 0x10000 + 1.
   */
  private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
  private final List<Object> results = new ArrayList<>();
  private final Intent pick = new Intent("pick");

  private RegisteredLauncher register(String key, ResultContract contract) {
    MainActivity activity = controller.get();
    // results::add serves as the callback, so results holds each delivered value in order.
    return activity.dispatcher.register(key, activity, contract, results::add);
  }

  @Test
  public void launchOfUnregisteredKeyThrows() {
    // Built without register, so the key has no request code and launching it must fail.
    RegisteredLauncher launcher = new RegisteredLauncher(controller.get().dispatcher, "missing", new StartForResultContract());
    assertThrows(IllegalStateException.class, () -> launcher.launch(pick));
    // The failed launch leaves nothing marked as waiting.
    assertTrue(controller.get().dispatcher.pendingLaunches.isEmpty());
  }

  @Test
  public void launchedResultReachesCallbackThroughParseResult() {
    register("pick", new StartForResultContract()).launch(pick);
    // Robolectric matches the intent to the recorded startActivityForResult and calls
    // onActivityResult with its code. -1 is RESULT_OK.
    shadowOf(controller.get()).receiveResult(pick, -1, new Intent().putExtra("n", 5));
    ActivityResult result = (ActivityResult) results.get(0);
    assertEquals(-1, result.resultCode);
    assertEquals(5, result.data.getIntExtra("n", 0));
    assertTrue(controller.get().dispatcher.pendingLaunches.isEmpty());
  }

  @Test
  public void resultWhileStoppedIsParkedUntilNextStart() {
    register("pick", new StartForResultContract()).launch(pick);
    controller.pause().stop();
    // The result arrives while the activity is stopped, so it is parked instead of delivered.
    shadowOf(controller.get()).receiveResult(pick, 3, null);
    assertTrue(results.isEmpty());
    controller.start();
    assertEquals(3, ((ActivityResult) results.get(0)).resultCode);
    // Delivery on start also clears the parked entry.
    assertFalse(controller.get().dispatcher.savedState.containsKey("pick"));
  }

  @Test
  public void synchronousResultIsPostedWithoutAsking() {
    shadowOf(controller.get().getApplication()).grantPermissions(MainActivityKt.LOCATION_PERMISSIONS);
    register("perms", new RequestPermissionsContract()).launch(MainActivityKt.LOCATION_PERMISSIONS);
    // The at-once answer is posted, so nothing arrives until the main looper runs.
    assertTrue(results.isEmpty());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Map.of(MainActivityKt.LOCATION_PERMISSIONS[0], true, MainActivityKt.LOCATION_PERMISSIONS[1], true), results.get(0));
    // No permission request reached the system.
    assertNull(shadowOf(controller.get()).getLastRequestedPermission());
  }

  @Test
  public void failingIntentSenderComesBackCancelled() {
    // Makes the shadow throw SendIntentException from startIntentSenderForResult.
    shadowOf(controller.get()).setThrowIntentSenderException(true);
    IntentSender sender = PendingIntent.getActivity(controller.get(), 0, pick, PendingIntent.FLAG_IMMUTABLE).getIntentSender();
    register("sender", new StartForResultContract()).launch(new IntentSenderRequest(sender, null, 0, 0));
    shadowOf(Looper.getMainLooper()).idle();
    ActivityResult result = (ActivityResult) results.get(0);
    // The posted failure comes back as a cancelled result whose data holds the exception.
    assertEquals("ActivityResult{resultCode=RESULT_CANCELED, data=" + result.data + "}", result.toString());
    assertTrue(result.data.getSerializableExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION") instanceof IntentSender.SendIntentException);
  }

  @Test
  public void unregisterDropsKeyAndLaterResults() {
    register("pick", new StartForResultContract()).launch(pick);
    ActivityResultRegistry registry = controller.get().dispatcher;
    new UnregisteringLauncher(registry, "pick", new StartForResultContract()).unregister();
    assertFalse(registry.keyToCode.containsKey("pick"));
    assertFalse(registry.records.containsKey("pick"));
    // With the code unmapped, dispatchResult returns false, so the answer neither reaches the
    // callback nor is parked.
    shadowOf(controller.get()).receiveResult(pick, -1, null);
    assertTrue(results.isEmpty());
    assertFalse(registry.savedState.containsKey("pick"));
  }

  @Test
  public void parcelsRoundTrip() {
    // The three parcels share one Parcel and are read back in write order. Each creator must
    // therefore consume exactly what its writeToParcel wrote, and a null data Intent and a null
    // sender must also survive.
    Parcel parcel = Parcel.obtain();
    new ActivityResult(new Intent("done"), 5).writeToParcel(parcel, 0);
    new ActivityResult(null, -1).writeToParcel(parcel, 0);
    new IntentSenderRequest(null, new Intent("fill"), 3, 4).writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    ActivityResult withData = ActivityResult.CREATOR.createFromParcel(parcel);
    ActivityResult withoutData = ActivityResult.CREATOR.createFromParcel(parcel);
    IntentSenderRequest request = IntentSenderRequest.CREATOR.createFromParcel(parcel);
    assertEquals(5, withData.resultCode);
    assertEquals("done", withData.data.getAction());
    assertEquals(-1, withoutData.resultCode);
    assertNull(withoutData.data);
    assertNull(request.sender);
    assertEquals("fill", request.fillIntent.getAction());
    // The third constructor argument is read back as flagsValues and the fourth as flagsMask.
    assertEquals(3, request.flagsValues);
    assertEquals(4, request.flagsMask);
    parcel.recycle();
  }

  @Test
  public void stateSurvivesActivityRecreation() {
    MainActivity first = controller.get();
    first.locationLauncher.launch(MainActivityKt.LOCATION_PERMISSIONS);
    // The location key's code, captured to check that recreation keeps it.
    int code = shadowOf(first).getLastRequestedPermission().requestCode;
    register("pick", new StartForResultContract()).launch(pick);
    controller.pause().stop();
    // Parked in savedState, which onSaveInstanceState carries into the new instance.
    shadowOf(first).receiveResult(pick, -1, new Intent("picked"));
    controller.recreate().start();
    MainActivity second = controller.get();
    assertTrue(second != first);
    // The code is unchanged because CallbackOwner restores the codes before MainActivity registers
    // location_permissions again.
    assertEquals(code, second.dispatcher.keyToCode.get("location_permissions"));
    assertEquals(List.of("location_permissions", "pick"), second.dispatcher.pendingLaunches);
    // Answering under the restored code clears location_permissions from the pending list.
    second.onRequestPermissionsResult(code, MainActivityKt.LOCATION_PERMISSIONS, new int[] {-1, -1});
    assertEquals(List.of("pick"), second.dispatcher.pendingLaunches);
    // Registering on the already started activity brings the parked result to the callback at
    // once, without a looper turn.
    second.dispatcher.register("pick", second, new StartForResultContract(), results::add);
    assertEquals("picked", ((ActivityResult) results.get(0)).data.getAction());
  }
}
