// Stand-in for the Google Drive v3 REST server, which cannot be reached here: serves on this machine the
// calls the app's Drive client makes (files.create / files.update as multipart or media upload, files.get
// with alt=media, files.list with q on name and mimeType), files kept on disk. The app's setting
// "drive_server" (default @string/drive_server) points the client at it. Run alone with `main [port] [dir]`
// (default port 8091) or start it from a test.
package app.notepad.localserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class LocalDrive {

    public static final int DEFAULT_PORT = 8091;
    private static final Gson GSON = new Gson();
    private static final Pattern FILE_PATH = Pattern.compile("^(/upload)?/drive/v3/files(?:/([^/?]+))?$");
    private static final Pattern Q_TERM = Pattern.compile("(name|mimeType)\\s*=\\s*'((?:[^'\\\\]|\\\\.)*)'");

    private final HttpServer server;
    private final File dir;

    private LocalDrive(HttpServer server, File dir) {
        this.server = server;
        this.dir = dir;
    }

    /** Starts on localhost; port 0 takes a free port. Files are kept in dir (id = media, id.json = metadata). */
    public static LocalDrive start(int port, File dir) throws IOException {
        dir.mkdirs();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        LocalDrive drive = new LocalDrive(server, dir);
        server.createContext("/", drive::handle);
        server.start();
        return drive;
    }

    public static void main(String[] args) throws IOException {
        LocalDrive drive = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT,
                new File(args.length > 1 ? args[1] : "target/local-drive"));
        System.out.println("Drive stand-in at " + drive.url() + " in " + drive.dir.getAbsolutePath());
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The metadata of the stored files. */
    public List<JsonObject> files() throws IOException {
        List<JsonObject> list = new ArrayList<>();
        File[] all = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (all != null) for (File f : all) list.add(GSON.fromJson(Files.readString(f.toPath()), JsonObject.class));
        return list;
    }

    public byte[] content(String id) throws IOException {
        return Files.readAllBytes(new File(dir, id).toPath());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Matcher m = FILE_PATH.matcher(ex.getRequestURI().getPath());
            String method = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            if (method == null) method = ex.getRequestMethod();
            String query = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
            if (!m.matches()) {
                send(ex, 404, error("not found"));
            } else if (m.group(2) == null && method.equals("POST") && m.group(1) != null) {
                String id = UUID.randomUUID().toString().replace("-", "");
                send(ex, 200, store(ex, id, new JsonObject()));
            } else if (m.group(2) != null && method.equals("PATCH")) {
                File meta = new File(dir, m.group(2) + ".json");
                if (!meta.exists()) send(ex, 404, error("File not found: " + m.group(2)));
                else send(ex, 200, store(ex, m.group(2), GSON.fromJson(Files.readString(meta.toPath()), JsonObject.class)));
            } else if (m.group(2) != null && method.equals("GET")) {
                File meta = new File(dir, m.group(2) + ".json");
                if (!meta.exists()) send(ex, 404, error("File not found: " + m.group(2)));
                else if (query.contains("alt=media")) sendMedia(ex, content(m.group(2)));
                else send(ex, 200, Files.readString(meta.toPath()));
            } else if (m.group(2) == null && method.equals("GET")) {
                send(ex, 200, list(param(query, "q")));
            } else {
                // DELETE and copy are not served, so Drive's files.delete and files.copy get 405
                // here.
                send(ex, 405, error("unsupported: " + method));
            }
        } catch (RuntimeException e) {
            send(ex, 400, error(String.valueOf(e.getMessage())));
        }
    }

    // multipart: a JSON metadata part, then the media part; media: the body is the file itself
    private String store(HttpExchange ex, String id, JsonObject file) throws IOException {
        InputStream in = ex.getRequestBody();
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
        byte[] body = in.readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] media = body;
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            String[] parts = new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary));
            String metaPart = parts[1].substring(parts[1].indexOf("\r\n\r\n") + 4).trim();
            JsonObject meta = GSON.fromJson(new String(metaPart.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), JsonObject.class);
            for (String key : meta.keySet()) if (!key.equals("id")) file.add(key, meta.get(key));
            String mediaPart = parts[2].substring(parts[2].indexOf("\r\n\r\n") + 4);
            media = mediaPart.substring(0, mediaPart.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
        }
        file.addProperty("kind", "drive#file");
        file.addProperty("id", id);
        if (!file.has("name")) file.addProperty("name", "Untitled");
        if (!file.has("mimeType")) file.addProperty("mimeType", type.startsWith("multipart/") ? "application/octet-stream" : type);
        Files.write(new File(dir, id).toPath(), media);
        Files.writeString(new File(dir, id + ".json").toPath(), GSON.toJson(file));
        return GSON.toJson(file);
    }

    private String list(String q) throws IOException {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject f : files()) {
            boolean match = true;
            Matcher t = Q_TERM.matcher(q == null ? "" : q);
            while (t.find()) match &= t.group(2).replace("\\'", "'").equals(f.get(t.group(1)).getAsString());
            if (match) found.add(f);
        }
        JsonObject result = new JsonObject();
        result.addProperty("kind", "drive#fileList");
        result.add("files", GSON.toJsonTree(found));
        return GSON.toJson(result);
    }

    private static String param(String query, String name) {
        for (String kv : query.split("&")) {
            if (kv.startsWith(name + "=")) return URLDecoder.decode(kv.substring(name.length() + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    private static String error(String message) {
        return "{\"error\":{\"code\":0,\"message\":" + GSON.toJson(message) + "}}";
    }

    private static void sendMedia(HttpExchange ex, byte[] data) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        int start = 0, end = data.length - 1, status = 200;
        if (range != null && range.startsWith("bytes=") && data.length > 0) {
            String[] se = range.substring(6).split("-");
            start = Integer.parseInt(se[0]);
            if (se.length > 1 && !se[1].isEmpty()) end = Math.min(end, Integer.parseInt(se[1]));
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + data.length);
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(status, Math.max(0, end - start + 1));
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data, start, Math.max(0, end - start + 1));
        }
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        if (status >= 400) bytes = json.replace("\"code\":0", "\"code\":" + status).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
