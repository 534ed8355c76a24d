/*
 * Dragging is turned off: the drag directions are 0 and onMove returns false, so only swipes act.
 * While a row moves, onChildDraw paints the coloured strip over the gap the row has left and puts
 * the icon near that edge. It then lets the default drawing move the row itself.
 */
package com.raltebex.pms.ui.notification.helper

import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swiping a row in swipeDirs tells every listener, in order, to remove that position; the row
 * shows the background and icon while it is dragged. The footer (view type 0) cannot be swiped.
 */
class SwipeRemoveActionCallback(
    private val background: ColorDrawable,
    private val icon: Drawable?,
    private val listeners: ArrayList<SwipeRemoveActionListener>,
    swipeDirs: Int
) : ItemTouchHelper.SimpleCallback(0, swipeDirs) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    /**
     * Ordinary rows keep the swipeDirs given to the constructor, through super.
     */
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (viewHolder.itemViewType == 0) 0 else super.getSwipeDirs(recyclerView, viewHolder)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Read once: the first listener's removal may change the holder's position.
        val position = viewHolder.adapterPosition
        listeners.forEach { it.removeItem(position) }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val item = viewHolder.itemView
        // Example: for a row from 0 to 1080, dX = -200 gives a background from 880 to 1080 on the
        // right, while dX = 200 gives one from 0 to 200 on the left.
        if (dX > 0) {
            background.setBounds(item.left, item.top, item.left + dX.toInt(), item.bottom)
        } else {
            background.setBounds(item.right + dX.toInt(), item.top, item.right, item.bottom)
        }
        background.draw(c)
        icon?.apply {
            // The icon is centred vertically and inset from the edge by its own height. Example: a
            // 48 x 48 icon on a row whose left is 0, swiped right, spans 48 to 96.
            val top = item.top + (item.height - intrinsicHeight) / 2
            val left = if (dX > 0) item.left + intrinsicHeight else item.right - intrinsicHeight - intrinsicWidth
            setBounds(left, top, left + intrinsicWidth, top + intrinsicHeight)
            // The bounds are always set, but the icon is drawn only while the row is off its rest
            // position.
            if (dX != 0f) draw(c)
        }
        // super translates the row by dX and dY. The strip and icon are drawn on the
        // RecyclerView's canvas, so the row covers them except where it has moved away.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
