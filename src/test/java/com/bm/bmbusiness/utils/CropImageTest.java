/*
 * Checks that the crop screen writes a new image file and returns its path with RESULT_OK. The
 * image is square after cropping, and keeps its 600×400 size when the "crop" extra skips the cut.
 * A blank JPEG in the cache directory is the source for both runs.
 */
package com.bm.bmbusiness.utils;

import android.app.Activity;
import android.content.Intent;

import com.bm.bmbusiness.AppTest;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.utils.view.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CropImageTest extends AppTest {

    @Test
    public void cropsOrCompressesAndReturnsTheNewPath() throws Exception {
        File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        // A wide 600×400 source shows whether the output was cut to a square.
        ImageIO.write(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB), "jpg", source);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImageActivity.class).putExtra("path", source.getPath());
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        // Confirming crops the image, and returned() checks that the width equals the height.
        click(crop.findViewById(R.id.tvRight));
        BufferedImage cut = returned(crop, source);
        assertEquals(cut.getWidth(), cut.getHeight());

        // With "crop" true, the screen is expected to finish during setup without any click and to
        // return the full-size image.
        CropImageActivity ready = Robolectric.buildActivity(CropImageActivity.class,
                new Intent(intent).putExtra("crop", true)).setup().get();
        BufferedImage whole = returned(ready, source);
        assertEquals(600, whole.getWidth());
        assertEquals(400, whole.getHeight());
    }

    /**
     * The screen must be finishing with RESULT_OK and a "path" extra that differs from the source.
     * The file at that path is then decoded.
     */
    private static BufferedImage returned(Activity a, File source) throws Exception {
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        String path = shadowOf(a).getResultIntent().getStringExtra("path");
        assertNotEquals(source.getPath(), path);
        return ImageIO.read(new File(path));
    }
}
