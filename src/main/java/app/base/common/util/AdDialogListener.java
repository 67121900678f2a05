package app.base.common.util;

/**
 * Buttons of the confirm dialog.
 */
public interface AdDialogListener {

    void onCancel();

    void onConfirm();
}
