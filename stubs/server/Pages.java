/*
 * Part of the local stand-in backend (see LocalServer): the web pages of UwaWebUrls and the
 * pages the server hands out (lessons, articles, questions, the user's messages), the QR mapping file, images,
 * uploaded files and the OSS upload target.
 */
package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import static server.LocalServer.*;

final class Pages {
    private Pages() { }

    /** 1x1 transparent PNG, served for every image URL the seed names. */
    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    static Object[] serve(Req r) {
        String p = r.path;
        if (p.equals("/") && r.method.equals("POST")) return upload(r);
        if (!r.method.equals("GET") && !r.method.equals("HEAD")) return text(404, "not found");
        if (p.equals("/edu/enroll_url.json")) return new Object[]{200, "application/json; charset=utf-8", bytes(G.toJson(db.get("scan")))};
        if (p.startsWith("/img/")) return new Object[]{200, "image/png", PNG};
        if (p.startsWith("/media/")) return new Object[]{200, "video/mp4", new byte[0]};
        if (p.startsWith("/files/")) {
            byte[] f = FILES.get(p.substring(7));
            return f == null ? text(404, "NoSuchKey") : new Object[]{200, "application/octet-stream", f};
        }
        if (p.equals("/")) {
            return html("UWA", "<section id=\"app-privacy\"><h2>隐私政策</h2><p>本地服务的隐私政策。</p></section>"
                    + "<section id=\"app-service\"><h2>用户协议</h2><p>本地服务的用户协议。</p></section>"
                    + "<section id=\"app-about-us\"><h2>关于我们</h2><p>本地服务。</p></section>"
                    + "<section id=\"app-recruitment\"><h2>职位发布规则</h2><p>职位信息须真实有效。</p></section>");
        }
        if (p.equals("/scores/rule")) return html("积分规则", "<p>每日签到获得积分，积分可兑换商品。</p>");
        if (p.startsWith("/question")) {
            JsonObject q = find("questions", "questionId", r.s("id", p.replaceFirst("^/question/?", "")));
            if (q == null) return html("问题", "<p>问题不存在</p>");
            StringBuilder b = new StringBuilder("<p>" + esc(str(q, "text")) + "</p>");
            for (JsonObject a : rows("answers", "questionId", str(q, "questionId"))) b.append("<div class=\"answer\">").append(esc(str(a, "content"))).append("</div>");
            return html(str(q, "title"), b.toString());
        }
        if (p.startsWith("/page/article/")) {
            JsonObject a = find("articles", "articleId", p.substring(14));
            return a == null ? html("文章", "<p>文章不存在</p>") : html(str(a, "title"), str(a, "content"));
        }
        if (p.startsWith("/page/lesson/")) {
            JsonObject l = Edu.lesson(p.substring(13));
            if (l == null) return html("课时", "<p>课时不存在</p>");
            String uid = LOGIN_TOKENS.get(String.valueOf(r.s("token")));
            if (!Edu.open(uid, l)) return html(str(l, "title"), "<p>请先购买课程</p>");
            return html(str(l, "title"), "<p>" + esc(str(l, "text") == null ? str(l, "title") : str(l, "text")) + "</p>");
        }
        if (p.startsWith("/page/course/")) {
            JsonObject c = find("courses", "id", p.substring(13));
            return c == null ? html("课程", "<p>课程不存在</p>") : html(str(c, "title"), "<p>" + esc(str(c, "summary")) + "</p>");
        }
        if (p.equals("/page/messages")) {
            JsonObject u = user(LOGIN_TOKENS.get(String.valueOf(r.s("token"))));
            if (u == null) return html("消息中心", "<p>请先登录</p>");
            StringBuilder b = new StringBuilder();
            for (com.google.gson.JsonElement e : list(u, "notifications")) {
                JsonObject n = e.getAsJsonObject();
                b.append("<div class=\"").append(bool(n, "read") ? "read" : "unread").append("\"><h3>").append(esc(str(n, "title")))
                        .append("</h3><p>").append(esc(str(n, "text"))).append("</p><time>").append(esc(str(n, "time")))
                        .append("</time><span>").append(bool(n, "read") ? "已读" : "未读").append("</span></div>");
            }
            return html("消息中心", b.length() == 0 ? "<p>暂无消息</p>" : b.toString());
        }
        if (p.startsWith("/page/")) return html(p.substring(6), "<p>" + esc(p.substring(6)) + "</p>");
        return text(404, "not found");
    }

    static Object[] html(String title, String body) {
        return new Object[]{200, "text/html; charset=utf-8",
                bytes("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                        + esc(title) + "</h1>" + body + "</body></html>")};
    }

    static Object[] text(int status, String s) { return new Object[]{status, "text/plain; charset=utf-8", bytes(s)}; }

    static byte[] bytes(String s) { return s.getBytes(StandardCharsets.UTF_8); }

    static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }
}
