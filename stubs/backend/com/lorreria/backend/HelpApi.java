/*
 * Part of the replacement of the app's own server (see Backend): module User, the help centre.
 * Question categories, the hot questions and those of a category, and one question's answer
 * (HTML), from the data the server ships below.
 */
package com.lorreria.backend;

import com.lorreria.backend.Backend.Fail;
import com.lorreria.backend.Backend.Reply;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.lorreria.backend.Backend.map;
import static com.lorreria.backend.Backend.ok;

final class HelpApi {
    /** Categories: type, title. */
    static final String[][] TYPES = {{"1", "账号与资料"}, {"2", "充值与会员"}, {"3", "收益与提现"}, {"4", "聊天与通话"}, {"5", "安全与举报"}};
    /** Questions: id, type, hot ("1"), title, answer. */
    static final String[][] QUESTIONS = {
            {"1", "1", "1", "如何修改头像和昵称？", "<p>进入“我的”页面，点击头像进入个人主页，再点击“编辑资料”即可修改头像、昵称、签名、相册等资料，修改后点击保存。</p>"},
            {"2", "1", "0", "性别可以修改吗？", "<p>性别在注册完善资料时选择，设置后不可修改，请谨慎选择。</p>"},
            {"3", "1", "0", "如何更换绑定的手机号？", "<p>进入“设置-账号与安全”，点击手机号一栏，按提示验证新手机号即可更换。</p>"},
            {"4", "1", "0", "如何注销账号？", "<p>进入“设置-账号与安全-注销账号”，阅读注意事项后确认注销。注销后账号内的资料和金币将无法恢复。</p>"},
            {"5", "2", "1", "充值后金币没有到账怎么办？", "<p>支付成功后金币一般即时到账。若长时间未到账，请在“充值明细”中查看订单状态，并联系在线客服提供订单号处理。</p>"},
            {"6", "2", "0", "金币可以退款吗？", "<p>金币属于虚拟商品，充值成功后不支持退款，请按需充值。</p>"},
            {"7", "2", "0", "开通会员有什么特权？", "<p>会员可查看谁看过我、享有专属标识等特权，具体以会员中心页面的说明为准。</p>"},
            {"8", "3", "1", "如何提现收益？", "<p>进入“我的-收益”，绑定支付宝或微信账号后，输入提现金额提交申请，审核通过后到账。</p>"},
            {"9", "3", "0", "提现多久到账？", "<p>提现申请一般在1-3个工作日内审核处理，节假日顺延。</p>"},
            {"10", "4", "1", "为什么发消息或通话需要金币？", "<p>对方设置了私信或通话价格时，发送消息和通话会按对方的价格消耗金币，价格会在聊天页面显示。</p>"},
            {"11", "4", "0", "如何设置自己的招呼语？", "<p>进入“我的-招呼设置”，可以添加文字、语音和图片招呼，每种最多10条。</p>"},
            {"12", "5", "1", "遇到骚扰或诈骗怎么办？", "<p>请勿向对方转账或透露验证码等隐私信息。可在对方主页点击右上角“举报”提交证据，也可以将对方拉黑。</p>"},
            {"13", "5", "0", "如何隐藏我的位置？", "<p>进入“设置-隐私设置”，打开隐藏位置开关后，其他用户将看不到你的城市和位置。</p>"},
    };

    private final Store s;

    HelpApi(Store s) {
        this.s = s;
    }

    void install(Backend b) {
        b.route("User.getQuestionType", this::getQuestionType);
        b.route("User.getQuestionList", this::getQuestionList);
        b.route("User.getQuestionInfo", this::getQuestionInfo);
    }

    /** info: [{type, title}]. */
    private Reply getQuestionType(Req r) throws Fail {
        s.auth(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] t : TYPES) {
            out.add(map("type", t[0], "title", t[1]));
        }
        return ok("", out);
    }

    /** is_hot "2": the hot questions; else type: the questions of that category; p. info: [{id, type, title}]. */
    private Reply getQuestionList(Req r) throws Fail {
        s.auth(r);
        boolean hot = r.get("is_hot").trim().equals("2");
        String type = r.get("type").trim();
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] q : QUESTIONS) {
            if (hot ? q[2].equals("1") : q[1].equals(type)) {
                out.add(map("id", q[0], "type", q[1], "title", q[3]));
            }
        }
        return ok("", Social.page(out, r, Social.PAGE));
    }

    /** id: info {id, title, content (HTML)}. */
    private Reply getQuestionInfo(Req r) throws Fail {
        s.auth(r);
        for (String[] q : QUESTIONS) {
            if (q[0].equals(r.get("id").trim())) {
                return ok("", map("id", q[0], "type", q[1], "title", q[3], "content", q[4]));
            }
        }
        throw new Fail(1001, "问题不存在");
    }
}
