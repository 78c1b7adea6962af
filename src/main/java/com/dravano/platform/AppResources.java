/*
 * Gathers the platform library's resource ids from the generated R into static constants grouped
 * by resource kind. The data binding mapper, the bindings, BaseActivity, JsBridge, WebLoadingView
 * and PermissionHelper refer to ids through these groups rather than through R. Every field is
 * copied from an R field when its holder class is initialized, and nothing here is computed or
 * changed at run time.
 */
package com.dravano.platform;

/**
 * Resource ids of the platform library, taken from the generated R.
 */
public final class AppResources {
    /**
     * Private so the outer class is never instantiated; only the static fields of the nested
     * holders are read.
     */
    private AppResources() {
    }

    /**
     * cw_browse_activity and cw_toolbar are the two layouts the data binding mapper turns into
     * bindings, and cw_toolbar is also the layout that cw_browse_activity includes.
     */
    public static final class LayoutIds {
        public static final int cw_browse_activity = R.layout.cw_browse_activity;
        public static final int cw_toolbar = R.layout.cw_toolbar;
        public static final int cw_browse_loading_layout = R.layout.cw_browse_loading_layout;
        public static final int cw_loading_dialog = R.layout.cw_loading_dialog;
        public static final int common_dialog_confirm_cancel = R.layout.common_dialog_confirm_cancel;
        public static final int container_activity = R.layout.container_activity;
    }

    /**
     * web_view is the id JsBridge looks up to answer the page and the id the browse binding maps
     * to its web view slot; loading_view is its loading overlay.
     */
    public static final class ViewIds {
        public static final int web_view = R.id.web_view;
        public static final int loading_view = R.id.loading_view;
        public static final int container = R.id.container;
        public static final int back_icon = R.id.back_icon;
        public static final int title_text = R.id.title_text;
        public static final int action_text = R.id.action_text;
        public static final int divider = R.id.divider;
        public static final int bar_percent_progress = R.id.bar_percent_progress;
        public static final int ll_not_found_error = R.id.ll_not_found_error;
        public static final int ll_web_loading = R.id.ll_web_loading;
        public static final int load_text = R.id.load_text;
        public static final int web_img_error = R.id.web_img_error;
        public static final int iv_dialog_loading = R.id.iv_dialog_loading;
        public static final int tv_dialog_loading = R.id.tv_dialog_loading;
        public static final int cancel_tv = R.id.cancel_tv;
        public static final int confirm_tv = R.id.confirm_tv;
        public static final int ll_btn_wrap = R.id.ll_btn_wrap;
        public static final int msg_tv = R.id.msg_tv;
    }

    /**
     * cw_loading is the default text for both the loading dialog in BaseActivity and the loading
     * state of WebLoadingView.
     */
    public static final class StringRes {
        public static final int cw_web_ssl_error = R.string.cw_web_ssl_error;
        public static final int cw_permission_please_enable = R.string.cw_permission_please_enable;
        public static final int cw_location_please_enable = R.string.cw_location_please_enable;
        public static final int cw_loading = R.string.cw_loading;
        public static final int cw_network_error = R.string.cw_network_error;
        public static final int cw_not_found = R.string.cw_not_found;
        public static final int cw_connection_error = R.string.cw_connection_error;
    }

    public static final class StyleRes {
        public static final int AppTheme = R.style.AppTheme;
        public static final int TransTheme = R.style.TransTheme;
    }

    public static final class ColorRes {
        public static final int color_4b89ed = R.color.color_4b89ed;
    }

    /**
     * transparent is set as the window background of the loading dialog in BaseActivity.
     */
    public static final class DrawableRes {
        public static final int transparent = R.drawable.transparent;
    }
}
