/*
 * Custom speedometer gauge built on the speedviewlib Speedometer. It draws a background arc and
 * then a sweep-gradient arc whose bright part ends at the current speed, an optional pointer dot
 * with a radial halo, the indicator, and a two-layer center circle. The constructor sets stroke
 * styles and reads styled attributes. onSizeChanged then sets the arc rectangle, rebuilds the halo
 * shader and redraws the cached marks bitmap. onDraw rebuilds the sweep shader on every frame
 * because its stops depend on the current speed, then passes the speed text to the listener.
 */
package com.ralmetor.fuyue.widgets.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.graphics.Typeface
import android.util.AttributeSet

import com.ralmetor.fuyue.R
import com.github.anastr.speedviewlib.Speedometer
import com.github.anastr.speedviewlib.components.Style
import com.github.anastr.speedviewlib.components.indicators.SpindleIndicator
import com.github.anastr.speedviewlib.util.getRoundAngle

open class SimplePointerSpeedometer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Speedometer(context, attrs, defStyleAttr) {
    private val speedometerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val speedbackgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val pointerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val pointerBackPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val speedometerRect = RectF()
    /**
     * Setting this only invalidates the view: the sweep shader that uses this color is rebuilt in
     * initDraw on every draw.
     */
    var speedometerColor = 0xFFEEEEEE.toInt()
        set(value) {
            field = value
            if (isAttachedToWindow)
                invalidate()
        }
    private var speedometerDeepColor = 0xFFEEEEEE.toInt()
    /**
     * Setting this rebuilds the halo shader right away. Before layout that shader uses a size of
     * 0, which is why onSizeChanged calls updateRadial again.
     */
    var pointerColor = 0xFFFFFFFF.toInt()
        set(value) {
            field = value
            pointerPaint.color = field
            updateRadial()
            if (isAttachedToWindow)
                invalidate()
        }
    private var speedbackground = 0xFFFFFFFF.toInt()
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * When this is false, onDraw skips both pointer circles.
     */
    private var withPointer = true
    var centerCircleRadius: Float = 0f
        set(value) {
            field = value
            if (isAttachedToWindow) {
                invalidate()
            }
        }

    /**
     * Attributes are read after the paint styles are set, and the 12dp center radius is applied
     * last.
     */
    init {
        init()
        initAttributeSet(context, attrs)
        centerCircleRadius = dpTOpx(12f)
    }

    var centerCircleColor: Int
        get() = circlePaint.color
        set(color) {
            circlePaint.color = color
            if (isAttachedToWindow) {
                invalidate()
            }
        }

    override fun defaultGaugeValues() {
        super.setSpeedometerWidth(dpTOpx(10f))
        val color = Color.WHITE
        super.setTextColor(color)
        super.setSpeedTextColor(color)
        super.setUnitTextColor(color)
        super.setSpeedTextSize(dpTOpx(24f))
        super.setUnitTextSize(dpTOpx(11f))
        super.setSpeedTextTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))
    }

    override fun defaultSpeedometerValues() {
        super.setMarksNumber(8)
        // The padding is the arc width plus 12dp, so the marks sit inside the arc rather than
        // under its stroke.
        super.setMarksPadding(speedometerWidth + dpTOpx(12f))
        super.setMarkStyle(Style.ROUND)
        super.setMarkHeight(dpTOpx(5f))
        super.setMarkWidth(dpTOpx(2f))
        // The library indicator is replaced with a white SpindleIndicator that is 16dp wide.
        indicator = SpindleIndicator(context)
        indicator.width = indicator.dpTOpx(16f)
        indicator.color = Color.WHITE
        super.setBackgroundCircleColor(0xFF48CCE9.toInt())
    }

    private fun init() {
        speedometerPaint.style = Paint.Style.STROKE
        speedometerPaint.strokeCap = Paint.Cap.ROUND
        speedbackgroundPaint.style = Paint.Style.STROKE
        speedbackgroundPaint.strokeCap = Paint.Cap.ROUND
    }

    private fun initAttributeSet(context: Context, attrs: AttributeSet?) {
        if (attrs == null) {
            initAttributeValue()
            return
        }

        val a =
            context.theme.obtainStyledAttributes(attrs, R.styleable.PointerSpeedometer, 0, 0)
        speedometerColor = a.getColor(R.styleable.PointerSpeedometer_sPointerSpeedometerColor, speedometerColor)
        // The deep color falls back to the speedometer color that was just read, so if only that
        // attribute is set, the gradient uses one hue.
        speedometerDeepColor = a.getColor(R.styleable.PointerSpeedometer_sPointerSpeedometerDeepColor, speedometerColor)
        pointerColor = a.getColor(R.styleable.PointerSpeedometer_sPointerColor, pointerColor)
        speedbackground = a.getColor(R.styleable.PointerSpeedometer_sPointerVg, speedbackground)
        withPointer = a.getBoolean(R.styleable.PointerSpeedometer_sWithPointer, withPointer)
        a.recycle()

        initAttributeValue()
    }

    private fun initAttributeValue() {
        pointerPaint.color = pointerColor
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)

        // The inset is half the stroke (the stroke is centered on the rectangle edge) plus 8dp
        // plus padding, which leaves room for the pointer halo of radius half-width plus 8dp. With
        // the default 10dp width, the inset is 13dp plus padding.
        val space: Float = (speedometerWidth * .5f) + dpTOpx(8f) + padding
        speedometerRect.set(space, space, size - space, size - space)

        updateRadial()
        updateBackgroundBitmap()
    }

    private fun initDraw() {
        // Stroke width and shader are reapplied before each use because the width can change
        // through the setter and the sweep depends on the current speed.
        speedometerPaint.strokeWidth = speedometerWidth
        speedbackgroundPaint.strokeWidth = speedometerWidth

        speedometerPaint.setShader(updateSweep())
        speedbackgroundPaint.color = speedbackground
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        initDraw()

        // The arc is trimmed by `angle` at both ends so the round caps, which stick out past the
        // arc ends, stay within startDegree and endDegree.
        val angle = getRoundAngle(speedometerWidth, speedometerRect.width())
        canvas.drawArc(
            speedometerRect,
            startDegree.toFloat() + angle,
            endDegree.toFloat() - startDegree.toFloat() - angle * 2,
            false,
            speedbackgroundPaint
        )

        canvas.drawArc(
            speedometerRect,
            startDegree.toFloat() + angle,
            endDegree.toFloat() - startDegree.toFloat() - angle * 2,
            false,
            speedometerPaint
        )

        if (withPointer) {
            canvas.save()
            // The circles are drawn at top-center, which is canvas angle -90. Rotating by 90 +
            // degree moves them to `degree`, the same angle convention drawArc uses.
            canvas.rotate(90f + degree, size * .5f, size * .5f)
            canvas.drawCircle(
                size * .5f,
                speedometerWidth * .5f + dpTOpx(8f) + padding,
                speedometerWidth * .5f + dpTOpx(8f),
                pointerBackPaint
            )
            canvas.drawCircle(
                size * .5f,
                speedometerWidth * .5f + dpTOpx(8f) + padding,
                speedometerWidth * .5f + dpTOpx(1f),
                pointerPaint
            )
            canvas.restore()
        }

        // The listener is called on every draw with the current text, even when the text has not
        // changed.
        textChangeListener?.onTextChangeListener(speedText.toString())
        drawIndicator(canvas)
        val centerCircleColor: Int = centerCircleColor
        // The outer ring uses the center color at half alpha: an alpha of 255 becomes 127. Its
        // radius is 6dp larger than the center circle.
        circlePaint.setColor(
            Color.argb(
                (.5f * Color.alpha(centerCircleColor)).toInt(),
                Color.red(
                    centerCircleColor
                ),
                Color.green(centerCircleColor), Color.blue(centerCircleColor)
            )
        )
        canvas.drawCircle(size * .5f, size * .5f, centerCircleRadius + dpTOpx(6f), circlePaint)
        // The full color is restored so the inner circle and the centerCircleColor getter both see
        // the original color.
        circlePaint.color = centerCircleColor
        canvas.drawCircle(size * .5f, size * .5f, centerCircleRadius, circlePaint)
        drawNotes(canvas)
    }


    private var textChangeListener: TextChangeListener? = null
    /**
     * Only one listener is kept; each call replaces the previous one.
     */
    fun setOnTextChangeListener(listener: TextChangeListener) {
        textChangeListener = listener
    }

    interface TextChangeListener {
        fun onTextChangeListener(text: String)
    }

    /**
     * Marks go into the cached background bitmap. The numbered ticks are drawn when tickNumber is
     * positive; otherwise only the min and max speed positions are drawn.
     */
    override fun updateBackgroundBitmap() {
        val c: Canvas = createBackgroundBitmapCanvas()

        initDraw()

        drawMarks(c)

        if (tickNumber > 0)
            drawTicks(c)
        else
            drawDefMinMaxSpeedPosition(c)
    }

    /**
     * The sweep shader runs opaque deep color up to half the speed stop, blends to
     * speedometerColor at the stop, then jumps to a faint alpha-15 speedometerColor. Its final 1%
     * blends back to the opening color.
     */
    private fun updateSweep(): SweepGradient {
        val startcolor = Color.argb(255, Color.red(speedometerDeepColor), Color.green(speedometerDeepColor), Color.blue(speedometerDeepColor))
        val endcolor = Color.argb(255, Color.red(speedometerDeepColor), Color.green(speedometerDeepColor), Color.blue(speedometerDeepColor))
        val startcolor2 = Color.argb(15, Color.red(speedometerColor), Color.green(speedometerColor), Color.blue(speedometerColor))
        val endcolor2 = Color.argb(15, Color.red(speedometerColor), Color.green(speedometerColor), Color.blue(speedometerColor))

        // The stop is the arc's share of a full turn, scaled by getOffsetSpeed. For a 135 to 405
        // arc at offset 0.5, that is 270 * 0.5 / 360 = 0.375.
        val gradient = (endDegree - startDegree.toFloat()) * getOffsetSpeed() / 360f

        val sweepGradient = SweepGradient(
            size * .5f,
            size * .5f,
            intArrayOf(startcolor, endcolor, speedometerColor, startcolor2, endcolor2, startcolor),
            floatArrayOf(0f, gradient * 0.5f, gradient, gradient, .99f, 1f)
        )
        val matrix = Matrix()
        // A SweepGradient starts at 3 o'clock, so rotating it by startDegree makes position 0 line
        // up with the start of the arc.
        matrix.postRotate(startDegree.toFloat(), size * .5f, size * .5f)
        sweepGradient.setLocalMatrix(matrix)
        return sweepGradient
    }

    /**
     * The halo is centered where the pointer sits before rotation, with a radius of half the
     * stroke plus 8dp. It fades from alpha 160 at 40% of the radius to alpha 10 at the edge.
     */
    private fun updateRadial() {
        val startcolor = Color.argb(160, Color.red(pointerColor), Color.green(pointerColor), Color.blue(pointerColor))
        val endcolor = Color.argb(10, Color.red(pointerColor), Color.green(pointerColor), Color.blue(pointerColor))
        val radialGradient = RadialGradient(
            size * .5f, (speedometerWidth * .5f + dpTOpx(8f)) + padding, speedometerWidth * .5f + dpTOpx(8f),
            intArrayOf(startcolor, endcolor),
            floatArrayOf(.4f, 1f),
            Shader.TileMode.CLAMP
        )
        pointerBackPaint.setShader(radialGradient)
    }
}
