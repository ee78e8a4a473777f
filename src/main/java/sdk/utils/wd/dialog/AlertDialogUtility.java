/*
 * A lazily created singleton that builds and shows a two-button AlertDialog. Each button forwards
 * its click to a DialogButtonListener.
 */
package sdk.utils.wd.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class AlertDialogUtility {

    private static AlertDialogUtility mInstance;

    /**
     * synchronized keeps concurrent first calls from creating two instances.
     */
    public static synchronized AlertDialogUtility getInstance() {
        if (mInstance == null)
            mInstance = new AlertDialogUtility();
        return mInstance;
    }

    /**
     * Shows a two-button dialog whose buttons call the listener.
     */
    public void showAlertDialog(Activity activity, String title, String message, String positiveText,
                                String negativeText, final DialogButtonListener listener,
                                boolean cancelable) {
        // The activity must still be alive, since the dialog attaches to its window.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener must not be null, or a click throws here. No neutral button
                        // is set, so onNeutralButtonClick is never called from this dialog.
                        listener.onPositiveButtonClick();
                    }
                })
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNegativeButtonClick();
                    }
                })
                .show();
    }
}
