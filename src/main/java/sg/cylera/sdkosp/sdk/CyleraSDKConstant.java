/*
 * Shared string keys, category display names, trip-type values, suggestion modes and a fixed
 * coordinate, all held as public static final values.
 */
package sg.cylera.sdkosp.sdk;

public class CyleraSDKConstant {

    public static final String FUN_SHOP = "Fun Shops";
    /**
     * final fixes only the array reference; its elements can still be reassigned.
     */
    public static final String[] BUS_STOP = new String[]{"Bus Stops", "Express Stations", "Tram Stops"};
    /**
     * Eight names; "Tram Stops" and "Express Stations" also appear in BUS_STOP, so one name can
     * match both lists.
     */
    public static final String[] THIRD_CATEGORY = new String[]{"Prayer Rooms", "Ticketing Counters", "Rest Rooms", "Tram Stops", "Cable Car Stations", "Express Stations", "Taxi Stand", "Nursing Room"};
    public static final String TRIP_FULL_DAY = "full_day";
    public static final String TRIP_MORNING = "half_day_morning";
    public static final String TRIP_AFTERNOON = "half_day_afternoon";
    public static final String PLAN_KEY = "plan_key";
    public static final String PLAN_MODE = "plan_mode";
    public static final String PLAN_DATA = "plan_data";
    public static final String SELECT_PLACE_LIST = "select_place_list";
    public static final String USER_PLAN_LIST_KEY = "_user_plan_list_key";
    public static final String USER_VOUCHER_LIST_KEY = "_user_voucher_list_key";
    public static final String USER_ID = "userId";
    public static final String DEVICEID = "deviceId";
    public static final String PLAN_PLACE_LIST = "cylera_place_list";
    public static final String PLAN_CREATE_PLAN_ADD = "PLAN_CREATE_PLAN_ADD";
    public static final String LOCATION_SCREEN = "LOCATION_SCREEN";
    public static final String IS_SHOW_ON_MAP = "IS_SHOW_ON_MAP";
    public static final String VIEWPLAN_USER_KEY = "VIEWPLAN_USER_KEY";
    public static final String VIEWPLAN_PLAN_ID = "VIEWPLAN_PLAN_ID";
    /**
     * This point, latitude 1.251406 and longitude 103.817802, lies inside
     * CyleraSDKConfig.MAP_BOUNDS, which spans 1.234237 to 1.268635 and 103.802647 to 103.855239.
     */
    public static final double CYLERA_GRAB_END_LOCATION_LATITUDE = 1.251406;
    public static final double CYLERA_GRAB_END_LOCATION_LONGITUDE = 103.817802;
    public static final String SUGGESTION_ID = "SUGGESTION_ID";
    public static final String SUGGESTION_MODE = "SUGGESTION_MODE";
    /**
     * Two distinct mode ids, 1 and 2, for suggestions.
     */
    public static final int SUGGESTION_MODE_BY_ID = 1;
    public static final int SUGGESTION_MODE_BY_DATA = 2;
    public static final String SUGGESTION_DATA = "SUGGESTION_DATA";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String HAS_MULTIPLE_TODAY_PLAN = "HAS_MULTIPLE_TODAY_PLAN";


}
