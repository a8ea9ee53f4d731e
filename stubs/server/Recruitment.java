/*
 * Part of the local stand-in backend (see LocalServer): the recruitment side ("/recruit/..."):
 * regions and positions, recruiter and job-seeker profiles, resumes, jobs, deliveries, invites,
 * follows and collects, company pages and products, chat support data and OSS upload keys.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.LocalServer.*;

final class Recruitment {
    private Recruitment() { }

    static final String[][] EXP = {
            {"/recruit/resume/job/experience", "jobExp", "jobExperienceId"},
            {"/recruit/resume/edu/experience", "eduExp", "educationExperienceId"},
            {"/recruit/resume/project/experience", "projExp", "projectExperienceId"}};

    static void init() {
        on("GET", "/recruit/fs/token", Env.R, USER, LocalServer::ossKeys);
        on("POST", "/recruit/fs/token", Env.R, USER, LocalServer::ossKeys);

        // ---- regions and positions
        on("GET", "/recruit/base/region/hot", Env.R, OPEN, r -> {
            JsonArray a = arr(rows("cities", "hot", true));
            return obj("hotCities", a, "result", a);
        });
        on("GET", "/recruit/base/region/all/array", Env.R, OPEN, r -> {
            JsonArray a = new JsonArray();
            for (char c = 'A'; c <= 'Z'; c++) a.add(arr(rows("cities", "letter", c)));
            return obj("normalCities", a, "result", a);
        });
        on("GET", "/recruit/base/region/search", Env.R, OPEN, r -> obj("result", arr(cities(r.any("searchCityName", "name")))));
        on("GET", "/recruit/base/region/verify", Env.R, OPEN, r -> obj("result", arr(cities(r.s("cityName")))));
        on("POST", "/recruit/base/position/search", Env.R, OPEN, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject[] p : positions(r)) {
                if (r.s("name") != null && str(p[2], "name").contains(r.s("name"))) {
                    l.add(obj("positionId", str(p[2], "positionId"), "parentName", str(p[1], "name"), "grandParentName", str(p[0], "name"), "name", str(p[2], "name")));
                }
            }
            return obj("result", arr(l));
        });
        on("GET", "/recruit/base/position/all", Env.R, OPEN, r -> {
            JsonArray tree = db.getAsJsonArray("positions").deepCopy();
            for (JsonElement c : r.user == null ? new JsonArray() : list(r.user, "customPositions")) {
                for (JsonElement f : tree) for (JsonElement s : list(f.getAsJsonObject(), "positionTypeSecondBeans")) {
                    if (str(s.getAsJsonObject(), "positionId").equals(str(c.getAsJsonObject(), "parentId"))) list(s.getAsJsonObject(), "positionThirdTypeBeans").add(c);
                }
            }
            return obj("result", tree);
        });
        on("POST", "/recruit/base/position/create", Env.R, USER, r -> {
            if (r.s("positionName") == null || r.s("parentId") == null) throw fail(20004, "请填写职位名称");
            JsonObject p = obj("positionId", id("cp"), "name", r.s("positionName"), "custom", 1, "level", r.i("level", 3), "parentId", r.s("parentId"));
            list(r.me(), "customPositions").add(p);
            return p;
        });
        on("POST", "/recruit/base/position/del", Env.R, USER, r -> {
            for (JsonElement c : list(r.me(), "customPositions")) {
                if (str(c.getAsJsonObject(), "positionId").equals(r.s("positionId"))) { list(r.me(), "customPositions").remove(c); return "ok"; }
            }
            throw fail(20001, "职位不存在");
        });

        // ---- recruiter
        on("GET", "/recruit/user/recruit/info", Env.R, USER, r -> sub(r.me(), "recruit"));
        on("POST", "/recruit/user/recruit/create", Env.R, USER, r -> {
            JsonObject rec = r.copy(sub(r.me(), "recruit"), "name", "avatarUrl", "licenseUrl", "companyName", "scaleId", "duty", "etag");
            JsonObject scale = find("scales", "scaleId", str(rec, "scaleId"));
            rec.addProperty("scaleName", str(scale, "scaleName"));
            rec.addProperty("checkStatus", str(rec, "licenseUrl") == null ? 0 : 1);
            r.me().addProperty("identity", 1);
            return obj("recruitId", "rc" + r.uid());
        });
        on("GET", "/recruit/user/recruit/simple", Env.R, USER, r -> {
            JsonObject u = r.s("userId") == null ? r.me() : need("users", "userId", r.s("userId"), 20001, "用户不存在");
            String uid = str(u, "userId");
            JsonObject rec = sub(u, "recruit"), company = find("companies", "userId", uid);
            return obj("companyName", str(rec, "companyName"), "companyPageId", str(company, "companyId"), "duty", str(rec, "duty"),
                    "avatarUrl", str(rec, "avatarUrl"), "licenseStatus", num(rec, "checkStatus"), "name", str(rec, "name"),
                    "browse", rows("resumeViews", "bossId", uid).size(), "focus", rows("bossFollows", "bossId", uid).size(),
                    "invite", rows("invites", "bossId", uid).size(), "userId", num(u, "userId"), "interview", 0);
        });
        on("POST", "/recruit/post/create", Env.R, USER, r -> {
            checkRecruiter(r);
            JsonObject j = insert("jobs", r.copy(obj("postId", id("p"), "senderId", num(r.me(), "userId"), "openStatus", 0, "checkStatus", 1,
                    "createTime", now()), JOB));
            category(j);
            return obj("postId", str(j, "postId"), "postStatus", 1, "licenceStatus", num(sub(r.me(), "recruit"), "checkStatus"));
        });
        on("PUT", "/recruit/post/update", Env.R, USER, r -> {
            JsonObject j = myJob(r);
            category(r.copy(j, JOB));
            j.addProperty("updateTime", now());
            return obj("postStatus", 1, "licenceStatus", num(sub(r.me(), "recruit"), "checkStatus"));
        });
        on("POST", "/recruit/post/open", Env.R, USER, r -> {
            JsonObject j = myJob(r);
            j.addProperty("openStatus", r.i("openStatus", 0));
            return obj("postId", str(j, "postId"), "timestamp", System.currentTimeMillis());
        });
        on("POST", "/recruit/post/collect-post", Env.R, USER, r -> { myJob(r).addProperty("bossCollect", r.i("openStatus", 0)); return null; });
        on("GET", "/recruit/post/list/resume", Env.R, USER, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject j : rows("jobs", "senderId", r.uid())) {
                JsonObject o = j.deepCopy();
                o.addProperty("recruitId", "rc" + r.uid());
                o.addProperty("isDelete", 0);
                l.add(o);
            }
            return obj("result", arr(l));
        });
        on("GET", "/recruit/post/count/list", Env.R, USER, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject j : rows("jobs", "senderId", r.uid())) {
                if (r.s("checkStatus") != null && r.i("checkStatus", 0) != num(j, "checkStatus")) continue;
                if (r.s("openStatus") != null && r.i("openStatus", 0) != num(j, "openStatus")) continue;
                JsonObject o = pick(j, "checkStatus", "openStatus", "experienceYear", "regionName", "name", "salaryNum", "minEducation", "postId", "salaryMin", "salaryMax");
                o.addProperty("count", rows("sends", "postId", str(j, "postId")).size());
                l.add(o);
            }
            return pageC(r, l);
        });
        on("GET", "/recruit/post/inrecruit/list", Env.R, OPEN, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject j : rows("jobs", "senderId", r.s("userId"))) {
                if (num(j, "openStatus") == 0 && num(j, "checkStatus") == 1) {
                    JsonObject o = pick(j, "checkStatus", "openStatus", "experienceYear", "regionName", "name", "salaryNum", "minEducation", "postId", "salaryMin", "salaryMax");
                    o.addProperty("count", rows("sends", "postId", str(j, "postId")).size());
                    l.add(o);
                }
            }
            return pageC(r, l);
        });
        on("GET", "/recruit/resume/list", Env.R, USER, r -> {
            JsonObject j = myJob(r);
            if (num(j, "checkStatus") != 1) throw fail(40007, "职位未通过审核");
            List<JsonObject> l = new ArrayList<>();
            int type = r.i("listType", -1);
            for (JsonObject u : rows("users")) {
                String uid = str(u, "userId");
                if (!u.has("employee") || uid.equals(r.uid())) continue;
                boolean in = type == -1 ? num(u, "identity") == 2
                        : type == 1 ? rel("sends", j, uid) != null
                        : type == 2 ? rel("invites", j, uid) != null
                        : type == 3 ? bossRel("bossFollows", r.uid(), uid) != null
                        : type == 10 && bossRel("resumeViews", r.uid(), uid) != null;
                if (in) l.add(simpleInfo(u));
            }
            return pageC(r, l);
        });
        on("GET", "/recruit/resume/detail", Env.R, USER, r -> {
            JsonObject u = resumeOwner(r.s("resumeId"));
            String uid = str(u, "userId");
            boolean first = bossRel("resumeViews", r.uid(), uid) == null;
            if (first) insert("resumeViews", obj("bossId", r.uid(), "userId", uid, "postId", r.s("postId"), "time", now()));
            JsonObject o = resume(u, false);
            JsonObject tiny = o.getAsJsonObject("resumeTinyPreview");
            tiny.addProperty("status", rel("sends", find("jobs", "postId", r.s("postId")), uid) != null ? 1 : 0);
            tiny.addProperty("follow", bossRel("bossFollows", r.uid(), uid) != null ? 1 : 0);
            o.addProperty("first", first ? 1 : 0);
            return o;
        });
        on("GET", "/recruit/user/follow", Env.R, USER, r -> {
            String uid = str(need("users", "userId", r.s("userId"), 20001, "用户不存在"), "userId");
            if (bossRel("bossFollows", r.uid(), uid) == null) insert("bossFollows", obj("bossId", r.uid(), "userId", uid, "postId", r.s("postId")));
            return null;
        });
        on("GET", "/recruit/user/unfollow", Env.R, USER, r -> {
            JsonObject f = bossRel("bossFollows", r.uid(), r.s("userId"));
            if (f != null) delete("bossFollows", f);
            return null;
        });
        on("POST", "/recruit/post/invite", Env.R, USER, r -> {
            JsonObject j = myJob(r);
            String uid = r.s("userId") != null ? r.s("userId") : str(resumeOwner(r.s("resumeId")), "userId");
            if (rel("invites", j, uid) == null) insert("invites", obj("postId", str(j, "postId"), "userId", uid, "bossId", r.uid(), "time", now(), "decide", 0));
            return null;
        });

        // ---- job seeker
        on("POST", "/recruit/user/job/save", Env.R, USER, r -> {
            JsonObject e = r.copy(sub(r.me(), "employee"), "birthday", "cityId", "cityName", "email", "jobIdentity", "jobTime", "name", "phone",
                    "provinceId", "provinceName", "sex", "etag");
            if (r.s("avatar") != null) e.addProperty("avatarUrl", r.s("avatar"));
            return null;
        });
        on("GET", "/recruit/user/job/info", Env.R, USER, r -> {
            if (!r.me().has("employee")) throw fail(20305, "未注册求职者");
            JsonObject e = r.me().getAsJsonObject("employee").deepCopy();
            e.addProperty("userId", num(r.me(), "userId"));
            e.addProperty("isComplete", r.me().has("expect") ? 1 : 0);
            return e;
        });
        for (String path : new String[]{"/recruit/resume/job/expect", "/recruit/resume/job/expect/new"}) {
            on("POST", path, Env.R, USER, r -> {
                JsonObject x = r.copy(sub(r.me(), "expect"), "userName", "jobStatus", "positionName", "postCategoryId", "postCategoryName",
                        "provinceId", "provinceName", "cityId", "cityName", "salaryMin", "salaryMax", "salaryNum");
                if (r.s("phoneNum") != null) x.addProperty("phoneNumber", r.s("phoneNum"));
                // the first expectation registers the job seeker (the choice screen sends nothing)
                if (!r.me().has("employee")) {
                    JsonObject e = sub(r.me(), "employee");
                    if (r.s("userName") != null) e.addProperty("name", r.s("userName"));
                    if (r.s("phoneNum") != null) e.addProperty("phone", r.s("phoneNum"));
                    e.addProperty("avatarUrl", r.me().has("avatar") ? str(r.me(), "avatar") : "");
                }
                r.me().addProperty("identity", 2);
                return null;
            });
        }
        on("GET", "/recruit/resume/job/expect", Env.R, USER, r -> sub(r.me(), "expect"));
        on("POST", "/recruit/resume/job/expect/postCategory", Env.R, USER, r -> {
            r.copy(sub(r.me(), "expect"), "postCategoryId", "postCategoryName");
            return null;
        });
        on("POST", "/recruit/resume/desc", Env.R, USER, r -> { r.me().addProperty("advantage", r.s("advantage", "")); return null; });
        on("GET", "/recruit/resume", Env.R, USER, r -> obj("advantage", str(r.me(), "advantage")));
        on("GET", "/recruit/resume/preview", Env.R, USER, r -> resume(r.me(), true));
        for (String[] x : EXP) {
            on("GET", x[0], Env.R, USER, r -> obj("list", list(r.me(), x[1])));
            on("POST", x[0], Env.R, USER, r -> {
                JsonObject e = r.copy(obj(x[2], id("e"), "userId", num(r.me(), "userId"), "resumeId", "r" + r.uid(), "orderBy", list(r.me(), x[1]).size()), EXP_FIELDS);
                desc(e);
                list(r.me(), x[1]).add(e);
                return obj(x[2], str(e, x[2]));
            });
            on("PUT", x[0], Env.R, USER, r -> { desc(r.copy(entry(r, x), EXP_FIELDS)); return null; });
            on("DELETE", x[0], Env.R, USER, r -> { list(r.me(), x[1]).remove(entry(r, x)); return null; });
        }
        on("GET", "/recruit/post/type/list", Env.R, USER, r -> {
            List<JsonObject> l = new ArrayList<>();
            int type = r.i("type", 1);
            for (JsonObject j : rows("jobs")) {
                JsonObject send = rel("sends", j, r.uid()), invite = rel("invites", j, r.uid()), col = rel("postCollects", j, r.uid());
                boolean in = type == 1 ? num(j, "openStatus") == 0 && num(j, "checkStatus") == 1 && !str(j, "senderId").equals(r.uid())
                        : type == 2 ? send != null : type == 3 ? invite != null : type == 4 ? col != null
                        : type == 10 && rel("postViews", j, r.uid()) != null;
                if (!in) continue;
                JsonObject o = jobInfo(j, r.uid());
                o.addProperty("relateStatus", send != null ? 1 : invite != null ? 2 : 0);
                o.addProperty("sendTime", str(send, "time"));
                o.addProperty("collectTime", str(col, "time"));
                l.add(o);
            }
            return pageC(r, l);
        });
        on("GET", "/recruit/post/detail", Env.R, USER, r -> {
            JsonObject j = job(r.s("postId"));
            if (!str(j, "senderId").equals(r.uid())) {
                JsonObject v = rel("postViews", j, r.uid());
                if (v == null) insert("postViews", obj("postId", str(j, "postId"), "userId", r.uid(), "time", now()));
                else v.addProperty("time", now());
            }
            return jobInfo(j, r.uid());
        });
        on("GET", "/recruit/post/normalDetail", Env.R, OPEN, r -> jobInfo(job(r.s("postId")), r.viewer()));
        on("GET", "/recruit/chat/info/communicate", Env.R, USER, r -> { openJob(r.s("postId")); return null; });
        on("POST", "/recruit/post/collect", Env.R, USER, r -> {
            JsonObject j = job(r.s("postId")), c = rel("postCollects", j, r.uid());
            // the app sends the state it shows, and the call flips it
            if (r.i("collectStatus", 0) == 0 && c == null) insert("postCollects", obj("postId", str(j, "postId"), "userId", r.uid(), "time", now()));
            if (r.i("collectStatus", 0) == 1 && c != null) delete("postCollects", c);
            return null;
        });
        on("POST", "/recruit/post/send", Env.R, USER, r -> {
            JsonObject j = openJob(r.s("postId"));
            if (!r.me().has("employee")) throw fail(20305, "未注册求职者");
            if (rel("sends", j, r.uid()) == null) insert("sends", obj("postId", str(j, "postId"), "userId", r.uid(), "time", now(), "decide", 0));
            return null;
        });
        on("POST", "/recruit/post/accept", Env.R, USER, r -> {
            int decide = r.i("decide", 0);
            JsonObject j = job(r.s("postId"));
            JsonObject x = decide <= 4 ? rel("invites", j, r.uid()) : rel("sends", j, r.s("userId"));
            if (x == null) throw fail(20001, "邀请不存在");
            boolean same = num(x, "decide") == decide;
            x.addProperty("decide", decide);
            if (decide == 3 && rel("sends", j, r.uid()) == null) insert("sends", obj("postId", str(j, "postId"), "userId", r.uid(), "time", now(), "decide", 5));
            return obj("sameOperate", same ? 1 : 0, "sendStatus", decide);
        });
        on("GET", "/recruit/user/basic/identity", Env.R, USER, r -> obj("existJobExpect", r.me().has("expect") ? 1 : 0,
                "existPost", rows("jobs", "senderId", r.uid()).isEmpty() ? 0 : 1, "identity", num(r.me(), "identity")));
        on("POST", "/recruit/user/basic/identity/switch", Env.R, USER, r -> {
            int id = r.i("identity", 0);
            JsonObject u = r.me();
            u.addProperty("identity", id);
            int code = id == 1 ? (!u.has("recruit") ? 1 : rows("jobs", "senderId", r.uid()).isEmpty() ? 2 : 0)
                    : (!u.has("employee") ? 1 : !u.has("expect") ? 2 : 0);
            return obj("switchCode", code);
        });

        // ---- company page and products
        on("GET", "/recruit/user/company/page/get", Env.R, OPEN, r -> {
            String uid = r.s("userId") != null ? r.s("userId") : r.uid();
            JsonObject c = find("companies", "userId", uid), u = user(uid);
            // no page yet: it starts with the name and scale of the recruiter card
            if (c == null) return u != null && u.has("recruit") ? pick(u.getAsJsonObject("recruit"), "companyName", "scaleId") : new JsonObject();
            JsonObject o = c.deepCopy();
            JsonArray products = new JsonArray();
            for (JsonElement id : list(c, "companyProductIds")) { JsonObject p = find("products", "productId", id.getAsString()); if (p != null) products.add(p); }
            o.add("companyProducts", products);
            return o;
        });
        for (String path : new String[]{"/recruit/user/company/page/create", "/recruit/user/company/page/update"}) {
            on("POST", path, Env.R, USER, r -> {
                checkRecruiter(r);
                JsonObject c = find("companies", "userId", r.uid()), rec = sub(r.me(), "recruit");
                // a new page starts with the recruiter card's name and scale (the app sends them only when changed)
                if (c == null) c = insert("companies", obj("companyId", id("co"), "userId", r.uid(), "companyName", rec.get("companyName"), "scaleId", rec.get("scaleId")));
                r.copy(c, "companyName", "subTitle", "companyAddress", "companyDesc", "logoUrl", "scaleId");
                if (r.p.has("companyProductIds")) {
                    JsonArray ids = new JsonArray();
                    for (String id : r.s("companyProductIds").split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
                    c.add("companyProductIds", ids);
                }
                if (r.p.has("companySourcesList")) {
                    JsonArray s = new JsonArray();
                    for (JsonElement e : r.a("companySourcesList")) s.add(obj("sourceUrl", str(e.getAsJsonObject(), "url"), "type", "img"));
                    c.add("companySources", s);
                }
                return null;
            });
        }
        on("GET", "/recruit/user/company/product/get", Env.R, OPEN, r -> need("products", "productId", r.s("productId"), 20001, "产品不存在"));
        on("POST", "/recruit/user/company/product/create", Env.R, USER, r -> {
            checkRecruiter(r);
            JsonObject p = insert("products", r.copy(obj("productId", id("pr"), "userId", r.uid()), PRODUCT));
            JsonObject c = find("companies", "userId", r.uid());
            if (c != null) list(c, "companyProductIds").add(str(p, "productId"));
            return obj("productId", str(p, "productId"));
        });
        on("POST", "/recruit/user/company/product/update", Env.R, USER, r -> {
            r.copy(myProduct(r), PRODUCT);
            return obj("productId", r.s("productId"));
        });
        on("POST", "/recruit/user/company/product/delete", Env.R, USER, r -> {
            JsonObject p = myProduct(r);
            delete("products", p);
            JsonObject c = find("companies", "userId", r.uid());
            if (c != null) drop(list(c, "companyProductIds"), str(p, "productId"));
            return null;
        });

        // ---- chat support
        on("GET", "/recruit/chat/token", Env.R, USER, r -> obj("easemobUsername", em(r.uid()), "accessToken", md5("im" + r.uid()),
                "easemobUuid", md5(r.uid()).substring(0, 16), "activated", 1));
        on("GET", "/recruit/chat/info/detail/post", Env.R, USER, r -> chatInfo(r, job(r.s("postId")), r.uid()));
        on("GET", "/recruit/chat/info/detail/resume", Env.R, USER, r -> chatInfo(r, job(r.s("postId")), r.s("jobUserId")));
        on("GET", "/recruit/chat/top", Env.R, USER, r -> obj("topParam", sub(r.me(), "topParam"), "emUserName", em(r.uid())));
        on("POST", "/recruit/chat/top", Env.R, USER, r -> {
            r.me().add("topParam", r.p.has("topParam") && r.p.get("topParam").isJsonObject() ? r.p.get("topParam") : new JsonObject());
            return null;
        });
        on("GET", "/recruit/chat/del", Env.R, USER, r -> pageC(r, Accounts.reversed(list(r.me(), "delChats"))));
        on("POST", "/recruit/chat/del", Env.R, USER, r -> { list(r.me(), "delChats").addAll(r.a("delChatList")); return null; });
        on("GET", "/recruit/chat/list/status/info", Env.R, USER, r -> {
            JsonObject page = pageC(r, Accounts.reversed(list(r.me(), "delChats")));
            List<JsonObject> closed = new ArrayList<>();
            for (JsonObject j : rows("jobs")) if (num(j, "openStatus") == 1) closed.add(obj("postId", str(j, "postId"), "timestamp", System.currentTimeMillis()));
            return obj("topChat", obj("topParam", sub(r.me(), "topParam"), "emUserName", em(r.uid())), "hasMore", page.get("more"),
                    "nextStart", page.get("nextStart"), "delChatList", page.get("result"), "chatDelPostList", arr(closed));
        });
        on("GET", "/recruit/phrase", Env.R, USER, r -> obj("list", phrases(r)));
        on("POST", "/recruit/phrase", Env.R, USER, r -> {
            if (r.s("id") != null) return r.s("phrase") == null ? deletePhrase(r) : modifyPhrase(r);
            if (r.s("phrase") == null) throw fail(20004, "请填写常用语");
            phrases(r).add(obj("id", id("ph"), "phrase", r.s("phrase"), "sort", phrases(r).size()));
            return "ok";
        });
        on("PUT", "/recruit/phrase", Env.R, USER, Recruitment::modifyPhrase);
        on("DELETE", "/recruit/phrase", Env.R, USER, Recruitment::deletePhrase);
        on("POST", "/recruit/phrase/sort", Env.R, USER, r -> {
            JsonArray ps = phrases(r);
            for (JsonElement e : r.a("list")) for (JsonElement p : ps) if (str(p.getAsJsonObject(), "id").equals(str(e.getAsJsonObject(), "id"))) p.getAsJsonObject().add("sort", e.getAsJsonObject().get("sort"));
            List<JsonObject> l = Accounts.reversed(ps);
            l.sort((a, b) -> num(a, "sort") - num(b, "sort"));
            sub(r.me(), "phrases").add(String.valueOf(r.i("identity", 1)), arr(l));
            return "ok";
        });
        on("POST", "/recruit/report/save", Env.R, USER, r -> {
            insert("reports", r.copy(obj("userId", r.uid(), "time", now()), "reportedId", "type", "desText", "reportFrom"));
            return null;
        });
        on("POST", "/recruit/chat/save", Env.R, USER, r -> { insert("chats", r.copy(obj("userId", r.uid()), "sender", "receiver", "msgId", "timestamp", "content")); return null; });
        on("POST", "/recruit/chat/block", Env.R, USER, r -> block(r, true));
        on("DELETE", "/recruit/chat/block", Env.R, USER, r -> block(r, false));
        on("GET", "/recruit/chat/info/report/reply/post", Env.R, USER, r -> reply(r, "post"));
        on("GET", "/recruit/chat/info/report/reply/resume", Env.R, USER, r -> reply(r, "resume"));
        on("GET", "/recruit/shared/file", Env.R, USER, r -> {
            String type = r.s("shareType", r.s("postId") != null ? "post" : "resume");
            String name = type.equals("post") ? str(job(r.s("postId")), "name") : str(resumeOwner(r.s("resumeId")), "name");
            String file = base + "/img/share-" + type + "-" + r.s(type.equals("post") ? "postId" : "resumeId") + ".png";
            return obj("shareName", name, "fileName", type + ".png", "previewUrl", file, "fileUrl", file, "shareType", type, "fileType", 1);
        });
    }

    static final String[] JOB = {"name", "postCategoryId", "experienceYear", "minEducation", "salaryMax", "salaryMin", "salaryNum", "desText", "regionId", "regionName"};
    static final String[] PRODUCT = {"productName", "productUrl", "logoUrl", "onlineTime", "type"};
    static final String[] EXP_FIELDS = {"companyName", "industryId", "startTime", "endTime", "isEndToday", "postCategoryId", "postCategoryName",
            "positionName", "monthSalary", "salaryNum", "content", "schoolName", "fieldOfStudy", "degree", "name", "duty", "description", "desc", "result"};

    static String em(Object userId) { return "em" + userId; }

    static List<JsonObject> cities(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : rows("cities")) if (name != null && (name.contains(str(c, "cityName")) || str(c, "cityName").contains(name))) l.add(c);
        return l;
    }

    /** Every third-level position with its parents: [first, second, third]. */
    static List<JsonObject[]> positions(Req r) {
        List<JsonObject[]> l = new ArrayList<>();
        for (JsonElement f : db.getAsJsonArray("positions")) {
            for (JsonElement s : list(f.getAsJsonObject(), "positionTypeSecondBeans")) {
                for (JsonElement t : list(s.getAsJsonObject(), "positionThirdTypeBeans")) l.add(new JsonObject[]{f.getAsJsonObject(), s.getAsJsonObject(), t.getAsJsonObject()});
                if (r != null && r.user != null) for (JsonElement c : list(r.user, "customPositions")) {
                    if (str(c.getAsJsonObject(), "parentId").equals(str(s.getAsJsonObject(), "positionId"))) l.add(new JsonObject[]{f.getAsJsonObject(), s.getAsJsonObject(), c.getAsJsonObject()});
                }
            }
        }
        return l;
    }

    static void category(JsonObject j) {
        for (JsonObject[] p : positions(null)) {
            if (str(p[2], "positionId").equals(str(j, "postCategoryId"))) {
                j.addProperty("postCategoryName", str(p[2], "name"));
                j.addProperty("postSecCategoryName", str(p[1], "name"));
                j.addProperty("postGradeCategoryName", str(p[0], "name"));
            }
        }
    }

    static void checkRecruiter(Req r) {
        if (!r.me().has("recruit")) throw fail(20006, "请先完善招聘者信息");
    }

    static JsonObject job(String postId) { return need("jobs", "postId", postId, 20001, "职位不存在"); }

    static JsonObject openJob(String postId) {
        JsonObject j = job(postId);
        if (num(j, "openStatus") != 0) throw fail(20001, "职位已关闭");
        if (num(j, "checkStatus") != 1) throw fail(40007, "职位未通过审核");
        return j;
    }

    static JsonObject myJob(Req r) {
        JsonObject j = job(r.s("postId"));
        if (!str(j, "senderId").equals(r.uid())) throw fail(20001, "职位不存在");
        return j;
    }

    static JsonObject myProduct(Req r) {
        JsonObject p = need("products", "productId", r.s("productId"), 20001, "产品不存在");
        if (!str(p, "userId").equals(r.uid())) throw fail(20001, "产品不存在");
        return p;
    }

    static JsonObject rel(String table, JsonObject job, String userId) {
        if (job == null) return null;
        for (JsonObject o : rows(table, "postId", str(job, "postId"))) if (str(o, "userId").equals(userId)) return o;
        return null;
    }

    static JsonObject bossRel(String table, String bossId, String userId) {
        for (JsonObject o : rows(table, "bossId", bossId)) if (str(o, "userId").equals(userId)) return o;
        return null;
    }

    static JsonObject resumeOwner(String resumeId) {
        JsonObject u = user(String.valueOf(resumeId).replaceFirst("^r", ""));
        if (u == null || !u.has("employee")) throw fail(20001, "简历不存在");
        return u;
    }

    static JsonObject entry(Req r, String[] x) {
        for (JsonElement e : list(r.me(), x[1])) if (str(e.getAsJsonObject(), x[2]).equals(r.s(x[2]))) return e.getAsJsonObject();
        throw fail(20001, "记录不存在");
    }

    /** Project experience: the edit screens say description, the preview says desc. */
    static void desc(JsonObject e) {
        if (e.has("description")) e.add("desc", e.get("description"));
        else if (e.has("desc")) e.add("description", e.get("desc"));
    }

    static int age(String birthday) {
        try { return Integer.parseInt(now().substring(0, 4)) - Integer.parseInt(birthday.substring(0, 4)); } catch (Exception e) { return 0; }
    }

    static JsonObject top(JsonObject u, String key) {
        JsonArray a = list(u, key);
        return a.size() == 0 ? new JsonObject() : a.get(0).getAsJsonObject();
    }

    static JsonObject simpleInfo(JsonObject u) {
        JsonObject e = sub(u, "employee"), x = sub(u, "expect"), edu = top(u, "eduExp"), w1 = top(u, "jobExp");
        JsonArray jobs = list(u, "jobExp");
        JsonObject w2 = jobs.size() > 1 ? jobs.get(1).getAsJsonObject() : new JsonObject();
        return obj("advantage", str(u, "advantage"), "degree", num(edu, "degree"), "salaryNum", num(x, "salaryNum"), "jobMonth", num(e, "jobMonth"),
                "topCompanyName", str(w1, "companyName"), "topCompanyPositionName", str(w1, "positionName"),
                "secCompanyName", str(w2, "companyName"), "secCompanyPositionName", str(w2, "positionName"),
                "userName", str(e, "name"), "resumeId", "r" + str(u, "userId"), "userId", num(u, "userId"),
                "salaryMin", num(x, "salaryMin"), "salaryMax", num(x, "salaryMax"), "avatarUrl", str(e, "avatarUrl"), "sex", num(e, "sex"),
                "jobIdentity", num(e, "jobIdentity"), "fieldOfStudy", str(edu, "fieldOfStudy"), "eduIsEndToday", num(edu, "isEndToday"),
                "eduStartTime", str(edu, "startTime"), "eduEndTime", str(edu, "endTime"), "schoolName", str(edu, "schoolName"));
    }

    static JsonObject resume(JsonObject u, boolean own) {
        JsonObject e = sub(u, "employee"), x = sub(u, "expect");
        JsonObject tiny = obj("resumeId", "r" + str(u, "userId"), "userId", num(u, "userId"), "name", str(e, "name"), "avatarUrl", str(e, "avatarUrl"),
                "sex", num(e, "sex"), "age", age(str(e, "birthday")), "birthday", str(e, "birthday"), "degree", num(top(u, "eduExp"), "degree"),
                "identity", num(u, "identity"), "jobIdentity", num(e, "jobIdentity"), "jobStatus", num(x, "jobStatus"), "jobTime", str(e, "jobTime"),
                "jobMonth", num(e, "jobMonth"), "phone", str(e, "phone"), "email", str(e, "email"), "provinceId", num(e, "provinceId"),
                "provinceName", str(e, "provinceName"), "cityId", num(e, "cityId"), "cityName", str(e, "cityName"), "advantage", str(u, "advantage"),
                "expectPositionName", str(x, "positionName"), "expectPostCategoryId", str(x, "postCategoryId"),
                "expectPostCategoryName", str(x, "postCategoryName"), "expectProvinceId", num(x, "provinceId"), "expectProvinceName", str(x, "provinceName"),
                "expectCityId", num(x, "cityId"), "expectCityName", str(x, "cityName"), "expectSalaryMin", num(x, "salaryMin"),
                "expectSalaryMax", num(x, "salaryMax"), "expectSalaryNum", num(x, "salaryNum"), "isOpen", 1, "isComplete", u.has("expect") ? 1 : 0);
        if (own) {
            JsonObject cat = obj("postCategoryId", str(x, "postCategoryId"));
            category(cat);
            tiny.add("jobExpectResp", pick(cat, "postGradeCategoryName", "postSecCategoryName"));
            tiny.addProperty("basicInfoTips", u.has("employee") ? "" : "请完善基本信息");
            tiny.addProperty("advantageTips", str(u, "advantage") == null ? "请填写个人优势" : "");
        }
        return obj("resumeTinyPreview", tiny, "educationExperience", section(u, "eduExp", "请添加教育经历"),
                "jobExperience", section(u, "jobExp", "请添加工作经历"), "projectExperience", section(u, "projExp", "请添加项目经历"));
    }

    static JsonObject section(JsonObject u, String key, String tip) {
        return obj("tips", list(u, key).size() == 0 ? tip : "", "list", list(u, key));
    }

    static JsonObject jobInfo(JsonObject j, String viewer) {
        JsonObject boss = user(str(j, "senderId")), rec = sub(boss == null ? new JsonObject() : boss, "recruit");
        JsonObject company = find("companies", "userId", str(j, "senderId"));
        JsonObject o = j.deepCopy();
        o.addProperty("recruitId", "rc" + str(j, "senderId"));
        o.addProperty("provinceName", str(find("cities", "cityId", str(j, "regionId")), "provinceName"));
        o.addProperty("recruitName", str(rec, "name"));
        o.addProperty("recruitDuty", str(rec, "duty"));
        o.addProperty("companyName", str(rec, "companyName"));
        o.addProperty("scaleId", num(rec, "scaleId"));
        o.addProperty("avatarUrl", str(rec, "avatarUrl"));
        o.addProperty("logoUrl", str(company, "logoUrl"));
        o.addProperty("companyPageId", str(company, "companyId"));
        o.addProperty("userId", num(j, "senderId"));
        o.addProperty("collectStatus", rel("postCollects", j, viewer) != null ? 1 : 0);
        o.addProperty("sendStatus", rel("sends", j, viewer) != null ? 1 : 0);
        o.addProperty("first", rows("chats", "userId", viewer).isEmpty() ? 0 : 1);
        return o;
    }

    static JsonObject chatInfo(Req r, JsonObject j, String seekerId) {
        JsonObject seeker = need("users", "userId", seekerId, 20001, "用户不存在");
        String bossId = str(j, "senderId"), other = r.uid().equals(bossId) ? seekerId : bossId;
        JsonObject send = rel("sends", j, seekerId), rec = sub(user(bossId), "recruit");
        boolean first = true;
        for (JsonObject c : rows("chats")) if (str(j, "postId").equals(str(sub(c, "content"), "postId"))) first = false;
        JsonObject post = pick(j, "postId", "name", "desText", "postCategoryId", "postCategoryName", "regionId", "regionName", "experienceYear",
                "minEducation", "salaryMin", "salaryMax", "salaryNum");
        post.addProperty("companyName", str(rec, "companyName"));
        post.addProperty("scaleId", num(rec, "scaleId"));
        post.addProperty("recruitName", str(rec, "name"));
        post.addProperty("recruitDuty", str(rec, "duty"));
        post.addProperty("postOwnerId", num(j, "senderId"));
        post.addProperty("avatarUrl", str(rec, "avatarUrl"));
        post.addProperty("emUsername", em(bossId));
        JsonObject res = simpleInfo(seeker);
        res.addProperty("expectPositionName", str(sub(seeker, "expect"), "positionName"));
        res.addProperty("expectPostCategoryId", str(sub(seeker, "expect"), "postCategoryId"));
        res.addProperty("expectPostCategoryName", str(sub(seeker, "expect"), "postCategoryName"));
        res.addProperty("emUsername", em(seekerId));
        return obj("top", sub(r.me(), "topParam").has(em(other)) ? 1 : 0, "block", blocked(j, r.uid(), em(other)) ? 1 : 0, "first", first ? 0 : 1,
                "firstTime", send == null ? "" : str(send, "time"), "resumeSendStatus", send == null ? 0 : 1,
                "resumeReply", find("replies", "key", "resume" + str(j, "postId") + "r" + seekerId) == null ? -1 : 1,
                "postReply", find("replies", "key", "post" + str(j, "postId") + "r" + seekerId) == null ? -1 : 1,
                "postChatInfo", post, "resumeChatInfo", res);
    }

    static boolean blocked(JsonObject j, String uid, String em) {
        for (JsonObject b : rows("blocks", "userId", uid)) if (em.equals(str(b, "em"))) return true;
        return false;
    }

    /** The app names only the chat partner (no postId), so a block holds for the pair of users. */
    static Object block(Req r, boolean on) {
        String em = r.s("blockEasemobUsername");
        for (JsonObject b : rows("blocks", "userId", r.uid())) if (String.valueOf(em).equals(str(b, "em"))) delete("blocks", b);
        if (on) insert("blocks", obj("userId", r.uid(), "em", em));
        if (r.s("postId") == null) return obj();
        JsonObject j = job(r.s("postId"));
        String seeker = r.uid().equals(str(j, "senderId")) ? String.valueOf(em).replaceFirst("^em", "") : r.uid();
        return obj("resumeSendStatus", rel("sends", j, seeker) == null ? 0 : 1);
    }

    static Object reply(Req r, String kind) {
        String key = kind + r.s("postId") + r.s("resumeId");
        if (find("replies", "key", key) == null) insert("replies", obj("key", key, "time", now()));
        return "ok";
    }

    static JsonArray phrases(Req r) { return list(sub(r.me(), "phrases"), String.valueOf(r.i("identity", 1))); }

    static JsonObject phrase(Req r) {
        for (JsonElement e : phrases(r)) if (str(e.getAsJsonObject(), "id").equals(r.s("id"))) return e.getAsJsonObject();
        throw fail(20001, "常用语不存在");
    }

    static Object modifyPhrase(Req r) { phrase(r).addProperty("phrase", r.s("phrase", "")); return "ok"; }

    static Object deletePhrase(Req r) { phrases(r).remove(phrase(r)); return "ok"; }
}
