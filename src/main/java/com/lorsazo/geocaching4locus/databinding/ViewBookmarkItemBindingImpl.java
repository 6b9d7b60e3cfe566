/*
 * Fills a bookmark item row from mEntity, copying its name into nameText and its code into
 * codeText; the check box is only located by id and gets no binding here. mEntity is a plain
 * public field, so assigning it marks nothing dirty. The texts follow it only on a pass where bit
 * 0x1 or the all bit 0x2 is set, and invalidateAll in the constructor sets the all bit for the
 * first pass.
 */
package com.lorsazo.geocaching4locus.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorsazo.geocaching4locus.R;

public final class ViewBookmarkItemBindingImpl extends ViewBookmarkItemBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.checkBox, 3);
    }

    public ViewBookmarkItemBindingImpl(@NonNull View root) {
        // Four slots: 0 the root ConstraintLayout, 1 nameText, 2 codeText and 3 the check box,
        // which sViewsWithIds maps by id.
        this(root, ViewDataBinding.mapBindings(root, 4, null, sViewsWithIds));
    }
    private ViewBookmarkItemBindingImpl(View root, Object[] bindings) {
        super(root
            , (AppCompatCheckBox) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.codeText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so that bits set during the pass get their own
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorsazo.geocaching4locus.base.usecase.entity.ListGeocacheEntity entity = mEntity;
        java.lang.String entityName = null;
        java.lang.String entityCode = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null entity leaves both strings null, so both texts are cleared rather than
                // keeping their old values.
                if (entity != null) {
                    // read entity.name
                    entityName = entity.name;
                    // read entity.code
                    entityCode = entity.code;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeText, entityCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, entityName);
        }
    }
    // dirty flags: 0x1 mEntity, 0x2 all bindings
    public long mDirtyFlags = 0xffffffffffffffffL;
}
