/*
 * Replacement for the SDK's REST server (which can't be had here): the route engine. Walks and
 * drives follow an L-shaped path (one corner) between the points; transit rides a seeded line
 * between the stops nearest to both ends, waiting for its next departure from the timetable.
 */
package sg.cylera.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Routes between two points, as the SDK's Route objects. */
final class Routes {

    static final double WALK_SPEED = 1.3;
    static final double CAR_SPEED = 8.0;
    /** A stop farther than this from an end is not walked to. */
    static final double MAX_STOP_WALK = 900;

    private final Store store;

    Routes(Store store) {
        this.store = store;
    }

    /** Every alternative between the points, the fastest marked suggested, no two of equal time. */
    List<JsonObject> between(double lat1, double lng1, double lat2, double lng2, long now) {
        List<JsonObject> routes = new ArrayList<>();
        routes.add(street(lat1, lng1, lat2, lng2, "foot", "fastest", 0, false));
        routes.add(street(lat1, lng1, lat2, lng2, "foot", "foot_most_sheltered", 0, true));
        routes.add(street(lat1, lng1, lat2, lng2, "car", "fastest", 7, false));
        JsonObject bus = null;
        JsonObject cable = null;
        for (JsonObject line : store.lines) {
            JsonObject r = transit(line, lat1, lng1, lat2, lng2, now);
            if (r == null) {
                continue;
            }
            boolean isCable = line.get("mode").getAsInt() == 6;
            JsonObject best = isCable ? cable : bus;
            if (best == null || time(r) < time(best)) {
                if (isCable) {
                    cable = r;
                } else {
                    bus = r;
                }
            }
        }
        if (bus != null) {
            routes.add(bus);
        }
        if (cable != null) {
            routes.add(cable);
        }
        routes.sort(Comparator.comparingInt(Routes::time));
        int last = -1;
        for (JsonObject r : routes) {
            JsonObject path = r.getAsJsonArray("paths").get(0).getAsJsonObject();
            int t = Math.max(path.get("time").getAsInt(), last + 1000);
            path.addProperty("time", t);
            last = t;
        }
        int fastest = time(routes.get(0));
        for (JsonObject r : routes) {
            JsonObject meta = r.getAsJsonObject("meta");
            boolean walk = "foot".equals(meta.get("vehicle").getAsString())
                    && "fastest".equals(meta.get("weighting").getAsString());
            meta.addProperty("suggested", r == routes.get(0) || (walk && time(r) <= fastest * 1.1));
        }
        return routes;
    }

    /** The fastest walk or bus between two places, for a plan's legs (the kinds a plan shows). */
    JsonObject recommended(double lat1, double lng1, double lat2, double lng2, long now) {
        for (JsonObject r : between(lat1, lng1, lat2, lng2, now)) {
            String vehicle = r.getAsJsonObject("meta").get("vehicle").getAsString();
            if (vehicle.equals("foot") || vehicle.equals("bus")) {
                // A plan reads a leg's kind from its first step: a leg that rides carries the
                // ride's line there.
                JsonArray steps = r.getAsJsonArray("paths").get(0).getAsJsonObject().getAsJsonArray("instructions");
                for (int i = 0; i < steps.size(); i++) {
                    if (steps.get(i).getAsJsonObject().get("is_bus").getAsBoolean()) {
                        steps.get(0).getAsJsonObject().add("route_number", steps.get(i).getAsJsonObject().get("route_number"));
                        break;
                    }
                }
                return r;
            }
        }
        throw new IllegalStateException("no walk between the places");
    }

    static int time(JsonObject route) {
        return route.getAsJsonArray("paths").get(0).getAsJsonObject().get("time").getAsInt();
    }

    /** An L-shaped walk or drive; the sheltered walk turns the other way round the corner. */
    private JsonObject street(double lat1, double lng1, double lat2, double lng2, String vehicle, String weighting,
                              int mode, boolean otherCorner) {
        double[][] pts = corner(lat1, lng1, lat2, lng2, otherCorner);
        Path path = new Path();
        path.walk(pts, mode, vehicle.equals("car") ? CAR_SPEED : WALK_SPEED * (otherCorner ? 0.9 : 1));
        path.finish();
        return route(vehicle, weighting, path, new JsonArray(), -1);
    }

    private static double[][] corner(double lat1, double lng1, double lat2, double lng2, boolean other) {
        double[] c = other ? new double[]{lat2, lng1} : new double[]{lat1, lng2};
        return new double[][]{{lat1, lng1}, c, {lat2, lng2}};
    }

    /** Walk to the nearest stop of the line, ride, walk on; null when the line doesn't help. */
    private JsonObject transit(JsonObject line, double lat1, double lng1, double lat2, double lng2, long now) {
        JsonArray stops = line.getAsJsonArray("stops");
        int from = nearest(stops, lat1, lng1);
        int to = nearest(stops, lat2, lng2);
        if (from < 0 || to < 0 || from == to) {
            return null;
        }
        JsonObject a = store.place(stops.get(from).getAsInt());
        JsonObject b = store.place(stops.get(to).getAsInt());
        long wait = store.minutesToNext(line, a.get("id").getAsInt(), now);
        if (wait < 0) {
            return null;
        }
        int mode = line.get("mode").getAsInt();
        Path path = new Path();
        path.walk(corner(lat1, lng1, lat(a), lng(a), false), 0, WALK_SPEED);
        path.millis += wait * 60000;
        int step = from < to ? 1 : -1;
        List<double[]> ride = new ArrayList<>();
        for (int i = from; i != to + step; i += step) {
            JsonObject s = store.place(stops.get(i).getAsInt());
            ride.add(new double[]{lat(s), lng(s)});
        }
        path.ride(ride.toArray(new double[0][]), mode, line.get("minutes").getAsInt(), line.get("name").getAsString(),
                b.get("name").getAsString());
        path.walk(corner(lat(b), lng(b), lat2, lng2, false), 0, WALK_SPEED);
        path.finish();
        JsonObject leg = new JsonObject();
        leg.addProperty("start_stop_name", a.get("name").getAsString());
        leg.addProperty("start_stop_latitude", lat(a));
        leg.addProperty("start_stop_longitude", lng(a));
        leg.addProperty("end_stop_name", b.get("name").getAsString());
        leg.addProperty("end_stop_latitude", lat(b));
        leg.addProperty("end_stop_longitude", lng(b));
        leg.addProperty("number_of_stops", Math.abs(to - from));
        leg.addProperty("routeNumbers", mode);
        JsonArray legs = new JsonArray();
        legs.add(leg);
        double walkOnly = Geo.distance(lat1, lng1, lat2, lng2) / WALK_SPEED * 1000;
        if (path.millis >= walkOnly * 1.5) {
            return null;
        }
        return route(mode == 6 ? "cable" : "bus", "fastest", path, legs, wait * 60000);
    }

    private int nearest(JsonArray stops, double lat, double lng) {
        int best = -1;
        double bestDistance = MAX_STOP_WALK;
        for (int i = 0; i < stops.size(); i++) {
            JsonObject s = store.place(stops.get(i).getAsInt());
            double d = Geo.distance(lat, lng, lat(s), lng(s));
            if (d <= bestDistance) {
                bestDistance = d;
                best = i;
            }
        }
        return best;
    }

    static double lat(JsonObject place) {
        return place.get("lat").getAsDouble();
    }

    static double lng(JsonObject place) {
        return place.get("lng").getAsDouble();
    }

    private static JsonObject route(String vehicle, String weighting, Path path, JsonArray legs, long nextArriving) {
        JsonObject meta = new JsonObject();
        meta.addProperty("vehicle", vehicle);
        meta.addProperty("weighting", weighting);
        meta.addProperty("suggested", false);
        meta.addProperty("next_arriving_time", nextArriving);
        meta.addProperty("queue_time", 0);
        meta.addProperty("format", "json");
        meta.addProperty("points_encoded", false);
        meta.add("point", new JsonArray());
        meta.add("transportations", legs);
        JsonObject route = new JsonObject();
        route.add("meta", meta);
        JsonArray paths = new JsonArray();
        paths.add(path.toJson());
        route.add("paths", paths);
        return route;
    }

    /** A path being built: its coordinates with modes, instructions, distance and time. */
    private static final class Path {
        final JsonArray coordinates = new JsonArray();
        final JsonArray instructions = new JsonArray();
        double metres;
        double millis;
        double lastBearing = Double.NaN;

        void walk(double[][] pts, int mode, double speed) {
            if (coordinates.size() == 0) {
                // A walk of no length (the same place at both ends) still stands at its point.
                coordinates.add(coord(pts[0], mode));
            }
            for (int i = 0; i + 1 < pts.length; i++) {
                double d = Geo.distance(pts[i][0], pts[i][1], pts[i + 1][0], pts[i + 1][1]);
                if (d < 1) {
                    continue;
                }
                double b = Geo.bearing(pts[i][0], pts[i][1], pts[i + 1][0], pts[i + 1][1]);
                segment(pts[i], pts[i + 1], mode, d, d / speed * 1000, turnText(b), "Walkway", false);
            }
        }

        void ride(double[][] pts, int mode, int minutesPerStop, String lineName, String alightAt) {
            for (int i = 0; i + 1 < pts.length; i++) {
                double d = Geo.distance(pts[i][0], pts[i][1], pts[i + 1][0], pts[i + 1][1]);
                segment(pts[i], pts[i + 1], mode, d, minutesPerStop * 60000.0,
                        i == 0 ? "Take " + lineName + " to " + alightAt : "Continue on " + lineName, lineName, true);
            }
        }

        private String turnText(double bearing) {
            String text;
            if (Double.isNaN(lastBearing)) {
                text = "Continue onto Walkway";
            } else {
                double delta = ((bearing - lastBearing) + 540) % 360 - 180;
                if (Math.abs(delta) < 20) {
                    text = "Continue onto Walkway";
                } else if (Math.abs(delta) < 60) {
                    text = delta > 0 ? "Turn slight right onto Walkway" : "Turn slight left onto Walkway";
                } else if (Math.abs(delta) < 135) {
                    text = delta > 0 ? "Turn right onto Walkway" : "Turn left onto Walkway";
                } else {
                    text = delta > 0 ? "Turn sharp right onto Walkway" : "Turn sharp left onto Walkway";
                }
            }
            lastBearing = bearing;
            return text;
        }

        private void segment(double[] a, double[] b, int mode, double d, double ms, String text, String street, boolean bus) {
            int start = coordinates.size();
            if (start == 0 || !same(coordinates.get(start - 1).getAsJsonArray(), a)) {
                coordinates.add(coord(a, mode));
                start = coordinates.size() - 1;
            } else {
                // A point carries the kind of the piece that leaves it, so the change of kind
                // stands where the new piece starts.
                start = start - 1;
                coordinates.set(start, coord(a, mode));
            }
            coordinates.add(coord(b, mode));
            JsonObject ins = new JsonObject();
            ins.addProperty("text", text);
            ins.addProperty("street_name", street);
            ins.addProperty("sign", sign(text));
            ins.addProperty("distance", round(d));
            ins.addProperty("time", (int) ms);
            JsonArray interval = new JsonArray();
            interval.add(start);
            interval.add(coordinates.size() - 1);
            ins.add("interval", interval);
            ins.addProperty("first_lat", a[0]);
            ins.addProperty("first_lon", a[1]);
            ins.addProperty("last_lat", b[0]);
            ins.addProperty("last_lon", b[1]);
            ins.addProperty("next_lat", b[0]);
            ins.addProperty("next_lon", b[1]);
            ins.addProperty("is_bus", bus);
            ins.addProperty("route_number", mode);
            instructions.add(ins);
            metres += d;
            millis += ms;
        }

        void finish() {
            JsonArray lastCoord = coordinates.get(coordinates.size() - 1).getAsJsonArray();
            JsonObject ins = new JsonObject();
            ins.addProperty("text", "Arrive at destination");
            ins.addProperty("street_name", "");
            ins.addProperty("sign", 4);
            ins.addProperty("distance", 0);
            ins.addProperty("time", 0);
            JsonArray interval = new JsonArray();
            interval.add(coordinates.size() - 1);
            interval.add(coordinates.size() - 1);
            ins.add("interval", interval);
            ins.addProperty("first_lat", lastCoord.get(1).getAsDouble());
            ins.addProperty("first_lon", lastCoord.get(0).getAsDouble());
            ins.addProperty("last_lat", lastCoord.get(1).getAsDouble());
            ins.addProperty("last_lon", lastCoord.get(0).getAsDouble());
            ins.addProperty("next_lat", lastCoord.get(1).getAsDouble());
            ins.addProperty("next_lon", lastCoord.get(0).getAsDouble());
            ins.addProperty("is_bus", false);
            ins.addProperty("route_number", 0);
            instructions.add(ins);
        }

        private static int sign(String text) {
            if (text.startsWith("Turn sharp left")) {
                return -3;
            } else if (text.startsWith("Turn left")) {
                return -2;
            } else if (text.startsWith("Turn slight left")) {
                return -1;
            } else if (text.startsWith("Turn slight right")) {
                return 1;
            } else if (text.startsWith("Turn right")) {
                return 2;
            } else if (text.startsWith("Turn sharp right")) {
                return 3;
            }
            return 0;
        }

        private static boolean same(JsonArray c, double[] p) {
            return c.get(1).getAsDouble() == p[0] && c.get(0).getAsDouble() == p[1];
        }

        private static JsonArray coord(double[] p, int mode) {
            JsonArray c = new JsonArray();
            c.add(p[1]);
            c.add(p[0]);
            c.add(mode);
            return c;
        }

        private static double round(double v) {
            return Math.round(v * 10) / 10.0;
        }

        JsonObject toJson() {
            JsonObject p = new JsonObject();
            p.addProperty("time", (int) millis);
            p.addProperty("distance", round(metres));
            p.addProperty("weight", round(metres));
            p.addProperty("ascend", 0);
            p.addProperty("descend", 0);
            p.addProperty("points_encoded", false);
            double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
            for (int i = 0; i < coordinates.size(); i++) {
                JsonArray c = coordinates.get(i).getAsJsonArray();
                minLng = Math.min(minLng, c.get(0).getAsDouble());
                maxLng = Math.max(maxLng, c.get(0).getAsDouble());
                minLat = Math.min(minLat, c.get(1).getAsDouble());
                maxLat = Math.max(maxLat, c.get(1).getAsDouble());
            }
            JsonArray bbox = new JsonArray();
            bbox.add(minLng);
            bbox.add(minLat);
            bbox.add(maxLng);
            bbox.add(maxLat);
            p.add("bbox", bbox);
            JsonObject points = new JsonObject();
            points.addProperty("type", "LineString");
            points.add("coordinates", coordinates);
            p.add("points", points);
            p.add("instructions", instructions);
            return p;
        }
    }
}
