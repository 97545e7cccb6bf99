/*
 * Stand-in for the speedometer view library (not served by any registry): a gauge over a speed
 * range from startDegree to endDegree, with marks, ticks, an indicator and the speed text, drawn on
 * a canvas. Only the members that the app's gauges call.
 */
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.anastr.speedviewlib.components.Style;
import com.github.anastr.speedviewlib.components.indicators.SpindleIndicator;

import java.util.Locale;

public abstract class Speedometer extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint speedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unitTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap backgroundBitmap;
    private float speedometerWidth;
    private float minSpeed = 0f;
    private float maxSpeed = 100f;
    private float speed = 0f;
    private int startDegree = 135;
    private int endDegree = 405;
    private int marksNumber;
    private float marksPadding;
    private float markHeight;
    private int tickNumber;
    private String unit = "Km/h";
    private SpindleIndicator indicator;

    public Speedometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        markPaint.setStyle(Paint.Style.STROKE);
        indicator = new SpindleIndicator(context);
        defaultGaugeValues();
        defaultSpeedometerValues();
    }

    protected abstract void defaultGaugeValues();

    protected abstract void defaultSpeedometerValues();

    protected abstract void updateBackgroundBitmap();

    /** Moves the indicator to the speed, kept within the range. */
    public void setSpeedAt(float speed) {
        this.speed = Math.max(minSpeed, Math.min(maxSpeed, speed));
        invalidate();
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * This stub accepts any max speed and then clamps the current speed into the new range; the
     * speedometer library instead throws IllegalArgumentException when the max is not above the
     * min.
     */
    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
        setSpeedAt(speed);
    }

    /** The speed's share of the range, 0 to 1. */
    public float getOffsetSpeed() {
        return (speed - minSpeed) / (maxSpeed - minSpeed);
    }

    /** The angle of the current speed, in canvas degrees. */
    public float getDegree() {
        return startDegree + (endDegree - startDegree) * getOffsetSpeed();
    }

    public int getStartDegree() {
        return startDegree;
    }

    public int getEndDegree() {
        return endDegree;
    }

    public int getSize() {
        return Math.min(getWidth(), getHeight());
    }

    public int getPadding() {
        return Math.max(Math.max(getPaddingLeft(), getPaddingRight()), Math.max(getPaddingTop(), getPaddingBottom()));
    }

    public CharSequence getSpeedText() {
        return String.format(Locale.getDefault(), "%.0f", speed);
    }

    public int getTickNumber() {
        return tickNumber;
    }

    public float getSpeedometerWidth() {
        return speedometerWidth;
    }

    public void setSpeedometerWidth(float speedometerWidth) {
        this.speedometerWidth = speedometerWidth;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setSpeedTextColor(int color) {
        speedTextPaint.setColor(color);
    }

    public void setUnitTextColor(int color) {
        unitTextPaint.setColor(color);
    }

    public void setSpeedTextSize(float size) {
        speedTextPaint.setTextSize(size);
    }

    public void setUnitTextSize(float size) {
        unitTextPaint.setTextSize(size);
    }

    public void setSpeedTextTypeface(Typeface typeface) {
        speedTextPaint.setTypeface(typeface);
    }

    public void setMarksNumber(int marksNumber) {
        this.marksNumber = marksNumber;
    }

    public void setMarksPadding(float marksPadding) {
        this.marksPadding = marksPadding;
    }

    public void setMarkStyle(Style style) {
        markPaint.setStrokeCap(style == Style.ROUND ? Paint.Cap.ROUND : Paint.Cap.BUTT);
    }

    public void setMarkHeight(float markHeight) {
        this.markHeight = markHeight;
    }

    public void setMarkWidth(float markWidth) {
        markPaint.setStrokeWidth(markWidth);
    }

    public void setBackgroundCircleColor(int color) {
        circlePaint.setColor(color);
    }

    public SpindleIndicator getIndicator() {
        return indicator;
    }

    public void setIndicator(SpindleIndicator indicator) {
        this.indicator = indicator;
    }

    public float dpTOpx(float dp) {
        return dp * getContext().getResources().getDisplayMetrics().density;
    }

    /** A canvas on a fresh background bitmap of the view's size, which onDraw draws first. */
    protected Canvas createBackgroundBitmapCanvas() {
        int size = Math.max(getSize(), 1);
        backgroundBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        return new Canvas(backgroundBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (backgroundBitmap != null) {
            canvas.drawBitmap(backgroundBitmap, 0f, 0f, null);
        }
    }

    protected void drawMarks(Canvas canvas) {
        markPaint.setColor(textPaint.getColor());
        float step = (endDegree - startDegree) / (float) (marksNumber + 1);
        for (int i = 1; i <= marksNumber; i++) {
            canvas.save();
            canvas.rotate(90f + startDegree + step * i, getSize() * .5f, getSize() * .5f);
            canvas.drawLine(getSize() * .5f, marksPadding, getSize() * .5f, marksPadding + markHeight, markPaint);
            canvas.restore();
        }
    }

    protected void drawTicks(Canvas canvas) {
        float step = (endDegree - startDegree) / (float) Math.max(tickNumber - 1, 1);
        for (int i = 0; i < tickNumber; i++) {
            float tick = minSpeed + (maxSpeed - minSpeed) * i / Math.max(tickNumber - 1, 1);
            drawSpeedAt(canvas, startDegree + step * i, String.format(Locale.getDefault(), "%.0f", tick));
        }
    }

    protected void drawDefMinMaxSpeedPosition(Canvas canvas) {
        drawSpeedAt(canvas, startDegree, String.format(Locale.getDefault(), "%.0f", minSpeed));
        drawSpeedAt(canvas, endDegree, String.format(Locale.getDefault(), "%.0f", maxSpeed));
    }

    private void drawSpeedAt(Canvas canvas, float degree, String text) {
        double radius = getSize() * .5f - marksPadding - markHeight - textPaint.getTextSize();
        float x = (float) (getSize() * .5f + radius * Math.cos(Math.toRadians(degree)));
        float y = (float) (getSize() * .5f + radius * Math.sin(Math.toRadians(degree)));
        canvas.drawText(text, x - textPaint.measureText(text) * .5f, y, textPaint);
    }

    protected void drawIndicator(Canvas canvas) {
        indicator.draw(canvas, getDegree(), getSize() * .5f, getSize() * .5f, getSize() * .5f - getPadding() - speedometerWidth);
    }

    /** The speed and its unit under the centre. */
    protected void drawNotes(Canvas canvas) {
        String speedText = getSpeedText().toString();
        float y = getSize() * .75f;
        canvas.drawText(speedText, (getSize() - speedTextPaint.measureText(speedText)) * .5f, y, speedTextPaint);
        canvas.drawText(unit, (getSize() - unitTextPaint.measureText(unit)) * .5f, y + unitTextPaint.getTextSize(), unitTextPaint);
    }
}
