/*
 * Exercises paid one-to-one calls under Robolectric against an in-process backend. Each test makes
 * a fresh man and woman, grants the man coins, opens her profile from the home screen and taps a
 * call button. CallActivity is then built from the captured intent, and the test waits until the
 * backend records the call. Time is moved by idling the main looper, and a call's start can be
 * shifted back so the backend sees a new minute. The asserts cover billing, low-balance and
 * lost-session handling, matching, gifts, RTC settings and beauty panels.
 */
package com.netease.yunxin.app.oneonone.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.MoneyTestSupport;
import com.lorreria.ailian.R;
import com.lorreria.ailian.activity.MainActivity;
import com.lorreria.ailian.activity.UserActivity;
import com.lorreria.backend.Account;
import com.lorreria.backend.Money;
import com.lorreria.common.utils.SpUtil;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcParameters;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.app.oneonone.ui.custommessage.GiftAttachment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {
    /**
     * Shared by all test instances so each account gets its own mobile number; %04d pads it, so 3
     * becomes 13800080003.
     */
    private static int next;

    /** A new man who calls, and a new woman who takes calls at 10 coins a minute for voice and 20 for video. */
    private final Account me = user(1);
    private final Account her = user(2);

    /**
     * Sex 1 makes the caller and 2 the callee; the per-minute rates are set as strings, the way
     * the account holds them.
     */
    private static Account user(int sex) {
        Account a = AppTestSupport.account("1380008" + String.format("%04d", next++), sex);
        a.voiceValue = "10";
        a.videoValue = "20";
        return a;
    }

    /** Signed in as me, opens her profile and taps the call button; the connected call page. */
    private CallActivity callFromProfile(int button) {
        UserActivity profile = profile();
        AppTestSupport.click(profile.findViewById(button));
        // Robolectric only records started activities, so the test polls for the intent, checks
        // its target and builds CallActivity from it by hand.
        AppTestSupport.waitFor("the call page", () -> shadowOf(profile).peekNextStartedActivity() != null);
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), intent.getComponent().getClassName());
        CallActivity call = Robolectric.buildActivity(CallActivity.class, intent).setup().get();
        // The call counts as connected once the backend lists one for me.
        AppTestSupport.waitFor("the call at the backend", () -> lastCall(me) != null);
        return call;
    }

    /** Signed in as me, her profile opened as the lists open it. */
    private UserActivity profile() {
        MainActivity main = AppTestSupport.startSignedIn(me);
        // An empty coin value means my own profile has not loaded yet.
        AppTestSupport.waitFor("my profile loaded", () -> !SpUtil.getInstance().getStringValue("coin").isEmpty());
        UserActivity.forward(main, String.valueOf(her.id));
        // Opens her profile the way the lists do, then waits until her nickname shows.
        UserActivity profile = Robolectric.buildActivity(UserActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView name = profile.findViewById(R.id.name);
        AppTestSupport.waitFor("her profile", () -> her.nickname.contentEquals(name.getText()));
        return profile;
    }

    /** The last call the backend holds for the account, or null. */
    private static Money.Call lastCall(Account a) {
        List<Money.Call> calls = AppTestSupport.BACKEND.store.money.callsOf(a.id);
        // Calls are listed in order of creation, so the last one is the current call.
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    /** Lets the call run for some seconds of the program's clock. */
    private static void talk(int seconds) {
        // Advances Robolectric's clock on the main looper, running any timers that fall due within
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The view a person taps to choose the shown text: the nearest clickable view around it. */
    private static View tapTarget(View root, String text) {
        // Depth-first search in child order; only a shown TextView whose text equals the wanted
        // text matches, so hidden copies are skipped.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            View v = root;
            // Climbs to the first ancestor with a click listener; the search assumes some ancestor
            // has one.
            while (!v.hasOnClickListeners()) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = tapTarget(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps 礼物 in the call; the gift dialog once its gifts are shown. */
    private static View openGifts(CallActivity call) {
        AppTestSupport.click(tapTarget(call.getWindow().getDecorView(), "礼物"));
        // The gift panel is the most recent dialog, so its decor view is the root for later
        // searches.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Waits until the gift list has loaded, taking the rose as the sign.
        AppTestSupport.waitFor("the gifts", () -> tapTarget(dialog, "玫瑰") != null);
        return dialog;
    }

    @Test
    public void videoCallFromProfile() {
        AppTestSupport.BACKEND.store.money.grant(me.id, 200, "测试");
        CallActivity call = callFromProfile(R.id.videoCall);

        Money.Call c = lastCall(me);
        assertEquals(her.id, c.callee);
        assertTrue(c.video);
        // Video costs 20 a minute and the first minute is charged on connecting: 200 - 20 = 180.
        assertEquals(180, me.coin);
        talk(1);
        // The call page shows the same 180 after one second.
        AppTestSupport.waitFor("the balance", () -> AppTestSupport.visibleTexts(call).contains("180"));
        assertTrue(AppTestSupport.visibleTexts(call).contains(her.nickname));
    }

    @Test
    public void voiceCallIsBilledPerMinuteAndSettledOnHangup() {
        AppTestSupport.BACKEND.store.money.grant(me.id, 100, "测试");
        CallActivity call = callFromProfile(R.id.audioCall);
        talk(1);
        // Voice costs 10 a minute: 100 - 10 = 90 once the first minute is paid.
        AppTestSupport.waitFor("the first minute paid", () -> AppTestSupport.visibleTexts(call).contains("90"));

        // Moving the backend start a minute earlier makes the next per-minute charge fall due,
        // taking the balance to 80.
        lastCall(me).start -= 60_000; // a minute later at the backend
        talk(60);
        AppTestSupport.waitFor("the second minute paid", () -> AppTestSupport.visibleTexts(call).contains("80"));
        assertTrue(AppTestSupport.visibleTexts(call).contains("62秒"));

        // Hanging up finishes the page at once; the settlement at the backend comes after, so the
        // test waits for end.
        AppTestSupport.click(call.findViewById(com.netease.yunxin.app.oneonone.ui.R.id.hangup_al_layout));
        assertTrue(call.isFinishing());
        AppTestSupport.waitFor("the call settled", () -> lastCall(me).end != 0);
        // Two minutes at 10 make a cost of 20.
        assertEquals(20, lastCall(me).cost);
        assertEquals(10, her.votes);
    }

    @Test
    public void lowBalanceStartsTheCountdownUntilRecharged() {
        AppTestSupport.BACKEND.store.money.grant(me.id, 60, "测试");
        CallActivity call = callFromProfile(R.id.videoCall);
        // 60 - 20 leaves 40 after the first video minute, and the page then shows the warning and
        // the countdown.
        talk(1);
        AppTestSupport.waitFor("the warning", () -> AppTestSupport.visibleTexts(call).contains("余额不足，请及时充值，否则通话将自动结束"));
        assertTrue(AppTestSupport.visibleTexts(call).contains("40"));
        assertTrue(AppTestSupport.visibleTexts(call).contains("余额不足，通话自动结束倒计时："));

        // Granting 100 mid-call brings the shown balance to 40 + 100 = 140 before another minute
        // is charged. The countdown then goes away without ending the call.
        AppTestSupport.BACKEND.store.money.grant(me.id, 100, "测试");
        talk(57);
        AppTestSupport.waitFor("the new balance", () -> AppTestSupport.visibleTexts(call).contains("140"));
        assertFalse(AppTestSupport.visibleTexts(call).contains("余额不足，通话自动结束倒计时："));
        assertFalse(call.isFinishing());
    }

    @Test
    public void lostSessionHangsUpAndGoesToLogin() {
        AppTestSupport.BACKEND.store.money.grant(me.id, 200, "测试");
        CallActivity call = callFromProfile(R.id.audioCall);
        // Resetting my login at the backend loses the session; within a second the call page
        // closes, starts LOGIN and clears the stored uid.
        AppTestSupport.BACKEND.store.login(me, null);
        talk(1);
        AppTestSupport.waitFor("the call closed", call::isFinishing);
        assertEquals("android.intent.action.LOGIN", shadowOf(call).getNextStartedActivity().getAction());
        assertEquals("", SpUtil.getInstance().getStringValue("uid"));
    }

    @Test
    public void checksBeforeTheCall() {
        // Ten coins are short of a video minute at 20, so once video is on the tap opens the
        // first-recharge offer instead of a call.
        AppTestSupport.BACKEND.store.money.grant(me.id, 10, "测试");
        // An isvideo of "0" means she has video off, and that check answers first.
        her.isvideo = "0";
        UserActivity profile = profile();
        AppTestSupport.click(profile.findViewById(R.id.videoCall));
        AppTestSupport.waitFor("video switched off", () -> AppTestSupport.visibleTexts(profile).contains("视频：未开启"));

        her.isvideo = "1";
        AppTestSupport.click(profile.findViewById(R.id.videoCall));
        AppTestSupport.waitFor("the first recharge offer", () -> profile.getSupportFragmentManager().findFragmentByTag("FirstRechargeDialog") != null);

        // Youth mode stops the voice call before any page starts or any call reaches the backend.
        SpUtil.getInstance().setStringValue("young", "{\"status\":true}");
        AppTestSupport.click(profile.findViewById(R.id.audioCall));
        AppTestSupport.waitFor("youth mode", () -> AppTestSupport.visibleTexts(profile).contains("青少年模式无法发送消息！"));
        assertNull(shadowOf(profile).getNextStartedActivity());
        assertTrue(AppTestSupport.BACKEND.store.money.callsOf(me.id).isEmpty());
    }

    @Test
    public void videoMatchFromHome() {
        AppTestSupport.BACKEND.store.money.grant(me.id, 200, "测试");
        MainActivity main = AppTestSupport.startSignedIn(me);
        AppTestSupport.click(main.findViewById(R.id.shipinyuehui));
        // Tapping the home video-date button starts CallActivity on its match page.
        CallActivity call = Robolectric.buildActivity(CallActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AppTestSupport.waitFor("the match page", () -> AppTestSupport.visibleTexts(call).contains("正在匹配中..."));
        // Each poll idles one more second, because matching only moves on as the program's clock
        // runs.
        AppTestSupport.waitFor("a match", () -> {
            talk(1);
            return AppTestSupport.visibleTexts(call).contains("匹配成功");
        });
        talk(1);
        AppTestSupport.waitFor("the call at the backend", () -> lastCall(me) != null);
        // The match is whoever the backend set as callee, who must be a woman on a video call.
        Account matched = AppTestSupport.BACKEND.store.account(lastCall(me).callee);
        assertEquals(2, matched.sex);
        assertTrue(lastCall(me).video);
        assertTrue(AppTestSupport.visibleTexts(call).contains(matched.nickname));
    }

    @Test
    public void giftInACall() {
        // 316 - 20 for the first video minute leaves 296; the diamond ring takes it to 108, so the
        // ring costs 188 here.
        AppTestSupport.BACKEND.store.money.grant(me.id, 316, "测试");
        CallActivity call = callFromProfile(R.id.videoCall);
        View dialog = openGifts(call);
        AppTestSupport.click(tapTarget(dialog, "钻戒"));
        AppTestSupport.click(tapTarget(dialog, "赠送"));
        AppTestSupport.waitFor("the new balance", () -> AppTestSupport.visibleTexts(call).contains("108"));

        Money.GiftSent gift = AppTestSupport.BACKEND.store.money.gifts().get(AppTestSupport.BACKEND.store.money.gifts().size() - 1);
        assertEquals(me.id, gift.from());
        assertEquals(her.id, gift.to());
        assertEquals("钻戒", gift.name());
        assertEquals(94, her.votes);
        // Sending closes the gift panel, so its send button is no longer visible.
        assertFalse(AppTestSupport.visibleTexts(call).contains("赠送"));
        List<IMMessage> sent = new ArrayList<>();
        // The history is read through the IM SDK callback, which fills the list asynchronously, so
        // the test waits until it is not empty. The newest message must carry the gift attachment.
        NIMClient.getService(MsgService.class).queryMessageHistory(String.valueOf(her.id), SessionTypeEnum.P2P, 10)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> messages) {
                        sent.addAll(messages);
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
        AppTestSupport.waitFor("the gift message", () -> !sent.isEmpty());
        assertEquals("钻戒", ((GiftAttachment) sent.get(sent.size() - 1).getAttachment()).getGiftName());
    }

    @Test
    public void callRunsWithTheRtcSettings() {
        AppTestSupport.BACKEND.store.money.grant(me.id, 200, "测试");
        // The engine is a singleton; setting values unlike the expected ones first proves that the
        // call itself applies the settings checked below.
        NERtcEx engine = NERtcEx.getInstance();
        engine.setParameters(null);
        engine.setChannelProfile(0);
        engine.setAudioProfile(0, 0);
        engine.enableDualStreamMode(true);
        callFromProfile(R.id.videoCall);

        assertEquals(Boolean.TRUE, engine.getParameters().get(NERtcParameters.KEY_SERVER_RECORD_AUDIO));
        assertEquals(Boolean.TRUE, engine.getParameters().get(NERtcParameters.KEY_SERVER_RECORD_VIDEO));
        assertEquals(1, engine.getChannelProfile());
        assertEquals(1, engine.getAudioProfile());
        assertEquals(1, engine.getAudioScenario());
        // The local video config must be 360 by 640.
        assertEquals(360, engine.getLocalVideoConfig().width);
        assertEquals(640, engine.getLocalVideoConfig().height);
        assertFalse(engine.isDualStreamEnabled());
    }

    @Test
    public void beautyPanelsInAVideoCall() {
        AppTestSupport.BACKEND.store.money.grant(me.id, 200, "测试");
        CallActivity call = callFromProfile(R.id.videoCall);
        View root = call.getWindow().getDecorView();
        View beautyView = call.findViewById(com.netease.yunxin.app.oneonone.ui.R.id.mtBeautyView);
        View cuteView = call.findViewById(com.netease.yunxin.app.oneonone.ui.R.id.cute_class_view);
        assertFalse(beautyView.isShown());

        // The beauty panel starts hidden and 美颜 opens it with the cute panel hidden; each tab then
        // must show a known item.
        AppTestSupport.click(tapTarget(root, "美颜"));
        assertTrue(beautyView.isShown());
        assertFalse(cuteView.isShown());
        for (String[] list : new String[][] {{"美型", "大眼"}, {"滤镜", "白兰"}, {"一键美颜", "女神"}}) {
            AppTestSupport.click(tapTarget(root, list[0]));
            assertTrue(list[0], AppTestSupport.visibleTexts(beautyView).contains(list[1]));
        }
        // 萌颜 swaps the panels and selects the cute tab.
        AppTestSupport.click(tapTarget(root, "萌颜"));
        assertTrue(cuteView.isShown());
        assertFalse(beautyView.isShown());
        assertTrue(call.findViewById(com.netease.yunxin.app.oneonone.ui.R.id.cute).isSelected());
    }

    @Test
    public void giftRules() {
        AppTestSupport.BACKEND.store.money.grant(me.id, 200, "测试");
        CallActivity call = callFromProfile(R.id.audioCall);
        View dialog = openGifts(call);

        // Sending with nothing chosen only shows a toast.
        AppTestSupport.click(tapTarget(dialog, "赠送"));
        assertEquals("未选择礼物", ShadowToast.getTextOfLatestToast());

        // The crown is refused with a VIP-only toast.
        AppTestSupport.click(tapTarget(dialog, "皇冠"));
        AppTestSupport.click(tapTarget(dialog, "赠送"));
        assertEquals("此礼物VIP可使用", ShadowToast.getTextOfLatestToast());

        // The castle costs more than the 190 left after the first voice minute, so the
        // first-recharge offer opens with a low-balance toast.
        AppTestSupport.click(tapTarget(dialog, "城堡"));
        AppTestSupport.click(tapTarget(dialog, "赠送"));
        AppTestSupport.waitFor("the recharge offer", () -> call.getSupportFragmentManager().findFragmentByTag("FirstRechargeDialog") != null);
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        // None of the three taps records a gift from me.
        assertTrue(AppTestSupport.BACKEND.store.money.gifts().stream().noneMatch(g -> g.from() == me.id));
    }

    @Test
    public void giftsClosedBeforeTheAnswerOfALostSession() {
        AppTestSupport.BACKEND.store.money.grant(me.id, 200, "测试");
        CallActivity call = callFromProfile(R.id.audioCall);
        // The session is reset before 礼物 is tapped, and the panel is dismissed at once. settle
        // then lets the pending answer arrive, which must not bring the panel back.
        AppTestSupport.BACKEND.store.login(me, null);
        // performClick is called directly and the pending transactions are run by hand, so the
        // dialog fragment is found and dismissed before settle runs.
        tapTarget(call.getWindow().getDecorView(), "礼物").performClick();
        call.getSupportFragmentManager().executePendingTransactions();
        ((DialogFragment) call.getSupportFragmentManager().findFragmentByTag("GiftCallsDialog")).dismissNow();
        MoneyTestSupport.settle();
        assertNull(call.getSupportFragmentManager().findFragmentByTag("GiftCallsDialog"));
    }
}
