// Stand-in for Google's Places web service (nearby search), which can't be reached here: a small
// HTTP server on 127.0.0.1 that answers the nearby search from the data file places.json. A run or a
// test starts it and points DoctorListActivity at it through the system property PROPERTY.
package placesservice;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PlacesWebService {
    /** The setting DoctorListActivity reads its search URL from. */
    public static final String PROPERTY = "docfinder.places.url";

    private static HttpServer server;

    /** All places of the data file. */
    public static JSONArray places() {
        try (InputStream in = PlacesWebService.class.getResourceAsStream("/places.json")) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("places.json", e);
        }
    }

    /** Starts the server once, on a free port, and sets PROPERTY to its search URL. */
    public static synchronized void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                byte[] body;
                try {
                    body = search(query(exchange.getRequestURI().getRawQuery())).toString()
                            .getBytes(StandardCharsets.UTF_8);
                } catch (RuntimeException | JSONException e) {
                    body = "{\"status\": \"INVALID_REQUEST\", \"results\": []}".getBytes(StandardCharsets.UTF_8);
                }
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
        }
        System.setProperty(PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort()
                + "/maps/api/place/nearbysearch/json?");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    /** The places within radius metres of location whose types hold type and, with a keyword,
     * whose name or specialties hold it. */
    static JSONObject search(Map<String, String> query) throws JSONException {
        String[] location = query.get("location").split(",");
        double lat = Double.parseDouble(location[0]);
        double lng = Double.parseDouble(location[1]);
        double radius = Double.parseDouble(query.get("radius"));
        String type = query.get("type");
        String keyword = query.get("keyword");
        JSONArray places = places();
        JSONArray results = new JSONArray();
        for (int i = 0; i < places.length(); i++) {
            JSONObject place = places.getJSONObject(i);
            if (distance(lat, lng, place.getDouble("lat"), place.getDouble("lng")) > radius
                    || !place.getJSONArray("types").toString().contains("\"" + type + "\"")
                    || keyword != null && !(place.getString("name") + place.getJSONArray("specialties"))
                            .toLowerCase().contains(keyword.toLowerCase())) {
                continue;
            }
            results.put(new JSONObject()
                    .put("name", place.getString("name"))
                    .put("vicinity", place.getString("address"))
                    .put("place_id", place.getString("id"))
                    .put("reference", place.getString("id"))
                    .put("geometry", new JSONObject().put("location",
                            new JSONObject().put("lat", place.getDouble("lat")).put("lng", place.getDouble("lng"))))
                    .put("opening_hours", new JSONObject().put("open_now", place.getBoolean("open"))));
        }
        return new JSONObject().put("status", results.length() > 0 ? "OK" : "ZERO_RESULTS").put("results", results);
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
