/*
 * Replacement for the SDK's REST server (which can't be had here): what the server stores, seeded
 * from seed.json (places, categories, themes, lines, voucher offers, tickets), and what users send
 * (plans, trackings, app events, suggestions read, vouchers).
 */
package sg.cylera.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The server's data, and the place views it answers with. */
final class Store {

    /** The island: places outside cannot be planned. */
    static final double MIN_LAT = 1.234237, MAX_LAT = 1.268635, MIN_LNG = 103.802647, MAX_LNG = 103.855239;

    final String baseUrl;
    final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    final Map<Integer, JsonObject> places = new LinkedHashMap<>();
    final List<JsonObject> lines = new ArrayList<>();
    final JsonArray themes;
    final Map<Integer, JsonObject> offers = new LinkedHashMap<>();
    final JsonArray tickets;
    final Map<String, JsonObject> plans = new LinkedHashMap<>();
    final Map<Integer, JsonObject> suggestions = new LinkedHashMap<>();
    final Map<Integer, JsonObject> userVouchers = new LinkedHashMap<>();
    final List<JsonObject> trackings = new ArrayList<>();
    final List<JsonObject> appEvents = new ArrayList<>();
    /** Per user, the voucher offers the user turned down. */
    final Map<String, List<Integer>> rejectedOffers = new HashMap<>();
    int nextPlanId = 1;
    int nextSuggestionId = 1;
    int nextUserVoucherId = 1;
    private final long seededAt = System.currentTimeMillis();

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                Store.class.getResourceAsStream("/stubserver/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("icon", baseUrl + c.get("icon").getAsString().substring(1));
            categories.put(c.get("id").getAsInt(), c);
        }
        for (JsonElement e : seed.getAsJsonArray("places")) {
            places.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("lines")) {
            lines.add(e.getAsJsonObject());
        }
        themes = seed.getAsJsonArray("themes");
        for (JsonElement e : themes) {
            JsonObject t = e.getAsJsonObject();
            t.addProperty("image", baseUrl + t.get("image").getAsString().substring(1));
        }
        for (JsonElement e : seed.getAsJsonArray("voucher_offers")) {
            offers.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        tickets = seed.getAsJsonArray("tickets");
    }

    JsonObject place(int id) {
        return places.get(id);
    }

    JsonObject category(JsonObject place) {
        return categories.get(place.get("category_id").getAsInt());
    }

    String categoryName(JsonObject place) {
        return category(place).get("name").getAsString();
    }

    boolean isPlanable(JsonObject place) {
        String name = categoryName(place);
        return name.equals("Attractions") || name.equals("Events") || name.equals("Trails")
                || name.equals("Dining") || name.equals("Promotions");
    }

    static boolean inBounds(double lat, double lng) {
        return lat >= MIN_LAT && lat <= MAX_LAT && lng >= MIN_LNG && lng <= MAX_LNG;
    }

    /** Minutes until the line's next departure from the stop, or -1 when the line does not stop there. */
    long minutesToNext(JsonObject line, int stopId, long now) {
        JsonArray stops = line.getAsJsonArray("stops");
        int index = -1;
        for (int i = 0; i < stops.size(); i++) {
            if (stops.get(i).getAsInt() == stopId) {
                index = i;
            }
        }
        if (index < 0) {
            return -1;
        }
        long day = Geo.dayStart(now);
        long first = day + minutes(line.get("first").getAsString()) * 60000L;
        long last = day + minutes(line.get("last").getAsString()) * 60000L;
        long offset = (long) index * line.get("minutes").getAsInt() * 60000L;
        long headway = line.get("headway").getAsInt() * 60000L;
        for (long departure = first; departure <= last; departure += headway) {
            if (departure + offset >= now) {
                return (departure + offset - now + 59999) / 60000;
            }
        }
        // After the day's last bus, the next one is tomorrow's first.
        return (first + 86400000L + offset - now + 59999) / 60000;
    }

    private static int minutes(String clock) {
        String[] p = clock.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    /** The place as the SDK reads it: its category, image URLs and live state at this moment. */
    JsonObject view(JsonObject place, long now) {
        JsonObject v = new JsonObject();
        for (Map.Entry<String, JsonElement> e : place.entrySet()) {
            if (!e.getKey().equals("category_id") && !e.getKey().equals("theme_ids")
                    && !e.getKey().equals("queue_people") && !e.getKey().equals("event_days")) {
                v.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        int id = place.get("id").getAsInt();
        v.add("category", category(place).deepCopy());
        v.addProperty("thumbnail", baseUrl + "images/place_" + id + ".png");
        JsonArray images = new JsonArray();
        images.add(baseUrl + "images/place_" + id + ".png");
        v.add("images", images);
        if (!v.has("operation_hours")) {
            v.addProperty("operation_hours", "09:00 AM - 09:00 PM");
        }
        if (!v.has("budget")) {
            v.addProperty("budget", "0");
        }
        JsonArray placeThemes = new JsonArray();
        if (place.has("theme_ids")) {
            for (JsonElement t : place.getAsJsonArray("theme_ids")) {
                for (JsonElement theme : themes) {
                    if (theme.getAsJsonObject().get("id").getAsInt() == t.getAsInt()) {
                        placeThemes.add(theme.deepCopy());
                    }
                }
            }
        }
        v.add("themes", placeThemes);
        if (place.has("event_days")) {
            long start = Geo.dayStart(seededAt) - 86400000L;
            v.addProperty("start_date", Geo.time(start));
            v.addProperty("end_date", Geo.time(start + place.get("event_days").getAsLong() * 86400000L));
        }
        if (place.has("queue_people")) {
            int people = place.get("queue_people").getAsInt();
            JsonObject record = new JsonObject();
            record.addProperty("image_url", baseUrl + "images/queue_" + id + ".png");
            record.addProperty("created_at", Geo.time(now - 5 * 60000L));
            record.addProperty("number_of_people", people);
            v.add("latest_place_queue_record", record);
            v.addProperty("queue_time", people);
            v.addProperty("crowd", people >= 30 ? "high" : people >= 15 ? "medium" : "low");
        }
        if (place.has("total_parking_lots")) {
            double share = place.get("available_parking_lots").getAsDouble() / place.get("total_parking_lots").getAsDouble();
            v.addProperty("occupancy", share > 0.5 ? "low" : share > 0.2 ? "medium" : "high");
        }
        JsonArray buses = new JsonArray();
        for (JsonObject line : lines) {
            long wait = minutesToNext(line, id, now);
            if (wait >= 0) {
                JsonObject bus = new JsonObject();
                bus.addProperty("name", line.get("name").getAsString());
                bus.addProperty("next_arriving_time", wait);
                buses.add(bus);
            }
        }
        if (buses.size() > 0) {
            v.add("buses", buses);
        }
        v.addProperty("updated_at", now);
        return v;
    }
}
