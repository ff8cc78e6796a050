// Stand-in for the app's backend (cannot be had here): a small working API server on the JDK's
// HttpServer. The app's URLs stay as written; tests point the JVM's http proxy at this server, which
// routes on the `r` query parameter, keeps its state in memory (seeded from stubs/server/seed.json)
// and computes every reply from the request and that state.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Answers a JSON API on the JDK HttpServer from in-memory users, articles and images, which
 * reset() rebuilds from seed.json. handle() gathers parameters from the query and from a
 * url-encoded or multipart body, then takes the route from the r parameter without its appv1/
 * prefix. Under the class lock it records the request and passes it to route(), whose replies are
 * success/msg/data maps written out by Json. Paths under /images/ are served from the image map
 * instead. Tests read back requests(), lastParams and lastFiles, and breakRoute alters a route's
 * replies until reset().
 */
public final class StubServer {
    /** Images are handed out under this base; on any host, the path /images/NAME is served. */
    public static final String IMAGE_BASE = "http://www.gallery.example/images/";
    public static final int PAGE_SIZE = 4;
    private static final java.nio.charset.Charset UTF8 = StandardCharsets.UTF_8;

    private static HttpServer server;
    private static int port;
    private static boolean loaded;
    private static final List<String> REQUESTS = new ArrayList<>();
    private static final Map<String, Map<String, String>> LAST_PARAMS = new HashMap<>();
    private static final Map<String, Map<String, byte[]>> LAST_FILES = new HashMap<>();
    private static final Map<String, String> BROKEN = new HashMap<>();

    private static final class Hist { String id, time; boolean liked, shared; }
    private static final class User {
        String id, name, password, email, phone, portrait; boolean recvEmail;
        final List<Hist> history = new ArrayList<>();
    }
    private static final class Article {
        String id, userId, title, bywho, email, time, artist, country, media, price, channel, desc;
        final List<String> tags = new ArrayList<>(), images = new ArrayList<>(); int likes; boolean recvEmail;
    }
    private static List<String> channels, countries, media, prices;
    private static Map<String, Object> pages;
    private static final List<User> users = new ArrayList<>();
    private static final List<Article> articles = new ArrayList<>(); // feed order, newest first
    private static final Map<String, byte[]> images = new HashMap<>();
    private static int imageSeq;

    private StubServer() {}

    /** Starts once (per classloader) on 127.0.0.1, points the JVM's http proxy at it, returns the port. */
    public static synchronized int start() {
        if (server != null) return port;
        if (!loaded) reset();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", StubServer::handle);
            server.setExecutor(Executors.newFixedThreadPool(4, StubServer::daemon));
            // The dispatcher thread inherits daemon status from the thread that starts the server, so a
            // daemon thread starts it: the server never keeps a JVM alive.
            Thread starter = daemon(server::start);
            starter.start();
            starter.join();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        port = server.getAddress().getPort();
        // These standard networking properties send the JVM's plain http connections for every
        // host here, so the app's URLs reach this server unchanged; the empty nonProxyHosts leaves
        // no host out, localhost included.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("http.nonProxyHosts", "");
        return port;
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    }

    /** Puts the state back to the seed and forgets the recorded requests. */
    public static synchronized void reset() {
        Path file = Paths.get(System.getProperty("user.dir"), "stubs", "server", "seed.json");
        Map<String, Object> seed;
        try {
            seed = map(Json.read(new String(Files.readAllBytes(file), UTF8)));
        } catch (IOException e) {
            throw new IllegalStateException("stub server seed not readable: " + file, e);
        }
        channels = strings(seed.get("channels")); countries = strings(seed.get("countries"));
        media = strings(seed.get("media")); prices = strings(seed.get("prices")); pages = map(seed.get("pages"));
        users.clear(); articles.clear(); images.clear(); imageSeq = 0;
        for (Object o : (List<?>) seed.get("users")) {
            Map<String, Object> m = map(o);
            User u = new User();
            u.id = str(m, "id"); u.name = str(m, "name"); u.password = str(m, "password");
            u.email = str(m, "email"); u.phone = str(m, "phone");
            // str gives "" for a missing flag, so the user receives email unless the seed says
            // "0".
            u.recvEmail = !"0".equals(str(m, "isRecieveEmail"));
            u.portrait = seedImage(str(m, "portrait"));
            for (Object h : (List<?>) m.get("history")) {
                Hist e = new Hist();
                e.id = str(map(h), "id"); e.time = str(map(h), "time");
                e.liked = Boolean.TRUE.equals(map(h).get("liked")); e.shared = Boolean.TRUE.equals(map(h).get("shared"));
                u.history.add(e);
            }
            users.add(u);
        }
        for (Object o : (List<?>) seed.get("articles")) {
            Map<String, Object> m = map(o);
            Article a = new Article();
            a.id = str(m, "id"); a.userId = str(m, "userId"); a.title = str(m, "title");
            a.bywho = str(m, "bywho"); a.email = str(m, "email"); a.time = str(m, "time");
            a.artist = str(m, "artist"); a.country = str(m, "country"); a.media = str(m, "media");
            a.price = str(m, "price"); a.channel = str(m, "channel"); a.desc = str(m, "desc");
            a.likes = parseInt(str(m, "likes"), 0);
            a.recvEmail = !"0".equals(str(m, "isRecieveEmail"));
            a.tags.addAll(strings(m.get("tags")));
            for (String img : strings(m.get("images"))) a.images.add(seedImage(img));
            articles.add(a);
        }
        REQUESTS.clear(); LAST_PARAMS.clear(); LAST_FILES.clear(); BROKEN.clear();
        loaded = true;
    }

    /** Recent request lines, oldest first: "METHOD route k=v k=v ..." (files as name=<file NAME N bytes>). */
    public static synchronized List<String> requests() { return new ArrayList<>(REQUESTS); }
    /** Query, form and multipart text params of the last request to a route such as "user/login" (null if none). */
    public static synchronized Map<String, String> lastParams(String route) {
        return LAST_PARAMS.containsKey(route) ? new LinkedHashMap<>(LAST_PARAMS.get(route)) : null;
    }

    /** Makes a route's replies go wrong until reset(): how "http" answers status 503 and changes
     *  nothing; any other value names a top-level reply field ("data", "success", ...) left out. */
    public static synchronized void breakRoute(String route, String how) { BROKEN.put(route, how); }

    /** Files (field name to bytes) of the last request to a route (null if none). */
    public static synchronized Map<String, byte[]> lastFiles(String route) {
        return LAST_FILES.containsKey(route) ? new LinkedHashMap<>(LAST_FILES.get(route)) : null;
    }

    // ---- HTTP ----
    private static void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();  // absolute when proxied; else the Host header names the host
            String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host"));
            String path = uri.getRawPath() == null ? "/" : uri.getRawPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/images/")) {
                byte[] img;
                synchronized (StubServer.class) { img = images.get(decode(path.substring(8))); }
                if (img == null) send(ex, 404, "text/plain", "no such image".getBytes(UTF8));
                else send(ex, 200, img.length > 1 && img[0] == (byte) 0xFF ? "image/jpeg" : "image/png", img);
                return;
            }
            Map<String, String> p = new LinkedHashMap<>(), names = new HashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            parseQuery(uri.getRawQuery(), p);
            String ct = lc(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("multipart/")) parseMultipart(body, ex.getRequestHeaders().getFirst("Content-Type"), p, files, names);
            else if (body.length > 0 && (ct.isEmpty() || ct.contains("urlencoded"))) parseQuery(new String(body, UTF8), p);
            // For example, r=appv1/user/login becomes the route user/login, and r=x?k=v also adds
            // k=v to the parameters.
            String r = p.containsKey("r") ? p.remove("r") : "";
            int q = r.indexOf('?');  // tolerate "r=appv1/x?k=v" should a client append "?" to the URL
            if (q >= 0) { parseQuery(r.substring(q + 1), p); r = r.substring(0, q); }
            String route = r.startsWith("appv1/") ? r.substring(6) : r;
            Object reply;
            String broken;
            synchronized (StubServer.class) {
                record(ex.getRequestMethod(), route, p, files, names);
                if (route.equals("article/More") && !host.startsWith("api.")) {  // help page for the WebView
                    send(ex, 200, "text/html; charset=utf-8", helpPage(p.get("type")).getBytes(UTF8));
                    return;
                }
                broken = BROKEN.get(route);
                reply = "http".equals(broken) ? null : route(route, p, files, names);
            }
            if (reply == null) {
                send(ex, 503, "text/plain", "service unavailable".getBytes(UTF8));
                return;
            }
            // A broken value other than "http" still runs the route and changes state; only the
            // named top-level field, such as "data", is dropped from the reply.
            if (broken != null) map(reply).remove(broken);
            send(ex, 200, "application/json; charset=utf-8", Json.write(reply).getBytes(UTF8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json", Json.write(fail("server error: " + e)).getBytes(UTF8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // A length of -1 tells HttpServer that no body follows, which is what an empty reply
        // needs.
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private static void record(String method, String route, Map<String, String> p, Map<String, byte[]> files,
                               Map<String, String> names) {
        StringBuilder sb = new StringBuilder(method).append(' ').append(route);
        p.forEach((k, v) -> sb.append(' ').append(k).append('=').append(v));
        files.forEach((k, v) -> sb.append(' ').append(k).append("=<file ").append(names.get(k))
                .append(' ').append(v.length).append(" bytes>"));
        REQUESTS.add(sb.toString());
        // Only the latest 300 lines are kept, the oldest being dropped first.
        if (REQUESTS.size() > 300) REQUESTS.remove(0);
        LAST_PARAMS.put(route, new LinkedHashMap<>(p));
        LAST_FILES.put(route, new LinkedHashMap<>(files));
    }

    private static String decode(String s) {  // the app's upload URLs turn spaces into U+0010: read them back
        try {
            return URLDecoder.decode(s, UTF8).replace('\u0010', ' ');
        } catch (IllegalArgumentException e) {  // a stray '%': keep the text as sent
            return s.replace('\u0010', ' ');
        }
    }

    private static void parseQuery(String q, Map<String, String> out) {
        if (q == null) return;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) out.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    /** Splits a multipart/form-data body: text parts go to fields, parts with a filename to files. */
    private static void parseMultipart(byte[] body, String ct, Map<String, String> fields, Map<String, byte[]> files,
                                       Map<String, String> names) {
        String b = null;
        for (String part : ct.split(";")) {
            if (part.trim().toLowerCase(Locale.ROOT).startsWith("boundary=")) b = part.trim().substring(9).replace("\"", "");
        }
        if (b == null) return;
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1), crlf2 = {13, 10, 13, 10};
        for (int pos = indexOf(body, delim, 0); pos >= 0; ) {
            int start = pos + delim.length;
            // A delimiter followed by "--" is the closing boundary, so parsing stops there.
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start), hdrEnd = indexOf(body, crlf2, start);
            if (next < 0 || hdrEnd < 0 || hdrEnd > next) break;
            String headers = new String(body, start, hdrEnd - start, UTF8);
            // The CRLF before the next delimiter belongs to the boundary, not to the part's data,
            // so it is cut off when present.
            int dataEnd = next - 2 >= hdrEnd + 4 && body[next - 2] == '\r' ? next - 2 : next;
            byte[] data = Arrays.copyOfRange(body, hdrEnd + 4, dataEnd);
            String name = headerAttr(headers, "name"), filename = headerAttr(headers, "filename");
            if (name != null && filename != null) { files.put(name, data); names.put(name, filename); }
            else if (name != null) fields.put(name, new String(data, UTF8));
            pos = next;
        }
    }

    private static String headerAttr(String headers, String attr) {
        for (String line : headers.split("\r\n")) {
            if (!lc(line).startsWith("content-disposition")) continue;
            for (String part : line.split(";")) {
                if (part.trim().startsWith(attr + "=")) return part.trim().substring(attr.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- routes (called with the class lock held) ----
    private static Object route(String route, Map<String, String> p, Map<String, byte[]> files, Map<String, String> names) {
        User u = userById(p.get("userid"));
        // productid wins when both productid and detailid are sent.
        Article a = article(p.containsKey("productid") ? p.get("productid") : p.get("detailid"));
        switch (route) {
            case "article/SearchResultList": return search(p);
            case "article/DetailInfo": return a == null ? fail("No such artwork: " + p.get("detailid")) : detail(a, u);
            case "article/SelectChannels":
                return ok("", mapOf("channellist", channels, "countrylist", countries, "medialist", media, "pricelist", prices));
            case "article/More": {
                Map<String, Object> pg = map(pages.get(String.valueOf(p.get("type"))));
                if (pg == null) return fail("Unknown page: " + p.get("type"));
                return ok("", mapOf("type", p.get("type"), "title", pg.get("title"), "content", pg.get("text")));
            }
            case "user/login": {
                if (blank(p.get("username")) || blank(p.get("password"))) return fail("User name and password are required");
                u = userByName(p.get("username"));
                if (u == null || !u.password.equals(p.get("password"))) return fail("Wrong user name or password");
                return ok("Login succeeded", userJson(u, "isRecieveMessage"));
            }
            case "user/register": {
                if (blank(p.get("username")) || blank(p.get("password"))) return fail("User name and password are required");
                if (userByName(p.get("username")) != null) return fail("User name already exists");
                u = new User();  // ids of seed authors without an account are skipped too
                // The new id is one past the highest numeric id among users and article authors:
                // with users 1 and 2 and articles by authors up to 7, it is 8. Ids that do not
                // parse count as 0.
                u.id = String.valueOf(1 + Math.max(users.stream().mapToInt(x -> parseInt(x.id, 0)).max().orElse(0),
                        articles.stream().mapToInt(x -> parseInt(x.userId, 0)).max().orElse(0)));
                u.name = p.get("username"); u.password = p.get("password");
                u.email = p.getOrDefault("email", ""); u.phone = p.getOrDefault("phone", "");
                u.recvEmail = true;
                u.portrait = seedImage("portrait-" + u.id + ".png");
                users.add(u);
                return ok("Registered", userJson(u, "isRecieveMessage"));
            }
            case "user/userprofile": return u == null ? fail("Please log in first") : ok("", userJson(u, "isRecieveEmail"));
            case "user/recieveemail": {
                if (u == null) return fail("Please log in first");
                String v = p.get("isRecieveEmail");
                if (!"1".equals(v) && !"0".equals(v)) return fail("isRecieveEmail must be 1 or 0");
                u.recvEmail = "1".equals(v);
                return ok("Saved", mapOf("userid", u.id, "isRecieveEmail", u.recvEmail ? 1 : 0));
            }
            case "user/PortraitUpload": {
                if (u == null) return fail("Please log in first");
                byte[] img = files.get("usericon");
                if (img == null || img.length == 0) return fail("No portrait file (usericon)");
                u.portrait = storeImage(img, names.get("usericon"));
                return ok("Portrait uploaded", mapOf("userid", u.id, "portraitUrl", u.portrait));
            }
            case "article/MyHistoryList": return u == null ? fail("Please log in first") : history(u, p);
            case "article/UserArticleList": {
                if (u == null) return fail("Please log in first");
                List<Article> mine = new ArrayList<>();
                for (Article x : articles) if (x.userId.equals(u.id)) mine.add(x);
                return ok("", page(mine, p, "mainfeedlist", x -> rowJson(x, "publisherId")));
            }
            case "article/GetEdit": {
                if (a == null) return fail("No such artwork");
                if (!blank(p.get("userid")) && !a.userId.equals(p.get("userid"))) return fail("Not your artwork");
                return ok("", mapOf("productid", a.id, "userid", a.userId, "title", a.title, "desc", a.desc,
                        "isRecieveEmail", a.recvEmail ? "1" : "0", "Channel", a.channel, "Country", a.country,
                        "Artist", a.artist, "Price", a.price, "Media", a.media, "Tags", a.tags, "imgs", urls(a)));
            }
            case "article/Upload": return u == null ? fail("Please log in first") : upload(null, u, p, files, names);
            case "article/EditUpload": {
                if (u == null) return fail("Please log in first");
                if (a == null) return fail("No such artwork");
                return a.userId.equals(u.id) ? upload(a, u, p, files, names) : fail("Not your artwork");
            }
            case "article/MyUploadDel": {
                if (a == null) return fail("No such artwork");
                if (!blank(p.get("userid")) && !a.userId.equals(p.get("userid"))) return fail("Not your artwork");
                articles.remove(a);
                return ok("Deleted", mapOf("productid", a.id));
            }
            default: return fail("Unknown request: " + route);
        }
    }

    /** Filters: tags "a|b" (each part within some tag), artist (substring), country/media/price (equal),
     *  channel, MySelectArt "Edition|Painting" (channel is any of them; spaces and case ignored). */
    private static Object search(Map<String, String> p) {
        List<Article> hits = new ArrayList<>();
        for (Article a : articles) {
            boolean ok = true;
            for (String t : p.getOrDefault("tags", "").split("\\|")) {
                if (!t.trim().isEmpty()) ok &= a.tags.stream().anyMatch(at -> lc(at).contains(lc(t.trim())));
            }
            if (!blank(p.get("artist"))) ok &= lc(a.artist).contains(lc(p.get("artist").trim()));
            if (!blank(p.get("country"))) ok &= lc(a.country).equals(lc(p.get("country").trim()));
            if (!blank(p.get("media"))) ok &= lc(a.media).equals(lc(p.get("media").trim()));
            if (!blank(p.get("price"))) ok &= lc(a.price).equals(lc(p.get("price").trim()));
            if (!blank(p.get("channel"))) ok &= norm(a.channel).equals(norm(p.get("channel")));
            if (!blank(p.get("MySelectArt"))) {
                ok &= Arrays.stream(p.get("MySelectArt").split("\\|")).anyMatch(c -> norm(a.channel).equals(norm(c)));
            }
            if (ok) hits.add(a);
        }
        return ok("", page(hits, p, "searchResultList", a -> rowJson(a, "userId")));
    }

    private static Object detail(Article a, User viewer) {
        if (viewer != null) {  // the app sends no userid here; a caller that does gets the view recorded
            Hist h = viewer.history.stream().filter(x -> x.id.equals(a.id)).findFirst().orElseGet(Hist::new);
            viewer.history.remove(h);
            h.id = a.id;
            h.time = now();
            viewer.history.add(0, h);
        }
        User owner = userById(a.userId);
        return ok("", mapOf("id", a.id, "title", a.title, "DescText", a.desc, "publishTime", a.time,
                "NumOfLikes", a.likes, "isRecieveEmail", a.recvEmail ? "1" : "0",
                "ProductInfo", mapOf("Country", a.country, "Artist", a.artist, "Price", a.price, "Media", a.media,
                        "Channel", a.channel),
                "userInfo", mapOf("email", a.email, "userName", a.bywho, "userPhone", owner == null ? "" : owner.phone,
                        "userId", a.userId),
                "tags", a.tags, "img", urls(a)));
    }

    private static Object history(User u, Map<String, String> p) {
        int type = parseInt(p.get("type"), 1);
        if (type < 1 || type > 3) return fail("type must be 1, 2 or 3");
        List<Hist> rows = new ArrayList<>();
        for (Hist h : u.history) {
            if (article(h.id) != null && (type == 1 || (type == 2 && h.liked) || (type == 3 && h.shared))) rows.add(h);
        }
        return ok("", page(rows, p, "recentViewList", o -> {
            Hist h = (Hist) o;
            Article a = article(h.id);
            return mapOf("productid", a.id, "title", a.title, "bywho", a.bywho, "time", h.time, "tags", a.tags,
                    "liked", h.liked ? 1 : 0, "shared", h.shared ? 1 : 0);
        }));
    }

    /** New artwork (a == null) or edit: fields present in the request are stored; uploaded files
     *  usericon0..N-1 replace the images (imageCount=0 with no files clears them). */
    private static Object upload(Article a, User u, Map<String, String> p, Map<String, byte[]> files, Map<String, String> names) {
        boolean edit = a != null;
        if (!edit) {
            if (blank(p.get("title")) && blank(p.get("tags"))) return fail("Title or tags are required");
            a = new Article();
            // The new article id is one past the highest numeric id, or 101 when no article id
            // parses.
            a.id = String.valueOf(articles.stream().mapToInt(x -> parseInt(x.id, 0)).max().orElse(100) + 1);
            a.userId = u.id; a.bywho = u.name; a.email = u.email; a.time = now();
            a.title = a.desc = a.artist = a.country = a.media = a.price = a.channel = "";
        }
        a.title = p.getOrDefault("title", a.title); a.desc = p.getOrDefault("desc", a.desc);
        a.artist = p.getOrDefault("artist", a.artist); a.country = p.getOrDefault("country", a.country);
        a.media = p.getOrDefault("media", a.media); a.price = p.getOrDefault("price", a.price);
        a.channel = p.getOrDefault("channel", a.channel);
        if (p.containsKey("isRecieveEmail")) a.recvEmail = !"0".equals(p.get("isRecieveEmail"));
        if (p.containsKey("tags")) {
            a.tags.clear();
            for (String t : p.get("tags").split("[|,;]+")) if (!t.trim().isEmpty()) a.tags.add(t.trim());
        }
        List<String> keys = new ArrayList<>(files.keySet()), stored = new ArrayList<>();
        // Keys sort by their digits alone, so usericon2 comes before usericon10; keys without
        // digits sort as 0.
        keys.sort((x, y) -> Integer.compare(parseInt(x.replaceAll("\\D", ""), 0), parseInt(y.replaceAll("\\D", ""), 0)));
        for (String k : keys) if (k.startsWith("usericon") && files.get(k).length > 0) stored.add(storeImage(files.get(k), names.get(k)));
        // Images are replaced only when at least one non-empty usericon file arrived or imageCount
        // is "0"; otherwise the old images stay.
        if (!stored.isEmpty() || "0".equals(p.get("imageCount"))) { a.images.clear(); a.images.addAll(stored); }
        if (!edit) articles.add(0, a);
        return ok(edit ? "Artwork updated" : "Artwork uploaded", mapOf("productid", a.id, "imgs", a.images));
    }

    // ---- JSON shapes and helpers ----
    /** The user as login/register (flag key "isRecieveMessage") and the profile ("isRecieveEmail") read it. */
    private static Map<String, Object> userJson(User u, String flagKey) {
        int uploads = (int) articles.stream().filter(a -> a.userId.equals(u.id)).count();
        int liked = (int) u.history.stream().filter(h -> h.liked).count(), shared = (int) u.history.stream().filter(h -> h.shared).count();
        return mapOf("userid", u.id, "userName", u.name, "messageNum", uploads, "numOfLikes", liked,
                "numOfShared", shared, "linkedPhone", u.phone, "linkedEmail", u.email, "portraitUrl", u.portrait,
                flagKey, u.recvEmail ? 1 : 0);
    }

    private static Map<String, Object> rowJson(Object o, String userKey) {
        Article a = (Article) o;
        return mapOf("id", a.id, userKey, a.userId, "title", a.title, "bywho", a.bywho, "publishtime", a.time,
                "tags", a.tags, "img", mapOf("url", a.images.isEmpty() ? "" : a.images.get(0), "rate", 1.0));
    }

    private static List<Object> urls(Article a) {
        List<Object> l = new ArrayList<>();
        for (String url : a.images) l.add(mapOf("url", url));
        return l;
    }

    private static <T> Map<String, Object> page(List<T> all, Map<String, String> p, String key, Function<Object, Object> f) {
        // With 9 rows and PAGE_SIZE 4, totalPage is 3 and page 3 holds index 8 alone. A page past
        // the end gives empty rows, and an empty list still reports totalPage 1. A page below 1 or
        // not a number becomes 1.
        int page = Math.max(1, parseInt(p.get("page"), 1)), total = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) rows.add(f.apply(all.get(i)));
        return mapOf("totalPage", total, "currentPage", page, "totalCount", all.size(), key, rows);
    }

    private static String helpPage(String type) {
        Map<String, Object> pg = map(pages.get(String.valueOf(type)));
        String title = pg == null ? "Not found" : esc(String.valueOf(pg.get("title")));
        String text = pg == null ? "No help page named " + esc(String.valueOf(type)) : esc(String.valueOf(pg.get("text")));
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
    }

    private static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }
    private static Map<String, Object> ok(String msg, Object data) { return mapOf("success", true, "msg", msg, "data", data); }
    private static Map<String, Object> fail(String msg) { return mapOf("success", false, "msg", msg, "data", new LinkedHashMap<>()); }

    private static Map<String, Object> mapOf(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static User userById(String id) { return users.stream().filter(u -> u.id.equals(id)).findFirst().orElse(null); }
    private static User userByName(String n) { return users.stream().filter(u -> u.name.equalsIgnoreCase(n.trim())).findFirst().orElse(null); }
    private static Article article(String id) { return articles.stream().filter(a -> a.id.equals(id)).findFirst().orElse(null); }

    private static String storeImage(byte[] bytes, String filename) {
        String ext = filename != null && filename.contains(".") ? filename.substring(filename.lastIndexOf('.')) : ".img";
        // Names count up from u1, keeping only the letters, digits and dots of the extension, as
        // in u1.png.
        String name = "u" + (++imageSeq) + ext.replaceAll("[^A-Za-z0-9.]", "");
        images.put(name, bytes);
        return IMAGE_BASE + name;
    }

    /** Registers a generated 16x16 PNG (colour from the name) under the name; returns its URL. */
    private static String seedImage(String name) {
        // Each of the 16 rows holds a filter byte 0 and then 16 RGB pixels of the same colour,
        // which the IHDR (8-bit, colour type 2) declares.
        int rgb = name.hashCode() & 0xFFFFFF, w = 16;
        ByteArrayOutputStream raw = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < w; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) { z.write(rgb >> 16); z.write(rgb >> 8); z.write(rgb); }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10}, 0, 8);
        chunk(out, "IHDR", new byte[] {0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        images.put(name, out.toByteArray());
        return IMAGE_BASE + name;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int4(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        // A PNG chunk's CRC covers its type and data but not its length.
        int4(out, (int) crc.getValue());
    }

    private static void int4(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24); out.write(v >>> 16); out.write(v >>> 8); out.write(v);
    }

    private static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")); }
    private static boolean blank(String s) { return s == null || s.trim().isEmpty(); }
    private static String lc(String s) { return s == null ? "" : s.toLowerCase(Locale.ROOT); }
    private static String norm(String s) { return lc(s).replaceAll("[^a-z0-9]", ""); }

    private static int parseInt(String s, int dflt) {
        try { return Integer.parseInt(s.trim()); } catch (Exception e) { return dflt; }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) { return (Map<String, Object>) o; }
    private static String str(Map<String, Object> m, String k) { return m.get(k) == null ? "" : String.valueOf(m.get(k)); }

    private static List<String> strings(Object o) {
        List<String> l = new ArrayList<>();
        if (o != null) for (Object x : (List<?>) o) l.add(String.valueOf(x));
        return l;
    }
}
