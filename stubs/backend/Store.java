/*
 * Part of the stand-in for the shop's backend server (see Backend): its state. Tables of JSON records
 * (users, goods, carts, orders, …) seeded from backend/seed.json, plus login tokens and uploaded files,
 * all kept in memory. Routes run holding the store's lock (Backend.serve); its lookups and inserts take it too,
 * so a caller on another thread never reads a table while a route changes it.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Store {
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    final SecureRandom random = new SecureRandom();

    /** The seed data files: the shared one and one per area; those that are there are read in order. */
    static final String[] SEEDS = {"seed", "seed-account", "seed-shop", "seed-store", "seed-live", "seed-takeout", "seed-promo"};

    /** A store holding the seed data files' tables (rows of a table named in several files are joined). */
    public static Store seeded() {
        Store s = new Store();
        for (String name : SEEDS) {
            try (InputStream in = Store.class.getResourceAsStream("/backend/" + name + ".json")) {
                if (in == null) continue;
                JSONObject seed = JSON.parseObject(new String(Backend.readAll(in), StandardCharsets.UTF_8));
                for (String table : seed.keySet()) {
                    for (Object o : seed.getJSONArray(table)) s.table(table).add((JSONObject) o);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return s;
    }

    public synchronized List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized List<JSONObject> where(String table, Predicate<JSONObject> p) {
        return table(table).stream().filter(p).collect(Collectors.toList());
    }

    public synchronized JSONObject find(String table, int id) {
        for (JSONObject o : table(table)) if (o.getIntValue("id") == id) return o;
        return null;
    }

    /** find, or a 400 reply naming what is missing. */
    public JSONObject need(String table, int id, String what) {
        JSONObject o = find(table, id);
        if (o == null) throw new Backend.Reply(400, what + "不存在");
        return o;
    }

    /** Adds a record with the next id of its table. */
    public synchronized JSONObject insert(String table, JSONObject row) {
        int max = 0;
        for (JSONObject o : table(table)) max = Math.max(max, o.getIntValue("id"));
        row.put("id", max + 1);
        table(table).add(row);
        return row;
    }

    // users and their tokens

    public JSONObject userByToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : find("users", id);
    }

    public String login(JSONObject user) {
        String token = hex(bytes(24));
        tokens.put(token, user.getIntValue("id"));
        return token;
    }

    public static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return hex(md.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setPassword(JSONObject user, String password) {
        String salt = hex(bytes(8));
        user.put("salt", salt);
        user.put("pw_hash", hash(salt, password));
    }

    public boolean checkPassword(JSONObject user, String password) {
        return user.getString("pw_hash") != null && user.getString("pw_hash").equals(hash(user.getString("salt"), password));
    }

    // uploads, served back at uploads/<name>

    public String saveUpload(String baseUrl, String ext, byte[] data) {
        String name = hex(bytes(8)) + ext;
        uploads.put(name, data);
        return baseUrl + "uploads/" + name;
    }

    public byte[] upload(String name) {
        return uploads.get(name);
    }

    byte[] bytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** A copy of each row, keeping only the given keys (for replies that must not leak the rest). */
    public static JSONArray pick(List<JSONObject> rows, String... keys) {
        JSONArray out = new JSONArray();
        for (JSONObject o : rows) out.add(pick(o, keys));
        return out;
    }

    public static JSONObject pick(JSONObject row, String... keys) {
        JSONObject out = new JSONObject(true);
        for (String k : keys) if (row.containsKey(k)) out.put(k, row.get(k));
        return out;
    }

    /** One page (1-based) of rows. */
    public static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (from >= rows.size()) return new ArrayList<>();
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }
}
