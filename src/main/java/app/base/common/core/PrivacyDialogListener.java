package app.base.common.core;

/**
 * Callbacks of the privacy dialog: its two buttons and its two links.
 */
public interface PrivacyDialogListener {

    void onDisagree();

    void onAgree();

    void onProtocolClick();

    void privacyClick();
}
