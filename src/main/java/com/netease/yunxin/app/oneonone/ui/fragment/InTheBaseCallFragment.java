/*
 * Base class for the in-call screens hosted by CallActivity. It runs a per-second call timer,
 * sends and plays gifts, and guards the balance on paid calls. Subclasses supply the layout
 * through getRoot and may override initEvent and showDeviceState. onCreateView builds the view,
 * creates the Handler and the activity-scoped CallViewModel, subscribes to the view model and adds
 * a gift animation view, in that order. The timer started by setupTime and the call-duration
 * observer both poll the server balance through getUserRealCoin. The result reaches the
 * CheckUserRealCoin and CheckUserRealTime listeners, which only guardBalance builds and
 * onDestroyView clears. Request credentials and flags such as uid, token and needVal are read from
 * SpUtil.
 */
package com.netease.yunxin.app.oneonone.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.chrishui.snackbar.SnackbarKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.app.oneonone.ui.R;
import com.netease.yunxin.app.oneonone.ui.activity.CallActivity;
import com.netease.yunxin.app.oneonone.ui.constant.Constants;
import com.netease.yunxin.app.oneonone.ui.custommessage.GiftAttachment;
import com.netease.yunxin.app.oneonone.ui.utils.AppGlobals;
import com.netease.yunxin.app.oneonone.ui.viewmodel.CallViewModel;
import com.netease.yunxin.kit.chatkit.repo.ChatRepo;
import com.netease.yunxin.kit.common.ui.utils.ToastX;
import com.netease.yunxin.kit.common.utils.ScreenUtils;
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback;
import com.netease.yunxin.kit.entertainment.common.gift.GifAnimationView;
import com.netease.yunxin.kit.entertainment.common.gift.GiftRender;
import com.netease.yunxin.kit.entertainment.common.utils.ReportUtils;
import com.lorreria.common.bean.BeiBaoBean;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.GiftBean;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.dialog.AuthDialog;
import com.lorreria.common.dialog.FirstRechargeDialog;
import com.lorreria.common.dialog.GiftCallsDialog;
import com.lorreria.common.dialog.GiftPlayerDialog;
import com.lorreria.common.dialog.RechargeCallsDialog;
import com.lorreria.common.utils.ActUtil;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.NumberUtil;
import com.lorreria.common.utils.SpUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class InTheBaseCallFragment extends Fragment {
  /**
   * One-second delay used by postRunnableDelay.
   */
  private static final long DELAY_TIME = 1000;
  public static final String TAG = "InTheBaseCallFragment";

  /**
   * Page tag passed to ReportUtils when the gift dialog opens.
   */
  public static final String TAG_REPORT = "page_1v1_tonghua";

  /**
   * Divisor applied to real_coin in getUserRealCoin. It is set from the "cash_rate" field of the
   * crash info. If the field is missing or empty, later reads treat it as "1".
   */
  public String cashRate = "1";

  /**
   * Set from the "get_gift_scale" field of the crash info.
   */
  public String cashScale = "1";

  /**
   * Length in seconds of the low-balance countdown, from the first low-balance report until
   * hangup.
   */
  public long checkCountTime = 60;

  /**
   * -1 while no low-balance countdown runs; otherwise the epoch second at which the countdown
   * started.
   */
  public long checkTime = -1;
  /**
   * Seconds counter. UpdateTimeRunnable increments it every tick, and getTime overwrites it with
   * the last non-zero duration it computed.
   */
  private long time = 0L;
  /**
   * Latest target info from the view model. Gift sending does nothing while this is null, and the
   * gift_scale field is read from it.
   */
  private JSONObject user;
  private Runnable updateTimeRunnable;
  /**
   * Host activity, assigned in onAttach. All call control (mute, speaker, hangup) goes through it.
   */
  private CallActivity activity;

  protected GiftRender giftRender;

  protected Handler handler;
  /**
   * Set once the view model reports the call finished. It stops the low-balance countdown from
   * triggering a hangup.
   */
  protected boolean isFinishing;

  protected LifecycleOwner viewLifecycleOwner;

  protected CallViewModel viewModel;
  /**
   * Built by guardBalance and nulled in onDestroyView. Network callbacks check it for null before
   * use.
   */
  protected CheckUserRealCoin checkUserRealCoin;
  protected CheckUserRealTime checkUserRealTime;

  /**
   * Requires handler, which is only created in onCreateView; calling this earlier throws a
   * NullPointerException.
   */
  public void postRunnableDelay(Runnable runnable) {
    handler.postDelayed(runnable, DELAY_TIME);
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // The cast throws ClassCastException if the fragment is attached to any host other than
    // CallActivity.
    activity = (CallActivity) context;
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
    View root = getRoot(inflater, container);
    // Scoped to the activity, so every fragment of the same CallActivity shares this CallViewModel
    // instance.
    viewModel = new ViewModelProvider(requireActivity()).get(CallViewModel.class);
    // A Handler built without a Looper binds to the calling thread's looper, which is the main
    // thread here. The timer and delayed runnables therefore touch views on the UI thread.
    handler = new Handler();
    // The handler and view model are assigned before subscribeUi and initEvent, so overrides of
    // initEvent can post runnables and read the view model.
    subscribeUi();
    initEvent();
    // Expects the root returned by getRoot to contain a ViewGroup with id cl_root.
    initGiftAnimation(root);
    return root;
  }

  /**
   * Must return a view that contains a ViewGroup with id cl_root, because initGiftAnimation adds
   * the gift animation view to it.
   */
  protected abstract View getRoot(LayoutInflater inflater, @Nullable ViewGroup container);

  /**
   * Hook that runs after subscribeUi in onCreateView; it does nothing by default.
   */
  protected void initEvent() {}

  /**
   * On a paid call (needVal) shows the balance of each poll; when a poll reports a low balance it
   * counts checkCountTime seconds down and then hangs up, unless a later poll finds enough again.
   */
  protected void guardBalance(View balanceLayout, TextView balance, View countdownLayout, TextView countdown) {
    // The balance row shows only when the "needVal" flag is set, so free calls hide it.
    balanceLayout.setVisibility(SpUtil.getInstance().getBooleanValue("needVal") ? View.VISIBLE : View.GONE);
    balance.setText(SpUtil.getInstance().getStringValue("coin"));
    // The countdown stays hidden until the first low-balance report.
    countdownLayout.setVisibility(View.GONE);
    // Set by onShowCheck and read by the onCheck of the same poll.
    boolean[] lowBalance = {false};
    checkUserRealCoin = new CheckUserRealCoin() {
      @Override
      public void onCheck(String coin) {
        balance.setText(coin);
        // A countdown already running is cancelled only when this poll did not report a low
        // balance. For example, after a recharge, the next poll clears checkTime and hides the
        // countdown.
        if (!lowBalance[0] && checkTime != -1) {
          checkTime = -1;
          countdownLayout.setVisibility(View.GONE);
        }
        lowBalance[0] = false;
      }

      @Override
      public void onShowCheck() {
        lowBalance[0] = true;
        // Only the first low report starts the countdown and shows the snackbar. Later low reports
        // keep the original start time, so repeated polls cannot extend the 60 seconds.
        if (checkTime == -1) {
          checkTime = System.currentTimeMillis() / 1000;
          countdown.setText(String.format("%s秒", checkCountTime));
          countdownLayout.setVisibility(View.VISIBLE);
          SnackbarKt.make(requireActivity().getWindow().getDecorView(), "余额不足，请及时充值，否则通话将自动结束", 0).show();
        }
      }
    };
    // Runs on every timer tick and every duration update. It does nothing unless a countdown is
    // running and the call is not already finishing.
    checkUserRealTime = () -> {
      if (checkTime == -1 || isFinishing) {
        return;
      }
      // Seconds left = checkCountTime minus the seconds elapsed since checkTime. For example, with
      // a 60-second count, checkTime 1000 and a current time of 1045, 15 seconds are left. At 1060
      // the result is 0, which resets checkTime and hangs up.
      long left = checkCountTime - (System.currentTimeMillis() / 1000 - checkTime);
      if (left <= 0) {
        checkTime = -1;
        hangup();
      } else {
        countdown.setText(String.format("%s秒", left));
      }
    };
  }

  protected void switchMicrophone() {
    // Flips the mute state held by the activity, then refreshes the buttons so they match the new
    // state.
    activity.muteLocalAudio(!activity.isLocalAudioMuted());
    showDeviceState();
  }

  protected void switchSpeaker() {
    activity.setSpeakerphoneOn(!activity.isSpeakerphoneOn());
    showDeviceState();
  }

  /** Shows the microphone, speaker (and camera) state on the page's buttons. */
  protected void showDeviceState() {}

  protected void hangup() {
    // Ends the call through the activity's RTC hangup, passing no callback.
    activity.rtcHangup(null);
  }

  protected void showRechargeDialog() {
    // The stored "is_charge" value "0" selects the first-recharge dialog; any other value opens
    // the regular recharge dialog.
    if (SpUtil.getInstance().getStringValue("is_charge").equals("0")) {
      new FirstRechargeDialog().show(requireActivity().getSupportFragmentManager(), "FirstRechargeDialog");
    } else {
      new RechargeCallsDialog().show(requireActivity().getSupportFragmentManager(), "RechargeCallsDialog");
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing both listeners makes late balance responses and timer ticks skip the views of a
    // destroyed layout.
    checkUserRealCoin = null;
    checkUserRealTime = null;
  }

  @Override
  public void onDestroy() {
    // Stops the self-rescheduling timer so it no longer runs after the fragment is gone.
    handler.removeCallbacks(updateTimeRunnable);
    super.onDestroy();
  }

  protected void subscribeUi() {
    // All observers below are bound to the view lifecycle and stop delivering once the view is
    // destroyed.
    viewLifecycleOwner = getViewLifecycleOwner();
    viewModel
        .getTargetInfo()
        .observe(
            viewLifecycleOwner,
            new Observer<JSONObject>() {
              @Override
              public void onChanged(JSONObject jsonObject) {
                user = jsonObject;
              }
            });
    viewModel
        .getCrashInfo()
        .observe(
            viewLifecycleOwner,
            bean -> {
              Data data = bean.getData();
              if (data != null) {
                // The server signals success with code 0. The rate fields come from the first info
                // element; an empty info array parses as "{}", which leaves cashRate null, and
                // getUserRealCoin then treats it as 1.
                if (data.getCode() == 0) {
                  JSONObject info =
                      JSON.parseObject(
                          bean.getData().getInfo().length > 0
                              ? JSON.toJSONString(bean.getData().getInfo()[0])
                              : "{}");
                  cashRate = info.getString("cash_rate");
                  cashScale = info.getString("get_gift_scale");
                } else if (data.getCode() == 700) {
                  SpUtil.getInstance().clear();
                  Intent intent = new Intent("android.intent.action.LOGIN");
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                  startActivity(intent);
                } else {
                  Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                  SnackbarKt.make(
                          requireActivity().getWindow().getDecorView(),
                          String.format("%s", data.getMsg()),
                          0)
                      .show();
                }
              } else {
                // When the inner data object is missing, the outer ret and msg are logged and the
                // outer msg is shown.
                Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                SnackbarKt.make(
                        requireActivity().getWindow().getDecorView(),
                        String.format("%s", bean.getMsg()),
                        0)
                    .show();
              }
            });
    viewModel
        .getCallFinished()
        .observe(
            viewLifecycleOwner,
            finished -> {
              if (finished) {
                isFinishing = true;
                // Stops the call timer once the call is reported finished; the countdown guard
                // reads isFinishing.
                cancelTime();
              }
            });

    viewModel
        .getInTheCallDuration()
        .observe(
            viewLifecycleOwner,
            duration -> {
              boolean needCheck = SpUtil.getInstance().getBooleanValue("needVal");
              SpUtil.getInstance().getStringValue("videoCard");
              // On paid calls this polls the balance at durations 1, 61, 121 and so on, one poll a
              // minute starting one second into the call.
              if (needCheck && duration % 60 == 1) {
                getUserRealCoin();
              }
              // Advances the low-balance countdown on each duration update.
              if (checkUserRealTime != null) checkUserRealTime.onShowTime();
            });
    viewModel
        .getGiftAttachment()
        .observe(
            viewLifecycleOwner,
            new Observer<GiftAttachment>() {
              @Override
              public void onChanged(GiftAttachment attachment) {
                if (attachment != null) {
                  // Plays the animation for every received gift. Only the receiving user (uid
                  // equals the target uuid) also gets the toast with the count and name.
                  doGiftPlayer(attachment);
                  final String currentUserUuid = SpUtil.getInstance().getStringValue("uid");
                  if (TextUtils.equals(currentUserUuid, attachment.getTargetUserUuid())) {
                    ToastX.showShortToast(
                        R.string.app_receive_gift_tip,
                        attachment.getGiftCount(),
                        attachment.getGiftName());
                  }
                }
              }
            });
  }

  private void doGiftPlayer(GiftAttachment attachment) {
    // Gifts that arrive while the activity is not in the foreground are not animated at all.
    if (!ActUtil.isForground(requireActivity())) {
      return;
    }
    String giftSvga = attachment.getGiftSwg();
    // A gift SVGA that is an http(s) URL ending in .svga plays directly. Anything else, such as an
    // empty value, triggers a fetch of the gift list to look up the SVGA by gift id.
    if (!TextUtils.isEmpty(giftSvga) && giftSvga.startsWith("http") && giftSvga.endsWith(".svga")) {
      GiftPlayerDialog dialog = new GiftPlayerDialog();
      Bundle bundle = new Bundle();
      bundle.putString("svga", giftSvga);
      dialog.setArguments(bundle);
      // The show is wrapped in a catch so that a failure, such as showing a dialog after the state
      // has been saved, is logged instead of thrown.
      try {
        dialog.show(getChildFragmentManager(), "GiftPlayerDialog");
      } catch (Exception e) {
        e.printStackTrace();
        Logger.e("RongConver", "GiftPlayer Error");
      }
    } else {
      initGiftData(
          new GiftCheckCallback() {
            @Override
            public void onSuccess(@NonNull List<GiftBean.GiftChildBean> gifts) {
              for (int i = 0; i < gifts.size(); i++) {
                // The list holds ids as strings, so the numeric gift id is converted before
                // comparing. Every matching entry with a valid SVGA URL opens its own player
                // dialog.
                if (gifts.get(i).getId().equals(String.valueOf(attachment.getGiftId()))) {
                  final String svga =gifts.get(i).getSvga();
                  if (!TextUtils.isEmpty(svga) && svga.startsWith("http") && svga.endsWith(".svga")) {
                    GiftPlayerDialog dialog = new GiftPlayerDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("svga", svga);
                    dialog.setArguments(bundle);
                    try {
                      dialog.show(getChildFragmentManager(), "GiftPlayerDialog");
                    } catch (Exception e) {
                      e.printStackTrace();
                      Logger.e("RongConver", "GiftPlayer Error");
                    }
                  }
                }
              }
            }
          });
    }
  }

  private void initGiftAnimation(View root) {
    if (root == null) {
      return;
    }
    // The animation view is a square as wide as the display. Top and bottom constraints to the
    // parent centre it vertically inside the ConstraintLayout.
    GifAnimationView gifAnimationView = new GifAnimationView(getContext());
    int width = ScreenUtils.getDisplayWidth();
    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(width, width);
    params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
    params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
    ((ViewGroup) root.findViewById(R.id.cl_root)).addView(gifAnimationView, params);
    // Raised above the subclass views so the animation draws over the call UI.
    gifAnimationView.bringToFront();
    giftRender = new GiftRender();
    giftRender.init(gifAnimationView);
  }

  /**
   * Fetches the gift list with a multipart POST carrying uid and token. The callback fires only
   * when ret is 200, data.code is 0, and the first info element's "list" field parses to a
   * non-empty array. Every other outcome is logged or leads to login, and the callback is not
   * called.
   */
  private void initGiftData(GiftCheckCallback giftCheckCallback) {
    PostRequest<String> request =
        OkGo.<String>post(String.format("%s/%s", Constants.API_HOST, "?service=Gift.getGiftList"))
            .params("uid", SpUtil.getInstance().getStringValue("uid"))
            .params("token", SpUtil.getInstance().getStringValue("token"))
            .isMultipart(true);
    request.execute(
        new StringCallback() {
          @Override
          public void onSuccess(Response<String> response) {
            JSONObject jsonObject = JSON.parseObject(response.body());
            Logger.e("OkHttp", jsonObject.toString());
            int ret = jsonObject.getIntValue("ret");
            String msg = jsonObject.getString("msg");
            if (ret == 200) {
              JSONObject data = jsonObject.getJSONObject("data");
              if (data != null) {
                int code = data.getIntValue("code");
                String msgs = data.getString("msg");
                if (code == 0) {
                  JSONArray info = data.getJSONArray("info");
                  if (info != null && info.size() > 0) {
                    String giftJson = info.getJSONObject(0).getString("list");
                    List<GiftBean.GiftChildBean> giftBeans =
                        JSON.parseArray(giftJson, GiftBean.GiftChildBean.class);
                    if (giftBeans != null && giftBeans.size() > 0) {
                      giftCheckCallback.onSuccess(giftBeans);
                    }
                  }
                } else if (code == 700) {
                  SpUtil.getInstance().clear();
                  Intent intent = new Intent("android.intent.action.LOGIN");
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                  // Login starts from the application context, so this branch does not need the
                  // fragment to be attached.
                  AppGlobals.getApplication()
                      .getApplicationContext()
                      .startActivity(intent);
                } else {
                  Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msgs));
                }
              } else {
                Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
              }
            } else {
              Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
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

  /** 显示礼物框 */
  protected void showGiftDialog() {
    ReportUtils.report(
        requireContext(), TAG_REPORT, "1v1_tonghua_gift");
    GiftCallsDialog bottomSheetDialog = new GiftCallsDialog();
    bottomSheetDialog.show(
        requireActivity().getSupportFragmentManager(), "GiftCallsDialog");
    // The other party's accId must already be in the view model; a null otherInfo value throws
    // here.
    bottomSheetDialog.setUid(viewModel.getOtherInfo().getValue().accId);

    bottomSheetDialog.setCallback(
        (giftId, giftThumb, giftSvga, giftPriceText, giftCountText, giftName, giftExtra) -> {
          // No gift is sent until the target info has arrived.
          if (user == null) {
            return;
          }
          boolean needReal = SpUtil.getInstance().getBooleanValue("needReal");
          // When real-name verification is required, the gift is dropped. The auth dialog's
          // confirm button starts the "SHIMING" action instead.
          if (needReal) {
            AuthDialog dialog = new AuthDialog();
            dialog.show(
                requireActivity().getSupportFragmentManager(), "AuthDialog");
            dialog.setDialogCallback(
                new AuthDialog.DialogCallback() {
                  @Override
                  public void onConfirm() {
                    Intent intent = new Intent("android.intent.action.SHIMING");
                    requireActivity().startActivity(intent);
                  }

                  @Override
                  public void onCancel() {}
                });
            return;
          }
          // An empty price counts as 0 and an empty count as 1. Any other non-numeric text makes
          // parseInt throw.
          int priceInt = giftPriceText.equals("") ? 0 : Integer.parseInt(giftPriceText);
          int countInt = giftCountText.equals("") ? 1 : Integer.parseInt(giftCountText);
          // giftCoin holds the gift count. It is stored as the attachment's count and multiplied
          // by the price for messageValue.
          int giftCoin = countInt;
          // The server has already charged the gift (a short balance is refused there, and the
          // dialog opens recharge), so the gift message always goes out.
          GiftAttachment giftAttachment = new GiftAttachment();
          giftAttachment.setGiftCount(giftCoin);
          giftAttachment.setGiftName(giftName);
          giftAttachment.setGiftSwg(giftSvga);
          giftAttachment.setGiftThumb(giftThumb);
          // The gift id must be numeric, because parseInt throws on any other text.
          giftAttachment.setGiftId(Integer.parseInt(giftId));
          giftAttachment.setTargetUserUuid(viewModel.getOtherInfo().getValue().accId);
          IMMessage message =
              MessageBuilder.createCustomMessage(
                  viewModel.getOtherInfo().getValue().accId,
                  SessionTypeEnum.P2P,
                  giftAttachment);
          String sex = SpUtil.getInstance().getStringValue("sex");
          // Only when the stored sex is "1" does the message carry the remote extension. In that
          // extension, messageValue = count × price × scale × 0.01, formatted to two decimals. For
          // example, count 2, price 10 and a scale that parses to 50 give "10.00". An empty
          // gift_scale falls back to "1", which gives 2 × 10 × 0.01 = "0.20".
          if (sex.equals("1")) {
            Map<String, Object> map = new HashMap<>();

            String scale = user.getString("gift_scale");
            map.put(
                "messageValue",
                String.format(
                    "%.2f",
                    giftCoin
                        * priceInt
                        * (Integer.parseInt(
                                NumberUtil.getNumber(TextUtils.isEmpty(scale) ? "1" : scale))
                            * 0.01)));
            map.put("isVip", SpUtil.getInstance().getStringValue("isvip"));
            map.put("isChatCard", "0");
            message.setRemoteExtension(map);
          }
          // Only a successful send plays the gift locally and re-polls the balance; failures and
          // exceptions are ignored.
          ChatRepo.sendMessage(
              message,
              false,
              new FetchCallback<Void>() {
                @Override
                public void onSuccess(@Nullable Void param) {
                  doPlayGift(giftSvga, getChildFragmentManager());
                  getUserRealCoin();
                }

                @Override
                public void onFailed(int errorCode) {}

                @Override
                public void onException(@Nullable Throwable exception) {}
              });
        });
  }

  /**
   * Uses the same URL rule as received gifts: only non-empty http(s) values ending in .svga open
   * the player dialog.
   */
  private static void doPlayGift(String svga, FragmentManager fm) {
    if (!TextUtils.isEmpty(svga) && svga.startsWith("http") && svga.endsWith(".svga")) {
      GiftPlayerDialog dialog = new GiftPlayerDialog();
      Bundle bundle = new Bundle();
      bundle.putString("svga", svga);
      dialog.setArguments(bundle);
      try {
        dialog.show(fm, "GiftPlayerDialog");
      } catch (Exception e) {
        e.printStackTrace();
        Logger.e("RongConver", "GiftPlayer Error");
      }
    }
  }

  /** 设置计时器 */
  public void setupTime(TextView tvTime) {
    try {
      // Removing the previous runnable keeps only one timer active; two runnables would each
      // increment time, advancing it twice per second.
      if (updateTimeRunnable != null) {
        handler.removeCallbacks(updateTimeRunnable);
      }
      tvTime.setVisibility(View.VISIBLE);
      // time is not reset, so a restarted timer continues from the current count.
      updateTimeRunnable = new UpdateTimeRunnable(tvTime);
      // The first tick runs without delay, so the display advances by one second right away.
      handler.post(updateTimeRunnable);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void cancelTime() {
    // Can be called before setupTime or before the view exists; in that case it does nothing.
    if (handler != null && updateTimeRunnable != null) {
      handler.removeCallbacks(updateTimeRunnable);
    }
  }

  /** 获取开始到当前时间的时长 */
  public long getTime(long start) {
    // start is in epoch seconds. For a call that started 90 seconds ago, the result is 90, and
    // that value also replaces time.
    long tempTime = 0L;

    // A start of 0 gives 0, which falls through to returning the cached time.
    if (start == 0) {
      tempTime = start;
    } else {
      long starts = start * 1000L;
      long end = System.currentTimeMillis();
      long diff = end - starts;
      tempTime = diff / 1000L;
    }
    // A zero result, whether from start 0 or a start within the current second, returns the cached
    // time. Any non-zero result overwrites the counter that UpdateTimeRunnable ticks.
    if (tempTime == 0) {
      tempTime = this.time;
    } else {
      this.time = tempTime;
    }
    return tempTime;
  }

  /**
   * Polls the balance with a multipart POST carrying uid and token. On data.code 0, it checks
   * whether the balance covers the next charge for the call type, reports low balance through
   * onShowCheck, and then reports the raw real_coin through onCheck. Code 700 and any network
   * error end the call.
   */
  private void getUserRealCoin() {
    Logger.e("RealCoin", "getUserRealCoin +++++++++++++++++++++++++");

    PostRequest<String> request =
        OkGo.<String>post(
                String.format("%s/%s", Constants.API_HOST, "?service=User.getUserRealCoin"))
            .params("uid", SpUtil.getInstance().getStringValue("uid"))
            .params("token", SpUtil.getInstance().getStringValue("token"))
            .isMultipart(true);
    request.execute(
        new StringCallback() {
          @Override
          public void onSuccess(Response<String> response) {
            // Responses that arrive after the fragment is removed are ignored.
            if (!isAdded() || getView() == null) return;
            JsonBean jsonObject = JSON.parseObject(response.body(), JsonBean.class);
            Logger.e("OkHttp", jsonObject.toString());
            int ret = jsonObject.getRet();
            String msg = jsonObject.getMsg();
            if (ret == 200) {
              Data data = jsonObject.getData();
              if (data != null) {
                if (data.getCode() == 0) {
                  JSONObject info =
                      JSON.parseObject(
                          jsonObject.getData().getInfo().length > 0
                              ? JSON.toJSONString(jsonObject.getData().getInfo()[0])
                              : "{}");
                  // Negative balances are clamped to 0 before dividing by cashRate. For example, a
                  // real_coin of 300 with cashRate "10" gives 30.
                  float realCoin = Math.max(info.getFloatValue("real_coin"), 0f);
                  // 实时余额（金币）
                  realCoin = realCoin / Float.parseFloat(TextUtils.isEmpty(cashRate) ? "1" : cashRate);
                  /**
                   * 先判断是音频还是视频，音频是vo，视频是vi
                   */
                  if (activity.getCallParams().getCallType() == ChannelType.VIDEO.getValue()) {
                    String valueVi =
                        NumberUtil.getNumber(SpUtil.getInstance().getStringValue("valueVi"));
                    Logger.e(
                        "shawn",
                        String.format(
                            "MediaType:%s,realCoin:%s,number:%s",
                            "VIDEO", realCoin, valueVi));
                    // Low when realCoin − price < price × cashRate. For example, realCoin 30,
                    // price 10 and cashRate 10 give 20 < 100, so the countdown starts. An empty
                    // price reads as 0, and the test is then false for any non-negative balance.
                    if (realCoin - Float.parseFloat(TextUtils.isEmpty(valueVi) ? "0" : valueVi)
                        < (Float.parseFloat(TextUtils.isEmpty(valueVi) ? "0" : valueVi)
                            * Float.parseFloat(TextUtils.isEmpty(cashRate) ? "1" : cashRate))) {
                      if (checkUserRealCoin != null) checkUserRealCoin.onShowCheck();
                    }
                  } else {
                    String valueVo =
                        NumberUtil.getNumber(SpUtil.getInstance().getStringValue("valueVo"));
                    Logger.e(
                        "",
                        String.format(
                            "MediaType:%s,realCoin:%s,number:%s",
                            "AUDIO", realCoin, valueVo));
                    if (realCoin - Float.parseFloat(TextUtils.isEmpty(valueVo) ? "0" : valueVo)
                        < (Float.parseFloat(TextUtils.isEmpty(valueVo) ? "0" : valueVo)
                            * Float.parseFloat(TextUtils.isEmpty(cashRate) ? "1" : cashRate))) {
                      if (checkUserRealCoin != null) checkUserRealCoin.onShowCheck();
                    }
                    if (realCoin < 0) {
                      activity.rtcHangup(null);
                      if (!activity.isFinishing()) {
                        activity.finish();
                      }
                    }
                  }
                  // Stores the raw real_coin, not divided by cashRate. The gift dialog shows this
                  // raw value as the balance.
                  SpUtil.getInstance().setStringValue("coin", info.getString("real_coin"));
                  if (checkUserRealCoin != null) {
                    checkUserRealCoin.onCheck(info.getString("real_coin"));
                  }

                } else if (data.getCode() == 700) {
                  // Code 700 ends the call and the activity before clearing stored preferences and
                  // opening login.
                  activity.rtcHangup(null);
                  if (!activity.isFinishing()) {
                    activity.finish();
                  }
                  SpUtil.getInstance().clear();
                  Intent intent = new Intent("android.intent.action.LOGIN");
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                  startActivity(intent);
                } else {
                  Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                  SnackbarKt.make(
                          requireActivity().getWindow().getDecorView(),
                          String.format("%s", data.getMsg()),
                          0)
                      .show();
                }
              } else {
                Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                SnackbarKt.make(
                        requireActivity().getWindow().getDecorView(),
                        String.format("%s", msg),
                        0)
                    .show();
              }
            } else {
              Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
              SnackbarKt.make(
                      requireActivity().getWindow().getDecorView(),
                      String.format("%s", msg),
                      0)
                  .show();
            }
          }

          @Override
          public void onStart(Request<String, ? extends Request> request) {
            super.onStart(request);
          }

          @Override
          public void onError(Response<String> response) {
            super.onError(response);
            // Any failed balance poll ends the call and finishes the activity, and then shows a
            // network error snackbar.
            activity.rtcHangup(null);
            if (!activity.isFinishing()) {
              activity.finish();
            }
            Logger.e("OkHttp", String.format("onError: %s", response.body()));
            SnackbarKt.make(
                    requireActivity().getWindow().getDecorView(), "网络异常", 0)
                .show();
          }

          @Override
          public void onFinish() {
            super.onFinish();
          }
        });
  }

  /**
   * Fetches the user's props with a multipart POST carrying uid and token.
   */
  private void initBBData() {
    PostRequest<String> request =
        OkGo.<String>post(String.format("%s/%s", Constants.API_HOST, "?service=User.getProp"))
            .params("uid", SpUtil.getInstance().getStringValue("uid"))
            .params("token", SpUtil.getInstance().getStringValue("token"))
            .isMultipart(true);
    request.execute(
        new StringCallback() {
          @Override
          public void onSuccess(Response<String> response) {
            JSONObject jsonObject = JSON.parseObject(response.body());
            Logger.e("OkHttp", jsonObject.toString());
            int ret = jsonObject.getIntValue("ret");
            String msg = jsonObject.getString("msg");
            if (ret == 200) {
              JSONObject data = jsonObject.getJSONObject("data");
              if (data != null) {
                int code = data.getIntValue("code");
                String msgs = data.getString("msg");
                if (code == 0) {
                  List<BeiBaoBean> beiBaoBean =
                      JSON.parseArray(data.getString("info"), BeiBaoBean.class);

                  if (beiBaoBean != null && beiBaoBean.size() > 0) {
                    for (int i = 0; i < beiBaoBean.size(); i++) {
                      // Type "1" items store their count as "chatCard" and type "2" items as
                      // "videoCard". If the response has no type "2" item, the previously stored
                      // videoCard stays in place.
                      if (beiBaoBean.get(i).getType().equals("1")) {
                        SpUtil.getInstance()
                            .setStringValue("chatCard", beiBaoBean.get(i).getNum());
                      } else if (beiBaoBean.get(i).getType().equals("2")) {
                        SpUtil.getInstance()
                            .setStringValue("videoCard", beiBaoBean.get(i).getNum());
                      }
                    }
                    String videoCard = SpUtil.getInstance().getStringValue("videoCard");
                    LogUtils.e("shawn", "initBBData:", videoCard);

                    // A stored videoCard of exactly 1 starts the same low-balance countdown as a
                    // low coin balance.
                    if (Integer.parseInt(videoCard) - 1 == 0) {
                      if (checkUserRealCoin != null) checkUserRealCoin.onShowCheck();
                    }
                  }
                } else if (code == 700) {
                  SpUtil.getInstance().clear();
                  Intent intent = new Intent("android.intent.action.LOGIN");
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                  startActivity(intent);
                } else {
                  Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msgs));
                }
              } else {
                Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
              }
            } else {
              Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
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
            SnackbarKt.make(
                    requireActivity().getWindow().getDecorView(), "网络异常", 0)
                .show();
            // On a network error the activity is finished, if it is not already finishing.
            if (!activity.isFinishing()) {
              activity.finish();
            }
          }

          @Override
          public void onFinish() {
            super.onFinish();
          }
        });
  }

  /**
   * Receives the fetched gift list; initGiftData calls it only with a non-empty list.
   */
  public interface GiftCheckCallback {
    void onSuccess(@NonNull List<GiftBean.GiftChildBean> gifts);
  }

  @SuppressLint("SetTextI18n")
  private class UpdateTimeRunnable implements Runnable {
    private TextView tvTime;

    public UpdateTimeRunnable(TextView tvTime) {
      this.tvTime = tvTime;
    }

    @Override
    public void run() {
      time++;
      if (time >= 3600) {
        // Locale.ROOT keeps the digits and separators independent of the device locale.
        tvTime.setText(
            String.format(
                Locale.ROOT, "%d:%02d:%02d", time / 3600, (time % 3600) / 60, time % 60));
      } else {
        tvTime.setText(time % 3600 + "秒");
      }
      if (SpUtil.getInstance().getBooleanValue("needVal")) {
        // On paid calls the timer also polls the balance at ticks 58, 116, 174 and so on, in
        // addition to the duration-based poll.
        if (time % 58 == 0) {
          getUserRealCoin();
        }
      }
      if (checkUserRealTime != null) checkUserRealTime.onShowTime();
      // Reschedules itself every second until cancelTime or onDestroy removes it.
      handler.postDelayed(this, 1000);
    }
  }

  /**
   * Receives the results of getUserRealCoin. onShowCheck fires for a low balance, or from
   * initBBData when one video card is left. onCheck receives the raw real_coin of every successful
   * poll, after any onShowCheck call for that poll.
   */
  interface CheckUserRealCoin {
    void onCheck(String coin);

    void onShowCheck();
  }

  /**
   * Called once per timer tick and once per duration update to advance the low-balance countdown.
   */
  interface CheckUserRealTime {
    void onShowTime();
  }
}
