package weatherservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;

/**
 * Stand-in for the weather service, which can't be had here: a JDK-only HTTP server that answers
 * GET /<name> with the body of <folder>/<name>.json (the name URL-decoded), and 404 when there is
 * no such file. Start: java stubs/weatherservice/WeatherServer.java FOLDER PORT
 */
public class WeatherServer {

    public static HttpServer start(final File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String name = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring(1), "UTF-8");
                File file = new File(folder, name + ".json");
                byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
                exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Weather stand-in serving " + args[0] + " on port " + args[1]);
    }
}
