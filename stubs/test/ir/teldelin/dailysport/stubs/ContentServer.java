/*
 * Stand-in for the app's web service, which can't be had here: a small HTTP server on this machine.
 * GET /api/{webServiceType}?contentType=TYPE answers the stored items of that kind and type as JSON,
 * read from items.json in the data folder; GET /content/{file} serves the folder's content/ files.
 */
package ir.teldelin.dailysport.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class ContentServer {

    private final Path dataFolder;
    private final HttpServer server;

    public ContentServer(Path dataFolder, int port) throws IOException {
        this.dataFolder = dataFolder.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::answerList);
        server.createContext("/content/", this::answerFile);
        server.start();
    }

    /** The address the app's server.url setting takes, ending in a slash. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answerList(HttpExchange exchange) throws IOException {
        String kind = exchange.getRequestURI().getPath().substring("/api/".length());
        String contentType = queryParameter(exchange.getRequestURI().getRawQuery(), "contentType");
        String json = new String(Files.readAllBytes(dataFolder.resolve("items.json")), StandardCharsets.UTF_8);
        JsonObject kinds = new JsonParser().parse(json).getAsJsonObject();
        JsonElement items = null;
        if (kinds.has(kind) && contentType != null) {
            items = kinds.getAsJsonObject(kind).get(contentType);
        }
        if (items == null) {
            items = new JsonArray();
        }
        send(exchange, 200, "application/json; charset=utf-8", items.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void answerFile(HttpExchange exchange) throws IOException {
        Path contentFolder = dataFolder.resolve("content");
        String name = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring("/content/".length()), "UTF-8");
        Path file = contentFolder.resolve(name).normalize();
        if (!file.startsWith(contentFolder) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
        send(exchange, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file));
    }

    private static String queryParameter(String query, String name) throws IOException {
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] parts = pair.split("=", 2);
                if (parts.length == 2 && URLDecoder.decode(parts[0], "UTF-8").equals(name)) {
                    return URLDecoder.decode(parts[1], "UTF-8");
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
