package com.lorsazo.geocaching4locus.search_nearest

sealed class SearchNearestAction {
    /**
     * Asks for a count of geocaches: value is the current one, the choices go in steps of step up
     * to max.
     */
    class RequestCacheCount(val value: Int, val max: Int, val step: Int) : SearchNearestAction()

    object ShowFilters : SearchNearestAction()
}
