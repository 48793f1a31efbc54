/*
 * Shows ScoreTag objects as inflated tag views inside a FlowLayout, so the tags wrap and the
 * inherited more view appears when the line cap hides some of them. Each tag is stored in tagViews
 * and added as a view with px8 margins on every side; addTag appends one, while setTags replaces
 * them all.
 */
package com.calbevel.widget.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.calbevel.widget.WidgetDimens;
import com.calbevel.widget.WidgetViewIds;
import com.calbevel.widget.WidgetLayoutIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 分数标签控件<br>
 */
public class ScoreTagListView extends FlowLayout {

    /**
     * Holds the tags in the order they were added. The matching views follow the more view from
     * index 1, and each TextView also carries its ScoreTag through setTag.
     */
    private final List<ScoreTag> tagViews = new ArrayList<ScoreTag>();

    public ScoreTagListView(Context context) {
        super(context);
        init();
    }

    public ScoreTagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScoreTagListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
    	
    }

    private void addTagView(ScoreTag tag) {
        View tagView = View.inflate(getContext(), WidgetLayoutIds.score_tag_view, null);
        TextView tagTextView = (TextView) tagView.findViewById(WidgetViewIds.score_tag);
        tagTextView.setText(tag.getText());
        tagTextView.setTag(tag);
        // A resource id of 0 or below leaves the background from the inflated layout.
        if (tag.getBackgroundRes() > 0) {
            tagView.setBackgroundResource(tag.getBackgroundRes());
        }

        FlowLayoutParams params = new FlowLayoutParams(FlowLayoutParams.WRAP_CONTENT, FlowLayoutParams.WRAP_CONTENT);
        // Every side uses the same px8 dimension, so neighbouring tags end up two margins apart.
        params.leftMargin = getResources().getDimensionPixelOffset(WidgetDimens.px8);
        params.rightMargin = getResources().getDimensionPixelOffset(WidgetDimens.px8);
        params.topMargin = getResources().getDimensionPixelOffset(WidgetDimens.px8);
        params.bottomMargin = getResources().getDimensionPixelOffset(WidgetDimens.px8);
        addView(tagView, params);
    }

    /**
     * 添加一个tag<br>
     */
    public void addTag(ScoreTag tag) {
        tagViews.add(tag);
        addTagView(tag);
    }

    /**
     * 设置多个tag<br>
     */
    public void setTags(List<ScoreTag> tags) {
        // FlowLayout's removeAllViews re-adds the more view, so the old tags are removed while
        // index 0 stays reserved; a null list leaves only that view.
        removeAllViews();
        tagViews.clear();
        if (tags != null) {
            for (ScoreTag tag : tags) {
                addTag(tag);
            }
        }
    }
}
