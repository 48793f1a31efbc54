/*
 * Turns raw touches on a CropImageView into pan, pinch and double-tap zoom by writing into the
 * view's suppMatrix and then calling updateImageMatrix, which keeps the image covering the crop
 * square. Each event goes first to a GestureDetector for double taps. Only when that detector does
 * not consume the event does the ScaleGestureDetector see it and the drag logic follow the
 * centroid of all pointers. Zoom limits come from the view's minScale, midScale and maxScale,
 * compared with its getScale.
 */
package com.calbevel.widget.image;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

class GestureHandler extends GestureDetector.SimpleOnGestureListener implements ScaleGestureDetector.OnScaleGestureListener
{

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private final float touchSlop;
    CropImageView view;
    private VelocityTracker velocityTracker;
    private boolean dragging;
    /**
     * Centroid of the pointers at the last applied step; each drag moves the image by the change
     * from here.
     */
    private float lastX, lastY; // Last touch position
    /**
     * Pointer count of the previous event; when it changes, the drag baseline is reset.
     */
    private float lastPointerCount;

    public GestureHandler(CropImageView view, Context context)
    {
    	this.view = view;
        scaleDetector = new ScaleGestureDetector(context, this);
        gestureDetector = new GestureDetector(context, this);
        gestureDetector.setOnDoubleTapListener(this);
        // Distance in pixels a drag must cover before the image starts to move.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    }

    public boolean handleTouch(final MotionEvent ev)
    {
        // When onDoubleTap has handled the event the detector returns true, and the scale and drag
        // handling below are skipped for that event.
        if (!gestureDetector.onTouchEvent(ev)){
        	scaleDetector.onTouchEvent(ev);
            
        	int pointerCount = ev.getPointerCount();
        	
        	float x=0,y=0;
        	for (int p=0; p < pointerCount; p++){
        		x+=ev.getX(p);
        		y+=ev.getY(p);
        	}
            // Averaging all pointers lets a two-finger pinch also pan, following the midpoint.
            x =x/pointerCount;
            y =y/pointerCount;
            // Without this reset, adding or lifting a finger would move the centroid at once, and
            // the image would jump by that distance.
            if (pointerCount != lastPointerCount){
                dragging = false;
                if (velocityTracker != null)
                    velocityTracker.clear();
                lastX = x;
                lastY = y;
            }
            
            lastPointerCount = pointerCount;
            
            switch (ev.getAction()){             
                case MotionEvent.ACTION_DOWN:
                    if (velocityTracker == null){
                        velocityTracker = VelocityTracker.obtain();
                    }else{
                        velocityTracker.clear();
                    }
                    velocityTracker.addMovement(ev);
                    lastX = x;
                    lastY = y;
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                	float dx = x - lastX;
                    float dy = y - lastY;
                    if (!dragging){
                        // Example: with a slop of 16, a first move of 10 pixels leaves dragging
                        // false and keeps lastX and lastY, so moves add up until the total
                        // distance from the baseline reaches 16.
                        dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                    }
                    if (dragging){
                    	if (view.getDrawable() != null){
                    		view.suppMatrix.postTranslate(dx, dy);
                            view.updateImageMatrix();
                    	}                    	
                    	lastX = x;
                        lastY = y;
                        if (velocityTracker != null){
                            velocityTracker.addMovement(ev);
                        }
                    }
                    
                    break;          
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                	// Zeroing makes the next event's pointer count differ, so a new gesture starts
                	// from a fresh baseline.
                	lastPointerCount =0;
                	if (velocityTracker != null)
                    { 
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * Cycles from below midScale to midScale, then to maxScale, then back to minScale, zooming
     * about the view center rather than the tap point. getScale throws with no drawable, and the
     * catch then ends the tap without zooming.
     */
    @Override
    public boolean onDoubleTap(MotionEvent ev)
    {
		try {
			float scale = view.getScale();
			float x = view.getWidth()/2;
			float y = view.getHeight()/2;
			if (scale < view.midScale){
				view.post(new ZoomAnimator(view, scale, view.midScale, x, y));
			}else if (scale >= view.midScale && scale < view.maxScale){
				view.post(new ZoomAnimator(view, scale, view.maxScale, x, y));
			}else{
				view.post(new ZoomAnimator(view, scale, view.minScale, x, y));
			}
			
		} catch (Exception e) {
		}
		
		return true;
    }

   
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
    	
        float scale = view.getScale();
        float scaleFactor = detector.getScaleFactor();

        // Scales only toward the far end of the allowed range, so pinching outward at maxScale or
        // inward at minScale does nothing.
        if (view.getDrawable() != null && 
        		((scale < view.maxScale && scaleFactor > 1f) || (scale > view.minScale && scaleFactor < 1f ))){
        	if (scaleFactor * scale < view.minScale){
        		scaleFactor =  view.minScale / scale;
        	}
        	// Clamps the step so the result lands on the limit. Example: scale 3.8 and factor 1.1
        	// would give 4.18, so the factor becomes 4/3.8, about 1.053, ending at 4. The zoom
        	// centers on the middle of the view, not the pinch focus.
        	if (scaleFactor * scale > view.maxScale){
        		scaleFactor =  view.maxScale / scale;
        	}
        	view.suppMatrix.postScale(scaleFactor, scaleFactor, view.getWidth()/2, view.getHeight()/2);
        	view.updateImageMatrix();
        }
        
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector)
    {
        // Returning true lets the detector deliver onScale events for this gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        
    }

}
