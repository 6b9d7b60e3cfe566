/*
 * Fills a card for one bookmark list from mEntity: the name, an optional description and a
 * pluralised geocache count. executeBindings reads the entity only when bit 0x1 or the all bit 0x2
 * is set. It then derives the count text and the subtitle visibility and writes all four view
 * properties together. Assigning mEntity does not mark it dirty, so new data shows only on a pass
 * started with one of those bits set.
 */
package com.lorsazo.geocaching4locus.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.lorsazo.geocaching4locus.R;

public final class ViewBookmarkListItemBindingImpl extends ViewBookmarkListItemBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The separator and the button are found by id into slots 4 and 5; the separator is not
        // exposed, and the button is exposed but has nothing bound here.
        sViewsWithIds.put(R.id.separator, 4);
        sViewsWithIds.put(R.id.button, 5);
    }

    public ViewBookmarkListItemBindingImpl(@NonNull View root) {
        // Six slots: 0 the root CardView, 1 nameText, 2 subtitleText, 3 countText, 4 the separator
        // and 5 the button.
        this(root, ViewDataBinding.mapBindings(root, 6, null, sViewsWithIds));
    }
    private ViewBookmarkListItemBindingImpl(View root, Object[] bindings) {
        super(root
            , (Button) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.countText.setTag(null);
        this.subtitleText.setTag(null);
        ((CardView) bindings[0]).setTag(null);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorsazo.geocaching4locus.base.usecase.entity.GeocacheListEntity entity = mEntity;
        java.lang.String countTextResourcesGetQuantityStringEntityCount = null;
        java.lang.String entityDescription = null;
        java.lang.String entityName = null;
        int subtitleTextVISIBLEViewGONE = 0;
        int entityCount = 0;
        boolean entityDescriptionJavaLangObjectNull = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null entity the count stays 0 and the name and description stay null, so
                // the name is cleared, the subtitle is hidden and the count text still shows the
                // form for zero.
                if (entity != null) {
                    // read entity.count
                    entityCount = entity.count;
                    // read entity.name
                    entityName = entity.name;
                    // read entity.description
                    entityDescription = entity.description;
                }

                    // The count is both the plural quantity and the format argument, so for a
                    // count of 3 Android picks the plural form for 3 and formats 3 into it.
                    countTextResourcesGetQuantityStringEntityCount = countText.getResources().getQuantityString(R.plurals.geocache_count, entityCount, entityCount);
                    // read entity.description != null
                    entityDescriptionJavaLangObjectNull = (entityDescription) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(entityDescriptionJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                    // The subtitle is visible only for a non-null description; an empty string
                    // still counts as present and leaves an empty visible line.
                    subtitleTextVISIBLEViewGONE = ((entityDescriptionJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, countTextResourcesGetQuantityStringEntityCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, entityDescription);
            this.subtitleText.setVisibility(subtitleTextVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, entityName);
        }
    }
    // dirty flags: 0x1 mEntity, 0x2 all bindings
    public long mDirtyFlags = 0xffffffffffffffffL;
}
