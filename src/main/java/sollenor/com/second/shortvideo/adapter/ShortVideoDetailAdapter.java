package sollenor.com.second.shortvideo.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pager adapter for the short-video detail ViewPager2, one page per fragment. It keeps the
 * caller's list, not a copy, so fragments the caller appends show after a notify call.
 */
public class ShortVideoDetailAdapter extends FragmentStateAdapter {

    private List<Fragment> mFragments;

    public ShortVideoDetailAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mFragments != null ? mFragments.size() : 0;
    }
}
