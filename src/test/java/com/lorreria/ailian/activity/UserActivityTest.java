/*
 * Tests another user's profile as reached from the home list, against the test backend.
 * openProfile() marks her online, signs me in, and taps her card on the meet list. Robolectric
 * only records the resulting intent, so the profile is built from it and the test waits for her
 * name. Each test then drives one feature through the profile's buttons or its more menu. Results
 * are checked on screen texts, toasts, started intents and the backend store: visits, follows,
 * blocks, confessions and coins. The confession wall dialog is opened through confessionWall(),
 * which waits until its four day options have loaded.
 */
package com.lorreria.ailian.activity;

import static com.lorreria.ailian.HomeSupport.list;
import static com.lorreria.ailian.HomeSupport.names;
import static com.lorreria.ailian.HomeSupport.online;
import static com.lorreria.ailian.HomeSupport.row;
import static com.lorreria.ailian.HomeSupport.settle;
import static com.lorreria.ailian.HomeSupport.woman;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.MoneyTestSupport;
import com.lorreria.ailian.R;
import com.lorreria.backend.Account;
import com.lorreria.backend.Social;
import com.lorreria.common.utils.SpUtil;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

/** Another user's profile with follow, block, the confession wall and the photo preview. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class UserActivityTest {
    static {
        // Touches the test backend's URL once when the class loads, before any test runs.
        AppTestSupport.BACKEND.url();
    }

    /** Signs in as me, taps her card on the home list and opens the profile it starts. */
    static UserActivity openProfile(Account me, Account her) {
        // Only an online user is listed, so she is marked online before the home screen loads.
        online(her);
        MainActivity main = AppTestSupport.startSignedIn(me);
        RecyclerView meet = list(main, "1");
        settle("her card", () -> names(meet).contains(her.nickname));
        AppTestSupport.click(row(meet, her.nickname));
        // The tap only records an intent under Robolectric, so the profile is built from that
        // intent by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        UserActivity profile = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
        TextView name = profile.findViewById(R.id.name);
        // The profile loads asynchronously; her nickname in the name field shows the data has
        // arrived.
        settle("her profile", () -> her.nickname.equals(name.getText().toString()));
        return profile;
    }

    /** Taps the confession wall and answers its dialog once the days have loaded. */
    private static Dialog confessionWall(UserActivity profile) {
        AppTestSupport.click(profile.findViewById(R.id.confession_wall));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView days = dialog.findViewById(R.id.dayList);
        // The dialog is only usable once all four day options are bound; callers index into them.
        settle("the days", () -> days.getChildCount() == 4);
        return dialog;
    }

    /** Opens the more menu and taps one of its options. */
    private static void more(UserActivity profile, int option) {
        AppTestSupport.click(profile.findViewById(R.id.more));
        AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(option));
    }

    @Test
    public void profileShowsHerPageAndRecordsTheVisit() {
        Account me = AppTestSupport.account("13800007001", 1);
        Account her = AppTestSupport.BACKEND.store.byMobile("19900000011");
        // A voice intro is stored for her, and the media player is made to report 5000 ms, which
        // the profile shows as "5''".
        AppTestSupport.BACKEND.store.social.voiceIntro(her.id, "seed/" + her.id + ".png");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));

        UserActivity profile = openProfile(me, her);

        settle("her posts", () -> AppTestSupport.visibleTexts(profile).contains("最新动态(1)"));
        List<String> texts = AppTestSupport.visibleTexts(profile);
        assertTrue(texts.containsAll(List.of("小鹿", her.signature, "职业", "教师", "城市", "杭州市", "手机已认证")));
        // Opening her profile records my visit on the backend.
        assertTrue(AppTestSupport.BACKEND.store.social.visited(me.id, her.id));

        settle("the voice intro", () -> AppTestSupport.visibleTexts(profile).contains("5''"));
        AppTestSupport.click(profile.findViewById(R.id.voiceLay));
        // Tapping the voice row starts playback, which swaps the icon to the playing drawable.
        assertTrue(shadowOf(((ImageView) profile.findViewById(R.id.voiceIv)).getDrawable()).getCreatedFromResId() == R.mipmap.ic_user_voice_playing);
    }

    @Test
    public void followAndUnfollowFromTheProfile() {
        Account me = AppTestSupport.account("13800007002", 1);
        Account her = woman("13710007002", "被关注的人");
        UserActivity profile = openProfile(me, her);

        // Following uses the profile button, while unfollowing goes through the more menu's follow
        // option, and the backend is checked after each.
        AppTestSupport.click(profile.findViewById(R.id.follow));
        settle("the follow", () -> AppTestSupport.visibleTexts(profile).contains("关注成功"));
        assertTrue(AppTestSupport.BACKEND.store.social.following(me.id, her.id));

        more(profile, R.id.follow);
        settle("the unfollow", () -> AppTestSupport.visibleTexts(profile).contains("已取消关注"));
        assertFalse(AppTestSupport.BACKEND.store.social.following(me.id, her.id));
    }

    @Test
    public void blockAndReleaseFromTheMoreMenu() {
        Account me = AppTestSupport.account("13800007003", 1);
        Account her = woman("13710007003", "被拉黑的人");
        UserActivity profile = openProfile(me, her);

        more(profile, R.id.block);
        settle("the block", () -> AppTestSupport.visibleTexts(profile).contains("已拉黑"));
        assertTrue(AppTestSupport.BACKEND.store.social.blacklisted(me.id, her.id));
        // Once she is blocked, the same menu option reads "取消拉黑" and the same id releases her.
        AppTestSupport.click(profile.findViewById(R.id.more));
        assertTrue(AppTestSupport.visibleTexts(profile).contains("取消拉黑"));
        AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.block));
        settle("the release", () -> AppTestSupport.visibleTexts(profile).contains("已取消拉黑"));
        assertFalse(AppTestSupport.BACKEND.store.social.blacklisted(me.id, her.id));
    }

    @Test
    public void confessionWallSpendsCoinsForTheChosenDays() {
        Account me = AppTestSupport.account("13800007004", 1);
        // With 300 coins, picking the second option (index 1) leaves 40, so that option costs 260
        // and is recorded as 3 days.
        me.coin = 300;
        Account her = woman("13710007004", "表白对象");
        Dialog dialog = confessionWall(openProfile(me, her));
        RecyclerView days = dialog.findViewById(R.id.dayList);
        AppTestSupport.click(days.getChildAt(1));
        assertTrue(days.getChildAt(1).isSelected());
        AppTestSupport.click(dialog.findViewById(R.id.confession_confirm));

        settle("the confession", () -> "表白成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(40, me.coin);
        Social.Love love = AppTestSupport.BACKEND.store.social.lovesBy(me.id).get(0);
        assertEquals(her.id, love.touid());
        assertEquals(3, love.days());
        // A successful confession closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confessionWallNeedsADayAndEnoughCoins() {
        Account me = AppTestSupport.account("13800007005", 1);
        Account her = woman("13710007005", "没钱表白");
        Dialog dialog = confessionWall(openProfile(me, her));
        RecyclerView days = dialog.findViewById(R.id.dayList);

        // Confirming with no day chosen is refused before any request is made.
        AppTestSupport.click(dialog.findViewById(R.id.confession_confirm));
        assertEquals("请选择表白天数", ShadowToast.getTextOfLatestToast());

        AppTestSupport.click(days.getChildAt(0));
        // A fresh account cannot pay for even the first option. The dialog stays open and no
        // confession is stored.
        AppTestSupport.click(dialog.findViewById(R.id.confession_confirm));
        settle("the refusal", () -> "金币不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertTrue(AppTestSupport.BACKEND.store.social.lovesBy(me.id).isEmpty());
    }

    @Test
    public void confessionWallClosedBeforeItsDaysArrive() {
        Account her = woman("13710007011", "关了表白墙");
        UserActivity profile = openProfile(AppTestSupport.account("13800007011", 1), her);
        synchronized (AppTestSupport.BACKEND.store) { // a slow server: the days come after the close
            AppTestSupport.click(profile.findViewById(R.id.confession_wall));
            // The lock on the store is held while the wall opens and closes, so the days can only
            // arrive after the close. The wall's fragment must not come back once they do.
            AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.close));
        }
        MoneyTestSupport.settle();
        assertNull(profile.getSupportFragmentManager().findFragmentByTag("ConfessionWallDialog"));
    }

    @Test
    public void aPhotoOpensTheFullScreenPreview() {
        Account me = AppTestSupport.account("13800007006", 1);
        // This seeded account has two photos, which the wait below relies on.
        Account her = AppTestSupport.BACKEND.store.byMobile("19900000012");
        UserActivity profile = openProfile(me, her);
        RecyclerView album = profile.findViewById(R.id.albumRv);
        settle("her photos", () -> album.getChildCount() == 2);

        // Tapping the second tile passes both images and opens the preview on "2/2". Moving the
        // pager to index 0 must update the counter to "1/2".
        AppTestSupport.click(album.getChildAt(1).findViewById(R.id.iv));

        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(2, intent.getStringArrayListExtra("images").size());
        PreviewImageActivity preview = Robolectric.buildActivity(PreviewImageActivity.class, intent).setup().get();
        assertTrue(AppTestSupport.visibleTexts(preview).contains("2/2"));
        androidx.viewpager2.widget.ViewPager2 pager = preview.findViewById(R.id.preview_pager);
        pager.setCurrentItem(0, false);
        settle("the first photo", () -> AppTestSupport.visibleTexts(preview).contains("1/2"));
    }

    @Test
    public void moreThanFourPhotosMaskTheFourthTile() {
        Account her = woman("13710007008", "五张照片");
        // With five photos the album shows only four tiles, and the fourth carries "更多".
        AppTestSupport.BACKEND.store.social.photos(her.id, List.of("p1.png", "p2.png", "p3.png", "p4.png", "p5.png"));
        RecyclerView album = openProfile(AppTestSupport.account("13800007008", 1), her).findViewById(R.id.albumRv);
        settle("her photos", () -> album.getChildCount() == 4);
        assertTrue(AppTestSupport.visibleTexts(album.getChildAt(3)).contains("更多"));
    }

    @Test
    public void chatAndCallButtonsApplyThePriceAndYouthRules() {
        Account me = AppTestSupport.account("13800007007", 1);
        Account her = woman("13710007007", "按分钟收费");
        // A message price of 20, a video price of 30 and voice switched off.
        her.messageValue = "20";
        her.videoValue = "30";
        her.isvoice = "0";
        UserActivity profile = openProfile(me, her);

        AppTestSupport.click(profile.findViewById(R.id.chatCall));
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(String.valueOf(her.id), ((UserInfo) chat.getSerializableExtra("chatUserInfo")).getAccountId());
        // Opening the chat stores the message price under "value" as "+1.0元" for the chat screen.
        assertEquals("+1.0元", SpUtil.getInstance().getStringValue("value"));

        AppTestSupport.click(profile.findViewById(R.id.audioCall));
        // With voice off, the voice call button only reports that voice is not enabled.
        settle("the voice refusal", () -> AppTestSupport.visibleTexts(profile).contains("语音：未开启"));

        her.isvoice = "1";
        AppTestSupport.click(profile.findViewById(R.id.videoCall));
        // With voice on, a video call from a new account with no coins brings up the
        // first-recharge offer instead of a call.
        settle("the recharge offer", () -> profile.getSupportFragmentManager().findFragmentByTag("FirstRechargeDialog") != null);

        // Youth mode is switched on straight in SpUtil, so every call is refused with the youth
        // message. It is cleared again so later tests start without it.
        SpUtil.getInstance().setStringValue("young", "{\"status\":true}");
        AppTestSupport.click(profile.findViewById(R.id.videoCall));
        assertTrue(AppTestSupport.visibleTexts(profile).contains("青少年模式无法发送消息！"));
        SpUtil.getInstance().setStringValue("young", "");
    }

    @Test
    public void moreOnAClosedAccountsProfileOpensNoMenu() {
        Account her = woman("13710007009", "已注销的人");
        MainActivity main = AppTestSupport.startSignedIn(AppTestSupport.account("13800007009", 1));
        // She is marked closed after sign-in but before her profile is built, so the profile loads
        // a closed account.
        her.closed = true;
        UserActivity profile = Robolectric.buildActivity(UserActivity.class,
                new Intent(main, UserActivity.class).putExtra("uid", String.valueOf(her.id))).setup().get();
        // Either refusal text is accepted.
        settle("a refusal", () -> AppTestSupport.visibleTexts(profile).contains("该用户已注销")
                || AppTestSupport.visibleTexts(profile).contains("用户不存在"));

        AppTestSupport.click(profile.findViewById(R.id.more));
        // On a closed account the more button opens no menu dialog.
        assertNull(profile.getSupportFragmentManager().findFragmentByTag("UserMoreDialog"));
    }

    @Test
    public void moreThanThreePostsMaskTheThirdTile() {
        Account her = woman("13710007010", "四条动态");
        // Four posts are stored, so the profile must cut the list at three tiles and label the
        // third "更多".
        for (int i = 1; i <= 4; i++) {
            AppTestSupport.BACKEND.store.social.post(her.id, "动态" + i, "d" + i + ".png");
        }
        RecyclerView posts = openProfile(AppTestSupport.account("13800007010", 1), her).findViewById(R.id.dongtaiRv);
        settle("her posts", () -> posts.getChildCount() == 3);
        assertTrue(AppTestSupport.visibleTexts(posts.getChildAt(2)).contains("更多"));
    }
}
