// Stand-in for the app's ads server, which can't be reached here: a small HTTP server on this
// machine that answers the two calls of ApiInterface from the JSON files of a data folder:
//   GET /ads/home?package=P  ->  home/P.json      GET /ads/store  ->  store.json
// and 404 where the file is missing. The app finds it through the system property ads.server.url.
package adsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AdsServer {
    /** The sample data shipped beside this file. */
    public static final Path SAMPLE_DATA = Paths.get("stubs", "server", "data");

    private final HttpServer server;

    /** Serves the files of dataDir on a free port of this machine's loopback address. */
    public AdsServer(Path dataDir) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ads/home", exchange -> answer(exchange,
                dataDir.resolve("home").resolve(exchange.getRequestURI().getQuery().replaceFirst("^package=", "") + ".json")));
        server.createContext("/ads/store", exchange -> answer(exchange, dataDir.resolve("store.json")));
        server.start();
    }

    /** The base URL to set as ads.server.url. */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, Path file) throws IOException {
        byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
