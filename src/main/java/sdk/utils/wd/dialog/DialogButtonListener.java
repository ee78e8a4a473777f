/*
 * Button callbacks that AlertDialogUtility's dialogs call on a click.
 */
package sdk.utils.wd.dialog;

public interface DialogButtonListener {

    void onPositiveButtonClick();

    void onNegativeButtonClick();

    void onNeutralButtonClick();
}
