/*
 * Holds the dashboard's views and its view model for the binding that DashboardActivity
 * constructs. The constructor stores the views it is given; the activity then assigns viewModel
 * and sets the lifecycle owner, in that order, before showing the root view.
 */
package com.lorsazo.geocaching4locus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorsazo.geocaching4locus.dashboard.DashboardViewModel;
import com.lorsazo.geocaching4locus.dashboard.widget.DashboardButton;

/**
 * Base binding for the dashboard: its seven buttons and the separator, driven by a
 * DashboardViewModel.
 */
public abstract class ActivityDashboardBinding extends ViewDataBinding {
    @NonNull
    public final DashboardButton importBookmarksButton;
    @NonNull
    public final DashboardButton importGcCodeButton;
    @NonNull
    public final DashboardButton liveMapButton;
    @NonNull
    public final DashboardButton downloadLiveMapButton;
    @NonNull
    public final DashboardButton preferencesButton;
    @NonNull
    public final DashboardButton searchNearestButton;
    @NonNull
    public final DashboardButton usersGuideButton;
    @NonNull
    public final View separator;
    /**
     * Public and not final, so DashboardActivity assigns it directly right after construction.
     */
    public DashboardViewModel viewModel;

    /**
     * Arguments are stored by position, and seven of them share the DashboardButton type, so
     * swapping two still compiles but binds each name to the other button.
     */
    public ActivityDashboardBinding(View _root, DashboardButton importBookmarksButton, DashboardButton importGcCodeButton, DashboardButton liveMapButton, DashboardButton downloadLiveMapButton, DashboardButton preferencesButton, DashboardButton searchNearestButton, DashboardButton usersGuideButton, View separator) {
        // One observable field, viewModel.liveMapChecked, occupies local slot 0.
        super(1, _root);
        this.importBookmarksButton = importBookmarksButton;
        this.importGcCodeButton = importGcCodeButton;
        this.liveMapButton = liveMapButton;
        this.downloadLiveMapButton = downloadLiveMapButton;
        this.preferencesButton = preferencesButton;
        this.searchNearestButton = searchNearestButton;
        this.usersGuideButton = usersGuideButton;
        this.separator = separator;
    }
}
