/*
 * Robolectric tests for the home lists. list(main, "1") gives the 遇见 list and list(main, "2")
 * gives the 缘分 list. The tests seed backend accounts and relations, sign in, wait with settle for
 * rows to appear, and then page, refresh or tap a card's button. sentTo reads the local IM history
 * of a one-to-one session synchronously, so tests can check what a greeting actually sent. The
 * last test lapses the session in the store and checks that a refresh leads to LoginActivity.
 */
package com.lorreria.ailian.fragment;

import static com.lorreria.ailian.HomeSupport.list;
import static com.lorreria.ailian.HomeSupport.listed;
import static com.lorreria.ailian.HomeSupport.names;
import static com.lorreria.ailian.HomeSupport.online;
import static com.lorreria.ailian.HomeSupport.row;
import static com.lorreria.ailian.HomeSupport.settle;
import static com.lorreria.ailian.HomeSupport.tab;
import static com.lorreria.ailian.HomeSupport.woman;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.R;
import com.lorreria.ailian.activity.LoginActivity;
import com.lorreria.ailian.activity.MainActivity;
import com.lorreria.ailian.widget.refresh.SmartRefreshLayout;
import com.lorreria.backend.Account;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.lorreria.common.utils.SpUtil;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.local.ImClient;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The home lists 遇见 / 缘分 and greeting or chatting from a card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomePageFragmentTest {
    static {
        // The call's result is unused; it runs once at class load, ahead of every test.
        AppTestSupport.BACKEND.url();
    }

    /**
     * Returns up to 10 messages of the one-to-one session keyed by the account's id as a string. A
     * failure or exception leaves the list empty, so callers wrap it in settle and retry.
     */
    private static List<IMMessage> sentTo(Account to) {
        List<IMMessage> out = new ArrayList<>();
        ImClient.MAIN.queryMessageHistory(String.valueOf(to.id), SessionTypeEnum.P2P, 10).setCallback(new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> messages) {
                out.addAll(messages);
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
        // The callback is delivered on the main looper; idling it runs the callback before out is
        // returned, and without this the list would always come back empty.
        shadowOf(Looper.getMainLooper()).idle();
        return out;
    }

    @Test
    public void meetListShowsTheOtherSexPagedAndRefreshed() {
        // Creates 21 women, whose mobiles are padded to four digits, from "13710000000" for i = 0
        // to "13710000020" for i = 20, so the list needs more than one page of 20.
        for (int i = 0; i < 21; i++) {
            AppTestSupport.account(String.format("1371000%04d", i), 2);
        }
        MainActivity main = AppTestSupport.startSignedIn(AppTestSupport.account("13800005001", 1));
        RecyclerView meet = list(main, "1");
        settle("the first page", () -> meet.getAdapter().getItemCount() == 20);
        assertFalse(names(meet).contains("北岛"));

        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        // Each pass waits for the count to grow, so a page that adds nothing makes settle fail
        // instead of looping forever.
        int women = listed(2);
        while (meet.getAdapter().getItemCount() < women) {
            int before = meet.getAdapter().getItemCount();
            refresh.autoLoadMore();
            settle("the next page", () -> meet.getAdapter().getItemCount() > before);
        }
        assertEquals(women, meet.getAdapter().getItemCount());

        // She is added only after all pages are loaded, so she can appear only through the
        // refresh.
        woman("13710009999", "新来的");
        // The refresh is started only once the layout is idle again after the last load more.
        settle("the list at rest", () -> refresh.getState() == RefreshState.None);
        refresh.autoRefresh();
        settle("the refreshed list", () -> names(meet).contains("新来的"));
        // After the refresh the list holds one first page of 20 again, not the total paged
        // earlier.
        assertEquals(20, meet.getAdapter().getItemCount());
    }

    @Test
    public void fateListShowsWhomTheUserFollows() {
        Account me = AppTestSupport.account("13800005002", 1);
        Account liked = woman("13710005002", "心动女孩");
        AppTestSupport.BACKEND.store.social.follow(me.id, liked.id);
        MainActivity main = AppTestSupport.startSignedIn(me);

        // The tab's label text is looked up and its parent is tapped, as that is the tab view
        // itself.
        AppTestSupport.click((View) tab(main, "缘分").getParent());
        RecyclerView fate = list(main, "2");
        settle("the followed users", () -> names(fate).contains("心动女孩"));
        // Exactly one row shows, for the single account the user follows.
        assertEquals(1, fate.getAdapter().getItemCount());
    }

    @Test
    public void greetingSendsASystemGreetingAndTheCardThenOffersChat() {
        Account her = woman("13710005003", "等你来撩");
        her.messageValue = "20";
        MainActivity main = AppTestSupport.startSignedIn(AppTestSupport.account("13800005003", 1));
        RecyclerView meet = list(main, "1");
        settle("her card", () -> names(meet).contains("等你来撩"));
        TextView button = row(meet, "等你来撩").findViewById(R.id.item_ds_txt);
        // Before any greeting, the card's button reads 打招呼.
        assertEquals("打招呼", button.getText().toString());

        AppTestSupport.click(button);

        settle("the greeting", () -> !sentTo(her).isEmpty());
        // Only a non-empty content is checked, since the greeting text here is picked by the
        // system and not by the user.
        assertTrue(sentTo(her).get(0).getContent().length() > 0);
        // After the greeting the same button turns into 私聊 and opens the chat.
        settle("the chat button", () -> "私聊".equals(((TextView) row(meet, "等你来撩").findViewById(R.id.item_ds_txt)).getText().toString()));

        AppTestSupport.click(row(meet, "等你来撩").findViewById(R.id.item_ds_txt));
        // The chat intent is read from the application's shadow, not the activity's.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(String.valueOf(her.id), ((UserInfo) chat.getSerializableExtra("chatUserInfo")).getAccountId());
        // Opening the chat leaves "+1.0元" stored under the "value" key.
        assertEquals("+1.0元", SpUtil.getInstance().getStringValue("value"));
    }

    @Test
    public void aVerifiedWomanGreetsWithHerOwnText() {
        Account me = AppTestSupport.account("13800005005", 2);
        // Both verification fields are set to "2" for the woman the test calls verified.
        me.realStatus = "2";
        me.realFaceStatus = "2";
        AppTestSupport.BACKEND.store.social.greeting(me.id, 1, "我自己写的招呼");
        Account him = online("13800005006", 1, "被搭讪的他");
        MainActivity main = AppTestSupport.startSignedIn(me);
        RecyclerView meet = list(main, "1");
        settle("his card", () -> names(meet).contains("被搭讪的他"));

        AppTestSupport.click(row(meet, "被搭讪的他").findViewById(R.id.item_ds_txt));

        settle("her greeting", () -> !sentTo(him).isEmpty());
        // The greeting sent is exactly the text she stored, not a system greeting.
        assertEquals("我自己写的招呼", sentTo(him).get(0).getContent());
    }

    @Test
    public void anUnverifiedWomanIsSentToVerificationAndALapsedSessionToLogin() {
        Account me = AppTestSupport.account("13800005004", 2);
        online("13800005007", 1, "想认识你");
        MainActivity main = AppTestSupport.startSignedIn(me);
        RecyclerView meet = list(main, "1");
        settle("the men", () -> names(meet).contains("想认识你"));

        AppTestSupport.click(row(meet, "想认识你").findViewById(R.id.item_ds_txt));
        // Her tap is refused with the 去认证 prompt, because she has no verification fields set.
        assertTrue(AppTestSupport.visibleTexts(main).contains("去认证"));

        // After this store call, the test expects the next request to lead to the login screen.
        AppTestSupport.BACKEND.store.login(me, null);
        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
        settle("the login screen", () -> {
            // Each poll consumes the next started intent, so intents other than LoginActivity are
            // dropped along the way.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The stored token has to be emptied along with the move to login.
        assertEquals("", SpUtil.getInstance().getStringValue("token"));
    }
}
