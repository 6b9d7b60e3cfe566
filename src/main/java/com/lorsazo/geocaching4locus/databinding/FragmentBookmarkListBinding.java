/*
 * Holds the views of the bookmark lists screen. No view model is attached, so BookmarkListFragment
 * drives it only through setIsLoading, setIsEmpty and the RecyclerView's adapter.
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

/**
 * Base binding for the bookmark lists: their cards, the empty layout and the loading message.
 */
public abstract class FragmentBookmarkListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final TextView messageText;
    /**
     * Boxed, so these hold null until assigned.
     */
    public Boolean mIsEmpty;
    public Boolean mIsLoading;

    public FragmentBookmarkListBinding(View _root, RecyclerView recyclerView, FrameLayout contentFrame, LinearLayout emptyLayout, TextView messageText) {
        // No observable fields.
        super(0, _root);
        this.recyclerView = recyclerView;
        this.contentFrame = contentFrame;
        this.emptyLayout = emptyLayout;
        this.messageText = messageText;
    }

    /**
     * Called with true before the fetch starts and with false once the lists or an empty result
     * arrive.
     */
    public abstract void setIsLoading(@Nullable Boolean isLoading);

    public abstract void setIsEmpty(@Nullable Boolean isEmpty);
}
