// Stand-in for the app's backend server, which can't be had here: a small HTTP server on 127.0.0.1
// that answers each path with the {code, msg, data} that its data file (backend.json beside this
// file) gives, and records every request it is sent.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {
    public static final File DATA_FILE = new File("stubs/backend/backend.json");
    private static final String BASE_PATH = "/api/";

    private final JsonObject answers;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();
    private HttpServer server;

    public BackendServer() throws IOException {
        this(DATA_FILE);
    }

    public BackendServer(File dataFile) throws IOException {
        String data = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        answers = JsonParser.parseString(data).getAsJsonObject();
    }

    public BackendServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base url that the app's api paths are appended to. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH;
    }

    /** Replaces the answer to the path that ends with key. */
    public void answer(String key, String json) {
        answers.add(key, JsonParser.parseString(json));
    }

    /** Answers the path that ends with key with this HTTP error status instead. */
    public void fail(String key, int status) {
        failures.put(key, status);
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        requests.add(new Request(path, body, parseForm(body)));
        String answer = null;
        for (String key : answers.keySet()) {
            if (path.endsWith(key)) {
                answer = answers.get(key).toString();
            }
        }
        int status = answer == null ? 404 : 200;
        for (Map.Entry<String, Integer> failure : failures.entrySet()) {
            if (path.endsWith(failure.getKey())) {
                status = failure.getValue();
            }
        }
        byte[] bytes = (answer == null ? "{\"code\":404,\"msg\":\"not found\"}" : answer)
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    public static final class Request {
        public final String path;
        public final String body;
        public final Map<String, String> form;

        Request(String path, String body, Map<String, String> form) {
            this.path = path;
            this.body = body;
            this.form = form;
        }

        @Override
        public String toString() {
            return path + " " + form;
        }
    }
}
