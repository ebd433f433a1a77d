/*
 * Builds a row of text tabs in a horizontal scroll view from a ViewPager's adapter and keeps the
 * row in step with the pager. updateTab is where currentTab is recorded, the tabs are recoloured
 * and bolded, the chosen tab is scrolled to the centre and a redraw is asked for. It is reached
 * from the pager's page listener, from setViewPager and from setCurrentTab. onDraw reads
 * currentTab to place the indicator line, and tab clicks drive the pager stored by setViewPager.
 */
package sollenor.com.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import sollenor.com.callback.OnTabSelectListener;

/**
 * A scrolling row of tabs over a ViewPager: one tab per page, titled by the adapter's page
 * titles, with an indicator line under the current tab. Swiping the pager moves the current tab;
 * tapping another tab moves the pager and reports onTabSelect, tapping the current one reports
 * onTabReselect. setViewPager builds the tabs again each time.
 */
public class CustomSlidingTablayout extends HorizontalScrollView {

    private static final int TEXT_SELECTED = 0xFF333333;
    private static final int TEXT_NORMAL = 0xFF999999;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int currentTab;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateTab(position);
        }
    };

    public CustomSlidingTablayout(Context context) {
        this(context, null);
    }

    public CustomSlidingTablayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSlidingTablayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Scroll views skip onDraw by default; this lets the indicator be drawn.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(0xFFE53935);
    }

    public void setViewPager(ViewPager vp) {
        // Detaching from the old pager stops its page changes from moving these tabs after a
        // switch.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = vp;
        viewPager.addOnPageChangeListener(pageListener);
        tabsContainer.removeAllViews();
        PagerAdapter adapter = vp.getAdapter();
        // A pager without an adapter leaves the row empty; adapter is only used inside the loop,
        // which then runs zero times.
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = dp(12);
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // currentTab is read at click time, so the same tab reports select or reselect
                    // depending on which page is current then.
                    if (position == currentTab) {
                        if (listener != null) {
                            listener.onTabReselect(position);
                        }
                    } else {
                        viewPager.setCurrentItem(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Marks the pager's current page once the tabs exist, because no page-selected event
        // arrives for a page that is already current.
        updateTab(vp.getCurrentItem());
    }

    /** Moves the pager (and with it the tabs) to the given page. */
    public void setCurrentTab(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
        // Called directly so the tabs update even when no page-selected event arrives, for example
        // when there is no pager.
        updateTab(position);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    private void updateTab(int position) {
        currentTab = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? TEXT_SELECTED : TEXT_NORMAL);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        final View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Posting waits for a layout pass, so a freshly added tab has its left and width set
            // before the scroll is worked out.
            post(new Runnable() {
                @Override
                public void run() {
                    // Centres the tab: with left 300, width 100 and view width 400 the target is
                    // 300 - 150 = 150. HorizontalScrollView keeps the target within its scroll
                    // range.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no tabs yet, or currentTab past the last tab, the child is null and no indicator is
        // drawn.
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        int lineWidth = dp(16);
        int lineHeight = dp(2);
        // Centres a 16 dp line under the tab, 4 dp above the bottom. At density 2 a tab at left
        // 100 and 80 wide gets a 32 px line from 124 to 156.
        float left = tab.getLeft() + (tab.getWidth() - lineWidth) / 2f;
        float bottom = getHeight() - dp(4);
        canvas.drawRect(left, bottom - lineHeight, left + lineWidth, bottom, indicatorPaint);
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
