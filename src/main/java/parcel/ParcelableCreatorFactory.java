/*
 * The parcel creator of the launcher parcels, chosen by kind: 6 reads an ActivityResult, 7 an
 * IntentSenderRequest, each in the order its writeToParcel writes it.
 */
package parcel;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import app.launcher.ActivityResult;
import app.launcher.IntentSenderRequest;

public final class ParcelableCreatorFactory implements Parcelable.Creator {
  public final int kind;

  public ParcelableCreatorFactory(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object createFromParcel(Parcel source) {
    return switch (kind) {
      case 6 -> {
        int resultCode = source.readInt();
        yield new ActivityResult(source.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(source), resultCode);
      }
      default -> new IntentSenderRequest(
          source.readParcelable(IntentSender.class.getClassLoader()),
          source.readParcelable(Intent.class.getClassLoader()),
          source.readInt(),
          source.readInt());
    };
  }

  @Override
  public final Object[] newArray(int size) {
    return kind == 6 ? new ActivityResult[size] : new IntentSenderRequest[size];
  }
}
