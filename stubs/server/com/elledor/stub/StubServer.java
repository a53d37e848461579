package com.elledor.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's server: an HTTP server on 127.0.0.1 at a free port, answering from an
 * in-memory store loaded from stubs/server/seed.json (read relative to the working directory,
 * the project directory under Maven). The app's commonUrl is served at base + "common/", its
 * serviceUrl at base + "service/". Each part of the app registers its endpoints from its own
 * *Handlers class in this package (see Handlers); an unknown path answers code 404.
 */
public final class StubServer {
    private static final String SEED = "stubs/server/seed.json";

    private static HttpServer server;
    private static String baseUrl;
    private static Store store;
    private static final Map<String, Handlers.Handler> routes = new HashMap<>();
    private static final Set<String> failing = new HashSet<>();

    private StubServer() {
    }

    /** Starts the server once; returns its base address "http://127.0.0.1:PORT/". */
    public static synchronized String start() {
        if (server != null) {
            return baseUrl;
        }
        store = new Store(Paths.get(SEED));
        for (Handlers handlers : findHandlers()) {
            handlers.register((path, handler) -> {
                // one endpoint, one handler: a second registration would silently replace the first
                if (routes.put(path, handler) != null) {
                    throw new IllegalStateException("two handlers for " + path);
                }
            });
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stub server", e);
        }
        server.createContext("/", StubServer::serve);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    public static synchronized Store store() {
        start();
        return store;
    }

    /**
     * Test switch: while set, requests to path (e.g. "service/ins/homeHL") answer code 500 and
     * leave the store alone.
     */
    public static synchronized void setFailing(String path, boolean fail) {
        if (fail) {
            failing.add(path);
        } else {
            failing.remove(path);
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] body = exchange.getRequestBody().readAllBytes();
            Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders().getFirst("Content-Type"), body);
            Handlers.Handler handler;
            boolean fail;
            synchronized (StubServer.class) {
                handler = routes.get(path);
                fail = failing.contains(path);
            }
            if (fail) {
                reply = Reply.error(500, "服务器错误");
            } else if (handler == null) {
                reply = Reply.error(404, "接口不存在：" + path);
            } else {
                synchronized (store) {
                    reply = handler.handle(request, store);
                }
            }
        } catch (RuntimeException e) {
            reply = Reply.error(500, "服务器错误：" + e);
        }
        byte[] bytes = reply.isRaw() ? reply.rawBody() : reply.toJson().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.isRaw() ? reply.contentType() : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Every class of this package named *Handlers (the interface itself excepted), by name. */
    private static Handlers[] findHandlers() {
        URL self = StubServer.class.getResource("StubServer.class");
        String[] names;
        try {
            names = new File(self.toURI()).getParentFile().list((dir, name) ->
                    name.endsWith("Handlers.class") && !name.equals("Handlers.class"));
        } catch (Exception e) {
            throw new IllegalStateException("cannot list the handlers next to " + self, e);
        }
        Arrays.sort(names);
        Handlers[] found = new Handlers[names.length];
        for (int i = 0; i < names.length; i++) {
            String className = StubServer.class.getName().replace("StubServer", names[i].replace(".class", ""));
            try {
                found[i] = (Handlers) Class.forName(className, true, StubServer.class.getClassLoader())
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make " + className, e);
            }
        }
        return found;
    }
}
