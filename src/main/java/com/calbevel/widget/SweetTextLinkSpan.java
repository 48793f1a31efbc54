/*
 * Link span inside a SweetText. A click passes the view and the stored URL to the owner's
 * urlClickListener, and drawing sets the link's colour from the owner's position field and turns
 * on the underline.
 */
package com.calbevel.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class SweetTextLinkSpan extends ClickableSpan {
    
    final SweetText sweetText;
    String linkUrl = null;
    
    public SweetTextLinkSpan(SweetText sweetText, String linkUrl) {
        this.sweetText = sweetText;
        this.linkUrl = linkUrl;
    }
    
    @Override // android.text.style.ClickableSpan
    public void onClick(View view) {
        // The click is dropped when links are disabled or when no listener is set.
        if (this.sweetText.linkEnabled && this.sweetText.urlClickListener != null) {
            this.sweetText.urlClickListener.onLinkClick(view, this.linkUrl);
        }
    }
    
    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // Position 1 or 2 selects one of two colour resources; any other position keeps the colour
        // already set by super.updateDrawState.
        if (this.sweetText.position == 1) {
            textPaint.setColor(this.sweetText.context.getResources().getColor(WidgetColors.text_color_01c0d1));
        } else if (this.sweetText.position == 2) {
            textPaint.setColor(this.sweetText.context.getResources().getColor(WidgetColors.text_color_99f6fe));
        }
        // Underline is turned on for every position, after the superclass has applied its own
        // styling.
        textPaint.setUnderlineText(true);
    }
}
