/*
 * A ListView with a pull-down refresh header and a bottom load-more footer. Moves during a touch
 * turn half the finger's drag into the header's top padding, switching between pull and release
 * states that change its text and arrow. Lifting the finger in the release state shows progress
 * and calls onRefreshStarted on the loader listener. Scroll callbacks track the first visible row
 * and whether the last row is showing; settling or flinging there requests one load, guarded until
 * resetFooter clears the guard. Item clicks are caught here and rebased past the header rows
 * before reaching the caller's listeners.
 */
package com.calbevel.widget.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calbevel.widget.StringIds;
import com.calbevel.widget.TransparentEdgeEffect;
import com.calbevel.widget.WidgetColors;
import com.calbevel.widget.WidgetDimens;
import com.calbevel.widget.WidgetDrawableIds;
import com.calbevel.widget.WidgetViewIds;
import com.calbevel.widget.WidgetLayoutIds;

import java.lang.reflect.Field;

/**
 * The list registers itself in the superclass's scroll, click and long-click slots, so listeners
 * set by callers are kept in fields and called only after filtering.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Inflated once in initHeader; a top padding of -headerHeight keeps it fully hidden until a
     * drag pulls it down.
     */
    private View headerView;

    /** 当前第一个可见的item的位置 */
    private int firstVisible;

    private ImageView arrowView;// 箭头图标
    private ProgressBar headerProgress;// 刷新加载进度条
    private TextView headerText;// 注意文本
    /**
     * True when the last adapter position, which counts header and footer rows, is visible.
     */
    private boolean atBottom;// 当前是否在底部

    private int scrollOffset;// 刷新时顶部的偏移量
    private int selectionOffset;// 刷新时第一个可见item的偏移量
    private int loadPosition;// 刷新完之后第一个显示的item的位置
    /**
     * Recorded only on ACTION_DOWN and used by ACTION_MOVE to measure the drag.
     */
    private int touchStartY;// 按下屏幕的y

    /**
     * Added to the list's top padding when a refresh starts and removed by finishRefresh.
     * onOverScrolled compares scrollY against its negative.
     */
    private int refreshOffset;// 刷新时向下的偏移量

    /**
     * While null, no refresh or load callbacks fire, and onOverScrolled skips its refresh
     * handling.
     */
    RefreshStateCallback loaderListener;// 加载监听器

    private FrameLayout footerLayout;// 底部加载框

    private ProgressBar footerProgress;// 加载更多时的进度条
    private TextView footerText;// 加载更多时提醒文本

    private OnItemClickListener itemClickListener;// Item点击事件监听
    private OnItemLongClickListener itemLongClickListener;// Item长按事件监听


    private int overScrollBase = 0;// 过度滚动值

    /**
     * Passed in place of maxOverScrollY to every super.overScrollBy call made by overScrollBy.
     */
    private int overScrollValue = 0;// 过度滚动值

    private boolean refreshing = false;// 当前是否处于刷新中
    private boolean canRefresh = true;// 当前是否可以刷新
    /**
     * When true, a tap on empty space is mapped to the last child and item clicks are suppressed.
     */
    private boolean blankTouchable = false;// 是否触发点击事件
    /**
     * Reset to true on every pointToPosition lookup.
     */
    private boolean clickable = false;// 是否允许点击
    private boolean loadEnabled = true;// 底部加载框是否可用
    private boolean loadPending = false;// 是否准备加载更多
    /**
     * Holds the negative footer height that hideFooter removed from bottom padding. For example, a
     * 60 px footer stores -60, and showFooter adds the 60 back.
     */
    private int footerExtra = 0;// 底部加载更多时需要添加的间距

    private int headerHeight;// 头部刷新布局的高度
    private int pendingPadding;
    private Animation rotateUpAnim;// 开始自转动画
    private Animation rotateDownAnim;// 恢复自转动画
    private final int statePull = 0; // 下拉刷新状态
    private final int stateRelease = 1;// 释放刷新状态
    private final int stateRefreshing = 2; // 正在刷新状态
    private int pullState = 0;// 下拉刷新状态

    /**
     * Set when a bottom load is requested and cleared only by resetFooter, so one request is made
     * per reset.
     */
    private boolean loadRequested = false;

    public RefreshListView(Context context) {
        super(context);
        initView(context, null);
        setOnScrollListener(this);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
        setOnScrollListener(this);
    }

    public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
        setOnScrollListener(this);
    }

    /**
     * Runs during construction, so the footer and header are added before any adapter is set. The
     * footer starts with its text hidden and its progress showing. Its height is the over-scroll
     * distance dimension, and its progress bar is a square whose side is the loading-width
     * dimension.
     */
    private void initView(Context context, AttributeSet attrs) {
        replaceEdgeGlow();
        setSelector(new ColorDrawable(0));
        super.setOnItemClickListener(this);
        super.setOnItemLongClickListener(this);
        super.setOnScrollListener(this);

        // init footer
        footerLayout = new FrameLayout(context);
        FrameLayout.LayoutParams tvLp = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams pgLp = new FrameLayout.LayoutParams(
                getResources().getDimensionPixelSize(
                        WidgetDimens.chat_loading_width), getResources()
                        .getDimensionPixelSize(
                                WidgetDimens.chat_loading_width));

        int mOverScrollDistance = getResources().getDimensionPixelSize(
                WidgetDimens.chat_list_over_scroll_distance);
        tvLp.gravity = Gravity.CENTER;
        pgLp.gravity = Gravity.CENTER;

        footerText = new TextView(context);
        // The failure text is hidden at first and only shown by showLoadError.
        footerText.setText(StringIds.load_more_fail);
        footerText.setLayoutParams(tvLp);
        footerText
                .setTextColor(getResources().getColor(
                        WidgetColors.text_color_666666));
        footerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                .getDimensionPixelSize(WidgetDimens.text_size_px_28));
        // Taps on the footer go to RefreshClickListener, which is given this list.
        footerLayout.setOnClickListener(new RefreshClickListener(this));

        footerProgress = new ProgressBar(context);
        footerProgress
                .setIndeterminateDrawable(getResources().getDrawable(
                        WidgetDrawableIds.chat_loading));
        footerProgress.setLayoutParams(pgLp);

        footerText.setVisibility(View.GONE);
        footerLayout.addView(footerText);
        footerLayout.addView(footerProgress);
        // AbsListView.LayoutParams is used because the footer is a row of the list itself.
        footerLayout.setLayoutParams(new AbsListView.LayoutParams(
                LayoutParams.MATCH_PARENT, mOverScrollDistance));
        addFooterView(footerLayout);

        // Header
        initHeader();
    }

    /** 更新头部刷新布局 */
    private void updateHeaderState() {
        // The release state rotates the arrow from 0 to -180 degrees, and the pull state turns it
        // from -180 to -360, back to its starting direction. The refreshing state swaps the arrow
        // for the progress bar.
        switch (pullState) {
            case statePull:
                headerText.setText("下拉刷新");
                arrowView.startAnimation(rotateDownAnim);
                break;
            case stateRelease:
                headerText.setText("松开刷新");
                arrowView.startAnimation(rotateUpAnim);
                break;
            case stateRefreshing:
                arrowView.clearAnimation();
                arrowView.setVisibility(View.GONE);
                headerProgress.setVisibility(View.VISIBLE);
                headerText.setText("正在刷新...");
                break;
            default:
                break;
        }
    }

    /** 替换顶部底部的散光效果 */
    @SuppressLint("NewApi")
    private void replaceEdgeGlow() {
        // On API 14 and up, both of AbsListView's private edge-effect fields are set to a single
        // shared TransparentEdgeEffect. Below 14, the existing glow objects are kept, but their
        // mGlow and mEdge drawables are set to fully transparent ColorDrawable(0). Any reflection
        // failure is printed and leaves the default glow in place.
        try {
            Class<?> class_A = Class.forName(AbsListView.class.getName());
            if (Build.VERSION.SDK_INT >= 14) {
                Field mEdgeGlowTop = class_A.getDeclaredField("mEdgeGlowTop");
                Field mEdgeGlowBottom = class_A
                        .getDeclaredField("mEdgeGlowBottom");
                mEdgeGlowTop.setAccessible(true);
                mEdgeGlowBottom.setAccessible(true);

                TransparentEdgeEffect g = new TransparentEdgeEffect(
                        getContext());
                mEdgeGlowTop.set(this, g);
                mEdgeGlowBottom.set(this, g);
            } else {
                Field mEdgeGlowTop = class_A.getDeclaredField("mEdgeGlowTop");
                Field mEdgeGlowBottom = class_A
                        .getDeclaredField("mEdgeGlowBottom");
                mEdgeGlowTop.setAccessible(true);
                mEdgeGlowBottom.setAccessible(true);

                Object aEdgeGlowTop = mEdgeGlowTop.get(this);
                Object aEdgeGlowBottom = mEdgeGlowBottom.get(this);

                Class<?> class_EdgeGlow = Class.forName(aEdgeGlowTop.getClass()
                        .getName());
                Field mGlow = class_EdgeGlow.getDeclaredField("mGlow");
                mGlow.setAccessible(true);
                mGlow.set(aEdgeGlowTop, new ColorDrawable(0));
                mGlow.set(aEdgeGlowBottom, new ColorDrawable(0));

                Field mEdge = class_EdgeGlow.getDeclaredField("mEdge");
                mEdge.setAccessible(true);
                mEdge.set(aEdgeGlowTop, new ColorDrawable(0));
                mEdge.set(aEdgeGlowBottom, new ColorDrawable(0));
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses hideFooter by adding footerExtra's height back to the bottom padding, then zeroes
     * footerExtra so a later hideFooter measures again.
     */
    final void showFooter() {
        loadEnabled = true;
        pendingPadding = 0;
        setPadding(0, getPaddingTop(), 0, getPaddingBottom() - footerExtra);
        footerExtra = 0;
        footerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Fires only after showLoadError has set loadPending. It switches the footer back to progress
     * and clears the flag, so each error allows one retry, which is reported through
     * onRefreshFinished.
     */
    final void triggerLoadMore() {
        if (loadEnabled && loadPending && loaderListener != null) {
            footerProgress.setVisibility(View.VISIBLE);
            footerText.setVisibility(View.GONE);
            loadPending = false;
            loaderListener.onRefreshFinished();
        }
    }

    /** 初始化头部刷新布局 */
    private void initHeader() {
        headerView = View.inflate(getContext(),
                WidgetLayoutIds.listview_header, null);
        arrowView = (ImageView) headerView
                .findViewById(WidgetViewIds.iv_listview_header_loading);
        headerProgress = (ProgressBar) headerView
                .findViewById(WidgetViewIds.pb_listview_header);
        headerText = (TextView) headerView
                .findViewById(WidgetViewIds.tv_listview_header_state);

        // measure(0, 0) passes UNSPECIFIED specs, giving the header's natural height before it is
        // attached.
        headerView.measure(0, 0);
        headerHeight = headerView.getMeasuredHeight();// 得到头部刷新布局高度
        headerView.setPadding(0, -headerHeight, 0, 0);
        addHeaderView(headerView);

        initAnimations();
    }

    /** 初始化动画 */
    private void initAnimations() {
        // 开始自转动画
        rotateUpAnim = new RotateAnimation(0f, -180f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateUpAnim.setDuration(500);
        // setFillAfter keeps the arrow at its final angle once the animation ends.
        rotateUpAnim.setFillAfter(true);

        // 恢复自转动画
        rotateDownAnim = new RotateAnimation(-180f, -360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateDownAnim.setDuration(500);
        rotateDownAnim.setFillAfter(true);
    }

    /**
     * 显示刷新更多失败
     */
    public void showLoadError() {
        // Arms loadPending so that the next over-scroll past the bottom retries the load through
        // triggerLoadMore.
        loadPending = true;
        footerProgress.setVisibility(View.GONE);
        footerText.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the refreshOffset padding added when the refresh began. It then places list position
     * loadPosition + scrollOffset + position at selectionOffset px from the top; with both sums at
     * 0 and position 5, row 5, counting header rows, sits at selectionOffset.
     */
    public void finishRefresh(int position) {
        refreshing = false;
        setPadding(getPaddingLeft(), getPaddingTop() - refreshOffset, getPaddingRight(), getPaddingBottom());
        setSelectionFromTop(loadPosition + scrollOffset + position, selectionOffset);
    }

    /** 设置底部加载布局 */
    public void hideFooter() {
        loadEnabled = false;
        // The zero check keeps repeated calls from subtracting the height twice. Before the first
        // layout getHeight() is 0, so padding is unchanged and a later call will measure again.
        if (footerExtra == 0) {
            footerExtra = -footerLayout.getHeight();
            setPadding(0, getPaddingTop(), 0, getPaddingBottom() + footerExtra);
        }
        footerLayout.setVisibility(View.GONE);
        resetHeader();
        resetFooter();
    }

    /**
     * Scrolls so position loadPosition - 1 sits refreshOffset px down, then marks the list as
     * refreshing and posts RefreshFinishTaskCopy after 300 ms. Finally it grows the top padding by
     * refreshOffset, which finishRefresh removes.
     */
    public void showRefreshing() {
        setSelectionFromTop(loadPosition - 1, refreshOffset);
        refreshing = true;
        postDelayed(new RefreshFinishTaskCopy(this), 300);
        setPadding(getPaddingLeft(), getPaddingTop() + refreshOffset, getPaddingRight(), getPaddingBottom());
    }

    /** 设置头部刷新布局为初始状态 */
    public void resetHeader() {
        headerView.setPadding(0, -headerHeight, 0, 0);
        arrowView.setVisibility(View.VISIBLE);
        headerProgress.setVisibility(View.GONE);
        headerText.setText("下拉刷新");
        pullState = statePull;
    }

    /** 设置底部加载布局为初始状态 */
    public void resetFooter() {
        // Clearing loadRequested lets the next settle at the bottom request another load.
        footerLayout.setPadding(0, headerHeight, 0, 0);
        footerLayout.setVisibility(View.GONE);
        loadRequested = false;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // With one header, ten items and one footer, the count is 12 and size is 10. A tap on list
        // position 1 becomes 0 and is passed on, while the footer at 11 becomes 10 and is dropped.
        // The id is passed unchanged.
        position -= getHeaderViewsCount();
        int size = getAdapter().getCount() - getHeaderViewsCount()
                - getFooterViewsCount();
        if (position >= 0 && position < size && itemClickListener != null
                && clickable) {
            itemClickListener.onItemClick(parent, view, position, id);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        // Returns false when filtered out, so the long press is not consumed.
        position -= getHeaderViewsCount();
        int size = getAdapter().getCount() - getHeaderViewsCount()
                - getFooterViewsCount();
        if (position >= 0 && position < size && itemLongClickListener != null
                && clickable) {
            return itemLongClickListener.onItemLongClick(parent, view,
                    position, id);
        }

        return false;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Stored rather than passed to super, because the superclass slot holds this list.
        itemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public void setLoaderListener(RefreshStateCallback loaderListener) {
        this.loaderListener = loaderListener;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY,
            boolean clampedX, boolean clampedY) {
        if (loaderListener != null) {
            // Suppose refreshOffset is 100: a scrollY of -120 starts a refresh, if none is running
            // and canRefresh is still set. That start clears canRefresh, posts RefreshFinishTask
            // after 300 ms and adds 100 to the top padding.
            if (scrollY <= -refreshOffset && scrollOffset == 0 && !refreshing && canRefresh) {// 下拉刷新处理
                canRefresh = false;
                refreshing = true;
                postDelayed(new RefreshFinishTask(this), 300);
                setPadding(getPaddingLeft(), getPaddingTop() + refreshOffset, getPaddingRight(), getPaddingBottom());
            } else if (refreshing && scrollY > -refreshOffset) {
                return;
            }
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        firstVisible = firstVisibleItem;
        // totalItemCount includes the header and footer rows, so atBottom becomes true when the
        // footer row comes into view.
        if (getLastVisiblePosition() == totalItemCount - 1) {
            atBottom = true;
        } else {
            atBottom = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Both idle and fling states can trigger the load. loadRequested is set even when there is
        // no listener or loading is disabled.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_FLING) {//上拉加载更多处理
            if (atBottom && !loadRequested) {
                loadRequested = true;
                setSelection(getCount());
                if (loaderListener != null && loadEnabled) {
                    loaderListener.onLoadMore();
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = (int) ev.getY();
                break;

            case MotionEvent.ACTION_UP:
                // Shows the whole header and enters the refreshing state. If loading was disabled
                // by hideFooter, the header is reset at once, so updateHeaderState then runs the
                // pull animation. Returning false here skips the superclass's handling of this up
                // event.
                if (pullState == stateRelease) {// 松开刷新处理
                    headerView.setPadding(0, 0, 0, 0);
                    pullState = stateRefreshing;
                    if (!loadEnabled) {
                        resetHeader();
                    }
                    updateHeaderState();

                    if (loaderListener != null) {
                        loaderListener.onRefreshStarted();
                    }
                    return false;
                } else if (pullState == statePull) {// 下拉刷新处理
                    headerView.setPadding(0, -headerHeight, 0, 0);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 两次的距离除以2模拟橡皮筋效果
                int paddingTop = ((int) ev.getY() - touchStartY) / 2 + -headerHeight;
                if (firstVisible == 0 && -headerHeight < paddingTop) {
                    if (paddingTop > 0 && pullState == statePull) {//松开刷新处理
                        pullState = stateRelease;
                        updateHeaderState();
                    } else if (paddingTop < 0 && pullState == stateRelease) {//下拉刷新处理
                        pullState = statePull;
                        updateHeaderState();
                    }
                    headerView.setPadding(0, paddingTop, 0, 0);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
            int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
            int maxOverScrollY, boolean isTouchEvent) {
        // A positive scrollY means the list has over-scrolled past the bottom, which retries a
        // failed load.
        if (scrollY > 0) {
            triggerLoadMore();
        }
        // At rest with no over-scroll allowed, touch scrolls take overScrollBase as the limit and
        // other scrolls take 0.
        if (scrollY == 0 && maxOverScrollY == 0) {
            if (isTouchEvent) {
                overScrollValue = overScrollBase;// 过度滚动值
            } else {
                overScrollValue = 0;
            }
        } else if (deltaY == 0) {
            // A zero deltaY still lets the superclass run, but always reports the scroll as
            // clamped by returning true.
            super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                    scrollRangeY, maxOverScrollX, overScrollValue, isTouchEvent);
            return true;
        }

        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
                scrollRangeX, scrollRangeY, maxOverScrollX, overScrollValue,
                isTouchEvent);
    }

    @Override
    public int pointToPosition(int x, int y) {
        // The superclass returns -1 for a point over no row.
        int position = super.pointToPosition(x, y);
        clickable = true;

        if (blankTouchable && position == -1) {
            clickable = false;
            // This is a child index, not an adapter position; clickable is cleared so onItemClick
            // and onItemLongClick drop the event.
            position = getChildCount() - 1;
        }

        return position;
    }
}
