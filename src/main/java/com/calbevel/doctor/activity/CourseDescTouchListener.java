package com.calbevel.doctor.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the remark input scroll itself inside a scrolling parent.
 */
class CourseDescTouchListener implements View.OnTouchListener {
    final EditDoctorRecordCourseActivity activity;

    CourseDescTouchListener(EditDoctorRecordCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Up and cancel hand touch handling back to the parent.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                // Let the input scroll its own text once it grows past three lines.
                if (this.activity.remarkInput.getLineCount() > 3) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                }
                break;
        }
        // Returning false leaves the event to the input's own handling.
        return false;
    }
}
