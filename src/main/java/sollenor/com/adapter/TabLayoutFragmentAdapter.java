package sollenor.com.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a ViewPager with tabs: one fragment per page, the tab titles from titles (may be null
 * where the pager has no titled tabs). Built on the user-visible-hint behaviour, since
 * BaseFragment loads its data from setUserVisibleHint.
 */
public class TabLayoutFragmentAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments;
    private final List<String> titles;

    @SuppressWarnings("deprecation")
    public TabLayoutFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<String> titles) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
        this.titles = titles;
    }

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
        return titles == null ? null : titles.get(position);
    }
}
