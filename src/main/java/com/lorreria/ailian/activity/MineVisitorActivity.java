/*
 * Shows a paged list of users from the server's visitor-list endpoint, with pull-to-refresh and
 * load-more. onCreate sets up the window and the refresh layout, wires the recycler, then sends
 * the first request. Each refresh or load-more gesture sets the shared state field before calling
 * getData. The response callback reads that same field to choose whether to clear the list, which
 * page number to send, and which finish call to make. The adapter holds the same list object the
 * activity fills, so mutating lists and calling notifyDataSetChanged is what updates the rows;
 * tapping a row opens UserActivity for that user.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chrishui.snackbar.SnackbarKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.bean.HomeBean;
import com.lorreria.ailian.databinding.ActivityMineVisitorBinding;
import com.lorreria.ailian.widget.refresh.constant.RefreshState;
import com.lorreria.ailian.widget.refresh.wrapper.RongRefreshHeader;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class MineVisitorActivity extends BaseActivity {
    private ActivityMineVisitorBinding binding;
    private Context mContext;

    private MineVisitorAdapter adapter;
    /**
     * Owned by the activity and passed by reference to the adapter; refreshes clear it and each
     * successful page is appended.
     */
    private final List<HomeBean.User> lists = new ArrayList<>();

    /**
     * Next page to request on load-more. Example: a refresh returning 10 users sets page to 1 then
     * bumps it to 2, so the next load-more sends p=2; if that returns nothing, page stays 2 and
     * the following load-more asks for page 2 again.
     */
    private int page = 1;

    // 刷新或加载更多
    private RefreshState state = RefreshState.Refreshing;

    /**
     * Starts the screen with no extras; everything it shows comes from the request in getData.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, MineVisitorActivity.class));
    }

    /**
     * Lets content draw behind a transparent status bar with dark icons, and blocks screenshots
     * and screen capture when the build flag FLAG_SECURE is set.
     */
    private void setStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (BuildConfig.FLAG_SECURE) window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        binding = ActivityMineVisitorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;

        // The title view is looked up by id from the root rather than through the binding, and its
        // text is fixed here.
        TextView titleView = binding.getRoot().findViewById(R.id.titleView);
        titleView.setText("访客");

        // Order matters: the adapter must exist before getData, because the response callback
        // calls adapter.notifyDataSetChanged. state starts as Refreshing, so this first load sends
        // p=1 and ends with finishRefresh.
        initRefreshView();
        initRv();
        getData();
    }

    /**
     * 初始化上拉加载、下拉刷新
     */
    protected void initRefreshView() {
        // 禁用嵌套滚动
        binding.refreshLayout.setNestedScrollingEnabled(false);
        // The same header class is used for both the top refresh indicator and the bottom
        // load-more footer.
        binding.refreshLayout.setRefreshHeader(new RongRefreshHeader(this));
        binding.refreshLayout.setRefreshFooter(new RongRefreshHeader(this));

        // Pull-down marks a refresh, so the request sends p=1 and the response clears the old rows
        // before adding new ones.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            state = RefreshState.Refreshing;
            getData();
        });
        // Pull-up marks a load-more, so the request sends the current page value and the response
        // appends without clearing.
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            state = RefreshState.Loading;
            getData();
        });
    }

    private void initRv() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MineVisitorAdapter(this, lists);
        binding.recyclerView.setAdapter(adapter);
        // The position indexes lists directly, which matches because the adapter renders that same
        // list.
        adapter.setOnActionClickListener((view, position) -> {
            UserActivity.forward(mContext, lists.get(position).getId());
        });
    }

    /**
     * Posts uid and token from SpUtil, the page number p (always 1 while refreshing), and type "2"
     * as a multipart form. Host and path are joined with a slash.
     */
    private void getData() {
        OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.USER_GETSEELIST))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("p", String.valueOf(state == RefreshState.Refreshing ? 1 : page))
                .params("type", "2")
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // 在请求开始执行方法
                    }

                    @Override
                    public void onSuccess(Response<String> res) {
                        // A late response for a screen that is closing is dropped before it
                        // touches the list or views.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        // Two levels of status: ret 200 means the envelope is good, then data.code
                        // 0 is success, 700 logs the user out, and any other code shows the server
                        // message.
                        JsonBean beans = JSON.parseObject(res.body(), JsonBean.class);
                        Logger.e("OkHttp", beans.toString());
                        if (beans.getRet() == 200) {
                            Data data = beans.getData();
                            if (data != null) {
                                if (data.getCode() == 0) {
                                    // The info array is serialized back to JSON and re-parsed as
                                    // User objects; an empty array becomes "[]", so list is empty
                                    // rather than null.
                                    List<HomeBean.User> list = JSONObject.parseArray(beans.getData().getInfo().length > 0 ? JSON.toJSONString(beans.getData().getInfo()) : "[]", HomeBean.User.class);
                                    // On refresh the old rows are dropped and page is reset to 1
                                    // before the new page is counted.
                                    if (state == RefreshState.Refreshing) {
                                        lists.clear();
                                        page = 1;
                                    }
                                    // list.size() > 0 时加载在下一页，否则加载当前页
                                    if (list.size() > 0) {
                                        page++;
                                    }
                                    lists.addAll(list);
                                    // A full rebind, since rows may have been both removed and
                                    // added.
                                    adapter.notifyDataSetChanged();
                                    //空状态处理
                                    binding.dtEmpty.setVisibility(lists.size() != 0 ? View.GONE : View.VISIBLE);
                                } else if (data.getCode() == 700) {
                                    // 退出登录
                                    SpUtil.getInstance().clear();
                                    // Stored prefs, including uid and token, are wiped before
                                    // opening login; this screen itself is not finished here.
                                    LoginActivity.forward(mContext);
                                } else {
                                    // Any other code: log it and show the server message for about
                                    // the default Snackbar duration.
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                                }
                            } else {
                                // ret was 200 but data was missing, so the top-level message is
                                // shown.
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", beans.getRet(), beans.getMsg()));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", beans.getMsg()), 0).show();
                            }
                        } else {
                            // ret was not 200; the list is left unchanged.
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", beans.getRet(), beans.getMsg()));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", beans.getMsg()), 0).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> res) {
                        super.onError(res);
                        // On a network or HTTP failure the list keeps its previous contents and
                        // only a generic "network error" message is shown.
                        Logger.e("OkHttp", String.format("onError: %s", res.body()));
                        SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after success or error, so the matching indicator is
                        // stopped either way; without this the spinner would keep spinning.
                        if (state.equals(RefreshState.Refreshing)) {
                            binding.refreshLayout.finishRefresh();
                        } else if (state.equals(RefreshState.Loading)) {
                            binding.refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Takes a View so it matches the click-handler signature; it just closes the screen.
     */
    public void backClick(View view) {
        finish();
    }

    /**
     * Renders the shared user list; the row-click listener is optional.
     */
    public static class MineVisitorAdapter extends RecyclerView.Adapter<MineVisitorAdapter.MineVisitorVH> {
        private Context mContext;
        private final List<HomeBean.User> mList;
        private final LayoutInflater mLayoutInflater;

        private OnActionClickListener mOnActionClickListener;

        public MineVisitorAdapter(Context context, List<HomeBean.User> list) {
            mContext = context;
            mList = list;
            mLayoutInflater = LayoutInflater.from(mContext);
        }

        public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
            this.mOnActionClickListener = onActionClickListener;
        }

        @NonNull
        @Override
        public MineVisitorVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MineVisitorVH(mLayoutInflater.inflate(R.layout.layout_mine_visitor_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MineVisitorVH holder, int position) {
            HomeBean.User item = mList.get(position);
            holder.bindView(item, position);
        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty.
            return mList == null ? 0 : mList.size();
        }

        public interface OnActionClickListener {
            void onItemClick(View view, int position);
        }

        class MineVisitorVH extends RecyclerView.ViewHolder implements View.OnClickListener {
            private final View root;
            private final ImageView iv;
            private final TextView tv;
            private final CardView sexCv;
            private final ImageView sexIv;
            private final TextView age;
            private final TextView timeTv;

            public MineVisitorVH(@NonNull View itemView) {
                super(itemView);
                root = itemView;
                iv = itemView.findViewById(R.id.iv);
                tv = itemView.findViewById(R.id.tv);
                sexCv = itemView.findViewById(R.id.sexCv);
                sexIv = itemView.findViewById(R.id.sexIv);
                age = itemView.findViewById(R.id.age);
                timeTv = itemView.findViewById(R.id.timeTv);
            }

            @Override
            public void onClick(View view) {

            }

            /**
             * The click listener is set again on every bind, capturing the position at bind time,
             * so a recycled row reports its new position.
             */
            public void bindView(HomeBean.User item, int position) {
                root.setOnClickListener(v -> {
                    if (null != mOnActionClickListener) {
                        mOnActionClickListener.onItemClick(v, position);
                    }
                });

                // Loads the avatar as a bitmap, sized to 100 px and center-cropped, with a gray
                // placeholder while it loads.
                Glide.with(iv)
                        .asBitmap()
                        .load(item.getAvatar())
                        .placeholder(new ColorDrawable(Color.GRAY))
                        .override(100)
                        .centerCrop()
                        .into(iv);

                // A null or empty nickname shows as blank text.
                tv.setText(TextUtils.isEmpty(item.getUserNickname()) ? "" : item.getUserNickname());

                // Sex "1" picks blue and every other value, including null, picks pink. The card
                // background uses the same hue with alpha 0x1A (26 of 255, about 10% opacity).
                int bule = Color.parseColor("#5552FF");
                int pink = Color.parseColor("#FC3CA4");
                sexCv.setCardBackgroundColor(Color.parseColor(TextUtils.equals(item.getSex(), "1") ? "#1A5552FF" : "#1AFC3CA4"));
                sexIv.setColorFilter(TextUtils.equals(item.getSex(), "1") ? bule : pink);

                // A missing age shows as "0岁".
                age.setText(String.format("%s岁", TextUtils.isEmpty(item.getAge()) ? "0" : item.getAge()));
                age.setTextColor(TextUtils.equals(item.getSex(), "1") ? bule : pink);

                // The visit time is shown exactly as the server sent it.
                timeTv.setText(item.getAddtime());
            }
        }
    }
}
