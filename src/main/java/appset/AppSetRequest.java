/*
 * Parcelable carrying a package name and a caller id, written and read as two strings in the same
 * order. Swapping the order on one side only would silently exchange the fields, since both are
 * strings.
 */
package appset;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppSetRequest implements Parcelable {

    public final String packageName;
    public final String callerId;

    public AppSetRequest(String packageName, String callerId) {
        this.packageName = packageName;
        this.callerId = callerId;
    }

    public static final Creator<AppSetRequest> CREATOR = new Creator<AppSetRequest>() {
        @Override
        public AppSetRequest createFromParcel(Parcel in) {
            // The first string is the package name and the second is the caller id.
            return new AppSetRequest(in.readString(), in.readString());
        }

        @Override
        public AppSetRequest[] newArray(int size) {
            return new AppSetRequest[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(packageName);
        out.writeString(callerId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
