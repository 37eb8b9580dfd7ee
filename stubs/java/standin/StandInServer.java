/*
 * Stand-in for the app's remote services: the ads/config endpoint (ads.json) and the AI photo
 * endpoints (enhance, denoise, restore, face retouch, colour, cartoon, pencil sketch, remove
 * background, remove object, their backups and download URLs). The stand-in native library
 * (stubs/c/testmodule.c) points every Constant URL at a path of this server. Each upload is decoded
 * and the result image is computed from it with a plain image operation that fits the tool; the
 * answer carries every shape the app's live clients read from that URL. Not served (404): the
 * paths of CartoonImageApi, OldAgeBaseApi and FaceCartoonBaseApi, which no live code calls
 * (the batch pencil chain that posts base64 is never entered; no screen passes "Ageing"/"Childish";
 * the generic uploads reach Face_Cartoon_Base_url only for "Cartoonize", matched before them).
 * Built on the JDK (com.sun.net.httpserver, java.awt.image, javax.imageio), with WebP read by the
 * TwelveMonkeys ImageIO plug-in on the class path; runs in the plain JVM.
 */
package standin;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class StandInServer {

    /** Default port of the README's start command; the native library's default base uses it. */
    public static final int DEFAULT_PORT = 8765;

    private static StandInServer shared;

    private final HttpServer http;
    private final boolean verbose;
    private final Map<String, Entry> entries = new ConcurrentHashMap<>();
    private final Map<String, String> aliases = new ConcurrentHashMap<>();
    private final Map<String, ConcurrentLinkedQueue<Integer>> failures = new ConcurrentHashMap<>();
    private final Map<String, ConcurrentLinkedQueue<Integer>> refusals = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> rawAnswers = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();
    private final Map<String, Headers> lastHeaders = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();

    /** One uploaded image: the decoded source, the optional mask and the tool it was sent to. */
    private static final class Entry {
        final BufferedImage source;
        final BufferedImage mask;
        final String op;
        final Map<String, BufferedImage> results = new ConcurrentHashMap<>();

        Entry(BufferedImage source, BufferedImage mask, String op) {
            this.source = source;
            this.mask = mask;
            this.op = op;
        }
    }

    /** One multipart/form-data or urlencoded field. */
    private static final class Part {
        final String name;
        final String filename;
        final byte[] data;

        Part(String name, String filename, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.data = data;
        }
    }

    private StandInServer(int port, boolean verbose) throws IOException {
        this.verbose = verbose;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        }));
    }

    /**
     * One server for the whole JVM (Constant reads its URLs once per class load): started on the
     * port of system property photoai.port (default 0 = any free port), and system property
     * photoai.server is set to its URL unless already set.
     */
    public static synchronized StandInServer shared() throws IOException {
        if (shared == null) {
            shared = new StandInServer(Integer.getInteger("photoai.port", 0), false);
            shared.http.start();
            if (System.getProperty("photoai.server", "").isEmpty()) {
                System.setProperty("photoai.server", shared.url());
            }
        }
        return shared;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base URL, e.g. http://127.0.0.1:8765 (no trailing slash): the value for photoai.server. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** Test hook: the next request to the path (e.g. "/remove-bg/") is answered with the status. */
    public void failNext(String path, int status) {
        failures.computeIfAbsent(key(path), k -> new ConcurrentLinkedQueue<>()).add(status);
    }

    /**
     * Test hook: the next request to the path is answered 200 with an error body carrying the code, the way a service
     * refuses a job in its answer (ResultActivity's enhance takes its second option on "code": 409).
     */
    public void refuseNext(String path, int code) {
        refusals.computeIfAbsent(key(path), k -> new ConcurrentLinkedQueue<>()).add(code);
    }

    /**
     * Test hook: the next upload to the path is answered with the raw result image instead of the
     * JSON answer (the batch screen's remove-background backup reads raw bytes there).
     */
    public void rawNext(String path) {
        rawAnswers.computeIfAbsent(key(path), k -> new AtomicInteger()).incrementAndGet();
    }

    /** Test hook: the headers of the last request that reached the path (null if none did). */
    public Headers lastHeaders(String path) {
        return lastHeaders.get(key(path));
    }

    /** How many requests reached the path (download paths count per prefix, e.g. "/enhance/download/"). */
    public int requests(String path) {
        AtomicInteger n = hits.get(key(path));
        return n == null ? 0 : n.get();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("photoai.port", DEFAULT_PORT);
        StandInServer server = new StandInServer(port, true);
        server.http.start();
        System.out.println("Stand-in server on " + server.url()
                + " (give the app -Dphotoai.server=" + server.url() + " or PHOTOAI_SERVER)");
    }

    private static String key(String path) {
        String p = path.startsWith("/") ? path : "/" + path;
        return p.endsWith("/") ? p : p + "/";
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String route = "POST".equals(ex.getRequestMethod()) ? key(path) : downloadPrefix(path);
            Headers headers = new Headers();
            headers.putAll(ex.getRequestHeaders());
            lastHeaders.put(route, headers);
            hits.computeIfAbsent(route, k -> new AtomicInteger()).incrementAndGet();
            if (verbose) {
                System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            ConcurrentLinkedQueue<Integer> fail = failures.get(route);
            Integer status = fail == null ? null : fail.poll();
            if (status != null) {
                send(ex, status, "application/json", ("{\"status\":\"error\",\"code\":" + status
                        + ",\"message\":\"stand-in failure\"}").getBytes(StandardCharsets.UTF_8));
                return;
            }
            ConcurrentLinkedQueue<Integer> refuse = refusals.get(route);
            Integer code = refuse == null ? null : refuse.poll();
            if (code != null) {
                send(ex, 200, "application/json", ("{\"status\":\"error\",\"code\":" + code
                        + ",\"message\":\"stand-in refusal\"}").getBytes(StandardCharsets.UTF_8));
                return;
            }
            if ("GET".equals(ex.getRequestMethod())) {
                if (path.equals("/config/ads.json")) {
                    send(ex, 200, "application/json", adsJson());
                } else {
                    download(ex, path);
                }
                return;
            }
            upload(ex, route, parse(ex, body), body);
        } catch (BadRequest e) {
            send(ex, 400, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static final class BadRequest extends RuntimeException {
        private static final long serialVersionUID = 1L;

        BadRequest(String message) {
            super(message);
        }
    }

    /** "/enhance/download/abc.jpg" -> "/enhance/download/"; nested URLs keep their first two segments. */
    private static String downloadPrefix(String path) {
        String[] s = path.split("/");
        if (s.length > 3) {
            return "/" + s[1] + "/" + s[2] + "/";
        }
        return key(path.substring(0, path.lastIndexOf('/') + 1));
    }

    private byte[] adsJson() throws IOException {
        String file = System.getProperty("standin.ads");
        if (file != null) {
            return Files.readAllBytes(Paths.get(file));
        }
        try (InputStream in = StandInServer.class.getResourceAsStream("ads.json")) {
            if (in != null) {
                return in.readAllBytes();
            }
        }
        Path beside = Paths.get("stubs", "java", "standin", "ads.json");
        if (Files.exists(beside)) {
            return Files.readAllBytes(beside);
        }
        throw new BadRequest("ads.json not found (set -Dstandin.ads=FILE)");
    }

    private void upload(HttpExchange ex, String route, List<Part> parts, byte[] body) throws IOException {
        String base = "http://" + (ex.getRequestHeaders().getFirst("Host") != null
                ? ex.getRequestHeaders().getFirst("Host") : "127.0.0.1:" + port());
        AtomicInteger raw = rawAnswers.get(route);
        boolean rawAnswer = raw != null && raw.getAndUpdate(n -> n > 0 ? n - 1 : 0) > 0;
        switch (route) {
            case "/upscale/":
            case "/restore-backup/": {
                // Second step of the enhance backup: a JSON body naming the uploaded image's URL.
                Matcher m = Pattern.compile("\"url\"\\s*:\\s*\"([^\"]*)\"").matcher(new String(body, StandardCharsets.UTF_8));
                if (!m.find()) {
                    throw new BadRequest("no image.url");
                }
                String id = lookup(lastSegment(m.group(1).replace("\\/", "/")));
                if (id == null) {
                    send(ex, 404, "text/plain", "unknown image".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String field = route.equals("/upscale/") ? "upscaled" : "restored";
                json(ex, "{\"" + field + "_image\":\"results/" + id + "_" + field + ".jpg\"}");
                return;
            }
            case "/remove-object/":
            case "/remove-object-backup/": {
                boolean primary = route.equals("/remove-object/");
                Part image = part(parts, primary ? "original_preview_image" : "image");
                Part mask = part(parts, primary ? "mask_brush" : "mask");
                if (image == null || mask == null) {
                    throw new BadRequest("image and mask expected");
                }
                Entry e = new Entry(decode(image.data), decode(mask.data), "removeobject");
                String id = store(e, image);
                if (primary) {
                    json(ex, "{\"edited_image\":{\"image\":\"" + dataUri(result(id, e, e.op)) + "\"}}");
                } else {
                    send(ex, 200, "image/png", encode(result(id, e, e.op), true));
                }
                return;
            }
            default:
                break;
        }
        String[] tool = TOOLS.get(route);
        if (tool == null) {
            send(ex, 404, "text/plain", ("no such service " + route).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Part image = part(parts, tool[0]);
        if (image == null) {
            throw new BadRequest("file field '" + tool[0] + "' expected");
        }
        String op = tool[1];
        Entry e = new Entry(decode(image.data), null, op);
        String id = store(e, image);
        boolean png = op.equals("removebg");
        String url = base + tool[2] + id + (png ? ".png" : ".jpg");
        if (rawAnswer) {
            send(ex, 200, png ? "image/png" : "image/jpeg", encode(result(id, e, op), png));
            return;
        }
        BufferedImage out = result(id, e, op);
        switch (route) {
            case "/enhance/":
            case "/denoise/":
                // DetailsActivity: token; ResultActivity: status + data.url; batch: output_images[0].
                json(ex, "{\"token\":\"" + id + "\",\"status\":\"success\",\"data\":{\"url\":\"" + url
                        + "\"},\"output_images\":[\"" + dataUri(out) + "\"]}");
                break;
            case "/restore/":
                // DetailsActivity: status + token; ResultActivity: data.image_url; batch: output_image.image.
                json(ex, "{\"token\":\"" + id + "\",\"status\":\"success\",\"output_image\":{\"image\":\""
                        + dataUri(out) + "\"},\"data\":{\"image_url\":\"" + url + "\"}}");
                break;
            case "/remove-bg/":
                // DetailsActivity: token; ResultActivity: status + data.image_url; batch: output (the mask).
                json(ex, "{\"token\":\"" + id + "\",\"status\":\"success\",\"data\":{\"image_url\":\"" + url
                        + "\"},\"output\":\"" + dataUri(mask(out)) + "\"}");
                break;
            case "/remove-bg-backup/":
                // DetailsActivity; the batch screen reads raw bytes here (rawNext).
                json(ex, "{\"status\":\"success\",\"filename\":\"" + id + "\"}");
                break;
            case "/enhance-backup/":
                // "image" is the object the batch and Result backups read and echo; DetailsActivity reads
                // status/filename and downloads filename + "_out".
                json(ex, "{\"status\":\"success\",\"filename\":\"" + id + "\",\"image\":{\"name\":\""
                        + id + ".jpg\",\"url\":\"uploads/" + id + ".jpg\",\"extname\":\"jpg\",\"original_name\":\""
                        + id + ".jpg\",\"folder_name\":\"uploads\"}}");
                break;
            case "/color/":
                // "image" is an absolute URL: read as is (ResultActivity) or as a token that
                // Color_Download_url_new + image + ".jpg" still resolves (last path segment);
                // the batch screen reads imageColorized.
                json(ex, "{\"success\":true,\"image\":\"" + base + tool[2] + id + "\",\"imageColorized\":\"" + url
                        + "\"}");
                break;
            case "/cartoon/":
                // JSON for DetailsActivity/ResultActivity; the "html" value holds the block the
                // batch screen scrapes (single-quoted attributes keep the JSON valid).
                json(ex, "{\"status\":true,\"success\":true,\"data\":{\"files\":[\"" + id + "\"]},\"successes\":[{\"imagePath\":\""
                        + url + "\"}],\"html\":\"<div class='block-after'><img src='" + url + "'></div>\"}");
                break;
            case "/sketch/":
                json(ex, "{\"status\":\"ok\",\"response\":\"" + dataUri(out) + "\",\"success\":true,\"image\":\""
                        + url + "\"}");
                break;
            case "/cartoon-image/":
                json(ex, "{\"file_link\":\"" + id + ".jpg\"}");
                break;
            default:
                // The generic upload (a type with no tool of its own, e.g. "Remove Object"): the
                // plain-text result name is fetched with an empty download base, so it is the URL.
                send(ex, 200, "text/plain", url.getBytes(StandardCharsets.UTF_8));
                break;
        }
    }

    /** route -> {file field, operation, download prefix of the URLs handed out}. */
    private static final Map<String, String[]> TOOLS = Map.ofEntries(
            Map.entry("/enhance/", new String[]{"input_image", "enhance", "/enhance/download/"}),
            Map.entry("/denoise/", new String[]{"input_image", "denoise", "/denoise/download/"}),
            Map.entry("/restore/", new String[]{"input_image", "restore", "/color/download/"}),
            Map.entry("/remove-bg/", new String[]{"input_image", "removebg", "/remove-bg/download/"}),
            Map.entry("/remove-bg-backup/", new String[]{"image", "removebg", "/remove-bg/download/"}),
            Map.entry("/enhance-backup/", new String[]{"image", "upscale", "/enhance/download/"}),
            Map.entry("/color/", new String[]{"image", "color", "/color/download/"}),
            Map.entry("/cartoon/", new String[]{"files[]", "cartoon", "/face-cartoon/download/"}),
            Map.entry("/sketch/", new String[]{"file", "sketch", "/sketch/download/"}),
            Map.entry("/retouch/", new String[]{"myfile", "retouch", "/retouch/download/"}));

    private String store(Entry e, Part image) {
        String id = "r" + ids.incrementAndGet() + Long.toString(System.nanoTime() & 0xfffff, 36);
        entries.put(id, e);
        if (image.filename != null && image.filename.lastIndexOf('.') > 0) {
            // DetailsActivity's pencil download is named after the uploaded file: "abc.jpg" -> "abc_f_f_tn.jpg".
            aliases.put(image.filename.substring(0, image.filename.lastIndexOf('.')), id);
        }
        return id;
    }

    private void download(HttpExchange ex, String path) throws IOException {
        String name = lastSegment(path);
        String id = lookup(name);
        Entry e = id == null ? null : entries.get(id);
        if (e == null) {
            send(ex, 404, "text/plain", "not ready".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String op = e.op;
        if (name.contains("_upscaled")) {
            op = "upscale";
        } else if (name.contains("_restored")) {
            op = "restore";
        } else if (path.startsWith("/retouch/download/")) {
            op = "retouch"; // face retouch uploads to the enhance URL and downloads from here
        }
        boolean png = name.endsWith(".png") || op.equals("removebg") || op.equals("removeobject");
        send(ex, 200, png ? "image/png" : "image/jpeg", encode(result(id, e, op), png));
    }

    private static String lastSegment(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Download name -> id: drop the extension, then the suffixes the clients add, until one is known. */
    private String lookup(String name) {
        String n = name.replaceFirst("\\.(jpe?g|png|webp)$", "");
        while (true) {
            if (entries.containsKey(n)) {
                return n;
            }
            if (aliases.containsKey(n)) {
                return aliases.get(n);
            }
            int cut = n.lastIndexOf('_');
            if (cut <= 0) {
                return null;
            }
            n = n.substring(0, cut);
        }
    }

    private BufferedImage result(String id, Entry e, String op) {
        return e.results.computeIfAbsent(op, o -> apply(o, e));
    }

    // ---------------------------------------------------------------- request parsing

    private static List<Part> parse(HttpExchange ex, byte[] body) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        List<Part> parts = new ArrayList<>();
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (!m.find()) {
                throw new BadRequest("multipart without boundary");
            }
            byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delim, start);
                if (headEnd < 0 || next < 0) {
                    break;
                }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int end = next - 2; // the CRLF before the next delimiter
                byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (name.find()) {
                    parts.add(new Part(name.group(1), file.find() ? file.group(1) : null, data));
                }
                pos = next;
            }
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The named part (the last one if repeated). */
    private static Part part(List<Part> parts, String name) {
        Part found = null;
        for (Part p : parts) {
            if (p.name.trim().equals(name)) {
                found = p;
            }
        }
        return found;
    }

    private static BufferedImage decode(byte[] data) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
            if (img == null) {
                throw new BadRequest("not a decodable image (" + data.length + " bytes)");
            }
            return img;
        } catch (IOException e) {
            throw new BadRequest("bad image: " + e.getMessage());
        }
    }

    // ---------------------------------------------------------------- answers

    private static void json(HttpExchange ex, String json) throws IOException {
        send(ex, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    private static String dataUri(BufferedImage img) {
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(encode(img, true));
    }

    /** PNG keeps the alpha channel when the image has one; JPEG is always opaque. */
    private static byte[] encode(BufferedImage img, boolean png) {
        BufferedImage out = img;
        if (!png && img.getType() != BufferedImage.TYPE_INT_RGB) {
            out = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
            out.setRGB(0, 0, img.getWidth(), img.getHeight(), argb(img), 0, img.getWidth());
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ImageIO.write(out, png ? "png" : "jpg", bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** The remove-background mask: opaque white where the cut-out keeps the pixel, transparent elsewhere. */
    private static BufferedImage mask(BufferedImage cut) {
        int[] p = argb(cut);
        for (int i = 0; i < p.length; i++) {
            p[i] = (p[i] >>> 24) > 0 ? 0xffffffff : 0;
        }
        return image(p, cut.getWidth(), cut.getHeight(), true);
    }

    // ---------------------------------------------------------------- image operations

    private static int[] argb(BufferedImage img) {
        return img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
    }

    private static BufferedImage image(int[] p, int w, int h, boolean alpha) {
        BufferedImage out = new BufferedImage(w, h, alpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        out.setRGB(0, 0, w, h, p, 0, w);
        return out;
    }

    private static int rgb(double r, double g, double b) {
        return 0xff000000 | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
    }

    private static int clamp(double v) {
        return v < 0 ? 0 : v > 255 ? 255 : (int) Math.round(v);
    }

    private static int r(int c) {
        return c >> 16 & 0xff;
    }

    private static int g(int c) {
        return c >> 8 & 0xff;
    }

    private static int b(int c) {
        return c & 0xff;
    }

    private static double lum(int c) {
        return 0.299 * r(c) + 0.587 * g(c) + 0.114 * b(c);
    }

    private static BufferedImage apply(String op, Entry e) {
        BufferedImage src = e.source;
        int w = src.getWidth(), h = src.getHeight();
        int[] p = argb(src);
        for (int i = 0; i < p.length; i++) {
            p[i] |= 0xff000000; // uploads are photos: treat them as opaque
        }
        switch (op) {
            case "enhance":
                return image(sharpen(stretch(p), w, h, 1.0), w, h, false);
            case "upscale": {
                int f = Math.max(w, h) <= 1500 ? 2 : 1;
                BufferedImage big = new BufferedImage(w * f, h * f, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = big.createGraphics();
                g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                g.drawImage(image(p, w, h, false), 0, 0, w * f, h * f, null);
                g.dispose();
                return image(sharpen(stretch(argb(big)), w * f, h * f, 0.8), w * f, h * f, false);
            }
            case "denoise":
                return image(blur(blur(p, w, h, 1), w, h, 1), w, h, false);
            case "retouch":
                return image(smooth(p, w, h, 3, 28), w, h, false);
            case "restore":
                return image(stretch(median(p, w, h)), w, h, false);
            case "color": {
                // grey to tint: shadows cool blue, midtones warm skin, highlights pale cream
                int[] o = new int[p.length];
                for (int i = 0; i < p.length; i++) {
                    double l = lum(p[i]) / 255.0;
                    double t = l < 0.5 ? l * 2 : (l - 0.5) * 2;
                    o[i] = l < 0.5
                            ? rgb(30 + t * (200 - 30), 40 + t * (140 - 40), 90 + t * (110 - 90))
                            : rgb(200 + t * 55, 140 + t * 105, 110 + t * 125);
                }
                return image(o, w, h, false);
            }
            case "cartoon": {
                int[] s = smooth(median(p, w, h), w, h, 2, 30);
                double[] edge = sobel(s, w, h);
                int[] o = new int[p.length];
                for (int i = 0; i < p.length; i++) {
                    o[i] = edge[i] > 30 ? 0xff202020 : rgb(level(r(s[i])), level(g(s[i])), level(b(s[i])));
                }
                return image(o, w, h, false);
            }
            case "sketch": {
                double[] edge = sobel(blur(p, w, h, 1), w, h);
                int[] o = new int[p.length];
                for (int i = 0; i < p.length; i++) {
                    double v = 255 - Math.min(255, edge[i] * 1.2);
                    o[i] = rgb(v, v, v);
                }
                return image(o, w, h, false);
            }
            case "removebg":
                return cutOut(p, w, h);
            case "removeobject":
                return inpaint(p, w, h, e.mask);
            default:
                throw new IllegalArgumentException(op);
        }
    }

    private static int level(int v) {
        return (int) Math.round(v / 51.0) * 51;
    }

    /** Per-channel contrast stretch around the channel mean, gain from the 1%..99% range (1.15..1.5). */
    private static int[] stretch(int[] p) {
        double[][] map = new double[3][];
        for (int ch = 0; ch < 3; ch++) {
            int[] hist = new int[256];
            for (int c : p) {
                hist[c >> (16 - 8 * ch) & 0xff]++;
            }
            int lo = 0, hi = 255, acc = 0;
            while (lo < 255 && (acc += hist[lo]) < p.length / 100) {
                lo++;
            }
            acc = 0;
            while (hi > lo && (acc += hist[hi]) < p.length / 100) {
                hi--;
            }
            double k = Math.max(1.15, Math.min(1.5, 230.0 / Math.max(1, hi - lo)));
            double mid = 0;
            for (int v = 0; v < 256; v++) {
                mid += (double) v * hist[v] / p.length;
            }
            map[ch] = new double[256];
            for (int v = 0; v < 256; v++) {
                map[ch][v] = mid + (v - mid) * k;
            }
        }
        int[] o = new int[p.length];
        for (int i = 0; i < p.length; i++) {
            o[i] = rgb(map[0][r(p[i])], map[1][g(p[i])], map[2][b(p[i])]);
        }
        return o;
    }

    /** Unsharp mask: original + amount * (original - blurred). */
    private static int[] sharpen(int[] p, int w, int h, double amount) {
        int[] bl = blur(p, w, h, 1);
        int[] o = new int[p.length];
        for (int i = 0; i < p.length; i++) {
            o[i] = rgb(r(p[i]) + amount * (r(p[i]) - r(bl[i])), g(p[i]) + amount * (g(p[i]) - g(bl[i])),
                    b(p[i]) + amount * (b(p[i]) - b(bl[i])));
        }
        return o;
    }

    /** Box blur of the given radius (edges clamped). */
    private static int[] blur(int[] p, int w, int h, int rad) {
        int[] o = new int[p.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int sr = 0, sg = 0, sb = 0, n = 0;
                for (int dy = -rad; dy <= rad; dy++) {
                    int yy = Math.min(h - 1, Math.max(0, y + dy));
                    for (int dx = -rad; dx <= rad; dx++) {
                        int c = p[yy * w + Math.min(w - 1, Math.max(0, x + dx))];
                        sr += r(c);
                        sg += g(c);
                        sb += b(c);
                        n++;
                    }
                }
                o[y * w + x] = rgb((double) sr / n, (double) sg / n, (double) sb / n);
            }
        }
        return o;
    }

    /** Edge-keeping smoothing: average of the neighbours whose colour is close to the centre. */
    private static int[] smooth(int[] p, int w, int h, int rad, int tol) {
        int[] o = new int[p.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c0 = p[y * w + x];
                int sr = 0, sg = 0, sb = 0, n = 0;
                for (int dy = -rad; dy <= rad; dy++) {
                    int yy = y + dy;
                    if (yy < 0 || yy >= h) {
                        continue;
                    }
                    for (int dx = -rad; dx <= rad; dx++) {
                        int xx = x + dx;
                        if (xx < 0 || xx >= w) {
                            continue;
                        }
                        int c = p[yy * w + xx];
                        if (Math.abs(r(c) - r(c0)) + Math.abs(g(c) - g(c0)) + Math.abs(b(c) - b(c0)) <= tol * 3) {
                            sr += r(c);
                            sg += g(c);
                            sb += b(c);
                            n++;
                        }
                    }
                }
                o[y * w + x] = rgb((double) sr / n, (double) sg / n, (double) sb / n);
            }
        }
        return o;
    }

    /** 3x3 median per channel (takes out scratches and specks). */
    private static int[] median(int[] p, int w, int h) {
        int[] o = new int[p.length];
        int[] rr = new int[9], gg = new int[9], bb = new int[9];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int n = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int c = p[Math.min(h - 1, Math.max(0, y + dy)) * w + Math.min(w - 1, Math.max(0, x + dx))];
                        rr[n] = r(c);
                        gg[n] = g(c);
                        bb[n] = b(c);
                        n++;
                    }
                }
                java.util.Arrays.sort(rr);
                java.util.Arrays.sort(gg);
                java.util.Arrays.sort(bb);
                o[y * w + x] = rgb(rr[4], gg[4], bb[4]);
            }
        }
        return o;
    }

    /** Sobel gradient magnitude of the luminance. */
    private static double[] sobel(int[] p, int w, int h) {
        double[] l = new double[p.length];
        for (int i = 0; i < p.length; i++) {
            l[i] = lum(p[i]);
        }
        double[] o = new double[p.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int x0 = Math.max(0, x - 1), x1 = Math.min(w - 1, x + 1), y0 = Math.max(0, y - 1), y1 = Math.min(h - 1, y + 1);
                double gx = l[y0 * w + x1] + 2 * l[y * w + x1] + l[y1 * w + x1] - l[y0 * w + x0] - 2 * l[y * w + x0] - l[y1 * w + x0];
                double gy = l[y1 * w + x0] + 2 * l[y1 * w + x] + l[y1 * w + x1] - l[y0 * w + x0] - 2 * l[y0 * w + x] - l[y0 * w + x1];
                o[y * w + x] = Math.hypot(gx, gy) / 4;
            }
        }
        return o;
    }

    /**
     * Background made transparent: the background colour is the mean of the border pixels; the
     * region connected to the border whose colour is close to it is cleared.
     */
    private static BufferedImage cutOut(int[] p, int w, int h) {
        double mr = 0, mg = 0, mb = 0;
        int n = 0;
        for (int i = 0; i < p.length; i++) {
            int x = i % w, y = i / w;
            if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                mr += r(p[i]);
                mg += g(p[i]);
                mb += b(p[i]);
                n++;
            }
        }
        mr /= n;
        mg /= n;
        mb /= n;
        double var = 0;
        for (int i = 0; i < p.length; i++) {
            int x = i % w, y = i / w;
            if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                var += Math.pow(r(p[i]) - mr, 2) + Math.pow(g(p[i]) - mg, 2) + Math.pow(b(p[i]) - mb, 2);
            }
        }
        double tol = Math.max(40, 2 * Math.sqrt(var / n)) ;
        boolean[] bg = new boolean[p.length];
        ArrayDeque<Integer> todo = new ArrayDeque<>();
        for (int i = 0; i < p.length; i++) {
            int x = i % w, y = i / w;
            if ((x == 0 || y == 0 || x == w - 1 || y == h - 1) && near(p[i], mr, mg, mb, tol)) {
                bg[i] = true;
                todo.add(i);
            }
        }
        while (!todo.isEmpty()) {
            int i = todo.poll(), x = i % w, y = i / w;
            int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1};
            for (int j : next) {
                if (j >= 0 && !bg[j] && near(p[j], mr, mg, mb, tol)) {
                    bg[j] = true;
                    todo.add(j);
                }
            }
        }
        int[] o = new int[p.length];
        for (int i = 0; i < p.length; i++) {
            o[i] = bg[i] ? 0 : p[i];
        }
        return image(o, w, h, true);
    }

    private static boolean near(int c, double mr, double mg, double mb, double tol) {
        return Math.sqrt(Math.pow(r(c) - mr, 2) + Math.pow(g(c) - mg, 2) + Math.pow(b(c) - mb, 2)) <= tol;
    }

    /**
     * The masked area (the painted strokes: light, opaque mask pixels) filled from its
     * surroundings, ring by ring from the edge inwards, each pixel the mean of its known neighbours.
     */
    private static BufferedImage inpaint(int[] p, int w, int h, BufferedImage maskImage) {
        BufferedImage m = maskImage;
        if (m.getWidth() != w || m.getHeight() != h) {
            m = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = m.createGraphics();
            g.drawImage(maskImage, 0, 0, w, h, null);
            g.dispose();
        }
        int[] mp = argb(m);
        boolean[] hole = new boolean[p.length];
        List<Integer> left = new ArrayList<>();
        for (int i = 0; i < p.length; i++) {
            hole[i] = (mp[i] >>> 24) > 127 && lum(mp[i]) > 127;
            if (hole[i]) {
                left.add(i);
            }
        }
        int[] o = p.clone();
        while (!left.isEmpty()) {
            List<int[]> ring = new ArrayList<>();
            List<Integer> still = new ArrayList<>();
            for (int i : left) {
                int x = i % w, y = i / w, sr = 0, sg = 0, sb = 0, n = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int xx = x + dx, yy = y + dy;
                        if (xx >= 0 && yy >= 0 && xx < w && yy < h && !hole[yy * w + xx]) {
                            int c = o[yy * w + xx];
                            sr += r(c);
                            sg += g(c);
                            sb += b(c);
                            n++;
                        }
                    }
                }
                if (n > 0) {
                    ring.add(new int[]{i, rgb((double) sr / n, (double) sg / n, (double) sb / n)});
                } else {
                    still.add(i);
                }
            }
            if (ring.isEmpty()) {
                break; // everything is masked: nothing to fill from
            }
            for (int[] f : ring) {
                o[f[0]] = f[1];
                hole[f[0]] = false;
            }
            left = still;
        }
        return image(o, w, h, false);
    }
}
