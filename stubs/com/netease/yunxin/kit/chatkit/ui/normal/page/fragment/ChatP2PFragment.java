// Stand-in for the NetEase chat kit (chatkit UI) one-to-one chat view, a fragment on the layout normal_chat_view that a chat page hosts.
package com.netease.yunxin.kit.chatkit.ui.normal.page.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.yunxin.kit.chatkit.repo.ChatRepo;
import com.netease.yunxin.kit.chatkit.ui.ChatKitClient;
import com.netease.yunxin.kit.chatkit.ui.ChatUIConfig;
import com.netease.yunxin.kit.chatkit.ui.databinding.NormalChatViewBinding;
import com.netease.yunxin.kit.corekit.im.IMKitClient;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;
import com.netease.yunxin.kit.corekit.im.utils.RouterConstant;

/**
 * Chat with one account: title with the contact's name (unless ChatUIConfig hides it), the
 * messages of the conversation (kept up to date while shown) and the input bar. The conversation
 * counts as open (no unread) while the fragment is resumed. ChatKitClient's ChatUIConfig adds
 * custom rows, clicks, input actions and views. Arguments: RouterConstant.CHAT_KRY, the contact's
 * UserInfo.
 */
public class ChatP2PFragment extends Fragment {
    private NormalChatViewBinding binding;
    private UserInfo userInfo;
    private String sessionId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        userInfo = args == null ? null : (UserInfo) args.getSerializable(RouterConstant.CHAT_KRY);
        sessionId = userInfo == null ? null : userInfo.getAccountId();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
            IMKitClient.updateUserInfo(userInfo);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = NormalChatViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        ChatUIConfig config = ChatKitClient.getChatUIConfig();
        binding.chatViewTitleLayout.setVisibility(config.showTitleBar ? View.VISIBLE : View.GONE);
        binding.chatViewTitle.setTitle(userInfo.getUserInfoName());
        binding.messageView.setViewHolderFactory(config.viewHolderFactory);
        binding.messageView.setItemClickListener(config.messageItemClickListener);
        binding.inputView.bindSession(sessionId, SessionTypeEnum.P2P);
        binding.inputView.setInputMenu(config.chatInputMenu);
        binding.toEnd.setOnClickListener(v -> binding.messageView.scrollToEnd());
        binding.messageView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                binding.toEnd.setVisibility(recyclerView.canScrollVertically(1) ? View.VISIBLE : View.GONE);
            }
        });
        if (config.customLayout != null) {
            config.customLayout.customizeChatLayout(this, binding);
        }
        binding.messageView.bindSession(sessionId, SessionTypeEnum.P2P);
    }

    public String getSessionId() {
        return sessionId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /** The chat view: message list, input bar and the slots around them. */
    public NormalChatViewBinding getBinding() {
        return binding;
    }

    @Override
    public void onResume() {
        super.onResume();
        ChatRepo.setChattingAccount(sessionId, SessionTypeEnum.P2P);
    }

    @Override
    public void onPause() {
        ChatRepo.setChattingAccount(null, SessionTypeEnum.P2P);
        super.onPause();
    }
}
