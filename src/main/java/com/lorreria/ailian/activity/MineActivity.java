/*
 * Shows the signed-in user's own profile page: a header of personal details, a horizontal photo
 * strip and a vertical list of the user's posts. onCreate wires both lists to adapters backed by
 * the albums and dongtais fields, then starts initData and initDynamic, which run as independent
 * requests. Each callback parses a JsonBean, checks ret and then data.code, and on code 0 refills
 * its shared list in place and notifies the adapter. In all three request callbacks, code 700
 * clears stored preferences and opens the login screen. doDelete removes a post on the server and
 * then drops the same object from dongtais, while the album adapter appends a trailing "add" slot
 * that opens the edit screen.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chrishui.snackbar.SnackbarKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.adapter.DongTaiAdapter;
import com.lorreria.ailian.bean.DynamicBean;
import com.lorreria.ailian.bean.UserBean;
import com.lorreria.ailian.databinding.ActivityMineBinding;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class MineActivity extends BaseActivity {

    /**
     * Holds the activity itself, set in onCreate, so the anonymous listeners and callbacks can
     * start other activities with it.
     */
    private Context mContext;

    private ActivityMineBinding binding;
    /**
     * Handed to AlbumAdapter, which keeps this same list object, so refreshes clear and refill it
     * in place before notifying the adapter.
     */
    private final List<UserBean.PhotosListDTO> albums = new ArrayList<>();
    private AlbumAdapter adapterAlbum;
    /**
     * Passed to DongTaiAdapter and indexed by adapter position in the click handlers and doDelete,
     * so it must be changed in place and followed by notifyDataSetChanged to keep positions in
     * step.
     */
    private final List<DynamicBean> dongtais = new ArrayList<>();
    private DongTaiAdapter adapterDt;


    /**
     * Null until initData's first successful response, which parses it and then calls
     * showUserView.
     */
    private UserBean userBean;


    /**
     * Starts the page with no extras; the user ids come from SpUtil, not from the intent.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, MineActivity.class);
        context.startActivity(intent);
    }

    /**
     * Lets the layout draw under a transparent status bar with dark icons. FLAG_TRANSLUCENT_STATUS
     * is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added because setStatusBarColor has no
     * effect otherwise.
     */
    private void setStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        // When the build flag is set, FLAG_SECURE blocks screenshots and hides the window content
        // in the recent-apps preview.
        if (BuildConfig.FLAG_SECURE) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        binding = ActivityMineBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Set before the listeners and requests below, which all read it.
        mContext = this;

        // Photos scroll sideways, while the post list below uses the default vertical layout.
        binding.albumRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        adapterAlbum = new AlbumAdapter(this, albums);
        binding.albumRv.setAdapter(adapterAlbum);
        // The trailing add slot of the photo strip opens the profile edit screen.
        adapterAlbum.setOnActionClickListener(new AlbumAdapter.OnActionClickListener() {
            @Override
            public void onPlus() {
                MineEditActivity.forward(mContext);
            }
        });

        binding.dongtaiRv.setLayoutManager(new LinearLayoutManager(this));
        adapterDt = new DongTaiAdapter(this, dongtais, true);
        binding.dongtaiRv.setAdapter(adapterDt);
        adapterDt.setOnActionClickListener(new DongTaiAdapter.OnActionClickListener() {
            @Override
            public void onZanClick(View view, int position) {

            }

            @Override
            public void onSendClick(View view, int position) {

            }

            @Override
            public void onDaShanClick(View view, int position) {

            }

            @Override
            public void onImageClick(View view, int position, int index) {
                // The position comes straight from the adapter and indexes dongtais, which is why
                // every change to dongtais is followed by notifyDataSetChanged.
                DynamicBean bean = dongtais.get(position);
                PreviewImageActivity.forward(MineActivity.this, bean.getThumbs(), index);
            }

            @Override
            public void onMoreClick(View view, int position, int actionId) {
                // Only action id 3 is acted on here; it starts the server-side delete for that
                // post.
                if (actionId == 3) {
                    doDelete(position);
                }
            }

            @Override
            public void onItemClick(View view, int position) {
                DongTaiDetailActivity.forward(mContext, dongtais.get(position));
            }
        });

        // Both requests start together and their callbacks may arrive in either order; they update
        // separate views and lists, so neither depends on the other.
        initData();
        initDynamic();
    }

    /**
     * Requests the profile for liveuid set to the user's own uid, sending uid and token from
     * SpUtil as multipart form fields, and hands a successful result to showUserView.
     */
    private void initData() {
        PostRequest<String> request = OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_GETUSERHOME))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("liveuid", SpUtil.getInstance().getStringValue("uid"))
                .isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);


            }

            @Override
            public void onSuccess(Response<String> response) {
                // The response can arrive after the activity has closed; skipping it then avoids
                // touching views of a finished activity.
                if (!isFinishing() && !isDestroyed()) {
                    JsonBean bean = JSON.parseObject(response.body(), JsonBean.class);
                    Logger.e("OkHttp", bean.toString());
                    // Status is two-level: ret 200 means the call went through, then data.code
                    // decides: 0 success, 700 an invalid session, anything else shows the server's
                    // message.
                    if (bean.getRet() == 200) {
                        Data data = bean.getData();
                        if (data != null) {
                            if (data.getCode() == 0) {
                                String s;
                                // Only the first element of info is used; an empty array becomes
                                // "{}", which parses to a UserBean with unset fields, and
                                // showUserView then falls back to its defaults where it checks for
                                // null.
                                if (data.getInfo().length > 0) {
                                    s = JSON.toJSONString(data.getInfo()[0]);
                                } else {
                                    s = "{}";
                                }
                                userBean = JSON.parseObject(s, UserBean.class);
                                showUserView();
                            } else if (data.getCode() == 700) {
                                // Clears every stored value, including uid and token, before
                                // sending the user to log in again.
                                SpUtil.getInstance().clear();
                                LoginActivity.forward(mContext);
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", bean.getMsg()), 0).show();
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s", bean.getMsg()), 0).show();
                    }
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                // Covers transport failures, where no JsonBean is parsed, with a generic
                // network-error message.
                SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Copies userBean into the header views and the photo strip, and also stores islocate in
     * SpUtil.
     */
    private void showUserView() {
        SpUtil.getInstance().setStringValue("islocate", userBean.getIslocate());
        //头像
        Glide.with(binding.cover).asBitmap()
                .load(userBean.getAvatar())
                .placeholder(new ColorDrawable(Color.GRAY))
                .centerCrop()
                .into(binding.cover);

        // 昵称
        binding.name.setText(userBean.getUser_nickname());
        //性别与年龄
        int colorBoy = Color.parseColor("#5552FF");
        int colorGirl = Color.parseColor("#FC3CA4");
        // Sex "1" picks the blue palette and any other value, null included, picks pink; the card
        // background reuses the same hue with a 1A alpha prefix, e.g. "#1A5552FF" is colorBoy at
        // roughly 10% opacity.
        binding.sexCv.setCardBackgroundColor(Color.parseColor(TextUtils.equals(userBean.getSex(), "1") ? "#1A5552FF" : "#1AFC3CA4"));
        binding.sexIv.setColorFilter(TextUtils.equals(userBean.getSex(), "1") ? colorBoy : colorGirl);
        binding.age.setText(String.format("%s岁", userBean.getAget()));
        binding.age.setTextColor(TextUtils.equals(userBean.getSex(), "1") ? colorBoy : colorGirl);
        //VIP与认证
        binding.vip.setVisibility(TextUtils.equals(userBean.getIsvip(), "1") ? View.VISIBLE : View.GONE);
        binding.shiming.setVisibility(TextUtils.equals(userBean.getReal_status(), "2") ? View.VISIBLE : View.GONE);
        binding.zhenren.setVisibility(TextUtils.equals(userBean.getReal_face_status(), "2") ? View.VISIBLE : View.GONE);
        //相册
        albums.clear();
        // A null photo list becomes empty, leaving only the add slot in the strip.
        albums.addAll(userBean.getPhotos_list() == null ? new ArrayList<>() : userBean.getPhotos_list());
        adapterAlbum.notifyDataSetChanged();
        //个性签名
        binding.uSign.setText(userBean.getSignature() == null ? "" : userBean.getSignature());
        //用户ID
        binding.uid.setText(userBean.getId() == null ? "" : userBean.getId());
        //身高
        binding.shengao.setText(userBean.getHeight() == null ? "保密" : String.format("%scm", userBean.getHeight()));
        //家乡
        if (!TextUtils.isEmpty(userBean.getProvince())) {
            // Province uses isEmpty, so an empty string also falls back to "保密", whereas the
            // fields below only fall back on null.
            binding.jiaxiang.setText(userBean.getProvince());
        } else {
            binding.jiaxiang.setText("保密");
        }
        //收入
        binding.shouru.setText(userBean.getIncome() == null ? "保密" : String.format("%s", userBean.getIncome()));
        //情感
        binding.qinggan.setText(userBean.getEmotion() == null ? "保密" : String.format("%s", userBean.getEmotion()));
        //职业
        binding.zhiye.setText(userBean.getCareer() == null ? "保密" : String.format("%s", userBean.getCareer()));
        //学历
        binding.xueli.setText(userBean.getEducation() == null ? "保密" : String.format("%s", userBean.getEducation()));
    }

    /**
     * Loads page 1 ("p" = "1") of the user's own posts and replaces the whole list with it.
     */
    private void initDynamic() {
        PostRequest<String> request = OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.DYNAMIC_GETHOMEDYNAMIC))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("liveuid", SpUtil.getInstance().getStringValue("uid"))
                .params("p", "1")
                .isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);


            }

            @Override
            public void onSuccess(Response<String> response) {
                if (!isFinishing() && !isDestroyed()) {
                    JsonBean bean = JSON.parseObject(response.body(), JsonBean.class);
                    Logger.e("OkHttp", bean.toString());
                    if (bean.getRet() == 200) {
                        Data data = bean.getData();
                        if (data != null) {
                            if (data.getCode() == 0) {
                                // An empty info array becomes "[]", which parses to an empty list;
                                // the dtEmpty view is then shown instead of the list.
                                String json = "[]";
                                if (bean.getData().getInfo().length > 0) {
                                    json = JSON.toJSONString(bean.getData().getInfo());
                                }
                                List<DynamicBean> list = JSONObject.parseArray(json, DynamicBean.class);
                                dongtais.clear();
                                dongtais.addAll(list);
                                adapterDt.notifyDataSetChanged();
                                binding.dtEmpty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                            } else if (data.getCode() == 700) {
                                SpUtil.getInstance().clear();
                                LoginActivity.forward(mContext);
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", bean.getMsg()), 0).show();
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s", bean.getMsg()), 0).show();
                    }
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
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
     * Captures the post object when the delete is requested, so the later removal does not depend
     * on a position that a reload in between could shift.
     */
    private void doDelete(int pos) {
        final DynamicBean target = dongtais.get(pos);
        PostRequest<String> request = OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.DYNAMIC_DELDYNAMIC))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("dynamicid", target.getId())
                .isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);


            }

            @Override
            public void onSuccess(Response<String> response) {
                if (!isFinishing() && !isDestroyed()) {
                    JsonBean bean = JSON.parseObject(response.body(), JsonBean.class);
                    Logger.e("OkHttp", bean.toString());
                    if (bean.getRet() == 200) {
                        Data data = bean.getData();
                        if (data != null) {
                            if (data.getCode() == 0) {
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                                // Removes by object rather than index; if the list was reloaded
                                // meanwhile and no matching element remains, nothing is removed.
                                dongtais.remove(target);
                                adapterDt.notifyDataSetChanged();
                            } else if (data.getCode() == 700) {
                                SpUtil.getInstance().clear();
                                LoginActivity.forward(mContext);
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", bean.getMsg()), 0).show();
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s", bean.getMsg()), 0).show();
                    }
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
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
     * Handles taps on the back, edit-info and record-audio views; both of the latter open the same
     * edit screen.
     */
    public void userClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.editinfo) {
            MineEditActivity.forward(mContext);
        } else if (view.getId() == R.id.recordAudio) {
            MineEditActivity.forward(mContext);
        }
    }

    /**
     * Photo strip adapter whose list is the activity's albums object, with one extra trailing slot
     * for adding photos.
     */
    public static class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumVH> {

        private final List<UserBean.PhotosListDTO> mList;
        private final LayoutInflater mLayoutInflater;


        public AlbumAdapter(Context context, List<UserBean.PhotosListDTO> list) {
            mList = list;
            mLayoutInflater = LayoutInflater.from(context);
        }

        /**
         * Set after construction, so bindView checks it for null before calling it.
         */
        private OnActionClickListener mOnActionClickListener;

        public interface OnActionClickListener {
            void onPlus();
        }

        public void setOnActionClickListener(OnActionClickListener listener) {
            mOnActionClickListener = listener;
        }

        @NonNull
        @NotNull
        @Override
        public AlbumVH onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            return new AlbumVH(mLayoutInflater.inflate(R.layout.layout_user_album_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull AlbumAdapter.AlbumVH holder, int position) {
            // The trailing slot has no photo behind it, so null is bound there and bindView must
            // test isLast before reading the bean.
            holder.bindView(isLast(position) ? null : mList.get(position), position);
        }

        // one extra slot at the end for the "add photo" item
        @Override
        public int getItemCount() {
            // Even a null list yields one item; e.g. three photos give four items, with position 3
            // as the add slot.
            return (mList == null ? 0 : mList.size()) + 1;
        }


        class AlbumVH extends RecyclerView.ViewHolder implements View.OnClickListener {

            /**
             * Exactly one of iv and plus is visible in each holder: the photo for regular slots,
             * the add button for the last.
             */
            private final ImageView iv;
            private final View plus;

            public AlbumVH(@NonNull @NotNull View itemView) {
                super(itemView);

                iv = itemView.findViewById(R.id.iv);
                plus = itemView.findViewById(R.id.plus);
            }

            /**
             * Photo slots load the thumb at 100x100 with a gray placeholder, and a null thumb is
             * loaded as an empty string. Visibility is set both ways on every bind because a
             * recycled holder may last have shown the other kind of slot.
             */
            public void bindView(UserBean.PhotosListDTO bean, int pos) {
                boolean b = isLast(pos);

                if (!b) {
                    Glide.with(iv).asBitmap()
                            .load(bean.getThumb() == null ? "" : bean.getThumb())
                            .placeholder(new ColorDrawable(Color.GRAY))
                            .override(100, 100)
                            .centerCrop()
                            .into(iv);
                }
                iv.setVisibility(b ? View.GONE : View.VISIBLE);
                plus.setVisibility(b ? View.VISIBLE : View.GONE);
                // Attached on every bind, but plus is visible only in the last slot, so only that
                // slot's tap reaches onPlus.
                plus.setOnClickListener(v -> {
                    if (mOnActionClickListener != null) {
                        mOnActionClickListener.onPlus();
                    }
                });
            }

            @Override
            public void onClick(View v) {

            }
        }

        /**
         * Compares against getItemCount, so it is true only for the slot after the final photo, or
         * for position 0 when the list is empty.
         */
        private boolean isLast(int pos) {
            return pos == getItemCount() - 1;
        }
    }
}
