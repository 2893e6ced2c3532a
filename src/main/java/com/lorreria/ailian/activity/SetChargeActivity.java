/*
 * Lets the user view and change the per-message, voice-call and video-call prices, and switch
 * voice and video charging on or off. On create it reads the cached values from SpUtil and draws
 * them with changeView. It then attaches the switch listeners and fetches three lists of allowed
 * price options in parallel. Tapping a row opens a picker filtered by the user's cached level.
 * Picking an option or toggling a switch posts all six values to one endpoint, with an index
 * naming the changed field, which is committed to its field and cache key only on full success;
 * onFinish then redraws from the fields, so a rejected change reverts on screen.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chrishui.snackbar.SnackbarKt;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.bean.ValueBean;
import com.lorreria.ailian.databinding.ActivitySetChargeBinding;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.NumberUtil;
import com.lorreria.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class SetChargeActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private ActivitySetChargeBinding binding;
    private Context mContext;

    /**
     * Option lists filled by the three fetches started in onCreate. They stay empty until a
     * response arrives, so a picker opened earlier has no items.
     */
    private final List<ValueBean> messageList = new ArrayList<>();
    private final List<ValueBean> audioList = new ArrayList<>();
    private final List<ValueBean> videoList = new ArrayList<>();

    /**
     * Prices are kept as the strings stored in SpUtil. An empty value means nothing is cached, and
     * changeView shows 1 in its place.
     */
    private String textPrice = "";

    /**
     * Last server-confirmed switch states, not the widget's current state. After a tap the widget
     * can differ from these until restoreView runs.
     */
    private boolean audioState = false;
    private String audioPrice = "";

    private boolean videoState = false;
    private String videoPrice = "";

    /**
     * Starts the screen with no extras; everything it shows comes from SpUtil and the network.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, SetChargeActivity.class));
    }

    /**
     * Draws content under a transparent status bar with dark icons. When the build flag is set,
     * FLAG_SECURE also blocks screenshots of this screen.
     */
    private void setStatusBar() {
        Window window = getWindow();
        // The translucent flag must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added, or
        // setStatusBarColor has no effect.
        window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (BuildConfig.FLAG_SECURE) {
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        binding = ActivitySetChargeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mContext = this;

        TextView titleView = binding.getRoot().findViewById(R.id.titleView);
        titleView.setText("收费设置");

        // The cached values must be loaded before changeView, which reads only these fields.
        textPrice = SpUtil.getInstance().getStringValue("message_value");

        audioState = TextUtils.equals(SpUtil.getInstance().getStringValue("isvoice"), "1");
        audioPrice = SpUtil.getInstance().getStringValue("voice_value");

        videoState = TextUtils.equals(SpUtil.getInstance().getStringValue("isvideo"), "1");
        videoPrice = SpUtil.getInstance().getStringValue("video_value");

        // Runs before the listeners are attached below, so the setChecked calls inside it cannot
        // trigger onCheckedChanged and send a request.
        changeView();

        binding.audioSw.setOnCheckedChangeListener(this);
        binding.videoSw.setOnCheckedChangeListener(this);

        // The three fetches run independently and in no set order; each fills only its own list.
        getMessageValueList();
        getVoiceValueList();
        getVideoValueList();
    }

    private void changeView() {
        // Example: textPrice "" shows "1金币/条", and textPrice "20" shows "20金币/条". The fallback 1
        // is display only and is never sent or stored.
        binding.textTv.setText(String.format("%s金币/条", TextUtils.isEmpty(textPrice) ? 1 : textPrice));

        binding.audioSw.setChecked(audioState);
        binding.audioTv.setText(String.format("%s金币/分钟", TextUtils.isEmpty(audioPrice) ? 1 : audioPrice));

        binding.videoSw.setChecked(videoState);
        binding.videoTv.setText(String.format("%s金币/分钟", TextUtils.isEmpty(videoPrice) ? 1 : videoPrice));
    }

    public void backClick(View v) {
        finish();
    }

    /**
     * Maps the tapped view to an index (1 message, 2 voice, 3 video), the option list for that row
     * and the unit suffix for its labels. Other view ids are ignored.
     */
    public void chargeClick(View v) {
        if (v.getId() == R.id.textCv) {
            pickerShow(1, messageList, "金币/条");
        } else if (v.getId() == R.id.audioLay) {
            pickerShow(2, audioList, "金币/分钟");
        } else if (v.getId() == R.id.videoLay) {
            pickerShow(3, videoList, "金币/分钟");
        }
    }

    private void pickerShow(int index, List<ValueBean> data, String unit) {
        // Keeps only options whose level is at most the user's cached level, both parsed as
        // integers for each element. Example: with cached level "2", options at levels 1 and 2 are
        // shown and level 3 is dropped.
        List<String> dataList = data.stream().filter(value -> {
            return Integer.parseInt(SpUtil.getInstance().getStringValue("level")) >= Integer.parseInt(value.getLevel());
        }).map(value -> {
            // Example: coin 10 with unit "金币/分钟" gives the label "10金币/分钟".
            return String.format("%s%s", value.getCoin(), unit);
        }).collect(Collectors.toList());
        OptionPicker picker = new OptionPicker(this);
        picker.setTitle("消息价格设置");
        picker.setData(dataList);
        picker.setDefaultPosition(0);
        picker.setOnOptionPickedListener((position, item) -> {
            // The price sent is derived from the label string by NumberUtil.getNumber, not read
            // from the ValueBean. Changing the label format above therefore changes what is sent.
            String price = NumberUtil.getNumber(dataList.get(position));
            // Every request carries all six values. Only the picked slot gets the new price; the
            // others are the current confirmed fields, so the server receives the full state each
            // time.
            if (index == 1) {
                setChargeSwitchAndValue(index, price, audioState ? "1" : "0", audioPrice, videoState ? "1" : "0", videoPrice);
            } else if (index == 2) {
                setChargeSwitchAndValue(index, textPrice, audioState ? "1" : "0", price, videoState ? "1" : "0", videoPrice);
            } else if (index == 3) {
                setChargeSwitchAndValue(index, textPrice, audioState ? "1" : "0", audioPrice, videoState ? "1" : "0", price);
            }
        });
        picker.show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Indices 4 and 5 mark a switch change. Only the toggled switch sends its widget state,
        // and the other switch sends its confirmed field. The widget stays toggled until the
        // response, when onFinish redraws it from the fields.
        if (buttonView.getId() == R.id.audioSw) {
            setChargeSwitchAndValue(4, textPrice, binding.audioSw.isChecked() ? "1" : "0", audioPrice, videoState ? "1" : "0", videoPrice);
        } else if (buttonView.getId() == R.id.videoSw) {
            setChargeSwitchAndValue(5, textPrice, audioState ? "1" : "0", audioPrice, binding.videoSw.isChecked() ? "1" : "0", videoPrice);
        }
    }

    // 设置收费开关和收费价格
    private void setChargeSwitchAndValue(int index, String textValue, String audioSwitch, String audioValue, String videoSwitch, String videoValue) {
        // Sends uid and token from the cache plus all six values as a multipart POST. The index is
        // kept in the callback to choose which single field and cache key to commit on success: 1
        // to 3 commit a price, 4 and 5 a switch.
        OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.USER_SETCHARGESWITCHANDVALUE))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("message_value", textValue)
                .params("voice_switch", audioSwitch)
                .params("voice_value", audioValue)
                .params("video_switch", videoSwitch)
                .params("video_value", videoValue)
                .isMultipart(true).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Returns without touching views once the screen is closing or gone.
                        if (isFinishing() || isDestroyed()) return;
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response.body());
                        Logger.e("OkHttp", JSON.toJSONString(jsonObject));
                        int ret = jsonObject.getIntValue("ret");
                        String msg = jsonObject.getString("msg");
                        // Success takes two levels: ret 200 for the API call and data.code 0 for
                        // the operation. Any other result shows the server's message and commits
                        // nothing.
                        if (ret == 200) {
                            com.alibaba.fastjson.JSONObject data = jsonObject.getJSONObject("data");
                            if (data != null) {
                                int code = data.getIntValue("code");
                                String dataMsg = data.getString("msg");
                                if (code == 0) {
                                    if (index == 1) {
                                        // The field and the cache key are written together, so
                                        // changeView and the next onCreate both see the new value.
                                        textPrice = textValue;
                                        SpUtil.getInstance().setStringValue("message_value", textPrice);
                                    } else if (index == 2) {
                                        audioPrice = audioValue;
                                        SpUtil.getInstance().setStringValue("voice_value", audioPrice);
                                    } else if (index == 3) {
                                        videoPrice = videoValue;
                                        SpUtil.getInstance().setStringValue("video_value", videoPrice);
                                    } else if (index == 4) {
                                        // Example: audioSwitch "1" sets audioState to true and
                                        // caches "1", the same form onCreate compares against.
                                        audioState = TextUtils.equals(audioSwitch, "1");
                                        SpUtil.getInstance().setStringValue("isvoice", audioSwitch);
                                    } else if (index == 5) {
                                        videoState = TextUtils.equals(videoSwitch, "1");
                                        SpUtil.getInstance().setStringValue("isvideo", videoSwitch);
                                    }
                                    // After a switch update, the field now equals the switch's
                                    // checked state, so setChecked() here does not change it and
                                    // onCheckedChanged does not fire again. On any failure this is
                                    // not reached; onFinish then puts the switches back to the
                                    // last confirmed values.
                                    changeView();

                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", "设置成功"), 0).show();
                                } else {
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", dataMsg), 0).show();
                                }
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", code, dataMsg));
                            } else {
                                Logger.e("OkHttp", String.format("msg: %s", "设置失败"));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", "设置失败"), 0).show();
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg), 0).show();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Shows a generic network message. OkGo still calls onFinish afterwards,
                        // which puts the widgets back to the confirmed state.
                        Logger.e("OkHttp", String.format("onError: %s", response.body()));
                        SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after every outcome, success or failure, so the widgets always end
                        // up matching the confirmed fields. The liveness check keeps it off a
                        // destroyed screen.
                        if (!isFinishing() && !isDestroyed()) restoreView();
                    }
                });
    }

    // Shows the confirmed state again without the switches sending a new request.
    private void restoreView() {
        // Listeners must be detached here. After a failed toggle the widget differs from its
        // field, so setChecked inside changeView would fire onCheckedChanged and post another
        // request.
        binding.audioSw.setOnCheckedChangeListener(null);
        binding.videoSw.setOnCheckedChangeListener(null);
        changeView();
        binding.audioSw.setOnCheckedChangeListener(this);
        binding.videoSw.setOnCheckedChangeListener(this);
    }

    // 获取消息价格列表
    private void getMessageValueList() {
        // Fetches the options for the message price (index 1). On ret 200 it replaces messageList,
        // and on any failure it keeps the old contents. The voice and video fetches below follow
        // the same shape with their own endpoint and list.
        OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.USER_GETMESSAGEVALUELIST))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .isMultipart(true).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (isFinishing() || isDestroyed()) return;
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response.body());
                        int ret = jsonObject.getIntValue("ret");
                        String msg = jsonObject.getString("msg");
                        if (ret == 200) {
                            // parseArray gives null when "data" is absent. Clearing happens only
                            // after a non-null parse, so a bad response never empties a list that
                            // already holds options.
                            List<ValueBean> dataList = JSON.parseArray(jsonObject.getString("data"), ValueBean.class);
                            if (dataList != null) {
                                messageList.clear();
                                messageList.addAll(dataList);
                            } else {
                                Logger.e("OkHttp", String.format("msg: %s", "暂无可选值"));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", "暂无可选值"), 0).show();
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg), 0).show();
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
                        SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    // 获取语音价格列表
    private void getVoiceValueList() {
        // Fetches the voice-call options that feed audioList, used by the picker for index 2.
        OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.USER_GETVOICEVALUELIST))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .isMultipart(true).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (isFinishing() || isDestroyed()) return;
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response.body());
                        int ret = jsonObject.getIntValue("ret");
                        String msg = jsonObject.getString("msg");
                        if (ret == 200) {
                            // A missing "data" shows the no-options message and leaves audioList
                            // unchanged.
                            List<ValueBean> dataList = JSON.parseArray(jsonObject.getString("data"), ValueBean.class);
                            if (dataList != null) {
                                audioList.clear();
                                audioList.addAll(dataList);
                            } else {
                                Logger.e("OkHttp", String.format("msg: %s", "暂无可选值"));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", "暂无可选值"), 0).show();
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg), 0).show();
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
                        SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    // 获取视频价格列表
    private void getVideoValueList() {
        // Fetches the video-call options that feed videoList, used by the picker for index 3.
        OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.USER_GETVIDEOVALUELIST))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .isMultipart(true).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (isFinishing() || isDestroyed()) return;
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response.body());
                        int ret = jsonObject.getIntValue("ret");
                        String msg = jsonObject.getString("msg");
                        if (ret == 200) {
                            List<ValueBean> dataList = JSON.parseArray(jsonObject.getString("data"), ValueBean.class);
                            if (dataList != null) {
                                // Contents are replaced, not appended, so the picker never shows
                                // duplicates if this fetch runs again.
                                videoList.clear();
                                videoList.addAll(dataList);
                            } else {
                                Logger.e("OkHttp", String.format("msg: %s", "暂无可选值"));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", "暂无可选值"), 0).show();
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg), 0).show();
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
                        SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
                    }

                    @Override
                    public void onFinish() {
                        // Unlike the charge request, nothing here touches the widgets, so
                        // completion needs no redraw.
                        super.onFinish();
                    }
                });
    }

}
