// Stand-in for the NetEase chat kit (chatkit UI) one-to-one chat page, on the layout normal_chat_view.
package com.netease.yunxin.kit.chatkit.ui.normal.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.yunxin.kit.chatkit.repo.ChatRepo;
import com.netease.yunxin.kit.chatkit.ui.ChatKitClient;
import com.netease.yunxin.kit.chatkit.ui.ChatUIConfig;
import com.netease.yunxin.kit.chatkit.ui.databinding.NormalChatViewBinding;
import com.netease.yunxin.kit.corekit.im.IMKitClient;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;

/**
 * Chat with one account: title with the contact's name, the messages of the conversation (kept up
 * to date while open) and the input bar. The conversation counts as open (no unread) while the page
 * is in the foreground. ChatKitClient's ChatUIConfig adds custom rows, clicks and views.
 */
public class ChatP2PActivity extends AppCompatActivity {
    /** Extra: the contact's UserInfo; its account id is the conversation. */
    public static final String KEY_USER_INFO = "chatUserInfo";

    private NormalChatViewBinding binding;
    private UserInfo userInfo;
    private String sessionId;

    /** Opens the chat with userInfo; extras (may be null) are added to the intent for customLayout. */
    public static void start(Context context, UserInfo userInfo, @Nullable Bundle extras) {
        Intent intent = new Intent(context, ChatP2PActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(KEY_USER_INFO, userInfo);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = (UserInfo) getIntent().getSerializableExtra(KEY_USER_INFO);
        if (userInfo == null || TextUtils.isEmpty(userInfo.getAccountId())) {
            finish();
            return;
        }
        sessionId = userInfo.getAccountId();
        if (!TextUtils.isEmpty(userInfo.getName())) {
            IMKitClient.updateUserInfo(userInfo);
        }
        binding = NormalChatViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.chatViewTitle.setTitle(userInfo.getUserInfoName());

        ChatUIConfig config = ChatKitClient.getChatUIConfig();
        binding.messageView.setViewHolderFactory(config.viewHolderFactory);
        binding.messageView.setItemClickListener(config.messageItemClickListener);
        binding.inputView.bindSession(sessionId, SessionTypeEnum.P2P);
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

    @Override
    protected void onResume() {
        super.onResume();
        ChatRepo.setChattingAccount(sessionId, SessionTypeEnum.P2P);
    }

    @Override
    protected void onPause() {
        ChatRepo.setChattingAccount(null, SessionTypeEnum.P2P);
        super.onPause();
    }
}
