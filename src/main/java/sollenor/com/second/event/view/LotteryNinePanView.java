/*
 * Draws a 3x3 lottery board in which eight outer cells form a ring and the centre cell is the
 * start button. onSizeChanged builds the cell rectangles, and onDraw paints backgrounds, the
 * highlight and icons from them. onTouchEvent starts a spin only when a press both begins and ends
 * on the centre cell. A spin is a ValueAnimator whose value, taken modulo 8, moves the highlight
 * around the ring for several laps before it stops on mLuckNum. The listener then receives the
 * landing index and its prize text.
 */
package sollenor.com.second.event.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import sollenor.com.R;

import java.util.ArrayList;

public class LotteryNinePanView extends View{
    private Paint mPaint;
    private float mStrokWidth = 5f;
    //单元格边长
    private int mRectSize;
    //单元格矩形集合
    private ArrayList<RectF> mRects;
    private int[] mItemColor = { 0xFF00FF00, 0xFFFFFF00};
    //图片集合
    private int[] mImgs = new int[]{
            R.drawable.storecount,
            R.drawable.storegood,
            R.drawable.storeorder,
            R.drawable.storerefu,
            R.drawable.storecount,
            R.drawable.storegood,
            R.drawable.storeorder,
            R.drawable.storerefu,
            R.drawable.btn_cor20_str_red1
    };
    //文字集合
    private String[] mLuckStr = new String[] { "豆腐", "鸡腿", "米饭", "卷心菜","南瓜", "糖葫芦", "大虾", "香肠"};
    //这里设定转动3圈
    private int mRepeatCount = 3;
    //中奖位置
    private int mLuckNum = 3;
    //移动位置下标计数
    private int mPosition = -1;
    //转盘起始位置
    private int mStartLuckPosition = 0;
    //点击开始位置是否在事件触发位置内
    private boolean mClickStartFlag = false;
    //当前转动动画
    private ValueAnimator mAnimator;
    /**
     * Every constructor chains here, so init runs once per instance however the view is created.
     */
    public LotteryNinePanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LotteryNinePanView(Context context) {
        this(context, null);
    }

    public LotteryNinePanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(mStrokWidth);
        mRects = new ArrayList<RectF>();
    }

    public int getmLuckNum() {
        return mLuckNum;
    }

    /**
     * Target cell, read when startAnim builds its animator. The spin ends at (3*8 + value) % 8, so
     * 0–7 lands on that cell, and e.g. 10 lands on cell 2.
     */
    public void setmLuckNum(int mLuckNum) {
        this.mLuckNum = mLuckNum;
    }

    public int[] getmImgs() {
        return mImgs;
    }

    /**
     * drawImages reads one entry per cell, indices 0 to 8, so the array needs at least nine
     * drawable ids. Index 8 is the centre cell's icon.
     */
    public void setmImgs(int[] mImgs) {
        this.mImgs = mImgs;
        invalidate();
    }

    public String[] getmLuckStr() {
        return mLuckStr;
    }

    /**
     * The end callback indexes this by ring position 0–7, so it needs at least eight entries in
     * ring order.
     */
    public void setmLuckStr(String[] mLuckStr) {
        this.mLuckStr = mLuckStr;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cells are square, a third of the shorter side; e.g. a 300x300 view gives 100 px cells.
        // Rebuilding on every size change keeps touch hit-testing in step with drawing.
        mRectSize = Math.min(w, h) / 3;
        mRects.clear();
        initRect();
    }

    /**
     * Order matters: indices 0–7 walk the ring clockwise from the top-left (top row left to right,
     * right middle, bottom row right to left, left middle), and 8 is the centre, so counting
     * modulo 8 circles the ring. With 100 px cells in a 300 px view, the bottom loop yields x
     * ranges 200–300, 100–200 and 0–100.
     */
    private void initRect() {
//外圈处理
        for (int i = 0; i < 3; i++) {
            RectF rect = new RectF(i * mRectSize, 0, (i + 1) * mRectSize, mRectSize);
            mRects.add(rect);
        }
        mRects.add(new RectF(getWidth() - mRectSize, mRectSize, getWidth(),2 * mRectSize));
        for (int i = 3; i > 0; i--) {
            RectF rect = new RectF(getWidth() - (4 - i) * mRectSize, 2 * mRectSize, getWidth()
                    + (i  - 3) * mRectSize, 3 * mRectSize);
            mRects.add(rect);
        }
        mRects.add(new RectF(0, mRectSize, mRectSize, 2 * mRectSize));
        mRects.add(new RectF(mRectSize, mRectSize, 2 * mRectSize, 2 * mRectSize));
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRects(canvas);
        drawImages(canvas);
    }
    private void drawRects(Canvas canvas) {
        for (int i = 0; i < mRects.size(); i++) {
//按钮样式
            RectF rectF = mRects.get(i);

            // Index 8 is the centre cell; it gets the start-button image and never the highlight.
            if(i == 8){
//中间控制按钮
                mPaint.setColor(Color.WHITE);
                Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.event_center_btn);
                // Each cell image is scaled to the cell size minus 10 and drawn 5 px in from the
                // corner, which leaves a 5 px gap on every side.
                canvas.drawBitmap(Bitmap.createScaledBitmap(bitmap1, mRectSize - 10, mRectSize - 10, false), rectF.left+5, rectF.top+5, null);
            } else {
//外圈
                Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.event_btn_bg);
                canvas.drawBitmap(Bitmap.createScaledBitmap(bitmap1, mRectSize - 10, mRectSize - 10, false), rectF.left+5, rectF.top+5, null);
                // mPosition starts at -1, so no cell is highlighted until the first spin.
                if(mPosition == i) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.event_select);
                    canvas.drawBitmap(Bitmap.createScaledBitmap(bitmap, mRectSize - 10, mRectSize - 10, false), rectF.left+5, rectF.top+5, null);
                }
            }
        }
    }
    public void setPosition(int position) {
        mPosition = position;
        invalidate();
    }
    private OnLuckPanAnimEndListener onLuckPanAnimEndListener;
    public interface OnLuckPanAnimEndListener {
        void onAnimEnd(int position, String message);
    }
    public OnLuckPanAnimEndListener getOnLuckPanAnimEndListener() {
        return onLuckPanAnimEndListener;
    }
    public void setOnLuckPanAnimEndListener(
            OnLuckPanAnimEndListener onLuckPanAnimEndListener) {
        this.onLuckPanAnimEndListener = onLuckPanAnimEndListener;
    }
    public void startAnim() {
        // Counts from the last landing cell up to three laps plus mLuckNum over 5 seconds. With
        // defaults this is 0 to 27, and 27 % 8 = 3, so the highlight stops on cell 3. The next
        // spin runs from 3 to 27, which is still three full laps.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(mStartLuckPosition,mRepeatCount * 8 + mLuckNum)
                .setDuration(5000L);
        //5秒执行完
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentPosition = (int) animation.getAnimatedValue();
                // Modulo 8 keeps the highlight on the ring, never on the centre.
                setPosition(currentPosition % 8);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                //停留上次位置
                mStartLuckPosition = mLuckNum;
                // The listener gets mPosition, the cell the update listener set last, with its
                // prize text from mLuckStr.
                if(onLuckPanAnimEndListener != null) {
                    onLuckPanAnimEndListener.onAnimEnd(mPosition,mLuckStr[mPosition]);
                }
            }
        });
        mAnimator = valueAnimator;
        valueAnimator.start();
    }
    private void drawImages(Canvas canvas) {
        for (int i = 0; i < mRects.size(); i++) {
            RectF rect = mRects.get(i);
            // Icons are half a cell and centred by shifting a quarter cell left and up; e.g. 100
            // px cells draw a 50 px icon at the centre minus 25.
            float x = rect.centerX() - mRectSize / 4;
            float y = rect.centerY() - mRectSize / 4;
            Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), mImgs[i]);
            canvas.drawBitmap(Bitmap.createScaledBitmap(bitmap1, mRectSize / 2, mRectSize / 2, false), x, y, null);
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on ACTION_DOWN keeps the gesture coming to this view, so the matching
        // ACTION_UP arrives here.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mRects.get(8).contains(event.getX(), event.getY())) {
                //按下位置在开始区间内
                mClickStartFlag = true;
            }else{
                mClickStartFlag = false;
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP){
            // A spin needs the press to begin and end on the centre cell with no animation still
            // running, so repeated taps cannot stack spins.
            if(mClickStartFlag){
                if (mRects.get(8).contains(event.getX(), event.getY())
                        && (mAnimator == null || !mAnimator.isRunning())) {
                    //点击了开始区间,开始动画
                    startAnim();
                }
                mClickStartFlag = false;
            }
        }
        return super.onTouchEvent(event);
    }
}
