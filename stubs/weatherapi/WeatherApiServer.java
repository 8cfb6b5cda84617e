package weatherapi;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the weather API: serves GET /area on this machine with the area tree read from a JSON file,
 * inside the API envelope. Run: java stubs/weatherapi/WeatherApiServer.java AREAS.json [PORT]
 */
public final class WeatherApiServer {

    public static void main(String[] args) throws IOException {
        Path file = Path.of(args[0]);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/area", exchange -> {
            String body;
            try {
                body = "{\"code\":200,\"msg\":\"ok\",\"data\":" + Files.readString(file) + "}";
            } catch (IOException e) {
                body = "{\"code\":500,\"msg\":\"cannot read " + file.getFileName() + "\",\"data\":null}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.out.println("Weather API on http://localhost:" + port + "/area serving " + file);
    }
}
