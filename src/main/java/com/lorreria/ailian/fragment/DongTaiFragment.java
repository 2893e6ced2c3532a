/*
 * Hosts the two feed pages in a ViewPager with a tab strip, and handles the message and post
 * buttons above them. onCreateView builds fresh page instances, while the adapter swaps in
 * whatever instance the child FragmentManager actually attaches, keeping guanzhuFragment and
 * tuijianFragment pointing at the live pages for refresh(). The post button checks stored profile
 * values to decide between an authentication prompt and a dialog that picks the kind of post to
 * create.
 */
package com.lorreria.ailian.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.lorreria.ailian.R;
import com.lorreria.ailian.activity.AuthenShiMingActivity;
import com.lorreria.ailian.activity.DongTaiMsgActivity;
import com.lorreria.ailian.activity.ReleaseActivity;
import com.lorreria.ailian.databinding.FragmentDongtaiBinding;
import com.lorreria.ailian.dialog.DongTaiReleaseDialog;
import com.lorreria.common.dialog.AuthDialog;
import com.lorreria.common.utils.SpUtil;

import java.util.ArrayList;

public class DongTaiFragment extends Fragment implements View.OnClickListener {

    private FragmentDongtaiBinding binding;

    public static DongTaiFragment newInstance() {
        return new DongTaiFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private DongTaiPageFragment guanzhuFragment;
    private DongTaiPageFragment tuijianFragment;
    /**
     * Tab index selected when the view is built; 1 opens the 全部 page first.
     */
    private int currentIdx = 1;
    private ArrayList<Fragment> fragments;
    /**
     * Titles line up with the pages by position, so the list and this array must keep the same
     * length and order.
     */
    private String[] mTitles = {"关注", "全部"};

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDongtaiBinding.inflate(inflater, container, false);
        binding.guanzhu.setOnClickListener(this);
        binding.tuijian.setOnClickListener(this);
        binding.message.setOnClickListener(this);
        binding.release.setOnClickListener(this);
        // The list is reused across view recreation but emptied first, so it holds exactly two
        // pages after this block.
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else fragments.clear();
        // Page arguments "1" and "2" go with the titles at positions 0 and 1.
        fragments.add(guanzhuFragment = DongTaiPageFragment.newInstance("1"));
        fragments.add(tuijianFragment = DongTaiPageFragment.newInstance("2"));

        // The child fragment manager scopes the pages to this fragment, so they are restored and
        // destroyed together with it.
        binding.dtViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                DongTaiPageFragment page = (DongTaiPageFragment) super.instantiateItem(container, position);
                fragments.set(position, page);
                // Only two positions exist, so anything but 0 is the second page.
                if (position == 0) {
                    guanzhuFragment = page;
                } else {
                    tuijianFragment = page;
                }
                return page;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });
        binding.dtTab.setViewPager(binding.dtViewPager, mTitles);
        binding.dtTab.setCurrentTab(currentIdx);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void isAuth() {
        if (binding != null) {
            String isauth = SpUtil.getInstance().getStringValue("isauth");
            boolean b = TextUtils.equals(isauth, "1");
            binding.release.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Refreshes only the page currently shown: position 0 refreshes guanzhuFragment, 1 refreshes
     * tuijianFragment. It reads binding, so onCreateView must have run before it is called.
     */
    public void refresh() {
        if (guanzhuFragment != null && binding.dtViewPager.getCurrentItem() == 0) {
            guanzhuFragment.refresh();
        }
        if (tuijianFragment != null && binding.dtViewPager.getCurrentItem() == 1) {
            tuijianFragment.refresh();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.message) {
            DongTaiMsgActivity.forward(requireActivity());
        } else if (v.getId() == R.id.release) {
            String sex = SpUtil.getInstance().getStringValue("sex");
            String real_status = SpUtil.getInstance().getStringValue("real_status");
            String real_face_status = SpUtil.getInstance().getStringValue("real_face_status");
            // Prompts for authentication only when sex is "2" and either real_status or
            // real_face_status is not "2". For example sex "2", real_status "2", real_face_status
            // "1" shows the AuthDialog, while sex "1" goes straight to the post dialog whatever
            // the status values are.
            boolean isUnAuth = TextUtils.equals(sex, "2") && (!TextUtils.equals(real_status, "2") || !TextUtils.equals(real_face_status, "2"));
            if (isUnAuth) {
                AuthDialog authDialog = new AuthDialog();
                authDialog.show(getChildFragmentManager(), "AuthDialog");
                // The callback is attached right after show(); confirming opens
                // AuthenShiMingActivity and cancelling does nothing.
                authDialog.setDialogCallback(new AuthDialog.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        AuthenShiMingActivity.forward(requireActivity());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                DongTaiReleaseDialog dongTaiReleaseDialog = new DongTaiReleaseDialog();
                dongTaiReleaseDialog.show(getChildFragmentManager(), "DongTaiReleaseDialog");
                // Each option opens ReleaseActivity with its own type: 1 for onRelease, 2 for
                // onBoyfriend, 3 for onGirlfriend, 4 for onApplause; cancel does nothing.
                dongTaiReleaseDialog.setDialogCallback(new DongTaiReleaseDialog.DialogCallback() {
                    @Override
                    public void onRelease() {
                        ReleaseActivity.forward(requireActivity(), 1);
                    }

                    @Override
                    public void onBoyfriend() {
                        ReleaseActivity.forward(requireActivity(), 2);
                    }

                    @Override
                    public void onGirlfriend() {
                        ReleaseActivity.forward(requireActivity(), 3);
                    }

                    @Override
                    public void onApplause() {
                        ReleaseActivity.forward(requireActivity(), 4);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }
    }

    private void changeBtn(int tag) {
        this.currentIdx = tag;
        if (tag == 1) {
            binding.guanzhu.setSelected(true);
            binding.guanzhu.setTextColor(getResources().getColor(R.color.black33));
            binding.guanzhu.setTextSize(22);
            binding.guanzhu.getPaint().setFakeBoldText(true);
            binding.tuijian.setSelected(false);
            binding.tuijian.setTextColor(getResources().getColor(R.color.black66));
            binding.tuijian.setTextSize(18);
            binding.tuijian.getPaint().setFakeBoldText(false);
        } else if (tag == 2) {
            binding.guanzhu.setSelected(false);
            binding.guanzhu.setTextColor(getResources().getColor(R.color.black66));
            binding.guanzhu.setTextSize(18);
            binding.guanzhu.getPaint().setFakeBoldText(false);
            binding.tuijian.setSelected(true);
            binding.tuijian.setTextColor(getResources().getColor(R.color.black33));
            binding.tuijian.setTextSize(22);
            binding.tuijian.getPaint().setFakeBoldText(true);
        }
    }

    private void changeFragment(int index) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (index == 1) {
            if (guanzhuFragment == null) {
                guanzhuFragment = DongTaiPageFragment.newInstance("1");
                fragmentTransaction.add(R.id.fragment, guanzhuFragment);
            }
            hideFragment(fragmentTransaction);
            fragmentTransaction.show(guanzhuFragment);
        } else if (index == 2) {
            if (tuijianFragment == null) {
                tuijianFragment = DongTaiPageFragment.newInstance("2");
                fragmentTransaction.add(R.id.fragment, tuijianFragment);
            }
            hideFragment(fragmentTransaction);
            fragmentTransaction.show(tuijianFragment);
        }
        fragmentTransaction.commit();
    }

    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (guanzhuFragment != null) {
            fragmentTransaction.hide(guanzhuFragment);
        }
        if (tuijianFragment != null) {
            fragmentTransaction.hide(tuijianFragment);
        }
    }

}
