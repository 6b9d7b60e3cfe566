/*
 * Base class for a bookmark item row binding: it holds the row's check box, its two text views and
 * the ListGeocacheEntity shown in it, and it passes zero observed fields to ViewDataBinding
 * because the entity is a plain field.
 */
package com.lorsazo.geocaching4locus.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorsazo.geocaching4locus.base.usecase.entity.ListGeocacheEntity;

public abstract class ViewBookmarkItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox checkBox;
    @NonNull
    public final TextView codeText;
    @NonNull
    public final TextView nameText;
    public ListGeocacheEntity mEntity;

    public ViewBookmarkItemBinding(View _root, androidx.appcompat.widget.AppCompatCheckBox checkBox, TextView codeText, TextView nameText) {
        super(0, _root);
        this.checkBox = checkBox;
        this.codeText = codeText;
        this.nameText = nameText;
    }
}
