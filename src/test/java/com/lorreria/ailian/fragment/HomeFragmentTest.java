/*
 * Robolectric tests for the home tab. Each test seeds the in-process backend store with accounts,
 * gifts, chats and flags before calling startSignedIn, so the tab finds that data when it loads.
 * The tests then tap views and check the visible texts, the dialogs that show and the intents
 * MainActivity starts. Loading is asynchronous, so settle polls a condition until it holds. The
 * helpers manMatchedWith, matchPreview and started locate the match preview dialog and the started
 * activities that the assertions inspect.
 */
package com.lorreria.ailian.fragment;

import static com.lorreria.ailian.HomeSupport.settle;
import static com.lorreria.ailian.HomeSupport.woman;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.HomeSupport;
import com.lorreria.ailian.MoneyTestSupport;
import com.lorreria.ailian.R;
import com.lorreria.ailian.activity.AuthenShiMingActivity;
import com.lorreria.ailian.activity.MainActivity;
import com.lorreria.ailian.dialog.HomeImitateDialog;
import com.lorreria.backend.Account;
import com.lorreria.common.utils.SpUtil;
import com.netease.yunxin.app.oneonone.ui.activity.CallActivity;
import com.netease.yunxin.app.oneonone.ui.utils.NavUtils;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The home tab's own parts: gift banner, match preview, video dating, one-key greeting and 上电视. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeFragmentTest {
    static {
        // The returned URL is discarded; the call runs only for its side effect, once when the
        // class loads and before any test method.
        AppTestSupport.BACKEND.url();
    }

    /** A man who has chatted with every woman but her, so the match suggestions start with her. */
    private static MainActivity manMatchedWith(String mobile, Account her) {
        Account me = AppTestSupport.account(mobile, 1);
        for (Account a : AppTestSupport.BACKEND.store.accounts()) {
            // The comparison is by reference, so her must be the same object the store lists;
            // otherwise the man would also be marked as having chatted with her.
            if (a.sex == 2 && a != her) {
                AppTestSupport.BACKEND.store.social.chatted(me.id, a.id);
            }
        }
        MainActivity main = AppTestSupport.startSignedIn(me);
        // The wait ends only when the preview shows her nickname and not just any suggestion.
        // contentEquals is used because getText returns a CharSequence.
        settle("the match preview", () -> matchPreview(main) != null
                && her.nickname.contentEquals(((TextView) matchPreview(main).findViewById(R.id.nameTv)).getText()));
        return main;
    }

    /** The match preview on the home tab, or null while none shows. */
    private static Dialog matchPreview(MainActivity main) {
        // Only HomeFragment is searched through its child fragment manager, where the preview
        // dialog fragment lives; every other fragment contributes an empty list.
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            for (Fragment f : home instanceof HomeFragment ? home.getChildFragmentManager().getFragments() : List.<Fragment>of()) {
                // getDialog is null before the dialog is created, and a dismissed dialog is not
                // showing, so both cases are passed over.
                if (f instanceof HomeImitateDialog && ((HomeImitateDialog) f).getDialog() != null && ((HomeImitateDialog) f).getDialog().isShowing()) {
                    return ((HomeImitateDialog) f).getDialog();
                }
            }
        }
        return null;
    }

    /** The started activity of the given class, skipping others. */
    private static Intent started(MainActivity main, Class<?> cls) {
        // getNextStartedActivity removes each intent from the queue, so skipped intents are gone
        // for good. An empty queue ends the loop with an AssertionError.
        for (Intent next = shadowOf(main).getNextStartedActivity(); next != null; next = shadowOf(main).getNextStartedActivity()) {
            // Implicit intents have no component, so the null check keeps them from throwing here.
            if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(cls.getSimpleName() + " was not started");
    }

    @Test
    public void giftBannerAnnouncesTheLatestGift() {
        Account from = AppTestSupport.account("13800006001", 1);
        Account to = woman("13710006001", "收礼的人");
        // Three units of the gift are sent, which is why the banner is expected to read "3个".
        AppTestSupport.BACKEND.store.social.giftSent(from.id, to.id, "玫瑰", "", 3);
        MainActivity main = AppTestSupport.startSignedIn(from);

        // The wait uses the gift name alone so that the full text list is read only once the
        // banner has loaded.
        settle("the gift banner", () -> AppTestSupport.visibleTexts(main).contains("玫瑰"));
        List<String> texts = AppTestSupport.visibleTexts(main);
        // The expected sender name ends with the same four digits as the sender's mobile number.
        assertTrue(texts.containsAll(List.of("用户6001", "送给", "收礼的人", "3个", "玫瑰")));
    }

    @Test
    public void matchPreviewCallsTheSuggestedWoman() {
        Account her = woman("13710006002", "等你视频");
        MainActivity main = manMatchedWith("13800006002", her);
        Dialog dialog = matchPreview(main);
        // Her videoValue is never set in this test and the expected price is 0, while the next
        // test sets "30" and expects "需花费 30金币/分钟".
        assertEquals("需花费 0金币/分钟", ((TextView) dialog.findViewById(R.id.spend)).getText().toString());

        AppTestSupport.click(dialog.findViewById(R.id.callLay));

        Intent call = started(main, CallActivity.class);
        assertEquals(String.valueOf(her.id), ((UserInfo) call.getSerializableExtra(NavUtils.KEY_USER_INFO)).getAccountId());
        // The default here is true, so the assertion also fails if the extra is missing; the
        // preview call has to be marked explicitly as a non-match call.
        assertFalse(call.getBooleanExtra(NavUtils.KEY_IS_MATCH, true));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void matchPreviewIsRefusedInYouthModeAndOffersARechargeBeyondTheBalance() {
        Account her = woman("13710006003", "价格不菲");
        // The price is set before manMatchedWith, so the preview loads it as 30.
        her.videoValue = "30";
        MainActivity main = manMatchedWith("13800006003", her);
        // Youth mode is switched on only after the preview is showing, so it is read when the call
        // button is tapped and not while the preview loads.
        SpUtil.getInstance().setStringValue("young", "{\"status\":true}");
        AppTestSupport.click(matchPreview(main).findViewById(R.id.callLay));
        assertTrue(AppTestSupport.visibleTexts(main).contains("青少年模式无法拨打视频！"));

        // An empty string switches youth mode back off before a second MainActivity signs in with
        // the same mobile number.
        SpUtil.getInstance().setStringValue("young", "");
        MainActivity again = manMatchedWith("13800006003", her);
        assertEquals("需花费 30金币/分钟", ((TextView) matchPreview(again).findViewById(R.id.spend)).getText().toString());
        AppTestSupport.click(matchPreview(again).findViewById(R.id.callLay));
        // The tap adds a dialog fragment tagged FirstRechargeDialog instead of placing the call.
        assertNotNull(again.getSupportFragmentManager().findFragmentByTag("FirstRechargeDialog"));
        Intent next = shadowOf(again).getNextStartedActivity();
        // The check passes whether nothing was started or some other activity was; only a
        // CallActivity fails it.
        assertTrue(next == null || !CallActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void videoDatingOpensARandomMatchCall() {
        MainActivity main = AppTestSupport.startSignedIn(AppTestSupport.account("13800006004", 1));

        AppTestSupport.click(main.findViewById(R.id.shipinyuehui));

        Intent call = started(main, CallActivity.class);
        // The default is false, so the extra has to be set to true for the check to pass.
        assertTrue(call.getBooleanExtra(NavUtils.KEY_IS_MATCH, false));
        // A random match sends a UserInfo whose account id is empty, because no peer has been
        // chosen yet.
        assertEquals("", ((UserInfo) call.getSerializableExtra(NavUtils.KEY_USER_INFO)).getAccountId());
    }

    @Test
    public void oneKeyGreetingGreetsEveryoneChosen() {
        MainActivity main = AppTestSupport.startSignedIn(AppTestSupport.account("13800006005", 1));
        // The greeting button is tapped only once it is shown, because the match avatars arrive
        // asynchronously.
        settle("the match avatars", () -> main.findViewById(R.id.supei).isShown());

        AppTestSupport.click(main.findViewById(R.id.supei));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView greetings = dialog.findViewById(R.id.zhaohu);
        // The wait needs both the heading and at least one greeting row, so the bottom button has
        // people and text to send.
        settle("today's people and the greetings", () -> AppTestSupport.visibleTexts(main).contains("今日缘分")
                && greetings.getAdapter().getItemCount() > 0);
        AppTestSupport.click(dialog.findViewById(R.id.bottom));

        // The count is capped at 6. If HomeSupport.listed(2) returns 21, the expected text is
        // "已向6位用户打招呼"; if it returns 4, the count is 4.
        String sent = "已向" + Math.min(6, HomeSupport.listed(2)) + "位用户打招呼";
        settle("the greetings", () -> AppTestSupport.visibleTexts(main).contains(sent));
    }

    @Test
    public void goTvExplainsHowToBeAnnounced() {
        MainActivity main = AppTestSupport.startSignedIn(AppTestSupport.account("13800006006", 2));

        AppTestSupport.click(main.findViewById(R.id.go_tv_btn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.visibleTexts(main).contains("送出礼物就能上电视"));
        // Tapping confirm has to close the explanation dialog.
        AppTestSupport.click(dialog.findViewById(R.id.confirm));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anUnverifiedWomanMustVerifyBeforeVideoDatingOrGreetingEveryone() {
        // The account is sex 2 and has no verification fields set, which makes her the unverified
        // woman the test describes.
        MainActivity main = AppTestSupport.startSignedIn(AppTestSupport.account("13800006007", 2));
        settle("the match avatars", () -> main.findViewById(R.id.supei).isShown());

        AppTestSupport.click(main.findViewById(R.id.shipinyuehui));
        // The video dating tap opens a dialog; its confirm button must start
        // AuthenShiMingActivity, otherwise started throws.
        AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        started(main, AuthenShiMingActivity.class);

        AppTestSupport.click(main.findViewById(R.id.supei));
        settle("today's people", () -> AppTestSupport.visibleTexts(main).contains("今日缘分"));
        AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.bottom));
        // Greeting everyone is refused in the same way, with the 去认证 prompt.
        assertTrue(AppTestSupport.visibleTexts(main).contains("去认证"));
    }

    @Test
    public void aMatchListArrivingAfterTheAppClosedIsDropped() {
        MainActivity main = AppTestSupport.startSignedIn(AppTestSupport.account("13800006008", 1));
        settle("the match avatars", () -> main.findViewById(R.id.supei).isShown());
        // The test moves to the mine tab and back, so home is shown again with a new load.
        AppTestSupport.click(main.findViewById(R.id.mine));
        MoneyTestSupport.settle();
        // home_millis is zeroed before the return, so the return runs with the earliest possible
        // stored time.
        SpUtil.getInstance().setLongValue("home_millis", 0);
        AppTestSupport.click(main.findViewById(R.id.home));

        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // The activity is finished and driven through pause, stop and destroy by hand while the
        // home requests may still be pending.
        main.finish();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnStop(main);
        instrumentation.callActivityOnDestroy(main);
        // Settling after destroy lets the late answers arrive. The test has no assertion and
        // passes as long as nothing throws.
        MoneyTestSupport.settle();
    }
}
