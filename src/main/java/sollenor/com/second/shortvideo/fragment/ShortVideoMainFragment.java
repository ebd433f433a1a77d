/*
 * Hosts a ViewPager2 of ShortVideoChildFragment pages. initView starts with one page holding an
 * empty id, attaches the adapter, and requests page 1 of the short video list. The callback
 * appends one child page per returned video id to the same mFragments list the adapter holds.
 * Errors are shown as a toast.
 */
package sollenor.com.second.shortvideo.fragment;

import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.base.RxDataListResultCallBack;
import sollenor.com.domain.LiveLog;
import sollenor.com.second.shortvideo.adapter.ShortVideoDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoMainFragment extends BaseFragment {

    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.view_pager2)
    ViewPager2 view_pager2;

    /**
     * Page number sent with the list request; only page 1 is ever requested here.
     */
    int mPage = 1;
    private ShortVideoDetailAdapter mShortVideoDetailAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.new_shortvideo_main_fragment;

    }

    @Override
    protected void initData() {


    }

    @Override
    public void initView() {
        setStatusBar(false);
        // This placeholder page is created with an empty id, so its detail request carries no id.
        mFragments.add(new ShortVideoChildFragment(mContext,""));
        mShortVideoDetailAdapter = new ShortVideoDetailAdapter(getActivity(),mFragments);
        view_pager2.setAdapter(mShortVideoDetailAdapter);
        new Api(mContext).getShortLive(mPage,"0","",listCallback);

    }


    /**
     * Initialized when the fragment is constructed, so it already exists when initView adds the
     * first page.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    private RxDataListResultCallBack<List<LiveLog>> listCallback = new RxDataListResultCallBack<List<LiveLog>>(){

        @Override
        public void onMindNext(Object tag, int code, String msg, int total, List<LiveLog> response) {
            // For each returned video, a page is added and the adapter is notified. Three results
            // therefore give three notifications, and the pager ends with four pages.
            for (int i = 0; i < response.size(); i++) {
                // The numeric id is turned into a string by concatenation, so id 42 becomes "42".
                ShortVideoChildFragment shortVideoChildFragment = new ShortVideoChildFragment(mContext,response.get(i).getId()+"");
                mFragments.add(shortVideoChildFragment);
                mShortVideoDetailAdapter.notifyDataSetChanged();

            }
        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void initClick() {

    }

}
