// Stand-in for the NetEase chat kit (chatkit UI) message list view.
package com.netease.yunxin.kit.chatkit.ui.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;
import com.netease.yunxin.kit.chatkit.repo.ChatRepo;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatBaseMessageViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.view.message.viewholder.ChatBaseMessageViewHolder;
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical list of chat messages. bindSession loads a conversation and then follows new and
 * sent messages of it while the view is attached. Custom rows come from a ViewHolderFactory.
 */
public class ChatMessageListView extends RecyclerView {
    /** Makes the holder for a view type (see ChatMessageBean.getViewType); null = default row. */
    public interface ViewHolderFactory {
        ChatBaseMessageViewHolder create(ChatBaseMessageViewHolderBinding binding, int viewType);
    }

    private final List<ChatMessageBean> messages = new ArrayList<>();
    private ViewHolderFactory factory;
    private MessageItemClickListener clickListener;
    private String sessionId;
    private SessionTypeEnum sessionType;
    private boolean observing;

    private final Observer<List<IMMessage>> receiveObserver = list -> {
        for (IMMessage message : list) {
            if (inSession(message)) {
                appendMessage(new ChatMessageBean(new IMMessageInfo(message)));
            }
        }
    };
    private final Observer<IMMessage> statusObserver = message -> {
        if (inSession(message)) {
            appendMessage(new ChatMessageBean(new IMMessageInfo(message)));
        }
    };

    public ChatMessageListView(@NonNull Context context) {
        this(context, null);
    }

    public ChatMessageListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatMessageListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setStackFromEnd(true);
        setLayoutManager(manager);
        setAdapter(new MessageAdapter());
    }

    public void setViewHolderFactory(ViewHolderFactory factory) {
        this.factory = factory;
    }

    public void setItemClickListener(MessageItemClickListener listener) {
        this.clickListener = listener;
        getAdapter().notifyDataSetChanged();
    }

    public List<ChatMessageBean> getMessages() {
        return messages;
    }

    public void setMessages(List<ChatMessageBean> list) {
        messages.clear();
        if (list != null) {
            messages.addAll(list);
        }
        getAdapter().notifyDataSetChanged();
        scrollToEnd();
    }

    /** Adds a message at the end, or refreshes it in place when it is already listed. */
    public void appendMessage(ChatMessageBean bean) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).isSameMessage(bean)) {
                messages.set(i, bean);
                getAdapter().notifyItemChanged(i);
                return;
            }
        }
        messages.add(bean);
        getAdapter().notifyItemInserted(messages.size() - 1);
        scrollToEnd();
    }

    public void scrollToEnd() {
        if (!messages.isEmpty()) {
            scrollToPosition(messages.size() - 1);
        }
    }

    /** Shows the newest 100 messages of the conversation and follows it from then on. */
    public void bindSession(String sessionId, SessionTypeEnum sessionType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        ChatRepo.getMessageList(sessionId, sessionType, 100, new FetchCallback<List<IMMessageInfo>>() {
            @Override
            public void onSuccess(@Nullable List<IMMessageInfo> param) {
                List<ChatMessageBean> list = new ArrayList<>();
                if (param != null) {
                    for (IMMessageInfo info : param) {
                        list.add(new ChatMessageBean(info));
                    }
                }
                setMessages(list);
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(@Nullable Throwable exception) {
            }
        });
        if (isAttachedToWindow()) {
            observe(true);
        }
    }

    private boolean inSession(IMMessage message) {
        return sessionId != null && sessionId.equals(message.getSessionId()) && message.getSessionType() == sessionType;
    }

    private void observe(boolean register) {
        if (observing == register || (register && sessionId == null)) {
            return;
        }
        observing = register;
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(receiveObserver, register);
        service.observeMsgStatus(statusObserver, register);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        observe(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        observe(false);
        super.onDetachedFromWindow();
    }

    private class MessageAdapter extends RecyclerView.Adapter<ChatBaseMessageViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return messages.get(position).getViewType();
        }

        @NonNull
        @Override
        public ChatBaseMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ChatBaseMessageViewHolderBinding binding =
                    ChatBaseMessageViewHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            ChatBaseMessageViewHolder holder = factory == null ? null : factory.create(binding, viewType);
            if (holder == null) {
                holder = new ChatBaseMessageViewHolder(binding, viewType);
            }
            holder.parent = parent;
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ChatBaseMessageViewHolder holder, int position) {
            holder.position = position;
            holder.setItemClickListener(clickListener);
            holder.bindData(messages.get(position), position > 0 ? messages.get(position - 1) : null);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
