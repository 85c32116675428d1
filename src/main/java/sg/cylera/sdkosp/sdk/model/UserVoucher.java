/*
 * Holds a voucher's details and a linked CyleraPlace, parcels all thirteen fields in declaration
 * order, and formats its discount for display. discount_amount is private, so outside code reaches
 * it only through discountAmountPrintable or a parcel round trip.
 */
package sg.cylera.sdkosp.sdk.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.text.DecimalFormat;

import sg.cylera.sdkosp.R;

public class UserVoucher implements Parcelable {
    public int id;
    public String name;
    public String description;
    private double discount_amount;
    public String expiry_date;
    public String redeemed_at;
    public String discount_type;
    public double discount_percentage;
    public String current_status;
    public String highlights;
    public String terms;
    public CyleraPlace place;
    public int valid_duration;


    /**
     * The pattern keeps at most one fractional digit, drops a trailing zero and has no grouping
     * separator. For example, 5.0 formats as "5", 12.34 as "12.3" and 1234.5 as "1234.5".
     */
    private String priceAmountPrintable() {
        DecimalFormat df = new DecimalFormat("###.#");
        return df.format(discount_amount);
    }

    public UserVoucher() {
    }

    protected UserVoucher(Parcel in) {
        id = in.readInt();
        name = in.readString();
        description = in.readString();
        discount_amount = in.readDouble();
        expiry_date = in.readString();
        redeemed_at = in.readString();
        discount_type = in.readString();
        discount_percentage = in.readDouble();
        current_status = in.readString();
        highlights = in.readString();
        terms = in.readString();
        // place is nested through writeParcelable, so it may be null and its own parcel layout
        // sits inside this one.
        place = in.readParcelable(CyleraPlace.class.getClassLoader());
        valid_duration = in.readInt();
    }

    /**
     * A type of "amount" in any letter case selects the localized price string. Every other type,
     * including "percentage", shows discount_percentage followed by "%". A null discount_type
     * throws a NullPointerException.
     */
    public String discountAmountPrintable(Context context) {
        if (discount_type.equalsIgnoreCase("amount")) {
            // The formatted amount is passed as the format argument of the cylera_from_price
            // string resource, resolved through the given context.
            return context.getString(R.string.cylera_from_price, priceAmountPrintable());
        } else {
            // Uses the same one-decimal pattern as priceAmountPrintable, so 12.5 gives "12.5%" and
            // 10.0 gives "10%".
            return new DecimalFormat("###.#").format(discount_percentage) + "%";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(description);;
        dest.writeDouble(discount_amount);
        dest.writeString(expiry_date);
        dest.writeString(redeemed_at);
        dest.writeString(discount_type);
        dest.writeDouble(discount_percentage);
        dest.writeString(current_status);
        dest.writeString(highlights);
        dest.writeString(terms);
        dest.writeParcelable(place, flags);
        dest.writeInt(valid_duration);
    }

    public static final Creator<UserVoucher> CREATOR = new Creator<UserVoucher>() {
        @Override
        public UserVoucher createFromParcel(Parcel in) {
            return new UserVoucher(in);
        }

        @Override
        public UserVoucher[] newArray(int size) {
            return new UserVoucher[size];
        }
    };
}
