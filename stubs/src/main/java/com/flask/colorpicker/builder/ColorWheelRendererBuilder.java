// Stand-in for the colour picker library's wheel renderers, which no registry here serves: the
// flower wheel, rings of circles whose hue follows the angle and saturation the distance.
package com.flask.colorpicker.builder;

import android.graphics.Color;

import com.flask.colorpicker.ColorPickerView;

import java.util.ArrayList;
import java.util.List;

public final class ColorWheelRendererBuilder {
    private ColorWheelRendererBuilder() {
    }

    public static ColorPickerView.Renderer getRenderer(ColorPickerView.WHEEL_TYPE type) {
        // The type is ignored here, so every type gets the flower layout, whereas the library
        // gives CIRCLE a separate simple renderer.
        return ColorWheelRendererBuilder::flower;
    }

    private static List<ColorPickerView.Circle> flower(float cx, float cy, float radius, int density) {
        List<ColorPickerView.Circle> circles = new ArrayList<>();
        int rings = Math.max(2, density);
        float step = radius / (rings - 0.5f);
        for (int ring = 0; ring < rings; ring++) {
            float distance = ring * step;
            float circleRadius = step * (0.3f + 0.2f * ring / (rings - 1));
            int count = ring == 0 ? 1 : (int) (Math.PI * distance / circleRadius);
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                float[] hsv = {(float) Math.toDegrees(angle), (float) ring / (rings - 1), 1f};
                circles.add(new ColorPickerView.Circle(cx + distance * (float) Math.cos(angle),
                        cy - distance * (float) Math.sin(angle), circleRadius, Color.HSVToColor(hsv)));
            }
        }
        return circles;
    }
}
