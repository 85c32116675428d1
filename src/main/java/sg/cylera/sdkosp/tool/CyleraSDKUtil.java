/*
 * Collects static helpers that the SDK's screens use to turn raw values into display text and
 * views. Distances in metres and durations in milliseconds or minutes become short strings. Server
 * timestamps in a date-time pattern with a zone offset are parsed and re-formatted for plans,
 * queues, visits, vouchers and arrival times. setRating fills a row with five star icons plus a
 * review label, and setPrice shows either a dining price level, a free label or a starting price.
 * Each method catches its own parsing failures and then returns an empty string, null or zero
 * instead of throwing.
 */
package sg.cylera.sdkosp.tool;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.RealFunction;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.ui.widget.CyleraTextView;

public class CyleraSDKUtil {

    /**
     * Casts the SDK manager's function object to RealFunction, so the cast throws if the manager
     * holds an object of another type.
     */
    public static RealFunction getSDKFunction() {
        return (RealFunction) CyleraSDK.getSDKManager().getFunction();
    }

    /**
     * True only when a detail-click listener is registered and the place has a category that is
     * neither transportation nor an amenity. A null place or null category gives false rather than
     * throwing.
     */
    public static boolean canInvokePlaceClick(CyleraPlace place) {
        return CyleraSDKUtil.getSDKFunction().getWindowDetailClickListener() != null && place != null
                && place.category != null && !place.category.is_transportation && !place.category.is_amenity;
    }

    /**
     * Reads the "error" member of a JSON body. If the text isn't a JSON object or has no such
     * member, the exception is caught and the original message is returned unchanged.
     */
    public static String parseMsg(String msg) {
        try {
            JsonObject jsonObject = new Gson().fromJson(msg, JsonObject.class);
            return jsonObject.get("error").getAsString();
        } catch (Exception e) {
            return msg;
        }
    }

    /**
     * Above 1000 m, divides by 1000 and rounds half-up to one decimal, so 1234 gives "1.2 km". At
     * 1000 and below it keeps the raw double, so 850.5 gives "850.5 m" and 1000 gives "1000.0 m".
     */
    public static String formatDistance(double distance) {
        if (distance > 1000) {
            return new BigDecimal(distance).divide(new BigDecimal(1000), 1, BigDecimal.ROUND_HALF_UP).doubleValue() + " km";
        } else {
            return distance + " m";
        }
    }

    /**
     * Uses the same split as formatDistance, but with no space before the unit and with metres
     * truncated to an int, so 850.9 gives "850m".
     */
    public static String formatARDistance(double distance) {
        if (distance > 1000) {
            return new BigDecimal(distance).divide(new BigDecimal(1000), 1, BigDecimal.ROUND_HALF_UP).doubleValue() + "km";
        } else {
            return (int) distance + "m";
        }
    }

    /**
     * Takes a duration in milliseconds and delegates to the single-line layout.
     */
    public static String formatTime(long distance) {
        return formatTime(distance, false);
    }

    /**
     * Takes whole minutes and prints values under 60 as they are. Otherwise hours come from a
     * rounded-down division and the remainder is appended, so 135 gives "2 hr 15 mins" while 120
     * gives "2 hr " with a trailing space.
     */
    public static String formatPlayTime(int durationTime) {
        BigDecimal hour = new BigDecimal(durationTime).divide(new BigDecimal(60), 0, BigDecimal.ROUND_DOWN);
        if (durationTime < 60) {
            return durationTime + " mins";
        } else {
            int leftMinutes = durationTime - hour.intValue() * 60;
            if (leftMinutes != 0)
                return hour.intValue() + " hr " + leftMinutes + " mins";
            return hour.intValue() + " hr ";
        }
    }

    public static String formatTime(long distance, boolean vertical) {
        // Milliseconds become seconds, then minutes rounded up, so any part minute counts: 95000
        // ms is about 1.58 minutes and becomes 2.
        BigDecimal minutes = new BigDecimal(distance / 1000.00).divide(new BigDecimal(60), 0, BigDecimal.ROUND_UP);
        // Durations up to and including 60 minutes stay in minutes, so exactly one hour reads "60
        // mins". By contrast, 3700000 ms rounds up to 62 and goes to the hour branch as 1 hr 2
        // mins.
        if (minutes.intValue() <= 60) {
            return minutes.intValue() + (vertical ? " \nmins" : " mins");
        } else {
            BigDecimal hour = new BigDecimal(minutes.intValue()).divide(new BigDecimal(60), 0, BigDecimal.ROUND_DOWN);
            int leftMinutes = minutes.intValue() - hour.intValue() * 60;
            if (leftMinutes != 0) {
                // The vertical form breaks the line after each number and after each unit.
                return vertical ? hour.intValue() + " \nhr \n" + leftMinutes + " \nmins" :
                        hour.intValue() + " hr " + leftMinutes + " mins";
            }
            return vertical ? hour.intValue() + " \nhr " : hour.intValue() + " hr ";
        }
    }

    /**
     * Uses the same rounding as formatTime, but the hour form always prints the remainder and
     * appends the travel mode, so 7200000 ms with "walk" gives "2 hour 0 minutes by walk".
     */
    public static String formatTime(long distance, String way) {
        BigDecimal minutes = new BigDecimal(distance / 1000.00).divide(new BigDecimal(60), 0, BigDecimal.ROUND_UP);
        if (minutes.intValue() <= 60) {
            return minutes.intValue() + " minutes by " + way;
        } else {
            BigDecimal hour = new BigDecimal(minutes.intValue()).divide(new BigDecimal(60), 0, BigDecimal.ROUND_DOWN);
            int leftMinutes = minutes.intValue() - hour.intValue() * 60;
            return hour.intValue() + " hour " + leftMinutes + " minutes by " + way;
        }
    }

    public static String formatReachTime(long time) {
        // Formats epoch milliseconds as a 12-hour clock with no space before the AM/PM marker,
        // using the device's default zone and locale.
        SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mma");
        String curDate;
        try {
            Date date = new Date(time);
            curDate = sdf1.format(date);
        } catch (Exception ignored) {
            curDate = "";
        }
        return curDate;
    }
    public static String formatArrivalTime(String time,boolean roundUp) {
        // Parses the server timestamp, then, when roundUp is set, moves it forward so that the
        // minute ends in 0 or 5.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
        String curDate;
        try {
            Date date = sdf.parse(time);
            SimpleDateFormat sdf1=new SimpleDateFormat("hh:mm a");
            SimpleDateFormat sdf2=new SimpleDateFormat("mm");
            // last digit of the minutes, used to round up to the next multiple of 5
            int pin=Integer.valueOf(sdf2.format(date).substring(1));
            int add;
            // A last digit of 1 to 4 rounds up to 5, and 6 to 9 rounds up to the next ten. Digits
            // 0 and 5 are left alone, so 10:43 becomes 10:45 and 10:47 becomes 10:50.
            if(!roundUp){
                add=0;
            }else if(pin<5&&pin>0){
                add=5-pin;
            }else if (pin>5){
                add=10-pin;
            }else {
                add=0;
            }
            date = new Date(date.getTime()+add*60*1000);
            curDate = sdf1.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            // A timestamp that fails to parse yields an empty string.
            curDate = "";
        }
        return curDate;
    }

    /**
     * Returns 0 when parsing fails, so a caller cannot tell a bad timestamp apart from the epoch
     * itself.
     */
    public static long formatTimeMills(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
        long curMills = 0;
        try {
            Date date = sdf.parse(time);
            curMills = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return curMills;
    }

    /**
     * Keeps only the date, written as day, full month name and four-digit year.
     */
    public static String formatPlanTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
        String curDate;
        try {
            Date date = sdf.parse(time);
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMMM yyyy");
            curDate = sdf1.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            curDate = "";
        }
        return curDate;
    }

    /**
     * Parses a plain year-month-day string and returns null on failure, whereas the string
     * formatters here return an empty string.
     */
    public static Date getTimeDate(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return sdf.parse(time);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Does the reverse of the parsers above, turning epoch milliseconds back into the server
     * pattern with a zone offset. It returns null rather than an empty string if formatting
     * throws.
     */
    public static String formatServerTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
        String curDate;
        try {
            Date date = new Date(time);
            curDate = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            curDate = null;
        }
        return curDate;
    }

    /**
     * Clears fl_rating first, then hides the whole group when either the rating or the review
     * count is null or empty. Otherwise it adds star icons followed by a review label.
     */
    public static void setRating(Context context, ViewGroup fl_rating, ViewGroup rating_group, String rating, String reviews) {
        fl_rating.removeAllViews();
        if (rating == null || StringUtils.isEmpty(rating) || StringUtils.isEmpty(reviews)) {
            rating_group.setVisibility(View.GONE);
            return;
        }
        rating_group.setVisibility(View.GONE);
        try {
            rating_group.setVisibility(View.VISIBLE);
            // A rating that isn't a number throws here and leaves no stars, but the review label
            // below is still added.
            double rating_d = Double.valueOf(rating);
            BigDecimal bigDecimalRating = new BigDecimal(rating_d);
            bigDecimalRating.setScale(0, BigDecimal.ROUND_DOWN);
            // intValue drops the fraction, so a rating of 3.5 gives 3 whole stars.
            int rating_i = bigDecimalRating.intValue();
            // A rating between 0 and 1 shows a single half star and no empty ones.
            if (rating_i == 0 && rating_d > 0)
                fl_rating.addView(generateRating(1, context));
            else if (rating_i == rating_d) {
                for (int i = 1; i <= rating_i; i++) {
                    fl_rating.addView(generateRating(0, context));
                }
                if (rating_i != 5) {
                    for (int i = 0; i < 5 - rating_i; i++) {
                        fl_rating.addView(generateRating(2, context));
                    }
                }
            } else {
                // Fractional ratings get the full stars, then one half star, then empty ones up to
                // five, so 3.5 gives 3 full, 1 half and 1 empty.
                for (int i = 1; i <= rating_i; i++) {
                    fl_rating.addView(generateRating(0, context));
                }
                fl_rating.addView(generateRating(1, context));
                for (int i = 0; i < 4 - rating_i; i++) {
                    fl_rating.addView(generateRating(2, context));
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The label is added last so that it sits after the stars.
        fl_rating.addView(generateReviews(context, rating, reviews, rating_group));
    }

    /**
     * Builds a 10sp medium-weight label with a 6dp left margin from the stars. setRating calls it
     * only after checking both strings, so in that path the label is always made visible with the
     * review text.
     */
    private static View generateReviews(Context context, String rating, String reviews, ViewGroup rating_group) {
        AppCompatTextView textView = new CyleraTextView(context);
        textView.setTextSize(10);
        textView.setTextColor(ContextCompat.getColor(context, R.color.cylera_gunmetal_two));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(SizeUtils.dp2px(6), 0, 0, 0);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLayoutParams(lp);
        CyleraFontUtil.applyFontMedium(textView);
        if (rating == null || StringUtils.isEmpty(rating)) {
            rating_group.setVisibility(View.GONE);
        } else {
            rating_group.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(reviews)) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(context.getString(R.string.cylera_reviews, reviews));
            } else {
                textView.setVisibility(View.GONE);
            }
        }

        return textView;
    }

    /**
     * Type 0 is a full star, 1 a half star and 2 an empty star; any other value returns an
     * ImageView with no image.
     */
    private static View generateRating(int type, Context context) {
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        imageView.setLayoutParams(lp);
        switch (type) {
            case 0:
                imageView.setImageResource(R.drawable.full_view);
                break;
            case 1:
                imageView.setImageResource(R.drawable.review_half_icon);
                break;
            case 2:
                imageView.setImageResource(R.drawable.empty_review);
                break;
        }
        return imageView;
    }

    /**
     * place and its category must be non-null, because the category name is read first. Dining
     * places show only the price level text. Other places need both free_admission and
     * price_range_start to be set, otherwise both views are hidden.
     */
    public static void setPrice(TextView tv_free, TextView tv_price, CyleraPlace place) {
        if (CyleraSDK.getContext().getString(R.string.cylera_dining_category).equalsIgnoreCase(place.category.name)) {
            tv_free.setVisibility(View.GONE);
            String price_level = place.price_level;
            if (!StringUtils.isEmpty(price_level)) {
                tv_price.setVisibility(View.VISIBLE);
                tv_price.setText(price_level);
            } else {
                tv_price.setVisibility(View.GONE);
            }
        } else if (place.free_admission == null || place.price_range_start == null) {
            tv_price.setVisibility(View.GONE);
            tv_free.setVisibility(View.GONE);
        } else {
            tv_price.setVisibility(View.VISIBLE);
            // Free entry shows the free label in tv_price and hides tv_free. A paid place shows
            // tv_free and passes the starting price as float text, so 12 becomes "12.0".
            if (place.free_admission) {
                tv_free.setVisibility(View.GONE);
                tv_price.setText(CyleraSDK.getContext().getString(R.string.cylera_free));
            } else {
                Float start = place.price_range_start;
                tv_free.setVisibility(View.VISIBLE);
                try {
                    tv_price.setText(CyleraSDK.getContext().getString(R.string.cylera_from_price, start + ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Keeps only the date, as day-month-year with dashes.
     */
    public static String formatVisitDate(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
        String curDate;
        try {
            Date date = sdf.parse(time);
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
            curDate = sdf1.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            curDate = "";
        }
        return curDate;
    }

    /**
     * Keeps only the time of day, on a 12-hour clock with an AM/PM marker.
     */
    public static String formatQueueRecordTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
        String curDate;
        try {
            Date date = sdf.parse(time);
            SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm a");
            curDate = sdf1.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            curDate = "";
        }
        return curDate;
    }

    /**
     * Keeps only the date, as day/month/year with slashes.
     */
    public static String formatQueueRecordDate(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
        String curDate;
        try {
            Date date = sdf.parse(time);
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
            curDate = sdf1.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            curDate = "";
        }
        return curDate;
    }

    /**
     * Returns the whole minutes from now until time plus minute minutes. The division truncates
     * toward zero, so 90 seconds left gives 1, and a deadline already passed gives zero or a
     * negative count. A parse failure also returns 0.
     */
    public static long calculateExpiration(String time, int minute) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
        try {
            Date date = sdf.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.MINUTE, minute);
            return (calendar.getTimeInMillis() - Calendar.getInstance().getTimeInMillis()) / 60000;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Formats as 24-hour time followed by the date; the Date overload below formats an already
     * parsed value the same way.
     */
    public static String formatVoucherTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
        String curDate;
        try {
            Date date = sdf.parse(time);
            SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm, dd/MM/yyyy");
            curDate = sdf1.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            curDate = "";
        }
        return curDate;
    }

    public static String formatVoucherTime(Date date) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm, dd/MM/yyyy");
        String curDate;
        try {
            curDate = sdf1.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            curDate = "";
        }
        return curDate;
    }
}
