/*
 * Parcelable form of an app set id and its scope. writeToParcel writes the string and then the
 * int, and CREATOR reads them back in that order, so the two must change together.
 */
package appset;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppSetIdResult implements Parcelable {

    public final String id;
    public final int scope;

    public AppSetIdResult(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }

    public static final Creator<AppSetIdResult> CREATOR = new Creator<AppSetIdResult>() {
        @Override
        public AppSetIdResult createFromParcel(Parcel in) {
            // Reads the id before the scope, matching the order writeToParcel uses.
            return new AppSetIdResult(in.readString(), in.readInt());
        }

        @Override
        public AppSetIdResult[] newArray(int size) {
            return new AppSetIdResult[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeInt(scope);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
