/*
 * Shows another user's profile screen. onCreate wires the photo banner, the album strip, the
 * dynamics strip, the map and the info grid, and records a visit once. onResume then re-fetches
 * the profile, the first page of dynamics and the pricing config every time the screen returns.
 * The fetched profile lands in userBean and the albums list, and showUserView repaints every view
 * from it. Click handlers read the same userBean, so most actions return early until it has
 * loaded. Chat and call entries compute price strings from the target's prices and the
 * cashRate/cashScale pair, write them and several flags into SpUtil, then hand off to NavUtils.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.chrishui.snackbar.SnackbarKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.netease.yunxin.app.oneonone.ui.utils.NavUtils;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;
import com.lorreria.ailian.AppContext;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.adapter.BaseInfoAdapter;
import com.lorreria.ailian.adapter.DongTaiAdapter;
import com.lorreria.ailian.adapter.UserAlbumAdapter;
import com.lorreria.ailian.adapter.UserBigAlbumAdapter;
import com.lorreria.ailian.bean.BaseInfoBean;
import com.lorreria.ailian.bean.DynamicBean;
import com.lorreria.ailian.bean.UserBean;
import com.lorreria.ailian.databinding.ActivityUserBinding;
import com.lorreria.ailian.dialog.ConfessionWallDialog;
import com.lorreria.ailian.dialog.UserMoreDialog;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.dialog.AuthDialog;
import com.lorreria.common.dialog.FirstRechargeDialog;
import com.lorreria.common.dialog.RechargeCallsDialog;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.MD5Util;
import com.lorreria.common.utils.SpUtil;
import com.lorreria.common.utils.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The lists backing the adapters are final and refilled in place, so the adapters that hold
 * references to them stay valid for the activity's whole life.
 */
public class UserActivity extends BaseActivity {
    /**
     * Fetched once in onCreate from the map view and reused by showUserView to move the camera and
     * place the marker.
     */
    private AMap aMap;
    private ActivityUserBinding binding;
    private AlbumAdapter adapterAlbum;
    private DongTaiAdapter adapterDt;
    /**
     * Shared by the banner loader, AlbumAdapter and the preview launcher; showUserView clears and
     * refills it, so it must never be reassigned.
     */
    private final List<UserBean.PhotosListDTO> albums = new ArrayList<>();
    /**
     * Backing list of bigAlbumAdapter, replaced in place by initDynamic and patched by doFollow
     * when the follow state changes.
     */
    private final List<DynamicBean> dongtais = new ArrayList<>();
    /**
     * Id of the profile being viewed, read from the "uid" extra and sent as touid or liveuid in
     * requests; the logged-in user's own uid is read from SpUtil instead.
     */
    private String uid;
    /**
     * Null until the first successful profile fetch; initData and checkUser replace it with a
     * freshly parsed object, and the click paths that open dialogs or calls check it for null
     * first.
     */
    private UserBean userBean;
    private Context mContext;
    /**
     * Created by prepare for the target's sound clip and released when prepare runs again or in
     * onDestroy; it stays null while the profile has no sound.
     */
    private MediaPlayer mediaPlayer;
    /**
     * True after start until a pause, completion, error or new prepare; it drives both the
     * play/pause toggle and the voice icon.
     */
    private boolean isPlaying = false;
    private UserBigAlbumAdapter bigAlbumAdapter;
    private UserAlbumAdapter userAlbumAdapter;
    /**
     * Overwritten by getProfit on each resume with the config's cash_rate; it is the divisor in
     * the price formulas and is copied into SpUtil as "cashRate" when a charged chat or call
     * opens.
     */
    private String cashRate = "1";
    /**
     * Overwritten by getProfit with get_gift_scale; the formulas multiply by it and then divide by
     * 100, so the default "100" leaves a price changed only by the rate.
     */
    private String cashScale = "100";//兑换比例

    /**
     * Starts this screen for the given user id, which onCreate reads back from the "uid" extra.
     */
    public static void forward(Context context, String uid) {
        Intent intent = new Intent(context, UserActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    /**
     * Called before setContentView so the layout can draw under a transparent status bar with dark
     * icons.
     */
    private void setStatusBar() {
        Window window = getWindow();
        //取消状态栏透明
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //布局延伸到状态栏，状态栏使用浅色模式
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        //添加Flag把状态栏设为可绘制模式
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(Color.TRANSPARENT);
        //禁止截屏
        if (BuildConfig.FLAG_SECURE)
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * The order here matters: the map view gets onCreate with the saved state before getMap is
     * used, and each adapter exists before its click listener is attached. The views stay empty at
     * this point; content only arrives once onResume starts the requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        binding = ActivityUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // MapView needs the activity lifecycle calls; onResume, onPause, onSaveInstanceState and
        // onDestroy below forward the rest of them.
        binding.map.onCreate(savedInstanceState);
        mContext = this;
        uid = getIntent().getStringExtra("uid");
        // In a fresh instance aMap is still null here, so the map is fetched once and its zoom
        // buttons are hidden.
        if (aMap == null) {
            aMap = binding.map.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
        }
        // Horizontal strip of album thumbnails; AlbumAdapter draws at most four of them.
        binding.albumRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        adapterAlbum = new AlbumAdapter(this, albums);
        binding.albumRv.setAdapter(adapterAlbum);

        // The banner calls this for each page and indexes albums by position, so the banner data
        // set in showUserView must be this same list.
        binding.xbanner.loadImage((banner, model, view, position) -> {
            ImageView iv = view.findViewById(R.id.iv);
            Glide.with(view)
                    .asBitmap()
                    .load(albums.get(position).getThumb())
                    .placeholder(new ColorDrawable(Color.GRAY))
                    .centerCrop()
                    .into(iv);
        });
        binding.xbanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Turns the zero-based page index into a counter, e.g. the third of five photos
                // shows "3/5".
                binding.bannerpage.setText((i + 1) + "/" + albums.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // A tap on any album tile opens the preview at that tile's index and passes every thumb
        // URL in albums, not only the four tiles shown.
        adapterAlbum.setOnActionClickListener((v, p) -> {
            List<String> collect = albums.stream().map(UserBean.PhotosListDTO::getThumb).collect(Collectors.toList());
            PreviewImageActivity.forward(UserActivity.this, new ArrayList<>(collect), p);
        });
        // The dynamics strip is laid out horizontally but refuses horizontal scrolling, so the
        // user cannot scroll it and taps go to the item listener.
        binding.dongtaiRv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        bigAlbumAdapter = new UserBigAlbumAdapter(this, dongtais);
        binding.dongtaiRv.setAdapter(bigAlbumAdapter);
        // Two-column grid for the base-info pairs; its adapter is only created later, in
        // showUserView, once data exists.
        binding.infoRcy.setLayoutManager(new GridLayoutManager(UserActivity.this, 2, GridLayoutManager.VERTICAL, false));

        bigAlbumAdapter.setOnActionClickListener(new UserBigAlbumAdapter.OnActionClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail screen with the DynamicBean at the tapped position in dongtais.
                DongTaiDetailActivity.forward(mContext, dongtais.get(position));
            }
        });
        // Needs the loaded profile for the avatar thumb and the id, so taps before initData
        // succeeds do nothing.
        binding.confessionWall.setOnClickListener(v -> {
            if (userBean == null)
                return;
            ConfessionWallDialog cwDialog = new ConfessionWallDialog();
            Bundle mBundle = new Bundle();
            mBundle.putString("portrait", userBean.getAvatar_thumb());
            mBundle.putString("touid", userBean.getId());
            cwDialog.setArguments(mBundle);
            // The dialog receives the target's avatar thumb and id as arguments and is shown under
            // a fixed tag.
            cwDialog.show(getSupportFragmentManager(), "ConfessionWallDialog");
        });
        // Recorded once per creation, unlike the profile and the dynamics, which reload on every
        // resume.
        setVisit();
    }

    /**
     * Each return to the screen, for example after a call or the preview, fires three independent
     * requests whose callbacks may finish in any order.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so the map resumes rendering; onPause below pauses it again.
        binding.map.onResume();
        initData();
        initDynamic();
        getProfit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.map.onPause();
    }

    /**
     * 在activity执行onSaveInstanceState时执行binding.map.onSaveInstanceState (outState)，保存地图当前的状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.map.onSaveInstanceState(outState);
    }

    /**
     * Posts the viewer's uid and token with touid so the server records the visit; success and
     * failure are only logged, and nothing on screen changes.
     */
    private void setVisit() {
        String url = String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_SETSEE);
        OkGo.<String>post(url)
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("touid", uid)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(@NonNull Response<String> response) {
                        // The callback can fire after the user has left; returning here keeps it
                        // from touching views or opening LoginActivity from a finishing activity,
                        // and every request below does the same.
                        if (isFinishing() || isDestroyed())
                            return;
                        JsonBean bean = JSON.parseObject(response.body(), JsonBean.class);
                        Logger.e("OkHttp", bean.toString());
                        // Replies are checked in two layers: ret 200 on the envelope, then
                        // data.code, where 0 is success and 700 clears all stored preferences and
                        // opens LoginActivity.
                        if (bean.getRet() == 200) {
                            Data data = bean.getData();
                            if (data != null) {
                                if (data.getCode() == 0) {
                                    Logger.e("OkHttp", "访问成功");
                                } else if (data.getCode() == 700) {
                                    SpUtil.getInstance().clear();
                                    LoginActivity.forward(mContext);
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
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
     * Loads the viewed user's profile; because onResume calls it, the screen repaints with fresh
     * data each time it comes back.
     */
    private void initData() {
        String url = String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_GETUSERHOME);
        OkGo.<String>post(url)
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("liveuid", uid)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(@NonNull Response<String> response) {
                        if (isFinishing() || isDestroyed())
                            return;
                        JsonBean bean = JSON.parseObject(response.body(), JsonBean.class);
                        Logger.e("OkHttp", bean.toString());
                        if (bean.getRet() == 200) {
                            Data data = bean.getData();
                            if (data != null) {
                                if (data.getCode() == 0) {
                                    // The profile is the first element of data.info; an empty
                                    // array yields "{}", which parses to a UserBean with no fields
                                    // set.
                                    String joStr = data.getInfo().length > 0 ? JSON.toJSONString(data.getInfo()[0]) : "{}";
                                    // userBean is replaced, not updated, so flags changed locally
                                    // by doFollow or doBlock are overwritten with the server's
                                    // values here.
                                    userBean = JSON.parseObject(joStr, UserBean.class);
                                    if (isFinishing() || isDestroyed())
                                        return;
                                    // The views are filled before the sound is prepared, so a
                                    // failing sound source does not hold back the rest of the
                                    // profile.
                                    showUserView();
                                    if (!TextUtils.isEmpty(userBean.getSound())) {
                                        // prepare discards any player from an earlier resume
                                        // before it builds a new one.
                                        prepare(userBean.getSound());
                                    }
                                } else if (data.getCode() == 700) {
                                    SpUtil.getInstance().clear();
                                    LoginActivity.forward(mContext);
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                    // Unlike setVisit, failures here are shown to the user in a
                                    // snackbar with the server's message.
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

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Logger.e("OkHttp", String.format("onError: %s", response.body()));
                        // Network failures show a fixed message instead of a server message.
                        SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Repaints the whole profile from userBean and rebuilds the info grid. Callers must set
     * userBean first. It runs on every successful profile fetch, including the fetch inside
     * checkUser.
     */
    private void showUserView() {

        // The map is shown for sex "1" whatever islocate says; for any other sex it is hidden when
        // islocate is "0". The coordinate check below can still hide it in either case.
        if (userBean.getSex().equals("1")) {
            binding.mapInfo.setVisibility(View.VISIBLE);
            binding.map.setVisibility(View.VISIBLE);
        } else {
            if (userBean.getIslocate().equals("0")) {
                binding.mapInfo.setVisibility(View.GONE);
                binding.map.setVisibility(View.GONE);
            } else {
                binding.mapInfo.setVisibility(View.VISIBLE);
                binding.map.setVisibility(View.VISIBLE);
            }
        }


        // An empty lat or lng hides the map; otherwise both strings are parsed as degrees and the
        // camera jumps to zoom 17.
        if (!userBean.getLat().equals("") && !userBean.getLng().equals("")) {
            LatLng latLng = new LatLng(Double.parseDouble(userBean.getLat()), Double.parseDouble(userBean.getLng()));
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
            // Clearing first stops repeated calls from stacking markers, since this runs on every
            // resume.
            aMap.clear();
            aMap.addMarker(new MarkerOptions().position(latLng).title("ta的位置")).showInfoWindow();
        } else {
            binding.mapInfo.setVisibility(View.GONE);
            binding.map.setVisibility(View.GONE);
        }

        Glide.with(binding.cover)
                .asBitmap()
                .load(userBean.getAvatar())
                .placeholder(new ColorDrawable(Color.GRAY))
                .centerCrop()
                .into(binding.cover);
        binding.name.setText(userBean.getUser_nickname());
        // VIP names ("1") are drawn in red, all others in dark grey.
        binding.name.setTextColor(Color.parseColor(TextUtils.equals(userBean.getIsvip(), "1") ? "#F72222" : "#333333"));
        // The online badge shows when online equals "0".
        binding.online.setVisibility(TextUtils.equals(userBean.getOnline(), "0") ? View.VISIBLE : View.GONE);
        int blue = Color.parseColor("#5552FF");
        int pink = Color.parseColor("#FC3CA4");
        // The card tint is the same blue or pink with alpha 0x1A, about a tenth opacity, so the
        // full-colour icon and age text stand out against it.
        binding.sexCv.setCardBackgroundColor(Color.parseColor(TextUtils.equals(userBean.getSex(), "1") ? "#1A5552FF" : "#1AFC3CA4"));
        binding.sexIv.setColorFilter(TextUtils.equals(userBean.getSex(), "1") ? blue : pink);
        binding.age.setText(String.format("%s岁", userBean.getAget()));
        binding.age.setTextColor(TextUtils.equals(userBean.getSex(), "1") ? blue : pink);
        binding.vip.setVisibility(TextUtils.equals(userBean.getIsvip(), "1") ? View.VISIBLE : View.GONE);
        // Each badge pair keys on status "2" for the completed state; any other value, including
        // null, shows the plain icon and label.
        binding.zhenren.setImageResource(TextUtils.equals(userBean.getReal_face_status(), "2") ? R.mipmap.ic_rz_info_zr_ed : R.mipmap.ic_rz_info_zr);
        binding.zhenrenTxt.setText(TextUtils.equals(userBean.getReal_face_status(), "2") ? "真人已认证" : "真人认证");
        binding.shiming.setImageResource(TextUtils.equals(userBean.getReal_status(), "2") ? R.mipmap.ic_rz_info_sm_ed : R.mipmap.ic_rz_info_sm);
        binding.shimingTxt.setText(TextUtils.equals(userBean.getReal_status(), "2") ? "实名已认证" : "实名认证");
        // Phone verification is inferred from a non-empty mobile field rather than from a status
        // code.
        boolean isAu = !TextUtils.equals(userBean.getMobile(), "");
        binding.shouji.setImageResource(isAu ? R.mipmap.ic_rz_info_sj_ed : R.mipmap.ic_rz_info_sj);
        binding.shoujiTxt.setText(isAu ? "手机已认证" : "手机认证");
        // Refilling in place keeps the one shared list seen by the banner and AlbumAdapter; a null
        // photo list is treated as empty.
        albums.clear();
        albums.addAll(userBean.getPhotos_list() == null ? new ArrayList<>() : userBean.getPhotos_list());
        binding.xbanner.setBannerData(R.layout.layout_banner_image_item, albums);
        binding.xbanner.setVisibility(View.VISIBLE);
        // Set here because the page listener only updates the counter on a page change; with no
        // photos it reads "1/0".
        binding.bannerpage.setText("1/" + albums.size());
        adapterAlbum.notifyDataSetChanged();
        binding.uSign.setText(userBean.getSignature() == null ? "" : userBean.getSignature());
        // The voice row appears only when there is a sound URL, the same condition under which
        // prepare builds a player.
        binding.voiceLay.setVisibility(!TextUtils.isEmpty(userBean.getSound()) ? View.VISIBLE : View.GONE);

        // Rows are added only for non-empty fields, in a fixed order, so the grid holds zero to
        // ten cells. For example, a profile with only id and sex set shows 账号 and 性别, with sex "1"
        // shown as 男 and any other value as 女.
        List<BaseInfoBean> list = new ArrayList<>();

        if (!userBean.getId().equals("")) {
            list.add(new BaseInfoBean("账号", userBean.getId()));
        }
        if (!userBean.getSex().equals("")) {
            list.add(new BaseInfoBean("性别", userBean.getSex().equals("1") ? "男" : "女"));
        }
        if (!userBean.getAget().equals("")) {
            list.add(new BaseInfoBean("年龄", userBean.getAget() + "岁"));
        }
        if (!userBean.getHeight().equals("")) {
            list.add(new BaseInfoBean("身高", userBean.getHeight() + "cm"));
        }
        if (!userBean.getEmotion().equals("")) {
            list.add(new BaseInfoBean("情感状态", userBean.getEmotion()));
        }
        // City is left out whenever islocate is "0", even for a sex "1" profile whose map is still
        // shown.
        if (!userBean.getCity().equals("") && !userBean.getIslocate().equals("0")) {
            list.add(new BaseInfoBean("城市", userBean.getCity()));
        }

        if (!userBean.getEducation().equals("")) {
            list.add(new BaseInfoBean("学历", userBean.getEducation()));
        }
        if (!userBean.getIncome().equals("")) {
            list.add(new BaseInfoBean("收入", userBean.getIncome()));
        }
        if (!userBean.getCareer().equals("")) {
            list.add(new BaseInfoBean("职业", userBean.getCareer()));
        }
        if (!userBean.getProvince().equals("")) {
            list.add(new BaseInfoBean("家乡", userBean.getProvince()));
        }

        // Each call sets a new adapter that replaces the previous one, so no notify call is
        // needed.
        BaseInfoAdapter infoAdapter = new BaseInfoAdapter(list, UserActivity.this);
        binding.infoRcy.setAdapter(infoAdapter);

    }

    /**
     * One click handler, routed by view id; the branches that need the profile return quietly
     * until userBean has loaded.
     */
    public void userClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.go_dongtai) {
            // 暂无操作
        } else if (view.getId() == R.id.more) {
            if (userBean == null)
                return;
            UserMoreDialog moreDialog = new UserMoreDialog();
            Bundle mBundle = new Bundle();
            // Each option is enabled, and its label is picked from the current flags, e.g.
            // isattent "1" offers 取消关注; the labels are fixed when the dialog opens.
            mBundle.putBoolean("follow", true);
            mBundle.putString("followText", TextUtils.equals(userBean.getIsattent(), "1") ? "取消关注" : "关注");
            mBundle.putBoolean("block", true);
            mBundle.putString("blockText", TextUtils.equals(userBean.getIsblack(), "1") ? "取消拉黑" : "拉黑");
            mBundle.putBoolean("report", true);
            moreDialog.setArguments(mBundle);
            moreDialog.show(getSupportFragmentManager(), "UserMoreDialog");
            // The callback is set after show; follow and block run the same requests as the
            // on-screen button, and report opens ReportActivity for this uid.
            moreDialog.setDialogCallback(new UserMoreDialog.DialogCallback() {
                @Override
                public void onFollow() {
                    doFollow();
                }

                @Override
                public void onDelete() {

                }

                @Override
                public void onReport() {
                    ReportActivity.forward(mContext, "user", uid);
                }

                @Override
                public void onBlock() {
                    doBlock();
                }

                @Override
                public void onCancel() {

                }
            });
        } else if (view.getId() == R.id.follow) {
            doFollow();
        } else if (view.getId() == R.id.chatCall) {
            //跟他聊天
            String myGender = SpUtil.getInstance().getStringValue("sex");
            // These checks use the logged-in user's stored values, not the viewed profile.
            String myAuth = SpUtil.getInstance().getStringValue("real_status");
            String myFaceAuth = SpUtil.getInstance().getStringValue("real_face_status");
            // Only a viewer with sex "2" can be stopped here, and only when real_status or
            // real_face_status is not "2"; e.g. real_status "2" with real_face_status "1" still
            // gets the dialog.
            boolean needRealName = TextUtils.equals(myGender, "2") && (!TextUtils.equals(myAuth, "2") || !TextUtils.equals(myFaceAuth, "2"));
            if (needRealName) {
                //2:已认证
                AuthDialog dialog = new AuthDialog();
                // Confirm sends the viewer to AuthenShiMingActivity and cancel does nothing; the
                // chat is not opened in either case.
                dialog.show(getSupportFragmentManager(), "AuthDialog");
                dialog.setDialogCallback(new AuthDialog.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        AuthenShiMingActivity.forward(UserActivity.this);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                // A profile with an empty sex cannot be priced, so the chat is not opened.
                if (userBean == null || userBean.getSex().equals(""))
                    return;

                String userGender = userBean.getSex();
                // needCash holds when the viewer has sex "1" and the target's sex is anything
                // other than "1".
                boolean needCash = TextUtils.equals(myGender, "1") && !TextUtils.equals(myGender, userGender); //男给女打电话
                if (needCash) {
                    // If getProfit has not filled these, or the config lacks the keys, an empty or
                    // null rate falls back to "1" and an empty or null scale falls back to "100".
                    // Before getProfit returns, the field defaults "1" and "100" are used instead.
                    float rate = Float.parseFloat(TextUtils.isEmpty(cashRate) ? "1" : cashRate);
                    float scale = Float.parseFloat(TextUtils.isEmpty(cashScale) ? "100" : cashScale);
                    float messageValue = Float.parseFloat(TextUtils.isEmpty(userBean.getMessage_value()) ? "0" : userBean.getMessage_value());
                    float voiceValue = Float.parseFloat(TextUtils.isEmpty(userBean.getVoice_value()) ? "0" : userBean.getVoice_value());
                    float videoValue = Float.parseFloat(TextUtils.isEmpty(userBean.getVideo_value()) ? "0" : userBean.getVideo_value());
                    // Example: message_value "10", cashRate "10", cashScale "50" gives 10 / 10 *
                    // 50 / 100 = 0.5, stored as "+0.5元". A zero price leaves "+元". The arithmetic
                    // is float, so whole results print as e.g. "1.0".
                    String valueMsg = String.format("+%s元", messageValue == 0 ? "" : messageValue / rate * scale / 100);
                    Logger.e("GoConver", String.format("rate:%s, scale:%s, value:%s, msg:%s", rate, scale, messageValue, valueMsg));
                    // The values are written to SpUtil before navigation instead of being passed
                    // as arguments; NavUtils.toP2pPage below receives only the user info and the
                    // two relation flags.
                    SpUtil.getInstance().setStringValue("value", valueMsg);
                    String valueVo = String.format("%s", voiceValue == 0 ? "" : voiceValue / rate * scale / 100);
                    SpUtil.getInstance().setStringValue("valueVo", valueVo);
                    String valueVi = String.format("%s", videoValue == 0 ? "" : videoValue / rate * scale / 100);
                    SpUtil.getInstance().setStringValue("valueVi", valueVi);
                    SpUtil.getInstance().setStringValue("cashRate", cashRate);
                    SpUtil.getInstance().setStringValue("cashScale", cashScale);
                } else {
                    // Resetting every key when no charge applies keeps values written for an
                    // earlier profile from carrying over into this chat.
                    SpUtil.getInstance().setStringValue("value", "");
                    SpUtil.getInstance().setStringValue("valueVo", "");
                    SpUtil.getInstance().setStringValue("valueVi", "");
                    SpUtil.getInstance().setStringValue("cashRate", "1");
                    SpUtil.getInstance().setStringValue("cashScale", "100");
                }
                SpUtil.getInstance().setBooleanValue("needVal", needCash);
                SpUtil.getInstance().setBooleanValue("needReal", needRealName);
                Bundle mBundle = new Bundle();
                mBundle.putString("isattent", userBean.getIsattent());
                mBundle.putString("isblack", userBean.getIsblack());
                // The chat uses the profile's name field, while the call pages in checkUser use
                // user_nickname.
                UserInfo userInfo = new UserInfo(userBean.getId(), userBean.getName(), userBean.getAvatar());
                NavUtils.toP2pPage(AppContext.getContext(), userInfo, userBean.getIsattent(), userBean.getIsblack());
            }
        } else if (view.getId() == R.id.audioCall) {
            //给他打语音电话
            if (userBean == null || userBean.getId().equals(""))
                return;
            // Calls go through checkUser, which re-fetches the profile before deciding instead of
            // relying on the current userBean.
            checkUser(userBean.getId(), "voice");
        } else if (view.getId() == R.id.videoCall) {
            //给他打视频电话
            if (userBean == null || userBean.getId().equals(""))
                return;
            checkUser(userBean.getId(), "video");
        } else if (view.getId() == R.id.voiceLay) {
            if (userBean == null || TextUtils.isEmpty(userBean.getSound()))
                return;
            // The row only toggles playback; the player was built when the profile loaded.
            playOnlineSound();
        }
    }

    /**
     * Runs the gates before a voice or video call in this order: youth mode, a fresh profile
     * fetch, the viewer's real-name check, the target's call switches, the viewer's coin balance,
     * then pricing and navigation. The uid parameter shadows the field; here it is userBean's id,
     * sent as liveuid and used in the call's UserInfo.
     */
    private void checkUser(String uid, final String type) {
        // "young" holds a stored JSON string; a status of true blocks the call with a snackbar
        // before any request, and a value that parses to null lets the call through.
        JSONObject jo = JSON.parseObject(SpUtil.getInstance().getStringValue("young"));
        if (jo != null && jo.getBoolean("status")) {
            SnackbarKt.make(getWindow().getDecorView(), "青少年模式无法发送消息！", 0).show();
            return;
        }

        String url = String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_GETUSERHOME);
        OkGo.<String>post(url)
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("liveuid", uid)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(@NonNull Response<String> response) {
                        if (isFinishing() || isDestroyed())
                            return;
                        JsonBean bean = JSON.parseObject(response.body(), JsonBean.class);
                        Logger.e("OkHttp", bean.toString());
                        if (bean.getRet() == 200) {
                            Data data = bean.getData();
                            if (data != null) {
                                if (data.getCode() == 0) {
                                    // Same profile parsing as initData; the screen is also
                                    // refreshed here, before any gate runs.
                                    String joStr = data.getInfo().length > 0 ? JSON.toJSONString(data.getInfo()[0]) : "{}";
                                    userBean = JSON.parseObject(joStr, UserBean.class);
                                    if (isFinishing() || isDestroyed())
                                        return;
                                    showUserView();
                                    if (!TextUtils.isEmpty(userBean.getSound())) {
                                        prepare(userBean.getSound());
                                    }
                                    String gender = SpUtil.getInstance().getStringValue("sex");
                                    String auth = SpUtil.getInstance().getStringValue("real_status");
                                    String faceAuth = SpUtil.getInstance().getStringValue("real_face_status");
                                    // Same rule as the chat entry: a viewer with sex "2" must have
                                    // both verifications at "2".
                                    boolean needRealName = TextUtils.equals(gender, "2") && (!TextUtils.equals(auth, "2") || !TextUtils.equals(faceAuth, "2"));
                                    if (needRealName) {
                                        //2:已认证
                                        AuthDialog dialog = new AuthDialog();
                                        dialog.show(getSupportFragmentManager(), "AuthDialog");
                                        dialog.setDialogCallback(new AuthDialog.DialogCallback() {
                                            @Override
                                            public void onConfirm() {
                                                AuthenShiMingActivity.forward(UserActivity.this);
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                    } else {
                                        // A video call needs isvideo "1"; the isvoice check after
                                        // it applies to both types, so a video call also needs
                                        // isvoice "1".
                                        if (TextUtils.equals(type, "video") && !TextUtils.equals(userBean.getIsvideo(), "1")) {
                                            SnackbarKt.make(getWindow().getDecorView(), "视频：未开启", 0).show();
                                            return;
                                        }
                                        if (!TextUtils.equals(userBean.getIsvoice(), "1")) {
                                            SnackbarKt.make(getWindow().getDecorView(), "语音：未开启", 0).show();
                                            return;
                                        }
                                        String userGender = userBean.getSex();
                                        String cashUserCoin = SpUtil.getInstance().getStringValue("coin");
                                        // The balance test uses the target's price for the chosen
                                        // call type and compares it as a float with the stored
                                        // coin string.
                                        String cashNumber = TextUtils.equals(type, "video") ? userBean.getVideo_value() : userBean.getVoice_value();
                                        Logger.e("CheckValue", "number: " + cashNumber + ", coin: " + cashUserCoin);
                                        // Example: viewer sex "1", target sex "2", video_value
                                        // "30", coin "20": 30 > 20, so a recharge dialog opens and
                                        // no call starts. An empty coin counts as 0, and an empty
                                        // price skips the test.
                                        if (TextUtils.equals(gender, "1") && !TextUtils.equals(gender, userGender) && !TextUtils.isEmpty(cashNumber) && Float.parseFloat(cashNumber) > Float.parseFloat(TextUtils.isEmpty(cashUserCoin) ? "0" : cashUserCoin)) {
                                            String is_charge = SpUtil.getInstance().getStringValue("is_charge");
                                            // is_charge "0" picks the first-recharge dialog; any
                                            // other value picks the regular recharge dialog.
                                            if (is_charge.equals("0")) {
                                                FirstRechargeDialog frDialog = new FirstRechargeDialog();
                                                frDialog.show(getSupportFragmentManager(), "FirstRechargeDialog");
                                            } else {
                                                RechargeCallsDialog rcDialog = new RechargeCallsDialog();
                                                rcDialog.show(getSupportFragmentManager(), "RechargeCallsDialog");

                                            }

                                        } else {
                                            //男给女打电话
                                            boolean needCash = TextUtils.equals(gender, "1") && !TextUtils.equals(gender, userGender);

                                            // The same pricing and SpUtil writes as the chat entry
                                            // in userClick; both copies must change together if
                                            // the formula or the keys change.
                                            if (needCash) {
                                                float rate = Float.parseFloat(TextUtils.isEmpty(cashRate) ? "1" : cashRate);
                                                float scale = Float.parseFloat(TextUtils.isEmpty(cashScale) ? "100" : cashScale);
                                                float messageValue = Float.parseFloat(TextUtils.isEmpty(userBean.getMessage_value()) ? "0" : userBean.getMessage_value());
                                                float voiceValue = Float.parseFloat(TextUtils.isEmpty(userBean.getVoice_value()) ? "0" : userBean.getVoice_value());
                                                float videoValue = Float.parseFloat(TextUtils.isEmpty(userBean.getVideo_value()) ? "0" : userBean.getVideo_value());
                                                String valueMsg = String.format("+%s元", messageValue == 0 ? "" : messageValue / rate * scale / 100);
                                                SpUtil.getInstance().setStringValue("value", valueMsg);
                                                String valueVo = String.format("%s", voiceValue == 0 ? "" : voiceValue / rate * scale / 100);
                                                SpUtil.getInstance().setStringValue("valueVo", valueVo);
                                                String valueVi = String.format("%s", videoValue == 0 ? "" : videoValue / rate * scale / 100);
                                                SpUtil.getInstance().setStringValue("valueVi", valueVi);
                                                SpUtil.getInstance().setStringValue("cashRate", cashRate);
                                                SpUtil.getInstance().setStringValue("cashScale", cashScale);
                                            } else {
                                                SpUtil.getInstance().setStringValue("value", "");
                                                SpUtil.getInstance().setStringValue("valueVo", "");
                                                SpUtil.getInstance().setStringValue("valueVi", "");
                                                SpUtil.getInstance().setStringValue("cashRate", "1");
                                                SpUtil.getInstance().setStringValue("cashScale", "100");
                                            }
                                            SpUtil.getInstance().setBooleanValue("needVal", needCash);
                                            SpUtil.getInstance().setBooleanValue("needReal", needRealName);
                                            // Any type other than "video" goes to the audio call
                                            // page; the UserInfo is built from the uid parameter
                                            // and the nickname.
                                            if (type.equals("video")) {
                                                NavUtils.toCallVideoPage(UserActivity.this, new UserInfo(uid, userBean.getUser_nickname(), userBean.getAvatar()), false);
                                            } else {
                                                NavUtils.toCallAudioPage(UserActivity.this, new UserInfo(uid, userBean.getUser_nickname(), userBean.getAvatar()));
                                            }
                                        }
                                    }
                                } else if (data.getCode() == 700) {
                                    SpUtil.getInstance().clear();
                                    LoginActivity.forward(UserActivity.this);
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
     * Builds a fresh MediaPlayer for the sound and prepares it asynchronously; the UI is reset to
     * stopped first, so the icon never shows playing for a source not yet started.
     */
    private void prepare(String url) {
        try {
            isPlaying = false;
            binding.voiceIv.setImageResource(R.mipmap.ic_user_voice_stoped);
            String path = url;
            Logger.e("UserAct", "prepare Sound:" + path);
            // 释放上一次创建的播放器
            if (mediaPlayer != null) {
                // The previous player is released before it is replaced, because prepare runs on
                // every resume and again inside checkUser.
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            // The source type is chosen by the string's shape: no "/" means an asset name, a "/"
            // without "http" means a local file path, and anything else is passed on as a URL;
            // e.g. "voice.mp3" is read from assets.
            if (!TextUtils.isEmpty(path) && !path.contains("/")) {
                // 打开assets文件夹
                AssetFileDescriptor assetFileDescriptor = getAssets().openFd(path);
                mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(),
                        assetFileDescriptor.getLength());
                // The descriptor is closed once setDataSource has taken it, as the FileInputStream
                // is below.
                assetFileDescriptor.close();
            } else if (!TextUtils.isEmpty(path) && !path.contains("http")) {
                // 绝对路径
                File file = new File(path);
                FileInputStream fileInputStream = new FileInputStream(file);
                mediaPlayer.setDataSource(fileInputStream.getFD());
                fileInputStream.close();
            } else {
                // 在线地址
                mediaPlayer.setDataSource(path);
            }
            // 异步准备
            mediaPlayer.prepareAsync();
            // onPrepared only fills in the duration label; playback starts only when the user taps
            // the voice row.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    int duration = mp.getDuration();
                    // Integer division truncates, e.g. 65400 ms shows as 65''.
                    int ses = duration / 1000;
                    binding.voiceTv.setText(String.format("%s''", ses));
                }
            });
            // 播放完成
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Completion and error both return the toggle to stopped, so the next tap
                    // calls start again.
                    isPlaying = false;
                    binding.voiceIv.setImageResource(R.mipmap.ic_user_voice_stoped);
                    Logger.e("UserAct", "onCompletion: play sound.");
                }
            });

            // 播放出错
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int arg1, int arg2) {
                    isPlaying = false;
                    binding.voiceIv.setImageResource(R.mipmap.ic_user_voice_stoped);
                    Logger.e("UserAct", "Play online sound onError: " + arg1 + ", " + arg2);
                    // Returning false also lets MediaPlayer deliver onCompletion after the error.
                    return false;
                }
            });
        } catch (IOException e) {
            // On a failed open only the UI state is reset and the exception is logged.
            isPlaying = false;
            binding.voiceIv.setImageResource(R.mipmap.ic_user_voice_stoped);
            Logger.e("UserAct", "Play sound Exception: ", e);
        }
    }

    /**
     * Toggles between pause and start on the player built by prepare; the flag and icon flip
     * before the call, so the catch below can restore them if the player rejects it.
     */
    private void playOnlineSound() {
        try {
            Logger.e("UserAct", "Play Sound isPlaying: " + isPlaying);
            if (isPlaying) {
                isPlaying = false;
                binding.voiceIv.setImageResource(R.mipmap.ic_user_voice_stoped);
                mediaPlayer.pause();
            } else {
                isPlaying = true;
                binding.voiceIv.setImageResource(R.mipmap.ic_user_voice_playing);
                mediaPlayer.start();
            }
        } catch (IllegalStateException e) {
            isPlaying = false;
            binding.voiceIv.setImageResource(R.mipmap.ic_user_voice_stoped);
            Logger.e("UserAct", "Play sound Exception: ", e);
        }
    }

    /**
     * The player is released before super, and the map is destroyed after it.
     */
    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
        binding.map.onDestroy();
    }

    /**
     * Posts touid to the follow endpoint and applies the isattent value from the first info object
     * of the reply, rather than flipping the local flag.
     */
    private void doFollow() {
        String url = String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_SETATTENT);
        OkGo.<String>post(url)
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("touid", uid)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(@NonNull Response<String> response) {
                        if (isFinishing() || isDestroyed())
                            return;
                        JsonBean bean = JSON.parseObject(response.body(), JsonBean.class);
                        Logger.e("OkHttp", bean.toString());
                        if (bean.getRet() == 200) {
                            Data data = bean.getData();
                            if (data != null) {
                                if (data.getCode() == 0) {
                                    String joStr = data.getInfo().length > 0 ? JSON.toJSONString(data.getInfo()[0]) : "{}";
                                    JSONObject joInfo = JSON.parseObject(joStr);
                                    String isFollow = joInfo.getString("isattent");
                                    // userBean may still be null if follow is used before the
                                    // profile has loaded.
                                    if (userBean != null)
                                        userBean.setIsattent(isFollow);
                                    // The same flag is copied into every loaded dynamic by the
                                    // viewed user, so the dynamics strip agrees with the header.
                                    dongtais.stream().filter(item -> TextUtils.equals(item.getUid(), uid)).forEach(item -> item.getUserinfo().setIsfollow(isFollow));
                                    bigAlbumAdapter.notifyDataSetChanged();
                                    SnackbarKt.make(UserActivity.this.getWindow().getDecorView(), TextUtils.isEmpty(data.getMsg()) ? "操作成功" : data.getMsg(), 0).show();
                                } else if (data.getCode() == 700) {
                                    SpUtil.getInstance().clear();
                                    LoginActivity.forward(mContext);
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                    SnackbarKt.make(UserActivity.this.getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                                SnackbarKt.make(UserActivity.this.getWindow().getDecorView(), String.format("%s", bean.getMsg()), 0).show();
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                            SnackbarKt.make(UserActivity.this.getWindow().getDecorView(), String.format("%s", bean.getMsg()), 0).show();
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
                        SnackbarKt.make(UserActivity.this.getWindow().getDecorView(), "网络异常", 0).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Loads only page 1 of the user's dynamics and replaces the whole list on every resume.
     */
    private void initDynamic() {
        String url = String.format("%s%s", HttpConst.API_HOST, HttpConst.DYNAMIC_GETHOMEDYNAMIC);
        OkGo.<String>post(url)
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("liveuid", uid)
                .params("p", "1")
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(@NonNull Response<String> response) {
                        if (isFinishing() || isDestroyed())
                            return;
                        JsonBean bean = JSON.parseObject(response.body(), JsonBean.class);
                        Logger.e("OkHttp", bean.toString());
                        if (bean.getRet() == 200) {
                            Data data = bean.getData();
                            if (data != null) {
                                if (data.getCode() == 0) {
                                    // Unlike the single-object endpoints, the whole info array is
                                    // serialized and parsed as a list of DynamicBean.
                                    String listStr = bean.getData().getInfo().length > 0 ?
                                            JSON.toJSONString(bean.getData().getInfo()) : "[]";
                                    List<DynamicBean> list = JSONObject.parseArray(listStr, DynamicBean.class);
                                    dongtais.clear();
                                    dongtais.addAll(list);
                                    // For example three items show "最新动态(3)"; with none, the label
                                    // and the strip are both hidden below.
                                    binding.dongtaiCount.setText(dongtais.size() > 0 ? ("最新动态(" + dongtais.size() + ")") : "最新动态");

                                    bigAlbumAdapter.notifyDataSetChanged();
                                    binding.dongtaiRv.setVisibility(dongtais.size() > 0 ? View.VISIBLE : View.GONE);
                                    binding.dongtaiCount.setVisibility(dongtais.size() > 0 ? View.VISIBLE : View.GONE);
                                } else if (data.getCode() == 700) {
                                    SpUtil.getInstance().clear();
                                    LoginActivity.forward(mContext);
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                    SnackbarKt.make(UserActivity.this.getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                                SnackbarKt.make(UserActivity.this.getWindow().getDecorView(), String.format("%s", bean.getMsg()), 0).show();
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                            SnackbarKt.make(UserActivity.this.getWindow().getDecorView(), String.format("%s", bean.getMsg()), 0).show();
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
                        SnackbarKt.make(UserActivity.this.getWindow().getDecorView(), "网络异常", 0).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    private void zanDt(int p) {
        String dynamicid = dongtais.get(p).getId();
        String uid = SpUtil.getInstance().getStringValue("uid");
        String token = SpUtil.getInstance().getStringValue("token");
        String sign = MD5Util.getMD5(StringUtil.concat("dynamicid=", dynamicid, "&uid=", uid, "&", HttpConst.SALT));
        String url = String.format("%s%s", HttpConst.API_HOST, HttpConst.DYNAMIC_ADDLIKE);
        OkGo.<String>post(url)
                .params("uid", uid)
                .params("token", token)
                .params("dynamicid", dynamicid)
                .params("sign", sign)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(@NonNull Response<String> response) {
                        if (isFinishing() || isDestroyed())
                            return;
                        JsonBean bean = JSON.parseObject(response.body(), JsonBean.class);
                        Logger.e("OkHttp", bean.toString());
                        if (bean.getRet() == 200) {
                            Data data = bean.getData();
                            if (data != null) {
                                if (data.getCode() == 0) {
                                    String res = bean.getData().getInfo().length > 0 ? JSON.toJSONString(bean.getData().getInfo()[0]) : "{}";
                                    JSONObject jsonObject = JSON.parseObject(res);
                                    String islike = jsonObject.getString("islike");
                                    String nums = jsonObject.getString("nums");
                                    dongtais.get(p).setIslike(islike);
                                    dongtais.get(p).setLikes(nums);
                                    adapterDt.notifyDataSetChanged();

                                } else if (data.getCode() == 700) {
                                    SpUtil.getInstance().clear();
                                    LoginActivity.forward(UserActivity.this);
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                    SnackbarKt.make(UserActivity.this.getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                                SnackbarKt.make(UserActivity.this.getWindow().getDecorView(), String.format("%s", bean.getMsg()), 0).show();
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                            SnackbarKt.make(UserActivity.this.getWindow().getDecorView(), String.format("%s", bean.getMsg()), 0).show();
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
                        SnackbarKt.make(UserActivity.this.getWindow().getDecorView(), "网络异常", 0).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Posts touid to the blacklist endpoint and stores the returned isblack on userBean, so the
     * More dialog's next label matches the server.
     */
    private void doBlock() {
        String url = String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_SETBLACK);
        OkGo.<String>post(url)
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("touid", uid)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(@NonNull Response<String> response) {
                        if (isFinishing() || isDestroyed())
                            return;
                        JsonBean bean = JSON.parseObject(response.body(), JsonBean.class);
                        Logger.e("OkHttp", bean.toString());
                        if (bean.getRet() == 200) {
                            Data data = bean.getData();
                            if (data != null) {
                                if (data.getCode() == 0) {
                                    String joStr = data.getInfo().length > 0 ? JSON.toJSONString(data.getInfo()[0]) : "{}";
                                    JSONObject joInfo = JSON.parseObject(joStr);
                                    String isblack = joInfo.getString("isblack");
                                    userBean.setIsblack(isblack);
                                    SnackbarKt.make(UserActivity.this.getWindow().getDecorView(), TextUtils.isEmpty(data.getMsg()) ? "操作成功" : data.getMsg(), 0).show();
                                } else if (data.getCode() == 700) {
                                    SpUtil.getInstance().clear();
                                    LoginActivity.forward(mContext);
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                    SnackbarKt.make(UserActivity.this.getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                                SnackbarKt.make(UserActivity.this.getWindow().getDecorView(), String.format("%s", bean.getMsg()), 0).show();
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                            SnackbarKt.make(UserActivity.this.getWindow().getDecorView(), String.format("%s", bean.getMsg()), 0).show();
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
                        SnackbarKt.make(UserActivity.this.getWindow().getDecorView(), "网络异常", 0).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Fetches the app config and keeps cash_rate and get_gift_scale for the price formulas; host
     * and path are joined with a "/".
     */
    private void getProfit() {
        String url = String.format("%s/%s", HttpConst.API_HOST, HttpConst.HOME_GETCONFIG);
        OkGo.<String>post(url)
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(@NonNull Response<String> response) {
                        if (isFinishing() || isDestroyed())
                            return;
                        JsonBean bean = JSON.parseObject(response.body(), JsonBean.class);
                        Logger.e("OkHttp", bean.toString());
                        if (bean.getRet() == 200) {
                            Data data = bean.getData();
                            if (data != null) {
                                if (data.getCode() == 0) {
                                    String joStr = bean.getData().getInfo().length > 0 ?
                                            JSON.toJSONString(bean.getData().getInfo()[0]) : "{}";
                                    JSONObject jsonObject = JSON.parseObject(joStr);
                                    // getString yields null when a key is absent, and the price
                                    // formulas then fall back to their defaults; a tap made before
                                    // this reply arrives is priced with the values already held.
                                    cashRate = jsonObject.getString("cash_rate");
                                    cashScale = jsonObject.getString("get_gift_scale");

                                } else if (data.getCode() == 700) {
                                    SpUtil.getInstance().clear();
                                    LoginActivity.forward(UserActivity.this);
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                    SnackbarKt.make(UserActivity.this.getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                                SnackbarKt.make(UserActivity.this.getWindow().getDecorView(), String.format("%s", bean.getMsg()), 0).show();
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                            SnackbarKt.make(UserActivity.this.getWindow().getDecorView(), String.format("%s", bean.getMsg()), 0).show();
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
                        SnackbarKt.make(UserActivity.this.getWindow().getDecorView(), "网络异常", 0).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Album-strip adapter that reads the list it was given directly, so changes made by the
     * activity appear after notifyDataSetChanged.
     */
    public static class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumVH> {

        private final LayoutInflater mLayoutInflater;
        private final List<UserBean.PhotosListDTO> mList;
        /**
         * Optional; taps are ignored while it is null.
         */
        private OnActionClickListener mOnActionClickListener;

        public AlbumAdapter(Context context, List<UserBean.PhotosListDTO> list) {
            mList = list;
            this.mLayoutInflater = LayoutInflater.from(context);
        }

        public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
            mOnActionClickListener = onActionClickListener;
        }

        @Override
        public AlbumVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AlbumVH(mLayoutInflater.inflate(R.layout.layout_user_album_item, parent, false));
        }

        @Override
        public void onBindViewHolder(AlbumVH holder, int position) {
            // Positions past index 3 are never requested, because getItemCount caps the count.
            holder.bindView(mList.get(position), position);
        }

        @Override
        public int getItemCount() {
            // Caps the strip at four tiles; e.g. six photos still show four, and the fourth
            // carries the mask.
            return mList == null ? 0 : Math.min(4, mList.size());
        }

        class AlbumVH extends RecyclerView.ViewHolder implements View.OnClickListener {

            private final ImageView iv;
            private final View mask;

            public AlbumVH(View itemView) {
                super(itemView);
                iv = itemView.findViewById(R.id.iv);
                mask = itemView.findViewById(R.id.mask);
            }

            /**
             * The listeners capture the bound position, which stays correct because the activity
             * only changes the list through notifyDataSetChanged, which rebinds every tile.
             */
            public void bindView(UserBean.PhotosListDTO data, int position) {
                // Requests a 100 by 100 center-cropped bitmap with a grey placeholder; a null
                // thumb is loaded as an empty string.
                Glide.with(iv)
                        .asBitmap()
                        .load(data.getThumb() == null ? "" : data.getThumb())
                        .placeholder(new ColorDrawable(Color.GRAY))
                        .override(100, 100)
                        .centerCrop()
                        .into(iv);
                iv.setOnClickListener(v -> {
                    if (mOnActionClickListener != null) {
                        mOnActionClickListener.onItemClick(v, position);
                    }
                });
                // The mask covers only the fourth tile (index 3), and only when the list holds
                // more than four photos.
                mask.setVisibility(mList.size() > 4 && position == 3 ? View.VISIBLE : View.GONE);
                // Tapping the mask reports index 3, so the preview opens on the fourth photo with
                // every thumb from the activity's list.
                mask.setOnClickListener(v -> {
                    if (mOnActionClickListener != null) {
                        mOnActionClickListener.onItemClick(v, position);
                    }
                });
            }

            @Override
            public void onClick(View v) {

            }
        }

        /**
         * Callback for tile and mask taps; it receives the tapped view and the tile's adapter
         * position.
         */
        public interface OnActionClickListener {
            void onItemClick(View view, int position);
        }
    }
}
