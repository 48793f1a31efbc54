/*
 * Receives each scaled recording amplitude from AmplitudeHandler.
 */
package com.calbevel.doctor.chat;

public interface AmplitudeListener
{
    void onAmplitude(float value);
}
