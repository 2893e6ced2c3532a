/*
 * Shows a dialog with two round avatars (the stored user's on the left, the "portrait" argument's
 * on the right), a non-scrolling list of benefit lines and a three-column grid of day options, all
 * filled from a config request sent when the activity is created. Tapping a grid cell makes it the
 * only selected option and stores its day string in the shared day field. The confirm button
 * refuses to submit until that field is set, then posts uid, token, touid and day. The dialog
 * dismisses itself when the submit reply reports code 0, and the close button tells the callback
 * before dismissing.
 */
package com.lorreria.ailian.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chrishui.snackbar.SnackbarKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.netease.yunxin.app.oneonone.ui.constant.Constants;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.adapter.ConfessionDayAdapter;
import com.lorreria.ailian.adapter.ConfessionQYAdapter;
import com.lorreria.ailian.bean.ConfessionConfigBean;
import com.lorreria.ailian.utils.GlideUtils;
import com.lorreria.common.dialog.AbsDialogFragment;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.util.List;

public class ConfessionWallDialog extends AbsDialogFragment implements View.OnClickListener{
    
    /**
     * Optional hooks set through setDialogCallback; may stay null, and every call site checks for
     * null first.
     */
    private DialogCallback mCallback;
    
    private ImageView leftIV, rightIV;
    private RecyclerView quanyi, dayList;
    
    /**
     * Hooks the host supplies; in this class the close button calls onCancel.
     */
    public interface DialogCallback {
        void onCancel();
        void onConfirm();
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confession_wall;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getDialogStyle() {
        return com.lorreria.common.R.style.Dialog;
    }

    public void setDialogCallback(DialogCallback callback) {
        mCallback = callback;
    }

    /**
     * Stretches the window to full screen width and centres it, with the height following the
     * layout content.
     */
    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
    
    /**
     * Request parameters for submission: touId comes from the "touid" argument and day from the
     * tapped grid cell. Both start empty, and onClick treats an empty day as "no choice made" and
     * blocks submission.
     */
    private String touId = "", day = "";

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRootView.findViewById(R.id.close).setOnClickListener(this);
        mRootView.findViewById(R.id.confession_confirm).setOnClickListener(this);
        leftIV = mRootView.findViewById(R.id.leftIV);
        rightIV = mRootView.findViewById(R.id.rightIV);
        // 设置权益专属列表
        quanyi = mRootView.findViewById(R.id.quanyi);
        // Vertical scrolling is turned off, so this list never scrolls on its own.
        quanyi.setLayoutManager(new LinearLayoutManager(requireActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // 天数列表
        dayList = mRootView.findViewById(R.id.dayList);
        // Three cells per row; both scroll directions are turned off, so the grid never scrolls on
        // its own.
        dayList.setLayoutManager(new GridLayoutManager(requireActivity(), 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        Bundle bundle = getArguments();
        if (bundle != null) {
            String portrait = bundle.getString("portrait", "");
            // Without arguments touId stays empty, the right avatar is not loaded, and the submit
            // request sends an empty touid.
            touId = bundle.getString("touid", "");
            // Relative paths are prefixed with HttpConst.API_HOST; an empty value or one already
            // starting with "http" passes through unchanged, e.g. "/img/a.png" becomes API_HOST +
            // "/img/a.png".
            String avatarUrl = !TextUtils.isEmpty(portrait) && !portrait.startsWith("http") ? 
                    String.format("%s%s", HttpConst.API_HOST, portrait) : portrait;
            // The placeholder depends on the stored "sex" value: "1" picks R.mipmap.nv, anything
            // else R.mipmap.nan. The left avatar below uses the same rule.
            GlideUtils.loadCircleImg(avatarUrl, rightIV, 
                    SpUtil.getInstance().getStringValue("sex").equals("1") ? R.mipmap.nv: R.mipmap.nan
            );
        }
        // The left avatar always comes from the stored "avatar" value, with the same host-prefix
        // rule, whether or not arguments were given.
        String avatar = SpUtil.getInstance().getStringValue("avatar");
        String avatarUrl = !TextUtils.isEmpty(avatar) && !avatar.startsWith("http") ?
                String.format("%s%s", HttpConst.API_HOST, avatar) : avatar;
        GlideUtils.loadCircleImg(avatarUrl, leftIV, 
                SpUtil.getInstance().getStringValue("sex").equals("1") ? R.mipmap.nv: R.mipmap.nan
        );
        // The lists stay without adapters until this reply arrives and is parsed.
        getLoveConfig();
    }
    
    /**
     * 获取表白配置
     */
    private void getLoveConfig() {
        // Posts with no parameters to User.getLoveConfig. The reply is unwrapped in layers: the
        // outer ret must be 200, data.code selects the branch, and data.info is a JSON string
        // holding "list" (day options) and "desc" (benefit lines).
        OkGo.<String>post(String.format("%s/%s", Constants.API_HOST, "?service=User.getLoveConfig"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reply can arrive after the dialog has been removed; without this
                        // check requireActivity below would throw.
                        if (!isAdded()) return;
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        Logger.e("OkHttp", jsonObject.toString());
                        int ret = jsonObject.getIntValue("ret");
                        String msg = jsonObject.getString("msg");
                        if (ret == 200) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data != null) {
                                // code 0 fills the lists, 700 clears stored preferences and opens
                                // the LOGIN action, and any other value is only logged.
                                int code = data.getIntValue("code");
                                String info = data.getString("msg");
                                if (code == 0) {
                                    String infoStr = data.getString("info");
                                    // info is parsed only when it starts with "{"; otherwise
                                    // nothing is shown.
                                    if (infoStr.startsWith("{")) {
                                        JSONObject jsonObject1 = JSON.parseObject(infoStr);
                                        if (jsonObject1 != null) {
                                            String list = jsonObject1.getString("list");
                                            List<ConfessionConfigBean> lists = JSON.parseArray(list, ConfessionConfigBean.class);
                                            String desc = jsonObject1.getString("desc");
                                            List<String> descList = JSON.parseArray(desc, String.class);
                                            // 权益专属
                                            if (descList != null && descList.size() > 0) {
                                                ConfessionQYAdapter qyAdapter = new ConfessionQYAdapter(descList, requireActivity());
                                                quanyi.setAdapter(qyAdapter);
                                            }
                                            // 表白天数
                                            if (lists != null && lists.size() > 0) {
                                                // Every option starts unselected, so no day is
                                                // preselected and day stays empty until a tap.
                                                for (int i = 0; i < lists.size(); i ++) {
                                                    lists.get(i).setSelected(false);
                                                }
                                                ConfessionDayAdapter dayAdapter = new ConfessionDayAdapter(lists, requireActivity());
                                                dayList.setAdapter(dayAdapter);
                                                // On a tap exactly one item ends selected and day
                                                // takes its value. For example, tapping position 2
                                                // of three clears items 0 and 1, selects item 2 and
                                                // stores its getDay(). notifyDataSetChanged then
                                                // redraws every cell, so the earlier highlight
                                                // clears.
                                                dayAdapter.setOnActionClickListener((view, position) -> {
                                                    for (int i = 0; i < lists.size(); i++) {
                                                        lists.get(i).setSelected(position == i);
                                                        if (position == i) {
                                                            day = lists.get(i).getDay();
                                                        }
                                                    }
                                                    dayAdapter.notifyDataSetChanged();
                                                });
                                            }
                                        }
                                    }
                                } else if (code == 700) {
                                    // Stored values such as uid and token are wiped first.
                                    // NEW_TASK with CLEAR_TASK starts the login activity as the
                                    // root of a fresh task, clearing the activities already in
                                    // that task.
                                    SpUtil.getInstance().clear();
                                    Intent intent1 = new Intent("android.intent.action.LOGIN");
                                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent1);
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", code, info));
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
    
    /**
     * 表白提交
     */
    private void getLove() {
        // Sends the stored uid and token with touid and day as multipart form fields. The reply
        // nests its own code and msg inside data.info as a JSON string.
        OkGo.<String>post(String.format("%s/%s", Constants.API_HOST, "?service=User.getLove"))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("touid", touId)
                .params("day", day)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        Logger.e("OkHttp", jsonObject.toString());
                        int ret = jsonObject.getIntValue("ret");
                        String msg = jsonObject.getString("msg");
                        if (ret == 200) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data != null) {
                                String infoStr = data.getString("info");
                                if (infoStr.startsWith("{")) {
                                    JSONObject jsonObject1 = JSON.parseObject(infoStr);
                                    int code = jsonObject1.getIntValue("code");
                                    String msg1 = jsonObject1.getString("msg");
                                    // Only code 0 closes the dialog, but the server's msg is
                                    // toasted for every code, so a refusal shows its message while
                                    // the dialog stays open for another try.
                                    if (code == 0) dismiss();
                                    
                                    Toast.makeText(mContext, msg1, Toast.LENGTH_SHORT).show();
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
                        // Network failures are shown to the user as well as logged, unless the
                        // dialog has been removed.
                        if (!isAdded()) return;
                        SnackbarKt.make(requireActivity().getWindow().getDecorView(), "网络异常", 0).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        if (!canClick()) return;
        int id = v.getId();
        // Close tells the callback first and then dismisses; it never calls onConfirm.
        if (id == R.id.close) {
            if (mCallback != null) mCallback.onCancel();
            dismiss();
        } else if (id == R.id.confession_confirm) {
            // day is empty until a grid cell is tapped, so confirming without a choice only shows
            // a prompt and sends nothing.
            if(day.equals("")) {
                Toast.makeText(mContext, "请选择表白天数", Toast.LENGTH_SHORT).show();
                return;
            }
            getLove();
        }
    }
}
