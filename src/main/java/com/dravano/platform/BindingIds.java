package com.dravano.platform;

/**
 * Data binding variable ids of the platform layouts.
 */
public class BindingIds {
    /**
     * The "h5ViewModel" variable, key 1 in the mappers' name tables.
     */
    public static final int H5_VIEW_MODEL = 1;
}
