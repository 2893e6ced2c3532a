/*
 * Shows the daily check-in dialog: a seven-slot reward grid, a running day count, a reminder
 * switch and a check-in button, all filled from the server. On creation it binds every view, wires
 * the close button, the check-in button and the switch, then calls initData, whose response fills
 * the day count, sets the switch and hands the reward list to initViewData. The switch posts the
 * reminder flag through signNotifica. The check-in button posts today's date through sign, which
 * on success reloads the grid with initData and closes the dialog 1.5 seconds later. All three
 * requests send the uid and token kept in SpUtil, and signNotifica and sign both treat data code
 * 700 by clearing SpUtil and opening LoginActivity.
 */
package com.lorreria.ailian.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.activity.LoginActivity;
import com.lorreria.ailian.bean.DailyConfigBean;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.dialog.AbsDialogFragment;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.util.List;

//每日签到
public class DailyAttendanceDialog extends AbsDialogFragment implements View.OnClickListener{

    /**
     * Reminder toggle; its listener posts every change, including the ones made by setChecked when
     * the server state is loaded.
     */
    private Switch msg_open;
    /**
     * attendance_day shows the day count from the server; day01 to day07 are the slot titles,
     * which initViewData sets to either the today label or the day-number label.
     */
    private TextView attendance_day, day01, day02, day03, day04, day05, day06, day07;
    /**
     * Reward text for each slot: a type prefix chosen by sign_type, followed by the reward amount.
     */
    private TextView day01_type, day02_type, day03_type, day04_type, day05_type, day06_type, day07_type;
    /**
     * Marker for each slot, shown only when that slot's is_sign is "1" and hidden otherwise.
     */
    private TextView day01_signed, day02_signed, day03_signed, day04_signed, day05_signed, day06_signed, day07_signed;
    /**
     * Reward image for each slot, loaded by Glide from the entry's img.
     */
    private ImageView day01_icon, day02_icon, day03_icon, day04_icon, day05_icon, day06_icon, day07_icon;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_daily_attendance;
    }

    @Override
    protected int getDialogStyle() {
        return com.lorreria.common.R.style.Dialog;
    }

    /**
     * Stretches the window to full width, sizes its height to the content and centres it, and
     * enters with the bottom-to-top animation.
     */
    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(com.lorreria.common.R.style.BottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here, before the listeners are attached and before initData is
        // called, so every field is set by the time a listener or the load response touches it.
        attendance_day = mRootView.findViewById(R.id.attendance_day);
        msg_open = mRootView.findViewById(R.id.msg_open);
        day01 = mRootView.findViewById(R.id.day01);
        day01_icon = mRootView.findViewById(R.id.day01_icon);
        day01_type = mRootView.findViewById(R.id.day01_type);
        day01_signed = mRootView.findViewById(R.id.day01_signed);
        day02 = mRootView.findViewById(R.id.day02);
        day02_icon = mRootView.findViewById(R.id.day02_icon);
        day02_type = mRootView.findViewById(R.id.day02_type);
        day02_signed = mRootView.findViewById(R.id.day02_signed);
        day03 = mRootView.findViewById(R.id.day03);
        day03_icon = mRootView.findViewById(R.id.day03_icon);
        day03_type = mRootView.findViewById(R.id.day03_type);
        day03_signed = mRootView.findViewById(R.id.day03_signed);
        day04 = mRootView.findViewById(R.id.day04);
        day04_icon = mRootView.findViewById(R.id.day04_icon);
        day04_type = mRootView.findViewById(R.id.day04_type);
        day04_signed = mRootView.findViewById(R.id.day04_signed);
        day05 = mRootView.findViewById(R.id.day05);
        day05_icon = mRootView.findViewById(R.id.day05_icon);
        day05_type = mRootView.findViewById(R.id.day05_type);
        day05_signed = mRootView.findViewById(R.id.day05_signed);
        day06 = mRootView.findViewById(R.id.day06);
        day06_icon = mRootView.findViewById(R.id.day06_icon);
        day06_type = mRootView.findViewById(R.id.day06_type);
        day06_signed = mRootView.findViewById(R.id.day06_signed);
        day07 = mRootView.findViewById(R.id.day07);
        day07_icon = mRootView.findViewById(R.id.day07_icon);
        day07_type = mRootView.findViewById(R.id.day07_type);
        day07_signed = mRootView.findViewById(R.id.day07_signed);
        // close and bottom share onClick, which tells them apart by id.
        mRootView.findViewById(R.id.close).setOnClickListener(this);
        mRootView.findViewById(R.id.bottom).setOnClickListener(this);
        // The listener is attached before initData runs, so the setChecked in the load response
        // also fires it whenever it changes the state, and the loaded value is sent back to the
        // server.
        msg_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Maps the switch state to the flag sent to the server: checked sends "1",
                // unchecked sends "0".
                if(isChecked){
                    signNotifica("1");
                } else {
                    signNotifica("0");
                }
            }
        });
        // The grid, the day count and the switch keep their layout defaults until this request
        // answers.
        initData();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Returns early when the base class's canClick reports false, so a rejected tap neither
        // closes the dialog nor signs.
        if (!canClick()) {
            return;
        }

        int viewId = v.getId();
        if (viewId == R.id.close) {
            dismiss();
        } else if (viewId == R.id.bottom) {
            // Today's local date, formatted as yyyy-MM-dd, is the day that sign asks the server to
            // mark.
            String date = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
            sign(date);
        }
    }

    /**
     * Posts the reminder flag ("1" on, "0" off) and only reports problems. A non-200 ret or a
     * missing data object toasts the server message, data code 700 clears SpUtil and opens
     * LoginActivity, and any other nonzero code toasts data's own message. Code 0 changes nothing
     * on screen.
     */
    private void signNotifica(String sign_remind) {
        // The URL is API_HOST joined with the path constant, and the form is sent as multipart.
        OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.SIGN_NOTIFIC_URL))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("sign_remind", sign_remind)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Logger.e("OkHttp", String.format("onError: %s", response.body()));
                        // Stops before any toast once the fragment is removed.
                        if (!isAdded()) return;
                        ToastUtils.showLong("网络异常");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (!isAdded()) return;
                        // The body is mapped onto JsonBean, whose ret and msg are checked before
                        // data is read.
                        JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                        Logger.e("OkHttp", jsonBean.toString());
                        int ret = jsonBean.getRet();
                        String msg = jsonBean.getMsg();
                        if (ret != 200) {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                            ToastUtils.showLong(msg);
                            return;
                        }
                        Data data = jsonBean.getData();
                        if (data != null) {
                            if (data.getCode() == 0) {
                                // Only the first info element is read; an empty info array falls
                                // back to an empty object, so code reads 0 and Msg reads null.
                                JSONObject jsonObject = JSON.parseObject(jsonBean.getData().getInfo().length > 0 ? JSON.toJSONString(jsonBean.getData().getInfo()[0]) : "{}");
                                int code = jsonObject.getIntValue("code");
                                String Msg = jsonObject.getString("msg");
                            } else if (data.getCode() == 700) {
                                // Code 700 is handled the same way in sign; the dialog is not
                                // dismissed here.
                                SpUtil.getInstance().clear();
                                LoginActivity.forward(mContext);
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                ToastUtils.showLong(data.getMsg());
                            }
                        } else {
                            // When ret is 200 but data is missing, the top-level msg is shown
                            // instead.
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                            ToastUtils.showLong(jsonBean.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Loads the check-in state and fills the dialog; it is called once on creation and again after
     * a successful sign. A non-200 ret, or a 200 with no data or no info, toasts the server
     * message. An empty or absent list leaves the grid as it was.
     */
    private void initData() {
        OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.DAILY_SIGN_URL))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Logger.e("OkHttp", String.format("onError: %s", response.body()));
                        if (!isAdded()) return;
                        ToastUtils.showLong("网络异常");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Each success below touches views, so it is skipped once the fragment is
                        // removed.
                        if (!isAdded()) return;
                        // The body is parsed twice: fastjson reads the raw ret, and the
                        // re-serialized text goes through Gson into DailyConfigBean for the typed
                        // fields.
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        DailyConfigBean bean = GsonUtils.fromJson(jsonObject.toString(), DailyConfigBean.class);
                        Logger.e("OkHttp", jsonObject.toString());
                        int ret = bean.getRet();
                        String msg = bean.getMsg();
                        // The branch is decided by the ret read from the fastjson object; the
                        // bean's ret and msg are used only for logging and toasts.
                        if (jsonObject.getInteger("ret") == 200) {
                            DailyConfigBean.DataBean data = bean.getData();
                            if (data != null && data.getInfo() != null) {
                                attendance_day.setText(data.getInfo().getDay());
                                // Any sign_remind other than "1" leaves the switch off.
                                msg_open.setChecked(data.getInfo().getSign_remind().equals("1") ? true : false);
                                // initViewData is skipped for an empty list, so each slot keeps
                                // its previous content.
                                if (data.getInfo().getList() != null && data.getInfo().getList().size() > 0) {
                                    initViewData(data.getInfo().getList());
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                                ToastUtils.showLong(msg);
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                            ToastUtils.showLong(msg);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Routes each entry to the slot whose number matches its day string, "1" to "7". Entries with
     * any other day are skipped, and a later entry with a repeated day overwrites the earlier one.
     * Slots that no entry names keep what they showed before.
     */
    private void initViewData(List<DailyConfigBean.DataBean.InfoBean.ListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            DailyConfigBean.DataBean.InfoBean.ListBean listBean = list.get(i);
            if (listBean.getDay().equals("1")) {
                // An entry whose today is "1" gets the today label in place of its day number;
                // otherwise slot 1 is labelled "1天".
                if (listBean.getToday().equals("1")) {
                    day01.setText("今天");
                } else {
                    day01.setText("1天");
                }
                // Loads the image as a bitmap, shows a grey placeholder until it arrives, and
                // centre-crops it to the icon.
                Glide.with(mContext)
                        .asBitmap()
                        .load(listBean.getImg())
                        .placeholder(new ColorDrawable(Color.GRAY))
                        .centerCrop()
                        .into(day01_icon);
                // sign_type picks the prefix and sign is appended, e.g. sign_type "1" with sign
                // "3" gives "聊天卡x3". A type outside "0" to "2" leaves the previous text in place.
                if (listBean.getSign_type().equals("0")) {
                    day01_type.setText("金币x" + listBean.getSign());
                } else if (listBean.getSign_type().equals("1")) {
                    day01_type.setText("聊天卡x" + listBean.getSign());
                } else if (listBean.getSign_type().equals("2")) {
                    day01_type.setText("视频卡x" + listBean.getSign());
                }
                // Visibility is set both ways, so a reload after signing can either show or hide
                // the marker.
                if (listBean.getIs_sign().equals("1")) {
                    day01_signed.setVisibility(View.VISIBLE);
                } else {
                    day01_signed.setVisibility(View.GONE);
                }
            } else if (listBean.getDay().equals("2")) {
                // Slots 2 to 7 repeat slot 1's steps with their own views and day number.
                if (listBean.getToday().equals("1")) {
                    day02.setText("今天");
                } else {
                    day02.setText("2天");
                }
                Glide.with(mContext)
                        .asBitmap()
                        .load(listBean.getImg())
                        .placeholder(new ColorDrawable(Color.GRAY))
                        .centerCrop()
                        .into(day02_icon);
                if (listBean.getSign_type().equals("0")) {
                    day02_type.setText("金币x" + listBean.getSign());
                } else if (listBean.getSign_type().equals("1")) {
                    day02_type.setText("聊天卡x" + listBean.getSign());
                } else if (listBean.getSign_type().equals("2")) {
                    day02_type.setText("视频卡x" + listBean.getSign());
                }
                if (listBean.getIs_sign().equals("1")) {
                    day02_signed.setVisibility(View.VISIBLE);
                } else {
                    day02_signed.setVisibility(View.GONE);
                }
            } else if (listBean.getDay().equals("3")) {
                if (listBean.getToday().equals("1")) {
                    day03.setText("今天");
                } else {
                    day03.setText("3天");
                }
                Glide.with(mContext)
                        .asBitmap()
                        .load(listBean.getImg())
                        .placeholder(new ColorDrawable(Color.GRAY))
                        .centerCrop()
                        .into(day03_icon);
                if (listBean.getSign_type().equals("0")) {
                    day03_type.setText("金币x" + listBean.getSign());
                } else if (listBean.getSign_type().equals("1")) {
                    day03_type.setText("聊天卡x" + listBean.getSign());
                } else if (listBean.getSign_type().equals("2")) {
                    day03_type.setText("视频卡x" + listBean.getSign());
                }
                if (listBean.getIs_sign().equals("1")) {
                    day03_signed.setVisibility(View.VISIBLE);
                } else {
                    day03_signed.setVisibility(View.GONE);
                }
            } else if (listBean.getDay().equals("4")) {
                if (listBean.getToday().equals("1")) {
                    day04.setText("今天");
                } else {
                    day04.setText("4天");
                }
                Glide.with(mContext)
                        .asBitmap()
                        .load(listBean.getImg())
                        .placeholder(new ColorDrawable(Color.GRAY))
                        .centerCrop()
                        .into(day04_icon);
                if (listBean.getSign_type().equals("0")) {
                    day04_type.setText("金币x" + listBean.getSign());
                } else if (listBean.getSign_type().equals("1")) {
                    day04_type.setText("聊天卡x" + listBean.getSign());
                } else if (listBean.getSign_type().equals("2")) {
                    day04_type.setText("视频卡x" + listBean.getSign());
                }
                if (listBean.getIs_sign().equals("1")) {
                    day04_signed.setVisibility(View.VISIBLE);
                } else {
                    day04_signed.setVisibility(View.GONE);
                }
            } else if (listBean.getDay().equals("5")) {
                if (listBean.getToday().equals("1")) {
                    day05.setText("今天");
                } else {
                    day05.setText("5天");
                }
                Glide.with(mContext)
                        .asBitmap()
                        .load(listBean.getImg())
                        .placeholder(new ColorDrawable(Color.GRAY))
                        .centerCrop()
                        .into(day05_icon);
                if (listBean.getSign_type().equals("0")) {
                    day05_type.setText("金币x" + listBean.getSign());
                } else if (listBean.getSign_type().equals("1")) {
                    day05_type.setText("聊天卡x" + listBean.getSign());
                } else if (listBean.getSign_type().equals("2")) {
                    day05_type.setText("视频卡x" + listBean.getSign());
                }
                if (listBean.getIs_sign().equals("1")) {
                    day05_signed.setVisibility(View.VISIBLE);
                } else {
                    day05_signed.setVisibility(View.GONE);
                }
            } else if (listBean.getDay().equals("6")) {
                if (listBean.getToday().equals("1")) {
                    day06.setText("今天");
                } else {
                    day06.setText("6天");
                }
                Glide.with(mContext)
                        .asBitmap()
                        .load(listBean.getImg())
                        .placeholder(new ColorDrawable(Color.GRAY))
                        .centerCrop()
                        .into(day06_icon);
                if (listBean.getSign_type().equals("0")) {
                    day06_type.setText("金币x" + listBean.getSign());
                } else if (listBean.getSign_type().equals("1")) {
                    day06_type.setText("聊天卡x" + listBean.getSign());
                } else if (listBean.getSign_type().equals("2")) {
                    day06_type.setText("视频卡x" + listBean.getSign());
                }
                if (listBean.getIs_sign().equals("1")) {
                    day06_signed.setVisibility(View.VISIBLE);
                } else {
                    day06_signed.setVisibility(View.GONE);
                }
            } else if (listBean.getDay().equals("7")) {
                if (listBean.getToday().equals("1")) {
                    day07.setText("今天");
                } else {
                    day07.setText("7天");
                }
                Glide.with(mContext)
                        .asBitmap()
                        .load(listBean.getImg())
                        .placeholder(new ColorDrawable(Color.GRAY))
                        .centerCrop()
                        .into(day07_icon);
                if (listBean.getSign_type().equals("0")) {
                    day07_type.setText("金币x" + listBean.getSign());
                } else if (listBean.getSign_type().equals("1")) {
                    day07_type.setText("聊天卡x" + listBean.getSign());
                } else if (listBean.getSign_type().equals("2")) {
                    day07_type.setText("视频卡x" + listBean.getSign());
                }
                if (listBean.getIs_sign().equals("1")) {
                    day07_signed.setVisibility(View.VISIBLE);
                } else {
                    day07_signed.setVisibility(View.GONE);
                }
            }
        }


    }

    //签到
    private void sign(String sign_day) {
        // Sends the date built in onClick; the data code in the reply decides the outcome.
        OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.SIGN_URL))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("date", sign_day)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Logger.e("OkHttp", String.format("onError: %s", response.body()));
                        if (!isAdded()) return;
                        ToastUtils.showLong("网络异常");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (!isAdded()) return;
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        Logger.e("OkHttp", jsonObject.toString());
                        int ret = jsonObject.getIntValue("ret");
                        String msg = jsonObject.getString("msg");
                        // ret 200 leads on to the data object; any other ret, or a missing data
                        // object, toasts the top-level msg.
                        if (jsonObject.getInteger("ret") == 200) {
                            JSONObject object = jsonObject.getJSONObject("data");
                            if (object != null) {
                                int code = object.getIntValue("code");
                                String Msg = object.getString("msg");
                                // Success toasts the server message, reloads the grid so the new
                                // mark shows, and dismisses the dialog 1500 ms later.
                                if (code == 0) {
                                    ToastUtils.showLong(Msg);
                                    initData();
                                    // The Handler binds to the looper of the thread making this
                                    // call. If the reload answers after the dismiss, its isAdded
                                    // check drops the response.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismiss();
                                        }
                                    },1500);
                                } else if (code == 700) {
                                    // Code 700 clears SpUtil and opens LoginActivity, as in
                                    // signNotifica; the dialog is not dismissed here.
                                    SpUtil.getInstance().clear();
                                    LoginActivity.forward(mContext);
                                } else {
                                    // Any other code toasts data's own msg, and the dialog stays
                                    // open.
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", code, Msg));
                                    ToastUtils.showLong(Msg);
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                                ToastUtils.showLong(msg);
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                            ToastUtils.showLong(msg);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Answers the base class's canCancel check with true; the close button and a successful sign
     * are the other ways the dialog ends.
     */
    @Override
    protected boolean canCancel() {
        return true;
    }
}
