/*
 * Holds a theme's id, name, image string and a selection flag, and parcels those four values in
 * declaration order.
 */
package sg.cylera.sdkosp.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CyleraTheme implements Parcelable {

    public int id;
    public String name;
    public String image;
    public boolean isSelect;

    /**
     * Reads id, name, image and isSelect, the same order writeToParcel writes them. Keep both in
     * step when adding a field.
     */
    protected CyleraTheme(Parcel in) {
        id = in.readInt();
        name = in.readString();
        image = in.readString();
        // isSelect travels as byte 1 or 0, and any non-zero byte reads back as true.
        isSelect = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    public static final Creator<CyleraTheme> CREATOR = new Creator<CyleraTheme>() {
        @Override
        public CyleraTheme createFromParcel(Parcel in) {
            return new CyleraTheme(in);
        }

        @Override
        public CyleraTheme[] newArray(int size) {
            return new CyleraTheme[size];
        }
    };

    public CyleraTheme() {
    }
}
