// Stands in for the app's backend (<server>/mobile/<action>, which can't be had) and for Qiniu's form upload
// server: an in-memory store seeded from seed.json; every answer is computed from it and from what the app sent.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {
    private static final int PAGE = 5;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static class User {
        String usersId = "", mobile = "", password = "", nickname = "", sex = "", idcard = "", job = "", company = "",
                recMobile = "", address = "", countryId = "", proCityName = "", icon = "", createtime = "", types = "0",
                stars = "1", urgentLinkman = "", urgentMobile = "", lastSign = "";
        int score;
    }

    static class Gift { String giftId, title, createtime, img; int credit; }

    static class UserGift { String usergiftId, userId, giftId, title, img, createtime, type; int credit; }

    static class News { String newsId, title, createtime, icon, author, detail; }

    static class Help { String title, detail; }

    static class Task { String taskId, title, content, startAddress, startTime, endTime; double lat, lng; List<String> members; }

    static class Patrol { String patrolId, userId, title, startAddress, endAddress, startTime, endTime; int meters; }

    static class CreditLog { String userId, content, createtime; int credit; }

    static class Post { String usercircleId, userId, detail, createtime; List<String> imgs, likes; }

    static class Store {
        int signCredit;
        Map<String, String> images;
        List<String> banners;
        List<User> users;
        List<CreditLog> creditLogs;
        List<Gift> gifts;
        List<UserGift> userGifts;
        List<News> fppx, black;
        Map<String, Help> help;
        List<Task> tasks;
        List<Patrol> patrols;
        List<Post> posts;
    }

    static class Upload {
        final String name;
        final byte[] data;

        Upload(String name, byte[] data) { this.name = name; this.data = data; }
    }

    static class Refused extends RuntimeException {
        Refused(String info) { super(info); }
    }

    private final Store s;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Set<String> tokens = new HashSet<>();
    private final Map<String, List<Map<String, String>>> reports = new HashMap<>();
    private final byte[] secret = new byte[20];
    private int nextId = 1000;
    private volatile String down;
    private HttpServer server;

    private Backend() throws IOException {
        s = GSON.fromJson(new InputStreamReader(Backend.class.getResourceAsStream("seed.json"), UTF_8), Store.class);
        new SecureRandom().nextBytes(secret);
        for (Map.Entry<String, String> e : s.images.entrySet()) {
            BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            int[] px = new int[64 * 48];
            Arrays.fill(px, Integer.parseInt(e.getValue().substring(1), 16));
            img.setRGB(0, 0, 64, 48, px, 0, 64);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            files.put(e.getKey(), out.toByteArray());
        }
    }

    /** Starts a backend on 127.0.0.1; port 0 picks a free one (see port()). */
    public static Backend start(int port) throws IOException {
        Backend b = new Backend();
        b.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        b.server.createContext("/", b::handle);
        b.server.setExecutor(Executors.newCachedThreadPool());
        b.server.start();
        return b;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Backend serving " + start(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }

    public int port() { return server.getAddress().getPort(); }

    /** The value for the system property qunfang.server. */
    public String url() { return "http://127.0.0.1:" + port(); }

    public void stop() { server.stop(0); }

    /** Answers this action (null: none) with 503, as a server that is down does. */
    public void down(String action) { down = action; }

    // read-backs for tests
    public synchronized String userId(String mobile) { User u = byMobile(mobile); return u == null ? null : u.usersId; }

    public synchronized int credits(String mobile) { return byMobile(mobile).score; }

    /** The reports stored by "gather" or "jubao", oldest first: the posted fields and a createtime. */
    public synchronized List<Map<String, String>> reports(String action) {
        return new ArrayList<>(reports.getOrDefault(action, Collections.emptyList()));
    }

    /** A stored file (upload or seeded image) by the name it is served under at /files/. */
    public synchronized byte[] file(String name) { return files.get(name); }

    /** Each exchange runs on its own thread; only the state is locked, so a slow client holds up no other. */
    private void handle(HttpExchange ex) throws IOException {
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
            String path = ex.getRequestURI().getPath();
            boolean own = host.replaceAll(":\\d+$", "").matches("127\\.0\\.0\\.1|localhost");
            if (own && path.startsWith("/files/")) {
                byte[] f = file(path.substring(7));
                String ext = path.substring(path.lastIndexOf('.') + 1);
                String type = ext.equals("png") ? "image/png" : ext.matches("jpe?g") ? "image/jpeg" : ext.equals("mp4") ? "video/mp4" : "application/octet-stream";
                send(ex, f == null ? 404 : 200, f == null ? "text/plain" : type, f == null ? "not found".getBytes(UTF_8) : f);
            } else if (own && path.startsWith("/mobile/")) {
                Map<String, Object> f = form(ex);
                if (path.substring(8).equals(down)) {
                    send(ex, 503, "text/plain", "down".getBytes(UTF_8));
                    return;
                }
                JsonObject a;
                try {
                    synchronized (this) {
                        a = action(path.substring(8), f, "http://" + host);
                    }
                } catch (Refused r) {
                    a = o("status", "0", "info", r.getMessage());
                }
                send(ex, a == null ? 404 : 200, "application/json;charset=UTF-8", GSON.toJson(a == null ? o("status", "404", "info", "no such action") : a).getBytes(UTF_8));
            } else {
                Map<String, Object> f = form(ex);
                synchronized (this) {
                    qiniu(ex, f);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        }
    }

    private JsonObject action(String a, Map<String, Object> f, String base) throws Exception {
        switch (a) {
            case "login": {
                User u = byMobile(p(f, "USERNAME"));
                if (u == null || !u.password.equals(p(f, "PASSWORD"))) throw new Refused("用户名或密码错误");
                return ok("登录成功", "user", o("usersId", u.usersId, "mobile", u.mobile));
            }
            case "regist": {
                String m = p(f, "USERNAME"), pw = p(f, "PASSWORD");
                if (m.isEmpty() || pw.isEmpty()) throw new Refused("手机号和密码不能为空");
                if (byMobile(m) != null) throw new Refused("该手机号已注册");
                User u = new User();
                u.usersId = id();
                u.mobile = m;
                u.password = pw;
                u.createtime = now("yyyy-MM-dd HH:mm:ss");
                s.users.add(u);
                return ok("注册成功");
            }
            case "forgetPwd": {
                User u = byMobile(p(f, "USERNAME"));
                if (u == null) throw new Refused("该手机号未注册");
                if (p(f, "PASSWORD").isEmpty()) throw new Refused("密码不能为空");
                u.password = p(f, "PASSWORD");
                return ok("密码修改成功");
            }
            case "init":
                return ok("", "dataList", arr(s.banners, b -> o("img", url(base, b))));
            case "userSign": {
                User u = need(p(f, "USER_ID"));
                String today = now("yyyy-MM-dd");
                if (today.equals(u.lastSign)) throw new Refused("今天已经签到过了");
                u.lastSign = today;
                credit(u, s.signCredit, "每日签到");
                return ok("签到成功，获得" + s.signCredit + "积分");
            }
            case "creditLogList": {
                User u = need(p(f, "USER_ID"));
                return page(f, newest(s.creditLogs.stream().filter(l -> l.userId.equals(u.usersId))),
                        l -> o("content", l.content, "credit", l.credit, "createtime", l.createtime), false);
            }
            case "giftList":
                return page(f, s.gifts, g -> o("giftId", g.giftId, "title", g.title, "credit", g.credit, "createtime", g.createtime, "img", url(base, g.img)), false);
            case "duihuan": {
                User u = need(p(f, "USER_ID"));
                Gift g = find(s.gifts, x -> x.giftId.equals(p(f, "GIFT_ID")), "礼品不存在");
                if (u.score < g.credit) throw new Refused("积分不足，还差" + (g.credit - u.score) + "积分");
                credit(u, -g.credit, "兑换礼品：" + g.title);
                UserGift r = new UserGift();
                r.usergiftId = id();
                r.userId = u.usersId;
                r.giftId = g.giftId;
                r.title = g.title;
                r.img = g.img;
                r.credit = g.credit;
                r.createtime = now("yyyy-MM-dd HH:mm:ss");
                r.type = "1";
                s.userGifts.add(r);
                return ok("兑换成功");
            }
            case "userGiftList": {
                User u = need(p(f, "USER_ID"));
                return ok("", "dataList", arr(newest(s.userGifts.stream().filter(r -> r.userId.equals(u.usersId) && r.type.equals(p(f, "TYPE")))),
                        r -> o("usergiftId", r.usergiftId, "title", r.title, "credit", r.credit, "createtime", r.createtime, "img", url(base, r.img), "hasButton", "1".equals(r.type))));
            }
            case "cancelGift": {
                User u = need(p(f, "USER_ID"));
                UserGift r = find(s.userGifts, x -> x.usergiftId.equals(p(f, "USERGIFT_ID")) && x.userId.equals(u.usersId), "兑换记录不存在");
                if (!"1".equals(r.type)) throw new Refused("该兑换不能取消");
                r.type = "3";
                credit(u, r.credit, "取消兑换：" + r.title);
                return ok("取消成功");
            }
            case "getUngentLink": {
                User u = need(p(f, "ID"));
                return ok("", "user", o("usersId", u.usersId, "urgentLinkman", u.urgentLinkman, "urgentMobile", u.urgentMobile));
            }
            case "editUngentLink": {
                User u = need(p(f, "ID"));
                if (p(f, "URGENT_LINKMAN").isEmpty() || p(f, "URGENT_MOBILE").isEmpty()) throw new Refused("联系人和电话不能为空");
                u.urgentLinkman = p(f, "URGENT_LINKMAN");
                u.urgentMobile = p(f, "URGENT_MOBILE");
                return ok("保存成功", "user", o("usersId", u.usersId, "urgentLinkman", u.urgentLinkman, "urgentMobile", u.urgentMobile));
            }
            case "getQiNiuToken": {
                need(p(f, "USER_ID"));
                // Qiniu's upload token: accessKey:urlsafe-base64(hmac-sha1(policy)):urlsafe-base64(put policy)
                String policy = b64(GSON.toJson(o("scope", "qunfang-video", "deadline", System.currentTimeMillis() / 1000 + 3600)).getBytes(UTF_8));
                Mac mac = Mac.getInstance("HmacSHA1");
                mac.init(new SecretKeySpec(secret, "HmacSHA1"));
                String token = "qunfang-ak:" + b64(mac.doFinal(policy.getBytes(UTF_8))) + ":" + policy;
                tokens.add(token);
                return ok("", "data", o("token", token));
            }
            case "gather":
                need(p(f, "USER_ID"));
                if (!files.containsKey(p(f, "VIDEO_URL"))) throw new Refused("视频未上传");
                return report(a, f);
            case "jubao":
                need(p(f, "USER_ID"));
                if (p(f, "CONTENT").trim().isEmpty()) throw new Refused("举报内容不能为空");
                return report(a, f);
            case "userCircleList": {
                User me = byId(p(f, "USER_ID"));
                return page(f, newest(s.posts.stream()), x -> {
                    User w = byId(x.userId);
                    return o("usercircleId", x.usercircleId, "userId", x.userId, "userName", name(w), "icon", url(base, w.icon),
                            "detail", x.detail, "createtime", x.createtime, "ckCount", x.likes.size(),
                            "is_ck", me != null && x.likes.contains(me.usersId) ? "0" : "1", "imgList", arr(x.imgs, i -> o("img", url(base, i))));
                }, true);
            }
            case "clickUp":
            case "clickDown": {
                User u = need(p(f, "USER_ID"));
                Post x = find(s.posts, y -> y.usercircleId.equals(p(f, "USERCIRCLE_ID")), "内容不存在");
                boolean up = a.equals("clickUp");
                if (x.likes.contains(u.usersId) == up) throw new Refused(up ? "您已经点过赞了" : "您还没有点赞");
                if (up) x.likes.add(u.usersId);
                else x.likes.remove(u.usersId);
                return ok(up ? "点赞成功" : "已取消点赞");
            }
            case "userCircleDel": {
                User u = need(p(f, "USER_ID"));
                Post x = find(s.posts, y -> y.usercircleId.equals(p(f, "USERCIRCLE_ID")), "内容不存在");
                if (!x.userId.equals(u.usersId)) throw new Refused("只能删除自己发布的内容");
                s.posts.remove(x);
                return ok(""); // the app shows 删除成功 for an empty info
            }
            case "userCircleSave": {
                User u = need(p(f, "USER_ID"));
                Post x = new Post();
                x.imgs = new ArrayList<>();
                for (int i = 0; i < 3; i++)
                    if (f.get("icon" + i) instanceof Upload) x.imgs.add(store((Upload) f.get("icon" + i)));
                if (p(f, "DETAIL").trim().isEmpty() && x.imgs.isEmpty()) throw new Refused("内容不能为空");
                x.usercircleId = id();
                x.userId = u.usersId;
                x.detail = p(f, "DETAIL");
                x.createtime = now("yyyy-MM-dd HH:mm:ss");
                x.likes = new ArrayList<>();
                s.posts.add(x);
                return ok("发布成功");
            }
            case "taskList":
                return ok("", "dataList", arr(near(f, s.tasks), t -> task(t, f)));
            case "joinTask": {
                User u = need(p(f, "USER_ID"));
                Task t = find(s.tasks, x -> x.taskId.equals(p(f, "TASK_ID")), "任务不存在");
                if (t.members.contains(u.usersId)) throw new Refused("您已报名该任务");
                t.members.add(u.usersId);
                return ok("报名成功");
            }
            case "myTaskList": {
                User u = need(p(f, "USER_ID"));
                // nearest first, each with its distance, as taskList
                return page(f, near(f, s.tasks.stream().filter(t -> t.members.contains(u.usersId)).collect(Collectors.toList())), t -> task(t, f), false);
            }
            case "userPatrol": {
                User u = need(p(f, "USER_ID"));
                List<Patrol> l = newest(s.patrols.stream().filter(x -> x.userId.equals(u.usersId)));
                return ok("", "name", name(u), "allDistance", dist(l.stream().mapToInt(x -> x.meters).sum()),
                        "dataList", arr(l, x -> o("patrolId", x.patrolId, "title", x.title, "distance", dist(x.meters), "startTime", x.startTime, "endTime", x.endTime)));
            }
            case "patrolDetail": {
                User u = need(p(f, "USER_ID"));
                Patrol x = find(s.patrols, y -> y.patrolId.equals(p(f, "ID")) && y.userId.equals(u.usersId), "巡逻记录不存在");
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long min = (df.parse(x.endTime).getTime() - df.parse(x.startTime).getTime()) / 60000;
                return ok("", "data", o("title", x.title, "times", (min >= 60 ? min / 60 + "小时" : "") + min % 60 + "分钟", "distance", dist(x.meters),
                        "startAddress", x.startAddress, "startTime", x.startTime, "endAddress", x.endAddress, "endTime", x.endTime));
            }
            case "fppxList":
            case "blackList":
                return page(f, newest((a.equals("fppxList") ? s.fppx : s.black).stream()),
                        n -> o("newsId", n.newsId, "title", n.title, "createtime", n.createtime, "icon", url(base, n.icon)), false);
            case "infoDetail": {
                News n = find(Stream.concat(s.fppx.stream(), s.black.stream()).collect(Collectors.toList()), x -> x.newsId.equals(p(f, "ID")), "内容不存在");
                return ok("", "data", o("title", n.title, "createtime", n.createtime, "author", n.author, "detail", n.detail));
            }
            case "helpDetail": {
                Help h = s.help.get(p(f, "ID"));
                if (h == null) throw new Refused("页面不存在");
                return ok("", "data", o("title", h.title, "detail", h.detail));
            }
            case "qfList": {
                Map<String, List<User>> groups = s.users.stream().collect(Collectors.groupingBy(
                        u -> u.proCityName.isEmpty() ? "未填写" : u.proCityName, LinkedHashMap::new, Collectors.toList()));
                return ok("", "totalUser", "" + s.users.size(), "dataList", arr(new ArrayList<>(groups.entrySet()),
                        g -> o("name", g.getKey(), "childList", arr(g.getValue(), u -> o("nickname", u.nickname, "mobile", u.mobile)))));
            }
            case "getUserInfo": {
                User u = need(p(f, "ID"));
                JsonObject j = GSON.toJsonTree(u).getAsJsonObject();
                for (String k : new String[]{"password", "lastSign", "urgentLinkman", "urgentMobile"}) j.remove(k);
                j.addProperty("icon", url(base, u.icon));
                j.addProperty("score", "" + u.score);
                return ok("", "user", j);
            }
            case "updUserInfo": {
                User u = need(p(f, "USER_ID"));
                String[] keys = {"NICKNAME", "nickname", "IDCARD", "idcard", "JOB", "job", "COMPANY", "company", "ADDRESS", "address",
                        "SEX", "sex", "REC_MOBILE", "recMobile", "PRO_CITY_ID", "countryId", "PRO_CITY_NAME", "proCityName"};
                for (int i = 0; i < keys.length; i += 2)
                    if (f.containsKey(keys[i])) User.class.getDeclaredField(keys[i + 1]).set(u, p(f, keys[i]));
                if (f.get("icon") instanceof Upload) u.icon = store((Upload) f.get("icon"));
                return ok("保存成功");
            }
            default:
                return null;
        }
    }

    private void qiniu(HttpExchange ex, Map<String, Object> f) throws IOException {
        String[] t = p(f, "token").split(":");
        JsonObject r;
        int code = 200;
        // A token passes if this process issued it and its deadline is ahead; Qiniu itself checks
        // the HMAC-SHA1 signature against the secret key of the access key, so the set of issued
        // tokens has no counterpart there.
        if (!tokens.contains(p(f, "token")) || t.length != 3
                || GSON.fromJson(new String(Base64.getUrlDecoder().decode(t[2]), UTF_8), JsonObject.class).get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            code = 401;
            r = o("error", "bad token");
        } else if (!(f.get("file") instanceof Upload)) {
            code = 400;
            r = o("error", "file is empty");
        } else {
            byte[] data = ((Upload) f.get("file")).data;
            // Qiniu's etag of a file under 4 MB: urlsafe-base64(0x16 + sha1); the key defaults to it
            byte[] h = new byte[21];
            h[0] = 0x16;
            try {
                System.arraycopy(MessageDigest.getInstance("SHA-1").digest(data), 0, h, 1, 20);
            } catch (Exception e) {
                throw new IOException(e);
            }
            String hash = b64(h), key = p(f, "key").isEmpty() ? hash : p(f, "key");
            files.put(key, data);
            r = o("hash", hash, "key", key);
        }
        ex.getResponseHeaders().set("X-Reqid", "qunfang" + id());
        send(ex, code, "application/json", GSON.toJson(r).getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The posted fields: urlencoded or multipart (a file part becomes an Upload). */
    private static Map<String, Object> form(HttpExchange ex) throws IOException {
        Map<String, Object> f = new LinkedHashMap<>();
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (ct.startsWith("multipart/") && bm.find()) {
            String all = new String(body, ISO_8859_1), b = "--" + bm.group(1);
            for (int i = all.indexOf(b); i >= 0 && !all.startsWith("--", i + b.length()); ) {
                int end = all.indexOf("\r\n" + b, i), head = all.indexOf("\r\n\r\n", i);
                if (end < 0 || head < 0) break;
                String h = all.substring(i, head);
                Matcher name = Pattern.compile(";\\s*name=\"([^\"]*)\"").matcher(h), file = Pattern.compile(";\\s*filename=\"([^\"]*)\"").matcher(h);
                byte[] data = all.substring(head + 4, end).getBytes(ISO_8859_1);
                if (name.find()) f.put(name.group(1), file.find() ? new Upload(file.group(1), data) : new String(data, UTF_8));
                i = end + 2;
            }
        } else {
            for (String kv : new String(body, UTF_8).split("&")) {
                int e = kv.indexOf('=');
                if (e > 0) f.put(URLDecoder.decode(kv.substring(0, e), "UTF-8"), URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
            }
        }
        return f;
    }

    private static String p(Map<String, Object> f, String k) {
        Object v = f.get(k);
        return v instanceof String && !"null".equals(v) ? (String) v : "";
    }

    private static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static JsonObject ok(String info, Object... kv) {
        JsonObject o = o(kv);
        o.addProperty("status", "200");
        o.addProperty("info", info);
        return o;
    }

    private static <T> JsonArray arr(List<T> l, Function<T, JsonObject> fn) {
        JsonArray a = new JsonArray();
        for (T t : l) a.add(fn.apply(t));
        return a;
    }

    /** One page (currentPage, PAGE entries) with page.totalPage; no dataList past the last page. */
    private static <T> JsonObject page(Map<String, Object> f, List<T> all, Function<T, JsonObject> fn, boolean textTotal) {
        int cur = Math.max(1, (int) num(p(f, "currentPage"))), total = Math.max(1, (all.size() + PAGE - 1) / PAGE);
        List<T> part = all.subList(Math.min(all.size(), (cur - 1) * PAGE), Math.min(all.size(), cur * PAGE));
        JsonObject o = ok("", "page", o("totalPage", textTotal ? "" + total : total, "currentPage", cur));
        if (cur == 1 || !part.isEmpty()) o.add("dataList", arr(part, fn));
        return o;
    }

    private static <T> List<T> newest(Stream<T> st) {
        List<T> l = st.collect(Collectors.toCollection(ArrayList::new));
        Collections.reverse(l);
        return l;
    }

    private static <T> T find(List<T> l, Predicate<T> test, String missing) {
        return l.stream().filter(test).findFirst().orElseThrow(() -> new Refused(missing));
    }

    private User byId(String id) {
        return s.users.stream().filter(u -> u.usersId.equals(id)).findFirst().orElse(null);
    }

    private User byMobile(String m) {
        return s.users.stream().filter(u -> u.mobile.equals(m)).findFirst().orElse(null);
    }

    private User need(String id) {
        User u = byId(id);
        if (u == null) throw new Refused("用户不存在");
        return u;
    }

    private void credit(User u, int credit, String content) {
        u.score += credit;
        CreditLog l = new CreditLog();
        l.userId = u.usersId;
        l.credit = credit;
        l.content = content;
        l.createtime = now("yyyy-MM-dd HH:mm:ss");
        s.creditLogs.add(l);
    }

    private JsonObject report(String action, Map<String, Object> f) {
        Map<String, String> r = new LinkedHashMap<>();
        f.forEach((k, v) -> { if (v instanceof String) r.put(k, (String) v); });
        r.put("createtime", now("yyyy-MM-dd HH:mm:ss"));
        reports.computeIfAbsent(action, k -> new ArrayList<>()).add(r);
        return ok("提交成功");
    }

    private String store(Upload up) {
        String ext = up.name.replaceAll("^.*?(\\.[A-Za-z0-9]{1,5})?$", "$1");
        String name = "u" + id() + (ext.isEmpty() ? ".jpg" : ext.toLowerCase(Locale.ROOT));
        files.put(name, up.data);
        return name;
    }

    /** The tasks sorted by their distance from the posted LAT/LNG. */
    private static List<Task> near(Map<String, Object> f, List<Task> tasks) {
        List<Task> l = new ArrayList<>(tasks);
        l.sort(Comparator.comparingDouble(t -> km(f, t)));
        return l;
    }

    private static double km(Map<String, Object> f, Task t) { return km(num(p(f, "LAT")), num(p(f, "LNG")), t.lat, t.lng); }

    private static JsonObject task(Task t, Map<String, Object> f) {
        return o("taskId", t.taskId, "title", t.title, "content", t.content, "startAddress", t.startAddress, "startTime", t.startTime,
                "endTime", t.endTime, "distance", String.format(Locale.ROOT, "%.1fkm", km(f, t)));
    }

    private static String name(User u) { return u.nickname.isEmpty() ? u.mobile : u.nickname; }

    private static String url(String base, String file) { return file == null || file.isEmpty() ? "" : base + "/files/" + file; }

    private static String dist(int meters) { return String.format(Locale.ROOT, "%.1fkm", meters / 1000.0); }

    /** Great-circle distance (haversine) in km. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(h));
    }

    private static double num(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String b64(byte[] b) { return Base64.getUrlEncoder().encodeToString(b); }

    private String id() { return "" + nextId++; }

    private static String now(String format) { return new SimpleDateFormat(format).format(new Date()); }
}
