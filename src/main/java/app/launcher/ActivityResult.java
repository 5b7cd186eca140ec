/*
 * A Parcelable pair of a result code and an optional Intent, with a readable toString and a parcel
 * form laid out as code, presence flag, then intent.
 */
package app.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import checks.Checks;

import parcel.ParcelableCreatorFactory;

public final class ActivityResult implements Parcelable {

  public static final Parcelable.Creator<ActivityResult> CREATOR = new ParcelableCreatorFactory(6);
  public final Intent data;
  public final int resultCode;

  public ActivityResult(
    Intent data,
    int resultCode) {
    this.resultCode = resultCode;
    this.data = data;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("ActivityResult{resultCode=");
    int code = resultCode;
    // -1 prints as RESULT_OK, 0 as RESULT_CANCELED, and any other code as its number, so 5 prints
    // as "5".
    sb.append(code != Activity.RESULT_OK ? code != Activity.RESULT_CANCELED ? String.valueOf(code) : "RESULT_CANCELED" : "RESULT_OK");
    sb.append(", data=");
    sb.append(data);
    sb.append('}');
    return sb.toString();
  }

  @Override
  public final void writeToParcel(
    Parcel dest,
    int flags) {
    Checks.checkNotNullParameter("dest", dest);
    dest.writeInt(resultCode);
    Intent intent = data;
    // The 0/1 flag lets a reader detect a missing intent; the intent's bytes follow only when the
    // flag is 1.
    dest.writeInt(intent == null ? 0 : 1);
    if (intent != null) {
      intent.writeToParcel(dest, flags);
    }
  }
}
