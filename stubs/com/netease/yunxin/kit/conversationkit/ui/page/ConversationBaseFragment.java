// Stand-in for the NetEase conversation kit (conversationkit UI) base conversation list page.
package com.netease.yunxin.kit.conversationkit.ui.page;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.yunxin.kit.chatkit.model.ConversationInfo;
import com.netease.yunxin.kit.chatkit.repo.ConversationRepo;
import com.netease.yunxin.kit.conversationkit.ui.ConversationKitClient;
import com.netease.yunxin.kit.conversationkit.ui.ConversationUIConfig;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the logged-in account's conversations and reloads them whenever a conversation changes
 * or is deleted, or the login state changes, while the view exists. Subclasses show them.
 */
public abstract class ConversationBaseFragment extends Fragment {
    private final Observer<List<RecentContact>> recentObserver = list -> refresh();
    private final Observer<StatusCode> statusObserver = code -> refresh();
    private final Observer<RecentContact> deletedObserver = contact -> refresh();

    protected abstract void onConversationsLoaded(List<ConversationBean> list);

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ConversationUIConfig config = ConversationKitClient.getConversationUIConfig();
        if (config.customLayout != null) {
            config.customLayout.customizeConversationLayout(this);
        }
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContactDeleted(deletedObserver, true);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, true);
        refresh();
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContactDeleted(deletedObserver, false);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, false);
        super.onDestroyView();
    }

    /** Reloads the whole list. */
    public void refresh() {
        ConversationRepo.getSessionList(null, 0, new FetchCallback<List<ConversationInfo>>() {
            @Override
            public void onSuccess(@Nullable List<ConversationInfo> param) {
                if (getView() == null) {
                    return;
                }
                List<ConversationBean> list = new ArrayList<>();
                if (param != null) {
                    for (ConversationInfo info : param) {
                        list.add(new ConversationBean(info));
                    }
                }
                onConversationsLoaded(list);
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(@Nullable Throwable exception) {
            }
        });
    }
}
