// Stand-in for the game's user server: serves the HTTP API the SDK calls, with state kept in memory.
package userserver;

/*
 * Every request: POST, form body (UTF-8) with sign, appid, game_id, promote_id. Reply {"code","msg","data"}, HTTP 200, code 200 = ok.
 * sign = md5hex(sorted other params as "k1=v1&k2=v2..." + signKey), else 40100. Unknown path 404. Empty required param 40013.
 * (T) = token path: header X-Token; unknown token 50001, expired 50007. LoginBean = uid, token (fresh), userName, mobile,
 *       ageStatus, expiresTime, open_chat_service, chat_service, bind_phone, tips. A checked verification code is used up (40004).
 * /api/user/login               username, password, device_id -> LoginBean | 40001 no user, 40002 wrong password
 * /api/user/phoneLogin          phone, code -> LoginBean of the user with that mobile | 40004, 40009 phone not registered
 * /api/user/reg                 username, password (type) -> new user, LoginBean | 40003 taken
 * /api/user/phoneReg            phone, code -> new user (username = mobile = phone, random password), LoginBean | 40004, 40012
 * /api/user/checkToken          header X-Token (expired allowed) -> old token expired, LoginBean | 40005 unknown/empty
 * /api/user/sendsms             phone -> six-digit code kept and printed, "验证码已发送"
 * /api/user/bindPhone       (T) phone, code, uid, token -> mobile = phone, "绑定成功" | 40004, 40012
 * /api/user/editBindingPhone(T) old_phone, new_phone, code (sent to new_phone) -> mobile = new_phone, "换绑成功" | 40007, 40004, 40012
 * /api/user/forgetPasswordV2    username -> {uid, username, mobile} | 40001, 20034 no mobile
 * /api/user/verifyCodeV2        phone, code, uid -> data = one-time tmpToken, "验证成功" | 40001, 40007, 40004
 * /api/user/phoneEditPasswordV2 tmpToken, phone, password -> password set, "密码修改成功" | 40005 unknown/used tmpToken
 * /api/user/changePwd       (T) old_password, new_password -> "密码修改成功" | 40002
 * /api/user/changePwdByPhone    username, phone, code, password -> "密码修改成功" | 40001, 40007, 40004
 * /user/changePwdByMb           username, question, answer, password -> "密码修改成功" | 40001, 40008
 * /user/changeMb            (T) password, old_question, old_answer (when one is set), new_question, new_answer -> "密保修改成功" | 40002, 40008
 * /api/user/identification  (T) real_name, id_card (17 digits + digit/X) -> ageStatus 1, LoginBean | 40006
 * /v1/Identify/findAntiText     -> data = anti-addiction notice text
 * /api/user/protocol            -> {user_agreement, privacy_agreement, children_agreement} URLs
 * /api/user/user_play       (T) user_id, user_account, user_nickname, game_id, promote_id -> kept in plays, "上报成功"
 * /api/user/douyin              -> {appKey, appName, appChannel}
 * /api/pay/orderPlace       (T) amount, order_id, product_name, pay_type -> {order_id, order_info} (pay_type 0) or {order_id, pay_url}
 * /api/pay/payResult        (T) order_id -> {order_id, status: 1}, "支付成功" | 40011 no order, 40010 not paid
 */

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class UserServer {
    public static class User {
        public String uid, username, password, mobile = "", question, answer, realName, idCard;
        public int ageStatus;
        public long expiresTime;
    }

    public static class Order {
        public String orderId, gameOrderId, amount, productName, uid;
        public int payType;
        public boolean paid;
    }

    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg, null, false, false); this.code = code; }
    }

    record Reply(int code, String msg, Object data) {}

    private static final class Tok {
        final String uid;
        volatile boolean expired;
        Tok(String uid) { this.uid = uid; }
    }

    public String douyinAppKey = "10001", douyinAppName = "xqhy", douyinAppChannel = "xqhy_channel";
    public int bindPhone = 1, openChatService = 1;
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    public final List<Map<String, String>> plays = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, Order> orders = new ConcurrentHashMap<>();
    public final List<String> paths = Collections.synchronizedList(new ArrayList<>());

    private final Map<String, User> users = Collections.synchronizedMap(new LinkedHashMap<>()); // uid -> user
    private final Map<String, Tok> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> newestToken = new ConcurrentHashMap<>(); // uid -> token
    private final Map<String, String> pendingCodes = new ConcurrentHashMap<>(); // phone -> code not yet used
    private final Map<String, String> tmpTokens = new ConcurrentHashMap<>(); // tmpToken -> uid
    private final AtomicInteger nextUid = new AtomicInteger(10001), nextOrder = new AtomicInteger(1);
    private final SecureRandom rnd = new SecureRandom();
    private final ObjectMapper json = new ObjectMapper();
    private final String signKey;
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public UserServer(int port, String signKey) {
        this.signKey = signKey;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("无法监听端口 " + port, e);
        }
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    public UserServer start() { server.start(); return this; }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    public User addUser(String username, String password, String mobile) {
        User u = new User();
        u.uid = String.valueOf(nextUid.getAndIncrement());
        u.username = username;
        u.password = password;
        u.mobile = mobile == null ? "" : mobile;
        users.put(u.uid, u);
        return u;
    }

    public String lastCode(String phone) { return codes.get(phone); }

    public String tokenOf(String username) {
        User u = findBy(x -> x.username.equals(username));
        return u == null ? null : newestToken.get(u.uid);
    }

    public void expireToken(String token) {
        Tok t = tokens.get(token);
        if (t != null) t.expired = true;
    }

    public void markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("订单不存在: " + orderId);
        o.paid = true;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        paths.add(path);
        Reply r;
        try {
            Map<String, String> p = parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            checkSign(p);
            synchronized (this) { r = route(path, p, ex.getRequestHeaders().getFirst("X-Token")); }
        } catch (Fail f) {
            r = new Reply(f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            r = new Reply(500, "服务器内部错误: " + e, null);
        }
        byte[] out = json.writeValueAsBytes(obj("code", r.code(), "msg", r.msg(), "data", r.data()));
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private Reply route(String path, Map<String, String> p, String xToken) {
        return switch (path) {
            case "/api/user/login" -> {
                String name = need(p, "username"), pw = need(p, "password");
                User u = byName(name);
                if (!u.password.equals(pw)) throw new Fail(40002, "密码错误");
                yield ok("登录成功", login(u));
            }
            case "/api/user/phoneLogin" -> {
                String phone = need(p, "phone");
                useCode(phone, need(p, "code"));
                User u = byMobile(phone);
                if (u == null) throw new Fail(40009, "该手机号未注册");
                yield ok("登录成功", login(u));
            }
            case "/api/user/reg" -> {
                String name = need(p, "username"), pw = need(p, "password");
                if (findBy(x -> x.username.equals(name)) != null) throw new Fail(40003, "账号已存在");
                yield ok("注册成功", login(addUser(name, pw, "")));
            }
            case "/api/user/phoneReg" -> {
                String phone = need(p, "phone");
                useCode(phone, need(p, "code"));
                if (byMobile(phone) != null) throw new Fail(40012, "手机号已被使用");
                if (findBy(x -> x.username.equals(phone)) != null) throw new Fail(40003, "账号已存在");
                yield ok("注册成功", login(addUser(phone, randomHex(8), phone)));
            }
            case "/api/user/checkToken" -> {
                Tok t = xToken == null ? null : tokens.get(xToken);
                if (t == null) throw new Fail(40005, "登录凭证无效");
                t.expired = true;
                yield ok("登录成功", login(users.get(t.uid)));
            }
            case "/api/user/sendsms" -> {
                String phone = need(p, "phone"), code = String.format("%06d", rnd.nextInt(1_000_000));
                codes.put(phone, code);
                pendingCodes.put(phone, code);
                System.out.println("短信验证码 " + phone + ": " + code);
                yield ok("验证码已发送", null);
            }
            case "/api/user/bindPhone" -> {
                User u = auth(xToken);
                String phone = need(p, "phone");
                useCode(phone, need(p, "code"));
                takePhone(u, phone);
                yield ok("绑定成功", null);
            }
            case "/api/user/editBindingPhone" -> {
                User u = auth(xToken);
                String old = need(p, "old_phone"), phone = need(p, "new_phone"), code = need(p, "code");
                if (!old.equals(u.mobile)) throw new Fail(40007, "手机号不符");
                useCode(phone, code);
                takePhone(u, phone);
                yield ok("换绑成功", null);
            }
            case "/api/user/forgetPasswordV2" -> {
                User u = byName(need(p, "username"));
                if (u.mobile.isEmpty()) throw new Fail(20034, "该账号未绑定手机");
                yield ok("成功", obj("uid", u.uid, "username", u.username, "mobile", u.mobile));
            }
            case "/api/user/verifyCodeV2" -> {
                String phone = need(p, "phone"), code = need(p, "code"), uid = need(p, "uid");
                User u = users.get(uid);
                if (u == null) throw new Fail(40001, "账号不存在");
                if (!phone.equals(u.mobile)) throw new Fail(40007, "手机号不符");
                useCode(phone, code);
                String tmp = randomHex(16);
                tmpTokens.put(tmp, u.uid);
                yield ok("验证成功", tmp);
            }
            case "/api/user/phoneEditPasswordV2" -> {
                String pw = need(p, "password"), uid = tmpTokens.remove(p.getOrDefault("tmpToken", ""));
                if (uid == null) throw new Fail(40005, "登录凭证无效");
                users.get(uid).password = pw;
                yield ok("密码修改成功", null);
            }
            case "/api/user/changePwd" -> {
                User u = auth(xToken);
                String old = need(p, "old_password"), pw = need(p, "new_password");
                if (!u.password.equals(old)) throw new Fail(40002, "密码错误");
                u.password = pw;
                yield ok("密码修改成功", null);
            }
            case "/api/user/changePwdByPhone" -> {
                String name = need(p, "username"), phone = need(p, "phone"), code = need(p, "code"), pw = need(p, "password");
                User u = byName(name);
                if (!phone.equals(u.mobile)) throw new Fail(40007, "手机号不符");
                useCode(phone, code);
                u.password = pw;
                yield ok("密码修改成功", null);
            }
            case "/user/changePwdByMb" -> {
                String name = need(p, "username"), pw = need(p, "password");
                User u = byName(name);
                if (u.question == null || !u.question.equals(p.get("question")) || !u.answer.equals(p.get("answer")))
                    throw new Fail(40008, "密保问题或答案错误");
                u.password = pw;
                yield ok("密码修改成功", null);
            }
            case "/user/changeMb" -> {
                User u = auth(xToken);
                String pw = need(p, "password"), q = need(p, "new_question"), a = need(p, "new_answer");
                if (!u.password.equals(pw)) throw new Fail(40002, "密码错误");
                if (u.question != null && (!u.question.equals(p.get("old_question")) || !u.answer.equals(p.get("old_answer"))))
                    throw new Fail(40008, "密保问题或答案错误");
                u.question = q;
                u.answer = a;
                yield ok("密保修改成功", null);
            }
            case "/api/user/identification" -> {
                User u = auth(xToken);
                String name = p.getOrDefault("real_name", ""), id = p.getOrDefault("id_card", "");
                if (name.isBlank() || !id.matches("\\d{17}[\\dX]")) throw new Fail(40006, "姓名与身份证号不符");
                u.realName = name;
                u.idCard = id;
                u.ageStatus = 1;
                yield ok("实名认证成功", login(u));
            }
            case "/v1/Identify/findAntiText" -> ok("成功",
                    "根据国家防沉迷规定，未成年人仅可在周五、周六、周日和法定节假日每日20时至21时进行游戏，请合理安排游戏时间。");
            case "/api/user/protocol" -> ok("成功", obj("user_agreement", baseUrl() + "/protocol/user",
                    "privacy_agreement", baseUrl() + "/protocol/privacy", "children_agreement", baseUrl() + "/protocol/children"));
            case "/api/user/user_play" -> {
                auth(xToken);
                Map<String, String> play = new LinkedHashMap<>(p);
                play.remove("sign");
                plays.add(play);
                yield ok("上报成功", null);
            }
            case "/api/user/douyin" -> ok("成功", obj("appKey", douyinAppKey, "appName", douyinAppName, "appChannel", douyinAppChannel));
            case "/api/pay/orderPlace" -> {
                User u = auth(xToken);
                Order o = new Order();
                o.amount = need(p, "amount");
                o.gameOrderId = need(p, "order_id");
                o.productName = p.getOrDefault("product_name", "");
                String type = p.getOrDefault("pay_type", "");
                try { o.payType = type.isEmpty() ? 0 : Integer.parseInt(type); } catch (NumberFormatException e) { throw new Fail(40013, "参数错误"); }
                o.uid = u.uid;
                o.orderId = "P" + nextOrder.getAndIncrement();
                orders.put(o.orderId, o);
                yield ok("下单成功", o.payType == 0
                        ? obj("order_id", o.orderId, "order_info", "out_trade_no=" + o.orderId + "&total_amount=" + o.amount + "&subject=" + o.productName)
                        : obj("order_id", o.orderId, "pay_url", baseUrl() + "/pay/web?order=" + o.orderId));
            }
            case "/api/pay/payResult" -> {
                auth(xToken);
                Order o = orders.get(need(p, "order_id"));
                if (o == null) throw new Fail(40011, "订单不存在");
                if (!o.paid) throw new Fail(40010, "订单未支付");
                yield ok("支付成功", obj("order_id", o.orderId, "status", 1));
            }
            default -> new Reply(404, "接口不存在", null);
        };
    }

    private static Reply ok(String msg, Object data) { return new Reply(200, msg, data); }

    private Map<String, Object> login(User u) {
        String token = randomHex(16);
        tokens.put(token, new Tok(u.uid));
        newestToken.put(u.uid, token);
        return obj("uid", u.uid, "token", token, "userName", u.username, "mobile", u.mobile, "ageStatus", u.ageStatus,
                "expiresTime", u.expiresTime, "open_chat_service", openChatService, "chat_service", baseUrl() + "/service",
                "bind_phone", bindPhone, "tips", u.ageStatus == 0 ? "您的账号尚未实名认证，请尽快完成实名认证" : "");
    }

    private User auth(String xToken) {
        Tok t = xToken == null ? null : tokens.get(xToken);
        if (t == null) throw new Fail(50001, "登录已失效，请重新登录");
        if (t.expired) throw new Fail(50007, "登录已过期");
        return users.get(t.uid);
    }

    private void useCode(String phone, String code) {
        if (!code.equals(pendingCodes.get(phone))) throw new Fail(40004, "验证码错误");
        pendingCodes.remove(phone);
    }

    private void takePhone(User u, String phone) {
        User holder = byMobile(phone);
        if (holder != null && holder != u) throw new Fail(40012, "手机号已被使用");
        u.mobile = phone;
    }

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) throw new Fail(40013, "参数错误");
        return v;
    }

    private User byName(String name) {
        User u = findBy(x -> x.username.equals(name));
        if (u == null) throw new Fail(40001, "账号不存在");
        return u;
    }

    private User byMobile(String phone) { return findBy(x -> !x.mobile.isEmpty() && x.mobile.equals(phone)); }

    private User findBy(java.util.function.Predicate<User> test) {
        synchronized (users) {
            for (User u : users.values()) if (test.test(u)) return u;
        }
        return null;
    }

    private void checkSign(Map<String, String> p) {
        TreeMap<String, String> rest = new TreeMap<>(p);
        String sign = rest.remove("sign");
        String source = rest.toString().replace(", ", "&").replace("{", "").replace("}", "");
        if (sign == null || !sign.equals(md5(source + signKey))) throw new Fail(40100, "签名错误");
    }

    private static Map<String, String> parse(String body) {
        Map<String, String> p = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return p;
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        UserServer s = new UserServer(port, args.length > 1 ? args[1] : "demo-key").start();
        User u = s.addUser("player1", "abc123", "13800000001");
        u.question = "我的小学";
        u.answer = "实验小学";
        u.ageStatus = 1;
        System.out.println("用户服务已启动: " + s.baseUrl());
        System.out.println("示例账号: 用户名 " + u.username + ", 密码 " + u.password + ", 手机 " + u.mobile
                + ", 密保问题 " + u.question + ", 答案 " + u.answer + ", 已实名 (ageStatus " + u.ageStatus + ")");
    }
}
