// Stands in for the app's web server (the one serving privacypolicynew.php), which can't be had
// here: a small HTTP server on this machine's loopback that answers with a privacy policy page.
package policyserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class PolicyServer {
    public static final String PAGE = "<html><body><h1>Privacy Policy</h1>"
            + "<p>Halloween Photo Editor keeps your photos on your device.</p></body></html>";

    /** Serves the page at /privacypolicynew.php on 127.0.0.1:port until stop(0) is called. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/privacypolicynew.php", exchange -> {
            byte[] body = PAGE.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
