// Stand-in for the app's backend server (not available here): a small working replacement on this
// machine that serves every call of com.privetix.factory.net.HttpUtil. Users, verification codes,
// tokens, study plans and notebooks are kept in memory and checked for real; the SMS and e-mail
// codes it "sends" are printed to its log. Answers are BaseResult JSON {code, message, data}:
// 1 success, 0 failure with a message, 99 unknown or expired token.
// Run on its own: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.privetix.stub.StubServer
package com.privetix.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class StubServer {
    /** The salt LoginHelper signs the pre-issued code with. */
    static final String CODE_SALT = "YOUR_CODE_SALT";
    static final String CHAT = "10000000001";
    static final int REWARD_EVERY = 5;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final Set<String> preCodes = new LinkedHashSet<>();
    /** "type:account" -> one-time code */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<Integer, JsonObject> packs = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> words = new HashMap<>();
    private final JsonArray categories;
    private String today;

    static class User {
        int uid;
        String phone, email, password;
        /** pack id -> plan */
        final Map<Integer, Plan> plans = new LinkedHashMap<>();
        /** word id -> day it was collected */
        final Map<Integer, String> book = new LinkedHashMap<>();
    }

    static class Plan {
        int perDay;
        final Set<Integer> learned = new LinkedHashSet<>();
        final Set<Integer> claimed = new LinkedHashSet<>();
    }

    public StubServer(int port, String dataFile) throws IOException {
        categories = gson.fromJson(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8),
                JsonObject.class).getAsJsonArray("categories");
        for (JsonElement c : categories) {
            for (JsonElement p : c.getAsJsonObject().getAsJsonArray("packs")) {
                packs.put(p.getAsJsonObject().get("id").getAsInt(), p.getAsJsonObject());
                for (JsonElement w : p.getAsJsonObject().getAsJsonArray("words")) {
                    words.put(w.getAsJsonObject().get("id").getAsInt(), w.getAsJsonObject());
                }
            }
        }
        // Bound to the loopback address only, so unlike a networked backend it answers just
        // clients on this machine; port 0 picks a free port, which baseUrl then reports.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765,
                args.length > 1 ? args[1] : "stubs/words.json");
        s.start();
    }

    public void start() {
        server.start();
        log("listening on " + baseUrl());
    }

    public void stop() {
        server.stop(0);
    }

    /** The URL to give HttpUtil (system property gmatword.base_url). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /** The last code sent to an account for a purpose (Constant: 1 register, 2 find, 4 login), as its log shows it. */
    public synchronized String sentCode(String type, String account) {
        return codes.get(type + ":" + account);
    }

    /** Collects from now on under this day (yyyy-MM-dd); null for the real date. */
    public synchronized void setToday(String day) {
        today = day;
    }

    private static void log(String msg) {
        System.out.println("[stub server] " + msg);
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> in = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        parseForm(ex.getRequestURI().getRawQuery(), in);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json")) {
            in.put("json", body);
        } else {
            parseForm(body, in);
        }
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        Object out;
        synchronized (this) {
            try {
                out = route(path, in, tokens.get(ex.getRequestHeaders().getFirst("token")));
            } catch (RuntimeException e) {
                out = fail(String.valueOf(e.getMessage()));
            }
        }
        byte[] bytes = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(out == null ? 404 : 200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private Object route(String path, Map<String, String> in, User user) {
        switch (path) {
            case "code/before": {
                String code = newCode();
                preCodes.add(code);
                return ok(Map.of("verificationCode", code));
            }
            case "code/sms": {
                String phone = in.getOrDefault("phone", "");
                String signed = null;
                for (String c : preCodes) {
                    if (md5(CODE_SALT + c).equals(in.get("sign"))) {
                        signed = c;
                    }
                }
                if (signed == null) {
                    return fail("签名错误");
                }
                preCodes.remove(signed);
                return sendCode(in.get("type"), phone, !phone.matches("1\\d{10}") ? "手机号格式错误" : null);
            }
            case "code/email": {
                String email = in.getOrDefault("email", "");
                return sendCode(in.get("type"), email, !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? "邮箱格式错误" : null);
            }
            case "login/sms": {
                User u = users.get(in.get("phone"));
                if (!useCode("4", in.get("phone"), in.get("code")) || u == null) {
                    return fail("验证码错误");
                }
                return loginOk(u);
            }
            case "login/account": {
                User u = users.get(in.get("account"));
                if (u == null || u.password == null || !u.password.equals(in.get("password"))) {
                    return fail("账号或密码错误");
                }
                return loginOk(u);
            }
            case "password/find": {
                String account = in.get("account");
                User u = users.get(account);
                if (u == null || !("1".equals(in.get("type")) ? account.equals(u.phone) : account.equals(u.email))) {
                    return fail("账号不存在");
                }
                if (in.getOrDefault("password", "").isEmpty()) {
                    return fail("请输入新密码");
                }
                if (!useCode("2", account, in.get("code"))) {
                    return fail("验证码错误");
                }
                u.password = in.get("password");
                return ok(null);
            }
            case "register": {
                String account = in.getOrDefault("account", "");
                boolean byEmail = "2".equals(in.get("type"));
                if (users.containsKey(account)) {
                    return fail("账号已存在");
                }
                if (byEmail && in.getOrDefault("password", "").isEmpty()) {
                    return fail("请输入密码");
                }
                if (!useCode("1", account, in.get("code"))) {
                    return fail("验证码错误");
                }
                User u = addUser(account, byEmail ? in.get("password") : null);
                return loginOk(u);
            }
            case "pack/categories":
                return ok(Map.of("list", packCategories()));
            case "pack/words": {
                List<Object> list = new ArrayList<>();
                for (JsonElement w : pack(in).getAsJsonArray("words")) {
                    list.add(word(w.getAsJsonObject()));
                }
                return ok(Map.of("words", list));
            }
            default:
                break;
        }
        if (user == null) {
            return result(99, "未登录", null);
        }
        return userRoute(path, in, user);
    }

    private Object userRoute(String path, Map<String, String> in, User user) {
        switch (path) {
            case "user/info": {
                Map<String, Object> info = new HashMap<>();
                info.put("uid", String.valueOf(user.uid));
                info.put("phone", user.phone);
                info.put("email", user.email);
                info.put("nickname", user.phone != null ? user.phone : user.email);
                info.put("image", "/head/" + user.uid + ".png");
                return ok(info);
            }
            case "plan/packs": {
                List<Object> list = new ArrayList<>();
                for (Map.Entry<Integer, Plan> e : user.plans.entrySet()) {
                    JsonObject p = packs.get(e.getKey());
                    list.add(Map.of("id", e.getKey(), "name", p.get("name").getAsString(), "itemType", 0,
                            "userWords", String.valueOf(e.getValue().learned.size()),
                            "total", String.valueOf(p.getAsJsonArray("words").size())));
                }
                return ok(Map.of("list", list));
            }
            case "plan/add": {
                int perDay = Integer.parseInt(in.getOrDefault("perDay", "0"));
                if (perDay <= 0) {
                    return fail("每天单词数错误");
                }
                pack(in);
                user.plans.computeIfAbsent(Integer.parseInt(in.get("id")), k -> new Plan()).perDay = perDay;
                return ok(null);
            }
            case "plan/delete":
                return user.plans.remove(Integer.parseInt(in.get("id"))) == null ? fail("计划中没有这个单词包") : ok(null);
            case "plan/process":
                return ok(process(pack(in), plan(user, in)));
            case "plan/reward": {
                Plan plan = plan(user, in);
                int day = Integer.parseInt(in.get("position"));
                if (day % REWARD_EVERY != 0 || plan.learned.size() < day * plan.perDay || !plan.claimed.add(day)) {
                    return fail("还不能领取");
                }
                return ok(null);
            }
            case "plan/words": {
                List<Object> list = new ArrayList<>();
                for (JsonElement w : pack(in).getAsJsonArray("words")) {
                    int id = w.getAsJsonObject().get("id").getAsInt();
                    list.add(Map.of("words", word(w.getAsJsonObject()), "wordsBook", user.book.containsKey(id) ? 1 : 0));
                }
                return ok(list);
            }
            case "plan/learn": {
                int wordId = Integer.parseInt(in.get("wordId"));
                boolean inPack = false;
                for (JsonElement w : pack(in).getAsJsonArray("words")) {
                    inPack |= w.getAsJsonObject().get("id").getAsInt() == wordId;
                }
                if (!inPack) {
                    return fail("单词不在这个单词包里");
                }
                plan(user, in).learned.add(wordId);
                return ok(null);
            }
            case "book/collect": {
                int wordId = Integer.parseInt(in.get("wordId"));
                if (!words.containsKey(wordId)) {
                    return fail("单词不存在");
                }
                if ("1".equals(in.get("collect"))) {
                    user.book.putIfAbsent(wordId, today != null ? today : LocalDate.now().toString());
                } else {
                    user.book.remove(wordId);
                }
                return ok(null);
            }
            case "book":
                return ok(notebook(user));
            case "book/delete": {
                JsonObject ids = gson.fromJson(in.get("json"), JsonObject.class);
                for (JsonElement id : ids.getAsJsonArray("wordsId")) {
                    user.book.remove(id.getAsInt());
                }
                return ok(null);
            }
            default:
                return null;
        }
    }

    /** Creates an account (phone or e-mail) as a registration would. */
    public User addUser(String account, String password) {
        User u = new User();
        u.uid = users.size() + 1;
        if (account.contains("@")) {
            u.email = account;
        } else {
            u.phone = account;
        }
        u.password = password;
        users.put(account, u);
        return u;
    }

    private Object sendCode(String type, String account, String formatError) {
        if (formatError != null) {
            return fail(formatError);
        }
        boolean exists = users.containsKey(account);
        if ("1".equals(type) && exists) {
            return fail("账号已存在");
        }
        if (!"1".equals(type) && !exists) {
            return fail("账号不存在");
        }
        String code = newCode();
        codes.put(type + ":" + account, code);
        log("code " + code + " sent to " + account + " (type " + type + ")");
        return result(1, "验证码已发送", null);
    }

    private boolean useCode(String type, String account, String code) {
        String key = type + ":" + account;
        if (code == null || !code.equals(codes.get(key))) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    private Object loginOk(User u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, u);
        return ok(Map.of("token", token, "chat", CHAT));
    }

    private String newCode() {
        return String.valueOf(100000 + random.nextInt(900000));
    }

    private JsonObject pack(Map<String, String> in) {
        JsonObject p = packs.get(Integer.parseInt(in.getOrDefault("id", "0")));
        if (p == null) {
            throw new IllegalArgumentException("单词包不存在");
        }
        return p;
    }

    private static Plan plan(User user, Map<String, String> in) {
        Plan plan = user.plans.get(Integer.parseInt(in.getOrDefault("id", "0")));
        if (plan == null) {
            throw new IllegalArgumentException("计划中没有这个单词包");
        }
        return plan;
    }

    private List<Object> packCategories() {
        List<Object> list = new ArrayList<>();
        for (JsonElement c : categories) {
            List<Object> info = new ArrayList<>();
            for (JsonElement p : c.getAsJsonObject().getAsJsonArray("packs")) {
                JsonObject o = p.getAsJsonObject();
                info.add(Map.of("id", o.get("id").getAsInt(), "name", o.get("name").getAsString(),
                        "number", o.getAsJsonArray("words").size(), "image", o.get("image").getAsString()));
            }
            list.add(Map.of("planName", c.getAsJsonObject().get("planName").getAsString(),
                    "planId", c.getAsJsonObject().get("planId").getAsInt(), "info", info));
        }
        return list;
    }

    private static Map<String, Object> word(JsonObject w) {
        return Map.of("id", w.get("id").getAsInt(), "word", w.get("word").getAsString(),
                "phonetic_uk", w.get("phonetic").getAsString(), "translate", w.get("meaning").getAsString());
    }

    /**
     * Day nodes 1..days (done and current: code 1, the current one with process == position so the
     * head shows; later: locked, code 0), a reward node after every fifth day (3 not reached, 2
     * reached, 4 claimed), cut into rows of eight; a second row of three or fewer is padded to
     * exactly three, the shape ProcessAdapter's row-1 branch reads.
     */
    private static List<Object> process(JsonObject pack, Plan plan) {
        int total = pack.getAsJsonArray("words").size();
        int days = (total + plan.perDay - 1) / plan.perDay;
        int current = Math.min(plan.learned.size() / plan.perDay + 1, days);
        List<Map<String, Object>> nodes = new ArrayList<>();
        for (int day = 1; day <= days; day++) {
            nodes.add(node(day, current, day <= current ? 1 : 0));
            if (day % REWARD_EVERY == 0) {
                int code = plan.claimed.contains(day) ? 4 : plan.learned.size() >= day * plan.perDay ? 2 : 3;
                Map<String, Object> reward = node(day, 0, code);
                reward.put("bean", REWARD_EVERY);
                nodes.add(reward);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (int from = 0; from < nodes.size(); from += 8) {
            List<Map<String, Object>> row = new ArrayList<>(nodes.subList(from, Math.min(from + 8, nodes.size())));
            while (rows.size() == 1 && row.size() < 3) {
                row.add(new HashMap<>(Map.of("empty", true)));
            }
            rows.add(Map.of("list", row));
        }
        return rows;
    }

    private static Map<String, Object> node(int position, int process, int code) {
        Map<String, Object> n = new HashMap<>();
        n.put("position", position);
        n.put("process", process);
        n.put("processCode", code);
        return n;
    }

    /** The collected words by day, newest day first, each with its total. */
    private List<Object> notebook(User user) {
        TreeMap<String, List<Object>> byDay = new TreeMap<>();
        for (Map.Entry<Integer, String> e : user.book.entrySet()) {
            JsonObject w = words.get(e.getKey());
            byDay.computeIfAbsent(e.getValue(), k -> new ArrayList<>()).add(Map.of("wordsId", e.getKey(),
                    "word", w.get("word").getAsString(), "translate", w.get("meaning").getAsString()));
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : byDay.descendingMap().entrySet()) {
            list.add(Map.of("day", e.getKey(), "total", String.valueOf(e.getValue().size()), "words", e.getValue()));
        }
        return list;
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> ok(Object data) {
        return result(1, "ok", data);
    }

    private static Map<String, Object> fail(String message) {
        return result(0, message, null);
    }

    private static Map<String, Object> result(int code, String message, Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("message", message);
        r.put("data", data);
        return r;
    }
}
