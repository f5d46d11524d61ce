// Stand-in for the RoundTextView library (com.apg.mobile.roundtextview), which is not served by
// the Maven registry here. Draws a rounded badge: the main text, the sub text below it, on the
// background colour.
package com.apg.mobile.roundtextview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class BadgeView extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint subPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private String mainText = "";
    private String subText = "";

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mainPaint.setTextAlign(Paint.Align.CENTER);
        mainPaint.setTextSize(sp(14));
        mainPaint.setFakeBoldText(true);
        subPaint.setTextAlign(Paint.Align.CENTER);
        subPaint.setTextSize(sp(11));
        setBgColor(Color.GRAY);
    }

    public void setBadgeMainText(String text) {
        mainText = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public void setBadgeSubText(String text) {
        subText = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public void setBgColor(int color) {
        backgroundPaint.setColor(color);
        // Dark text on light backgrounds, white text on dark ones.
        int textColor = Color.luminance(color | 0xFF000000) > 0.6f ? Color.BLACK : Color.WHITE;
        mainPaint.setColor(textColor);
        subPaint.setColor(textColor);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = Math.max(mainPaint.measureText(mainText), subPaint.measureText(subText));
        float textHeight = lineHeight(mainPaint) + (subText.isEmpty() ? 0 : lineHeight(subPaint));
        int width = (int) Math.ceil(textWidth + 2 * horizontalPadding());
        int height = (int) Math.ceil(textHeight + 2 * verticalPadding());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        float radius = Math.min(getHeight() / 2f, dp(16));
        canvas.drawRoundRect(bounds, radius, radius, backgroundPaint);

        float textHeight = lineHeight(mainPaint) + (subText.isEmpty() ? 0 : lineHeight(subPaint));
        float top = (getHeight() - textHeight) / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawText(mainText, centerX, top - mainPaint.ascent(), mainPaint);
        if (!subText.isEmpty()) {
            canvas.drawText(subText, centerX, top + lineHeight(mainPaint) - subPaint.ascent(), subPaint);
        }
    }

    private static float lineHeight(Paint paint) {
        return paint.descent() - paint.ascent();
    }

    private float horizontalPadding() {
        return Math.max(dp(12), Math.max(getPaddingLeft(), getPaddingRight()));
    }

    private float verticalPadding() {
        return Math.max(dp(6), Math.max(getPaddingTop(), getPaddingBottom()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
