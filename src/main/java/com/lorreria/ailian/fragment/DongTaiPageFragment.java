/*
 * Shows a paged, pull-to-refresh list of DynamicBean posts and handles the actions on each item:
 * opening details, previewing images, liking, following, blocking, reporting, and starting a P2P
 * chat or sending an automatic first message. mParam picks the list endpoint in initData, and
 * getData fills the shared lists field, with state and page deciding whether a response replaces
 * the list or appends to it. getProfit fills cashRate and cashScale. The chat paths scale each
 * poster's message, voice and video values by them and write the results to SpUtil before opening
 * the chat page. Server replies use a ret/data.code envelope, and data.code 700 clears SpUtil and
 * returns to login.
 */
package com.lorreria.ailian.fragment;

import static com.lorreria.ailian.HttpConst.API_HOST;
import static com.lorreria.ailian.HttpConst.DYNAMIC_ADDLIKE;
import static com.lorreria.ailian.HttpConst.HOME_GETCONFIG;
import static com.lorreria.ailian.HttpConst.SALT;
import static com.lorreria.ailian.HttpConst.USER_GETUSERCALLLIST;
import static com.lorreria.ailian.HttpConst.USER_GET_SYS_CALLLIST;
import static com.lorreria.ailian.HttpConst.USER_SETATTENT;
import static com.lorreria.ailian.HttpConst.USER_SETBLACK;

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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.chrishui.snackbar.SnackbarKt;
import com.google.android.material.snackbar.Snackbar;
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
import com.lorreria.ailian.activity.DongTaiDetailActivity;
import com.lorreria.ailian.activity.LoginActivity;
import com.lorreria.ailian.activity.PreviewImageActivity;
import com.lorreria.ailian.activity.ReportActivity;
import com.lorreria.ailian.adapter.DongTaiAdapter;
import com.lorreria.ailian.bean.DynamicBean;
import com.lorreria.ailian.bean.HomeBean;
import com.lorreria.ailian.bean.ZhaoHuBean;
import com.lorreria.ailian.databinding.FragmentDongTaiPageBinding;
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
import com.lorreria.common.utils.MD5Util;
import com.lorreria.common.utils.NumberUtil;
import com.lorreria.common.utils.SpUtil;
import com.lorreria.common.utils.StringUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutionException;

/**
 * Fragment shown inside a host activity; create it through newInstance so the list type in mParam
 * survives recreation through the arguments Bundle.
 */
public class DongTaiPageFragment extends Fragment {

    /**
     * View binding for the fragment layout, assigned in onCreateView; callbacks that touch it
     * check getView() first so they stop after the view is gone.
     */
    private FragmentDongTaiPageBinding binding;
    /**
     * Backing list for the adapter. Positions reported by the adapter's click listener are used
     * directly as indices into it, and getData is the only place that clears it or appends to it.
     */
    private final List<DynamicBean> lists = new ArrayList<>();
    private DongTaiAdapter adapter;
    /**
     * Key under which newInstance stores the list type in the arguments Bundle.
     */
    private static final String ARG_PARAM = "param";
    /**
     * Chooses the endpoint in initData: "1" or "2". Any other value, including a null from a
     * Bundle without the key, makes initData load nothing.
     */
    private String mParam = "1";
    /**
     * Created once by showLoading and reused for every later show and dismiss.
     */
    private AlertDialog loadingDialog;
    /**
     * They stay "1" and "100" until getProfit stores cash_rate and get_gift_scale.
     */
    private String cashRate = "1";
    /**
     * Both hold the raw server strings. A response that lacks the key stores null, which every use
     * replaces with its default through TextUtils.isEmpty.
     */
    private String cashScale = "100";
    /**
     * Page number sent with the next load-more request. getData resets it to 1 on refresh and
     * moves it up by one after each non-empty response.
     */
    private int page = 1;
    /**
     * Starts as Refreshing, so the first initData asks for page 1 and replaces the list. It also
     * picks whether onFinish ends the refresh or the load-more spinner.
     */
    private RefreshState state = RefreshState.Refreshing;

    /**
     * Stores the list type in the arguments so onCreate can read it back, including after the
     * system recreates the fragment.
     */
    public static DongTaiPageFragment newInstance(String param) {
        DongTaiPageFragment fragment = new DongTaiPageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the plain constructor; mParam then
        // stays at its default of "1".
        if (getArguments() != null) {
            mParam = getArguments().getString(ARG_PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        binding = FragmentDongTaiPageBinding.inflate(inflater, container, false);
        // The refresh layout and the RecyclerView adapter must exist before initData, because the
        // response callbacks call adapter.notifyDataSetChanged and finish the refresh layout.
        initRefreshView();
        initRv();
        initData();
        // The pricing config is requested once per view creation and again on every refresh.
        getProfit();
        return binding.getRoot();
    }

    protected void initRefreshView() {
        // Nested scrolling is turned off on the refresh layout itself so it does not take part in
        // nested scroll dispatch.
        binding.refreshLayout.setNestedScrollingEnabled(false);
        binding.refreshLayout.setRefreshHeader(new RongRefreshHeader(getContext()));
        // The same header class serves as the load-more footer.
        binding.refreshLayout.setRefreshFooter(new RongRefreshHeader(getContext()));
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            state = RefreshState.Refreshing;
            // Refreshing asks for page 1; its response replaces the list and resets page. Load-more
            // keeps page as the last non-empty response advanced it.
            initData();
        });
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Loading makes getData send the current page instead of 1 and append the results
            // instead of replacing the list.
            state = RefreshState.Loading;
            initData();
        });
    }

    private void initRv() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter receives the hosting activity and the lists field it renders.
        adapter = new DongTaiAdapter(requireActivity(), lists);
        binding.recyclerView.setAdapter(adapter);

        // Every callback gets a position that indexes lists, so lists must not change between
        // rendering and the click.
        adapter.setOnActionClickListener(new DongTaiAdapter.OnActionClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail screen for the tapped post, passing the whole bean.
                DongTaiDetailActivity.forward(requireActivity(), lists.get(position));
            }

            @Override
            public void onMoreClick(View view, int position, int typeId) {
                // typeId 1 follows the author, 2 opens a report for this post's id under the kind
                // "dynamic", and 4 blocks the author. Any other typeId, such as 3, does nothing.
                if (typeId == 1) {
                    doFollow(position);
                } else if (typeId == 2) {
                    ReportActivity.forward(requireActivity(), "dynamic", lists.get(position).getId());
                } else if (typeId == 4) {
                    doBlock(position);
                }
            }

            @Override
            public void onZanClick(View view, int position) {
                zanDt(position);
            }

            @Override
            public void onSendClick(View view, int position) {
                // needReal decides between the verification dialog and the chat page; needVal
                // decides whether price values are computed and stored.
                boolean needVal, needReal;
                DynamicBean dynamicBean = lists.get(position);

                // The current user's own profile flags, read from SpUtil where earlier screens
                // stored them.
                String sex = SpUtil.getInstance().getStringValue("sex");
                String realStatus = SpUtil.getInstance().getStringValue("real_status");
                String faceStatus = SpUtil.getInstance().getStringValue("real_face_status");
                // Only users with sex "2" can need verification, and they are exempt when both
                // real_status and real_face_status are "2". Sex "2" with real_status "2" and face
                // "1" gives needReal true; sex "1" always gives false.
                if (TextUtils.equals(sex, "2") && (TextUtils.equals(realStatus, "2") && TextUtils.equals(faceStatus, "2"))) {
                    needReal = false;
                } else {
                    needReal = TextUtils.equals(sex, "2");
                }
                // True only when the current user's sex is "1" and the poster's sex differs. Own
                // "1" with poster "2" gives true; own "2" gives false whatever the poster's sex.
                needVal = TextUtils.equals(sex, "1") && !TextUtils.equals(sex, dynamicBean.getUserinfo().getSex());
                if (needVal) {
                    // A null or empty cashRate falls back to "1" and cashScale to "100". The
                    // fields start as "1" and "100" and change only when getProfit succeeds. Before
                    // that, message_value 10 shows as 10 / 1 * 100 / 100 = 10.0.
                    float rate = Float.parseFloat(TextUtils.isEmpty(cashRate) ? "1" : cashRate);
                    float scale = Float.parseFloat(TextUtils.isEmpty(cashScale) ? "100" : cashScale);
                    // Missing message, voice or video values count as 0, and a 0 value becomes an
                    // empty display string below.
                    float msgV = Float.parseFloat(TextUtils.isEmpty(dynamicBean.getUserinfo().getMessage_value()) ? "0" : dynamicBean.getUserinfo().getMessage_value());
                    float voiceV = Float.parseFloat(TextUtils.isEmpty(dynamicBean.getUserinfo().getVoiceValue()) ? "0" : dynamicBean.getUserinfo().getVoiceValue());
                    float videoV = Float.parseFloat(TextUtils.isEmpty(dynamicBean.getUserinfo().getVideoValue()) ? "0" : dynamicBean.getUserinfo().getVideoValue());
                    // Example with rate 2 and scale 50: message_value 20 gives 20 / 2 * 50 / 100 =
                    // 5.0 and the text "+5.0元". A zero value leaves "+元".
                    String msg = String.format("+%s元", msgV == 0 ? "" : msgV / rate * scale / 100), valueVo, valueVi;
                    Logger.e("GoConver", String.format("rate:%s, scale:%s, value:%s, msg:%s", rate, scale, msgV, msg));

                    // These keys are global and each tap overwrites them, so they always hold the
                    // values of the most recently tapped post.
                    SpUtil.getInstance().setStringValue("value", msg);
                    // Voice and video use the same formula without the prefix. voiceV 30 at rate 1
                    // and scale 100 gives "30.0".
                    valueVo = voiceV == 0 ? "" : String.valueOf(voiceV / rate * scale / 100);
                    SpUtil.getInstance().setStringValue("valueVo", valueVo);
                    valueVi = videoV == 0 ? "" : String.valueOf(videoV / rate * scale / 100);
                    SpUtil.getInstance().setStringValue("valueVi", valueVi);
                    // The raw field strings are stored, so a null from getProfit is written as is,
                    // not as the "1" or "100" default used in the arithmetic.
                    SpUtil.getInstance().setStringValue("cashRate", cashRate);
                    SpUtil.getInstance().setStringValue("cashScale", cashScale);

                } else {
                    // The empty values and the "1" and "100" defaults overwrite whatever an
                    // earlier tap on a poster who needed pricing left in SpUtil.
                    SpUtil.getInstance().setStringValue("value", "");
                    SpUtil.getInstance().setStringValue("valueVo", "");
                    SpUtil.getInstance().setStringValue("valueVi", "");
                    SpUtil.getInstance().setStringValue("cashRate", "1");
                    SpUtil.getInstance().setStringValue("cashScale", "100");
                }
                SpUtil.getInstance().setBooleanValue("needVal", needVal);
                SpUtil.getInstance().setBooleanValue("needReal", needReal);

                Bundle bundle = new Bundle();
                bundle.putString("isattent", dynamicBean.getUserinfo().getIsfollow());
                bundle.putString("isblack", dynamicBean.getUserinfo().getIsblack());

                // Unverified users get AuthDialog. Confirm starts an implicit intent with the
                // action "android.intent.action.SHIMING", and cancel does nothing, so no chat
                // opens either way.
                if (needReal) {
                    AuthDialog dialog = new AuthDialog();
                    dialog.show(requireActivity().getSupportFragmentManager(), "AuthDialog");
                    dialog.setDialogCallback(new AuthDialog.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent("android.intent.action.SHIMING");
                            startActivity(intent);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    // The chat target is built from the post's uid, name and avatar, and NavUtils
                    // receives the poster's follow and block flags alongside it.
                    UserInfo userInfo = new UserInfo(dynamicBean.getUid(), dynamicBean.getName(), dynamicBean.getUserinfo().getAvatar());
                    NavUtils.toP2pPage(AppContext.getContext(), userInfo, dynamicBean.getUserinfo().getIsfollow(), dynamicBean.getUserinfo().getIsblack());
                }
            }

            @Override
            public void onImageClick(View view, int position, int index) {
                DynamicBean dynamicBean = lists.get(position);
                // Passes every thumbnail of the post and the tapped index, so the preview can
                // start at that image.
                PreviewImageActivity.forward(requireActivity(), dynamicBean.getThumbs(), index);
            }

            @Override
            public void onDaShanClick(View view, int position) {
                // This action works on the poster's HomeBean.User, not on the post itself, so the
                // ids come from getId and getUserNickname.
                HomeBean.User userinfo = lists.get(position).getUserinfo();

                String sex = SpUtil.getInstance().getStringValue("sex");
                // call_status picks the greeting source for users with sex "2" below.
                String callStatus = SpUtil.getInstance().getStringValue("call_status");
                String realStatus = SpUtil.getInstance().getStringValue("real_status");
                String faceStatus = SpUtil.getInstance().getStringValue("real_face_status");
                boolean needReal = false, needVal = false;
                if (TextUtils.equals(sex, "2") && (TextUtils.equals(realStatus, "2") && TextUtils.equals(faceStatus, "2"))) {
                    needReal = false;
                } else {
                    needReal = TextUtils.equals(sex, "2");
                }
                // have_chat_status "1" sends an automatic greeting; any other value opens the chat
                // page after the same pricing and verification steps as onSendClick.
                if (TextUtils.equals(userinfo.getHave_chat_status(), "1")) {
                    if (needReal) {
                        AuthDialog dialog = new AuthDialog();
                        dialog.show(requireActivity().getSupportFragmentManager(), "AuthDialog");
                        dialog.setDialogCallback(new AuthDialog.DialogCallback() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent("android.intent.action.SHIMING");
                                startActivity(intent);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        // Sex "1" always uses getSysDZHY. Sex "2" uses the configured text
                        // greeting through daZHaoHu("1") when call_status is "1" and getSysDZHY
                        // otherwise. Any other sex sends nothing.
                        if (sex.equals("1")) {
                            getSysDZHY(userinfo);
                        } else if (sex.equals("2")) {
                            if (TextUtils.equals(callStatus, "1")) {
                                daZHaoHu("1", userinfo);
                            } else {
                                getSysDZHY(userinfo);
                            }
                        }
                    }
                } else {
                    // Same pricing rule as in onSendClick, with the poster's sex taken from the
                    // User object.
                    needVal = TextUtils.equals(sex, "1") && !TextUtils.equals(sex, userinfo.getSex());
                    if (needVal) {
                        float rate = Float.parseFloat(TextUtils.isEmpty(cashRate) ? "1" : cashRate);
                        float scale = Float.parseFloat(TextUtils.isEmpty(cashScale) ? "100" : cashScale);
                        float msgV = Float.parseFloat(TextUtils.isEmpty(userinfo.getMessage_value()) ? "0" : userinfo.getMessage_value());
                        float voiceV = Float.parseFloat(TextUtils.isEmpty(userinfo.getVoiceValue()) ? "0" : userinfo.getVoiceValue());
                        float videoV = Float.parseFloat(TextUtils.isEmpty(userinfo.getVideoValue()) ? "0" : userinfo.getVideoValue());
                        String msg = String.format("+%s元", msgV == 0 ? "" : msgV / rate * scale / 100), valueVo, valueVi;
                        Logger.e("GoConver", String.format("rate:%s, scale:%s, value:%s, msg:%s", rate, scale, msgV, msg));
                        SpUtil.getInstance().setStringValue("value", msg);
                        valueVo = voiceV == 0 ? "" : String.valueOf(voiceV / rate * scale / 100);
                        SpUtil.getInstance().setStringValue("valueVo", valueVo);
                        valueVi = videoV == 0 ? "" : String.valueOf(videoV / rate * scale / 100);
                        SpUtil.getInstance().setStringValue("valueVi", valueVi);
                        SpUtil.getInstance().setStringValue("cashRate", cashRate);
                        SpUtil.getInstance().setStringValue("cashScale", cashScale);
                    } else {
                        SpUtil.getInstance().setStringValue("value", "");
                        SpUtil.getInstance().setStringValue("valueVo", "");
                        SpUtil.getInstance().setStringValue("valueVi", "");
                        SpUtil.getInstance().setStringValue("cashRate", "1");
                        SpUtil.getInstance().setStringValue("cashScale", "100");
                    }
                    SpUtil.getInstance().setBooleanValue("needVal", needVal);
                    SpUtil.getInstance().setBooleanValue("needReal", needReal);

                    Bundle bundle = new Bundle();
                    bundle.putString("isattent", userinfo.getIsfollow());
                    bundle.putString("isblack", userinfo.getIsblack());

                    if (needReal) {
                        AuthDialog dialog = new AuthDialog();
                        dialog.show(requireActivity().getSupportFragmentManager(), "AuthDialog");
                        dialog.setDialogCallback(new AuthDialog.DialogCallback() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent("android.intent.action.SHIMING");
                                startActivity(intent);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        // Unlike onSendClick, the chat target uses the user's own id and nickname,
                        // not the post's uid and name.
                        UserInfo userInfo = new UserInfo(userinfo.getId(), userinfo.getUserNickname(), userinfo.getAvatar());
                        NavUtils.toP2pPage(AppContext.getContext(), userInfo, userinfo.getIsfollow(), userinfo.getIsblack());
                    }
                }
            }
        });
    }

    /**
     * Fetches the configured greeting list of the given type and sends its first entry as a P2P
     * message to body: "1" sends text, "2" downloads and sends audio, "3" downloads and sends an
     * image. Fallbacks: an empty type "3" list or a failed image load retries with "2", and an
     * empty "1" or "2" list falls back to getSysDZHY. The loading dialog shown here is dismissed
     * on each terminal outcome.
     */
    private void daZHaoHu(String type, HomeBean.User body) {
        showLoading();
        // uid and token identify the session; type selects which greeting kind the server returns.
        PostRequest post = OkGo.post(String.format("%s%s", API_HOST, USER_GETUSERCALLLIST))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("type", type)
                .isMultipart(true);

        post.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Responses arriving after the fragment is removed are dropped before any view or
                // context access.
                if (!isAdded() || getView() == null) return;
                JSONObject jsonObject = JSON.parseObject(response.body());
                Logger.e("OkHttp", jsonObject.toString());
                // ret and msg are read up front so the error branches at the end can log and show
                // them.
                int ret = jsonObject.getIntValue("ret");
                String msg = jsonObject.getString("msg");
                // Two levels of status: ret 200 for the envelope, then data.code 0 for success or
                // 700 for an expired session. Anything else shows the server message in a
                // Snackbar.
                if (jsonObject.getInteger("ret") == 200) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data != null) {
                        int code = data.getIntValue("code");
                        String message = data.getString("msg");
                        if (code == 0) {
                            JSONObject info = data.getJSONObject("info");
                            // The greetings sit in info.list; only the first element is ever used.
                            List<ZhaoHuBean> list = JSON.parseArray(info.getString("list"), ZhaoHuBean.class);
                            if ("2".equals(type)) {
                                if (list.size() > 0) {//后台配置语音招呼
                                    ZhaoHuBean zhaoHuBean = list.get(0);
                                    // The audio is saved in the app's cache directory under a name
                                    // generated by FileUtil.fileName from "record" and ".mp3".
                                    File directory = requireContext().getCacheDir();
                                    String fileName = FileUtil.fileName("record", ".mp3");

                                    // Content starting with "http" is used as a full URL; anything
                                    // else is appended to API_QINIU. Content "a/b.mp3" becomes
                                    // API_QINIU + "a/b.mp3".
                                    String url = !TextUtils.isEmpty(zhaoHuBean.getContent()) && zhaoHuBean.getContent().startsWith("http") ? zhaoHuBean.getContent() : HttpConst.API_QINIU + zhaoHuBean.getContent();
                                    // OkGo's FileCallback writes the download to the given
                                    // directory and file name and passes the File to onSuccess.
                                    OkGo.get(url)
                                            .execute(new FileCallback(directory.getAbsolutePath(), fileName) {
                                                @Override
                                                public void onSuccess(Response<File> response) {
                                                    if (!isAdded() || getView() == null) return;
                                                    File file = response.body();
                                                    Logger.e("file", file.getAbsolutePath());

                                                    Uri fileUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
                                                    String sex = SpUtil.getInstance().getStringValue("sex");
                                                    boolean needVal = TextUtils.equals(sex, "1") && !TextUtils.equals(sex, body.getSex());
                                                    if (needVal) {
                                                        float rate = Float.parseFloat(TextUtils.isEmpty(cashRate) ? "1" : cashRate);
                                                        float scale = Float.parseFloat(TextUtils.isEmpty(cashScale) ? "100" : cashScale);
                                                        float msgV = Float.parseFloat(TextUtils.isEmpty(body.getMessage_value()) ? "0" : body.getMessage_value());
                                                        String msg = String.format("+%s元", msgV == 0 ? "" : msgV / rate * scale / 100);
                                                    }

                                                    // Duration is divided by 1000 and capped at 60
                                                    // before sending. 4500 gives 4, and 75000 gives 75,
                                                    // capped to 60.
                                                    int duration = Math.min((int) (zhaoHuBean.getDuration() / 1000), 60);
                                                    // On success the list is reloaded before the loading
                                                    // dialog is dismissed; failures only dismiss it,
                                                    // with no further fallback.
                                                    ChatUtil.sendAudioMessage(body.getId(), SessionTypeEnum.P2P, file, duration, "", "0", false, new FetchCallback<Void>() {
                                                        @Override
                                                        public void onSuccess(@Nullable Void unused) {

                                                            refresh();
                                                            dismissLoading();
                                                        }

                                                        @Override
                                                        public void onFailed(int errorCode) {
                                                            dismissLoading();
                                                        }

                                                        @Override
                                                        public void onException(@Nullable Throwable exception) {
                                                            dismissLoading();
                                                        }
                                                    });
                                                }
                                            });
                                } else {
                                    getSysDZHY(body);
                                }
                            } else if ("1".equals(type)) {
                                if (list.size() > 0) {//后台配置文字招呼
                                    // Sends the first configured text as a plain P2P text message.
                                    String content = list.get(0).getContent();

                                    ChatUtil.sendTextMessage(body.getId(), SessionTypeEnum.P2P, content, false, "", "0", new FetchCallback<Void>() {
                                        @Override
                                        public void onSuccess(@Nullable Void unused) {

                                            // The delay is posted from the UI thread, so the
                                            // Handler binds to the main looper; refresh and
                                            // dismiss run 700 ms after the send succeeds.
                                            requireActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            refresh();
                                                            dismissLoading();
                                                        }
                                                    }, 700);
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
                                    getSysDZHY(body);
                                }
                            } else if ("3".equals(type)) {
                                if (list.size() > 0) {//后台配置图片招呼
                                    // Same URL rule as the audio path: full http URLs stay as they
                                    // are, anything else gets the API_QINIU prefix.
                                    String imgPath = !TextUtils.isEmpty(list.get(0).getContent()) && list.get(0).getContent().startsWith("http") ? list.get(0).getContent() : HttpConst.API_QINIU + list.get(0).getContent();
                                    // The whole load, encode and send sequence runs off the main
                                    // thread; anything that touches the UI is posted back with
                                    // runOnUiThread.
                                    new Thread(() -> {
                                        Context context = requireContext();
                                        FutureTarget<Bitmap> futureTarget = Glide.with(context)
                                                .asBitmap()
                                                .load(imgPath)
                                                .submit();
                                        try {
                                            // Glide's get() blocks until the bitmap is ready and
                                            // must not be called on the main thread, which is why
                                            // this work runs on a new Thread. Its
                                            // InterruptedException and ExecutionException land in
                                            // the catch below.
                                            Bitmap bitmap = futureTarget.get();
                                            // The bitmap is encoded into a fresh cache file
                                            // because the image attachment is built from a File,
                                            // not from a Bitmap.
                                            if (bitmap != null) {
                                                File directory = requireContext().getCacheDir();
                                                // Makes the cache directory, and then the target
                                                // file if it already exists, writable by the owner
                                                // only before writing.
                                                if (directory.exists() && !directory.canWrite()) {
                                                    directory.setWritable(true, true);
                                                }
                                                String fileName = FileUtil.fileName("image", ".jpg");
                                                File imgFile = new File(directory, fileName);
                                                if (imgFile.exists() && !imgFile.canWrite()) {
                                                    imgFile.setWritable(true, true);
                                                }

                                                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imgFile));
                                                // JPEG at quality 80; the stream is flushed and
                                                // closed before the file is handed to
                                                // createImageAttachment.
                                                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                                                bos.flush();
                                                bos.close();

                                                String sex = SpUtil.getInstance().getStringValue("sex");
                                                boolean needVal = TextUtils.equals(sex, "1") && !TextUtils.equals(sex, body.getSex());

                                                // The attachment wraps the local file with an empty
                                                // extension argument and "nim_default_im" as its
                                                // last argument.
                                                ImageAttachment imageAttachment = MessageBuilder.createImageAttachment(imgFile, "", "nim_default_im");
                                                if (needVal) {
                                                    float rate = Float.parseFloat(TextUtils.isEmpty(cashRate) ? "1" : cashRate);
                                                    float scale = Float.parseFloat(TextUtils.isEmpty(cashScale) ? "100" : cashScale);
                                                    float msgV = Float.parseFloat(TextUtils.isEmpty(body.getMessage_value()) ? "0" : body.getMessage_value());
                                                    String.format("+%s元", msgV == 0 ? "" : msgV / rate * scale / 100);

                                                    ChatUtil.sendCustomMessage(body.getId(), SessionTypeEnum.P2P, "", imageAttachment, null);
                                                } else {
                                                    ChatUtil.sendCustomMessage(body.getId(), SessionTypeEnum.P2P, "", imageAttachment, new FetchCallback<Void>() {
                                                        @Override
                                                        public void onSuccess(@Nullable Void unused) {

                                                            // refresh and dismissLoading touch views, so they
                                                            // are moved onto the UI thread from whatever thread
                                                            // delivers the send callback.
                                                            requireActivity().runOnUiThread(() -> {
                                                                refresh();
                                                                dismissLoading();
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
                                                }
                                            }
                                        } catch (InterruptedException | ExecutionException | IOException e) {
                                            e.printStackTrace();
                                            requireActivity().runOnUiThread(() -> daZHaoHu("2", body));
                                        } finally {
                                            // Runs after success or failure alike and releases
                                            // Glide's request for this target.
                                            Glide.with(context).clear(futureTarget);
                                        }
                                    }).start();
                                } else {
                                    // No configured image greeting: try the audio greeting next.
                                    daZHaoHu("2", body);
                                }
                            }
                        } else if (code == 700) {
                            // Session expired: the dialog is closed, every SpUtil value is
                            // cleared, and the login screen opens.
                            dismissLoading();
                            SpUtil.getInstance().clear();
                            LoginActivity.forward(requireContext());
                        } else {
                            dismissLoading();
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", code, message));
                            // data.code was neither 0 nor 700; data.msg is shown to the user.
                            SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", message), Snackbar.LENGTH_LONG).show();
                        }
                    } else {
                        dismissLoading();
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                        // ret was 200 but data was missing, so the envelope's msg is shown
                        // instead.
                        SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", msg), Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    dismissLoading();
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                    SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", msg), Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Transport failure: the dialog is closed and a fixed network-error text is shown.
                dismissLoading();
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                SnackbarKt.make(requireActivity().getWindow().getDecorView(), "网络异常", Snackbar.LENGTH_LONG).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Fetches a list of system greeting strings, passing the user's own sex as type, and sends the
     * first string as a P2P text to body. After a successful send, refresh runs 500 ms later; send
     * failures are ignored.
     */
    private void getSysDZHY(HomeBean.User body) {
        showLoading();
        PostRequest post = OkGo.post(String.format("%s%s", API_HOST, USER_GET_SYS_CALLLIST))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("type", SpUtil.getInstance().getStringValue("sex"))
                .isMultipart(true);
        post.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (!isAdded() || getView() == null) return;
                JSONObject jsonObject = JSON.parseObject(response.body());
                Logger.e("OkHttp", jsonObject.toString());
                int ret = jsonObject.getIntValue("ret");
                String msg = jsonObject.getString("msg");
                if (jsonObject.getInteger("ret") == 200) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data != null) {
                        int code = data.getIntValue("code");
                        String message = data.getString("msg");
                        if (code == 0) {
                            String info = data.getString("info");
                            // info is parsed as a JSON array of plain strings.
                            List<String> strings = JSON.parseArray(info, String.class);
                            new Random();

                            // A null or empty list sends nothing; the dialog is still dismissed
                            // below.
                            if (strings != null) {
                                if (strings.size() > 0) {
                                    String content = strings.get(0);
                                    ChatUtil.sendTextMessage(body.getId(), SessionTypeEnum.P2P, content, false, "", "0", new FetchCallback<Void>() {
                                        @Override
                                        public void onSuccess(@Nullable Void unused) {

                                            requireActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            refresh();
                                                        }
                                                    }, 500);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFailed(int code) {

                                        }

                                        @Override
                                        public void onException(@Nullable Throwable exception) {

                                        }
                                    });
                                }
                            }
                            // Dismisses as soon as the send is started, without waiting for the
                            // send callback.
                            dismissLoading();
                        } else if (code == 700) {
                            dismissLoading();
                            SpUtil.getInstance().clear();
                            LoginActivity.forward(requireContext());
                        } else {
                            dismissLoading();
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", code, message));
                            SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", message), Snackbar.LENGTH_LONG).show();
                        }
                    } else {
                        dismissLoading();
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                        SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", msg), Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    dismissLoading();
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                    SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", msg), Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissLoading();
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                SnackbarKt.make(requireActivity().getWindow().getDecorView(), "网络异常", Snackbar.LENGTH_LONG).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Fetches the user's real coin balance, stores it under "coin", and compares it with body's
     * message_value. If the balance covers that value, the system greeting is sent; otherwise a
     * recharge dialog opens, FirstRechargeDialog when is_charge is "0" and RechargeCallsDialog
     * otherwise.
     */
    private void getUserRealCoin(HomeBean.User userBean) {
        Logger.e("RealCoin", "getUserRealCoin +++++++++++++++++++++++++");
        // The "%s/%s" format puts a slash between API_HOST and the query string, giving API_HOST +
        // "/?service=User.getUserRealCoin".
        PostRequest post = OkGo.post(String.format("%s/%s", API_HOST, "?service=User.getUserRealCoin"))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .isMultipart(true);
        post.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);

                Logger.e("OkHttp", jsonBean.toString());
                if (jsonBean.getRet() == 200) {
                    Data data = jsonBean.getData();
                    if (data != null) {
                        if (data.getCode() == 0) {
                            // Only the first info element is read; an empty info array becomes
                            // "{}", so real_coin is then null.
                            String info = jsonBean.getData().getInfo().length > 0 ? JSON.toJSONString(jsonBean.getData().getInfo()[0]) : "{}";
                            JSONObject jsonObject = JSON.parseObject(info);
                            String real_coin = jsonObject.getString("real_coin");
                            SpUtil.getInstance().setStringValue("coin", real_coin);
                            String safeCashValue = userBean.getMessage_value();

                            // An empty message_value never counts as reached. Example:
                            // message_value "10" and real_coin "25" give 10 ≤ 25, so the greeting
                            // is sent; "30" against "25" opens a recharge dialog.
                            boolean reach = !TextUtils.isEmpty(safeCashValue) && Float.parseFloat(safeCashValue) <= Float.parseFloat(TextUtils.isEmpty(real_coin) ? "0" : real_coin);
                            if (reach) {
                                getSysDZHY(userBean);
                            } else {
                                if (SpUtil.getInstance().getStringValue("is_charge").equals("0")) {
                                    FirstRechargeDialog firstRechargeDialog = new FirstRechargeDialog();
                                    firstRechargeDialog.show(requireActivity().getSupportFragmentManager(), "FirstRechargeDialog");
                                } else {
                                    RechargeCallsDialog rechargeCallsDialog = new RechargeCallsDialog();
                                    rechargeCallsDialog.show(requireActivity().getSupportFragmentManager(), "RechargeCallsDialog");
                                }
                            }
                        } else if (data.getCode() == 700) {
                            // This handler starts the implicit "android.intent.action.LOGIN"
                            // activity with NEW_TASK and CLEAR_TASK, which clears the existing
                            // task stack, instead of calling LoginActivity.forward.
                            SpUtil.getInstance().clear();
                            Intent logout = new Intent("android.intent.action.LOGIN");
                            logout.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(logout);
                        } else {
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
     * Fetches the user's item list, stores the counts for types "1" and "2" under "chatCard" and
     * "videoCard", then sends the system greeting if chatCard is positive or goes on to the
     * balance check in getUserRealCoin.
     */
    private void initBBData(HomeBean.User userBean) {
        PostRequest post = OkGo.post(String.format("%s/%s", API_HOST, "?service=User.getProp"))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .isMultipart(true);
        post.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                Logger.e("OkHttp", jsonObject.toString());
                int ret = jsonObject.getIntValue("ret");
                String msg = jsonObject.getString("msg");
                if (ret == 200) {
                    JSONObject newData = jsonObject.getJSONObject("data");
                    if (newData != null) {
                        int code = newData.getIntValue("code");
                        String message = newData.getString("msg");
                        if (code == 0) {
                            String info = newData.getString("info");
                            List<BeiBaoBean> beiBaoBeans = JSON.parseArray(info, BeiBaoBean.class);
                            // A null or empty item list stops the chain here: no greeting and no
                            // balance check.
                            if (beiBaoBeans != null && beiBaoBeans.size() > 0) {
                                for (int i = 0; i < beiBaoBeans.size(); i++) {
                                    // Only types "1" and "2" are stored; other types are skipped.
                                    if (beiBaoBeans.get(i).getType().equals("1")) {//文字双休卡
                                        SpUtil.getInstance().setStringValue("chatCard", beiBaoBeans.get(i).getNum());
                                    } else if (beiBaoBeans.get(i).getType().equals("2")) {//视频双休卡
                                        SpUtil.getInstance().setStringValue("videoCard", beiBaoBeans.get(i).getNum());
                                    }
                                }
                                // chatCard is read back from SpUtil, so when the response has no
                                // type "1" entry, a count stored by an earlier call decides the
                                // branch. Example: one type "1" item with num "3" gives 3, which
                                // is above 0, so getSysDZHY runs.
                                String chatCard = SpUtil.getInstance().getStringValue("chatCard");
                                int chatCardCount = Integer.parseInt(NumberUtil.getNumber(TextUtils.equals(chatCard, "") ? "0" : chatCard));
                                if (chatCardCount > 0) {
                                    getSysDZHY(userBean);
                                } else {
                                    getUserRealCoin(userBean);
                                }
                            }
                        } else if (code == 700) {
                            SpUtil.getInstance().clear();
                            Intent logout = new Intent("android.intent.action.LOGIN");
                            logout.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(logout);
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", code, message));
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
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
            }
        });
    }

    /**
     * Builds the dialog on first use and shows it again on later calls. While it is shown, back
     * and search key events are consumed, and touches outside do not cancel it.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(requireActivity()).create();
            // A ColorDrawable built without a color is transparent, so only the loading layout is
            // visible.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
            loadingDialog.setCancelable(false);
            loadingDialog.setOnKeyListener((dialog, keyCode, event) -> {
                return keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK;
            });
            loadingDialog.setCanceledOnTouchOutside(false);
        }

        loadingDialog.show();
        // The layout is set after show(), because AlertDialog installs its own content when first
        // shown and would replace a view set before that.
        loadingDialog.setContentView(R.layout.layout_loading);
    }

    /**
     * Dismisses 300 ms later through the activity's decor view, and only when the dialog is
     * showing at the time of the call.
     */
    public void dismissLoading() {
        // 关闭progress dialog
        if (loadingDialog != null && loadingDialog.isShowing()) {
            requireActivity().getWindow().getDecorView().postDelayed(() -> loadingDialog.dismiss(), 300);
        }
    }

    /**
     * Same reset as pull-to-refresh, plus getProfit.
     */
    public void refresh() {
        // Refreshing makes getData ask for page 1 and replace the list.
        state = RefreshState.Refreshing;
        initData();
        getProfit();
    }

    private void initData() {
        // "1" loads from DYNAMIC_GETATTENTIONDYNAMIC and "2" from DYNAMIC_GETDYNAMICLIST.
        if (TextUtils.equals(mParam, "1")) {
            getData(HttpConst.DYNAMIC_GETATTENTIONDYNAMIC);
        } else if (TextUtils.equals(mParam, "2")) {
            getData(HttpConst.DYNAMIC_GETDYNAMICLIST);
        }
    }

    /**
     * Posts uid, token and the page number to API_HOST + path, then replaces or appends lists
     * according to state and stops the matching spinner in onFinish.
     */
    private void getData(String path) {
        PostRequest request = OkGo.post(String.format("%s%s", API_HOST, path))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("p", String.valueOf(state == RefreshState.Refreshing ? 1 : page))
                .isMultipart(true);
        // Only list type "2" sends a sex filter: own sex "1" requests "2", and any other value,
        // including unset, requests "1".
        if (TextUtils.equals(mParam, "2")) {
            // params returns the base request type, so the result is cast back to PostRequest.
            request = (PostRequest) request.params(
                    "sex",
                    TextUtils.equals(SpUtil.getInstance().getStringValue("sex"), "1") ? "2" : "1"
            );
        }

        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (!isAdded() || getView() == null) return;
                JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", jsonBean.toString());
                if (jsonBean.getRet() == 200) {
                    Data data = jsonBean.getData();
                    if (data != null) {
                        if (data.getCode() == 0) {
                            // The info array is serialized back to JSON and parsed as DynamicBean
                            // objects; an empty array becomes "[]" and so an empty list.
                            String s = jsonBean.getData().getInfo().length > 0 ? JSON.toJSONString(jsonBean.getData().getInfo()) : "[]";
                            List<DynamicBean> dynamics = JSONObject.parseArray(s, DynamicBean.class);

                            // A refresh discards the old items and restarts page counting before
                            // the new items are added.
                            if (state == RefreshState.Refreshing) {
                                lists.clear();
                                page = 1;
                            }
                            // page moves up only when the response had items. A refresh with 10
                            // items leaves page at 2; a load-more for p=2 that returns nothing
                            // keeps page at 2, so the next load-more asks for 2 again.
                            if (dynamics.size() > 0) {
                                page++;
                            }
                            lists.addAll(dynamics);
                            adapter.notifyDataSetChanged();
                            // The empty-state view shows only when no items remain after the
                            // merge.
                            binding.dtEmpty.setVisibility(lists.size() == 0 ? View.VISIBLE : View.GONE);
                        } else if (data.getCode() == 700) {
                            SpUtil.getInstance().clear();
                            LoginActivity.forward(requireActivity());
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                            SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", data.getMsg()), Snackbar.LENGTH_LONG).show();
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                        SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                    SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                SnackbarKt.make(requireActivity().getWindow().getDecorView(), "网络异常", Snackbar.LENGTH_LONG).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and error, so the spinner that state names is stopped
                // whatever the outcome.
                if (state.equals(RefreshState.Refreshing)) {
                    binding.refreshLayout.finishRefresh();
                } else if (state.equals(RefreshState.Loading)) {
                    binding.refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Toggles following of the tapped post's author (touid) and applies the returned isattent flag
     * to every loaded post by that author.
     */
    private void doFollow(int position) {
        PostRequest post = OkGo.post(String.format("%s%s", API_HOST, USER_SETATTENT))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("touid", lists.get(position).getUid())
                .isMultipart(true);
        post.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (!isAdded() || getView() == null) return;
                JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", jsonBean.toString());
                if (jsonBean.getRet() == 200) {
                    Data data = jsonBean.getData();
                    if (data != null) {
                        if (data.getCode() == 0) {
                            // Only the first info element is read; an empty array becomes "{}",
                            // and isattent is then null.
                            String s = data.getInfo().length > 0 ? JSON.toJSONString(data.getInfo()[0]) : "{}";
                            JSONObject jsonObject = JSON.parseObject(s);
                            String isattent = jsonObject.getString("isattent");
                            lists.get(position).getUserinfo().setIsfollow(isattent);
                            // Posts whose uid equals the tapped post's uid all receive the new
                            // flag, so every card by the same author shows the same follow state.
                            lists.stream()
                                    .filter(dynamicBean -> TextUtils.equals(dynamicBean.getUid(), lists.get(position).getUid()))
                                    .forEach(dynamicBean -> {
                                        dynamicBean.getUserinfo().setIsfollow(isattent);
                                    });
                            adapter.notifyDataSetChanged();
                            // Shows the server message, or a fixed success text when the message
                            // is empty.
                            SnackbarKt.make(requireActivity().getWindow().getDecorView(), TextUtils.isEmpty(data.getMsg()) ? "操作成功" : data.getMsg(), Snackbar.LENGTH_LONG).show();
                        } else if (data.getCode() == 700) {
                            SpUtil.getInstance().clear();
                            LoginActivity.forward(requireActivity());
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                            SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", data.getMsg()), Snackbar.LENGTH_LONG).show();
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                        SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                    SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                SnackbarKt.make(requireActivity().getWindow().getDecorView(), "网络异常", Snackbar.LENGTH_LONG).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Sends a like request for the tapped post, signed with MD5, and copies the returned islike
     * and nums into that post.
     */
    private void zanDt(int position) {
        String dynamicid = lists.get(position).getId();
        String uid = SpUtil.getInstance().getStringValue("uid");
        String token = SpUtil.getInstance().getStringValue("token");
        // Signed string: "dynamicid=", the id, "&uid=", the uid, "&", then SALT. Id "7" and uid
        // "3" give "dynamicid=7&uid=3&" followed by SALT, and its MD5 is sent as sign.
        String arg = StringUtil.concat("dynamicid=", dynamicid, "&uid=", uid, "&", SALT);
        String sign = MD5Util.getMD5(arg);

        PostRequest post = OkGo.post(String.format("%s%s", API_HOST, DYNAMIC_ADDLIKE))
                .params("uid", uid)
                .params("token", token)
                .params("dynamicid", dynamicid)
                .params("sign", sign)
                .isMultipart(true);
        post.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (!isAdded() || getView() == null) return;
                JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", jsonBean.toString());
                if (jsonBean.getRet() == 200) {
                    Data data = jsonBean.getData();
                    if (data != null) {
                        if (data.getCode() == 0) {
                            String s = jsonBean.getData().getInfo().length > 0 ? JSON.toJSONString(jsonBean.getData().getInfo()[0]) : "{}";
                            JSONObject jsonObject = JSON.parseObject(s);
                            String islike = jsonObject.getString("islike");
                            String nums = jsonObject.getString("nums");

                            // Only the tapped post is updated, with both the like flag and the
                            // server's like count.
                            lists.get(position).setIslike(islike);
                            lists.get(position).setLikes(nums);
                            adapter.notifyDataSetChanged();
                        } else if (data.getCode() == 700) {
                            SpUtil.getInstance().clear();
                            LoginActivity.forward(requireActivity());
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                            SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", data.getMsg()), Snackbar.LENGTH_LONG).show();
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                        SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                    SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                SnackbarKt.make(requireActivity().getWindow().getDecorView(), "网络异常", Snackbar.LENGTH_LONG).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Loads the config that holds cash_rate and get_gift_scale and stores them in cashRate and
     * cashScale for the pricing math in the chat paths.
     */
    private void getProfit() {
        // Like getUserRealCoin, this uses "%s/%s", so a slash is inserted between API_HOST and
        // HOME_GETCONFIG.
        PostRequest post = OkGo.post(String.format("%s/%s", API_HOST, HOME_GETCONFIG))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .isMultipart(true);
        post.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (!isAdded() || getView() == null) return;
                JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", jsonBean.toString());
                if (jsonBean.getRet() == 200) {
                    Data data = jsonBean.getData();
                    if (data != null) {
                        if (data.getCode() == 0) {
                            String s = jsonBean.getData().getInfo().length > 0 ? JSON.toJSONString(jsonBean.getData().getInfo()[0]) : "{}";
                            JSONObject jsonObject = JSON.parseObject(s);
                            // Missing keys give null, which the pricing code treats as "1" and
                            // "100" through TextUtils.isEmpty.
                            cashRate = jsonObject.getString("cash_rate");
                            cashScale = jsonObject.getString("get_gift_scale");
                        } else if (data.getCode() == 700) {
                            SpUtil.getInstance().clear();
                            LoginActivity.forward(requireActivity());
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                            SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", data.getMsg()), Snackbar.LENGTH_LONG).show();
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                        SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                    SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                SnackbarKt.make(requireActivity().getWindow().getDecorView(), "网络异常", Snackbar.LENGTH_LONG).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Toggles blocking of the tapped post's author and stores the returned isblack flag.
     */
    private void doBlock(int position) {
        PostRequest post = OkGo.post(String.format("%s%s", API_HOST, USER_SETBLACK))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("touid", lists.get(position).getUid())
                .isMultipart(true);
        post.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (!isAdded() || getView() == null) return;
                JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", jsonBean.toString());
                if (jsonBean.getRet() == 200) {
                    Data data = jsonBean.getData();
                    if (data != null) {
                        if (data.getCode() == 0) {
                            // Only the first info element is read; an empty array becomes "{}",
                            // and isblack is then null.
                            String scan_id = data.getInfo().length > 0 ? JSON.toJSONString(data.getInfo()[0]) : "{}";

                            JSONObject content = JSON.parseObject(scan_id);
                            String isblack = content.getString("isblack");
                            // Unlike doFollow, only the tapped post is updated; other posts by the
                            // same author keep their old isblack value.
                            lists.get(position).getUserinfo().setIsblack(isblack);
                            adapter.notifyDataSetChanged();
                            // Shows the server message, or a fixed success text when the message
                            // is empty.
                            SnackbarKt.make(requireActivity().getWindow().getDecorView(), TextUtils.isEmpty(data.getMsg()) ? "操作成功" : data.getMsg(), Snackbar.LENGTH_LONG).show();
                        } else if (data.getCode() == 700) {
                            SpUtil.getInstance().clear();
                            LoginActivity.forward(requireActivity());
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                            SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", data.getMsg()), Snackbar.LENGTH_LONG).show();
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                        SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                    SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                SnackbarKt.make(requireActivity().getWindow().getDecorView(), "网络异常", Snackbar.LENGTH_LONG).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
