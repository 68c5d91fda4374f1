// Stand-in for the app's backend server (POST /api/<method>, POST /app/<functionID>) and for the
// WeChat OAuth token endpoint (GET /wx/sns/oauth2/access_token), on 127.0.0.1 only. State lives in
// memory, fresh from seed.json at each start. The SMS channel is System.out: each code made by
// getCode is printed and can be read back with smsCodeFor(phone). Payment is billing: it always
// answers unpaid.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * A request enters through handle, which routes by path. /api/ calls go through api, which
 * resolves the login token, and then call, which switches on the method name. Each answer is
 * wrapped as code, msg and data. All state is in the maps below, filled from the seed at
 * construction and changed only by requests.
 */
public class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Methods answered without a login token. */
    static final Set<String> OPEN = Set.of("getCode", "index", "getMyCallBackInfo", "lookAgreement", "lookPrivacy",
            "lookRule", "lookProblem", "lookContact", "deviceReport", "getAddressChooseList", "getContactInfo", "getbox",
            "getNoticeInfo", "getBtnShow", "getCategorys", "getFilter", "getShopping", "getSearch", "getDetail",
            "getPreviewList", "preOpenBoxInfo", "resetPwd");
    /**
     * Page size used by page(): pageNum 2 gives items 10 to 19 of the filtered list.
     */
    static final int PAGE = 10;
    /** 1x1 PNG served for every /img/ path, so seeded image links load from this machine. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    // ---- seed data (field names = seed.json keys) ----
    static class Named {
        String id, name, icon;
    }

    static class Sku {
        String attr;
        /**
         * Read by detail, where the first value of each group is checked, and by extract, where
         * the chosen values' names are appended to the order name.
         */
        List<Named> values;
    }

    /** Goods, and props: a prop is answered as goods are. */
    static class Goods extends Named {
        /**
         * money and price are numeric text: in() parses them for the mall filters and goodsCreate
         * multiplies price. diamond is the per-unit credit on recovery, sale and resolve. chipId
         * null means the goods cannot be composed. chipNum is both the chips needed to compose one
         * unit and the chips returned per unit resolved. stock caps goodsCreate.
         */
        String money, price, chipId, categoryId, level;
        int diamond, chipNum, stock;
        List<Sku> sku;
    }

    static class Box {
        /**
         * The id is an int but is matched as text, through String.valueOf, against the boxId
         * param.
         */
        int id;
        String name, icon, nameIcon, price, diamond;
        /**
         * Goods ids; draw picks one of them uniformly, and getbox and getPreviewList list them in
         * this order.
         */
        List<String> goods;
        /**
         * Kept as raw JSON: getBoxCreate matches a plan by its "times" field and charges its
         * "currentPrice".
         */
        List<JsonObject> plans;
    }

    static class Region {
        String code, name;
        /**
         * Provinces hold cities and cities hold districts; regions() searches only these two
         * levels below the top list.
         */
        List<Region> childs = new ArrayList<>();
    }

    static class Share {
        List<String> adImg, bgImg;
        String title, content, shareName;
    }

    static class Trace {
        String acceptTime, acceptStation, action;

        Trace(String acceptTime, String acceptStation, String action) {
            this.acceptTime = acceptTime;
            this.acceptStation = acceptStation;
            this.action = action;
        }
    }

    /**
     * Gson fills this from seed.json. The JsonElement fields are sent back unchanged as the data
     * of their methods.
     */
    static class Seed {
        String defaultIcon, redTitle;
        /**
         * Keyed by the lower-cased suffix of the look* method name, so lookPrivacy reads
         * "privacy".
         */
        Map<String, String> pages;
        JsonElement contact, categorys, filter, notice, btnShow;
        List<Named> chips;
        List<Goods> goods, props;
        List<Box> boxes;
        List<Region> regions;
        Share share;
        /**
         * Templates only: getGiftcoupon copies them on each call, giving every copy a new id and
         * fresh dates.
         */
        List<Coupon> giftCoupons;
        List<User> users;
    }

    static class Coupon {
        String id, name, deduction, typeStr, usebox, startTime, endTime, jumpBoxId;
        /**
         * 0 is unused. getRedBaoInfo counts only these, and getCouponList with type 1 returns
         * every other status.
         */
        int status;
        /**
         * A count of copies in the seed, expanded at start. A missing value means one copy.
         */
        Integer n;
    }

    static class Addr {
        String id, name, phone, provinceName, cityName, areaName, address;
    }

    /**
     * status "0" marks an unpaid order and "1" an extracted order waiting to ship; getOrderList
     * filters on this text.
     */
    static class Order {
        String id, orderNo, time, status, price, icon, name;
        int num;
        List<Trace> traces = new ArrayList<>();
    }

    static class User {
        String phone, name, icon, openId, password;
        int diamond;
        boolean realName, freeUsed;
        /**
         * Id to count. take removes an entry when it reaches zero, and the LinkedHashMap keeps the
         * warehouse lists in first-added order.
         */
        Map<String, Integer> goods = new LinkedHashMap<>(), chips = new LinkedHashMap<>(),
                boxes = new LinkedHashMap<>(), props = new LinkedHashMap<>();
        List<Addr> addresses = new ArrayList<>();
        List<Coupon> coupons = new ArrayList<>();
        List<String> collects = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        /**
         * transient keeps it out of Gson. draw sets it, and recoveryGoods falls back to it when no
         * goodsId is sent.
         */
        transient String lastGoods;
    }

    /** A failed call: answered with this code and message. */
    static class Fail extends RuntimeException {
        /**
         * Becomes the response's code field; every check made through req uses 1.
         */
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final HttpServer http;
    private final Seed seed;
    /**
     * Keyed by phone. Insertion order decides which user getMyCallBackInfo finds first for an
     * openid.
     */
    private final Map<String, User> users = new LinkedHashMap<>();
    /**
     * tokens maps a login token to a phone, sms a phone to its pending code, wxTokens a WeChat
     * access token to its openid, and bindCodes a bind code to the openid waiting for a phone.
     */
    private final Map<String, String> tokens = new HashMap<>(), sms = new HashMap<>(), wxTokens = new HashMap<>(),
            bindCodes = new HashMap<>();
    /**
     * Each well-formed WeChat code can be exchanged once; a second exchange answers errcode 40163.
     */
    private final Set<String> usedWxCodes = new HashSet<>();
    /**
     * Orders from getBoxCreate and goodsCreate, keyed by order id. Nothing removes them or moves
     * them into a user's order list.
     */
    private final Map<String, Order> unpaid = new HashMap<>();
    private final List<Map<String, String>> reports = new ArrayList<>(), feedbacks = new ArrayList<>();
    /**
     * One entry per payGoods or payShowGoods request, including a null entry when no order
     * matched.
     */
    private final List<String> payments = new ArrayList<>();
    private final Random rnd = new Random();
    /**
     * One counter shared by coupon, address and order ids. The first id made is therefore cp1001,
     * a1001 or o1001, whichever comes first.
     */
    private int seq = 1000;
    /**
     * A side channel from call to api: each case may overwrite it, and api sends it as the
     * response message.
     */
    private String msg;

    private StubServer(int port) throws Exception {
        // Each seeded user's coupons are expanded by n: a coupon with n 3 becomes three copies
        // with ids such as cp1001, cp1002 and cp1003. A later user with the same phone replaces an
        // earlier one in the map.
        seed = GSON.fromJson(readSeed(), Seed.class);
        for (User u : seed.users) {
            List<Coupon> all = new ArrayList<>();
            for (Coupon c : u.coupons)
                for (int i = 0; i < (c.n == null ? 1 : c.n); i++) all.add(copy(c));
            u.coupons = all;
            users.put(u.phone, u);
        }
        // Bound to the loopback address only. Backlog 0 lets the system pick its default.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // One context for "/", so handle sees every path and does its own routing.
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a fresh server on 127.0.0.1:port (0 picks a free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (Exception e) {
            // Wraps the checked exceptions from reading the seed or binding the port, so callers
            // need no throws clause.
            throw new IllegalStateException("stub server failed to start: " + e, e);
        }
    }

    public void stop() {
        // A delay of 0 stops at once without waiting for exchanges in progress.
        http.stop(0);
    }

    public int port() {
        // The port actually bound, which matters after start(0).
        return http.getAddress().getPort();
    }

    /** The last SMS code made for phone (null if none is pending). */
    public synchronized String smsCodeFor(String phone) {
        // index and resetPwd remove the code once used, so this turns null after a successful
        // login or reset.
        return sms.get(phone);
    }

    public synchronized int deviceReportCount() {
        return reports.size();
    }

    /** The params of each device report received, oldest first. */
    public synchronized List<Map<String, String>> deviceReports() {
        // Returns a copy, so later reports do not change a list already handed out.
        return new ArrayList<>(reports);
    }

    /** The feedback (submitQuest) params received, each with the sender's "phone". */
    public synchronized List<Map<String, String>> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** How many of the goods, chip, box or prop with this id the user holds. */
    public synchronized int held(String phone, String id) {
        User u = users.get(phone);
        // Sums all four holdings, so an id present in more than one map counts once for each.
        return u.goods.getOrDefault(id, 0) + u.chips.getOrDefault(id, 0) + u.boxes.getOrDefault(id, 0)
                + u.props.getOrDefault(id, 0);
    }

    /** The order each payment request named, oldest first, as "name ×num" (null: no such order). */
    public synchronized List<String> payments() {
        return new ArrayList<>(payments);
    }

    /** The user's orders, newest first, each as "name ×num". */
    public synchronized List<String> orders(String phone) {
        // Newest first because extract inserts each order at index 0.
        return users.get(phone).orders.stream().map(o -> o.name + " ×" + o.num).collect(Collectors.toList());
    }

    public static void main(String[] args) {
        // The first argument, if given, is the port; 8765 otherwise.
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("[stub-server] listening on http://127.0.0.1:" + s.port() + "/");
    }

    /** seed.json from the class path, else from the file named by -Dstubserver.seed (default: the repo path). */
    private static String readSeed() throws Exception {
        // Reading from the class path comes first. try-with-resources accepts a null stream and
        // simply skips closing it.
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Files.readString decodes as UTF-8, as the class-path branch does.
        return Files.readString(Path.of(System.getProperty("stubserver.seed", "stubs/server/resources/seed.json")));
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) {
        // handle is synchronized, as are the public query methods, so requests run one at a time
        // and readers never see a request half-applied.
        String path = ex.getRequestURI().getPath();
        int status = 200;
        Object body;
        try {
            // Every /img/ path gets the same image whatever follows the prefix.
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", PNG);
                return;
            } else if (path.equals("/wx/sns/oauth2/access_token")) {
                // Answers in WeChat's errcode/errmsg shape, not the code/msg envelope, and with
                // HTTP 200 even on errors.
                body = wxToken(query(ex.getRequestURI().getRawQuery()));
            } else if (path.startsWith("/app/")) {
                Map<String, String> p = params(ex);
                String f = path.substring(5);
                String code = p.get("code");
                // provinceList ignores any code. cityList and districtList without a code look up
                // "-", which matches no region and so gives an empty list.
                List<?> data = f.equals("provinceList") ? regions("0") : f.equals("cityList") || f.equals("districtList")
                        ? regions(code == null ? "-" : code) : null;
                // Here code is sent as the text "0" or "404", while /api/ answers carry numbers.
                body = data == null ? m("code", "404", "msg", "未知接口", "data", "") : m("code", "0", "msg", "", "data", data);
            } else if (path.startsWith("/api/")) {
                // The login token travels in a "token" request header, not in the body.
                body = api(path.substring(5), params(ex), ex.getRequestHeaders().getFirst("token"));
            } else {
                status = 404;
                body = m("code", 404, "msg", "未知接口");
            }
        } catch (Exception e) {
            // Only exceptions other than Fail reach here, since api turns a Fail into a normal
            // answer; a non-numeric pageNum, for one, ends as HTTP 500.
            status = 500;
            body = m("code", 500, "msg", "服务器错误: " + e);
        }
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) {
        // try (ex) closes the exchange on every path. A failed write, such as a client that went
        // away, is dropped.
        try (ex) {
            ex.getResponseHeaders().set("Content-Type", type);
            // The exact length is sent up front, so the body is not chunked.
            ex.sendResponseHeaders(status, b.length);
            ex.getResponseBody().write(b);
        } catch (Exception ignored) {
        }
    }

    /** The String params under "param" of the JSON body. */
    private static Map<String, String> params(HttpExchange ex) throws Exception {
        Map<String, String> p = new HashMap<>();
        // The body is expected as {"param": {...}}. A blank body, or one without "param", gives an
        // empty map.
        String s = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement e = s.isBlank() ? null : GSON.fromJson(s, JsonElement.class);
        if (e != null && e.isJsonObject() && e.getAsJsonObject().has("param")) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().getAsJsonObject("param").entrySet())
                if (!en.getValue().isJsonNull()) p.put(en.getKey(), en.getValue().getAsString());
        }
        return p;
    }

    private static Map<String, String> query(String q) {
        Map<String, String> p = new HashMap<>();
        if (q != null)
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                // Pairs with no '=' or an empty key are skipped. Only the value is URL-decoded,
                // and for a repeated key the last one wins.
                if (i > 0) p.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        return p;
    }

    /** WeChat's code → access_token exchange; openid is the code up to its last '.'. */
    private Object wxToken(Map<String, String> q) {
        String code = q.getOrDefault("code", "");
        // The checks run in order: appid, then the code's shape, then reuse. For "wx_user.3" the
        // dot is at 7, so the openid is "wx_user". "abc" and ".5" both fail as invalid codes.
        int dot = code.lastIndexOf('.');
        if (empty(q.get("appid"))) return m("errcode", 41002, "errmsg", "appid missing");
        if (dot <= 0) return m("errcode", 40029, "errmsg", "invalid code");
        // Set.add returns false for a code already exchanged. Codes that fail the earlier checks
        // are never recorded.
        if (!usedWxCodes.add(code)) return m("errcode", 40163, "errmsg", "code been used");
        String openid = code.substring(0, dot), at = "wxat_" + UUID.randomUUID();
        // getMyCallBackInfo later accepts an openid only together with the access token issued for
        // it here.
        wxTokens.put(at, openid);
        return m("access_token", at, "expires_in", 7200, "refresh_token", "wxrt_" + UUID.randomUUID(),
                "openid", openid, "scope", "snsapi_userinfo", "unionid", "union_" + openid);
    }

    private Object api(String method, Map<String, String> p, String token) {
        // A missing or unknown token leaves u null, since a token absent from tokens gives null
        // and users holds no null key.
        User u = token == null ? null : users.get(tokens.get(token));
        // Methods in OPEN run with u null, so their cases below either skip u or check it. A
        // refusal still comes back as HTTP 200 with code 401.
        if (u == null && !OPEN.contains(method)) return m("code", 401, "msg", "请先登录");
        // Reset on each request because msg is a field shared across requests.
        msg = "成功";
        try {
            Object data = call(method, p, u, token);
            // On success the data may be null; a Fail below answers without any data field.
            return m("code", 0, "msg", msg, "data", data);
        } catch (Fail f) {
            return m("code", f.code, "msg", f.getMessage());
        }
    }

    // ---- the ApiService methods ----

    private Object call(String method, Map<String, String> p, User u, String token) {
        switch (method) {
            case "getCode": {
                String ph = phone(p.get("phone"));
                // Six digits, zero-padded, so 42 becomes "000042". A new code replaces any code
                // still pending for the phone.
                String c = String.format("%06d", rnd.nextInt(1_000_000));
                sms.put(ph, c);
                System.out.println("[stub-server] SMS code for " + ph + ": " + c);
                msg = "验证码已发送";
                return null;
            }
            case "index": {
                String ph = phone(p.get("phone"));
                // A missing type counts as "0"; every other type is refused.
                req("0".equals(p.getOrDefault("type", "0")), "不支持的登录方式");
                // A wrong code leaves the pending code in place. It is removed on the next line
                // only after a match.
                req(!empty(p.get("code")) && p.get("code").equals(sms.get(ph)), "验证码错误");
                sms.remove(ph);
                String openId = null;
                // The bind code is consumed here, before the checks that follow, so it is gone
                // even if the phone later turns out to be bound to another openid.
                if (!empty(p.get("bindCode"))) req((openId = bindCodes.remove(p.get("bindCode"))) != null, "绑定已失效，请重新微信登录");
                // Worked out before computeIfAbsent, which creates the user, so isRegister is true
                // only on the first login for the phone.
                boolean reg = !users.containsKey(ph);
                User x = users.computeIfAbsent(ph, this::newUser);
                if (openId != null) {
                    // A phone already tied to a different openid is refused; binding the same
                    // openid again passes.
                    req(x.openId == null || x.openId.equals(openId), "该手机号已绑定其他微信");
                    x.openId = openId;
                }
                msg = "登录成功";
                return login(x, reg);
            }
            case "getMyCallBackInfo": {
                String oid = p.get("openId");
                req(!empty(oid) && oid.equals(wxTokens.get(p.get("accessToken"))), "微信授权已失效，请重新登录");
                // The first user in map order whose openId matches is logged in.
                for (User x : users.values())
                    if (oid.equals(x.openId)) {
                        msg = "登录成功";
                        return login(x, false);
                    }
                // An unknown openid gets a bind code and no login token. The app is then expected
                // to call index with this bindCode and an SMS code.
                String bc = "bind_" + UUID.randomUUID();
                bindCodes.put(bc, oid);
                msg = "请绑定手机号";
                return m("bindPhone", false, "bindCode", bc, "isRegister", true);
            }
            case "getUserInfo":
                return m("name", u.name, "icon", u.icon, "phone", u.phone, "diamond", u.diamond, "realNameAuth", u.realName);
            case "deviceReport":
                reports.add(new HashMap<>(p));
                msg = "上报成功";
                return null;
            case "lookAgreement": case "lookPrivacy": case "lookRule": case "lookProblem": case "lookContact":
                // lookRule becomes substring "Rule", then "rule". A page missing from the seed
                // gives null data.
                return seed.pages.get(method.substring(4).toLowerCase());
            case "getContactInfo":
                return seed.contact;
            // ---- home and boxes ----
            case "getbox": {
                // An unknown or missing boxId falls back to the first box, unlike box(), which
                // fails.
                Box b = seed.boxes.stream().filter(x -> String.valueOf(x.id).equals(p.get("boxId"))).findFirst()
                        .orElse(seed.boxes.get(0));
                List<Object> list = new ArrayList<>();
                for (Box x : seed.boxes)
                    list.add(m("id", x.id, "name", x.name, "icon", x.icon, "nameIcon", x.nameIcon,
                            "price", x.price, "diamond", x.diamond, "isCheck", x == b));
                // The goods are sent as icons only; showId repeats boxId.
                return m("boxId", b.id, "showId", b.id, "isCheck", true, "boxList", list,
                        "goods", b.goods.stream().map(g -> goods(g).icon).collect(Collectors.toList()));
            }
            case "getNoticeInfo":
                return seed.notice;
            case "getBtnShow": {
                // the free-open entry shows while the user still has the free open
                JsonObject b = seed.btnShow.deepCopy().getAsJsonObject();
                if (u != null && u.freeUsed) b.getAsJsonObject("freeopen").addProperty("isShow", false);
                return b;
            }
            case "getRedBaoInfo": {
                // Counts unused coupons only, so show is false once all are used or expired.
                long n = u.coupons.stream().filter(c -> c.status == 0).count();
                return m("show", n > 0, "title", seed.redTitle, "couponNum", n);
            }
            case "preOpenBoxInfo":
                return box(p).plans;
            case "getBoxCreate": {
                Box b = box(p);
                // The plan's "times" is compared as text, so a plan with times 5 matches the param
                // "5". The same param is then parsed as the order's count.
                JsonObject plan = b.plans.stream().filter(x -> x.get("times").getAsString().equals(p.get("times")))
                        .findFirst().orElseThrow(() -> new Fail(1, "请选择开盒方案"));
                return unpaidOrder(b.name, b.icon, Integer.parseInt(p.get("times")), plan.get("currentPrice").getAsString());
            }
            case "goodsCreate": {
                Goods g = goods(p.get("goodsId"));
                int n = num(p);
                // Quantity is checked against stock, and the address must be one of this user's
                // own.
                req(n <= g.stock, "库存不足");
                req(addr(u, p.get("addressId")) != null, "请选择收货地址");
                // The total is unit price times count: "19.90" for 3 gives "59.70".
                return unpaidOrder(g.name, g.icon, n, String.format("%.2f", Double.parseDouble(g.price) * n));
            }
            case "payGoods": case "payShowGoods": {
                // Billing stand-in: nothing is ever paid.
                Order o = unpaid.get(p.getOrDefault("orderId", ""));
                if (o == null)
                    o = unpaid.values().stream().filter(x -> x.orderNo.equals(p.get("orderNo"))).findFirst().orElse(null);
                payments.add(o == null ? null : o.name + " ×" + o.num);
                msg = "未支付";
                // payGoods answers with the order number and payShowGoods with the price; both
                // always report paid false.
                return method.equals("payGoods") ? m("orderNo", o == null ? null : o.orderNo, "paid", false, "msg", "未支付")
                        : m("price", o == null ? null : o.price, "paid", false);
            }
            case "freeOpenBox": {
                Box b = box(p);
                // One free open per user for the life of the server; this failure carries code
                // 2001, not 1.
                if (u.freeUsed) throw new Fail(2001, "免费开盒次数已用完");
                u.freeUsed = true;
                return draw(u, b);
            }
            case "openBox": {
                Box b = box(p);
                // Consumes one held box of this id before the draw; with none held it fails and
                // nothing is drawn.
                take(u.boxes, String.valueOf(b.id), 1, "没有可开启的盲盒");
                return draw(u, b);
            }
            case "recoveryGoods": {
                // With no goodsId the last drawn goods is used. If nothing was drawn either,
                // goods(null) matches nothing and fails.
                Goods g = goods(p.getOrDefault("goodsId", u.lastGoods));
                int n = num(p);
                take(held(u, g), g.id, n, "回收数量不能大于持有数量");
                // The credit is per unit: diamond 5 and num 3 add 15.
                u.diamond += g.diamond * n;
                msg = "回收成功";
                return m("changeNum", g.diamond * n, "diamond", u.diamond);
            }
            case "saleGoods": {
                Goods g = goods(p.get("goodsId"));
                int n = num(p);
                // Same bookkeeping as recoveryGoods, but the credit is reported as price text.
                take(held(u, g), g.id, n, "出售数量不能大于持有数量");
                u.diamond += g.diamond * n;
                msg = "出售成功";
                return m("price", String.valueOf(g.diamond * n));
            }
            // ---- warehouse ----
            case "getGoodsList": {
                List<Object> l = new ArrayList<>();
                // Only the goods map is listed here; props are listed by getPropsList.
                u.goods.forEach((id, n) -> l.add(goodsBean(goods(id), n)));
                return l;
            }
            case "getChipList": case "getPropsList": {
                List<Object> l = new ArrayList<>();
                boolean chips = method.equals("getChipList");
                (chips ? u.chips : u.props).forEach((id, n) -> {
                    // Chips are named from seed.chips and props from seed.props. An unknown id in
                    // either fails with the same message.
                    Named c = named(chips ? seed.chips : seed.props, id);
                    l.add(m("id", id, "goodsId", id, "name", c.name, "goodsName", c.name, "icon", c.icon, "num", n));
                });
                return l;
            }
            case "getBoxList": {
                List<Object> l = new ArrayList<>();
                u.boxes.forEach((id, n) -> {
                    // Builds a one-key param map so box() can be reused, which throws for an id
                    // missing from the seed.
                    Box b = box(Map.of("boxId", id));
                    l.add(m("boxId", id, "boxName", b.name, "icon", b.icon, "num", n));
                });
                return l;
            }
            case "submitGoods": {
                Goods g = goods(p.get("goodsId"));
                // The detail's num is the count held, not the stock as in getDetail.
                int n = held(u, g).getOrDefault(g.id, 0);
                req(n > 0, "仓库中没有该商品");
                return detail(g, u, n);
            }
            case "extract": {
                Goods g = goods(p.get("goodsId"));
                req(addr(u, p.get("addressId")) != null, "请选择收货地址");
                int n = num(p);
                take(held(u, g), g.id, n, "提取数量不能大于持有数量");
                // skuId is a comma list of value ids. The names are appended in the goods' group
                // order, not the param order: with values s1 "Red" and s3 "L" chosen, the name
                // gains " Red L".
                List<String> skuIds = Arrays.asList(p.getOrDefault("skuId", "").split(","));
                String sku = g.sku.stream().flatMap(s -> s.values.stream()).filter(v -> skuIds.contains(v.id))
                        .map(v -> " " + v.name).collect(Collectors.joining());
                // Extraction costs nothing. The order goes straight to status "1" with one trace
                // stamped at its own time, at the front of the user's list.
                Order o = order(g.name + sku, g.icon, n, "0.00");
                o.status = "1";
                o.traces.add(new Trace(o.time, "订单已提交，等待商家发货", "已下单"));
                u.orders.add(0, o);
                msg = "提取成功";
                return m("orderId", o.id, "orderNo", o.orderNo);
            }
            case "composeGoodsList": {
                Named c = named(seed.chips, p.get("fragmentId"));
                List<Object> l = new ArrayList<>();
                // Lists the goods made from this chip. num is the chips needed, and fragmentShow's
                // num is the chips the user holds.
                for (Goods g : seed.goods)
                    if (c.id.equals(g.chipId))
                        l.add(m("id", g.id, "goodsId", g.id, "name", g.name, "goodsName", g.name, "icon", g.icon,
                                "num", g.chipNum, "fragmentShow", m("title", c.name, "icon", c.icon, "num", u.chips.getOrDefault(c.id, 0))));
                return m("goods", l);
            }
            case "composeGoods": {
                Goods g = goods(p.get("goodsId"));
                req(g.chipId != null, "该商品不能合成");
                // chipNum chips of the goods' chip buy one unit of the goods.
                take(u.chips, g.chipId, g.chipNum, "碎片数量不足");
                add(u.goods, g.id, 1);
                msg = "合成成功";
                return null;
            }
            case "giftChip": {
                Named c = named(seed.chips, p.get("fragmentId"));
                String ph = phone(p.get("phone"));
                // The recipient is validated first. A phone never seen before gets a new user with
                // default name and icon, who receives the chips.
                req(!ph.equals(u.phone), "不能赠送给自己");
                int n = num(p);
                take(u.chips, c.id, n, "赠送数量不能大于持有数量");
                add(users.computeIfAbsent(ph, this::newUser).chips, c.id, n);
                msg = "赠送成功";
                return null;
            }
            case "resolveGoods": {
                Goods g = goods(p.get("goodsId"));
                int n = num(p);
                take(held(u, g), g.id, n, "分解数量不能大于持有数量");
                // Goods with a chip give back chipNum chips per unit, so 10 per unit for 2 units
                // adds 20; others give diamonds instead.
                if (g.chipId != null) add(u.chips, g.chipId, g.chipNum * n);
                else u.diamond += g.diamond * n;
                msg = "分解成功";
                return null;
            }
            // ---- orders, coupons, share ----
            case "getOrderList": {
                // An empty or missing status lists every order.
                String st = p.getOrDefault("status", "");
                List<Object> l = new ArrayList<>();
                for (Order o : u.orders)
                    if (st.isEmpty() || st.equals(o.status))
                        l.add(m("id", o.id, "time", o.time, "status", o.status, "orderNo", o.orderNo, "num", o.num,
                                "price", o.price, "icon", o.icon));
                return page("list", l, p);
            }
            case "getStrack": {
                // Only the caller's own orders are searched; unpaid orders never enter that list.
                Order o = u.orders.stream().filter(x -> x.id.equals(p.get("orderId"))).findFirst()
                        .orElseThrow(() -> new Fail(1, "订单不存在"));
                return m("traces", o.traces);
            }
            case "getCouponList": {
                boolean used = "1".equals(p.get("type")); // type 1: used (status 1) and expired (2)
                return page("list", u.coupons.stream().filter(c -> (c.status != 0) == used).collect(Collectors.toList()), p);
            }
            case "getGiftcoupon": {
                List<Coupon> l = new ArrayList<>();
                // Each call adds a fresh set with no limit, valid from today for 30 days, and
                // places it ahead of the older coupons.
                String today = date("yyyy-MM-dd", 0);
                for (Coupon t : seed.giftCoupons) {
                    Coupon c = copy(t);
                    c.startTime = today;
                    c.endTime = date("yyyy-MM-dd", 30);
                    l.add(c);
                }
                u.coupons.addAll(0, l);
                msg = "领取成功";
                return l;
            }
            case "getShareInfo": {
                Share s = seed.share;
                return m("adImg", s.adImg, "bgImg", s.bgImg, "userIcon", u.icon, "userName", u.name,
                        "title", s.title, "content", s.content, "inviteUrl", invite(u));
            }
            // ---- addresses ----
            case "getAddressList":
                // The Addr objects are sent as they are, so their field names are the JSON keys.
                return u.addresses;
            case "putAddress": case "editAddress": {
                // editAddress needs an id among the user's addresses. Every check, the phone
                // format included, runs before any field is written, so a failed edit leaves the
                // address unchanged.
                Addr a = method.equals("putAddress") ? new Addr() : addr(u, p.get("id"));
                req(a != null, "地址不存在");
                req(!empty(p.get("name")) && !empty(p.get("address")) && !empty(p.get("provinceName")), "请填写完整的收货信息");
                a.phone = phone(p.get("phone"));
                a.name = p.get("name");
                a.provinceName = p.get("provinceName");
                a.cityName = p.getOrDefault("cityName", "");
                a.areaName = p.getOrDefault("areaName", "");
                a.address = p.get("address");
                // Only a new address lacks an id, so only putAddress adds to the list.
                if (a.id == null) {
                    a.id = "a" + (++seq);
                    u.addresses.add(a);
                }
                msg = method.equals("putAddress") ? "添加成功" : "修改成功";
                return a;
            }
            case "delAddress":
                // An unknown id makes addr return null, remove(null) return false, and the request
                // fail.
                req(u.addresses.remove(addr(u, p.get("id"))), "地址不存在");
                msg = "删除成功";
                return null;
            case "getAddressChooseList":
                return regions(p.getOrDefault("code", "0"));
            // ---- mall ----
            case "getGoodsCollect": {
                Goods g = goods(p.get("goodsId"));
                // Removing before adding keeps an id from appearing twice, and a re-collect moves
                // it to the end. Any flag other than "1" removes it.
                u.collects.remove(g.id);
                if ("1".equals(p.get("flag"))) u.collects.add(g.id);
                msg = "1".equals(p.get("flag")) ? "收藏成功" : "已取消收藏";
                return null;
            }
            case "getGoodsCollectList":
                return u.collects.stream().map(id -> item(goods(id), u)).collect(Collectors.toList());
            case "getCategorys":
                return seed.categorys;
            case "getFilter":
                return seed.filter;
            case "getShopping": {
                String cat = p.getOrDefault("categoryId", ""), kw = p.getOrDefault("keyword", "");
                List<Object> l = new ArrayList<>();
                // The category must match exactly, and the keyword is a substring, so an empty one
                // matches all. money and price must fall in their ranges: for "0-100", "59.9"
                // passes and "100" does not.
                for (Goods g : seed.goods)
                    if ((cat.isEmpty() || cat.equals(g.categoryId)) && g.name.contains(kw)
                            && in(g.money, p.get("money")) && in(g.price, p.get("price")))
                        l.add(item(g, u));
                return page("goods", l, p);
            }
            case "getSearch": {
                String kw = p.getOrDefault("keyword", "").trim();
                // A blank keyword gives no results. This list is not paged.
                return m("goods", kw.isEmpty() ? List.of() : seed.goods.stream().filter(g -> g.name.contains(kw))
                        .map(g -> item(g, u)).collect(Collectors.toList()));
            }
            case "getDetail": {
                // The id is read from goodsId, or from id when goodsId is absent.
                Goods g = goods(p.getOrDefault("goodsId", p.get("id")));
                return detail(g, u, g.stock);
            }
            case "getPreviewList": {
                List<Object> l = new ArrayList<>();
                for (String id : box(p).goods) {
                    Goods g = goods(id);
                    // A guest (u null) sees every item as not collected.
                    l.add(m("goodsId", id, "name", g.name, "isCollect", u != null && u.collects.contains(id) ? 1 : 0,
                            "icon", g.icon, "levelIcon", g.level, "fragmentIcon", chipIcon(g), "price", g.price));
                }
                return l;
            }
            // ---- mine ----
            case "submitQuest": {
                req(!empty(p.get("content")), "请输入反馈内容");
                Map<String, String> f = new HashMap<>(p);
                // The sender's phone is written after the params are copied, so it replaces any
                // "phone" param.
                f.put("phone", u.phone);
                feedbacks.add(f);
                msg = "提交成功，感谢您的反馈";
                return null;
            }
            case "authentication":
                req(!u.realName, "您已完成实名认证");
                req(!empty(p.get("name")), "请输入真实姓名");
                // Exactly 18 characters: 17 digits, then a digit, X or x.
                req(p.getOrDefault("idCard", "").matches("\\d{17}[\\dXx]"), "身份证号码格式错误");
                u.realName = true;
                msg = "认证成功";
                return null;
            case "accountCancel":
                // Removes the user and every token of theirs. A later login with the same phone
                // starts a new, empty user.
                users.remove(u.phone);
                tokens.values().removeIf(u.phone::equals);
                msg = "账号已注销";
                return null;
            case "logout":
                // Only the token of this request is dropped; other sessions of the user stay
                // valid.
                tokens.remove(token);
                msg = "已退出登录";
                return null;
            case "setPwd":
                // A missing password is read as "" and fails the six-character minimum.
                req(p.getOrDefault("password", "").length() >= 6, "密码至少6位");
                u.password = p.get("password");
                msg = "设置成功";
                return null;
            case "resetPwd": {
                String ph = phone(p.get("phone"));
                req(users.containsKey(ph), "该手机号未注册");
                // sms.remove runs as part of the check, so a wrong code also clears the pending
                // one, unlike index. A right code with too short a password is consumed as well.
                req(!empty(p.get("code")) && p.get("code").equals(sms.remove(ph)), "验证码错误");
                req(p.getOrDefault("password", "").length() >= 6, "密码至少6位");
                users.get(ph).password = p.get("password");
                msg = "重置成功";
                return null;
            }
            default:
                // Unknown methods answer code 404 inside an HTTP 200 response.
                throw new Fail(404, "未知接口: " + method);
        }
    }

    // ---- helpers ----

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        // Arguments alternate key and value. The LinkedHashMap keeps the JSON fields in argument
        // order.
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private static void req(boolean ok, String msg) {
        if (!ok) throw new Fail(1, msg);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String phone(String s) {
        // Eleven digits starting with 1, such as 13800138000; anything else fails with code 1.
        req(s != null && s.matches("1\\d{10}"), "手机号码格式错误");
        return s;
    }

    private static int num(Map<String, String> p) {
        try {
            // A missing num means 1 and spaces are trimmed. "abc" fails on its format and "0" on
            // the minimum.
            int n = Integer.parseInt(p.getOrDefault("num", "1").trim());
            req(n >= 1, "数量最少为1");
            return n;
        } catch (NumberFormatException e) {
            throw new Fail(1, "数量格式错误");
        }
    }

    private static void add(Map<String, Integer> m, String k, int n) {
        m.merge(k, n, Integer::sum);
    }

    private static void take(Map<String, Integer> m, String k, int n, String msg) {
        // Taking all that is held removes the key, so holdings never list a zero count: 3 taken
        // from 3 removes it, and 2 from 3 leaves 1.
        int have = m.getOrDefault(k, 0);
        req(have >= n, msg);
        if (have == n) m.remove(k);
        else m.put(k, have - n);
    }

    /** Whether a numeric text lies in a "min-max" range ("min-" = no upper bound); no range passes. */
    private static boolean in(String v, String range) {
        if (empty(range)) return true;
        // The -1 limit keeps a trailing empty part, so "100-" splits to ["100", ""] with no upper
        // bound. "50-100" means 50 or more and under 100; "50" alone sets only a lower bound.
        String[] r = range.split("-", -1);
        double x = Double.parseDouble(v);
        return x >= Double.parseDouble(r[0]) && (r.length < 2 || r[1].isEmpty() || x < Double.parseDouble(r[1]));
    }

    /** One page (pageNum from 1, PAGE items) of l under key, with haveNext. */
    private static Map<String, Object> page(String key, List<?> l, Map<String, String> p) {
        // Page numbers under 1 count as 1. With 25 items, page 3 runs from 20 to 25 with haveNext
        // false, and any later page is empty.
        int pn = Math.max(1, Integer.parseInt(p.getOrDefault("pageNum", "1")));
        int from = Math.min(l.size(), (pn - 1) * PAGE), to = Math.min(l.size(), from + PAGE);
        // subList is copied so the answer does not hold a view on the source list.
        return m(key, new ArrayList<>(l.subList(from, to)), "haveNext", to < l.size());
    }

    private static String date(String fmt, int plusDays) {
        // The day count is multiplied as a long, and the result is in the JVM's default time zone.
        return new SimpleDateFormat(fmt).format(new Date(System.currentTimeMillis() + plusDays * 86_400_000L));
    }

    private Coupon copy(Coupon t) {
        // A round trip through a JSON tree copies every field. The copy then gets its own id and
        // no n, so it is never expanded again.
        Coupon c = GSON.fromJson(GSON.toJsonTree(t), Coupon.class);
        c.n = null;
        c.id = "cp" + (++seq);
        return c;
    }

    private User newUser(String phone) {
        User x = new User();
        x.phone = phone;
        // The default name ends in the phone's last four digits: 13800138000 gives 8000.
        x.name = "用户" + phone.substring(7);
        x.icon = seed.defaultIcon;
        return x;
    }

    private Object login(User x, boolean reg) {
        // Each login adds a new token and leaves older ones valid. bindPhone is always true here.
        String t = "tk_" + UUID.randomUUID();
        tokens.put(t, x.phone);
        return m("token", t, "isRegister", reg, "name", x.name, "icon", x.icon, "isRealNameAuth", x.realName, "bindPhone", true);
    }

    private String invite(User u) {
        // Built from the port actually bound, so it holds after start(0).
        return "http://127.0.0.1:" + port() + "/invite/" + u.phone;
    }

    private Goods goods(String id) {
        // Seeded goods are searched before props, and the first matching id wins. No match fails
        // with code 1.
        return Stream.concat(seed.goods.stream(), seed.props.stream()).filter(g -> g.id.equals(id)).findFirst()
                .orElseThrow(() -> new Fail(1, "商品不存在"));
    }

    /** Where the user holds g: props apart from goods. */
    private Map<String, Integer> held(User u, Goods g) {
        // contains uses Goods' inherited identity equality, which works because g comes out of the
        // seed lists themselves.
        return seed.props.contains(g) ? u.props : u.goods;
    }

    private Box box(Map<String, String> p) {
        // Unlike getbox, an unknown or missing boxId fails here instead of falling back.
        return seed.boxes.stream().filter(b -> String.valueOf(b.id).equals(p.get("boxId"))).findFirst()
                .orElseThrow(() -> new Fail(1, "盲盒不存在"));
    }

    private static Named named(List<? extends Named> l, String id) {
        // Used for chips and props alike, so both report a missing id with the same message.
        return l.stream().filter(c -> c.id.equals(id)).findFirst().orElseThrow(() -> new Fail(1, "碎片不存在"));
    }

    private String chipIcon(Goods g) {
        return g.chipId == null ? null : named(seed.chips, g.chipId).icon;
    }

    private static Addr addr(User u, String id) {
        return u.addresses.stream().filter(a -> a.id.equals(id)).findFirst().orElse(null);
    }

    /** The region list under code ("0": the provinces). */
    private List<Object> regions(String code) {
        // "0" gives the provinces. Otherwise a province code gives its cities and a city code its
        // districts. A district code or unknown code leaves l null and gives an empty list.
        List<Region> l = "0".equals(code) ? seed.regions : null;
        for (Region pr : seed.regions) {
            if (pr.code.equals(code)) l = pr.childs;
            for (Region c : pr.childs) if (c.code.equals(code)) l = c.childs;
        }
        List<Object> r = new ArrayList<>();
        if (l != null) for (Region x : l) r.add(m("code", x.code, "name", x.name));
        return r;
    }

    private Object goodsBean(Goods g, int n) {
        // Here fragmentShow's num is the chips per goods, not the user's own chip count as in
        // composeGoodsList.
        Named c = g.chipId == null ? null : named(seed.chips, g.chipId);
        return m("id", g.id, "goodsId", g.id, "name", g.name, "goodsName", g.name, "icon", g.icon, "num", n,
                "fragmentShow", c == null ? null : m("title", c.name, "icon", c.icon, "num", g.chipNum));
    }

    /** A mall list item (ShoppingList.GoodsBean / SearchData.GoodsBean). */
    private Object item(Goods g, User u) {
        return m("id", g.id, "name", g.name, "icon", g.icon, "fragmentIcon", chipIcon(g), "money", g.money,
                "price", g.price, "isCollect", u != null && u.collects.contains(g.id) ? 1 : 0);
    }

    /** ShoppingDetail: the first value of each sku group checked, the user's first address as express. */
    private Object detail(Goods g, User u, int num) {
        List<Object> sku = new ArrayList<>();
        for (Sku s : g.sku) {
            List<Object> vs = new ArrayList<>();
            // vs is empty only while the first value is added, so exactly the first value in each
            // group is checked.
            for (Named v : s.values) vs.add(m("id", v.id, "val", v.name, "isCheck", vs.isEmpty()));
            sku.add(m("attr", s.attr, "values", vs));
        }
        // A guest or a user with no address gets an empty object, not null.
        Object express = u == null || u.addresses.isEmpty() ? m() : u.addresses.get(0);
        return m("name", g.name, "icon", g.icon, "money", g.money, "price", g.price, "num", num, "sku", sku,
                "express", express);
    }

    private Order order(String name, String icon, int num, String price) {
        Order o = new Order();
        o.id = "o" + (++seq);
        // The order number is "BX", the 14-digit local time, then the counter, so two orders in
        // the same second still differ.
        o.orderNo = "BX" + date("yyyyMMddHHmmss", 0) + seq;
        o.time = date("yyyy-MM-dd HH:mm:ss", 0);
        o.name = name;
        o.icon = icon;
        o.num = num;
        o.price = price;
        return o;
    }

    /** An order waiting for payment (ComfirmOrderRes); the billing stand-in never pays it. */
    private Object unpaidOrder(String name, String icon, int num, String price) {
        // Kept only in unpaid, never in the user's orders, so getOrderList and getStrack never see
        // it.
        Order o = order(name, icon, num, price);
        o.status = "0";
        unpaid.put(o.id, o);
        msg = "订单已创建";
        return m("orderId", o.id, "orderNo", o.orderNo, "price", price, "paid", false);
    }

    private Object draw(User u, Box b) {
        // A uniform pick from the box's goods ids; a box with no goods makes nextInt throw and the
        // request end as HTTP 500.
        String id = b.goods.get(rnd.nextInt(b.goods.size()));
        Goods g = goods(id);
        // The prize is added to the goods map and remembered as lastGoods for a later
        // recoveryGoods without goodsId.
        add(u.goods, id, 1);
        u.lastGoods = id;
        msg = "恭喜获得" + g.name;
        return m("id", id, "goodsId", id, "nick", u.name, "goodsName", g.name, "goodsIcon", g.icon,
                "goodsPrice", g.price, "boxPrice", b.price, "shareName", seed.share.shareName, "inviteUrl", invite(u),
                "share", true);
    }
}
