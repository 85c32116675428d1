/*
 * Replacement for the SDK's REST server (which can't be had here): the plan builder (order, legs,
 * times, warnings, errors, next place), auto-generation from themes, and suggestions derived from
 * a plan and its owner's latest tracking.
 */
package sg.cylera.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Builds the itineraries the server answers with from the stored plans. */
final class Plans {

    /** A queue this many minutes long at the next stop suggests a replacement. */
    static final int LONG_QUEUE = 30;
    /** A voucher merchant this close to the user or the next stop is offered. */
    static final double VOUCHER_RADIUS = 1000;

    private final Store store;
    private final Routes routes;

    Plans(Store store, Routes routes) {
        this.store = store;
        this.routes = routes;
    }

    /** The stored plan's stop ids, in order. */
    static List<Integer> ids(JsonObject plan) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : plan.getAsJsonArray("place_ids")) {
            ids.add(e.getAsInt());
        }
        return ids;
    }

    static void setIds(JsonObject plan, List<Integer> ids) {
        JsonArray a = new JsonArray();
        ids.forEach(a::add);
        plan.add("place_ids", a);
    }

    /**
     * Merges the sent fields into the stored plan, keeping only known places inside the island
     * (the others are reported as errors), and reorders when asked.
     */
    void merge(JsonObject plan, JsonObject sent, boolean optimise) {
        for (String key : new String[]{"name", "user_id", "budget", "trip_type", "next_place_id"}) {
            if (sent.has(key) && !sent.get(key).isJsonNull()) {
                plan.add(key, sent.get(key));
            }
        }
        // Times are kept in the one form the server writes, whichever offset form was sent.
        if (sent.has("start_time")) {
            plan.addProperty("trip_start_time", Geo.time(Geo.parse(sent.get("start_time").getAsString())));
        }
        if (sent.has("leave_time")) {
            plan.addProperty("trip_leave_time", Geo.time(Geo.parse(sent.get("leave_time").getAsString())));
        }
        if (sent.has("theme_ids")) {
            plan.add("theme_ids", sent.get("theme_ids"));
        }
        JsonArray errors = new JsonArray();
        if (sent.has("place_ids")) {
            List<Integer> ids = new ArrayList<>();
            for (JsonElement e : sent.getAsJsonArray("place_ids")) {
                int id = e.getAsInt();
                JsonObject p = store.place(id);
                if (p == null) {
                    errors.add("Unknown place " + id);
                } else if (!Store.inBounds(Routes.lat(p), Routes.lng(p))) {
                    errors.add(p.get("name").getAsString() + " is outside the map area");
                } else if (!ids.contains(id)) {
                    ids.add(id);
                }
            }
            setIds(plan, ids);
            plan.addProperty("start_place_id", sent.has("start_place_id") ? sent.get("start_place_id").getAsInt()
                    : ids.isEmpty() ? 0 : ids.get(0));
        } else if (sent.has("start_place_id")) {
            plan.add("start_place_id", sent.get("start_place_id"));
        }
        if (sent.has("no_order_change")) {
            plan.add("no_order_change", sent.get("no_order_change"));
        }
        plan.add("errors", errors);
        if (optimise) {
            optimise(plan);
        }
        plan.addProperty("updated_at", Geo.time(System.currentTimeMillis()));
    }

    /** Keeps the start and the visited stops in front, and orders the rest for the least travel. */
    void optimise(JsonObject plan) {
        List<Integer> ids = ids(plan);
        int start = plan.has("start_place_id") ? plan.get("start_place_id").getAsInt() : 0;
        List<Integer> fixed = new ArrayList<>();
        JsonObject visits = plan.getAsJsonObject("visits");
        for (int id : ids) {
            if (visits.has(String.valueOf(id))) {
                fixed.add(id);
            }
        }
        if (ids.contains(start) && !fixed.contains(start)) {
            fixed.add(start);
        }
        List<Integer> rest = new ArrayList<>(ids);
        rest.removeAll(fixed);
        List<Integer> best = rest.size() <= 7 ? exact(fixed, rest) : nearestNeighbour(fixed, rest);
        List<Integer> order = new ArrayList<>(fixed);
        order.addAll(best);
        setIds(plan, order);
    }

    private double hop(int a, int b) {
        JsonObject pa = store.place(a);
        JsonObject pb = store.place(b);
        return Geo.distance(Routes.lat(pa), Routes.lng(pa), Routes.lat(pb), Routes.lng(pb));
    }

    private double length(List<Integer> fixed, List<Integer> rest) {
        double total = 0;
        Integer previous = fixed.isEmpty() ? null : fixed.get(fixed.size() - 1);
        for (int id : rest) {
            if (previous != null) {
                total += hop(previous, id);
            }
            previous = id;
        }
        return total;
    }

    private List<Integer> exact(List<Integer> fixed, List<Integer> rest) {
        List<Integer> best = new ArrayList<>(rest);
        double[] bestLength = {length(fixed, rest)};
        permute(new ArrayList<>(rest), 0, fixed, best, bestLength);
        return best;
    }

    private void permute(List<Integer> items, int k, List<Integer> fixed, List<Integer> best, double[] bestLength) {
        if (k == items.size()) {
            double l = length(fixed, items);
            if (l < bestLength[0] - 1e-6) {
                bestLength[0] = l;
                best.clear();
                best.addAll(items);
            }
            return;
        }
        for (int i = k; i < items.size(); i++) {
            Collections.swap(items, k, i);
            permute(items, k + 1, fixed, best, bestLength);
            Collections.swap(items, k, i);
        }
    }

    private List<Integer> nearestNeighbour(List<Integer> fixed, List<Integer> rest) {
        List<Integer> left = new ArrayList<>(rest);
        List<Integer> order = new ArrayList<>();
        Integer current = fixed.isEmpty() ? left.remove(0) : fixed.get(fixed.size() - 1);
        if (fixed.isEmpty()) {
            order.add(current);
        }
        while (!left.isEmpty()) {
            int next = left.get(0);
            for (int id : left) {
                if (hop(current, id) < hop(current, next)) {
                    next = id;
                }
            }
            left.remove((Integer) next);
            order.add(next);
            current = next;
        }
        return order;
    }

    /** The itinerary as the SDK reads it: places with arrival times, legs, warnings and the rest. */
    JsonObject render(JsonObject plan) {
        long now = System.currentTimeMillis();
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "name", "user_id", "trip_type", "trip_start_time", "trip_leave_time", "updated_at"}) {
            if (plan.has(key)) {
                out.add(key, plan.get(key));
            }
        }
        out.addProperty("budget", plan.has("budget") ? plan.get("budget").getAsDouble() : 0);
        List<Integer> ids = ids(plan);
        JsonObject visits = plan.getAsJsonObject("visits");
        long start = Geo.parse(plan.has("trip_start_time") ? plan.get("trip_start_time").getAsString() : null);
        long arrive = start < 0 ? now : start;
        double placeBudget = 0;
        for (int id : ids) {
            placeBudget += Double.parseDouble(store.view(store.place(id), now).get("budget").getAsString());
        }
        boolean lowBudget = plan.has("budget") && plan.get("budget").getAsDouble() < placeBudget;
        JsonArray places = new JsonArray();
        JsonArray legs = new JsonArray();
        JsonObject next = null;
        long lastLeave = arrive;
        for (int i = 0; i < ids.size(); i++) {
            JsonObject place = store.place(ids.get(i));
            JsonObject v = store.view(place, now);
            JsonObject visit = visits.getAsJsonObject(String.valueOf(ids.get(i)));
            long enter = visit != null && visit.has("enter_time") ? Geo.parse(visit.get("enter_time").getAsString()) : -1;
            if (enter > 0) {
                arrive = enter;
            }
            v.addProperty("arriving_time", Geo.time(arrive));
            places.add(v);
            int stay = (v.has(lowBudget ? "low_budget_visiting_time" : "visiting_time")
                    ? v.get(lowBudget ? "low_budget_visiting_time" : "visiting_time").getAsInt() : 30)
                    + (v.has("queue_time") ? v.get("queue_time").getAsInt() : 0);
            long leave = visit != null && visit.has("leave_time") ? Geo.parse(visit.get("leave_time").getAsString()) : -1;
            if (leave < 0) {
                if (next == null) {
                    next = v;
                }
                leave = arrive + stay * 60000L;
            }
            lastLeave = leave;
            if (i + 1 < ids.size()) {
                JsonObject to = store.place(ids.get(i + 1));
                JsonObject leg = routes.recommended(Routes.lat(place), Routes.lng(place), Routes.lat(to), Routes.lng(to), leave);
                legs.add(leg);
                arrive = leave + Routes.time(leg);
            }
        }
        out.add("places", places);
        out.add("routes", legs);
        out.add("start_place", places.size() > 0 ? places.get(0) : null);
        out.add("next_place", next);
        out.add("warnings", warnings(plan, lastLeave, placeBudget, places));
        out.add("errors", plan.has("errors") ? plan.get("errors") : new JsonArray());
        JsonArray unread = new JsonArray();
        for (JsonObject s : store.suggestions.values()) {
            if (s.get("itinerary_id").getAsString().equals(plan.get("id").getAsString()) && !s.get("read").getAsBoolean()) {
                unread.add(suggestionView(s));
            }
        }
        out.add("suggestions", unread);
        return out;
    }

    private JsonArray warnings(JsonObject plan, long lastLeave, double placeBudget, JsonArray places) {
        JsonArray warnings = new JsonArray();
        JsonArray ignored = plan.getAsJsonArray("ignored_warnings");
        long leaveBy = Geo.parse(plan.has("trip_leave_time") ? plan.get("trip_leave_time").getAsString() : null);
        if (leaveBy > 0 && lastLeave > leaveBy) {
            addWarning(warnings, ignored, 1, "general", "over_time", "Your plan ends after your leave time");
        }
        if (plan.has("budget") && placeBudget > plan.get("budget").getAsDouble()) {
            addWarning(warnings, ignored, 2, "general", "over_budget", "Your plan costs more than your budget");
        }
        long day = Geo.parse(plan.has("trip_start_time") ? plan.get("trip_start_time").getAsString() : null);
        for (JsonElement e : places) {
            JsonObject p = e.getAsJsonObject();
            long end = Geo.parse(p.has("end_date") ? p.get("end_date").getAsString() : null);
            if (day > 0 && end > 0 && day > end) {
                addWarning(warnings, ignored, 3, "specific", "out_of_date", p.get("name").getAsString() + " is over on that day");
            }
        }
        return warnings;
    }

    private static void addWarning(JsonArray warnings, JsonArray ignored, int id, String category, String type, String message) {
        for (JsonElement e : ignored) {
            if (e.getAsString().equals(type)) {
                return;
            }
        }
        JsonObject w = new JsonObject();
        w.addProperty("id", id);
        w.addProperty("category", category);
        w.addProperty("warning_type", type);
        w.addProperty("message", message);
        warnings.add(w);
    }

    static String warningType(int id) {
        return id == 1 ? "over_time" : id == 2 ? "over_budget" : "out_of_date";
    }

    /**
     * Picks the planable places that carry one of the themes, best rated first, while they fit
     * the time window and the budget, then orders them.
     */
    void autoGenerate(JsonObject plan) {
        List<Integer> themeIds = new ArrayList<>();
        if (plan.has("theme_ids")) {
            for (JsonElement e : plan.getAsJsonArray("theme_ids")) {
                themeIds.add(e.getAsInt());
            }
        }
        long start = Geo.parse(plan.has("trip_start_time") ? plan.get("trip_start_time").getAsString() : null);
        long leave = Geo.parse(plan.has("trip_leave_time") ? plan.get("trip_leave_time").getAsString() : null);
        long window = start > 0 && leave > start ? (leave - start) / 60000 : windowOf(plan);
        double budget = plan.has("budget") ? plan.get("budget").getAsDouble() : Double.MAX_VALUE;
        List<JsonObject> candidates = new ArrayList<>();
        for (JsonObject p : store.places.values()) {
            if (!store.isPlanable(p) || !Store.inBounds(Routes.lat(p), Routes.lng(p)) || !p.has("theme_ids")) {
                continue;
            }
            for (JsonElement t : p.getAsJsonArray("theme_ids")) {
                if (themeIds.contains(t.getAsInt())) {
                    candidates.add(p);
                    break;
                }
            }
        }
        candidates.sort((a, b) -> Double.compare(rating(b), rating(a)));
        List<Integer> ids = new ArrayList<>();
        if (plan.has("start_place_id") && store.place(plan.get("start_place_id").getAsInt()) != null) {
            ids.add(plan.get("start_place_id").getAsInt());
        }
        long used = 0;
        double spent = 0;
        for (JsonObject p : candidates) {
            int stay = p.has("visiting_time") ? p.get("visiting_time").getAsInt() : 30;
            double cost = p.has("budget") ? Double.parseDouble(p.get("budget").getAsString()) : 0;
            long travel = ids.isEmpty() ? 0 : (long) (hop(ids.get(ids.size() - 1), p.get("id").getAsInt()) / Routes.WALK_SPEED / 60);
            if (used + stay + travel <= window && spent + cost <= budget && !ids.contains(p.get("id").getAsInt())) {
                ids.add(p.get("id").getAsInt());
                used += stay + travel;
                spent += cost;
            }
        }
        setIds(plan, ids);
        plan.addProperty("start_place_id", ids.isEmpty() ? 0 : ids.get(0));
        optimise(plan);
    }

    private static long windowOf(JsonObject plan) {
        String type = plan.has("trip_type") ? plan.get("trip_type").getAsString() : "full_day";
        return type.startsWith("half_day") ? 4 * 60 : 9 * 60;
    }

    private static double rating(JsonObject p) {
        return p.has("rating") ? Double.parseDouble(p.get("rating").getAsString()) : 0;
    }

    /**
     * The plan's unread suggestion, made now if there is none: a replacement for a next stop with
     * a long queue, the last stop dropped when the plan runs late, a voucher near the user or the
     * next stop, or another place when time is left. A suggestion once read is not made again.
     */
    JsonObject suggest(JsonObject plan) {
        for (JsonObject s : store.suggestions.values()) {
            if (s.get("itinerary_id").getAsString().equals(plan.get("id").getAsString()) && !s.get("read").getAsBoolean()) {
                return s;
            }
        }
        JsonObject rendered = render(plan);
        JsonObject next = rendered.get("next_place").isJsonNull() ? null : rendered.getAsJsonObject("next_place");
        List<Integer> ids = ids(plan);
        if (next == null) {
            return null;
        }
        String user = plan.get("user_id").getAsString();
        if (next.has("queue_time") && next.get("queue_time").getAsInt() >= LONG_QUEUE) {
            JsonObject alt = nearestNotIn(next, ids, true);
            if (alt != null) {
                JsonObject s = make(plan, "replace", next.get("id").getAsInt(), alt.get("id").getAsInt(),
                        "Long queue at " + next.get("name").getAsString() + " (" + next.get("queue_time").getAsInt() + " min)",
                        alt.get("name").getAsString() + " nearby has a shorter queue");
                if (s != null) {
                    return s;
                }
            }
        }
        long leaveBy = Geo.parse(plan.has("trip_leave_time") ? plan.get("trip_leave_time").getAsString() : null);
        JsonArray places = rendered.getAsJsonArray("places");
        if (leaveBy > 0 && places.size() > 1) {
            JsonObject last = places.get(places.size() - 1).getAsJsonObject();
            long lastEnd = Geo.parse(last.get("arriving_time").getAsString()) + last.get("visiting_time").getAsInt() * 60000L;
            if (lastEnd > leaveBy) {
                JsonObject s = make(plan, "remove", 0, last.get("id").getAsInt(), "Your plan runs past your leave time",
                        "Skip " + last.get("name").getAsString() + " to finish on time");
                if (s != null) {
                    return s;
                }
            }
        }
        JsonObject here = lastTracking(user);
        for (JsonObject offer : store.offers.values()) {
            JsonObject merchant = store.place(offer.get("place_id").getAsInt());
            double fromNext = Geo.distance(Routes.lat(next), Routes.lng(next), Routes.lat(merchant), Routes.lng(merchant));
            double fromUser = here == null ? Double.MAX_VALUE : Geo.distance(here.get("lat").getAsDouble(),
                    here.get("lng").getAsDouble(), Routes.lat(merchant), Routes.lng(merchant));
            boolean rejected = store.rejectedOffers.getOrDefault(user, Collections.emptyList()).contains(offer.get("id").getAsInt());
            if (!rejected && Math.min(fromNext, fromUser) <= VOUCHER_RADIUS && !ids.contains(merchant.get("id").getAsInt())) {
                JsonObject s = make(plan, "voucher", next.get("id").getAsInt(), merchant.get("id").getAsInt(),
                        offer.get("name").getAsString() + " at " + merchant.get("name").getAsString(),
                        "On your way to " + next.get("name").getAsString());
                if (s != null) {
                    JsonArray offered = new JsonArray();
                    offered.add(offer.get("id").getAsInt());
                    s.add("offer_ids", offered);
                    s.addProperty("description", "Claim this voucher near your next stop");
                    return s;
                }
            }
        }
        return null;
    }

    private JsonObject lastTracking(String user) {
        for (int i = store.trackings.size() - 1; i >= 0; i--) {
            JsonObject t = store.trackings.get(i);
            if (t.has("user_id") && user.equals(t.get("user_id").getAsString())) {
                return t;
            }
        }
        return null;
    }

    private JsonObject nearestNotIn(JsonObject of, List<Integer> ids, boolean sameCategory) {
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonObject p : store.places.values()) {
            if (ids.contains(p.get("id").getAsInt()) || !store.isPlanable(p)
                    || (sameCategory && !store.categoryName(p).equals(of.getAsJsonObject("category").get("name").getAsString()))
                    || (p.has("queue_people") && p.get("queue_people").getAsInt() >= LONG_QUEUE)) {
                continue;
            }
            double d = Geo.distance(Routes.lat(of), Routes.lng(of), Routes.lat(p), Routes.lng(p));
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        return best;
    }

    /** A new unread suggestion, or null when the same one was made before. */
    private JsonObject make(JsonObject plan, String type, int item1, int item2, String message1, String message2) {
        for (JsonObject s : store.suggestions.values()) {
            if (s.get("itinerary_id").getAsString().equals(plan.get("id").getAsString())
                    && s.get("type").getAsString().equals(type) && s.get("item1_id").getAsInt() == item1
                    && s.get("item2_id").getAsInt() == item2) {
                return null;
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("id", store.nextSuggestionId++);
        s.addProperty("type", type);
        s.addProperty("itinerary_id", plan.get("id").getAsString());
        s.addProperty("itinerary_user_id", plan.get("user_id").getAsString());
        s.addProperty("item1_id", item1);
        s.addProperty("item2_id", item2);
        s.addProperty("message_1", message1);
        s.addProperty("message_2", message2);
        s.addProperty("description", message2);
        s.addProperty("read", false);
        store.suggestions.put(s.get("id").getAsInt(), s);
        return s;
    }

    /** The suggestion as the SDK reads it, with the plan's current order. */
    JsonObject suggestionView(JsonObject s) {
        long now = System.currentTimeMillis();
        JsonObject v = new JsonObject();
        for (String key : new String[]{"id", "type", "itinerary_id", "itinerary_user_id", "message_1", "message_2", "description"}) {
            v.add(key, s.get(key));
        }
        JsonObject plan = store.plans.get(s.get("itinerary_id").getAsString());
        List<Integer> ids = plan == null ? new ArrayList<>() : ids(plan);
        JsonArray order = new JsonArray();
        ids.forEach(order::add);
        v.add("itinerary_place_ids", order);
        v.addProperty("itinerary_start_place_id", ids.isEmpty() ? 0 : ids.get(0));
        if (s.get("item1_id").getAsInt() > 0) {
            v.add("item1", store.view(store.place(s.get("item1_id").getAsInt()), now));
        }
        if (s.get("item2_id").getAsInt() > 0) {
            v.add("item2", store.view(store.place(s.get("item2_id").getAsInt()), now));
        }
        JsonArray vouchers = new JsonArray();
        if (s.has("offer_ids")) {
            for (JsonElement e : s.getAsJsonArray("offer_ids")) {
                vouchers.add(offerView(store.offers.get(e.getAsInt()), now));
            }
        }
        v.add("place_vouchers", vouchers);
        return v;
    }

    /** A voucher offer as the SDK reads it (id = the offer id). */
    JsonObject offerView(JsonObject offer, long now) {
        JsonObject v = new JsonObject();
        for (String key : new String[]{"id", "name", "description", "discount_type", "discount_amount", "valid_duration", "highlights", "terms"}) {
            v.add(key, offer.get(key));
        }
        v.addProperty("discount_percentage", "amount".equalsIgnoreCase(offer.get("discount_type").getAsString())
                ? 0 : offer.get("discount_amount").getAsDouble());
        v.add("place", store.view(store.place(offer.get("place_id").getAsInt()), now));
        return v;
    }

    /** A user's voucher as the SDK reads it (id = the user-voucher id), expired once past its date. */
    JsonObject userVoucherView(JsonObject uv, long now) {
        JsonObject v = offerView(store.offers.get(uv.get("offer_id").getAsInt()), now);
        v.add("id", uv.get("id"));
        v.add("expiry_date", uv.get("expiry_date"));
        if (uv.has("redeemed_at")) {
            v.add("redeemed_at", uv.get("redeemed_at"));
        }
        String status = uv.get("status").getAsString();
        if ("collected".equals(status) && Geo.parse(uv.get("expiry_date").getAsString()) < now) {
            status = "expired";
        }
        v.addProperty("current_status", status);
        return v;
    }
}
