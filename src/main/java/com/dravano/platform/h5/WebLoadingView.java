/*
 * Overlay for the web page that inflates cw_browse_loading_layout into itself. It switches between
 * a loading state, whose progress bar is animated from 0 to 0.9 over 3000 ms, and three error
 * states that show the not found layout with their own text. showState sets the visibility and
 * text for every state, and the animator is cancelled by any error state and before a new one
 * starts.
 */
package com.dravano.platform.h5;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dravano.platform.AppResources;
import com.dravano.platform.databinding.CwBrowseLoadingLayoutBinding;

/**
 * Stands over the web view while a page loads, or when it failed, with the state's text.
 */
public class WebLoadingView extends FrameLayout {
    private final CwBrowseLoadingLayoutBinding binding;
    private ValueAnimator progress;

    public WebLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = CwBrowseLoadingLayoutBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void showLoading() {
        showState(true, AppResources.StringRes.cw_loading);
        // Cancels any earlier animator so that two never drive the bar at once.
        stopLoading();
        // The animated value runs from 0 to 0.9 over 3000 ms and is written to the bar on each
        // frame; it goes no higher than 0.9 unless other code sets the bar.
        progress = ValueAnimator.ofFloat(0f, 0.9f).setDuration(3000);
        progress.addUpdateListener(animation -> binding.percentProgress.setPercent((float) animation.getAnimatedValue()));
        progress.start();
    }

    public void stopLoading() {
        if (progress != null) {
            progress.cancel();
            progress = null;
        }
    }

    public void showNetworkError() {
        showState(false, AppResources.StringRes.cw_network_error);
    }

    public void showNotFound() {
        showState(false, AppResources.StringRes.cw_not_found);
    }

    public void showConnectionError() {
        showState(false, AppResources.StringRes.cw_connection_error);
    }

    private void showState(boolean loading, int textRes) {
        // Only the error states stop the animator here, because showLoading restarts its own right
        // after this call.
        if (!loading) {
            stopLoading();
        }
        // The bar and the loading layout are shown together, and the not found layout takes their
        // place in every error state.
        binding.percentProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.webLoadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.notFoundLayout.setVisibility(loading ? View.GONE : View.VISIBLE);
        binding.loadText.setText(textRes);
    }
}
