/*
 * Holds a place category and moves it through a Parcel. The constructor reads the eight fields in
 * the same order that writeToParcel writes them. The two flags travel as single bytes, and any
 * nonzero byte reads back as true.
 */
package sg.cylera.sdkosp.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Category attached to a place. Its name is what CyleraPlace passes into CyleraIndex.
 */
public class CyleraPlaceCategory implements Parcelable {
    public int id;
    public String created_at;
    public String updated_at;
    public String name;
    public String color;
    public String icon;
    public boolean is_amenity;
    public boolean is_transportation;

    public CyleraPlaceCategory() { }

    /**
     * Must mirror writeToParcel field for field, since CyleraPlace embeds this layout through
     * writeParcelable and readParcelable.
     */
    protected CyleraPlaceCategory(Parcel in) {
        this.id = in.readInt();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.name = in.readString();
        this.color = in.readString();
        this.icon = in.readString();
        // Byte decoding for both flags. Zero means false, and any other value means true.
        this.is_amenity = in.readByte() != 0;
        this.is_transportation = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.name);
        dest.writeString(this.color);
        dest.writeString(this.icon);
        dest.writeByte(this.is_amenity ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_transportation ? (byte) 1 : (byte) 0);
    }

    /**
     * readParcelable in CyleraPlace's parcel constructor uses this CREATOR to rebuild the
     * category.
     */
    public static final Parcelable.Creator<CyleraPlaceCategory> CREATOR = new Parcelable.Creator<CyleraPlaceCategory>() {
        @Override
        public CyleraPlaceCategory createFromParcel(Parcel source) {
            return new CyleraPlaceCategory(source);
        }

        @Override
        public CyleraPlaceCategory[] newArray(int size) {
            return new CyleraPlaceCategory[size];
        }
    };
}
