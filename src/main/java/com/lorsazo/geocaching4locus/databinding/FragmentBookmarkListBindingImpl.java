/*
 * Binds two nullable Boolean flags to the visibility of three views in the bookmark list layout.
 * Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the instance lock and touches only the views whose bits
 * are set. invalidateAll sets the all-bindings bit, which every branch of executeBindings also
 * tests, so the first pass after construction applies both flags.
 */
package com.lorsazo.geocaching4locus.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsazo.geocaching4locus.R;

/**
 * Shows either contentFrame or emptyLayout depending on mIsEmpty, and shows messageText depending
 * on mIsLoading.
 */
public final class FragmentBookmarkListBindingImpl extends FragmentBookmarkListBinding  {

    /**
     * Maps the recyclerView id to slot 4 of the bindings array so mapBindings finds that view by
     * id; slots 0 to 3 are the root and the three bound views.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    public FragmentBookmarkListBindingImpl(@NonNull View root) {
        // Five slots: 0 is the root FrameLayout, 1 a LinearLayout, 2 a FrameLayout, 3 a TextView
        // and 4 the RecyclerView, matching the casts in the private constructor.
        this(root, ViewDataBinding.mapBindings(root, 5, null, sViewsWithIds));
    }
    private FragmentBookmarkListBindingImpl(View root, Object[] bindings) {
        super(root
            , (RecyclerView) bindings[4]
            , (FrameLayout) bindings[2]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[3]
            );
        // Clears the tags the layout used to mark bound views; setRootTag then attaches this
        // binding to the root.
        this.contentFrame.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.emptyLayout.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // Schedules the first pass so both visibilities are applied even if no setter is ever
        // called; a flag that was never set counts as false.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the bits, and 0x8 alone makes every branch of
                // executeBindings run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setIsLoading(@Nullable java.lang.Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void setIsEmpty(@Nullable java.lang.Boolean IsEmpty) {
        this.mIsEmpty = IsEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // This binding watches no observable fields, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setter that runs during this
        // pass sets a fresh bit and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLoading = mIsLoading;
        java.lang.Boolean isEmpty = this.mIsEmpty;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsLoading = false;
        int isLoadingViewVISIBLEViewGONE = 0;
        int isEmptyViewGONEViewVISIBLE = 0;
        int isEmptyViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsEmpty = false;

        // 0xa is the loading bit 0x2 plus the all bit 0x8. safeUnbox turns a null Boolean into
        // false, so a null flag hides messageText.
        if ((dirtyFlags & 0xaL) != 0) {

                    androidxDatabindingViewDataBindingSafeUnboxIsLoading = androidx.databinding.ViewDataBinding.safeUnbox(isLoading);
            if((dirtyFlags & 0xaL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsLoading) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                    isLoadingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsLoading) ? (View.VISIBLE) : (View.GONE));
        }
        // 0xc is the empty bit 0x4 plus 0x8; true gives contentFrame GONE and emptyLayout VISIBLE,
        // while false or null gives the reverse.
        if ((dirtyFlags & 0xcL) != 0) {

                    androidxDatabindingViewDataBindingSafeUnboxIsEmpty = androidx.databinding.ViewDataBinding.safeUnbox(isEmpty);
            if((dirtyFlags & 0xcL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsEmpty) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }

                    isEmptyViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsEmpty) ? (View.GONE) : (View.VISIBLE));
                    isEmptyViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.contentFrame.setVisibility(isEmptyViewGONEViewVISIBLE);
            this.emptyLayout.setVisibility(isEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.messageText.setVisibility(isLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flags: 0x2 mIsLoading, 0x4 mIsEmpty, 0x8 all bindings
    public long mDirtyFlags = 0xffffffffffffffffL;
}
