/*
 * Base class for the geocache count row of the nearest-geocache search: it exposes the count
 * spinner, the filters button and the SearchNearestViewModel. It passes one observed field to
 * ViewDataBinding, the requestedCacheCount LiveData that the implementation registers as local id
 * 0.
 */
package com.lorsazo.geocaching4locus.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorsazo.geocaching4locus.search_nearest.SearchNearestViewModel;
import com.lorsazo.geocaching4locus.search_nearest.widget.SpinnerTextView;

public abstract class ViewSearchNearestGeocacheCountBinding extends ViewDataBinding {
    @NonNull
    public final SpinnerTextView countSpinner;
    @NonNull
    public final Button filtersButton;
    public SearchNearestViewModel mViewModel;

    public ViewSearchNearestGeocacheCountBinding(View _root, SpinnerTextView countSpinner, Button filtersButton) {
        super(1, _root);
        this.countSpinner = countSpinner;
        this.filtersButton = filtersButton;
    }

    public abstract void setVm(@Nullable SearchNearestViewModel vm);
}
