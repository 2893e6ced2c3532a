/*
 * Shows the user's earnings and lets them withdraw one preset cash amount through one of two
 * payout methods. onCreate sets up the screen and a 3-column grid, then initData loads the
 * balance, the cash options, the rate and the tips into the shared lists and object fields.
 * Tapping withdraw passes the checkReal gate, and initAccount then looks up the bound account for
 * the chosen method. doCash submits that account, the scaled amount and the levelId stored before
 * the lookup. On success the screen closes after a second; a code of 700 at any step clears stored
 * prefs and opens login.
 */
package com.lorreria.ailian.activity;

import static com.lorreria.ailian.HttpConst.API_HOST;
import static com.lorreria.ailian.HttpConst.CASH_GETPROFIT;
import static com.lorreria.ailian.HttpConst.CASH_GETUSERACCOUNTINFO;
import static com.lorreria.ailian.HttpConst.CASH_SETCASH;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.chrishui.snackbar.SnackbarKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.R;
import com.lorreria.ailian.adapter.ProfitAdapter;
import com.lorreria.ailian.bean.ProfitBean;
import com.lorreria.ailian.bean.ProfitBean.CashValue;
import com.lorreria.ailian.databinding.ActivityProfitBinding;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.dialog.AuthDialog;
import com.lorreria.common.itemdecoration.GridDividerItemDecoration;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ProfitActivity extends BaseActivity {

    /**
     * View binding inflated in onCreate; the network callbacks write into its views, so they run
     * only after setContentView.
     */
    private ActivityProfitBinding binding;
    private ProfitAdapter adapter;
    /**
     * The same list instance is handed to ProfitAdapter, so it is final and refreshed in place
     * with clear and addAll rather than reassigned.
     */
    private final List<CashValue> lists = new ArrayList<>();
    /**
     * Set by initData on a successful load and read again by initAccount for its cash rate, so
     * withdrawal depends on that earlier response.
     */
    private ProfitBean object;
    private Context mContext;
    /**
     * Id of the chosen cash option. profitClick writes it before calling initAccount, and doCash
     * reads it two requests later as the "id" param.
     */
    private String levelId = "";

    /**
     * Starts this screen with a plain intent that carries no extras.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, ProfitActivity.class));
    }

    /**
     * Lets content draw behind a transparent status bar with dark icons. It also sets FLAG_SECURE
     * when the build flag asks for it, which blocks screenshots of the window.
     */
    private void setStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (BuildConfig.FLAG_SECURE) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        binding = ActivityProfitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mContext = this;

        // The header views are looked up from the root instead of through binding fields, then
        // restyled white on a transparent bar for this screen.
        View top = binding.getRoot().findViewById(R.id.top);
        top.setBackgroundColor(Color.TRANSPARENT);

        ImageView btnBack = binding.getRoot().findViewById(R.id.btn_back);
        btnBack.setColorFilter(Color.WHITE);
        TextView titleView = binding.getRoot().findViewById(R.id.titleView);
        titleView.setText("我的收益");
        titleView.setTextColor(Color.WHITE);

        TextView btnAction2 = binding.getRoot().findViewById(R.id.btn_action2);
        // The header's second action is shown here as the earnings-detail entry; actionClick opens
        // the matching bill list.
        btnAction2.setVisibility(View.VISIBLE);
        btnAction2.setText("收益明细");
        btnAction2.setTextColor(Color.WHITE);

        binding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        int spanPx = 30;
        // The decoration gets the literal 30 as its first argument, with 0 as its second.
        binding.recyclerView.addItemDecoration(new GridDividerItemDecoration(spanPx, 0));
        adapter = new ProfitAdapter(mContext, lists);
        binding.recyclerView.setAdapter(adapter);
        // Single selection: tapping the checked item unchecks it, any other tap checks only that item
        adapter.setOnActionClickListener((v, position) -> {
            for (int i = 0; i < lists.size(); i++) {
                CashValue value = lists.get(i);
                value.setCheck(i == position ? (TextUtils.equals(lists.get(i).getCheck(), "1") ? "" : "1") : "");
            }
            // A full refresh is used because one tap can change two rows, the old checked item and
            // the new one.
            adapter.notifyDataSetChanged();
        });

        initData();
    }

    /**
     * Opens RechargeBillActivity with the "profit" mode string, so it lists earnings records.
     */
    public void actionClick(View view) {
        RechargeBillActivity.forward(ProfitActivity.this, "profit");
    }

    public void backClick(View view) {
        finish();
    }

    /**
     * Handles taps from several views by comparing view ids. An id that matches no branch does
     * nothing.
     */
    public void profitClick(View view) {
        if (view.getId() == R.id.wxpay) {
            // The two payout views act as a radio pair. Only these branches change their selected
            // state, so neither is selected until one is tapped.
            binding.wxpay.setSelected(true);
            binding.alipay.setSelected(false);
        } else if (view.getId() == R.id.alipay) {
            binding.wxpay.setSelected(false);
            binding.alipay.setSelected(true);
        } else if (view.getId() == R.id.withdrawCv) {
            // Withdrawal goes ahead only after checkReal confirms verification; otherwise this
            // lambda never runs.
            checkReal(() -> {
                List<CashValue> checkedList = lists.stream().filter(value -> TextUtils.equals(value.getCheck(), "1"))
                        .collect(Collectors.toList());
                // Nothing checked means no amount was picked, so the method check and the requests
                // are skipped.
                if (checkedList.isEmpty()) {
                    SnackbarKt.make(getWindow().getDecorView(), "请选择提现金额", 0).show();
                    return;
                }
                if (!binding.wxpay.isSelected() && !binding.alipay.isSelected()) {
                    SnackbarKt.make(getWindow().getDecorView(), "请选择提现方式", 0).show();
                    return;
                }

                // Payout type "2" is sent for the wxpay view and "1" for alipay. The first checked
                // item supplies both levelId and the face value passed on.
                if (binding.wxpay.isSelected()) {
                    levelId = checkedList.get(0).getId();
                    initAccount("2", checkedList.get(0).getValue());
                } else if (binding.alipay.isSelected()) {
                    levelId = checkedList.get(0).getId();
                    initAccount("1", checkedList.get(0).getValue());
                }
            });
        } else if (view.getId() == R.id.online) {
            // Opens the in-app web view at the stored "service_url" value.
            WebviewActivity.start(this, SpUtil.getInstance().getStringValue("service_url"), "", "在线客服");
        } else if (view.getId() == R.id.profitJl) {
        } else if (view.getId() == R.id.tx_jl_btn) {
            WithdrawListsActivity.forward(ProfitActivity.this);
        }
    }

    /**
     * One-method callback that checkReal runs only when both stored verification statuses pass.
     */
    interface CheckRealCallback {
        void onCheckReal();
    }

    /**
     * Reads two statuses saved in SpUtil, and both must equal "2". A null, empty or other value
     * counts as unverified and opens AuthDialog instead. Confirming that dialog opens the
     * real-name screen, and cancelling does nothing. The callback is dropped in that case, so the
     * user must tap withdraw again after verifying.
     */
    private void checkReal(CheckRealCallback callback) {
        String real = SpUtil.getInstance().getStringValue("real_status");
        String faceReal = SpUtil.getInstance().getStringValue("real_face_status");

        boolean notVerified = !TextUtils.equals(real, "2") || !TextUtils.equals(faceReal, "2");

        if (notVerified) {
            AuthDialog dialog = new AuthDialog();
            dialog.show(getSupportFragmentManager(), "AuthDialog");
            dialog.setDialogCallback(new AuthDialog.DialogCallback() {
                @Override
                public void onConfirm() {
                    AuthenShiMingActivity.forward(ProfitActivity.this);
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            if (callback != null) {
                callback.onCheckReal();
            }
        }
    }

    /**
     * Posts uid and token as multipart. A response passes only when ret is 200, data is non-null
     * and data.code is 0; each failing level logs and shows its own message.
     */
    private void initData() {
        OkGo.<String>post(String.format("%s/%s", API_HOST, CASH_GETPROFIT))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token")).isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Skips handling when the activity is closing or gone, so no views or
                        // snackbars are touched after teardown.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                        Logger.e("OkHttp", jsonBean.toString());
                        if (jsonBean.getRet() == 200) {
                            Data data = jsonBean.getData();
                            if (data != null) {
                                if (data.getCode() == 0) {
                                    String objStr;
                                    // Only the first info element is used. An empty array falls
                                    // back to "{}", which parses to a ProfitBean with default
                                    // fields instead of failing.
                                    if (jsonBean.getData().getInfo().length > 0) {
                                        objStr = JSON.toJSONString(jsonBean.getData().getInfo()[0]);
                                    } else {
                                        objStr = "{}";
                                    }
                                    object = JSON.parseObject(objStr, ProfitBean.class);
                                    binding.profitTvJf.setText(object.getVotes());
                                    // Example: a total of "12.5" shows as "12.5 元".
                                    binding.profitTvMoney.setText(String.format("%s %s", object.getTotal(), "元"));
                                    lists.clear();
                                    // Refills the adapter's own list. The rate is passed to the
                                    // adapter before the refresh so the rows are drawn with it.
                                    lists.addAll(object.getCash_can_value_data());
                                    adapter.setCashRate(object.getCash_rate());
                                    adapter.notifyDataSetChanged();
                                    binding.withdrawSm.setText(object.getTips());
                                } else if (data.getCode() == 700) {
                                    // Code 700 wipes every stored pref, token included, and opens
                                    // login; this screen itself is not finished.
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

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Logger.e("OkHttp", String.format("onError: %s", response.body()));
                        // Transport failures show one generic network-error snackbar and do not
                        // retry.
                        SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });


    }

    /**
     * Asks for the account bound to the given payout type. A response passes only when ret is 200,
     * data exists, code is 0 and info is present. Fastjson's getIntValue returns 0 for a missing
     * key, so a body without "ret" falls into the error branch.
     */
    private void initAccount(String type, String cashValue) {
        LogUtils.d("shawn", levelId);
        OkGo.<String>post(String.format("%s/%s", API_HOST, CASH_GETUSERACCOUNTINFO))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("type", type).isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        JSONObject jsonBean = JSON.parseObject(response.body());
                        int ret = jsonBean.getIntValue("ret");
                        String msg = jsonBean.getString("msg");
                        if (ret == 200) {
                            JSONObject data = jsonBean.getJSONObject("data");
                            if (data != null) {
                                int code = data.getIntValue("code");
                                String msg2 = data.getString("msg");
                                if (code == 0) {
                                    JSONObject info = data.getJSONObject("info");
                                    // A successful reply with no info object means no account is
                                    // bound for that method, so the user sees the "未绑定账号" message
                                    // and no cash request is made.
                                    if (info == null) {
                                        Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msg2));
                                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s", "未绑定账号"), 0).show();
                                    } else {
                                        String id = info.getString("id");
                                        // The amount sent is the face value times the rate from
                                        // the profit load, as a float string. Example: value "10"
                                        // and rate "100" give 1000.0f, sent as "1000.0".
                                        doCash(id, String.valueOf(Float.parseFloat(cashValue) * Float.parseFloat(object.getCash_rate())));
                                    }
                                } else if (code == 700) {
                                    SpUtil.getInstance().clear();
                                    LoginActivity.forward(mContext);
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msg2));
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg2), 0).show();
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg), 0).show();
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

    /**
     * Submits the withdrawal with the account id, the scaled amount and the levelId field. It
     * checks the reply at the same three levels as initAccount.
     */
    private void doCash(String accountId, String cashVote) {
        LogUtils.d("shawn", levelId);
        OkGo.<String>post(String.format("%s/%s", API_HOST, CASH_SETCASH))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("accountid", accountId)
                .params("cashvote", cashVote)
                .params("id", levelId).isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        JSONObject jsonBean = JSON.parseObject(response.body());
                        int ret = jsonBean.getIntValue("ret");
                        String msg = jsonBean.getString("msg");
                        if (ret == 200) {
                            JSONObject data = jsonBean.getJSONObject("data");
                            if (data != null) {
                                int code = data.getIntValue("code");
                                String msg2 = data.getString("msg");
                                if (code == 0) {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msg2));
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg2), 0).show();
                                    // The server message is shown first, and the screen closes
                                    // 1000 ms later so the message stays visible before finish.
                                    getWindow().getDecorView().postDelayed(() -> finish(), 1000L);
                                } else if (code == 700) {
                                    SpUtil.getInstance().clear();
                                    LoginActivity.forward(mContext);
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msg2));
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg2), 0).show();
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg), 0).show();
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
                        // As in the other requests, a failed call only logs the body and shows the
                        // network-error snackbar, leaving the selection as it was.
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
