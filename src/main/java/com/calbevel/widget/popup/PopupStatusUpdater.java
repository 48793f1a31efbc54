/*
 * Applies the state of a LoadingContent to its progress bar, icon and message; because it touches
 * views, it must run on the UI thread. Error states replace the spinner with an error icon and
 * post hideTask on the popup's handler to run 1000 ms later. Progress states show the spinner and
 * post nothing. DEFAULT alone reaches the shared tail, which shows the icon and message stored on
 * the popup and also hides after 1000 ms.
 */
package com.calbevel.widget.popup;

import android.view.View;

import com.calbevel.widget.StringIds;
import com.calbevel.widget.WidgetDrawableIds;

class PopupStatusUpdater implements Runnable
{

    final LoadingContent popup;

    PopupStatusUpdater(LoadingContent loadingcontent)
    {
        popup = loadingcontent;
    }

    public void run()
    {
        switch (popup.state)
        {
        default:
            return;

        // FAILED, HX_FAIL and BPERROR differ only in the message; HX_FAIL sets a literal string
        // rather than a string resource.
        case FAILED:
            popup.progressBar.setVisibility(View.GONE);
            popup.iconView.setVisibility(View.VISIBLE);
            popup.iconView.setImageResource(WidgetDrawableIds.icon_popup_error);
            popup.messageView.setText(StringIds.login_fail);
            // Nothing is cancelled first, so running the updater twice in an error state queues
            // hideTask twice.
            popup.handler.postDelayed(popup.hideTask, 1000L);
            return;

        case HX_FAIL:
            popup.progressBar.setVisibility(View.GONE);
            popup.iconView.setVisibility(View.VISIBLE);
            popup.iconView.setImageResource(WidgetDrawableIds.icon_popup_error);
            popup.messageView.setText("\u767B\u5F55\u8D85\u65F6");
            popup.handler.postDelayed(popup.hideTask, 1000L);
            return;

        case BPERROR:
            popup.progressBar.setVisibility(View.GONE);
            popup.iconView.setVisibility(View.VISIBLE);
            popup.iconView.setImageResource(WidgetDrawableIds.icon_popup_error);
            popup.messageView.setText(StringIds.login_wrong_verify_code);
            popup.handler.postDelayed(popup.hideTask, 1000L);
            return;

        // Progress states leave the popup open; nothing here schedules its hiding.
        case LOADING:
            popup.progressBar.setVisibility(View.VISIBLE);
            popup.iconView.setVisibility(View.GONE);
            popup.messageView.setText(StringIds.login_loading);
            return;

        case REGISTERING:
            popup.progressBar.setVisibility(View.VISIBLE);
            popup.iconView.setVisibility(View.GONE);
            popup.messageView.setText(StringIds.login_registering);
            return;

        case SHOWLOADING:
            popup.progressBar.setVisibility(View.VISIBLE);
            popup.iconView.setVisibility(View.GONE);
            // Unlike the other progress states, the text comes from the popup's own message field.
            popup.messageView.setText(popup.message);
            return;

        case DEFAULT:
            popup.progressBar.setVisibility(View.GONE);
            break;
        }
        // messageCode doubles as the icon's drawable id, with 0 meaning no icon.
        if (popup.messageCode == 0)
        {
            popup.iconView.setVisibility(View.GONE);
        } else
        {
            popup.iconView.setVisibility(View.VISIBLE);
            popup.iconView.setImageResource(popup.messageCode);
        }
        popup.messageView.setText(popup.message);
        popup.handler.postDelayed(popup.hideTask, 1000L);
    }
}
