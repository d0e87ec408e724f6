/*
 * Stand-in for the vendor's web service that the app talks to (its registration/licence service,
 * its online item catalogue and its greeting images). The real service cannot be had here; this
 * one listens on 127.0.0.1 only, at the port the app's string resource service_url names.
 *
 * - Licence, registration, login, OTP/mobile-change and payment requests (the login query,
 *   addmyuserAll, ShowID, DemoToFull, changevals, showPermission, sendotp, ShowOnlyID, Pay.php, and
 *   anything else it does not know) are ALWAYS refused with REFUSAL: it issues no key, no licence.
 * - TypeOfProductNew (&type=BUSINESS_TYPE) and TypeOfProduct (&type=B|N|V) answer the rows of
 *   items.txt for that business / veg kind, as "BUSINESS|TYPE|DISH|ITEM|IMG" rows joined by '#'.
 * - NewGreet_Send_Greet answers greetings.txt as "url|type|name|change" rows joined by '#'.
 * - VAR answers version.txt, the latest app version as "yymmdd|text".
 * - /greetings/NAME serves the image file greetings/NAME.
 *
 * Start: java stubs/vendor/VendorService.java [port] (from the project root; default 8765),
 * or from tests: VendorService.start(8765) ... VendorService.stop().
 */
package vendor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VendorService {

    public static final String REFUSAL = "N00000|Software Not Registered...";
    /** The request URIs received since start, oldest first. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    static File dir = new File(System.getProperty("vendor.dir", "stubs/vendor"));
    static HttpServer server;

    public static synchronized void start(int port) throws IOException {
        if (server != null) return;
        requests.clear();
        // Another test JVM may hold the port for a moment: wait up to 10 s for it.
        for (int i = 0; server == null; i++) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (java.net.BindException e) {
                if (i >= 100) throw e;
                try { Thread.sleep(100); } catch (InterruptedException ie) { throw e; }
            }
        }
        server.createContext("/", VendorService::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) { server.stop(0); server = null; }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port);
        System.out.println("Vendor service stand-in on http://127.0.0.1:" + port + "/ (data " + dir.getAbsolutePath() + ")");
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        String query = ex.getRequestURI().getRawQuery();
        requests.add(ex.getRequestURI().toString());
        try {
            if (path.startsWith("/greetings/")) {
                String name = path.substring("/greetings/".length());
                File f = new File(new File(dir, "greetings"), name);
                if (name.isEmpty() || name.contains("/") || name.contains("..") || !f.isFile()) {
                    reply(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    reply(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(f.toPath()));
                }
                return;
            }
            Map<String, String> q = new HashMap<String, String>();
            String command = "";
            if (query != null) {
                for (String part : query.split("&")) {
                    int eq = part.indexOf('=');
                    String k = eq < 0 ? part : part.substring(0, eq);
                    String v = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), "UTF-8");
                    if (command.isEmpty()) command = k.equals("t") ? v : k;
                    q.put(k, v);
                }
            }
            String type = q.getOrDefault("type", "");
            String body;
            if (command.equals("TypeOfProductNew")) {
                body = items(type.replace(' ', '_'), "");
            } else if (command.equals("TypeOfProduct")) {
                body = items("RESTAURANT", type.equals("V") ? "VEG" : type.equals("N") ? "NONVEG" : "");
            } else if (command.equals("NewGreet_Send_Greet")) {
                body = String.join("#", lines("greetings.txt")) + "#";
            } else if (command.equals("VAR")) {
                body = String.join("", lines("version.txt"));
            } else {
                body = REFUSAL;
            }
            reply(ex, 200, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** items.txt rows (BUSINESS|TYPE|DISH|ITEM|IMG) of that business type and, if given, that kind. */
    static String items(String business, String kind) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String row : lines("items.txt")) {
            String[] f = row.split("[|]", -1);
            if (f.length < 5 || !f[0].equalsIgnoreCase(business)) continue;
            if (!kind.isEmpty() && !f[1].equals(kind)) continue;
            sb.append(row).append('#');
        }
        return sb.toString();
    }

    static List<String> lines(String name) throws IOException {
        List<String> out = new ArrayList<String>();
        for (String l : Files.readAllLines(new File(dir, name).toPath(), StandardCharsets.UTF_8)) {
            if (!l.trim().isEmpty() && !l.startsWith(";")) out.add(l.trim());
        }
        return out;
    }

    static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }
}
