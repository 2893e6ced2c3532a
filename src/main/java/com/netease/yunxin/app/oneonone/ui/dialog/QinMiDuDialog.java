/*
 * Shows a centered dialog about the intimacy between the signed-in user and another user, whose id
 * arrives as the "touid" argument. onActivityCreated binds the views and sets up an adapter over
 * the shared levelListBeans list, then calls initData to post the request. The callback unwraps
 * two layers of status (the outer ret/msg, then the inner data code/msg) before it parses
 * data.info into a QMDBean. It then fills both avatars, the value text, the description and the
 * level list. Because the adapter holds the same list object that the callback refills,
 * notifyDataSetChanged is enough to redraw it.
 */
package com.netease.yunxin.app.oneonone.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chrishui.snackbar.SnackbarKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.netease.yunxin.app.oneonone.ui.R;
import com.netease.yunxin.app.oneonone.ui.bean.QMDBean;
import com.netease.yunxin.app.oneonone.ui.utils.GlideCircleTransform;
import com.lorreria.common.custom.Constacts;
import com.lorreria.common.dialog.AbsDialogFragment;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class QinMiDuDialog extends AbsDialogFragment implements View.OnClickListener {
    private ImageView top_spiv1, top_spiv2;
    private TextView dialog_title_tv, dialog_title_tv1;
    private RecyclerView leve_recy;
    private LevelListAdapter levelListAdapter;
    /**
     * The adapter keeps a reference to this exact list, so it must only be changed in place with
     * clear/addAll; assigning a new list would leave the adapter drawing the old one.
     */
    private List<QMDBean.LevelListBean> levelListBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_qinmidu;
    }

    @Override
    protected int getDialogStyle() {
        return com.lorreria.common.R.style.Dialog;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    /**
     * Makes the dialog span the screen width, with its height taken from its content and the
     * window centered.
     */
    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        setCancelable(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Both the dismiss and close views share this fragment's onClick, which simply dismisses.
        mRootView.findViewById(R.id.dimiss_dialog).setOnClickListener(this);
        mRootView.findViewById(R.id.close_dialog).setOnClickListener(this);
        top_spiv1 = mRootView.findViewById(R.id.top_spiv1);
        // top_spiv2 is bound to the id top_spiv and later shows the signed-in user's avatar, while
        // top_spiv1 shows the other user's avatar.
        top_spiv2 = mRootView.findViewById(R.id.top_spiv);


        dialog_title_tv = mRootView.findViewById(R.id.dialog_title_tv);
        dialog_title_tv1 = mRootView.findViewById(R.id.dialog_title_tv1);
        leve_recy = mRootView.findViewById(R.id.leve_recy);
        leve_recy.setLayoutManager(new LinearLayoutManager(mContext));
        levelListAdapter = new LevelListAdapter(levelListBeans, mContext);
        leve_recy.setAdapter(levelListAdapter);
        // Without arguments, touid stays an empty string and is still sent as the touid parameter.
        Bundle arguments = getArguments();
        String touid = "";
        if (arguments != null) {
            touid = arguments.getString("touid", "");
        }
        initData(touid);

    }


    private void initData(String touid) {
        // Builds the URL as API_HOST + "/" + "?service=User.getCloseLevel" and posts it as
        // multipart with the stored uid and token. If either token is not stored, the request is
        // sent with whatever SpUtil returns.
        PostRequest<String> postRequest = OkGo.<String>post(String.format("%s/%s", Constacts.API_HOST, "?service=User.getCloseLevel"))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("touid", touid)
                .isMultipart(true);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The response can arrive after the dialog has been dismissed. Returning here
                // keeps requireActivity() and the view updates below from running on a detached
                // fragment.
                if (!isAdded()) {
                    return;
                }
                String body = response.body();
                JSONObject stringJO = JSON.parseObject(body);
                Logger.e("OkHttp", stringJO.toString());
                int ret = stringJO.getIntValue("ret");
                final String msg = stringJO.getString("msg");
                // The outer envelope counts as successful only when ret is 200; any other value
                // shows the server's msg in a snackbar and stops.
                if (ret != 200) {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                    SnackbarKt
                            .make(QinMiDuDialog.this.requireActivity().getWindow().getDecorView(), String.format("%s", msg), 0)
                            .show();
                    return;
                }
                JSONObject dataJO = stringJO.getJSONObject("data");
                // A 200 response with no data object is treated as a failure and shows the outer
                // msg.
                if (dataJO == null) {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                    SnackbarKt
                            .make(QinMiDuDialog.this.requireActivity().getWindow().getDecorView(), String.format("%s", msg), 0)
                            .show();
                    return;
                }
                int dataCode = dataJO.getIntValue("code");
                final String dataMsg = dataJO.getString("msg");
                // The inner status counts as successful only when code is 0. Code 700 wipes all
                // stored preferences, including uid and token, and starts the LOGIN action with
                // NEW_TASK|CLEAR_TASK, so the existing back stack is removed. Any other non-zero
                // code shows the inner msg.
                if (dataCode != 0) {
                    if (dataCode == 700) {
                        SpUtil.getInstance().clear();
                        Intent intent = new Intent("android.intent.action.LOGIN");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        return;
                    }
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", dataCode, dataMsg));
                    SnackbarKt
                            .make(QinMiDuDialog.this.requireActivity().getWindow().getDecorView(), String.format("%s", dataMsg), 0)
                            .show();
                    return;
                }

                // data.info is read as a string and parsed with Gson, separately from the fastjson
                // parsing used for the envelope above.
                QMDBean qmdBean = GsonUtils.fromJson(dataJO.getString("info"), QMDBean.class);

                // Each avatar loads only when its user object is present; otherwise that ImageView
                // keeps whatever the layout gave it. Both loads use a gray placeholder, a circular
                // crop and full disk caching.
                if (qmdBean.getUserInfo() != null) {
                    String imgurl = qmdBean.getUserInfo().getAvatar();
                    Glide.with(mContext)
                            .load(imgurl)
                            .placeholder(new ColorDrawable(Color.GRAY))
                            .transform(new GlideCircleTransform())
                            .thumbnail(0.1f)//先加载缩略图
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(top_spiv2);

                }
                if (qmdBean.getToUserInfo() != null) {
                    String imgurl = qmdBean.getToUserInfo().getAvatar();
                    Glide.with(mContext)
                            .load(imgurl)
                            .placeholder(new ColorDrawable(Color.GRAY))
                            .transform(new GlideCircleTransform())
                            .thumbnail(0.1f)//先加载缩略图
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(top_spiv1);


                }
                // The value text is "亲密度" + consumeValue + "°C"; for example, a consumeValue of 12
                // renders as "亲密度12°C".
                dialog_title_tv.setText("亲密度" + qmdBean.getConsumeValue() + "°C");
                dialog_title_tv1.setText(qmdBean.getDesc());
                // The rows are replaced only when the server sends a non-empty list, so a null or
                // empty levelList leaves any earlier rows on screen.
                if (qmdBean.getLevelList() != null && qmdBean.getLevelList().size() > 0) {
                    levelListBeans.clear();
                    levelListBeans.addAll(qmdBean.getLevelList());
                    levelListAdapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            // The body is logged before the isAdded check, so failures are still recorded after
            // the dialog is gone; the "网络异常" snackbar appears only while the fragment is attached.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp",
                        String.format("onError: %s", response.body()));
                if (!isAdded()) {
                    return;
                }
                SnackbarKt
                        .make(QinMiDuDialog.this.requireActivity().getWindow().getDecorView(), "网络异常", 0)
                        .show();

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


    /**
     * Returns without dismissing when canClick() is false; otherwise any registered click closes
     * the dialog.
     */
    @Override
    public void onClick(View view) {
        if (!canClick()) {
            return;
        }
        dismiss();


    }

    /**
     * A static nested adapter, so it holds no reference to the dialog. It reads directly from the
     * list it was given at construction.
     */
    public static class LevelListAdapter extends RecyclerView.Adapter<LevelListAdapter.LevelVH> {
        private List<QMDBean.LevelListBean> mList;
        private LayoutInflater mLayoutInflater;

        public LevelListAdapter(List<QMDBean.LevelListBean> list, final Context context) {
            mList = list;
            mLayoutInflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public LevelVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LevelVH(mLayoutInflater.inflate(R.layout.item_level_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LevelVH holder, int position) {
            // Assumes every entry is non-null, because bindView dereferences it without a check.
            holder.bindView(mList.get(position), position);
        }

        @Override
        public int getItemCount() {
            // Returns a count of 0 instead of throwing when constructed with a null list.
            return mList == null ? 0 : mList.size();

        }

        class LevelVH extends RecyclerView.ViewHolder {
            private final TextView leve_item;

            public LevelVH(@NonNull View itemView) {
                super(itemView);
                leve_item = itemView.findViewById(R.id.leve_item);
            }

            public void bindView(QMDBean.LevelListBean infoBean, int position) {
                // Builds one row from level, level_name and level_up, with four spaces before the
                // threshold. For example, level 2, name N and level_up 50 produce "Lv2 N
                // 亲密度达到50°C".
                leve_item.setText("Lv" + infoBean.getLevel() + " " + infoBean.getLevel_name() + "    亲密度达到" + infoBean.getLevel_up() + "°C");
            }
        }

    }
}
