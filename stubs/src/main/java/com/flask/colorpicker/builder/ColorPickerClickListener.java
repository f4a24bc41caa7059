// Stand-in for the colour picker library, which no registry here serves: the dialog's ok
// listener, told the picked colour and the dialog's colours.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
