// Stand-in for the NetEase conversation kit (conversationkit UI) conversation list page, built in code.
package com.netease.yunxin.kit.conversationkit.ui.normal.page;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.yunxin.kit.conversationkit.ui.ConversationKitClient;
import com.netease.yunxin.kit.conversationkit.ui.ConversationUIConfig;
import com.netease.yunxin.kit.conversationkit.ui.databinding.ConversationViewHolderBinding;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;
import com.netease.yunxin.kit.conversationkit.ui.normal.viewholder.ConversationBaseViewHolder;
import com.netease.yunxin.kit.conversationkit.ui.normal.viewholder.ConversationP2PViewHolder;
import com.netease.yunxin.kit.conversationkit.ui.page.ConversationBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversation list: optional title bar, then a list whose first row is the header view
 * (getHeaderView(), hidden until something shows it) followed by the conversations.
 */
public class ConversationFragment extends ConversationBaseFragment {
    private static final int TYPE_HEADER = 0;

    private LinearLayout headerView;
    private RecyclerView recyclerView;
    private TextView titleView;
    private final List<ConversationBean> items = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new Adapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ConversationUIConfig config = ConversationKitClient.getConversationUIConfig();
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        titleView = new TextView(inflater.getContext());
        titleView.setText(config.titleBarTitle);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setGravity(Gravity.CENTER);
        titleView.setMinHeight((int) (48 * inflater.getContext().getResources().getDisplayMetrics().density));
        titleView.setVisibility(config.showTitleBar ? View.VISIBLE : View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        headerView = new LinearLayout(inflater.getContext());
        headerView.setOrientation(LinearLayout.VERTICAL);
        headerView.setVisibility(View.GONE);
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    /** Container above the conversations for app rows (banner, notices). */
    public LinearLayout getHeaderView() {
        return headerView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public List<ConversationBean> getConversations() {
        return items;
    }

    @Override
    protected void onConversationsLoaded(List<ConversationBean> list) {
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            recyclerView.post(() -> onConversationsLoaded(list));
            return;
        }
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (headerView != null && headerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) headerView.getParent()).removeView(headerView);
        }
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_HEADER : items.get(position - 1).viewType;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                if (headerView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) headerView.getParent()).removeView(headerView);
                }
                return new RecyclerView.ViewHolder(headerView) {
                };
            }
            ConversationViewHolderBinding binding =
                    ConversationViewHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return viewType == ConversationBean.VIEW_TYPE_P2P
                    ? new ConversationP2PViewHolder(binding) : new ConversationBaseViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ConversationBaseViewHolder) {
                ((ConversationBaseViewHolder) holder).onBindData(items.get(position - 1), position - 1);
            }
        }

        @Override
        public int getItemCount() {
            return items.size() + 1;
        }
    }
}
