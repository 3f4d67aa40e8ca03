/*
 * Replacement server (test stand-in, not part of the app): answers the app's requests to the
 * *.example hosts on 127.0.0.1. A ProxySelector sends those hosts to it, so the app's URLs stay as
 * written; requests are dispatched on the host and the g/m/a query values, answered in the app's
 * envelope {"error":{"error_message":""},"content":...,"total_record":N} from the data file and the
 * state kept in ServerState. Billing and the golden key (a device licence) are not rebuilt: orders
 * stay unpaid and golden-key requests are always refused.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.function.IntUnaryOperator;

public class ReplacementServer implements HttpHandler {

    /** An answer with a non-empty error_message. */
    static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    private final ServerState state;
    private final HttpServer server;
    private final ExecutorService executor;
    private final ProxySelector previous;
    private final ProxySelector selector;
    private final Random random = new Random();
    private int total;   // total_record of the answer being built

    private ReplacementServer() throws IOException {
        state = new ServerState();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "replacement-server");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        previous = ProxySelector.getDefault();
        final Proxy proxy = new Proxy(Proxy.Type.HTTP, server.getAddress());
        selector = new ProxySelector() {
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                if (host != null && host.toLowerCase().endsWith(".example") && "http".equalsIgnoreCase(uri.getScheme())) {
                    return Collections.singletonList(proxy);
                }
                return previous != null ? previous.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
            }

            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
                if (previous != null) {
                    previous.connectFailed(uri, sa, e);
                }
            }
        };
    }

    public static ReplacementServer start() throws IOException {
        final ReplacementServer s = new ReplacementServer();
        // started from a daemon thread so that the server's dispatcher thread is a daemon too
        Thread starter = new Thread(new Runnable() {
            public void run() {
                s.server.start();
            }
        });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ProxySelector.setDefault(s.selector);
        return s;
    }

    public void stop() {
        if (ProxySelector.getDefault() == selector) {
            ProxySelector.setDefault(previous);
        }
        server.stop(0);
        executor.shutdownNow();
    }

    // ---- for tests: look at and drive the state ---------------------------------------------

    public synchronized JSONObject user(String username) {
        ServerState.Account a = account(username);
        return a == null ? null : (JSONObject) a.info.clone();
    }

    public synchronized JSONObject addUser(String username, String password) {
        return (JSONObject) state.newUser(username, password).info.clone();
    }

    public synchronized int coins(String username) {
        return account(username).info.getIntValue("coin");
    }

    public synchronized void addCoins(String username, int num) {
        state.changeCoins(account(username), num, "测试充值");
    }

    public synchronized List<JSONObject> orders(String username) {
        return records(username, "orders");
    }

    public synchronized List<JSONObject> feedback(String username) {
        return records(username, "feedback");
    }

    public synchronized List<JSONObject> notes(String username) {
        return new ArrayList<JSONObject>(account(username).notes.values());
    }

    /** kinds: orders, feedback, correction, analysis, share, practices, favs */
    public synchronized List<JSONObject> records(String username, String kind) {
        ServerState.Account a = account(username);
        if ("practices".equals(kind)) {
            return new ArrayList<JSONObject>(a.practices.values());
        }
        if ("favs".equals(kind)) {
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (String fav : a.favs.values()) {
                JSONObject o = new JSONObject();
                o.put("data", fav);
                list.add(o);
            }
            return list;
        }
        return new ArrayList<JSONObject>(a.records(kind));
    }

    /** Whether check_update/muanal_update offer the data file's release (if it holds one). */
    public synchronized void setRelease(boolean on) {
        state.releaseOn = on;
    }

    private ServerState.Account account(String username) {
        return state.byField("username", username);
    }

    // ---- HTTP ---------------------------------------------------------------------------------

    public void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();   // the absolute URL the proxied request names
            Map<String, String> params = new HashMap<String, String>();
            parseInto(params, new String(ServerState.readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            parseInto(params, uri.getRawQuery());   // URL params override body params

            if (!params.containsKey("m")) {
                String path = uri.getPath();
                byte[] file = state.files.get("http://" + host + path);
                String type = path.endsWith(".png") ? "image/png" : path.endsWith(".zip") ? "application/zip"
                        : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
                send(ex, file == null ? 404 : 200, type, file == null ? new byte[0] : file);
                return;
            }

            JSONObject reply = new JSONObject();
            JSONObject error = new JSONObject();
            int status = 200;
            synchronized (this) {
                total = 0;
                try {
                    Object content = call(host, params.get("g"), params.get("m"), params.get("a"), params, signer(params));
                    error.put("error_message", "");
                    reply.put("content", content);
                } catch (Refusal r) {
                    if ("未知接口".equals(r.getMessage())) {
                        status = 404;
                    }
                    error.put("error_message", r.getMessage());
                    reply.put("content", "");
                }
                reply.put("error", error);
                reply.put("total_record", total);
            }
            // '%' and '+' written as JSON escapes, so bodies the client URL-decodes stay intact
            String json = JSON.toJSONString(reply).replace("%", "\\u0025").replace("+", "\\u002b");
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            if ("api.exambank.example".equals(host)) {
                body = Base64.getEncoder().encode(body);
            }
            send(ex, status, "application/json;charset=UTF-8", body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private static void parseInto(Map<String, String> params, String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException e) {
            return s;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user whose password signed the request; the anonymous account when none did. */
    private ServerState.Account signer(Map<String, String> params) {
        String sign = params.get("sign");
        if (sign != null) {
            StringBuilder base = new StringBuilder();
            for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
                if (!"sign".equals(e.getKey())) {
                    base.append(base.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
                }
            }
            for (ServerState.Account a : state.accounts.values()) {
                if (a.info.containsKey("id") && sign.equalsIgnoreCase(md5(base + a.info.getString("password")))) {
                    return a;
                }
            }
        }
        return state.accounts.get(0);
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- endpoints (docs/endpoints.md §2) -----------------------------------------------------

    private Object call(String host, String g, String m, String a, Map<String, String> p, ServerState.Account who) {
        if (!"android".equals(g)) {
            throw new Refusal("未知接口");
        }
        String key = host + " " + m + (a == null ? "" : "/" + a);
        switch (key) {
            // content on api.example (its answers are URL-decoded by the client)
            case "api.example articles/get_category":
                return list(state.list("channels"));
            case "api.example articles/get_article_list":
                return articles(p);
            case "api.example articles/get_article_detail": {
                JSONObject article = state.find("articles", "id", p.get("id"));
                if (article == null) {
                    throw new Refusal("文章不存在");
                }
                return article;
            }
            case "api.example comment": {
                List<JSONObject> comments = new ArrayList<JSONObject>();
                for (Object o : state.list("comments")) {
                    JSONObject c = (JSONObject) o;
                    if (p.get("catId") == null || p.get("catId").equals(c.getString("comment_article_id"))) {
                        comments.add(c);
                    }
                }
                return page(comments, toInt(p.get("page"), 1), state.data.getIntValue("articlePageSize"));
            }
            case "api.example questions/get_answers":
                return answers(p, who);
            case "api.example questions/get_question_category":
                return counted("categories", state::countUnder);

            // users
            case "server.example user/idlogin": {
                ServerState.Account u = state.byField("id", p.get("id"));
                return checkPassword(u, p.get("password"));
            }
            case "server.example user/login":
                return checkPassword(state.byField("username", p.get("username")), p.get("password"));
            case "manager.example user/info": {
                if (!user(who) || !who.info.getString("id").equals(p.get("id"))) {
                    throw new Refusal("请先登录");
                }
                return who.info;
            }
            case "api.quizapp.example user/regist": {
                String username = p.get("username");
                if (empty(username) || empty(p.get("password"))) {
                    throw new Refusal("用户名和密码不能为空");
                }
                if (state.byField("username", username) != null) {
                    throw new Refusal("用户名已存在");
                }
                ServerState.Account u = state.newUser(username, p.get("password"));
                u.info.put("refId", toInt(p.get("refId"), 0));
                return u.info;
            }
            case "api.quizapp.example user/qqlogin": {
                String openid = p.get("openid");
                if (empty(openid)) {
                    throw new Refusal("QQ登录失败");
                }
                ServerState.Account u = state.byField("qqopenid", openid);
                if (u == null) {
                    u = state.newUser("qq_" + openid, md5(openid + System.nanoTime()).substring(0, 12));
                    u.info.put("qqopenid", openid);
                    u.info.put("qqnickname", "QQ用户");
                }
                return u.info;
            }
            case "api.exambank.example user/findpassword":
                if (state.byField("username", p.get("username")) == null) {
                    throw new Refusal("用户不存在");
                }
                return "请设置新密码";
            case "api.quizapp.example user/renewpassword": {
                ServerState.Account u = state.byField("username", p.get("username"));
                if (u == null) {
                    throw new Refusal("用户不存在");
                }
                if (empty(p.get("newpassword"))) {
                    throw new Refusal("新密码不能为空");
                }
                u.info.put("password", p.get("newpassword"));
                return "密码修改成功";
            }
            case "server.example user/share": {
                int coins = 0;
                if (user(who) && !LocalDate.now().equals(who.lastShare)) {
                    who.lastShare = LocalDate.now();
                    coins = state.data.getIntValue("shareCoins");
                    state.changeCoins(who, coins, "分享软件");
                }
                JSONObject share = new JSONObject();
                share.put("coins", coins);
                state.record(who, "share", share);
                return String.valueOf(coins);
            }
            case "admin.exambank.example user/coinhistory": {
                requireUser(who);
                return page(who.coinLog, toInt(p.get("pageno"), 1), toInt(p.get("pagesize"), 20));
            }

            // golden key: a device licence the server never grants
            case "server.quizbank.example goldenkey/get_status":
                throw new Refusal("您还没有金钥匙");
            case "server.example goldenkey/bind":
                throw new Refusal("金钥匙绑定失败,请联系客服");
            case "server.example goldenkey/unbind":
                throw new Refusal("金钥匙解绑失败,请联系客服");

            // sign-in, lucky wheel
            case "manager.example signin/signlist": {
                requireUser(who);
                List<JSONObject> days = new ArrayList<JSONObject>();
                for (LocalDate d : who.signins) {
                    JSONObject s = new JSONObject();
                    s.put("addtimeDate", d.getYear() + "-" + d.getMonthValue() + "-" + d.getDayOfMonth());
                    days.add(s);
                }
                return list(days);
            }
            case "portal.example signin/signin": {
                requireUser(who);
                LocalDate today = LocalDate.now();
                if (who.signins.contains(today)) {
                    throw new Refusal("今天已经签到过了,明天再来吧");
                }
                who.signins.add(0, today);
                int coins = state.data.getIntValue("signinCoins");
                state.changeCoins(who, coins, "每日签到");
                return "签到成功,获得" + coins + "金币";
            }
            case "api.exambank.example signin/lucky_game_start": {
                requireUser(who);
                if (LocalDate.now().equals(who.lastLucky)) {
                    throw new Refusal("今天已经抽过奖了,明天再来吧");
                }
                who.lastLucky = LocalDate.now();
                JSONArray prizes = state.list("luckyPrizes");
                JSONObject prize = prizes.getJSONObject(random.nextInt(prizes.size()));
                if (prize.getIntValue("coins") > 0) {
                    state.changeCoins(who, prize.getIntValue("coins"), "幸运抽奖");
                }
                return prize.getString("index");
            }

            // questions
            case "manager.example questions/get_question_types":
                return counted("qtypes", typeId -> state.questionsWhere("typeId", typeId).size());
            case "manager.example questions/download": {
                JSONObject cat = state.find("categories", "id", p.get("catId"));
                if (cat == null) {
                    throw new Refusal("章节不存在");
                }
                boolean open = answersOpen(cat, who);
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (JSONObject q : state.questionsWhere("catId", cat.getIntValue("id"))) {
                    JSONObject c = (JSONObject) q.clone();
                    c.put("sync", 1);
                    // the signer's favourites as its last upload_favs sent them ("id,fav")
                    String fav = who.favs.get(q.getString("id"));
                    c.put("fav", fav == null ? 0 : toInt(fav.substring(fav.indexOf(',') + 1), 0));
                    c.put("error_exercise", 0);
                    if (!open) {
                        c.remove("questionAnswer");
                        c.remove("analysis");
                    }
                    out.add(c);
                }
                return page(out, toInt(p.get("page"), 1), 100);
            }
            case "server.quizbank.example questions/request_analysis": {
                if (empty(p.get("user_comment"))) {
                    throw new Refusal("请填写您不理解的地方");
                }
                JSONObject r = new JSONObject();
                r.put("question_id", p.get("question_id"));
                r.put("user_comment", p.get("user_comment"));
                state.record(who, "analysis", r);
                return "提交成功,老师会尽快为您解答";
            }
            case "portal.example questions/correction": {
                JSONObject r = new JSONObject();
                r.put("question_id", p.get("question_id"));
                r.put("error_type", p.get("error_type"));
                r.put("error_remark", p.get("error_remark"));
                return String.valueOf(state.record(who, "correction", r).getIntValue("id"));
            }
            case "api.quizapp.example questions/upload_favs": {
                int n = 0;
                for (String fav : nullToEmpty(p.get("data")).split("#")) {
                    if (!fav.isEmpty()) {
                        who.favs.put(fav.split(",")[0], fav);
                        n++;
                    }
                }
                return String.valueOf(n);
            }
            case "api.quizapp.example questions/download_user_answers": {   // upload of practice records
                int n = 0;
                for (String row : nullToEmpty(p.get("data")).split("#")) {
                    String[] f = row.split(",");
                    if (f.length < 8) {
                        continue;
                    }
                    String k = f[1] + "_" + f[2];
                    if ("1".equals(f[7])) {
                        who.practices.remove(k);
                    } else {
                        JSONObject r = new JSONObject();
                        r.put("id", toInt(f[0], 0));
                        r.put("question_id", toInt(f[1], 0));
                        r.put("practice_type", toInt(f[2], 0));
                        r.put("my_answer", f[3]);
                        r.put("right", toInt(f[4], 0));
                        r.put("time", toInt(f[5], 0));
                        r.put("spend_time", toInt(f[6], 0));
                        r.put("del_flag", 0);
                        who.practices.put(k, r);
                    }
                    n++;
                }
                return String.valueOf(n);
            }
            case "server.quizbank.example questions/download_user_answers":   // restore
                return list(new ArrayList<JSONObject>(who.practices.values()));

            // notes
            case "api.quizapp.example note/save": {
                int questionId = toInt(p.get("questionId"), 0);
                if ("1".equals(p.get("delFlag"))) {
                    who.notes.remove(questionId);
                    return "0";
                }
                JSONObject note = who.notes.get(questionId);
                if (note == null) {
                    note = new JSONObject();
                    note.put("id", state.nextRecordId++);
                    note.put("appId", state.data.getIntValue("appId"));
                    note.put("questionId", questionId);
                    who.notes.put(questionId, note);
                }
                note.put("noteContent", p.get("noteContent"));
                note.put("noteCategory", toInt(p.get("noteCategory"), 0));
                note.put("createdAt", toInt(p.get("createdAt"), 0));
                note.put("updatedAt", toInt(p.get("updatedAt"), 0));
                return note.getString("id");
            }
            case "server.quizbank.example note/get_list":
                return page(new ArrayList<JSONObject>(who.notes.values()), toInt(p.get("page"), 1), 100);

            // content lists
            case "server.quizbank.example index/get_frenquently_questions":
                return list(state.list("faq"));
            case "server.quizbank.example config/load":
                return list(state.list("config"));
            case "server.quizbank.example notice/pull": {
                List<JSONObject> fresh = new ArrayList<JSONObject>();
                for (Object o : state.list("notices")) {
                    JSONObject n = (JSONObject) o;
                    if (who.sentNotices.add(n.getIntValue("id"))) {
                        fresh.add(n);
                    }
                }
                return list(fresh);
            }
            case "manager.example apps/get_app_category":
                return list(state.list("softCategories"));
            case "manager.example apps/get_app_list":
                return list(state.list("softs"));
            case "manager.example update/log": {
                List<JSONObject> logs = new ArrayList<JSONObject>();
                for (Object o : state.list("updateLog")) {
                    JSONObject l = (JSONObject) o;
                    if (empty(p.get("startTime")) || l.getString("createdAt").compareTo(p.get("startTime")) >= 0) {
                        logs.add(l);
                    }
                }
                return list(logs);
            }
            case "portal.example apps/check_update":
            case "portal.example apps/muanal_update": {
                JSONObject release = state.data.getJSONObject("release");
                return release == null || !state.releaseOn ? "" : release.getString("apkUrl") + "|" + release.getString("message");
            }

            // feedback, orders
            case "portal.example feedback/suggestion": {
                if (empty(p.get("suggestion"))) {
                    throw new Refusal("请填写反馈内容");
                }
                JSONObject r = new JSONObject();
                r.put("suggestion", p.get("suggestion"));
                r.put("contact", p.get("contact"));
                return String.valueOf(state.record(who, "feedback", r).getIntValue("id"));
            }
            case "portal.example order/check_coupon": {
                JSONObject coupon = state.find("coupons", "code", p.get("coupon_code"));
                if (coupon == null) {
                    throw new Refusal("优惠码无效");
                }
                return coupon.getString("discount");
            }
            case "portal.example order/create_order": {
                requireUser(who);
                JSONObject product = state.find("products", "id", p.get("product_id"));
                if (product == null) {
                    throw new Refusal("商品不存在");
                }
                JSONObject coupon = state.find("coupons", "code", p.get("coupon_code"));
                double price = product.getDoubleValue("price") - (coupon == null ? 0 : coupon.getDoubleValue("discount"));
                JSONObject order = new JSONObject();
                order.put("order_id", "E" + System.currentTimeMillis() + state.nextRecordId);
                order.put("price", String.valueOf(Math.max(price, 0.01)));
                order.put("product_name", product.getString("name"));
                order.put("product_desc", product.getString("desc"));
                order.put("user_id", who.info.getString("id"));
                order.put("coupon_code", coupon == null ? "" : coupon.getString("code"));
                order.put("notify_url", state.data.getString("notifyUrl"));
                order.put("pay_type", p.get("pay_type"));
                order.put("status", "unpaid");
                state.record(who, "orders", order);
                JSONObject answer = (JSONObject) order.clone();
                answer.remove("id");
                answer.remove("created");
                return answer;
            }
        }
        throw new Refusal("未知接口");
    }

    private JSONObject checkPassword(ServerState.Account u, String password) {
        if (u == null) {
            throw new Refusal("用户不存在");
        }
        if (!u.info.getString("password").equals(password)) {
            throw new Refusal("密码错误");
        }
        return u.info;
    }

    private Object answers(Map<String, String> p, ServerState.Account who) {
        JSONObject cat = state.find("categories", "id", p.get("catId"));
        if (cat == null) {
            throw new Refusal("章节不存在");
        }
        List<JSONObject> questions = state.questionsWhere("catId", cat.getIntValue("id"));
        if (!questions.isEmpty() && !answersOpen(cat, who)) {
            if (!user(who)) {
                throw new Refusal("请先登录后再下载答案");
            }
            int price = state.data.getIntValue("answerPrice");
            if (who.info.getIntValue("coin") < price) {
                throw new Refusal("金币不足,请充值");
            }
            state.changeCoins(who, -price, "下载答案:" + cat.getString("name"));
            who.paidChapters.add(cat.getIntValue("id"));
        }
        List<String> ids = empty(p.get("ids")) ? null : java.util.Arrays.asList(p.get("ids").split(","));
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject q : questions) {
            if (ids == null || ids.contains(q.getString("id"))) {
                JSONObject c = new JSONObject();
                c.put("id", q.get("id"));
                c.put("questionAnswer", q.get("questionAnswer"));
                c.put("analysis", q.get("analysis"));
                out.add(c);
            }
        }
        return list(out);
    }

    private boolean answersOpen(JSONObject cat, ServerState.Account who) {
        return cat.getIntValue("isFree") == 1 || who.paidChapters.contains(cat.getIntValue("id"));
    }

    private Object articles(Map<String, String> p) {
        String catId = p.get("catId");
        String keyword = p.get("keyword");
        String tag = p.get("tag");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (Object o : state.list("articles")) {
            JSONObject art = (JSONObject) o;
            if ((empty(catId) || "-1".equals(catId) || catId.equals(art.getString("catId")))
                    && (empty(keyword) || art.getString("title").contains(keyword) || art.getString("body").contains(keyword))
                    && (empty(tag) || "null".equals(tag) || tag.equals(art.getString("tag")))) {
                JSONObject item = (JSONObject) art.clone();
                item.remove("body");
                found.add(item);
            }
        }
        found.sort(new Comparator<JSONObject>() {
            public int compare(JSONObject x, JSONObject y) {
                return y.getString("ptime").compareTo(x.getString("ptime"));
            }
        });
        return page(found, toInt(p.get("page"), 1), state.data.getIntValue("articlePageSize"));
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** The data file's list under key, each item with its question count. */
    private JSONArray counted(String key, IntUnaryOperator count) {
        List<JSONObject> items = new ArrayList<JSONObject>();
        for (Object o : state.list(key)) {
            JSONObject item = (JSONObject) ((JSONObject) o).clone();
            item.put("count", count.applyAsInt(item.getIntValue("id")));
            items.add(item);
        }
        return list(items);
    }

    private JSONArray list(List<?> items) {
        total = items.size();
        return new JSONArray(new ArrayList<Object>(items));
    }

    private JSONArray page(List<JSONObject> items, int page, int size) {
        int from = Math.max(page - 1, 0) * size;
        JSONArray out = new JSONArray();
        for (int i = from; i < items.size() && i < from + size; i++) {
            out.add(items.get(i));
        }
        total = items.size();
        return out;
    }

    private static boolean user(ServerState.Account who) {
        return who.info.containsKey("id");
    }

    private static void requireUser(ServerState.Account who) {
        if (!user(who)) {
            throw new Refusal("请先登录");
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    private static int toInt(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }
}
