/*
 * Stand-in for the app's content servers (festival, blessing and home lists, the feeds service,
 * the wallpaper services, the update list, the picture search and the web pages), written for this
 * project. It is the app's HTTP proxy: a request comes with an absolute URI in its request line,
 * https comes as CONNECT host:443 and is answered over TLS with a self-signed key made at start.
 * It serves the files under data/<host>/<path> as they are, computes the paged and filtered lists
 * from the data files beside them (data/<host>/<path>.json), and answers a plain picture for
 * picture paths and a small file for video paths.
 * Run: java stubs/contentserver/ContentServer.java [port] [dataDir]   (8089, stubs/contentserver/data)
 */
package contentserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class ContentServer {
    private static final String WALLPAPERS = "wallpaper.example/liveWallpaper/list.do.json";
    /** An mp4 "ftyp" box: all a video path answers. */
    private static final byte[] VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
    private static SSLSocketFactory tls;
    private static X509Certificate certificate;
    private static byte[] picture;

    private final ServerSocket server;
    private final File dataDir;
    private Thread acceptor;

    private ContentServer(ServerSocket server, File dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    /** Starts on the port (0: any free one) with the given data folder. */
    public static ContentServer start(int port, File dataDir) throws Exception {
        synchronized (ContentServer.class) {
            if (tls == null) {
                tls = makeTls();
                picture = makePicture();
            }
        }
        // Listens on the loopback address only, so unlike the real servers it can be reached only
        // from the same machine.
        final ContentServer s = new ContentServer(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()), dataDir);
        s.acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                s.acceptAll();
            }
        }, "content-server");
        s.acceptor.setDaemon(true);
        s.acceptor.start();
        return s;
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Closes the port; returns when it no longer accepts. */
    public void stop() {
        try {
            server.close();
            acceptor.join();
        } catch (IOException | InterruptedException ignored) {
        }
    }

    /** The self-signed certificate that https is answered with, once a server has started. */
    public static X509Certificate certificate() {
        return certificate;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File dir = new File(args.length > 1 ? args[1] : "stubs/contentserver/data");
        ContentServer s = start(port, dir);
        System.out.println("ContentServer on port " + s.port() + ", data " + dir);
        Thread.currentThread().join();
    }

    /** A self-signed RSA key from the JDK's keytool, in a temporary PKCS12 keystore. */
    private static SSLSocketFactory makeTls() throws Exception {
        File store = File.createTempFile("contentserver", ".p12");
        store.delete();
        File keytool = new File(System.getProperty("java.home"), "bin/keytool");
        Process p = new ProcessBuilder(keytool.exists() ? keytool.getPath() : "keytool", "-genkeypair",
                "-alias", "content", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=content.example", "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", "changeit", "-keypass", "changeit").redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        p.waitFor();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, "changeit".toCharArray());
        }
        store.delete();
        certificate = (X509Certificate) keys.getCertificate("content");
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context.getSocketFactory();
    }

    /** A plain solid square. */
    private static byte[] makePicture() throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(0xE5, 0x73, 0x73).getRGB();
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private void acceptAll() {
        while (!server.isClosed()) {
            try {
                final Socket socket = server.accept();
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serve(socket);
                    }
                });
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    /** One request per connection, answered with Connection: close. */
    private void serve(Socket socket) {
        try (Socket raw = socket) {
            Socket conn = raw;
            // Every method but CONNECT is answered as a GET of its target, and no request body is
            // ever read, so a POST gets the same answer as a GET.
            String[] request = line(conn.getInputStream()).split(" ");
            String host = headers(conn.getInputStream());
            if (request[0].equals("CONNECT")) {
                raw.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                raw.getOutputStream().flush();
                // Unlike a proxy that relays CONNECT to the named host, this ends the TLS itself
                // with the self-signed key, so a client that checks certificates gets through only
                // if it trusts certificate(); the request inside is then read from the decrypted
                // stream.
                conn = tls.createSocket(raw, null, raw.getPort(), false);
                ((SSLSocket) conn).setUseClientMode(false);
                String tunnel = request[1];
                request = line(conn.getInputStream()).split(" ");
                host = headers(conn.getInputStream());
                if (host == null) {
                    host = tunnel;
                }
            }
            answer(conn.getOutputStream(), host, request[1]);
            conn.close();
        } catch (Exception e) {
            // the client went away or sent no request
        }
    }

    private void answer(OutputStream out, String host, String target) throws IOException {
        if (target.startsWith("http://") || target.startsWith("https://")) {
            target = target.substring(target.indexOf("//") + 2);
            int slash = target.indexOf('/');
            host = slash < 0 ? target : target.substring(0, slash);
            target = slash < 0 ? "/" : target.substring(slash);
        }
        host = host.replaceFirst(":\\d*$", "").toLowerCase(Locale.ROOT);
        int q = target.indexOf('?');
        String path = URLDecoder.decode((q < 0 ? target : target.substring(0, q)).replace("+", "%2B"), StandardCharsets.UTF_8);
        Map<String, String> query = new HashMap<>();
        if (q >= 0) {
            for (String pair : target.substring(q + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        String lower = path.toLowerCase(Locale.ROOT);
        // Every picture path, whatever its name, gets the same 96x96 PNG square, as do all
        // /image_search/ paths, so pictures never match what the real servers hold.
        if (lower.matches(".*\\.(png|jpe?g|gif)") || path.startsWith("/image_search/")) {
            send(out, 200, "image/png", picture);
            return;
        }
        if (lower.endsWith(".mp4")) {
            // A video path gets only this 24-byte header box, which is no playable video.
            send(out, 200, "video/mp4", VIDEO);
            return;
        }
        try {
            String json = list(host, path, query);
            if (json != null) {
                send(out, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
                return;
            }
            File file = new File(dataDir, host + path);
            if (!file.isFile()) {
                throw new NoSuchFileException(file.getPath());
            }
            String type = lower.endsWith(".json") ? "application/json" : lower.endsWith(".txt") ? "text/plain" : "text/html";
            send(out, 200, type + "; charset=utf-8", Files.readAllBytes(file.toPath()));
        } catch (NoSuchFileException e) {
            send(out, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The computed answers, or null when the path is a plain file. */
    private String list(String host, String path, Map<String, String> query) throws IOException {
        if (host.equals("api.feeds.example") && path.startsWith("/v1/feeds/")) {
            return "{\"data\":[" + page(items(read(host + path + ".json"), 0), number(query, "page", 0) * 10, 10) + "]}";
        }
        if (host.equals("wallpaper.example") && path.equals("/liveWallpaper/list.do")) {
            int size = number(query, "pageSize", 12);
            List<String> all = items(read(WALLPAPERS), 0);
            return "{\"data\":{\"list\":[" + page(all, (number(query, "page", 1) - 1) * size, size) + "]}}";
        }
        if (host.equals("api.livewallpaper.example") && path.equals("/liveWallpaper/userList.do")) {
            List<String> works = new ArrayList<>();
            for (String item : items(read(WALLPAPERS), 0)) {
                if (field(item, "uid").equals(query.get("authorId"))) {
                    works.add(item);
                }
            }
            int size = number(query, "pageSize", 21);
            return "{\"data\":{\"images\":{\"list\":[" + page(works, (number(query, "page", 1) - 1) * size, size) + "]}}}";
        }
        if (host.equals("pic.sogou.com") && path.equals("/pics") && "ajax".equals(query.get("reqType"))) {
            List<String> found = new ArrayList<>();
            for (String item : items(read(host + path + ".json"), 0)) {
                if (field(item, "title").contains(query.getOrDefault("query", ""))) {
                    found.add(item);
                }
            }
            return "{\"items\":[" + page(found, number(query, "start", 0), 48) + "]}";
        }
        if (host.equals("home.example") && path.equals("/classlist")) {
            String data = read(host + path + ".json");
            int at = data.indexOf("\"" + query.get("classid") + "\"");
            return "{\"result\":{\"aa\":[" + (at < 0 ? "" : String.join(",", items(data, at))) + "]}}";
        }
        return null;
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    /** The objects of the first JSON array that starts at or after from, each as its text. */
    static List<String> items(String json, int from) {
        List<String> out = new ArrayList<>();
        int depth = 0, start = 0;
        boolean inString = false;
        for (int i = json.indexOf('[', from) + 1; i > 0 && i < json.length(); i++) {
            char c = json.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' || c == '[') {
                if (depth++ == 0) {
                    start = i;
                }
            } else if (c == '}' || c == ']') {
                if (depth == 0) {
                    break;
                }
                if (--depth == 0) {
                    out.add(json.substring(start, i + 1));
                }
            }
        }
        return out;
    }

    /** A string field of one item, "" when it has none. */
    static String field(String item, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(item);
        return m.find() ? m.group(1) : "";
    }

    /** count items from offset from, joined as JSON array content; past the end, nothing. */
    static String page(List<String> items, int from, int count) {
        from = Math.max(0, Math.min(from, items.size()));
        return String.join(",", items.subList(from, Math.max(from, Math.min(from + count, items.size()))));
    }

    private static int number(Map<String, String> query, String name, int fallback) {
        try {
            return Integer.parseInt(query.get(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new IOException("connection closed");
            }
            if (c != '\r') {
                bytes.write(c);
            }
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }

    /** Reads the headers and returns the Host header, or null. */
    private static String headers(InputStream in) throws IOException {
        String host = null;
        for (String h = line(in); !h.isEmpty(); h = line(in)) {
            if (h.regionMatches(true, 0, "Host:", 0, 5)) {
                host = h.substring(5).trim();
            }
        }
        return host;
    }

    private static void send(OutputStream out, int status, String type, byte[] body) throws IOException {
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }
}
