// Stand-in for the colour picker library, which no registry here serves: the dialog's ok button.
// It hands the wheel's colour, and the dialog's colours with it in first place, to the listener.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

import unnamed.ColorPickerDialogHelper;

public class ColorPickerDialogBuilder$1 implements DialogInterface.OnClickListener {
    private final ColorPickerDialogHelper helper;
    private final ColorPickerClickListener listener;

    public ColorPickerDialogBuilder$1(ColorPickerDialogHelper helper, ColorPickerClickListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int color = helper.colorPickerView.getSelectedColor();
        helper.initialColors[0] = color;
        listener.onClick(dialog, color, helper.initialColors);
    }
}
