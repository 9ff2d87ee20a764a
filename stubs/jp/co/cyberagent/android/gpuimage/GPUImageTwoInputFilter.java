/*
 * Stand-in for GPUImage's two-input filter (see GPUImage.java): setBitmap(Bitmap) takes the second
 * input, the picture that a blend lays over the first.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageTwoInputFilter extends GPUImageFilter {

    Bitmap secondBitmap;

    public void setBitmap(Bitmap bitmap) {
        secondBitmap = bitmap;
    }
}
