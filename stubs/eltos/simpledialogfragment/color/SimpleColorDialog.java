// Stand-in for the unavailable eltos SimpleDialogFragment library, written for this project.
package eltos.simpledialogfragment.color;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import eltos.simpledialogfragment.SimpleDialog;

/**
 * Lets the user pick one of a few solid colours. The positive button passes the choice to the
 * host activity, if it implements SimpleDialog.OnDialogResultListener, with the colour under
 * COLOR and this fragment's tag.
 */
public class SimpleColorDialog extends DialogFragment {

    public static final String COLOR = "SimpleColorDialogcolor";

    static final String[] NAMES = {"Black", "White", "Red", "Orange", "Yellow", "Green", "Blue", "Purple"};
    static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.RED, 0xFFFF9800, Color.YELLOW,
            0xFF4CAF50, Color.BLUE, 0xFF9C27B0};

    private int selected = 0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("Text colour")
                .setSingleChoiceItems(NAMES, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selected = which;
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (getActivity() instanceof SimpleDialog.OnDialogResultListener) {
                            Bundle extras = new Bundle();
                            extras.putInt(COLOR, COLORS[selected]);
                            ((SimpleDialog.OnDialogResultListener) getActivity()).onResult(getTag(), DialogInterface.BUTTON_POSITIVE, extras);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
