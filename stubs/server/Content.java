/*
 * Part of the local stand-in backend (see LocalServer): user content: the feeds, articles (posts),
 * questions and answers with votes, collects, tags, search and the channel projects.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.LocalServer.*;

final class Content {
    private Content() { }

    static void init() {
        // ---- feeds
        on("GET", "/zaili/v1/list/feeds", Env.R, OPEN, Content::feed);
        on("GET", "/zaili/v1/channel/list", Env.R, OPEN, Content::feed);
        on("GET", "/zaili/v1/me/collect/list", Env.R, USER, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : reversed(rows("collects", "userId", r.uid()))) {
                if (r.s("query") != null && !r.s("query").equals(str(c, "type"))) continue;
                JsonObject o = "question".equals(str(c, "type")) ? find("questions", "questionId", str(c, "objectId")) : find("articles", "articleId", str(c, "objectId"));
                if (o != null) l.add(item(o, r));
            }
            return pageT(r, l);
        });
        on("POST", "/zaili/v1/me/collect", Env.R, USER, r -> { collect(r, true); return null; });
        on("POST", "/zaili/v1/me/uncollect", Env.R, USER, r -> { collect(r, false); return null; });

        // ---- articles
        on("POST", "/zaili/v1/article/create", Env.R, USER, r -> {
            JsonObject a = insert("articles", obj("articleId", id("a"), "userId", r.uid(), "publishTime", now(), "viewCount", 0, "likeCount", 0, "status", "published"));
            return saveArticle(r, a);
        });
        on("POST", "/zaili/v1/article/update", Env.R, USER, r -> saveArticle(r, myArticle(r)));
        on("GET", "/zaili/v1/article/detail", Env.R, OPEN, r -> {
            JsonObject a = need("articles", "articleId", r.s("articleId"), 20001, "文章不存在");
            return obj("article", pick(a, "articleId", "title", "summary", "content", "thumbnails", "videoUrls"),
                    "channel", channel(user(str(a, "userId")), r), "tag", tags(list(a, "tagIds")));
        });
        on("POST", "/zaili/v1/article/delete", Env.R, USER, r -> { delete("articles", myArticle(r)); return null; });
        on("GET", "/zaili/v1/article/tag/get/tree", Env.R, OPEN, r -> {
            JsonArray groups = new JsonArray();
            String q = "all".equals(r.s("searchName")) ? null : r.s("searchName");   // the app asks for the whole tree with "all"
            for (JsonObject g : rows("tagGroups")) {
                JsonArray child = new JsonArray();
                for (JsonElement t : list(g, "child")) if (q == null || str(t.getAsJsonObject(), "title").contains(q)) child.add(t);
                if (child.size() > 0) groups.add(obj("name", str(g, "name"), "child", child));
            }
            return obj("result", groups);
        });

        // ---- questions and answers
        for (String path : new String[]{"/zaili/v1/question/createQuestion", "/zaili/v1/question/updateQuestion"}) {
            on("POST", path, Env.R, USER, r -> {
                JsonObject q = r.s("questionId") == null
                        ? insert("questions", obj("questionId", id("q"), "userId", r.uid(), "publishTime", now(), "likes", new JsonArray(), "locked", false, "solved", false))
                        : myQuestion(r);
                if (r.s("title") == null && str(q, "title") == null) throw fail(20004, "请填写标题");
                r.copy(q, "title", "text", "thumbnails", "videoUrls");
                q.add("tagIds", tagIds(r));
                return obj("questionId", str(q, "questionId"), "status", 0, "userId", r.uid());
            });
        }
        on("POST", "/zaili/v1/question/lockQuestion", Env.R, USER, r -> { myQuestion(r).addProperty("locked", true); return null; });
        on("POST", "/zaili/v1/question/removeQuestion", Env.R, USER, r -> {
            JsonObject q = myQuestion(r);
            for (JsonObject a : rows("answers", "questionId", str(q, "questionId"))) delete("answers", a);
            delete("questions", q);
            return null;
        });
        on("POST", "/zaili/v1/question/voteUpQuestion", Env.R, USER, r -> { vote(list(question(r), "likes"), r.uid(), true); return null; });
        on("POST", "/zaili/v1/question/unVoteUpQuestion", Env.R, USER, r -> { vote(list(question(r), "likes"), r.uid(), false); return null; });
        on("GET", "/zaili/v1/question/watch", Env.R, OPEN, r -> {
            JsonObject q = question(r), owner = user(str(q, "userId"));
            boolean mine = str(q, "userId").equals(r.viewer()), admin = r.user != null && bool(r.user, "admin");
            JsonObject o = pick(q, "questionId", "title", "text", "thumbnails", "videoUrls", "locked", "solved");
            o.addProperty("content", str(q, "text"));
            o.add("channel", channel(owner == null ? obj("userId", "") : owner, r));
            o.addProperty("publishedTime", str(q, "publishTime"));
            o.add("statusBadge", obj("style", bool(q, "solved") ? "solved" : "unsolved"));
            o.add("tags", tags(list(q, "tagIds")));
            o.addProperty("answerCount", String.valueOf(rows("answers", "questionId", str(q, "questionId")).size()));
            o.addProperty("likeCount", list(q, "likes").size());
            o.addProperty("liked", has(list(q, "likes"), r.viewer()));
            o.addProperty("mine", mine);
            o.addProperty("admin", admin);
            o.addProperty("editable", mine && !bool(q, "locked"));
            o.add("shareBean", obj("title", str(q, "title"), "content", str(q, "text"), "img", base + "/img/share.png",
                    "link", base + "/question/?id=" + str(q, "questionId")));
            return o;
        });
        on("GET", "/zaili/v1/question/getAnswerGuide", Env.R, OPEN, r -> obj("text", "回答前请先搜索是否已有相同问题",
                "searchbox", obj("title", "搜索问题", "descriptionText", "输入关键词")));
        on("GET", "/zaili/v1/question/listAnswers", Env.R, OPEN, r -> {
            JsonObject q = question(r);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : rows("answers", "questionId", str(q, "questionId"))) l.add(answerItem(a, r, l.size() + 1));
            JsonObject page = pageT(r, l);
            page.addProperty("answerCount", String.valueOf(l.size()));
            return page;
        });
        on("POST", "/zaili/v1/question/createAnswer", Env.R, USER, r -> {
            JsonObject q = question(r);
            if (bool(q, "locked")) throw fail(20007, "问题已锁定");
            if (r.any("text", "content") == null) throw fail(20004, "请填写回答");
            JsonObject a = insert("answers", obj("answerId", id("an"), "questionId", str(q, "questionId"), "userId", r.uid(),
                    "content", r.any("text", "content"), "createTime", now(), "likes", new JsonArray(), "accepted", false));
            return answerItem(a, r, rows("answers", "questionId", str(q, "questionId")).size());
        });
        on("POST", "/zaili/v1/question/acceptAnswer", Env.R, USER, r -> {
            JsonObject q = myQuestion(r), a = answer(r);
            a.addProperty("accepted", true);
            q.addProperty("solved", true);
            return null;
        });
        on("POST", "/zaili/v1/question/removeAnswer", Env.R, USER, r -> {
            JsonObject a = answer(r);
            if (!str(a, "userId").equals(r.uid()) && !bool(r.me(), "admin")) throw fail(20008, "无权删除");
            delete("answers", a);
            return null;
        });
        on("POST", "/zaili/v1/question/voteUpAnswer", Env.R, USER, r -> { vote(list(answer(r), "likes"), r.uid(), true); return null; });
        on("POST", "/zaili/v1/question/unVoteUpAnswer", Env.R, USER, r -> { vote(list(answer(r), "likes"), r.uid(), false); return null; });

        // ---- search
        on("GET", "/zaili/v1/search/getRecommendedTabs", Env.R, OPEN, r -> obj("items", db.get("searchTabs")));
        on("GET", "/zaili/v1/search/getRecommendedItems", Env.R, OPEN, r -> {
            r.p.addProperty("type", "question".equals(r.s("tabId")) ? "question" : "COURSE".equals(r.s("tabId")) ? "COURSE" : "ARTICLE");
            return feed(r);
        });
        on("GET", "/zaili/v1/search/search", Env.R, OPEN, r -> {
            String k = r.any("keywords", "keyword", "query");
            String types = r.s("types", "").toUpperCase();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : all(r)) {
                boolean kind = types.isEmpty() || types.contains(kind(o).toUpperCase())
                        || (kind(o).equals("question") && types.contains("ANSWER"));
                if (kind && k != null && (String.valueOf(str(o, "title")) + str(o, "text") + str(o, "summary")).toLowerCase().contains(k.toLowerCase())) l.add(item(o, r));
            }
            return pageT(r, l);
        });
        on("GET", "/zaili/v1/search/suggest", Env.R, OPEN, r -> {
            JsonArray a = new JsonArray();
            String k = r.s("keyword");
            for (JsonObject o : all(r)) {
                String t = str(o, "title");
                if (k != null && t != null && t.toLowerCase().contains(k.toLowerCase()) && a.size() < r.i("maxResults", 10)) a.add(obj("text", t, "highlight", t.replaceFirst("(?i)(" + java.util.regex.Pattern.quote(k) + ")", "<em>$1</em>")));
            }
            return obj("keywords", a);
        });

        // ---- channel projects
        on("GET", "/zaili/v1/project", Env.R, OPEN, r -> {
            JsonObject u = target(r);
            List<JsonObject> l = new ArrayList<>();
            String ids = r.s("projectIdList");
            boolean own = str(u, "userId").equals(r.viewer());
            for (JsonElement e : list(u, "projects")) {
                JsonObject p = e.getAsJsonObject();
                if ((own || bool(p, "displayed")) && (ids == null || ids.contains(str(p, "id")))) l.add(p);
            }
            JsonObject page = pageT(r, l);
            page.add("appendInfo", projectCounts(u));
            return page;
        });
        on("POST", "/zaili/v1/project", Env.R, USER, r -> {
            if (r.s("title") == null) throw fail(20004, "请填写项目名称");
            JsonObject p = r.copy(obj("id", id("pj"), "status", "0", "displayed", true), "title", "icon", "introduction", "status", "displayed");
            list(r.me(), "projects").add(p);
            return obj("id", str(p, "id"));
        });
        on("POST", "/zaili/v1/project/update", Env.R, USER, r -> {
            r.copy(project(r, r.s("id")), "title", "icon", "introduction", "status", "displayed");
            return obj("id", r.s("id"));
        });
        on("POST", "/zaili/v1/project/updateStatus", Env.R, USER, r -> {
            project(r, r.s("projectId")).addProperty("displayed", r.b("isDisplay"));
            return obj("appendInfo", projectCounts(r.me()));
        });
        on("GET", "/zaili/v1/project/importProject", Env.R, USER, r -> {
            int added = 0;
            for (JsonObject p : rows("importableProjects", "userId", r.uid())) {
                boolean known = false;
                for (JsonElement e : list(r.me(), "projects")) if (str(e.getAsJsonObject(), "title").equals(str(p, "title"))) known = true;
                if (!known) { list(r.me(), "projects").add(obj("id", id("pj"), "title", str(p, "title"), "icon", str(p, "icon"),
                        "introduction", str(p, "introduction"), "status", "0", "displayed", true)); added++; }
            }
            return obj("importMsg", added == 0 ? "没有可导入的项目" : "导入成功", "importNumber", String.valueOf(added), "updateNumber", "0");
        });
    }

    // ---------------------------------------------------------------- feeds

    static Object feed(Req r) {
        String type = r.s("type"), id = r.s("id"), ch = r.s("channelId");
        if (type == null && id != null && id.startsWith("my")) type = id;   // the app names its own lists by id
        String owner = ch == null ? null : ch.replaceFirst("^ch", "");
        List<JsonObject> src = new ArrayList<>();
        if ("ARTICLE".equals(type) || "myArticle".equals(type)) src.addAll(rows("articles"));
        else if ("COURSE".equals(type) || "myCourse".equals(type)) src.addAll(rows("courses"));
        else if ("answer".equals(type)) src.addAll(rows("answers"));
        else if (type != null || "questions".equals(id)) src.addAll(rows("questions"));
        else src.addAll(all(r));
        if (type != null && type.startsWith("my")) owner = r.uid();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : src) {
            if ("myCourse".equals(type) && !purchased(owner, str(o, "id"))) continue;
            if (owner != null && !"myCourse".equals(type) && !owner.equals(str(o, "userId"))) continue;
            if ("subscriptions".equals(id) && !follows(r.uid(), String.valueOf(str(o, "userId")))) continue;
            l.add(item(o, r));
        }
        JsonObject page = pageT(r, l);
        if ("subscriptions".equals(id)) page.addProperty("focusedCount", String.valueOf(rows("follows", "from", r.uid()).size()));
        return page;
    }

    /** Every article, question and course, newest content first. */
    static List<JsonObject> all(Req r) {
        List<JsonObject> l = new ArrayList<>(reversed(rows("articles")));
        l.addAll(reversed(rows("questions")));
        l.addAll(rows("courses"));
        return l;
    }

    static String kind(JsonObject o) {
        return o.has("articleId") ? "article" : o.has("answerId") ? "answer" : o.has("questionId") ? "question" : "course";
    }

    static JsonObject item(JsonObject o, Req r) {
        String kind = kind(o);
        JsonObject owner = user(str(o, "userId"));
        JsonObject it = obj("id", kind.equals("course") ? str(o, "id") : str(o, kind + "Id"), "title", str(o, "title"), "publishTime", str(o, "publishTime"),
                "ownerId", str(o, "userId"), "isStickyTop", false, "publishStatus", str(o, "status") == null ? "published" : str(o, "status"),
                "tags", tags(list(o, "tagIds")), "viewCount", str(o, "viewCount"), "likeCount", String.valueOf(list(o, "likes").size() + num(o, "likeCount")));
        if (owner != null) { it.add("channel", channel(owner, r)); it.addProperty("avatar", str(owner, "avatar")); }
        JsonObject end;
        if (kind.equals("course")) {
            it.addProperty("style", num(o, "type") == 0 ? "style4" : "style5");
            it.addProperty("text", str(o, "summary"));
            it.add("thumbnails", arr(List.of(o.get("appLogo"))));
            it.addProperty("lessonCount", String.valueOf(list(o, "lessons").size()));
            it.addProperty("buyCount", str(o, "buyNum"));
            end = obj("kind", "course", "courseId", str(o, "id"));
        } else if (kind.equals("article")) {
            it.addProperty("style", list(o, "thumbnails").size() > 1 ? "style3" : "style1");
            it.addProperty("text", str(o, "summary"));
            it.add("thumbnails", list(o, "thumbnails"));
            end = obj("kind", "channelWebview", "url", base + "/page/article/" + str(o, "articleId"), "articleId", str(o, "articleId"));
        } else {
            JsonObject q = kind.equals("answer") ? find("questions", "questionId", str(o, "questionId")) : o;
            it.addProperty("title", str(q, "title"));   // no style: the app builds Q&A cards from questionItemBean
            it.addProperty("text", kind.equals("answer") ? str(o, "content") : str(o, "text"));
            it.add("thumbnails", list(o, "thumbnails"));
            end = obj("kind", "question", "questionId", str(q, "questionId"), "url", base + "/question/?id=" + str(q, "questionId"));
            int answers = rows("answers", "questionId", str(q, "questionId")).size();
            it.add("questionItemBean", obj("channel", it.get("channel"), "endpoint", end, "approveStatus", "approved",
                    "statusBadge", obj("style", bool(q, "solved") ? "solved" : "unsolved"), "isStickyTop", false, "updateTime", str(o, "publishTime"),
                    "answerTime", str(o, "createTime"), "tags", tags(list(q, "tagIds")), "questionId", str(q, "questionId"), "title", str(q, "title"),
                    "text", it.get("text"), "typeBadge", obj("style", kind.equals("answer") ? "styleAnswer" : "styleQuestion"),
                    "answerCount", String.valueOf(answers), "publishTime", str(q, "publishTime")));
        }
        it.add("endPoint", end);
        it.add("endpoint", end);
        return it;
    }

    static List<JsonObject> reversed(List<JsonObject> l) {
        List<JsonObject> c = new ArrayList<>(l);
        java.util.Collections.reverse(c);
        return c;
    }

    static JsonArray tags(JsonArray ids) {
        JsonArray a = new JsonArray();
        for (JsonObject g : rows("tagGroups")) for (JsonElement t : list(g, "child")) if (has(ids, str(t.getAsJsonObject(), "id"))) a.add(t);
        return a;
    }

    static JsonArray tagIds(Req r) {
        JsonArray ids = r.a("tagIds");
        if (ids.size() == 0) for (JsonElement t : r.a("tags")) if (t.isJsonObject()) ids.add(str(t.getAsJsonObject(), "id"));
        return ids;
    }

    static void collect(Req r, boolean on) {
        String type = r.s("type", "article"), oid = r.s("objectId");
        if (("question".equals(type) ? find("questions", "questionId", oid) : find("articles", "articleId", oid)) == null) throw fail(20001, "内容不存在");
        for (JsonObject c : rows("collects", "userId", r.uid())) if (String.valueOf(oid).equals(str(c, "objectId")) && type.equals(str(c, "type"))) delete("collects", c);
        if (on) insert("collects", obj("userId", r.uid(), "objectId", oid, "type", type, "time", now()));
    }

    static void vote(JsonArray likes, String uid, boolean on) {
        drop(likes, uid);
        if (on) likes.add(uid);
    }

    // ---------------------------------------------------------------- owned objects

    static JsonObject saveArticle(Req r, JsonObject a) {
        if (r.s("title") == null || r.s("content") == null) throw fail(20004, "请填写标题和内容");
        r.copy(a, "title", "summary", "content", "categoryId", "thumbnails", "videoUrls", "contentType", "type");
        a.add("tagIds", tagIds(r));
        a.addProperty("updateTime", now());
        return obj("articleId", str(a, "articleId"), "publishTime", str(a, "publishTime"), "userId", r.uid(), "status", 0);
    }

    static JsonObject myArticle(Req r) {
        JsonObject a = need("articles", "articleId", r.s("articleId"), 20001, "文章不存在");
        if (!str(a, "userId").equals(r.uid())) throw fail(20008, "无权操作");
        return a;
    }

    static JsonObject question(Req r) { return need("questions", "questionId", r.s("questionId"), 20001, "问题不存在"); }

    static JsonObject myQuestion(Req r) {
        JsonObject q = question(r);
        if (!str(q, "userId").equals(r.uid()) && !bool(r.me(), "admin")) throw fail(20008, "无权操作");
        return q;
    }

    static JsonObject answer(Req r) {
        JsonObject a = need("answers", "answerId", r.s("answerId"), 20001, "回答不存在");
        if (r.s("questionId") != null && !r.s("questionId").equals(str(a, "questionId"))) throw fail(20001, "回答不存在");
        return a;
    }

    static JsonObject answerItem(JsonObject a, Req r, int n) {
        JsonObject u = user(str(a, "userId"));
        return obj("answerNum", String.valueOf(n), "answerItem", obj("answerId", str(a, "answerId"), "username", str(u, "name"),
                "avatar", str(u, "avatar"), "content", str(a, "content"), "createTime", str(a, "createTime"), "likeCount", list(a, "likes").size(),
                "liked", has(list(a, "likes"), r.viewer()), "mine", str(a, "userId").equals(r.viewer()), "accpeted", bool(a, "accepted"),
                "accepted", bool(a, "accepted")));
    }

    static JsonObject project(Req r, String id) {
        for (JsonElement e : list(r.me(), "projects")) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw fail(20001, "项目不存在");
    }

    static JsonObject projectCounts(JsonObject u) {
        int visible = 0;
        for (JsonElement e : list(u, "projects")) if (bool(e.getAsJsonObject(), "displayed")) visible++;
        return obj("projectCount", String.valueOf(list(u, "projects").size()), "projectVisibleCount", String.valueOf(visible));
    }
}
