/*
 * Caches the views of one recommended-article row. RecommendArticleAdapter fills it once when the
 * row is inflated and stores it as the row's tag for reuse.
 */
package com.calbevel.doctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ArticleViewHolder {

	TextView title1;
	TextView title2;
	TextView title3;
	
	ImageView coverImage;
	ImageView logoImage;
	
    TextView briefView;
    TextView followText;
    TextView timeView;
    
    View coverLayout;
    View nameLayout;
    View followButton;
}
