/*
 * Shows the view model's requested geocache count as the spinner text and turns taps on the
 * spinner and the filters button into SearchNearestAction values posted to vm.action.
 * executeBindings observes requestedCacheCount as field 0, so a change there comes back through
 * onFieldChange and triggers another pass. Both click handlers first call vm.formatCoordinates.
 * They read mViewModel only when tapped, so the listeners attached on the first full pass keep
 * working after setVm.
 */
package com.lorsazo.geocaching4locus.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorsazo.geocaching4locus.BR;
import com.lorsazo.geocaching4locus.R;
import com.lorsazo.geocaching4locus.generated.callback.OnClickListener;
import com.lorsazo.geocaching4locus.search_nearest.SearchNearestAction;
import com.lorsazo.geocaching4locus.search_nearest.widget.SpinnerTextView;

public final class ViewSearchNearestGeocacheCountBindingImpl extends ViewSearchNearestGeocacheCountBinding implements OnClickListener.Listener {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 3 is the title, found by id and not exposed.
        sViewsWithIds.put(R.id.title_geocache_count, 3);
    }
    // dirty flags: 0x1 vm.requestedCacheCount, 0x2 vm, 0x4 all bindings
    public long mDirtyFlags = 0xffffffffffffffffL;
    public final OnClickListener filtersButtonCallback;
    public final OnClickListener countSpinnerCallback;

    public ViewSearchNearestGeocacheCountBindingImpl(@NonNull View root) {
        // Four slots: 0 the root ConstraintLayout, 1 countSpinner, 2 filtersButton and 3 the
        // title.
        this(root, ViewDataBinding.mapBindings(root, 4, null, sViewsWithIds));
    }
    private ViewSearchNearestGeocacheCountBindingImpl(View root, Object[] bindings) {
        super(root
            , (SpinnerTextView) bindings[1]
            , (Button) bindings[2]
            );
        this.countSpinner.setTag(null);
        this.filtersButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Source id 2 is filtersButton and id 1 is countSpinner.
        filtersButtonCallback = new OnClickListener(this, 2);
        countSpinnerCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public final void setVm(@Nullable com.lorsazo.geocaching4locus.search_nearest.SearchNearestViewModel Vm) {
        this.mViewModel = Vm;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x7 mask, so the next pass re-registers the new model's
            // LiveData and refreshes the text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Only local id 0, the requestedCacheCount LiveData, is observed; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmRequestedCacheCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmRequestedCacheCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmRequestedCacheCount, int fieldId) {
        // Only a BR._all change sets bit 0x1; returning true asks ViewDataBinding for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorsazo.geocaching4locus.search_nearest.SearchNearestViewModel vm = mViewModel;
        java.lang.Integer vmRequestedCacheCountGetValue = null;
        java.lang.String vmRequestedCacheCountGetValueToString = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmRequestedCacheCount = null;

        // 0x7 covers every bit, so any dirty state re-reads the count. A null model, LiveData or
        // value leaves the text null, while a value of 25 shows as "25".
        if ((dirtyFlags & 0x7L) != 0) {

                    if (vm != null) {
                        // read vm.requestedCacheCount
                        vmRequestedCacheCount = vm.requestedCacheCount;
                    }
                    // Registering the current LiveData, or null, moves the observer to the model
                    // that is set now.
                    updateLiveDataRegistration(0, vmRequestedCacheCount);

                if (vmRequestedCacheCount != null) {
                    // read vm.requestedCacheCount.getValue()
                    vmRequestedCacheCountGetValue = vmRequestedCacheCount.getValue();
                }


                if (vmRequestedCacheCountGetValue != null) {
                    // read vm.requestedCacheCount.getValue().toString()
                    vmRequestedCacheCountGetValueToString = vmRequestedCacheCountGetValue.toString();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countSpinner, vmRequestedCacheCountGetValueToString);
        }
        // Click listeners are set only on a full pass (bit 0x4).
        if ((dirtyFlags & 0x4L) != 0) {

            this.countSpinner.setOnClickListener(countSpinnerCallback);
            this.filtersButton.setOnClickListener(filtersButtonCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        switch(sourceId) {
            case 1: {
                com.lorsazo.geocaching4locus.search_nearest.SearchNearestViewModel vm = mViewModel;
                if (vm != null) {

                    // Coordinates are formatted before the action is built and posted.
                    vm.formatCoordinates();

                    // read vm.requestedCacheCount.getValue()
                    java.lang.Integer VmRequestedCacheCountGetValue = vm.requestedCacheCount.getValue();
                    // A null requested count throws IllegalArgumentException out of the click
                    // handler instead of posting an action.
                    if (VmRequestedCacheCountGetValue == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }

                    // read vm.maxCacheCount
                    int vmMaxCacheCount = vm.maxCacheCount;

                    // read vm.nearestCacheCount
                    int vmNearestCacheCount = vm.nearestCacheCount;

                    // The action carries the requested count plus the model's maximum and nearest
                    // counts; for example, 20, 50 and 10 become RequestCacheCount(20, 50, 10).
                    SearchNearestAction.RequestCacheCount actionObject = new SearchNearestAction.RequestCacheCount(
                            VmRequestedCacheCountGetValue.intValue()
                            ,vmMaxCacheCount
                            ,vmNearestCacheCount
                    );

                    vm.action.setValue(((SearchNearestAction) (actionObject)));
                }
                break;
            }
            case 2: {
                com.lorsazo.geocaching4locus.search_nearest.SearchNearestViewModel vm = mViewModel;
                if (vm != null) {

                    vm.formatCoordinates();
                    // The flag is set before ShowFilters is posted, so any observer reacting to
                    // the action already sees it as true.
                    vm.autoIncrementCacheCount = true;

                    SearchNearestAction.ShowFilters actionObject_1 = SearchNearestAction.ShowFilters.INSTANCE;

                    vm.action.setValue(((SearchNearestAction) (actionObject_1)));
                }
                break;
            }
        }
    }
}
