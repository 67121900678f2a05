/*
 * Builds and shows AlertDialogs that pass their button and link taps on to listener interfaces.
 * The privacy dialog builds its message as a spannable string with two clickable spans. After
 * showing it, the code gives the message TextView a LinkMovementMethod so those spans react to
 * taps. The confirm dialog has a plain message and two buttons.
 */
package app.base.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.base.common.core.PrivacyDialogListener;

/**
 * The app's dialogs: privacy consent and confirmation.
 */
public final class AdDialogs {

    private AdDialogs() {
    }

    /**
     * Shows the privacy notice. It can't be cancelled; its links leave it up.
     */
    public static AlertDialog showPrivacyDialog(Activity activity, PrivacyDialogListener listener) {
        SpannableStringBuilder text = new SpannableStringBuilder(
                "欢迎使用冥想助手！我们非常重视您的个人信息和隐私保护。使用前请阅读");
        // Each method reference fixes which callback a link runs. LaunchTest reads the spans in
        // this order: the agreement link first, then the policy link.
        appendLink(text, "《用户协议》", listener::onProtocolClick);
        text.append("和");
        appendLink(text, "《隐私政策》", listener::privacyClick);
        text.append("，点击“同意”即表示您已阅读并同意上述内容。");
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> listener.onAgree())
                .setNegativeButton("不同意", (d, which) -> listener.onDisagree())
                .show();
        // The message view exists only after show, so the movement method is set here. Without it,
        // the ClickableSpans would be drawn but would not react to taps.
        TextView message = dialog.findViewById(android.R.id.message);
        message.setMovementMethod(LinkMovementMethod.getInstance());
        return dialog;
    }

    private static void appendLink(SpannableStringBuilder text, String label, Runnable action) {
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the text appended after the label from becoming part of
        // the link.
        text.append(label, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                action.run();
            }
        }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static AlertDialog showConfirmDialog(Activity activity, String message, AdDialogListener listener) {
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("确定", (d, which) -> listener.onConfirm())
                .setNegativeButton("取消", (d, which) -> listener.onCancel())
                .show();
    }
}
