// Stand-in for PageIndicatorView (com.rd), which no registry serves: a row of dots that follows a ViewPager.
package com.rd

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.rd.animation.type.AnimationType

class PageIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        View(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    private val density = context.resources.displayMetrics.density
    private var radiusPx = 6 * density
    private var animationType = AnimationType.NONE
    private var interactiveAnimation = false
    private var viewPager: ViewPager? = null

    private var count = 0
    private var selection = 0
    private var offset = 0f

    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val unselectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(110, 255, 255, 255) }

    fun setRadius(radiusDp: Int) {
        radiusPx = radiusDp * density
        requestLayout()
    }

    fun setAnimationType(type: AnimationType) {
        animationType = type
        invalidate()
    }

    fun setInteractiveAnimation(interactive: Boolean) {
        interactiveAnimation = interactive
    }

    fun setViewPager(pager: ViewPager?) {
        viewPager?.removeOnPageChangeListener(this)
        viewPager = pager
        pager?.addOnPageChangeListener(this)
        count = pager?.adapter?.count ?: 0
        selection = pager?.currentItem ?: 0
        offset = 0f
        requestLayout()
        invalidate()
    }

    fun getCount(): Int = count

    fun getSelection(): Int = selection

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (interactiveAnimation) {
            selection = position
            offset = positionOffset
            invalidate()
        }
    }

    override fun onPageSelected(position: Int) {
        count = viewPager?.adapter?.count ?: count
        selection = position
        offset = 0f
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            selection = viewPager?.currentItem ?: selection
            offset = 0f
            invalidate()
        }
    }

    private val spacing: Float
        get() = radiusPx * 2

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = (count * radiusPx * 2 + (count - 1).coerceAtLeast(0) * spacing).toInt() + paddingLeft + paddingRight
        val height = (radiusPx * 2).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count <= 0) return
        val step = radiusPx * 2 + spacing
        val total = count * radiusPx * 2 + (count - 1) * spacing
        val startX = (width - total) / 2 + radiusPx
        val y = height / 2f
        for (i in 0 until count) {
            canvas.drawCircle(startX + i * step, y, radiusPx, unselectedPaint)
        }
        val from = startX + selection * step
        val to = startX + (selection + 1).coerceAtMost(count - 1) * step
        // Only WORM gets its own drawing in this stub. Every other animation type, which the
        // library draws with its own effect such as colour, scale or slide, is drawn here as a
        // single plain dot.
        if (animationType == AnimationType.WORM && offset > 0f) {
            // the selected dot stretches towards the next one, then its tail follows
            val head = from + (to - from) * (offset * 2).coerceAtMost(1f)
            val tail = from + (to - from) * ((offset - 0.5f) * 2).coerceAtLeast(0f)
            canvas.drawRoundRect(tail - radiusPx, y - radiusPx, head + radiusPx, y + radiusPx, radiusPx, radiusPx, selectedPaint)
        } else {
            canvas.drawCircle(from + (to - from) * offset, y, radiusPx, selectedPaint)
        }
    }
}
