/*
 * Holds a warning with an int id and three strings (message, category, warning_type). It parcels
 * them as one int followed by the three strings in declaration order.
 */
package sg.cylera.sdkosp.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CyleraWarning implements Parcelable {
    public int id;
    public String message;
    public String category;
    public String warning_type;

    /**
     * Read order must stay identical to writeToParcel. The three string fields look alike in the
     * stream, so a swap would not fail but would silently mislabel them.
     */
    protected CyleraWarning(Parcel in) {
        id = in.readInt();
        message = in.readString();
        category = in.readString();
        warning_type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(message);
        dest.writeString(category);
        dest.writeString(warning_type);
    }

    public static final Creator<CyleraWarning> CREATOR = new Creator<CyleraWarning>() {
        @Override
        public CyleraWarning createFromParcel(Parcel in) {
            return new CyleraWarning(in);
        }

        @Override
        public CyleraWarning[] newArray(int size) {
            return new CyleraWarning[size];
        }
    };

    public CyleraWarning() {
    }
}
