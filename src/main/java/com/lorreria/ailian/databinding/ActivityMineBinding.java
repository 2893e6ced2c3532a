/*
 * Holds typed references to twenty-seven views of the activity_mine layout, whose root is a
 * ConstraintLayout: texts, images, cards, two RecyclerViews and two LinearLayouts. inflate creates
 * the tree and passes it to bind. bind looks every view up by id, stops at the first missing one
 * and throws an exception naming it, or else builds the instance through the private constructor.
 * The constructor only stores its arguments, so any check on the views happens in bind.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class ActivityMineBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout before storing it here, so a layout with another
   * root type fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final CardView album;

  /**
   * Two RecyclerViews are held separately; each is only the view, with no adapter or layout
   * manager set by this class.
   */
  @NonNull
  public final RecyclerView albumRv;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final RecyclerView dongtaiRv;

  /**
   * This class never changes view state such as visibility; it only collects references.
   */
  @NonNull
  public final LinearLayout dtEmpty;

  @NonNull
  public final CardView editinfo;

  @NonNull
  public final CardView info;

  @NonNull
  public final TextView jiaxiang;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout online;

  @NonNull
  public final TextView qinggan;

  @NonNull
  public final ImageView recordAudio;

  @NonNull
  public final CardView sexCv;

  @NonNull
  public final ImageView sexIv;

  @NonNull
  public final TextView shengao;

  @NonNull
  public final ImageView shiming;

  @NonNull
  public final TextView shouru;

  @NonNull
  public final CardView signature;

  @NonNull
  public final TextView uSign;

  @NonNull
  public final CardView uSignCv;

  @NonNull
  public final TextView uid;

  @NonNull
  public final ImageView vip;

  @NonNull
  public final TextView xueli;

  @NonNull
  public final ImageView zhenren;

  @NonNull
  public final TextView zhiye;

  private ActivityMineBinding(@NonNull ConstraintLayout rootView, @NonNull TextView age,
      @NonNull CardView album, @NonNull RecyclerView albumRv, @NonNull ImageView back,
      @NonNull ImageView cover, @NonNull RecyclerView dongtaiRv, @NonNull LinearLayout dtEmpty,
      @NonNull CardView editinfo, @NonNull CardView info, @NonNull TextView jiaxiang,
      @NonNull TextView name, @NonNull LinearLayout online, @NonNull TextView qinggan,
      @NonNull ImageView recordAudio, @NonNull CardView sexCv, @NonNull ImageView sexIv,
      @NonNull TextView shengao, @NonNull ImageView shiming, @NonNull TextView shouru,
      @NonNull CardView signature, @NonNull TextView uSign, @NonNull CardView uSignCv,
      @NonNull TextView uid, @NonNull ImageView vip, @NonNull TextView xueli,
      @NonNull ImageView zhenren, @NonNull TextView zhiye) {
    // Plain assignments with no checks; bind is the only caller in this class and passes only
    // views it found.
    this.rootView = rootView;
    this.age = age;
    this.album = album;
    this.albumRv = albumRv;
    this.back = back;
    this.cover = cover;
    this.dongtaiRv = dongtaiRv;
    this.dtEmpty = dtEmpty;
    this.editinfo = editinfo;
    this.info = info;
    this.jiaxiang = jiaxiang;
    this.name = name;
    this.online = online;
    this.qinggan = qinggan;
    this.recordAudio = recordAudio;
    this.sexCv = sexCv;
    this.sexIv = sexIv;
    this.shengao = shengao;
    this.shiming = shiming;
    this.shouru = shouru;
    this.signature = signature;
    this.uSign = uSign;
    this.uSignCv = uSignCv;
    this.uid = uid;
    this.vip = vip;
    this.xueli = xueli;
    this.zhenren = zhenren;
    this.zhiye = zhiye;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root as a ConstraintLayout, narrowing the View type declared by
    // ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params stay unset until a caller attaches getRoot(), e.g.
    // through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false makes the inflater build layout params suited to parent without
    // attaching the root. The explicit addView below does the attaching and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id first and breaks out of this block if the lookup returned null, leaving
    // id on the failed view; steps after it never run.
    missingId: {
      id = R.id.age;
      // The generic lookup result is cast to TextView on assignment, so a view of another class
      // under this id throws ClassCastException rather than breaking out.
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.album;
      CardView album = ViewBindings.findChildViewById(rootView, id);
      if (album == null) {
        break missingId;
      }

      // Removing a lookup from this chain also means removing its constructor argument and field,
      // or the call at the end no longer compiles.
      id = R.id.albumRv;
      RecyclerView albumRv = ViewBindings.findChildViewById(rootView, id);
      if (albumRv == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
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

      id = R.id.editinfo;
      CardView editinfo = ViewBindings.findChildViewById(rootView, id);
      if (editinfo == null) {
        break missingId;
      }

      id = R.id.info;
      CardView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.jiaxiang;
      TextView jiaxiang = ViewBindings.findChildViewById(rootView, id);
      if (jiaxiang == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.online;
      LinearLayout online = ViewBindings.findChildViewById(rootView, id);
      if (online == null) {
        break missingId;
      }

      id = R.id.qinggan;
      TextView qinggan = ViewBindings.findChildViewById(rootView, id);
      if (qinggan == null) {
        break missingId;
      }

      // Lookups go on in this fixed order; e.g. if recordAudio and vip were both absent, only
      // recordAudio would be reported, and vip's absence would surface once the layout is
      // corrected.
      id = R.id.recordAudio;
      ImageView recordAudio = ViewBindings.findChildViewById(rootView, id);
      if (recordAudio == null) {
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

      id = R.id.shouru;
      TextView shouru = ViewBindings.findChildViewById(rootView, id);
      if (shouru == null) {
        break missingId;
      }

      id = R.id.signature;
      CardView signature = ViewBindings.findChildViewById(rootView, id);
      if (signature == null) {
        break missingId;
      }

      id = R.id.uSign;
      TextView uSign = ViewBindings.findChildViewById(rootView, id);
      if (uSign == null) {
        break missingId;
      }

      // uSign and uSignCv are distinct ids; a layout that swapped them would fail at a cast, since
      // one must be a TextView and the other a CardView.
      id = R.id.uSignCv;
      CardView uSignCv = ViewBindings.findChildViewById(rootView, id);
      if (uSignCv == null) {
        break missingId;
      }

      id = R.id.uid;
      TextView uid = ViewBindings.findChildViewById(rootView, id);
      if (uid == null) {
        break missingId;
      }

      id = R.id.vip;
      ImageView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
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

      id = R.id.zhiye;
      TextView zhiye = ViewBindings.findChildViewById(rootView, id);
      if (zhiye == null) {
        break missingId;
      }

      // Runs only when all twenty-seven lookups succeeded. Arguments go in constructor order, and
      // since many share a type, a misplaced one would compile and bind the wrong view.
      return new ActivityMineBinding((ConstraintLayout) rootView, age, album, albumRv, back, cover,
          dongtaiRv, dtEmpty, editinfo, info, jiaxiang, name, online, qinggan, recordAudio, sexCv,
          sexIv, shengao, shiming, shouru, signature, uSign, uSignCv, uid, vip, xueli, zhenren,
          zhiye);
    }
    // getResourceName gives the qualified name, e.g. "com.lorreria.ailian:id/zhiye", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For instance, with zhenren missing, twenty-five lookups pass, id stays R.id.zhenren and the
    // exception names it; bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
