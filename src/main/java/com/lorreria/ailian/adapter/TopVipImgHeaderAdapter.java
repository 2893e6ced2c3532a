/*
 * Feeds a banner with HomeBean.User entries, one circular avatar image per page, through the
 * banner library's holder-creation and bind callbacks. Each bind resolves the user's thumb to a
 * full path. It then passes that path to GlideUtils together with a drawable resource chosen from
 * a stored preference.
 */
package com.lorreria.ailian.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.bean.HomeBean;
import com.lorreria.ailian.utils.GlideUtils;
import com.lorreria.common.utils.SpUtil;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class TopVipImgHeaderAdapter extends BannerAdapter<HomeBean.User, TopVipImgHeaderAdapter.AnnouncementHolder> {

    public TopVipImgHeaderAdapter(List<HomeBean.User> list) {
        super(list);
    }

    @Override
    public AnnouncementHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new AnnouncementHolder(BannerUtils.getView(parent, R.layout.item_home_top_vip_img_header_banner_layout));
    }

    @Override
    public void onBindView(AnnouncementHolder holder, HomeBean.User data, int position, int size) {
        // A non-empty thumb that does not start with "http" is prefixed with HttpConst.API_HOST.
        // An empty or absolute thumb is passed through unchanged.
        String path = !TextUtils.isEmpty(data.getThumb()) && !data.getThumb().startsWith("http") ? String.format("%s%s", HttpConst.API_HOST, data.getThumb()) : data.getThumb();
        // A stored "sex" value of "1" selects R.mipmap.nv, and any other value selects
        // R.mipmap.nan. Calling equals on the result requires getStringValue to return a non-null
        // string.
        GlideUtils.loadCircleImg(path, holder.item_img, SpUtil.getInstance().getStringValue("sex").equals("1") ? R.mipmap.nv : R.mipmap.nan);
    }

    static class AnnouncementHolder extends RecyclerView.ViewHolder {
        private final ImageView item_img;

        public AnnouncementHolder(@NonNull View view) {
            super(view);
            item_img = view.findViewById(R.id.banner_item);
        }
    }

}
