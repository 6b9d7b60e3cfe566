/*
 * Binds the latitude and longitude edit fields both ways to the view model's MutableLiveData
 * strings and wires the search button to vm.retrieveCoordinates. On a binding pass the current
 * LiveData objects are registered as observed fields 0 and 1, and their values are written into
 * the fields. A change in either LiveData comes back through onFieldChange, sets its dirty bit and
 * leads to another pass. Text edits flow the other way through the two InverseBindingListeners.
 * These read mViewModel at the time of the edit, so a later setVm needs no rewiring of the
 * watchers or the click callback.
 */
package com.lorsazo.geocaching4locus.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.lorsazo.geocaching4locus.BR;
import com.lorsazo.geocaching4locus.R;
import com.lorsazo.geocaching4locus.generated.callback.OnClickListener;

public final class ViewSearchNearestCoordinatesBindingImpl extends ViewSearchNearestCoordinatesBinding implements OnClickListener.Listener {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 4 is the coordinates title, found by id and not exposed as a field.
        sViewsWithIds.put(R.id.title_coordinates, 4);
    }
    // writes the latitude text back to vm.latitude
    public final InverseBindingListener latitudeEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            java.lang.String callbackArg_0 = ViewSearchNearestCoordinatesBindingImpl.this.latitudeEdit.getText().toString();
            com.lorsazo.geocaching4locus.search_nearest.SearchNearestViewModel vm = mViewModel;
            // The new text is stored only if both the view model and its latitude LiveData exist;
            // otherwise the edit is dropped without error.
            if (vm != null) {
                // read vm.latitude
                androidx.lifecycle.MutableLiveData<java.lang.String> VmLatitude = vm.latitude;
                if (VmLatitude != null) {
                    VmLatitude.setValue(callbackArg_0);
                }
            }
        }
    };
    // writes the longitude text back to vm.longitude
    public final InverseBindingListener longitudeEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            java.lang.String callbackArg_0 = ViewSearchNearestCoordinatesBindingImpl.this.longitudeEdit.getText().toString();
            com.lorsazo.geocaching4locus.search_nearest.SearchNearestViewModel vm = mViewModel;
            // Same as the latitude path: with no view model or no longitude LiveData, the typed
            // text is not stored.
            if (vm != null) {
                // read vm.longitude
                androidx.lifecycle.MutableLiveData<java.lang.String> VmLongitude = vm.longitude;
                if (VmLongitude != null) {
                    VmLongitude.setValue(callbackArg_0);
                }
            }
        }
    };
    // dirty flags: 0x1 vm.latitude, 0x2 vm.longitude, 0x4 vm, 0x8 all bindings
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Created in the constructor with this binding as its listener and source id 1.
     */
    public final OnClickListener searchButtonCallback;

    public ViewSearchNearestCoordinatesBindingImpl(@NonNull View root) {
        // Five slots: 0 the root ConstraintLayout, 1 latitudeEdit, 2 searchButton, 3 longitudeEdit
        // and 4 the title.
        this(root, ViewDataBinding.mapBindings(root, 5, null, sViewsWithIds));
    }
    private ViewSearchNearestCoordinatesBindingImpl(View root, Object[] bindings) {
        super(root
            , (Button) bindings[2]
            , (AppCompatEditText) bindings[1]
            , (AppCompatEditText) bindings[3]
            );
        this.searchButton.setTag(null);
        this.latitudeEdit.setTag(null);
        this.longitudeEdit.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Created before invalidateAll schedules the first pass, which attaches it to the button.
        searchButtonCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // Only one button uses this callback, so the source id is not checked; with no view model
        // the click does nothing.
        com.lorsazo.geocaching4locus.search_nearest.SearchNearestViewModel vm = mViewModel;
        if (vm != null) {
            vm.retrieveCoordinates();
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final void setVm(@Nullable com.lorsazo.geocaching4locus.search_nearest.SearchNearestViewModel Vm) {
        this.mViewModel = Vm;
        synchronized(this) {
            // Bit 0x4 makes both the 0xd and the 0xe branches run, so the new model's LiveData
            // replace the old registrations.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Local id 0 is the latitude LiveData and 1 the longitude one, matching the
        // updateLiveDataRegistration calls in executeBindings; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmLatitude((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmLongitude((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmLatitude(androidx.lifecycle.MutableLiveData<java.lang.String> VmLatitude, int fieldId) {
        // Only a BR._all change marks the binding dirty; returning true tells ViewDataBinding to
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLongitude(androidx.lifecycle.MutableLiveData<java.lang.String> VmLongitude, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        androidx.lifecycle.MutableLiveData<java.lang.String> vmLatitude = null;
        java.lang.String vmLatitudeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmLongitude = null;
        java.lang.String vmLongitudeGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is latitude 0x1, vm 0x4 and all 0x8, so a longitude-only change (0x2) skips this
            // block. Registering even a null LiveData drops the observer on any previous one.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.latitude
                        vmLatitude = vm.latitude;
                    }
                    updateLiveDataRegistration(0, vmLatitude);

                if (vmLatitude != null) {
                    // read vm.latitude.getValue()
                    vmLatitudeGetValue = vmLatitude.getValue();
                }
            }
            // Mirrors the latitude block with 0xe, which is 0x2, 0x4 and 0x8.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vm != null) {
                        // read vm.longitude
                        vmLongitude = vm.longitude;
                    }
                    updateLiveDataRegistration(1, vmLongitude);

                if (vmLongitude != null) {
                    // read vm.longitude.getValue()
                    vmLongitudeGetValue = vmLongitude.getValue();
                }
            }
        }
        // Listeners are attached only on a full pass; their targets read mViewModel when they
        // fire, so they never need replacing.
        if ((dirtyFlags & 0x8L) != 0) {

            this.searchButton.setOnClickListener(searchButtonCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.latitudeEdit, latitudeEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.longitudeEdit, longitudeEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null LiveData or a null value writes null into the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.latitudeEdit, vmLatitudeGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.longitudeEdit, vmLongitudeGetValue);
        }
    }
}
