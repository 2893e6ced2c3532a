/*
 * Runs the home screen: it inflates the layout, embeds a HomeContentFragment child in the
 * R.id.fragment container, and wires button clicks, the app-bar offset and an SVGA player to the
 * views. On every resume it sends two multipart POSTs with the stored uid and token. The first
 * fills the top banner and plays the SVGA animation of the selected item. The second fills one or
 * two avatar slots and, for a stored sex of "1", opens a HomeImitateDialog whose buttons lead to a
 * call or a recharge dialog. The player and the top banner share state: the banner stops while the
 * player steps and starts again when it finishes.
 */
package com.lorreria.ailian.fragment;

import android.net.http.HttpResponseCache;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.chrishui.snackbar.SnackbarKt;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.netease.yunxin.app.oneonone.ui.utils.NavUtils;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.activity.AuthenShiMingActivity;
import com.lorreria.ailian.activity.DailyTasksActivity;
import com.lorreria.ailian.activity.LoginActivity;
import com.lorreria.ailian.activity.SearchActivity;
import com.lorreria.ailian.adapter.AnnouncementAdapter;
import com.lorreria.ailian.bean.GiftBannerBean;
import com.lorreria.ailian.bean.HomeBean;
import com.lorreria.ailian.databinding.FragmentHomeBinding;
import com.lorreria.ailian.dialog.GoTvDialog;
import com.lorreria.ailian.dialog.HomeImitateDialog;
import com.lorreria.ailian.dialog.YiJianZhaoHuDialog;
import com.lorreria.ailian.utils.GlideUtils;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.dialog.AuthDialog;
import com.lorreria.common.dialog.FirstRechargeDialog;
import com.lorreria.common.dialog.RechargeCallsDialog;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * One onClick serves all the buttons, so each view registered with setOnClickListener(this) is
 * told apart by its id.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * Created in onCreateView and never cleared; onStart, onStop and onDestroy use it directly, so
     * they rely on the view having been inflated.
     */
    private FragmentHomeBinding binding;
    /**
     * Both page fragments are created lazily by changeFragment, with the arguments "1" and "2",
     * and share the R.id.fragment container with contentFragment.
     */
    private HomePageFragment tuijianFragment;
    private HomePageFragment yuanfenFragment;
    /**
     * Holds the most recent HomeImitateDialog built by getDataYj; onPause dismisses it and clears
     * the reference so the next load starts fresh.
     */
    private HomeImitateDialog dialog;

    /**
     * Stays false until the first refresh() call, which only sets it, so the timed reload can run
     * from the second call on.
     */
    private boolean initialize = false;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Action that checkReal runs only after the stored verification state allows it.
     */
    interface CheckRealCallback {
        void onCheckReal();
    }

    /**
     * The child shown in R.id.fragment; it is found again through the child FragmentManager after
     * recreation instead of being built twice.
     */
    private HomeContentFragment contentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Built in onCreateView from the activity and used by both banner callbacks to decode SVGA
     * files from URLs into binding.player.
     */
    private SVGAParser parser;
    /**
     * Set to true by each decode that completes.
     */
    private boolean inited;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        // A single loop makes onFinished fire after one pass, and that callback restarts the top
        // banner.
        binding.player.setLoops(1);
        parser = new SVGAParser(requireActivity());
        // onStep runs on every frame and keeps stopping the top banner, and onFinished starts it
        // again, so the banner stays still for as long as the animation plays.
        binding.player.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
                Logger.e("SVGA", "Player onPause");
            }

            @Override
            public void onFinished() {
                Logger.e("SVGA", "Player onFinished: ");
                binding.topBanner.start();
            }

            @Override
            public void onRepeat() {
                Logger.e("SVGA", "Player onRepeat");
            }

            @Override
            public void onStep(int i, double v) {
                Logger.e("SVGA", "Player onStep");
                binding.topBanner.stop();
            }
        });
        binding.tuijian.setOnClickListener(this);
        binding.yuanfen.setOnClickListener(this);
        binding.search.setOnClickListener(this);
        binding.supei.setOnClickListener(this);
        binding.yijian.setOnClickListener(this);
        binding.renwuVue.setOnClickListener(this);
        binding.shipinyuehui.setOnClickListener(this);
        binding.goTvBtn.setOnClickListener(this);
        // An offset of 0 means the app bar is fully expanded, which gets a light status-bar font;
        // any other offset switches to a dark font. The navigation bar is white in both cases.
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                LogUtils.d("shawn", i);
                if (i == 0) {
                    ImmersionBar.with(requireActivity())
                            .statusBarDarkFont(false)
                            .navigationBarColor(R.color.white)
                            .keyboardEnable(false)
                            .init();
                } else {
                    ImmersionBar.with(requireActivity())
                            .statusBarDarkFont(true)
                            .navigationBarColor(R.color.white)
                            .keyboardEnable(false)
                            .init();
                }
            }
        });

        // After recreation the child FragmentManager restores HomeContentFragment by itself, so it
        // is looked up first; a new one is created and added only when none is found, which avoids
        // stacking two in the container.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (contentFragment == null && getChildFragmentManager().findFragmentById(R.id.fragment) instanceof HomeContentFragment) {
            contentFragment = (HomeContentFragment) getChildFragmentManager().findFragmentById(R.id.fragment);
        }
        if (contentFragment == null) {
            contentFragment = HomeContentFragment.newInstance();
            ft.add(R.id.fragment, contentFragment);
        }
        ft.show(contentFragment);
        ft.commit();
        SpUtil.getInstance().getStringValue("sex");
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, so the banner and the avatars reload each time the
        // screen returns and "home_millis" is rewritten.
        getHeaderBannerGift(this);
        getDataYj(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here keeps the dialog from staying over other screens; getDataYj builds a new
        // one on its next success.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Delegates to the child; contentFragment is assigned only in onCreateView, so this must not
     * be called before the view exists.
     */
    public void scrollToTop() {
        contentFragment.scrollToTop();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.renwuVue) {
            DailyTasksActivity.forward(requireActivity());
        } else if (v.getId() == R.id.search) {
            SearchActivity.forward(requireActivity());
        } else if (v.getId() == R.id.supei) {
            new YiJianZhaoHuDialog().show(getChildFragmentManager(), "YiJianZhaoHuDialog");
        } else if (v.getId() == R.id.shipinyuehui) {
            // The video page opens only after checkReal passes, with an empty UserInfo and the
            // flag true.
            checkReal(() -> {
                NavUtils.toCallVideoPage(requireActivity(), new UserInfo("", "", ""), true);
            });
        } else if (v.getId() == R.id.go_tv_btn) {
            new GoTvDialog().show(getChildFragmentManager(), "GoTvDialog");
        }
    }

    /**
     * The action runs at once when the stored sex is anything but "2", or when both real_status
     * and real_face_status equal "2". For example, sex "2", real_status "2" and real_face_status
     * "1" shows AuthDialog instead. Confirming that dialog opens AuthenShiMingActivity; cancelling
     * does nothing, and in both cases the callback is never run.
     */
    private void checkReal(CheckRealCallback callback) {
        boolean isMan = TextUtils.equals(SpUtil.getInstance().getStringValue("sex"), "2");
        String realStatus = SpUtil.getInstance().getStringValue("real_status");
        String faceStatus = SpUtil.getInstance().getStringValue("real_face_status");
        if (!isMan || (TextUtils.equals(realStatus, "2") && TextUtils.equals(faceStatus, "2"))) {
            if (callback != null) {
                callback.onCheckReal();
            }
        } else {
            AuthDialog dialog = new AuthDialog();
            dialog.show(requireActivity().getSupportFragmentManager(), "AuthDialog");
            dialog.setDialogCallback(new AuthDialog.DialogCallback() {
                @Override
                public void onConfirm() {
                    //去认证
                    AuthenShiMingActivity.forward(requireActivity());
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Type 1 marks tuijian as selected, in black33 at 22sp and fake bold, and dims yuanfen to
     * black66 at 18sp without bold; type 2 swaps the two. Any other type leaves both unchanged.
     */
    private void changeBtn(int type) {
        if (type == 1) {
            binding.tuijian.setSelected(true);
            binding.tuijian.setTextColor(getResources().getColor(R.color.black33));
            binding.tuijian.setTextSize(22);
            binding.tuijian.getPaint().setFakeBoldText(true);
            binding.yuanfen.setSelected(false);
            binding.yuanfen.setTextColor(getResources().getColor(R.color.black66));
            binding.yuanfen.setTextSize(18);
            binding.yuanfen.getPaint().setFakeBoldText(false);
        } else if (type == 2) {
            binding.tuijian.setSelected(false);
            binding.tuijian.setTextColor(getResources().getColor(R.color.black66));
            binding.tuijian.setTextSize(18);
            binding.tuijian.getPaint().setFakeBoldText(false);
            binding.yuanfen.setSelected(true);
            binding.yuanfen.setTextColor(getResources().getColor(R.color.black33));
            binding.yuanfen.setTextSize(22);
            binding.yuanfen.getPaint().setFakeBoldText(true);
        }
    }

    /**
     * Creates the requested page on first use, hides every existing page and then shows the chosen
     * one in a single transaction. The show comes after the hide, so it wins even for the page
     * just hidden. A type other than 1 or 2 commits an empty transaction.
     */
    private void changeFragment(int type) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (type == 1) {
            if (tuijianFragment == null) {
                tuijianFragment = HomePageFragment.newInstance("1");
                ft.add(R.id.fragment, tuijianFragment);
            }
            hideFragment(ft);
            ft.show(tuijianFragment);
        } else if (type == 2) {
            if (yuanfenFragment == null) {
                yuanfenFragment = HomePageFragment.newInstance("2");
                ft.add(R.id.fragment, yuanfenFragment);
            }
            hideFragment(ft);
            ft.show(yuanfenFragment);
        }
        ft.commit();
    }

    /**
     * Each page is checked for null because either one may not have been created yet.
     */
    private void hideFragment(FragmentTransaction ft) {
        if (tuijianFragment != null) {
            ft.hide(tuijianFragment);
        }
        if (yuanfenFragment != null) {
            ft.hide(yuanfenFragment);
        }
    }

    /**
     * The first call only sets initialize. Later calls reload the avatars when at least 300000 ms
     * (five minutes) have passed since "home_millis": saved at 1,000,000 and now 1,300,000 gives
     * 300000 and a reload, while 1,299,999 gives none. A missing key defaults to the current time,
     * so the difference is 0 and nothing reloads.
     */
    public void refresh() {
        Logger.e("", "HomeFrag refresh: " + initialize);
        if (initialize) {
            long current = System.currentTimeMillis();
            long lastTime = SpUtil.getInstance().getLongValue("home_millis", current);
            if (current - lastTime >= 300000) {
                getDataYj(this);
            }
        } else {
            initialize = true;
        }
    }

    /**
     * The timestamp is written before the request is sent, so the five-minute window in refresh
     * counts from the request, not from a successful reply. homeFragment becomes the lifecycle
     * owner of the banner.
     */
    private void getHeaderBannerGift(HomeFragment homeFragment) {
        SpUtil.getInstance().setLongValue("home_millis", System.currentTimeMillis());
        SpUtil.getInstance().getStringValue("sex");
        PostRequest request = OkGo.post(String.format("%s%s", HttpConst.API_HOST, HttpConst.HOME_BANNER_GIFT))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Returns early once the fragment is no longer added or its view is gone.
                if (!HomeFragment.this.isAdded() || HomeFragment.this.getView() == null) {
                    return;
                }
                // ret 200 only means the envelope arrived; data.code carries the result: 0 is
                // success, 700 clears the stored values and sends the user to login, and any other
                // code shows the server message.
                JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("shawnhui", jsonBean.toString());
                if (jsonBean.getRet() == 200) {
                    Data data = jsonBean.getData();
                    if (data != null) {
                        if (data.getCode() == 0) {
                            // An empty info array is replaced by "[]" so that parseArray returns
                            // an empty list; otherwise the array is turned into a JSON string and
                            // read back as GiftBannerBean items.
                            String json = data.getInfo().length > 0 ?
                                    JSON.toJSONString(data.getInfo()) : "[]";
                            List<GiftBannerBean> list = JSON.parseArray(json, GiftBannerBean.class);

                            // Only a non-empty list sets up the banner; an empty one leaves the
                            // banner as it was.
                            if (list != null && list.size() > 0) {
                                binding.topBanner.setAdapter(new AnnouncementAdapter(list))
                                        .setOrientation(1)
                                        .addOnPageChangeListener(new OnPageChangeListener() {
                                            @Override
                                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                            }

                                            @Override
                                            public void onPageSelected(int position) {
                                                // Only items with a non-empty swf are decoded. The
                                                // HTTP response cache is installed under the
                                                // external files dir at "svga" with 1024*1024*128 =
                                                // 134,217,728 bytes, and the decoded entity is
                                                // loaded into the player and played from frame 0.
                                                if (!list.get(position).getSwf().equals("")) {
                                                    try {
                                                        HttpResponseCache.install(new File(requireContext().getExternalFilesDir(null), "svga"), 1024 * 1024 * 128);
                                                        parser.decodeFromURL(new URL(list.get(position).getSwf()), new SVGAParser.ParseCompletion() {
                                                            @Override
                                                            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                                                                inited = true;
                                                                binding.player.setVideoItem(svgaVideoEntity);
                                                                binding.player.stepToFrame(0, true);
                                                            }

                                                            @Override
                                                            public void onError() {

                                                            }
                                                        }, new SVGAParser.PlayCallback() {
                                                            @Override
                                                            public void onPlay(List<? extends File> list) {
                                                                Logger.e("SVGA", "Parse onPlay");
                                                            }
                                                        });
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            }

                                            @Override
                                            public void onPageScrollStateChanged(int i) {

                                            }
                                        })
                                        .setOnBannerListener(new OnBannerListener() {
                                            @Override
                                            public void OnBannerClick(Object data, int position) {

                                            }
                                        })
                                        .addBannerLifecycleObserver(homeFragment);
                                // The first item is decoded straight away, without waiting for a
                                // page change. If its swf is empty, new URL throws
                                // MalformedURLException, which the catch below absorbs.
                                try {
                                    HttpResponseCache.install(new File(requireContext().getExternalFilesDir(null), "svga"), 1024 * 1024 * 128);
                                    parser.decodeFromURL(new URL(list.get(0).getSwf()), new SVGAParser.ParseCompletion() {
                                        @Override
                                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                                            inited = true;
                                            binding.player.setVideoItem(svgaVideoEntity);
                                            binding.player.stepToFrame(0, true);
                                        }

                                        @Override
                                        public void onError() {

                                        }
                                    }, new SVGAParser.PlayCallback() {
                                        @Override
                                        public void onPlay(List<? extends File> list) {
                                            Logger.e("SVGA", "Parse onPlay");
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (data.getCode() == 700) {
                            SpUtil.getInstance().clear();
                            LoginActivity.forward(requireActivity());
                        } else {
                            Logger.e("shawnhui", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                            SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                        }
                    } else {
                        Logger.e("shawnhui", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                        SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                    }
                } else {
                    Logger.e("shawnhui", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                    SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("shawnhui", String.format("onError: %s", response.body()));
                SnackbarKt.make(requireActivity().getWindow().getDecorView(), "网络异常", 0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Asks for page "1" of users, sending the opposite of the stored sex: "1" sends "2", and any
     * other value, including "2" or an empty one, sends "1".
     */
    private void getDataYj(HomeFragment homeFragment) {
        SpUtil.getInstance().setLongValue("home_millis", System.currentTimeMillis());
        String sex = SpUtil.getInstance().getStringValue("sex");
        PostRequest request = OkGo.post(String.format("%s%s", HttpConst.API_HOST, HttpConst.HOME_FREEMATE))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("p", "1")
                .params("sex", TextUtils.equals(sex, "1") ? "2" : "1")
                .isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);

            }

            @Override
            public void onSuccess(Response<String> response) {
                if (!HomeFragment.this.isAdded() || HomeFragment.this.getView() == null) {
                    return;
                }
                JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", jsonBean.toString());
                if (jsonBean.getRet() == 200) {
                    Data data = jsonBean.getData();
                    if (data != null) {
                        if (data.getCode() == 0) {
                            String json = data.getInfo().length > 0 ?
                                    JSON.toJSONString(data.getInfo()) : "[]";
                            List<HomeBean.User> list = JSON.parseArray(json, HomeBean.User.class);
                            // Two or more users fill both avatar slots from the first two entries;
                            // exactly one user hides the second-slot layouts; an empty list hides
                            // supei and both top layouts.
                            if (list != null && list.size() > 1) {
                                binding.supei.setVisibility(View.VISIBLE);
                                binding.spiv1Layout.setVisibility(View.VISIBLE);
                                binding.topSpivLayout.setVisibility(View.VISIBLE);
                                binding.topSpiv1Layout.setVisibility(View.VISIBLE);
                                String url = list.get(0).getThumb();
                                // A thumb that is empty or starts with "http" is passed through
                                // unchanged; any other thumb is prefixed with API_HOST, so
                                // "/img/a.png" becomes API_HOST + "/img/a.png". The placeholder is
                                // R.mipmap.nv when the stored sex is "1" and R.mipmap.nan
                                // otherwise.
                                GlideUtils.loadCircleImg(TextUtils.isEmpty(url) || url.startsWith("http") ? url : String.format("%s%s", HttpConst.API_HOST, url),
                                        binding.spiv,
                                        SpUtil.getInstance().getStringValue("sex").equals("1") ? R.mipmap.nv : R.mipmap.nan);
                                GlideUtils.loadCircleImg(TextUtils.isEmpty(url) || url.startsWith("http") ? url : String.format("%s%s", HttpConst.API_HOST, url),
                                        binding.topSpiv,
                                        SpUtil.getInstance().getStringValue("sex").equals("1") ? R.mipmap.nv : R.mipmap.nan);
                                // The second user follows the same URL and placeholder rule for
                                // the spiv1 and topSpiv1 views.
                                String url1 = list.get(1).getThumb();
                                GlideUtils.loadCircleImg(TextUtils.isEmpty(url1) || url1.startsWith("http") ? url1 : String.format("%s%s", HttpConst.API_HOST, url1),
                                        binding.spiv1,
                                        SpUtil.getInstance().getStringValue("sex").equals("1") ? R.mipmap.nv : R.mipmap.nan);
                                GlideUtils.loadCircleImg(TextUtils.isEmpty(url1) || url1.startsWith("http") ? url1 : String.format("%s%s", HttpConst.API_HOST, url1),
                                        binding.topSpiv1,
                                        SpUtil.getInstance().getStringValue("sex").equals("1") ? R.mipmap.nv : R.mipmap.nan);
                            } else if (list != null && list.size() > 0) {
                                binding.supei.setVisibility(View.VISIBLE);
                                binding.spiv1Layout.setVisibility(View.GONE);
                                binding.topSpivLayout.setVisibility(View.VISIBLE);
                                binding.topSpiv1Layout.setVisibility(View.GONE);
                                String url = list.get(0).getThumb();
                                GlideUtils.loadCircleImg(TextUtils.isEmpty(url) || url.startsWith("http") ? url : String.format("%s%s", HttpConst.API_HOST, url),
                                        binding.spiv,
                                        SpUtil.getInstance().getStringValue("sex").equals("1") ? R.mipmap.nv : R.mipmap.nan);
                                GlideUtils.loadCircleImg(TextUtils.isEmpty(url) || url.startsWith("http") ? url : String.format("%s%s", HttpConst.API_HOST, url),
                                        binding.topSpiv,
                                        SpUtil.getInstance().getStringValue("sex").equals("1") ? R.mipmap.nv : R.mipmap.nan);
                            } else {
                                binding.supei.setVisibility(View.GONE);
                                binding.topSpivLayout.setVisibility(View.GONE);
                                binding.topSpiv1Layout.setVisibility(View.GONE);
                            }

                            // Only users whose stored sex is "1" get the match dialog, built from
                            // the first user, and it appears on every successful load while the
                            // fragment's state is not yet saved.
                            if (list != null && list.size() > 0 && TextUtils.equals(SpUtil.getInstance().getStringValue("sex"), "1")
                                    && !getChildFragmentManager().isStateSaved()) {
                                HomeBean.User user = list.get(0);
                                if (dialog != null) {
                                    dialog = null;
                                }
                                dialog = new HomeImitateDialog();
                                // The dialog reads the first user's avatar, nickname and video
                                // value from these argument keys.
                                Bundle args = new Bundle();
                                args.putString("header", user.getAvatar());
                                args.putString("name", user.getUserNickname());
                                args.putString("spend", user.getVideoValue());
                                dialog.setArguments(args);
                                // clickId true prices the call with the video value and false with
                                // the voice value. A stored "young" JSON whose status is true
                                // blocks the call with a message. Otherwise the price and the coin
                                // are compared as floats, with an empty coin counting as "0". For
                                // example, price "30" against coin "20.5" opens
                                // FirstRechargeDialog when is_charge is "0" and
                                // RechargeCallsDialog otherwise, then returns. An equal or lower
                                // price, or an empty price, goes on to the call.
                                dialog.setDialogCallback(clickId -> {
                                    String young = SpUtil.getInstance().getStringValue("young");
                                    JSONObject youngO = JSON.parseObject(young);
                                    if (youngO != null && youngO.getBoolean("status")) {
                                        SnackbarKt.make(requireActivity().getWindow().getDecorView(), "青少年模式无法拨打视频！", 0).show();
                                    } else {
                                        String coin = SpUtil.getInstance().getStringValue("coin");
                                        String number = clickId ? user.getVideoValue() : user.getVoiceValue();
                                        Logger.e("CheckValue", "number: " + number + ", coin: " + coin);
                                        if (!TextUtils.isEmpty(number) && Float.parseFloat(number)
                                                > Float.parseFloat(TextUtils.isEmpty(coin) ? "0" : coin)) {
                                            if (SpUtil.getInstance().getStringValue("is_charge").equals("0")) {
                                                new FirstRechargeDialog().show(requireActivity().getSupportFragmentManager(), "FirstRechargeDialog");
                                            } else {
                                                new RechargeCallsDialog().show(requireActivity().getSupportFragmentManager(), "RechargeCallsDialog");
                                            }
                                            return;
                                        }
                                        // Opens the call page for the chosen user with the flag
                                        // false, unlike the true used by the shipinyuehui button.
                                        NavUtils.toCallVideoPage(requireActivity(), new UserInfo(user.getId(), user.getUserNickname(), user.getAvatar()), false);
                                    }
                                });
                                dialog.show(getChildFragmentManager(), dialog.getTag());
                            }
                        } else if (data.getCode() == 700) {
                            SpUtil.getInstance().clear();
                            LoginActivity.forward(requireActivity());
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                            SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                        SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                    SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                SnackbarKt.make(requireActivity().getWindow().getDecorView(), "网络异常", 0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Both banners start with the fragment and stop with it in onStop; the top banner is also
     * stopped and started by the player callbacks in between.
     */
    @Override
    public void onStart() {
        super.onStart();
        binding.topSpivBanner.start();
        binding.topBanner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.topSpivBanner.stop();
        binding.topBanner.stop();
    }

    /**
     * Only the dialog reference is dropped here; the banners are destroyed after the superclass
     * call, and binding still points to the old view at that point.
     */
    @Override
    public void onDestroy() {
        if (dialog != null) {
            dialog = null;
        }
        super.onDestroy();
        binding.topSpivBanner.destroy();
        binding.topBanner.destroy();
    }
}
