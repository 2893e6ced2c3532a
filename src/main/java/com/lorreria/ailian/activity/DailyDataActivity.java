/*
 * Shows one day's income and activity totals for the current user, requested by date. The chosen
 * day is kept in `date` and also written into dateTv as yyyy-MM-dd. initData sends the text of
 * dateTv, not `date`, so the label must be updated before each request. Picking a date in the
 * wheel picker updates both and reloads the figures.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chrishui.snackbar.SnackbarKt;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.databinding.ActivityDailyDataBinding;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.util.Locale;

public class DailyDataActivity extends BaseActivity {

    private ActivityDailyDataBinding binding;
    private Context mContext;

    /**
     * Holds the selected day. It seeds the picker's default and is the source of the label text.
     */
    private DateEntity date;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, DailyDataActivity.class));
    }

    /**
     * Lays content under a transparent status bar with dark icons, and marks the window secure
     * when BuildConfig.FLAG_SECURE is true.
     */
    private void setStatusBar() {
        Window w = this.getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(Color.TRANSPARENT);
        if (BuildConfig.FLAG_SECURE) {
            w.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        binding = ActivityDailyDataBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mContext = this;
        // Makes the shared top bar transparent and the title black.
        binding.getRoot().findViewById(R.id.top).setBackgroundColor(Color.TRANSPARENT);
        ImageView leftView = binding.getRoot().findViewById(R.id.btn_back);
        TextView titleView = binding.getRoot().findViewById(R.id.titleView);
        titleView.setText("每日数据");
        titleView.setTextColor(Color.BLACK);

        date = DateEntity.today();
        // Locale.US with %02d keeps ASCII digits and zero-pads the values, so month 3 and day 7
        // become "03" and "07" in the label and in the request.
        binding.dateTv.setText(String.format(Locale.US, "%s-%02d-%02d", date.getYear(), date.getMonth(), date.getDay()));

        // Loads today's figures as soon as the screen opens.
        initData();

    }

    /**
     * Posts uid, token and the label text as date. On ret 200, the data object supplies the nine
     * totals shown in tv1 to tv9.
     */
    private void initData() {
        PostRequest<String> request = OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_GETUSERDATABYDAY))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("date", String.valueOf(binding.dateTv.getText()))
                .isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Ignores replies that arrive after the screen starts closing.
                if (isFinishing() || isDestroyed()) return;
                JSONObject json = JSON.parseObject(response.body());

                Logger.e("OkHttp", json.toString());
                int ret = json.getIntValue("ret");
                String msg = json.getString("msg");

                if (ret == 200) {
                    JSONObject result = json.getJSONObject("data");
                    if (result != null) {
                        // Each value is shown exactly as the server sent it, with no number
                        // formatting.
                        binding.tv1.setText(String.format("%s", result.getString("total_income")));
                        binding.tv2.setText(String.format("%s", result.getString("total_shichang_income")));
                        binding.tv3.setText(String.format("%s", result.getString("total_gift_income")));
                        binding.tv4.setText(String.format("%s", result.getString("total_message_income")));
                        binding.tv5.setText(String.format("%s", result.getString("total_task_income")));
                        binding.tv6.setText(String.format("%s", result.getString("total_call_sencod")));
                        binding.tv7.setText(String.format("%s", result.getString("total_call_count")));
                        binding.tv8.setText(String.format("%s", result.getString("total_mssage_count")));
                        binding.tv9.setText(String.format("%s", result.getString("total_mssage_user_count")));
                    } else {
                        // A reply without data, or a ret other than 200, is only logged and shows
                        // nothing to the user. Only a transport error shows a snackbar.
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
                SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    public void backClick(View view) {
        finish();
    }

    /**
     * Only the date card opens the picker. Other ids are ignored.
     */
    public void vipClick(View view) {
        if (view.getId() == R.id.dateCv) {
            DatePicker picker = new DatePicker(this);
            // Sets the picker body width to 300.
            picker.setBodyWidth(300);
            DateWheelLayout wheelLayout = picker.getWheelLayout();
            wheelLayout.setResetWhenLinkage(false);
            wheelLayout.setDateLabel("年", "月", "日");
            // Allows dates from the same month and day three years back up to today, so no future
            // day can be picked.
            wheelLayout.setRange(
                    DateEntity.target(DateEntity.yearOnFuture(-3).getYear(), DateEntity.today().getMonth(), DateEntity.today().getDay()),
                    DateEntity.today());
            // Opens the picker on the currently selected day rather than today.
            wheelLayout.setDefaultValue(DateEntity.target(date.getYear(), date.getMonth(), date.getDay()));
            picker.setOnDatePickedListener((year, month, day) -> {
                date = DateEntity.target(year, month, day);
                // The label is rewritten before initData because initData reads its date from this
                // text.
                binding.dateTv.setText(String.format(Locale.US, "%s-%02d-%02d", date.getYear(), date.getMonth(), date.getDay()));
                initData();
            });
            picker.show();
        }
    }
}
