package com.lorlelix.photoframes.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.romanticlove.lorlelix.lovephotoframes.R;

import eltos.simpledialogfragment.color.SimpleColorDialog;

/**
 * Asks for a sticker text and its colour. The colour is picked in a SimpleColorDialog shown with
 * the tag "COLOR_DIALOG"; its result reaches the host activity, which passes it to setTextColor.
 * On "Add" the text is handed to the callback as a measured and laid out TextView.
 */
public class TextStickerDialog {

    /**
     * Receives the finished text. The view is not attached to any parent.
     */
    public interface TextStickerCallback {
        void onStickerTextCreated(TextView textView);
    }

    private final Activity activity;
    private final FragmentManager fragmentManager;
    private TextStickerCallback callback;
    private EditText editText;
    private int textColor = Color.BLACK;

    public TextStickerDialog(Activity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    public void setCallback(TextStickerCallback callback) {
        this.callback = callback;
    }

    /**
     * Remembers the colour for the sticker and shows it on the text being typed.
     */
    public void setTextColor(int color) {
        textColor = color;
        if (editText != null) {
            editText.setTextColor(color);
        }
    }

    /**
     * Opens the dialog. Empty text is refused with a Toast and the dialog stays open.
     */
    public void show() {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_text_sticker, null);
        editText = view.findViewById(R.id.edit_sticker_text);
        editText.setTextColor(textColor);
        view.findViewById(R.id.btn_sticker_color).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SimpleColorDialog().show(fragmentManager, "COLOR_DIALOG");
            }
        });

        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Add text")
                .setView(view)
                .setPositiveButton("Add", null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
        // Set after show() so that the dialog is not dismissed when the text is empty.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                if (text.trim().isEmpty()) {
                    Toast.makeText(activity, "Please enter some text", Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.dismiss();
                if (callback != null) {
                    callback.onStickerTextCreated(createTextView(text));
                }
            }
        });
    }

    /**
     * A TextView sized to its text, with a small padding so it never has zero size.
     */
    private TextView createTextView(String text) {
        TextView textView = new TextView(activity);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                activity.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(unspecified, unspecified);
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        return textView;
    }
}
