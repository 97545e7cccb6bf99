/*
 * Builds a SimplePointerSpeedometer from an attribute set that turns the pointer on and colours it
 * red, then draws it into a 300 by 300 bitmap with native graphics. The test checks that the pixel
 * where the pointer dot lies at 270 degrees is red only while the speed puts the pointer there.
 */
package com.ralmetor.fuyue.widgets.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.ralmetor.fuyue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimplePointerSpeedometerTest {

    /**
     * Draws the whole view into a fresh bitmap and samples one pixel: x 150 is the centre column,
     * and y is half the arc width plus 8 dp down from the top edge.
     */
    private static int pointerPixel(SimplePointerSpeedometer view) {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // at 270 degrees the pointer dot sits at the top centre
        return bitmap.getPixel(150, Math.round(view.getSpeedometerWidth() * .5f + view.dpTOpx(8f)));
    }

    private static boolean isRed(int pixel) {
        return Color.red(pixel) > 200 && Color.green(pixel) < 100 && Color.blue(pixel) < 100;
    }

    @Test
    public void drawsItsXmlColoursAndThePointerFollowsTheSpeed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.sPointerColor, "#FFFF0000")
                .addAttribute(R.attr.sWithPointer, "true")
                .build();
        // The view is built directly from the attributes rather than inflated, so the colour read
        // back comes from the parsed attribute set.
        SimplePointerSpeedometer view = new SimplePointerSpeedometer(activity, attrs);
        assertEquals(Color.RED, view.getPointerColor());
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);

        // Speed 50 is halfway, and the expected 270 degrees matches a range of 0 to 100 on an arc
        // from 135 to 405: 135 + 270 × 0.5.
        view.setSpeedAt(50);
        assertEquals(270f, view.getDegree(), 0.01f);
        assertTrue(isRed(pointerPixel(view)));
        // At speed 0 the pointer sits at the start of the arc, so the sampled pixel is no longer
        // red.
        view.setSpeedAt(0);
        assertFalse(isRed(pointerPixel(view)));
    }
}
