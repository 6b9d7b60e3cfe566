/*
 * Binds the bookmark screen, meaning its download button, content, progress and message views, to
 * a BookmarkViewModel and to two nullable flags, isLoading and isEmpty. Each input has its own
 * dirty bit: the bookmarks LiveData reports through onFieldChange, the two setters set their bits
 * directly, and invalidateAll marks a full refresh. executeBindings reads and clears the bits,
 * works out each view's visibility only for the groups whose bits are set, and then applies those
 * visibilities. The single click callback starts a download on the view model.
 */
package com.lorsazo.geocaching4locus.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.lorsazo.geocaching4locus.R
import com.lorsazo.geocaching4locus.generated.callback.OnClickListener
import com.lorsazo.geocaching4locus.import_bookmarks.fragment.BookmarkViewModel
import com.google.android.material.floatingactionbutton.FloatingActionButton

class FragmentBookmarkBindingImpl private constructor(
    root: View,
    bindings: Array<Any?>
) : FragmentBookmarkBinding(
    root,
    bindings[4] as FloatingActionButton,
    bindings[5] as RecyclerView,
    bindings[2] as FrameLayout,
    bindings[1] as LinearLayout,
    bindings[3] as TextView
), OnClickListener.Listener {

    /**
     * Bit 0x1 marks the bookmarks LiveData as changed, 0x4 isEmpty, 0x8 isLoading and 0x10 a full
     * refresh; the initial -1 sets every bit.
     */
    private var mDirtyFlags = -1L
    private val downloadCallback: OnClickListener

    /**
     * Asks mapBindings for six slots; the RecyclerView is found by its id through sViewsWithIds
     * and placed in slot 5.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(root, 6, null, sViewsWithIds))

    init {
        this.fab.setTag(null)
        this.contentLayout.setTag(null)
        (bindings[0] as FrameLayout).setTag(null)
        this.progressLayout.setTag(null)
        this.messageText.setTag(null)
        setRootTag(root)
        // Only one callback exists, so _internalCallbackOnClick does not check the id 1 passed
        // here.
        downloadCallback = OnClickListener(this, 1)
        invalidateAll()
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        when (localFieldId) {
            // Slot 0 is the bookmarks LiveData registered in executeBindings; every other
            // localFieldId returns false.
            0 -> return onChangeViewModelBookmarks(`object` as MutableLiveData<*>?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelBookmarks(`object`: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            // BR._all
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1L
                }
                return true
            }
        }
        return false
    }

    /**
     * Stores the value, marks bit 0x8 so the progress and content group is rebound, notifies
     * property id 2 and schedules a rebind.
     */
    override fun setIsLoading(IsLoading: Boolean?) {
        mIsLoading = IsLoading
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    /**
     * Works like setIsLoading but uses bit 0x4, which drives the message text, and property id 1.
     */
    override fun setIsEmpty(IsEmpty: Boolean?) {
        mIsEmpty = IsEmpty
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * Reads and clears the flags under the lock, so changes made while binding is in progress are
     * kept for the next pass.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel: BookmarkViewModel? = mViewModel
        val isEmpty: Boolean? = mIsEmpty
        val isLoading: Boolean? = mIsLoading
        var viewModelBookmarksValue: List<*>? = null
        var fabVisibility = View.VISIBLE
        val hasBookmarks: Boolean
        // Mask 0x13 covers the LiveData bit 0x1, bit 0x2 and the full-refresh bit 0x10.
        if (dirtyFlags and 0x13L != 0L) {
            val viewModelBookmarks = viewModel?.bookmarks

            updateLiveDataRegistration(0, viewModelBookmarks)

            if (viewModelBookmarks != null) {
                viewModelBookmarksValue = viewModelBookmarks.value
            }

            // This tests only for a null value; an empty list still counts as having bookmarks
            // here.
            hasBookmarks = viewModelBookmarksValue != null

            if (dirtyFlags and 0x13L != 0L) {
                if (hasBookmarks) {
                    dirtyFlags = dirtyFlags or 0x4000L
                } else {
                    dirtyFlags = dirtyFlags or 0x2000L
                }
            }
        } else {
            hasBookmarks = false
        }

        var messageTextVisibility = View.VISIBLE
        if (dirtyFlags and 0x14L != 0L) {
            // A null isEmpty unboxes to false, so the message text is hidden until isEmpty is set
            // to true.
            val isEmptyValue = ViewDataBinding.safeUnbox(isEmpty)

            if (dirtyFlags and 0x14L != 0L) {
                if (isEmptyValue) {
                    dirtyFlags = dirtyFlags or 0x40L
                } else {
                    dirtyFlags = dirtyFlags or 0x20L
                }
            }

            if (!isEmptyValue) {
                messageTextVisibility = View.GONE
            } else {
                messageTextVisibility = View.VISIBLE
            }
        }

        var contentVisibility = View.VISIBLE
        var progressVisibility = View.VISIBLE
        if (dirtyFlags and 0x18L != 0L) {
            val isLoadingValue = ViewDataBinding.safeUnbox(isLoading)

            if (dirtyFlags and 0x18L != 0L) {
                if (isLoadingValue) {
                    dirtyFlags = dirtyFlags or 0x500L
                } else {
                    dirtyFlags = dirtyFlags or 0x280L
                }
            }

            // content is hidden while loading, progress is shown only while loading
            contentVisibility = if (isLoadingValue) View.GONE else View.VISIBLE
            progressVisibility = if (isLoadingValue) View.VISIBLE else View.GONE
        }

        var hasNonEmptyBookmarks: Boolean
        // Bit 0x4000 is set only when the list is non-null. For example, a list of three items
        // gives isEmpty() false, so the result is true and the button stays visible; an empty list
        // gives false.
        if (dirtyFlags and 0x4000L != 0L) {
            hasNonEmptyBookmarks = !(viewModelBookmarksValue?.isEmpty() ?: false)
        } else {
            hasNonEmptyBookmarks = false
        }

        if (dirtyFlags and 0x13L != 0L) {
            // A null list forces the flag to false, so the download button is GONE both with no
            // list and with an empty list.
            if (!hasBookmarks) {
                hasNonEmptyBookmarks = false
            }

            if (dirtyFlags and 0x13L != 0L) {
                if (hasNonEmptyBookmarks) {
                    dirtyFlags = dirtyFlags or 0x1000L
                } else {
                    dirtyFlags = dirtyFlags or 0x800L
                }
            }

            if (!hasNonEmptyBookmarks) {
                fabVisibility = View.GONE
            }
        }

        // The click listener is set only on a full refresh, because downloadCallback never
        // changes.
        if (dirtyFlags and 0x10L != 0L) {
            this.fab.setOnClickListener(downloadCallback)
        }
        if (dirtyFlags and 0x13L != 0L) {
            this.fab.setVisibility(fabVisibility)
        }
        if (dirtyFlags and 0x18L != 0L) {
            this.contentLayout.setVisibility(contentVisibility)
            this.progressLayout.setVisibility(progressVisibility)
        }
        if (dirtyFlags and 0x14L != 0L) {
            this.messageText.setVisibility(messageTextVisibility)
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
     * 16L is bit 0x10, which every mask in executeBindings includes, so the next pass rebinds
     * every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * Any sourceId leads to the same action, and nothing happens when no view model is bound.
     */
    override fun _internalCallbackOnClick(sourceId: Int) {
        val viewModel: BookmarkViewModel? = this.mViewModel

        if (viewModel != null) {
            // cancels a still active download job before launching a new one
            viewModel.download()
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Puts the RecyclerView into binding slot 5, which the constructor casts to
            // RecyclerView.
            sViewsWithIds.put(R.id.recyclerView, 5)
        }
    }
}
