/*
 * Binds consult comments to list rows: each row shows the commenter's nickname and time, an
 * optional message and tag line, and a rating drawn as five star images. getView reuses a recycled
 * row's holder when one is given, otherwise inflates the layout and caches its child views in a
 * holder stored as the row's tag. It then fills those views from the Comment at that position,
 * which is read through the inherited getItem.
 */
package com.calbevel.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.net.data.GetConsultComments;
import com.calbevel.doctor.util.Util;

public class ConsultCommentAdapter extends BaseListAdapter
{
    public ConsultCommentAdapter(Context ctx)
    {
        super(ctx);
    }

    @Override
    public android.view.View getView(int postion, android.view.View convertView, android.view.ViewGroup parent)
    {
        // Holds the cached child views, so findViewById runs only once per inflated row and not on
        // every bind.
        ConsultCommentViewHolder holder = null;

        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.list_item_consult_comment, null);
            holder = new ConsultCommentViewHolder(this);
            holder.nickView = (TextView)convertView.findViewById(R.id.item_comment_nick);
            holder.timeView = (TextView)convertView.findViewById(R.id.item_comment_time);
            holder.tagView = (TextView)convertView.findViewById(R.id.item_comment_tag);
            holder.messageView = (TextView)convertView.findViewById(R.id.item_comment_message);

            holder.starView1 = (ImageView)convertView.findViewById(R.id.item_comment_star_1);
            holder.starView2 = (ImageView)convertView.findViewById(R.id.item_comment_star_2);
            holder.starView3 = (ImageView)convertView.findViewById(R.id.item_comment_star_3);
            holder.starView4 = (ImageView)convertView.findViewById(R.id.item_comment_star_4);
            holder.starView5 = (ImageView)convertView.findViewById(R.id.item_comment_star_5);

            // The holder goes into the view's tag so the else branch below can get it back when
            // this view is recycled.
            convertView.setTag(holder);
        }
        else
        {
            holder = (ConsultCommentViewHolder)convertView.getTag();
        }

        // Every item in the adapter must be a GetConsultComments.Comment, or this cast throws
        // ClassCastException.
        GetConsultComments.Comment data = (GetConsultComments.Comment)getItem(postion);
        holder.nickView.setText(data.getNickName());
        holder.timeView.setText(data.getTime());

        // Both optional views are hidden first because a recycled row may still show the previous
        // item's message or tags. Each one is shown again only when this item has content for it.
        holder.messageView.setVisibility(View.GONE);
        holder.tagView.setVisibility(View.GONE);

        if (data.hasMessage())
        {
            holder.messageView.setVisibility(View.VISIBLE);
            // The text comes straight from the message field once hasMessage reports that there is
            // one.
            holder.messageView.setText(data.message);
        }
        // The tag string is built with the context, so it can depend on app resources. An empty
        // result leaves the tag view hidden.
        String tags = data.getTags(context);
        if (!Util.isEmpty(tags))
        {
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagView.setText(tags);
        }
        // The rating fills stars from the left and leaves the rest blank. For example, a rating of
        // 3 gives full, full, full, blank, blank.
        switch (data.getStar())
        {
        case 1:
            holder.starView1.setImageResource(R.drawable.star_full_s);
            holder.starView2.setImageResource(R.drawable.star_blank_s);
            holder.starView3.setImageResource(R.drawable.star_blank_s);
            holder.starView4.setImageResource(R.drawable.star_blank_s);
            holder.starView5.setImageResource(R.drawable.star_blank_s);
            break;

        case 2:
            holder.starView1.setImageResource(R.drawable.star_full_s);
            holder.starView2.setImageResource(R.drawable.star_full_s);
            holder.starView3.setImageResource(R.drawable.star_blank_s);
            holder.starView4.setImageResource(R.drawable.star_blank_s);
            holder.starView5.setImageResource(R.drawable.star_blank_s);
            break;

        case 3:
            holder.starView1.setImageResource(R.drawable.star_full_s);
            holder.starView2.setImageResource(R.drawable.star_full_s);
            holder.starView3.setImageResource(R.drawable.star_full_s);
            holder.starView4.setImageResource(R.drawable.star_blank_s);
            holder.starView5.setImageResource(R.drawable.star_blank_s);
            break;

        case 4:
            holder.starView1.setImageResource(R.drawable.star_full_s);
            holder.starView2.setImageResource(R.drawable.star_full_s);
            holder.starView3.setImageResource(R.drawable.star_full_s);
            holder.starView4.setImageResource(R.drawable.star_full_s);
            holder.starView5.setImageResource(R.drawable.star_blank_s);
            break;

        case 5:
            holder.starView1.setImageResource(R.drawable.star_full_s);
            holder.starView2.setImageResource(R.drawable.star_full_s);
            holder.starView3.setImageResource(R.drawable.star_full_s);
            holder.starView4.setImageResource(R.drawable.star_full_s);
            holder.starView5.setImageResource(R.drawable.star_full_s);
            break;

        // A rating outside 1 to 5 leaves all five images as they already are.
        default:
            break;
        }
        return convertView;
    }
}
