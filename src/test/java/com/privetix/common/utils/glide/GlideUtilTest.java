/*
 * Checks GlideUtil's three loads against real PNG files written to temporary files. Each case
 * waits until the target ImageView holds a bitmap, or its size changes, and then inspects pixels
 * or layout params.
 */
package com.privetix.common.utils.glide;

import static com.privetix.StubBackend.await;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideUtilTest {

    private static String picture(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Each call writes a new solid red PNG of the requested size to a temp file that is
        // deleted when the JVM exits.
        File file = File.createTempFile("picture", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static ImageView view(int width, int height) {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        // The view is laid out at its full size, so the loads have real view dimensions to work
        // with.
        view.layout(0, 0, width, height);
        return view;
    }

    @Test
    public void loadsCropsToACircleAndScalesTheHeight() throws Exception {
        ImageView plain = view(40, 40);
        GlideUtil.load(picture(40, 40), plain);
        await(() -> plain.getDrawable() instanceof BitmapDrawable);

        ImageView circle = view(40, 40);
        GlideUtil.loadCircleImage(circle, picture(40, 40));
        // the grey default head shows until the red picture is there
        await(() -> circle.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) circle.getDrawable()).getBitmap().getPixel(20, 20) == Color.RED);
        // After the circle crop, the corner pixel (0,0) lies outside the circle and is fully
        // transparent, while the centre (20,20) stays red.
        assertEquals(0, Color.alpha(((BitmapDrawable) circle.getDrawable()).getBitmap().getPixel(0, 0)));

        ImageView scaled = view(200, 50);
        GlideUtil.loadImageFormCache(picture(400, 200), scaled);
        // A 400x200 picture in a view 200 wide is scaled to 200 * 200 / 400 = 100 px high, and
        // that height is written into the layout params.
        await(() -> scaled.getLayoutParams().height == 100);
    }
}
