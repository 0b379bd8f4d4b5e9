/*
 * Stand-in for the app's own server, which can't be had here. It answers
 * .../is_index.php?tag=T with the file T.json of the data folder that it is given (an unknown tag
 * gets 404) and serves the other files of that folder, the icons, by name. Port 80 unless told
 * another. By hand (root, for port 80):
 *   java stubs/server/java/com/is/ultimate/server/MoreAppsServer.java stubs/server/data [port]
 */
package com.is.ultimate.server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;

public class MoreAppsServer {

    public static HttpServer start(final File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (name.equals("is_index.php")) {
                String tag = "";
                String query = exchange.getRequestURI().getQuery();
                for (String parameter : query == null ? new String[0] : query.split("&")) {
                    if (parameter.startsWith("tag=")) tag = parameter.substring(4);
                }
                name = tag + ".json";
            }
            File file = new File(folder, new File(name).getName());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                String type = URLConnection.guessContentTypeFromName(name);
                exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/json");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 80);
        System.out.println("Serving " + args[0] + " on 127.0.0.1");
    }
}
