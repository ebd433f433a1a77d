/*
 * Shows a vertical pager of short videos that share one VideoView. The VideoView is moved into
 * whichever page becomes selected. initView builds the pager and adapter, the player with its
 * controller and the preload manager, then requests the first page of videos. The response is
 * appended to mVideos, the same list the adapter holds. Page selection posts startPlay. startPlay
 * finds the attached holder for that position, detaches and releases the player from its old page,
 * and starts it in the new one. Scroll state changes pause preloading while the user is dragging
 * or the pager is settling, and resume it when the pager is idle. onDestroyView drops all preload
 * tasks and the video cache.
 */
package sollenor.com.second.shortvideo.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;

import sollenor.com.R;
import sollenor.com.base.Api;
import sollenor.com.base.BaseFragment;
import sollenor.com.base.RxDataListResultCallBack;
import sollenor.com.domain.LiveLog;
import sollenor.com.second.shortvideo.adapter.Tiktok3Adapter;
import sollenor.com.second.utils.TikTokController;
import sollenor.com.second.utils.Utils;
import sollenor.com.second.utils.cache.PreloadManager;
import sollenor.com.second.utils.cache.ProxyVideoCacheManager;

import java.util.ArrayList;
import java.util.List;

public class TikTokFragment extends BaseFragment {

    /**
     * Extra key written by start for the index to open.
     */
    private static final String KEY_INDEX = "index";

    @BindView(R.id.view_pager2)
    ViewPager2 mViewPager;


    /**
     * One player instance shared by all pages; startPlay moves it between page containers.
     */
    private VideoView mVideoView;

    private Tiktok3Adapter mTiktok3Adapter;
    /**
     * Shared by reference with Tiktok3Adapter; startPlay reads the video address from here by
     * position.
     */
    List<LiveLog> mVideos = new ArrayList<>();

    int mPage = 1;
    private PreloadManager mPreloadManager;
    private RecyclerView mViewPagerImpl;
    /**
     * -1 means nothing is playing yet, so the first selection of page 0 is not skipped as a
     * repeat.
     */
    private int mCurPos = -1;
    private TikTokController mController;

    public static void start(Context context, int index) {
        Intent intent = new Intent(context, TikTokFragment.class);
        intent.putExtra(KEY_INDEX, index);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        initViewPager();
        initVideoView();
        // The pager callbacks pass mCurPos and the scroll direction to this manager to pause and
        // resume preloading.
        mPreloadManager = PreloadManager.getInstance(mContext);
        new Api(mContext).getShortLive(mPage,"0","",listCallback);

    }

    private RxDataListResultCallBack<List<LiveLog>> listCallback = new RxDataListResultCallBack<List<LiveLog>>(){

        @Override
        public void onMindNext(Object tag, int code, String msg, int total, List<LiveLog> response) {
            // New videos are appended, not replacing the list, so positions already stored in
            // holders stay valid.
            mVideos.addAll(response);
            mTiktok3Adapter.notifyDataSetChanged();

        }

        @Override
        public void onCancel(Object tag, com.tamic.novate.Throwable e) {

        }

        @Override
        public void onError(Object tag, com.tamic.novate.Throwable e) {
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    };

    private void initVideoView() {
        mVideoView = new VideoView<>(mContext);
        // Each video loops until another page is selected.
        mVideoView.setLooping(true);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        mController = new TikTokController(mContext);
        mVideoView.setVideoController(mController);
    }

    private void initViewPager() {
        // Keeps four pages on each side of the current one laid out, so their holders are bound
        // and their videos queued for preload.
        mViewPager.setOffscreenPageLimit(4);
        mTiktok3Adapter = new Tiktok3Adapter(mVideos);
        mViewPager.setAdapter(mTiktok3Adapter);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Direction of the current drag, passed to pause and resume preloading.
            private boolean mIsReverseScroll;
            // Page that was current when the drag began.
            private int mCurItem;

            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // During a drag, a position equal to the starting item leaves the flag as it was.
                // Dragging back from item 3 reports position 2, so the flag becomes true.
                if (position == mCurItem) {
                    return;
                }
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);
                // Selecting the page that is already playing does not restart it.
                if (position == mCurPos) {
                    return;
                }
                // startPlay is deferred to the pager's message queue instead of running inside the
                // selection callback.
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        startPlay(position);
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    // Captured only when a drag starts, so onPageScrolled compares against the
                    // page the gesture began on.
                    mCurItem = mViewPager.getCurrentItem();
                }
                // Idle resumes preloading around mCurPos; dragging and settling both pause it.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });
        // ViewPager2's first child is the RecyclerView that holds its page views; startPlay walks
        // its children.
        mViewPagerImpl = (RecyclerView) mViewPager.getChildAt(0);
    }

    /**
     * 开始播放
     *
     * @param position 列表位置
     */
    private void startPlay(int position) {
        // Only attached children are searched. If none holds this position, nothing starts and
        // mCurPos keeps its old value.
        int count = mViewPagerImpl.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mViewPagerImpl.getChildAt(i);
            Tiktok3Adapter.ViewHolder viewHolder = (Tiktok3Adapter.ViewHolder) itemView.getTag();
            if (viewHolder.mPosition == position) {
                // The player is released and pulled out of its previous page before it is reused,
                // so only one video plays at a time.
                mVideoView.release();
                Utils.removeViewFormParent(mVideoView);

                LiveLog videoBean = mVideos.get(position);

                // The preload manager maps the video address to the URL the player should open.
                String playUrl = mPreloadManager.getPlayUrl(videoBean.getVideo());
                L.i("startPlay: " + "position: " + position + "  url: " + playUrl);
                mVideoView.setUrl(playUrl);
                mController.addControlComponent(viewHolder.mTikTokView, true);

                // Inserted at index 0, so the page's other views in the container are drawn above
                // the video.
                viewHolder.mPlayerContainer.addView(mVideoView, 0);
                mVideoView.start();
                // Recorded so later reselection of this page is ignored and preloading centers on
                // it.
                mCurPos = position;
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released here, not in onDestroyView: a recreated view reuses convertView and nothing
        // would start the video again. Null when no view was ever created.
        if (mVideoView != null) mVideoView.release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Preload tasks and the cached video data are dropped along with the view.
        mPreloadManager.removeAllPreloadTask();
        ProxyVideoCacheManager.clearAllCache(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_shortvideo_main_fragment;
    }

    @Override
    protected void initClick() {

    }

    @Override
    protected void initData() {

    }
}
