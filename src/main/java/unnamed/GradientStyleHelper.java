package unnamed;

import android.graphics.Point;
import android.graphics.Shader;

import java.util.Random;

/** Random colours and tile mode for a gradient over an area of the given size. */
public class GradientStyleHelper {
    public final Random random;
    public final Point size;

    public GradientStyleHelper(Random random, Point size) {
        // A null Random is replaced by a fresh unseeded one; pass a seeded Random for repeatable
        // gradients.
        this.random = random != null ? random : new Random();
        this.size = size;
    }

    /** Two to four random opaque colours. */
    public int[] colors() {
        // nextInt(3) gives 0 to 2, so there are 2, 3 or 4 colours.
        int[] colors = new int[2 + random.nextInt(3)];
        for (int i = 0; i < colors.length; i++) {
            // Random RGB bits with alpha forced to 0xFF, so 0x00FF8800 becomes 0xFFFF8800.
            colors[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        return colors;
    }

    public Shader.TileMode tileMode() {
        Shader.TileMode[] modes = Shader.TileMode.values();
        return modes[random.nextInt(modes.length)];
    }
}
