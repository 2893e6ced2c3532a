/*
 * Shows a paged list of dynamic posts fetched with the stored uid and token, with pull-to-refresh,
 * load-more, an empty-state view and per-item delete. onCreate sets up the refresh layout and the
 * RecyclerView, then calls initDynamic once. The refresh and load-more listeners set state and
 * call initDynamic again. initDynamic's callback reads state to decide whether to replace or
 * append to lists, the list handed to the adapter, and advances page; onFinish reads the same
 * state to close the matching spinner. doDelete posts one item's id and, on success, drops that
 * item from lists. Both requests treat ret 200 with data code 0 as success, and data code 700 as a
 * signal to clear SpUtil and open the login screen.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import com.lorreria.ailian.databinding.ActivityMineDongtaiBinding;
import com.lorreria.ailian.widget.refresh.constant.RefreshState;
import com.lorreria.ailian.widget.refresh.wrapper.RongRefreshHeader;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class MineDongtaiActivity extends BaseActivity
{
    /**
     * Starts this screen directly; no result comes back to the caller.
     */
    public static void forward(Context mContext)
    {
        mContext.startActivity(new Intent(mContext, MineDongtaiActivity.class));
    }

    /**
     * Set to this activity in onCreate; the item-click handler and the login redirect use it as
     * their context.
     */
    private Context mContext;

    private void setStatusBar()
    {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Lays content out behind a transparent status bar with dark status icons.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // When BuildConfig.FLAG_SECURE is true, the window is marked secure, which keeps its
        // contents out of screenshots and non-secure displays.
        if(BuildConfig.FLAG_SECURE)
        {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    private ActivityMineDongtaiBinding binding;

    private DongTaiAdapter adapter;

    /**
     * Final and passed to the adapter; every change to it below (clear, addAll, remove) is
     * followed by notifyDataSetChanged.
     */
    private final List<DynamicBean> lists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStatusBar();
        binding = ActivityMineDongtaiBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;
        final TextView mTitleText = binding.getRoot().findViewById(R.id.titleView);
        mTitleText.setText("我的动态");
        initRefreshView();
        initRv();
        // The first load runs with state still at its initial Refreshing value, so it requests
        // p=1, clears lists and ends with finishRefresh.
        initDynamic();
    }

    /**
     * page is the next page number a load-more asks for; state records which gesture started the
     * current request and is shared by the listeners and the response callbacks.
     */
    private int page = 1;
    private RefreshState state = RefreshState.Refreshing;

    protected void initRefreshView()
    {
        binding.refreshLayout.setNestedScrollingEnabled(false);
        // The same RongRefreshHeader class serves as both the header and the footer.
        binding.refreshLayout.setRefreshHeader(new RongRefreshHeader(this));
        binding.refreshLayout.setRefreshFooter(new RongRefreshHeader(this));
        // A pull-down sets Refreshing before fetching, so the request asks for page 1 and the
        // reply replaces lists; load-more sets Loading, so the reply is appended.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            state = RefreshState.Refreshing;
            initDynamic();
        });
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            state = RefreshState.Loading;
            initDynamic();
        });
    }

    private void initRv()
    {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DongTaiAdapter(this, lists, true);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnActionClickListener(new DongTaiAdapter.OnActionClickListener()
        {
            @Override
            public void onZanClick(View view, int pos)
            {
            }

            @Override
            public void onItemClick(View view, int pos)
            {
                // pos indexes lists directly, because lists is the list the adapter draws from.
                DongTaiDetailActivity.forward(mContext, lists.get(pos));
            }

            @Override
            public void onSendClick(View view, int pos)
            {
            }

            @Override
            public void onDaShanClick(View view, int pos)
            {
            }

            @Override
            public void onMoreClick(View view, int pos, int type)
            {
                // Only type 3 is handled, deleting the post at pos; every other menu type falls
                // through and does nothing.
                switch (type)
                {
                    case 3:
                        doDelete(pos);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onImageClick(View view, int pos, int index)
            {
                DynamicBean bean = lists.get(pos);
                // Opens the preview at the tapped thumbnail's index within that post's thumbs.
                PreviewImageActivity.forward(MineDongtaiActivity.this, bean.getThumbs(), index);
            }
        });
    }

    private void initDynamic()
    {
        // liveuid is filled with the same stored uid as uid. p is 1 for a refresh and the current
        // page otherwise, so a pull always starts again from the first page.
        PostRequest postRequest = OkGo.post(String.format("%s%s", HttpConst.API_HOST, HttpConst.DYNAMIC_GETHOMEDYNAMIC))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("liveuid", SpUtil.getInstance().getStringValue("uid"))
                .params("p", String.valueOf(state == RefreshState.Refreshing ? 1 : page))
                .isMultipart(true);
        postRequest.execute(new StringCallback()
        {
            @Override
            public void onSuccess(Response<String> response)
            {
                // The reply can arrive after the user has left; returning here keeps the callback
                // from touching the views of a finishing or destroyed activity.
                if (isFinishing() || isDestroyed()) return;
                String str = response.body();
                JsonBean jsonBean = JSON.parseObject(str, JsonBean.class);
                Logger.e("OkHttp", jsonBean.toString());
                if (jsonBean.getRet() == 200)
                {
                    Data data = jsonBean.getData();
                    if (data != null)
                    {
                        if (data.getCode() == 0)
                        {
                            // When info has no elements the string "[]" is parsed, giving an empty
                            // list; otherwise the info array is re-serialized and parsed as
                            // DynamicBean items.
                            String infoStr = jsonBean.getData().getInfo().length > 0 ? JSON.toJSONString(jsonBean.getData().getInfo()) : "[]";
                            List<DynamicBean> beans = JSONObject.parseArray(infoStr, DynamicBean.class);
                            // Trace: a refresh that returns 10 items clears lists and sets page to
                            // 1, then bumps it to 2, so the next load-more sends p=2; a load-more
                            // that returns 10 more bumps page to 3.
                            if (state == RefreshState.Refreshing)
                            {
                                lists.clear();
                                page = 1;
                            }
                            // page advances only when items came back, so an empty load-more
                            // leaves page unchanged and the next load-more asks for the same page
                            // again.
                            if (beans.size() > 0)
                            {
                                page++;
                            }
                            lists.addAll(beans);
                            adapter.notifyDataSetChanged();
                            // The empty-state view is shown only when lists holds nothing after
                            // the merge.
                            binding.dtEmpty.setVisibility(lists.size() != 0 ? View.GONE : View.VISIBLE);
                        }
                        else
                        {
                            // Code 700 calls SpUtil.clear() and opens the login screen; this
                            // activity itself is not finished.
                            if (data.getCode() == 700)
                            {
                                SpUtil.getInstance().clear();
                                LoginActivity.forward(mContext);
                            }
                            else
                            {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                            }
                        }
                    }
                    else
                    {
                        // A ret of 200 with no data object is reported using the outer message.
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                    }
                }
                else
                {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request)
            {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response)
            {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                // Transport failures show a fixed network-error snackbar; the response body is
                // only logged.
                SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
            }

            @Override
            public void onFinish()
            {
                super.onFinish();
                // state is read when the request finishes, so this closes the spinner that matches
                // the gesture recorded in the shared field at that moment.
                if (state.equals(RefreshState.Refreshing))
                {
                    binding.refreshLayout.finishRefresh();
                }
                else if (state.equals(RefreshState.Loading))
                {
                    binding.refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * The item at pos is captured when the request is sent, and that same item is removed when the
     * reply arrives. On success the item is removed locally without refetching the page.
     */
    private void doDelete(int pos)
    {
        final DynamicBean bean = lists.get(pos);
        // Sends the captured post's id as dynamicid, together with the stored uid and token.
        PostRequest postRequest = OkGo.post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.DYNAMIC_DELDYNAMIC))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("dynamicid", bean.getId())
                .isMultipart(true);
        postRequest.execute(new StringCallback()
        {
            @Override
            public void onSuccess(Response<String> response)
            {
                if (isFinishing() || isDestroyed()) return;
                String str = response.body();
                JsonBean jsonBean = JSON.parseObject(str, JsonBean.class);
                Logger.e("OkHttp", jsonBean.toString());
                if (jsonBean.getRet() == 200)
                {
                    Data data = jsonBean.getData();
                    if (data != null)
                    {
                        if (data.getCode() == 0)
                        {
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                            // Removal is by object, not by pos, so the removed row is the captured
                            // item even if rows shifted while the request was in flight.
                            lists.remove(bean);
                            adapter.notifyDataSetChanged();
                            binding.dtEmpty.setVisibility(lists.size() != 0 ? View.GONE : View.VISIBLE);
                        }
                        else
                        {
                            if (data.getCode() == 700)
                            {
                                SpUtil.getInstance().clear();
                                LoginActivity.forward(mContext);
                            }
                            else
                            {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                            }
                        }
                    }
                    else
                    {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                    }
                }
                else
                {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request)
            {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response)
            {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
            }

            @Override
            public void onFinish()
            {
                super.onFinish();
            }
        });
    }

    public void backClick(View view)
    {
        // Closes the screen without setting a result.
        finish();
    }
}
