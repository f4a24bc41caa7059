/*
 * Runs under Robolectric as a JUnit test that launches the text editor activity with a launcher
 * intent and brings it to a visible, laid-out state. It then renders the whole window into a
 * bitmap and writes that bitmap as a PNG file. It asserts nothing, so it fails only if launching,
 * drawing or writing throws.
 */
package fantasy.neonphotoeffect.subfiles;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/** The start, not a test: launches the editor as the launcher would and saves its screen to target/editor.png. */
@RunWith(RobolectricTestRunner.class)
public class StartEditor {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        TextDemoActivity activity = Robolectric.buildActivity(TextDemoActivity.class, launch).setup().visible().get();
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the activity must be visible first,
        // or a zero width or height makes createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The target folder must already exist, because FileOutputStream does not create missing
        // directories.
        try (FileOutputStream out = new FileOutputStream("target/editor.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Editor screen written to target/editor.png");
    }
}
