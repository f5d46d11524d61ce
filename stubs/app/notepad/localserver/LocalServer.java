// Stand-in for the app's remote servers (RSS feeds, the "more apps" JSON list at appsapi.php), which
// cannot be reached here. Serves the same formats on this machine; the app's settings "apps_server"
// and the user's feed rows point at it. Run alone with `main` (default port 8090) or start it from a test.
package app.notepad.localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class LocalServer {

    public static final int DEFAULT_PORT = 8090;
    /** Apps the list serves; appsapi.php pages them PAGE at a time. */
    public static final int APP_COUNT = 15;
    public static final int PAGE = 10;
    public static final String[] FEED_TITLES = {"Cat notes 4.0 is out", "Ten tips for quick notes", "Backups made simple"};

    private final HttpServer server;

    private LocalServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on localhost; port 0 takes a free port. */
    public static LocalServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", LocalServer::handle);
        server.start();
        return new LocalServer(server);
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getQuery() == null ? "" : ex.getRequestURI().getQuery();
        String body;
        String type;
        if (path.endsWith("appsapi.php")) {
            type = "application/json";
            body = apps(query);
        } else if (path.endsWith(".xml")) {
            type = "application/rss+xml";
            // Every path ending in .xml gets the same three fixed items, with the path shown only
            // in the channel title, whereas a real feed serves its own items.
            body = feed(path);
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** latest_appsloadmore=K: the page from K on, {} past the end; latest_apps=N: the first N. */
    static String apps(String query) {
        int from = 0, to = APP_COUNT;
        for (String p : query.split("&")) {
            String[] kv = p.split("=", 2);
            int v = kv.length > 1 && kv[1].matches("\\d+") ? Integer.parseInt(kv[1]) : 0;
            if (kv[0].equals("latest_appsloadmore")) { from = v; to = Math.min(APP_COUNT, v + PAGE); }
            if (kv[0].equals("latest_apps")) to = Math.min(APP_COUNT, v);
        }
        if (from >= to) return "{}";
        StringBuilder sb = new StringBuilder("{\"apps\":[");
        for (int i = from; i < to; i++) {
            if (i > from) sb.append(',');
            sb.append("{\"id\":\"").append(i + 1).append("\",\"title\":\"App ").append(i + 1)
                    .append("\",\"status\":\"free\",\"icon\":\"\",\"description\":\"A small helper app number ").append(i + 1)
                    .append("\",\"uri\":\"https://play.google.com/store/apps/details?id=app.sample").append(i + 1)
                    .append("\",\"packageName\":\"app.sample").append(i + 1).append("\"}");
        }
        return sb.append("]}").toString();
    }

    static String feed(String path) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel>")
                .append("<title>Local feed ").append(path).append("</title><link>http://localhost/</link>")
                .append("<description>Served on this machine</description>");
        for (int i = 0; i < FEED_TITLES.length; i++) {
            sb.append("<item><title>").append(FEED_TITLES[i]).append("</title><link>http://localhost/item").append(i + 1)
                    .append("</link><pubDate>Mon, 0").append(i + 1).append(" Jan 2024 10:00:00 GMT</pubDate>")
                    .append("<description><![CDATA[<p>Story <b>").append(i + 1).append("</b> of the local feed.</p>]]></description></item>");
        }
        return sb.append("</channel></rss>").toString();
    }

    public static void main(String[] args) throws IOException {
        LocalServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("serving on " + s.url());
    }
}
