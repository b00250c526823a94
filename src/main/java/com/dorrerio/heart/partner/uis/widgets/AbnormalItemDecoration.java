/*
 * Decorates a vertical RecyclerView list split into groups. An item that is first in its group
 * gets a header band above it, holding a bold title and an optional smaller tip text; every other
 * item gets a thin divider. getItemOffsets reserves that space above each item, onDraw fills it
 * beneath the items through drawVertical, and onDrawOver paints a pinned header for the first
 * visible item on top of the list. All group decisions come from the GroupInfoProvier callback.
 * mTitleHeight starts at 0, so headers take no space until setmTitleHeight is called.
 */
package com.dorrerio.heart.partner.uis.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.dorrerio.heart.partner.R;
import com.leo.afbaselibrary.utils.ScreenUtil;

public class AbnormalItemDecoration extends RecyclerView.ItemDecoration {


    private Context mContext;

    /**
     * In the first two constructors this comes from the theme or a resource and may be null; in
     * that case both divider dimensions stay 0.
     */
    private Drawable mDivider;

    /**
     * Pixel sizes. Only dividerHeight affects layout, as the top offset of items that are not
     * first in a group.
     */
    private int dividerHeight;
    private int dividerWidth;

    /**
     * Only the five-argument constructor sets this. Without it, every item gets the divider and no
     * header is drawn.
     */
    private GroupInfoProvier groupInfoProvier;


    private Paint mTextPaint;
    private Paint mBackgroundPaint;//背景画笔
    private Paint mTipPaint;

    private int mTitleHeight;//titile高度
    private float mTextHeight;
    /**
     * This is fm.bottom of the title paint, the distance from the baseline to the lowest glyph
     * extent. It is used to lift the baseline so text bottoms sit 2dp above a header's lower edge.
     */
    private float mTextBaselineOffset;


    private int windowWidth;


    /**
     * 是否在滑动的时候 显示悬浮Header
     */
    private boolean showFloatingHeaderOnScrolling = true;

    /**
     * Theme attribute list for the one-argument constructor; index 0 is read back as the list
     * divider drawable.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };


    /**
     * Positions passed to these callbacks are adapter positions in getItemOffsets and onDrawOver,
     * but layout positions in drawVertical.
     */
    public interface GroupInfoProvier {
        String getGroupName(int position);

        boolean isGroupFirst(int position);

        String getTipsName(int position);
    }

    public AbnormalItemDecoration(Context context) {
        // The TypedArray is recycled right after the read, as Android requires.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        if (mDivider != null) {
            dividerHeight = mDivider.getIntrinsicHeight();
            dividerWidth = mDivider.getIntrinsicWidth();
        }
        init(context);
    }

    /***
     * construtor
     *
     * @param context
     * @param resId   use resId to config the dirver
     */
    public AbnormalItemDecoration(Context context, int resId) {
        mDivider = ContextCompat.getDrawable(context, resId);
        if (mDivider != null) {
            dividerHeight = mDivider.getIntrinsicHeight();
            dividerWidth = mDivider.getIntrinsicWidth();
        }
        init(context);
    }

    /**
     * Constructor
     *
     * @param context
     * @param itemInfoProvier { getGroupName return group title content , groupFirstLine judge the  show the title Views}
     * @param divierColor     line color
     * @param dividerWidth    line width unit dp
     * @param dividerHeight   line height  uint dp
     */
    public AbnormalItemDecoration(Context context, GroupInfoProvier itemInfoProvier, int divierColor, float dividerWidth, float dividerHeight) {
        mDivider = new ColorDrawable(divierColor);
        this.groupInfoProvier = itemInfoProvier;
        // dp values are converted to pixels and truncated by the int cast, so 0.5dp on a density-3
        // screen gives 1.5 and becomes 1px.
        this.dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerWidth, context.getResources().getDisplayMetrics());
        this.dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerHeight, context.getResources().getDisplayMetrics());
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        //文本画笔
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setDither(true);
        // Title text is 16sp and tip text 11sp; both are fake-bold and use the same colour
        // resource.
        mTextPaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
        mTextPaint.setColor(context.getResources().getColor(R.color.text_black_100));
        mTextPaint.setFakeBoldText(true);
        // Font metrics are measured once here, so a paint later passed to setmTextPaint keeps the
        // baseline offset of this paint.
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        mTextHeight = fm.bottom - fm.top;
        mTextBaselineOffset = fm.bottom;
        //背景画笔
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setColor(Color.parseColor("#ffffff"));

        mTipPaint = new Paint();
        mTipPaint.setAntiAlias(true);
        mTipPaint.setDither(true);
        mTipPaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 11, context.getResources().getDisplayMetrics()));
        mTipPaint.setColor(context.getResources().getColor(R.color.text_black_100));
        mTipPaint.setFakeBoldText(true);


    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        drawVertical(c, parent);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        /**
         * 如果显示Header开关没打开，那就停止下面操作
         * */
        if (!showFloatingHeaderOnScrolling || groupInfoProvier == null) {
            return;
        }
        // Requires a LinearLayoutManager; the cast fails for any other layout manager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int firstVisibleItemPosition = -1;
        if (layoutManager != null) {
            //获取可视的第一个view
            firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        }
        // findFirstVisibleItemPosition gives -1 when no item is visible, so nothing is pinned.
        if (firstVisibleItemPosition == -1) {
            return;
        }
        String title = getTitle(firstVisibleItemPosition);
        if (title == null) return;

        //这里主要是用来处理悬浮Header effect的
        boolean flag = false;
        // When the next item starts a new group, the pinned header is pushed up as the current
        // item's bottom edge rises past the header height. Example: mTitleHeight 40 and an item
        // bottom of 25 give deltaY -15, so the header is drawn 15px higher, as if the incoming
        // group's header pushes it out.
        if (groupInfoProvier.isGroupFirst(firstVisibleItemPosition + 1)) {
            //获取视图中第一个view的holder
            RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(firstVisibleItemPosition);
            if (holder != null) {
                int bottom = holder.itemView.getTop() + holder.itemView.getMeasuredHeight();
                if (bottom < mTitleHeight) {
                    int deltaY = bottom - mTitleHeight;
                    // save pairs with the restore guarded by flag, so the canvas is restored only
                    // when it was actually translated.
                    c.save();
                    flag = true;
                    c.translate(0, deltaY);
                }
            }
        }

        //绘制Header背景，View左右间距为 parent的 padding值，宽度为 parent的宽-padding，高为自定义titile高度
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop()
                , parent.getWidth() - parent.getPaddingRight(), parent.getPaddingTop() + mTitleHeight, mBackgroundPaint);
        //绘制Header文本
        float x = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, mContext.getResources().getDisplayMetrics());
        // Same baseline rule as drawVertical, but measured from the list's top padding instead of
        // a child's top.
        float y = parent.getPaddingTop() + mTitleHeight - ScreenUtil.dp2px(2) - mTextBaselineOffset;

        c.drawText(title, x, y, mTextPaint);
        String tipsTitle = groupInfoProvier.getTipsName(firstVisibleItemPosition);
        if (tipsTitle != null) {
            // The tip starts right after the title's measured width, on the same baseline, in the
            // smaller tip paint.
            c.drawText(tipsTitle, x + mTextPaint.measureText(title), y, mTipPaint);
        }

        if (flag) {
            c.restore();
        }
    }

    /**
     * 当这个方法被调用的时候，
     * 你Item View会为你的Item View图分出一个外边距，以让绘制(Item Decoration)分隔线。
     *
     * @param outRect 记录Item View的的外边距，也就是分隔线的尺寸
     * @param view    需要绘制的Item
     * @param parent
     * @param state
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildViewHolder(view).getAdapterPosition();
        // Only the top offset is set: group-first items reserve the header band, all others the
        // divider height, and left, right and bottom stay 0.
        if (groupInfoProvier != null && groupInfoProvier.isGroupFirst(pos)) {
            //如果是组内的第一项，给予Header区域的间距（等同于View高度），值为自定义titile高度
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, dividerHeight, 0, 0);
        }
    }

    private String getTitle(int position) {
        return groupInfoProvier.getGroupName(position);
    }

    //绘制竖直方向的分隔线
    private void drawVertical(Canvas c, RecyclerView parent) {
        //绘制偏移初始值
        final int left = parent.getPaddingLeft();
        //绘制偏移结束值
        final int right = parent.getWidth() - parent.getPaddingRight();
        // Loops over attached children only, so headers and dividers are drawn just for items
        // currently laid out.
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);

            //获取Item View的LayoutParams，用于读取外边距
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //如果不是组内第一项，没有Header
            if (groupInfoProvier == null || !groupInfoProvier.isGroupFirst(params.getViewLayoutPosition())) {
                //将要绘制的分隔线的顶部位置
                final int top = child.getTop() - params.topMargin - dividerHeight;
                //将要绘制的分隔线的底部位置
                final int bottom = top + 1;
                // Fills a 1px band at the top of the gap with the white background paint; the
                // divider drawable then covers the full dividerHeight band from the same top.
                c.drawRect(left, top, right, bottom, mBackgroundPaint);
                mDivider.setBounds(left, top, right, top + dividerHeight);
                mDivider.draw(c);
            } else {
                //如果是组内第一项，那么绘制区域为Header区域
                //绘制区域顶部为 Item Ciew 顶部-Margin-titile高
                final int top = child.getTop() - params.topMargin - mTitleHeight;
                //绘制区域底部为 Item Ciew 顶部-Margin
                final int bottom = top + mTitleHeight;
                //使用drawRext 进行区域填充
                c.drawRect(left, top, right, bottom, mBackgroundPaint);
                //---------------绘制文本--------------------------
                //计算绘制内容 x 坐标,距左侧 20dp
                float x = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, mContext.getResources().getDisplayMetrics());
                //计算绘制内容 y 坐标,靠近Header底部
                float y = top + mTitleHeight - ScreenUtil.dp2px(2) - mTextBaselineOffset;
                // Title and tip are laid out as in the pinned header of onDrawOver, but anchored
                // to this child's own header band.
                String titleName = groupInfoProvier.getGroupName(params.getViewLayoutPosition());
                c.drawText(titleName, x, y, mTextPaint);
                String tipsTitle = groupInfoProvier.getTipsName(params.getViewLayoutPosition());
                if (tipsTitle != null) {
                    c.drawText(tipsTitle, x + mTextPaint.measureText(titleName), y, mTipPaint);
                }

            }

        }
    }


    /**
     * Turning this off stops onDrawOver from drawing the pinned header; the in-list headers drawn
     * by onDraw remain.
     */
    public void setShowFloatingHeaderOnScrolling(boolean flag) {
        this.showFloatingHeaderOnScrolling = flag;
    }

    /**
     * 设定title高度
     *
     * @param titleHeight
     */
    public void setmTitleHeight(int titleHeight) {
        // The value is used as pixels; no dp conversion is applied.
        this.mTitleHeight = titleHeight;
    }

    public void setmTextPaint(Paint mTextPaint) {
        this.mTextPaint = mTextPaint;
    }
}
