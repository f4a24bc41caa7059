package unnamed;

import com.flask.colorpicker.ColorPickerView;

import fantasy.neonphotoeffect.subfiles.TextDemoActivity;

/** Keeps the colour picked on the wheel in the activity, where it seeds the next dialog. */
public class ColorChangeListener implements ColorPickerView.OnColorChangedListener {
    private final TextDemoActivity activity;

    public ColorChangeListener(TextDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChanged(int color) {
        activity.selectedColor = color;
    }
}
