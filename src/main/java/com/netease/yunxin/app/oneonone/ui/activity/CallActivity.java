/*
 * Runs a one-to-one call page on the call kit's base activity and swaps fragments as the call goes
 * from calling to connected. Launches without a CallParam get one built from the extras before the
 * base class starts. The base class reports progress through onCallConnected and onCallEnd. In
 * match mode the page fetches candidates, waits, and picks one at random. It then writes that user
 * into the call params and joins the normal calling path. The matching flag is shared by the back
 * handler, the network reply and the delayed runnables, and it tells them whether the match still
 * applies.
 */
package com.netease.yunxin.app.oneonone.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chrishui.snackbar.SnackbarKt;
import com.chrishui.snackbar.ToastKt;
import com.lorreria.ailian.bean.HomeBean;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.yunxin.app.oneonone.ui.R;
import com.netease.yunxin.app.oneonone.ui.constant.Constants;
import com.netease.yunxin.app.oneonone.ui.databinding.ActivityCallBinding;
import com.netease.yunxin.app.oneonone.ui.databinding.LayoutBannerSupeiItemBinding;
import com.netease.yunxin.app.oneonone.ui.databinding.RcVoipSupeiCallBinding;
import com.netease.yunxin.app.oneonone.ui.fragment.CallFragment;
import com.netease.yunxin.app.oneonone.ui.fragment.InTheAudioCallFragment;
import com.netease.yunxin.app.oneonone.ui.fragment.InTheVideoCallFragment;
import com.netease.yunxin.app.oneonone.ui.utils.NavUtils;
import com.netease.yunxin.app.oneonone.ui.viewmodel.CallViewModel;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;
import com.netease.yunxin.nertc.ui.base.CallParam;
import com.netease.yunxin.nertc.ui.base.CommonCallActivity;

import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 语音/视频通话页。The calling page (CallFragment) shows first; once the call is connected the
 * in-call page (InTheAudioCallFragment / InTheVideoCallFragment) replaces it. With isMatch (视频速配)
 * the match page comes first: it loads the opposite-sex users of Home.freeMate, picks one and
 * then calls that user by video.
 */
public class CallActivity extends CommonCallActivity {
    /** The other party (UserInfo); empty for a match. The same extras as NavUtils puts. */
    public static final String EXTRA_USER_INFO = NavUtils.KEY_USER_INFO;
    /** ChannelType value: 1 audio, 2 video. */
    public static final String EXTRA_CALL_TYPE = NavUtils.KEY_CALL_TYPE;
    /**
     * A boolean extra. The match page opens only when it is true and the call params have no
     * callee yet.
     */
    public static final String EXTRA_IS_MATCH = NavUtils.KEY_IS_MATCH;

    /** How long the match page turns its banner before it picks a user. */
    private static final long MATCH_TIME = 3000;
    /** How long the matched user is shown before the call starts. */
    private static final long MATCHED_TIME = 1000;

    /**
     * Runs the match delays on the main thread; stopMatch and onDestroy drop everything pending on
     * it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ActivityCallBinding binding;
    /**
     * Inflated only in match mode; it stays null on the direct call path.
     */
    private RcVoipSupeiCallBinding supeiBinding;
    private CallViewModel viewModel;
    /**
     * True from startMatch until onMatched or stopMatch. It routes the back key and lets late
     * replies and delayed picks see that the match has ended.
     */
    private boolean matching;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // A call placed from this app: the call kit's CallParam is built from the extras, with the
        // session token that the call service's notices to the server go under.
        Intent intent = getIntent();
        // An existing PARAM_CALL is kept as is. Otherwise caller-side params are built: not
        // called, type from the extra with audio as default, callee from the UserInfo or empty for
        // a match. They are put in place before the base class's onCreate runs.
        if (intent.getSerializableExtra(PARAM_CALL) == null) {
            UserInfo userInfo = (UserInfo) intent.getSerializableExtra(EXTRA_USER_INFO);
            intent.putExtra(PARAM_CALL, new CallParam(false,
                    intent.getIntExtra(EXTRA_CALL_TYPE, ChannelType.AUDIO.getValue()),
                    SpUtil.getInstance().getStringValue("uid"),
                    userInfo == null ? "" : userInfo.getAccountId(),
                    Collections.singletonMap("token", SpUtil.getInstance().getStringValue("token"))));
        }
        super.onCreate(savedInstanceState);
        // The base class may already have finished the page during its setup; no views are built
        // then.
        if (isFinishing()) {
            return;
        }
        binding = ActivityCallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(CallViewModel.class);
        // The in-call container stays hidden until onCallConnected swaps it in.
        binding.fragmentInTheCall.setVisibility(View.GONE);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // During a match, back cancels the match and closes the page; otherwise it hangs
                // up through the base class instead of just leaving.
                if (matching) {
                    stopMatch();
                } else {
                    rtcHangup(null);
                }
            }
        });

        UserInfo userInfo = (UserInfo) getIntent().getSerializableExtra(EXTRA_USER_INFO);
        // The callee check lets a match intent that already names a callee skip the match page.
        if (getIntent().getBooleanExtra(EXTRA_IS_MATCH, false)
                && TextUtils.isEmpty(getCallParams().getCalledAccId())) {
            startMatch();
        } else {
            showCallPage(userInfo);
        }
    }

    /** Shows the calling page for userInfo and, on the calling side, places the call. */
    private void showCallPage(UserInfo userInfo) {
        // Also reached after a match, which is why the match container is hidden here.
        binding.rcSupeiCall.setVisibility(View.GONE);
        binding.fragmentContainerView.setVisibility(View.VISIBLE);
        // Without a UserInfo, the account comes from the call params, and the name and avatar stay
        // empty.
        String accId = userInfo == null ? getCallParams().getCalledAccId() : userInfo.getAccountId();
        viewModel.setOtherInfo(new CallViewModel.OtherInfo(accId,
                userInfo == null ? "" : userInfo.getName(), userInfo == null ? "" : userInfo.getAvatar()));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container_view, new CallFragment())
                .commit();
        // Only the calling side places the call; when isCalled is true, the other party is already
        // calling in.
        if (!getCallParams().isCalled()) {
            // Success needs nothing here, because the connection arrives later through
            // onCallConnected. Failure logs, shows a toast and closes the page.
            rtcCall((success, msg) -> {
                if (!success) {
                    Logger.e("CallActivity", String.format("call failed: %s", msg));
                    ToastKt.make(getApplicationContext(), getString(R.string.call_out_failed), 0).show();
                    finish();
                }
            });
        }
    }

    @Override
    protected void onCallConnected() {
        // The callback can arrive while the page is closing; fragment commits are skipped then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        binding.fragmentContainerView.setVisibility(View.GONE);
        binding.fragmentInTheCall.setVisibility(View.VISIBLE);
        // The calling fragment sits in another container, so replacing the in-call container would
        // not remove it. It is therefore removed explicitly.
        Fragment calling = getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        // Only the video type value gets the video fragment; any other value gets the audio one.
        Fragment inTheCall = getCallParams().getCallType() == ChannelType.VIDEO.getValue()
                ? new InTheVideoCallFragment() : new InTheAudioCallFragment();
        if (calling != null) {
            getSupportFragmentManager().beginTransaction().remove(calling).commit();
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_in_the_call, inTheCall)
                .commit();
        viewModel.startInTheCall();
    }

    @Override
    protected void onCallEnd(int reason) {
        // The view model is told on every end. The toast shows only for END_HANGUP, and finish is
        // skipped when the page is already closing.
        viewModel.finishCall();
        if (reason == END_HANGUP) {
            ToastKt.make(getApplicationContext(), getString(R.string.end_call), 0).show();
        }
        if (!isFinishing()) {
            finish();
        }
    }

    private void startMatch() {
        // Set first so that back and the stop buttons already cancel the match while the request
        // is in flight.
        matching = true;
        binding.fragmentContainerView.setVisibility(View.GONE);
        binding.rcSupeiCall.setVisibility(View.VISIBLE);
        // Attached straight into the match container. The matched-user block stays hidden until
        // onMatched.
        supeiBinding = RcVoipSupeiCallBinding.inflate(getLayoutInflater(), binding.rcSupeiCall, true);
        supeiBinding.pipeiUserLayout.setVisibility(View.GONE);
        supeiBinding.pipeiIng.setText("正在匹配中...");
        supeiBinding.tips.setText("正在为您寻找有缘人，请稍候");
        supeiBinding.topBack.setOnClickListener(v -> stopMatch());
        supeiBinding.stop.setOnClickListener(v -> stopMatch());
        // Each banner item is a HomeBean.User set in getMatchUsers, and it shows that user's
        // thumbnail.
        supeiBinding.xbanner.loadImage((banner, model, view, position) ->
                loadImage(LayoutBannerSupeiItemBinding.bind(view).iv, ((HomeBean.User) model).getThumb()));
        getMatchUsers();
    }

    private void stopMatch() {
        matching = false;
        // Removing every pending callback drops a scheduled onMatched or a delayed call start, so
        // none of them runs after the page closes.
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    /** Page 1 of Home.freeMate for the opposite sex: "2" when the stored sex is "1", else "1". */
    private void getMatchUsers() {
        // A stored sex of "1" asks for "2"; "2", empty or any other value asks for "1".
        String sex = SpUtil.getInstance().getStringValue("sex");
        OkGo.<String>post(String.format("%s%s", Constants.API_HOST, "?service=Home.freeMate"))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("p", "1")
                .params("sex", TextUtils.equals(sex, "1") ? "2" : "1")
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A reply that arrives after the page closed or the match stopped is
                        // dropped, so no banner is filled and no pick is scheduled.
                        if (isFinishing() || isDestroyed() || !matching) {
                            return;
                        }
                        JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                        Logger.e("OkHttp", jsonBean.toString());
                        Data data = jsonBean.getData();
                        // The outer ret must be 200 with data present. Then data.code 0 means
                        // success, 700 means the session ended, and any other code shows data's
                        // message.
                        if (jsonBean.getRet() == 200 && data != null) {
                            if (data.getCode() == 0) {
                                // Info is re-serialized and parsed as a user list. An empty array
                                // becomes "[]" and then an empty list, and the page stays on the
                                // no-user text with nothing scheduled.
                                String json = data.getInfo().length > 0 ? JSON.toJSONString(data.getInfo()) : "[]";
                                List<HomeBean.User> list = JSON.parseArray(json, HomeBean.User.class);
                                if (list == null || list.isEmpty()) {
                                    supeiBinding.pipeiIng.setText("暂无可匹配的用户");
                                    supeiBinding.tips.setText("请稍后再试");
                                    return;
                                }
                                supeiBinding.xbanner.setBannerData(R.layout.layout_banner_supei_item, list);
                                // Each user is equally likely: with 5 users the index is 0 to 4.
                                // The banner shows all of them for MATCH_TIME before the pick
                                // applies.
                                HomeBean.User user = list.get(new Random().nextInt(list.size()));
                                handler.postDelayed(() -> onMatched(user), MATCH_TIME);
                            } else if (data.getCode() == 700) {
                                // SpUtil.clear keeps the consent and device fields. The login page
                                // opens in a new task that clears the existing stack, and this
                                // page finishes.
                                SpUtil.getInstance().clear();
                                Intent intent = new Intent("android.intent.action.LOGIN");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Logger.e("OkHttp", String.format("onError: %s", response.body()));
                        // The match page stays as it is; only the message is shown.
                        if (!isFinishing()) {
                            SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
                        }
                    }
                });
    }

    /** Shows the matched user, then calls that user by video. */
    private void onMatched(HomeBean.User user) {
        // Ignores a pick that runs after the match was stopped. Clearing the flag ends match mode
        // for the back key and for late replies.
        if (!matching) {
            return;
        }
        matching = false;
        supeiBinding.pipeiUserLayout.setVisibility(View.VISIBLE);
        loadImage(supeiBinding.pipeiUser, user.getAvatar());
        supeiBinding.pipeiIng.setText("匹配成功");
        supeiBinding.tips.setText(user.getUserNickname());
        handler.postDelayed(() -> {
            // The CallParam built in onCreate had an empty callee, so the matched id is written in
            // before the calling page starts the call. The call type stays as it was built there.
            getCallParams().setCalledAccId(user.getId());
            showCallPage(new UserInfo(user.getId(), user.getUserNickname(), user.getAvatar()));
        }, MATCHED_TIME);
    }

    /** Loads an avatar; a relative path gets API_HOST in front. */
    public static void loadImage(ImageView imageView, String url) {
        // Null or empty urls load nothing and leave the view unchanged. An "http" prefix also
        // matches https; otherwise "/a.png" becomes API_HOST + "/a.png".
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(imageView)
                .load(url.startsWith("http") ? url : String.format("%s%s", Constants.API_HOST, url))
                .into(imageView);
    }

    @Override
    protected void onDestroy() {
        // Stops pending match callbacks from touching the views of a destroyed page.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
