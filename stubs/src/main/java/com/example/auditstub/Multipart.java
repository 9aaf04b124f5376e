/*
 * parse takes the boundary from a multipart/form-data Content-Type and walks the body part by
 * part. Parts with a quoted name become text fields, or file Parts if they also carry a quoted
 * filename. A malformed part ends parsing and keeps the parts read before it.
 */
package com.example.auditstub;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A small multipart/form-data parser: text fields by name, file parts in order. */
final class Multipart {
    record Part(String name, String filename, byte[] bytes) {}

    final Map<String, String> fields = new HashMap<>();
    final List<Part> files = new ArrayList<>();

    /** The non-empty file parts with this name, in order. */
    List<Part> files(String name) {
        List<Part> out = new ArrayList<>();
        for (Part p : files) if (p.name().equals(name) && p.bytes().length > 0) out.add(p);
        return out;
    }

    String field(String name) {
        String v = fields.get(name);
        return v == null ? "" : v.trim();
    }

    static Multipart parse(String contentType, byte[] body) {
        Multipart m = new Multipart();
        String boundary = null;
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")) {
            for (String s : contentType.split(";")) {
                s = s.trim();
                if (s.toLowerCase().startsWith("boundary=")) boundary = s.substring(9).replace("\"", "");
            }
        }
        if (boundary == null || boundary.isEmpty()) return m;
        byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, first, 0);
        if (pos < 0) return m;
        pos += first.length;
        while (pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int headEnd = indexOf(body, blank, pos);
            if (headEnd < 0) break;
            int end = indexOf(body, next, headEnd + blank.length);
            if (end < 0) break;
            String headers = new String(body, pos, headEnd - pos, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + blank.length, end);
            String name = param(headers, "name");
            String filename = param(headers, "filename");
            if (name != null) {
                if (filename == null) m.fields.put(name, new String(content, StandardCharsets.UTF_8));
                else m.files.add(new Part(name, filename, content));
            }
            pos = end + next.length;
        }
        return m;
    }

    private static String param(String headers, String key) {
        Matcher mt = Pattern.compile(";\\s*" + key + "=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(headers);
        return mt.find() ? mt.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
