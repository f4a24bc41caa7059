package fantasy.neonphotoeffect.subfiles;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextDemoActivityTest {
    private TextDemoActivity activity;

    @Before
    public void launch() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        activity = Robolectric.buildActivity(TextDemoActivity.class, launch).setup().visible().get();
    }

    @Test
    public void opensFullScreenWithPanelsHiddenFontsLoadedAndSizeAt25() {
        assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        for (View panel : new View[]{activity.textInputCard, activity.sizePanel, activity.gradientPanel, activity.fontGrid}) {
            assertEquals(View.GONE, panel.getVisibility());
        }
        assertEquals(11, activity.fontGrid.getAdapter().getCount());
        assertEquals(25, activity.sizeSeekBar.getProgress());
    }
}
