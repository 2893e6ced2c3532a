/*
 * Builds the personal-center screen. It inflates the layout, rounds three card sections, sends
 * every tappable entry through one click handler to other screens, and fills in profile and invite
 * figures from three POST requests. The profile request copies fields from the first info element
 * into SpUtil. Only after that does initUserView run, and it draws names, counts, icons and
 * section visibility purely from those stored values. The two invite requests write one figure
 * each straight into the binding, and refresh() sends the same three requests again. The beauty
 * entry must pass a runtime permission flow before BeautyActivity opens.
 */
package com.lorreria.ailian.fragment;

import android.Manifest;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chrishui.snackbar.SnackbarKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.activity.AuthenActivity;
import com.lorreria.ailian.activity.BeautyActivity;
import com.lorreria.ailian.activity.CallSetActivity;
import com.lorreria.ailian.activity.DailyDataActivity;
import com.lorreria.ailian.activity.DailyTasksActivity;
import com.lorreria.ailian.activity.InviteActivity;
import com.lorreria.ailian.activity.InviteCodeActivity;
import com.lorreria.ailian.activity.InviteRuleActivity;
import com.lorreria.ailian.activity.LoginActivity;
import com.lorreria.ailian.activity.MineActivity;
import com.lorreria.ailian.activity.MineDongtaiActivity;
import com.lorreria.ailian.activity.MineEditActivity;
import com.lorreria.ailian.activity.MineFansActivity;
import com.lorreria.ailian.activity.MineFollowActivity;
import com.lorreria.ailian.activity.MineVisitorActivity;
import com.lorreria.ailian.activity.ProfitActivity;
import com.lorreria.ailian.activity.RechargeActivity;
import com.lorreria.ailian.activity.SetChargeActivity;
import com.lorreria.ailian.activity.SettingActivity;
import com.lorreria.ailian.activity.VipActivity;
import com.lorreria.ailian.activity.WebviewActivity;
import com.lorreria.ailian.activity.WeeklyRewardActivity;
import com.lorreria.ailian.databinding.FragmentMineBinding;
import com.lorreria.ailian.dialog.VisitorDialog;
import com.lorreria.ailian.utils.PermissionCheckUtil;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.dialog.AffirmDialog;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks for every entry view itself, so onClick tells the views apart by id.
 */
public class MineFragment extends Fragment implements View.OnClickListener {

    /**
     * Assigned in onCreateView and read by initUserView and by the network callbacks. Those
     * callbacks check isAdded() and getView() first, so a late reply does not write to a layout
     * that has already been torn down.
     */
    private FragmentMineBinding binding;
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches the started state. Calling registerForActivityResult later, for
     * example inside a click, would throw. The grant map it produces goes to
     * onRequestMultiplePermissionsResult.
     */
    private final ActivityResultLauncher<String[]> multiplePermissions = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), this::onRequestMultiplePermissionsResult);

    /**
     * Takes the permission set chosen in onClick. If every permission is already granted it opens
     * the beauty screen at once. Otherwise it shows an explanation dialog first, and the system
     * prompt only appears if the user taps its positive button.
     */
    private void requestPermissions(final String[] permissions) {
        if (PermissionCheckUtil.checkPermissions(requireContext(), permissions)) {
            doTask();
        } else {
            // The dialog cannot be cancelled, so the user has to pick one of its two buttons. The
            // negative button just closes it, and no request is made.
            AffirmDialog.Builder builder = new AffirmDialog.Builder(requireActivity());
            builder.setTitle("温馨提示");
            builder.setCancelable(false);
            builder.setMessage("\"爱恋\"想使用您的相机、存储空间权限用于设置美颜");
            builder.setPositiveButton("去授权", (dialog, which) -> {
                dialog.dismiss();
                // The dialog is dismissed before launching so that it is not left on screen under
                // the system permission prompt.
                multiplePermissions.launch(permissions);
            });
            builder.setNegativeButton("返回", (dialog, which) -> dialog.dismiss());
            builder.create().show();
        }
    }

    /**
     * Receives one entry per requested permission, mapped to whether it was granted. Each refused
     * permission is turned into a readable name by PermissionCheckUtil and collected.
     */
    private void onRequestMultiplePermissionsResult(final Map<String, Boolean> result) {
        List<String> deniedPermissions = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            // The value is a boxed Boolean, so it is compared with equals rather than by unboxing.
            // For example, {CAMERA=true, READ_MEDIA_IMAGES=false} adds one readable name to the
            // list.
            if (entry.getValue().equals(false)) {
                deniedPermissions.add(PermissionCheckUtil.getPermissionName(entry.getKey()));
            }
        }
        // The beauty screen opens only when nothing was refused. Partial grants fall through to
        // the message below.
        if (deniedPermissions.size() == 0) {
            doTask();
        } else {
            // Joins the refused names with spaces into one snackbar telling the user to enable
            // them in settings. With two refusals the bracket holds both names separated by a
            // space.
            SnackbarKt.make(requireActivity().getWindow().getDecorView(), "您需要在设置中打开权限(" + TextUtils.join(" ", deniedPermissions) + ")", 0).show();
        }
    }

    /**
     * The single action that sits behind the permission gate. It is reached either straight from
     * requestPermissions or after a fully granted result.
     */
    private void doTask() {
        BeautyActivity.forward(requireActivity());
    }

    /**
     * Returns a fragment with no arguments bundle. Everything it shows comes from SpUtil and the
     * network.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is not attached to the container here; the framework adds the returned root
        // itself.
        binding = FragmentMineBinding.inflate(inflater, container, false);

        // Elevation gives the card a shadow. The outline provider below sets that shadow at 0.3
        // alpha and a 22-pixel corner radius, and clipping to the outline also cuts the card's
        // children to the rounded shape.
        binding.inviteLayout.setElevation(20);
        binding.inviteLayout.setClipToOutline(true);//剪切
        // The framework asks for the outline whenever the view's size changes, so reading
        // getWidth() and getHeight() here always gives the current bounds.
        binding.inviteLayout.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (view != null) {
                    outline.setAlpha(0.3f);
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 22);
                }
            }
        });

        // Same rounded, shadowed card treatment as the invite section, with identical elevation,
        // alpha and radius.
        binding.layout1.setElevation(20);
        binding.layout1.setClipToOutline(true);//剪切
        binding.layout1.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (view != null) {
                    outline.setAlpha(0.3f);
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 22);
                }
            }
        });

        binding.layout2.setElevation(20);
        binding.layout2.setClipToOutline(true);//剪切
        binding.layout2.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (view != null) {
                    outline.setAlpha(0.3f);
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 22);
                }
            }
        });

        // Every entry, including those that initUserView may later hide, shares this fragment as
        // its listener. onClick then sends each one to its screen by view id.
        binding.ivcv.setOnClickListener(this);
        binding.infoll.setOnClickListener(this);
        binding.editinfo.setOnClickListener(this);
        binding.guanzhu.setOnClickListener(this);
        binding.fansi.setOnClickListener(this);
        binding.visitor.setOnClickListener(this);
        binding.dongtai.setOnClickListener(this);
        binding.recharge.setOnClickListener(this);
        binding.shouyi.setOnClickListener(this);
        binding.yqXiang.setOnClickListener(this);
        binding.yqAction.setOnClickListener(this);
        binding.vipVue.setOnClickListener(this);
        binding.dataVue.setOnClickListener(this);
        binding.zhSetVue.setOnClickListener(this);
        binding.renwuVue.setOnClickListener(this);
        binding.renzhengVue.setOnClickListener(this);
        binding.meiyanVue.setOnClickListener(this);
        binding.chargeSet.setOnClickListener(this);
        binding.yqCodeVue.setOnClickListener(this);
        binding.setVue.setOnClickListener(this);
        binding.zhoujiangliVue.setOnClickListener(this);
        binding.kefu.setOnClickListener(this);

        // The three requests are sent without waiting for each other, and their replies may arrive
        // in any order. Each reply updates its own views only.
        getUserInfo();

        initDataInvite();
        initDataCenter();

        return binding.getRoot();
    }

    /**
     * Sends the same three requests as onCreateView. It needs an existing binding, because the
     * success callbacks write into it.
     */
    public void refresh(){
        getUserInfo();

        initDataInvite();
        initDataCenter();
    }

    /**
     * Reads only from SpUtil and never from a response, so it shows whatever getUserInfo last
     * stored. In the shown code it runs only after a profile reply with code 0, so until then the
     * layout keeps its inflated defaults.
     */
    private void initUserView() {
        // When the stored "sex" value equals "1", five entries and the invite card are hidden and
        // the "_nan" image variants are used. Any other value, including a missing one, shows them
        // and uses the other set.
        boolean isNan = TextUtils.equals(SpUtil.getInstance().getStringValue("sex"), "1");
        binding.dataVue.setVisibility(isNan?View.GONE:View.VISIBLE);
        binding.zhSetVue.setVisibility(isNan?View.GONE:View.VISIBLE);
        binding.chargeSet.setVisibility(isNan?View.GONE:View.VISIBLE);
        binding.zhoujiangliVue.setVisibility(isNan?View.GONE:View.VISIBLE);
        binding.inviteLayout.setVisibility(isNan?View.GONE:View.VISIBLE);

        // A stored agent_status of "1" hides the invite-code entry; any other value shows it.
        String agent_status = SpUtil.getInstance().getStringValue("agent_status");
        boolean isDaili = agent_status.equals("1");
        binding.yqCodeVue.setVisibility(isDaili?View.GONE:View.VISIBLE);

        // Each image pair below is chosen by the same isNan flag, so the top background and all
        // six entry icons switch together.
        binding.mineTopBg.setImageResource(isNan?R.mipmap.bg_mine_top_nan:R.mipmap.bg_mine_top_nv);
        binding.vipVueIcon.setImageResource(isNan?R.mipmap.ic_mine_vip_nan:R.mipmap.ic_mine_vip);
        binding.renzhengVueIcon.setImageResource(isNan?R.mipmap.ic_mine_renzheng_nan:R.mipmap.ic_mine_renzheng);
        binding.meiyanVueIcon.setImageResource(isNan?R.mipmap.ic_mine_meiyan_nan:R.mipmap.ic_mine_meiyan);
        binding.kefuVueIcon.setImageResource(isNan?R.mipmap.ic_mine_online_kefu_nan:R.mipmap.ic_mine_online_kefu);
        binding.yqCodeVueIcon.setImageResource(isNan?R.mipmap.ic_mine_yq_code_nan:R.mipmap.ic_mine_yq_code);
        binding.setVueIcon.setImageResource(isNan?R.mipmap.ic_mine_set_nan:R.mipmap.ic_mine_set);

        // Glide decodes the stored avatar URL to a 100x100 center-cropped bitmap and shows a gray
        // placeholder while it loads. The load is bound to the image view, so it follows that
        // view's lifecycle.
        Glide.with(binding.iv)
                .asBitmap()
                .load(SpUtil.getInstance().getStringValue("avatar"))
                .placeholder(new ColorDrawable(Color.GRAY))
                .override(100, 100)
                .centerCrop()
                .into(binding.iv);

        // An empty token is treated as logged out. The name shows the logged-out text, the ID line
        // is cleared, the edit entry is hidden, and all six counters read "0".
        if(TextUtils.isEmpty(SpUtil.getInstance().getStringValue("token"))){
            binding.tv.setText("未登录");
            binding.tv1.setText("");
            binding.editinfo.setVisibility(View.GONE);
            binding.guanzhuTv.setText("0");
            binding.fansiTv.setText("0");
            binding.visitorTv.setText("0");
            binding.dongtaiTv.setText("0");
            binding.rechargeTv.setText("0");
            binding.shouyiTv.setText("0");
        }else{
            // When logged in, the name, ID line and counters come from the keys that getUserInfo
            // stored. The ID line formats the stored uid, so a uid of 1234 would show as
            // "爱恋号：1234".
            binding.tv.setText(SpUtil.getInstance().getStringValue("user_nickname"));
            binding.tv1.setText(String.format("爱恋号：%s", SpUtil.getInstance().getStringValue("uid")));
            binding.editinfo.setVisibility(View.VISIBLE);
            binding.guanzhuTv.setText(SpUtil.getInstance().getStringValue("follows"));
            binding.fansiTv.setText(SpUtil.getInstance().getStringValue("fans"));
            binding.visitorTv.setText(SpUtil.getInstance().getStringValue("see_self_count"));
            binding.dongtaiTv.setText(SpUtil.getInstance().getStringValue("user_dynamic_count"));
            binding.rechargeTv.setText(SpUtil.getInstance().getStringValue("coin"));
            binding.shouyiTv.setText(SpUtil.getInstance().getStringValue("total"));
        }
    }

    /**
     * Fetches the base profile for the stored uid and token. On code 0 it stores the profile
     * fields and redraws the header. On code 700 it wipes storage and sends the user to login. Any
     * other outcome ends in a snackbar with the server message.
     */
    private void getUserInfo() {
        OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.USER_GETBASEINFO))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        // Replies that arrive after the fragment has been removed are dropped,
                        // before anything touches requireActivity() or binding.
                        if (!isAdded() || getView() == null) return;
                        // Parses the whole body into JsonBean. The reply is checked at three
                        // levels: ret must be 200, data must be present, and data's code must be
                        // 0.
                        JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                        Logger.e("OkHttp", jsonBean.toString());
                        if (jsonBean.getRet() == 200) {//接口请求成功
                            Data data = jsonBean.getData();
                            if (data != null) {//是否包含data
                                if (data.getCode() == 0) {//data中code是否成功
                                    // Only the first element of the info array is used. It is
                                    // serialized back to text and parsed as a JSONObject, so
                                    // fields can be read by key. An empty array parses "{}", and
                                    // then every getString below returns null.
                                    JSONObject jsonObject = JSON.parseObject(jsonBean.getData().getInfo().length > 0 ? JSON.toJSONString(jsonBean.getData().getInfo()[0]) : "{}");
                                    // Collects the profile keys for one batch write. uid and token
                                    // are not in the map, so the values the requests send stay as
                                    // they were. Keys that are absent from the reply are stored as
                                    // null.
                                    Map<String, String> map = new HashMap<>();
                                    map.put("sex", jsonObject.getString("sex"));
                                    map.put("avatar", jsonObject.getString("avatar"));
                                    map.put("avatar_thumb", jsonObject.getString("avatar_thumb"));
                                    map.put("user_nickname", jsonObject.getString("user_nickname"));
                                    map.put("real_face_status", jsonObject.getString("real_face_status"));
                                    map.put("real_status", jsonObject.getString("real_status"));
                                    map.put("rongyun_token", jsonObject.getString("rongyun_token"));
                                    map.put("birthday", jsonObject.getString("birthday"));
                                    map.put("signature", jsonObject.getString("signature"));
                                    map.put("coin", jsonObject.getString("coin"));
                                    map.put("total", jsonObject.getString("total"));
                                    map.put("votes", jsonObject.getString("votes"));
                                    map.put("votestotal", jsonObject.getString("votestotal"));
                                    map.put("isauth", jsonObject.getString("isauth"));
                                    map.put("message_value", jsonObject.getString("message_value"));
                                    map.put("isvoice", jsonObject.getString("isvoice"));
                                    map.put("voice_value", jsonObject.getString("voice_value"));
                                    map.put("isvideo", jsonObject.getString("isvideo"));
                                    map.put("video_value", jsonObject.getString("video_value"));
                                    map.put("isdisturb", jsonObject.getString("isdisturb"));
                                    map.put("level", jsonObject.getString("level"));
                                    map.put("level_anchor", jsonObject.getString("level_anchor"));
                                    map.put("follows", jsonObject.getString("follows"));
                                    map.put("fans", jsonObject.getString("fans"));
                                    map.put("isvip", jsonObject.getString("isvip"));
                                    map.put("user_login", jsonObject.getString("user_login"));
                                    map.put("isUserauth", jsonObject.getString("isUserauth"));
                                    map.put("oldauth", jsonObject.getString("oldauth"));
                                    map.put("see_self_count", jsonObject.getString("see_self_count"));
                                    map.put("user_dynamic_count", jsonObject.getString("user_dynamic_count"));
                                    map.put("service_url", jsonObject.getString("service_url"));
                                    map.put("call_status", jsonObject.getString("call_status"));
                                    map.put("islocate", jsonObject.getString("islocate"));
                                    map.put("agent_status", jsonObject.getString("agent_status"));
                                    map.put("is_charge", jsonObject.getString("is_charge"));
                                    // Storage is written before initUserView runs, because that
                                    // method reads only from SpUtil. onClick also reads isvip and
                                    // service_url from these stored values.
                                    SpUtil.getInstance().setMultiStringValue(map);
                                    // Redraws the header, counters and entry visibility from the
                                    // values just stored.
                                    initUserView();
                                } else if (data.getCode() == 700) {
                                    // After clear() the token is empty, so any later initUserView
                                    // would show the logged-out state.
                                    SpUtil.getInstance().clear();
                                    LoginActivity.forward(requireActivity());
                                } else {
                                    // For any other data code, the data message is both logged and
                                    // shown, so the user sees the server's own text.
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                    SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                                }
                            } else {
                                // A reply with ret 200 but no data object is reported using the
                                // top-level message.
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                                SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                            }
                        } else {
                            // A non-200 ret takes the same top-level message path as a missing
                            // data object.
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                            SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(final Response<String> response) {
                        super.onError(response);
                        Logger.e("OkHttp", String.format("onError: %s", response.body()));
                        // The error is logged even after detachment. Only the snackbar, which
                        // needs requireActivity(), is skipped once the fragment is no longer
                        // added.
                        if (!isAdded()) return;
                        SnackbarKt.make(requireActivity().getWindow().getDecorView(), "网络异常", 0).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Fetches the invite summary and shows total_invite_num in yqNum. The body is read as a
     * generic JSONObject rather than JsonBean, but the same three-level ret, data and code checks
     * apply.
     */
    private void initDataInvite() {
        OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_GETUSERINVITEINFO))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        if (!isAdded() || getView() == null) return;
                        // A body that is not JSON makes parseObject fail before any of the checks
                        // below run.
                        JSONObject jsonBean = JSON.parseObject(response.body());
                        Logger.e("OkHttp", jsonBean.toString());
                        // getIntValue gives 0 when "ret" is missing, so a reply without it goes to
                        // the non-200 branch and shows the top-level message.
                        int ret = jsonBean.getIntValue("ret");
                        String msg = jsonBean.getString("msg");
                        if (ret == 200) {//接口请求成功
                            JSONObject jsonData = jsonBean.getJSONObject("data");
                            if (jsonData != null) {//是否包含data
                                int code = jsonData.getIntValue("code");
                                String msg1 = jsonData.getString("msg");
                                if (code == 0) {//data中code是否成功
                                    // info is read as a string and then parsed again. An embedded
                                    // object comes back as its JSON text, and a JSON-encoded
                                    // string holding an object works too.
                                    JSONObject jsonInfo = JSON.parseObject(jsonData.getString("info"));
                                    // Only this one counter is updated. The rest of the invite
                                    // card keeps its current contents.
                                    binding.yqNum.setText(jsonInfo.getString("total_invite_num"));
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msg1));
                                    SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", msg1), 0).show();
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                                SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", msg), 0).show();
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                            SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", msg), 0).show();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(final Response<String> response) {
                        super.onError(response);
                        Logger.e("OkHttp", String.format("onError: %s", response.body()));
                        if (!isAdded()) return;
                        SnackbarKt.make(requireActivity().getWindow().getDecorView(), "网络异常", 0).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Fetches invite earnings with a fixed type of "1" and shows total_value in yqJiangNum. The
     * parsing and error handling match initDataInvite exactly.
     */
    private void initDataCenter() {
        // The type parameter is the only difference between this request and initDataInvite's,
        // apart from the endpoint.
        OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_GETUSERINVITEDATA))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("type", "1")
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        if (!isAdded() || getView() == null) return;
                        JSONObject jsonBean = JSON.parseObject(response.body());
                        Logger.e("OkHttp", jsonBean.toString());
                        int ret = jsonBean.getIntValue("ret");
                        String msg = jsonBean.getString("msg");
                        if (ret == 200) {//接口请求成功
                            JSONObject jsonData = jsonBean.getJSONObject("data");
                            if (jsonData != null) {//是否包含data
                                int code = jsonData.getIntValue("code");
                                String msg1 = jsonData.getString("msg");
                                if (code == 0) {//data中code是否成功
                                    // info is parsed a second time here for the same reason as in
                                    // initDataInvite.
                                    JSONObject jsonInfo = JSON.parseObject(jsonData.getString("info"));
                                    // total_value is shown as the server sends it, with no number
                                    // formatting.
                                    binding.yqJiangNum.setText(jsonInfo.getString("total_value"));
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msg1));
                                    SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", msg1), 0).show();
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                                SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", msg), 0).show();
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                            SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", msg), 0).show();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(final Response<String> response) {
                        super.onError(response);
                        Logger.e("OkHttp", String.format("onError: %s", response.body()));
                        if (!isAdded()) return;
                        SnackbarKt.make(requireActivity().getWindow().getDecorView(), "网络异常", 0).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Compares view ids in an if-else chain, so only the first match runs. Ids that are not listed
     * are ignored.
     */
    @Override
    public void onClick(final View v) {
        // Both the avatar frame and the info row open the same profile screen.
        if (v.getId() == R.id.ivcv || v.getId() == R.id.infoll) {
            MineActivity.forward(requireActivity());
        }else if (v.getId() == R.id.editinfo) {
            MineEditActivity.forward(requireActivity());
        }else if (v.getId() == R.id.guanzhu) {
            MineFollowActivity.forward(requireActivity());
        }else if (v.getId() == R.id.fansi) {
            MineFansActivity.forward(requireActivity());
        }else if (v.getId() == R.id.visitor) {
            // Only a stored isvip of exactly "1" opens the visitor list. Any other value,
            // including none, shows the VisitorDialog instead.
            if(TextUtils.equals(SpUtil.getInstance().getStringValue("isvip"), "1")){
                MineVisitorActivity.forward(requireActivity());
            }else{
                // The dialog is shown first and its callback is attached afterwards. Both run on
                // the main thread before any button tap can be handled, so the callback is in
                // place when the user taps.
                VisitorDialog dialog = new VisitorDialog();
                dialog.show(requireActivity().getSupportFragmentManager(), "VisitorDialog");
                // Confirming leads to the VIP screen. Cancelling does nothing further beyond what
                // the dialog does on its own.
                dialog.setDialogCallback(new VisitorDialog.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        VipActivity.forward(requireContext());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }else if (v.getId() == R.id.dongtai) {
            MineDongtaiActivity.forward(requireActivity());
        }else if (v.getId() == R.id.recharge) {
            RechargeActivity.forward(requireActivity());
        }else if (v.getId() == R.id.shouyi) {
            ProfitActivity.forward(requireActivity());
        }else if (v.getId() == R.id.yqXiang) {
            InviteRuleActivity.forward(requireActivity());
        }else if (v.getId() == R.id.yqAction) {
            InviteActivity.forward(requireActivity());
        }else if (v.getId() == R.id.vipVue) {
            VipActivity.forward(requireActivity());
        }else if (v.getId() == R.id.dataVue) {
            DailyDataActivity.forward(requireActivity());
        }else if (v.getId() == R.id.zhSetVue) {
            CallSetActivity.forward(requireActivity());
        }else if (v.getId() == R.id.zhoujiangliVue) {
            WeeklyRewardActivity.forward(requireContext());
        }else if (v.getId() == R.id.renwuVue) {
            DailyTasksActivity.forward(requireActivity());
        }else if (v.getId() == R.id.renzhengVue) {
            AuthenActivity.forward(requireActivity());
        }else if (v.getId() == R.id.meiyanVue) {
            // Builds the permission set for the beauty screen. CAMERA is always included, together
            // with READ_MEDIA_IMAGES when PermissionCheckUtil.checkTiramisu returns true, or
            // WRITE_EXTERNAL_STORAGE when it returns false.
            String[] permissions = PermissionCheckUtil.checkTiramisu(requireContext()) ? new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES} : new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            requestPermissions(permissions);
        }else if (v.getId() == R.id.chargeSet) {
            SetChargeActivity.forward(requireActivity());
        }else if (v.getId() == R.id.yqCodeVue) {
            InviteCodeActivity.forward(requireActivity());
        }else if (v.getId() == R.id.setVue) {
            SettingActivity.forward(requireActivity());
        }else if (v.getId() == R.id.kefu) {
            // Opens the service page at the service_url stored by the last successful profile
            // reply, with an empty second argument and a fixed page title. If no profile reply has
            // succeeded, it passes whatever SpUtil returns for that key.
            WebviewActivity.start(requireActivity(), SpUtil.getInstance().getStringValue("service_url"), "", "在线客服");
        }
    }

}
