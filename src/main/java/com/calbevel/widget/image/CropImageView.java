/*
 * Shows an image that the user pans, pinch-zooms and double-tap-zooms behind a centered square,
 * and cuts that square out as a rounded bitmap. On the first global layout with a drawable,
 * initBaseMatrix builds baseMatrix, which makes the image's shorter side at least cover the square
 * and centers it, and sets the zoom limits. GestureHandler and ZoomAnimator only change
 * suppMatrix. The image matrix is set from baseMatrix followed by suppMatrix, and
 * updateImageMatrix shifts the image so its edges leave no gap inside the square. cropBitmap maps
 * the square back into bitmap pixels.
 */
package com.calbevel.widget.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * 缩放 图片展示
 * 
 */
public class CropImageView extends ImageView implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener
{

	/**
	 * Pixel gap on each side of the crop square; cropSize is the view width minus twice this.
	 */
	private static int MARGIN = 10;
	
    private int cropSize;
    private boolean initialized;
    
    // ZOOM参数
    float maxScale = 4f;
    /**
     * These limits are compared against getScale, which is displayed height over intrinsic height,
     * so they include baseMatrix; initBaseMatrix may raise them.
     */
    float midScale = 2f;
    float minScale = 1f;
    
    private GestureHandler gestureHandler;

    private final Matrix baseMatrix = new Matrix();
    /**
     * Reused by getDisplayMatrix on every call, so the returned matrix is overwritten by the next
     * call.
     */
    private final Matrix displayMatrix = new Matrix();
    /**
     * Package-visible so GestureHandler and ZoomAnimator can post translations and scales to it
     * directly; they follow each change with updateImageMatrix to apply it.
     */
    final Matrix suppMatrix = new Matrix();
    /**
     * Reused by getMappedRect, so a returned rect is overwritten by the next call.
     */
    private final RectF tempRect = new RectF();

    public CropImageView(Context context)
    {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // The MATRIX scale type is needed for setImageMatrix to take effect.
        super.setScaleType(ImageView.ScaleType.MATRIX);
        this.setOnTouchListener(this);
        gestureHandler = new GestureHandler(this, context);
    }
    
    /**
     * Masks the bitmap and then recycles the input, so callers must not use the passed bitmap
     * afterwards; null yields null.
     */
    public static Bitmap recycleToCircle(Bitmap bitmap){
    	if (bitmap == null){
    		return null;
    	}
    	Bitmap result = toCircularBitmap(bitmap);
    	bitmap.recycle();
    	return result;
    }
	
    /**
     * Maps the drawable's intrinsic bounds through the matrix into view coordinates; with no
     * drawable it returns tempRect with whatever it last held.
     */
    private RectF getMappedRect(Matrix matrix){
    	Drawable drawable = getDrawable();
        if (drawable != null)
        {
            tempRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(tempRect);
            return tempRect;
        }else{
        	return tempRect;
        }
    }
    
    /**
     * Example: a 480-wide view gives cropSize 460. A 230x920 image gives minScale max(0.5, 2) = 2,
     * leaving midScale and maxScale at 2 and 4. A 100x400 image gives minScale 4.6, above both, so
     * midScale and maxScale also become 4.6 and double-tap cannot zoom past it.
     */
    private void initBaseMatrix(){
        super.setScaleType(ScaleType.MATRIX);
        Drawable drawable = getDrawable();
        float targetScale = 1.0f;
        if (drawable != null)
        {
            float scaleW = getWidth();
            float scaleH = getHeight();
            int dw = drawable.getIntrinsicWidth();
            int dh = drawable.getIntrinsicHeight();
            cropSize = (int) (scaleW - MARGIN * 2);
            
            minScale = Math.max(cropSize / (float) dh, cropSize/(float)dw);
            if(minScale > midScale){
            	if(minScale > maxScale){
            		midScale = minScale;
            		maxScale = minScale;
            	}else{
            		midScale = minScale;
            		maxScale = minScale*2;
            	}
            }
           
            // Only the shorter side is checked. If it is below cropSize, the image is scaled up so
            // that side exactly fills the square; otherwise targetScale stays 1. The 230x920
            // example gets targetScale 2, giving 460x1840.
            if (dw <= dh){
            	if (dw < cropSize){
            		// 进行放大
                    baseMatrix.reset();
                    targetScale = cropSize/ (float)dw;
                    baseMatrix.postScale(targetScale, targetScale);  
                }
            }else{
            	if (dh < cropSize ){
            		// 进行放大
            		baseMatrix.reset();
                    targetScale = cropSize/ (float)dh;
                    baseMatrix.postScale(targetScale, targetScale);
            	}
            }
            
            // Centers the scaled image in the view; the example in a 480x800 view is shifted by
            // (10, -520).
            baseMatrix.postTranslate((scaleW - (dw*targetScale)) / 2, (scaleH - (dh*targetScale)) / 2);
            
            resetSuppMatrix();
            
            // Set only when a drawable existed, so onGlobalLayout retries on later layouts until
            // one is present.
            initialized = true;
        }
    }
    
    /* 延迟约一帧（16毫秒）后执行 */
    void postDelayedFrame(View view, Runnable command){
    	// 1000 / 60 is integer division, giving a 16 ms delay.
    	final int FRAME_RATE = 60;
    	final int MILLIS_IN_SEC = 1000;
        view.postDelayed(command,  MILLIS_IN_SEC / FRAME_RATE);
    }

    /** 用圆角矩形遮罩图片 */
    public static Bitmap toCircularBitmap(Bitmap bitmap){
        if (bitmap == null)
            return null;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int size = Math.min(width, height);

        Bitmap roundedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundedBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFFFFF);

        // Half the diagonal of a square with the shorter side; a 100-pixel side gives
        // sqrt(20000)/2, about 70, more than half that side.
        int radius = (int)(Math.sqrt(size*size*2.0) / 2);
        RectF rect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // SRC_IN keeps bitmap pixels only where the rounded rect was drawn, so the area outside
        // the rounded corners stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, new Rect(0, 0, width, height), new Rect(0, 0, width, height), paint);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return roundedBitmap;
    }

    /**
     * Every gesture step ends here: the suppMatrix is first corrected so the image covers the crop
     * square, then the combined matrix is applied.
     */
    final void updateImageMatrix()
    {
        translateToCenter();
        setImageMatrix(getDisplayMatrix());
    }
    
    /**
     * Computes a shift per axis that moves any image edge lying inside the crop square out to the
     * square's edge. Example: view height 800 and cropSize 460 put the square at y 170..630, so
     * rect.top at 200 gives rateY -30. When both edges of an axis are inside, the bottom or right
     * check runs last and its value is used.
     */
    private void translateToCenter(){
    	Matrix tempMatrix;
    	float rateX = 0.0f;
    	float rateY = 0.0f;
    	tempMatrix = getDisplayMatrix();
    	RectF rect = getMappedRect(tempMatrix);
    	if (rect == null){
    		return;
    	}
    	float scaleH = getWidth();
        float scaleV = getHeight();
    	
    	if (rect.top > ( scaleV - cropSize )/2){
    		rateY = (scaleV - cropSize )/2 - rect.top;
    	}
    	
    	if (rect.bottom < ( scaleV + cropSize )/2){
    		rateY = ( scaleV + cropSize )/2 - rect.bottom;
    	}
    	
    	if (rect.left > ( scaleH - cropSize )/2){
    		rateX = ( scaleH - cropSize )/2 - rect.left;
    	}
    	
    	if (rect.right < ( scaleH + cropSize )/2){
    		rateX = ( scaleH + cropSize )/2 - rect.right;
    	}
    	
    	// The shift goes into suppMatrix so the next getDisplayMatrix includes it. The short
    	// TranslateAnimation starts the view at the uncorrected offset and slides it to the
    	// corrected one.
    	suppMatrix.postTranslate(rateX, rateY);
		TranslateAnimation animation  = new TranslateAnimation(-rateX,0,-rateY,0); 
		animation.setDuration(10);//动画时间 
		startAnimation(animation); 
    }
    
    private void resetSuppMatrix()
    {
        if (suppMatrix != null)
        {
            suppMatrix.reset();
            setImageMatrix(getDisplayMatrix());
        }
    }
    
    /** 裁剪 图片（按照实际图片和画布的比例，得到相应比例在图片中的位置进行截图*/
    public Bitmap cropBitmap(float dw, float dh){
    	Matrix tempMatrix;
    	tempMatrix = getDisplayMatrix();
    	
    	float scaleH = getWidth();
        float scaleV = getHeight();
        
    	RectF rect = getMappedRect(tempMatrix);
    	
    	float realH = rect.bottom - rect.top;
    	
    	// The cast requires the drawable to be a BitmapDrawable.
    	BitmapDrawable drawable = (BitmapDrawable) getDrawable();
    	int picH = drawable.getBitmap().getHeight();
    	int picW = drawable.getBitmap().getWidth();
    	
    	// Screen pixels per bitmap pixel, taken from heights alone since the scaling is uniform.
    	float ratio = realH / picH;
    	
    	float wallSpaceV = (scaleV -  cropSize)/2;
    	float wallSpaceH = (scaleH -  cropSize)/2;
    	
    	// Offsets of the square's top-left corner inside the displayed image, in view pixels;
    	// dividing by ratio turns them into bitmap pixels.
    	float top = (wallSpaceV - rect.top);
    	float left = (wallSpaceH - rect.left);
    	Matrix m = new Matrix();
    	// Side of the square in bitmap pixels, truncated. Example: ratio 2 and cropSize 460 give
    	// side 230; asking for dw = dh = 200 gives sx about 0.87, so the output is about 200
    	// pixels square. The larger of dw and dh sets the output side.
    	float side = (int)(cropSize / ratio);
    	float sx = Math.max(dw / side, dh / side);
    	m.setScale(sx, sx);
    	
    	// The cut-out square is an intermediate bitmap that recycleToCircle masks and then
    	// recycles.
    	return recycleToCircle(Bitmap.createBitmap(drawable.getBitmap(), (int)(left / ratio), (int)(top / ratio), (int)(cropSize / ratio), (int)(cropSize / ratio), m, true));
    }

    /**
     * baseMatrix is applied first, so suppMatrix acts in view coordinates after the base fit.
     */
    protected Matrix getDisplayMatrix() 
    {   
    	
    	displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }
    
    /**
     * Total scale from intrinsic to displayed height, including baseMatrix; a drawable must be
     * set.
     */
    public final float getScale()
    {
        RectF rect = getMappedRect(getDisplayMatrix());
        return (rect.bottom - rect.top) / getDrawable().getIntrinsicHeight();
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Registers for layout callbacks so initBaseMatrix can run once the view has a size; the
        // listener is removed again on detach.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @Override
    public void onGlobalLayout()
    {
        if (!initialized){
            initBaseMatrix();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Reports a click on every touch event, then hands the event to GestureHandler, whose
        // handleTouch always returns true, so the view consumes every touch.
        v.performClick();
        return gestureHandler.handleTouch(event);
    }
    
    @Override
    public boolean performClick(){
    	return super.performClick(); 
    }
}
