// Part of the app's HTTP server stand-in (see HttpStandin): the account module's jobs beyond signing in (those stand in
// HttpStandin.account): the register page's default avatar, nicknames and soul tags (/lmixer/v1/conf/regist_random_content),
// logging off (/userng/v3/logoff/tips|check, /luser/v1/logoff/do), the password reset mail (/userng/v3/config/send_email),
// each user's settings switches (/luser/v1/config/get_set_up_info|update_set_up_info) and bound accounts
// (/userng/v4/config/get_bind_info), the agreement and version checks
// (/lmixer/v1/agreement/upgrade_check, /lmixer/v1/app_ver/upgrade_check), a web page's login through the app
// (/opensdk/v1/sdk/login_async), the couple check of a game invitation (/game_center/v1/invite/check_lover_ver), and the
// reports the app only sends (device report at start, agreement agreed), kept as sent (CommonRoutes.keep).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static standin.server.HttpStandin.obj;

final class AccountRoutes {
    /** The register page's nicknames for women (0) and men (1). */
    private static final String[][] NICKNAMES = {{"小鹿", "晚风", "栀子", "月亮"}, {"阿树", "远山", "星河", "少年"}};
    /** Soul tags, ids from 1, offered in two groups. */
    private static final String SHOW_LABELS = "1,2,3,4;5,6,7,8";
    /** Why a user leaves, types from 1. */
    private static final String[] REASONS = {"找到另一半了", "不想用了", "担心隐私安全", "其他原因"};
    /** The agreement version that the app's first agreement dialog confirms (AgreementUtils); no newer one. */
    private static final int AGREEMENT = 2;
    /** The switches every user has, on (1) until he turns one off; party_status 1: shared with everyone. */
    private static final String[] SWITCHES = {"new_msg", "detail_msg", "voice", "shake", "party_status"};
    private final HttpStandin http;
    private final Map<Long, Map<String, Integer>> switches = new HashMap<>();

    AccountRoutes(HttpStandin http) {
        this.http = http;
        // the default avatars: a pink one for women, a blue one for men
        SudPlatformFiles.put(http.store, "avatar-0.png", "image/png", SudPlatformFiles.png(96, 96, new Color(0xF4, 0x8F, 0xB1)));
        SudPlatformFiles.put(http.store, "avatar-1.png", "image/png", SudPlatformFiles.png(96, 96, new Color(0x64, 0xB5, 0xF6)));
        register();
        logoff();
        settings();
        checks();
        pages();
    }

    // region the register page's defaults and the soul tags
    private void register() {
        http.routes.put("/lmixer/v1/conf/regist_random_content", r -> {
            int sex = r.num("sex") == 0 ? 0 : 1;
            JsonArray names = new JsonArray();
            for (String name : NICKNAMES[sex]) {
                names.add(name);
            }
            JsonObject labels = new JsonObject();
            for (int i = 0; i < HomeRoutes.LABELS.length; i++) {
                labels.addProperty(String.valueOf(i + 1), HomeRoutes.LABELS[i]);
            }
            return obj("avatar", HttpStandin.fileUrl("avatar-" + sex + ".png"), "nicknames", names,
                    "label_info", obj("label_map", labels, "show_label_id", SHOW_LABELS));
        });
        http.routes.put("/lmixer/v1/mixer/launch", r -> CommonRoutes.keep(http.store, r));
    }
    // endregion

    // region logging off: a user in a couple must end it first; the phone's code (sid) or the password proves him
    private void logoff() {
        http.routes.put("/userng/v3/logoff/tips", r -> {
            r.user();
            return obj("title", "注销账号前请确认", "content", "注销后，账号的资料、动态、聊天记录和情侣关系都将清除，且无法恢复。");
        });
        http.routes.put("/userng/v3/logoff/check", r -> {
            Store.User user = r.user();
            JsonArray problems = new JsonArray();
            if (http.store.partner(user.uid) != 0) {
                problems.add(obj("title", "情侣关系未解除", "desc", "请先解除情侣关系，再注销账号"));
            }
            JsonArray reasons = new JsonArray();
            for (int i = 0; i < REASONS.length; i++) {
                reasons.add(obj("type", i + 1, "content", REASONS[i]));
            }
            return obj("is_can", problems.size() == 0, "problem_list", problems, "reason_list", reasons);
        });
        http.routes.put("/luser/v1/logoff/do", r -> {
            Store.User user = r.user();
            if (r.params.has("sid")) {
                if (!user.phone.equals(http.store.sids.remove(r.str("sid")))) {
                    throw new HttpStandin.ApiError(HttpStandin.ERR_SID, "验证已失效，请重新获取验证码");
                }
            } else if (r.params.has("password")) {
                if (user.password.isEmpty() || !user.password.equals(r.str("password"))) {
                    throw new HttpStandin.ApiError(HttpStandin.ERR_PASSWORD, "密码错误");
                }
            } else {
                throw new HttpStandin.ApiError(HttpStandin.ERR_UNAVAILABLE, "该登录方式暂不可用，请使用手机号验证");
            }
            if (http.store.partner(user.uid) != 0) {
                throw new HttpStandin.ApiError(HttpStandin.ERR_PARAM, "请先解除情侣关系，再注销账号");
            }
            CommonRoutes.keep(http.store, r);
            http.store.users.remove(user.uid);
            return "";
        });
        // the reset mail goes to the address an account was given; the way back in is the phone's code
        http.routes.put("/userng/v3/config/send_email", r -> {
            String email = r.str("email").trim();
            for (Store.User user : http.store.users.values()) {
                if (!email.isEmpty() && email.equalsIgnoreCase(user.email)) {
                    String mail = "你的账号 " + user.phone + " 申请了找回密码，请在应用中选择“通过手机号找回”，用短信验证码设置新密码。";
                    http.store.mails.put(email, mail);
                    System.out.println("[standin mail] to " + email + ": " + mail);
                    return "";
                }
            }
            throw new HttpStandin.ApiError(HttpStandin.ERR_NOT_FOUND, "该邮箱未绑定账号");
        });
    }
    // endregion

    // region settings switches (WCMyHomePageApi): each user's, as he last set them
    private void settings() {
        http.routes.put("/luser/v1/config/get_set_up_info", r -> {
            Map<String, Integer> all = new LinkedHashMap<>();
            for (String key : SWITCHES) {
                all.put(key, 1);
            }
            all.putAll(switches.getOrDefault(r.user().uid, new HashMap<>()));
            JsonArray list = new JsonArray();
            all.forEach((key, status) -> list.add(obj("key", key, "status", status)));
            return obj("set_infos", list);
        });
        // third-party accounts bound to this one: none, as third-party sign-in is not available here
        http.routes.put("/userng/v4/config/get_bind_info", r -> {
            r.user();
            return obj("bind_list", new JsonArray());
        });
        http.routes.put("/luser/v1/config/update_set_up_info", r -> {
            Store.User user = r.user();
            if (r.str("key").isEmpty()) {
                throw new HttpStandin.ApiError(HttpStandin.ERR_PARAM, "参数错误");
            }
            switches.computeIfAbsent(user.uid, k -> new HashMap<>()).put(r.str("key"), (int) r.num("status"));
            return "";
        });
    }
    // endregion

    // region the agreement and version checks at start
    private void checks() {
        http.routes.put("/lmixer/v1/agreement/upgrade_check", r -> obj("is_update", false, "code", AGREEMENT, "content", ""));
        http.routes.put("/mixer/v1/agreement/agree_report", r -> CommonRoutes.keep(http.store, r));
        // the release on offer (Store.release, none at first) when it is newer than the version the app sends
        http.routes.put("/lmixer/v1/app_ver/upgrade_check", r -> {
            JsonObject release = http.store.release;
            if (!release.has("new_ver") || !newer(release.get("new_ver").getAsString(), r.str("app_ver_"))) {
                return obj("is_update", false, "code", "", "new_ver", r.str("app_ver_"), "url", "", "content", "", "force", 0);
            }
            return obj("is_update", true, "code", "", "new_ver", release.get("new_ver").getAsString(),
                    "url", HttpStandin.fileUrl(release.get("file").getAsString()), "content", release.get("content").getAsString(),
                    "force", release.get("force").getAsInt());
        });
    }

    /** Whether dotted version a is above b (1.10.0 above 1.9.2). */
    static boolean newer(String a, String b) {
        String[] aParts = a.split("\\.");
        String[] bParts = b.split("\\.");
        for (int i = 0; i < Math.max(aParts.length, bParts.length); i++) {
            int order = Integer.compare(part(aParts, i), part(bParts, i));
            if (order != 0) {
                return order > 0;
            }
        }
        return false;
    }

    private static int part(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
    // endregion

    // region calls from web pages: login for a page (JsLoginApi), the couple check of a game invitation (JsGameInviteApi)
    private void pages() {
        http.routes.put("/opensdk/v1/sdk/login_async", r -> {
            Store.User user = r.user();
            try {
                r.params.addProperty("sdk_login_data", new String(Base64.getMimeDecoder().decode(
                        URLDecoder.decode(r.str("sdk_login_data"), "UTF-8")), StandardCharsets.UTF_8));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                throw new HttpStandin.ApiError(HttpStandin.ERR_PARAM, "参数错误");
            }
            CommonRoutes.keep(http.store, r);
            return obj("open_id", user.uid, "nickname", user.nickname, "avatar", user.avatar, "sex", user.sex);
        });
        http.routes.put("/game_center/v1/invite/check_lover_ver", r -> http.store.partner(r.user().uid) != 0
                ? obj("is_ok", true, "tip", "") : obj("is_ok", false, "tip", "你还没有情侣，邀请另一半后才能一起玩游戏"));
    }
    // endregion
}
