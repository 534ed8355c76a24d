/*
 * Shows stored notifications in a list that the user can swipe to delete and then undo. The
 * activity asks the view model to load from the database, then reacts to its loading, error and
 * list LiveData. Each swipe is reported to both the view model and the list adapter, which are
 * kept index-aligned. The view model's removed-index stream triggers an undo snackbar. Its removal
 * list is observed from the first pause onward and passed to the database delete.
 */
package com.raltebex.pms.ui.notification

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltebex.pms.R
import com.raltebex.pms.database.entity.NotificationListEntity
import com.raltebex.pms.databinding.ActivityNotificationListBinding
import com.raltebex.pms.ui.notification.adapter.AnimationOnLastItemAdapter
import com.raltebex.pms.ui.notification.adapter.NotificationAdapter
import com.raltebex.pms.ui.notification.adapter.config
import com.raltebex.pms.ui.notification.helper.SwipeRemoveActionCallback
import com.raltebex.pms.ui.notification.helper.SwipeRemoveActionListener
import com.raltebex.pms.ui.notification.helper.SwipeRemoveItemDecoration
import com.raltebex.pms.utils.dialogs.CustomDialogs
import com.raltebex.pms.utils.dialogs.LoadingDialog
import com.raltebex.pms.utils.dialogs.OkDialogClick
import com.google.android.material.snackbar.Snackbar

class NotificationListActivity : AppCompatActivity(),
    RemoveNotification {
    private lateinit var binding: ActivityNotificationListBinding
    private var adapterNotification: NotificationAdapter? = null
    private var swipeItemTouchHelper: ItemTouchHelper? = null
    private lateinit var background: ColorDrawable
    private var icon: Drawable? = null
    private val viewModel by viewModels<NotificationViewModel>()
    private val adapter = AnimationOnLastItemAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationListBinding.inflate(layoutInflater)
        // The background and icon are created before listener() runs because the swipe decoration
        // and the swipe callback both draw with them.
        background = ColorDrawable(ContextCompat.getColor(this, R.color.blue_theme))

        icon = ContextCompat.getDrawable(this, R.drawable.baseline_delete_24)
        val tempListModel = ArrayList<NotificationListEntity>()
        adapterNotification = NotificationAdapter(tempListModel, this, this)
        setContentView(binding.root)
        listener()
    }

    private fun listener() {
        binding.appTopBar.btBack.setOnClickListener {
            finish()
        }
        binding.appTopBar.txtTitle.text =
            resources.getString(R.string.notification)
        binding.recyclerview.adapter = adapter
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.addItemDecoration(SwipeRemoveItemDecoration(background, icon))
        getNotificationListDB()
        // The view model and the adapter are both registered as swipe listeners, so each swipe
        // reaches both.
        swipeItemTouchHelper = SwipeRemoveActionCallback(
            background, icon,
            arrayListOf<SwipeRemoveActionListener>(viewModel, adapter),
            12
        ).let { ItemTouchHelper(it) }
        swipeItemTouchHelper?.attachToRecyclerView(binding.recyclerview)
    }
    private fun getNotificationListDB(){
        viewModel.getNotificationFromDb(this)
        // One loading dialog serves every loading change: true shows it and false dismisses it.
        val loadingDialog = LoadingDialog(this)
        viewModel.loading.observe(this) {
            if (it) {
                loadingDialog.startLoadingDialog()
            } else {
                loadingDialog.dismissDialog()
            }
        }
        viewModel.error.observe(this) {
            if (it) {
                CustomDialogs.okMessageDialog(
                    this,
                    "We're sorry, something went wrong. Please try again later.",
                    object : OkDialogClick {
                        override fun okDialog() {}
                    })
                // Resetting the flag stops the dialog from reappearing when the observer is handed
                // the stored value again, such as after the activity is recreated.
                viewModel.error.value = false
            }
        }
        viewModel.notificationFromDb.observe(this) {
            // The adapter's rows are replaced only on a non-empty emission, so an empty result
            // leaves the old rows in place but hidden.
            if (it.isNullOrEmpty()) {
                binding.txtNotification.visibility = View.VISIBLE
                binding.recyclerview.visibility = View.GONE
            } else {
                binding.txtNotification.visibility = View.GONE
                binding.recyclerview.visibility = View.VISIBLE
                binding.recyclerview.adapter = adapter
                binding.recyclerview.layoutManager = LinearLayoutManager(this)
                adapter.update(it as MutableList)
            }
        }

    }

    override fun onPause() {
        super.onPause()
        // The hasObservers check keeps repeated pauses from stacking observers, so each removal
        // list triggers exactly one delete call. The observer is first attached at the first
        // pause.
        if (!viewModel.removeNotificationList.hasObservers()) {
            viewModel.removeNotificationList.observe(this) {
                viewModel.deleteNotificationDB(this, it!!)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This uses the same guard as the removal list: the undo observer is added on the first
        // resume only, and each removed index brings up one snackbar.
        if (!viewModel.removedItemIndex.hasObservers()) {
            viewModel.removedItemIndex.observe(this) {
                showUndoSnackbar(it!!)
            }
        }
    }

    private fun showUndoSnackbar(position: Int) {
        val snackbar =
            Snackbar.make(binding.recyclerview, getString(R.string.moved_to_trash), Snackbar.LENGTH_LONG)
                .setAction("UNDO") {
                    // Restoring the same position in both the view model and the adapter keeps
                    // their item order matched after an undo.
                    viewModel.putBackItem(position)
                    adapter.putBackItem(position)
                }
        snackbar.config(this)
        snackbar.show()
    }
    override fun removeNotificationClick(notificationListEntity: NotificationListEntity) {
    }

}
