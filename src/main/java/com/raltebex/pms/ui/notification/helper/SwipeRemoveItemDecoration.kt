/*
 * Paints a coloured band, and optionally an icon, into the gap that opens in a RecyclerView while
 * its item animator shifts rows vertically. Each onDraw pass finds the gap from the rows'
 * translationY offsets and fills it with the background drawable. It then places the icon at the
 * left or right edge, depending on which way a row was last seen shifted horizontally. The item
 * count and swipe direction persist between passes, so one frame's state steers the next.
 */
package com.raltebex.pms.ui.notification.helper

import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SwipeRemoveItemDecoration(
    val background: ColorDrawable,
    val icon: Drawable?
) : RecyclerView.ItemDecoration() {

    /**
     * Item count recorded on the last pass that drew; it stays zero until the first such pass.
     */
    private var itemCount: Int = 0
    /**
     * Last horizontal direction seen on any row; it is kept across passes and stays null until
     * some row has a nonzero translationX.
     */
    private var swipeDirection: SwipeDirection? = null

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        val width: Int = parent.width
        // Draws only while the RecyclerView is animating. It also skips passes where the item
        // count grew past a recorded non-zero count, for example after an insertion.
        if (!parent.isAnimating || (state.itemCount > itemCount && itemCount != 0)) return
        itemCount = state.itemCount

        var up: Int
        var down: Int

        var upChild: View? = null
        var downChild: View? = null
        // upChild ends up as the first row shifted down and downChild as the last row shifted up;
        // the band lies between their drawn edges.
        for (i in 0 until parent.childCount) {
            val child: View = parent.getChildAt(i)

            if (child.translationY > 0) {
                if (upChild == null) {
                    upChild = child
                }
            } else if (child.translationY < 0) {
                downChild = child
            }

            if (child.translationX < 0) {
                swipeDirection = SwipeDirection.LEFT
            } else if (child.translationX > 0) {
                swipeDirection = SwipeDirection.RIGHT
            }
        }

        when {
            upChild != null && downChild != null -> {
                up = downChild.bottom + downChild.translationY.toInt()
                down = upChild.top + upChild.translationY.toInt()
            }

            // With only a row shifted up, the band spans from that row's drawn bottom to its
            // layout bottom; with no shifted row, the bounds collapse to zero height.
            upChild == null -> {
                if (downChild != null) {
                    up = downChild.bottom + downChild.translationY.toInt()
                    down = downChild.bottom
                } else {
                    // none child
                    up = 0
                    down = 0
                }
            }

            else -> {
                // With only a row shifted down, the band spans from that row's layout top to its
                // drawn top.
                up = upChild.top
                down = upChild.top + upChild.translationY.toInt()
            }
        }
        // Draw background
        background.setBounds(0, up, width, down)
        background.draw(c)

        // Draw icon
        icon?.apply {
            when (swipeDirection) {
                SwipeDirection.RIGHT -> {

                    val iconLeft: Int = intrinsicHeight
                    // Centres the icon vertically: with up 100, down 300 and a 48-pixel icon,
                    // iconTop is 100 + (200 - 48) / 2 = 176 and iconBottom is 224.
                    val iconTop: Int = up + (down - up - intrinsicHeight) / 2
                    val iconRight: Int = intrinsicHeight + intrinsicHeight
                    val iconBottom: Int = iconTop + intrinsicHeight
                    setBounds(iconLeft, iconTop, iconRight, iconBottom)
                }

                SwipeDirection.LEFT -> {
                    // Right-aligns the icon, inset from the parent's right edge by the icon's
                    // intrinsic height.
                    val iconRight: Int = width - intrinsicHeight
                    val iconLeft: Int = iconRight - intrinsicWidth
                    val iconTop: Int =
                        up + (down - up - intrinsicHeight) / 2
                    val iconBottom: Int = iconTop + intrinsicHeight
                    setBounds(iconLeft, iconTop, iconRight, iconBottom)
                }

                else -> {}
            }
        }
        // When no direction has been recorded, the icon keeps whatever bounds were set on an
        // earlier pass.
        icon?.draw(c)
    }

    enum class SwipeDirection {
        LEFT, RIGHT
    }
}
