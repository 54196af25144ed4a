/*
 * Stand-in for the app's server, http://app-server.example/Home/... (which can't be had).
 * A small working server on 127.0.0.1 that serves every ApiClient endpoint from memory: users,
 * PHPSESSID sessions, SMS verification codes (logged, not sent), channels, articles seeded from
 * seed.json beside this file, their HTML pages and PNG images, comments, votes, favourites,
 * reports, account bindings and search. The app reaches it through http.proxyHost/http.proxyPort.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class AppServer {
    public static final String BASE = "http://app-server.example/Home/";
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final List<String> USER_ACTIONS = java.util.Arrays.asList("User/alterUserInfo",
            "Login/bindingList", "Login/bindingMobile", "Login/bindingThird", "Login/unbind");

    public static class User {
        public int id;
        public String mobile = "", password = "", name = "", signature = "", avatar = "";
        public byte[] avatarPng;
        /** platform ("weixin", "qq", "sinaweibo") -> social user name / social id */
        public final Map<String, String> bindings = new HashMap<String, String>();
        public final Map<String, String> socialIds = new HashMap<String, String>();
    }

    public static class Article {
        public int id, channelId, diggCount, buryCount;
        public String title, summary;
        public long publishTime;
    }

    public static class Comment {
        public int id;
        public String content, username, avatar;
        public long time;
    }

    public static class Session {
        public String id, device;
        public int userId;
    }

    // State. Owner keys: "user:<id>", "visitor:<device_code>", "session:<PHPSESSID>" (no login yet).
    public final Map<Integer, String> channels = new LinkedHashMap<Integer, String>();
    public final List<Integer> defaultChannels = new ArrayList<Integer>();
    public final List<String> hotKeywords = new ArrayList<String>();
    public final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    public final Map<Integer, Article> articles = new LinkedHashMap<Integer, Article>();
    public final Map<Integer, List<Comment>> comments = new HashMap<Integer, List<Comment>>();
    public final Map<Integer, List<String>> reports = new HashMap<Integer, List<String>>();
    /** owner key -> article id -> time favoured, oldest first */
    public final Map<String, LinkedHashMap<Integer, Long>> favourites = new HashMap<String, LinkedHashMap<Integer, Long>>();
    /** owner key -> article id -> 1 digg, -1 bury, 0 dislike */
    public final Map<String, Map<Integer, Integer>> votes = new HashMap<String, Map<Integer, Integer>>();
    /** owner key -> the owner's "my" channel ids, in order */
    public final Map<String, List<Integer>> myChannels = new HashMap<String, List<Integer>>();
    public final Map<String, String> codes = new HashMap<String, String>();
    public final Map<String, Session> sessions = new HashMap<String, Session>();
    /** device code -> {baidu_user_id, baidu_channel_id} */
    public final Map<String, String[]> deviceTokens = new HashMap<String, String[]>();

    private final Map<String, byte[]> images = new HashMap<String, byte[]>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1, nextCommentId = 1;
    private HttpServer server;
    private ExecutorService pool;

    public static AppServer start(int port) throws IOException {
        AppServer s = new AppServer();
        s.load(new String(Files.readAllBytes(Paths.get(System.getProperty("stubserver.seed",
                "stubs/server/stubserver/seed.json"))), StandardCharsets.UTF_8));
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.pool = Executors.newFixedThreadPool(4);
        s.server.setExecutor(s.pool);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    public synchronized User user(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.length() > 0 && u.mobile.equals(mobile)) return u;
        }
        return null;
    }

    public static String userKey(int id) {
        return "user:" + id;
    }

    public static String visitorKey(String deviceCode) {
        return "visitor:" + deviceCode;
    }

    public static void main(String[] args) throws Exception {
        AppServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("AppServer on 127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }

    // ---- seed ----

    private void load(String seedText) {
        JSONObject seed = JSON.parseObject(seedText);
        for (Object o : seed.getJSONArray("channels")) {
            JSONArray c = (JSONArray) o;
            channels.put(c.getInteger(0), c.getString(1));
        }
        defaultChannels.addAll(seed.getJSONArray("my_default").toJavaList(Integer.class));
        hotKeywords.addAll(seed.getJSONArray("hot_keywords").toJavaList(String.class));
        JSONArray rounds = seed.getJSONArray("rounds");
        JSONObject templates = seed.getJSONObject("articles");
        long base = System.currentTimeMillis() / 60000 * 60000;
        for (int c : channels.keySet()) {
            JSONArray tpl = templates.getJSONArray(String.valueOf(c));
            int n = tpl.size() * rounds.size();
            for (int i = 0; i < n; i++) {
                JSONArray t = tpl.getJSONArray(i % tpl.size());
                Article a = new Article();
                a.id = articles.size() + 1;
                a.channelId = c;
                a.title = rounds.getString(i / tpl.size()) + "｜" + t.getString(0);
                a.summary = t.getString(1);
                a.publishTime = base - (i * 97L + Math.abs(c) * 7L) * 60000;
                a.diggCount = 10 + a.id * 7 % 40;
                a.buryCount = a.id % 6;
                articles.put(a.id, a);
            }
        }
        for (Object o : seed.getJSONArray("comments")) {
            JSONObject j = (JSONObject) o;
            Comment cm = new Comment();
            cm.id = nextCommentId++;
            cm.content = j.getString("content");
            cm.username = j.getString("username");
            cm.avatar = "";
            cm.time = base - j.getIntValue("days") * DAY;
            commentsOf(j.getIntValue("article")).add(cm);
        }
        for (Object o : seed.getJSONArray("users")) {
            JSONObject j = (JSONObject) o;
            User u = newUser(j.getString("name"));
            u.mobile = j.getString("mobile");
            u.password = j.getString("password");
            u.signature = j.getString("signature");
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = params(ex);
            int status = 200;
            String type = "application/json; charset=utf-8";
            byte[] body;
            synchronized (this) {
                if (path.startsWith("/Home/Image/") && path.endsWith(".png")) {
                    body = image(path.substring(12, path.length() - 4));
                    type = "image/png";
                } else if (path.startsWith("/Home/Article/html/")) {
                    body = html(path.substring(19));
                    type = "text/html; charset=utf-8";
                } else {
                    JSONObject reply = path.startsWith("/Home/") ? api(path.substring(6), p, session(ex)) : null;
                    body = reply == null ? null : JSON.toJSONString(reply,
                            SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
                }
            }
            if (body == null) {
                status = 404;
                type = "text/plain; charset=utf-8";
                body = "Not Found".getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length);
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<String, String>();
        String query = ex.getRequestURI().getRawQuery();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        String body = new String(buf.toByteArray(), StandardCharsets.UTF_8);
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return p;
    }

    private Session session(HttpExchange ex) {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String c : header.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals("PHPSESSID") && sessions.containsKey(kv[1])) {
                        return sessions.get(kv[1]);
                    }
                }
            }
        }
        Session s = new Session();
        s.id = String.format("%032x", new java.math.BigInteger(128, random));
        sessions.put(s.id, s);
        ex.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + s.id + "; Path=/");
        return s;
    }

    // ---- replies ----

    private static JSONObject reply(int code, String message, Object data) {
        JSONObject r = new JSONObject(true);
        r.put("code", code);
        r.put("message", message);
        r.put("data", data);
        return r;
    }

    private static JSONObject ok(String message, Object data) {
        return reply(1, message, data);
    }

    private static JSONObject fail(String message) {
        return reply(0, message, null);
    }

    private JSONObject api(String action, Map<String, String> p, Session s) {
        String mobile = get(p, "mobile");
        String owner = owner(s);
        User me = users.get(s.userId);
        Article a = articles.get(toInt(get(p, "article_id")));
        switch (action) {
            case "Register/getVerifyCode":
                if (!mobile.matches("1\\d{10}")) return fail("手机号格式不正确");
                if (me == null && user(mobile) != null) return fail("该手机号已注册");
                sendCode(mobile);
                return ok("验证码已发送", null);
            case "Register/checkVerifyCode":
                if (!codeMatches(mobile, get(p, "verified_code"))) return fail("验证码错误");
                return ok("验证码正确", null);
            case "Register/finishRegister": {
                if (!codeMatches(mobile, get(p, "verified_code"))) return fail("验证码错误");
                if (get(p, "password").isEmpty()) return fail("密码不能为空");
                if (user(mobile) != null) return fail("该手机号已注册");
                User u = newUser(get(p, "name"));
                u.mobile = mobile;
                u.password = get(p, "password");
                setAvatar(u, get(p, "avatar_file"));
                s.userId = u.id;
                return ok("注册成功", userJson(u));
            }
            case "Register/forgetPassword":
                if (user(mobile) == null) return fail("该手机号未注册");
                sendCode(mobile);
                return ok("验证码已发送", null);
            case "Register/resetNewPassword": {
                User u = user(mobile);
                String pw = get(p, "password");
                if (u == null) return fail("该手机号未注册");
                if (!codeMatches(mobile, get(p, "verified_code"))) return fail("验证码错误");
                if (pw.length() < 6 || pw.length() > 20) return fail("密码长度应为6-20位");
                u.password = pw;
                s.userId = u.id;
                return ok("密码已重置", userJson(u));
            }
            case "Login/visitorLogin": {
                s.userId = 0;
                s.device = get(p, "device_code");
                myList(owner(s));
                JSONObject v = new JSONObject(true);
                v.put("user_id", 0);
                v.put("username", "游客");
                v.put("avatar", "");
                v.put("description", "");
                v.put("mobile", "");
                return ok("游客登录成功", v);
            }
            case "Login/loginByPhone": {
                User u = user(mobile);
                if (u == null || !u.password.equals(get(p, "password"))) return fail("用户名或密码错误");
                s.userId = u.id;
                return ok("登录成功", userJson(u));
            }
            case "Login/loginByThirdPlatform": {
                String platform = platform(get(p, "platform")), sid = get(p, "social_id");
                if (sid.isEmpty()) return fail("第三方账号信息不完整");
                User u = socialUser(platform, sid);
                if (u == null) {
                    u = newUser(get(p, "social_username"));
                    u.avatar = get(p, "social_avatar");
                    u.bindings.put(platform, u.name);
                    u.socialIds.put(platform, sid);
                }
                s.userId = u.id;
                return ok("登录成功", userJson(u));
            }
            case "Login/logout":
                s.userId = 0;
                s.device = null;
                return ok("已退出登录", null);
            case "Login/bindingDeviceToken":
                deviceTokens.put(get(p, "device_code"), new String[] {get(p, "baidu_user_id"), get(p, "baidu_channel_id")});
                return ok("绑定成功", null);
            case "Article/getNewsList": {
                String cid = get(p, "channel_id");
                if (!channels.containsKey(toInt(cid))) return fail("频道不存在");
                List<Article> list = newestFirst(toInt(cid), null);
                int from = 0;
                if ("more".equals(get(p, "refresh_type"))) {
                    from = list.size();
                    for (int i = 0; i < list.size(); i++) {
                        if (String.valueOf(list.get(i).id).equals(get(p, "article_id"))) from = i + 1;
                    }
                }
                return ok("获取成功", page(list, from, owner));
            }
            case "Article/getArticleInfo": {
                if (a == null) return fail("文章不存在");
                JSONObject item = newsJson(a, owner);
                Integer att = votesOf(owner).get(a.id);
                item.put("is_attitude", att == null ? 0 : att);
                JSONArray arr = new JSONArray();
                arr.add(item);
                return ok("获取成功", arr);
            }
            case "Article/getRelatedArticle": {
                if (a == null) return fail("文章不存在");
                List<Article> list = newestFirst(a.channelId, null);
                list.remove(a);
                return ok("获取成功", page(list.subList(0, Math.min(3, list.size())), 0, owner));
            }
            case "Article/commentArticle": {
                String content = get(p, "content").trim();
                if (content.isEmpty()) return fail("评论内容不能为空");
                if (a == null) return fail("文章不存在");
                Comment c = new Comment();
                c.id = nextCommentId++;
                c.content = content;
                c.username = me == null ? "游客" : me.name;
                c.avatar = me == null ? "" : me.avatar;
                c.time = System.currentTimeMillis();
                commentsOf(a.id).add(c);
                return ok("评论成功", null);
            }
            case "Article/getArticleCommentList": {
                if (a == null) return fail("文章不存在");
                List<Comment> all = new ArrayList<Comment>(commentsOf(a.id));
                all.sort((x, y) -> Long.compare(y.time, x.time));
                JSONArray fresh = new JSONArray(), old = new JSONArray();
                long since = System.currentTimeMillis() - DAY;
                for (Comment c : all) {
                    JSONObject j = new JSONObject(true);
                    j.put("id", c.id);
                    j.put("content", c.content);
                    j.put("username", c.username);
                    j.put("avatar", c.avatar);
                    j.put("create_time", time(c.time));
                    (c.time >= since ? fresh : old).add(j);
                }
                JSONObject d = new JSONObject(true);
                d.put("new_comments", fresh);
                d.put("old_comments", old);
                return ok("获取成功", d);
            }
            case "Article/collectArticle": {
                if (a == null) return fail("文章不存在");
                LinkedHashMap<Integer, Long> fav = favouritesOf(owner);
                fav.remove(a.id);
                // is_collect is the state the app holds now (DetailsActivity sends `favored`): 1 = collected, so undo
                if ("1".equals(get(p, "is_collect"))) return ok("取消收藏成功", null);
                fav.put(a.id, System.currentTimeMillis());
                return ok("收藏成功", null);
            }
            case "Article/getMyCollectionArticleList": {
                List<Article> list = new ArrayList<Article>();
                for (int id : favouritesOf(owner).keySet()) list.add(0, articles.get(id));
                return ok("获取成功", page(list, (Math.max(1, toInt(get(p, "page"))) - 1) * 10, owner));
            }
            case "Behavior/diggArticle":
                return vote(owner, a, 1);
            case "Behavior/buryArticle":
                return vote(owner, a, -1);
            case "Behavior/dislikeArticle":
                return vote(owner, a, 0);
            case "Behavior/reportArticle": {
                String reason = get(p, "reason").trim();
                if (reason.isEmpty()) return fail("请选择举报理由");
                if (a == null) return fail("文章不存在");
                if (!reports.containsKey(a.id)) reports.put(a.id, new ArrayList<String>());
                reports.get(a.id).add(reason);
                return ok("举报成功", null);
            }
            case "Search/getHotSearchKeywords":
                return ok("获取成功", new JSONArray(new ArrayList<Object>(hotKeywords)));
            case "Search/searchChannel": {
                JSONArray arr = new JSONArray();
                for (int id : channels.keySet()) {
                    if (channels.get(id).contains(get(p, "search_words").trim())) arr.add(category(id));
                }
                return ok("获取成功", arr);
            }
            case "Search/searchArticle": {
                List<Article> list = newestFirst(0, get(p, "search_words").trim());
                return ok("获取成功", page(list, (Math.max(1, toInt(get(p, "page"))) - 1) * 10, owner));
            }
            case "Channel/getMyChannel": {
                List<Integer> mine = myList(owner);
                JSONArray my = new JSONArray(), other = new JSONArray();
                for (int id : mine) my.add(category(id));
                for (int id : channels.keySet()) {
                    if (!mine.contains(id)) other.add(category(id));
                }
                JSONObject d = new JSONObject(true);
                d.put("my_channel", my);
                d.put("other_channel", other);
                return ok("获取成功", d);
            }
            case "Channel/syncMyChannel": {
                List<Integer> ids = new ArrayList<Integer>();
                try {
                    for (Object o : JSON.parseArray(get(p, "channel_info"))) {
                        int id = ((JSONObject) o).getIntValue("channel_id");
                        if (channels.containsKey(id) && !ids.contains(id)) ids.add(id);
                    }
                } catch (RuntimeException e) {
                    return fail("频道信息格式错误");
                }
                myChannels.put(owner, ids);
                return ok("同步成功", null);
            }
            case "Channel/bookChannel":
            case "Channel/unbookChannel": {
                Integer id = toInt(get(p, "channel_id"));
                if (!channels.containsKey(id)) return fail("频道不存在");
                List<Integer> mine = myList(owner);
                mine.remove(id);
                if (action.endsWith("/bookChannel")) {
                    mine.add(id);
                    return ok("订阅成功", null);
                }
                return ok("退订成功", null);
            }
            default:
                break;
        }
        // the rest need a logged-in user
        if (!USER_ACTIONS.contains(action)) return null;
        if (me == null) return fail("请先登录");
        switch (action) {
            case "User/alterUserInfo":
                setAvatar(me, get(p, "avatar_file"));
                if (!get(p, "nickname").isEmpty()) me.name = get(p, "nickname");
                if (!get(p, "signature").isEmpty()) me.signature = get(p, "signature");
                return ok("修改成功", userJson(me));
            case "Login/bindingList": {
                JSONObject d = new JSONObject(true);
                d.put("mobile", me.mobile);
                for (String pl : new String[] {"weixin", "qq", "sinaweibo"}) {
                    d.put(pl, me.bindings.containsKey(pl) ? me.bindings.get(pl) : "");
                }
                return ok("获取成功", d);
            }
            case "Login/bindingMobile": {
                if (!codeMatches(mobile, get(p, "password"))) return fail("验证码错误");
                User other = user(mobile);
                if (other != null && other != me) return fail("该手机号已被其他账号绑定");
                me.mobile = mobile;
                return ok("绑定成功", null);
            }
            case "Login/bindingThird": {
                String platform = platform(get(p, "platform")), sid = get(p, "social_id");
                if (sid.isEmpty()) return fail("第三方账号信息不完整");
                User other = socialUser(platform, sid);
                if (other != null && other != me) return fail("该账号已被其他用户绑定");
                me.bindings.put(platform, get(p, "social_username"));
                me.socialIds.put(platform, sid);
                return ok("绑定成功", null);
            }
            case "Login/unbind": {
                String platform = platform(get(p, "unbindPlatform"));
                if (platform.equals("mobile")) {
                    me.mobile = "";
                } else {
                    me.bindings.remove(platform);
                    me.socialIds.remove(platform);
                }
                return ok("解绑成功", null);
            }
            default:
                return null;
        }
    }

    // ---- helpers ----

    private static String get(Map<String, String> p, String name) {
        String v = p.get(name);
        return v == null ? "" : v;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    private static String platform(String name) {
        String p = name.trim().toLowerCase();
        return p.equals("sina") ? "sinaweibo" : p;
    }

    private static String owner(Session s) {
        if (s.userId != 0) return userKey(s.userId);
        if (s.device != null) return visitorKey(s.device);
        return "session:" + s.id;
    }

    private void sendCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
    }

    private boolean codeMatches(String mobile, String code) {
        return codes.containsKey(mobile) && codes.get(mobile).equals(code);
    }

    private User newUser(String name) {
        User u = new User();
        u.id = nextUserId++;
        u.name = name;
        users.put(u.id, u);
        myChannels.put(userKey(u.id), new ArrayList<Integer>(defaultChannels));
        return u;
    }

    private User socialUser(String platform, String socialId) {
        for (User u : users.values()) {
            if (socialId.equals(u.socialIds.get(platform))) return u;
        }
        return null;
    }

    /** Keeps a base64 image text as the user's avatar; text that is no image leaves it as it was. */
    private void setAvatar(User u, String base64) {
        if (base64.isEmpty()) return;
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
            if (img == null) return;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            u.avatarPng = out.toByteArray();
            u.avatar = BASE + "Image/avatar_" + u.id + ".png";
        } catch (IOException | IllegalArgumentException e) {
            // not an image: unchanged
        }
    }

    private JSONObject userJson(User u) {
        JSONObject j = new JSONObject(true);
        j.put("user_id", u.id);
        j.put("username", u.name);
        j.put("avatar", u.avatar);
        j.put("description", u.signature);
        j.put("mobile", u.mobile);
        return j;
    }

    private JSONObject category(int id) {
        JSONObject j = new JSONObject(true);
        j.put("channel_id", id);
        j.put("channel_name", channels.get(id));
        return j;
    }

    private List<Integer> myList(String owner) {
        if (!myChannels.containsKey(owner)) myChannels.put(owner, new ArrayList<Integer>(defaultChannels));
        return myChannels.get(owner);
    }

    private List<Comment> commentsOf(int articleId) {
        if (!comments.containsKey(articleId)) comments.put(articleId, new ArrayList<Comment>());
        return comments.get(articleId);
    }

    private LinkedHashMap<Integer, Long> favouritesOf(String owner) {
        if (!favourites.containsKey(owner)) favourites.put(owner, new LinkedHashMap<Integer, Long>());
        return favourites.get(owner);
    }

    private Map<Integer, Integer> votesOf(String owner) {
        if (!votes.containsKey(owner)) votes.put(owner, new HashMap<Integer, Integer>());
        return votes.get(owner);
    }

    private JSONObject vote(String owner, Article a, int attitude) {
        if (a == null) return fail("文章不存在");
        Map<Integer, Integer> mine = votesOf(owner);
        if (mine.containsKey(a.id)) return fail("您已经投过票了");
        mine.put(a.id, attitude);
        if (attitude == 1) a.diggCount++;
        if (attitude == -1) a.buryCount++;
        return ok("投票成功", null);
    }

    /** Articles of one channel (0: all) whose title or summary contains words (null: any), newest first. */
    private List<Article> newestFirst(int channelId, String words) {
        List<Article> list = new ArrayList<Article>();
        for (Article a : articles.values()) {
            if ((channelId == 0 || a.channelId == channelId)
                    && (words == null || a.title.contains(words) || a.summary.contains(words))) list.add(a);
        }
        list.sort((x, y) -> Long.compare(y.publishTime, x.publishTime));
        return list;
    }

    private JSONArray page(List<Article> list, int from, String owner) {
        JSONArray arr = new JSONArray();
        for (int i = Math.max(0, from); i < Math.min(list.size(), from + 10); i++) {
            arr.add(newsJson(list.get(i), owner));
        }
        return arr;
    }

    private JSONObject newsJson(Article a, String owner) {
        JSONObject j = new JSONObject(true);
        j.put("id", a.id);
        j.put("title", a.title);
        j.put("summary", a.summary);
        j.put("digest", a.summary);
        j.put("url", BASE + "Article/html/" + a.id);
        j.put("image_url", BASE + "Image/" + a.id + "_0.png");
        j.put("publish_time", time(a.publishTime));
        j.put("digg_count", a.diggCount);
        j.put("bury_count", a.buryCount);
        j.put("comment_count", commentsOf(a.id).size());
        j.put("favored", favouritesOf(owner).containsKey(a.id));
        j.put("channel_id", a.channelId);
        return j;
    }

    private byte[] html(String id) {
        Article a = articles.get(toInt(id));
        if (a == null) return null;
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(a.title).append("</title></head><body><h1>").append(a.title).append("</h1><p>")
                .append(time(a.publishTime)).append("</p><p>").append(a.summary).append("</p><p>本文来自")
                .append(channels.get(a.channelId)).append("频道，欢迎留言分享你的看法。</p>");
        for (int n = 0; n < 3; n++) {
            sb.append("<p><img src=\"").append(BASE).append("Image/").append(a.id).append('_').append(n).append(".png\"></p>");
        }
        return sb.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    /** avatar_<userId> is the user's stored avatar; <articleId>_<0..2> a solid colour made from the name. */
    private byte[] image(String name) throws IOException {
        if (name.startsWith("avatar_")) {
            User u = users.get(toInt(name.substring(7)));
            return u == null ? null : u.avatarPng;
        }
        if (!name.matches("\\d+_[0-2]") || !articles.containsKey(toInt(name.split("_")[0]))) return null;
        if (!images.containsKey(name)) {
            BufferedImage img = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.getHSBColor((name.hashCode() * 0.618034f) % 1f, 0.45f, 0.85f).getRGB();
            for (int y = 0; y < 80; y++) {
                for (int x = 0; x < 120; x++) img.setRGB(x, y, rgb);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            images.put(name, out.toByteArray());
        }
        return images.get(name);
    }
}
