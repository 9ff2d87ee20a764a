/*
 * Stand-in for GPUImage's two-input filter, under the short name EditActivity calls it by (see
 * GPUImage.java): a(Bitmap) takes the second input, the picture that a blend lays over the first.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class f extends GPUImageFilter {

    Bitmap secondBitmap;

    public void a(Bitmap bitmap) {
        secondBitmap = bitmap;
    }
}
