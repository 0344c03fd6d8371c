// Stand-in for the unavailable eltos SimpleDialogFragment library, written for this project.
package eltos.simpledialogfragment;

import android.os.Bundle;

/**
 * Holder of the result interface that hosts of the simple dialogs implement.
 */
public class SimpleDialog {

    /**
     * Receives a dialog's result. which is a DialogInterface button constant; extras holds the
     * dialog's values. Returns true when the result was handled.
     */
    public interface OnDialogResultListener {
        boolean onResult(String dialogTag, int which, Bundle extras);
    }
}
