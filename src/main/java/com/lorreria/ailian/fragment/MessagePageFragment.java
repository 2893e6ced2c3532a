/*
 * Shows one of three user lists on a message page, picked by the "param" argument. For "2" it
 * builds a close-friend list from one-to-one chat sessions; any other value pages through a server
 * list, which is the visitor list for "3" and the follow list otherwise. Pull-to-refresh and
 * load-more each set state and call initData, which sends the work to getQinmi or getData, and
 * finishRefresh closes the indicator that matches state. Close-friend loading fans out: one
 * consume-value request per contact, a profile request for each positive value, and a pending
 * counter tagged with a round number that calls showQinmi when every contact is done. Both
 * adapters share consumeValues, so badges fill in as values arrive.
 */
package com.lorreria.ailian.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chrishui.snackbar.SnackbarKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.yunxin.kit.chatkit.model.ConversationInfo;
import com.netease.yunxin.kit.chatkit.repo.ConversationRepo;
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.activity.LoginActivity;
import com.lorreria.ailian.activity.UserActivity;
import com.lorreria.ailian.bean.HomeBean;
import com.lorreria.ailian.bean.UserBean;
import com.lorreria.ailian.databinding.FragmentMessagePageBinding;
import com.lorreria.ailian.databinding.LayoutMessageGuanzhuItemBinding;
import com.lorreria.ailian.databinding.LayoutMessageQinmiItemBinding;
import com.lorreria.ailian.widget.refresh.constant.RefreshState;
import com.lorreria.ailian.widget.refresh.wrapper.RongRefreshHeader;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息页的子页：param "2" 密友，"3" 谁看过我（VIP 才有这一页），"4" 关注。
 * 密友是聊过天且亲密度大于 0 的人，按亲密度从高到低；谁看过我和关注是服务端分页列表。
 * 每一行都显示与对方的亲密度（°C），点击进入对方主页。
 */
public class MessagePageFragment extends Fragment {

    private static final String ARG_PARAM = "param";
    /**
     * Stays "2" when no arguments are set; onCreate also falls back to "2" when the key is
     * missing.
     */
    private String mParam = "2";
    /**
     * Set to null in onDestroyView. Every network callback checks it before touching views,
     * because replies can arrive after the view is gone.
     */
    private FragmentMessagePageBinding binding;
    /**
     * 密友（param "2"）
     */
    private final List<UserBean> qinmiList = new ArrayList<>();
    /**
     * 谁看过我、关注（param "3"、"4"）
     */
    private final List<HomeBean.User> lists = new ArrayList<>();
    /**
     * 用户 id → 亲密度，两种列表共用
     */
    private final Map<String, String> consumeValues = new HashMap<>();
    private RecyclerView.Adapter<?> adapter;
    /**
     * Next page to ask for on load-more. It is reset to 1 on refresh and advanced only when a page
     * returns rows, so after an empty page the next load-more asks for that same page again.
     */
    private int page = 1;
    /**
     * Decides whether getData requests page 1 or page, whether the list is cleared first, and
     * which indicator finishRefresh closes.
     */
    private RefreshState state = RefreshState.Refreshing;
    /**
     * 每次加载密友加一，旧一轮的回调到达时据此丢弃
     */
    private int qinmiRound = 0;

    public MessagePageFragment() {

    }

    public static MessagePageFragment newInstance(String param) {
        MessagePageFragment fragment = new MessagePageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam = getArguments().getString(ARG_PARAM, "2");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMessagePageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRefreshView();
        initRv();
        // Start as a refresh so the first request asks for page 1 and clears any old rows.
        state = RefreshState.Refreshing;
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    protected void initRefreshView() {
        binding.refreshLayout.setNestedScrollingEnabled(false);
        binding.refreshLayout.setRefreshHeader(new RongRefreshHeader(getContext()));
        binding.refreshLayout.setRefreshFooter(new RongRefreshHeader(getContext()));
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            state = RefreshState.Refreshing;
            initData();
        });
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            state = RefreshState.Loading;
            initData();
        });
    }

    private void initRv() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // initData uses the same test, so the adapter type always matches the list that gets
        // filled.
        if (TextUtils.equals(mParam, "2")) {
            QinmiAdapter qinmiAdapter = new QinmiAdapter(requireContext(), qinmiList, consumeValues);
            // Reads from the same list instance the adapter holds, so the clicked position points
            // at the row that was shown.
            qinmiAdapter.setOnActionClickListener((v, position) -> UserActivity.forward(requireContext(), qinmiList.get(position).getId()));
            adapter = qinmiAdapter;
        } else {
            GuanzhuAdapter guanzhuAdapter = new GuanzhuAdapter(requireContext(), lists, consumeValues);
            guanzhuAdapter.setOnActionClickListener((v, position) -> UserActivity.forward(requireContext(), lists.get(position).getId()));
            adapter = guanzhuAdapter;
        }
        binding.recyclerView.setAdapter(adapter);
    }

    private void initData() {
        if (TextUtils.equals(mParam, "2")) {
            getQinmi();
        } else {
            getData();
        }
    }

    /**
     * 谁看过我（USER_GETSEELIST，type 2 为看过我的人）或我的关注（USER_GETFOLLOWSLIST），分页加载
     */
    private void getData() {
        // Only "3" selects the visitor endpoint; every other value that reaches here uses the
        // follow endpoint.
        boolean visitor = TextUtils.equals(mParam, "3");
        PostRequest<String> request = OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, visitor ? HttpConst.USER_GETSEELIST : HttpConst.USER_GETFOLLOWSLIST))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("p", String.valueOf(state == RefreshState.Refreshing ? 1 : page));
        if (visitor) {
            request.params("type", "2");
        } else {
            request.params("keywords", "");
        }
        request.isMultipart(true).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The view was destroyed while the request was in flight, so there are no views
                // left to update.
                if (binding == null || isDetached()) {
                    return;
                }
                JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", jsonBean.toString());
                if (jsonBean.getRet() == 200) {
                    Data data = jsonBean.getData();
                    if (data != null) {
                        if (data.getCode() == 0) {
                            // An empty info array is parsed as "[]", which gives an empty list and
                            // leaves the rest of the path unchanged.
                            List<HomeBean.User> arrayList = JSONObject.parseArray(data.getInfo().length > 0 ? JSON.toJSONString(data.getInfo()) : "[]", HomeBean.User.class);
                            // On refresh the old rows are dropped only now, once a good reply is
                            // in hand, so a failed refresh keeps the current list on screen.
                            if (state == RefreshState.Refreshing) {
                                lists.clear();
                                page = 1;
                            }
                            if (arrayList.size() > 0) {
                                page++;
                            }
                            lists.addAll(arrayList);
                            adapter.notifyDataSetChanged();
                            binding.dtEmpty.setVisibility(lists.size() == 0 ? View.VISIBLE : View.GONE);
                            // 新加载的一页逐个取亲密度
                            for (HomeBean.User user : arrayList) {
                                // Round -1 means these requests only update the badges and never
                                // touch the close-friend counters. Rows from earlier pages keep
                                // the values already stored in consumeValues.
                                getUserConsumeValue(user.getId(), -1);
                            }
                        } else if (data.getCode() == 700) {
                            // Code 700 clears all saved preferences, including uid and token,
                            // before the login screen opens.
                            SpUtil.getInstance().clear();
                            LoginActivity.forward(requireActivity());
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                            SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                        SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                    SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                if (binding != null && !isDetached()) {
                    SnackbarKt.make(requireActivity().getWindow().getDecorView(), "网络异常", 0).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or error, so the spinner is closed on both paths.
                finishRefresh();
            }
        });
    }

    /**
     * 密友：取聊过天的单聊会话，逐个查亲密度，大于 0 的再取资料，全部返回后按亲密度排序显示。
     * 这一页不分页，上拉直接结束。
     */
    private void getQinmi() {
        // The close-friend list has no pages, so load-more only closes the footer.
        if (state == RefreshState.Loading) {
            finishRefresh();
            return;
        }
        ConversationRepo.getSessionList(null, 0, new FetchCallback<List<ConversationInfo>>() {
            @Override
            public void onSuccess(@Nullable List<ConversationInfo> data) {
                if (binding == null || isDetached()) {
                    return;
                }
                List<String> ids = new ArrayList<>();
                if (data != null) {
                    for (ConversationInfo info : data) {
                        // Only one-to-one sessions count, and each contact id is kept once even
                        // when several sessions share it.
                        if (info.getSessionType() == SessionTypeEnum.P2P && !ids.contains(info.getContactId())) {
                            ids.add(info.getContactId());
                        }
                    }
                }
                loadQinmi(ids);
            }

            @Override
            public void onFailed(int code) {
                Logger.e("Qinmi", String.format("getSessionList failed: %s", code));
                // An empty list still reaches showQinmi, which clears the rows, shows the empty
                // view and closes the spinner.
                loadQinmi(new ArrayList<>());
            }

            @Override
            public void onException(@Nullable Throwable exception) {
                Logger.e("Qinmi", String.format("getSessionList exception: %s", exception));
                loadQinmi(new ArrayList<>());
            }
        });
    }

    /**
     * Profiles gathered for the current round. Nothing is shown until the round ends, and
     * showQinmi then sorts them.
     */
    private final List<UserBean> qinmiTemp = new ArrayList<>();
    /**
     * Number of contacts in the current round that have not finished yet.
     */
    private int qinmiPending = 0;

    private void loadQinmi(List<String> ids) {
        if (binding == null) {
            return;
        }
        // Starting a new round makes callbacks from an earlier load that is still in flight stale:
        // qinmiDone ignores them and getQinmiUser drops their profiles.
        qinmiRound++;
        qinmiTemp.clear();
        // Each id decrements this exactly once: in the consume-value onFinish when it was not
        // handed on, or in the profile onFinish. For example, with three ids valued 5, 0 and 12,
        // the second finishes at once and the list appears after both profile requests end.
        qinmiPending = ids.size();
        // With no ids, no callback would ever reach showQinmi, so the list is shown here directly.
        if (qinmiPending == 0) {
            showQinmi();
            return;
        }
        for (String id : ids) {
            getUserConsumeValue(id, qinmiRound);
        }
    }

    /**
     * 一个会话处理完（无论成功与否）时调用，最后一个完成后显示列表
     */
    private void qinmiDone(int round) {
        // The callback belongs to an older load and must not count against the current one.
        if (round != qinmiRound) {
            return;
        }
        qinmiPending--;
        if (qinmiPending <= 0) {
            showQinmi();
        }
    }

    private void showQinmi() {
        if (binding == null) {
            return;
        }
        // Sorts a copy from highest to lowest value. Missing or unreadable values count as 0, so
        // "12" comes before "5" and "5" before a missing entry.
        List<UserBean> sorted = new ArrayList<>(qinmiTemp);
        sorted.sort((a, b) -> Float.compare(parseValue(consumeValues.get(b.getId())), parseValue(consumeValues.get(a.getId()))));
        qinmiList.clear();
        qinmiList.addAll(sorted);
        adapter.notifyDataSetChanged();
        binding.dtEmpty.setVisibility(qinmiList.size() == 0 ? View.VISIBLE : View.GONE);
        finishRefresh();
    }

    /**
     * Both null and empty give 0, and so does any text that is not a number, so sorting and badges
     * never throw.
     */
    private static float parseValue(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 与对方的亲密度（消费值）。round 为 -1 时只更新列表里的显示；否则属于第 round 轮密友加载，
     * 大于 0 的再取对方资料加入密友。
     */
    private void getUserConsumeValue(String touid, int round) {
        PostRequest<String> request = OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, "?service=Im.getUserConsumeValue"))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("touid", touid)
                .isMultipart(true);
        request.execute(new StringCallback() {
            // Set when this contact's completion is passed on to getQinmiUser. The profile request
            // then calls qinmiDone itself, and onFinish must skip it or the pending count would
            // drop twice.
            private boolean handed = false;

            @Override
            public void onSuccess(Response<String> response) {
                // Returning here leaves handed false, so onFinish still counts this contact as
                // done.
                if (binding == null || isDetached()) {
                    return;
                }
                JSONObject object = JSON.parseObject(response.body());
                if (object != null && object.getIntValue("ret") == 200) {
                    JSONObject data = object.getJSONObject("data");
                    if (data != null && data.getIntValue("code") == 0) {
                        JSONObject info = JSON.parseObject(data.getString("info"));
                        String value = info == null ? "" : info.getString("user_consume_value");
                        // An empty value is stored as "0", so the badge for that row is hidden.
                        consumeValues.put(touid, TextUtils.isEmpty(value) ? "0" : value);
                        // Page rows from getData only need a redraw; they are not candidates for
                        // the close-friend list.
                        if (round == -1) {
                            adapter.notifyDataSetChanged();
                        } else if (parseValue(value) > 0) {
                            handed = true;
                            getQinmiUser(touid, round);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Covers errors, replies that are not 200, bad codes and zero values, so no
                // contact leaves the pending count stuck.
                if (round != -1 && !handed) {
                    qinmiDone(round);
                }
            }
        });
    }

    /**
     * 密友的资料（USER_GETUSERHOME，liveuid 为对方）
     */
    private void getQinmiUser(String liveuid, int round) {
        PostRequest<String> request = OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_GETUSERHOME))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("liveuid", liveuid)
                .isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A stale round or a destroyed view discards the profile, but onFinish still runs
                // and qinmiDone ignores stale rounds.
                if (binding == null || isDetached() || round != qinmiRound) {
                    return;
                }
                JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", jsonBean.toString());
                Data data = jsonBean.getData();
                // Only the first element of info is used as the profile.
                if (jsonBean.getRet() == 200 && data != null && data.getCode() == 0 && data.getInfo().length > 0) {
                    UserBean userBean = JSON.parseObject(JSON.toJSONString(data.getInfo()[0]), UserBean.class);
                    if (userBean != null) {
                        qinmiTemp.add(userBean);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Counts the contact as done even when the profile failed; that friend is simply
                // left out of the list.
                qinmiDone(round);
            }
        });
    }

    private void finishRefresh() {
        if (binding == null) {
            return;
        }
        // For any other state value, neither indicator is closed.
        if (state.equals(RefreshState.Refreshing)) {
            binding.refreshLayout.finishRefresh();
        } else if (state.equals(RefreshState.Loading)) {
            binding.refreshLayout.finishLoadMore();
        }
    }

    /**
     * 亲密度角标：大于 0 时显示，超过 10000 显示 9999+°C
     */
    private static void showConsumeValue(TextView num, String value) {
        float v = parseValue(value);
        if (v > 0) {
            // The float only decides the range; the shown text is the raw string. For example,
            // "12.50" shows "12.50°C", "10000" shows "10000°C" and "12345" shows "9999+°C".
            num.setText(v > 10000 ? "9999+°C" : String.format("%s°C", value));
            num.setVisibility(View.VISIBLE);
        } else {
            num.setVisibility(View.GONE);
        }
    }

    /**
     * 年龄角标：性别 "1" 蓝色，其他粉色
     */
    private static void showSexAge(CardView sexCv, ImageView sexIv, TextView age, String sex, String ageValue) {
        // Only sex "1" picks blue and nan_sex. Any other value, null included, picks pink and
        // nv_sex. The 1A alpha prefix makes the card background a faint tint of the same colour.
        boolean nan = TextUtils.equals(sex, "1");
        int blue = Color.parseColor("#5552FF");
        int red = Color.parseColor("#FC3CA4");
        sexCv.setCardBackgroundColor(Color.parseColor(nan ? "#1A5552FF" : "#1AFC3CA4"));
        sexIv.setImageResource(nan ? R.mipmap.nan_sex : R.mipmap.nv_sex);
        sexIv.setColorFilter(nan ? blue : red);
        // An empty or null age is shown as "0岁".
        age.setText(String.format("%s岁", TextUtils.isEmpty(ageValue) ? "0" : ageValue));
        age.setTextColor(nan ? blue : red);
    }

    /**
     * Loads a 100×100 circle-cropped bitmap, with a gray placeholder shown while it loads.
     */
    private static void loadAvatar(ImageView iv, String avatar) {
        Glide.with(iv)
                .asBitmap()
                .load(avatar)
                .placeholder(new ColorDrawable(Color.GRAY))
                .override(100, 100)
                .circleCrop()
                .into(iv);
    }

    public interface OnActionClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 密友列表
     */
    public static class QinmiAdapter extends RecyclerView.Adapter<QinmiAdapter.QinmiVH> {
        /**
         * This is the fragment's own list and map, not a copy; the fragment changes them and then
         * calls notifyDataSetChanged.
         */
        private final List<UserBean> mList;
        private final Map<String, String> mValues;
        private final LayoutInflater mLayoutInflater;
        private OnActionClickListener mOnActionClickListener;

        public QinmiAdapter(Context context, List<UserBean> list, Map<String, String> values) {
            this.mList = list;
            this.mValues = values;
            this.mLayoutInflater = LayoutInflater.from(context);
        }

        public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
            mOnActionClickListener = onActionClickListener;
        }

        @NonNull
        @Override
        public QinmiVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new QinmiVH(LayoutMessageQinmiItemBinding.inflate(mLayoutInflater, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull QinmiVH holder, int position) {
            UserBean user = mList.get(position);
            LayoutMessageQinmiItemBinding b = holder.binding;
            b.getRoot().setOnClickListener(v -> {
                if (mOnActionClickListener != null) {
                    // Reads the position at click time rather than the bound position, so the
                    // click still matches the row after the data has changed.
                    mOnActionClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
            loadAvatar(b.iv, user.getAvatar());
            b.type.setText(TextUtils.isEmpty(user.getUser_nickname()) ? "" : user.getUser_nickname());
            b.typeSub.setText("密友");
            b.online.setVisibility(TextUtils.equals(user.getOnline(), "0") ? View.VISIBLE : View.GONE);
            showSexAge(b.sexCv, b.sexIv, b.age, user.getSex(), user.getAget());
            // Until that contact's request returns there is no entry, and showConsumeValue hides
            // the badge.
            showConsumeValue(b.num, mValues.get(user.getId()));
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        static class QinmiVH extends RecyclerView.ViewHolder {
            private final LayoutMessageQinmiItemBinding binding;

            QinmiVH(@NonNull LayoutMessageQinmiItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /**
     * 谁看过我、关注列表
     */
    public static class GuanzhuAdapter extends RecyclerView.Adapter<GuanzhuAdapter.GuanzhuVH> {
        /**
         * Shares the fragment's list and map in the same way QinmiAdapter does.
         */
        private final List<HomeBean.User> mList;
        private final Map<String, String> mValues;
        private final LayoutInflater mLayoutInflater;
        private OnActionClickListener mOnActionClickListener;

        public GuanzhuAdapter(Context context, List<HomeBean.User> list, Map<String, String> values) {
            this.mList = list;
            this.mValues = values;
            this.mLayoutInflater = LayoutInflater.from(context);
        }

        public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
            mOnActionClickListener = onActionClickListener;
        }

        @NonNull
        @Override
        public GuanzhuVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GuanzhuVH(LayoutMessageGuanzhuItemBinding.inflate(mLayoutInflater, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GuanzhuVH holder, int position) {
            HomeBean.User user = mList.get(position);
            LayoutMessageGuanzhuItemBinding b = holder.binding;
            b.getRoot().setOnClickListener(v -> {
                if (mOnActionClickListener != null) {
                    mOnActionClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
            loadAvatar(b.iv, user.getAvatar());
            b.type.setText(TextUtils.isEmpty(user.getUserNickname()) ? "" : user.getUserNickname());
            b.online.setVisibility(TextUtils.equals(user.getOnline(), "0") ? View.VISIBLE : View.GONE);
            showSexAge(b.sexCv, b.sexIv, b.age, user.getSex(), user.getAge());
            // Badges for newly loaded page rows start hidden and show after getUserConsumeValue
            // stores the value and redraws the list.
            showConsumeValue(b.num, mValues.get(user.getId()));
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        static class GuanzhuVH extends RecyclerView.ViewHolder {
            private final LayoutMessageGuanzhuItemBinding binding;

            GuanzhuVH(@NonNull LayoutMessageGuanzhuItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
