/*
 * Shows a list of HomeBean.User entries as home-page cards with an avatar, a nickname, an
 * age/career/city line, either a signature or a small photo strip, and a chat button. The adapter
 * holds the list and a single listener. Each view holder reassigns its click handlers on every
 * bind and forwards the bound position to the listener: onItemClick for the whole card, and
 * onDaShanClick for the chat icon or its label. Until setOnActionClickListener is called, taps do
 * nothing because every handler checks for a null listener at click time.
 */
package com.lorreria.ailian.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorreria.ailian.R;
import com.lorreria.ailian.activity.UserActivity;
import com.lorreria.ailian.bean.HomeBean;

import java.util.List;

public class HomePageNanAdapter extends RecyclerView.Adapter<HomePageNanAdapter.HomePageNanVH> {

    /**
     * Kept by reference, not copied. A null list gives a count of zero, so onBindViewHolder is
     * never asked to index into it.
     */
    private final List<HomeBean.User> mList;
    private final LayoutInflater mLayoutInflater;
    private Context mContext;
    private UserActivity.AlbumAdapter adapterAlbum;

    public HomePageNanAdapter(Context context, List<HomeBean.User> list) {
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        mOnActionClickListener = onActionClickListener;
    }

    private OnActionClickListener mOnActionClickListener;

    @NonNull
    @Override
    public HomePageNanVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomePageNanVH(mLayoutInflater.inflate(R.layout.layout_home_page_nan_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomePageNanVH holder, int position) {
        // The position passed here is captured by the click lambdas, so the listener receives the
        // index from this holder's most recent bind.
        holder.bindView(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public interface OnActionClickListener {
        void onItemClick(View view, int position);

        void onDaShanClick(View view, int position);
    }

    class HomePageNanVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final View itemZr;
        private final View root;
        private final ImageView itemIv;
        private final TextView tv;
        private final TextView tv2;
        private final TextView tv1;
        private final ImageView online;
        private final View vipIv;
        private final ImageView itemDs;
        private final TextView item_ds_txt;
        private final RecyclerView homeIvRv;

        public HomePageNanVH(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            itemZr = root.findViewById(R.id.item_zr);
            itemIv = root.findViewById(R.id.item_iv);
            tv = root.findViewById(R.id.item_tv);
            tv1 = root.findViewById(R.id.item_tv1);
            tv2 = root.findViewById(R.id.item_tv2);
            online = root.findViewById(R.id.item_line);
            vipIv = root.findViewById(R.id.item_vip);
            itemDs = root.findViewById(R.id.item_ds);
            item_ds_txt = root.findViewById(R.id.item_ds_txt);
            homeIvRv = root.findViewById(R.id.homeIvRv);
        }

        public void bindView(HomeBean.User user, int position) {

            // Handlers are replaced on every bind so a recycled holder reports its new position.
            // The null check runs at click time, so a listener set after binding still receives
            // clicks.
            root.setOnClickListener(v -> {
                if (mOnActionClickListener != null)
                    mOnActionClickListener.onItemClick(v, position);
            });
            itemDs.setOnClickListener(v -> {
                if (mOnActionClickListener != null)
                    mOnActionClickListener.onDaShanClick(v, position);
            });
            item_ds_txt.setOnClickListener(v -> {
                if (mOnActionClickListener != null)
                    mOnActionClickListener.onDaShanClick(v, position);
            });

            // Decodes the avatar as a bitmap scaled to 300x300 and center-cropped, with a grey
            // placeholder while it loads.
            Glide.with(itemIv)
                    .asBitmap()
                    .load(user.getAvatar())
                    .placeholder(new ColorDrawable(Color.GRAY))
                    .override(300, 300)
                    .centerCrop()
                    .into(itemIv);
            tv.setText(user.getUserNickname());
            // An is_vip value of "1" makes the nickname red. Any other value, including null,
            // gives dark grey.
            tv.setTextColor(Color.parseColor(TextUtils.equals(user.getIs_vip(), "1") ? "#F72222" : "#333333"));

             /*TextView今年年纪，城市，行业*/
            if (!TextUtils.isEmpty(user.getAge())
                    && !TextUtils.isEmpty(user.getCareer())
                    && !TextUtils.isEmpty(user.getCity())) {

                // This branch runs only when age, career and city are all non-empty. A sex of "1"
                // shows all three. Other sex values drop the city when islocate is "0". For
                // example, age "25", career "设计", city "上海", sex "2", islocate "0" gives "25岁 | 设计
                // ".
                if (user.getSex().equals("1")) {
                    tv1.setText(String.format("%s岁 | %s | %s", user.getAge(), user.getCareer(), user.getCity()));
                } else {
                    if (user.getIslocate().equals("0")) {
                        tv1.setText(String.format("%s岁 | %s ", user.getAge(), user.getCareer()));
                    } else
                        tv1.setText(String.format("%s岁 | %s | %s", user.getAge(), user.getCareer(), user.getCity()));
                }

            } else if (!TextUtils.isEmpty(user.getAge())) {

                // When not all three are present, only the first non-empty field in the order age,
                // career, city is shown. For example, an empty age with career "教师" and city "北京"
                // shows just "教师".
                tv1.setText(String.format("%s岁", user.getAge()));

            } else if (!TextUtils.isEmpty(user.getCareer())) {

                tv1.setText(String.format("%s", user.getCareer()));
            } else if (!TextUtils.isEmpty(user.getCity())) {

                tv1.setText(String.format("%s", user.getCity()));
            } else {

                // Clearing the text keeps a recycled holder from showing the previous user's line.
                tv1.setText("");
            }

            tv2.setText(user.getSignature());
            // An online value of "0" selects the online icon. Any other value, including null,
            // shows the offline icon.
            online.setImageResource(TextUtils.equals(user.getOnline(), "0") ? R.mipmap.ic_online_nan : R.mipmap.ic_offline_nan);
            // The item_zr badge appears only when real_face_status is "2". The VIP badge below
            // uses the same "1" test as the nickname color.
            itemZr.setVisibility(TextUtils.equals(user.getReal_face_status(), "2") ? View.VISIBLE : View.GONE);
            vipIv.setVisibility(TextUtils.equals(user.getIs_vip(), "1") ? View.VISIBLE : View.GONE);
            // The four calls from here down share one test. A have_chat_status of "1" gives an
            // outlined "打招呼" button with a filled icon and pink text. Any other value, including
            // null, gives a filled "私聊" button with an empty icon and white text. Change them
            // together or the label and its style will disagree.
            item_ds_txt.setText(!TextUtils.equals(user.getHave_chat_status(), "1") ? "私聊" : "打招呼");
            item_ds_txt.setBackgroundResource(!TextUtils.equals(user.getHave_chat_status(), "1") ? R.drawable.shape_sol_f958a6_rad20 : R.drawable.shape_sto_f958a6_rad20);
            item_ds_txt.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(!TextUtils.equals(user.getHave_chat_status(), "1") ? R.mipmap.call_empty : R.mipmap.call_fill), null, null, null);
            item_ds_txt.setTextColor(mContext.getResources().getColor(!TextUtils.equals(user.getHave_chat_status(), "1") ? R.color.white : R.color.color_f958a6));

            //设置小相册
            homeIvRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
                // A new layout manager is created on every bind. Returning false from
                // canScrollHorizontally keeps the strip from scrolling, so only the photos that
                // fit its width are visible.
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            // With at least one dynamic entry, the photo strip replaces the signature and gets a
            // fresh SmallAlbumAdapter. Otherwise the strip is hidden, its earlier adapter stays
            // attached, and the signature is shown.
            if (user.getDynamic() != null && user.getDynamic().size() > 0) {
                SmallAlbumAdapter smallAlbumAdapter = new SmallAlbumAdapter(mContext, user.getDynamic());
                homeIvRv.setAdapter(smallAlbumAdapter);
                homeIvRv.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.GONE);
            } else {
                homeIvRv.setVisibility(View.GONE);
                tv2.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {

        }
    }
}
