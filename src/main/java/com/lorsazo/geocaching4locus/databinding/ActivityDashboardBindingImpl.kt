/*
 * Binds the dashboard screen's buttons to a DashboardViewModel and sends their clicks back to it.
 * A bitmask of dirty flags records which inputs changed: the live-map LiveData reports changes
 * through onFieldChange, and invalidateAll requests a full refresh. executeBindings reads and
 * clears the flags under a lock, then updates only the views that depend on the set bits. Each
 * button click goes through an OnClickListener holding a numeric id, which
 * _internalCallbackOnClick turns into a DashboardAction or a view-model call.
 */
package com.lorsazo.geocaching4locus.databinding

import android.util.SparseIntArray
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MutableLiveData

import com.lorsazo.geocaching4locus.R
import com.lorsazo.geocaching4locus.dashboard.DashboardAction
import com.lorsazo.geocaching4locus.dashboard.DashboardViewModel
import com.lorsazo.geocaching4locus.dashboard.widget.DashboardButton
import com.lorsazo.geocaching4locus.generated.callback.OnClickListener

import com.lorsazo.geocaching4locus.data.api.model.isPremium

/**
 * Slot 0 of bindings is the root layout, slots 1 to 7 are the seven buttons and slot 8 is the
 * separator; each slot is cast to the view type the parent constructor takes at that position.
 */
class ActivityDashboardBindingImpl private constructor(
    root: View,
    bindings: Array<Any?>
) : ActivityDashboardBinding(
    root,
    bindings[3] as DashboardButton,
    bindings[2] as DashboardButton,
    bindings[4] as DashboardButton,
    bindings[5] as DashboardButton,
    bindings[6] as DashboardButton,
    bindings[1] as DashboardButton,
    bindings[7] as DashboardButton,
    bindings[8] as View
), OnClickListener.Listener {

    /**
     * Bit 0x1 marks the live-map LiveData as changed and bit 0x4 marks a full refresh; the initial
     * -1 sets every bit.
     */
    private var mDirtyFlags = -1L
    private val preferencesCallback: OnClickListener
    private val importBookmarksCallback: OnClickListener
    private val searchNearestCallback: OnClickListener
    private val usersGuideCallback: OnClickListener
    private val downloadLiveMapCallback: OnClickListener
    private val liveMapCallback: OnClickListener
    private val importGcCodeCallback: OnClickListener

    /**
     * Asks mapBindings for nine slots (indices 0 to 8), and sViewsWithIds supplies the separator,
     * which is located by its id.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(root, 9, null, sViewsWithIds))

    init {
        // Clears the tag on each mapped view after mapBindings has located the views.
        this.importBookmarksButton.setTag(null)
        this.importGcCodeButton.setTag(null)
        this.liveMapButton.setTag(null)
        this.downloadLiveMapButton.setTag(null)
        this.preferencesButton.setTag(null)
        this.searchNearestButton.setTag(null)
        this.usersGuideButton.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        setRootTag(root)
        // Each number here is the sourceId that _internalCallbackOnClick switches on, so the ids
        // and its cases must stay in step.
        preferencesCallback = OnClickListener(this, 6)
        importBookmarksCallback = OnClickListener(this, 3)
        searchNearestCallback = OnClickListener(this, 1)
        usersGuideCallback = OnClickListener(this, 7)
        downloadLiveMapCallback = OnClickListener(this, 5)
        liveMapCallback = OnClickListener(this, 4)
        importGcCodeCallback = OnClickListener(this, 2)
        // Replaces the initial -1 with the full-refresh bit 0x4 and schedules the first bind.
        invalidateAll()
    }

    /**
     * localFieldId 0 is the slot that executeBindings registers with updateLiveDataRegistration(0,
     * ...); any other id is ignored and returns false.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelLiveMapChecked(`object` as MutableLiveData<*>?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelLiveMapChecked(
        `object`: MutableLiveData<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            // BR._all
            0 -> {
                // Uses the same lock that executeBindings holds while it reads and clears the
                // flags, so a change arriving mid-bind is kept for the next pass.
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1L
                }
                return true
            }
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Takes a snapshot of the flags and clears them, so this pass works only on the bits that
        // were set before it started.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel: DashboardViewModel? = this.viewModel
        var viewModelUserIsPremium = false
        var booleanExpression: String? = null
        val liveMapCheckedViewModelLiveMapChecked: Boolean
        // Mask 0x7 covers the LiveData bit 0x1, bit 0x2 and the full-refresh bit 0x4.
        if (dirtyFlags and 0x7L != 0L) {
            val viewModelLiveMapChecked = viewModel?.liveMapChecked

            // Observes the LiveData the current view model exposes, so later value changes reach
            // onFieldChange through slot 0.
            updateLiveDataRegistration(0, viewModelLiveMapChecked)

            // safeUnbox turns a null value into false, so a missing view model or unset LiveData
            // leaves live map unchecked.
            liveMapCheckedViewModelLiveMapChecked =
                ViewDataBinding.safeUnbox(viewModelLiveMapChecked?.value)

            // The premium check and the label are recomputed only for bits 0x2 or 0x4, not when
            // only the live-map LiveData changed.
            if (dirtyFlags and 0x6L != 0L) {
                if (viewModel != null) {
                    viewModelUserIsPremium = isPremium(viewModel.user)
                }

                if (dirtyFlags and 0x6L != 0L) {
                    if (viewModelUserIsPremium) {
                        dirtyFlags = dirtyFlags or 0x10L
                    } else {
                        dirtyFlags = dirtyFlags or 0x8L
                    }
                }

                val resources = this.importBookmarksButton.getResources()
                // premium users get the plain label, others the limited variant formatted with it
                if (viewModelUserIsPremium) {
                    booleanExpression = resources.getString(R.string.import_bookmarks)
                } else {
                    booleanExpression = resources.getString(
                        R.string.premium_only,
                        this.importBookmarksButton.getResources().getString(R.string.import_bookmarks)
                    )
                }
            }
        } else {
            liveMapCheckedViewModelLiveMapChecked = false
        }
        // The import-bookmarks button is enabled only for premium users.
        if (dirtyFlags and 0x6L != 0L) {
            this.importBookmarksButton.setEnabled(viewModelUserIsPremium)
            TextViewBindingAdapter.setText(this.importBookmarksButton, booleanExpression)
        }
        // Click listeners are attached only on a full refresh, because the callbacks never change
        // after init.
        if (dirtyFlags and 0x4L != 0L) {
            this.importBookmarksButton.setOnClickListener(importBookmarksCallback)
            this.importGcCodeButton.setOnClickListener(importGcCodeCallback)
            this.liveMapButton.setOnClickListener(liveMapCallback)
            this.downloadLiveMapButton.setOnClickListener(downloadLiveMapCallback)
            this.preferencesButton.setOnClickListener(preferencesCallback)
            this.searchNearestButton.setOnClickListener(searchNearestCallback)
            this.usersGuideButton.setOnClickListener(usersGuideCallback)
        }
        if (dirtyFlags and 0x7L != 0L) {
            // Calls setChecked only when the state differs, so an unchanged value does not set the
            // button again.
            if (this.liveMapButton.isChecked != liveMapCheckedViewModelLiveMapChecked) {
                this.liveMapButton.setChecked(liveMapCheckedViewModelLiveMapChecked)
            }
            // Download is usable only while live map is checked: a value of true enables the
            // button, and false or null disables it.
            this.downloadLiveMapButton.setEnabled(liveMapCheckedViewModelLiveMapChecked)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * 4L sets bit 0x4, which every mask in executeBindings includes, so the next pass rebinds
     * every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * Each case does nothing when no view model is bound; id 4 calls onClickLiveMap, while the
     * other ids post a DashboardAction to the action LiveData.
     */
    override fun _internalCallbackOnClick(sourceId: Int) {
        when (sourceId) {
            1 -> {
                val viewModel: DashboardViewModel? = this.viewModel
                if (viewModel != null) {
                    viewModel.action.value = DashboardAction.SearchNearest
                }
            }
            2 -> {
                val viewModel: DashboardViewModel? = this.viewModel
                if (viewModel != null) {
                    viewModel.action.value = DashboardAction.ImportGcCode
                }
            }
            3 -> {
                val viewModel: DashboardViewModel? = this.viewModel
                if (viewModel != null) {
                    viewModel.action.value = DashboardAction.ImportBookmarks
                }
            }
            4 -> {
                val viewModel: DashboardViewModel? = this.viewModel
                if (viewModel != null) {
                    viewModel.onClickLiveMap()
                }
            }
            5 -> {
                val viewModel: DashboardViewModel? = this.viewModel
                if (viewModel != null) {
                    viewModel.action.value = DashboardAction.DownloadLiveMapGeocaches
                }
            }
            6 -> {
                val viewModel: DashboardViewModel? = this.viewModel
                if (viewModel != null) {
                    viewModel.action.value = DashboardAction.Preferences
                }
            }
            7 -> {
                val viewModel: DashboardViewModel? = this.viewModel
                if (viewModel != null) {
                    viewModel.action.value = DashboardAction.UsersGuide
                }
            }
            else -> {
            }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Puts the separator into binding slot 8, which the constructor casts to View.
            sViewsWithIds.put(R.id.separator, 8)
        }
    }
}
