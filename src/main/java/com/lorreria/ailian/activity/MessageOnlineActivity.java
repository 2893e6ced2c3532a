/*
 * Shows recently online users of the opposite sex, laid out as nickname tags inside one list row.
 * onCreate wires the adapter to the lists field and calls initData once. initData replaces that
 * list with the first page of server results and refreshes the adapter. Tapping a tag opens that
 * user's profile, using the tag index as the index into lists.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chrishui.snackbar.SnackbarKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.bean.HomeBean;
import com.lorreria.ailian.databinding.ActivityMessageSystemBinding;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.flowtag.FlowTagLayout;
import com.lorreria.common.flowtag.OnInitSelectedPosition;
import com.lorreria.common.utils.DateCal;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

public class MessageOnlineActivity extends BaseActivity {
    private ActivityMessageSystemBinding binding;
    private Context mContext;
    private OnlineAdapter adapter;
    /**
     * Filled only by initData; the outer adapter, the tag adapter and the click handler all read
     * this same list.
     */
    private final List<HomeBean.User> lists = new ArrayList<>();

    public static void forward(Context context) {
        Intent intent = new Intent(context, MessageOnlineActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same window setup as the greeting screen: a transparent status bar with dark icons, plus
     * FLAG_SECURE when the build enables it.
     */
    private void setStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (BuildConfig.FLAG_SECURE) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        binding = ActivityMessageSystemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = MessageOnlineActivity.this;

        TextView titleView = binding.getRoot().findViewById(R.id.titleView);
        titleView.setText("上线通知");

        LinearLayoutManager manager = new LinearLayoutManager(MessageOnlineActivity.this);
        binding.recyclerView.setLayoutManager(manager);
        adapter = new OnlineAdapter(MessageOnlineActivity.this, lists);
        // position is always 0 because the outer list has one row. tagId is the tapped tag's
        // index, which matches the user's index in lists because the tag adapter reads that list
        // in order.
        adapter.setOnActionClickListener((view, position, tagId) -> {
            UserActivity.forward(MessageOnlineActivity.this, lists.get(tagId).getId());
        });
        binding.recyclerView.setAdapter(adapter);

        initData();
    }

    /**
     * Requests page 1 only. The sex parameter asks for the opposite sex: a stored "1" sends "2",
     * and any other value, including empty, sends "1".
     */
    private void initData() {
        String sex = SpUtil.getInstance().getStringValue("sex");
        PostRequest request = OkGo.post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.USER_GETUSERLASTONLINE))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("p", "1")
                .params("sex", TextUtils.equals(sex, "1") ? "2" : "1")
                .isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                if(isFinishing() || isDestroyed()){
                    return;
                }

                JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp",jsonBean.toString());
                if(jsonBean.getRet()==200){
                    Data data = jsonBean.getData();
                    if(data != null){
                        if(data.getCode() == 0){
                            // Every info element is parsed as a user. An empty array becomes an
                            // empty list, which still clears the rows that were shown.
                            List<HomeBean.User> list = JSONObject.parseArray(data.getInfo().length > 0 ? JSON.toJSONString(data.getInfo()) : "[]", HomeBean.User.class);
                            lists.clear();
                            lists.addAll(list);
                            adapter.notifyDataSetChanged();
                        }else if(data.getCode() == 700){
                            SpUtil.getInstance().clear();
                            // Code 700 clears stored preferences and opens sign-in.
                            LoginActivity.forward(MessageOnlineActivity.this.mContext);
                        }else{
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(),data.getMsg()));
                            SnackbarKt.make(MessageOnlineActivity.this.getWindow().getDecorView(), String.format("%s",data.getMsg()), 0).show();
                        }
                    }else{
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(),jsonBean.getMsg()));
                        SnackbarKt.make(MessageOnlineActivity.this.getWindow().getDecorView(), String.format("%s",jsonBean.getMsg()), 0).show();
                    }
                }else{
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(),jsonBean.getMsg()));
                    SnackbarKt.make(MessageOnlineActivity.this.getWindow().getDecorView(), String.format("%s",jsonBean.getMsg()), 0).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                SnackbarKt.make(MessageOnlineActivity.this.getWindow().getDecorView(), "网络异常", 0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Only the back button acts here, by finishing the screen.
     */
    public void backClick(View view) {
        int vId = view.getId();
        if (vId == R.id.btn_back) {
            finish();
        } else if (vId == R.id.tv_back) {
        }
    }

    /**
     * Outer list adapter with one row, whose FlowTagLayout shows every user in mList as a tag. Tag
     * taps are reported through OnActionClickListener.
     */
    public static class OnlineAdapter extends RecyclerView.Adapter<OnlineAdapter.OnlineVH> {
        private final List<HomeBean.User> mList;
        private final LayoutInflater mLayoutInflater;
        private Context mContext;
        private OnActionClickListener mOnActionClickListener;

        public interface OnActionClickListener{
            /**
             * dataPosition is the outer row; tagId is the index of the tapped tag within the flow
             * layout.
             */
            void onItemClick(View view, int dataPosition, int tagId);
        }

        public OnlineAdapter(Context context, List<HomeBean.User> list) {
            mContext = context;
            mList = list;
            mLayoutInflater = LayoutInflater.from(context);
        }

        class OnlineVH extends RecyclerView.ViewHolder implements android.view.View.OnClickListener {
            private final TextView timeTv;
            private final FlowTagLayout tagLay;
            private FlowTagAdapter adapter;

            public OnlineVH(View view) {
                super(view);
                timeTv = view.findViewById(R.id.timeTv);
                tagLay = view.findViewById(R.id.tagLay);
            }

            /**
             * The time is the last online time of the user at position, and position is 0 for the
             * only row, so it shows the first user's time. The stored value is read as epoch
             * seconds at UTC+8, and an empty value shows the current time. Example: "0" becomes
             * 1970-01-01 08:00 before DateCal formats it relative to now.
             */
            public void bindView(List<HomeBean.User> list, int position){
                String tm = list!=null && list.size()>0 ? list.get(position).getLast_online_time() : "";
                LocalDateTime dt = TextUtils.isEmpty(tm) ?
                        LocalDateTime.now() : LocalDateTime.ofEpochSecond(Long.parseLong(tm), 0, ZoneOffset.ofHours(8));
                timeTv.setText(DateCal.dateCompareNow(dt));
                // A new tag adapter is built over the whole list on each bind, so a rebind picks
                // up any change to the list.
                adapter = new FlowTagAdapter<String>(mContext, list);
                tagLay.setAdapter(adapter);
                // With checked mode none, tags act as plain buttons and keep no selection.
                tagLay.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_NONE);
                // The listener captures this bind's position and passes the tag index through
                // unchanged.
                tagLay.setOnTagClickListener((parent, view, tagId) -> {
                    if(mOnActionClickListener != null){
                        mOnActionClickListener.onItemClick(view, position, tagId);
                    }
                });
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onClick(View v) {
            }
        }

        public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
            mOnActionClickListener = onActionClickListener;
        }

        @NonNull
        @Override
        public OnlineVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new OnlineVH(mLayoutInflater.inflate(R.layout.layout_message_online_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull OnlineVH holder, int position) {
            holder.bindView(mList, position);
        }

        @Override
        public int getItemCount() {
            // Returns 1 whenever the list exists, even when it is empty, because a single row
            // hosts all users; an empty list gives a row with the current time and no tags.
            return mList==null ? 0 : 1;
        }

        /**
         * Tag adapter: one tag per user, showing the nickname. isSelectedPosition returns false,
         * so every tag starts unselected.
         */
        public static class FlowTagAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {
            private final Context mContext;
            private final List<HomeBean.User> mList;

            public FlowTagAdapter(Context context, List<HomeBean.User> list) {
                mContext = context;
                mList = list;
            }

            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public HomeBean.User getItem(int position) {
                return mList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new view is inflated on each call. With no parent passed to inflate, layout
                // params from the item's root element are not applied, and the tag layout uses its
                // own.
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_flowtag_item, null);
                TextView nickTv = itemView.findViewById(R.id.tv);
                nickTv.setText(mList.get(position).getUserNickname());
                return itemView;
            }

            @Override
            public boolean isSelectedPosition(int position) {
                return false;
            }
        }
    }

}
