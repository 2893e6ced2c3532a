/*
 * Part of the replacement of the app's own server (see Backend): all of its state, in memory.
 * Accounts with their sessions, SMS codes (each one written to the log), stored files with the
 * upload tokens, and the server's settings. Backend runs every handler while holding this object's
 * lock.
 */
package com.lorreria.backend;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class Store {

    /** Salt of the request signs; the same string as the app's HttpConst.SALT. */
    public static final String SALT = "dev-sign-salt";
    static final long CODE_TTL_MS = 5 * 60 * 1000L;
    static final long UPLOAD_TOKEN_TTL_MS = 60 * 60 * 1000L;
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    private static final String INVITE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    /** A sent SMS code. */
    public record Sms(String mobile, String code, long time) {
    }

    /** A stored file. */
    public record StoredFile(String type, byte[] data) {
    }

    private record UploadToken(int uid, long expires) {
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> byMobile = new HashMap<>();
    private final Map<String, Account> byUnionid = new HashMap<>();
    private final List<Sms> smsLog = new ArrayList<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private final Map<String, UploadToken> uploadTokens = new HashMap<>();
    private int nextId = 100001;
    /** Server settings (Home.getConfig and friends). */
    public final Map<String, String> config = new LinkedHashMap<>();
    /** Follows, posts, notices and the rest of the social state (Social). */
    public final Social social = new Social(this);
    /** Coins, points, orders, gifts, calls, tasks and the other money state (Money). */
    public final Money money = new Money(this);

    // ---- accounts and sessions

    public synchronized Account account(int id) {
        return accounts.get(id);
    }

    public synchronized Account byMobile(String mobile) {
        return byMobile.get(mobile);
    }

    public synchronized Collection<Account> accounts() {
        return new ArrayList<>(accounts.values());
    }

    public static boolean validMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /** Creates an account for a mobile number (no profile yet: sex 0). */
    public synchronized Account register(String mobile) {
        Account a = new Account(nextId++, System.currentTimeMillis());
        a.yunxinToken = hex(16);
        a.rongyunToken = hex(16);
        do {
            a.inviteCode = randomOf(INVITE_CHARS, 6);
        } while (byInviteCode(a.inviteCode) != null);
        accounts.put(a.id, a);
        setMobile(a, mobile);
        return a;
    }

    public synchronized void setMobile(Account a, String mobile) {
        if (!a.mobile.isEmpty()) {
            byMobile.remove(a.mobile);
        }
        a.mobile = mobile == null ? "" : mobile;
        if (!a.mobile.isEmpty()) {
            byMobile.put(a.mobile, a);
        }
    }

    public synchronized Account byUnionid(String unionid) {
        return byUnionid.get(unionid);
    }

    public synchronized void setUnionid(Account a, String unionid) {
        a.unionid = unionid;
        byUnionid.put(unionid, a);
    }

    public synchronized Account byInviteCode(String code) {
        for (Account a : accounts.values()) {
            if (!a.closed && code.equalsIgnoreCase(a.inviteCode)) {
                return a;
            }
        }
        return null;
    }

    /** Starts a new session for the account and returns its token (an older one stops working). */
    public synchronized String login(Account a, Req r) {
        a.token = hex(16);
        if (r != null) {
            a.oaid = r.header("OAID");
            a.ua = r.header("UA");
            a.imei = r.header("IMEI");
        }
        return a.token;
    }

    /** Closes (cancels) an account: its session ends and its mobile and WeChat are freed. */
    public synchronized void close(Account a) {
        a.closed = true;
        a.token = "";
        byMobile.remove(a.mobile, a);
        if (!a.unionid.isEmpty()) {
            byUnionid.remove(a.unionid, a);
        }
    }

    /** The account of a uid/token pair, or Fail 700 when the pair is unknown. */
    public synchronized Account auth(Req r) throws Backend.Fail {
        Account a = null;
        try {
            a = accounts.get(Integer.parseInt(r.get("uid").trim()));
        } catch (NumberFormatException ignored) {
            // no such account
        }
        String token = r.get("token");
        if (a == null || a.closed || a.token.isEmpty() || !a.token.equals(token)) {
            throw new Backend.Fail(700, "您的登录状态已失效，请重新登录");
        }
        a.lastActive = System.currentTimeMillis();
        money.seen(a);
        return a;
    }

    /** Freezes an account for some days (what the operators do); User.isCloseAccount reports it. */
    public synchronized void freeze(int uid, String reason, int days) {
        Account a = accounts.get(uid);
        a.frozenStart = System.currentTimeMillis();
        a.frozenEnd = a.frozenStart + days * 24L * 3600 * 1000;
        a.frozenReason = reason;
    }

    // ---- SMS codes

    /** Makes a 6-digit code for the mobile and "sends" it: it goes to the log. */
    public synchronized String sendCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsLog.add(new Sms(mobile, code, System.currentTimeMillis()));
        System.out.println("[backend] 短信 " + mobile + "：您的验证码是" + code + "，5分钟内有效。");
        return code;
    }

    public synchronized String lastSmsCode(String mobile) {
        for (int i = smsLog.size() - 1; i >= 0; i--) {
            if (smsLog.get(i).mobile().equals(mobile)) {
                return smsLog.get(i).code();
            }
        }
        return null;
    }

    public synchronized List<Sms> smsLog() {
        return new ArrayList<>(smsLog);
    }

    /** Checks the last code sent to the mobile; a right code is used up. */
    public synchronized void useCode(String mobile, String code) throws Backend.Fail {
        Sms last = null;
        for (int i = smsLog.size() - 1; i >= 0 && last == null; i--) {
            if (smsLog.get(i).mobile().equals(mobile)) {
                last = smsLog.get(i);
            }
        }
        if (last == null) {
            throw new Backend.Fail(1005, "请先获取验证码");
        }
        if (last.code().isEmpty()) {
            throw new Backend.Fail(1006, "验证码已失效，请重新获取");
        }
        if (System.currentTimeMillis() - last.time() > CODE_TTL_MS) {
            throw new Backend.Fail(1006, "验证码已过期，请重新获取");
        }
        if (!last.code().equals(code)) {
            throw new Backend.Fail(1007, "验证码错误");
        }
        smsLog.set(smsLog.indexOf(last), new Sms(mobile, "", last.time()));
    }

    // ---- files

    public synchronized void putFile(String key, String type, byte[] data) {
        files.put(key, new StoredFile(type, data));
    }

    public synchronized StoredFile file(String key) {
        return files.get(key);
    }

    /** Link to a stored file: base + "/files/" + key; full http URLs and "" stay as they are. */
    public String fileUrl(String base, String key) {
        if (key == null || key.isEmpty() || key.startsWith("http://") || key.startsWith("https://")) {
            return key == null ? "" : key;
        }
        return base + "/files/" + key;
    }

    public synchronized String newUploadToken(int uid) {
        String t = hex(16);
        uploadTokens.put(t, new UploadToken(uid, System.currentTimeMillis() + UPLOAD_TOKEN_TTL_MS));
        return t;
    }

    /** The uid an upload token was given to, or -1 when it is unknown or expired. */
    public synchronized int uploadTokenUid(String token) {
        UploadToken t = uploadTokens.get(token);
        return t == null || t.expires() < System.currentTimeMillis() ? -1 : t.uid();
    }

    // ---- helpers

    public String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    public String randomOf(String chars, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    public int nextInt(int bound) {
        return random.nextInt(bound);
    }

    /** MD5 of the UTF-8 bytes, lower-case hex (the app's MD5Util.getMD5). */
    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
