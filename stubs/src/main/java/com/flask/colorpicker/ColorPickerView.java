// Stand-in for the colour picker library, which no registry here serves: a view that draws the
// colour circles its renderer lays out and picks the colour under a touch, telling its colour
// listeners.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {

    /**
     * Only FLOWER exists in this stub; the library's enum also has CIRCLE.
     */
    public enum WHEEL_TYPE { FLOWER }

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    /** Lays out the wheel's circles for a wheel centred at (cx, cy). */
    public interface Renderer {
        List<Circle> layout(float cx, float cy, float radius, int density);
    }

    public static class Circle {
        public final float x, y, radius;
        public final int color;

        public Circle(float x, float y, float radius, int color) {
            this.x = x;
            this.y = y;
            this.radius = radius;
            this.color = color;
        }
    }

    public final List<OnColorChangedListener> colorChangedListeners = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Renderer renderer;
    private int density = 10;
    private int selectedColor = Color.WHITE;
    private int colorEditTextColor = Color.BLACK;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
        layoutCircles();
    }

    public void setDensity(int density) {
        this.density = density;
        layoutCircles();
    }

    public void setColorEditTextColor(int color) {
        colorEditTextColor = color;
    }

    public int getColorEditTextColor() {
        return colorEditTextColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        if (color == selectedColor) {
            return;
        }
        selectedColor = color;
        invalidate();
        for (OnColorChangedListener listener : colorChangedListeners) {
            listener.onColorChanged(color);
        }
    }

    private void layoutCircles() {
        circles.clear();
        if (renderer != null && getWidth() > 0 && getHeight() > 0) {
            circles.addAll(renderer.layout(getWidth() / 2f, getHeight() / 2f,
                    Math.min(getWidth(), getHeight()) / 2f, density));
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            size = Math.min(size, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        layoutCircles();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        for (Circle circle : circles) {
            paint.setColor(circle.color);
            canvas.drawCircle(circle.x, circle.y, circle.radius, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.BLACK);
        for (Circle circle : circles) {
            if (circle.color == selectedColor) {
                canvas.drawCircle(circle.x, circle.y, circle.radius, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Circle hit = null;
        float best = Float.MAX_VALUE;
        for (Circle circle : circles) {
            float distance = (float) Math.hypot(event.getX() - circle.x, event.getY() - circle.y);
            if (distance <= circle.radius && distance < best) {
                hit = circle;
                best = distance;
            }
        }
        if (hit != null) {
            setSelectedColor(hit.color);
        }
        return true;
    }
}
