/*
 * Caches the icon, the mask overlay, the description and the price views of one consult price row.
 */
package com.calbevel.doctor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ConsultPriceViewHolder
{
    public ImageView imageView;
    public ImageView maskView;
    public TextView descView;
    public TextView priceView;
}
