/*
 * Shows the signed-in user's withdrawal history as a scrolling list. onCreate sets up the window,
 * the title and a RecyclerView whose adapter holds the same list instance as the activity.
 * initData then posts the stored uid and token for page 1, and on a successful reply refills that
 * shared list in place and tells the adapter to redraw. The nested view holder binds each row,
 * turning raw bean strings into a UTC+8 timestamp, a coloured status chip, a points deduction, a
 * payee line and the amount received. A reply with business code 700 clears stored preferences and
 * opens login.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chrishui.snackbar.SnackbarKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.bean.WithdrawBean;
import com.lorreria.ailian.databinding.ActivityWithdrawListsBinding;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WithdrawListsActivity extends BaseActivity {

    /**
     * Kept so the network callback can start LoginActivity from this activity.
     */
    private Context mContext;

    private ActivityWithdrawListsBinding binding;
    /**
     * Shared by reference with the adapter and only changed in place (clear, then addAll), so the
     * adapter never needs to be given a new list.
     */
    private final List<WithdrawBean> lists = new ArrayList<>();
    private WithdrawListsAdapter adapter;

    /**
     * Passes no extras, because the list is fetched using the credentials already stored in
     * SpUtil.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, WithdrawListsActivity.class);
        context.startActivity(intent);
    }

    //全屏透明状态栏
    private void setStatusBar() {
        // Lets content draw under a transparent status bar with dark icons, and adds FLAG_SECURE
        // when the build flag is set, which keeps the window out of screenshots and off non-secure
        // displays.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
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
        binding = ActivityWithdrawListsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;
        // The title view is fetched by id from the root view rather than through a binding field,
        // then given the fixed heading for withdrawal records.
        TextView titleView = binding.getRoot().findViewById(R.id.titleView);
        titleView.setText("提现记录");
        ((ImageView) binding.getRoot().findViewById(R.id.btn_back)).setColorFilter(ContextCompat.getColor(this, R.color.black));
        //recyclerview
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before initData runs, so the callback's notifyDataSetChanged
        // refreshes a RecyclerView that is already bound; until the reply arrives the list is
        // empty and no rows show.
        adapter = new WithdrawListsAdapter(this, lists);
        binding.recyclerView.setAdapter(adapter);
        initData();
    }

    /**
     * Takes a View so it has the shape of a layout click handler, and simply closes the screen.
     */
    public void backClick(View view) {
        finish();
    }

    private void initData() {
        // Host and endpoint are joined with a slash, and the page parameter is the literal "1", so
        // only the first page is ever requested.
        String urlString = String.format("%s/%s", HttpConst.API_HOST, HttpConst.CASH_GETORDERLIST);
        OkGo.<String>post(urlString).params("uid", SpUtil.getInstance().getStringValue("uid")).params("token", SpUtil.getInstance().getStringValue("token"))
                .params("p", "1").isMultipart(true).execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reply can arrive after the user has left; returning here avoids
                        // touching the views of a finishing or destroyed activity.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                        Logger.e("OkHttp", jsonBean.toString());
                        int code = jsonBean.getRet();
                        // The status has two levels: ret 200 means the call went through, then
                        // data.code decides the result, with 0 as success and 700 handled as a
                        // lost session.
                        if (code == 200) {
                            Data data = jsonBean.getData();
                            if (data != null) {
                                if (data.getCode() == 0) {
                                    // The info array is re-serialised and parsed into WithdrawBean
                                    // objects; a zero-length array is replaced by "[]", so
                                    // parseArray returns an empty list, no rows are shown and the
                                    // empty view appears.
                                    List<WithdrawBean> orderBeanList = JSON.parseArray(jsonBean.getData().getInfo().length > 0 ? JSON.toJSONString(jsonBean.getData().getInfo()) : "[]", WithdrawBean.class);
                                    lists.clear();
                                    lists.addAll(orderBeanList);
                                    adapter.notifyDataSetChanged();
                                    // The empty-state view is visible only when the refreshed list
                                    // has no items.
                                    binding.dtEmpty.setVisibility(lists.size() == 0 ? View.VISIBLE : View.GONE);
                                } else if (data.getCode() == 700) {
                                    // Clears the preferences held by SpUtil before opening login,
                                    // so the stale uid and token are not reused.
                                    SpUtil.getInstance().clear();
                                    LoginActivity.forward(mContext);
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                                }
                            } else {
                                // ret was 200 but no data object came back, so the top-level
                                // message is shown instead.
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
                        // Transport failures show a fixed network-error notice, and the list keeps
                        // whatever it already held.
                        SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Holds the caller's list itself rather than a copy, so items the activity adds appear after
     * it calls a notify method.
     */
    public static class WithdrawListsAdapter extends RecyclerView.Adapter<WithdrawListsAdapter.WithdrawListsVH> {

        private final List<WithdrawBean> mList;
        private final LayoutInflater mLayoutInflater;
        /**
         * Optional row-click callback; while it is null, tapping a row does nothing.
         */
        private OnActionClickListener mOnActionClickListener;

        public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
            mOnActionClickListener = onActionClickListener;
        }

        public WithdrawListsAdapter(Context context, List<WithdrawBean> lists) {
            mList = lists;
            mLayoutInflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public WithdrawListsVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new WithdrawListsVH(mLayoutInflater.inflate(R.layout.layout_withdraw_lists_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull WithdrawListsVH holder, int position) {
            holder.bindView(mList.get(position), position);
        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty, giving zero rows.
            return mList == null ? 0 : mList.size();
        }

        class WithdrawListsVH extends RecyclerView.ViewHolder implements View.OnClickListener {

            private final View root;
            private final TextView timeTv;
            private final TextView stateTv;
            private final TextView payTv;
            private final TextView moneyTv;
            private final TextView name_phoneTv;
            private final TextView jf;
            private CardView with_draw_cv;
            private CardView stateCv;

            public WithdrawListsVH(@NonNull View itemView) {
                super(itemView);
                root = itemView;
                timeTv = itemView.findViewById(R.id.timeTv);
                stateTv = itemView.findViewById(R.id.stateTv);
                payTv = itemView.findViewById(R.id.payTv);
                moneyTv = itemView.findViewById(R.id.moneyTv);
                name_phoneTv = itemView.findViewById(R.id.name_phoneTv);
                jf = itemView.findViewById(R.id.jf);
                with_draw_cv = itemView.findViewById(R.id.with_draw_cv);
                stateCv = itemView.findViewById(R.id.stateCv);
            }

            public void bindView(WithdrawBean withdrawBean, int pos) {
                // addtime is a Unix time in seconds, held as a decimal string, and is shown at a
                // fixed UTC+8 offset whatever the device zone; for example "0" shows as 1970-01-01
                // 08:00:00. An empty value falls back to the current local time.
                LocalDateTime localDateTime = null;
                if (TextUtils.isEmpty(withdrawBean.getAddtime())) {
                    localDateTime = LocalDateTime.now();
                } else {
                    localDateTime = LocalDateTime.ofEpochSecond(Long.parseLong(withdrawBean.getAddtime()), 0, ZoneOffset.ofHours(8));
                }
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                timeTv.setText(formatter.format(localDateTime));
                // Status "2" means failure (red) and "1" means success (green); any other value
                // shows as in progress (blue). Each chip background is the text colour with alpha
                // 0x1A, about 10% opacity.
                if (withdrawBean.getStatus().equals("2")) {
                    stateTv.setText("失败");
                    stateTv.setTextColor(Color.parseColor("#F55B7B"));
                    stateCv.setCardBackgroundColor(Color.parseColor("#1AF55B7B"));
                } else if (withdrawBean.getStatus().equals("1")) {
                    stateTv.setText("成功");
                    stateTv.setTextColor(Color.parseColor("#6BD6BC"));
                    stateCv.setCardBackgroundColor(Color.parseColor("#1A6BD6BC"));
                } else {
                    stateTv.setText("提现中");
                    stateTv.setTextColor(Color.parseColor("#7089FF"));
                    stateCv.setCardBackgroundColor(Color.parseColor("#1A7089FF"));
                }
                // Points always display as a deduction; for example votes "100" becomes "-100积分".
                jf.setText(String.format("%s%s积分", "-", withdrawBean.getVotes()));
                name_phoneTv.setText(String.format("%s-%s", withdrawBean.getName(), withdrawBean.getAccount()));
                String phone = "";
                // Only the last four characters of the mobile number are shown, so "13800001234"
                // gives "1234"; a value of four characters or fewer is shown whole.
                if (withdrawBean.getMobile().length() > 4) {
                    phone = withdrawBean.getMobile().substring(withdrawBean.getMobile().length() - 4);
                } else {
                    phone = withdrawBean.getMobile();
                }

                // Type "1" labels the target as Alipay and "2" as WeChat; any other type leaves
                // the line blank.
                if (TextUtils.equals(withdrawBean.getType(), "1")) {
                    payTv.setText(String.format("提现到-%s(%s)", "支付宝", phone));
                } else if (TextUtils.equals(withdrawBean.getType(), "2")) {
                    payTv.setText(String.format("提现到-%s(%s)", "微信", phone));
                } else {
                    payTv.setText("");
                }
                moneyTv.setText(String.format("实际到账：%s元", withdrawBean.getMoney()));
                // The listener is set again on every bind and captures pos, so a tap reports the
                // position the row had when it was last bound.
                root.setOnClickListener(v -> {
                    if (mOnActionClickListener != null) {
                        mOnActionClickListener.onItemClick(v, pos);
                    }
                });
            }

            @Override
            public void onClick(View v) {

            }
        }

        /**
         * Callback for row taps, receiving the tapped root view and its bound position.
         */
        public interface OnActionClickListener {
            void onItemClick(View view, int pos);
        }
    }
}
