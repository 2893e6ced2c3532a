/*
 * Shows the signed-in user's system notices in a scrolling list. onCreate styles the status bar,
 * inflates the layout, hooks the nested adapter to the shared lists field, and then calls initData
 * for a single request. On success, the response's info array becomes MessageBean objects that
 * replace the contents of lists in place before the adapter is notified. A data code of 700 clears
 * stored preferences and opens LoginActivity, and any other failure is logged and shown in a
 * snackbar. The adapter formats each notice's time and content and passes row clicks to an
 * optional listener.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chrishui.snackbar.SnackbarKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.bean.MessageBean;
import com.lorreria.ailian.databinding.ActivityMessageSystemBinding;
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

public class MessageSystemActivity extends BaseActivity {
    private ActivityMessageSystemBinding binding;
    /**
     * The adapter is given this same list instance, so updates must clear and refill it in place
     * and then notify the adapter; assigning a new list here would leave the adapter showing the
     * old one.
     */
    private final List<MessageBean> lists = new ArrayList<>();
    private MessageSystemAdapter adapter;
    private Context mContext;

    /**
     * Convenience entry point that starts this activity from any Context with an empty Intent, so
     * the screen needs no extras.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, MessageSystemActivity.class);
        context.startActivity(intent);
    }

    /**
     * 设置状态栏
     */
    private void setStatusBar() {
        Window w = getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Dark status-bar icons suit a light background, and the layout flags let content draw
        // under the now-transparent status bar.
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(Color.TRANSPARENT);

        // When the build flag is set, FLAG_SECURE keeps this window's content out of screenshots
        // and non-secure displays.
        if (BuildConfig.FLAG_SECURE) {
            w.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the window flags are already in place when the content is
        // first laid out.
        setStatusBar();
        binding = ActivityMessageSystemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;
        TextView titleView = binding.getRoot().findViewById(R.id.titleView);
        titleView.setText("系统消息");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageSystemAdapter(this, lists);
        adapter.setOnActionClickListener((view, position) -> {

        });
        binding.recyclerView.setAdapter(adapter);
        initData();
    }

    private void initData() {
        // Multipart POST that always asks for page "1". The uid and token are read from SpUtil,
        // and the type list is formatted to the literal string "0,1,3,5,6,8,9".
        PostRequest<String> stringPostRequest = OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.IM_GETSYSNOTICE))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("p", "1")
                .params("type", String.format("%s,%s,%s,%s,%s,%s,%s", 0, 1, 3, 5, 6, 8, 9))
                .isMultipart(true);

        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The callback can arrive after the user has left the screen; returning early
                // avoids touching views or the adapter of a finishing or destroyed activity.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", jsonBean.toString());
                // There are two levels of status. ret must be 200 and data must be present before
                // data.code is checked; a failure at either level shows its own msg.
                if (jsonBean.getRet() == 200) {
                    Data data = jsonBean.getData();
                    if (data != null) {
                        if (data.getCode() == 0) {
                            // An empty info array keeps "[]", so parseArray returns an empty list
                            // and the clear below still empties any earlier rows.
                            String convertJson = "[]";
                            if (jsonBean.getData().getInfo().length > 0) {
                                convertJson = JSON.toJSONString(jsonBean.getData().getInfo());
                            }
                            List<MessageBean> array = JSONObject.parseArray(convertJson, MessageBean.class);
                            lists.clear();
                            lists.addAll(array);
                            adapter.notifyDataSetChanged();
                        } else if (data.getCode() == 700) {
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
                // Transport failures show a fixed message. The response body is only logged.
                SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Finishes the activity only when the clicked view is btn_back.
     */
    public void backClick(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        } else if (view.getId() == R.id.tv_back) {

        }
    }

    /**
     * Static, so it holds no implicit reference to the activity; the context and list come in
     * through the constructor. The list is used as given, not copied.
     */
    public static class MessageSystemAdapter extends RecyclerView.Adapter<MessageSystemAdapter.MessageVH> {
        private Context mContext;
        private final LayoutInflater mLayoutInflater;
        private final List<MessageBean> mList;

        public MessageSystemAdapter(Context context, List<MessageBean> list) {
            this.mContext = context;
            mList = list;
            mLayoutInflater = LayoutInflater.from(context);
        }

        public interface OnActionClickListener {
            void onItemClick(View view, int position);
        }

        /**
         * May stay null. bindView checks it before each click is forwarded.
         */
        private OnActionClickListener mOnActionClickListener;

        public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
            mOnActionClickListener = onActionClickListener;
        }

        @NonNull
        @Override
        public MessageVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = mLayoutInflater.inflate(R.layout.layout_message_system_item, parent, false);
            return new MessageVH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MessageVH holder, int position) {
            holder.bindView(mList.get(position), position);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows instead of throwing.
            return mList == null ? 0 : mList.size();
        }

        class MessageVH extends RecyclerView.ViewHolder implements View.OnClickListener {
            private final TextView timeTv;
            private final TextView content;
            private final View root;
            private final DateTimeFormatter pattern;

            public MessageVH(@NonNull View itemView) {
                super(itemView);
                root = itemView;
                timeTv = itemView.findViewById(R.id.timeTv);
                content = itemView.findViewById(R.id.content);
                // Built once per holder and reused on every rebind, so recycling rows does not
                // create new formatters.
                pattern = DateTimeFormatter.ofPattern("MM-dd HH:mm", Locale.getDefault());
            }

            @Override
            public void onClick(View v) {

            }

            public void bindView(MessageBean bean, int position) {
                // addtime is read as epoch seconds and shown at a fixed +08:00 offset, whatever
                // the device zone is. For example, "0" becomes 1970-01-01T08:00 and shows as
                // "01-01 08:00". A null or empty addtime falls back to the current local time, and
                // a non-numeric value makes Long.parseLong throw.
                LocalDateTime utc = !TextUtils.isEmpty(bean.getAddtime()) ? LocalDateTime.ofEpochSecond(Long.parseLong(bean.getAddtime()), 0, ZoneOffset.ofHours(8)) : LocalDateTime.now();
                timeTv.setText(pattern.format(utc));
                content.setText(bean.getContent());
                // The listener is replaced on every bind, so a recycled row reports the position
                // it was last bound to.
                root.setOnClickListener(v -> {
                    if (mOnActionClickListener != null) {
                        mOnActionClickListener.onItemClick(v, position);
                    }
                });
            }
        }
    }
}
