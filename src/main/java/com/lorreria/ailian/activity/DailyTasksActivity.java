/*
 * Shows the user's task list and lets each task be started or its reward claimed. initData posts
 * the stored uid and token, then splits the returned array by type ("1" or "2") into newbieLists
 * and dailyLists. Those lists are the same instances held by the two DailyTasksAdapter objects, so
 * they are refilled in place and each adapter is then notified. A row's button either opens the
 * screen where that task is done (status "1") or calls receiveUserTaskReward (status "2"). A
 * successful claim calls initData again, so the rows show the server's new status.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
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
import com.lorreria.ailian.bean.RenWuBean;
import com.lorreria.ailian.databinding.ActivityDailyTasksBinding;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

// 每日任务
public class DailyTasksActivity extends BaseActivity {

    /**
     * Starts this screen from any context with no extras, because the task list is fetched from
     * the server in onCreate.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, DailyTasksActivity.class));
    }

    private Context mContext;

    private ActivityDailyTasksBinding binding;

    /**
     * Backing lists for the two adapters: the adapters receive these exact instances, so the lists
     * are only ever cleared and refilled in place, never reassigned.
     */
    private final List<RenWuBean> newbieLists = new ArrayList<>();
    private final List<RenWuBean> dailyLists = new ArrayList<>();

    /**
     * Two instances of the nested adapter share one row layout; the constructor's type argument, 1
     * or 2, selects the card and button colours in bindView.
     */
    private DailyTasksAdapter newbieAdp, dailyAdp;

    /**
     * Clears FLAG_TRANSLUCENT_STATUS and adds FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS because
     * setStatusBarColor only takes effect in that state; the layout flags let content draw behind
     * the transparent bar with dark icons.
     */
    private void setStatusBar() {
        Window window= this.getWindow();
        // 透明状态栏 @顶部
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 全屏显示, 状态栏字体设置为深色
        window.getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // 透明状态栏, 全屏显示
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 透明状态栏
        window.setStatusBarColor(Color.TRANSPARENT);
        // 禁止截屏
        if (BuildConfig.FLAG_SECURE) {
            // When the build enables this flag, the window's content is kept out of screenshots
            // and non-secure displays.
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBar();

        binding = ActivityDailyTasksBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;

        // 标题栏
        binding.getRoot().findViewById(R.id.top).setBackgroundColor(Color.TRANSPARENT); // 背景
        ((ImageView) binding.getRoot().findViewById(R.id.btn_back)).setColorFilter(Color.WHITE); // 返回
        // The title bar belongs to the inflated layout and is reached by id from the root view;
        // its background is transparent and its text and back icon are white.
        TextView titleView = binding.getRoot().findViewById(R.id.titleView); // 标题
        titleView.setText("每日任务");
        titleView.setTextColor(Color.WHITE);

        // 新人任务
        binding.newbieRv.setLayoutManager(new LinearLayoutManager(this));
        // Type 1 selects the newbie styling; the click handler below indexes newbieLists with the
        // position the adapter reports.
        newbieAdp = new DailyTasksAdapter(this, newbieLists, 1);
        binding.newbieRv.setAdapter(newbieAdp);
        newbieAdp.setOnActionClickListener(new DailyTasksAdapter.OnActionClickListener() {
            @Override
            public void onItemClick(View view, int position) {}
            @Override
            public void onOperClick(View view, int position) {
                // The position is the one captured when the row was last bound; every refresh
                // calls notifyDataSetChanged, which rebinds rows, so it matches the current list.
                String tid = newbieLists.get(position).getTid();
                String status = newbieLists.get(position).getStatus(); // 1:去完成, 2:领奖励, 3:已完成
                // Status "1" opens the screen for the task, chosen by tid, and a tid not in the
                // switch does nothing; status "2" claims the reward; any other status is ignored.
                // For example, tid "3" with status "1" opens AuthenShiMingActivity, the same
                // screen as tid "1".
                if (TextUtils.equals(status, "1")) {
                    switch(tid) {
                        case "0":
                            MineEditActivity.forward(mContext);
                            break;
                        case "1":
                        case "3":
                            AuthenShiMingActivity.forward(mContext);
                            break;
                        case "2":
                            CallSetAudioActivity.forward(mContext);
                            break;
                    }
                } else if (TextUtils.equals(status, "2")) {
                    receiveUserTaskReward(tid);
                }
            }
        });

        // 每日任务
        binding.dailyRv.setLayoutManager(new LinearLayoutManager(this));
        // Same wiring for the daily list with type 2 styling; its tids "8", "9" and "10" open
        // ReleaseActivity in mode 1, MainActivity with argument 2, and MainActivity with no
        // argument.
        dailyAdp = new DailyTasksAdapter(this, dailyLists, 2);
        binding.dailyRv.setAdapter(dailyAdp);
        dailyAdp.setOnActionClickListener(new DailyTasksAdapter.OnActionClickListener() {
            @Override
            public void onItemClick(View view, int position) {}
            @Override
            public void onOperClick(View view, int position) {
                String tid = dailyLists.get(position).getTid();
                String status = dailyLists.get(position).getStatus(); // 1:去完成, 2:领奖励, 3:已完成
                if (TextUtils.equals(status, "1")) {
                    switch(tid) {
                        case "8":
                            ReleaseActivity.forward(mContext, 1);
                            break;
                        case "9":
                            MainActivity.forward(mContext, 2);
                            break;
                        case "10":
                            MainActivity.forward(mContext);
                            break;
                    }
                } else if (TextUtils.equals(status, "2")) {
                    receiveUserTaskReward(tid);
                }
            }
        });

        // First load of the tasks; the only other caller is the success path of a reward claim.
        initData();
    }

    /**
     * Posts uid and token as multipart form fields to host and path joined with no separator, so
     * any separator must come from the constants themselves.
     */
    private void initData() {
        PostRequest<String> postRequest = OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_GETUSERTASKLIST))
            .params("uid", SpUtil.getInstance().getStringValue("uid"))
            .params("token", SpUtil.getInstance().getStringValue("token"))
            .isMultipart(true);
        postRequest.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) { super.onStart(request); }

            @Override
            public void onSuccess(Response<String> response) {
                // Drops a response that arrives after the screen has begun finishing, so no
                // adapter or window of a dead activity is touched.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                JSONObject object = JSON.parseObject(response.body());
                Logger.e("OkHttp", object.toString());
                int ret = object.getIntValue("ret");
                String msg = object.getString("msg");

                // Only ret 200 counts as success; any other value shows the server's msg in a
                // snackbar and leaves both lists unchanged.
                if (object.getInteger("ret") == 200) {
                    Collection<RenWuBean> collection = JSON.parseArray(object.getString("data"), RenWuBean.class);
                    // An item whose type is neither "1" nor "2" passes neither filter and appears
                    // in neither list; the collection is streamed once for each filter.
                    Predicate<RenWuBean> newbiePredicate = s -> TextUtils.equals(s.getType(), "1"); // "1":新人任务, "2":每日任务
                    Predicate<RenWuBean> dailyPredicate = s -> TextUtils.equals(s.getType(), "2");

                    List<RenWuBean> newbie = collection.stream().filter(newbiePredicate).collect(Collectors.toList());
                    List<RenWuBean> daily = collection.stream().filter(dailyPredicate).collect(Collectors.toList());

                    // Each list is cleared, refilled and its adapter notified, so an empty data
                    // array empties both sections.
                    newbieLists.clear();
                    newbieLists.addAll(newbie);
                    newbieAdp.notifyDataSetChanged();

                    dailyLists.clear();
                    dailyLists.addAll(daily);
                    dailyAdp.notifyDataSetChanged();

                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                    SnackbarKt.make(getWindow().getDecorView(),
                        String.format("%s", msg),
                        0
                    ).show();
                }
            }

            // On a network or HTTP failure the body is logged, a generic message is shown, and
            // both lists keep their previous content.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                SnackbarKt.make(getWindow().getDecorView(),
                    "网络异常",
                    0
                ).show();
            }

            @Override
            public void onFinish() { super.onFinish(); }
        });
    }

    /**
     * Claims one task's reward. The result is read on two levels: the outer ret must be 200, then
     * the inner data.code decides. The inner msg is shown in both cases, and only inner code 200
     * reloads the list through initData.
     */
    private void receiveUserTaskReward(String tid) {
        PostRequest<String> postRequest = OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_RECEIVEUSERTASKREWARD))
            .params("uid", SpUtil.getInstance().getStringValue("uid"))
            .params("token", SpUtil.getInstance().getStringValue("token"))
            .params("tid", tid)
            .isMultipart(true);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) { super.onStart(request); }
            @Override
            public void onSuccess(Response<String> response) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                JSONObject object = JSON.parseObject(response.body());
                Logger.e("OkHttp", object.toString());
                int ret = object.getIntValue("ret");
                String msg = object.getString("msg");
                if (ret == 200) {
                    // Here data is a JSON object string, not the array the task-list call returns;
                    // msg is overwritten with the inner message before it is logged and shown.
                    JSONObject data = JSON.parseObject(object.getString("data"));
                    int code = data.getIntValue("code");
                    msg = data.getString("msg");
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msg));
                    SnackbarKt.make(getWindow().getDecorView(),
                        String.format("%s", msg),
                        0
                    ).show();
                    if (code == 200) {
                        initData();
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                    SnackbarKt.make(getWindow().getDecorView(),
                        String.format("%s", msg),
                        0
                    ).show();
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                SnackbarKt.make(getWindow().getDecorView(),
                    "网络异常",
                    0
                ).show();
            }
            @Override
            public void onFinish() { super.onFinish(); }
        });
    }

    /**
     * Closes this screen.
     */
    public void backClick(View view) {
        finish();
    }

    /**
     * Renders one row per RenWuBean from the list it is given, which it holds by reference, and
     * reports card and button taps with the bound position through OnActionClickListener.
     */
    public static class DailyTasksAdapter extends RecyclerView.Adapter<DailyTasksAdapter.DailyTasksVH> {

        private final LayoutInflater mLayoutInflater;
        private final List<RenWuBean> mList;
        private final int mType;

        public DailyTasksAdapter(Context context, List<RenWuBean> list, int type) {
            this.mList = list;
            this.mType = type; // 1:新人任务, 2:每日任务
            this.mLayoutInflater = LayoutInflater.from(context);
        }

        @Override
        public DailyTasksVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DailyTasksVH(mLayoutInflater.inflate(R.layout.layout_daily_task_item, parent, false));
        }

        @Override
        public void onBindViewHolder(DailyTasksVH holder, int position) {
            holder.bindView(mList.get(position), position);
        }

        @Override
        public int getItemCount() {
            // A null list shows as empty instead of throwing.
            return null == mList ? 0 : mList.size();
        }

        class DailyTasksVH extends RecyclerView.ViewHolder implements View.OnClickListener {

            private final CardView root;
            private final TextView tv;
            private final ImageView jiangliIv;
            private final TextView jiangliTv;
            private final CardView operCv;
            private final TextView tv2;
            private final TextView oper;

            public DailyTasksVH(View itemView) {
                super(itemView);
                root = itemView.findViewById(R.id.root);
                tv = itemView.findViewById(R.id.tv);
                jiangliIv = itemView.findViewById(R.id.jiangliIv);
                jiangliTv = itemView.findViewById(R.id.jiangliTv);
                tv2 = itemView.findViewById(R.id.tv2);
                operCv = itemView.findViewById(R.id.operCv);
                oper = itemView.findViewById(R.id.oper);

            }

            @Override
            public void onClick(View v) {}

            /**
             * A recycled holder keeps the previous row's state, so each bind resets visibility and
             * colours before the status-specific changes are applied.
             */
            public void bindView(RenWuBean bean, int position) {

                // The reward label depends on the stored sex value: "1" gives the ic_jinbi icon
                // and 金币, any other value gives the other icon and 积分. For example, reward_value
                // 20 with sex "1" shows "+20金币".
                String sex = SpUtil.getInstance().getStringValue("sex");

                tv.setText(bean.getName());
                jiangliIv.setImageResource(
                    TextUtils.equals(sex, "1") ? // sex 为 1 时金币, 否则积分
                        R.mipmap.ic_jinbi :
                        R.mipmap.ic_chat_shouyi
                );
                jiangliTv.setText(String.format("+%s%s",
                    bean.getReward_value(),
                    TextUtils.equals(sex, "1") ? "金币" : "积分"
                ));
                tv2.setText(bean.getName());
                // Set visible on every bind because the unknown-status branch below hides it, and
                // a recycled holder would otherwise stay hidden.
                operCv.setVisibility(View.VISIBLE); // 显示
                // The type styling runs before the status check, so status "3" can override the
                // button with grey and a later bind of another row restores the colour. A type
                // other than 1 or 2 sets no colours and keeps whatever the holder had last.
                if (mType == 1) { // 新人任务
                    root.setCardBackgroundColor(Color.parseColor("#FFF0F7")); // cardview
                    oper.setBackgroundResource(R.drawable.grad_bg_btn); // btn
                } else if (mType == 2) { // 每日任务
                    root.setCardBackgroundColor(Color.parseColor("#FEF8EC")); // cardview
                    oper.setBackgroundColor(Color.parseColor("#FF7923")); // btn
                }
                if (TextUtils.equals(bean.getStatus(), "1")) { // 1:去完成, 2:领奖励, 3:已完成
                    oper.setText("去完成");
                } else if (TextUtils.equals(bean.getStatus(), "2")) { // 1:去完成, 2:领奖励, 3:已完成
                    oper.setText("领奖励");
                } else if (TextUtils.equals(bean.getStatus(), "3")) { // 1:去完成, 2:领奖励, 3:已完成
                    oper.setText("已完成"); // 已完成
                    oper.setBackgroundColor(Color.parseColor("#AFAFAF"));
                } else {
                    // An unknown or missing status hides the button completely.
                    operCv.setVisibility(View.GONE);
                    oper.setText("");
                }

                // The listeners are set again on each bind so they capture this bind's position;
                // mOnActionClickListener is read at click time, so it can be set after the adapter
                // is attached.
                root.setOnClickListener(v -> {
                    if (null != mOnActionClickListener) {
                        mOnActionClickListener.onItemClick(v, position);
                    }
                });

                oper.setOnClickListener(v -> {
                    if (null != mOnActionClickListener) {
                        mOnActionClickListener.onOperClick(v, position);
                    }
                });

            }
        }

        /**
         * Callbacks for a tap on the whole card and on the action button, each given the adapter
         * position.
         */
        public interface OnActionClickListener {
            void onItemClick(View view, int position);
            void onOperClick(View view, int position);
        }

        private OnActionClickListener mOnActionClickListener;

        public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
            this.mOnActionClickListener = onActionClickListener;
        }
    }

}
