/* Stand-in for the speedometer library's spindle indicator (see Speedometer): a needle from the centre toward the speed's angle. */
package com.github.anastr.speedviewlib.components.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class SpindleIndicator {
    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float width;

    public SpindleIndicator(Context context) {
        this.context = context;
        width = dpTOpx(12f);
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public int getColor() {
        return paint.getColor();
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public float dpTOpx(float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** Draws the needle pointing at the canvas angle degree, reaching length from the centre. */
    public void draw(Canvas canvas, float degree, float centerX, float centerY, float length) {
        Path path = new Path();
        path.moveTo(centerX, centerY - length);
        path.lineTo(centerX - width * .5f, centerY);
        path.lineTo(centerX + width * .5f, centerY);
        path.close();
        canvas.save();
        canvas.rotate(90f + degree, centerX, centerY);
        canvas.drawPath(path, paint);
        canvas.restore();
    }
}
