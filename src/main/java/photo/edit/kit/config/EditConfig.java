package photo.edit.kit.config;

/**
 * Settings of the photo editor's eraser, shared by EditActivity and ImageTouchView.
 */
public class EditConfig {

    /**
     * Strength of the eraser, 0..255, set by the eraser bar. 255 clears the overlay's pixels fully.
     */
    public static int eraseOpacity = 255;

    public static class EditFlags {
        public static boolean eraseEnabled;
        public static boolean drawEnabled;
    }
}
