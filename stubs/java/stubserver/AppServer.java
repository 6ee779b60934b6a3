/*
 * Stand-in for the app's own server, which can't be had (np-book-user, np-book product data, book-md5
 * membership, np-ai, gs-user feedback, gs-reader and the ad log). A small in-process HTTP server on a free
 * loopback port: it keeps what each user syncs to it, shares ledgers between users by invite code, and
 * answers in the JSON the app's beans read, wrapped in {status, msg, info}. Sign-in is a plain stand-in
 * (a user and tokens per device or phone; no membership is ever granted), orders are never paid, and the
 * chat replies only pick amounts and the words before them out of the text. Product data (default
 * categories, covers, rates, prices, roles) comes from stubs/data/server.json.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppServer {

    static final Gson GSON = new Gson();
    private static final int PAGE = 20;
    /** The per-user collections, each under its path, with the field that keys a record. */
    private static final Map<String, String> KEYS = new LinkedHashMap<>();
    /** Collections whose records follow their ledgerId into a shared ledger. */
    private static final Set<String> SHARED = Set.of("budget", "category", "bill");

    static {
        for (String c : new String[]{"category", "assert", "budget", "ledger", "bill/warn", "import/bill/config", "bill/time"}) {
            KEYS.put(c, "id");
        }
        for (String c : new String[]{"bill", "chat/history", "wish/deposit"}) {
            KEYS.put(c, "uuid");
        }
        KEYS.put("wish/deposit/bill", "id");
    }

    private final JsonObject data;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Object lock = new Object();
    // A fixed seed: the same steps get the same codes on each run, so a code printed by one run can be typed in the next.
    private final Random random = new Random(1);
    private HttpServer http;
    private ExecutorService pool;

    /** While set, every request whose path holds it answers HTTP 500, as a failing server does (the tests set it). */
    public volatile String failing;

    private long clock;
    private int nextUserId = 1;
    private int nextSharedId = 100000;
    private int nextGlobalId = 1000000;
    private int nextFile = 1;
    private int nextOrder = 1;
    private final Map<Integer, User> users = new HashMap<>();
    private final Map<String, Integer> byDevice = new HashMap<>();
    private final Map<String, Integer> byAccount = new HashMap<>();
    private final Map<String, Integer> access = new HashMap<>();
    private final Map<String, Integer> refresh = new HashMap<>();
    private final Map<String, Integer> lastLogin = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<Integer, Shared> shared = new LinkedHashMap<>();
    private final Map<String, Integer> inviteCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, JsonObject> orders = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();

    public AppServer() {
        this(new File("stubs/data/server.json"));
    }

    public AppServer(File dataFile) {
        try (Reader in = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server data not readable: " + dataFile, e);
        }
        routes();
    }

    /** Starts on a free loopback port and returns the base URL to put under the "serverUrl" setting. */
    public synchronized String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    /** The code that user/sms/send issued for a phone: the SMS this stand-in can't send. */
    public String smsCode(String phone) {
        synchronized (lock) {
            return smsCodes.get(phone);
        }
    }

    // ------------------------------------------------------------------ plumbing

    private interface Handler {
        Object handle(Req r);
    }

    /** A refusal the app reads as HttpResult.status / msg. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private record Rec(JsonObject obj, long t) {
    }

    record Part(String name, String filename, byte[] bytes) {
    }

    private static final class User {
        final int id;
        final long created = System.currentTimeMillis();
        final Map<String, String> accounts = new HashMap<>();
        final Map<String, String> tasks = new HashMap<>();
        final Map<String, Map<String, Rec>> data = new HashMap<>();
        String nickName = "游客";
        String headImage;
        int countImg;
        int countImgAuto;
        int coins;
        JsonObject bot;

        User(int id) {
            this.id = id;
        }
    }

    private static final class Shared {
        final int id;
        final Map<String, Map<String, Rec>> data = new HashMap<>();
        final LinkedHashMap<Integer, Long> members = new LinkedHashMap<>();
        final Map<Integer, Long> left = new HashMap<>();
        JsonObject ledger;
        long ledgerTime;
        String code;

        Shared(int id) {
            this.id = id;
        }
    }

    private final class Req {
        final HttpExchange ex;
        final byte[] body;

        Req(HttpExchange ex, byte[] body) {
            this.ex = ex;
            this.body = body;
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        JsonElement json() {
            try {
                return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                return null;
            }
        }

        JsonObject obj() {
            JsonElement e = json();
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        JsonArray arr() {
            JsonElement e = json();
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        Map<String, Part> parts() {
            return BillText.parts(body);
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            String fail = failing;
            if (fail != null && path.contains(fail)) {
                send(ex, 500, "text/plain", "failing".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] file;
            Handler h;
            JsonObject env = new JsonObject();
            synchronized (lock) {
                file = path.startsWith("/file/") ? files.get(path.substring(1)) : null;
                h = path.startsWith("/gs-reader/product/v2/adId2/") ? r -> null : routes.get(path);
                if (file == null && h != null) {
                    try {
                        JsonElement info = GSON.toJsonTree(h.handle(new Req(ex, body)));
                        env.addProperty("status", 0);
                        env.addProperty("msg", "success");
                        env.add("info", info);
                    } catch (Fail f) {
                        env.addProperty("status", f.status);
                        env.addProperty("msg", f.getMessage());
                    }
                }
            }
            if (file != null) {
                send(ex, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream", file);
            } else if (h == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
    }

    private void on(String path, Handler h) {
        routes.put(path, h);
    }

    // ------------------------------------------------------------------ routes

    private void routes() {
        String u = "/np-book-user/";
        String p = "/np-book/product/v2/";
        on(u + "user/login/v2", this::login);
        on(u + "user/bind", this::bind);
        on(u + "user/refresh/token", this::refreshToken);
        on(u + "user/queryLoginTypeByDeviceId", r -> obj("lastLogin", lastLogin.getOrDefault(r.header("deviceCode"), 0)));
        on(u + "user/sms/send", this::sendSms);
        on(u + "user/info/edit", this::editInfo);
        on(u + "user/head/upload", this::headUpload);
        on(u + "user/clearIds", this::logout);
        on(u + "user/newClearIds", this::cancelAccount);
        on(u + "user/upload", r -> upload(r, false));
        on(u + "user/upload2", r -> upload(r, true));
        on(u + "user/count/img", r -> countImg(r, false));
        on(u + "user/count/img/auto", r -> countImg(r, true));
        for (String c : new String[]{"category", "assert", "budget", "ledger", "bill", "bill/warn", "chat/history", "wish/deposit", "wish/deposit/bill"}) {
            on(u + c + "/search", r -> search(r, c));
            on(u + c + "/sync", r -> sync(r, c));
        }
        on(u + "import/bill/config/list", r -> page(own(auth(r), "import/bill/config"), r.obj()).get("list"));
        on(u + "import/bill/config/update", r -> editImport(r, false));
        on(u + "import/bill/config/delete", r -> editImport(r, true));
        on(u + "import/bill/upload/v2", this::importBills);
        on(u + "bill/time/search", r -> page(own(auth(r), "bill/time"), r.obj()).get("list"));
        on(u + "bill/time/update", this::saveTimer);
        on(u + "bill/time/change/assert", r -> moveTimers(r, "assetsId"));
        on(u + "bill/time/change/ledger", r -> moveTimers(r, "ledgerId"));
        on(u + "wish/index", this::wishTotals);
        on(u + "ledger/invite", this::invite);
        on(u + "ledger/join", this::join);
        on(u + "ledger/searchRel", this::searchRel);
        on(u + "ledger/users", this::ledgerUsers);
        on(u + "ledger/trans", r -> changeMember(r, false));
        on(u + "ledger/exit", r -> changeMember(r, true));
        on(p + "category", r -> data.getAsJsonArray("ledgerTypes").get(0).getAsJsonObject().get("list"));
        on(p + "category/new", r -> data.get("ledgerTypes"));
        on(p + "category/custom", r -> data.get("customCategories"));
        on(p + "cover", r -> data.get("covers"));
        on(p + "rule", r -> data.get("rule"));
        on(p + "version/check", r -> obj("updateType", 0));
        on(u + "exchange/rate", r -> obj("exchangeRates", data.get("exchangeRates")));
        on("/book-md5/vip/list/group", this::prices);
        on("/book-md5/order/create", this::createOrder);
        on("/book-md5/order/query", this::queryOrder);
        on(u + "coin/info", r -> obj("coinNumber", auth(r).coins));
        on(u + "task/list", this::taskList);
        on(u + "task/complete", this::completeTask);
        on(u + "task/dailylimit/gain", r -> {
            auth(r);
            return new JsonArray();
        });
        on("/np-ai/doubao/tuantuan/chatCompletions", r -> {
            auth(r);
            return BillText.reply(r.obj());
        });
        on(u + "bot/info", r -> {
            User user = auth(r);
            return user.bot != null ? user.bot : data.getAsJsonArray("botRoles").get(0);
        });
        on(u + "bot/save", this::saveBot);
        on(u + "bot/role/search", r -> {
            auth(r);
            return data.get("botRoles");
        });
        on("/gs-user/did/user/feedback", r -> {
            feedback.add(r.obj());
            return null;
        });
        on(u + "ab/test", r -> obj("ab", Math.floorMod(r.header("deviceCode").hashCode(), 2) == 0 ? "a" : "b"));
        on(u + "ad/ab", r -> new JsonObject());
        on(u + "open/list", r -> obj("openVos", new JsonArray()));
        on(u + "um/tracking", r -> new JsonObject());
        on("/gs-reader/ipregion/get", r -> obj("ip", r.ex.getRemoteAddress().getAddress().getHostAddress()));
        on("/log/upload", r -> null);
    }

    // ------------------------------------------------------------------ sign-in

    private User auth(Req r) {
        User u = users.get((int) parse(r.header("userId")));
        if (u == null) {
            throw new Fail(2002001, "用户不存在");
        }
        if (!Integer.valueOf(u.id).equals(access.get(r.header("accessToken")))) {
            throw new Fail(17009, "token失效异常");
        }
        return u;
    }

    private Object login(Req r) {
        JsonObject q = r.obj();
        int type = (int) num(q, "loginType", 0);
        String device = str(q, "visitorCode") != null ? str(q, "visitorCode") : r.header("deviceCode");
        User u;
        boolean isNew = false;
        if (type == 0) {
            if (device.isEmpty()) {
                throw new Fail(17008, "登陆参数异常");
            }
            u = users.get(byDevice.getOrDefault(device, -1));
            if (u != null && !u.accounts.isEmpty()) {
                throw new Fail(2002002, "用户已绑定三方禁止游客登陆");
            }
            if (u == null) {
                u = newUser();
                byDevice.put(device, u.id);
                isNew = true;
            }
        } else {
            String account = account(type, q);
            u = users.get(byAccount.getOrDefault(type + ":" + account, -1));
            if (u == null) {
                u = newUser();
                u.accounts.put(String.valueOf(type), account);
                byAccount.put(type + ":" + account, u.id);
                isNew = true;
            }
        }
        lastLogin.put(device, type);
        return loginInfo(u, isNew);
    }

    private Object bind(Req r) {
        User u = auth(r);
        JsonObject q = r.obj();
        int type = (int) num(q, "loginType", 0);
        String account = account(type, q);
        Integer other = byAccount.get(type + ":" + account);
        if (other != null && other != u.id) {
            throw new Fail(17011, "三方账户已绑定");
        }
        String old = u.accounts.put(String.valueOf(type), account);
        if (old != null) {
            byAccount.remove(type + ":" + old);
        }
        byAccount.put(type + ":" + account, u.id);
        lastLogin.put(r.header("deviceCode"), type);
        return loginInfo(u, false);
    }

    /** The account a login type names: a phone checked against the issued code, or a third-party id. */
    private String account(int type, JsonObject q) {
        if (type == 11) {
            String phone = str(q, "phone");
            String code = str(q, "code");
            if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
                throw new Fail(17008, "验证码错误");
            }
            smsCodes.remove(phone);
            return phone;
        }
        if (type == 1 || type == 2) {
            String id = str(q, "openID") != null ? str(q, "openID") : str(q, "code");
            if (id == null || id.isEmpty()) {
                throw new Fail(17006, "openId获取失败");
            }
            return id;
        }
        throw new Fail(17010, "三方登陆异常");
    }

    private User newUser() {
        User u = new User(nextUserId++);
        users.put(u.id, u);
        return u;
    }

    private JsonObject loginInfo(User u, boolean isNew) {
        String at = UUID.randomUUID().toString();
        String rt = UUID.randomUUID().toString();
        access.put(at, u.id);
        refresh.put(rt, u.id);
        return obj("userId", u.id, "accessToken", at, "refreshToken", rt, "isNew", isNew,
                "visitorFlag", !u.accounts.isEmpty(), "newPersonTaskFlag", false, "user", userInfo(u),
                "phoneBind", u.accounts.get("11"), "wxBind", u.accounts.get("1"), "qqBind", u.accounts.get("2"));
    }

    /** Every membership flag is false and no membership date is given: the stand-in grants none. */
    private JsonObject userInfo(User u) {
        return obj("userId", u.id, "nickId", u.id, "nickName", u.nickName, "headImage", u.headImage,
                "bookDays", (System.currentTimeMillis() - u.created) / 86_400_000L + 1,
                "createDt", fmt("yyyy-MM-dd HH:mm:ss", u.created),
                "adVipBoolean", false, "normalVipBoolean", false, "visitVipBoolean", false,
                "adVipForever", false, "normalVipForever", false, "visitVipForever", false,
                "countImg", u.countImg, "countImgTotal", data.get("freeImgTotal"),
                "countImgAuto", u.countImgAuto, "countImgAutoTotal", data.get("freeImgAutoTotal"));
    }

    private Object refreshToken(Req r) {
        User u = users.get((int) parse(r.header("userId")));
        if (u == null) {
            throw new Fail(2002001, "用户不存在");
        }
        if (!Integer.valueOf(u.id).equals(refresh.remove(r.header("refreshToken")))) {
            throw new Fail(2002003, "登录信息失效，请重新登录");
        }
        // The old access token stays valid: the start refreshes while the home page's first requests are on the way.
        return loginInfo(u, false);
    }

    private Object sendSms(Req r) {
        String phone = str(r.obj(), "phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Fail(-1, "手机号格式错误");
        }
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        // The SMS that would reach the phone.
        System.out.println("SMS to " + phone + ": code " + code);
        return null;
    }

    private Object logout(Req r) {
        auth(r);
        access.remove(r.header("accessToken"));
        refresh.remove(r.header("refreshToken"));
        return null;
    }

    private Object cancelAccount(Req r) {
        User u = auth(r);
        users.remove(u.id);
        byDevice.values().removeIf(id -> id == u.id);
        byAccount.values().removeIf(id -> id == u.id);
        access.values().removeIf(id -> id == u.id);
        refresh.values().removeIf(id -> id == u.id);
        for (Shared s : shared.values()) {
            if (s.members.remove(u.id) != null) {
                s.ledgerTime = tick();
                if (s.members.isEmpty()) {
                    s.ledger.addProperty("isDelete", true);
                }
            }
        }
        return "注销成功";
    }

    private Object editInfo(Req r) {
        User u = auth(r);
        JsonObject q = r.obj();
        if (str(q, "name") != null) {
            u.nickName = str(q, "name");
        }
        if (str(q, "image") != null) {
            u.headImage = str(q, "image");
        }
        return userInfo(u);
    }

    private Object headUpload(Req r) {
        User u = auth(r);
        Part file = r.parts().get("file");
        if (file == null) {
            throw new Fail(-1, "缺少参数错误");
        }
        u.headImage = saveFile(file);
        return userInfo(u);
    }

    /** Stores the parts f0, f1... and answers each one's path, which GET /{path} serves back. */
    private Object upload(Req r, boolean checked) {
        auth(r);
        JsonObject res = new JsonObject();
        for (Part part : r.parts().values()) {
            String path = saveFile(part);
            res.add(part.name(), checked ? obj("result", "0", "path", path) : GSON.toJsonTree(path));
        }
        if (res.size() == 0) {
            throw new Fail(-1, "缺少参数错误");
        }
        return res;
    }

    private String saveFile(Part part) {
        String name = part.filename() == null ? "upload" : part.filename().replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "file/" + nextFile++ + "_" + name;
        files.put(path, part.bytes());
        return path;
    }

    private Object countImg(Req r, boolean auto) {
        User u = auth(r);
        if (auto && u.countImgAuto < data.get("freeImgAutoTotal").getAsInt()) {
            u.countImgAuto++;
        } else if (!auto && u.countImg < data.get("freeImgTotal").getAsInt()) {
            u.countImg++;
        }
        return userInfo(u);
    }

    // ------------------------------------------------------------------ per-user data

    private long tick() {
        clock = Math.max(System.currentTimeMillis(), clock + 1);
        return clock;
    }

    private static Map<String, Rec> col(Map<String, Map<String, Rec>> space, String name) {
        return space.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    private List<Rec> own(User u, String col) {
        return new ArrayList<>(col(u.data, col).values());
    }

    /** Records of the shared ledgers the user is in; each counts as changed no earlier than the user joined. */
    private List<Rec> sharedRecords(User u, String col) {
        List<Rec> out = new ArrayList<>();
        for (Shared s : shared.values()) {
            Long joined = s.members.get(u.id);
            if (joined != null) {
                for (Rec x : col(s.data, col).values()) {
                    out.add(new Rec(x.obj(), Math.max(x.t(), joined)));
                }
            }
        }
        return out;
    }

    /** The shared ledgers the user is in, and, marked deleted, those the user has left. */
    private List<Rec> sharedLedgers(User u) {
        List<Rec> out = new ArrayList<>();
        for (Shared s : shared.values()) {
            if (s.members.containsKey(u.id)) {
                out.add(new Rec(ledgerView(s, false), s.ledgerTime));
            } else if (s.left.containsKey(u.id)) {
                out.add(new Rec(ledgerView(s, true), s.left.get(u.id)));
            }
        }
        return out;
    }

    private List<Rec> visible(User u, String col) {
        List<Rec> out = own(u, col);
        if (SHARED.contains(col)) {
            out.addAll(sharedRecords(u, col));
        } else if (col.equals("ledger")) {
            out.addAll(sharedLedgers(u));
        }
        return out;
    }

    /**
     * Records changed after startTime, oldest first, PAGE to a page. next (same startTime, page + 1) is
     * given while pages remain; lastTime stays startTime until the last page, which carries the newest
     * change time: the cursor the app stores for its next sync.
     */
    private JsonObject page(List<Rec> records, JsonObject q) {
        long start = num(q, "startTime", 0);
        int page = (int) Math.max(1, num(q, "page", 1));
        List<Rec> all = new ArrayList<>();
        for (Rec x : records) {
            if (x.t() > start) {
                all.add(x);
            }
        }
        all.sort(Comparator.comparingLong(Rec::t));
        int from = Math.min(all.size(), (page - 1) * PAGE);
        int to = Math.min(all.size(), page * PAGE);
        boolean more = to < all.size();
        long last = start;
        JsonArray list = new JsonArray();
        for (Rec x : all) {
            last = Math.max(last, x.t());
        }
        for (Rec x : all.subList(from, to)) {
            list.add(x.obj());
        }
        return obj("lastTime", more ? start : last, "list", list,
                "next", more ? obj("page", page + 1, "startTime", start, "size", PAGE, "isLast", false) : null);
    }

    private Object search(Req r, String col) {
        User u = auth(r);
        JsonObject res = page(visible(u, col), r.obj());
        // CategoryList reads next as a String: the next page's number
        if (col.equals("category") && res.has("next")) {
            res.addProperty("next", String.valueOf(num(res.getAsJsonObject("next"), "page", 0)));
        }
        if (col.equals("bill")) {
            res.addProperty("billCount", autoBills(u));
        }
        return res;
    }

    /** Stores each record of the array body and answers them as stored (ids given to new shared records). */
    private Object sync(Req r, String col) {
        User u = auth(r);
        JsonArray list = new JsonArray();
        for (JsonElement e : r.arr()) {
            if (e.isJsonObject()) {
                list.add(store(u, col, e.getAsJsonObject().deepCopy()));
            }
        }
        JsonObject res = obj("list", list);
        if (col.equals("bill")) {
            res.addProperty("billCount", autoBills(u));
        }
        if (col.equals("bill") || col.equals("chat/history")) {
            res.addProperty("lastTime", clock);
        }
        return res;
    }

    private JsonObject store(User u, String col, JsonObject o) {
        if (o.has("isSync")) {
            o.addProperty("isSync", true);
        }
        if (col.equals("ledger") && bool(o, "isPublic")) {
            return storeSharedLedger(u, o);
        }
        String keyField = KEYS.get(col);
        Shared s = SHARED.contains(col) ? memberLedger(u, (int) num(o, "ledgerId", -1)) : null;
        Map<String, Rec> c = col(s != null ? s.data : u.data, col);
        String key = keyField.equals("uuid") ? str(o, "uuid") : num(o, "id", 0) == 0 ? null : String.valueOf(num(o, "id", 0));
        if (key == null || key.isEmpty()) {
            if (keyField.equals("uuid")) {
                key = UUID.randomUUID().toString();
                o.addProperty("uuid", key);
            } else {
                long id = s != null ? nextGlobalId++ : maxKey(c) + 1;
                key = String.valueOf(id);
                o.addProperty("id", id);
            }
        }
        if (s != null || col.equals("bill")) {
            col(u.data, col).remove(key);
            for (Shared x : shared.values()) {
                if (x.members.containsKey(u.id)) {
                    col(x.data, col).remove(key);
                }
            }
        }
        c.put(key, new Rec(o, tick()));
        return o;
    }

    private static long maxKey(Map<String, Rec> c) {
        long max = 0;
        for (String k : c.keySet()) {
            max = Math.max(max, parse(k));
        }
        return max;
    }

    private int autoBills(User u) {
        int n = 0;
        for (Rec x : visible(u, "bill")) {
            if (bool(x.obj(), "isAuto") && !bool(x.obj(), "isDelete") && num(x.obj(), "userId", u.id) == u.id) {
                n++;
            }
        }
        return n;
    }

    private Object editImport(Req r, boolean delete) {
        User u = auth(r);
        JsonObject q = r.obj();
        Map<String, Rec> c = col(u.data, "import/bill/config");
        Rec x = c.get(String.valueOf(num(q, "fileId", 0)));
        if (x == null) {
            throw new Fail(2001001, "账单导入异常");
        }
        JsonObject o = x.obj().deepCopy();
        if (delete) {
            o.addProperty("isDelete", true);
        } else {
            JsonArray uuids = q.has("uuids") && q.get("uuids").isJsonArray() ? q.getAsJsonArray("uuids") : new JsonArray();
            o.add("uuids", uuids);
            o.addProperty("count", uuids.size());
        }
        o.addProperty("updateDt", fmt("yyyy-MM-dd HH:mm", System.currentTimeMillis()));
        c.put(String.valueOf(num(o, "id", 0)), new Rec(o, tick()));
        return null;
    }

    /** Reads the uploaded CSV into bills for the app to confirm, and keeps a record of the import. */
    private Object importBills(Req r) {
        User u = auth(r);
        Part file = r.parts().get("file");
        JsonArray bills = file == null ? new JsonArray() : BillText.importCsv(file.bytes(), data.getAsJsonArray("exchangeRates"), u.id);
        if (bills.isEmpty()) {
            throw new Fail(2001001, "账单导入异常");
        }
        Map<String, Rec> c = col(u.data, "import/bill/config");
        long id = maxKey(c) + 1;
        String now = fmt("yyyy-MM-dd HH:mm", System.currentTimeMillis());
        JsonObject info = obj("id", id, "fileId", id, "userId", u.id, "fileName", file.filename(), "count", bills.size(),
                "status", 0, "createDt", now, "updateDt", now, "isDelete", false, "uuids", new JsonArray());
        c.put(String.valueOf(id), new Rec(info, tick()));
        return obj("fileInfo", info, "list", bills);
    }

    private Object saveTimer(Req r) {
        User u = auth(r);
        JsonObject o = r.obj();
        Map<String, Rec> c = col(u.data, "bill/time");
        long id = num(o, "id", 0) != 0 ? num(o, "id", 0) : maxKey(c) + 1;
        long end = num(o, "endTime", 0);
        o.addProperty("id", id);
        o.addProperty("endTimeStamp", end);
        o.addProperty("endTime", fmt("yyyy-MM-dd HH:mm:ss", end));
        c.put(String.valueOf(id), new Rec(o, tick()));
        return null;
    }

    private Object moveTimers(Req r, String field) {
        User u = auth(r);
        JsonObject q = r.obj();
        long from = num(q, "fromId", -1);
        for (Map.Entry<String, Rec> e : col(u.data, "bill/time").entrySet()) {
            if (num(e.getValue().obj(), field, -1) == from) {
                JsonObject o = e.getValue().obj().deepCopy();
                o.addProperty(field, num(q, "toId", 0));
                e.setValue(new Rec(o, tick()));
            }
        }
        return null;
    }

    /** Money saved in all users' savings plans and the number of users saving. */
    private Object wishTotals(Req r) {
        BigDecimal money = BigDecimal.ZERO;
        int people = 0;
        for (User u : users.values()) {
            boolean saving = false;
            for (Rec x : own(u, "wish/deposit")) {
                if (!bool(x.obj(), "isDelete")) {
                    saving = true;
                    try {
                        money = money.add(new BigDecimal(str(x.obj(), "saveAmount")));
                    } catch (RuntimeException e) {
                        // an amount that isn't a number adds nothing
                    }
                }
            }
            people += saving ? 1 : 0;
        }
        return obj("money", money.toPlainString(), "people", String.valueOf(people));
    }

    // ------------------------------------------------------------------ shared ledgers

    private Shared memberLedger(User u, int ledgerId) {
        Shared s = shared.get(ledgerId);
        return s != null && s.members.containsKey(u.id) ? s : null;
    }

    /** A public ledger new to the server gets a shared id, with its creator as first member (the admin). */
    private JsonObject storeSharedLedger(User u, JsonObject o) {
        Shared s = shared.get((int) num(o, "id", 0));
        if (s == null) {
            s = new Shared(nextSharedId++);
            shared.put(s.id, s);
            s.members.put(u.id, tick());
            o.addProperty("id", s.id);
        } else if (!s.members.containsKey(u.id)) {
            return ledgerView(s, true);
        }
        o.remove("userList");
        s.ledger = o;
        s.ledgerTime = tick();
        return ledgerView(s, false);
    }

    private JsonObject ledgerView(Shared s, boolean gone) {
        JsonObject v = s.ledger.deepCopy();
        JsonArray users = new JsonArray();
        for (Map.Entry<Integer, Long> m : s.members.entrySet()) {
            users.add(visitor(m.getKey(), m.getValue()));
        }
        v.addProperty("isPublic", true);
        v.add("userList", users);
        if (gone) {
            v.addProperty("isDelete", true);
        }
        return v;
    }

    private JsonObject visitor(int userId, long since) {
        User u = users.get(userId);
        return obj("userId", userId, "nickName", u == null ? null : u.nickName, "headImage", u == null ? null : u.headImage,
                "addTime", fmt("yyyy-MM-dd HH:mm:ss", since));
    }

    private Object invite(Req r) {
        User u = auth(r);
        Shared s = memberLedger(u, (int) num(r.obj(), "ledgerId", -1));
        if (s == null) {
            throw new Fail(1, "账本不存在");
        }
        if (s.code == null) {
            do {
                s.code = String.format(Locale.US, "%06d", random.nextInt(1_000_000));
            } while (inviteCodes.containsKey(s.code));
            inviteCodes.put(s.code, s.id);
        }
        return obj("code", s.code, "content", "邀请你加入共享账本【" + str(s.ledger, "name") + "】，邀请码：" + s.code);
    }

    /** Joins the ledger whose invite code appears in the text the user pasted. */
    private Object join(Req r) {
        User u = auth(r);
        String content = str(r.obj(), "content");
        Matcher m = Pattern.compile("\\d{6}").matcher(content == null ? "" : content);
        Shared s = null;
        while (s == null && m.find()) {
            Integer id = inviteCodes.get(m.group());
            s = id == null ? null : shared.get(id);
        }
        if (s == null || bool(s.ledger, "isDelete")) {
            throw new Fail(1, "邀请码无效");
        }
        if (!s.members.containsKey(u.id)) {
            long t = tick();
            s.members.put(u.id, t);
            s.left.remove(u.id);
            s.ledgerTime = t;
        }
        return obj("name", str(s.ledger, "name"));
    }

    /** Budgets, categories and bills of the user's shared ledgers changed after index, and those ledgers. */
    private Object searchRel(Req r) {
        User u = auth(r);
        long from = parse(str(r.obj(), "index"));
        List<Map.Entry<String, Rec>> found = new ArrayList<>();
        for (String c : SHARED) {
            for (Rec x : sharedRecords(u, c)) {
                if (x.t() > from) {
                    found.add(Map.entry(c, x));
                }
            }
        }
        found.sort(Comparator.comparingLong(e -> e.getValue().t()));
        JsonObject res = obj("userBudgetRecords", new JsonArray(), "userCategoryRecords", new JsonArray(), "userBillRecords", new JsonArray());
        long last = Math.max(from, clock);
        for (Map.Entry<String, Rec> e : found.subList(0, Math.min(found.size(), PAGE * 5))) {
            String name = e.getKey().equals("bill") ? "userBillRecords" : e.getKey().equals("budget") ? "userBudgetRecords" : "userCategoryRecords";
            res.getAsJsonArray(name).add(e.getValue().obj());
            last = e.getValue().t();
        }
        JsonArray ledgers = new JsonArray();
        for (Rec x : sharedLedgers(u)) {
            ledgers.add(x.obj());
        }
        res.add("userLedgerRecords", ledgers);
        res.addProperty("index", String.valueOf(last));
        return res;
    }

    private Object ledgerUsers(Req r) {
        User u = auth(r);
        LinkedHashMap<Integer, Long> all = new LinkedHashMap<>();
        for (Shared s : shared.values()) {
            if (s.members.containsKey(u.id)) {
                s.members.forEach(all::putIfAbsent);
            }
        }
        JsonArray list = new JsonArray();
        all.forEach((id, since) -> list.add(visitor(id, since)));
        return obj("users", list);
    }

    /** exit: a member leaves, or the admin removes one; trans: the admin hands the ledger to a member. */
    private Object changeMember(Req r, boolean exit) {
        User u = auth(r);
        JsonObject q = r.obj();
        Shared s = memberLedger(u, (int) num(q, "ledgerId", -1));
        int target = (int) num(q, "userId", -1);
        if (s == null || !s.members.containsKey(target)) {
            throw new Fail(1, "账本成员不存在");
        }
        boolean admin = s.members.keySet().iterator().next() == u.id;
        if (!admin && !(exit && target == u.id)) {
            throw new Fail(1, "只有管理员可以操作");
        }
        long t = tick();
        Long since = s.members.remove(target);
        if (exit) {
            s.left.put(target, t);
            if (s.members.isEmpty()) {
                s.ledger.addProperty("isDelete", true);
            }
        } else {
            LinkedHashMap<Integer, Long> rest = new LinkedHashMap<>(s.members);
            s.members.clear();
            s.members.put(target, since);
            s.members.putAll(rest);
        }
        s.ledgerTime = t;
        return null;
    }

    // ------------------------------------------------------------------ membership, coins, assistant

    private Object prices(Req r) {
        long group = num(r.obj(), "group", 1);
        JsonObject res = obj("0", new JsonArray(), "1", new JsonArray(), "2", new JsonArray());
        for (JsonElement e : data.getAsJsonArray("vipPrices")) {
            JsonObject price = e.getAsJsonObject();
            if (num(price, "vipGroup", 1) == group && res.has(str(price, "vipType"))) {
                res.getAsJsonArray(str(price, "vipType")).add(price);
            }
        }
        return res;
    }

    /** Creates an order for a listed price; nothing here ever pays it. */
    private Object createOrder(Req r) {
        User u = auth(r);
        String goodsId = str(r.obj(), "goodsId");
        for (JsonElement e : data.getAsJsonArray("vipPrices")) {
            JsonObject price = e.getAsJsonObject();
            if (str(price, "id").equals(goodsId)) {
                String now = fmt("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
                JsonObject order = obj("id", "T" + nextOrder++, "goodsId", parse(goodsId), "money", new BigDecimal(str(price, "trueMoney")),
                        "type", price.get("type"), "payStatus", 0, "payText", "未支付", "payId", 0,
                        "createDt", now, "updateDt", now, "userId", u.id);
                orders.put(str(order, "id"), order);
                return order;
            }
        }
        throw new Fail(17401, "商品不存在");
    }

    private Object queryOrder(Req r) {
        User u = auth(r);
        JsonObject order = orders.get(String.valueOf(str(r.obj(), "id")));
        if (order == null || num(order, "userId", -1) != u.id) {
            throw new Fail(1, "订单不存在");
        }
        throw new Fail(1, "订单未支付");
    }

    private Object taskList(Req r) {
        User u = auth(r);
        JsonObject task = data.getAsJsonObject("expVipTask").deepCopy();
        task.addProperty("state", 0);
        task.addProperty("finish", 0);
        task.addProperty("number", 0);
        JsonArray daily = new JsonArray();
        daily.add(task);
        return obj("user", userInfo(u), "tasks", obj("NEW_DAILY", daily));
    }

    /** Records a finished task once a day and adds its coins; exchanging coins for membership is refused. */
    private Object completeTask(Req r) {
        User u = auth(r);
        JsonObject q = r.obj();
        String type = String.valueOf(num(q, "achieveType", 0));
        if ("vip".equals(str(q, "type")) || type.equals(str(data.getAsJsonObject("expVipTask"), "achieveType"))) {
            throw new Fail(17101, "任务不可用");
        }
        String today = fmt("yyyy-MM-dd", System.currentTimeMillis());
        if (today.equals(u.tasks.get(type))) {
            throw new Fail(17103, "当前任务奖励已经领取");
        }
        u.tasks.put(type, today);
        u.coins += (int) num(data.getAsJsonObject("taskCoins"), type, 0);
        return obj("coinNumber", u.coins);
    }

    private Object saveBot(Req r) {
        User u = auth(r);
        JsonObject bot = r.obj();
        if (num(bot, "id", 0) == 0) {
            bot.addProperty("id", nextGlobalId++);
        }
        u.bot = bot;
        return bot;
    }

    // ------------------------------------------------------------------ JSON helpers

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            if (v != null) {
                o.add((String) keyValues[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
            }
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static long num(JsonObject o, String key, long fallback) {
        try {
            JsonElement e = o.get(key);
            return e == null || e.isJsonNull() ? fallback : e.getAsLong();
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    static long parse(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String fmt(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }
}
