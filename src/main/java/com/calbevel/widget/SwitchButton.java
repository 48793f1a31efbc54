/*
 * Draws an on/off switch from bitmaps: the track at the origin and the thumb at thumbX, with the
 * view sized to the track bitmap. A tap toggles through onClick. A drag that starts on the thumb
 * moves it and, on release, sets the state by which half of the travel the thumb ended in.
 * updateState moves the thumb to an end, picks the matching track and notifies the listener, while
 * refresh clamps thumbX to 0..maxThumbX and redraws. turnOn and turnOff change the state without
 * touch input and do nothing when it already matches.
 */
package com.calbevel.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SwitchButton extends View implements View.OnClickListener {

    /**
     * Points at one of the two track bitmaps once updateState has run; before that it holds its
     * own decoded copy of the normal track.
     */
    private Bitmap currentTrack;

    private Bitmap activatedTrack;
    private Bitmap normalTrack;

    /**
     * Swapped to the pressed bitmap while a finger is down and back to the disabled bitmap when
     * the gesture ends.
     */
    private Bitmap currentThumb;

    private Bitmap thumbDisabled;
    private Bitmap thumbPressed;

    private Paint paint;
    /** 是否处于开关状态 */
    private boolean checked = false;
    /** 是否可点击 */
    private boolean clickable = true;
    /** 是否可拖动 */
    private boolean canDrag = true;
    /** 滑钮的x偏移量 */
    private float thumbX;
    /** 滑钮最大的x偏移量 */
    private int maxThumbX;
    /** 记录用户按下的x */
    private int downX;
    /** 记录用户上次触碰的x */
    private int lastX;
    /** 改变事件监听器 */
    private OnStateChangedCallback listener;

    public SwitchButton(Context context) {
        super(context);
        initView();
    }

    /**
     * 获取通过XML文件初始化的组件
     *
     * @param context 上下文
     * @param attrs 属性集合
     */
    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * 初始化控件参数
     */
    private void initView() {
        paint = new Paint();

        paint.setAntiAlias(true);

        currentThumb = BitmapFactory.decodeResource(getResources(), WidgetDrawableIds.switch_thumb_disabled);

        thumbDisabled = BitmapFactory.decodeResource(getResources(), WidgetDrawableIds.switch_thumb_disabled);

        thumbPressed = BitmapFactory.decodeResource(getResources(), WidgetDrawableIds.switch_thumb_disabled_pressed);

        currentTrack = BitmapFactory.decodeResource(getResources(), WidgetDrawableIds.switch_track);

        activatedTrack = BitmapFactory.decodeResource(getResources(), WidgetDrawableIds.switch_track_activited);

        normalTrack = BitmapFactory.decodeResource(getResources(), WidgetDrawableIds.switch_track);

        // Thumb travel: a 100 px track and a 40 px thumb give 60.
        maxThumbX = currentTrack.getWidth() - currentThumb.getWidth();

        // Taps reach onClick through the View click handling that super.onTouchEvent drives.
        setOnClickListener(this);
    }

    /**
     * A drag may start only on the thumb: with a 100 px wide view and a 40 px thumb, the on state
     * needs x above 60 and the off state x at most 40.
     */
    private boolean isDragAllowed(MotionEvent paramMotionEvent) {
        boolean allow = true;
        int thumbWidth = currentThumb.getWidth();
        int width = getWidth();
        int x = (int) paramMotionEvent.getX();
        if (checked) {
            allow = width - thumbWidth < x;
        } else {
            allow = x <= thumbWidth;
        }
        return allow;
    }

    /**
     * Also called from ACTION_UP when a drag ends on the same side, so the listener can receive a
     * value that did not change.
     */
    private void updateState() {
        if (checked) {
            thumbX = maxThumbX;
            currentTrack = activatedTrack;
            if (listener != null) listener.onStateChanged(true);
        } else {
            currentTrack = normalTrack;
            thumbX = 0.0f;
            if (listener != null) listener.onStateChanged(false);
        }
        refresh();
    }

    /**
     * 根据坐标点情况更新界面
     */
    private void refresh() {
        // Keeps drags past either end from moving the thumb off the track.
        if (thumbX < 0f) {
            thumbX = 0.0f;
        }
        if (thumbX > maxThumbX) {
            thumbX = maxThumbX;
        }
        invalidate();
    }

    /**
     * 开关开启
     */
    public void turnOn() {
        if (!checked) {
            checked = true;
            updateState();
        }
    }

    /**
     * 开关关闭
     */
    public void turnOff() {
        if (checked) {
            checked = false;
            updateState();
        }
    }

    /**
     * 获取选中状态标记变量
     *
     * @return 若为true表示该开关已开启，false为关闭
     */
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void onClick(View paramView) {
        // clickable is cleared by any move of more than 1 px from the down point, so a drag does
        // not also toggle.
        if (clickable) {
            checked = !checked;
            updateState();
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(currentTrack, 0f, 0f, paint);
        canvas.drawBitmap(currentThumb, thumbX, 0f, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs, so the track bitmap alone sets the size.
        setMeasuredDimension(currentTrack.getWidth(), currentTrack.getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        // Runs first so the View's own press and click handling still happens.
        super.onTouchEvent(paramMotionEvent);
        switch (paramMotionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) paramMotionEvent.getX();
                lastX = downX;
                clickable = true;
                currentThumb = thumbPressed;
                canDrag = isDragAllowed(paramMotionEvent);
                break;

            case MotionEvent.ACTION_MOVE:
                // Integer pixel delta since the last event; the thumb follows only if the drag
                // started on it.
                int dx = (int) (paramMotionEvent.getX() - lastX);
                lastX = (int) paramMotionEvent.getX();
                if (canDrag) thumbX += dx;
                if (Math.abs(paramMotionEvent.getX() - downX) > 1.0f) {
                    clickable = false;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture snaps the thumb back to the end for the current state.
                thumbX = checked ? maxThumbX : 0.0f;
                currentThumb = thumbDisabled;
                break;

            case MotionEvent.ACTION_UP:
                // A tap, or a drag that began off the thumb, changes nothing here; the tap's
                // toggle comes from onClick.
                if (clickable || !canDrag) {
                    currentThumb = thumbDisabled;
                    break;
                }

                // Integer division sets the midpoint: with maxThumbX 60 the switch turns on at
                // thumbX 30 or more and off below 30.
                checked = thumbX >= maxThumbX / 2;

                updateState();

                currentThumb = thumbDisabled;
        }

        refresh();

        // Returns true for every event so the whole gesture stays with this view.
        return true;
    }

    /**
     * 设置状态改变事件监听器
     *
     * @param listener 监听器对象
     */
    public void setOnStateChangeListener(OnStateChangedCallback listener) {
        this.listener = listener;
    }
}
