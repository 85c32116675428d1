/*
 * Replacement for the SDK's REST server (which can't be had here): a small HTTP server on
 * localhost (JDK com.sun.net.httpserver + Gson) that answers every endpoint the SDK calls from
 * what it stores and receives. Run it with the port as its argument (default 18080, the port that
 * the SDK's base-URL strings name).
 */
package sg.cylera.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** The server: routing, request parsing and the answer of each endpoint. */
public final class StubServer {

    public static final int DEFAULT_PORT = 18080;

    private final HttpServer server;
    private final Store store;
    private final Routes routes;
    private final Plans plans;
    private final Gson gson = new Gson();

    /** A request that can't be answered: its status and message. */
    static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public StubServer(int port) throws IOException {
        store = new Store("http://localhost:" + port + "/");
        routes = new Routes(store);
        plans = new Plans(store, routes);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new StubServer(port).start();
        System.out.println("Stub server listening on http://localhost:" + port + "/");
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Map<String, List<String>> query = query(ex.getRequestURI().getRawQuery());
            String method = ex.getRequestMethod();
            byte[] bodyBytes = ex.getRequestBody().readAllBytes();
            JsonObject body = bodyBytes.length == 0 ? new JsonObject()
                    : JsonParser.parseString(new String(bodyBytes, StandardCharsets.UTF_8)).getAsJsonObject();
            if (path.startsWith("images/")) {
                send(ex, 200, "image/png", png(path));
                return;
            }
            JsonElement answer = route(method, path.split("/"), query, body);
            send(ex, 200, "application/json", gson.toJson(answer == null ? new JsonObject() : answer).getBytes(StandardCharsets.UTF_8));
        } catch (Failure f) {
            JsonObject error = new JsonObject();
            error.addProperty("error", f.getMessage());
            send(ex, f.status, "application/json", gson.toJson(error).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("error", "Bad request: " + e);
            send(ex, 400, "application/json", gson.toJson(error).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> q = new HashMap<>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            q.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return q;
    }

    private static String param(Map<String, List<String>> q, String key) {
        List<String> values = q.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value == null ? JsonNull.INSTANCE : value);
        return o;
    }

    private JsonElement route(String method, String[] p, Map<String, List<String>> q, JsonObject body) {
        long now = System.currentTimeMillis();
        String first = p[0];
        if (method.equals("GET") && first.equals("places")) {
            if (p.length == 1) {
                return wrap("places", places(param(q, "category"), now));
            } else if (p[1].equals("buses")) {
                return wrap("places", busStops(now));
            } else if (p[1].equals("nearby")) {
                return wrap("places", nearby(Double.parseDouble(param(q, "lat")), Double.parseDouble(param(q, "lon")), now));
            }
            JsonObject place = store.place(Integer.parseInt(p[1]));
            if (place == null) {
                throw new Failure(404, "No such place");
            }
            return wrap("place", store.view(place, now));
        } else if (method.equals("GET") && first.equals("categories")) {
            JsonArray a = new JsonArray();
            store.categories.values().forEach(a::add);
            return wrap("categories", a);
        } else if (method.equals("GET") && first.equals("themes")) {
            return wrap("themes", store.themes);
        } else if (method.equals("GET") && first.equals("routes")) {
            return wrap("routes", queryRoutes(q, now));
        } else if (first.equals("itineraries")) {
            return itineraries(method, p, q, body, now);
        } else if (first.equals("itinerary_suggestions")) {
            JsonObject s = store.suggestions.get(Integer.parseInt(p[1]));
            if (s == null) {
                throw new Failure(404, "No such suggestion");
            }
            if (p.length > 2 && p[2].equals("mark_read") && method.equals("POST")) {
                s.addProperty("read", true);
                return null;
            }
            return wrap("suggestion", plans.suggestionView(s));
        } else if (method.equals("POST") && first.equals("itinerary_trackings")) {
            JsonObject t = body.getAsJsonObject("itinerary_tracking");
            t.addProperty("received_at", Geo.time(now));
            store.trackings.add(t);
            return null;
        } else if (method.equals("POST") && first.equals("app_events")) {
            JsonObject e = body.getAsJsonObject("app_event");
            e.addProperty("received_at", Geo.time(now));
            store.appEvents.add(e);
            return null;
        } else if (first.equals("user_vouchers") || first.equals("place_vouchers")) {
            return vouchers(method, p, q, body, now);
        } else if (method.equals("POST") && first.equals("ticketing")) {
            return tickets(body);
        } else if (method.equals("GET") && first.equals("app_events")) {
            JsonArray a = new JsonArray();
            store.appEvents.forEach(a::add);
            return wrap("app_events", a);
        } else if (method.equals("GET") && first.equals("itinerary_trackings")) {
            JsonArray a = new JsonArray();
            store.trackings.forEach(a::add);
            return wrap("itinerary_trackings", a);
        }
        throw new Failure(404, "No such endpoint: " + method + " /" + String.join("/", p));
    }

    /** Every place, or those of one category given by key (car_park), id or name. */
    private JsonArray places(String category, long now) {
        JsonArray a = new JsonArray();
        for (JsonObject place : store.places.values()) {
            String name = store.categoryName(place);
            if (category == null || name.equalsIgnoreCase(category) || name.toLowerCase(Locale.US).replace(' ', '_').equals(category)
                    || String.valueOf(place.get("category_id").getAsInt()).equals(category)) {
                a.add(store.view(place, now));
            }
        }
        return a;
    }

    private JsonArray busStops(long now) {
        JsonArray a = new JsonArray();
        for (JsonObject place : store.places.values()) {
            JsonObject v = store.view(place, now);
            if (v.has("buses")) {
                a.add(v);
            }
        }
        return a;
    }

    /** Planable places within a kilometre, nearest first. */
    private JsonArray nearby(double lat, double lng, long now) {
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject place : store.places.values()) {
            JsonObject category = store.category(place);
            if (!category.get("is_amenity").getAsBoolean() && !category.get("is_transportation").getAsBoolean()
                    && Geo.distance(lat, lng, Routes.lat(place), Routes.lng(place)) <= 1000) {
                near.add(place);
            }
        }
        near.sort((a, b) -> Double.compare(Geo.distance(lat, lng, Routes.lat(a), Routes.lng(a)),
                Geo.distance(lat, lng, Routes.lat(b), Routes.lng(b))));
        JsonArray a = new JsonArray();
        near.forEach(place -> a.add(store.view(place, now)));
        return a;
    }

    private JsonArray queryRoutes(Map<String, List<String>> q, long now) {
        List<String> points = q.get("point[]");
        if (points == null || points.size() < 2) {
            throw new Failure(400, "Two points are needed");
        }
        double[] a = point(points.get(0));
        double[] b = point(points.get(1));
        a = snap(a, param(q, "start_place_id"));
        b = snap(b, param(q, "end_place_id"));
        JsonArray out = new JsonArray();
        if (!Store.inBounds(a[0], a[1]) || !Store.inBounds(b[0], b[1])) {
            return out;
        }
        routes.between(a[0], a[1], b[0], b[1], now).forEach(out::add);
        return out;
    }

    private static double[] point(String text) {
        String[] parts = text.split(",");
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            throw new Failure(400, "A point must be lat,lng: " + text);
        }
    }

    /** A known place id (not 0, the current location) puts the end at the place itself. */
    private double[] snap(double[] point, String placeId) {
        if (placeId != null && !placeId.equals("0")) {
            JsonObject place = store.place(Integer.parseInt(placeId));
            if (place != null) {
                return new double[]{Routes.lat(place), Routes.lng(place)};
            }
        }
        return point;
    }

    private JsonObject ownedPlan(String id, String user) {
        JsonObject plan = store.plans.get(id);
        if (plan == null) {
            throw new Failure(404, "No such plan");
        }
        if (user != null && !user.equals(plan.get("user_id").getAsString())) {
            throw new Failure(403, "This plan is not yours");
        }
        return plan;
    }

    private JsonObject newPlan(JsonObject sent) {
        if (!sent.has("user_id") || sent.get("user_id").getAsString().isEmpty()) {
            throw new Failure(422, "user_id is required");
        }
        JsonObject plan = new JsonObject();
        plan.addProperty("id", "p" + store.nextPlanId++);
        plan.add("place_ids", new JsonArray());
        plan.add("visits", new JsonObject());
        plan.add("ignored_warnings", new JsonArray());
        plan.addProperty("budget", 150.0);
        plan.addProperty("trip_type", "full_day");
        return plan;
    }

    private JsonElement itineraries(String method, String[] p, Map<String, List<String>> q, JsonObject body, long now) {
        String user = param(q, "user_id");
        if (p.length == 1 && method.equals("GET")) {
            List<JsonObject> owned = new ArrayList<>();
            for (JsonObject plan : store.plans.values()) {
                if (plan.get("user_id").getAsString().equals(user)) {
                    owned.add(plan);
                }
            }
            owned.sort((a, b) -> Long.compare(Geo.parse(b.get("trip_start_time").getAsString()),
                    Geo.parse(a.get("trip_start_time").getAsString())));
            JsonArray a = new JsonArray();
            owned.forEach(plan -> a.add(plans.render(plan)));
            return wrap("itineraries", a);
        }
        if (p.length == 1 && method.equals("POST") || p.length == 2 && p[1].equals("auto_generate")) {
            JsonObject sent = body.getAsJsonObject("itinerary");
            JsonObject plan = newPlan(sent);
            if (!sent.has("start_time")) {
                long day = Geo.dayStart(now);
                boolean afternoon = "half_day_afternoon".equals(sent.has("trip_type") ? sent.get("trip_type").getAsString() : "");
                plan.addProperty("trip_start_time", Geo.time(day + (afternoon ? 13 : 9) * 3600000L));
                plan.addProperty("trip_leave_time", Geo.time(day + (afternoon ? 18 : sent.has("trip_type")
                        && sent.get("trip_type").getAsString().equals("half_day_morning") ? 13 : 18) * 3600000L));
            }
            plans.merge(plan, sent, false);
            if (p.length == 2) {
                plans.autoGenerate(plan);
            }
            store.plans.put(plan.get("id").getAsString(), plan);
            return wrap("itinerary", plans.render(plan));
        }
        String id = p[1];
        if (p.length == 2 && method.equals("GET")) {
            return wrap("itinerary", plans.render(ownedPlan(id, null)));
        }
        if (p.length == 2 && method.equals("PUT")) {
            JsonObject plan = ownedPlan(id, user);
            JsonObject sent = body.getAsJsonObject("itinerary");
            boolean optimise = sent.has("no_order_change") && !sent.get("no_order_change").getAsBoolean();
            plans.merge(plan, sent, optimise);
            return wrap("itinerary", plans.render(plan));
        }
        if (p.length == 2 && method.equals("DELETE")) {
            ownedPlan(id, user);
            store.plans.remove(id);
            store.suggestions.values().removeIf(s -> s.get("itinerary_id").getAsString().equals(id));
            return null;
        }
        if (p.length == 3 && p[2].equals("visit_place")) {
            JsonObject plan = ownedPlan(id, user);
            JsonObject visit = body.getAsJsonObject("place_visit");
            String placeId = visit.get("place_id").getAsString();
            if (!Plans.ids(plan).contains(Integer.parseInt(placeId))) {
                throw new Failure(422, "That place is not in the plan");
            }
            JsonObject record = plan.getAsJsonObject("visits").has(placeId)
                    ? plan.getAsJsonObject("visits").getAsJsonObject(placeId) : new JsonObject();
            if (visit.has("enter_time")) {
                record.add("enter_time", visit.get("enter_time"));
            }
            if (visit.has("leave_time")) {
                record.add("leave_time", visit.get("leave_time"));
            }
            plan.getAsJsonObject("visits").add(placeId, record);
            plan.addProperty("updated_at", Geo.time(now));
            return wrap("itinerary", plans.render(plan));
        }
        if (p.length == 3 && p[2].equals("ignore_warning")) {
            JsonObject plan = ownedPlan(id, user);
            plan.getAsJsonArray("ignored_warnings").add(Plans.warningType(Integer.parseInt(param(q, "itinerary_warning_id"))));
            return null;
        }
        if (p.length == 3 && p[2].equals("suggestions")) {
            JsonObject plan = ownedPlan(id, null);
            JsonArray a = new JsonArray();
            JsonObject s = plans.suggest(plan);
            if (s != null) {
                a.add(plans.suggestionView(s));
            }
            return wrap("suggestions", a);
        }
        throw new Failure(404, "No such endpoint");
    }

    private JsonElement vouchers(String method, String[] p, Map<String, List<String>> q, JsonObject body, long now) {
        if (p[0].equals("user_vouchers") && p.length == 1) {
            String user = param(q, "user_id");
            JsonArray a = new JsonArray();
            for (JsonObject uv : store.userVouchers.values()) {
                if (uv.get("user_id").getAsString().equals(user)) {
                    a.add(plans.userVoucherView(uv, now));
                }
            }
            return wrap("user_vouchers", a);
        }
        if (p[0].equals("place_vouchers")) {
            JsonObject claim = body.getAsJsonObject("place_voucher");
            String user = claim.get("user_id").getAsString();
            JsonObject s = store.suggestions.get(claim.get("itinerary_suggestion_id").getAsInt());
            if (s == null || !s.get("itinerary_user_id").getAsString().equals(user) || !s.has("offer_ids")) {
                throw new Failure(422, "No voucher suggestion for this user");
            }
            List<Integer> rejected = store.rejectedOffers.computeIfAbsent(user, u -> new ArrayList<>());
            for (String key : new String[]{"rejected_voucher_ids", "soft_rejected_voucher_ids"}) {
                if (claim.has(key)) {
                    claim.getAsJsonArray(key).forEach(e -> rejected.add(e.getAsInt()));
                }
            }
            s.addProperty("read", true);
            if (!claim.has("claim_voucher_id")) {
                return wrap("user_voucher", null);
            }
            int offerId = claim.get("claim_voucher_id").getAsInt();
            boolean offered = false;
            for (JsonElement e : s.getAsJsonArray("offer_ids")) {
                offered |= e.getAsInt() == offerId;
            }
            if (!offered) {
                throw new Failure(422, "That voucher was not offered");
            }
            for (JsonObject uv : store.userVouchers.values()) {
                if (uv.get("user_id").getAsString().equals(user) && uv.get("suggestion_id").getAsInt() == s.get("id").getAsInt()) {
                    throw new Failure(409, "Already claimed");
                }
            }
            JsonObject uv = new JsonObject();
            uv.addProperty("id", store.nextUserVoucherId++);
            uv.addProperty("user_id", user);
            uv.addProperty("offer_id", offerId);
            uv.addProperty("suggestion_id", s.get("id").getAsInt());
            uv.addProperty("status", "collected");
            uv.addProperty("expiry_date", Geo.time(now + store.offers.get(offerId).get("valid_duration").getAsLong() * 86400000L));
            store.userVouchers.put(uv.get("id").getAsInt(), uv);
            return wrap("user_voucher", plans.userVoucherView(uv, now));
        }
        JsonObject uv = store.userVouchers.get(body.get("user_voucher_id").getAsInt());
        if (uv == null || !uv.get("user_id").getAsString().equals(body.get("user_id").getAsString())) {
            throw new Failure(403, "This voucher is not yours");
        }
        String status = plans.userVoucherView(uv, now).get("current_status").getAsString();
        if (!status.equals("collected")) {
            throw new Failure(422, "This voucher is " + status);
        }
        if (!store.offers.get(uv.get("offer_id").getAsInt()).get("redeem_code").getAsString()
                .equals(body.has("redeem_code") ? body.get("redeem_code").getAsString() : "")) {
            throw new Failure(422, "Invalid code");
        }
        if (p[1].equals("redeem")) {
            if (!body.has("number_of_pax") || body.get("number_of_pax").getAsInt() < 1) {
                throw new Failure(422, "At least one person");
            }
            uv.addProperty("status", "redeemed");
            uv.addProperty("redeemed_at", Geo.time(now));
            uv.add("number_of_pax", body.get("number_of_pax"));
        }
        return null;
    }

    /** The tickets on sale for the plan's ticketed places on the visit day. */
    private JsonObject tickets(JsonObject body) {
        JsonArray list = new JsonArray();
        List<Integer> attractions = new ArrayList<>();
        body.getAsJsonArray("attractions").forEach(e -> attractions.add(e.getAsInt()));
        String date = body.get("visit_date").getAsString();
        boolean past;
        try {
            SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            f.setTimeZone(Geo.ZONE);
            past = f.parse(date).getTime() < Geo.dayStart(System.currentTimeMillis());
        } catch (Exception e) {
            throw new Failure(400, "visit_date must be dd-MM-yyyy");
        }
        for (JsonElement e : store.tickets) {
            JsonObject t = e.getAsJsonObject();
            if (attractions.contains(t.get("place_id").getAsInt())) {
                JsonObject out = new JsonObject();
                out.add("attraction_id", t.get("place_id"));
                out.add("name", t.get("name"));
                out.add("price", t.get("price"));
                out.add("currency", t.get("currency"));
                out.addProperty("available", !past);
                out.addProperty("booking_url", store.baseUrl + "tickets/" + t.get("place_id").getAsInt() + "?date=" + date);
                list.add(out);
            }
        }
        JsonObject data = new JsonObject();
        data.add("itinerary_id", body.get("itinerary_id"));
        data.addProperty("visit_date", date);
        data.add("tickets", list);
        JsonObject status = new JsonObject();
        status.addProperty("code", 200);
        status.addProperty("message", "OK");
        JsonObject out = new JsonObject();
        out.add("status", status);
        out.add("data", data);
        return out;
    }

    /** A 16 px placeholder image, one solid colour per name. */
    private static byte[] png(String name) {
        int color = name.hashCode() | 0xff000000;
        int size = 16;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write((color >> 16) & 0xff);
                raw.write((color >> 8) & 0xff);
                raw.write(color & 0xff);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buffer = new byte[4096];
        int length = deflater.deflate(buffer);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        byte[] data = new byte[length];
        System.arraycopy(buffer, 0, data, 0, length);
        chunk(out, "IDAT", data);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
