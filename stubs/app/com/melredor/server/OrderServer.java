package com.melredor.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.concurrent.atomic.AtomicInteger;

// Stand-in for the SDK's order server, which the project does not hold: on the address of the
// ML_ORDER_URL setting it answers each order request with a new order id, {"orderId":"..."}.
public class OrderServer implements HttpHandler {
    private final AtomicInteger count = new AtomicInteger();
    private final HttpServer server;
    public volatile String lastOrderId;

    public OrderServer(String orderUrl) throws IOException {
        URI uri = URI.create(orderUrl);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext(uri.getPath(), this);
        server.start();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        lastOrderId = "ML" + System.currentTimeMillis() + "-" + count.incrementAndGet();
        byte[] reply = ("{\"orderId\":\"" + lastOrderId + "\"}\n").getBytes("UTF-8");
        exchange.sendResponseHeaders(200, reply.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply);
        out.close();
    }

    public void stop() {
        server.stop(0);
    }
}
