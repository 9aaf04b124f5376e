/*
 * Serves the API routes under /api/ and stored files under /files/ from one Store, with each
 * request handled while holding the store's lock, so handlers never run at once. login,
 * forgot-password and reset-password need no token. Every other known route needs an Authorization
 * Bearer token that Store.tokens maps to a user, or it gets 401 Unauthenticated, and unknown paths
 * get 404. Replies are a JSON object of status, message and data: bad input comes back as HTTP 200
 * with status error, and a runtime failure as 500. List routes filter, sort by highest id first
 * and cut a page from offset and limit, with limit 10 when it is missing or not a number. Uploads
 * are stored under random hex names and returned as URLs under baseUrl.
 */
package com.example.auditstub;

import com.example.auditstub.Store.Audit;
import com.example.auditstub.Store.Finding;
import com.example.auditstub.Store.Item;
import com.example.auditstub.Store.User;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A stand-in for the app's REST backend, which can't be had: the same routes and JSON,
 * doing the real work on in-memory data seeded from seed.json.
 */
public final class StubServer {
    public static final List<String> STATUSES =
            List.of("Not started", "In Progress", "Pending", "Pending for Approval", "Completed", "Closed");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern FIX = Pattern.compile("POST findings/(\\d+)/fix");
    private static final Set<String> ROUTES = Set.of("GET dashboard", "GET audits", "GET findings",
            "GET findings/statuses", "GET findings/audit-numbers", "GET departments", "GET categories",
            "GET severities", "POST findings", "POST profile-picture");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .addSerializationExclusionStrategy(new ExclusionStrategy() {
                public boolean shouldSkipField(FieldAttributes f) {
                    return f.getDeclaringClass() == User.class && f.getName().equals("password");
                }

                public boolean shouldSkipClass(Class<?> c) {
                    return false;
                }
            }).create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private final Store store;

    private record Reply(int code, String type, byte[] body) {}

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = Store.load(baseUrl);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Binds 127.0.0.1:port (0 = a free port), seeds fresh data and starts serving. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** The last reset link "sent" to that address, or null. */
    public String lastResetLink(String email) {
        synchronized (store) {
            return email == null ? null : store.resetLinks.get(email.trim().toLowerCase(Locale.ROOT));
        }
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8080);
        StubServer s = start(port);
        System.out.println("Stub backend listening on " + s.baseUrl());
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            Reply r;
            try {
                synchronized (store) {
                    r = route(ex);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                r = json(500, "error", "Server error: " + e, null);
            }
            ex.getResponseHeaders().set("Content-Type", r.type());
            ex.sendResponseHeaders(r.code(), r.body().length == 0 ? -1 : r.body().length);
            ex.getResponseBody().write(r.body());
        } finally {
            ex.close();
        }
    }

    private Reply json(int code, String status, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        m.put("data", data);
        return new Reply(code, "application/json; charset=utf-8", gson.toJson(m).getBytes(StandardCharsets.UTF_8));
    }

    private Reply ok(String message, Object data) {
        return json(200, "success", message, data);
    }

    private Reply error(String message) {
        return json(200, "error", message, null);
    }

    private Reply route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = ex.getRequestURI().getPath();
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        if (method.equals("GET") && path.startsWith("/files/")) return file(path.substring(7));
        if (!path.startsWith("/api/")) return json(404, "error", "Not found.", null);
        String key = method + " " + path.substring(5);
        switch (key) {
            case "POST login": return login(form(ex));
            case "POST forgot-password": return forgotPassword(form(ex));
            case "POST reset-password": return resetPassword(form(ex));
            default: break;
        }
        Matcher fix = FIX.matcher(key);
        if (!ROUTES.contains(key) && !fix.matches()) return json(404, "error", "Not found.", null);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
        User user = store.userByToken(token);
        if (user == null) return json(401, "error", "Unauthenticated.", null);
        if (fix.matches()) return fix(Integer.parseInt(fix.group(1)), multipart(ex));
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        return switch (key) {
            case "GET dashboard" -> dashboard();
            case "GET audits" -> audits(q);
            case "GET findings" -> findings(q);
            case "GET findings/statuses" -> {
                List<String> all = new ArrayList<>(List.of("All Status"));
                all.addAll(STATUSES);
                yield ok("Statuses", all);
            }
            case "GET findings/audit-numbers" -> auditNumbers();
            case "GET departments" -> ok("Departments", store.departments);
            case "GET categories" -> ok("Categories", store.categories);
            case "GET severities" -> ok("Severities", store.severities);
            case "POST findings" -> addFinding(multipart(ex));
            default -> profilePicture(user, token, multipart(ex)); // POST profile-picture
        };
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8).trim());
        }
        return m;
    }

    /** A JSON object body (or, leniently, a urlencoded form) as trimmed strings. */
    private static Map<String, String> form(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
            return query(body);
        }
        Map<String, String> m = new HashMap<>();
        try {
            JsonElement el = JsonParser.parseString(body);
            if (el.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : el.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) m.put(e.getKey(), e.getValue().getAsString().trim());
                }
            }
        } catch (RuntimeException ignored) {
            // not JSON: treated as an empty request
        }
        return m;
    }

    private static Multipart multipart(HttpExchange ex) throws IOException {
        return Multipart.parse(ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes());
    }

    private static String get(Map<String, String> m, String key) {
        String v = m.get(key);
        return v == null ? "" : v;
    }

    private static int intParam(Map<String, String> q, String key, int dflt) {
        try {
            return Math.max(0, Integer.parseInt(get(q, key)));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static <T> List<T> page(List<T> list, Map<String, String> q) {
        int offset = intParam(q, "offset", 0);
        int limit = intParam(q, "limit", 10);
        if (offset >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(offset, Math.min(list.size(), offset + limit)));
    }

    private static boolean contains(String haystack, String needle) {
        return haystack != null && haystack.toLowerCase(Locale.ROOT).contains(needle.toLowerCase(Locale.ROOT));
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    // ---- auth ----

    private Reply login(Map<String, String> f) {
        String email = get(f, "email");
        String password = get(f, "password");
        if (email.isEmpty() || password.isEmpty()) return error("The email and password fields are required.");
        User u = store.userByEmail(email);
        if (u == null || !u.password.equals(password)) return error("Invalid email or password");
        String token = randomHex(16);
        store.tokens.put(token, u.user_id);
        return ok("Login successful", u.withToken(token));
    }

    private Reply forgotPassword(Map<String, String> f) {
        String email = get(f, "email");
        User u = email.isEmpty() ? null : store.userByEmail(email);
        if (u == null) return error("We can't find a user with that email address.");
        String token = randomHex(32);
        store.resetTokens.put(token, new Store.ResetToken(u.user_id));
        String link = baseUrl + "reset-password/" + token;
        store.resetLinks.put(email.toLowerCase(Locale.ROOT), link);
        System.out.println("Reset link for " + email + ": " + link);
        return ok("We have emailed your password reset link.", null);
    }

    private Reply resetPassword(Map<String, String> f) {
        Store.ResetToken t = store.resetTokens.get(get(f, "token"));
        if (t == null || t.used) return error("This password reset token is invalid.");
        String password = get(f, "password");
        if (password.isEmpty()) return error("The password field is required.");
        if (!password.equals(get(f, "password_confirmation"))) return error("The password confirmation does not match.");
        store.userById(t.user_id).password = password;
        t.used = true;
        return ok("Your password has been reset.", null);
    }

    // ---- reads ----

    private Reply dashboard() {
        Map<String, Integer> d = new LinkedHashMap<>();
        d.put("findingsCount", store.findings.size());
        for (String s : STATUSES) d.put(s, 0);
        for (Finding f : store.findings) {
            for (String s : STATUSES) if (s.equalsIgnoreCase(f.status)) d.merge(s, 1, Integer::sum);
        }
        return ok("Dashboard", d);
    }

    private Reply audits(Map<String, String> q) {
        String search = get(q, "search");
        List<Audit> out = new ArrayList<>();
        for (Audit a : store.audits) {
            if (search.isEmpty() || contains(a.audit_no, search) || contains(a.location, search) || contains(a.ride, search)) {
                store.count(a);
                out.add(a);
            }
        }
        out.sort(Comparator.comparing((Audit a) -> Integer.parseInt(a.auditID)).reversed());
        return ok("Audits", page(out, q));
    }

    private Reply findings(Map<String, String> q) {
        String search = get(q, "search");
        String status = get(q, "status");
        String auditNo = get(q, "audit_no");
        boolean anyStatus = status.isEmpty() || status.equalsIgnoreCase("All Status");
        List<Finding> out = new ArrayList<>();
        for (Finding f : store.findings) {
            if (!search.isEmpty() && !contains(f.finding_number, search) && !contains(f.description, search)
                    && !contains(f.ride_name, search)) continue;
            if (!anyStatus && !status.equalsIgnoreCase(f.status)) continue;
            if (!auditNo.isEmpty() && !auditNo.equals(f.audit_no)) continue;
            out.add(f);
        }
        out.sort(Comparator.comparingInt((Finding f) -> f.id).reversed());
        return ok("Findings", page(out, q));
    }

    private Reply auditNumbers() {
        List<Map<String, String>> out = new ArrayList<>();
        for (Audit a : store.audits) out.add(Map.of("id", a.auditID, "audit_number", a.audit_no));
        return ok("Audit numbers", out);
    }

    private Reply file(String name) {
        byte[] bytes = store.files.get(URLDecoder.decode(name, StandardCharsets.UTF_8));
        if (bytes == null) return json(404, "error", "File not found.", null);
        String lower = name.toLowerCase(Locale.ROOT);
        String type = lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        return new Reply(200, type, bytes);
    }

    // ---- writes ----

    /** Stores an upload under a fresh unique name keeping its extension (default .jpg); returns its URL. */
    private String save(Multipart.Part p) {
        String fn = p.filename() == null ? "" : p.filename();
        int dot = fn.lastIndexOf('.');
        String ext = dot < 0 ? "" : fn.substring(dot + 1).toLowerCase(Locale.ROOT);
        if (!ext.matches("[a-z0-9]{1,5}")) ext = "jpg";
        String name = randomHex(12) + "." + ext;
        store.files.put(name, p.bytes());
        return store.url(name);
    }

    private Reply addFinding(Multipart m) {
        Audit audit = store.audit(m.field("audit_id"));
        Item dep = Store.item(store.departments, m.field("department_id"));
        Item cat = Store.item(store.categories, m.field("category_id"));
        Item sev = Store.item(store.severities, m.field("severity"));
        List<Multipart.Part> issues = m.files("issue_images[]");
        List<Multipart.Part> rec = m.files("recommendation_image");
        if (audit == null) return error("Please select a valid audit (audit_id).");
        if (dep == null) return error("Please select a valid department (department_id).");
        if (cat == null) return error("Please select a valid category (category_id).");
        if (sev == null) return error("Please select a valid severity (severity).");
        if (m.field("description").isEmpty()) return error("Please enter a description.");
        if (issues.isEmpty()) return error("Please add at least one issue image (issue_images[]).");
        Finding f = new Finding();
        f.id = store.nextFindingId();
        f.finding_number = String.format("FND-%04d", f.id);
        f.status = "Not started";
        f.description = m.field("description");
        f.ride_name = audit.ride;
        f.park = audit.location;
        f.department = dep.name;
        f.category = cat.name;
        f.severity = sev.name;
        f.repeated = m.field("repeated").isEmpty() ? "No" : m.field("repeated");
        f.audit_no = audit.audit_no;
        f.created_date = LocalDateTime.now().format(TIME);
        f.issue_file1_url = save(issues.get(0));
        f.issue_file2_url = issues.size() > 1 ? save(issues.get(1)) : null;
        f.recommendation_img_url = rec.isEmpty() ? null : save(rec.get(0));
        store.findings.add(f);
        return ok("Finding added", f);
    }

    private Reply fix(int id, Multipart m) {
        Finding f = store.finding(id);
        if (f == null) return error("Finding not found.");
        List<Multipart.Part> images = m.files("fix_images[]");
        if (images.isEmpty()) return error("Please add at least one image");
        f.fix1_url = save(images.get(0));
        f.fix2_url = images.size() > 1 ? save(images.get(1)) : null;
        f.remarks = m.field("remarks");
        f.status = "Pending for Approval";
        return ok("Fix submitted for approval", f);
    }

    private Reply profilePicture(User user, String token, Multipart m) {
        List<Multipart.Part> pics = m.files("profile_picture");
        if (pics.isEmpty()) return error("Please choose a profile picture.");
        user.profile_picture = save(pics.get(0));
        return ok("Profile picture updated", user.withToken(token));
    }
}
