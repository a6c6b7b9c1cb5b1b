package songserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Stand-in for the app's song server, which is outside code that can't be had. It serves one
 * folder of audio files on this machine only (the loopback address), under the path of the base
 * URL (app.ApiConfig.baseUrl):
 * GET base URL -> the search answer {"products":[{"pid":"0","name":"a.mp3"}, ...]}, listing the
 * folder's audio files (by extension), read from the folder on each request;
 * GET base URL + file name -> that file's bytes. Anything else is 404.
 */
public class SongServer {
    static final String[] AUDIO = {".mp3", ".m4a", ".aac", ".wav", ".ogg", ".flac"};

    /** Starts serving folder at baseUrl (port 0 takes a free port; see the returned server). */
    public static HttpServer start(File folder, String baseUrl) throws IOException {
        URI base = URI.create(baseUrl);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), base.getPort()), 0);
        server.createContext(base.getPath(), exchange -> {
            // getPath() is URL-decoded, so a name with spaces arrives as it is on disk
            String name = exchange.getRequestURI().getPath().substring(base.getPath().length());
            if (name.isEmpty()) {
                send(exchange, 200, list(folder).getBytes(StandardCharsets.UTF_8));
            } else if (isAudio(name) && !name.contains("/") && new File(folder, name).isFile()) {
                send(exchange, 200, Files.readAllBytes(new File(folder, name).toPath()));
            } else {
                send(exchange, 404, new byte[0]);
            }
        });
        server.start();
        return server;
    }

    static String list(File folder) {
        String[] names = folder.list((dir, n) -> isAudio(n) && new File(dir, n).isFile());
        Arrays.sort(names);
        StringBuilder json = new StringBuilder("{\"products\":[");
        for (int i = 0; i < names.length; i++) {
            json.append(i == 0 ? "" : ",").append("{\"pid\":\"").append(i).append("\",\"name\":\"")
                    .append(names[i].replace("\\", "\\\\").replace("\"", "\\\"")).append("\"}");
        }
        return json.append("]}").toString();
    }

    static boolean isAudio(String name) {
        for (String ext : AUDIO) {
            if (name.toLowerCase().endsWith(ext)) return true;
        }
        return false;
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
