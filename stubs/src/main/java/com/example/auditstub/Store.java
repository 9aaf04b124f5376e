/*
 * Lookups scan the lists and give null when nothing matches; users are found by email after
 * trimming, ignoring case. load reads seed.json with Gson and keeps the bytes of seed-issue.png
 * under that name. It then uses url to turn the seeded file names of findings and users into full
 * URLs, and a null profile picture becomes empty. nextFindingId is one past the largest id, so it
 * is 1 when there are no findings. count recomputes an audit's totals from the findings sharing
 * its audit_no, with Completed and Closed in any case counted as done.
 */
package com.example.auditstub;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The live in-memory data of one StubServer, seeded from seed.json. Field names are the JSON names.
 */
public final class Store {
    public List<User> users = new ArrayList<>();
    public List<Item> parks = new ArrayList<>();
    public List<Item> rides = new ArrayList<>();
    public List<Item> departments = new ArrayList<>();
    public List<Item> categories = new ArrayList<>();
    public List<Item> severities = new ArrayList<>();
    public List<Audit> audits = new ArrayList<>();
    public List<Finding> findings = new ArrayList<>();

    /** Stored files: name -> bytes, served at baseUrl + "files/" + name. */
    public Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Access token -> user_id, one entry per login. */
    public Map<String, Integer> tokens = new HashMap<>();
    /** Password-reset token -> its record. */
    public Map<String, ResetToken> resetTokens = new HashMap<>();
    /** Lower-cased email -> last reset link "sent" there. */
    public Map<String, String> resetLinks = new HashMap<>();
    public String baseUrl;

    public static final class User {
        public int user_id;
        public String access_token;
        public String firstname;
        public String lastname;
        public String email;
        public String password; // never serialized in responses
        public String department;
        public String park;
        public String profile_picture = "";
        public String user_type;
        public String role;
        public boolean hasAuditAccess;
        public boolean canAddFinding;
        public boolean canEditFinding;

        /** A copy carrying the given access token, for responses. */
        User withToken(String token) {
            User u = new Gson().fromJson(new Gson().toJson(this), User.class);
            u.access_token = token;
            return u;
        }
    }

    public static final class Item {
        public String id;
        public String name;
    }

    public static final class Audit {
        public String auditID;
        public String audit_no;
        public String location;
        public String ride;
        public String created_date;
        public String total_no_findings;
        public String completed_no_findings;
    }

    public static final class Finding {
        public int id;
        public String finding_number;
        public String status;
        public String description;
        public String ride_name;
        public String park;
        public String department;
        public String category;
        public String severity;
        public String repeated;
        public String audit_no;
        public String created_date;
        public String remarks;
        public String issue_file1_url;
        public String issue_file2_url;
        public String fix1_url;
        public String fix2_url;
        public String recommendation_img_url;
    }

    public static final class ResetToken {
        public int user_id;
        public boolean used;

        ResetToken(int userId) {
            this.user_id = userId;
        }
    }

    /** A fresh store from seed.json; seeded file names become URLs under baseUrl. */
    static Store load(String baseUrl) {
        Store s;
        try (Reader r = new InputStreamReader(resource("/seed.json"), StandardCharsets.UTF_8);
             InputStream png = resource("/seed-issue.png")) {
            s = new Gson().fromJson(r, Store.class);
            s.files.put("seed-issue.png", png.readAllBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.baseUrl = baseUrl;
        for (Finding f : s.findings) {
            f.issue_file1_url = s.url(f.issue_file1_url);
            f.issue_file2_url = s.url(f.issue_file2_url);
            f.fix1_url = s.url(f.fix1_url);
            f.fix2_url = s.url(f.fix2_url);
            f.recommendation_img_url = s.url(f.recommendation_img_url);
        }
        for (User u : s.users) {
            u.profile_picture = u.profile_picture == null ? "" : s.url(u.profile_picture);
        }
        return s;
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = Store.class.getResourceAsStream(name);
        if (in == null) throw new IOException("missing resource " + name);
        return in;
    }

    /** URL of a stored file name; null, empty and absolute values pass through. */
    public String url(String name) {
        if (name == null || name.isEmpty() || name.startsWith("http")) return name;
        return baseUrl + "files/" + name;
    }

    public User userByEmail(String email) {
        for (User u : users) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    public User userById(int id) {
        for (User u : users) if (u.user_id == id) return u;
        return null;
    }

    public User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : userById(id);
    }

    public Audit audit(String id) {
        for (Audit a : audits) if (a.auditID.equals(id)) return a;
        return null;
    }

    public Finding finding(int id) {
        for (Finding f : findings) if (f.id == id) return f;
        return null;
    }

    public static Item item(List<Item> items, String id) {
        for (Item i : items) if (i.id.equals(id)) return i;
        return null;
    }

    public int nextFindingId() {
        int max = 0;
        for (Finding f : findings) max = Math.max(max, f.id);
        return max + 1;
    }

    /** Fills an audit's counts from the findings with its audit_no. */
    public void count(Audit a) {
        int total = 0, done = 0;
        for (Finding f : findings) {
            if (!a.audit_no.equals(f.audit_no)) continue;
            total++;
            if ("Completed".equalsIgnoreCase(f.status) || "Closed".equalsIgnoreCase(f.status)) done++;
        }
        a.total_no_findings = String.valueOf(total);
        a.completed_no_findings = String.valueOf(done);
    }
}
