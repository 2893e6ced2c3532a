/*
 * Shows a search screen where the user types a keyword and sees the matching users as a list. The
 * keyword is posted with the stored uid, token and a sex filter to the home-search endpoint.
 * onCreate gives a SearchAdapter the same list object as the field lists, so doSearch's success
 * callback refills that list in place and then calls notifyDataSetChanged. A search starts from
 * the keyboard search or Enter action, or from searchClick, and tapping a row opens UserActivity
 * with that row's user id. A server code of 700 clears the stored preferences and opens
 * LoginActivity, and other failures are shown in a snackbar.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chrishui.snackbar.SnackbarKt;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.bean.HomeBean;
import com.lorreria.ailian.databinding.ActivitySearchBinding;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：搜索
 */
public class SearchActivity extends BaseActivity {

    /**
     * Static entry point that starts the screen from any context; no extras are passed, so the
     * list stays empty until a search runs.
     */
    public static void forward(Context context){
        context.startActivity(new Intent(context, SearchActivity.class));
   }
    private ActivitySearchBinding binding;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Configures the window flags and status bar before the layout is inflated and attached.
        setStatusBar();
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;


        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps this exact list instance rather than a copy, so whatever doSearch puts
        // into lists is what the RecyclerView shows.
        adapter = new SearchAdapter(this, lists);
        binding.recyclerView.setAdapter(adapter);
        // Maps the tapped row back into lists by its position to read the user id handed to
        // UserActivity.
        adapter.setOnActionClickListener((v, position) -> {
            UserActivity.forward(SearchActivity.this, lists.get(position).getId());
        });


        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts both the IME search action and an Enter key event; event is null for plain
            // IME actions, hence the null check before reading the key code.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                doSearch();
                // Returning true consumes the action so the editor does not process it further.
                return true;
            }
            return false;
        });
    }

    private SearchAdapter adapter;
    /**
     * Final and shared with the adapter: only its contents are replaced, never the reference, or
     * the adapter would keep showing a stale list.
     */
    private final List<HomeBean.User> lists = new ArrayList<>();

    private void setStatusBar() {
        Window window = getWindow();
        // Clear translucent status bar, draw behind it with light icons
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Lays the content out under the status bar and asks for dark status bar icons, which suit
        // the transparent bar set below.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // setStatusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so
        // this flag must come before the color call.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Status bar changing color
        window.setStatusBarColor(Color.TRANSPARENT);
        // When the build flag is on, the window is marked secure, which blocks screenshots and
        // display on non-secure screens.
        if (BuildConfig.FLAG_SECURE) window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }


    /**
     * Public with a single View parameter, the form an android:onClick layout attribute calls.
     */
    public void backClick(View view) {
        finish();
    }


    public void searchClick(View view) {
        // Only the view with id searchBtn triggers a search; any other view routed here is
        // ignored.
        if (view.getId() == R.id.searchBtn) {
            doSearch();
        }
    }


    private void doSearch() {
        // Null or empty text returns before any request, so the previous results stay on screen.
        if (TextUtils.isEmpty(binding.etSearch.getText())) return;
        String sex = SpUtil.getInstance().getStringValue("sex");
        // URL is API_HOST and HOME_SEARCH joined by a slash; sex sends the other value, e.g.
        // stored "1" sends "2", while "2", empty or anything else sends "1".
        PostRequest<String> postRequest = OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.HOME_SEARCH))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("key", String.valueOf(binding.etSearch.getText()))
                .params("sex", TextUtils.equals(sex, "1") ? "2" : "1") // 1帅哥 2美女
                ;

        // Sent as a multipart form; the callbacks below run once the response or error arrives.
        postRequest.isMultipart(true).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // The response can arrive after the user has left; returning here keeps the
                // callback from touching views of a finishing or destroyed screen.
                if (isFinishing() || isDestroyed()) return;
                JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", jsonBean.toString());

                // Results are used only when ret is 200, data is present and data's code is 0;
                // each other case falls through to a logged message.
                if (jsonBean.getRet() == 200) {
                    Data data = jsonBean.getData();
                    if (data != null) {
                        if (data.getCode() == 0) {
                            // An empty info array parses "[]" to an empty list; otherwise info is
                            // re-serialized and parsed as HomeBean.User, so three objects in info
                            // give three list entries.
                            List<HomeBean.User> s = JSONObject.parseArray(jsonBean.getData().getInfo().length > 0 ? JSON.toJSONString(jsonBean.getData().getInfo()) : "[]", HomeBean.User.class);
                            // Clear, add and notify must happen together, since the adapter reads
                            // this same list when it redraws.
                            lists.clear();
                            lists.addAll(s);
                            adapter.notifyDataSetChanged();
                            // The empty-state view is shown only when the search returned zero
                            // users.
                            binding.dtEmpty.setVisibility(lists.size() == 0 ? View.VISIBLE : View.GONE);
                        } else if (data.getCode() == 700) {
                            // Clears every stored preference, uid and token included, before
                            // opening login; this screen is not finished here.
                            SpUtil.getInstance().clear();
                            LoginActivity.forward(mContext);
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                            // Any other data code shows the server's data message in a long
                            // snackbar.
                            SnackbarKt.make(getWindow().getDecorView(),String.format("%s", data.getMsg()), BaseTransientBottomBar.LENGTH_LONG).show();
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                        // ret is 200 but data is missing, so the top-level message is shown
                        // instead.
                        SnackbarKt.make(getWindow().getDecorView(),String.format("%s", jsonBean.getMsg()), BaseTransientBottomBar.LENGTH_LONG).show();
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                    SnackbarKt.make(getWindow().getDecorView(),String.format("%s", jsonBean.getMsg()), BaseTransientBottomBar.LENGTH_LONG).show();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network or parse errors log the body and show a fixed network-error snackbar,
                // leaving the current list untouched.
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                SnackbarKt.make(getWindow().getDecorView(), "网络异常", BaseTransientBottomBar.LENGTH_LONG).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }


    /**
     * 搜索结果Adapter
     */
    public static class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchVH> {

        private Context mContext;
        private final List<HomeBean.User> mList;
        private final LayoutInflater mLayoutInflater;
        private OnActionClickListener mOnActionClickListener;

        /**
         * getItemCount below treats a null list as zero rows.
         */
        public SearchAdapter(Context context, List<HomeBean.User> list) {
            mContext = context;
            mList = list;
            mLayoutInflater = LayoutInflater.from(mContext);
        }

        public void setOnActionClickListener(OnActionClickListener listener) {
            mOnActionClickListener = listener;
        }

        public interface OnActionClickListener {
            void onItemClick(View view, int position);
        }


        @NonNull
        @Override
        public SearchVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            return new SearchVH(mLayoutInflater.inflate(R.layout.layout_mine_follow_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SearchVH holder, int position) {
            holder.bindView(mList.get(position), position);
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }


        class SearchVH extends RecyclerView.ViewHolder implements View.OnClickListener {
            private final ImageView iv;
            private final TextView tv;
            private final CardView sexCv;
            private final ImageView sexIv;
            private final TextView age;
            private final View root;

            /**
             * Each child view is looked up once per inflated row and reused across binds.
             */
            public SearchVH(@NonNull View itemView) {
                super(itemView);
                root = itemView;
                iv = itemView.findViewById(R.id.iv);
                tv = itemView.findViewById(R.id.tv);
                sexCv = itemView.findViewById(R.id.sexCv);
                sexIv = itemView.findViewById(R.id.sexIv);
                age = itemView.findViewById(R.id.age);
            }

            public void bindView(HomeBean.User userItem, int position) {
                // The listener is set again on every bind because a recycled holder shows a
                // different position each time.
                root.setOnClickListener(v -> {
                    if (null != mOnActionClickListener) mOnActionClickListener.onItemClick(v, position);
                });

                // Loads the avatar as a bitmap with a gray placeholder, resized to 100 by 100 and
                // center-cropped.
                Glide.with(iv).asBitmap()
                        .load(userItem.getAvatar())
                        .placeholder(new ColorDrawable(Color.GRAY))
                        .override(100, 100).centerCrop().into(iv);

                tv.setText(TextUtils.isEmpty(userItem.getUserNickname()) ? "" : userItem.getUserNickname());
                int sc1 = Color.parseColor("#5552FF");
                int sc2 = Color.parseColor("#FC3CA4");
                // Sex "1" picks the first color, any other value the second; the background
                // strings are #AARRGGBB forms of the same colors with a low alpha, so the badge is
                // a faint tint.
                sexCv.setCardBackgroundColor(Color.parseColor(TextUtils.equals(userItem.getSex(), "1") ? "#1A5552FF" : "#1AFC3CA4"));
                sexIv.setColorFilter(TextUtils.equals(userItem.getSex(), "1") ? sc1 : sc2); // 1帅哥 2美女
                // An empty age shows as 0 followed by the age suffix.
                age.setText(String.format("%s岁", TextUtils.isEmpty(userItem.getAge()) ? "0" : userItem.getAge()));
                age.setTextColor(TextUtils.equals(userItem.getSex(), "1") ? sc1 : sc2);
            }

            @Override
            public void onClick(View v) {

            }
        }
    }


}
