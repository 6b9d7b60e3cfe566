/*
 * Holds the views of one bookmark list screen and the state that BookmarkFragment feeds it: the
 * view model, set as a field, and the loading and empty flags, set through the abstract setters
 * that the concrete binding implements.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorsazo.geocaching4locus.import_bookmarks.fragment.BookmarkViewModel;

/**
 * Base binding for one bookmark list: its geocaches, progress, message and download button,
 * driven by a BookmarkViewModel.
 */
public abstract class FragmentBookmarkBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final LinearLayout progressLayout;
    @NonNull
    public final TextView messageText;
    /**
     * Assigned directly by BookmarkFragment before the lifecycle owner is set.
     */
    public BookmarkViewModel mViewModel;
    /**
     * Boxed, so these hold null until assigned.
     */
    public Boolean mIsEmpty;
    public Boolean mIsLoading;

    public FragmentBookmarkBinding(View _root, FloatingActionButton fab, RecyclerView recyclerView, FrameLayout contentLayout, LinearLayout progressLayout, TextView messageText) {
        // One observable field, viewModel.bookmarks, occupies local slot 0.
        super(1, _root);
        this.fab = fab;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.progressLayout = progressLayout;
        this.messageText = messageText;
    }

    /**
     * BookmarkFragment passes true only while the view model has no bookmarks yet, and false once
     * they arrive.
     */
    public abstract void setIsLoading(@Nullable Boolean isLoading);

    public abstract void setIsEmpty(@Nullable Boolean isEmpty);
}
