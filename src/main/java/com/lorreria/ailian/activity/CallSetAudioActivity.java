/*
 * Lets the user record voice greetings by holding a button, upload a recording and register it
 * with the server, and delete existing ones by long-pressing a list row. On start the list is
 * fetched and copied into lists, which the RecyclerView adapter shares by reference. changeView
 * then enables or disables the record and add controls from the list size and the current
 * recording. Adding runs from the touch listener to AudioRecordUtil, whose end callback stores
 * audioFile; the add button calls uploadAudio, whose callback stores remoteFileName and calls
 * createCall, which clears both fields and reloads the list through initData. Each request sends
 * the stored uid and token and treats code 700 as a lost session.
 */
package com.lorreria.ailian.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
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
import com.netease.yunxin.app.oneonone.ui.utils.OneOnOneUtils;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.bean.ZhaoHuBean;
import com.lorreria.ailian.databinding.ActivityCallSetAudioBinding;
import com.lorreria.ailian.dialog.CallSetDialog;
import com.lorreria.ailian.utils.AudioPlayManager;
import com.lorreria.ailian.utils.AudioRecordUtil;
import com.lorreria.ailian.utils.PermissionCheckUtil;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.dialog.AffirmDialog;
import com.lorreria.common.upload.UploadBean;
import com.lorreria.common.upload.UploadQnImpl;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 语音招呼设置：按住录制、上传并添加语音招呼，长按条目可删除
 */
public class CallSetAudioActivity extends BaseActivity {

    /**
     * Starts the activity from the given context with a plain explicit intent and no extras.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, CallSetAudioActivity.class));
    }

    /**
     * Upper bound on greetings; changeView disables both recording and adding once lists holds
     * this many, and the tips text shows the count over it.
     */
    private final int maxList = 10;
    private Context mContext;
    private ActivityCallSetAudioBinding binding;
    private UploadQnImpl mUploadStrategy;
    private AlertDialog loadingDialog;

    /**
     * The same list instance is handed to the adapter in onCreate, so every clear, addAll or
     * remove here must be followed by notifyDataSetChanged for the rows to match.
     */
    private final List<ZhaoHuBean> lists = new ArrayList<>();
    private CallSetAudioAdapter adapter;
    /**
     * Set in the upload callback, read by createCall as the content parameter, and cleared after a
     * successful create.
     */
    private String remoteFileName;
    /**
     * Registered as a field initializer because result launchers have to be registered before the
     * activity reaches the started state; the launch itself happens from the microphone prompt's
     * positive button.
     */
    private final ActivityResultLauncher<String[]> multiplePermissions = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onRequestMultiplePermissionsResult);
    /**
     * Collects a display name for each permission whose grant result is false; with none denied it
     * shows the granted message, otherwise the denied names joined by single spaces inside
     * parentheses, e.g. denying only RECORD_AUDIO lists just that one name.
     */
    private void onRequestMultiplePermissionsResult(Map<String, Boolean> result) {
        List<String> disableList = new ArrayList();
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            if (entry.getValue().equals(false)){
                disableList.add(PermissionCheckUtil.getPermissionName(entry.getKey()));
            }
        }
        if (disableList.size() == 0){
            SnackbarKt.make(getWindow().getDecorView(),  "\u60a8\u6388\u6743\u4e86\u7a0b\u5e8f\u4f7f\u7528\u6743\u9650\uff0c\u53ef\u4ee5\u5f55\u5236\u8bed\u97f3\u62db\u547c\u4e86", 0).show();
        }else {
            SnackbarKt.make(getWindow().getDecorView(),  "\u60a8\u9700\u8981\u5728\u8bbe\u7f6e\u4e2d\u6253\u5f00\u6743\u9650"+"(" + TextUtils.join(" ", disableList) + ")", 0).show();
        }
    }

    /**
     * The dialog is built once and reused; it cannot be cancelled by a touch outside, and its key
     * listener swallows back and search so only dismissLoading closes it.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(this).create();
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable());//设置窗口背景为一个空的Drawable
            loadingDialog.setCancelable(false);
            loadingDialog.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            });
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // The content view is set after show because AlertDialog installs its own layout when it
        // is first created, which would replace a layout set earlier; setting it here makes the
        // loading layout appear on each show.
        loadingDialog.show();
        loadingDialog.setContentView(R.layout.layout_loading);
    }

    /**
     * Does nothing when no dialog exists or it is already hidden; otherwise the dismiss runs 300
     * ms later on the decor view's message queue.
     */
    public void dismissLoading() {
        if (loadingDialog == null || !loadingDialog.isShowing()) return;
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        }, 300);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Lets content draw under a transparent status bar with dark status icons, and keeps the
     * layout stable when the system bars change.
     */
    private void setStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE //防止系统栏隐藏时内容区域大小发生变化
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN//内容延伸到状态栏下方
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // With the build flag on, FLAG_SECURE keeps the window out of screenshots and off
        // non-secure displays.
        if (BuildConfig.FLAG_SECURE) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBar runs before setContentView so the window flags apply to the first layout.
        setStatusBar();
        binding = ActivityCallSetAudioBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;
        TextView titleView = binding.getRoot().findViewById(R.id.titleView);
        titleView.setText("\u8bed\u97f3\u62db\u547c");
        // Called before the adapter exists, with an empty list and no recording, so recording
        // starts enabled and the add button starts disabled.
        changeView();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CallSetAudioAdapter(this, lists);
        binding.recyclerView.setAdapter(adapter);
        // A long press opens the action dialog for that row; only delete does anything, passing
        // the position captured when the row was bound. Returning true marks the long click
        // consumed.
        adapter.setOnActionClickListener((v, pos) -> {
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
            return true;
        });
        binding.audioLay.setOnTouchListener(mOnVoiceBtnTouchListener);
        // initData fills the list asynchronously; until its reply arrives the screen shows zero
        // greetings.
        initData();
    }

    /**
     * Fetches greetings of type "2" as a multipart POST. The reply must carry ret 200 and a data
     * object whose code is 0; then data.info.list is parsed as a JSON array of ZhaoHuBean and
     * replaces the whole list. Other ret values or a missing data object show msg, and other codes
     * show data.msg.
     */
    private void initData() {
        PostRequest<String> post = OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_GETUSERCALLLIST))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("type", "2")
                .isMultipart(true);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The reply can arrive after the user has left; returning early keeps the views
                // and adapter of a finished activity untouched.
                if (isFinishing() || isDestroyed()) return;
                JSONObject jsonObject = JSON.parseObject(response.body());
                Logger.e("OkHttp", jsonObject.toString());
                int ret = jsonObject.getIntValue("ret");
                String msg = jsonObject.getString("msg");
                if (jsonObject.getInteger("ret") == 200) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data != null) {
                        int code = data.getIntValue("code");
                        String msg2 = data.getString("msg");
                        if (code == 0) {
                            //成功
                            JSONObject info = data.getJSONObject("info");
                            String list = info.getString("list");
                            List<ZhaoHuBean> zhaoHuBeans = JSON.parseArray(list, ZhaoHuBean.class);
                            lists.clear();
                            // A null parse result empties the list instead of being passed to
                            // addAll.
                            lists.addAll(zhaoHuBeans == null ? List.of() : zhaoHuBeans);
                            adapter.notifyDataSetChanged();
                            changeView();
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
                // Network failures only log and show a fixed message; the list keeps whatever it
                // held before.
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                SnackbarKt.make(getWindow().getDecorView(), "\u7f51\u7edc\u5f02\u5e38", 0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Sends remoteFileName as the content. It is called after uploadAudio only when the upload
     * succeeded and returned a remote file name.
     */
    private void createCall() {
        PostRequest<String> post = OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_CREATEUSERCALL))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("type", "2")
                .params("content", remoteFileName)
                .isMultipart(true);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isFinishing() || isDestroyed()) return;
                JSONObject jsonObject = JSON.parseObject(response.body());
                Logger.e("OkHttp", jsonObject.toString());
                int ret = jsonObject.getIntValue("ret");
                String msg = jsonObject.getString("msg");
                // Uses the same reply layout as initData: ret 200 first, then data.code 0 counts
                // as success and 700 as a lost session.
                if (jsonObject.getInteger("ret") == 200) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data != null) {
                        int code = data.getIntValue("code");
                        String msg2 = data.getString("msg");
                        if (code == 0) {
                            //成功
                            audioFile = null;
                            remoteFileName = null;
                            changeView();
                            //刷新数据
                            initData();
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
                SnackbarKt.make(getWindow().getDecorView(), "\u7f51\u7edc\u5f02\u5e38", 0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Deletes the greeting at pos by its id. Unlike the other calls, this reply carries the result
     * code directly as the integer data field: 0 is success, 700 is the lost-session case, and
     * anything else shows msg.
     */
    private void deleteCall(int pos) {
        // The bean is taken now, before the request, so the success branch removes that object
        // rather than whatever sits at pos when the reply arrives.
        final ZhaoHuBean bean = lists.get(pos);
        PostRequest<String> post = OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_DELETEUSERCALL))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("id", bean.getId())
                .isMultipart(true);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isFinishing() || isDestroyed()) return;
                JSONObject jsonObject = JSON.parseObject(response.body());
                Logger.e("OkHttp", jsonObject.toString());
                int ret = jsonObject.getIntValue("ret");
                String msg = jsonObject.getString("msg");
                if (ret == 200) {
                    int data = jsonObject.getIntValue("data");
                    if (data == 0) {
                        //成功
                        lists.remove(bean);
                        adapter.notifyDataSetChanged();
                        changeView();
                    }else if (data == 700) {
                        SpUtil.getInstance().clear();
                        LoginActivity.forward(mContext);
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
                SnackbarKt.make(getWindow().getDecorView(), "\u7f51\u7edc\u5f02\u5e38", 0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * The last finished recording, set by the recorder's end callback in the touch listener; while
     * non-null and under the limit it enables the add button, and it is cleared after a successful
     * create.
     */
    private File audioFile = null;

    /**
     * Shows the blocking loader, then uploads audioFile as a single UploadBean; the callback hides
     * the loader and, if a remote name came back, continues with createCall.
     */
    private void uploadAudio() {
        showLoading();
        // The upload helper is created on first use and kept for later uploads.
        if (mUploadStrategy == null) {
            mUploadStrategy = new UploadQnImpl(this);
        }

        UploadBean uploadBean = new UploadBean(audioFile);
        uploadBean.setType(3);
        List<UploadBean> uploadBeans = new ArrayList<UploadBean>() {{
            add(uploadBean);
        }};
        mUploadStrategy.upload(String.format("%s/%s", HttpConst.API_HOST, HttpConst.UPLOAD_GETQINIUTOKEN), uploadBeans,
                false, (uploadBeans1, isSuccess) -> {
                    // remoteFileName is set only when the upload reports success and returns at
                    // least one bean. Otherwise it is cleared and no greeting is created.
                    if (isSuccess && uploadBeans1 != null && uploadBeans1.size() > 0) {
                        remoteFileName = ((UploadBean) uploadBeans1.get(0)).getRemoteFileName();
                    } else {
                        remoteFileName = null;
                    }
                    dismissLoading();
                    if (remoteFileName != null) {
                        createCall();
                    }
                });
    }

    /**
     * With 3 greetings and no recording the record area is enabled, add is disabled, and the tips
     * line shows 3 over 10; at 10 greetings both are disabled whatever audioFile holds.
     */
    private void changeView() {
        binding.audioLay.setEnabled(lists.size() < maxList);
        binding.plusLay.setEnabled(lists.size() < maxList && audioFile != null);
        binding.tips.setText(String.format(Locale.getDefault(), "\u5df2\u6dfb\u52a0\u8bed\u97f3\u62db\u547c(%s/%s)", lists.size(), maxList));
    }

    /**
     * Y of the finger at ACTION_DOWN; move events compare against it and never update it, so
     * distances are measured from the press point.
     */
    private float mLastTouchY;
    /**
     * True while the finger has been dragged far enough up that the recorder is in its will-cancel
     * state.
     */
    private boolean mUpDirection;
    private final View.OnTouchListener mOnVoiceBtnTouchListener = (v, event) -> {
        // The drag threshold is 70 dp converted to pixels, e.g. 140 px at density 2.0.
        float dragThresholdY = v.getContext().getResources().getDisplayMetrics().density * 70.0f;
        String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
        // Without microphone permission a press shows an explanation dialog whose positive button
        // requests it; the press is consumed and no recording starts. The prompt reacts only to
        // ACTION_DOWN.
        if (!PermissionCheckUtil.checkPermissions(v.getContext(), permissions) && event.getAction() == MotionEvent.ACTION_DOWN) {
            AffirmDialog.Builder builder = new AffirmDialog.Builder(CallSetAudioActivity.this);
            builder.setTitle("\u6e29\u99a8\u63d0\u793a");
            builder.setCancelable(false);
            builder.setMessage("\"\u7231\u604b\"\u60f3\u4f7f\u7528\u60a8\u7684\u9ea6\u514b\u98ce\u6743\u9650\u7528\u4e8e\u8bbe\u7f6e\u8bed\u97f3\u62db\u547c");
            builder.setPositiveButton("\u53bb\u6388\u6743", (dialog, which) -> {
                dialog.dismiss();
                multiplePermissions.launch(permissions);
            });
            builder.setNegativeButton("\u8fd4\u56de", (dialog, which) -> {
                dialog.dismiss();
            });
            builder.create().show();
            return true;
        }

        // Any playing audio is stopped before recording; if OneOnOneUtils reports an active voice
        // room, a message is shown and recording does not start.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if(AudioPlayManager.getInstance().isPlaying()){
                AudioPlayManager.getInstance().stopPlay();
            }
            if (OneOnOneUtils.isInVoiceRoom()) {
                SnackbarKt.make(getWindow().getDecorView(), "\u58f0\u97f3\u901a\u9053\u88ab\u5360\u7528\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", 0).show();
                return true;
            }
            AudioRecordUtil.getInstance().startRecord(v.getRootView());
            // The end listener is set again on each press; when the recorder finishes it stores
            // the file and refreshes the buttons.
            AudioRecordUtil.getInstance().setAudioRecordEndListener(file -> {
                //录制完成
                audioFile = file;
                changeView();
            });
            mLastTouchY = event.getY();
            mUpDirection = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Trace with a 140 px threshold and a press at y=500: moving to y=350 is 150 px up, so
            // the recorder enters will-cancel; moving back to y=370 gives 370-500=-130, which is
            // above -140, so recording continues. mUpDirection keeps each call from repeating on
            // every move event.
            if ((mLastTouchY - event.getY()) > dragThresholdY && !mUpDirection) {
                AudioRecordUtil.getInstance().willCancelRecord();
                mUpDirection = true;
            } else if (((event.getY() - mLastTouchY) > -dragThresholdY) && mUpDirection) {
                AudioRecordUtil.getInstance().continueRecord();
                mUpDirection = false;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Lift and cancel both end the recording; whether the result is kept or dropped is
            // left to AudioRecordUtil and its will-cancel state.
            AudioRecordUtil.getInstance().stopRecord();
        }
        return true;
    };

    public void backClick(View v) {
        finish();
    }

    /**
     * Acts only for the plusLay view; without a recording it asks the user to record, otherwise it
     * starts the upload-then-create sequence.
     */
    public void callClick(View v) {
        //添加
        if (v.getId() == R.id.plusLay) {
            if (audioFile == null) {
                SnackbarKt.make(getWindow().getDecorView(), "\u8bf7\u5f55\u5236\u8bed\u97f3\u62db\u547c", 0).show();
            } else {
                uploadAudio();
            }
        }
    }

    /**
     * Displays the activity's list by reference; each row shows the audio length and reports long
     * presses through OnActionClickListener.
     */
    public static class CallSetAudioAdapter extends RecyclerView.Adapter<CallSetAudioAdapter.CallSetAudioVH> {
        private final List<ZhaoHuBean> mList;
        private CallSetAudioAdapter.OnActionClickListener mOnActionClickListener;
        private final LayoutInflater mLayoutInflater;

        public void setOnActionClickListener(CallSetAudioAdapter.OnActionClickListener onActionClickListener) {
            mOnActionClickListener = onActionClickListener;
        }

        public CallSetAudioAdapter(Context context, List<ZhaoHuBean> mList) {
            this.mList = mList;
            mLayoutInflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public CallSetAudioAdapter.CallSetAudioVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CallSetAudioAdapter.CallSetAudioVH(mLayoutInflater.inflate(R.layout.layout_callset_audio_item,
                    parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CallSetAudioAdapter.CallSetAudioVH holder, int position) {
            holder.bindView(mList.get(position), position);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return mList == null ? 0 : mList.size();
        }

        /**
         * Each holder keeps its own MediaPlayer only to read the length of the row's audio,
         * caching the result per URL.
         */
        class CallSetAudioVH extends RecyclerView.ViewHolder implements View.OnClickListener {
            private final TextView tv1;
            private MediaPlayer media;
            /**
             * -1 means no duration has been measured yet for durationUrl. A bind measures again
             * when the URL differs or no value exists; otherwise it reuses the stored value.
             */
            private long duration = -1;
            private String durationUrl;
            private final View root;

            public CallSetAudioVH(@NonNull View itemView) {
                super(itemView);
                root = itemView;
                tv1 = itemView.findViewById(R.id.tv1);
                media = new MediaPlayer();
            }

            public void bindView(ZhaoHuBean bean, int position) {
                // Content starting with "http" is used as a full URL; anything else, including
                // empty content, is appended to HttpConst.API_QINIU.
                String url = !TextUtils.isEmpty(bean.getContent()) && bean.getContent().startsWith("http") ? bean.getContent() : HttpConst.API_QINIU + bean.getContent();
                // A new measurement starts only when none is stored or the holder was rebound to
                // another URL; rebinding to the same URL reuses duration without network access.
                if (duration == -1 || !url.equals(durationUrl)) {
                    // The previous player is released first so a holder keeps at most one live
                    // player.
                    if (media != null) media.release();
                    media = new MediaPlayer();
                    // Callbacks use this local reference, and releaseMedia clears media only if it
                    // still points to the same player, so releasing an older player cannot null a
                    // newer one.
                    MediaPlayer player = media;
                    duration = -1;
                    durationUrl = url;
                    // The text stays empty until preparation reports a length.
                    tv1.setText("");
                    try {
                        player.setDataSource(url);
                        player.setOnPreparedListener(mp -> {
                            duration = mp.getDuration();
                            // The long is taken as milliseconds of a time instant and only its
                            // minute and second fields are printed, so 75000 shows as 01:15 when
                            // the default zone's offset is a whole number of hours.
                            tv1.setText(String.format("%tM:%tS", duration, duration));
                            // The player is released after the measurement. It is only needed to
                            // read the duration.
                            mp.stop();
                            mp.reset();
                            releaseMedia(mp);
                        });
                        // Returning true reports the error as handled, so MediaPlayer does not go
                        // on to call a completion listener; the text stays empty.
                        player.setOnErrorListener((mp, what, extra) -> {
                            releaseMedia(mp);
                            return true;
                        });
                        // Preparation runs asynchronously, so binding a row never waits on the
                        // network.
                        player.prepareAsync();
                    } catch (IOException e) {
                        releaseMedia(player);
                        e.printStackTrace();
                    }
                } else {
                    tv1.setText(String.format("%tM:%tS", duration, duration));
                }
                // The listener is replaced on every bind so it carries the current position.
                root.setOnLongClickListener(v -> {
                    if (mOnActionClickListener != null) {
                        // The listener's return value becomes the long-click result, so true
                        // consumes the press.
                        return mOnActionClickListener.onItemClick(v, position);
                    }
                    return false;
                });
            }

            private void releaseMedia(MediaPlayer mp) {
                mp.release();
                if (media == mp) media = null;
            }

            @Override
            public void onClick(View v) {

            }
        }

        /**
         * Reports a long-pressed row with its bound position; returning true consumes the long
         * click.
         */
        public interface OnActionClickListener {
            boolean onItemClick(View view, int position);
        }
    }

}
