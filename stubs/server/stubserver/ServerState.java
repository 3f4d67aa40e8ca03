/*
 * Replacement server (test stand-in, not part of the app): the content read from /server-data.json
 * and the state the server keeps in memory (users, coins, sign-ins, orders, uploads, ...).
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class ServerState {

    /** What one user (or, under id 0, nobody signed in) has done on the server. */
    static class Account {
        final JSONObject info;                                   // UserInfo keys
        final List<JSONObject> coinLog = new ArrayList<JSONObject>();
        final List<LocalDate> signins = new ArrayList<LocalDate>();
        final Map<String, JSONObject> practices = new LinkedHashMap<String, JSONObject>();
        final Map<String, String> favs = new LinkedHashMap<String, String>();
        final Map<Integer, JSONObject> notes = new LinkedHashMap<Integer, JSONObject>();
        final Set<Integer> paidChapters = new HashSet<Integer>();
        final Set<Integer> sentNotices = new HashSet<Integer>();
        final Map<String, List<JSONObject>> records = new HashMap<String, List<JSONObject>>();
        LocalDate lastShare, lastLucky;

        Account(JSONObject info) {
            this.info = info;
        }

        List<JSONObject> records(String kind) {
            return records.computeIfAbsent(kind, k -> new ArrayList<JSONObject>());
        }
    }

    final JSONObject data;
    final List<JSONObject> questions = new ArrayList<JSONObject>();
    final Map<Integer, Account> accounts = new LinkedHashMap<Integer, Account>();
    final Map<String, byte[]> files = new HashMap<String, byte[]>();
    boolean releaseOn = true;
    int nextUserId, nextRecordId = 1;

    ServerState() throws IOException {
        InputStream in = ServerState.class.getResourceAsStream("/server-data.json");
        if (in == null) {
            throw new IOException("/server-data.json is not on the class path");
        }
        data = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        nextUserId = data.getIntValue("firstUserId");
        accounts.put(0, new Account(new JSONObject()));
        for (Object o : data.getJSONArray("questions")) {
            questions.add((JSONObject) o);
        }
        // repetitive questions are written out from their templates
        for (Object o : data.getJSONArray("questionTemplates")) {
            JSONObject t = (JSONObject) o;
            for (int n = 1; n <= t.getIntValue("count"); n++) {
                JSONObject q = new JSONObject();
                for (String key : t.keySet()) {
                    Object v = t.get(key);
                    q.put(key, v instanceof String ? ((String) v).replace("{n}", String.valueOf(n)) : v);
                }
                q.remove("count");
                q.remove("firstId");
                q.put("id", t.getIntValue("firstId") + n - 1);
                questions.add(q);
            }
        }
        for (Object o : data.getJSONArray("files")) {
            JSONObject f = (JSONObject) o;
            files.put(f.getString("url"), build(f));
        }
    }

    // ---- content -------------------------------------------------------------------------

    JSONArray list(String key) {
        return data.getJSONArray(key);
    }

    JSONObject find(String key, String field, Object value) {
        for (Object o : list(key)) {
            JSONObject item = (JSONObject) o;
            if (String.valueOf(item.get(field)).equals(String.valueOf(value))) {
                return item;
            }
        }
        return null;
    }

    /** The questions whose field (catId, typeId) holds value. */
    List<JSONObject> questionsWhere(String field, int value) {
        List<JSONObject> result = new ArrayList<JSONObject>();
        for (JSONObject q : questions) {
            if (q.getIntValue(field) == value) {
                result.add(q);
            }
        }
        return result;
    }

    /** Questions of the chapter and of every chapter below it. */
    int countUnder(int catId) {
        int count = questionsWhere("catId", catId).size();
        for (Object o : list("categories")) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("parentId") == catId && c.getIntValue("id") != catId) {
                count += countUnder(c.getIntValue("id"));
            }
        }
        return count;
    }

    // ---- users ---------------------------------------------------------------------------

    Account byField(String field, String value) {
        for (Account a : accounts.values()) {
            if (a.info.containsKey("id") && value != null && value.equals(a.info.getString(field))) {
                return a;
            }
        }
        return null;
    }

    Account newUser(String username, String password) {
        JSONObject u = new JSONObject();
        int id = nextUserId++;
        u.put("id", id);
        u.put("username", username);
        u.put("password", password);
        u.put("qqnickname", "");
        u.put("qqopenid", "");
        u.put("phone", "");
        u.put("signature", "");
        u.put("weixin_code", data.getString("weixinCodePrefix") + id);
        u.put("comment", "");
        u.put("vip_level", 0);
        u.put("vip_start", 0);
        u.put("vip_end", 0);
        u.put("coin", 0);
        u.put("FromUserName", "");
        u.put("refId", 0);
        Account a = new Account(u);
        accounts.put(id, a);
        changeCoins(a, data.getIntValue("newUserCoins"), "注册赠送");
        return a;
    }

    void changeCoins(Account a, int num, String reason) {
        a.info.put("coin", a.info.getIntValue("coin") + num);
        JSONObject entry = new JSONObject();
        entry.put("id", a.coinLog.size() + 1);
        entry.put("reason", reason);
        entry.put("num", num);
        entry.put("datetime", System.currentTimeMillis() / 1000);
        a.coinLog.add(0, entry);
    }

    JSONObject record(Account a, String kind, JSONObject r) {
        r.put("id", nextRecordId++);
        r.put("user_id", String.valueOf(a.info.getIntValue("id")));
        r.put("created", System.currentTimeMillis() / 1000);
        a.records(kind).add(r);
        return r;
    }

    // ---- files (pictures, zip, blobs built from the data file's definitions) ----------------

    static byte[] build(JSONObject f) throws IOException {
        String kind = f.getString("kind");
        if ("png".equals(kind)) {
            return png(f.getIntValue("width"), f.getIntValue("height"), Integer.parseInt(f.getString("color"), 16));
        }
        if ("zip".equals(kind)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            for (Object o : f.getJSONArray("entries")) {
                JSONObject e = (JSONObject) o;
                zip.putNextEntry(new ZipEntry(e.getString("name")));
                zip.write(build(e));
                zip.closeEntry();
            }
            zip.close();
            return bytes.toByteArray();
        }
        return f.getString("text").getBytes(StandardCharsets.UTF_8);
    }

    /** A plain one-colour RGB picture. */
    static byte[] png(int w, int h, int rgb) throws IOException {
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, p = 0; y < h; y++) {
            raw[p++] = 0;
            for (int x = 0; x < w; x++) {
                raw[p++] = (byte) (rgb >> 16);
                raw[p++] = (byte) (rgb >> 8);
                raw[p++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] head = new byte[13];
        putInt(head, 0, w);
        putInt(head, 4, h);
        head[8] = 8;   // bit depth
        head[9] = 2;   // colour type RGB
        chunk(out, "IHDR", head);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] len = new byte[4];
        putInt(len, 0, body.length);
        out.write(len);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        putInt(len, 0, (int) crc.getValue());
        out.write(len);
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
