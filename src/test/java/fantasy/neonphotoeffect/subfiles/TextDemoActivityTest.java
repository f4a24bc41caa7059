/*
 * Drives the text editor activity under Robolectric through its buttons, dialogs and panels, and
 * checks the preview text, its paint and the activity's result. Each test gets a fresh activity
 * from start() in launch(). click() performs a view click and then runs the main looper's queued
 * work, so posted effects such as dialogs and snackbars exist before the assertions. Most tests
 * call enterText() first, since the tools refuse an empty preview. The tests read the activity's
 * package-visible fields such as previewText, fonts and the panels directly, so renaming those
 * fields breaks these tests.
 */
package fantasy.neonphotoeffect.subfiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.SweepGradient;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import fantasy.neonphotoeffect.R;

@RunWith(RobolectricTestRunner.class)
public class TextDemoActivityTest {
    private TextDemoActivity activity;

    @Before
    public void launch() {
        activity = start();
    }

    private static TextDemoActivity start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Brings the activity through creation to resume and makes its window visible, so its
        // views are laid out with real sizes, which the wheel, gradient and export tests rely on.
        return Robolectric.buildActivity(TextDemoActivity.class, launch).setup().visible().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, such as showing a snackbar or
        // dialog, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the input card, sets the field's text directly and confirms it, which leaves the text
     * in the preview and hides the card.
     */
    private void enterText(String text) {
        click(R.id.iv_Enter_text);
        activity.textInput.setText(text);
        click(R.id.iv_done);
    }

    @Test
    public void opensFullScreenWithPanelsHiddenFontsLoadedAndSizeAt25() {
        assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        for (View panel : new View[]{activity.textInputCard, activity.sizePanel, activity.gradientPanel, activity.fontGrid}) {
            assertEquals(View.GONE, panel.getVisibility());
        }
        // The grid must hold exactly 11 typefaces at launch, so adding or removing a font changes
        // this expected count.
        assertEquals(11, activity.fontGrid.getAdapter().getCount());
        assertEquals(25, activity.sizeSeekBar.getProgress());
    }

    @Test
    public void toolsRefuseAnEmptyPreview() {
        // Every tool, including the final done button, must refuse while the preview is empty.
        for (int id : new int[]{R.id.iv_color, R.id.iv_size, R.id.iv_gradiont, R.id.iv_style, R.id.final_done}) {
            // Each id gets a fresh activity so that a panel or message left by the previous id
            // cannot hide the next case.
            activity = start();
            click(id);
            // snackbar_text is the message view inside the snackbar that the click showed, found
            // through the activity's view tree.
            TextView message = activity.findViewById(R.id.snackbar_text);
            assertEquals("Text Is Not Found, Please Insert Text First.", message.getText().toString());
            // No dialog may have been shown in any of the iterations so far, because the latest
            // dialog stays set across restarts within this test.
            assertNull(ShadowDialog.getLatestDialog());
            assertEquals(View.GONE, activity.sizePanel.getVisibility());
            assertEquals(View.GONE, activity.gradientPanel.getVisibility());
            assertEquals(View.GONE, activity.fontGrid.getVisibility());
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void typedTextBecomesThePreviewAndAnEmptyFieldIsRefused() {
        click(R.id.iv_Enter_text);
        assertEquals(View.VISIBLE, activity.textInputCard.getVisibility());
        click(R.id.iv_done);
        // Confirming an empty field sets an error on the field and keeps the card open instead of
        // changing the preview.
        assertEquals("Please Enter Text", activity.textInput.getError().toString());
        assertEquals(View.VISIBLE, activity.textInputCard.getVisibility());

        // A second activity is started only to show that the preview is not shared between
        // instances, while activity still refers to the first one.
        TextDemoActivity second = start();
        activity.textInput.setText("Neon");
        click(R.id.iv_done);
        assertEquals("Neon", activity.previewText.getText().toString());
        assertEquals("", second.previewText.getText().toString());
        // Confirming clears the field, so the next time the card opens it is empty.
        assertEquals("", activity.textInput.getText().toString());
        assertEquals(View.GONE, activity.textInputCard.getVisibility());
    }

    @Test
    public void spokenTextBecomesThePreviewAndNoRecognizerShowsAToast() {
        click(R.id.iv_Mic);
        // The mic must start speech recognition for a result with request code 100 and the app's
        // prompt string.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
        assertEquals(100, request.requestCode);
        assertEquals(activity.getString(R.string.speech_prompt), request.intent.getStringExtra(RecognizerIntent.EXTRA_PROMPT));
        Intent spoken = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("hello neon", "yellow neon")));
        // Delivers two recognised phrases as if the recogniser had answered. Only the first,
        // "hello neon", becomes the preview.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, spoken);
        assertEquals("hello neon", activity.previewText.getText().toString());
        // A cancelled result with no data must leave the preview unchanged.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals("hello neon", activity.previewText.getText().toString());

        // checkActivities(true) makes starting an activity that nothing resolves throw
        // ActivityNotFoundException, which the app must catch and answer with a toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(R.id.iv_Mic);
        assertEquals(activity.getString(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * view of the type, or null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof test in the condition ends the loop at once for a view that is not a
        // group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void touch(View view, float x, float y) {
        // Sends only a down event at (x, y). The picker used here picks a colour on any touch
        // event, so no up event is needed.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void colourPickedOnTheWheelColoursThePreviewAndSeedsTheNextDialog() {
        enterText("Neon");
        // Emboss is set first so that the null mask filter checked later shows that confirming a
        // colour clears it.
        activity.findViewById(R.id.rb_emboss).performClick();
        click(R.id.iv_color);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView wheel = find(dialog.getWindow().getDecorView(), ColorPickerView.class);
        // A zero width would mean the dialog was never laid out, and every touch position below
        // would be 0.
        assertTrue(wheel.getWidth() > 0);
        // The wheel's right edge is hue 0 at full saturation: red.
        touch(wheel, wheel.getWidth() / 2f + wheel.getWidth() * 0.47f, wheel.getHeight() / 2f);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Paint paint = activity.previewText.getPaint();
        assertEquals(Color.RED, activity.previewText.getCurrentTextColor());
        // Confirming a colour must also remove any gradient and mask filter, leaving plain red
        // text.
        assertNull(paint.getShader());
        assertNull(paint.getMaskFilter());

        click(R.id.iv_color);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        wheel = find(dialog.getWindow().getDecorView(), ColorPickerView.class);
        // The next dialog opens on the colour confirmed before.
        assertEquals(Color.RED, wheel.getSelectedColor());
        // The centre circle is the innermost ring at saturation 0, which gives white.
        touch(wheel, wheel.getWidth() / 2f, wheel.getHeight() / 2f);
        assertEquals(Color.WHITE, wheel.getSelectedColor());
        // Cancelling drops the white picked on the wheel, so the preview stays red.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, activity.previewText.getCurrentTextColor());
    }

    @Test
    public void sizeBarSetsTheTextSize() {
        enterText("Neon");
        click(R.id.iv_size);
        assertEquals(View.VISIBLE, activity.sizePanel.getVisibility());
        // setProgress fires the bar's change listener without a touch. The preview size is set in
        // sp, so 60 becomes 60 × scaledDensity pixels.
        activity.sizeSeekBar.setProgress(60);
        float density = activity.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(60 * density, activity.previewText.getTextSize(), 0.01f);
        click(R.id.iv_DoneSize);
        assertEquals(View.GONE, activity.sizePanel.getVisibility());
    }

    @Test
    public void gradientButtonPutsEachGradientKindOnTheText() {
        enterText("Neon");
        click(R.id.iv_gradiont);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, activity.gradientPanel.getVisibility());
        // The narrowest preview: one pixel wide, where a random radius below the width is 0.
        activity.previewText.layout(0, 0, 1, 1);
        Set<Class<?>> kinds = new HashSet<>();
        // The gradient kind is picked at random, so the loop clicks 60 times to let all three
        // kinds appear. The set keeps only the shader classes.
        for (int i = 0; i < 60; i++) {
            activity.applyGradientButton.performClick();
            kinds.add(activity.previewText.getPaint().getShader().getClass());
        }
        assertEquals(new HashSet<>(Arrays.asList(LinearGradient.class, RadialGradient.class, SweepGradient.class)), kinds);
        assertEquals("Neon", activity.previewText.getText().toString());
    }

    @Test
    public void tappedFontBecomesThePreviewTypeface() {
        enterText("Neon");
        click(R.id.iv_style);
        assertEquals(View.VISIBLE, activity.fontGrid.getVisibility());
        int position = 7;
        // Acts as a tap on the eighth cell. The id argument is the position, matching the
        // adapter's ids.
        activity.fontGrid.performItemClick(activity.fontGrid.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        // The typeface is checked by measured width: the preview's width of "Neon" must equal that
        // of a copy of its paint with font 7, and differ by more than half a pixel from font 0.
        Paint expected = new Paint(activity.previewText.getPaint());
        expected.setTypeface(activity.fonts.get(position));
        Paint other = new Paint(expected);
        other.setTypeface(activity.fonts.get(0));
        float width = activity.previewText.getPaint().measureText("Neon");
        assertEquals(expected.measureText("Neon"), width, 0.01f);
        assertTrue(Math.abs(other.measureText("Neon") - width) > 0.5f);
        assertEquals(View.GONE, activity.fontGrid.getVisibility());
    }

    @Test
    public void radioButtonsSetAndRemoveTheEmbossFilter() {
        enterText("Neon");
        activity.findViewById(R.id.rb_emboss).performClick();
        MaskFilter emboss = activity.previewText.getPaint().getMaskFilter();
        assertNotNull(emboss);
        activity.findViewById(R.id.rb_deboss).performClick();
        MaskFilter deboss = activity.previewText.getPaint().getMaskFilter();
        assertNotNull(deboss);
        // Emboss and deboss must install different filter objects, and normal must remove the
        // filter.
        assertNotSame(emboss, deboss);
        activity.findViewById(R.id.rb_normal).performClick();
        assertNull(activity.previewText.getPaint().getMaskFilter());
    }

    @Test
    public void backFinishesCancelled() {
        enterText("Neon");
        click(R.id.iv_size);
        // Back hides any open panel and finishes the activity with RESULT_CANCELED.
        click(R.id.fback);
        assertEquals(View.GONE, activity.sizePanel.getVisibility());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    /**
     * Counts pixels whose ARGB value is not 0, i.e. anything but fully transparent black.
     */
    private static int drawnPixels(Bitmap bitmap) {
        int drawn = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                drawn += bitmap.getPixel(x, y) != 0 ? 1 : 0;
            }
        }
        return drawn;
    }

    @Test
    public void exportLeavesAllDrawnPixelsCroppedWithResultOk() {
        enterText("Neon");
        // The frame is drawn before export so that its count of drawn pixels can be compared with
        // the exported bitmap.
        Bitmap frame = Bitmap.createBitmap(activity.textFrame.getWidth(), activity.textFrame.getHeight(), Bitmap.Config.ARGB_8888);
        activity.textFrame.draw(new Canvas(frame));
        click(R.id.final_done);
        Bitmap result = TextDemoActivity.resultBitmap;
        assertTrue(drawnPixels(frame) > 0);
        // Equal counts together with a smaller size mean the export cut away only blank border and
        // no drawn pixel.
        assertEquals(drawnPixels(frame), drawnPixels(result));
        assertTrue(result.getWidth() < frame.getWidth() && result.getHeight() < frame.getHeight());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
