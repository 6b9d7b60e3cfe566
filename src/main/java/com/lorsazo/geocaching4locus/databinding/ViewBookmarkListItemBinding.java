/*
 * Base class for a bookmark list row binding: it exposes the row's button, count, subtitle and
 * name views and the GeocacheListEntity shown, and it passes zero observed fields to
 * ViewDataBinding because the entity is read as a plain field.
 */
package com.lorsazo.geocaching4locus.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorsazo.geocaching4locus.base.usecase.entity.GeocacheListEntity;

public abstract class ViewBookmarkListItemBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView nameText;
    public GeocacheListEntity mEntity;

    public ViewBookmarkListItemBinding(View _root, Button button, TextView countText, TextView subtitleText, TextView nameText) {
        super(0, _root);
        this.button = button;
        this.countText = countText;
        this.subtitleText = subtitleText;
        this.nameText = nameText;
    }
}
