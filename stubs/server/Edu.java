/*
 * Part of the local stand-in backend (see LocalServer): courses, lessons, learning progress,
 * comments, notifications, the knowledge tree and learning paths, and the billing side
 * (trades, package orders, basket, coupons). Trades stay unpaid unless LocalServer.markTradePaid
 * is called; every purchase flag is computed from paid trades.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.LocalServer.*;

final class Edu {
    private Edu() { }

    static void init() {
        // ---- courses and lessons
        on("GET", "/v1/edu/course/recommendation/main", Env.E, OPEN, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : rows("courses")) if (bool(c, "recommend")) l.add(obj("id", num(c, "id"), "title", str(c, "title"), "banner", str(c, "appBanner")));
            return obj("courseList", arr(l));
        });
        on("GET", "/v1/edu/banner", Env.E, OPEN, r -> obj("bannerList", db.get("banners")));
        on("GET", "/v1/edu/course", Env.E, OPEN, Edu::courseList);
        onPrefix("GET", "/v1/edu/single-course/", Env.E, OPEN, r -> courseInfo(course(r.tail), r.viewer()));
        on("GET", "/zaili/v1/course/list_with_app", Env.R, OPEN, Edu::courseList);
        on("GET", "/zaili/v1/course/detail", Env.R, OPEN, r -> catalogue(course(r.s("courseId")), r.viewer()));
        on("GET", "/zaili/v1/course/detail_with_lessons", Env.R, OPEN, r -> catalogue(course(r.s("courseId")), r.viewer()));
        on("GET", "/zaili/v1/lesson/list", Env.R, OPEN, r -> { course(r.s("courseId")); return "ok"; });
        on("GET", "/v1/edu/lesson", Env.E, OPEN, r -> {
            JsonObject l = openLesson(r.s("id"), r.viewer());
            return obj("id", num(l, "id"), "courseId", num(l, "courseId"), "videoUrl", str(l, "videoUrl"));
        });
        on("GET", "/frontend/v/lesson/detail", Env.S, OPEN, r -> {
            JsonObject l = openLesson(r.s("id"), r.viewer());
            return obj("lessonId", str(l, "id"), "courseId", str(l, "courseId"), "fileUrl", new JsonArray(), "videoUrl", str(l, "videoUrl"),
                    "videos", arr(List.of(obj("videoId", "v" + str(l, "id")))));
        });
        on("GET", "/video/player", Env.R, OPEN, r -> {
            JsonObject l = openLesson(String.valueOf(r.s("videoId")).replaceFirst("^v", ""), r.viewer());
            return obj("playabilityStatus", obj("status", "ok"),
                    "videoStreams", arr(List.of(obj("streamId", "s" + str(l, "id"), "streamToken", md5(r.viewer() + str(l, "id")), "url", str(l, "videoUrl")))),
                    "videoDetails", obj("title", str(l, "title"), "thumbnail", str(course(str(l, "courseId")), "appLogo")));
        });
        on("POST", "/zaili/v1/lesson/learn/report", Env.R, USER, r -> {
            JsonObject l = openLesson(r.s("lessonId"), r.uid());
            for (JsonObject o : rows("learn", "userId", r.uid())) if (str(l, "id").equals(str(o, "lessonId"))) delete("learn", o);
            insert("learn", obj("userId", r.uid(), "courseId", str(l, "courseId"), "lessonId", str(l, "id"),
                    "time", r.i("currentLearningTime", 0), "duration", r.i("lessonDuration", num(l, "duration")), "at", ++seq));
            return null;
        });
        on("POST", "/zaili/v1/lesson/learn/reset", Env.R, USER, r -> {
            for (JsonObject o : rows("learn", "userId", r.uid())) if (str(o, "courseId").equals(r.s("courseId"))) delete("learn", o);
            return "ok";
        });

        // ---- comments
        on("GET", "/v1/edu/comments", Env.E, OPEN, r -> {
            List<JsonObject> top = new ArrayList<>();
            for (JsonObject c : rows("comments", "relatedId", r.s("relatedId"))) if (str(c, "replyId") == null) top.add(0, c);
            int page = Math.max(1, r.i("pageNo", 1)), size = r.i("pageSize", 10), from = (page - 1) * size;
            JsonArray data = new JsonArray();
            for (JsonElement e : slice(top, from, size)) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.add("replies", arr(rows("comments", "replyId", str(c, "id"))));
                data.add(c);
            }
            return obj("hasMore", from + size < top.size(), "count", top.size(), "data", data);
        });
        on("POST", "/v1/edu/comment", Env.E, USER, r -> {
            JsonObject u = r.me();
            if (r.s("content") == null) throw fail(4007, "请填写评论内容");
            // The app sends replyId -1 for a top-level comment and reads comment ids as numbers.
            boolean reply = r.i("replyId", -1) > 0;
            if (reply) need("comments", "id", r.s("replyId"), 4009, "评论不存在");
            JsonObject c = insert("comments", r.copy(obj("id", ++seq, "userId", r.uid(), "userName", str(u, "name"), "userAvatar", str(u, "avatar"),
                    "userTitle", str(u, "title"), "createTime", now(), "commentType", bool(u, "admin") ? 1 : 0, "deleted", 0, "type", 1),
                    "content", "relatedId", "courseId", "type"));
            if (reply) c.addProperty("replyId", r.i("replyId", -1));
            JsonObject out = c.deepCopy();
            out.addProperty("deleted", false);   // AddCommentResultBean reads deleted as a boolean
            return out;
        });
        on("DELETE", "/v1/edu/comment", Env.E, USER, r -> {
            JsonObject c = need("comments", "id", r.s("id"), 4009, "评论不存在");
            if (!r.uid().equals(str(c, "userId")) && !bool(r.me(), "admin")) throw fail(4013, "无权删除");
            for (JsonObject x : rows("comments", "replyId", str(c, "id"))) delete("comments", x);
            delete("comments", c);
            return null;
        });

        // ---- single-course trades (edu)
        on("POST", "/v1/edu/trade", Env.E, USER, r -> {
            JsonObject c = course(r.s("courseId"));
            if (purchased(r.uid(), str(c, "id"))) throw fail(4011, "已购买该课程");
            double amount = price(c);
            if (r.s("cpsCode") != null) amount = Math.max(0, amount - coupon(r.s("cpsCode"), price(c)));
            return obj("tradeNumber", str(trade(r, List.of(str(c, "id")), amount, "course"), "tradeNumber"));
        });
        on("GET", "/v1/edu/trade", Env.E, USER, r -> {
            if (r.s("tradeNumber") != null) {
                JsonObject t = myTrade(r, r.s("tradeNumber"));
                return obj("paymentStatus", num(t, "paymentStatus"), "courseId", list(t, "courseIds").get(0).getAsString());
            }
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : reversedTrades(r.uid())) {
                JsonObject c = course(list(t, "courseIds").get(0).getAsString());
                l.add(obj("id", str(t, "tradeNumber"), "tradeNumber", str(t, "tradeNumber"), "courseTitle", str(c, "title"),
                        "createTime", str(t, "createTime"), "paymentStatus", num(t, "paymentStatus"), "priceTotal", cents(dbl(t, "amount"))));
            }
            int limit = Math.max(1, r.i("limit", 10));
            return obj("orderList", slice(l, Math.max(0, r.i("offset", 0)) * limit, limit));
        });
        onPrefix("POST", "/v1/edu/trade/pay/", Env.E, USER, r -> {
            JsonObject t = myTrade(r, r.tail);
            if (num(t, "paymentStatus") != 0) throw fail(4014, "订单状态不可支付");
            t.addProperty("payChannel", r.s("channel", "wechat"));
            String nonce = Long.toHexString(RND.nextLong());
            return obj("tradeNo", r.tail, "payargs", obj("appid", "local", "partnerid", "local", "prepayid", "prepay-" + r.tail,
                    "package", "Sign=WXPay", "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", md5(r.tail + nonce)));
        });
        on("POST", "/v1/edu/validation/coupon", Env.E, USER, r -> {
            JsonObject c = course(r.s("courseId"));
            return obj("totalFee", cents(Math.max(0, price(c) - coupon(r.s("cpsCode"), price(c)))));
        });

        // ---- package orders, basket, coupons (recruitment envelope)
        on("POST", "/zaili/v1/ordering/package/order", Env.R, USER, r -> {
            List<String> ids = new ArrayList<>();
            double amount = 0, off = 0;
            for (JsonElement e : r.a("courseIds")) {
                JsonObject c = course(e.getAsString());
                if (purchased(r.uid(), str(c, "id"))) throw fail(20010, "已购买：" + str(c, "title"));
                ids.add(str(c, "id"));
                amount += price(c);
            }
            if (ids.isEmpty()) throw fail(20011, "请选择课程");
            for (JsonElement e : r.a("couponIds")) off += ownCoupon(r.me(), e.getAsString(), amount);
            JsonObject t = trade(r, ids, Math.max(0, amount - off), "package");
            t.add("couponIds", r.a("couponIds"));
            t.addProperty("couponDiscount", off);
            if (r.b("removeFromBasket")) for (String id : ids) drop(list(r.me(), "basket"), id);
            return obj("tradeOrder", str(t, "tradeNumber"), "allPayed", false);
        });
        on("GET", "/zaili/v1/ordering/package/query", Env.R, USER, r -> {
            JsonObject t = myTrade(r, r.s("orderNum"));
            return obj("orderTime", str(t, "createTime"), "orderWay", str(t, "payWay"), "paymentStatus", num(t, "paymentStatus"),
                    "orderPrice", cents(dbl(t, "amount")), "tradeOrder", str(t, "tradeNumber"));
        });
        onPrefix("PUT", "/frontend/v/trade/cancelForApp", Env.R, USER, r -> {
            JsonObject t = myTrade(r, r.tail.isEmpty() ? r.s("tradeNumber") : r.tail);
            if (num(t, "paymentStatus") != 0) throw fail(20012, "订单不可取消");
            t.addProperty("paymentStatus", 2);
            return null;
        });
        on("GET", "/zaili/v1/ordering/package/order/list", Env.R, USER, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : reversedTrades(r.uid())) {
                if (r.s("paymentStatus") != null && !r.s("paymentStatus").equals(str(t, "paymentStatus"))) continue;
                JsonArray cl = new JsonArray();
                for (JsonElement id : list(t, "courseIds")) {
                    JsonObject c = course(id.getAsString());
                    cl.add(obj("courseTitle", str(c, "title"), "courseDes", str(c, "summary"), "coursePrice", money(price(c)),
                            "courseCover", str(c, "appLogo"), "courseId", str(c, "id"), "couponName", ""));
                }
                l.add(obj("paymentStatus", str(t, "paymentStatus"), "createTime", str(t, "createTime"),
                        "actualPay", num(t, "paymentStatus") == 1 ? money(dbl(t, "amount")) : "0.00", "needPay", money(dbl(t, "amount")),
                        "payWay", str(t, "payWay"), "tradeNumber", str(t, "tradeNumber"), "couponDiscount", money(dbl(t, "couponDiscount")),
                        "expires", str(t, "expires"), "courseList", cl));
            }
            return pageT(r, l);
        });
        on("GET", "/zaili/v1/basket/list", Env.R, USER, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : list(r.me(), "basket")) l.add(product(course(e.getAsString()), r.uid()));
            return obj("items", arr(l));
        });
        on("POST", "/zaili/v1/basket/add", Env.R, USER, r -> {
            for (JsonElement e : r.a("basketItemInfoList")) {
                JsonObject c = course(str(e.getAsJsonObject(), "variantId"));
                if (purchased(r.uid(), str(c, "id"))) throw fail(20010, "已购买该课程");
                if (!has(list(r.me(), "basket"), str(c, "id"))) list(r.me(), "basket").add(str(c, "id"));
            }
            return count(r);
        });
        on("GET", "/zaili/v1/basket/count", Env.R, USER, Edu::count);
        on("DELETE", "/zaili/v1/basket/remove", Env.R, USER, r -> {
            for (JsonElement e : r.a("variantIdList")) drop(list(r.me(), "basket"), e.getAsString());
            return count(r);
        });
        on("POST", "/zaili/v1/basket/checkout", Env.R, USER, r -> {
            List<JsonObject> items = new ArrayList<>();
            double total = 0;
            for (JsonElement e : r.a("items")) {
                JsonObject c = course(str(e.getAsJsonObject(), "productId"));
                items.add(product(c, r.uid()));
                if (!purchased(r.uid(), str(c, "id"))) total += price(c);
            }
            List<JsonObject> coupons = new ArrayList<>();
            for (JsonElement id : list(r.me(), "coupons")) {
                JsonObject cp = find("coupons", "id", id.getAsString());
                double amount = num(cp, "amount");
                coupons.add(obj("id", str(cp, "id"), "name", str(cp, "name"), "type", str(cp, "type"), "couponType", str(cp, "couponType"),
                        "badgeText", str(cp, "badgeText"), "shortText", str(cp, "shortText"), "descriptionText", str(cp, "descriptionText"),
                        "amount", str(cp, "amount"), "amountUnit", str(cp, "amountUnit"), "discount", money(Math.min(amount, total)),
                        "adjustedTotalAmount", money(Math.max(0, total - amount)), "expireTime", str(cp, "expireTime"),
                        "selectable", total >= num(cp, "minAmount"), "selected", false));
            }
            return obj("items", arr(items), "coupons", arr(coupons), "currencyCode", "CNY", "totalAmount", money(total),
                    "totalDiscount", "0.00", "totalDiscountTip", "", "totalPrice", money(total));
        });
        on("GET", "/zaili/v1/me/coupons", Env.R, USER, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement id : list(r.me(), "coupons")) {
                JsonObject cp = find("coupons", "id", id.getAsString());
                if (cp != null && (r.s("status") == null || r.s("status").equals(str(cp, "status")))) l.add(cp);
            }
            return pageT(r, l);
        });

        // ---- course notifications
        on("GET", "/zaili/v1/notifications", Env.R, USER, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject n : rows("notifications", "userId", r.uid())) {
                if ((r.s("courseId") == null || r.s("courseId").equals(str(n, "courseId"))) && (r.s("id") == null || r.s("id").equals(str(n, "id")))) l.add(n);
            }
            return obj("items", arr(l));
        });
        on("POST", "/zaili/v1/notifications", Env.R, USER, r -> {
            course(r.s("courseId"));
            for (JsonObject n : rows("notifications", "userId", r.uid())) if (r.s("courseId").equals(str(n, "courseId"))) delete("notifications", n);
            insert("notifications", notification(r, obj("id", id("n"), "userId", num(r.me(), "userId"), "status", "active")));
            return null;
        });
        on("PATCH", "/zaili/v1/notifications", Env.R, USER, r -> { notification(r, myNotification(r)); return null; });
        on("POST", "/zaili/v1/notifications/cancel", Env.R, USER, r -> { delete("notifications", myNotification(r)); return null; });

        // ---- knowledge tree and learning paths
        on("GET", "/course/v1/knowledge/major/target/list", Env.R, OPEN, r -> {
            JsonObject u = r.user;
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject m : rows("majors")) {
                JsonObject g = null;
                for (JsonObject x : groups) if (str(x, "title").equals(str(m, "groupTitle"))) g = x;
                if (g == null) groups.add(g = obj("title", str(m, "groupTitle"), "introduce", str(m, "groupIntroduce"), "iconUrl", str(m, "iconUrl"), "child", new JsonArray()));
                g.getAsJsonArray("child").add(obj("majorId", str(m, "majorId"), "pathId", str(m, "pathId"), "title", str(m, "title"),
                        "level", num(m, "level"), "experience", str(m, "experience"), "target", str(m, "majorId").equals(str(u, "majorId"))));
            }
            JsonObject target = find("majors", "majorId", str(u, "majorId"));
            return obj("lastChoose", str(u, "majorId"), "pathId", str(target, "pathId"), "majorKeyStatus", target != null, "data", arr(groups));
        });
        on("POST", "/course/v1/knowledge/majorGroup/choose", Env.R, USER, r -> { r.me().addProperty("majorId", major(r).get("majorId").getAsString()); return "ok"; });
        on("POST", "/course/v1/knowledge/router/set", Env.R, USER, r -> { r.me().addProperty("majorId", major(r).get("majorId").getAsString()); return "ok"; });
        on("GET", "/course/v1/knowledge/major/get", Env.R, OPEN, r -> {
            JsonObject m = major(r);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : rows("majors", "groupTitle", str(m, "groupTitle"))) {
                l.add(obj("majorId", str(x, "majorId"), "groupId", str(x, "groupId"), "level", num(x, "level"), "title", str(x, "title"),
                        "introduce", str(x, "introduce"), "target", str(x, "majorId").equals(str(r.user, "majorId"))));
            }
            return obj("majorGroupTitle", str(m, "groupTitle"), "majorTitle", str(m, "title"), "result", arr(l));
        });
        on("GET", "/course/v1/knowledge/knowledge/get/list/with/course", Env.R, OPEN, r -> {
            JsonObject m = major(r);
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : list(m, "knowledges")) {
                JsonObject k = e.getAsJsonObject();
                int sel = 0;
                for (JsonElement c : list(k, "courseIds")) if (chosen(r, m).contains(c.getAsString())) sel++;
                l.add(obj("knowledgeId", str(k, "knowledgeId"), "title", str(k, "title"), "level", num(k, "level"), "iconUrl", str(k, "iconUrl"),
                        "allCourse", list(k, "courseIds").size(), "selectCourse", sel));
            }
            boolean target = str(m, "majorId").equals(str(r.user, "majorId"));
            return obj("majorKeyStatus", allPaid(r, m), "experience", str(m, "experience"), "majorLastKey", str(m, "majorId"),
                    "majorGroupTitle", str(m, "groupTitle"), "globalTarget", str(r.user, "majorId") != null, "majorId", str(m, "majorId"),
                    "majorTitle", str(m, "title"), "majorIntroduce", str(m, "introduce"), "target", target,
                    "button", obj("salesChannel", "zaili", "badgeText", "", "text", "购买全部课程", "subtext", "",
                            "badgeTextColor", "#FFFFFF", "badgeBackgroundColor", "#FF6A00"), "result", arr(l));
        });
        on("GET", "/course/v1/knowledge/knowledge/get/list/child", Env.R, OPEN, r -> obj("result", list(knowledge(r), "children")));
        on("GET", "/course/v1/knowledge/knowledge/course/recommend", Env.R, OPEN, r -> {
            JsonObject m = major(r), k = knowledge(r);
            return obj("knowledgeId", str(k, "knowledgeId"), "knowledgeIntroduce", str(k, "introduce"), "knowledgeTitle", str(k, "title"),
                    "courseList", courses(r, m, k));
        });
        on("GET", "/course/v1/knowledge/knowledge/course/list", Env.R, OPEN, r -> {
            JsonObject m = major(r);
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : list(m, "knowledges")) {
                JsonObject k = e.getAsJsonObject();
                l.add(obj("knowledgeId", str(k, "knowledgeId"), "knowledgeTitle", str(k, "title"), "knowledgeIntroduce", str(k, "introduce"),
                        "courseList", courses(r, m, k)));
            }
            return obj("majorLevel", num(m, "level"), "majorTitle", str(m, "title"), "majorIntroduce", str(m, "introduce"), "knowledgeList", arr(l));
        });
        on("GET", "/course/v1/knowledge/course/package/list", Env.R, OPEN, r -> {
            JsonObject m = major(r);
            List<JsonObject> steps = new ArrayList<>();
            int courses = 0;
            for (JsonElement e : list(m, "knowledges")) {
                JsonObject k = e.getAsJsonObject(), step = null;
                for (JsonObject s : steps) if (str(s, "step").equals(str(k, "step"))) step = s;
                if (step == null) steps.add(step = obj("step", str(k, "step"), "stepList", new JsonArray()));
                JsonArray cl = courses(r, m, k);
                courses += cl.size();
                step.getAsJsonArray("stepList").add(obj("knowledgeId", str(k, "knowledgeId"), "knowledgeTitle", str(k, "title"),
                        "knowledgeLevel", num(k, "level"), "courseList", cl));
            }
            return obj("majorLevel", num(m, "level"), "majorTitle", str(m, "title"), "majorIntroduce", str(m, "introduce"),
                    "totalChapter", courses, "totalStep", steps.size(), "totalKnowledge", list(m, "knowledges").size(), "coreData", arr(steps));
        });
        on("POST", "/course/v1/knowledge/choose/course", Env.R, USER, r -> {
            for (JsonElement e : r.a("courseIds")) choose(r, major(r), e.getAsString(), true);
            return null;
        });
        on("POST", "/course/v1/knowledge/choose/single/course", Env.R, USER, r -> { choose(r, major(r), r.s("courseId"), true); return null; });
        on("POST", "/course/v1/knowledge/unchoose/course", Env.R, USER, r -> { choose(r, major(r), r.s("courseId"), false); return null; });
        on("POST", "/course/v1/knowledge/choose/all", Env.R, USER, r -> {
            JsonObject m = major(r);
            for (JsonElement e : list(m, "knowledges")) for (JsonElement c : list(e.getAsJsonObject(), "courseIds")) choose(r, m, c.getAsString(), r.b("selectAll"));
            return null;
        });
        on("GET", "/zaili/v1/learningPath/getPath", Env.R, OPEN, r -> {
            JsonObject p = need("paths", "pathId", r.s("pathId"), 20001, "学习路径不存在");
            List<JsonObject> l = new ArrayList<>();
            l.add(obj("details", obj("title", str(p, "title"), "desc", str(p, "text"), "extInfo", list(p, "steps").size() + "个学习任务",
                    "buttonInfo", "查看技能树", "majorId", str(p, "majorId"))));
            for (JsonElement e : list(p, "steps")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject m = pick(s, "stepId", "title", "difficultyLevel", "durationText", "rewardIcon", "rewardText");
                m.add("knowledges", tree(List.of(str(s, "knowledges"))));
                m.add("objectives", tree(List.of(str(s, "objectives"))));
                l.add(obj("mission", m));
            }
            return obj("majorKeyStatus", allPaid(r, find("majors", "majorId", str(p, "majorId"))),
                    "toolbar", obj("title", str(p, "title"), "text", str(p, "text")), "contents", arr(l));
        });
        on("GET", "/zaili/v1/learningPath/getStep", Env.R, OPEN, r -> {
            for (JsonObject p : rows("paths")) {
                for (JsonElement e : list(p, "steps")) {
                    JsonObject s = e.getAsJsonObject();
                    if (!str(s, "stepId").equals(r.s("stepId"))) continue;
                    JsonObject rich = obj("richTextHeader", str(s, "title"), "richText", obj("text", str(s, "text"), "lineHeight", "1.5", "richStyleTextList", new JsonArray()));
                    return obj("toolbar", obj("title", str(s, "title"), "text", str(s, "durationText")), "traceData", obj("stepId", str(s, "stepId")),
                            "contents", arr(List.of(obj("textHeader", str(s, "title")), obj("richCard", obj("title", str(s, "objectives"), "contents", arr(List.of(rich)))))));
                }
            }
            throw fail(20001, "学习步骤不存在");
        });
    }

    // ---------------------------------------------------------------- courses

    static JsonObject course(String id) { return need("courses", "id", id, 20001, "课程不存在"); }

    static double price(JsonObject c) { return dbl(c, "price") - dbl(c, "discount"); }

    static String money(double d) { return String.format("%.2f", d); }

    /** The app reads the edu course prices given as numbers in fen. */
    static long cents(double yuan) { return Math.round(yuan * 100); }

    static JsonObject lesson(String id) {
        for (JsonObject c : rows("courses")) {
            for (JsonElement e : list(c, "lessons")) {
                JsonObject l = e.getAsJsonObject();
                if (str(l, "id").equals(id)) { l.addProperty("courseId", num(c, "id")); return l; }
            }
        }
        return null;
    }

    /** A lesson is open when it is free or its course is bought. */
    static boolean open(String userId, JsonObject l) { return bool(l, "free") || purchased(userId, str(l, "courseId")); }

    static JsonObject openLesson(String id, String userId) {
        JsonObject l = lesson(String.valueOf(id));
        if (l == null) throw fail(20001, "课时不存在");
        if (!open(userId, l)) throw fail(20013, "请先购买课程");
        return l;
    }

    static JsonObject progress(String userId, JsonObject l) {
        for (JsonObject o : rows("learn", "userId", userId)) if (str(o, "lessonId").equals(str(l, "id"))) return o;
        return null;
    }

    static int percent(JsonObject p) { return p == null ? 0 : Math.min(100, num(p, "time") * 100 / Math.max(1, num(p, "duration"))); }

    static JsonObject courseLearn(JsonObject c, String uid) {
        int sum = 0, n = 0, seen = 0;
        for (JsonElement e : list(c, "lessons")) { JsonObject p = progress(uid, e.getAsJsonObject()); sum += percent(p); n++; if (p != null) seen++; }
        int pc = n == 0 ? 0 : sum / n;
        return obj("learnStatus", pc >= 90 ? 2 : seen > 0 ? 1 : 0, "percent", pc);
    }

    static JsonObject notificationOf(String uid, JsonObject c) {
        for (JsonObject n : rows("notifications", "userId", uid)) if (str(n, "courseId").equals(str(c, "id"))) return n;
        return null;
    }

    static Object courseList(Req r) {
        List<JsonObject> l = new ArrayList<>();
        int type = r.i("type", 0);
        for (JsonObject c : rows("courses")) {
            if (type == 1 && !purchased(r.viewer(), str(c, "id"))) continue;   // 1: my courses, 2: all
            if (r.s("courseId") != null && !r.s("courseId").equals(str(c, "id"))) continue;
            l.add(obj("id", num(c, "id"), "title", str(c, "title"), "summary", str(c, "summary"), "appLogo", str(c, "appLogo"),
                    "category", num(c, "category"), "categoryName", str(c, "categoryName"), "lessonCount", list(c, "lessons").size(),
                    "newTag", num(c, "newTag"), "purchased", purchased(r.viewer(), str(c, "id")), "courseLearn", courseLearn(c, r.viewer()),
                    "notification", notificationOf(r.viewer(), c), "buyNum", num(c, "buyNum")));
        }
        if (r.i("sort", 0) == 1) l.sort((a, b) -> num(b, "id") - num(a, "id"));
        if (r.i("sort", 0) == 2) l.sort((a, b) -> num(b, "buyNum") - num(a, "buyNum"));
        int size = Math.max(1, r.i("pageSize", 10));
        return obj("courseList", slice(l, Math.max(0, r.i("pageNo", 0)) * size, size));
    }

    static JsonObject courseInfo(JsonObject c, String uid) {
        JsonArray lessons = new JsonArray();
        for (JsonElement e : list(c, "lessons")) {
            JsonObject l = e.getAsJsonObject();
            lessons.add(obj("id", num(l, "id"), "title", str(l, "title"), "free", bool(l, "free") ? 1 : 0, "url", base + "/page/lesson/" + str(l, "id")));
        }
        JsonObject o = pick(c, "id", "title", "summary", "appLogo", "appBanner", "appIntroduction", "type", "teacher", "tags", "difficulty", "engines");
        o.addProperty("price", cents(dbl(c, "price")));
        o.addProperty("discount", cents(dbl(c, "discount")));
        o.addProperty("purchased", purchased(uid, str(c, "id")));
        o.addProperty("buyNum", str(c, "buyNum"));
        o.addProperty("meetingPeriodCourses", false);
        o.add("lessonList", lessons);
        o.add("difficultyBean", c.get("difficulty"));
        o.add("engineBeanList", c.get("engines"));
        return obj("course", o);
    }

    static JsonObject catalogue(JsonObject c, String uid) {
        JsonObject o = pick(c, "id", "title", "summary", "appLogo", "appBanner", "appIntroduction", "type", "tags", "engines", "difficulty");
        o.addProperty("price", cents(dbl(c, "price")));
        o.addProperty("discount", cents(dbl(c, "discount")));
        o.addProperty("purchased", purchased(uid, str(c, "id")));
        o.addProperty("lessonCount", String.valueOf(list(c, "lessons").size()));
        o.addProperty("buyNum", str(c, "buyNum"));
        JsonObject last = null;
        for (JsonObject p : rows("learn", "userId", uid)) if (str(p, "courseId").equals(str(c, "id")) && (last == null || num(p, "at") > num(last, "at"))) last = p;
        JsonArray lessons = new JsonArray();
        for (JsonElement e : list(c, "lessons")) {
            JsonObject l = e.getAsJsonObject(), p = progress(uid, l);
            lessons.add(obj("id", num(l, "id"), "courseId", num(c, "id"), "title", str(l, "title"), "type", num(c, "type"), "free", bool(l, "free"),
                    "pageUrl", base + "/page/lesson/" + str(l, "id"), "learnCompleted", percent(p) >= 90 ? 1 : 0,
                    "learnLast", last != null && str(last, "lessonId").equals(str(l, "id")) ? 1 : 0, "learnPercent", String.valueOf(percent(p))));
        }
        return obj("course", o, "lessonList", lessons, "courseLearn", courseLearn(c, uid), "notification", notificationOf(uid, c),
                "teacher", c.get("teacher"), "basketIn", uid.isEmpty() ? false : has(list(user(uid), "basket"), str(c, "id")));
    }

    static JsonObject product(JsonObject c, String uid) {
        return obj("productId", str(c, "id"), "productName", str(c, "title"), "productDescription", str(c, "summary"),
                "imageUrl", str(c, "appLogo"), "price", money(dbl(c, "price")), "salePrice", money(price(c)), "adjustedPrice", money(price(c)),
                "discount", money(dbl(c, "discount")), "paid", purchased(uid, str(c, "id")));
    }

    static JsonObject count(Req r) { return obj("count", String.valueOf(list(r.me(), "basket").size())); }

    // ---------------------------------------------------------------- trades and coupons

    static JsonObject trade(Req r, List<String> courseIds, double amount, String kind) {
        JsonArray ids = new JsonArray();
        courseIds.forEach(ids::add);
        return insert("trades", obj("tradeNumber", "T" + System.currentTimeMillis() + (++seq), "userId", r.uid(), "courseIds", ids,
                "amount", amount, "paymentStatus", 0, "createTime", now(), "kind", kind, "payWay", "", "couponDiscount", 0,
                "expires", String.valueOf(System.currentTimeMillis() + 30 * 60 * 1000L)));
    }

    static JsonObject myTrade(Req r, String no) {
        JsonObject t = find("trades", "tradeNumber", no);
        if (t == null || !r.uid().equals(str(t, "userId"))) throw fail(20001, "订单不存在");
        return t;
    }

    static List<JsonObject> reversedTrades(String uid) {
        List<JsonObject> l = rows("trades", "userId", uid);
        java.util.Collections.reverse(l);
        return l;
    }

    /** The discount of a promotion code (cpsCode) on a price; an unknown code fails. */
    static double coupon(String code, double price) {
        JsonObject cp = find("coupons", "code", code);
        if (cp == null) throw fail(4012, "优惠码无效");
        return Math.min(price, num(cp, "amount"));
    }

    static double ownCoupon(JsonObject u, String id, double total) {
        JsonObject cp = find("coupons", "id", id);
        if (cp == null || !has(list(u, "coupons"), id) || total < num(cp, "minAmount")) throw fail(20014, "优惠券不可用");
        return Math.min(total, num(cp, "amount"));
    }

    static JsonObject notification(Req r, JsonObject n) {
        return r.copy(n, "courseId", "type", "startTime", "patternType", "patternInterval", "patternDaysOfWeek", "rangeType", "rangeStartDate", "subject", "body");
    }

    static JsonObject myNotification(Req r) {
        for (JsonObject n : rows("notifications", "userId", r.uid())) {
            if (str(n, "id").equals(r.s("id")) || (r.s("id") == null && str(n, "courseId").equals(r.s("courseId")))) return n;
        }
        throw fail(20001, "提醒不存在");
    }

    // ---------------------------------------------------------------- knowledge

    static JsonObject major(Req r) { return need("majors", "majorId", r.s("majorId"), 20001, "专业不存在"); }

    static JsonObject knowledge(Req r) {
        for (JsonObject m : rows("majors")) {
            for (JsonElement e : list(m, "knowledges")) {
                JsonObject k = e.getAsJsonObject();
                if (str(k, "knowledgeId").equals(r.s("knowledgeId"))) return k;
            }
        }
        throw fail(20001, "知识点不存在");
    }

    static List<String> chosen(Req r, JsonObject m) {
        List<String> l = new ArrayList<>();
        if (r.user != null) for (JsonElement e : list(sub(r.user, "chosen"), str(m, "majorId"))) l.add(e.getAsString());
        return l;
    }

    static void choose(Req r, JsonObject m, String courseId, boolean on) {
        course(courseId);
        JsonArray a = list(sub(r.me(), "chosen"), str(m, "majorId"));
        drop(a, courseId);
        if (on) a.add(courseId);
    }

    static boolean allPaid(Req r, JsonObject m) {
        if (m == null) return false;
        for (JsonElement e : list(m, "knowledges")) for (JsonElement c : list(e.getAsJsonObject(), "courseIds")) if (!purchased(r.viewer(), c.getAsString())) return false;
        return true;
    }

    static JsonArray courses(Req r, JsonObject m, JsonObject k) {
        JsonArray a = new JsonArray();
        for (JsonElement id : list(k, "courseIds")) {
            JsonObject c = course(id.getAsString());
            a.add(obj("courseId", num(c, "id"), "courseTitle", str(c, "title"), "courseIntroduce", str(c, "summary"), "courseCoverUrl", str(c, "appLogo"),
                    "coursePrice", cents(price(c)), "ifPay", purchased(r.viewer(), str(c, "id")), "ifChoose", chosen(r, m).contains(str(c, "id")),
                    "difficulty", num(c, "level"), "chapterNum", list(c, "lessons").size()));
        }
        return a;
    }
}
