/*
 * Shows a paged list of users in a RecyclerView with pull-to-refresh and load-more, loading from
 * one of two endpoints chosen by the fragment argument ("1" or "2"). Pages go through getData into
 * the shared lists field; page and state decide whether a response replaces or extends that list.
 * Tapping an item opens the user's profile. Tapping its greet button either asks for verification,
 * opens the chat page, or sends an automatic greeting through getSysDZHY or daZHaoHu. Each
 * successful send resets page to 1 and reloads. getProfit fills cashRate and cashScale, which the
 * greet handler turns into value strings stored in SpUtil before it opens a chat.
 */
package com.lorreria.ailian.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.chrishui.snackbar.SnackbarKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.yunxin.app.oneonone.ui.utils.ChatUtil;
import com.netease.yunxin.app.oneonone.ui.utils.NavUtils;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback;
import com.lorreria.ailian.AppContext;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.activity.LoginActivity;
import com.lorreria.ailian.activity.UserActivity;
import com.lorreria.ailian.adapter.HomePageNanAdapter;
import com.lorreria.ailian.bean.HomeBean;
import com.lorreria.ailian.bean.ZhaoHuBean;
import com.lorreria.ailian.databinding.FragmentHomePageBinding;
import com.lorreria.ailian.widget.refresh.constant.RefreshState;
import com.lorreria.ailian.widget.refresh.wrapper.RongRefreshHeader;
import com.lorreria.common.bean.BeiBaoBean;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.dialog.AuthDialog;
import com.lorreria.common.dialog.FirstRechargeDialog;
import com.lorreria.common.dialog.RechargeCallsDialog;
import com.lorreria.common.utils.FileUtil;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.NumberUtil;
import com.lorreria.common.utils.SpUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutionException;

public class HomePageFragment extends Fragment {

    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM = "param";
    /**
     * Selects the list endpoint in initData and the parsing branch in getData. It stays "1" when
     * the fragment has no arguments. Any value other than "1" or "2" makes initData send no
     * request.
     */
    private String mParam = "1";
    /**
     * Assigned in onCreateView. scrollToTop, initData's callbacks and onFinish all dereference it,
     * so they need the view to have been created first.
     */
    private FragmentHomePageBinding binding;
    /**
     * Wraps lists. getData calls notifyDataSetChanged on it after every page that is merged in.
     */
    private RecyclerView.Adapter adapter;
    private final List<HomeBean.Banner> banner = new ArrayList<>();              //轮播图
    /**
     * Shared backing list of the adapter. A refresh clears it before adding, a load-more appends
     * to it, and the click handlers index into it by adapter position.
     */
    private final List<HomeBean.User> lists = new ArrayList<>();                        //用户
    /**
     * Created lazily by showLoading and reused afterwards, so at most one loading dialog exists
     * per fragment.
     */
    private AlertDialog loadingDialog;
    /**
     * Holds the server's cash_rate string once getProfit succeeds. It can become null if that key
     * is absent, and onDaShanClick then falls back to "1".
     */
    private String cashRate = "1";
    /**
     * Holds the server's get_gift_scale string once getProfit succeeds. When it is null or empty,
     * onDaShanClick falls back to "100" rather than this initial "1".
     */
    private String cashScale = "1";
    /**
     * Page number sent as "p" on the next list request. A reset sets it to 1, and getData
     * increments it only after a page that returned at least one user.
     */
    private int page = 1;
    /**
     * Tells getData whether to clear lists before adding, and tells onFinish whether to end the
     * refresh or the load-more indicator.
     */
    private RefreshState state = RefreshState.Refreshing;                                    //刷新状态

    public HomePageFragment() {

    }

    /**
     * Stores param in the argument Bundle. The framework restores arguments when it recreates the
     * fragment, so onCreate can read the value back.
     */
    public static HomePageFragment newInstance(String param) {
        HomePageFragment fragment = new HomePageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mParam keeps its default "1", so the first endpoint is used.
        if (getArguments() != null) {
            mParam = getArguments().getString(ARG_PARAM);
        }
    }

    /**
     * 滚到到顶端刷新
     */
    public void scrollToTop() {
        // Posts the work to the RecyclerView's queue so it runs after any pending layout. It
        // resets page to 1 but leaves state unchanged, so whether the reload replaces or appends
        // depends on the last value state was given.
        binding.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                binding.recyclerView.smoothScrollToPosition(0);
                binding.refreshLayout.autoRefresh();
                page = 1;
                initData();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before initRefreshView and initRv, because both configure its
        // views. initRv also fires the first page load, which runs alongside getProfit.
        binding = FragmentHomePageBinding.inflate(inflater, container, false);
        initRefreshView();
        initRv();
        getProfit();
        return binding.getRoot();
    }

    protected void initRefreshView() {
        // Both header and footer are RongRefreshHeader instances, so pull-down and load-more share
        // one indicator view type.
        binding.refreshLayout.setNestedScrollingEnabled(false);
        binding.refreshLayout.setRefreshHeader(new RongRefreshHeader(getContext()));
        binding.refreshLayout.setRefreshFooter(new RongRefreshHeader(getContext()));
        // A pull-down restarts at page 1 and marks the load as a refresh, so the response replaces
        // lists instead of appending to it.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            state = RefreshState.Refreshing;
            page = 1;
            initData();
        });
        // Load-more keeps page as it is. getData already advanced it after the last non-empty
        // page, so this request asks for the following page.
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            state = RefreshState.Loading;
            initData();
        });
    }

    /**
     * 初始化RV数据
     */
    public void initRv() {
        String key = "sex";
        String sex = SpUtil.getInstance().getStringValue(key);
        // Vertical linear list. The scroll listener below casts to LinearLayoutManager to query
        // positions.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        HomePageNanAdapter homePageAdapter = new HomePageNanAdapter(requireContext(), lists);
        homePageAdapter.setOnActionClickListener(new HomePageNanAdapter.OnActionClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the profile screen with the tapped row's user id.
                UserActivity.forward(requireContext(), lists.get(position).getId());
            }

            /**
             * 搭讪按键点击事件
             *
             * */
            @Override
            public void onDaShanClick(View view, int position) {
                // Reads the caller's own sex, call status and verification flags from SpUtil on
                // every tap, so the latest stored values are used.
                HomeBean.User userBean = lists.get(position);
                String key = "sex";
                String sex = SpUtil.getInstance().getStringValue(key);
                String needBR = "call_status";
                String callStatus = SpUtil.getInstance().getStringValue(needBR);
                String realName = "real_status";
                String realStatus = SpUtil.getInstance().getStringValue(realName);
                String faceName="real_face_status";
                String faceStatus= SpUtil.getInstance().getStringValue(faceName);
                // 性别为 2 且实名或人脸状态未达到 2 时需要先认证
                boolean needReal = TextUtils.equals(sex, "2") && !(TextUtils.equals(realStatus, "2") && TextUtils.equals(faceStatus,"2"));
                // A have_chat_status other than "1" takes the open-chat path. Status "1" takes the
                // automatic-greeting path. After a successful greeting the bean is set to "2", so
                // a second tap on the same row opens the chat.
                if (!TextUtils.equals(userBean.getHave_chat_status(), "1")) {
                    String userSex = userBean.getSex();
                    // needVal is true only when the caller's sex is "1" and the target's sex
                    // string differs from the caller's.
                    boolean needVal = TextUtils.equals(sex, "1") && !TextUtils.equals(sex, userSex);
                    if (needVal) {
                        // An empty or null rate falls back to "1", and an empty or null scale
                        // falls back to "100". These are the same defaults that the else branch
                        // stores.
                        float cashRate = Float.parseFloat(!TextUtils.isEmpty(HomePageFragment.this.cashRate) ? HomePageFragment.this.cashRate : "1");                                 //价值比例
                        float cashScale = Float.parseFloat(!TextUtils.isEmpty(HomePageFragment.this.cashScale) ? HomePageFragment.this.cashScale : "100");                              //收益比例
                        float valueDefault = Float.parseFloat(TextUtils.isEmpty(userBean.getMessage_value()) ? "0" : userBean.getMessage_value());
                        float valueVoiceDefault = Float.parseFloat(TextUtils.isEmpty(userBean.getVoiceValue()) ? "0" : userBean.getVoiceValue());
                        float valueVideoDefault = Float.parseFloat(TextUtils.isEmpty(userBean.getVideoValue()) ? "0" : userBean.getVideoValue());

                        // Worked example: message_value "200", rate 10, scale 50 gives (200 / 10)
                        // * 50 / 100 = 10.0, stored as "+10.0元". A zero message value gives "+元",
                        // because the number part is empty.
                        String valueMsg = String.format("+%s元", valueDefault == 0 ? "" : (valueDefault / cashRate) * cashScale / 100f);
                        Logger.e("GoConver", String.format("rate:%s, scale:%s, value:%s, msg:%s", cashRate, cashScale, valueDefault, valueMsg));

                        SpUtil.getInstance().setStringValue("value", valueMsg);
                        // Voice and video values use the same formula but are stored without the
                        // "+" and unit. A zero value stores an empty string instead.
                        String valueVoiceMsg = valueVoiceDefault == 0 ? "" : String.valueOf((valueVoiceDefault / cashRate) * cashScale / 100f);
                        SpUtil.getInstance().setStringValue("valueVo", valueVoiceMsg);
                        String valueVideoMsg = valueVideoDefault == 0 ? "" : String.valueOf((valueVideoDefault / cashRate) * cashScale / 100f);
                        SpUtil.getInstance().setStringValue("valueVi", valueVideoMsg);

                        // The raw rate and scale strings are stored, not the fallback floats, so
                        // readers of these keys see whatever getProfit returned.
                        SpUtil.getInstance().setStringValue("cashRate", HomePageFragment.this.cashRate);
                        SpUtil.getInstance().setStringValue("cashScale", HomePageFragment.this.cashScale);
                    } else {
                        // When no value is needed, clears the three value strings and stores "1"
                        // and "100" as rate and scale. Readers of these keys then get the same
                        // defaults as the fallback above.
                        SpUtil.getInstance().setStringValue("value", "");
                        SpUtil.getInstance().setStringValue("valueVo", "");
                        SpUtil.getInstance().setStringValue("valueVi", "");

                        SpUtil.getInstance().setStringValue("cashRate", "1");
                        SpUtil.getInstance().setStringValue("cashScale", "100");
                    }

                    // Both flags are written on every open-chat path, including when the
                    // verification dialog is shown instead.
                    SpUtil.getInstance().setBooleanValue("needVal", needVal);
                    SpUtil.getInstance().setBooleanValue("needReal", needReal);

                    Bundle bundle = new Bundle();
                    bundle.putString("isattent", userBean.getIsfollow());
                    bundle.putString("isblack", userBean.getIsblack());

                    // Confirming the dialog starts an activity by the custom action string.
                    // Cancelling does nothing, so no chat page is opened.
                    if (needReal){
                        AuthDialog authDialog = new AuthDialog();
                        authDialog.show(requireActivity().getSupportFragmentManager(),"AuthDialog");
                        authDialog.setDialogCallback(new AuthDialog.DialogCallback() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent("android.intent.action.SHIMING");
                                startActivity(intent);
                            }
                            @Override
                            public void onCancel() {

                            }
                        });
                    }else {
                        // Builds the chat target from the row's id, nickname and avatar, and
                        // passes the follow and block flags separately to NavUtils.
                        UserInfo userInfo = new UserInfo(userBean.getId(), userBean.getUserNickname(), userBean.getAvatar());
                        NavUtils.toP2pPage(AppContext.getContext(), userInfo, userBean.getIsfollow(), userBean.getIsblack());
                    }
                } else {
                    // The greeting path checks verification first, just as the open-chat path
                    // does.
                    if (needReal){
                        AuthDialog authDialog = new AuthDialog();
                        authDialog.show(requireActivity().getSupportFragmentManager(),"AuthDialog");
                        authDialog.setDialogCallback(new AuthDialog.DialogCallback() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent("android.intent.action.SHIMING");
                                startActivity(intent);
                            }
                            @Override
                            public void onCancel() {

                            }
                        });
                    }else {
                        // Sex "1" sends a random system greeting. Sex "2" sends the user's own
                        // text greeting when call_status is "1", otherwise a system greeting. Any
                        // other sex value sends nothing.
                        if (sex.equals("1")) {
                            getSysDZHY(userBean);
                        } else if (sex.equals("2")) {
                            if (TextUtils.equals(callStatus, "1")) {
                                daZHaoHu("1", userBean);
                            } else {
                                getSysDZHY(userBean);
                            }
                        }
                    }

                }
            }
        });
        // Stored in the field so getData can notify it. getData checks it for null because a
        // response could arrive before this assignment.
        adapter = homePageAdapter;
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    int firstCompletelyVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    int lastCompletelyVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = layoutManager.getItemCount();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Runs after the adapter is attached, so the first page's notifyDataSetChanged reaches
        // this adapter.
        initData();
    }

    /**
     * 获取系统招呼语并随机发送一条
     */
    private void getSysDZHY(HomeBean.User userBean) {
        // Shows the blocking loading dialog before the request. The branches below call
        // dismissLoading on their own paths, except the early return after the fragment is
        // detached.
        showLoading();
        PostRequest<String> request = OkGo.post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_GET_SYS_CALLLIST));
        request.params("uid", SpUtil.getInstance().getStringValue("uid"));
        request.params("token", SpUtil.getInstance().getStringValue("token"));
        // The caller's own sex from SpUtil is sent as "type".
        request.params("type", SpUtil.getInstance().getStringValue("sex"));
        request.isMultipart(true).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The response is dropped once the fragment is removed. The other checks here
                // still call requireActivity, which throws if no activity is attached.
                if (!isAdded() || getView() == null) return;
                JSONObject jsonObject = JSON.parseObject(response.body());
                Logger.e("OkHttp", jsonObject.toString());
                int code = jsonObject.getIntValue("ret");
                String msg = jsonObject.getString("msg");
                Integer ret = jsonObject.getInteger("ret");
                // The outer "ret" is the transport status, and "code" inside "data" is the
                // business result. Both must match (200 and 0) before a greeting is sent.
                if (ret == 200) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data != null) {
                        int code1 = data.getIntValue("code");
                        String msg1 = data.getString("msg");
                        if (code1 == 0) {
                            // "info" is parsed as a JSON array of strings. nextInt(size) picks an
                            // index in [0, size), so with three greetings the index is 0, 1 or 2.
                            List<String> strings = JSON.parseArray(data.getString("info"), String.class);
                            Random random = new Random();
                            if (strings != null && strings.size() > 0) {
                                int index = random.nextInt(strings.size());
                                String content = strings.get(index);
                                // Sends the chosen text as a peer-to-peer message. Success runs on
                                // the UI thread through runOnUiThread, where new Handler() binds
                                // to the main looper.
                                ChatUtil.sendTextMessage(userBean.getId(), SessionTypeEnum.P2P, content, false, "", "0", new FetchCallback<Void>() {
                                    @Override
                                    public void onSuccess(@Nullable Void data) {
                                        requireActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Waits 500 ms. It then marks the row as chatted,
                                                // reloads from page 1 as a refresh so the list
                                                // replaces the old rows, and closes the loading
                                                // dialog.
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        userBean.setHave_chat_status("2");
                                                        state = RefreshState.Refreshing;
                                                        page = 1;
                                                        initData();
                                                        dismissLoading();
                                                    }
                                                }, 500);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        dismissLoading();

                                    }

                                    @Override
                                    public void onException(@Nullable Throwable exception) {
                                        dismissLoading();
                                    }
                                });
                            } else {
                                // An empty or missing greeting list just closes the dialog, and
                                // nothing is sent.
                                dismissLoading();
                            }
                        } else if (code1 == 700) {
                            // Code 700 wipes every SpUtil value and opens the login screen.
                            dismissLoading();
                            SpUtil.getInstance().clear();
                            LoginActivity.forward(requireContext());
                        } else {
                            dismissLoading();
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", code1, msg1));
                            // Any other business code shows the server's message in a Snackbar on
                            // the activity's decor view.
                            SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", msg1), 0).show();
                        }
                    } else {
                        dismissLoading();
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msg));
                        SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", msg), 0).show();
                    }
                } else {
                    dismissLoading();
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msg));
                    SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", msg), 0).show();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A transport error closes the dialog and shows a fixed network-error Snackbar.
                dismissLoading();
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                SnackbarKt.make(requireActivity().getWindow().getDecorView(), "网络异常", 0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 获取真实的金币
     */
    private void getUserRealCoin(HomeBean.User userBean) {
        Logger.e("RealCoin", "getUserRealCoin +++++++++++++++++++++++++");
        // Builds the URL with a "/" between host and service query. The other requests here join
        // the host and path directly.
        PostRequest<String> request = OkGo.post(String.format("%s/%s", HttpConst.API_HOST, "?service=User.getUserRealCoin"));
        request.params("uid", SpUtil.getInstance().getStringValue("uid"));
        request.params("token", SpUtil.getInstance().getStringValue("token"));
        request.isMultipart(true).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", jsonBean.toString());
                if (jsonBean.getRet() == 200) {
                    Data data = jsonBean.getData();
                    if (data != null) {
                        if (data.getCode() == 0) {
                            // Takes the first element of "info" as the object that holds
                            // real_coin. An empty array parses as "{}", giving a null coin.
                            JSONObject jsonObject = JSON.parseObject(jsonBean.getData().getInfo().length > 0 ? JSON.toJSONString(jsonBean.getData().getInfo()[0]) : "{}");
                            String coin = jsonObject.getString("real_coin");
                            SpUtil.getInstance().setStringValue("coin", coin);
                            String msgValue = userBean.getMessage_value();
                            // Worked example: message_value "20" and coin "15" gives 20 <= 15
                            // false, so a recharge dialog opens. An empty message_value also opens
                            // a recharge dialog. A null coin counts as 0.
                            if (!TextUtils.isEmpty(msgValue) && Float.parseFloat(msgValue) <= Float.parseFloat(TextUtils.isEmpty(coin) ? "0" : coin)) {
                                getSysDZHY(userBean);
                            } else {
                                // is_charge "0" shows the first-recharge dialog. Any other stored
                                // value shows the general recharge dialog.
                                if (SpUtil.getInstance().getStringValue("is_charge").equals("0")) {
                                    FirstRechargeDialog dialog = new FirstRechargeDialog();
                                    dialog.show(requireActivity().getSupportFragmentManager(), "FirstRechargeDialog");
                                } else {
                                    RechargeCallsDialog rechargeCallsDialog = new RechargeCallsDialog();
                                    rechargeCallsDialog.show(requireActivity().getSupportFragmentManager(), "RechargeCallsDialog");
                                }
                            }
                        } else if (data.getCode() == 700) {
                            SpUtil.getInstance().clear();
                            // NEW_TASK together with CLEAR_TASK clears the existing task, so the
                            // login activity becomes the only screen and back cannot return here.
                            Intent intent = new Intent("android.intent.action.LOGIN");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            // No loading dialog or Snackbar is involved in this method. Failures
                            // are only logged.
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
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
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 获取背包数据
     */
    private void initBBData(HomeBean.User userBean) {
        PostRequest<String> request = OkGo.post(String.format("%s/%s", HttpConst.API_HOST, "?service=User.getProp"));
        request.params("uid", SpUtil.getInstance().getStringValue("uid"));
        request.params("token", SpUtil.getInstance().getStringValue("token"));
        request.isMultipart(true).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                Logger.e("OkHttp", jsonObject.toString());
                int code = jsonObject.getIntValue("ret");
                String msg = jsonObject.getString("msg");
                if (code == 200) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data != null) {
                        int code1 = data.getIntValue("code");
                        String msg1 = data.getString("msg");
                        if (code1 == 0) {
                            // "info" is parsed as a list of inventory items. A type "1" item's
                            // count goes to chatCard and a type "2" item's count goes to
                            // videoCard. If several items share a type, the last one wins.
                            List<BeiBaoBean> list = JSON.parseArray(data.getString("info"), BeiBaoBean.class);
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getType().equals("1")) {//聊天卡
                                        SpUtil.getInstance().setStringValue("chatCard", list.get(i).getNum());
                                    } else if (list.get(i).getType().equals("2")) {//视频卡
                                        SpUtil.getInstance().setStringValue("videoCard", list.get(i).getNum());
                                    }

                                }
                                // The count is read back from SpUtil, so without a type "1" item
                                // in this response a value stored earlier is used. An empty value
                                // is treated as "0" before NumberUtil parses it.
                                String CardNumber = SpUtil.getInstance().getStringValue("chatCard");
                                int number = Integer.parseInt(NumberUtil.getNumber(TextUtils.equals(CardNumber, "") ? "0" : CardNumber));
                                // A positive chat-card count greets directly. Otherwise the coin
                                // balance decides between greeting and a recharge dialog.
                                if (number > 0) {
                                    getSysDZHY(userBean);
                                } else {
                                    getUserRealCoin(userBean);
                                }
                            }
                        } else if (code1 == 700) {
                            SpUtil.getInstance().clear();
                            Intent intent = new Intent("android.intent.action.LOGIN");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", code1, msg1));
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msg));
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msg));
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
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    public void showLoading() {
        if (loadingDialog == null) {
            // Built once from the hosting activity. The default ColorDrawable has color 0, which
            // makes the dialog window's background transparent.
            loadingDialog = new AlertDialog.Builder(requireActivity()).create();
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
            loadingDialog.setCancelable(false);
            // Returning true consumes BACK and SEARCH, so those keys neither close the dialog nor
            // reach the activity. Together with the two cancel settings, only dismissLoading
            // closes it.
            loadingDialog.setOnKeyListener((dialogInterface, i, keyEvent) -> i == KeyEvent.KEYCODE_SEARCH || i == KeyEvent.KEYCODE_BACK);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
        // Set after show(), so this layout replaces the content AlertDialog installs when it is
        // first shown.
        loadingDialog.setContentView(R.layout.layout_loading);
    }

    public void dismissLoading() {
        // Dismisses 300 ms later through the decor view, and only if the dialog is showing at call
        // time. A dismiss already posted still runs if showLoading is called again within those
        // 300 ms, because both use the same dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // 使用 View 的 postDelayed 方法
            requireActivity().getWindow().getDecorView().postDelayed(() -> {
                loadingDialog.dismiss();
            }, 300);
        }
    }

    /**
     * mParam "1" loads the hot list and "2" loads the followed list. Both go through getData with
     * the current page and state.
     */
    public void initData() {
        if (TextUtils.equals(mParam, "1")) {
            getData(HttpConst.HOME_GETHOT);
        } else if (TextUtils.equals(mParam, "2")) {
            getData(HttpConst.HOME_GETATTENTION);
        }
    }

    private void getData(String url) {
        String key = "sex";
        String sex = SpUtil.getInstance().getStringValue(key);
        PostRequest<String> request = OkGo.post(String.format("%s%s", HttpConst.API_HOST, url));
        request.params("uid", SpUtil.getInstance().getStringValue("uid"));
        request.params("token", SpUtil.getInstance().getStringValue("token"));
        // Sends a fixed type "0" and the current page. For sex it asks for "2" when the caller's
        // sex is "1", and "1" for any other value, including empty.
        request.params("type", "0");
        request.params("p", String.valueOf(page));
        request.params("sex", TextUtils.equals(sex, "1") ? "2" : "1");
        request.isMultipart(true).execute(new StringCallback() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(Response<String> response) {
                // Drops the response if the fragment was removed or its view destroyed, since the
                // branches below touch the binding and the activity.
                if (!isAdded() || getView() == null) return;
                JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", jsonBean.toString());
                if (jsonBean.getRet() == 200) {
                    Data data = jsonBean.getData();
                    if (data != null) {
                        if (data.getCode() == 0) {
                            if (TextUtils.equals(mParam, "1")) {
                                // For the hot list, the first element of "info" is one object
                                // whose list field holds the users. An empty "info" parses as an
                                // empty HomeBean.
                                HomeBean homeBean = JSON.parseObject(data.getInfo().length > 0 ? JSON.toJSONString(data.getInfo()[0]) : "{}", HomeBean.class);
                                // Only a refresh clears lists first, so a load-more response is
                                // appended after the rows already shown.
                                if (state == RefreshState.Refreshing) {
                                    lists.clear();
                                }
                                // page advances only after a non-empty page. If a load-more
                                // returns nothing, the next load-more asks for the same page
                                // again.
                                if (homeBean.getList() != null && homeBean.getList().size() > 0) {
                                    page++;
                                }
                                lists.addAll(homeBean.getList() == null ? List.of() : homeBean.getList());
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                                // The empty placeholder reflects the merged list, so an empty
                                // load-more after earlier pages keeps it hidden.
                                binding.dtEmpty.setVisibility(lists.size() == 0 ? View.VISIBLE : View.GONE);
                            } else if (TextUtils.equals(mParam, "2")) {
                                // For the followed list, the whole "info" array is the user list.
                                // An empty array parses as "[]".
                                List<HomeBean.User> users = JSON.parseArray(data.getInfo().length > 0 ? JSON.toJSONString(data.getInfo()) : "[]", HomeBean.User.class);
                                if (state == RefreshState.Refreshing) {
                                    lists.clear();
                                }
                                if (users != null && users.size() > 0) {
                                    page++;
                                }
                                lists.addAll(users == null ? List.of() : users);
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                                binding.dtEmpty.setVisibility(lists.size() == 0 ? View.VISIBLE : View.GONE);
                            }
                        } else if (data.getCode() == 700) {
                            SpUtil.getInstance().clear();
                            // Code 700 wipes SpUtil and opens login from the hosting activity.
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
                SnackbarKt.make(requireActivity().getWindow().getDecorView(), "网络异常", 0).show();
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or error and ends whichever indicator state says is active,
                // so the pull or load-more spinner stops even when the request fails.
                if (state.equals(RefreshState.Refreshing)) {
                    binding.refreshLayout.finishRefresh();
                } else if (state.equals(RefreshState.Loading)) {
                    binding.refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 打招呼
     */
    private void daZHaoHu(String type, HomeBean.User user) {
        // Shows the loading dialog. The final dismissLoading at the end of onSuccess runs after
        // every branch, so the dialog can close while a download or send started below is still in
        // progress.
        showLoading();
        PostRequest<String> request = OkGo.post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_GETUSERCALLLIST));
        request.params("uid", SpUtil.getInstance().getStringValue("uid"));
        request.params("token", SpUtil.getInstance().getStringValue("token"));
        // The type chooses the greeting form handled below: "1" is text, "2" is a voice clip and
        // "3" is an image. The greet handler passes "1", and the image path falls back to "2".
        request.params("type", type);
        request.isMultipart(true).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!isAdded() || getView() == null) return;
                JSONObject jsonObject = JSON.parseObject(response.body());
                Logger.e("OkHttp", jsonObject.toString());
                int code = jsonObject.getIntValue("ret");
                String msg = jsonObject.getString("msg");
                Integer ret = jsonObject.getInteger("ret");
                if (ret == 200) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data != null) {
                        int code1 = data.getIntValue("code");
                        String msg1 = data.getString("msg");
                        if (code1 == 0) {
                            // Here "info" is a JSON object, not an array. Its "list" field holds
                            // the greetings, and only the first entry is used.
                            JSONObject info = data.getJSONObject("info");
                            List<ZhaoHuBean> zhaoHuList = JSON.parseArray(info.getString("list"), ZhaoHuBean.class);
                            if ("2".equals(type)) {
                                if (zhaoHuList.size() > 0) {
                                    ZhaoHuBean zhaoHuBean = zhaoHuList.get(0);
                                    File cacheDir = requireContext().getCacheDir();
                                    String name = FileUtil.fileName("record", ".mp3");
                                    // A content value starting with "http" is used as the URL as
                                    // is. Any other value, including empty, is appended to
                                    // API_QINIU.
                                    final String url = !TextUtils.isEmpty(zhaoHuBean.getContent()) && zhaoHuBean.getContent().startsWith("http") ? zhaoHuBean.getContent() : (HttpConst.API_QINIU + zhaoHuBean.getContent());
                                    // Downloads the clip into the app cache directory under a name
                                    // generated by FileUtil, then sends the file once it is
                                    // written.
                                    OkGo.<File>get(url).execute(new FileCallback(cacheDir.getAbsolutePath(), name) {
                                        @Override
                                        public void onSuccess(Response<File> response) {
                                            if (!HomePageFragment.this.isAdded() || HomePageFragment.this.getView() == null) return;
                                            File file = response.body();
                                            Logger.e("file", file.getAbsolutePath());
                                            Uri uri;
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                uri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".fileprovider", file);
                                            } else {
                                                uri = Uri.fromFile(file);
                                            }

                                            // Milliseconds are converted to whole seconds and
                                            // capped at 60. For example, 73500 becomes 73 and is
                                            // sent as 60, while 12400 is sent as 12.
                                            int duration = (int) (zhaoHuBean.getDuration() / 1000);
                                            ChatUtil.sendAudioMessage(user.getId(), SessionTypeEnum.P2P, file, Math.min(duration, 60), "", "0", false, new FetchCallback<Void>() {
                                                @Override
                                                public void onSuccess(@Nullable Void data) {
                                                    // Unlike the text paths, the audio success callback
                                                    // updates state and reloads without runOnUiThread
                                                    // and without the 500 ms delay.
                                                    user.setHave_chat_status("2");
                                                    state = RefreshState.Refreshing;
                                                    page = 1;
                                                    initData();
                                                    dismissLoading();
                                                }

                                                @Override
                                                public void onFailed(int code) {
                                                    dismissLoading();
                                                }

                                                @Override
                                                public void onException(@Nullable Throwable exception) {
                                                    dismissLoading();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(Response<File> response) {
                                            super.onError(response);
                                            dismissLoading();
                                        }
                                    });
                                } else {
                                    // No voice greeting falls back to a random system greeting.
                                    getSysDZHY(user);
                                }
                            } else if ("1".equals(type)) {
                                if (zhaoHuList.size() > 0) {
                                    ZhaoHuBean zhaoHuBean = zhaoHuList.get(0);
                                    String content = zhaoHuBean.getContent();
                                    // Sends the first text greeting as is. The success path
                                    // mirrors getSysDZHY: it waits 500 ms on the main thread, then
                                    // marks the row, reloads page 1 and closes the dialog.
                                    ChatUtil.sendTextMessage(user.getId(), SessionTypeEnum.P2P, content, false, "", "0", new FetchCallback<Void>() {
                                        @Override
                                        public void onSuccess(@Nullable Void data) {
                                            requireActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            user.setHave_chat_status("2");
                                                            state = RefreshState.Refreshing;
                                                            page = 1;
                                                            initData();
                                                            dismissLoading();
                                                        }
                                                    }, 500);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFailed(int code) {
                                            dismissLoading();
                                        }

                                        @Override
                                        public void onException(@Nullable Throwable exception) {
                                            dismissLoading();
                                        }
                                    });
                                } else {
                                    // No text greeting falls back to a random system greeting.
                                    getSysDZHY(user);
                                }
                            } else if ("3".equals(type)) {
                                if (zhaoHuList.size() > 0) {
                                    final String url = !TextUtils.isEmpty(zhaoHuList.get(0).getContent()) && zhaoHuList.get(0).getContent().startsWith("http") ? zhaoHuList.get(0).getContent() : HttpConst.API_QINIU + zhaoHuList.get(0).getContent();
                                    // 下载图片保存到缓存目录后发送图片消息
                                    new Thread(() -> {
                                        Context context = requireContext();
                                        FutureTarget<Bitmap> futureTarget = Glide.with(context).asBitmap().load(url).submit();
                                        try {
                                            Bitmap bitmap = futureTarget.get();
                                            if (bitmap != null) {
                                                File cacheDir = requireContext().getCacheDir();
                                                // Makes the cache directory and any existing target
                                                // file owner-writable before opening the output
                                                // stream.
                                                if (cacheDir.exists() && !cacheDir.canWrite()) {
                                                    cacheDir.setWritable(true, true);
                                                }
                                                String name = FileUtil.fileName("image", ".jpg");
                                                File file = new File(cacheDir, name);
                                                if (file.exists() && !file.canWrite()) {
                                                    file.setWritable(true, true);
                                                }
                                                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                                                // Re-encodes the bitmap as JPEG at quality 80 into a
                                                // fresh cache file, which is then wrapped as an
                                                // image attachment.
                                                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                                                bos.flush();
                                                bos.close();
                                                ImageAttachment attachment = MessageBuilder.createImageAttachment(file, "", "nim_default_im");
                                                ChatUtil.sendCustomMessage(user.getId(), SessionTypeEnum.P2P, "", attachment, new FetchCallback<Void>() {
                                                    @Override
                                                    public void onSuccess(@Nullable @org.jetbrains.annotations.Nullable Void data) {
                                                        // The send callback may arrive off the main thread,
                                                        // so the list update and reload are posted to the UI
                                                        // thread.
                                                        requireActivity().runOnUiThread(() -> {
                                                            user.setHave_chat_status("2");
                                                            state = RefreshState.Refreshing;
                                                            page = 1;
                                                            initData();
                                                            dismissLoading();
                                                        });
                                                    }

                                                    @Override
                                                    public void onFailed(int code) {
                                                        dismissLoading();
                                                    }

                                                    @Override
                                                    public void onException(@Nullable @org.jetbrains.annotations.Nullable Throwable exception) {
                                                        dismissLoading();
                                                    }
                                                });
                                            }
                                        } catch (InterruptedException | ExecutionException | IOException e) {
                                            e.printStackTrace();
                                            requireActivity().runOnUiThread(() -> daZHaoHu("2", user));
                                        } finally {
                                            // Clears the Glide request in every case, so the
                                            // loaded bitmap is released back to Glide once the
                                            // file has been written or the load has failed.
                                            Glide.with(context).clear(futureTarget);
                                        }

                                    }).start();
                                } else {
                                    // No image greeting falls back to the voice greeting, which
                                    // itself falls back to a system greeting when empty.
                                    daZHaoHu("2", user);
                                }
                            }
                        } else if (code1 == 700) {
                            // Code 700 wipes SpUtil and opens login, as in the other requests.
                            dismissLoading();
                            SpUtil.getInstance().clear();
                            LoginActivity.forward(requireContext());
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", code1, msg1));
                            SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", msg1), 0).show();
                        }
                    } else {
                        dismissLoading();
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msg));
                        SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", msg), 0).show();
                    }
                } else {
                    dismissLoading();
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msg));
                    SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", msg), 0).show();
                }
                dismissLoading();
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissLoading();
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                SnackbarKt.make(requireActivity().getWindow().getDecorView(), "网络异常", 0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 获取通话价值比例和收益比例
     */
    private void getProfit() {
        // Fetches the config that supplies the rate and scale strings used when the greet handler
        // computes message, voice and video values.
        PostRequest<String> request = OkGo.post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.HOME_GETCONFIG));
        request.params("uid", SpUtil.getInstance().getStringValue("uid"));
        request.params("token", SpUtil.getInstance().getStringValue("token"));
        request.isMultipart(true).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!HomePageFragment.this.isAdded() || HomePageFragment.this.getView() == null) return;
                JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", jsonBean.toString());
                if (jsonBean.getRet() == 200) {
                    Data data = jsonBean.getData();
                    if (data != null) {
                        if (data.getCode() == 0) {
                            // Reads the first element of "info". With an empty array both fields
                            // become null, and onDaShanClick then uses "1" and "100".
                            JSONObject jsonObject = JSON.parseObject(jsonBean.getData().getInfo().length > 0 ? JSON.toJSONString(jsonBean.getData().getInfo()[0]) : "{}");
                            cashRate = jsonObject.getString("cash_rate");
                            cashScale = jsonObject.getString("get_gift_scale");
                        } else if (data.getCode() == 700) {
                            // Code 700 here also wipes SpUtil and opens login, even though this
                            // request only loads configuration.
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
                // A transport error leaves cashRate and cashScale at their previous values and
                // only shows the network-error Snackbar.
                SnackbarKt.make(requireActivity().getWindow().getDecorView(), "网络异常", 0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

}
