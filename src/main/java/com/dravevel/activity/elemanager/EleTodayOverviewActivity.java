/*
 * Hosts a swipeable four-page "today overview" screen: initViews reads the start page and a date
 * from the launching intent, builds one EleTodayOverviewFragment per category, and wires them
 * through a FragmentPagerAdapter to the ViewPager and the sliding tab strip. The adapter shows and
 * hides the same four fragment instances held in mFgList rather than recreating them. getDate
 * exposes the intent date to other code.
 */
package com.dravevel.activity.elemanager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravevel.activity.BaseFragmentActivity;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.ConstUtils;
import com.dravevel.util.Consts;
import com.dravevel.util.EmptyUtils;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class EleTodayOverviewActivity extends BaseFragmentActivity {

    @BindView(R.id.headerBackIV)
    ImageView headerBackIV;
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.activity_electron_toatalnew_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.slidingtab)
    SlidingTabLayout mSlidTab;

    private FragmentPagerAdapter adapter;
    private String[] titles;
    /**
     * Order matters: index i here is page i and must line up with titles[i].
     */
    List<EleTodayOverviewFragment> mFgList = new ArrayList<>();
    private int page = 0;
    private String mCurentDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ele_today_overview);
        super.onCreate(savedInstanceState);
        initViews();

    }

    /**
     * Returns an empty string rather than null when the intent carried no "eledate" extra, since
     * getStringExtra yields null then.
     */
    public String getDate() {
        return EmptyUtils.isNotEmpty(mCurentDate) ? mCurentDate : "";
    }

    private void initViews() {
        // Missing extra falls back to page 0, the first fragment.
        page = getIntent().getIntExtra(Consts.Ele_Toaday_Page, 0);
        mCurentDate = getIntent().getStringExtra("eledate");
        headerTitleTV.setText("今日总览");
        titles = ConstUtils.toadayArr;

        EleTodayOverviewFragment planFragment = EleTodayOverviewFragment.newInstance(Consts.planPeople);
        EleTodayOverviewFragment routeFragment = EleTodayOverviewFragment.newInstance(Consts.planRoute);
        EleTodayOverviewFragment unfinishFragment = EleTodayOverviewFragment.newInstance(Consts.unfinishRoute);
        EleTodayOverviewFragment clloectFragment = EleTodayOverviewFragment.newInstance(Consts.newEvent);
        mFgList.add(planFragment);
        mFgList.add(routeFragment);
        mFgList.add(unfinishFragment);
        mFgList.add(clloectFragment);

        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = mFgList.get(position);
                return fragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The base class may hand back a fragment that destroyItem only hid earlier, so it
                // is explicitly shown again before being returned.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                getSupportFragmentManager()
                        .beginTransaction()
                        .show(fragment)
                        .commit();
                return fragment;
            }

            // Pages are only hidden, not destroyed, so their state survives paging.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Looks the fragment up by position instead of using object, and skips the base
                // call, so the fragment is never detached from the manager.
                Fragment fragment = mFgList.get(position);
                getSupportFragmentManager()
                        .beginTransaction()
                        .hide(fragment)
                        .commit();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        // With four pages a limit of 3 keeps every page within reach of any current page, e.g.
        // from page 0 pages 1 to 3 all stay alive, so destroyItem rarely fires.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);
        mSlidTab.setViewPager(mViewPager);
        // Set after the tab strip is attached so the tab indicator starts on the same page.
        mViewPager.setCurrentItem(page);
    }


    @OnClick(R.id.headerBackIV)
    public void onViewClicked() {
        finish();
    }
}
