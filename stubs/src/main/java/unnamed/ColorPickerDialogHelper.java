// Stand-in for the colour picker library's dialog builder, which no registry here serves: a dialog
// holding the colour wheel, an optional hex field that follows and sets its colour, and the
// buttons set in builder.params.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;

public class ColorPickerDialogHelper {

    public static class Params {
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
    }

    public static class Builder {
        public final Params params = new Params();
    }

    public final Integer[] initialColors = {null};
    public final ColorPickerView colorPickerView;
    public final Builder builder = new Builder();
    public boolean colorEditEnabled;
    private final Context context;
    private boolean editing;

    public ColorPickerDialogHelper(Context context) {
        this.context = context;
        colorPickerView = new ColorPickerView(context);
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
            colorPickerView.s.add(color -> {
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
        return new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(builder.params.mPositiveButtonText, builder.params.mPositiveButtonListener)
                .setNegativeButton(builder.params.mNegativeButtonText, builder.params.mNegativeButtonListener)
                .create();
    }

    private static String hex(int color) {
        return String.format("#%08X", color);
    }
}
