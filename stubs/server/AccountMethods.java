// Stand-in for the app's backend: the account methods (users, SMS codes, sessions, settings, contact, version).
package server;

import static server.BackendServer.failure;
import static server.BackendServer.now;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Users live in memory, keyed by numeric user_id. An SMS code is printed on the console instead of
 * being sent; it belongs to its user flag (the phone), lasts ten minutes and is used up by the
 * register, login, reset and bind calls (the inquiry call only checks it). A login answers a
 * fresh token, the "session" of the calls that follow. VIP codes belong to phone numbers in the
 * seed ("vip_codes").
 */
public class AccountMethods {
    private static final long CODE_LIFETIME = 10 * 60 * 1000L;

    private final BackendServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, Boolean> soundClosed = new HashMap<>();
    private final Map<String, String> pushDevices = new HashMap<>();
    private int nextUserId = 10001;

    AccountMethods(BackendServer server) {
        this.server = server;
        server.register("chenggou.user.exist", call -> bool(userByMobile(call.param("content")) != null));
        server.register("chenggou.user.verificationcode.send", this::sendCode);
        server.register("chenggou.user.verificationcode.inquiry", call -> bool(codeState(call.param("userflag"), call.param("code")) == null));
        server.register("chenggou.user.mobilephone.register", this::register);
        server.register("chenggou.user.mobilephone.login", this::phoneLogin);
        server.register("chenggou.user.login", this::passwordLogin);
        server.register("chenggou.user.get", this::getUser);
        server.register("chenggou.user.modify", this::modify);
        server.register("chenggou.user.avatar.upload", this::uploadAvatar);
        server.register("chenggou.user.password.reset", this::resetPassword);
        server.register("chenggou.user.mobilephone.bind", this::bindMobile);
        server.register("yun.user.exit", call -> {
            sessions.remove(call.param("session"));
            return wrap("number_result_response", "number_result", 1);
        });
        server.register("yun.device.initialization.info.create", this::initDevice);
        server.register("yun.setting.contact.get", call -> wrap("get_app_contact_info_response", "contact", server.seed.get("contact")));
        server.register("yun.site.version.latest.get", this::latestVersion);
        server.register("chenggou.shop.question.ask", this::askQuestion);
        server.register("yuchen.formaldehydedetector.user.sound.get", call -> bool(Boolean.TRUE.equals(soundClosed.get(call.param("userid")))));
        server.register("yuchen.formaldehydedetector.user.sound.edit", call -> {
            soundClosed.put(call.param("userid"), Boolean.parseBoolean(call.param("isclose")));
            return bool(true);
        });
        server.register("yuchen.formaldehydedetector.user.bind.code.get", call -> {
            JsonObject user = users.get(call.param("userid"));
            JsonElement code = user == null ? null : server.seed.getAsJsonObject("vip_codes").get(user.get("mobile").getAsString());
            return wrap("string_result_response", "string_result", code == null ? "" : code.getAsString());
        });
        server.register("chenggou.buyer.trade.count", this::tradeCount);
    }

    /** The user_id of the call's session; error 27 when the session is unknown. */
    public String requireUser(BackendServer.Call call) {
        String userId = sessions.get(call.param("session"));
        if (userId == null) {
            throw new BackendServer.ApiError("27", "Invalid session", "isv.invalid-session", "请先登录");
        }
        return userId;
    }

    public JsonObject user(String userId) {
        return users.get(userId);
    }

    /** Adds an account made elsewhere (e.g. a seeded customer service), by its user_id. */
    void addUser(JsonObject user) {
        users.put(user.get("user_id").getAsString(), user);
    }

    /** The code last printed for the user flag, or null. */
    public String lastCode(String userFlag) {
        String[] code = codes.get(userFlag);
        return code == null ? null : code[0];
    }

    private JsonObject sendCode(BackendServer.Call call) {
        String target = call.param("target");
        if (target == null || target.isEmpty()) {
            throw failure("isv.user flag is empty", "手机号为空");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        String userFlag = call.param("userflag") == null ? target : call.param("userflag");
        codes.put(userFlag, new String[]{code, String.valueOf(System.currentTimeMillis()), ""});
        System.out.println("SMS to " + target + ": verification code " + code + " (" + call.param("actionname") + ")");
        return wrap("string_result_response", "string_result", "true");
    }

    /** Why the code does not hold for the flag, as a sub_code; null when it does. */
    private String codeState(String userFlag, String code) {
        String[] sent = userFlag == null ? null : codes.get(userFlag);
        if (sent == null || !sent[0].equals(code)) {
            return "isv.verification code does not exist";
        }
        if (!sent[2].isEmpty()) {
            return "isv.validation code already in use";
        }
        if (System.currentTimeMillis() - Long.parseLong(sent[1]) > CODE_LIFETIME) {
            return "isv.verification code has expired";
        }
        return null;
    }

    private void useCode(String userFlag, String code) {
        String state = codeState(userFlag, code);
        if (state != null) {
            throw failure(state, "验证码错误或已失效");
        }
        codes.get(userFlag)[2] = "used";
    }

    private JsonObject register(BackendServer.Call call) {
        String phone = call.param("phone");
        if (userByMobile(phone) != null) {
            throw failure("isv.current phone number already exists", "当前手机号码已经存在");
        }
        useCode(phone, call.param("code"));
        JsonObject user = newUser(phone, call.param("realname"), call.param("avatar"));
        passwords.put(user.get("user_id").getAsString(), call.param("password"));
        return login(user);
    }

    /** Signs in with an SMS code; an unknown number gets a new account. */
    private JsonObject phoneLogin(BackendServer.Call call) {
        String phone = call.param("phone");
        useCode(phone, call.param("code"));
        JsonObject user = userByMobile(phone);
        return login(user != null ? user : newUser(phone, call.param("realname"), call.param("avatar")));
    }

    private JsonObject passwordLogin(BackendServer.Call call) {
        JsonObject user = userByMobile(call.param("username"));
        String password = user == null ? null : passwords.get(user.get("user_id").getAsString());
        if (password == null || !password.equals(call.param("password"))) {
            throw failure("isv.invalid-username-or-password", "账号或密码错误");
        }
        return login(user);
    }

    private JsonObject getUser(BackendServer.Call call) {
        JsonObject response = new JsonObject();
        response.add("user", users.get(call.param("userid")));
        JsonObject root = new JsonObject();
        root.add("get_user_response", response);
        return root;
    }

    /** Changes whichever of realname, mobile and ismale the call carries. */
    private JsonObject modify(BackendServer.Call call) {
        JsonObject user = users.get(requireUser(call));
        String mobile = call.param("mobile");
        if (mobile != null) {
            JsonObject owner = userByMobile(mobile);
            if (owner != null && owner != user) {
                throw failure("isv.current phone number already exists", "当前手机号码已经存在");
            }
            user.addProperty("mobile", mobile);
        }
        if (call.param("realname") != null) {
            user.addProperty("real_name", call.param("realname"));
        }
        if (call.param("ismale") != null) {
            user.addProperty("sex", "1".equals(call.param("ismale")) ? "男" : "女");
        }
        return wrap("number_result_response", "number_result", 1);
    }

    private JsonObject uploadAvatar(BackendServer.Call call) {
        JsonObject user = users.get(requireUser(call));
        String avatar = call.param("avatar");
        if (avatar == null || avatar.isEmpty()) {
            throw failure("isv.missing-parameter:avatar", "没有图片");
        }
        String url = server.saveFile(Base64.getMimeDecoder().decode(avatar), "jpg");
        user.addProperty("avatar", url);
        JsonObject result = new JsonObject();
        result.addProperty("bool_result", true);
        result.addProperty("url", url);
        JsonObject root = new JsonObject();
        root.add("modify_avatar_response", result);
        return root;
    }

    private JsonObject resetPassword(BackendServer.Call call) {
        JsonObject user = userByMobile(call.param("phone"));
        if (user == null) {
            throw failure("isv.user-not-exist", "当前手机号未注册");
        }
        useCode(call.param("userflag"), call.param("code"));
        passwords.put(user.get("user_id").getAsString(), call.param("password"));
        return bool(true);
    }

    private JsonObject bindMobile(BackendServer.Call call) {
        JsonObject user = users.get(requireUser(call));
        String phone = call.param("phone");
        JsonObject owner = userByMobile(phone);
        if (owner != null && owner != user) {
            throw failure("isv.current phone number already exists", "该手机号已被其他账号绑定");
        }
        useCode(phone, call.param("code"));
        user.addProperty("mobile", phone);
        return bool(true);
    }

    /** Registers a push device id and answers the token the server keeps for it. */
    private JsonObject initDevice(BackendServer.Call call) {
        String deviceId = call.param("deviceid") + "/" + call.param("outerdata");
        String token = pushDevices.get(deviceId);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            pushDevices.put(deviceId, token);
        }
        return wrap("get_token_response", "token", token);
    }

    /** The last seed version of the sysid (and of the type, when sent), its url made absolute. */
    private JsonObject latestVersion(BackendServer.Call call) {
        JsonObject latest = null;
        for (JsonElement element : server.seed.getAsJsonArray("versions")) {
            JsonObject version = element.getAsJsonObject();
            if (version.get("sys_id").getAsString().equals(call.param("sysid"))
                    && (call.param("type") == null || version.get("type").getAsString().equals(call.param("type")))) {
                latest = new JsonParser().parse(version.toString()).getAsJsonObject();
                latest.addProperty("url", server.url(version.get("url").getAsString()));
            }
        }
        return wrap("get_the_latest_version_request", "version", latest);
    }

    private JsonObject askQuestion(BackendServer.Call call) {
        String content = call.param("content");
        if (content == null || content.trim().isEmpty()) {
            throw failure("isv.missing-parameter:content", "内容为空");
        }
        JsonObject question = new JsonObject();
        question.addProperty("id", server.table("questions").size() + 1);
        question.addProperty("user_id", sessions.get(call.param("session")));
        question.addProperty("shop_id", call.param("shopid"));
        question.addProperty("content", content);
        question.addProperty("create_time", now());
        server.table("questions").add(question);
        return wrap("number_result_response", "number_result", question.get("id"));
    }

    /** The session user's rows of the "trades" table, counted by goods_type and status. */
    private JsonObject tradeCount(BackendServer.Call call) {
        String userId = requireUser(call);
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject trade : server.table("trades")) {
            if (userId.equals(trade.get("user_id").getAsString())) {
                String key = trade.get("goods_type").getAsString() + "/" + trade.get("status").getAsString();
                counts.put(key, counts.containsKey(key) ? counts.get(key) + 1 : 1);
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> count : counts.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("goods_type", count.getKey().split("/")[0]);
            row.addProperty("status", count.getKey().split("/")[1]);
            row.addProperty("trade_count", String.valueOf(count.getValue()));
            list.add(row);
        }
        JsonObject tradeCounts = new JsonObject();
        tradeCounts.add("trade_count", list);
        return wrap("get_trade_count_response", "trade_counts", tradeCounts);
    }

    private JsonObject newUser(String phone, String realName, String avatar) {
        JsonObject user = new JsonObject();
        String userId = String.valueOf(nextUserId++);
        user.addProperty("user_id", userId);
        user.addProperty("nick", phone);
        user.addProperty("mobile", phone);
        user.addProperty("real_name", realName);
        user.addProperty("avatar", avatar);
        user.addProperty("money", "0.00");
        user.addProperty("score", "0");
        user.addProperty("is_set_pay_password", false);
        user.addProperty("authenticated_state", "0");
        user.addProperty("register_type", "mobile");
        user.addProperty("create_time", now());
        users.put(userId, user);
        server.wallets.open(user);
        return user;
    }

    private JsonObject login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.get("user_id").getAsString());
        JsonObject login = new JsonObject();
        login.add("user_id", user.get("user_id"));
        login.addProperty("token", token);
        JsonObject root = new JsonObject();
        root.add("login_response", login);
        return root;
    }

    private JsonObject userByMobile(String mobile) {
        for (JsonObject user : users.values()) {
            JsonElement userMobile = user.get("mobile");
            if (userMobile != null && userMobile.isJsonPrimitive() && userMobile.getAsString().equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject bool(boolean value) {
        return wrap("bool_result_response", "bool_result", value);
    }

    /** {wrapper: {key: value}} */
    static JsonObject wrap(String wrapper, String key, Object value) {
        JsonObject inner = new JsonObject();
        if (value instanceof JsonElement) {
            inner.add(key, (JsonElement) value);
        } else if (value instanceof Boolean) {
            inner.addProperty(key, (Boolean) value);
        } else if (value instanceof Number) {
            inner.addProperty(key, (Number) value);
        } else {
            inner.addProperty(key, (String) value);
        }
        JsonObject root = new JsonObject();
        root.add(wrapper, inner);
        return root;
    }
}
