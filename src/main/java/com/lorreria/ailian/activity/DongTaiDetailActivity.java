/*
 * Shows one feed post passed in through the "dynamic" Intent extra: the author's avatar, name, sex
 * and age badge, text, image grid, relative post time and like count. From here the user can like
 * the post, open a one-to-one chat with the author, or use the more-actions dialog to block,
 * report or delete. onCreate fills the views from the DynamicBean and starts getProfit, which
 * replaces cashRate and cashScale; dongtaiClick later turns those into chat prices stored through
 * SpUtil. The four requests (getProfit, zanDt, doBlock, doDelete) each post uid and token from
 * SpUtil and read the reply the same way: ret 200 with data code 0 is success, code 700 clears
 * SpUtil and opens login, and anything else shows the server message.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chrishui.snackbar.SnackbarKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.netease.yunxin.app.oneonone.ui.utils.NavUtils;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;
import com.lorreria.ailian.AppContext;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.adapter.DongTaiAdapter;
import com.lorreria.ailian.bean.DynamicBean;
import com.lorreria.ailian.bean.HomeBean;
import com.lorreria.ailian.databinding.ActivityDongtaiDetailBinding;
import com.lorreria.ailian.dialog.UserMoreDialog;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.utils.DateCal;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.MD5Util;
import com.lorreria.common.utils.SpUtil;
import com.lorreria.common.utils.StringUtil;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;

/**
 * Post detail screen whose views all come from the DynamicBean in the "dynamic" extra; the like
 * and block callbacks update that bean in place, so later dialogs and the chat entry see the
 * server's latest state.
 */
public class DongTaiDetailActivity extends BaseActivity {
    /**
     * Set to this in onCreate and used as the Context for the grid layout, the image adapter, and
     * report navigation.
     */
    private Context mContext;
    private ActivityDongtaiDetailBinding binding;

    /**
     * The fields start at "1" and "100" and are replaced by cash_rate and get_gift_scale once
     * getProfit succeeds.
     */
    private String cashRate = "1", cashScale = "100";

    /**
     * Starts the screen without a "dynamic" extra, so onCreate takes its finish() branch.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, DongTaiDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Read from the Intent in onCreate; zanDt updates islike and likes, and doBlock updates the
     * author's isblack.
     */
    private DynamicBean dynamic;

    /**
     * The bean travels as a Serializable extra under the key "dynamic", which onCreate reads back
     * with getSerializableExtra.
     */
    public static void forward(Context context, DynamicBean dynamic) {
        Intent intent = new Intent(context, DongTaiDetailActivity.class);
        intent.putExtra("dynamic", dynamic);
        context.startActivity(intent);
    }

    /**
     * Lets the layout draw behind a transparent status bar with dark icons; when
     * BuildConfig.FLAG_SECURE is set, the window also gets FLAG_SECURE, which keeps its content
     * out of screenshots and screen recordings.
     */
    private void setStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (BuildConfig.FLAG_SECURE) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Binds every view straight from the bean, then asks for the rate config; each view reads its
     * own bean field, so changing one field touches only the view that reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        binding = ActivityDongtaiDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.getRoot().findViewById(R.id.btn_action).setVisibility(View.VISIBLE);
        TextView titleView = binding.getRoot().findViewById(R.id.titleView);
        titleView.setText("动态详情");

        mContext = this;
        if (getIntent().hasExtra("dynamic")) {
            dynamic = (DynamicBean) getIntent().getSerializableExtra("dynamic");
            HomeBean.User user = dynamic.getUserinfo();
            // Both checks compare the post's uid with the stored "uid": on your own post the like
            // card is disabled and the greeting card is hidden.
            binding.likesCv.setEnabled(!TextUtils.equals(dynamic.getUid(), SpUtil.getInstance().getStringValue("uid")));
            binding.zhaoHuCv.setVisibility(TextUtils.equals(dynamic.getUid(), SpUtil.getInstance().getStringValue("uid")) ? View.GONE : View.VISIBLE);
            // The avatar is decoded at 100x100 and center-cropped, with a grey placeholder until
            // it loads.
            Glide.with(binding.iv).asBitmap()
                    .load(user.getAvatar())
                    .placeholder(new ColorDrawable(Color.GRAY))
                    .override(100, 100)
                    .centerCrop()
                    .into(binding.iv);
            binding.tv.setText(TextUtils.isEmpty(user.getUserNickname()) ? "" : user.getUserNickname());

            int colorBoy = Color.parseColor("#5552FF");
            int colorGirl = Color.parseColor("#FC3CA4");
            // Sex "1" gets colorBoy and any other value gets colorGirl; the card background uses
            // the same RGB with alpha 0x1A, about 10% opacity.
            binding.sexCv.setCardBackgroundColor(Color.parseColor(TextUtils.equals(user.getSex(), "1") ? "#1A5552FF" : "#1AFC3CA4"));
            binding.sexIv.setColorFilter(TextUtils.equals(user.getSex(), "1") ? colorBoy : colorGirl);
            // An empty age shows as "0岁".
            binding.age.setText(String.format("%s岁", TextUtils.isEmpty(user.getAge()) ? "0" : user.getAge()));
            binding.age.setTextColor(TextUtils.equals(user.getSex(), "1") ? colorBoy : colorGirl);

            binding.signature.setText(dynamic.getTitle());

            // The span count is the image count capped at 3, with 1 when there are none: 0 images
            // give 1 column, 2 give 2, and 5 give 3.
            binding.dtIvRv.setLayoutManager(new GridLayoutManager(mContext, Math.min(3, dynamic.getThumbs() == null || dynamic.getThumbs().size() <= 0 ? 1 : dynamic.getThumbs().size())));
            // The adapter gets an empty list instead of null when there are no thumbs.
            DongTaiAdapter.ImageAdapter imageAdapter = new DongTaiAdapter.ImageAdapter(mContext, dynamic.getThumbs() != null ? dynamic.getThumbs() : new ArrayList<>());
            binding.dtIvRv.setAdapter(imageAdapter);
            // Tapping an image opens the previewer on the full thumb list, starting at the tapped
            // position.
            imageAdapter.setOnActionClickListener((view, position) ->
                    PreviewImageActivity.forward(this, dynamic.getThumbs(), position)
            );
            binding.dtIvRv.setVisibility(dynamic.getThumbs() != null && dynamic.getThumbs().size() > 0 ? View.VISIBLE : View.GONE);

            // addtime holds epoch seconds read at offset UTC+8, so "0" becomes 1970-01-01T08:00;
            // an empty addtime uses the current time, which the relative-date helper shows as now.
            LocalDateTime localDateTime = TextUtils.isEmpty(dynamic.getAddtime()) ? LocalDateTime.now() : LocalDateTime.ofEpochSecond(Long.parseLong(dynamic.getAddtime()), 0, ZoneOffset.ofHours(8));
            binding.dateTv.setText(DateCal.dateCompareNow(localDateTime));
            // The likes field must be empty or an integer string; empty or "0" shows no number,
            // while "12" shows "12".
            binding.likesTv.setText(TextUtils.isEmpty(dynamic.getLikes()) || Integer.parseInt(dynamic.getLikes()) == 0 ? "" : dynamic.getLikes());
            // islike "1" shows the highlighted icon; any other value, null included, shows the
            // plain one.
            if (TextUtils.equals(dynamic.getIslike(), "1")) {
                binding.likesIv.setImageResource(R.mipmap.ic_guanzhu_hl);
            } else {
                binding.likesIv.setImageResource(R.mipmap.ic_guanzhu);
            }

        } else {
            // With no post to show, the screen closes.
            finish();
        }

        // This runs asynchronously, so a greeting tap before it returns uses the starting values
        // "1" and "100".
        getProfit();
    }

    public void backClick(View view) {
        finish();
    }

    /**
     * Handles clicks from the two cards by view id: the like card calls zanDt, and the greeting
     * card stores the chat gating values in SpUtil before opening the chat page.
     */
    public void dongtaiClick(View view) {
        if (view.getId() == R.id.likesCv) {
            zanDt();
        } else if (view.getId() == R.id.zhaoHuCv) {
            String mineSex = SpUtil.getInstance().getStringValue("sex");
            String real_status = SpUtil.getInstance().getStringValue("real_status");
            String real_face_status = SpUtil.getInstance().getStringValue("real_face_status");
            // Real-name checking is needed only when your own sex is "2" and either real_status or
            // real_face_status is not "2"; for example, real_status "2" with real_face_status "1"
            // still needs it.
            boolean needReal = TextUtils.equals(mineSex, "2") && (!TextUtils.equals(real_status, "2") || !TextUtils.equals(real_face_status, "2"));

            HomeBean.User user = dynamic.getUserinfo();
            String targetSex = user.getSex();
            // Pricing applies only when your own sex is "1" and the author's sex differs: own "1"
            // and author "2" gives true, own "1" and author "1" gives false, and own "2" always
            // gives false.
            boolean needVal = TextUtils.equals(mineSex, "1") && !TextUtils.equals(mineSex, targetSex);
            if (needVal) {
                // TextUtils.isEmpty is also true for null, so a rate or scale missing from the
                // config reply falls back to 1 and 100 here.
                float rate = Float.parseFloat(TextUtils.isEmpty(cashRate) ? "1" : cashRate);
                float scale = Float.parseFloat(TextUtils.isEmpty(cashScale) ? "100" : cashScale);

                // The author's message price; empty or null counts as 0, which later makes its
                // text "+元".
                float msg = Float.parseFloat(TextUtils.isEmpty(user.getMessage_value()) ? "0" : user.getMessage_value());

                float voiceValue = Float.parseFloat(TextUtils.isEmpty(user.getVoiceValue()) ? "0" : user.getVoiceValue());
                float videoValue = Float.parseFloat(TextUtils.isEmpty(user.getVideoValue()) ? "0" : user.getVideoValue());

                // Worked example: with msg 10, rate 1 and scale 100, the value is 10 / 1 * 100 /
                // 100 = 10.0, giving "+10.0元". When msg is 0 the text is "+元". Until getProfit
                // succeeds, the fields hold rate "1" and scale "100", as in this example.
                String valueMsg = String.format("+%s元", msg == 0 ? "" : msg / rate * scale / 100);
                // Logs the inputs and the formatted message price.
                Logger.e("GoConver", String.format("rate:%s, scale:%s, value:%s, msg:%s", rate, scale, msg, valueMsg));
                // Saved under "value"; each branch below writes all five keys, so nothing from an
                // earlier chat carries over.
                SpUtil.getInstance().setStringValue("value", valueMsg);

                // Same formula as the message price. For example, voiceValue 20, rate 2 and scale 50 give
                // 20 / 2 * 50 / 100 = 5.0, stored as "5.0". A zero price is stored as an empty
                // string.
                String valueVo = voiceValue == 0 ? "" : voiceValue / rate * scale / 100 + "";
                SpUtil.getInstance().setStringValue("valueVo", valueVo);

                // Same formula as voice; for example, videoValue 30 with rate 1 and scale 100
                // stores "30.0".
                String valueVi = videoValue == 0 ? "" : videoValue / rate * scale / 100 + "";
                SpUtil.getInstance().setStringValue("valueVi", valueVi);

                // The raw rate and scale are saved next to the computed prices.
                SpUtil.getInstance().setStringValue("cashRate", cashRate);
                SpUtil.getInstance().setStringValue("cashScale", cashScale);

            } else {
                // When no pricing applies, the prices are cleared and the rate and scale reset to
                // their starting values.
                SpUtil.getInstance().setStringValue("value", "");
                SpUtil.getInstance().setStringValue("valueVo", "");
                SpUtil.getInstance().setStringValue("valueVi", "");
                SpUtil.getInstance().setStringValue("cashRate", "1");
                SpUtil.getInstance().setStringValue("cashScale", "100");
            }
            // Both flags are written on every greeting tap, whichever branch ran above.
            SpUtil.getInstance().setBooleanValue("needVal", needVal);
            SpUtil.getInstance().setBooleanValue("needReal", needReal);

            // The chat target is built from the post's uid and the author's nickname and avatar;
            // the follow and block states are passed as-is.
            UserInfo userInfo = new UserInfo(dynamic.getUid(), user.getUserNickname(), user.getAvatar());
            NavUtils.toP2pPage(AppContext.getContext(), userInfo, user.getIsfollow(), user.getIsblack());
        }
    }

    /**
     * Builds the dialog options from who owns the post: someone else's post offers block and
     * report, your own post offers delete. The block label follows the author's current isblack
     * value.
     */
    public void actionClick(View view) {
        UserMoreDialog dialog = new UserMoreDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("block", !TextUtils.equals(dynamic.getUid(), SpUtil.getInstance().getStringValue("uid")));
        bundle.putString("blockText", TextUtils.equals(dynamic.getUserinfo().getIsblack(), "1") ? "取消拉黑" : "拉黑");
        bundle.putBoolean("report", !TextUtils.equals(dynamic.getUid(), SpUtil.getInstance().getStringValue("uid")));
        bundle.putBoolean("delete", TextUtils.equals(dynamic.getUid(), SpUtil.getInstance().getStringValue("uid")));
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "UserMoreDialog");
        // Only block, report and delete do anything; onFollow and onCancel are empty.
        dialog.setDialogCallback(new UserMoreDialog.DialogCallback() {
            @Override
            public void onFollow() {

            }

            @Override
            public void onBlock() {
                doBlock();
            }

            @Override
            public void onReport() {
                // Reports with type "dynamic" and the post id.
                ReportActivity.forward(mContext, "dynamic", dynamic.getId());
            }

            @Override
            public void onDelete() {
                doDelete();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Asks the server to delete this post by dynamicid; on success it shows the server message and
     * closes the screen.
     */
    private void doDelete() {
        PostRequest<String> request = OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.DYNAMIC_DELDYNAMIC))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("dynamicid", dynamic.getId());
        request.isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reply can arrive after the screen is closing, so views and
                        // navigation are skipped then.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        // Two levels of status: ret is the transport result, and data.code is the
                        // business result inside it.
                        JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                        Logger.e("OkHttp", jsonBean.toString());
                        if (jsonBean.getRet() == 200) {
                            Data data = jsonBean.getData();
                            if (data != null) {
                                if (data.getCode() == 0) {
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                                    // Closing waits 1000 ms so the snackbar stays visible briefly
                                    // before the screen goes.
                                    getWindow().getDecorView().postDelayed(() -> finish(), 1000);
                                } else if (data.getCode() == 700) {
                                    // Code 700 wipes everything SpUtil stores, uid and token
                                    // included, then opens login.
                                    SpUtil.getInstance().clear();
                                    LoginActivity.forward(mContext);
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                        }
                    }

                    // Any transport failure shows the same generic network message whatever the
                    // body holds.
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

    /**
     * Sends the author's uid as touid; the new block state comes back in the reply and is stored
     * on the bean's user info.
     */
    private void doBlock() {
        PostRequest<String> request = OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_SETBLACK))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("touid", dynamic.getUid());
        request.isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                        Logger.e("OkHttp", jsonBean.toString());
                        if (jsonBean.getRet() == 200) {
                            Data data = jsonBean.getData();
                            if (data != null) {
                                if (data.getCode() == 0) {
                                    // Reads the first info element as a JSON object; with an empty
                                    // info array it parses "{}", so isblack becomes null, and
                                    // actionClick then shows the "拉黑" label because null is not
                                    // "1".
                                    JSONObject jsonObject = JSON.parseObject(data.getInfo().length > 0 ? JSON.toJSONString(data.getInfo()[0]) : "{}");
                                    dynamic.getUserinfo().setIsblack(jsonObject.getString("isblack"));
                                    // An empty server message falls back to a fixed success text.
                                    SnackbarKt.make(getWindow().getDecorView(), TextUtils.isEmpty(data.getMsg()) ? "操作成功" : data.getMsg(), 0).show();

                                } else if (data.getCode() == 700) {
                                    SpUtil.getInstance().clear();
                                    // Code 700 clears the stored session and opens login, as in
                                    // the other requests.
                                    LoginActivity.forward(DongTaiDetailActivity.this);
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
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
                        SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Toggles the like on this post and redraws the count and icon from what the server returns.
     */
    private void zanDt() {
        String id = dynamic.getId();
        String uid = SpUtil.getInstance().getStringValue("uid");
        String token = SpUtil.getInstance().getStringValue("token");
        // The sign is the MD5 of "dynamicid=<id>&uid=<uid>&" followed by HttpConst.SALT; for id
        // "5" and uid "9" the signed string starts "dynamicid=5&uid=9&".
        String sign = MD5Util.getMD5(StringUtil.concat("dynamicid=", id, "&uid=", uid, "&", HttpConst.SALT));
        PostRequest<String> request = OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.DYNAMIC_ADDLIKE))
                .params("uid", uid)
                .params("token", token)
                .params("dynamicid", id)
                .params("sign", sign);
        request.isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                        Logger.e("OkHttp", jsonBean.toString());
                        if (jsonBean.getRet() == 200) {
                            Data data = jsonBean.getData();
                            if (data != null) {
                                if (data.getCode() == 0) {
                                    // An empty info array parses as "{}", which makes islike and
                                    // nums null; the display below then shows no number and the
                                    // plain icon.
                                    JSONObject jsonObject = JSON.parseObject(jsonBean.getData().getInfo().length > 0 ? JSON.toJSONString(jsonBean.getData().getInfo()[0]) : "{}");
                                    String islike = jsonObject.getString("islike");
                                    String nums = jsonObject.getString("nums");
                                    dynamic.setIslike(islike);
                                    dynamic.setLikes(nums);

                                    // Redraws the like count and icon the same way onCreate does.
                                    binding.likesTv.setText(TextUtils.isEmpty(dynamic.getLikes()) || Integer.parseInt(dynamic.getLikes()) == 0 ? "" : dynamic.getLikes());
                                    if (TextUtils.equals(dynamic.getIslike(), "1")) {
                                        binding.likesIv.setImageResource(R.mipmap.ic_guanzhu_hl);
                                    } else {
                                        binding.likesIv.setImageResource(R.mipmap.ic_guanzhu);
                                    }
                                } else if (data.getCode() == 700) {
                                    // Code 700 means the session is no longer valid, so stored
                                    // values are cleared before opening login.
                                    SpUtil.getInstance().clear();
                                    LoginActivity.forward(DongTaiDetailActivity.this);
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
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
                        SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Fetches the config and keeps only cash_rate and get_gift_scale, which dongtaiClick uses as
     * the divisor and percentage in its price formula.
     */
    private void getProfit() {
        PostRequest<String> request = OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.HOME_GETCONFIG))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"));
        request.isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                        Logger.e("OkHttp", jsonBean.toString());
                        if (jsonBean.getRet() == 200) {
                            Data data = jsonBean.getData();
                            if (data != null) {
                                if (data.getCode() == 0) {
                                    JSONObject jsonObject = JSON.parseObject(jsonBean.getData().getInfo().length > 0 ? JSON.toJSONString(jsonBean.getData().getInfo()[0]) : "{}");
                                    // If the reply lacks these keys the fields become null;
                                    // dongtaiClick then falls back to 1 and 100 through
                                    // TextUtils.isEmpty.
                                    cashRate = jsonObject.getString("cash_rate");
                                    cashScale = jsonObject.getString("get_gift_scale");
                                } else if (data.getCode() == 700) {
                                    SpUtil.getInstance().clear();
                                    LoginActivity.forward(DongTaiDetailActivity.this);
                                } else {
                                    // Any other business code leaves cashRate and cashScale
                                    // unchanged and shows the server message.
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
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
                        SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }
}
