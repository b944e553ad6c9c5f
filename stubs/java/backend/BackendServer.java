// Stand-in for the app's backend server (which cannot be had): answers the app's API from in-memory accounts on this machine.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.imageio.ImageIO;
import javax.crypto.spec.SecretKeySpec;

/**
 * A stand-in for the app's backend, which cannot be had. It answers the endpoints of ApiService that
 * the app's models, presenters and services call, plus the step report and gold query that
 * TodayStepService sends itself. Everything is kept in memory: accounts (by device id, WeChat
 * openid and token), today's steps, gold, stage and bubble claims, body data, phone and Alipay
 * bindings, tasks and red packets. Each answer is worked out from the request and that state, and
 * is shaped {"code":"200","message":...,"data":...} like the app's beans.
 * <p>
 * The user is the one whose token is in the "access-token" (or "token"/"Authorization") header,
 * else the logged-in one named by "customer-id", else the one of the "device-id" header, else one
 * default user.
 */
public class BackendServer {

    static final int STEPS_PER_GOLD = 10;
    static final long BUBBLE_COOLDOWN = 10 * 60 * 1000L;
    static final int[] STAGE_STEPS = {1000, 3000, 6000, 10000, 15000};
    static final int[] STAGE_GOLD = {10, 20, 30, 50, 80};
    static final String[] STAGE_NAMES = {"阶段一", "阶段二", "阶段三", "阶段四", "阶段五"};
    static final String[] BUBBLES = {"randomShowNum1", "randomShowNum2", "randomHideNum"};
    static final String[] AD_POSITIONS = {"1", "2", "3", "4", "5", "6", "8", "9", "11", "17", "18", "19", "20", "22", "24", "26",
            "27", "28", "30", "31", "32", "34", "35", "36", "38", "39", "40", "41", "42", "43", "48"};
    /** Newcomer tasks: id, name, gold, link. */
    static final String[][] NOVICE = {
            {"101", "绑定手机号", "100", "walking://seldadex/native?name=home"},
            {"102", "今日走满3000步", "50", "walking://seldadex/native?name=home"},
            {"103", "去赚赚逛一逛", "30", "ZhuanZhuanPage"}};

    /** Settings a test may change: start-up config, newest app version ("" = the caller's own), step coefficient. */
    public final Map<String, String> settings = new java.util.concurrent.ConcurrentHashMap<>();

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Map<String, Account> byToken = new HashMap<>();
    private final Map<String, Account> byDevice = new HashMap<>();
    private final Map<String, Account> byOpenId = new HashMap<>();
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, Integer> videoPlays = new HashMap<>();
    private final HttpServer server;
    private ExecutorService executor;
    private long timeShift;

    static class Account {
        String userId, token, deviceId, openId, nickname = "", avatar = "", phone = "";
        String alipayAccount, alipayName, secret = UUID.randomUUID().toString().replace("-", "");
        boolean loggedInBefore, detainmentTaken;
        int gold, steps, offset, exchangedSteps, exchangesToday, stagesTaken, repairGold, packetsToday;
        int gender, age, targetStep;
        float height, weight;
        String day;
        Map<String, Long> bubbleTakenAt = new HashMap<>();
        Map<String, Integer> doubles = new HashMap<>();
        Map<String, Integer> taskStates = new HashMap<>();
        Map<String, Integer> packets = new HashMap<>();
        List<String> noviceDone = new ArrayList<>();
    }

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        settings.put("popRate", "0");
        settings.put("clickNum", "3,6");
        settings.put("noviceGuide", "0");
        settings.put("interactionUrl", "");
        settings.put("interactionState", "0");
        settings.put("qqNum", "123456789");
        settings.put("appVersion", "");
        settings.put("forceUpdate", "0");
        settings.put("coefficient", "1.0");
    }

    public void start() {
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    /** The last verification code sent to this phone by sendMsg, or null. */
    public synchronized String getSentCode(String phone) {
        String[] sent = smsCodes.get(phone);
        return sent == null ? null : sent[0];
    }

    /** Moves the server's clock forward, e.g. past a bubble's cool-down or into the next day. */
    public synchronized void shiftTime(long millis) {
        timeShift += millis;
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        backend.start();
        System.out.println("backend stand-in listening on 127.0.0.1:" + backend.getPort());
    }

    private long now() {
        return System.currentTimeMillis() + timeShift;
    }

    /** The server's date, in China time. */
    private String today() {
        return LocalDate.ofEpochDay(Math.floorDiv(now() + 8 * 3600 * 1000L, 86400000L)).toString();
    }

    private void handle(HttpExchange ex) throws IOException {
        Object answer;
        String path = ex.getRequestURI().getPath();
        try {
            Map<String, String> p = params(ex);
            if (path.contains("/h5/")) {
                send(ex, 200, "text/html", "<html><body><h1>" + p.getOrDefault("position", "") + "</h1></body></html>");
                return;
            }
            if (path.contains("/static/")) {
                image(ex, path);
                return;
            }
            synchronized (this) {
                answer = route(ex, path, p);
            }
        } catch (RuntimeException e) {
            answer = fail("500", String.valueOf(e));
        }
        send(ex, answer == null ? 404 : 200, "application/json", gson.toJson(answer == null ? fail("404", "not found: " + path) : answer));
    }

    private Object route(HttpExchange ex, String path, Map<String, String> p) {
        Account a = user(ex);
        String base = "http://" + firstHeader(ex, "Host", "127.0.0.1:" + getPort()) + "/";
        Matcher m;
        if (path.endsWith("/user/walking-user/login")) {
            return login(ex, p);
        } else if (path.endsWith("/account/info")) {
            return ok(m("gold", a.gold, "amount", String.format("%.2f", a.gold / 10000.0)));
        } else if (path.endsWith("/user/walking-user/detail")) {
            return ok(body(a));
        } else if (path.endsWith("/user/body-data/save")) {
            try {
                if (p.containsKey("gender")) a.gender = (int) Float.parseFloat(p.get("gender"));
                if (p.containsKey("age")) a.age = (int) Float.parseFloat(p.get("age"));
                if (p.containsKey("height")) a.height = Float.parseFloat(p.get("height"));
                if (p.containsKey("weight")) a.weight = Float.parseFloat(p.get("weight"));
                if (p.containsKey("targetStep")) a.targetStep = (int) Float.parseFloat(p.get("targetStep"));
            } catch (NumberFormatException e) {
                return fail("400", "参数错误");
            }
            return ok(body(a));
        } else if (path.endsWith("/user/get-sys-start-config")) {
            return ok(m("popRate", settings.get("popRate"), "clickNum", settings.get("clickNum"),
                    "noviceGuide", settings.get("noviceGuide"), "interactionUrl", settings.get("interactionUrl"),
                    "interactionState", settings.get("interactionState"), "qqNum", settings.get("qqNum")));
        } else if (path.endsWith("/web/config/get-app-version") || path.endsWith("/gateway/config/version")) {
            // Without a newest version set here, the caller's own version (if it says it) is the newest.
            String version = settings.get("appVersion").isEmpty() ? firstHeader(ex, "app-version", "") : settings.get("appVersion");
            return ok(version.isEmpty() ? null : m("appVersion", version, "forceUpdate", settings.get("forceUpdate"),
                    "updateUrl", base + "download/app.apk"));
        } else if (path.endsWith("/user/user-steps/report")) {
            a.steps = Math.max(a.steps, toInt(p.get("todaySteps"), 0));
            a.offset = toInt(p.get("offset"), a.offset);
            return ok(null);
        } else if (path.endsWith("/user/gold-coin/getDrumGold")) {
            return ok(m("drumCoinList", bubbles(a)));
        } else if (path.endsWith("/user/user-steps/getWalk") || path.endsWith("/user/user-steps/v2/getWalk")) {
            return ok(walk(a));
        } else if (path.endsWith("/user/gold-coin/receiveGold") || path.endsWith("/user/gold-coin/v2/receiveGold")) {
            return receiveGold(a, p);
        } else if (path.endsWith("/user/user-steps/exchangeIsLimit")) {
            return ok(m("isLimit", a.exchangesToday >= 3 ? 1 : 0));
        } else if (path.endsWith("/activity/task/gold/receive")) {
            return receiveTaskGold(a, p.get("taskId"));
        } else if (path.endsWith("/activity/task/detail")) {
            String id = p.get("taskId");
            return ok(m("taskState", taskState(a, id), "exchangeGoldNum", taskGold(a, id)));
        } else if (path.endsWith("/activity/task/finish")) {
            String id = p.get("taskId");
            if (id == null || id.isEmpty()) return fail("400", "缺少任务");
            if (taskState(a, id) == 3) return fail("500", "任务已完成");
            a.taskStates.put(id, 2);
            return ok(null);
        } else if (path.endsWith("/activity/novice/task/list")) {
            return noviceList(a);
        } else if (path.endsWith("/activity/novice/task/completion")) {
            String id = p.get("id");
            int gold = -1;
            for (String[] t : NOVICE) if (t[0].equals(id)) gold = Integer.parseInt(t[2]);
            if (gold < 0) return fail("400", "没有这个任务");
            if (a.noviceDone.contains(id)) return fail("500", "任务已完成");
            a.noviceDone.add(id);
            a.gold += gold;
            return ok(null);
        } else if (path.endsWith("/activity/surplus/task/info")) {
            int left = 0, gold = 0;
            for (String[] t : NOVICE) {
                if (!noviceComplete(a, t[0])) {
                    left++;
                    gold += Integer.parseInt(t[2]);
                }
            }
            return ok(m("surplusTaskNum", String.valueOf(left), "time", left * 5 + "分钟", "gold", String.valueOf(gold)));
        } else if (path.endsWith("/user/config/shield-ad-management")) {
            Map<String, Object> ads = new LinkedHashMap<>();
            for (String pos : AD_POSITIONS) {
                ads.put(pos, m("codeId", "code" + pos, "source", 1,
                        "kankanAdIntervalNumber", "5".equals(pos) || "6".equals(pos) ? "5" : ""));
            }
            return ok(ads);
        } else if (path.endsWith("/web/config/bottom-icon-list")) {
            List<Object> tabs = new ArrayList<>();
            String[] names = {"走路", "看看", "赚赚", "我的"};
            for (int i = 0; i < names.length; i++) {
                tabs.add(m("iconName", names[i], "preIconName", String.valueOf(i + 1), "linkUrl", "",
                        "preIconImg", base + "static/tab" + (i + 1) + ".png", "aftIconImg", base + "static/tab" + (i + 1) + "_on.png"));
            }
            return ok(tabs);
        } else if (path.endsWith("/user/walking-user/sendMsg")) {
            String phone = p.getOrDefault("phoneNum", "");
            if (!phone.matches("1\\d{10}")) return fail("400", "请输入正确的手机号");
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(phone, new String[]{code, String.valueOf(now())});
            return ok(null);
        } else if (path.endsWith("/user/walking-user/isPhoneBinded")) {
            return ok(phoneOwner(p.getOrDefault("phoneNum", "")) != null);
        } else if (path.endsWith("/user/walking-user/bindPhone")) {
            String phone = p.getOrDefault("phoneNum", "");
            String[] sent = smsCodes.get(phone);
            if (sent == null || !sent[0].equals(p.get("msgCode")) || now() - Long.parseLong(sent[1]) > 10 * 60 * 1000L) {
                return fail("400", "验证码错误");
            }
            Account owner = phoneOwner(phone);
            if (owner != null && owner != a) return fail("2028", "该手机号已绑定其他账号");
            smsCodes.remove(phone);
            a.phone = phone;
            return ok(userData(a));
        } else if (path.endsWith("/user/walking-user/quickBinding")) {
            String token = p.getOrDefault("token", "");
            if (token.isEmpty()) return fail("400", "取号失败");
            String phone = token.matches("1\\d{10}") ? token
                    : "13" + String.format("%09d", Math.abs((long) token.hashCode()) % 1000000000L);
            Account owner = phoneOwner(phone);
            if (owner != null && owner != a) return fail("2028", "该手机号已绑定其他账号");
            a.phone = phone;
            return ok(m("phone", phone));
        } else if (path.endsWith("/account/save-alipay-amount")) {
            String account = p.getOrDefault("alipayAccount", ""), name = p.getOrDefault("alipayRealName", "");
            if (account.trim().isEmpty() || name.trim().isEmpty()) return ok(false);
            a.alipayAccount = account;
            a.alipayName = name;
            return ok(true);
        } else if (path.endsWith("/risk/walking-risk/activation")) {
            return ok(null);
        } else if (path.endsWith("/risk/getCoefficient")) {
            return ok(m("coefficient", Double.parseDouble(settings.get("coefficient"))));
        } else if (path.endsWith("/user/walking-user/logout")) {
            if (a.token != null) byToken.remove(a.token);
            a.token = null;
            return ok(null);
        } else if (path.endsWith("/user/walking-user/bindWechat")) {
            String openId = p.getOrDefault("openId", "");
            if (openId.isEmpty()) return fail("400", "缺少openId");
            Account owner = byOpenId.get(openId);
            if (owner != null && owner != a) return fail("2028", "账号已注册");
            a.openId = openId;
            byOpenId.put(openId, a);
            a.nickname = p.getOrDefault("nickname", a.nickname);
            a.avatar = p.getOrDefault("userAvatar", a.avatar);
            return ok(null);
        } else if (path.endsWith("/web/config/os-banner-list")) {
            String pos = p.getOrDefault("bannerPosition", "");
            int count = "1".equals(pos) || "8".equals(pos) ? 3 : "2".equals(pos) ? 4 : "5".equals(pos) || "7".equals(pos) ? 1 : 0;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                list.add(m("imageUrl", base + "static/banner_" + pos + "_" + i + ".png",
                        "forwardUrl", base + "h5/banner?position=" + pos + "&index=" + i, "title", "活动" + pos + "-" + (i + 1)));
            }
            return ok(list);
        } else if (path.endsWith("/web/config/get-share-daily")) {
            return ok(m("imageUrl", base + "static/share_" + p.getOrDefault("type", "") + "_" + a.userId + ".png"));
        } else if (path.endsWith("/user/detainmentRedPackage/query")) {
            return ok(m("show", a.detainmentTaken ? 0 : 1, "amount", 100, "totalAmount", a.gold));
        } else if (path.endsWith("/user/detainmentRedPackage/receive")) {
            if (a.detainmentTaken) return fail("500", "今日已领取");
            a.detainmentTaken = true;
            a.gold += 100;
            return ok(m("show", 0, "amount", 100, "totalAmount", a.gold));
        } else if (path.endsWith("/user/user-steps/getStepRepair")) {
            return ok(m("showWindow", a.repairGold > 0 ? "1" : "0", "goldAmount", a.repairGold));
        } else if (path.endsWith("/user/surpriseGold/v2/getAmount")) {
            int amount = 20 + Math.min(a.steps / 1000, 30);
            a.gold += amount;
            a.doubles.put("surprise" + p.get("position"), amount);
            return ok(m("amount", amount, "totalAmount", a.gold));
        } else if (path.endsWith("/user/surpriseGold/v2/receive")) {
            Integer amount = a.doubles.remove("surprise" + p.get("position"));
            if (amount == null) return fail("500", "没有可翻倍的金币");
            a.gold += amount;
            return ok(m("amount", amount, "totalAmount", a.gold));
        } else if (path.endsWith("/user/redPacket/config")) {
            return ok(m("redPacketSwitch", "1", "slideCount", "3", "expire", 15, "secret", a.secret));
        } else if (path.endsWith("/user/redPacket/id")) {
            if (a.packetsToday >= 10) return ok(m("id", "", "amount", "0", "exceeds", "true"));
            String id = UUID.randomUUID().toString().replace("-", "");
            int amount = 30 - 2 * a.packetsToday;
            a.packets.put(id, amount);
            return ok(m("id", id, "amount", String.valueOf(amount), "exceeds", "false"));
        } else if (path.endsWith("/user/redPacket/receive")) {
            String signed = p.getOrDefault("id", "");
            for (Map.Entry<String, Integer> e : a.packets.entrySet()) {
                byte[] mac = hmac(e.getKey(), a.secret);
                if (signed.equalsIgnoreCase(hex(mac)) || signed.trim().equals(Base64.getEncoder().encodeToString(mac))) {
                    a.packets.remove(e.getKey());
                    a.packetsToday++;
                    a.gold += e.getValue();
                    return ok("true");
                }
            }
            return ok("false");
        } else if (path.endsWith("/user/get-video") || (m = Pattern.compile("/gateway/video/([^/]+)/latest$").matcher(path)).find()) {
            return videoPage(base, p);
        } else if ((m = Pattern.compile("/gateway/video/([^/]+)/detail$").matcher(path)).find()) {
            int n = toInt(m.group(1).replaceFirst("^v", ""), 0);
            return n < 1 || n > 200 ? fail("404", "视频不存在") : ok(video(base, n));
        } else if ((m = Pattern.compile("/user/kankan-video/([^/]+)/broadcast$").matcher(path)).find()) {
            videoPlays.merge(m.group(1), 1, Integer::sum);
            return ok(null);
        }
        return null;
    }

    private Object login(HttpExchange ex, Map<String, String> p) {
        String type = p.getOrDefault("userType", ""), openId = p.getOrDefault("openId", "");
        Account a;
        if ("1".equals(type)) {
            if (openId.isEmpty()) return fail("400", "缺少openId");
            a = byOpenId.get(openId);
            if (a == null) {
                a = newAccount(null);
                a.openId = openId;
                byOpenId.put(openId, a);
            }
            a.nickname = p.getOrDefault("nickname", a.nickname);
            a.avatar = p.getOrDefault("userAvatar", a.avatar);
        } else {
            String device = openId.isEmpty() ? firstHeader(ex, "device-id", "default") : openId;
            a = byDevice.get(device);
            if (a == null) a = newAccount(device);
        }
        roll(a);
        if (a.token == null) {
            a.token = UUID.randomUUID().toString().replace("-", "");
            byToken.put(a.token, a);
        }
        Map<String, Object> data = userData(a);
        data.put("isLogin", a.loggedInBefore ? 1 : 0);
        a.loggedInBefore = true;
        return ok(data);
    }

    private Object receiveGold(Account a, Map<String, String> p) {
        String code = p.getOrDefault("code", "");
        a.steps = Math.max(a.steps, toInt(p.get("steps"), 0));
        int amount;
        String doubleReword = "1";
        if ("exchangeStep".equals(code)) {
            amount = (a.steps - a.exchangedSteps) / STEPS_PER_GOLD;
            if (amount < 1) return fail("500", "暂无可兑换的步数");
            a.exchangedSteps += amount * STEPS_PER_GOLD;
            a.exchangesToday++;
        } else if ("stageReword".equals(code)) {
            int stage = a.stagesTaken;
            String stageId = p.get("stageId");
            if (stageId != null && !stageId.isEmpty() && toInt(stageId, 0) != stage + 1) return fail("500", "请按顺序领取阶段奖励");
            if (stage >= STAGE_STEPS.length || a.steps < STAGE_STEPS[stage]) return fail("500", "步数未达到");
            amount = STAGE_GOLD[stage];
            a.stagesTaken++;
            a.doubles.put(code, amount);
        } else if (code.startsWith("randomShowNum") || "randomHideNum".equals(code)) {
            Integer shown = null;
            for (Map<String, Object> b : bubbles(a)) if (code.equals(b.get("code"))) shown = (Integer) b.get("goldAmount");
            if (shown == null) return fail("500", "金币已被领取");
            amount = shown;
            a.bubbleTakenAt.put(code, now());
            a.doubles.put(code, amount);
        } else if (code.startsWith("doubleReword")) {
            String of = code.equals("doubleRewordStage") ? "stageReword" : code.equals("doubleRewordHide") ? "randomHideNum"
                    : code.replace("doubleRewordShow", "randomShowNum");
            Integer pending = a.doubles.remove(of);
            if (pending == null) return fail("500", "没有可翻倍的金币");
            amount = pending;
            doubleReword = "0";
        } else {
            return fail("400", "未知的领取类型");
        }
        a.gold += amount;
        return ok(m("receiveAmount", amount, "goldAmount", a.gold, "doubleReword", doubleReword));
    }

    private Object receiveTaskGold(Account a, String id) {
        if (id == null || id.isEmpty()) return fail("400", "缺少任务");
        if ("9".equals(id)) {
            if (a.repairGold <= 0) return fail("500", "没有可补领的金币");
            a.gold += a.repairGold;
            a.repairGold = 0;
            return ok(null);
        }
        if (taskState(a, id) != 2) return fail("500", taskState(a, id) == 3 ? "已领取" : "任务未完成");
        a.gold += taskGold(a, id);
        a.taskStates.put(id, 3);
        return ok(null);
    }

    /** 1 to do, 2 gold ready, 3 gold taken. The newcomer red packet (task 1) is ready at once. */
    private int taskState(Account a, String id) {
        return a.taskStates.getOrDefault(id, "1".equals(id) ? 2 : 1);
    }

    private int taskGold(Account a, String id) {
        return "1".equals(id) ? 188 : "9".equals(id) ? a.repairGold : 50;
    }

    private boolean noviceComplete(Account a, String id) {
        return a.noviceDone.contains(id) || ("101".equals(id) && !a.phone.isEmpty()) || ("102".equals(id) && a.steps >= 3000);
    }

    private Object noviceList(Account a) {
        List<Object> list = new ArrayList<>();
        boolean open = false;
        for (String[] t : NOVICE) {
            boolean done = noviceComplete(a, t[0]);
            open |= !done;
            list.add(m("id", t[0], "icon", "", "taskName", t[1], "gold", Integer.parseInt(t[2]),
                    "completeState", done ? "1" : "0", "buttonText", "去完成", "link", t[3]));
        }
        return ok(m("isShow", open ? "1" : "0", "list", list));
    }

    private List<Map<String, Object>> bubbles(Account a) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < BUBBLES.length; i++) {
            Long taken = a.bubbleTakenAt.get(BUBBLES[i]);
            boolean hidden = i == 2 && a.steps < 1000;
            if (!hidden && (taken == null || now() - taken >= BUBBLE_COOLDOWN)) {
                list.add(m("code", BUBBLES[i], "goldAmount", 10 + 5 * i + Math.min(a.steps / 1000, 20),
                        "steps", "0", "position", String.valueOf(i + 1)));
            }
        }
        int exchangeable = a.steps - a.exchangedSteps;
        if (exchangeable >= STEPS_PER_GOLD) {
            list.add(m("code", "exchangeStep", "goldAmount", exchangeable / STEPS_PER_GOLD,
                    "steps", String.valueOf(exchangeable), "position", "4"));
        }
        return list;
    }

    private Map<String, Object> walk(Account a) {
        List<Object> stages = new ArrayList<>();
        for (int i = 0; i < STAGE_STEPS.length; i++) {
            int upper = i + 1 < STAGE_STEPS.length ? STAGE_STEPS[i + 1] : STAGE_STEPS[i];
            stages.add(m("id", i + 1, "stageName", STAGE_NAMES[i], "stepLowerLimit", STAGE_STEPS[i],
                    "stepUpperLimit", upper, "rewardAmount", STAGE_GOLD[i]));
        }
        return m("userSteps", a.steps, "offset", a.offset, "receivedStageId", a.stagesTaken == 0 ? -1 : a.stagesTaken,
                "nextStageId", a.stagesTaken >= STAGE_STEPS.length ? -1 : a.stagesTaken + 1,
                "automaticDoubling", "0", "rewordsList", stages);
    }

    private Object videoPage(String base, Map<String, String> p) {
        int size = Math.max(1, toInt(p.get("pageSize"), 10));
        int page = Math.max(1, toInt(p.containsKey("pageIndex") ? p.get("pageIndex") : p.get("pageNo"), 1));
        int first = (page - 1) * size + 1;
        String lastId = p.getOrDefault("lastId", "");
        if (!lastId.isEmpty()) first = toInt(lastId.replaceFirst("^v", ""), 0) + 1;
        List<Object> list = new ArrayList<>();
        for (int n = first; n < first + size && n <= 200; n++) list.add(video(base, n));
        return ok(m("cdn", base + "video", "list", list));
    }

    private Map<String, Object> video(String base, int n) {
        return m("videoId", "v" + n, "title", "短视频 " + n, "coverImage", base + "static/cover_" + n + ".jpg",
                "url", n + ".mp4", "avatar", base + "static/avatar_" + n % 7 + ".png", "nickname", "作者" + n % 7,
                "isSample", n % 4 == 0 ? 1 : 0, "ltWatchedTimes", n * 37 % 1000 + videoPlays.getOrDefault("v" + n, 0));
    }

    private Map<String, Object> userData(Account a) {
        return m("userId", a.userId, "nickname", a.nickname, "phone", a.phone, "userAvatar", a.avatar, "token", a.token);
    }

    private Map<String, Object> body(Account a) {
        return m("gender", a.gender, "age", a.age, "height", a.height, "weight", a.weight, "targetStep", a.targetStep);
    }

    private Account phoneOwner(String phone) {
        for (Account a : accounts) if (!phone.isEmpty() && phone.equals(a.phone)) return a;
        return null;
    }

    private Account newAccount(String device) {
        Account a = new Account();
        a.userId = String.valueOf(100001 + accounts.size());
        a.nickname = "用户" + a.userId;
        a.deviceId = device;
        a.day = today();
        accounts.add(a);
        if (device != null) byDevice.put(device, a);
        return a;
    }

    private Account user(HttpExchange ex) {
        String token = firstHeader(ex, "access-token", firstHeader(ex, "token", firstHeader(ex, "Authorization", "")))
                .replaceFirst("^Bearer ", "");
        Account a = byToken.get(token);
        String customer = firstHeader(ex, "customer-id", "");
        for (int i = 0; a == null && i < accounts.size(); i++) {
            if (customer.equals(accounts.get(i).userId) && accounts.get(i).token != null) a = accounts.get(i);
        }
        if (a == null) {
            String device = firstHeader(ex, "device-id", firstHeader(ex, "deviceId", "default"));
            a = byDevice.get(device);
            if (a == null) a = newAccount(device);
        }
        roll(a);
        return a;
    }

    /** On a new day, steps left unexchanged become repair gold and today's counters start again. */
    private void roll(Account a) {
        String today = today();
        if (today.equals(a.day)) return;
        a.repairGold = Math.max(0, a.steps - a.exchangedSteps) / STEPS_PER_GOLD;
        a.day = today;
        a.steps = a.offset = a.exchangedSteps = a.exchangesToday = a.stagesTaken = a.packetsToday = 0;
        a.detainmentTaken = false;
        a.bubbleTakenAt.clear();
        a.doubles.clear();
        a.packets.clear();
        a.taskStates.keySet().removeIf(id -> !"1".equals(id));
    }

    private Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        String body = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            JsonObject json = new JsonParser().parse(body).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                JsonElement v = e.getValue();
                p.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else {
            form(body, p);
        }
        return p;
    }

    private static void form(String raw, Map<String, String> p) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static String firstHeader(HttpExchange ex, String name, String fallback) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Every image address handed out under /static/ is a plain picture of one colour, taken from its name. */
    private static void image(HttpExchange ex, String path) throws IOException {
        String format = path.endsWith(".jpg") ? "jpg" : "png";
        BufferedImage picture = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(new Color(path.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(picture, format, bytes);
        ex.getResponseHeaders().set("Content-Type", "image/" + (format.equals("jpg") ? "jpeg" : "png"));
        ex.sendResponseHeaders(200, bytes.size());
        try (OutputStream out = ex.getResponseBody()) {
            bytes.writeTo(out);
        }
    }

    private static Map<String, Object> ok(Object data) {
        return m("code", "200", "message", "success", "data", data);
    }

    private static Map<String, Object> fail(String code, String message) {
        return m("code", code, "message", message);
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static int toInt(String s, int fallback) {
        try {
            return s == null ? fallback : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static byte[] hmac(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
