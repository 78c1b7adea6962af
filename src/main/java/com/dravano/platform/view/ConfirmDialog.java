/*
 * Shows a confirm dialog with no title that the user can't cancel. Each button closes it and then
 * runs its own optional listener. Listeners and message can be set at any time before a click,
 * because a click reads the fields when it happens.
 */
package com.dravano.platform.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.dravano.platform.AppResources;
import com.dravano.platform.databinding.CommonDialogConfirmCancelBinding;

/**
 * A message with confirm and cancel buttons; either button closes the dialog after its listener.
 */
public class ConfirmDialog extends Dialog {
    private final CommonDialogConfirmCancelBinding binding;
    private View.OnClickListener affirmClickListener;
    private View.OnClickListener cancelClickListener;

    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = CommonDialogConfirmCancelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setBackgroundDrawableResource(AppResources.DrawableRes.transparent);
        // Back presses and touches outside don't close it, so only the two buttons dismiss it.
        setCancelable(false);
        binding.confirmButton.setOnClickListener(v -> onButtonClick(affirmClickListener, v));
        binding.cancelButton.setOnClickListener(v -> onButtonClick(cancelClickListener, v));
    }

    private void onButtonClick(View.OnClickListener listener, View view) {
        // Dismisses before calling the listener, so the listener runs with the dialog already
        // closed, and a null listener only closes it.
        dismiss();
        if (listener != null) {
            listener.onClick(view);
        }
    }

    public void setAffirmClickListener(View.OnClickListener listener) {
        affirmClickListener = listener;
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        cancelClickListener = listener;
    }

    public void setMessage(int resId) {
        binding.messageText.setText(resId);
    }

    public void setMessage(CharSequence message) {
        binding.messageText.setText(message);
    }
}
