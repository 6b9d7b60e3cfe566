package com.lorsazo.geocaching4locus;

/**
 * Ids of the bindable properties; the binding classes notify isEmpty as 1, isLoading as 2 and vm as 4.
 */
public class BR {
    public static final int _all = 0;
}
