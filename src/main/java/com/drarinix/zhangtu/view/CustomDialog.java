package com.drarinix.zhangtu.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.R;

/**
 * The app's alert: an optional title, a message or a view of the caller's, and a cancel and a
 * confirm button. A button closes the dialog and then calls its listener with BUTTON_NEGATIVE or
 * BUTTON_POSITIVE. Built with Builder or AlertDialogBuilder.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.dialog_normal);
        setContentView(R.layout.dialog_custom);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Collects the texts, the view and the listeners; show builds the dialog and shows it.
     */
    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private View contentView;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int titleRes) {
            return setTitle(context.getText(titleRes));
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int messageRes) {
            return setMessage(context.getText(messageRes));
        }

        /**
         * Shown in place of the message, e.g. an input field.
         */
        public Builder setView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder setContentView(View view) {
            return setView(view);
        }

        public Builder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
            this.positiveText = context.getText(textRes);
            this.positiveListener = listener;
            return this;
        }

        /**
         * The confirm button keeps its default text.
         */
        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveListener(DialogInterface.OnClickListener listener) {
            return setPositiveButton(listener);
        }

        public Builder setConfirmListener(DialogInterface.OnClickListener listener) {
            return setPositiveButton(listener);
        }

        public Builder setOnConfirmListener(DialogInterface.OnClickListener listener) {
            return setPositiveButton(listener);
        }

        public Builder setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
            this.negativeText = context.getText(textRes);
            this.negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            TextView titleView = (TextView) dialog.findViewById(R.id.textView_dialog_title);
            TextView messageView = (TextView) dialog.findViewById(R.id.textView_dialog_message);
            FrameLayout contentLayout = (FrameLayout) dialog.findViewById(R.id.layout_dialog_content);
            TextView positiveView = (TextView) dialog.findViewById(R.id.textView_dialog_ok);
            TextView negativeView = (TextView) dialog.findViewById(R.id.textView_dialog_cancel);

            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            titleView.setText(title);
            messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            messageView.setText(message);
            if (contentView != null) {
                if (contentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }
                contentLayout.addView(contentView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                contentLayout.setVisibility(View.VISIBLE);
            } else {
                contentLayout.setVisibility(View.GONE);
            }
            if (positiveText != null) {
                positiveView.setText(positiveText);
            }
            if (negativeText != null) {
                negativeView.setText(negativeText);
            }
            positiveView.setOnClickListener(new ButtonClickListener(dialog, positiveListener, DialogInterface.BUTTON_POSITIVE));
            negativeView.setOnClickListener(new ButtonClickListener(dialog, negativeListener, DialogInterface.BUTTON_NEGATIVE));
            return dialog;
        }

        public CustomDialog show() {
            CustomDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

    /**
     * Same as Builder; callers use it for confirmations with a message or an input view.
     */
    public static class AlertDialogBuilder extends Builder {
        public AlertDialogBuilder(Context context) {
            super(context);
        }
    }

    /**
     * Closes the dialog, then hands the button to its listener, if any.
     */
    static class ButtonClickListener implements View.OnClickListener {
        final CustomDialog dialog;
        final DialogInterface.OnClickListener listener;
        final int which;

        ButtonClickListener(CustomDialog dialog, DialogInterface.OnClickListener listener, int which) {
            this.dialog = dialog;
            this.listener = listener;
            this.which = which;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(dialog, which);
            }
        }
    }
}
