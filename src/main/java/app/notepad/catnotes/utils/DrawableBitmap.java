/*
 * Draws small icons and a ruled background onto new ARGB bitmaps with Canvas and Paint, and wraps
 * each bitmap in a BitmapDrawable with matching bounds. getDrawable picks a shape by its type
 * constant and scales every coordinate as a fraction of a square side. getDrawableLogoBack paints
 * a lined-paper pattern at the caller's pixel size. Each call allocates a fresh bitmap, and
 * nothing is cached between calls.
 */
package app.notepad.catnotes.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class DrawableBitmap {
    /**
     * Type codes for getDrawable; BACK_LOGO is handled only by getDrawableLogoBack, and any code
     * without a case in getDrawable yields a blank transparent 100x100 bitmap.
     */
    public static final int BUTTON_SEARCH = 0;
    public static final int BUTTON_COLOR = 1;
    public static final int BUTTON_COLOR_OUTLINE = 2;
    public static final int BUTTON_X = 3;
    public static final int BUTTON_SPINNER = 4;
    public static final int BUTTON_SPINNER_NULL = 5;
    public static final int BUTTON_SELECTOR = 6;
    public static final int BACK_LOGO = 7;

    public static Drawable getDrawable(Context context, int type, int mcolor) {
        // Spinner shapes get 400x400 and all others 100x100; coordinates scale with xsize but
        // stroke widths are fixed pixels, so a 10 px ring looks thinner on the larger bitmap.
        int xsize = (type == BUTTON_SPINNER || type == BUTTON_SPINNER_NULL) ? 400 : 100;
        Bitmap mybitmap = Bitmap.createBitmap(xsize, xsize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mybitmap);
        Paint paint = new Paint();
        paint.setColor(mcolor);
        paint.setAntiAlias(true);
        switch (type) {
            case BUTTON_SEARCH:
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(9);
                canvas.drawCircle(0.6f * xsize, 0.4f * xsize, 0.22f * xsize, paint);
                // handle
                paint.setStrokeWidth(14);
                paint.setStrokeCap(Paint.Cap.ROUND);
                // At size 100 the lens centre is (60, 40) with radius 22; the handle starts 18 px
                // down-left of it at (42, 58), about 25 px out, on the ring's 9 px stroke, and
                // runs to (20, 80).
                canvas.drawLine(0.6f * xsize - 0.18f * xsize, 0.4f * xsize + 0.18f * xsize, 0.2f * xsize, 0.8f * xsize, paint);
                break;
            case BUTTON_COLOR:
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(0.5f * xsize, 0.5f * xsize, 0.33f * xsize, paint);
                break;
            case BUTTON_COLOR_OUTLINE:
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(0.5f * xsize, 0.5f * xsize, 0.33f * xsize, paint);
                paint.setStyle(Paint.Style.STROKE);
                // The white 4 px outline is drawn over the same filled circle, giving the colour
                // dot a visible edge.
                paint.setColor(Color.WHITE);
                paint.setStrokeWidth(4);
                canvas.drawCircle(0.5f * xsize, 0.5f * xsize, 0.33f * xsize, paint);
                break;
            case BUTTON_X:
                paint.setStyle(Paint.Style.FILL);
                // drawLine always strokes whatever the style, so only the 8 px width matters; the
                // two diagonals form an X between 30 and 70 px.
                paint.setStrokeWidth(8);
                canvas.drawLine(0.3f * xsize, 0.3f * xsize, 0.7f * xsize, 0.7f * xsize, paint);
                canvas.drawLine(0.7f * xsize, 0.3f * xsize, 0.3f * xsize, 0.7f * xsize, paint);
                break;
            case BUTTON_SPINNER:
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(10);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(0.5f * xsize, 0.5f * xsize, 0.4f * xsize, paint);
                paint.setColor(mcolor);
                paint.setStrokeWidth(12);
                RectF arcRect = new RectF();
                arcRect.set(
                        0.1f * xsize, 0.1f * xsize, 0.9f * xsize, 0.9f * xsize);
                // The white ring has radius 160 on the 400 px bitmap, and the arc's rect (40 to
                // 360) traces the same circle. Angles run clockwise from 3 o'clock, so a -90 sweep
                // gives a quarter arc from 3 o'clock up to 12 o'clock.
                canvas.drawArc(arcRect, 0, -90f, false, paint);
                break;
            case BUTTON_SPINNER_NULL:
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(10);
                paint.setColor(mcolor);
                canvas.drawCircle(0.5f * xsize, 0.5f * xsize, 0.4f * xsize, paint);
                break;
            case BUTTON_SELECTOR:
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(0.5f * xsize, 0.5f * xsize, 0.5f * xsize, paint);
                paint.setColor(Color.TRANSPARENT);
                // CLEAR mode sets the pixels under each rectangle to fully transparent whatever
                // the paint colour, cutting marks out of the filled disk; the first cut spans (30,
                // 60) to (70, 70) at size 100.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                canvas.drawRect(0.3f * xsize, 0.6f * xsize, 0.7f * xsize, 0.7f * xsize, paint);
                canvas.drawRect(0.6f * xsize, 0.7f * xsize, 0.7f * xsize, 0.2f * xsize, paint);
                break;
        }
        Drawable drawable1 = new BitmapDrawable(context.getResources(), mybitmap);
        drawable1.setBounds(0, 0, xsize, xsize);
        drawable1.draw(canvas);
        return drawable1;
    }

    /**
     * xwid and xheight must be positive, because Bitmap.createBitmap rejects zero or negative
     * sizes; any type other than BACK_LOGO returns a transparent bitmap of that size.
     */
    public static Drawable getDrawableLogoBack(Context context, int type, int color, int colorline, int xwid, int xheight) {
        Bitmap mybitmap = Bitmap.createBitmap(xwid, xheight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mybitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        if (type == BACK_LOGO) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            canvas.drawColor(color);
            paint.setColor(colorline);
            // Hairline rules every 100 px from y = 0, so a height of 450 gets lines at 0, 100,
            // 200, 300 and 400. The vertical line at x = 100 forms a margin, and the filled 200 px
            // band in the line colour covers the first two rules.
            for (int i = 0; i < xheight; i += 100) {
                canvas.drawLine(0, i, xwid, i, paint);
            }
            canvas.drawLine(100, 0, 100, xheight, paint);
            canvas.drawRect(0, 0, xwid, 200, paint);
        }

        Drawable drawable1 = new BitmapDrawable(context.getResources(), mybitmap);
        drawable1.setBounds(0, 0, xwid, xheight);
        drawable1.draw(canvas);
        return drawable1;
    }
}
