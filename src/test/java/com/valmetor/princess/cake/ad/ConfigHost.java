package com.valmetor.princess.cake.ad;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The config host, run by a test on this machine's loopback at port 80, where stubs/hosts points
 * the host's name. It records each request and answers the config path with the JSON it is given.
 */
final class ConfigHost implements AutoCloseable {

    /**
     * The list is synchronized because the server thread adds while the test reads. Iterating over
     * it still needs the lock, as await takes it.
     */
    final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;
    private final String configPath;
    private final String config;

    ConfigHost(String configPath, String config) throws IOException {
        this.configPath = configPath;
        this.config = config;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            // Only the path is compared, so a query such as "?id=..." still gets the config.
            boolean found = config != null && exchange.getRequestURI().getPath().equals(configPath);
            byte[] body = found ? config.getBytes(StandardCharsets.UTF_8) : new byte[0];
            // A length of -1 means no body. A length of 0 would ask for a chunked body instead.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            // Closing the body stream ends the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** Waits up to five seconds for a request whose address starts with the prefix. */
    String await(String prefix) throws InterruptedException {
        // 100 tries of 50 ms each make the five seconds.
        for (int i = 0; i < 100; i++) {
            synchronized (requests) {
                for (String request : requests) {
                    if (request.startsWith(prefix)) return request;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no request for " + prefix + " in " + requests);
    }

    @Override
    public void close() {
        // Stops at once, without waiting for open exchanges.
        server.stop(0);
    }
}
