/*
 * Base class for the coordinates form binding of the nearest-geocache search: it exposes the
 * search button, the latitude and longitude edit fields and the SearchNearestViewModel. It passes
 * two observed fields to ViewDataBinding, the latitude and longitude LiveData that the
 * implementation registers at local ids 0 and 1.
 */
package com.lorsazo.geocaching4locus.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorsazo.geocaching4locus.search_nearest.SearchNearestViewModel;

public abstract class ViewSearchNearestCoordinatesBinding extends ViewDataBinding {
    @NonNull
    public final Button searchButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText latitudeEdit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText longitudeEdit;
    public SearchNearestViewModel mViewModel;

    public ViewSearchNearestCoordinatesBinding(View _root, Button searchButton, androidx.appcompat.widget.AppCompatEditText latitudeEdit, androidx.appcompat.widget.AppCompatEditText longitudeEdit) {
        super(2, _root);
        this.searchButton = searchButton;
        this.latitudeEdit = latitudeEdit;
        this.longitudeEdit = longitudeEdit;
    }

    public abstract void setVm(@Nullable SearchNearestViewModel vm);
}
