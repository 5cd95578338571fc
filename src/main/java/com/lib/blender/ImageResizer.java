package com.lib.blender;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a copy of an image file scaled to a given width.
 */
class ImageResizer {

    /**
     * Decodes inputPath, scales it to width keeping its aspect ratio, and writes it to outputPath
     * as a PNG.
     *
     * @throws IOException when the input cannot be decoded or the output cannot be written
     */
    static void resizeImage(String inputPath, String outputPath, int width) throws IOException {
        Bitmap source = BitmapFactory.decodeFile(inputPath);
        if (source == null) {
            throw new IOException("Cannot read image " + inputPath);
        }
        int height = Math.max(1, Math.round((float) source.getHeight() * width / source.getWidth()));
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        FileOutputStream out = new FileOutputStream(outputPath);
        try {
            scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
