/*
 * Lets the user compose one piece of styled text and hands it back as a bitmap cropped tight to
 * the drawn pixels. The text comes from a typed input card or a speech recognizer result and is
 * shown in previewText, which the font grid, size seek bar, color picker, emboss radio group and
 * random gradient button all restyle in place. onCreate binds the views and registers every
 * listener, and onClick routes toolbar taps, opening one tool panel while hiding the others. The
 * styling tools and the final button refuse to act while the preview is empty. The final button
 * snapshots textFrame, trims its transparent margins and stores the result in the static
 * resultBitmap before finishing with RESULT_OK.
 */
package fantasy.neonphotoeffect.subfiles;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.EmbossMaskFilter;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.builder.ColorWheelRendererBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import fantasy.neonphotoeffect.R;

import unnamed.ColorChangeListener;
import unnamed.FontListAdapter;
import unnamed.GradientStyleHelper;

/**
 * Serves as the single click listener for every toolbar ImageView and dispatches on the view id in
 * onClick; the grid, radio group, seek bar and gradient button get their own anonymous listeners
 * in onCreate.
 */
public class TextDemoActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Initial text size handed to the seek bar at the end of onCreate, which the progress listener
     * then applies to the preview.
     */
    public int defaultSize = 25;
    public int previewWidth;
    public int previewHeight;
    /**
     * Typefaces loaded from assets in a fixed order; the font grid adapter shows them, and the
     * grid's item handler maps positions 0 to 10 back to the same asset files in that same order.
     */
    public ArrayList<Typeface> fonts;
    /**
     * Last committed text, set by the typed input or by speech. Each gradient branch writes it
     * back into the preview, so it must match what the user expects to see.
     */
    public String recognizedText;
    /**
     * Rebuilt on every gradient tap from the preview's current size; the shader takes its colors,
     * tile mode and random source from it.
     */
    public GradientStyleHelper gradientHelper;
    public Random random;
    /**
     * Most recent gradient, installed on the preview's paint; the color picker's OK handler
     * removes it again by setting the shader to null.
     */
    public Shader gradientShader;
    public ImageView doneButton, micButton, enterTextButton, backButton, styleButton, sizeButton, colorButton,
            gradientButton, doneSizeButton, finalDoneButton, gradientDoneButton;
    public CardView textInputCard;
    public EditText textInput;

    public LinearLayout sizePanel, gradientPanel;

    public FrameLayout mainFrame, textFrame;
    public DiscreteSeekBar sizeSeekBar;
    public TextView previewText;
    /**
     * Static, so the cropped bitmap outlives this activity instance after finish(); only the
     * final-done branch writes it, and nothing here reads it.
     */
    public static Bitmap resultBitmap = null;
    /**
     * Passed to the color picker as its initial color each time the picker opens.
     */
    public int selectedColor;
    public GridView fontGrid;
    public TextView applyGradientButton;
    public RadioGroup styleGroup;

    /**
     * Sets the picker's starting color and the Random that chooses the gradient kind before any
     * view exists.
     */
    public TextDemoActivity() {
        selectedColor = -1;
        random = new Random();
    }

    /**
     * Receives the speech recognizer's reply. Request code 100 matches the startActivityForResult
     * call in the mic branch of onClick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100: {
                // Cancelled or empty recognitions leave the preview text unchanged.
                if (resultCode == RESULT_OK && data != null) {
                    // The recognizer returns candidate transcriptions under this extra; only the
                    // first is used, and it is stored in recognizedText as well so later gradient
                    // taps keep it.
                    ArrayList<String> result = data.getStringArrayListExtra("android.speech.extra.RESULTS");
                    recognizedText = result.get(0);
                    previewText.setText(recognizedText);
                }
            }
        }
    }


    /**
     * Each branch for a tool that opens a panel hides the other three (input card, size panel,
     * font grid, gradient panel). Color, size, gradient, style and final-done first check that the
     * preview has text and otherwise show a snackbar.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_done: {
                // An empty entry marks the field with an error and leaves the card open, so
                // nothing reaches the preview.
                if (textInput.getText().toString().isEmpty()) {
                    textInput.setError("Please Enter Text");
                } else {
                    // Hides the soft keyboard using the done button's window token before the card
                    // slides away.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(doneButton.getWindowToken(), 0);
                    final Animation slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
                    textInputCard.startAnimation(slideDown);
                    // The text is copied into recognizedText and the preview before the field is
                    // cleared, so the next open of the card starts empty.
                    recognizedText = textInput.getText().toString();
                    previewText.setText(textInput.getText().toString());
                    textInput.getText().clear();
                    textInputCard.setVisibility(View.GONE);
                }
                break;
            }

            // Back hides every panel and finishes without calling setResult, so resultBitmap is
            // not written on this path.
            case R.id.fback: {


                sizePanel.setVisibility(View.GONE);

                textInputCard.setVisibility(View.GONE);

                fontGrid.setVisibility(View.GONE);
                gradientPanel.setVisibility(View.GONE);
                finish();
                break;


            }
            case R.id.final_done: {
                // An empty preview shows the snackbar and keeps the activity open; otherwise the
                // text frame is captured.
                if (previewText.getText().toString().isEmpty()) {
                    Snackbar snackbar = Snackbar
                            .make(mainFrame, "Text Is Not Found, Please Insert Text First.", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    TextView textView = sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(getResources().getColor(R.color.colorAccent));
                    textView.setTextSize(16);
                    snackbar.show();
                } else {
                    // All panels are hidden before the drawing cache of textFrame is read.
                    sizePanel.setVisibility(View.GONE);
                    textInputCard.setVisibility(View.GONE);
                    fontGrid.setVisibility(View.GONE);
                    gradientPanel.setVisibility(View.GONE);

                    textFrame.setDrawingCacheEnabled(true);
                    // Copies the drawing cache into a new bitmap before caching is turned off
                    // again on the next lines.
                    Bitmap temp = Bitmap.createBitmap(textFrame.getDrawingCache());
                    if (Build.VERSION.SDK_INT >= 19) {
                        temp.setConfig(Bitmap.Config.ARGB_8888);
                    }
                    textFrame.setDrawingCacheEnabled(false);
                    // Each margin starts at the full width or height, so the first pixel found
                    // lowers it, and every later pixel can only lower it further.
                    int leftside = temp.getWidth();
                    int rightside = temp.getWidth();
                    int topside = temp.getHeight();
                    int bottomside = temp.getHeight();
                    int h = temp.getHeight();
                    int w = temp.getWidth();
                    // Shrink the margins to the bounds of the non-transparent pixels
                    for (int x = 0; x < w; x++) {
                        for (int y = 0; y < h; y++) {
                            if (temp.getPixel(x, y) != 0) {
                                if (x < leftside)
                                    leftside = x;
                                if (w - x - 1 < rightside)
                                    rightside = w - x - 1;
                                if (y < topside)
                                    topside = y;
                                if (h - y - 1 < bottomside)
                                    bottomside = h - y - 1;
                            }
                        }
                    }
                    // Example: a 100x50 capture whose nonzero pixels span x 10 to 89 and y 5 to 44
                    // gives left 10, right 100-89-1=10, top 5, bottom 50-44-1=5, so the crop is
                    // 80x40 starting at (10,5).
                    temp = Bitmap.createBitmap(temp, leftside, topside, w - leftside - rightside, h - topside - bottomside);
                    resultBitmap = temp;
                    // RESULT_OK is set after resultBitmap holds the cropped image.
                    setResult(RESULT_OK);
                    finish();

                }

                break;


            }
            // Opening the input card needs no text check, since this is how text is first entered.
            case R.id.iv_Enter_text: {
                final Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
                textInputCard.startAnimation(slideUp);
                textInputCard.setVisibility(View.VISIBLE);
                sizePanel.setVisibility(View.GONE);
                fontGrid.setVisibility(View.GONE);
                gradientPanel.setVisibility(View.GONE);
                break;
            }

            // All panels close before the recognizer is launched.
            case R.id.iv_Mic: {

                sizePanel.setVisibility(View.GONE);
                textInputCard.setVisibility(View.GONE);
                fontGrid.setVisibility(View.GONE);
                gradientPanel.setVisibility(View.GONE);
                // The action and extra strings are the platform RecognizerIntent constants, asking
                // for free-form recognition in the device locale with a prompt from resources.
                Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault());
                intent.putExtra("android.speech.extra.PROMPT", getString(R.string.speech_prompt));
                try {
                    // On a successful launch the method returns at once; the reply arrives in
                    // onActivityResult.
                    startActivityForResult(intent, 100);
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
                }

                break;
            }


            // Opens a flower-wheel color picker seeded with selectedColor; choosing a color
            // replaces any gradient or emboss on the preview.
            case R.id.iv_color: {
                if (previewText.getText().toString().isEmpty()) {
                    Snackbar snackbar = Snackbar
                            .make(mainFrame, "Text Is Not Found, Please Insert Text First.", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(getResources().getColor(R.color.colorAccent));
                    textView.setTextSize(16);
                    snackbar.show();
                } else {
                    ColorPickerDialogBuilder colorPickerDialogBuilder = new ColorPickerDialogBuilder(this);
                    colorPickerDialogBuilder.initialColors[0] = selectedColor;
                    colorPickerDialogBuilder.colorPickerView.setRenderer(ColorWheelRendererBuilder
                            .getRenderer(ColorPickerView.WHEEL_TYPE.FLOWER));
                    colorPickerDialogBuilder.colorPickerView.setDensity(12);
                    // The color change listener receives this activity.
                    colorPickerDialogBuilder.colorPickerView.colorChangedListeners.add(new ColorChangeListener(this));
                    colorPickerDialogBuilder.setPositiveButton("ok", new ColorPickerClickListener() {
                        // The mask filter and shader are cleared first because a paint shader
                        // would otherwise keep coloring the glyphs over the plain text color. The
                        // loop over allColors builds a text list, but the list is not used.
                        public void onClick(DialogInterface dialog, int color, Integer[] allColors) {
                            previewText.getPaint().setMaskFilter(null);
                            previewText.getPaint().setShader(null);
                            previewText.setTextColor(color);
                            if (allColors != null) {
                                StringBuilder stringBuilder = null;
                                for (Integer num : allColors) {
                                    if (num != null) {
                                        if (stringBuilder == null) {
                                            stringBuilder = new StringBuilder("Color List:");
                                        }
                                        stringBuilder.append("\r\n#" + Integer.toHexString(num).toUpperCase());
                                    }
                                }
                            }
                        }
                    });
                    // Cancel does nothing, so the preview keeps its current styling.
                    colorPickerDialogBuilder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    colorPickerDialogBuilder.colorEditEnabled = true;
                    colorPickerDialogBuilder.colorPickerView.setColorEditTextColor(getResources().getColor(R.color.colorPrimary));
                    colorPickerDialogBuilder.build().show();
                    // The panels are hidden after the dialog is shown, leaving only the picker in
                    // front of the preview.
                    sizePanel.setVisibility(View.GONE);
                    textInputCard.setVisibility(View.GONE);
                    fontGrid.setVisibility(View.GONE);
                    gradientPanel.setVisibility(View.GONE);
                }


                break;
            }


            // Opens the size seek bar panel; the seek bar listener resizes the preview live, so
            // there is no separate apply step.
            case R.id.iv_size: {


                if (previewText.getText().toString().isEmpty()) {
                    Snackbar snackbar = Snackbar
                            .make(mainFrame, "Text Is Not Found, Please Insert Text First.", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(getResources().getColor(R.color.colorAccent));
                    textView.setTextSize(16);
                    snackbar.show();
                } else {

                    final Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
                    sizePanel.startAnimation(slideUp);
                    sizePanel.setVisibility(View.VISIBLE);
                    textInputCard.setVisibility(View.GONE);
                    fontGrid.setVisibility(View.GONE);
                    gradientPanel.setVisibility(View.GONE);
                }


                break;
            }

            // Slides the size panel away; the size already set by the seek bar stays.
            case R.id.iv_DoneSize: {

                final Animation slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
                sizePanel.startAnimation(slideDown);
                sizePanel.setVisibility(View.GONE   );
                // Closing the size panel also hides the gradient panel. The seek bar listener has
                // already sized the preview.
                gradientPanel.setVisibility(View.GONE   );


                break;
            }

            // Closes the gradient panel; the last shader applied stays on the preview.
            case R.id.iv_DoneGradiont: {

                final Animation slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
                gradientPanel.startAnimation(slideDown);
                gradientPanel.setVisibility(View.GONE   );


                break;
            }

            // Shows a hint dialog and opens the gradient panel, whose apply button picks a new
            // random gradient on each tap.
            case R.id.iv_gradiont: {


                if (previewText.getText().toString().isEmpty()) {
                    Snackbar snackbar = Snackbar
                            .make(mainFrame, "Text Is Not Found, Please Insert Text First.", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(getResources().getColor(R.color.colorAccent));
                    textView.setTextSize(16);
                    snackbar.show();
                } else {

                    // The OK button only dismisses the hint; the panel opens below it either way.
                    final AlertDialog dialog = new AlertDialog.Builder(this).create();
                    dialog.setMessage("Mutiple Click to apply different gradient text");
                    dialog.setButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                    final Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
                    gradientPanel.startAnimation(slideUp);
                    gradientPanel.setVisibility(View.VISIBLE);
                    sizePanel.setVisibility(View.GONE);
                    textInputCard.setVisibility(View.GONE);
                    fontGrid.setVisibility(View.GONE);
                }


                break;
            }

            // Opens the font grid; a grid item tap applies the font and closes the grid again.
            case R.id.iv_style: {

                if (previewText.getText().toString().isEmpty()) {
                    Snackbar snackbar = Snackbar
                            .make(mainFrame, "Text Is Not Found, Please Insert Text First.", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(getResources().getColor(R.color.colorAccent));
                    textView.setTextSize(16);
                    snackbar.show();
                } else {
                    final Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
                    fontGrid.startAnimation(slideUp);
                    fontGrid.setVisibility(View.VISIBLE);
                    sizePanel.setVisibility(View.GONE);
                    textInputCard.setVisibility(View.GONE);
                    gradientPanel.setVisibility(View.GONE);
                }


                break;


            }
        }
    }

    /**
     * Binds every view and listener before the final setProgress call, so the first size change
     * already finds its listener registered.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_text_demo1);
        // FLAG_FULLSCREEN hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        textInput = findViewById(R.id.ET_text);
        doneButton = findViewById(R.id.iv_done);
        doneButton.setOnClickListener(this);
        enterTextButton = findViewById(R.id.iv_Enter_text);
        enterTextButton.setOnClickListener(this);
        sizeButton = findViewById(R.id.iv_size);
        sizeButton.setOnClickListener(this);
        previewText = findViewById(R.id.TV_Text);
        textInputCard = findViewById(R.id.CV_TEXT);
        mainFrame = findViewById(R.id.mainFrame);
        colorButton = findViewById(R.id.iv_color);

        colorButton.setOnClickListener(this);


        doneSizeButton = findViewById(R.id.iv_DoneSize);
        doneSizeButton.setOnClickListener(this);



        sizePanel = findViewById(R.id.llSizeSeek);
        sizeSeekBar = findViewById(R.id.sizeseekBar);
        fontGrid = findViewById(R.id.grid_font);
        styleButton = findViewById(R.id.iv_style);
        styleButton.setOnClickListener(this);
        backButton = findViewById(R.id.fback);
        backButton.setOnClickListener(this);
        finalDoneButton = findViewById(R.id.final_done);
        finalDoneButton.setOnClickListener(this);
        textFrame = findViewById(R.id.FLText);
        gradientButton = findViewById(R.id.iv_gradiont);
        gradientButton.setOnClickListener(this);
        applyGradientButton = findViewById(R.id.btn);
        styleGroup = findViewById(R.id.rg);
        gradientDoneButton = findViewById(R.id.iv_DoneGradiont);
        gradientDoneButton.setOnClickListener(this);
        gradientPanel = findViewById(R.id.gradient);
        micButton = findViewById(R.id.iv_Mic);
        micButton.setOnClickListener(this);
        // Eleven fonts are loaded here in the order the grid shows them. The item handler below
        // relies on this order when it maps positions 0 to 10 to files.
        fonts = new ArrayList<>();
        fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f3.TTF"));
        fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f4.TTF"));
        fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f5.ttf"));
        fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f6.ttf"));
        fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f16.ttf"));
        fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f18.TTF"));
        fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f19.TTF"));
        fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f20.otf"));
        fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f24.TTF"));
        fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f26.TTF"));
        fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f28.TTF"));
        FontListAdapter fontListAdapter = new FontListAdapter(this, fonts);
        fontGrid.setAdapter(fontListAdapter);
        // Each tap draws a new random gradient sized to the preview's current layout width and
        // height.
        applyGradientButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {


                // Read at tap time, so a size change from the seek bar is reflected in the next
                // gradient's geometry.
                previewWidth = previewText.getWidth();
                previewHeight = previewText.getHeight();

                gradientHelper = new GradientStyleHelper(null, new Point(previewWidth, previewHeight));
                // nextInt(3) returns 0, 1 or 2, so linear, radial and sweep gradients are equally
                // likely on each tap.
                int kind = random.nextInt(3);
                if (kind == 0) {
                    // The linear gradient runs diagonally from the preview's top-left corner to
                    // its bottom-right (width, height).
                    gradientShader = new LinearGradient(0.0f, 0.0f, (float) gradientHelper.size.x, (float) gradientHelper.size.y, gradientHelper.colors(), null, gradientHelper.tileMode());
                    previewText.setText(recognizedText);
                } else if (kind == 1) {
                    // The radial centre and radius are random values within the preview size. The
                    // radius uses the width as its bound and is at least 1, as RadialGradient needs.
                    gradientShader = new RadialGradient((float) gradientHelper.random.nextInt(gradientHelper.size.x), (float) gradientHelper.random.nextInt(gradientHelper.size.y), (float) (1 + gradientHelper.random.nextInt(gradientHelper.size.x)), gradientHelper.colors(), null, gradientHelper.tileMode());
                    previewText.setText(recognizedText);
                } else {
                    // The sweep centre is a random point inside the preview, and the colors rotate
                    // around it. This constructor takes no tile mode.
                    gradientShader = new SweepGradient((float) gradientHelper.random.nextInt(gradientHelper.size.x), (float) gradientHelper.random.nextInt(gradientHelper.size.y), gradientHelper.colors(), null);
                    previewText.setText(recognizedText);
                }
                // The shader is set on the TextView's own paint so it colors the glyphs.
                previewText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                previewText.getPaint().setShader(gradientShader);

            }
        });

        // Switches the paint's mask filter. Normal removes it, and emboss and deboss install
        // EmbossMaskFilter with different light directions and blur radii.
        styleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_normal) {
                    previewText.getPaint().setMaskFilter(null);
                } else if (checkedId == R.id.rb_emboss) {
                    // Arguments are the light direction vector, ambient level, specular level and
                    // blur radius.
                    previewText.getPaint().setMaskFilter(new EmbossMaskFilter(new float[]{1.0f, 5.0f, 1.0f}, 0.8f, 8.0f, 7.0f));
                } else if (checkedId == R.id.rb_deboss) {
                    // The y component of the light direction is negative here, unlike emboss, and
                    // the blur radius is larger.
                    previewText.getPaint().setMaskFilter(new EmbossMaskFilter(new float[]{0.0f, -1.0f, 0.5f}, 0.8f, 13.0f, 7.0f));
                }
            }
        });
        // Reloads the asset at the tapped position instead of reading the fonts list. Positions 0
        // to 10 match the list order, and any other position changes nothing but still closes the
        // grid.
        fontGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    previewText.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f3.TTF"));
                } else if (position == 1) {
                    previewText.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f4.TTF"));
                } else if (position == 2) {
                    previewText.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f5.ttf"));
                } else if (position == 3) {
                    previewText.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f6.ttf"));
                } else if (position == 4) {
                    previewText.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f16.ttf"));
                } else if (position == 5) {
                    previewText.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f18.TTF"));
                } else if (position == 6) {
                    previewText.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f19.TTF"));
                } else if (position == 7) {
                    previewText.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f20.otf"));
                } else if (position == 8) {
                    previewText.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f24.TTF"));
                } else if (position == 9) {
                    previewText.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f26.TTF"));
                } else if (position == 10) {
                    previewText.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f28.TTF"));
                }
                // The grid slides down and hides after every tap, so one tap both picks and
                // closes.
                Animation slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
                fontGrid.startAnimation(slideDown);
                fontGrid.setVisibility(View.GONE);
            }
        });

        sizeSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Progress is used directly as the text size in scaled pixels, because
                // TextView.setTextSize(float) defaults to sp units.
                previewText.setTextSize(value);
            }

            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
            }

            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
            }
        });
        // The seek bar starts at defaultSize (25), and the listener above gives the preview that
        // size.
        sizeSeekBar.setProgress(defaultSize);
    }
}
