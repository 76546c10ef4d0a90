// Stand-in for the app's two web services, which can't be had here, over HTTPS only:
//   https://appserver.example/milife/webservice/service.php        (Rest/NetworkController)
//   https://mediaserver.example/motivationguru/webservice/service.php (Rest/MNetworkController)
// and the image folders of Rest/Config, Rest/MConfig and DetailShareGreating. Standard library only.
// A list with nothing at all answers status "0", its msg and an empty data array; a page past the
// last one (page 2 on) answers status "1" with an empty data array, which every paged screen handles.
// Data comes from stubs/service-data.tsv, images from stubs/images/; users, tokens, feedback and
// success mantras are kept in memory while it runs.
// Start from the project root: java stubs/ServiceStandIn.java [port] [keystore]
//   (defaults 8080 and target/service-stand-in.p12, made with the JDK's keytool when missing)
// The app's host names reach it through the JVM proxy settings http(s).proxyHost=127.0.0.1 and
// http(s).proxyPort=port: plain requests go on to the HTTP server, CONNECT tunnels to the HTTPS one,
// whose certificate, for the two service hosts, is in the keystore (password "stand-in"); a JVM
// that is to reach the services trusts it with javax.net.ssl.trustStore=keystore.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ServiceStandIn {
    static final int PAGE_SIZE = 10;
    static final Path DIR = Paths.get("stubs");

    // each data line: kind, then key=value fields; the keys are the ones the app reads
    final List<Map<String, String>> rows = new ArrayList<>();
    final List<Map<String, String>> users = new ArrayList<>();
    final Map<String, String> tokens = new HashMap<>();
    final List<Map<String, String>> feedback = new ArrayList<>();
    final List<Map<String, String>> mantras = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path keystore = Paths.get(args.length > 1 ? args[1] : "target/service-stand-in.p12");
        ServiceStandIn service = new ServiceStandIn();
        for (String line : Files.readAllLines(DIR.resolve("service-data.tsv"), UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] cells = line.split("\t");
            Map<String, String> row = new LinkedHashMap<>();
            row.put("kind", cells[0]);
            for (int i = 1; i < cells.length; i++) {
                int eq = cells[i].indexOf('=');
                row.put(cells[i].substring(0, eq), cells[i].substring(eq + 1));
            }
            service.rows.add(row);
        }
        if (!Files.exists(keystore)) {
            Files.createDirectories(keystore.toAbsolutePath().getParent());
            new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
                    "-keystore", keystore.toString(), "-storetype", "PKCS12", "-storepass", "stand-in", "-alias", "service",
                    "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=appserver.example",
                    "-ext", "SAN=dns:appserver.example,dns:mediaserver.example")
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore.toFile())) {
            keys.load(in, "stand-in".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "stand-in".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);

        HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        HttpsServer secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        secure.setHttpsConfigurator(new HttpsConfigurator(tls));
        for (HttpServer server : new HttpServer[]{plain, secure}) {
            server.createContext("/", service::handle);
            server.start();
        }
        ServerSocket proxy = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        System.out.println("service stand-in on 127.0.0.1:" + port);
        while (true) {
            Socket client = proxy.accept();
            new Thread(() -> forward(client, plain.getAddress().getPort(), secure.getAddress().getPort())).start();
        }
    }

    // One proxied connection: a CONNECT's head is answered and its tunnel joined to the HTTPS server;
    // any other request goes to the HTTP server with the bytes read so far.
    static void forward(Socket client, int plainPort, int securePort) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            for (int b; !head.toString(UTF_8).endsWith("\r\n\r\n") && (b = in.read()) != -1; ) head.write(b);
            boolean tunnel = head.toString(UTF_8).startsWith("CONNECT ");
            try (Socket server = new Socket("127.0.0.1", tunnel ? securePort : plainPort)) {
                if (tunnel) {
                    c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(UTF_8));
                } else {
                    server.getOutputStream().write(head.toByteArray());
                }
                Thread back = new Thread(() -> pipe(server, c));
                back.start();
                pipe(c, server);
                back.join();
            }
        } catch (IOException | InterruptedException e) {
            // the client or server closed the connection
        }
    }

    static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // the other side closed first
        }
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        if (path.endsWith("/webservice/service.php") && "POST".equals(exchange.getRequestMethod()) && exchange instanceof HttpsExchange) {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
            body = json(answer(path.startsWith("/motivationguru/") ? "media" : "app", form)).getBytes(UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        } else {
            Path image = DIR.resolve("images").resolve(path.substring(path.lastIndexOf('/') + 1));
            if (!Files.isRegularFile(image)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = Files.readAllBytes(image);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        }
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    synchronized Map<String, Object> answer(String service, Map<String, String> form) {
        switch (form.getOrDefault("method", "")) {
            case "videolist":
                return page(select("video", "service", service, "type", form.get("type")), form.get("page_no"), "No more videos");
            case "search_video": {
                String name = form.getOrDefault("video_name", "").toLowerCase();
                List<Map<String, String>> found = new ArrayList<>();
                for (Map<String, String> video : select("video", "service", service, null, null)) {
                    if (video.get("video_name").toLowerCase().contains(name)) found.add(video);
                }
                return found.isEmpty() ? status("0", "No video found", found) : status("1", "Videos found", found);
            }
            case "categorylist":
                return status("1", "Categories", select("category", null, null, null, null));
            case "greetings_categorylist":
                return status("1", "Greeting categories", select("greeting_category", null, null, null, null));
            case "greetingslist": {
                String category = form.containsKey("category") ? form.get("category") : form.get("category_id");
                return page(select("card", "category", category, null, null), form.get("page_no"), "No greetings in this category");
            }
            case "app_version":
                return status("1", "App version", select("app_version", null, null, null, null).get(0));
            case "adduser": {
                if (missing(form, "user_name", "email_id", "mobile_no")) return status("0", "user_name, email_id and mobile_no are required", null);
                Map<String, String> user = new LinkedHashMap<>();
                user.put("id", String.valueOf(users.size() + 1));
                for (String key : new String[]{"user_name", "email_id", "mobile_no", "device_id"}) {
                    if (form.containsKey(key)) user.put(key, form.get(key));
                }
                user.put("address", "");
                users.add(user);
                return status("1", "Registered successfully", user);
            }
            case "addgcm": {
                Map<String, Object> answer = new LinkedHashMap<>();
                boolean known = !missing(form, "user_id", "gcm_id") && select(users, "id", form.get("user_id")).size() == 1;
                if (known) tokens.put(form.get("user_id"), form.get("gcm_id"));
                answer.put("error_code", known ? "1" : "0");
                answer.put("msg", known ? "Token saved" : "Unknown user or empty token");
                return answer;
            }
            case "feedback":
                if (missing(form, "message", "email_id")) return status("0", "message and email_id are required", null);
                feedback.add(form);
                return status("1", "Thank you for your feedback", null);
            case "add_success_mantra": {
                if (missing(form, "email_id", "name")) return status("0", "email_id and name are required", null);
                Map<String, String> mantra = new LinkedHashMap<>(form);
                mantra.remove("method");
                mantra.put("id", String.valueOf(mantras.size() + 1));
                mantras.add(mantra);
                return status("1", "Success mantra saved", mantra);
            }
            default:
                return status("0", "Unknown method", null);
        }
    }

    List<Map<String, String>> select(String kind, String key1, String value1, String key2, String value2) {
        List<Map<String, String>> found = select(select(rows, "kind", kind), key1, value1);
        return select(found, key2, value2);
    }

    static List<Map<String, String>> select(List<Map<String, String>> from, String key, String value) {
        if (key == null) return from;
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : from) {
            if (row.get(key).equals(value)) found.add(row);
        }
        return found;
    }

    static Map<String, Object> page(List<Map<String, String>> all, String pageNo, String none) {
        int page;
        try {
            page = Integer.parseInt(pageNo == null ? "1" : pageNo);
        } catch (NumberFormatException e) {
            page = 0;
        }
        int from = (page - 1) * PAGE_SIZE;
        if (page > 1 && from >= all.size()) return status("1", none, new ArrayList<>());
        if (page < 1 || from >= all.size()) return status("0", none, new ArrayList<>());
        return status("1", "Page " + page, all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    static boolean missing(Map<String, String> form, String... keys) {
        for (String key : keys) {
            if (form.getOrDefault(key, "").trim().isEmpty()) return true;
        }
        return false;
    }

    static Map<String, Object> status(String status, String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("msg", msg);
        if (data != null) answer.put("data", data);
        return answer;
    }

    static String json(Object value) {
        if (value instanceof Map || value instanceof List) {
            boolean map = value instanceof Map;
            StringJoiner joiner = new StringJoiner(",", map ? "{" : "[", map ? "}" : "]");
            for (Object item : map ? ((Map<?, ?>) value).entrySet() : (List<?>) value) {
                joiner.add(map ? json(((Map.Entry<?, ?>) item).getKey()) + ":" + json(((Map.Entry<?, ?>) item).getValue()) : json(item));
            }
            return joiner.toString();
        }
        StringBuilder text = new StringBuilder("\"");
        for (char c : String.valueOf(value).toCharArray()) {
            text.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return text.append('"').toString();
    }
}
