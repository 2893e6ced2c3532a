/*
 * Part of the replacement of the app's own server (see Backend): the data it ships and loads at
 * start. Settings, static pages, nickname lists, the default avatars and the customer-service page
 * as files, and a few accounts of both sexes registered through the normal account code, so that
 * there are people to browse.
 */
package com.lorreria.backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Seed {
    static final String MAN_AVATAR = "default/man.png";
    static final String WOMAN_AVATAR = "default/woman.png";
    static final String KEFU_PAGE = "page/kefu.html";

    /** Page id → {post_title, post_content}. */
    static final Map<String, String[]> PAGES = new LinkedHashMap<>();

    static {
        PAGES.put("1", new String[]{"用户协议", "<h3>用户协议</h3>"
                + "<p>欢迎使用本平台。注册或使用本平台服务，即表示您已阅读并同意本协议。</p>"
                + "<p>一、您应使用本人手机号注册，并对账号下的一切行为负责。</p>"
                + "<p>二、禁止发布违法、色情、暴力、诈骗等信息，违者平台有权冻结或注销账号。</p>"
                + "<p>三、平台可根据运营需要更新本协议，更新后继续使用即视为同意。</p>"});
        PAGES.put("3", new String[]{"充值协议", "<h3>充值协议</h3>"
                + "<p>一、金币用于平台内的消息、通话和礼物等服务，充值后不可退款或提现。</p>"
                + "<p>二、请通过平台提供的正规渠道充值，勿轻信他人代充。</p>"
                + "<p>三、未成年人请在监护人同意后充值。</p>"});
        PAGES.put("8", new String[]{"平台规范", "<h3>平台规范</h3>"
                + "<p>一、文明交友，尊重他人，不得骚扰、辱骂或威胁其他用户。</p>"
                + "<p>二、不得引导用户线下交易或私下转账。</p>"
                + "<p>三、违反规范的账号将视情节被警告、冻结或封禁。</p>"});
        PAGES.put("9", new String[]{"隐私政策", "<h3>隐私政策</h3>"
                + "<p>我们重视您的隐私。为提供登录、交友和通话服务，我们会收集您的手机号、设备标识、位置和您主动填写的资料。</p>"
                + "<p>我们仅在提供服务所需范围内使用这些信息，不会向第三方出售。</p>"
                + "<p>您可以在设置中修改资料、关闭位置展示或注销账号。</p>"});
        PAGES.put("10", new String[]{"增值服务协议", "<h3>增值服务协议</h3>"
                + "<p>一、VIP等增值服务开通后即时生效，有效期内不可退订。</p>"
                + "<p>二、增值服务的具体权益以开通页面的说明为准。</p>"});
    }

    static final List<String> MAN_NAMES = List.of(
            "清风徐来", "远方的山", "晨光", "北岛", "追风少年", "一叶知秋", "星河", "南风", "老街", "阿杰");
    static final List<String> WOMAN_NAMES = List.of(
            "小鹿", "糖糖", "半夏", "柚子", "晚晚", "芒果布丁", "月亮不睡", "桃子", "花间", "云朵");

    /** Seed accounts: mobile, sex, nickname, birthday, city, signature. */
    private static final String[][] USERS = {
            {"19900000001", "1", "北岛", "1992-05-12", "杭州市", "喜欢爬山和摄影"},
            {"19900000002", "1", "晨光", "1995-09-03", "上海市", "周末一起看电影吗"},
            {"19900000003", "1", "老街", "1990-01-20", "成都市", "会做饭的程序员"},
            {"19900000011", "2", "小鹿", "1998-03-08", "杭州市", "想找个能聊得来的人"},
            {"19900000012", "2", "半夏", "1996-07-21", "南京市", "爱猫，爱旅行"},
            {"19900000013", "2", "柚子", "1999-11-02", "广州市", "今天也要开心呀"},
            {"19900000014", "2", "晚晚", "1997-12-25", "成都市", "夜猫子一枚"},
    };

    private Seed() {
    }

    static void load(Store s) {
        s.config.put("cash_rate", "10");
        s.config.put("get_gift_scale", "50");
        s.config.put("gift_scale", "50");
        s.config.put("prop_scale", "50");
        s.config.put("apk_ver", "1.0.0");
        s.config.put("apk_key", "");
        s.config.put("apk_des", "");
        s.config.put("apk_force_updates", "0");
        s.config.put("service_qq", "800012345");

        s.putFile(MAN_AVATAR, "image/png", avatar(0x4A90E2));
        s.putFile(WOMAN_AVATAR, "image/png", avatar(0xF06292));
        s.putFile(KEFU_PAGE, "text/html;charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>在线客服</title></head>"
                + "<body><h3>在线客服</h3><p>客服工作时间：每天 9:00-22:00。</p>"
                + "<p>账号、充值、提现等问题请留言，我们会尽快回复。</p></body></html>").getBytes(StandardCharsets.UTF_8));

        int[] colors = {0x5C6BC0, 0x26A69A, 0x8D6E63, 0xEC407A, 0xAB47BC, 0xFF7043, 0x7E57C2};
        for (int i = 0; i < USERS.length; i++) {
            String[] u = USERS[i];
            Account a = s.register(u[0]);
            String key = "seed/" + a.id + ".png";
            s.putFile(key, "image/png", avatar(colors[i % colors.length]));
            long birthday = LocalDate.parse(u[3]).atStartOfDay(ZoneId.of("Asia/Shanghai")).toEpochSecond();
            UserApi.setProfile(a, Integer.parseInt(u[1]), u[2], key, String.valueOf(birthday));
            a.city = u[4];
            a.signature = u[5];
        }
    }

    /** A 96×96 PNG: a head and shoulders in light grey on the given colour. */
    static byte[] avatar(int rgb) {
        int n = 96;
        byte[] raw = new byte[n * (1 + n * 3)];
        int i = 0;
        for (int y = 0; y < n; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < n; x++) {
                double hx = x - 48, hy = y - 38, bx = x - 48, by = y - 100;
                boolean person = hx * hx + hy * hy < 18 * 18 || bx * bx / (38.0 * 38) + by * by / (40.0 * 40) < 1;
                int c = person ? 0xEEEEEE : rgb;
                raw[i++] = (byte) (c >> 16);
                raw[i++] = (byte) (c >> 8);
                raw[i++] = (byte) c;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        byte[] ihdr = {0, 0, 0, (byte) n, 0, 0, 0, (byte) n, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        d.end();
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        writeInt(out, data.length);
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
