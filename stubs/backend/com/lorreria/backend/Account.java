/*
 * Part of the replacement of the app's own server (see Backend): one user account. Files such as
 * the avatar are held as storage keys (or a full http URL from WeChat) and turned into links when
 * answered.
 */
package com.lorreria.backend;

import java.util.Map;

public final class Account {
    public final int id;
    public final long regTime;
    public String mobile = "";
    public String unionid = "";
    /** Session token; "" when logged out or closed. One login at a time: a new login replaces it. */
    public String token = "";
    public String yunxinToken;
    public String rongyunToken;
    public String inviteCode;
    public int inviterId;
    public String nickname = "";
    /** 0 not set yet, 1 male, 2 female. */
    public int sex;
    public String avatar = "";
    /** Birthday in epoch seconds, "" when not set. */
    public String birthday = "";
    public String signature = "";
    public String city = "";
    public String islocate = "1";
    public int coin;
    public int votes;
    public int votestotal;
    public int consumption;
    /** Has ever recharged. */
    public boolean charged;
    /** Real-name and real-person checks: 1 not verified, 2 verified. */
    public String realStatus = "1";
    public String realFaceStatus = "1";
    public String isvip = "0";
    public int level = 1;
    public int levelAnchor = 1;
    public String messageValue = "0";
    public String isvoice = "1";
    public String voiceValue = "0";
    public String isvideo = "1";
    public String videoValue = "0";
    public String isdisturb = "0";
    public String oaid = "";
    public String ua = "";
    public String imei = "";
    /** Cancelled by the user (Login.logout); a closed account can no longer log in. */
    public boolean closed;
    /** Frozen from/until (epoch ms, 0 = never frozen) with the reason. */
    public long frozenStart;
    public long frozenEnd;
    public String frozenReason = "";
    /** Time of the last authenticated call (epoch ms, 0 = never); lists show it as online state. */
    public long lastActive;

    Account(int id, long regTime) {
        this.id = id;
        this.regTime = regTime;
    }

    public boolean frozen(long now) {
        return frozenEnd > now && frozenStart <= now;
    }

    /** The profile as getBaseInfo and the login calls answer it. */
    Map<String, Object> info(Store s, String base) {
        String avatarUrl = s.fileUrl(base, avatar);
        return Backend.map(
                "id", String.valueOf(id),
                "user_nickname", nickname,
                "sex", String.valueOf(sex),
                "avatar", avatarUrl,
                "avatar_thumb", avatarUrl,
                "birthday", birthday,
                "signature", signature,
                "mobile", mobile,
                "user_login", mobile,
                "user_pass", "0",
                "yunxin_token", yunxinToken,
                "rongyun_token", rongyunToken,
                "coin", String.valueOf(coin),
                "consumption", String.valueOf(consumption),
                "total", String.valueOf(votestotal),
                "votes", String.valueOf(votes),
                "votestotal", String.valueOf(votestotal),
                "level", String.valueOf(level),
                "level_anchor", String.valueOf(levelAnchor),
                "real_status", realStatus,
                "real_face_status", realFaceStatus,
                "isauth", "2".equals(realFaceStatus) ? "1" : "0",
                "isUserauth", "2".equals(realStatus) ? "1" : "0",
                "oldauth", "0",
                "isvip", isvip,
                "message_value", messageValue,
                "isvoice", isvoice,
                "voice_value", voiceValue,
                "isvideo", isvideo,
                "video_value", videoValue,
                "isdisturb", isdisturb,
                "follows", String.valueOf(s.social.followCount(id)),
                "fans", String.valueOf(s.social.fanCount(id)),
                "see_self_count", String.valueOf(s.social.visitorCount(id)),
                "user_dynamic_count", String.valueOf(s.social.postCount(id)),
                "service_url", s.fileUrl(base, Seed.KEFU_PAGE),
                "islocate", islocate,
                "city", city,
                "call_status", "1",
                "gift_scale", s.config.get("gift_scale"),
                "prop_scale", s.config.get("prop_scale"),
                "live_order_list", "[]",
                "video_fee", videoValue,
                "is_charge", charged ? "1" : "0",
                "agent_status", inviterId != 0 ? "1" : "0",
                "invite_code", inviteCode);
    }
}
