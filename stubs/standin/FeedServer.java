/* Stand-in for the exit-screen feed server: serves the files of a folder over HTTP on 127.0.0.1.
   Whoever runs the app here points Const.API1..7 at it. */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * GET /a/b answers the file a/b under the folder, or 404. The feeds' own address,
 * http://exit-feed.example, is answered as this server's.
 */
public class FeedServer {

    public static final String FEED_HOST = "http://exit-feed.example";
    private final HttpServer server;
    public final String base;

    public FeedServer(final File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(folder, exchange.getRequestURI().toString().replaceFirst("^/+", ""));
                byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
                if (file.getName().endsWith(".php")) {
                    body = new String(body, "UTF-8").replace(FEED_HOST, base).getBytes("UTF-8");
                }
                exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }
}
