package com.jalvilia.fiksi;

/**
 * Data binding variable ids.
 */
public class BindingIds {
    /**
     * Must match keys 0 and 1 in DataBinderMapperImpl's variable-name table.
     */
    public static final int ALL = 0;
    public static final int H5_VIEW_MODEL = 1;
}
