/*
 * Animates a zoom toward an absolute target scale, one fixed step per frame. Each run multiplies
 * suppMatrix by 1.07 to grow or 0.93 to shrink about the focal point, applies it through
 * updateImageMatrix, and reposts itself about 16 ms later until the scale passes the target. The
 * last run then scales by target over current to land exactly. Example: going from 1 to 2 takes
 * eleven steps, reaching about 2.105, then a correction of about 0.95.
 */
package com.calbevel.widget.image;

class ZoomAnimator implements Runnable
{

    final CropImageView view;

    private final float targetScale;
    private final float focalX;
    private final float focalY;
    private final float stepScale;

    public ZoomAnimator(CropImageView imageView, float currentScale, float targetScale, float focalX, float focalY)
    {
        this.view = imageView;

        this.targetScale = targetScale;
        this.focalX = focalX;
        this.focalY = focalY;

        if (currentScale < targetScale)
            this.stepScale = 1.07f;
        else
            this.stepScale = 0.93f;
    }

    @Override
    public void run()
    {
        view.suppMatrix.postScale(stepScale, stepScale, focalX, focalY);

        view.updateImageMatrix();

        float currentScale = view.getScale();
        if (stepScale > 1f && currentScale < targetScale
        		|| stepScale < 1f && targetScale < currentScale){
            view.postDelayedFrame(view, this);
        }else{
            final float deltaScale = targetScale / currentScale;
            view.suppMatrix.postScale(deltaScale, deltaScale, focalX, focalY);;
            view.updateImageMatrix();
        }
    }
}
