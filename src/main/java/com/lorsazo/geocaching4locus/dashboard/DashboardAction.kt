/*
 * Closed set of dashboard requests; each is a stateless singleton, so DashboardActivity's when
 * matches them without any arguments.
 */
package com.lorsazo.geocaching4locus.dashboard

/**
 * What a dashboard button asks for.
 */
sealed class DashboardAction {
    object SearchNearest : DashboardAction()
    object ImportGcCode : DashboardAction()
    object ImportBookmarks : DashboardAction()
    object DownloadLiveMapGeocaches : DashboardAction()
    object Preferences : DashboardAction()
    object UsersGuide : DashboardAction()
}
