/*
 * Shows two home pages in a ViewPager driven by a SlidingTabLayout, with a search button that
 * opens SearchActivity. The page list and both page references are created only the first time a
 * view is built for this fragment instance, so later views reuse the same page objects, and
 * scrollToTop() forwards to whichever of them is not hidden.
 */
package com.lorreria.ailian.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorreria.ailian.R;
import com.lorreria.ailian.activity.SearchActivity;

import java.util.ArrayList;

public class HomeContentFragment extends Fragment {

    public static HomeContentFragment newInstance() {
        return new HomeContentFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from a container are not applied to the
        // root.
        View view = inflater.inflate(R.layout.fragment_home_content_layout, null, false);
        return view;
    }

    private ViewPager homeViewPager;
    private SlidingTabLayout home_tab;
    private ArrayList<Fragment> fragments;
    private String[] mTitles = {"遇见", "缘分"};

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        home_tab = view.findViewById(R.id.home_tab);
        homeViewPager = view.findViewById(R.id.homeViewPager);
        view.findViewById(R.id.search).setOnClickListener(view1 -> {
            SearchActivity.forward(requireActivity());
        });
        if (fragments == null) {
            fragments = new ArrayList<>();
            homePageFragment1 = HomePageFragment.newInstance("1");
            fragments.add(homePageFragment1);
            homePageFragment = HomePageFragment.newInstance("2");
            fragments.add(homePageFragment);
        }

        // The adapter uses the activity's FragmentManager, not this fragment's child manager, so
        // the pages are attached at activity level.
        homeViewPager.setAdapter(new FragmentPagerAdapter(getActivity().getSupportFragmentManager()) {

            @NonNull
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
                return mTitles[position];
            }
        });
        // Titles, activity and page list are passed to the tab strip together with the pager;
        // setCurrentTab(0) then selects 遇见.
        home_tab.setViewPager(homeViewPager, mTitles, getActivity(), fragments);
        home_tab.setCurrentTab(0);
        super.onViewCreated(view, savedInstanceState);
    }

    private HomePageFragment homePageFragment, homePageFragment1;

    /**
     * Needs onViewCreated to have run, since both fields are assigned there. isHidden() reflects
     * hide transactions rather than pager position, so both pages may scroll.
     */
    public void scrollToTop() {
        if (!homePageFragment.isHidden()) {
            homePageFragment.scrollToTop();
        }
        if (!homePageFragment1.isHidden()) {
            homePageFragment1.scrollToTop();
        }
    }

}
