/*
 * Stand-in for GPUImage's tone-curve filter (see GPUImage.java): reads a Photoshop .acv curve file and
 * maps every pixel through its curves on the CPU.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Color;
import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GPUImageToneCurveFilter extends GPUImageFilter {

    /** Lookup tables of the composite, red, green and blue curves, in the file's order. */
    private final int[][] curves = {identity(), identity(), identity(), identity()};

    /**
     * The file is big-endian shorts: version, curve count, then per curve a point count and its
     * output/input pairs. Curves past the fourth are ignored; a file that cannot be read leaves the
     * curves that were not read as identity.
     */
    public void setFromCurveFileInputStream(InputStream input) {
        try (DataInputStream in = new DataInputStream(input)) {
            in.readShort();
            int count = in.readShort();
            for (int curve = 0; curve < count && curve < curves.length; curve++) {
                int pointCount = in.readShort();
                int[] inputs = new int[pointCount];
                int[] outputs = new int[pointCount];
                for (int i = 0; i < pointCount; i++) {
                    outputs[i] = in.readShort();
                    inputs[i] = in.readShort();
                }
                curves[curve] = interpolate(inputs, outputs);
            }
        } catch (IOException e) {
            Log.w("GPUImageToneCurveFilter", "unreadable curve file", e);
        }
    }

    @Override
    void filterPixels(int[] pixels) {
        int[] composite = curves[0];
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            pixels[i] = Color.argb(Color.alpha(pixel), composite[curves[1][Color.red(pixel)]],
                    composite[curves[2][Color.green(pixel)]], composite[curves[3][Color.blue(pixel)]]);
        }
    }

    private static int[] identity() {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = i;
        }
        return table;
    }

    /**
     * Joins the points, given with rising inputs, by straight lines; inputs before the first point or
     * after the last take that point's output. No points gives the identity.
     */
    private static int[] interpolate(int[] inputs, int[] outputs) {
        if (inputs.length == 0) {
            return identity();
        }
        int[] table = new int[256];
        int next = 0;
        for (int x = 0; x < 256; x++) {
            while (next < inputs.length && inputs[next] < x) {
                next++;
            }
            float y;
            if (next == 0) {
                y = outputs[0];
            } else if (next == inputs.length) {
                y = outputs[inputs.length - 1];
            } else {
                float t = (float) (x - inputs[next - 1]) / (inputs[next] - inputs[next - 1]);
                y = outputs[next - 1] + t * (outputs[next] - outputs[next - 1]);
            }
            table[x] = Math.max(0, Math.min(255, Math.round(y)));
        }
        return table;
    }
}
