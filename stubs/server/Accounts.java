/*
 * Part of the local stand-in backend (see LocalServer): accounts (passport), the caller's own
 * info, channels and follows, check-in, credits, favourite tags, status and popups.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.LocalServer.*;

final class Accounts {
    private Accounts() { }

    static void init() {
        // ---- passport (edu envelope)
        on("POST", "/v1/passport/user/is-registered", Env.E, NONE, r -> obj("registered", byAccount(r.s("account")) == null ? 0 : 1));
        on("POST", "/v1/passport/user/signin", Env.E, NONE, r -> {
            JsonObject u = byAccount(r.s("account"));
            if (u == null || !String.valueOf(r.s("password")).equalsIgnoreCase(str(u, "passwordMd5"))) throw fail(4002, "账号或密码错误");
            return login(u);
        });
        on("POST", "/v1/passport/user/edu-auth", Env.E, USER, r -> {
            String t = "local-edu-" + Long.toHexString(RND.nextLong());
            EDU_TOKENS.put(t, r.uid());
            return obj("edu_token", t, "eduToken", t);
        });
        on("POST", "/v1/passport/authcode/mobile", Env.E, NONE, r -> {
            String m = r.any("mobile", "account", "phone");
            if (m == null || !m.matches("\\d{11}")) throw fail(4006, "手机号格式不正确");
            boolean known = byAccount(m) != null;
            if (r.i("usage", 2) == 2 && known) throw fail(4003, "该手机号已注册");
            if (r.i("usage", 2) != 2 && !known) throw fail(4004, "账号不存在");
            String code = String.format("%06d", RND.nextInt(1000000));
            SMS.put(m, code);
            System.out.println("[sms] " + m + " code " + code);
            return obj("success", 1);
        });
        on("POST", "/v1/passport/authcode/mobile-verify", Env.E, NONE, r -> {
            String m = r.any("mobile", "account", "phone");
            checkCode(m, r);
            VERIFIED.add(m);
            return obj("success", 1);
        });
        on("POST", "/v1/passport/user/register", Env.E, NONE, r -> {
            String m = r.any("mobile", "account", "phone");
            if (m == null || r.s("password") == null) throw fail(4007, "参数错误");
            if (byAccount(m) != null) throw fail(4003, "该手机号已注册");
            if (r.any("code", "securityCode", "authCode", "smsCode") != null) checkCode(m, r);
            else if (!VERIFIED.contains(m)) throw fail(4001, "验证码错误");
            VERIFIED.remove(m);
            SMS.remove(m);
            String uid = String.valueOf(2000 + (++seq));
            JsonObject u = insert("users", obj("userId", uid, "account", m, "passwordMd5", r.s("password").toLowerCase(),
                    "name", "用户" + m.substring(m.length() - 4), "avatar", base + "/img/avatar.png", "identity", 0, "points", 0, "totalPoints", 0));
            return login(u);
        });
        on("POST", "/v1/edu/account/distributionChannel", Env.E, OPEN, r -> {
            insert("channels", obj("userId", r.viewer(), "channel", r.any("channel", "channelName", "distributionChannel"), "time", now()));
            return null;
        });
        on("POST", "/v1/passport/user/reset-password", Env.E, NONE, r -> {
            JsonObject u = byAccount(r.s("account"));
            if (u == null) throw fail(4004, "账号不存在");
            checkCode(r.s("account"), r);
            if (r.s("password") == null) throw fail(4007, "参数错误");
            SMS.remove(r.s("account"));
            u.addProperty("passwordMd5", r.s("password").toLowerCase());
            logout(str(u, "userId"));
            return null;
        });
        on("PUT", "/v1/edu/account/cancellation", Env.E, USER, r -> {
            delete("users", r.me());
            logout(r.uid());
            return null;
        });
        on("POST", "/v1/edu/advice", Env.E, USER, r -> {
            if (r.s("content") == null) throw fail(4007, "请填写内容");
            insert("advice", r.copy(obj("userId", r.uid(), "time", now()), "type", "content", "qq"));
            return null;
        });
        on("GET", "/v1/edu/activity/sharing", Env.E, OPEN, r -> {
            JsonObject c = need("courses", "id", r.s("courseId"), 4008, "课程不存在");
            return obj("title", str(c, "title"), "content", str(c, "summary"), "link", base + "/page/course/" + str(c, "id"));
        });

        // ---- the caller
        on("GET", "/api/m/tryLogin", Env.R, USER, r -> obj("user", obj("userId", r.uid())));
        on("GET", "/zaili/v1/me/info", Env.R, USER, r -> meInfo(r));
        on("GET", "/zaili/v1/me/profile", Env.R, USER, r -> obj("userId", r.uid()));
        on("POST", "/recruit/user/basic/recruit/avatar", Env.R, USER, r -> {
            if (r.s("avatar") != null) r.me().addProperty("avatar", r.s("avatar"));
            return meInfo(r);
        });

        // ---- channels
        on("GET", "/zaili/v1/channel/getBasicInfo", Env.R, OPEN, r -> channelInfo(target(r), r));
        on("GET", "/zaili/v1/channelSettings/get", Env.R, USER, r -> channelInfo(r.me(), r));
        on("POST", "/zaili/v1/channelSettings/setChannelSettings", Env.R, USER, r -> {
            JsonObject u = r.me();
            r.copy(u, "avatar", "name", "descriptionText", "organization", "organizationDisplay", "provinceId", "provinceName",
                    "cityId", "cityName", "backgroundImg");
            if (r.s("cityName") != null) u.addProperty("city", r.s("cityName"));
            return new JsonObject();
        });
        on("GET", "/zaili/v1/backgroundSuggestions/list", Env.R, OPEN, r -> obj("beanList", db.get("backgrounds")));
        on("GET", "/zaili/v1/channel/getSubscriptions", Env.R, OPEN, r -> follows(r, true));
        on("GET", "/zaili/v1/channel/getSubscribers", Env.R, OPEN, r -> follows(r, false));
        on("POST", "/zaili/v1/channel/subscribe", Env.R, USER, r -> {
            JsonObject t = target(r.any("channelUserId") != null ? withUser(r) : r);
            if (str(t, "userId").equals(r.uid())) throw fail(20002, "不能关注自己");
            if (!LocalServer.follows(r.uid(), str(t, "userId"))) insert("follows", obj("from", r.uid(), "to", str(t, "userId"), "time", now()));
            return null;
        });
        on("POST", "/zaili/v1/channel/unsubscribe", Env.R, USER, r -> {
            JsonObject t = target(r.any("channelUserId") != null ? withUser(r) : r);
            for (JsonObject f : rows("follows", "from", r.uid())) if (str(t, "userId").equals(str(f, "to"))) delete("follows", f);
            return null;
        });
        on("GET", "/zaili/v1/channel/recommend", Env.R, OPEN, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : rows("users")) {
                if (str(u, "userId").equals(r.viewer()) || LocalServer.follows(r.viewer(), str(u, "userId"))) continue;
                l.add(obj("id", channelId(u), "ownerId", str(u, "userId"), "title", str(u, "name"), "avatar", str(u, "avatar"),
                        "info", str(u, "descriptionText")));
            }
            return pageT(r, l);
        });

        // ---- check-in and credits
        on("GET", "/zaili/v1/userCheckin/getCurrent", Env.R, USER, r -> signInfo(r.me()));
        on("GET", "/zaili/v1/userCheckin/getStatus", Env.R, USER, r -> userStatus(r.me()));
        on("GET", "/zaili/v1/userCheckin/checkin", Env.R, USER, r -> {
            JsonObject u = r.me();
            if (checkedToday(u)) throw fail(30001, "今天已经签到过了");
            list(u, "checkins").add(today());
            points(u, 5, "每日签到");
            return signInfo(u);
        });
        on("GET", "/zaili/v1/me/getCurrentPoints", Env.R, USER, r -> obj("totalPoints", str(r.me(), "totalPoints"),
                "availablePoints", str(r.me(), "points"), "noteText", "积分可用于兑换商品"));
        on("GET", "/zaili/v1/point/listDetails", Env.R, USER, r -> pageT(r, reversed(list(r.me(), "pointLog"))));
        on("GET", "/zaili/v1/point/listProducts", Env.R, OPEN, r -> pageT(r, rows("creditProducts")));
        on("POST", "/zaili/v1/point/createOrder", Env.R, USER, r -> {
            JsonObject p = need("creditProducts", "productId", r.s("productId"), 30003, "商品不存在"), u = r.me();
            if (num(u, "points") < num(p, "points")) throw fail(30002, "积分不足");
            points(u, -num(p, "points"), "兑换 " + str(p, "title"));
            list(u, "pointOrders").add(obj("title", str(p, "title"), "points", str(p, "points"), "createTime", now(), "year", now().substring(0, 4)));
            return obj("pointDialog", obj("dialogType", "2", "dialogTitle", "兑换成功", "dialogMsg", str(p, "title"),
                    "dialogButtonTitle", "确定", "dialogMsgExt", ""));
        });
        on("GET", "/zaili/v1/point/listOrders", Env.R, USER, r -> pageT(r, reversed(list(r.me(), "pointOrders"))));
        on("GET", "/zaili/v1/point/listRank", Env.R, OPEN, r -> {
            // monthly: the points earned this month in the points history; total: all points earned
            java.util.function.ToIntFunction<JsonObject> pts = "monthly".equals(r.s("type")) ? Accounts::monthPoints : u -> num(u, "totalPoints");
            List<JsonObject> us = rows("users");
            us.sort((a, b) -> pts.applyAsInt(b) - pts.applyAsInt(a));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : us) l.add(obj("channelId", channelId(u), "channelUserId", str(u, "userId"), "title", str(u, "name"),
                    "avatar", str(u, "avatar"), "points", String.valueOf(pts.applyAsInt(u)), "rank", String.valueOf(l.size() + 1)));
            return pageT(r, l);
        });

        // ---- tags, status, popups
        on("GET", "/zaili/v1/me/getFavoriteTags", Env.R, USER, r -> obj("items", Content.tags(list(r.me(), "tagIds"))));
        on("POST", "/zaili/v1/me/setFavoriteTags", Env.R, USER, r -> { r.me().add("tagIds", r.a("tagIds")); return null; });
        on("GET", "/zaili/v1/notifications/unview", Env.R, USER, r -> obj("target", r.s("type", "notification"),
                "count", rows("notifications", "userId", r.uid()).size(), "messageCount", num(r.me(), "unreadMessages")));
        on("GET", "/zaili/v1/badge/pop/list", Env.R, USER, r -> {   // the user's pending badges, each handed out once
            JsonArray pending = list(r.me(), "badgePops");
            r.me().add("badgePops", new JsonArray());
            return obj("dialog", pending);
        });
        on("GET", "/c/activity/v1/popup", Env.R, OPEN, r -> obj("items", arr(rows("popups", "scope", r.s("scope", "zailiMobileAppHome")))));
    }

    static JsonObject byAccount(String account) {
        if (account == null) return null;
        for (JsonObject u : rows("users")) if (account.equals(str(u, "account")) || account.equals(str(u, "email"))) return u;
        return null;
    }

    static void checkCode(String mobile, Req r) {
        String code = r.any("code", "securityCode", "authCode", "smsCode");
        if (mobile == null || code == null || !code.equals(SMS.get(mobile))) throw fail(4001, "验证码错误");
    }

    static JsonObject login(JsonObject u) {
        String t = "local-login-" + Long.toHexString(RND.nextLong());
        LOGIN_TOKENS.put(t, str(u, "userId"));
        JsonObject user = obj("userId", str(u, "userId"), "user_id", str(u, "userId"), "userName", str(u, "name"), "avatar", str(u, "avatar"));
        return obj("uwaLoginToken", t, "uwa_login_token", t, "user", user);
    }

    /** Ends every session of the user (password reset, cancellation). */
    static void logout(String userId) {
        LOGIN_TOKENS.values().removeIf(userId::equals);
        EDU_TOKENS.values().removeIf(userId::equals);
    }

    static Req withUser(Req r) {
        r.p.addProperty("userId", r.s("channelUserId"));
        r.p.remove("channelId");
        return r;
    }

    static JsonObject meInfo(Req r) {
        JsonObject u = r.me();
        String uid = str(u, "userId");
        JsonObject learning = obj("badgeText", "学习中", "badgeTextColor", "#FFFFFF", "badgeTextBgColor", "#3A7BFF");
        JsonObject panes = obj("panes", arr(List.of(obj("items", new JsonArray()), obj("items", db.get("launcherItems")))));
        JsonObject badges = obj("badgeList", new JsonArray(), "endpoint", null, "endPoint", null);
        return obj("isAdmin", bool(u, "admin"), "userId", uid, "userName", str(u, "name"), "userAvatar", str(u, "avatar"),
                "account", str(u, "account"), "subscriberCount", String.valueOf(rows("follows", "from", uid).size()),
                "subscribedChannelCount", String.valueOf(rows("follows", "to", uid).size()),
                "totalPoints", str(u, "totalPoints"), "couponNum", String.valueOf(list(u, "coupons").size()),
                "interestTags", Content.tags(list(u, "tagIds")), "badgeInfo", badges,
                "learningObject", learning, "learningObjectBean", learning, "launcherPanes", panes, "launcherPanesBean", panes,
                "userStatus", userStatus(u), "userStatusBean", userStatus(u),
                "collectionUrl", base + "/page/collection", "messageCenterUrl", base + "/page/messages");
    }

    static JsonObject channelInfo(JsonObject u, Req r) {
        String uid = str(u, "userId");
        List<JsonObject> projects = new ArrayList<>();
        for (JsonElement e : list(u, "projects")) if (bool(e.getAsJsonObject(), "displayed") || uid.equals(r.viewer())) projects.add(e.getAsJsonObject());
        int content = rows("articles", "userId", uid).size() + rows("questions", "userId", uid).size();
        return obj("channelId", channelId(u), "avatar", str(u, "avatar"), "subscribedChannelCount", String.valueOf(rows("follows", "to", uid).size()),
                "subscribeCount", String.valueOf(rows("follows", "from", uid).size()), "pubContentCount", String.valueOf(content),
                "projectCount", String.valueOf(list(u, "projects").size()), "projectViewCount", String.valueOf(projects.size()),
                "projects", arr(projects), "title", str(u, "name"), "descriptionText", str(u, "descriptionText"),
                "backgroundImg", str(u, "backgroundImg"), "myself", uid.equals(r.viewer()), "follow", LocalServer.follows(r.viewer(), uid),
                "userId", uid, "city", str(u, "city"), "organization", str(u, "organization"), "totalPoints", str(u, "totalPoints"),
                "organizationDisplay", str(u, "organizationDisplay") == null ? "display" : str(u, "organizationDisplay"),
                "badgeInfo", obj("badgeList", new JsonArray()));
    }

    static JsonObject follows(Req r, boolean subscriptions) {
        String uid = str(target(r), "userId");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : rows("follows", subscriptions ? "from" : "to", uid)) {
            JsonObject o = user(str(f, subscriptions ? "to" : "from"));
            if (o == null) continue;
            String oid = str(o, "userId");
            l.add(obj("channelAvatar", str(o, "avatar"), "channelDescriptionText", str(o, "descriptionText"),
                    "befollow", LocalServer.follows(oid, r.viewer()), "channelTitle", str(o, "name"), "channelUserId", oid,
                    "myself", oid.equals(r.viewer()), "updateTime", str(f, "time"), "follow", LocalServer.follows(r.viewer(), oid),
                    "channelId", channelId(o)));
        }
        return pageT(r, l);
    }

    static String today() { return now().substring(0, 10); }

    static boolean checkedToday(JsonObject u) { return has(list(u, "checkins"), today()); }

    static JsonObject userStatus(JsonObject u) { return obj("canCheck", !checkedToday(u), "checked", checkedToday(u), "needGuider", false); }

    static JsonObject signInfo(JsonObject u) {
        int month = 0;
        for (JsonElement d : list(u, "checkins")) if (d.getAsString().startsWith(today().substring(0, 7))) month++;
        JsonArray bonus = new JsonArray();
        bonus.add(obj("checkCount", 10, "rewardPoints", "2"));
        bonus.add(obj("checkCount", 15, "rewardPoints", "5"));
        bonus.add(obj("checkCount", 20, "rewardPoints", "8"));
        return obj("bonus", bonus, "canCheck", !checkedToday(u), "checkCode", 0, "checkCountMonthly", month,
                "checkMessage", checkedToday(u) ? "今日已签到" : "签到可获得5积分", "checked", checkedToday(u),
                "rewardBonus", new JsonArray(), "rewardPoints", 5, "rewardPointsMonthly", month * 5);
    }

    static void points(JsonObject u, int n, String title) {
        u.addProperty("points", num(u, "points") + n);
        if (n > 0) u.addProperty("totalPoints", num(u, "totalPoints") + n);
        list(u, "pointLog").add(obj("title", title, "points", String.valueOf(n), "createTime", now(), "type", n > 0 ? "earn" : "spend"));
    }

    static int monthPoints(JsonObject u) {
        int n = 0;
        for (JsonElement e : list(u, "pointLog")) {
            JsonObject p = e.getAsJsonObject();
            if (num(p, "points") > 0 && String.valueOf(str(p, "createTime")).startsWith(today().substring(0, 7))) n += num(p, "points");
        }
        return n;
    }

    static List<JsonObject> reversed(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(0, e.getAsJsonObject());
        return l;
    }
}
