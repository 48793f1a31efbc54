/*
 * Turns taps on a SweetText into link clicks or plain text clicks. A down event records the time.
 * An up event finds the clickable spans under the finger with findSpansAt, then decides whether to
 * fire the first span's onClick, the owner's textListener, or neither. That choice depends on the
 * time since the down event and on the owner's linkEnabled, noLongClick, textListener and
 * textLongListener fields. Returning false leaves the event unconsumed, so the view's own touch
 * handling still runs.
 */
package com.calbevel.widget;

import android.text.Layout;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class SweetTextTouchListener implements View.OnTouchListener {
    
    final SweetText sweetText;
    /**
     * Time in milliseconds of the last down event, compared on the up event to tell a quick tap
     * from a long press.
     */
    private long lastTouchTime;
    
    SweetTextTouchListener(SweetText sweetText) {
        this.sweetText = sweetText;
    }
    
    // Returns the clickable spans under the touch point, or null when no text is set.
    private ClickableSpan[] findSpansAt(View view, MotionEvent motionEvent) {
        TextView textView = (TextView) view;
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        // Converts the touch point into layout coordinates by subtracting the total padding and
        // then adding the scroll offset; for example, x = 120 with 16 px of left padding and
        // scrollX 0 gives 104.
        int totalPaddingLeft = x - textView.getTotalPaddingLeft();
        int totalPaddingTop = y - textView.getTotalPaddingTop();
        int scrollX = totalPaddingLeft + textView.getScrollX();
        int scrollY = textView.getScrollY() + totalPaddingTop;
        Layout layout = textView.getLayout();
        // Maps y to a line and x to a character offset on that line; the span query uses that one
        // offset as both start and end, so it returns the spans covering that character.
        int offsetForHorizontal = layout.getOffsetForHorizontal(layout.getLineForVertical(scrollY), scrollX);
        if (this.sweetText.spannable == null) {
            return null;
        }
        return this.sweetText.spannable.getSpans(offsetForHorizontal, offsetForHorizontal, ClickableSpan.class);
    }
    
    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean flag = false;
        int action = motionEvent.getAction();
        if (this.sweetText.spannable != null) {
        }
        // Action 2 (move) and any action other than down (0) or up (1) fall through to return
        // false.
        if (action != 2) {
            if (action == 0) {
                this.lastTouchTime = System.currentTimeMillis();
            } else if (action == 1) {
                ClickableSpan[] spans = findSpansAt(view, motionEvent);
                // The finger was lifted over at least one clickable span; only the first one found
                // is used.
                if (spans != null && spans.length != 0) {
                    if (this.sweetText.linkEnabled) {
                        if (this.sweetText.textLongListener != null) {
                            // When a long-press listener is set, the link fires only for presses
                            // shorter than 500 ms; a 600 ms press fires nothing but still returns
                            // true below.
                            if (System.currentTimeMillis() - this.lastTouchTime < 500L) {
                                spans[0].onClick(view);
                            }
                        } else {
                            // When no long-press listener is set, a press longer than 300 ms is
                            // ignored only if noLongClick is set; otherwise the link fires however
                            // long the press was.
                            if (System.currentTimeMillis() - this.lastTouchTime > 300L && this.sweetText.noLongClick) {
                                return false;
                            }
                            spans[0].onClick(view);
                        }
                    } else {
                        // With links disabled, a tap on a link counts as a plain text click.
                        if (this.sweetText.textListener != null) {
                            this.sweetText.textListener.onViewClick(this.sweetText);
                        }
                        // When a long-press listener exists, returning false leaves the event
                        // unconsumed.
                        if (this.sweetText.textLongListener != null) {
                            return false;
                        }
                    }
                    return true;
                } else if (System.currentTimeMillis() - this.lastTouchTime >= 300L || this.sweetText.textListener == null) {
                    return false;
                } else {
                    this.sweetText.textListener.onViewClick(this.sweetText);
                    // As on a link, a set long-press listener makes the click return false.
                    if (this.sweetText.textLongListener != null) {
                        return false;
                    }
                    return true;
                }
            }
        }
        // Down events and every action other than move or up end here with false.
        return flag;
    }
}
