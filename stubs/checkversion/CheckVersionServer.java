// Replacement for the app's version/key server (R.string.check_version), which can't be had.
// Start it with: java stubs/checkversion/CheckVersionServer.java PORT VALUE...
// To a POST with the form fields start and limit it answers
// {"d4485ab22596ba76b10060e":[{"a54c170b06e2bd3848d2b735e": VALUE}, ...]} with the values it was
// started with, from start, at most limit; anything else gets an error status.
package checkversion;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckVersionServer {

    public static HttpServer start(int port, List<String> values) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            int status = 200;
            String body;
            try {
                if (!"POST".equals(exchange.getRequestMethod())) {
                    throw new IllegalArgumentException("POST only");
                }
                Map<String, String> form = new HashMap<>();
                for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                    String[] nameValue = pair.split("=", 2);
                    form.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                            nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
                }
                int start = Integer.parseInt(form.get("start"));
                int limit = Integer.parseInt(form.get("limit"));
                if (start < 0 || limit < 0) {
                    throw new IllegalArgumentException("start and limit must not be negative");
                }
                StringBuilder json = new StringBuilder("{\"d4485ab22596ba76b10060e\":[");
                for (int i = start; i < Math.min(values.size(), start + limit); i++) {
                    json.append(i > start ? "," : "").append("{\"a54c170b06e2bd3848d2b735e\":\"")
                            .append(values.get(i).replace("\\", "\\\\").replace("\"", "\\\"")).append("\"}");
                }
                body = json.append("]}").toString();
            } catch (IllegalArgumentException e) {
                status = 400;
                body = String.valueOf(e.getMessage());
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Arrays.asList(args).subList(1, args.length));
        System.out.println("Serving " + (args.length - 1) + " values on http://localhost:" + args[0] + "/");
    }
}
