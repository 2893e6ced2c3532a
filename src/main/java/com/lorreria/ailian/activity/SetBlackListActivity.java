/*
 * Shows the signed-in user's blacklist in a RecyclerView and lets each entry be released from it.
 * onCreate styles the window, attaches the adapter to the shared `lists`, routes each row's
 * relieve button to doBlock, and then calls getData to load the entries. Both network calls post
 * the uid and token read from SpUtil and parse the reply as a JsonBean. Each reply takes one of
 * three paths: ret 200 with data code 0 succeeds, data code 700 clears stored preferences and
 * opens login, and anything else shows the server message in a snackbar. The adapter holds the
 * same list object as the activity, so the activity changes that list and then calls
 * notifyDataSetChanged to redraw.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chrishui.snackbar.SnackbarKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.bean.HomeBean;
import com.lorreria.ailian.databinding.ActivitySetBlackListBinding;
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

public class SetBlackListActivity extends BaseActivity {

    /**
     * Assigned in onCreate before any request starts, so the response callbacks can reach
     * binding.dtEmpty.
     */
    private ActivitySetBlackListBinding binding;
    /**
     * Set to this in onCreate and used by the anonymous callbacks as the Context for
     * LoginActivity.forward.
     */
    private Context mContext;

    /**
     * The adapter constructor stores this same instance, and it is final, so its contents are
     * replaced in place and never reassigned; otherwise the adapter would keep drawing an old
     * list.
     */
    private final List<HomeBean.User> lists = new ArrayList<>();
    private BlackListAdapter adapter;

    /**
     * Starts the screen from any Context without extras; all data is fetched after creation.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, SetBlackListActivity.class));
    }

    /**
     * Called before setContentView so the window flags are in place before the first layout pass.
     */
    private void setStatusBar() {

        Window window = this.getWindow();

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // LIGHT_STATUS_BAR draws dark status icons, and LAYOUT_STABLE together with
        // LAYOUT_FULLSCREEN lets the content extend under the status bar.
        int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(option);
        // setStatusBarColor only applies when this flag is set and FLAG_TRANSLUCENT_STATUS is
        // cleared, which is why the earlier clearFlags call comes first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        // With the build flag on, FLAG_SECURE stops screenshots and capture of this window on
        // non-secure displays.
        if (BuildConfig.FLAG_SECURE) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStatusBar();
        binding = ActivitySetBlackListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mContext = this;

        // The title is found by id on the root view, not through a binding field, and set to a
        // fixed label.
        TextView titleView = binding.getRoot().findViewById(R.id.titleView);
        titleView.setText("黑名单");

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BlackListAdapter(this, lists);
        binding.recyclerView.setAdapter(adapter);

        // Row taps do nothing; only the relieve button acts, and it passes the row position
        // captured at bind time to doBlock.
        adapter.setOnActionClickListener(new BlackListAdapter.OnActionClickListener() {
            @Override
            public void onItemClick(View view, int pos) {

            }

            @Override
            public void onRelieveClick(View view, int pos) {
                doBlock(pos);
            }
        });

        // Runs after the adapter is attached, so the list starts empty and is filled when the
        // response arrives.
        getData();
    }

    /**
     * Requests only page "1" as a multipart POST, so one call is the whole load.
     */
    private void getData() {
        OkGo
                .<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.USER_GETBLACKLIST))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("p", "1")
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // The reply can arrive after the user has left the screen; returning here
                        // avoids touching the views of a finishing or destroyed activity.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }

                        // The raw body is parsed straight into JsonBean, so the server reply must
                        // be JSON in that shape.
                        JsonBean body = JSONObject.parseObject(response.body(), JsonBean.class);

                        Logger.e("OkHttp", body.toString());

                        if (body.getRet() == 200) {
                            Data data = body.getData();
                            if (data != null) {
                                if (data.getCode() == 0) {
                                    // If info has no elements, arr stays "[]" and parseArray
                                    // returns an empty list; otherwise the objects are serialized
                                    // again and parsed as User, so two JSONObjects give two users.
                                    JSONObject[] list = body.getData().getInfo();
                                    String arr = "[]";
                                    if (list.length > 0) {
                                        arr = JSON.toJSONString(body.getData().getInfo());
                                    }

                                    List<HomeBean.User> list1 = JSONObject.parseArray(arr, HomeBean.User.class);
                                    // Clearing and then adding keeps the same list object that the
                                    // adapter reads.
                                    lists.clear();
                                    lists.addAll(list1);
                                    adapter.notifyDataSetChanged();
                                    // The empty-state view shows only when the server returned
                                    // zero entries.
                                    binding.dtEmpty.setVisibility(lists.size() == 0 ? View.VISIBLE : View.GONE);
                                } else if (data.getCode() == 700) {
                                    // Code 700 wipes every stored preference, including uid and
                                    // token, and then opens login; this screen is not finished
                                    // here.
                                    SpUtil.getInstance().clear();
                                    LoginActivity.forward(mContext);
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                                }
                            } else {
                                // ret 200 but no data object: the top-level msg is shown instead
                                // of a data-level one.
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", body.getRet(), body.getMsg()));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", body.getMsg()), 0).show();
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", body.getRet(), body.getMsg()));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", body.getMsg()), 0).show();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Transport failures land here; the list is left as it was and a fixed
                        // network-error message is shown.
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
     * The user at pos is read before the request is sent, and only that user's id goes out as
     * touid.
     */
    private void doBlock(int pos) {
        final HomeBean.User user = lists.get(pos);
        OkGo
                .<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_SETBLACK))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("touid", user.getId())
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        if (isFinishing() || isDestroyed()) {
                            return;
                        }

                        JsonBean body = JSONObject.parseObject(response.body(), JsonBean.class);

                        Logger.e("OkHttp", body.toString());

                        if (body.getRet() == 200) {

                            Data data = body.getData();
                            if (data != null) {
                                if (data.getCode() == 0) {
                                    // The user captured at call time is removed, since pos may
                                    // no longer match once the list has changed; the full
                                    // notifyDataSetChanged that follows rebinds every row so later
                                    // clicks carry fresh positions.
                                    lists.remove(user);
                                    adapter.notifyDataSetChanged();

                                    // Falls back to a fixed success text when the server message
                                    // is empty.
                                    SnackbarKt.make(getWindow().getDecorView(), TextUtils.isEmpty(data.getMsg()) ? "操作成功" : data.getMsg(), 0).show();
                                } else if (data.getCode() == 700) {
                                    SpUtil.getInstance().clear();
                                    LoginActivity.forward(mContext);
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", body.getRet(), body.getMsg()));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", body.getMsg()), 0).show();
                            }

                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", body.getRet(), body.getMsg()));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", body.getMsg()), 0).show();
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
     * Has the public void (View) signature that an XML onClick attribute needs; it simply closes
     * the screen.
     */
    public void backClick(View view) {
        finish();
    }

    /**
     * Static nested adapter that draws whatever list it is given, with no copy, and hands clicks
     * back through OnActionClickListener.
     */
    public static class BlackListAdapter extends RecyclerView.Adapter<BlackListAdapter.BlackListVH> {

        private final List<HomeBean.User> mList;
        private final LayoutInflater mLayoutInflater;

        public BlackListAdapter(Context context, List<HomeBean.User> list) {
            mList = list;
            mLayoutInflater = LayoutInflater.from(context);
        }

        /**
         * Both callbacks receive the clicked view and the adapter position bound to that row.
         */
        public interface OnActionClickListener {
            void onItemClick(View view, int pos);

            void onRelieveClick(View view, int pos);
        }

        /**
         * May stay null; bindView checks for null on each click, so clicks before
         * setOnActionClickListener are ignored.
         */
        private OnActionClickListener mOnActionClickListener;

        public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
            this.mOnActionClickListener = onActionClickListener;
        }

        @Override
        public BlackListVH onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row view itself.
            return new BlackListVH(mLayoutInflater.inflate(R.layout.layout_black_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(BlackListVH holder, int position) {
            // The position is passed down so the click lambdas can capture it for this bind.
            holder.bindView(mList.get(position), position);
        }

        @Override
        public int getItemCount() {
            // Returns 0 when the list is null instead of throwing.
            return mList == null ? 0 : mList.size();
        }

        /**
         * An inner class so the click lambdas can read the adapter's current listener when a click
         * happens.
         */
        class BlackListVH extends RecyclerView.ViewHolder implements View.OnClickListener {

            private final View root;
            private final ImageView iv;
            private final TextView tv;
            private final TextView dateTv;
            private final View relieve;

            public BlackListVH(View itemView) {
                super(itemView);
                this.root = itemView;
                iv = itemView.findViewById(R.id.iv);
                tv = itemView.findViewById(R.id.tv);
                dateTv = itemView.findViewById(R.id.dateTv);
                relieve = itemView.findViewById(R.id.relieve);
            }

            /**
             * Holders are recycled, so both listeners are set again on every bind; each one keeps
             * the pos from this bind until the row is bound again.
             */
            public void bindView(HomeBean.User user, int pos) {

                root.setOnClickListener(view -> {
                    if (mOnActionClickListener != null) {
                        mOnActionClickListener.onItemClick(view, pos);
                    }
                });

                relieve.setOnClickListener(view -> {
                    if (mOnActionClickListener != null) {
                        mOnActionClickListener.onRelieveClick(view, pos);
                    }
                });

                // Glide.with(iv) ties the load to the view's lifecycle; the avatar is decoded as a
                // 100×100 bitmap, center-cropped, with a gray placeholder shown meanwhile.
                Glide.with(iv)
                        .asBitmap()
                        .load(user.getAvatar())
                        .placeholder(new ColorDrawable(Color.GRAY))
                        .override(100, 100)
                        .centerCrop()
                        .into(iv);

                // A null or empty nickname shows as empty text instead of "null".
                tv.setText(TextUtils.isEmpty(user.getUserNickname()) ? "" : user.getUserNickname());

                // addtime is epoch seconds, shown in UTC+8
                LocalDateTime localDateTime;

                // A missing addtime shows the current time; a value that is not numeric makes
                // parseLong throw. For example, "0" formats as 1970-01-01 08:00:00.
                if (TextUtils.isEmpty(user.getAddtime())) {
                    localDateTime = LocalDateTime.now();
                } else {
                    localDateTime = LocalDateTime.ofEpochSecond(Long.parseLong(user.getAddtime()), 0, ZoneOffset.ofHours(8));
                }

                // Uses 24-hour HH, and a new formatter is built on each bind.
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

                dateTv.setText(formatter.format(localDateTime));
            }

            @Override
            public void onClick(View view) {

            }
        }
    }

}
