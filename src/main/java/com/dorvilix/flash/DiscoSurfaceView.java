/*
 * Draws the disco_bg image, scaled larger than the screen, on a background thread that runs from
 * surfaceCreated until surfaceDestroyed. Each frame rotates the canvas by x about the screen
 * center and draws the image centered, tinted by a lighting filter. The step and the tint come
 * from Disco's static rotateStep and colorN, so Disco's controls take effect on the next frame.
 * The angle moves one way for (image height minus screen height) frames and then back, so the
 * background swings. All three constructors do the same setup.
 */
package com.dorvilix.flash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

public class DiscoSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable
{
    private Thread thread;
    private boolean toggle = false;
    private volatile boolean isTrue;
    private SurfaceHolder holder;
    private int width, height;
    private Bitmap src;
    /**
     * x is the rotation angle in degrees and y the sweep position; both stay on the view across
     * surfaces.
     */
    int x = 0;
    int y = 0;
    Context context;
    private Display display;
    private Paint paint;
    private Bitmap img; 
    
    private Shader mShader;
    

    public DiscoSurfaceView(Context context)
    {
        super(context);
        this.context = context;
        display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE))
            .getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        paint = new Paint();
        // For a 480x800 display, da is 160 and db is 266, so src becomes 960x1066 and the sweep in
        // run lasts 1066 - 800 = 266 frames each way.
        int da = display.getWidth()/3;
        int db = display.getHeight()/3;
        Bitmap cup = BitmapFactory.decodeResource(getResources(),
           R.drawable.disco_bg);
        src = Bitmap.createScaledBitmap(cup, display.getHeight() + da,
            display.getHeight() + db, true);
        holder= getHolder();
        holder.addCallback(this);
        setFocusable(true);
    }
    /**
     * Same setup as the first constructor; this form is the one used when the view is inflated
     * from a layout, as Disco's layout does.
     */
    public DiscoSurfaceView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE))
            .getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        paint = new Paint();
        int da = display.getWidth()/3;
        int db = display.getHeight()/3;
        Bitmap cup = BitmapFactory.decodeResource(getResources(),
           R.drawable.disco_bg);
        src = Bitmap.createScaledBitmap(cup, display.getHeight() + da,
            display.getHeight() + db, true);
        holder= getHolder();
        holder.addCallback(this);
        setFocusable(true);
    }
    /**
     * Same setup again, for inflation with a default style.
     */
    public DiscoSurfaceView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE))
            .getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        paint = new Paint();
        int da = display.getWidth()/3;
        int db = display.getHeight()/3;
        Bitmap cup = BitmapFactory.decodeResource(getResources(),
           R.drawable.disco_bg);
        src = Bitmap.createScaledBitmap(cup, display.getHeight() + da,
            display.getHeight() + db, true);
        holder= getHolder();
        holder.addCallback(this);
        setFocusable(true);
    }

    public void surfaceCreated(SurfaceHolder holder)
    {
        // Starts a new render thread for each surface; surfaceDestroyed clears isTrue, which ends
        // the loop, and waits for the thread to end.
        isTrue = true;
        thread = new Thread(this);
        thread.start();
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
    }

    public void surfaceDestroyed(SurfaceHolder holder)
    {
        // Clearing isTrue ends the loop in run, and join waits for the thread, so it has stopped
        // drawing before this callback returns.
        isTrue = false;
        try
        {
            thread.join();
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void run()
    {
        // flag_y starts from y, which a previous surface may have left mid-sweep.
        int dir_y = 0, flag_y = y;
        Canvas c = null;
        while (isTrue)
        {
            try
            {
                // If lockCanvas gives null, doDraw throws, the catch logs it and finally skips the
                // unlock, so the loop simply tries again.
                c = holder.lockCanvas(null);
                synchronized (holder)
                {
                    // flag_y counts frames up to src height minus screen height (266 in the
                    // example above), adding Disco.rotateStep to the angle each frame; then dir_y
                    // flips and it counts back down, subtracting Disco.rotateStep. While
                    // Disco.rotateStep is unchanged, the background swings back and forth.
                    if (dir_y == 0 && y >= 0 && y < src.getHeight() - height)
                    {
                        doDraw(c);
                        x += Disco.rotateStep;
                        y += 1;
                        flag_y++;
                        if (flag_y == src.getHeight() - height)
                        {
                            dir_y = 1;
                        }
                    }
                    else {
                        doDraw(c);
                        x -= Disco.rotateStep;
                        y -= 1;
                        flag_y--;
                        if (flag_y == 0)
                        {
                            dir_y = 0;
                        }
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                // Each locked canvas is posted, so the frame shows and the surface can be locked
                // again.
                if (c != null)
                {
                    holder.unlockCanvasAndPost(c);
                }
            }
        }
    }

    public void doDraw(Canvas c)
    {
        Log.d("x값",x+"");
        Matrix matrix = new Matrix();
        // Rotates by angle x about the screen center; the canvas takes this matrix, so the
        // oversize bitmap spins in place.
        matrix.setRotate(x, width/2, height/2);
        mShader = new SweepGradient(30.0F, 30.0F
        		, new int[] { Color.GREEN, Color.RED, Color.BLUE, Color.GREEN }
        		, null);
		mShader.setLocalMatrix(matrix);
        c.setMatrix(matrix);
        // colorN from Disco picks the tint: 5, 4, 3, 2 and 1 each have a color, and 0 or any other
        // value falls to the last branch. Each branch replaces the paint's filter, so a button
        // press shows on the next frame.
        if(Disco.colorN == 5)
        {
	        paint.setColorFilter(new LightingColorFilter(0x0FFFFFFF, Color.parseColor("#000000")));
		}
		else if(Disco.colorN == 4)
		{
			paint.setColorFilter(new LightingColorFilter(0x0FFFFFFF, Color.parseColor("#C4B73B")));
		}
		else if(Disco.colorN == 3)
		{
			paint.setColorFilter(new LightingColorFilter(0x0FFFFFFF, Color.parseColor("#FF007F")));
		}
		else if(Disco.colorN == 2)
		{
			paint.setColorFilter(new LightingColorFilter(0x0FFFFFFF, Color.parseColor("#FF0000")));
		}
		else if(Disco.colorN == 1)
		{
			paint.setColorFilter(new LightingColorFilter(0x0FFFFFFF, Color.parseColor("#0000FF")));
		}
		else
		{
			paint.setColorFilter(new LightingColorFilter(0x0FFFFFFF, Color.parseColor("#00FF00")));
		}
        paint.setAntiAlias(true);
        // These offsets center src on the screen; with the 960x1066 example on a 480x800 display,
        // it is drawn at (-240, -133).
        c.drawBitmap(src, width / 2 - src.getWidth() / 2, height / 2 - src.getHeight() / 2, paint);
    }

}
