/*
 * Stand-in for the GPUImage blend filter that EditActivity makes under this short name (see
 * GPUImageTwoInputFilter.java).
 */
package jp.co.cyberagent.android.gpuimage;

public class c_2 extends GPUImageTwoInputFilter {
}
