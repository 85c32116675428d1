/*
 * Runtime settings plus fixed SDK values: each instance carries a debug flag, default false, and a
 * place-request pause, default 60 * 1000, while static members hold key strings, a suggestion
 * pause, the map's bounding box and a category-to-icon table. Builder creates one config up front,
 * its setters mutate that object in place, and build hands the same object back.
 */
package sg.cylera.sdkosp.sdk;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import java.util.HashMap;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.tool.CyleraPlaceUtil;

public class CyleraSDKConfig {
    /**
     * Public and mutable, so it can be changed directly as well as through
     * Builder.setPauseRequestTime.
     */
    public long pauseRequestPlaceTime = 60 * 1000;
    public static final String PLACES_KEY = "com_cylera_sdkosp_places_key";
    public static final String BUSES_KEY = "com_cylera_sdkosp_bus_key";
    public static final String CATEGORIES_KEY = "com_cylera_sdkosp_categories_key";
    public static final String PLACES_HISTORY_KEY = "com_cylera_sdkosp_places_history_key";
    /**
     * The builder keeps the smallest box around the four corners: latitude 1.234237 to 1.268635
     * and longitude 103.802647 to 103.855239.
     */
    public static final LatLngBounds MAP_BOUNDS = new LatLngBounds.Builder()
            //top left
            .include(new LatLng(1.268118, 103.803337))
            //top right
            .include(new LatLng(1.268635, 103.853587))
            //bottom right
            .include(new LatLng(1.234586, 103.855239))
            //bottom left
            .include(new LatLng(1.234237, 103.802647))
            .build();
    /**
     * Fixed at 60 * 1000 = 60000 and not settable through the builder, unlike
     * pauseRequestPlaceTime.
     */
    public static final long suggestionPauseRequestTime = 60 * 1000L;
    public static CyleraPlace getDefaultPlace() {
        // Delegates on every call; nothing is cached here.
        return CyleraPlaceUtil.getDefaultStartPlace();
    }
    /**
     * Filled once when the class loads; get returns null for any category not listed, so a lookup
     * must handle a missing icon.
     */
    public static HashMap<String, Integer> cateogriesIcon;

    static {
        cateogriesIcon = new HashMap<>();
        cateogriesIcon.put("hotel", R.drawable.cylera_map_hotel);
        cateogriesIcon.put("trail", R.drawable.cylera_map_trail);
        cateogriesIcon.put("retail", R.drawable.cylera_map_retail);
        cateogriesIcon.put("attraction", R.drawable.cylera_map_attraction);
        cateogriesIcon.put("event", R.drawable.cylera_map_event);
        cateogriesIcon.put("promotion", R.drawable.cylera_map_promotion);
        cateogriesIcon.put("dining", R.drawable.cylera_map_dining);
        cateogriesIcon.put("nursing", R.drawable.cylera_map_nurse);
        cateogriesIcon.put("prayer", R.drawable.cylera_map_prayer);
        cateogriesIcon.put("ticket", R.drawable.cylera_map_ticket);
        cateogriesIcon.put("carpark", R.drawable.cylera_map_carpark);
        cateogriesIcon.put("restroom", R.drawable.cylera_map_restroom);
        cateogriesIcon.put("taxi", R.drawable.cylera_map_taxi);
        cateogriesIcon.put("cable", R.drawable.cylera_map_cable);
        cateogriesIcon.put("express", R.drawable.cylera_map_express);
        cateogriesIcon.put("tram", R.drawable.cylera_map_tram);
        cateogriesIcon.put("bus", R.drawable.cylera_map_bus);
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * Off unless setDebug(true) is called; CyleraSDK.OpenSession(Context) passes true.
     */
    private boolean debug = false;

    public long getPauseRequestPlaceTime() {
        return pauseRequestPlaceTime;
    }

    public static class Builder {
        CyleraSDKConfig config;

        public Builder() {
            config = new CyleraSDKConfig();
        }

        public Builder setPauseRequestTime(long time) {
            config.pauseRequestPlaceTime = time;
            return this;
        }

        public boolean isDebug() {
            return config.debug;
        }

        public Builder setDebug(boolean debugs) {
            config.debug = debugs;
            return this;
        }

        public CyleraSDKConfig build() {
            // Returns the object the setters changed, not a copy, so setter calls made after build
            // still change the config already handed out.
            return config;
        }
    }
}
