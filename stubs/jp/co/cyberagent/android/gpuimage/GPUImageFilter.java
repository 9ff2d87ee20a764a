/*
 * Stand-in for GPUImage's base filter (see GPUImage.java): it leaves every pixel as it is.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {

    /** Filters ARGB pixels in place; the base filter changes nothing. */
    void filterPixels(int[] pixels) {
    }
}
