/*
 * TextView for a single tag that starts with empty text and the tag_bg background, and whose
 * selected state can be frozen.
 */
package com.calbevel.widget.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calbevel.widget.WidgetDrawableIds;

public class TagView extends TextView {

	private boolean selectEnable = true;
	
    public TagView(Context context) {
        super(context);
        initView();
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);
        initView();
    }
    
    private void initView(){
    	setText("");
    	setBackgroundResource(WidgetDrawableIds.tag_bg);
    }

	/**
	 * @param selectEnable the selectEnable to set
	 */
	public void setSelectEnable(boolean selectEnable) {
		this.selectEnable = selectEnable;
	}

	@Override
	public void setSelected(boolean selected) {
		// While selectEnable is false, setSelected calls are dropped, so the view keeps the
		// selected state it already had; turning selection off does not clear that state.
		if(selectEnable){
			super.setSelected(selected);
		}
	}
	
}
