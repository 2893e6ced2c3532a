/*
 * Feeds a RecyclerView with one card per DynamicBean: poster avatar, nickname, city, a sex-tinted
 * age badge, title text, a grid of up to four images from a nested ImageAdapter, a relative post
 * time and a like count. Each holder fills its row in bindView. Most taps go to the
 * OnActionClickListener with the position captured at bind time, while the report label opens
 * ReportActivity itself. A row counts as the viewer's own when the poster id matches the "uid"
 * stored in SpUtil, and that decides which controls show. Each holder owns one PopupWindow menu
 * that dims the host window while open.
 */
package com.lorreria.ailian.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorreria.ailian.R;
import com.lorreria.ailian.activity.ReportActivity;
import com.lorreria.ailian.bean.DynamicBean;
import com.lorreria.ailian.bean.HomeBean;
import com.lorreria.common.itemdecoration.GridDividerItemDecoration;
import com.lorreria.common.utils.DateCal;
import com.lorreria.common.utils.SpUtil;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

/**动态adapter
 */
public class DongTaiAdapter extends RecyclerView.Adapter<DongTaiAdapter.DongTaiVH> {
    /**
     * backgroundAlpha casts this to Activity, so the adapter must be built with an Activity
     * context before any more menu is opened.
     */
    private Context mContext;
    private final List<DynamicBean> mList;
    private final LayoutInflater mLayoutInflater;
    private final boolean mine;
    /**
     * Optional; every forwarding lambda checks it for null at tap time, so it may be set after
     * rows are bound.
     */
    private OnActionClickListener mOnActionClickListener;

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        mOnActionClickListener = onActionClickListener;
    }

    /**
     * Callbacks get the adapter position the row had when it was bound. onMoreClick's type is 1
     * for the guanzhu entry, 2 for report, 3 for delete and 4 for block. onImageClick adds the
     * index of the tapped image within the row's grid.
     */
    public interface OnActionClickListener {
        //动态item点击事件
        void onItemClick(View v,int position);
        //点赞动态
        void onZanClick(View v,int position);
        //私聊/打招呼
        void onDaShanClick(View v,int position);
        void onMoreClick(View v, int position, int type);
        void onImageClick(View v, int position,int index);
        void onSendClick(View v, int position);
    }

    /**
     * Delegates with mine set to false.
     */
    public DongTaiAdapter(Context context, List<DynamicBean> list) {
        this(context,list,false);
    }
    public DongTaiAdapter(Context context, List<DynamicBean> list,boolean mine) {
        mContext = context;
        mList = list;
        this.mine = mine;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**修改背景透明度**/
    private void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole host window, not only the popup. The menu sets 0.3 when
        // it opens and the dismiss listener puts back 1.0, so both steps go through here.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    @Override
    public DongTaiVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the view itself.
        return new DongTaiVH(mLayoutInflater.inflate(R.layout.layout_dongtai_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull DongTaiVH holder, int position) {
        // The list is read by index, so mList must not change size unless the adapter is told
        // about it.
        holder.bindView(mList.get(position),position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Views are looked up once per holder. The popup menu and its entries are also built here and
     * reused across rebinds, so any per-item state must be refreshed in bindView or when the menu
     * opens.
     */
    class DongTaiVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final View root;
        private final ImageView iv;
        private final TextView tv;
        private final TextView age;
        private final TextView dzhOrSx;
        private final TextView zanDt;
        private final ImageView sendDt;
        private final TextView jubao;
        private final TextView dateTv;
        private final RecyclerView dtIvRv;
        private final ImageView more;
        private final TextView signature;
        private final CardView sexCv;
        private final ImageView sexIv;
        private View popView;
        private PopupWindow popup;
        private View guanzhu;
        private View report;
        private ImageView guanzhuIv;
        private TextView guanzhuTv;
        private TextView blockTv;
        private View block;
        private TextView online_and_location;
        private ImageAdapter adapter;
        private GridLayoutManager manager;
        private View delete;

        public DongTaiVH(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            iv = root.findViewById(R.id.iv);
            tv = root.findViewById(R.id.tv);
            online_and_location = root.findViewById(R.id.online_and_location);
            sexCv = root.findViewById(R.id.sexCv);
            sexIv = root.findViewById(R.id.sexIv);
            age = root.findViewById(R.id.age);
            more = root.findViewById(R.id.more);
            signature = root.findViewById(R.id.signature);
            dtIvRv = root.findViewById(R.id.dtIvRv);
            // Added in the constructor because item decorations accumulate; adding it in bindView
            // would stack one more spacing on every rebind.
            dtIvRv.addItemDecoration(new GridDividerItemDecoration(30,0));
            dateTv = root.findViewById(R.id.dateTv);
            zanDt = root.findViewById(R.id.zanDt);
            sendDt = root.findViewById(R.id.sendDt);
            jubao = root.findViewById(R.id.jubao);
            dzhOrSx = root.findViewById(R.id.dzhOrSx);

            // Inflated with no parent, so popView has no layout params until the popup shows it.
            popView = mLayoutInflater.inflate(R.layout.layout_dongtai_more,null);
            guanzhu = popView.findViewById(R.id.guanzhu);
            guanzhuIv = popView.findViewById(R.id.guanzhu_iv);
            guanzhuTv = popView.findViewById(R.id.guanzhuTv);
            report = popView.findViewById(R.id.report);
            block = popView.findViewById(R.id.block);
            blockTv = popView.findViewById(R.id.blockTv);
            delete = popView.findViewById(R.id.delete);

            // Wrap-content sizing lets the menu shrink when entries are set to GONE for the
            // viewer's own rows.
            popup = new PopupWindow();
            popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setContentView(popView);// 设置要显示的view

            //点击弹窗外关闭弹窗
            popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
            //弹窗消失时背景复原
            popup.setOnDismissListener(() -> backgroundAlpha(1.0f));
            // Outside touches plus focus let a tap outside or the back key dismiss the menu, which
            // also fires the alpha-restoring listener.
            popup.setOutsideTouchable(true);
            popup.setFocusable(true);
        }

        /**
         * Sets every view state and replaces every click listener on each call, because a recycled
         * holder still carries the previous item's values and the listeners must capture this item
         * and position.
         */
        public void bindView(DynamicBean dynamicBean, int position) {
            HomeBean.User userinfo = dynamicBean.getUserinfo();
            // A row is the viewer's own when the poster id equals the stored "uid";
            // TextUtils.equals also counts two nulls as equal.
            boolean me = TextUtils.equals(userinfo.getId(), SpUtil.getInstance().getStringValue("uid"));
            jubao.setVisibility(me ? View.GONE : View.VISIBLE);
            jubao.setText("举报");
            dzhOrSx.setVisibility(me ? View.GONE : View.VISIBLE);
            // A have_chat_status of "1" gives an outlined button with the call_fill icon and pink
            // text. Any other value gives a filled button with call_empty and white text.
            dzhOrSx.setText(TextUtils.equals(userinfo.getHave_chat_status(), "1") ? "打招呼" : "私聊");
            dzhOrSx.setBackgroundResource(TextUtils.equals(userinfo.getHave_chat_status(), "1") ? R.drawable.shape_sto_f958a6_rad20 : R.drawable.shape_sol_f958a6_rad20);
            dzhOrSx.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(TextUtils.equals(userinfo.getHave_chat_status(), "1") ? R.mipmap.call_fill : R.mipmap.call_empty)
                    , null, null, null);
            dzhOrSx.setTextColor(mContext.getResources().getColor(TextUtils.equals(userinfo.getHave_chat_status(), "1") ? R.color.color_f958a6 : R.color.white));
            // On the viewer's own rows the menu shows only delete. On other rows it shows guanzhu,
            // report and block.
            guanzhu.setVisibility(me ? View.GONE : View.VISIBLE);
            report.setVisibility(me ? View.GONE : View.VISIBLE);
            block.setVisibility(me ? View.GONE : View.VISIBLE);
            delete.setVisibility(me ? View.VISIBLE : View.GONE);

            // Avatars are decoded at 100x100 and stay grey until loaded.
            Glide.with(iv).asBitmap().load(userinfo.getAvatar())
                    .placeholder(new ColorDrawable(Color.GRAY))
                    .override(100, 100)
                    .centerCrop().into(iv);
            tv.setText(TextUtils.isEmpty(userinfo.getUserNickname()) ? "" : userinfo.getUserNickname());
            // The city is left blank when it is missing or when islocate is "0".
            online_and_location.setText(TextUtils.isEmpty(userinfo.getCity()) || TextUtils.equals(userinfo.getIslocate(), "0") ? "" : userinfo.getCity());

            int pcolor = Color.parseColor("#5552FF");
            int wcolor = Color.parseColor("#FC3CA4");
            // Sex "1" uses #5552FF, and any other value, including null, uses #FC3CA4. The card
            // uses the same hue with alpha 0x1A, about 10% opacity.
            sexCv.setCardBackgroundColor(Color.parseColor(TextUtils.equals(userinfo.getSex(), "1") ? "#1A5552FF" : "#1AFC3CA4"));
            sexIv.setColorFilter(TextUtils.equals(userinfo.getSex(), "1") ? pcolor
                    : wcolor);
            // A missing age prints as 0.
            age.setText(String.format("%s岁", TextUtils.isEmpty(userinfo.getAge()) ? "0" : userinfo.getAge()));
            age.setTextColor(TextUtils.equals(userinfo.getSex(), "1") ? pcolor
                    : wcolor);

            signature.setText(dynamicBean.getTitle());
            // With no title the view is GONE, so it takes no space instead of showing an empty
            // line.
            signature.setVisibility(TextUtils.isEmpty(dynamicBean.getTitle()) ? View.GONE : View.VISIBLE);

            // The layout manager is created only on a holder's first bind. Its span count comes
            // from the bound item's thumbs: min(3, size), or 1 when there are none. Every bind
            // sets the span count again, so a recycled holder follows the new item's thumbs.
            int spanCount = Math.min(3, dynamicBean.getThumbs() != null && dynamicBean.getThumbs().size() > 0 ? dynamicBean.getThumbs().size() : 1);
            if (manager == null) {
                manager = new GridLayoutManager(mContext, spanCount);
                dtIvRv.setLayoutManager(manager);
            }
            manager.setSpanCount(spanCount);
            // A new ImageAdapter is made on every bind, with an empty list when thumbs is null.
            // For example, 5 thumbs give 3 columns and 4 cells, so the grid shows two rows.
            adapter = new ImageAdapter(mContext, dynamicBean.getThumbs() != null ? dynamicBean.getThumbs() : new ArrayList<>());
            // Image taps are passed on with this row's position plus the image index.
            adapter.setOnActionClickListener((v,index)->{
                if (mOnActionClickListener != null){
                    mOnActionClickListener.onImageClick(v,position,index);
                }
            });
            dtIvRv.setAdapter(adapter);
            // The grid is hidden when thumbs is null or empty.
            dtIvRv.setVisibility(dynamicBean.getThumbs() != null && dynamicBean.getThumbs().size() > 0 ? View.VISIBLE : View.GONE);

            // addtime is read as epoch seconds at UTC+8, so "0" gives 1970-01-01T08:00. An empty
            // value gives the current time, and a non-numeric value makes parseLong throw.
            LocalDateTime parse = TextUtils.isEmpty(dynamicBean.getAddtime())?
                    LocalDateTime.now() : LocalDateTime.ofEpochSecond(Long.parseLong(dynamicBean.getAddtime()), 0, ZoneOffset.ofHours(8));
            dateTv.setText(DateCal.dateCompareNow(parse));
            // An empty value or "0" shows nothing, and "12" shows 12. The value must parse as an
            // int.
            zanDt.setText(TextUtils.isEmpty(dynamicBean.getLikes()) || Integer.parseInt(dynamicBean.getLikes()) == 0 ? "" : dynamicBean.getLikes());

            // The listener receives the row's root view, not the tapped button.
            dzhOrSx.setOnClickListener(v->{
                if (mOnActionClickListener != null)
                    mOnActionClickListener.onDaShanClick(root,position);
            });

            root.setOnClickListener(v->{
                if (mOnActionClickListener != null){
                    mOnActionClickListener.onItemClick(v,position);
                }
            });

            // Skips the listener and opens ReportActivity with the type "dynamic" and this item's
            // id.
            jubao.setOnClickListener(v->{
                ReportActivity.forward(mContext,"dynamic",dynamicBean.getId());
            });

            // Menu entry listeners are attached only when the menu opens, so they capture the
            // position of the row that opened it.
            more.setOnClickListener(v->{
                if (me){
                    delete.setOnClickListener(v1 -> {
                        if (mOnActionClickListener != null)
                            mOnActionClickListener.onMoreClick(v1,position,3);

                        popup.dismiss();
                    });
                }else{
                    guanzhu.setOnClickListener(v1 -> {
                        if (mOnActionClickListener != null)
                            mOnActionClickListener.onMoreClick(v1,position,1);

                        popup.dismiss();
                    });
                    report.setOnClickListener(v1 -> {
                        if (mOnActionClickListener != null)
                            mOnActionClickListener.onMoreClick(v1,position,2);

                        popup.dismiss();
                    });
                    block.setOnClickListener(v1 -> {
                        if (mOnActionClickListener != null)
                            mOnActionClickListener.onMoreClick(v1,position,4);

                        popup.dismiss();
                    });
                }

                // The window is dimmed first; the dismiss listener set in the constructor undoes
                // it.
                backgroundAlpha(0.3f);
                popup.showAsDropDown(v);
                // popView gets layout params only after showAsDropDown has placed it in the
                // popup's container, so this must follow the show call; the cast expects
                // FrameLayout params from that container.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) popView.getLayoutParams();
                layoutParams.rightMargin = 30;
                popView.setLayoutParams(layoutParams);

                // The follow and block labels are set on every opening from isfollow and isblack
                // being "1", because the menu views keep the text from the previous opening, which
                // may have been for another item.
                if (TextUtils.equals(userinfo.getIsfollow(),"1")){
                    guanzhuIv.setImageResource(R.mipmap.ic_guanzhu_hl);
                    guanzhuTv.setText("取消关注");
                }else{
                    guanzhuIv.setImageResource(R.mipmap.ic_guanzhu);
                    guanzhuTv.setText("关注");
                }
                blockTv.setText(TextUtils.equals(userinfo.getIsblack(),"1") ? "取消拉黑" : "拉黑");
            });

            zanDt.setOnClickListener(v->{
                // Likes on the viewer's own rows are ignored, though the count is still shown.
                if (!me && mOnActionClickListener != null){
                    mOnActionClickListener.onZanClick(v,position);
                }
            });

            // Forwarded for both own and other rows.
            sendDt.setOnClickListener(v->{
                if (mOnActionClickListener != null)
                    mOnActionClickListener.onSendClick(v,position);
            });
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Grid adapter for one row's image URLs. It shows at most the first four and reports taps with
     * the image index.
     */
    public static class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageVH> {

        private final List<String> mList;
        private final LayoutInflater mLayoutInflater;
        private OnActionClickListener mOnActionClickListener;
        private final boolean showMask;

        public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
            mOnActionClickListener = onActionClickListener;
        }

        public interface OnActionClickListener {
            //图片item点击事件
            void onItemClick(View v,int position);
        }

        public ImageAdapter(Context context, List<String> list) {
            // True only for five or more URLs, which is exactly when getItemCount cuts the list to
            // four.
            showMask = list != null && list.size() > 4;
            mList = list;
            mLayoutInflater = LayoutInflater.from(context);
        }

        @Override
        public ImageVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ImageVH(mLayoutInflater.inflate(R.layout.layout_dongtai_image_item,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull ImageVH holder, int position) {
            holder.bindView(mList.get(position),position);
        }

        @Override
        public int getItemCount() {
            // For example, 7 URLs give 4 cells, 2 give 2, and null gives 0.
            return mList == null ? 0 : Math.min(4,mList.size());
        }

        class ImageVH extends RecyclerView.ViewHolder implements View.OnClickListener {
            private final View root;
            private final ImageView iv;

            public ImageVH(@NonNull View itemView) {
                super(itemView);
                root = itemView;
                iv = root.findViewById(R.id.iv);
            }

            /**
             * Unlike the avatar, images load center-cropped at the view's own size with no
             * override. The click listener is replaced on each bind so it carries this position.
             */
            public void bindView(String url, int position) {
                Glide.with(iv)
                        .asBitmap()
                        .load(url)
                        .placeholder(new ColorDrawable(Color.GRAY))
                        .centerCrop().into(iv);
                root.setOnClickListener(v->{
                    if (mOnActionClickListener != null)
                        mOnActionClickListener.onItemClick(v,position);
                });
            }

            @Override
            public void onClick(View v) {

            }
        }
    }
}
