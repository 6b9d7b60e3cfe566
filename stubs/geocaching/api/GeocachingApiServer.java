// Stand-in for the Geocaching API server (api.groundspeak.com), which can't be had here: it serves
// the calls of the bookmark screens from a JSON data file, on this machine.
//
// The data file holds "lists" (bookmark lists as the API sends them), "geocaches" (geocaches as the
// API sends them) and "listGeocaches" (the codes of each list's geocaches, by the list's code).
// Start: java geocaching.api.GeocachingApiServer DATA_FILE [PORT]
package geocaching.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class GeocachingApiServer {
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    private final Map<String, Object> data;

    @SuppressWarnings("unchecked")
    public GeocachingApiServer(String dataJson) throws IOException {
        data = (Map<String, Object>) JSON.fromJson(dataJson);
    }

    /** Serves on localhost at the port; 0 takes a free one. */
    public HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/v1/", this::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Object answer = null;
        if (path.equals("/v1/users/me/lists")) {
            answer = data.getOrDefault("lists", Collections.emptyList());
        } else if (path.matches("/v1/lists/[^/]+/geocaches")) {
            Object codes = ((Map<?, ?>) data.getOrDefault("listGeocaches", Collections.emptyMap()))
                    .get(path.split("/")[3]);
            answer = codes == null ? null : geocaches((List<?>) codes);
        } else if (path.equals("/v1/geocaches")) {
            String codes = query(exchange, "referenceCodes");
            answer = geocaches(codes == null ? Collections.emptyList() : Arrays.asList(codes.split(",")));
        }
        byte[] body = (answer == null ? "{\"errorMessage\":\"Not found\"}" : JSON.toJson(answer))
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The geocaches of the data whose codes are given, in the order given. */
    private List<Object> geocaches(List<?> codes) {
        List<Object> found = new ArrayList<>();
        for (Object code : codes) {
            for (Object geocache : (List<?>) data.getOrDefault("geocaches", Collections.emptyList())) {
                if (code.equals(((Map<?, ?>) geocache).get("referenceCode"))) {
                    found.add(geocache);
                }
            }
        }
        return found;
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts[0].equals(name) && parts.length == 2) {
                return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        new GeocachingApiServer(json).start(port);
        System.out.println("Geocaching API stand-in on http://localhost:" + port + "/");
    }
}
