/*
 * Bottom sheet that loads a batch of recommended users of the opposite sex, all pre-selected, plus
 * a list of greetings, and sends the chosen greeting to every selected user. Each server call goes
 * through post, which adds the login fields and unwraps the ret/data/code envelope before passing
 * data to a lambda. Text goes straight to the chat helper, while voice and image greetings are
 * first saved into the cache directory. Each batch shares one SendCounter that tallies replies on
 * the main thread, clears the sending flag and closes the dialog if any message got through.
 * binding is nulled on destroy, and late callbacks check it before touching views.
 */
package com.lorreria.ailian.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.chrishui.snackbar.SnackbarKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.yunxin.app.oneonone.ui.utils.ChatUtil;
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.activity.CallSetAudioActivity;
import com.lorreria.ailian.activity.CallSetImageActivity;
import com.lorreria.ailian.activity.CallSetTextActivity;
import com.lorreria.ailian.activity.LoginActivity;
import com.lorreria.ailian.bean.HomeBean;
import com.lorreria.ailian.bean.ZhaoHuBean;
import com.lorreria.ailian.databinding.DialogYijianZhaohuBinding;
import com.lorreria.ailian.databinding.LayoutYjzhAudioItemBinding;
import com.lorreria.ailian.databinding.LayoutYjzhImageItemBinding;
import com.lorreria.ailian.databinding.LayoutYjzhItemBinding;
import com.lorreria.ailian.databinding.LayoutYjzhTextItemBinding;
import com.lorreria.common.dialog.AbsDialogFragment;
import com.lorreria.common.dialog.AuthDialog;
import com.lorreria.common.utils.FileUtil;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

/**
 * 一键搭讪：列出“今日缘分”的异性（HOME_FREEMATE，可换一批，默认全选），选一条招呼语后一次发给选中的人。
 * 女用户开启了自己的招呼（call_status 为 "1"）时可选自己设置的文字、语音、图片招呼，其他人用系统招呼语（只有文字）。
 */
public class YiJianZhaoHuDialog extends AbsDialogFragment implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_yijian_zhaohu;
    }

    @Override
    protected int getDialogStyle() {
        return com.lorreria.common.R.style.Dialog;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // Makes the window full width and as tall as its content, pinned to the bottom of the
        // screen.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    /**
     * Set in onActivityCreated and set back to null in onDestroy; network callbacks check it to
     * learn whether the views still exist.
     */
    private DialogYijianZhaohuBinding binding;
    /**
     * 今日缘分
     */
    private final List<HomeBean.User> users = new ArrayList<>();
    /**
     * 选中要搭讪的用户 id
     */
    private final Set<String> checked = new HashSet<>();
    private UserAdapter userAdapter;
    /**
     * Next page of recommendations to request. It advances only after a non-empty page arrives and
     * resets to 1 when a later page comes back empty.
     */
    private int page = 1;
    /**
     * 是否使用自己设置的招呼（否则用系统招呼语）
     */
    private boolean ownCall;
    /**
     * 当前招呼类型：1 文字 2 语音 3 图片
     */
    private String type = "1";
    /**
     * Greetings of each type as loaded. textList holds plain strings, taken from either the user's
     * own list or the system list depending on ownCall.
     */
    private final List<String> textList = new ArrayList<>();
    private final List<ZhaoHuBean> audioList = new ArrayList<>();
    private final List<ZhaoHuBean> imageList = new ArrayList<>();
    /**
     * Index of the chosen item in each list. Each one resets to 0 whenever its list reloads and is
     * clamped to the last index when sending.
     */
    private int selectedText = 0;
    private int selectedAudio = 0;
    private int selectedImage = 0;
    /**
     * Set true when a send starts and cleared by SendCounter after the last reply, or by a
     * download or image failure. While it is true, another tap on send is ignored.
     */
    private boolean sending = false;
    /**
     * Main-thread handler that brings background and SDK callbacks back to the UI thread; its
     * queue is emptied on destroy.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding = DialogYijianZhaohuBinding.bind(mRootView);

        String sex = SpUtil.getInstance().getStringValue("sex");
        // Only a user whose stored sex is "2" and whose call_status is "1" uses her own greetings.
        // Everyone else, including anyone with either value missing, uses the system list.
        ownCall = TextUtils.equals(sex, "2") && TextUtils.equals(SpUtil.getInstance().getStringValue("call_status"), "1");

        binding.jinriyuanfen.setText("今日缘分");
        binding.replace.setText("换一批");
        binding.textTv.setText("文字");
        binding.audioTv.setText("语音");
        binding.imageTv.setText("图片");
        binding.close.setImageResource(R.mipmap.ic_close);
        // 系统招呼语只有文字，不显示类型切换
        binding.center.setVisibility(ownCall ? View.VISIBLE : View.GONE);

        binding.close.setOnClickListener(this);
        binding.replace.setOnClickListener(this);
        binding.text.setOnClickListener(this);
        binding.textTv.setOnClickListener(this);
        binding.audio.setOnClickListener(this);
        binding.audioTv.setOnClickListener(this);
        binding.image.setOnClickListener(this);
        binding.imageTv.setOnClickListener(this);
        binding.empty.setOnClickListener(this);
        binding.bottom.setOnClickListener(this);

        binding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        userAdapter = new UserAdapter();
        binding.recyclerView.setAdapter(userAdapter);

        // Users and greetings load independently; changeType("1") also selects the text tab and
        // fires the first greeting request.
        getUsers();
        changeType("1");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes runnables already queued on the handler. The null binding then tells later
        // network callbacks to skip their view work and stops SendCounter from calling dismiss.
        handler.removeCallbacksAndMessages(null);
        binding = null;
    }

    @Override
    public void onClick(View v) {
        // canClick from the base class gates every button here before the id is checked.
        if (!canClick()) return;
        int id = v.getId();
        if (id == R.id.close) {
            dismiss();
        } else if (id == R.id.replace) {
            getUsers();
        } else if (id == R.id.text || id == R.id.textTv) {
            changeType("1");
        } else if (id == R.id.audio || id == R.id.audioTv) {
            changeType("2");
        } else if (id == R.id.image || id == R.id.imageTv) {
            changeType("3");
        } else if (id == R.id.empty) {
            // 自己还没有这类招呼时去招呼设置添加
            if (ownCall) {
                // Opens the settings page for the type currently shown and closes this dialog. In
                // system-greeting mode, tapping the empty view does nothing.
                if ("1".equals(type)) {
                    CallSetTextActivity.forward(mContext);
                } else if ("2".equals(type)) {
                    CallSetAudioActivity.forward(mContext);
                } else {
                    CallSetImageActivity.forward(mContext);
                }
                dismiss();
            }
        } else if (id == R.id.bottom) {
            // Ignored while a previous batch is still going out, see send.
            send();
        }
    }

    /**
     * 今日缘分：异性推荐，每次取下一页，取到空页时从第一页重新开始
     */
    private void getUsers() {
        // Requests the opposite sex: a stored sex of "1" asks for "2", and any other value,
        // including empty, asks for "1".
        String sex = SpUtil.getInstance().getStringValue("sex");
        post(HttpConst.HOME_FREEMATE, data -> {
            List<HomeBean.User> list = JSON.parseArray(data.getString("info"), HomeBean.User.class);
            // A non-empty page replaces the grid and re-selects everyone in it. For example, if
            // page 2 is requested and 12 users come back, page becomes 3 and all 12 ids are
            // checked.
            if (list != null && list.size() > 0) {
                page++;
                users.clear();
                users.addAll(list);
                checked.clear();
                for (HomeBean.User user : list) {
                    checked.add(user.getId());
                }
                userAdapter.notifyDataSetChanged();
            } else if (page > 1) {
                // 已经换到最后一批，从头再来
                page = 1;
                // Retries once from page 1. If page 1 is also empty, the else branch below shows
                // the message, so the recursion ends after one extra request.
                getUsers();
            } else {
                SnackbarKt.make(mRootView, "暂时没有可以搭讪的人", 0).show();
            }
        }, "p", String.valueOf(page), "sex", TextUtils.equals(sex, "1") ? "2" : "1");
    }

    /**
     * POST 到接口（带 uid、token 和成对的 name, value 参数）。code 0 时把 data 交给 onData，
     * 700 时回到登录，其他情况提示 msg。
     */
    private void post(String service, Consumer<JSONObject> onData, String... params) {
        // Every call is sent as multipart form data, with uid and token from the stored
        // preferences ahead of the caller's own fields.
        PostRequest<String> request = OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, service))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .isMultipart(true);
        // params are read as name, value pairs, and a trailing name without a value is ignored;
        // for example, ("type", "2", "x") adds only type=2.
        for (int i = 0; i + 1 < params.length; i += 2) {
            request.params(params[i], params[i + 1]);
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The dialog was destroyed while the request was in flight, so nothing is parsed
                // or shown.
                if (binding == null) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(response.body());
                Logger.e("OkHttp", jsonObject.toString());
                int ret = jsonObject.getIntValue("ret");
                String msg = jsonObject.getString("msg");
                // Success needs both ret 200 at the top level and code 0 inside data. A missing
                // data block is reported with the outer msg.
                if (ret == 200) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data != null) {
                        int code = data.getIntValue("code");
                        String msg1 = data.getString("msg");
                        if (code == 0) {
                            onData.accept(data);
                        } else if (code == 700) {
                            // Code 700 wipes every stored preference, login fields included,
                            // before sending the user to the login page.
                            SpUtil.getInstance().clear();
                            LoginActivity.forward(mContext);
                            dismiss();
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msg1));
                            SnackbarKt.make(mRootView, String.format("%s", msg1), 0).show();
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                        SnackbarKt.make(mRootView, String.format("%s", msg), 0).show();
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                    SnackbarKt.make(mRootView, String.format("%s", msg), 0).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                // The error is always logged, even after destroy, but the message is shown only
                // while the views still exist.
                if (binding != null) {
                    SnackbarKt.make(mRootView, "网络异常", 0).show();
                }
            }
        });
    }

    /**
     * 切换招呼类型并加载该类招呼
     */
    private void changeType(String newType) {
        // type must be set first, because showEmpty, the adapters and the later response check all
        // read it.
        type = newType;
        setTabSelected(binding.textTv, "1".equals(type));
        setTabSelected(binding.audioTv, "2".equals(type));
        setTabSelected(binding.imageTv, "3".equals(type));
        // A fresh adapter is installed on every switch: image greetings use a three-column grid,
        // while voice and text use a single column.
        if ("3".equals(type)) {
            binding.zhaohu.setLayoutManager(new GridLayoutManager(mContext, 3));
            binding.zhaohu.setAdapter(new ImageAdapter());
        } else if ("2".equals(type)) {
            binding.zhaohu.setLayoutManager(new LinearLayoutManager(mContext));
            binding.zhaohu.setAdapter(new AudioAdapter());
        } else {
            binding.zhaohu.setLayoutManager(new LinearLayoutManager(mContext));
            binding.zhaohu.setAdapter(new TextAdapter());
        }
        // Shows the empty hint from whatever is already cached for this type, before the new
        // request replies.
        showEmpty();
        // In system mode the request is the same text list whatever type was passed.
        if (ownCall) {
            getUserCallList(type);
        } else {
            getSysCallList();
        }
    }

    private void setTabSelected(TextView tv, boolean selected) {
        // The selected tab gets dark bold text, and the others get light grey text.
        tv.setTextColor(Color.parseColor(selected ? "#333333" : "#999999"));
        tv.getPaint().setFakeBoldText(selected);
        tv.invalidate();
    }

    /**
     * 当前类型没有招呼时显示空提示
     */
    private void showEmpty() {
        if (binding == null) {
            return;
        }
        // Picks the list that matches the current tab; any type other than "2" or "3" counts as
        // text.
        int size = "3".equals(type) ? imageList.size() : "2".equals(type) ? audioList.size() : textList.size();
        binding.empty.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
        binding.zhaohu.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
        if (ownCall) {
            String name = "3".equals(type) ? "图片" : "2".equals(type) ? "语音" : "文字";
            binding.emptyTv.setText(String.format("还没有%s招呼，点击去设置", name));
        } else {
            binding.emptyTv.setText("暂无招呼语");
        }
    }

    /**
     * 自己设置的招呼（1 文字 2 语音 3 图片），info.list 为 ZhaoHuBean
     */
    @SuppressLint("NotifyDataSetChanged")
    private void getUserCallList(String callType) {
        // callType is captured per request, so a slow reply still fills the list it asked for even
        // if the user has switched tabs since.
        post(HttpConst.USER_GETUSERCALLLIST, data -> {
            JSONObject info = data.getJSONObject("info");
            List<ZhaoHuBean> list = info == null ? null : JSON.parseArray(info.getString("list"), ZhaoHuBean.class);
            if (list == null) {
                list = new ArrayList<>();
            }
            // Own text greetings keep only the content string, matching the shape of the system
            // list.
            if ("1".equals(callType)) {
                textList.clear();
                for (ZhaoHuBean bean : list) {
                    textList.add(bean.getContent());
                }
                selectedText = 0;
            } else if ("2".equals(callType)) {
                audioList.clear();
                audioList.addAll(list);
                selectedAudio = 0;
            } else {
                imageList.clear();
                imageList.addAll(list);
                selectedImage = 0;
            }
            // The visible adapter refreshes only when the reply's type is still the shown tab.
            // Otherwise the data waits in its list until that tab's new adapter reads it.
            if (callType.equals(type) && binding.zhaohu.getAdapter() != null) {
                binding.zhaohu.getAdapter().notifyDataSetChanged();
                showEmpty();
            }
        }, "type", callType);
    }

    /**
     * 系统招呼语，按自己的性别取，info 为字符串列表
     */
    @SuppressLint("NotifyDataSetChanged")
    private void getSysCallList() {
        post(HttpConst.USER_GET_SYS_CALLLIST, data -> {
            // Any successful reply replaces textList, even one without info, which leaves the list
            // empty.
            List<String> strings = JSON.parseArray(data.getString("info"), String.class);
            textList.clear();
            if (strings != null) {
                textList.addAll(strings);
            }
            selectedText = 0;
            // Refreshes only while the text tab is shown.
            if ("1".equals(type) && binding.zhaohu.getAdapter() != null) {
                binding.zhaohu.getAdapter().notifyDataSetChanged();
                showEmpty();
            }
        }, "type", SpUtil.getInstance().getStringValue("sex"));
    }

    /**
     * 把选中的招呼发给选中的人；女用户需先完成实名和真人认证
     */
    private void send() {
        if (sending) {
            return;
        }
        String sex = SpUtil.getInstance().getStringValue("sex");
        String realStatus = SpUtil.getInstance().getStringValue("real_status");
        String faceStatus = SpUtil.getInstance().getStringValue("real_face_status");
        // A user whose stored sex is "2" must have both real_status and real_face_status equal to
        // "2". Otherwise the auth prompt is shown and nothing is sent.
        boolean needReal = TextUtils.equals(sex, "2") && !(TextUtils.equals(realStatus, "2") && TextUtils.equals(faceStatus, "2"));
        if (needReal) {
            AuthDialog authDialog = new AuthDialog();
            authDialog.show(requireActivity().getSupportFragmentManager(), "AuthDialog");
            authDialog.setDialogCallback(new AuthDialog.DialogCallback() {
                @Override
                public void onConfirm() {
                    // Starts the verification screen through an implicit action string, so the
                    // system resolves which activity handles it.
                    startActivity(new Intent("android.intent.action.SHIMING"));
                }

                @Override
                public void onCancel() {

                }
            });
            return;
        }
        List<String> targets = new ArrayList<>();
        // Walks users rather than checked, so targets follow the grid order.
        for (HomeBean.User user : users) {
            if (checked.contains(user.getId())) {
                targets.add(user.getId());
            }
        }
        if (targets.isEmpty()) {
            SnackbarKt.make(mRootView, "请选择要搭讪的人", 0).show();
            return;
        }
        if ("3".equals(type)) {
            if (imageList.isEmpty()) {
                SnackbarKt.make(mRootView, "请选择招呼", 0).show();
                return;
            }
            // sending is raised before the asynchronous work starts, and the helper it calls or
            // SendCounter must clear it.
            sending = true;
            // Math.min keeps a stale index in range; for example, selectedImage 3 with two images
            // picks index 1.
            sendImage(targets, imageList.get(Math.min(selectedImage, imageList.size() - 1)));
        } else if ("2".equals(type)) {
            if (audioList.isEmpty()) {
                SnackbarKt.make(mRootView, "请选择招呼", 0).show();
                return;
            }
            sending = true;
            sendAudio(targets, audioList.get(Math.min(selectedAudio, audioList.size() - 1)));
        } else {
            if (textList.isEmpty()) {
                SnackbarKt.make(mRootView, "请选择招呼", 0).show();
                return;
            }
            sending = true;
            String content = textList.get(Math.min(selectedText, textList.size() - 1));
            // One counter covers the whole batch, so the result message appears once, after every
            // text message has reported back.
            SendCounter counter = new SendCounter(targets.size());
            for (String id : targets) {
                ChatUtil.sendTextMessage(id, SessionTypeEnum.P2P, content, false, "", "0", counter);
            }
        }
    }

    /**
     * 语音招呼：先把语音文件下载到缓存目录，再逐个发送
     */
    private void sendAudio(List<String> targets, ZhaoHuBean bean) {
        // The voice file is downloaded once, and the same file is reused for every target.
        File cacheDir = requireContext().getCacheDir();
        String name = FileUtil.fileName("record", ".mp3");
        // content is the voice file's name or full URL, and fileUrl turns it into an address OkGo
        // can fetch.
        String url = fileUrl(bean.getContent());
        // 毫秒换成秒，最长 60 秒
        int duration = Math.min(bean.getDuration() / 1000, 60);
        // duration above is integer division followed by a cap: 65000 ms becomes 65 and then 60,
        // and 800 ms becomes 0.
        OkGo.<File>get(url).execute(new FileCallback(cacheDir.getAbsolutePath(), name) {
            @Override
            public void onSuccess(Response<File> response) {
                File file = response.body();
                // A new counter is made per batch, and sending stays true until every target has
                // answered.
                SendCounter counter = new SendCounter(targets.size());
                for (String id : targets) {
                    ChatUtil.sendAudioMessage(id, SessionTypeEnum.P2P, file, duration, "", "0", false, counter);
                }
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                // A failed download never creates a counter, so the flag is released here instead.
                sending = false;
                if (binding != null) {
                    SnackbarKt.make(mRootView, "语音下载失败", 0).show();
                }
            }
        });
    }

    /**
     * 图片招呼：用 Glide 取图存成 jpg 后逐个发送图片消息
     */
    private void sendImage(List<String> targets, ZhaoHuBean bean) {
        // The application context is used so the background thread does not hold on to the
        // dialog's activity.
        Context context = requireContext().getApplicationContext();
        String url = fileUrl(bean.getContent());
        // futureTarget.get() blocks until Glide has the bitmap, so the work runs on a plain thread
        // off the main thread.
        new Thread(() -> {
            FutureTarget<Bitmap> futureTarget = Glide.with(context).asBitmap().load(url).submit();
            try {
                Bitmap bitmap = futureTarget.get();
                File file = new File(context.getCacheDir(), FileUtil.fileName("image", ".jpg"));
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                // Re-encodes the bitmap as JPEG at quality 80 into a new cache file, whatever
                // format the source was.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.flush();
                bos.close();
                // The sends and the counter are started back on the main thread through the
                // handler.
                handler.post(() -> {
                    SendCounter counter = new SendCounter(targets.size());
                    for (String id : targets) {
                        // A separate attachment object is built for each target, all pointing at
                        // the same cached file.
                        ImageAttachment attachment = MessageBuilder.createImageAttachment(file, "", "nim_default_im");
                        ChatUtil.sendCustomMessage(id, SessionTypeEnum.P2P, "", attachment, counter);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure in loading or writing releases sending on the main thread, and the
                // message is shown only if the views still exist.
                handler.post(() -> {
                    sending = false;
                    if (binding != null) {
                        SnackbarKt.make(mRootView, "图片加载失败", 0).show();
                    }
                });
            } finally {
                // Releases Glide's hold on the bitmap after the file has been written or the load
                // has failed.
                Glide.with(context).clear(futureTarget);
            }
        }).start();
    }

    /**
     * 统计一批消息的发送结果，全部返回后提示并关闭弹框
     */
    private class SendCounter implements FetchCallback<Void> {
        /**
         * remaining counts the replies still expected and success counts the delivered messages.
         * Both change only inside finishOne, which runs on the main thread.
         */
        private int remaining;
        private int success = 0;

        SendCounter(int total) {
            this.remaining = total;
        }

        @Override
        public void onSuccess(@Nullable Void data) {
            // Each result is posted to the main handler, so counting happens on one thread
            // whatever thread the SDK calls back on.
            handler.post(() -> finishOne(true));
        }

        @Override
        public void onFailed(int code) {
            Logger.e("YiJianZhaoHu", String.format("send failed: %s", code));
            handler.post(() -> finishOne(false));
        }

        @Override
        public void onException(@Nullable Throwable exception) {
            Logger.e("YiJianZhaoHu", String.format("send exception: %s", exception));
            handler.post(() -> finishOne(false));
        }

        private void finishOne(boolean ok) {
            if (ok) {
                success++;
            }
            remaining--;
            // Returns until the last reply arrives. For example, with 3 targets, 2 successes and 1
            // failure, the third call gets here with remaining 0 and success 2.
            if (remaining > 0) {
                return;
            }
            sending = false;
            // The message goes on the activity's decor view, so it stays visible after the dialog
            // is dismissed.
            FragmentActivity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                SnackbarKt.make(activity.getWindow().getDecorView(),
                        success > 0 ? String.format("已向%s位用户打招呼", success) : "打招呼失败，请稍后再试", 0).show();
            }
            // If nothing got through, the dialog stays open so the user can try again.
            if (binding != null && success > 0) {
                dismiss();
            }
        }
    }

    /**
     * 招呼的文件地址：http 开头的原样使用，否则是上传后的文件名，前面补 API_QINIU
     */
    private static String fileUrl(String content) {
        // Callers pass getContent, which never returns null. For example, "a.jpg" becomes
        // API_QINIU followed by a.jpg, while an empty string fails the http test and yields
        // API_QINIU alone.
        return !TextUtils.isEmpty(content) && content.startsWith("http") ? content : HttpConst.API_QINIU + content;
    }

    /**
     * 今日缘分的头像，点击切换是否选中
     */
    private class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserVH> {
        @NonNull
        @Override
        public UserVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new UserVH(LayoutYjzhItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull UserVH holder, int position) {
            HomeBean.User user = users.get(position);
            LayoutYjzhItemBinding b = holder.binding;
            // thumb is preferred, and avatar is used only when thumb is empty.
            String url = TextUtils.isEmpty(user.getThumb()) ? user.getAvatar() : user.getThumb();
            // 相对路径前补 API_HOST
            if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                url = String.format("%s%s", HttpConst.API_HOST, url);
            }
            Glide.with(b.iv).asBitmap().load(url).placeholder(new ColorDrawable(Color.GRAY)).centerCrop().into(b.iv);
            b.tv.setText(user.getUserNickname());
            boolean isChecked = checked.contains(user.getId());
            b.ck.setImageResource(isChecked ? R.mipmap.ic_yjzh_ck_hl : R.mipmap.ic_yjzh_ck);
            b.ckcv.setCardBackgroundColor(Color.parseColor(isChecked ? "#FC3CA4" : "#DDDDDD"));
            // The listener takes the id from the bound user and the position from the holder at
            // click time, so it stays correct after items shift.
            b.getRoot().setOnClickListener(v -> {
                if (checked.contains(user.getId())) {
                    checked.remove(user.getId());
                } else {
                    checked.add(user.getId());
                }
                notifyItemChanged(holder.getAdapterPosition());
            });
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        class UserVH extends RecyclerView.ViewHolder {
            final LayoutYjzhItemBinding binding;

            UserVH(LayoutYjzhItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /**
     * 文字招呼，点击选中
     */
    private class TextAdapter extends RecyclerView.Adapter<TextAdapter.TextVH> {
        @NonNull
        @Override
        public TextVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TextVH(LayoutYjzhTextItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onBindViewHolder(@NonNull TextVH holder, int position) {
            LayoutYjzhTextItemBinding b = holder.binding;
            // Selection is by position, so reloading the list moves the highlight back to the
            // first item along with selectedText.
            boolean selected = position == selectedText;
            b.tv.setText(textList.get(position));
            b.tv.setTextColor(Color.parseColor(selected ? "#FC3CA4" : "#333333"));
            b.tv.setBackgroundColor(Color.parseColor(selected ? "#1AFC3CA4" : "#F7F7F7"));
            b.getRoot().setOnClickListener(v -> {
                selectedText = holder.getAdapterPosition();
                // A full refresh is used so that both the old and the new selected rows redraw.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return textList.size();
        }

        class TextVH extends RecyclerView.ViewHolder {
            final LayoutYjzhTextItemBinding binding;

            TextVH(LayoutYjzhTextItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /**
     * 语音招呼，显示时长，点击选中
     */
    private class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.AudioVH> {
        @NonNull
        @Override
        public AudioVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AudioVH(LayoutYjzhAudioItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onBindViewHolder(@NonNull AudioVH holder, int position) {
            LayoutYjzhAudioItemBinding b = holder.binding;
            ZhaoHuBean bean = audioList.get(position);
            boolean selected = position == selectedAudio;
            b.iv.setImageResource(R.mipmap.ic_audio);
            // Items are labelled by position starting at 1, not by their content.
            b.tv.setText(String.format("语音招呼%s", position + 1));
            // duration is widened to long because the %t conversions below need a long or a date
            // type, and they read it as milliseconds.
            long duration = bean.getDuration();
            // 时长为毫秒，65000 显示为 01:05
            b.tv1.setText(duration > 0 ? String.format("%tM:%tS", duration, duration) : "");
            ((CardView) b.getRoot()).setCardBackgroundColor(Color.parseColor(selected ? "#1AFC3CA4" : "#F7F7F7"));
            b.getRoot().setOnClickListener(v -> {
                selectedAudio = holder.getAdapterPosition();
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return audioList.size();
        }

        class AudioVH extends RecyclerView.ViewHolder {
            final LayoutYjzhAudioItemBinding binding;

            AudioVH(LayoutYjzhAudioItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /**
     * 图片招呼，选中的加粉色边框
     */
    private class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageVH> {
        @NonNull
        @Override
        public ImageVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ImageVH(LayoutYjzhImageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onBindViewHolder(@NonNull ImageVH holder, int position) {
            LayoutYjzhImageItemBinding b = holder.binding;
            boolean selected = position == selectedImage;
            // Each cell loads through fileUrl, so bare file names get the API_QINIU prefix.
            Glide.with(b.iv).asBitmap().load(fileUrl(imageList.get(position).getContent()))
                    .placeholder(new ColorDrawable(Color.GRAY)).centerCrop().into(b.iv);
            ((CardView) b.getRoot()).setCardBackgroundColor(Color.parseColor(selected ? "#FC3CA4" : "#FFFFFF"));
            // The pink card background shows through the 6-pixel padding as a border around the
            // selected image.
            int padding = selected ? 6 : 0;
            b.iv.setPadding(padding, padding, padding, padding);
            b.getRoot().setOnClickListener(v -> {
                selectedImage = holder.getAdapterPosition();
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return imageList.size();
        }

        class ImageVH extends RecyclerView.ViewHolder {
            final LayoutYjzhImageItemBinding binding;

            ImageVH(LayoutYjzhImageItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
