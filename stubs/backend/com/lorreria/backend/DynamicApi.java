/*
 * Part of the replacement of the app's own server (see Backend): module Dynamic. Posts with their
 * images (storage keys), the two feeds (everyone of a sex, the people followed), a person's posts,
 * likes (one per account, the author is notified), deleting, and reports of posts and users with
 * the report records. Signed calls: sign = md5("k1=v1&...&" + SALT) as the app builds it.
 */
package com.lorreria.backend;

import com.lorreria.backend.Backend.Fail;
import com.lorreria.backend.Backend.Reply;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.lorreria.backend.Backend.map;
import static com.lorreria.backend.Backend.ok;
import static com.lorreria.backend.Backend.one;

final class DynamicApi {
    /** Report types (id, name), as Dynamic.getReport lists them. */
    static final String[][] REPORT_TYPES = {
            {"1", "色情低俗"}, {"2", "诈骗、广告引流"}, {"3", "辱骂、人身攻击"},
            {"4", "虚假资料、冒充他人"}, {"5", "违法违规"}, {"6", "其他"}};

    private final Store s;
    private final Social so;

    DynamicApi(Store s) {
        this.s = s;
        this.so = s.social;
    }

    void install(Backend b) {
        b.route("Dynamic.getDynamicList", this::getDynamicList);
        b.route("Dynamic.getAttentionDynamic", this::getAttentionDynamic);
        b.route("Dynamic.getHomeDynamic", this::getHomeDynamic);
        b.route("Dynamic.addLike", this::addLike);
        b.route("Dynamic.delDynamic", this::delDynamic);
        b.route("Dynamic.setDynamic", this::setDynamic);
        b.route("Dynamic.getReport", this::getReport);
        b.route("Dynamic.setReport", this::setReport);
        b.route("Dynamic.getReportList", this::getReportList);
    }

    static void checkSign(Req r, String signed) throws Fail {
        if (!Store.md5(signed + Store.SALT).equalsIgnoreCase(r.get("sign").trim())) {
            throw new Fail(1003, "签名错误");
        }
    }

    private List<Map<String, Object>> answer(Account me, List<Social.Post> list, Req r) {
        list.sort((a, b) -> Long.compare(b.time, a.time));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Social.Post d : Social.page(list, r, Social.PAGE)) {
            out.add(so.post(me, d, r.base));
        }
        return out;
    }

    private boolean visible(Account me, Social.Post d) {
        return Social.listed(s.account(d.uid)) && !so.blocked(me.id, d.uid);
    }

    /** p, sex: posts of everyone of that sex ("" = all), newest first. */
    private Reply getDynamicList(Req r) throws Fail {
        Account me = s.auth(r);
        String sex = r.get("sex").trim();
        List<Social.Post> list = new ArrayList<>();
        for (Social.Post d : so.posts.values()) {
            if (visible(me, d) && (sex.isEmpty() || String.valueOf(s.account(d.uid).sex).equals(sex))) {
                list.add(d);
            }
        }
        return ok("", answer(me, list, r));
    }

    /** p: posts of the people the caller follows, newest first. */
    private Reply getAttentionDynamic(Req r) throws Fail {
        Account me = s.auth(r);
        List<Social.Post> list = new ArrayList<>();
        for (Social.Post d : so.posts.values()) {
            if (visible(me, d) && so.isFollowing(me.id, d.uid)) {
                list.add(d);
            }
        }
        return ok("", answer(me, list, r));
    }

    /** liveuid, p: the posts of one account (none when either has black-listed the other). */
    private Reply getHomeDynamic(Req r) throws Fail {
        Account me = s.auth(r);
        Account u = target(r.get("liveuid"), me);
        List<Social.Post> list = new ArrayList<>();
        if (u.id == me.id || !so.blocked(me.id, u.id)) {
            list.addAll(so.postsOf(u.id));
        }
        return ok("", answer(me, list, r));
    }

    private Account target(String id, Account me) throws Fail {
        if (id.trim().isEmpty()) {
            return me;
        }
        Account u = null;
        try {
            u = s.account(Integer.parseInt(id.trim()));
        } catch (NumberFormatException ignored) {
            // no such account
        }
        if (u == null || u.closed) {
            throw new Fail(1001, "用户不存在");
        }
        return u;
    }

    private Social.Post post(String id) throws Fail {
        Social.Post d = null;
        try {
            d = so.posts.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException ignored) {
            // no such post
        }
        if (d == null) {
            throw new Fail(1001, "动态不存在或已删除");
        }
        return d;
    }

    /** dynamicid, sign = md5("dynamicid=..&uid=..&" + SALT): likes or unlikes; info[0] {islike, nums}. */
    private Reply addLike(Req r) throws Fail {
        Account me = s.auth(r);
        checkSign(r, "dynamicid=" + r.get("dynamicid") + "&uid=" + r.get("uid") + "&");
        Social.Post d = post(r.get("dynamicid"));
        if (so.blocked(me.id, d.uid)) {
            throw new Fail(1002, "对方已设置权限，无法点赞");
        }
        boolean liked = so.toggleLike(me, d);
        return ok(liked ? "点赞成功" : "已取消点赞",
                one(map("islike", liked ? "1" : "0", "nums", String.valueOf(d.likes.size()))));
    }

    /** dynamicid: deletes one of the caller's posts. */
    private Reply delDynamic(Req r) throws Fail {
        Account me = s.auth(r);
        Social.Post d = post(r.get("dynamicid"));
        if (d.uid != me.id) {
            throw new Fail(1002, "只能删除自己的动态");
        }
        so.posts.remove(d.id);
        return ok("删除成功", null);
    }

    /**
     * type (1 动态, 2 找男友, 3 找女友, 4 晒幸福), title, thumb (comma list of storage keys),
     * sign = md5("type=..&uid=..&" + SALT); lat, lng, city, video_thumb, href, voice, length unused.
     */
    private Reply setDynamic(Req r) throws Fail {
        Account me = s.auth(r);
        checkSign(r, "type=" + r.get("type") + "&uid=" + r.get("uid") + "&");
        int type;
        try {
            type = Integer.parseInt(r.get("type").trim());
        } catch (NumberFormatException e) {
            type = 0;
        }
        if (type < 1 || type > 4) {
            throw new Fail(1001, "动态类型错误");
        }
        String title = r.get("title").trim();
        List<String> thumbs = keys(r.get("thumb"));
        if (title.isEmpty() && thumbs.isEmpty()) {
            throw new Fail(1002, "请输入内容或选择图片");
        }
        if (title.codePointCount(0, title.length()) > 500) {
            throw new Fail(1002, "内容不能超过500个字");
        }
        if (thumbs.size() > 9) {
            throw new Fail(1002, "最多上传9张图片");
        }
        so.addPost(me.id, type, title, thumbs, System.currentTimeMillis());
        s.money.taskDone(me.id, "8");
        return ok("发布成功", null);
    }

    /** A comma list of stored files; "null" and empty entries (failed uploads) are dropped. */
    List<String> keys(String csv) throws Fail {
        List<String> out = new ArrayList<>();
        for (String k : csv.split(",")) {
            k = k.trim();
            if (k.isEmpty() || k.equals("null")) {
                continue;
            }
            if (!k.startsWith("http") && s.file(k) == null) {
                throw new Fail(1004, "图片不存在，请重新上传");
            }
            out.add(k);
        }
        return out;
    }

    /** The report types (DynamicBean id, name). */
    private Reply getReport(Req r) throws Fail {
        s.auth(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] t : REPORT_TYPES) {
            out.add(map("id", t[0], "name", t[1], "status", "0"));
        }
        return ok("", out);
    }

    private static String typeName(String id) {
        for (String[] t : REPORT_TYPES) {
            if (t[0].equals(id)) {
                return t[1];
            }
        }
        return null;
    }

    /**
     * dynamicid or touid, type, content, image (comma list of keys),
     * sign = md5("content=..&dynamicid=<the target id>&uid=..&" + SALT).
     */
    private Reply setReport(Req r) throws Fail {
        Account me = s.auth(r);
        String postId = r.get("dynamicid").trim();
        String touid = r.get("touid").trim();
        String content = r.get("content");
        checkSign(r, "content=" + content + "&dynamicid=" + (postId.isEmpty() ? touid : postId) + "&uid=" + r.get("uid") + "&");
        if (typeName(r.get("type").trim()) == null) {
            throw new Fail(1001, "请选择举报类型");
        }
        int pid = 0;
        int to;
        if (!postId.isEmpty()) {
            Social.Post d = post(postId);
            pid = d.id;
            to = d.uid;
        } else {
            to = target(touid.isEmpty() ? "x" : touid, me).id;
        }
        if (to == me.id) {
            throw new Fail(1002, "不能举报自己");
        }
        if (content.codePointCount(0, content.length()) > 200) {
            throw new Fail(1003, "举报内容不能超过200个字");
        }
        so.reports.add(new Social.Report(so.newId(), me.id, pid, to, r.get("type").trim(), content.trim(),
                keys(r.get("image")), System.currentTimeMillis()));
        so.notify(me.id, Social.N_REPORT, "您的举报已收到，我们会尽快核实处理，感谢您的监督。");
        return ok("举报成功", null);
    }

    /** type 1: reports the caller made; type 2: reports about the caller (without the reporter). */
    private Reply getReportList(Req r) throws Fail {
        Account me = s.auth(r);
        boolean mine = !r.get("type").trim().equals("2");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Social.Report x : Social.reversed(so.reports)) {
            if (mine ? x.uid() == me.id : x.touid() == me.id) {
                out.add(map("id", String.valueOf(x.id()), "type", x.type(), "type_text", typeName(x.type()),
                        "content", x.content(), "image", String.join(",", x.images().stream().map(k -> s.fileUrl(r.base, k)).toList()),
                        "addtime", Social.sec(x.time())));
            }
        }
        return ok("", Social.page(out, r, Social.PAGE));
    }
}
