/*
 * Builds a two-button alert dialog over a layout inflated in create(), sized to 72% of the screen
 * width. Setters fill in the title, message, button texts, colours and listeners, and record which
 * parts were used in four flags. show() then makes only those parts visible and picks the button
 * backgrounds before displaying. create() must run first, since every setter, setCancelable,
 * setOnKeyListener and setOnDismissListener dereferences the views or dialog it assigns. reset()
 * hides every part and clears the flags, so one builder can be refilled.
 */
package com.jalvilia.fiksi.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.jalvilia.fiksi.ResourceIds;

public class AlertDialogBuilder {
    private Context context;
    private Dialog dialog;
    private LinearLayout layoutBg;
    private Button positiveButton, negativeButton;
    private TextView titleView;
    private TextView messageView;
    private ImageView lineView;
    private Display display;
    /**
     * The four has* flags mark which parts were set since the last reset(); setLayout() reads them
     * to choose visibility and backgrounds.
     */
    private boolean hasTitle = false;
    private boolean hasMessage = false;
    private boolean hasPositive = false;
    private boolean hasNegative = false;

    public AlertDialogBuilder(Context context) {
        this.context = context;
        // Only the default display is kept; its width sizes the dialog in create().
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public AlertDialogBuilder create() {
        View view = LayoutInflater.from(context).inflate(
                ResourceIds.LayoutIds.view_alert_dialog, null);
        layoutBg = view.findViewById(ResourceIds.ViewIds.lLayout_bg);
        titleView = view.findViewById(ResourceIds.ViewIds.txt_title);
        messageView = view.findViewById(ResourceIds.ViewIds.txt_msg);
        negativeButton = view.findViewById(ResourceIds.ViewIds.btn_neg);
        positiveButton = view.findViewById(ResourceIds.ViewIds.btn_pos);
        lineView = view.findViewById(ResourceIds.ViewIds.img_line);
        // Hides every part and clears the flags, so nothing appears until a setter marks it and
        // show() runs.
        reset();
        dialog = new Dialog(context, ResourceIds.StyleIds.AlertDialogStyle);
        dialog.setContentView(view);
        // The width is 72% of the display width, truncated to an int: a 1080-pixel display gives
        // 777 pixels. The height wraps the content.
        layoutBg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.72), LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Safe before create(): with no dialog yet it does nothing, and isShowing() likewise reports
     * false.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }

        return false;
    }

    public AlertDialogBuilder setTitle(String title) {
        // The title counts as set even when it is empty or null; it then shows as a blank line.
        hasTitle = true;
        if (TextUtils.isEmpty(title)) {
            titleView.setText("");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    /**
     * Java picks the String overload for String arguments, so this one runs only for other
     * CharSequence types such as styled text. Only those get clickable links and left/start
     * gravity.
     */
    public AlertDialogBuilder setMessage(CharSequence msg) {
        hasMessage = true;
        if (TextUtils.isEmpty(msg)) {
            messageView.setText("");
        } else {
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            messageView.setText(msg);
            messageView.setGravity(Gravity.LEFT | Gravity.START);
        }

        return this;
    }

    public AlertDialogBuilder setMessage(String msg) {
        hasMessage = true;
        if (TextUtils.isEmpty(msg)) {
            messageView.setText("");
        } else {
            messageView.setText(msg);
        }
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public AlertDialogBuilder setPositiveText(String text) {
        setPositiveButton(text, -1, null);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text, @ColorRes int color, final View.OnClickListener listener) {
        hasPositive = true;
        if ("".equals(text)) {
            positiveButton.setText("");
        } else {
            positiveButton.setText(text);
        }

        // -1 is the sentinel that setPositiveText and the two-argument overload pass to get the
        // default positive colour resource.
        if (color == -1) {
            color = ResourceIds.ColorIds.color_4b89ed;
        }

        positiveButton.setTextColor(ContextCompat.getColor(context, color));
        // The click runs the caller's listener, if any, and then always dismisses the dialog, so a
        // listener cannot keep it open.
        positiveButton.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    dismiss();
                }
        );
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text, final View.OnClickListener listener) {
        return setPositiveButton(text, -1, listener);
    }

    /**
     * Returns void, unlike the other setters, so it ends a call chain.
     */
    public void setOnKeyListener(DialogInterface.OnKeyListener listener) {
        dialog.setOnKeyListener(listener);
    }

    public AlertDialogBuilder reset() {
        // Before create() the views are still null, so only the flags are cleared.
        if (layoutBg != null) {
            titleView.setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
            positiveButton.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }

        hasTitle = false;
        hasMessage = false;
        hasPositive = false;
        hasNegative = false;

        return this;
    }

    public AlertDialogBuilder setNegativeText(String text) {
        setNegativeButton(text, -1, null);
        return this;
    }

    public AlertDialogBuilder setNegativeButton(String text, @ColorRes int color, final View.OnClickListener listener) {
        hasNegative = true;
        if ("".equals(text)) {
            negativeButton.setText("");
        } else {
            negativeButton.setText(text);
        }

        // As for the positive button, -1 selects the default negative colour resource.
        if (color == -1) {
            color = ResourceIds.ColorIds.color_9ca3b7;
        }
        negativeButton.setTextColor(ContextCompat.getColor(context, color));
        negativeButton.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    dismiss();
                }
        );
        return this;
    }

    public AlertDialogBuilder setNegativeButton(String text, final View.OnClickListener listener) {
        return setNegativeButton(text, -1, listener);
    }

    private static void handleDismiss(DialogInterface.OnDismissListener listener, DialogInterface dialogInterface) {
        if (listener != null) {
            listener.onDismiss(dialogInterface);
        }
    }

    public AlertDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Each call replaces the previous dismiss listener. A null listener is ignored when the
        // dialog dismisses.
        dialog.setOnDismissListener(dialogInterface -> {
            handleDismiss(listener, dialogInterface);
        });
        return this;
    }

    public void show() {
        // Visibility and backgrounds are decided here, at show time, so the order of setter calls
        // does not matter. Setters called after show() change the text but not which parts appear
        // until the next show().
        setLayout();
        dialog.show();
    }

    /**
     * 根据已设置的标题、内容和按钮调整各控件的显示
     */
    private void setLayout() {

        // With neither title nor message set, the title view is still shown, with its text
        // cleared.
        if (!hasTitle && !hasMessage) {
            titleView.setText("");
            titleView.setVisibility(View.VISIBLE);
        }
        // Views are only ever made visible here; only reset() hides them again, so a reused
        // builder keeps earlier parts unless reset() is called.
        if (hasTitle) {
            titleView.setVisibility(View.VISIBLE);
        }

        if (hasMessage) {
            messageView.setVisibility(View.VISIBLE);
        }

        // With no button set, the positive button appears blank with the full-width background,
        // and its click is replaced by a plain dismiss.
        if (!hasPositive && !hasNegative) {
            positiveButton.setText("");
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(ResourceIds.DrawableIds.alert_dialog_selector);
            positiveButton.setOnClickListener(view -> {
                dismiss();
            });
        }

        // With both buttons set, positive gets the right background and negative the left, and the
        // line view is shown.
        if (hasPositive && hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(ResourceIds.DrawableIds.alert_dialog_right_selector);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(ResourceIds.DrawableIds.alert_dialog_left_selector);
            lineView.setVisibility(View.VISIBLE);
        }

        // A single button of either kind gets the full-width background.
        if (hasPositive && !hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(ResourceIds.DrawableIds.alert_dialog_selector);
        }

        if (!hasPositive && hasNegative) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(ResourceIds.DrawableIds.alert_dialog_selector);
        }
    }
}
