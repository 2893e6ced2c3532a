/*
 * Fetches the users returned by HttpConst.USER_GETFOLLOWSLIST for the uid and token stored in
 * SpUtil and shows them in a searchable list that pages in on demand; tapping a row opens that
 * user in UserActivity. onCreate sets up the status bar and binding, then the refresh layout and
 * list, then requests the first page. Refresh, keyboard search and the search button mark state as
 * Refreshing, load-more marks it Loading, and all of them go through getData. getData writes
 * answers into lists, which MineFollowAdapter holds by reference and renders.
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
import com.lorreria.ailian.databinding.ActivityMineFollowBinding;
import com.lorreria.ailian.widget.refresh.constant.RefreshState;
import com.lorreria.ailian.widget.refresh.wrapper.RongRefreshHeader;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 */
public class MineFollowActivity extends BaseActivity {
    /**
     * View binding for the screen; onCreate fills it before any view is used.
     */
    private ActivityMineFollowBinding binding;
    private Context mContext;
    /**
     * Launches this screen from the given context with no extras; the request inputs come from
     * SpUtil and the search field.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, MineFollowActivity.class);
        context.startActivity(intent);
    }
    /**
     * Draws the content under a transparent status bar with light-background icons, and sets
     * FLAG_SECURE when BuildConfig asks for it.
     */
    private void setStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (BuildConfig.FLAG_SECURE){
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
    /**
     * binding is needed by initRefreshView and initRv, and the adapter from initRv must exist
     * before getData's answer calls notifyDataSetChanged, so this order is required.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        binding = ActivityMineFollowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;
        // The title TextView is found by id on the root view instead of through a binding field.
        TextView titleView = binding.getRoot().findViewById(R.id.titleView);
        titleView.setText("关注");
        initRefreshView();
        initRv();
        getData();
    }
    /**
     * The same RongRefreshHeader type serves as both header and footer. The two listeners only set
     * state differently before getData, and that state decides the page sent and whether old rows
     * are kept.
     */
    protected void initRefreshView() {
        binding.refreshLayout.setNestedScrollingEnabled(false);
        binding.refreshLayout.setRefreshHeader(new RongRefreshHeader(this));
        binding.refreshLayout.setRefreshFooter(new RongRefreshHeader(this));
        binding.refreshLayout.setOnRefreshListener(refreshlayout -> {
            state = RefreshState.Refreshing;
            getData();
        });
        binding.refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            state = RefreshState.Loading;
            getData();
        });
    }
    /**
     * Assigned in initRv and notified by getData after each accepted page.
     */
    private MineFollowAdapter adapter;
    /**
     * The adapter holds this same list, so edits here appear in the list after a notify.
     */
    private final List<HomeBean.User> lists = new ArrayList<>();
    private void initRv() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MineFollowAdapter(this, lists);
        binding.recyclerView.setAdapter(adapter);
        // Resolves the tapped position against lists to find which user id to open.
        adapter.setOnActionClickListener((v, pos) -> {
            UserActivity.forward(mContext, lists.get(pos).getId());
        });
        // The keyboard search starts over from page 1 with whatever the field holds as keywords.
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the matching action id or key code is consumed by returning true; other events
            // pass through.
            if (actionId == 3 || (event != null && event.getKeyCode() == 66)) {
                state = RefreshState.Refreshing;
                getData();
                return true;
            }
            return false;
        });
    }
    /**
     * This is the next page to request. It is reset to 1 when a refresh or search answers, and it
     * moves forward only after a non-empty page arrives.
     */
    private int page = 1;
    /**
     * Set by each trigger right before getData and left in place afterwards, so it always reflects
     * the most recent trigger.
     */
    private RefreshState state = RefreshState.Refreshing;
    /**
     * Increases with every getData call so that late answers from older calls can be recognised.
     */
    private int requestSeq = 0;
    /**
     * Sends the keywords, saved uid and token, and a page number as multipart form fields. p is 1
     * when refreshing and page when loading more. Example: a refresh returning rows leaves page at
     * 2, so load-more then requests p=2, and another non-empty page moves it to 3.
     */
    private void getData() {
        String keywords = String.valueOf(binding.etSearch.getText());
        // Each call captures its own number. If call 5 is a load-more and call 6 a search, the
        // answer to call 5 is discarded because requestSeq is already 6.
        final int seq = ++requestSeq;
        // Fixed per request, so onSuccess and onFinish act on the mode that was current when this
        // call was sent, not on later changes.
        final RefreshState reqState = state;
        OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.USER_GETFOLLOWSLIST))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("p", String.valueOf(reqState == RefreshState.Refreshing ? 1 : page))
                .params("keywords", TextUtils.isEmpty(keywords) ? "" : keywords)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Answers for a finishing activity or an outdated call leave lists and
                        // page alone; onFinish still stops this call's indicator.
                        if (isFinishing() || isDestroyed() || seq != requestSeq) {
                            return;
                        }
                        JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                        Logger.e("OkHttp", jsonBean.toString());
                        // Only ret 200 leads into reading data; all other ret values end in a log
                        // line and a snackbar.
                        switch (jsonBean.getRet()) {
                            case 200:
                                Data data = jsonBean.getData();
                                if(data != null) {
                                    switch (data.getCode()) {
                                        case 0:
                                            // info is re-serialised and parsed into users; an
                                            // empty array is replaced by "[]" and so gives an
                                            // empty list.
                                            List<HomeBean.User> arrayList = JSONObject.parseArray(jsonBean.getData().getInfo().length>0?JSON.toJSONString(jsonBean.getData().getInfo()):"[]", HomeBean.User.class);
                                            // On a refresh the old rows are dropped and counting
                                            // restarts, so the increment below makes page 2 when
                                            // rows arrive.
                                            if(reqState == RefreshState.Refreshing) {
                                                lists.clear();
                                                page = 1;
                                            }
                                            // An empty answer does not advance the page, so the
                                            // next load-more repeats the same page number.
                                            if(arrayList.size()>0) {
                                                page++;
                                            }
                                            // Appends to whatever is kept; after a refresh that is
                                            // nothing, so the list holds just this page.
                                            lists.addAll(arrayList);
                                            adapter.notifyDataSetChanged();
                                            // The empty view is shown only when the whole list is
                                            // empty, not when a single load-more brings nothing.
                                            binding.dtEmpty.setVisibility(lists.size()==0?View.VISIBLE:View.GONE);
                                            break;
                                        // Code 700 clears every stored SpUtil value and sends the
                                        // user to LoginActivity without touching the list.
                                        case 700:
                                            SpUtil.getInstance().clear();
                                            LoginActivity.forward(mContext);
                                            break;
                                        // Other data codes keep the current rows and show the
                                        // message from data.
                                        default:
                                            Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                                            break;
                                    }
                                }else {
                                    // ret 200 without a data object falls back to the outer
                                    // message, as for a failed ret.
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                                }
                                break;
                            // Any ret other than 200 leaves the list and page untouched.
                            default:
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                                break;
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network failure shows a fixed message. Nothing else changes, so the
                        // next load-more repeats the same page.
                        super.onError(response);
                        Logger.e("OkHttp", String.format("onError: %s", response.body()));
                        SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
                    }

                    // Stops whichever indicator matches this request's state, on success or on error.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (reqState.equals(RefreshState.Refreshing)) {
                            binding.refreshLayout.finishRefresh();
                        } else if (reqState.equals(RefreshState.Loading)) {
                            binding.refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Wired from the layout to close the screen.
     */
    public void backClick(View view) {
        finish();
    }

    /**
     * Wired from the layout. A click on searchBtn runs a refresh-style search; clicks from other
     * ids do nothing.
     */
    public void userClick(View view) {
        if(view.getId() == R.id.searchBtn) {
            state = RefreshState.Refreshing;
            getData();
        }
    }

    /**
     * Turns each user in the shared list into one row; its contents change only when the activity
     * edits that list and notifies the adapter.
     */
    public static class MineFollowAdapter extends RecyclerView.Adapter<MineFollowAdapter.MineFollowVH> {
        private Context mContext;
        private final List<HomeBean.User> mList;
        private MineFollowAdapter.OnActionClickListener mOnActionClickListener;
        private final LayoutInflater mLayoutInflater;

        public MineFollowAdapter(Context context, List<HomeBean.User> list) {
            this.mContext = context;
            this.mList = list;
            this.mLayoutInflater = LayoutInflater.from(context);
        }
        public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
            mOnActionClickListener = onActionClickListener;
        }
        @NonNull
        @Override
        public MineFollowAdapter.MineFollowVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MineFollowAdapter.MineFollowVH(mLayoutInflater.inflate(R.layout.layout_mine_follow_item, parent, false));
        }
        @Override
        public void onBindViewHolder(@NonNull MineFollowAdapter.MineFollowVH holder, int position) {
            holder.bindView(mList.get(position), position
            );
        }

        @Override
        public int getItemCount() {
            // Treats a missing list as having no rows.
            return mList==null?0:mList.size();
        }

        public interface OnActionClickListener {
            void onItemClick(View view, int position);
        }
        /**
         * Caches the avatar, nickname, sex badge and age views of one row.
         */
        class MineFollowVH extends RecyclerView.ViewHolder implements View.OnClickListener {
            private final View root;
            private final ImageView iv;
            private final TextView tv;
            private final CardView sexCv;
            private final ImageView sexIv;
            private final TextView age;

            public MineFollowVH(@NonNull View itemView) {
                super(itemView);
                this.root = itemView;
                this.iv = itemView.findViewById(R.id.iv);
                this.tv = itemView.findViewById(R.id.tv);
                this.sexCv = itemView.findViewById(R.id.sexCv);
                this.sexIv = itemView.findViewById(R.id.sexIv);
                this.age = itemView.findViewById(R.id.age);
            }
            /**
             * Fills one row. A sex of exactly "1" selects the blue colours; every other value,
             * null included, selects pink.
             */
            public void bindView(HomeBean.User dynamic, int position) {
                // Each bind installs a fresh listener holding the position passed to this bind.
                root.setOnClickListener(v -> {
                    if (mOnActionClickListener != null) {
                        mOnActionClickListener.onItemClick(v, position);
                    }
                });
                // The avatar is decoded as a 100x100 center-cropped bitmap, with a gray
                // placeholder while it loads.
                Glide.with(iv)
                        .asBitmap()
                        .load(dynamic.getAvatar())
                        .placeholder(new ColorDrawable(Color.GRAY))
                        .override(100, 100)
                        .centerCrop()
                        .into(iv);
                tv.setText(TextUtils.isEmpty(dynamic.getUserNickname())?"":dynamic.getUserNickname());
                int blue = Color.parseColor("#5552FF");
                int red = Color.parseColor("#FC3CA4");
                // The badge fill is the matching colour with a small alpha prefix, so it shows as
                // a faint tint.
                sexCv.setCardBackgroundColor(Color.parseColor(TextUtils.equals(dynamic.getSex(), "1")?"#1A5552FF":"#1AFC3CA4"));
                sexIv.setColorFilter(TextUtils.equals(dynamic.getSex(), "1")?blue:red);
                // Shows 0 when the age is null or empty, followed by the years suffix.
                age.setText(String.format("%s岁", TextUtils.isEmpty(dynamic.getAge())?"0":dynamic.getAge()));
                age.setTextColor(TextUtils.equals(dynamic.getSex(), "1")?blue:red);
            }
            /**
             * Not used for row clicks; those are handled by the listener installed in bindView.
             */
            @Override
            public void onClick(View v) {

            }
        }
    }
}
