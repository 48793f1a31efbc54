/*
 * Shows a string as spannable text in which regex-matched links get click spans and, in link mode
 * 2, an icon span, with optional formatting afterwards. loadText is the entry point: it checks and
 * stores the modes, installs the default click callback if none is set, drops the previous builder
 * and text, then builds a new builder from the source text, adds link spans, formats it and sets
 * it. init sets line spacing, the link movement method and the touch and long-click listeners. The
 * helper span and listener classes are each built with this view.
 */
package com.calbevel.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.calbevel.widget.text.LinkPatterns;
import com.calbevel.widget.text.SpanFormatter;
import com.calbevel.widget.util.DensityUtils;
import com.calbevel.widget.util.DebugLog;
import com.calbevel.widget.util.DrawableUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SweetText extends TextView {
    /**
     * Read only by getUrlDrawable: 1 picks the left-hand link icon, any other value the right-hand
     * one.
     */
    int position;
    Context context = null;
    ViewClickCallback textListener = null;
    ViewTapCallback textLongListener = null;
    LinkClickCallback urlClickListener = null;
    boolean linkEnabled = true;
    boolean noLongClick = false;

    /**
     * Kept from the last non-empty loadText; an empty call leaves it and the three modes
     * unchanged.
     */
    private String sourceText = null;
    SpannableStringBuilder spannable = null;

    private int linkMode;
    private int displayMode;
    private int ellipsisMode;

    /**
     * Static, so shared by every instance: sized once from the first icon loaded, then applied to
     * both the left and right icons.
     */
    private static Rect linkBounds = null;

    /**
     * Fallback click callback, restored by setTextListener(null) and by loadText when no listener
     * is set.
     */
    private ViewClickCallback defaultTextListener = new SweetTextNoOpClickCallback(this);

    public void setNoLongClick(boolean noLongClick) {
        this.noLongClick = noLongClick;
    }

    /**
     * Unlike the attribute-set constructor, this one does not call init, so no line spacing,
     * movement method or touch listeners are set.
     */
    public SweetText(Context context) {
        super(context);

        this.context = context;
    }

    public SweetText(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        init();
    }

    /**
     * Drops the previous builder with its spans, and calls setText only when there is text to
     * clear.
     */
    private void clearContent() {
        if (spannable != null) {
            spannable.clear();
            spannable.clearSpans();
            spannable = null;
        }

        if (!TextUtils.isEmpty(getText()))
            setText("");
    }

    /**
     * Empty or null text only logs a warning, and null also blanks the view; the earlier source
     * text and modes stay in place.
     */
    private void applyParams(String text, int linkMode, int paragsMode,
                             int ellipsisMode) {
        if (TextUtils.isEmpty(text)) {
            Log.w("SweetText", "参数错误：文本为空，将不能正常解析。");

            if (text == null)
                setText("");
        } else {
            sourceText = text;

            // Out-of-range modes fall back to 2
            if (linkMode >= 1 && linkMode <= 4)
                this.linkMode = linkMode;
            else
                this.linkMode = 2;

            // For example, paragsMode 0 or 5 becomes display mode 2.
            if (paragsMode >= 1 && paragsMode <= 3)
                this.displayMode = paragsMode;
            else
                this.displayMode = 2;

            // Only 1 and 2 are kept, so ellipsisMode 3 becomes 2.
            if (ellipsisMode >= 1 && ellipsisMode <= 2)
                this.ellipsisMode = ellipsisMode;
            else
                this.ellipsisMode = 2;
        }
    }

    private void createSpannable() {
        spannable = new SpannableStringBuilder(sourceText);
    }

    /**
     * Any exception is printed and swallowed, so loadText still sets the builder with whatever
     * spans were added before the failure.
     */
    private void process() {
        try {
            linkifyText();

            applyFormatting();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only link modes 2 and 3 add spans; modes 1 and 4 leave the text plain. Spans never change
     * the characters, so offsets from the matched snapshot stay valid for every setSpan.
     */
    private void linkifyText() {
        if (linkMode == 3
                || linkMode == 2) {

            Pattern pattern = LinkPatterns.getInstance().getLinkPattern();
            Matcher matcher = pattern.matcher(spannable.toString());

            while (matcher.find()) {

                int start = matcher.start();
                int end = matcher.end();
                String link = spannable.toString().substring(start, end);

                DebugLog.debug("SweetText", String.format(
                        "start = %d, end = %d, length= %d, link = '%s'", start,
                        end, spannable.length(), link));

                SweetTextLinkSpan linkSpan = new SweetTextLinkSpan(this, link);

                spannable.setSpan(linkSpan, start, end,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                // Mode 2 also puts a link icon over the matched text
                if (linkMode == 2) {
                    // Type 0 marks a link filling the whole text, 1 any other: in a 20-character
                    // text a match from 0 to 20 gives 0, one from 5 to 20 gives 1.
                    int type = 1;

                    if (start == 0 && end == spannable.length())
                        type = 0;

                    SweetTextImageSpan imageSpan = new SweetTextImageSpan(this,
                            getUrlDrawable(), type);
                    // The icon span covers exactly the range of the link span.
                    spannable.setSpan(imageSpan, start, end,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        }
    }

    /**
     * Only display mode 2 runs the formatter; modes 1 and 3 keep the spans as built.
     */
    private void applyFormatting() {
        switch (displayMode) {
            case 2:
                SpanFormatter.format(getContext(), spannable);
                break;

            default:
                break;
        }
    }

    private void ensureTextListener() {
        if (textListener == null)
            textListener = defaultTextListener;
    }

    /**
     * Bounds are 16 dp high and 16 dp times the drawable's width-to-height ratio wide, so a ratio
     * of 1.5 gives 24 dp.
     */
    private Drawable getUrlDrawable() {
        int id = position == 1 ? WidgetDrawableIds.web_link_left : WidgetDrawableIds.web_link_right;
        Drawable drawable = context.getResources().getDrawable(id);

        if (linkBounds == null) {
            int height = DensityUtils.dp2px(context, 16.0f);
            float aspectRatioWH = DrawableUtils.getAspectRatio(drawable);
            int width = DensityUtils.dp2px(context, 16.0f * aspectRatioWH);
            linkBounds = new Rect(0, 0, width, height);
        }

        drawable.setBounds(linkBounds);

        return drawable;
    }

    /**
     * Public, so it can be called again; each call replaces any touch or long-click listener set
     * before it.
     */
    public void init() {

        setLineSpacing(getResources().getDimension(
                WidgetDimens.fold_text_line_spacing), 1.0f);

        setMovementMethod(LinkMovementMethod.getInstance());

        setOnTouchListener(new SweetTextTouchListener(this));
        setOnLongClickListener(new SweetTextLongClickListener(this));
    }

    public void loadText(String text, int linkMode, int paragsMode,
                         int ellipsisMode) {
        applyParams(text, linkMode, paragsMode, ellipsisMode);

        ensureTextListener();

        clearContent();

        // Checked after clearContent so an empty call still blanks the view.
        if (TextUtils.isEmpty(text))
            return;

        createSpannable();

        process();

        setText(spannable, BufferType.SPANNABLE);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 完全使用缺省值。<br/>
     */
    public void setTextInfo(String text) {
        // Every mode set to 2: link spans with icons, plus formatting.
        loadText(text, 2,
                2,
                2);
    }

    /**
     * Null restores the default callback rather than leaving none.
     */
    public void setTextListener(ViewClickCallback listener) {
        if (listener != null) {
            textListener = listener;
        } else {
            textListener = defaultTextListener;
        }
    }

    /**
     * Null is ignored and keeps the previous listener, and setUrlClickListener does the same.
     */
    public void setTextLongListener(ViewTapCallback listener) {
        if (listener != null) {
            textLongListener = listener;
        }
    }

    public void setUrlClickListener(LinkClickCallback listener) {
        if (listener != null) {
            urlClickListener = listener;
        }
    }
}
