/*
 * A Parcelable request holding an IntentSender, an optional fill-in Intent and two flag ints,
 * written to a parcel in field order.
 */
package app.launcher;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import checks.Checks;

import parcel.ParcelableCreatorFactory;

public final class IntentSenderRequest implements Parcelable {

  public static final Parcelable.Creator<IntentSenderRequest> CREATOR = new ParcelableCreatorFactory(7);

  public final Intent fillIntent;
  public final int flagsMask;
  public final int flagsValues;
  public final IntentSender sender;

  /**
   * The order matters here: flagsValues comes before flagsMask.
   */
  public IntentSenderRequest(
      IntentSender intentSender,
      Intent intent,
      int flagsValues,
      int flagsMask) {
    this.sender = intentSender;
    this.fillIntent = intent;
    this.flagsValues = flagsValues;
    this.flagsMask = flagsMask;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(
      Parcel dest, int flags) {
    Checks.checkNotNullParameter("dest", dest);
    // A reader must take sender, fillIntent, flagsValues and flagsMask back in this same order, or
    // every later field is misread.
    dest.writeParcelable(this.sender, flags);
    dest.writeParcelable(this.fillIntent, flags);
    dest.writeInt(this.flagsValues);
    dest.writeInt(this.flagsMask);
  }
}
