/*
 * Holds typed references to the views of the activity_user layout, so callers can reach them
 * without doing their own lookups. inflate builds the view tree from that layout and hands its
 * root to bind. bind looks up each required child by id in a fixed order and passes them all to
 * the private constructor, which exposes them as public final fields. If any one lookup comes back
 * empty, no binding is made and bind throws a NullPointerException naming the first missing id.
 * Nothing is reassigned after construction, so each instance stays tied to the one view tree it
 * was built from.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.stx.xhb.androidx.XBanner;
import com.lorreria.ailian.R;

/**
 * Every field is assigned once in the constructor and never changed. Each is non-null, because
 * bind builds no instance while any lookup has failed.
 */
public final class ActivityUserBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and reached only through getRoot. It is the same object
   * bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below holds the child view found under the matching layout id. Some ids are
   * written in snake_case, such as confession_wall for confessionWall. The annotations restate
   * that bind never passes null for any of them.
   */
  @NonNull
  public final TextView age;

  @NonNull
  public final RelativeLayout album;

  @NonNull
  public final RecyclerView albumRv;

  @NonNull
  public final LinearLayout audioCall;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView bannerpage;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final LinearLayout chatCall;

  @NonNull
  public final TextView city;

  @NonNull
  public final ImageView confessionWall;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView dongtaiCount;

  @NonNull
  public final RecyclerView dongtaiRv;

  @NonNull
  public final LinearLayout dtEmpty;

  @NonNull
  public final LinearLayout follow;

  @NonNull
  public final ImageView goDongtai;

  @NonNull
  public final ImageView goInfo;

  @NonNull
  public final ImageView goRenzhen;

  @NonNull
  public final CardView info;

  @NonNull
  public final RecyclerView infoRcy;

  @NonNull
  public final TextView jiaxiang;

  /**
   * line1 to line3 are typed as plain View, so callers get only the base View methods on them.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  /**
   * The binding only stores this reference and calls none of its methods, so any setup or
   * lifecycle calls the map needs fall to the code that holds the binding.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final TextView mapInfo;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nianling;

  @NonNull
  public final LinearLayout online;

  @NonNull
  public final TextView pictures;

  @NonNull
  public final TextView qinggan;

  @NonNull
  public final LinearLayout renzInfo;

  @NonNull
  public final CardView sexCv;

  @NonNull
  public final ImageView sexIv;

  @NonNull
  public final TextView shengao;

  @NonNull
  public final ImageView shiming;

  @NonNull
  public final TextView shimingTxt;

  @NonNull
  public final ImageView shouji;

  @NonNull
  public final TextView shoujiTxt;

  @NonNull
  public final TextView shouru;

  @NonNull
  public final TextView uSign;

  @NonNull
  public final TextView uid;

  @NonNull
  public final RelativeLayout userTop;

  @NonNull
  public final CardView videoCall;

  @NonNull
  public final ImageView vip;

  @NonNull
  public final ImageView voiceIv;

  @NonNull
  public final RelativeLayout voiceLay;

  @NonNull
  public final TextView voiceTv;

  @NonNull
  public final XBanner xbanner;

  @NonNull
  public final TextView xingbie;

  @NonNull
  public final TextView xueli;

  @NonNull
  public final ImageView zhenren;

  @NonNull
  public final TextView zhenrenTxt;

  @NonNull
  public final TextView zhiye;

  @NonNull
  public final ImageView zr;

  /**
   * Private, so bind is the only way to build an instance, and every argument has passed its null
   * check before it arrives here. The parameter order must match the single call in bind: many
   * parameters share a type, so a swap would still compile but put views in the wrong fields.
   */
  private ActivityUserBinding(@NonNull RelativeLayout rootView, @NonNull TextView age,
      @NonNull RelativeLayout album, @NonNull RecyclerView albumRv,
      @NonNull LinearLayout audioCall, @NonNull ImageView back, @NonNull TextView bannerpage,
      @NonNull LinearLayout bottom, @NonNull LinearLayout chatCall, @NonNull TextView city,
      @NonNull ImageView confessionWall, @NonNull ImageView cover, @NonNull TextView dongtaiCount,
      @NonNull RecyclerView dongtaiRv, @NonNull LinearLayout dtEmpty, @NonNull LinearLayout follow,
      @NonNull ImageView goDongtai, @NonNull ImageView goInfo, @NonNull ImageView goRenzhen,
      @NonNull CardView info, @NonNull RecyclerView infoRcy, @NonNull TextView jiaxiang,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull MapView map,
      @NonNull TextView mapInfo, @NonNull ImageView more, @NonNull TextView name,
      @NonNull TextView nianling, @NonNull LinearLayout online, @NonNull TextView pictures,
      @NonNull TextView qinggan, @NonNull LinearLayout renzInfo, @NonNull CardView sexCv,
      @NonNull ImageView sexIv, @NonNull TextView shengao, @NonNull ImageView shiming,
      @NonNull TextView shimingTxt, @NonNull ImageView shouji, @NonNull TextView shoujiTxt,
      @NonNull TextView shouru, @NonNull TextView uSign, @NonNull TextView uid,
      @NonNull RelativeLayout userTop, @NonNull CardView videoCall, @NonNull ImageView vip,
      @NonNull ImageView voiceIv, @NonNull RelativeLayout voiceLay, @NonNull TextView voiceTv,
      @NonNull XBanner xbanner, @NonNull TextView xingbie, @NonNull TextView xueli,
      @NonNull ImageView zhenren, @NonNull TextView zhenrenTxt, @NonNull TextView zhiye,
      @NonNull ImageView zr) {
    // Plain assignment: the binding stores the references it is given and creates no views itself.
    this.rootView = rootView;
    this.age = age;
    this.album = album;
    this.albumRv = albumRv;
    this.audioCall = audioCall;
    this.back = back;
    this.bannerpage = bannerpage;
    this.bottom = bottom;
    this.chatCall = chatCall;
    this.city = city;
    this.confessionWall = confessionWall;
    this.cover = cover;
    this.dongtaiCount = dongtaiCount;
    this.dongtaiRv = dongtaiRv;
    this.dtEmpty = dtEmpty;
    this.follow = follow;
    this.goDongtai = goDongtai;
    this.goInfo = goInfo;
    this.goRenzhen = goRenzhen;
    this.info = info;
    this.infoRcy = infoRcy;
    this.jiaxiang = jiaxiang;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.map = map;
    this.mapInfo = mapInfo;
    this.more = more;
    this.name = name;
    this.nianling = nianling;
    this.online = online;
    this.pictures = pictures;
    this.qinggan = qinggan;
    this.renzInfo = renzInfo;
    this.sexCv = sexCv;
    this.sexIv = sexIv;
    this.shengao = shengao;
    this.shiming = shiming;
    this.shimingTxt = shimingTxt;
    this.shouji = shouji;
    this.shoujiTxt = shoujiTxt;
    this.shouru = shouru;
    this.uSign = uSign;
    this.uid = uid;
    this.userTop = userTop;
    this.videoCall = videoCall;
    this.vip = vip;
    this.voiceIv = voiceIv;
    this.voiceLay = voiceLay;
    this.voiceTv = voiceTv;
    this.xbanner = xbanner;
    this.xingbie = xingbie;
    this.xueli = xueli;
    this.zhenren = zhenren;
    this.zhenrenTxt = zhenrenTxt;
    this.zhiye = zhiye;
    this.zr = zr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The override narrows the return type from View to RelativeLayout, which Java allows, so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the returned root is
    // detached and gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. LayoutInflater still uses parent to
    // build layout parameters of the parent's type, and it returns the layout's own root instead
    // of parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since the attach is a direct addView
      // call on it.
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block gives an early exit. Any break jumps past the return to the throw below,
    // while getting through every check reaches the return and leaves the method.
    missingId: {
      // Assigning id before each lookup is what keeps the error message right. For example, if
      // both album and map are absent, the break comes right after album's lookup, so id still
      // holds R.id.album and the message names album, not map.
      id = R.id.age;
      // findChildViewById looks the id up below rootView and returns null when nothing matches.
      // Its generic result is cast to the variable's type, so a view of the wrong class fails here
      // with ClassCastException rather than with the missing-id message.
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.album;
      RelativeLayout album = ViewBindings.findChildViewById(rootView, id);
      if (album == null) {
        break missingId;
      }

      id = R.id.albumRv;
      RecyclerView albumRv = ViewBindings.findChildViewById(rootView, id);
      if (albumRv == null) {
        break missingId;
      }

      id = R.id.audioCall;
      LinearLayout audioCall = ViewBindings.findChildViewById(rootView, id);
      if (audioCall == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bannerpage;
      TextView bannerpage = ViewBindings.findChildViewById(rootView, id);
      if (bannerpage == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.chatCall;
      LinearLayout chatCall = ViewBindings.findChildViewById(rootView, id);
      if (chatCall == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      // Ids written in snake_case are looked up under that spelling, while the local variable and
      // field use camelCase.
      id = R.id.confession_wall;
      ImageView confessionWall = ViewBindings.findChildViewById(rootView, id);
      if (confessionWall == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.dongtai_count;
      TextView dongtaiCount = ViewBindings.findChildViewById(rootView, id);
      if (dongtaiCount == null) {
        break missingId;
      }

      id = R.id.dongtaiRv;
      RecyclerView dongtaiRv = ViewBindings.findChildViewById(rootView, id);
      if (dongtaiRv == null) {
        break missingId;
      }

      id = R.id.dtEmpty;
      LinearLayout dtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (dtEmpty == null) {
        break missingId;
      }

      id = R.id.follow;
      LinearLayout follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.go_dongtai;
      ImageView goDongtai = ViewBindings.findChildViewById(rootView, id);
      if (goDongtai == null) {
        break missingId;
      }

      id = R.id.go_info;
      ImageView goInfo = ViewBindings.findChildViewById(rootView, id);
      if (goInfo == null) {
        break missingId;
      }

      id = R.id.go_renzhen;
      ImageView goRenzhen = ViewBindings.findChildViewById(rootView, id);
      if (goRenzhen == null) {
        break missingId;
      }

      id = R.id.info;
      CardView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info_rcy;
      RecyclerView infoRcy = ViewBindings.findChildViewById(rootView, id);
      if (infoRcy == null) {
        break missingId;
      }

      id = R.id.jiaxiang;
      TextView jiaxiang = ViewBindings.findChildViewById(rootView, id);
      if (jiaxiang == null) {
        break missingId;
      }

      // Only the base View type is needed for line1 to line3, so any view class found under these
      // ids passes.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      // The map view is found like every other child; being a library view changes nothing in how
      // bind treats it.
      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.map_info;
      TextView mapInfo = ViewBindings.findChildViewById(rootView, id);
      if (mapInfo == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nianling;
      TextView nianling = ViewBindings.findChildViewById(rootView, id);
      if (nianling == null) {
        break missingId;
      }

      id = R.id.online;
      LinearLayout online = ViewBindings.findChildViewById(rootView, id);
      if (online == null) {
        break missingId;
      }

      id = R.id.pictures;
      TextView pictures = ViewBindings.findChildViewById(rootView, id);
      if (pictures == null) {
        break missingId;
      }

      id = R.id.qinggan;
      TextView qinggan = ViewBindings.findChildViewById(rootView, id);
      if (qinggan == null) {
        break missingId;
      }

      id = R.id.renz_info;
      LinearLayout renzInfo = ViewBindings.findChildViewById(rootView, id);
      if (renzInfo == null) {
        break missingId;
      }

      id = R.id.sexCv;
      CardView sexCv = ViewBindings.findChildViewById(rootView, id);
      if (sexCv == null) {
        break missingId;
      }

      id = R.id.sexIv;
      ImageView sexIv = ViewBindings.findChildViewById(rootView, id);
      if (sexIv == null) {
        break missingId;
      }

      id = R.id.shengao;
      TextView shengao = ViewBindings.findChildViewById(rootView, id);
      if (shengao == null) {
        break missingId;
      }

      id = R.id.shiming;
      ImageView shiming = ViewBindings.findChildViewById(rootView, id);
      if (shiming == null) {
        break missingId;
      }

      id = R.id.shiming_txt;
      TextView shimingTxt = ViewBindings.findChildViewById(rootView, id);
      if (shimingTxt == null) {
        break missingId;
      }

      id = R.id.shouji;
      ImageView shouji = ViewBindings.findChildViewById(rootView, id);
      if (shouji == null) {
        break missingId;
      }

      id = R.id.shouji_txt;
      TextView shoujiTxt = ViewBindings.findChildViewById(rootView, id);
      if (shoujiTxt == null) {
        break missingId;
      }

      id = R.id.shouru;
      TextView shouru = ViewBindings.findChildViewById(rootView, id);
      if (shouru == null) {
        break missingId;
      }

      id = R.id.uSign;
      TextView uSign = ViewBindings.findChildViewById(rootView, id);
      if (uSign == null) {
        break missingId;
      }

      id = R.id.uid;
      TextView uid = ViewBindings.findChildViewById(rootView, id);
      if (uid == null) {
        break missingId;
      }

      id = R.id.user_top;
      RelativeLayout userTop = ViewBindings.findChildViewById(rootView, id);
      if (userTop == null) {
        break missingId;
      }

      id = R.id.videoCall;
      CardView videoCall = ViewBindings.findChildViewById(rootView, id);
      if (videoCall == null) {
        break missingId;
      }

      id = R.id.vip;
      ImageView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      id = R.id.voiceIv;
      ImageView voiceIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceIv == null) {
        break missingId;
      }

      id = R.id.voiceLay;
      RelativeLayout voiceLay = ViewBindings.findChildViewById(rootView, id);
      if (voiceLay == null) {
        break missingId;
      }

      id = R.id.voiceTv;
      TextView voiceTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceTv == null) {
        break missingId;
      }

      id = R.id.xbanner;
      XBanner xbanner = ViewBindings.findChildViewById(rootView, id);
      if (xbanner == null) {
        break missingId;
      }

      id = R.id.xingbie;
      TextView xingbie = ViewBindings.findChildViewById(rootView, id);
      if (xingbie == null) {
        break missingId;
      }

      id = R.id.xueli;
      TextView xueli = ViewBindings.findChildViewById(rootView, id);
      if (xueli == null) {
        break missingId;
      }

      id = R.id.zhenren;
      ImageView zhenren = ViewBindings.findChildViewById(rootView, id);
      if (zhenren == null) {
        break missingId;
      }

      id = R.id.zhenren_txt;
      TextView zhenrenTxt = ViewBindings.findChildViewById(rootView, id);
      if (zhenrenTxt == null) {
        break missingId;
      }

      id = R.id.zhiye;
      TextView zhiye = ViewBindings.findChildViewById(rootView, id);
      if (zhiye == null) {
        break missingId;
      }

      // This is the last lookup. When it succeeds, every local is known to be non-null and control
      // moves on to the constructor call.
      id = R.id.zr;
      ImageView zr = ViewBindings.findChildViewById(rootView, id);
      if (zr == null) {
        break missingId;
      }

      // The cast is not checked until run time, so a rootView that is not a RelativeLayout throws
      // ClassCastException here, after all lookups have passed. The arguments follow the
      // constructor's parameter order one for one.
      return new ActivityUserBinding((RelativeLayout) rootView, age, album, albumRv, audioCall,
          back, bannerpage, bottom, chatCall, city, confessionWall, cover, dongtaiCount, dongtaiRv,
          dtEmpty, follow, goDongtai, goInfo, goRenzhen, info, infoRcy, jiaxiang, line1, line2,
          line3, map, mapInfo, more, name, nianling, online, pictures, qinggan, renzInfo, sexCv,
          sexIv, shengao, shiming, shimingTxt, shouji, shoujiTxt, shouru, uSign, uid, userTop,
          videoCall, vip, voiceIv, voiceLay, voiceTv, xbanner, xingbie, xueli, zhenren, zhenrenTxt,
          zhiye, zr);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name (package, type and entry), which reads better in the message than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing catches this here, so it reaches the caller of bind, or of inflate when inflate
    // called bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
