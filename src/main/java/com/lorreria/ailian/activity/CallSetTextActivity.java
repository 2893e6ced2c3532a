/*
 * Lets the user keep a list of up to ten text greetings: it loads the list from the server, adds
 * the greeting typed in the edit field, and deletes one chosen by long press. The activity and its
 * adapter share the single `lists` instance. Every server change is therefore applied to that list
 * in place, then followed by notifyDataSetChanged and changeView to refresh the counters and
 * enabled states. Adding reloads the whole list on success, while deleting removes the item
 * locally. In every request, a server code of 700 clears the stored preferences and opens
 * LoginActivity.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.lorreria.ailian.bean.ZhaoHuBean;
import com.lorreria.ailian.databinding.ActivityCallSetTextBinding;
import com.lorreria.ailian.dialog.CallSetDialog;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CallSetTextActivity extends BaseActivity {

    private ActivityCallSetTextBinding binding;
    private Context mContext;

    /**
     * Used here only as the denominator of the length counter, for example "12/100". No code in
     * this class cuts the text to this length.
     */
    private final int maxLen = 100;
    /**
     * Cap on the number of greetings. When lists.size() reaches 10, changeView disables both the
     * text field and the plus button, so no further create request can start from the UI.
     */
    private final int maxList = 10;
    /**
     * The adapter keeps this same reference and reads it on every bind. The list must be changed
     * in place (clear, addAll, remove) and never swapped for another list.
     */
    private final List<ZhaoHuBean> lists = new ArrayList<>();

    private CallSetTextAdapter adapter;

    /**
     * Starts this screen. It needs no extras because the list is fetched from the server in
     * onCreate.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, CallSetTextActivity.class));
    }

    /**
     * Lays the content out under a transparent status bar with dark status icons. When
     * BuildConfig.FLAG_SECURE is true, it marks the window secure, which blocks screenshots and
     * display on non-secure screens.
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
        binding = ActivityCallSetTextBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mContext = this;

        TextView titleView = binding.getRoot().findViewById(R.id.titleView);
        titleView.setText("文字招呼");

        // Runs before any data arrives so that the labels read "0/100" and "(0/10)" and the plus
        // button starts disabled for the empty text.
        changeView();

        binding.etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // After each edit this refreshes the character counter and re-checks whether the
                // plus button may be enabled, since that depends on the text being non-empty.
                changeView();
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CallSetTextAdapter(this, lists);
        binding.recyclerView.setAdapter(adapter);
        // A long press on a row opens the action dialog. Only Delete does anything, and pos is the
        // adapter position captured when the row was last bound.
        adapter.setOnActionClickListener((view, pos) -> {
            CallSetDialog dialog = new CallSetDialog();
            dialog.show(getSupportFragmentManager(), "CallSetDialog");
            dialog.setDialogCallback(new CallSetDialog.DialogCallback() {
                @Override
                public void onEdit() {

                }

                @Override
                public void onDelete() {
                    deleteCall(pos);
                }

                @Override
                public void onCancel() {

                }
            });
            // Returning true tells the long-click listener that the event was consumed.
            return true;
        });

        // Called last because its response calls adapter.notifyDataSetChanged, so the adapter must
        // already be created.
        initData();

    }

    /**
     * Fetches the greeting list with uid, token and type "1" as a multipart POST. The outer reply
     * carries ret and msg. On ret 200, data carries its own code and msg, and on code 0,
     * data.info.list holds a JSON array string that is parsed into ZhaoHuBean items.
     */
    private void initData() {
        PostRequest<String> request = OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_GETUSERCALLLIST))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("type", "1")
                .isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Drops the reply if the activity is closing, so no views or lists are touched
                // after teardown.
                if (isFinishing() || isDestroyed()) return;
                JSONObject json = JSON.parseObject(response.body());

                Logger.e("OkHttp", json.toString());
                int ret = json.getIntValue("ret");
                String msg = json.getString("msg");

                if (json.getInteger("ret") == 200) {
                    JSONObject result = json.getJSONObject("data");
                    // A 200 reply without a data object is treated as an error and shows the outer
                    // msg.
                    if (result == null) {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg), 0).show();
                        return;
                    }
                    int code = result.getIntValue("code");
                    String message = result.getString("msg");

                    if (code == 0) {
                        JSONObject object = result.getJSONObject("info");
                        String list = object.getString("list");
                        // The list arrives as a JSON string, so it is parsed a second time into
                        // beans.
                        List<ZhaoHuBean> beanList = JSON.parseArray(list, ZhaoHuBean.class);
                        lists.clear();
                        // A null parse result is replaced by an empty list, so the screen is
                        // cleared instead of keeping stale rows.
                        lists.addAll(beanList == null ? java.util.Collections.emptyList() : beanList);
                        adapter.notifyDataSetChanged();
                        changeView();
                    } else if (code == 700) {
                        // Code 700 wipes everything stored in SpUtil, including uid and token,
                        // then sends the user to log in.
                        SpUtil.getInstance().clear();
                        LoginActivity.forward(mContext);
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", code, message));
                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s", message), 0).show();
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
     * Posts the current edit text as content with type "1". The text is read while the request is
     * built, which is before callClick clears the field.
     */
    private void createCall() {
        PostRequest<String> request = OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_CREATEUSERCALL))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("type", "1")
                .params("content", String.valueOf(binding.etText.getText()))
                .isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isFinishing() || isDestroyed()) return;
                JSONObject json = JSON.parseObject(response.body());

                Logger.e("OkHttp", json.toString());
                int ret = json.getIntValue("ret");
                String msg = json.getString("msg");

                if (json.getInteger("ret") == 200) {
                    JSONObject result = json.getJSONObject("data");
                    if (result == null) {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg), 0).show();
                        return;
                    }
                    int code = result.getIntValue("code");
                    String message = result.getString("msg");

                    if (code == 0) {
                        // On success the whole list is fetched again instead of adding a local
                        // item, so the new row appears with the data the server stored.
                        initData();
                    } else if (code == 700) {
                        SpUtil.getInstance().clear();
                        LoginActivity.forward(mContext);
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", code, message));
                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s", message), 0).show();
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
     * Takes the bean at pos before sending, so the removal on success targets that object even if
     * positions change meanwhile. This reply differs from the other two: data is read directly as
     * an integer code, not as an object.
     */
    private void deleteCall(final int pos) {
        final ZhaoHuBean bean = lists.get(pos);
        PostRequest<String> request = OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_DELETEUSERCALL))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("id", bean.getId())
                .isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isFinishing() || isDestroyed()) return;
                JSONObject json = JSON.parseObject(response.body());

                Logger.e("OkHttp", json.toString());
                int ret = json.getIntValue("ret");
                String msg = json.getString("msg");

                if (ret == 200) {
                    int code = json.getIntValue("data");
                    if (code == 0) {
                        // Removes the same item the request was built from, then refreshes the
                        // counts and the enabled states.
                        lists.remove(bean);
                        adapter.notifyDataSetChanged();
                        changeView();
                    } else if (code == 700) {
                        SpUtil.getInstance().clear();
                        LoginActivity.forward(mContext);
                    } else {
                        // Logs the outer ret and msg, because this reply has no inner message.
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
     * Recomputes every derived label and enabled state from the text length and list size. For
     * example, 5 typed characters with 3 saved items give "5/100", an enabled field, an enabled
     * plus button and "(3/10)". With 10 items both controls are disabled, and with empty text only
     * the plus button is disabled.
     */
    private void changeView() {
        binding.textLen.setText(String.format(Locale.getDefault(), "%s/%s", binding.etText.getText().length(), maxLen));
        binding.etText.setEnabled(lists.size() < maxList);
        binding.plusLay.setEnabled(lists.size() < maxList && !TextUtils.isEmpty(binding.etText.getText()));
        binding.tips.setText(String.format(Locale.getDefault(), "已添加文字招呼(%s/%s)", lists.size(), maxList));
    }

    /**
     * Takes a View so it fits a click-handler signature, and simply closes the screen.
     */
    public void backClick(View view) {
        finish();
    }

    /**
     * Reacts only to the plus view. Empty text shows a prompt instead of sending a request.
     */
    public void callClick(View view) {
        if (view.getId() == R.id.plusLay) {
            if (TextUtils.isEmpty(binding.etText.getText())) {
                SnackbarKt.make(getWindow().getDecorView(), "请输入文字招呼", 0).show();
            } else {
                createCall();
                // Clearing right away is fine because createCall has already copied the text into
                // the request. changeView then disables the plus button again.
                binding.etText.setText("");
                changeView();
            }
        }
    }

    /**
     * Shows each greeting's content in a row and reports long presses on a row to the listener
     * with that row's position.
     */
    public static class CallSetTextAdapter extends RecyclerView.Adapter<CallSetTextAdapter.CallSetTextVH> {

        private final List<ZhaoHuBean> mList;
        private final LayoutInflater mLayoutInflater;

        private OnActionClickListener mOnActionClickListener;

        public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
            mOnActionClickListener = onActionClickListener;
        }

        public interface OnActionClickListener {
            /**
             * The returned boolean becomes the result of the row's long-click listener.
             */
            boolean onItemClick(View view, int pos);
        }

        public CallSetTextAdapter(Context context, List<ZhaoHuBean> list) {
            mList = list;
            mLayoutInflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public CallSetTextVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CallSetTextVH(
                    mLayoutInflater.inflate(R.layout.layout_callset_text_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CallSetTextVH holder, int position) {
            holder.bindView(mList.get(position), position);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return mList == null ? 0 : mList.size();
        }

        class CallSetTextVH extends RecyclerView.ViewHolder implements View.OnClickListener {

            private final View root;

            private final TextView tv;

            public CallSetTextVH(View itemView) {
                super(itemView);
                root = itemView;

                tv = itemView.findViewById(R.id.tv);
            }

            /**
             * Sets a new long-click listener on every bind, so after notifyDataSetChanged the
             * captured pos matches the row's current position. Without a listener, the long press
             * returns false and is not consumed.
             */
            public void bindView(ZhaoHuBean bean, int pos) {
                tv.setText(bean.getContent());
                root.setOnLongClickListener(v -> {
                    if (mOnActionClickListener != null) {
                        return mOnActionClickListener.onItemClick(v, pos);
                    }
                    return false;
                });
            }

            @Override
            public void onClick(View v) {

            }
        }
    }
}
