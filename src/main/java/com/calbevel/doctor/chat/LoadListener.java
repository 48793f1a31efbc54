/*
 * Reports whether a load succeeded or failed, with no data attached.
 */
package com.calbevel.doctor.chat;

public interface LoadListener
{
    void onLoadSuccess();

    void onLoadFailed();
}
