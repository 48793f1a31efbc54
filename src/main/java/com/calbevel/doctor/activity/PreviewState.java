package com.calbevel.doctor.activity;

/**
 * This enum lists the possible state that the capture activity can be in.
 */
enum PreviewState {
    /**
     * Preview frames are being requested and decoded.
     */
    PREVIEW,
    /**
     * A valid barcode has been found, so give an indication of success and show
     * the results.
     */
    SUCCESS,
    /**
     * The activity is finished and cannot handle any more messages.
     */
    DONE
}
