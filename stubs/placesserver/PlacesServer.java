// Stand-in for the places web service (nearby search), which cannot be reached here. A small HTTP
// server on this machine (loopback only) that answers GET /nearbysearch/json?location=LAT,LNG&radius=M
// from its own places, in the nearby-search JSON shape. The app finds it through its setting
// "places_server_url" (default http://localhost:8766/). Run it alone: java placesserver.PlacesServer [port]
package placesserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class PlacesServer {

    public static final int DEFAULT_PORT = 8766;

    private static final String R1 = "{\"author_name\":\"Anna K.\",\"rating\":5,\"text\":\"Fresh rolls every morning.\",\"relative_time_description\":\"a week ago\"}";
    private static final String R2 = "{\"author_name\":\"Max B.\",\"rating\":3,\"text\":\"Good, but often crowded.\",\"relative_time_description\":\"2 months ago\"}";
    private static final String R3 = "{\"author_name\":\"Lena P.\",\"rating\":4,\"text\":\"Friendly staff and quick help.\",\"relative_time_description\":\"3 weeks ago\"}";
    private static final String R4 = "{\"author_name\":\"Tom S.\",\"rating\":5,\"text\":\"A lovely collection of old clocks.\",\"relative_time_description\":\"a month ago\"}";

    /** id, name, vicinity, lat, lng, phone, website, reviews (a JSON array) */
    private static final Object[][] PLACES = {
            {"p5", "Old Town Bookshop", "Market Lane 12", 48.2622, 16.3738, "+43 1 5550105", "https://bookshop.example.com", "[]"},
            {"p2", "Riverside Pharmacy", "Quay Street 4", 48.2082, 16.3859, "+43 1 5550102", "", "[" + R3 + "]"},
            {"p7", "Lakeside Camping", "Lake Road 1", 48.2082, 16.8458, "+43 1 5550107", "https://camping.example.com", "[]"},
            {"p1", "Corner Bakery", "Main Street 3", 48.2109, 16.3738, "+43 1 5550101", "https://bakery.example.com", "[" + R1 + "," + R2 + "]"},
            {"p6", "Hillside Restaurant", "Vineyard Way 8", 48.3162, 16.3738, "+43 1 5550106", "https://hillside.example.com", "[" + R2 + "]"},
            {"p3", "Museum of Clocks", "Tower Square 2", 48.1920, 16.3738, "+43 1 5550103", "https://clocks.example.com", "[" + R4 + "]"},
            {"p4", "Green Park Playground", "Park Avenue 20", 48.2082, 16.3266, "", "", "[]"},
    };

    private PlacesServer() {
    }

    /** Starts the server on the loopback address; port 0 picks a free port (see getAddress()). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Requests need no API key here, unlike the real nearby search, which refuses requests
        // that lack one.
        server.createContext("/nearbysearch/json", PlacesServer::nearby);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("places server on http://localhost:" + server.getAddress().getPort() + "/");
    }

    private static void nearby(HttpExchange exchange) throws IOException {
        double lat, lng, radius;
        try {
            String location = param(exchange, "location");
            radius = Double.parseDouble(param(exchange, "radius"));
            lat = Double.parseDouble(location.split(",")[0]);
            lng = Double.parseDouble(location.split(",")[1]);
        } catch (RuntimeException e) {
            // A malformed request gets HTTP 400 here, whereas the real service reports
            // INVALID_REQUEST in a response with HTTP 200.
            send(exchange, 400, "{\"status\":\"INVALID_REQUEST\",\"results\":[]}");
            return;
        }
        StringBuilder results = new StringBuilder();
        // Every place within the radius comes back in table order in one response, with no page
        // token, unlike the real service, which ranks results and pages them.
        for (Object[] p : PLACES) {
            if (distance(lat, lng, (Double) p[3], (Double) p[4]) > radius) continue;
            if (results.length() > 0) results.append(',');
            // Each result carries phone, website and reviews, which the real nearby search leaves
            // out and gives only through place details.
            results.append(String.format(java.util.Locale.US,
                    "{\"place_id\":\"%s\",\"name\":\"%s\",\"vicinity\":\"%s\",\"geometry\":{\"location\":{\"lat\":%.4f,\"lng\":%.4f}},"
                            + "\"formatted_phone_number\":\"%s\",\"website\":\"%s\",\"reviews\":%s}",
                    p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7]));
        }
        String status = results.length() > 0 ? "OK" : "ZERO_RESULTS";
        send(exchange, 200, "{\"status\":\"" + status + "\",\"results\":[" + results + "]}");
    }

    private static String param(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) return pair.substring(name.length() + 1);
        }
        throw new IllegalArgumentException("missing " + name);
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
