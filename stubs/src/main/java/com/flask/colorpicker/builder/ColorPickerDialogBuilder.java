// Stand-in for the colour picker library's dialog builder, which no registry here serves: a dialog
// holding the colour wheel, an optional hex field that follows and sets its colour, and its ok and
// cancel buttons.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;

public class ColorPickerDialogBuilder {
    public final Integer[] initialColors = {null};
    public final ColorPickerView colorPickerView;
    public boolean colorEditEnabled;
    private final Context context;
    private final AlertDialog.Builder builder;
    private boolean editing;

    public ColorPickerDialogBuilder(Context context) {
        this.context = context;
        colorPickerView = new ColorPickerView(context);
        builder = new AlertDialog.Builder(context);
    }

    /** The ok button hands the wheel's colour, and the dialog's colours with it first, to the listener. */
    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, (dialog, which) -> {
            int color = colorPickerView.getSelectedColor();
            initialColors[0] = color;
            listener.onClick(dialog, color, initialColors);
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        if (initialColors[0] != null) {
            colorPickerView.setSelectedColor(initialColors[0]);
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(colorPickerView);
        if (colorEditEnabled) {
            final EditText edit = new EditText(context);
            edit.setSingleLine();
            edit.setTextColor(colorPickerView.getColorEditTextColor());
            edit.setText(hex(colorPickerView.getSelectedColor()));
            colorPickerView.colorChangedListeners.add(color -> {
                if (!editing) {
                    edit.setText(hex(color));
                }
            });
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence text, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable text) {
                    String value = text.toString().trim();
                    try {
                        int color = Color.parseColor(value.startsWith("#") ? value : "#" + value);
                        editing = true;
                        colorPickerView.setSelectedColor(color);
                    } catch (IllegalArgumentException notAColour) {
                        // Half-typed: the wheel keeps its colour.
                    } finally {
                        editing = false;
                    }
                }
            });
            layout.addView(edit);
        }
        return builder.setView(layout).create();
    }

    private static String hex(int color) {
        return String.format("#%08X", color);
    }
}
