/*
 * Builds the message tab: a pager whose first page is the IM conversation list and whose other
 * pages are MessagePageFragment instances, under a tab strip whose titles and page count both
 * depend on the stored isvip flag. When the conversation page lays out its header, a callback adds
 * a banner and three rows and keeps the banner and the text views that requests later update.
 * getLastOnline fills the banner and the online row, getLastSysNotice fills the system row, and
 * getProfit stores two config values. Success callbacks drop any answer that arrives once the
 * fragment is detached or its view is gone, and a code of 700 clears SpUtil and opens login.
 */
package com.lorreria.ailian.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.chrishui.snackbar.SnackbarKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.yunxin.kit.chatkit.repo.ConversationRepo;
import com.netease.yunxin.kit.conversationkit.ui.ConversationKitClient;
import com.netease.yunxin.kit.conversationkit.ui.ConversationUIConfig;
import com.netease.yunxin.kit.conversationkit.ui.normal.page.ConversationFragment;
import com.netease.yunxin.kit.entertainment.common.utils.DialogUtil;
import com.stx.xhb.androidx.XBanner;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.activity.LoginActivity;
import com.lorreria.ailian.activity.MainActivity;
import com.lorreria.ailian.activity.MessageHiActivity;
import com.lorreria.ailian.activity.MessageOnlineActivity;
import com.lorreria.ailian.activity.MessageSystemActivity;
import com.lorreria.ailian.activity.WebviewActivity;
import com.lorreria.ailian.bean.HomeBean;
import com.lorreria.ailian.databinding.FragmentMessageBinding;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.utils.DateCal;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

/**
 * Message tab. It pages through the IM conversation list and other message pages, and adds a
 * header to the conversation list with a banner, a system-notice row, an online-notice row and a
 * row for greetings not yet answered.
 */
public class MessageFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onCreateView; checkVisitor does nothing while it is still null, so titles are built
     * only once a view exists.
     */
    private FragmentMessageBinding binding;
    /**
     * Host activity, cast in onAttach, so this fragment must be attached to a MainActivity or the
     * cast throws ClassCastException; the clear-all confirmation calls back into it.
     */
    private MainActivity mainActivity;
    /**
     * Subtitle and time of the system-notice row, written by getLastSysNotice only after a null
     * check.
     */
    private TextView sysSubTv;
    private TextView sysTimeTv;
    /**
     * Subtitle and time of the online row; they are assigned in the same header callback as
     * xBanner, so a non-null xBanner means these are set too.
     */
    private TextView onlineSubTv;
    private TextView onlineTimeTv;
    /**
     * getLastOnline returns early while this is null, and that one check also covers onlineSubTv
     * and onlineTimeTv.
     */
    private XBanner xBanner;
    /**
     * The pager's pages; the list is kept across view re-creation and emptied in onViewCreated, so
     * pages are not added twice.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Tab titles rebuilt by checkVisitor; getPageTitle indexes it by the same positions as
     * fragments, so both lengths come from the same isvip test.
     */
    private String[] mTitles;
    /**
     * Selected tab index, restored into the tab strip in onViewCreated; refresh reloads the header
     * rows only while it is 0, the conversation page.
     */
    private int currentIdx = 0;
    /**
     * Both start as "1" and are replaced when getProfit reads cash_rate and get_gift_scale from
     * the config answer.
     */
    private String cashRate = "1";
    private String cashScale = "1";
    /**
     * Banner entries; the image loader and click handler look an entry up by page position, so
     * this list must hold what was last passed to setBannerData.
     */
    private final List<HomeBean.Banner> banner = new ArrayList<>();

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // no conversation is being viewed any more
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToParent false; the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentMessageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.message.setOnClickListener(this);
        binding.qinmi.setOnClickListener(this);
        binding.visitor.setOnClickListener(this);
        binding.guanzhu.setOnClickListener(this);
        binding.clearAll.setOnClickListener(this);
        // Builds mTitles before the adapter and tab strip read them; binding is already set here,
        // so the null guard in checkVisitor passes.
        checkVisitor();
        // The fragment instance can outlive its view, so the list from an earlier view is emptied
        // rather than appended to.
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        ConversationFragment fragment = new ConversationFragment();
        ConversationUIConfig conversationUIConfig = new ConversationUIConfig();
        conversationUIConfig.showTitleBar = false;
        // Avatar corners are rounded by 10dp converted to pixels for the current screen density.
        conversationUIConfig.avatarCornerRadius = ConvertUtils.dp2px(10);
        // This callback runs when the conversation page builds its header. xBanner, sysSubTv,
        // sysTimeTv, onlineSubTv and onlineTimeTv are assigned only here and stay null until then;
        // an answer that comes before the header leaves the row as it is.
        conversationUIConfig.customLayout = conversationBaseFragment -> {
            // The config is static: a conversation page of another screen (MessageHiActivity's
            // hidden one) must not take this tab's header rows.
            if (conversationBaseFragment.getActivity() != getActivity()) {
                return;
            }
            ConversationFragment conversationFragment = (ConversationFragment) conversationBaseFragment;
            LinearLayout llContainer = conversationFragment.getHeaderView();
            // add banner
            View bannerView = requireActivity().getLayoutInflater().inflate(R.layout.layout_message_banner, null);
            xBanner = bannerView.findViewById(R.id.msg_xbanner);
            // The lambda's banner parameter is the XBanner view and shadows the field, so the
            // image comes from this.banner at the page position, with a gray placeholder while
            // Glide loads it.
            xBanner.loadImage((banner, model, view1, position) -> {
                ImageView imageView = view1.findViewById(R.id.iv);
                Glide.with(view1)
                        .asBitmap()
                        .load(this.banner.get(position).getImage())
                        .placeholder(new ColorDrawable(Color.GRAY))
                        .centerCrop()
                        .into(imageView);
            });
            // Opens the tapped entry's url in WebviewActivity, passing empty strings for the other
            // two arguments.
            xBanner.setOnItemClickListener((banner, model, view1, position) -> WebviewActivity.start(requireActivity(), this.banner.get(position).getUrl(), "", ""));
            bannerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            // Rows go into the header in this order: banner, system notice, online notice,
            // unanswered greetings.
            llContainer.addView(bannerView);
            // add sys item
            View sysItemView = requireActivity().getLayoutInflater().inflate(R.layout.layout_message_item, null);
            ImageView ivSys = sysItemView.findViewById(R.id.iv);
            ivSys.setImageResource(R.mipmap.ic_xiaomi);
            TextView tvSys = sysItemView.findViewById(R.id.type);
            tvSys.setText("小秘书");
            sysSubTv = sysItemView.findViewById(R.id.subTv);
            TextView sysTypeSubTv = sysItemView.findViewById(R.id.typeSub);
            // Only the system row makes its sys_num and typeSub views visible; the online and
            // greeting rows leave them as the layout sets them.
            View sysNumView = sysItemView.findViewById(R.id.sys_num);
            sysNumView.setVisibility(View.VISIBLE);
            sysTypeSubTv.setVisibility(View.VISIBLE);
            sysTimeTv = sysItemView.findViewById(R.id.timeTv);
            sysItemView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            llContainer.addView(sysItemView);
            sysItemView.setOnClickListener(v -> {
                MessageSystemActivity.forward(requireActivity());
            });
            // add online item
            View onlineItemView = requireActivity().getLayoutInflater().inflate(R.layout.layout_message_item, null);
            ImageView ivOnline = onlineItemView.findViewById(R.id.iv);
            ivOnline.setImageResource(R.mipmap.ic_msg_online);
            TextView tvOnline = onlineItemView.findViewById(R.id.type);
            tvOnline.setText("上线通知");
            onlineSubTv = onlineItemView.findViewById(R.id.subTv);
            onlineTimeTv = onlineItemView.findViewById(R.id.timeTv);
            onlineItemView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            llContainer.addView(onlineItemView);
            onlineItemView.setOnClickListener(v -> {
                MessageOnlineActivity.forward(requireActivity());
            });
            // add hi item
            View hiItemView = requireActivity().getLayoutInflater().inflate(R.layout.layout_message_item, null);
            ((ImageView) hiItemView.findViewById(R.id.iv)).setImageResource(R.mipmap.ic_msg_hi);
            ((TextView) hiItemView.findViewById(R.id.type)).setText("打招呼未回复");
            hiItemView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            llContainer.addView(hiItemView);
            hiItemView.setOnClickListener(v -> MessageHiActivity.forward(requireActivity()));
            // The header container is made visible only after all four rows are in it.
            llContainer.setVisibility(View.VISIBLE);
        };
        // Registered before any page is handed to the adapter, so the conversation page built
        // below uses this config.
        ConversationKitClient.setConversationUIConfig(conversationUIConfig);
        // Page order is the conversation list, then MessagePageFragment types "2", "3" when isvip
        // is "1", and "4". Example: isvip "1" gives four pages titled 消息, 密友, 谁看过我, 关注; any other
        // value gives three, dropping both the "3" page and the 谁看过我 title.
        fragments.add(fragment);
        fragments.add(MessagePageFragment.newInstance("2"));
        if (TextUtils.equals(SpUtil.getInstance().getStringValue("isvip"), "1")) {
            fragments.add(MessagePageFragment.newInstance("3"));
        }
        fragments.add(MessagePageFragment.newInstance("4"));
        // Pages go to the activity's fragment manager; getItem returns the instances held in
        // fragments rather than creating new ones.
        binding.msgViewPager.setAdapter(new FragmentPagerAdapter(getActivity().getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Uses the same position as getItem, so mTitles needs one entry for each page.
                return mTitles[position];
            }
        });
        binding.msgTab.setViewPager(binding.msgViewPager, mTitles, getActivity(), fragments);
        // Restores the last selected index, which starts at 0.
        binding.msgTab.setCurrentTab(currentIdx);

        // Config is fetched once per view creation; the header rows are filled later by refresh.
        getProfit();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // R ids are not constants in this build, so the one case is an if.
        if (v.getId() == R.id.clear_all) {
                // The dialog reports the choice as a Boolean; only an explicit TRUE clears, so
                // cancel or a null result leaves unread counts untouched.
                DialogUtil.showECConfirmDialog(getActivity(),
                        getString(com.netease.yunxin.app.oneonone.ui.R.string.one_on_one_ignore_unread_tip_titile),
                        getString(com.netease.yunxin.app.oneonone.ui.R.string.one_on_one_ignore_unread_tip_content),
                        getString(com.netease.yunxin.app.oneonone.ui.R.string.cancel),
                        getString(com.netease.yunxin.app.oneonone.ui.R.string.sure),
                        b -> {
                            if (Boolean.TRUE.equals(b)) {
                                // Clears unread counts across all conversations, then calls
                                // setUnreadCountGone on the host so its count display matches.
                                ConversationRepo.clearAllUnreadCount();
                                mainActivity.setUnreadCountGone();
                            }
                        });
        }
    }

    private void hideFragment(@NonNull FragmentTransaction transaction) {

    }

    @SuppressLint({"NonConstantResourceId", "ResourceAsColor"})
    private void changeBtn(int idx) {
        currentIdx = idx;
        binding.message.setSelected(idx == 1);
        binding.message.setTextColor(getResources().getColor(idx == 1 ? R.color.black33 : R.color.black66));
        binding.message.setTextSize(idx == 1 ? 22 : 18);
        binding.message.getPaint().setFakeBoldText(idx == 1);

        binding.qinmi.setSelected(idx == 2);
        binding.qinmi.setTextColor(getResources().getColor(idx == 2 ? R.color.black33 : R.color.black66));
        binding.qinmi.setTextSize(idx == 2 ? 22 : 18);
        binding.qinmi.getPaint().setFakeBoldText(idx == 2);

        binding.visitor.setSelected(idx == 3);
        binding.visitor.setTextColor(getResources().getColor(idx == 3 ? R.color.black33 : R.color.black66));
        binding.visitor.setTextSize(idx == 3 ? 22 : 18);
        binding.visitor.getPaint().setFakeBoldText(idx == 3);

        binding.guanzhu.setSelected(idx == 4);
        binding.guanzhu.setTextColor(getResources().getColor(idx == 4 ? R.color.black33 : R.color.black66));
        binding.guanzhu.setTextSize(idx == 4 ? 22 : 18);
        binding.guanzhu.getPaint().setFakeBoldText(idx == 4);
    }


    /**
     * Rebuilds mTitles from the current isvip flag and, while the conversation page is selected,
     * reloads the system and online rows; both requests skip writing if the header is not built
     * yet.
     */
    public void refresh() {
        checkVisitor();
        if (currentIdx == 0) {
            getLastSysNotice();
            getLastOnline();
        }
    }

    /**
     * Returns four titles when the stored isvip equals "1" and three otherwise; TextUtils.equals
     * treats a missing value as not equal, so it falls to three.
     */
    private void checkVisitor() {
        if (binding == null) {
            return;
        }

        if (TextUtils.equals(SpUtil.getInstance().getStringValue("isvip"), "1")) {
            mTitles = new String[]{"消息", "密友", "谁看过我", "关注"};
        } else {
            mTitles = new String[]{"消息", "密友", "关注"};
        }
    }

    /**
     * Posts uid and token as multipart form fields and writes the content and time of the latest
     * system notice into the system row.
     */
    private void getLastSysNotice() {
        PostRequest<String> request = OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.IM_GETLASTSYSNOTICE))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The answer may arrive after detach or view destruction; returning here keeps
                // requireActivity and the row views from being used then.
                if (!isAdded() || getView() == null) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(response.body());
                Logger.e("OkHttp", jsonObject.toString());
                int ret = jsonObject.getIntValue("ret");
                String msg = jsonObject.getString("msg");
                // Status has two levels: ret must be 200, then data.code decides, with 0 for
                // success, 700 for login and any other code shown from data.msg in a snackbar; a
                // missing data object shows the outer msg instead.
                if (ret == 200) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data != null) {
                        int code = data.getIntValue("code");
                        String msg1 = data.getString("msg");
                        if (code == 0) {
                            JSONObject info = data.getJSONObject("info");
                            if (info != null) {
                                if (sysSubTv != null) {
                                    // A missing content shows as an empty subtitle rather than the
                                    // text null.
                                    sysSubTv.setText(info.getString("content") != null ? info.getString("content") : "");
                                }
                                String addtime = info.getString("addtime");
                                LocalDateTime dateTime;
                                // addtime is epoch seconds read at a fixed UTC+8 offset, and an
                                // empty value uses the current time. Example: "3600" becomes
                                // 1970-01-01T09:00.
                                if (TextUtils.isEmpty(addtime)) {
                                    dateTime = LocalDateTime.now();
                                } else {
                                    long seconds = Long.parseLong(addtime);
                                    dateTime = LocalDateTime.ofEpochSecond(seconds, 0, ZoneOffset.ofHours(8));
                                }
                                if (sysTimeTv != null) {
                                    sysTimeTv.setText(DateCal.dateCompareNow(dateTime));
                                }
                            }
                        } else if (code == 700) {
                            // Clears SpUtil, from which uid, token and isvip are read, before
                            // opening login.
                            SpUtil.getInstance().clear();
                            LoginActivity.forward(requireContext());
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
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                if (!isAdded()) {
                    return;
                }
                SnackbarKt.make(requireActivity().getWindow().getDecorView(), "网络异常", 0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void getLastOnline() {
        // Stored sex "1" sends "2"; any other stored value, empty included, sends "1". p is always
        // sent as "1".
        String sex = SpUtil.getInstance().getStringValue("sex");
        PostRequest<String> request = OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.USER_GETUSERLASTONLINE))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("p", "1")
                .params("sex", TextUtils.equals(sex, "1") ? "2" : "1")
                .isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!isAdded() || getView() == null) {
                    return;
                }
                JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", jsonBean.toString());
                if (jsonBean.getRet() == 200) {
                    Data data = jsonBean.getData();
                    if (data != null) {
                        if (data.getCode() == 0) {
                            // With no header there is nowhere to show users or slides, so the
                            // whole answer is dropped; the next refresh requests it again.
                            if (xBanner == null) {
                                return;
                            }
                            // The info array is serialized back to JSON and parsed as users; an
                            // empty array becomes "[]", an empty list, which leaves the online row
                            // unchanged.
                            List<HomeBean.User> userList = JSONObject.parseArray(jsonBean.getData().getInfo().length > 0 ? JSON.toJSONString(jsonBean.getData().getInfo()) : "[]", HomeBean.User.class);
                            if (userList != null && userList.size() > 0) {
                                // Example: three users give 3个用户刚上线，快来撩他吧！, and the time shown
                                // comes from the first user's last_online_time, read like addtime.
                                onlineSubTv.setText(String.format("%s个用户刚上线，快来撩他吧！", userList.size()));
                                String lastOnlineTime = userList.get(0).getLast_online_time();
                                LocalDateTime dateTime;
                                if (TextUtils.isEmpty(lastOnlineTime)) {
                                    dateTime = LocalDateTime.now();
                                } else {
                                    long seconds = Long.parseLong(lastOnlineTime);
                                    dateTime = LocalDateTime.ofEpochSecond(seconds, 0, ZoneOffset.ofHours(8));
                                }
                                onlineTimeTv.setText(DateCal.dateCompareNow(dateTime));
                            }
                            // Three cases: null slides hide the banner, a non-empty array replaces
                            // the list and shows it, and an empty array leaves the banner and its
                            // visibility as they were.
                            if (jsonBean.getData().getSlide() != null) {
                                List<HomeBean.Banner> list = JSONObject.parseArray(jsonBean.getData().getSlide().length > 0 ? JSON.toJSONString(jsonBean.getData().getSlide()) : "[]", HomeBean.Banner.class);
                                if (list != null && list.size() > 0) {
                                    // The list is refilled before setBannerData, so positions seen
                                    // by the image loader and click handler match the new pages.
                                    banner.clear();
                                    banner.addAll(list);
                                    xBanner.setBannerData(R.layout.layout_banner_image_item, banner);
                                    xBanner.setVisibility(View.VISIBLE);
                                }
                            } else {
                                xBanner.setVisibility(View.GONE);
                            }
                        } else if (data.getCode() == 700) {
                            // Same session handling as getLastSysNotice: clear SpUtil, then open
                            // login.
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
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                if (!isAdded()) {
                    return;
                }
                SnackbarKt.make(requireActivity().getWindow().getDecorView(), "网络异常", 0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Posts uid and token to the config endpoint and keeps cash_rate and get_gift_scale from the
     * first info element as strings.
     */
    private void getProfit() {
        PostRequest<String> request = OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.HOME_GETCONFIG))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!isAdded() || getView() == null) {
                    return;
                }
                JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", jsonBean.toString());
                if (jsonBean.getRet() == 200) {
                    Data data = jsonBean.getData();
                    if (data != null) {
                        if (data.getCode() == 0) {
                            // Only info[0] is read; an empty array parses "{}", so both getString
                            // calls return null and the "1" defaults are replaced by null.
                            JSONObject jsonObject = JSON.parseObject(jsonBean.getData().getInfo().length > 0 ? JSON.toJSONString(jsonBean.getData().getInfo()[0]) : "{}");
                            cashRate = jsonObject.getString("cash_rate");
                            cashScale = jsonObject.getString("get_gift_scale");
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
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                // Same failure handling as the other two requests: log, then a snackbar only while
                // attached.
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                if (!isAdded()) {
                    return;
                }
                SnackbarKt.make(requireActivity().getWindow().getDecorView(), "网络异常", 0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
