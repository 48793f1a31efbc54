/*
 * A callback with no arguments that signals an operation has finished.
 */
package com.calbevel.doctor.chat;

public interface CompleteListener
{
    void onComplete();
}
