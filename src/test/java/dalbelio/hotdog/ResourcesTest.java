/*
 * Paints a round with a target up and looks for light pixels where the score label is drawn and
 * where the score number follows it.
 */
package dalbelio.hotdog;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class ResourcesTest {

    @Test
    public void scoreLabelAndNumberAreDrawnWhileATargetIsUp() throws Exception {
        GameStart.start();
        Image image = GameStart.paint(GameStart.roundWithTargetUp(2));
        int labelWidth = Resources.textWidth(265);
        assertTrue(hasTextPixel(image, 10, labelWidth));
        assertTrue(hasTextPixel(image, 15 + labelWidth, 8));
    }

    private static boolean hasTextPixel(Image image, int x, int width) {
        int[] pixels = new int[width * 12];
        // Reads a strip 12 pixels high that starts 8 pixels below topOffset. For the label, the
        // strip runs from x = 10 to 10 + labelWidth.
        image.getRGB(pixels, 0, width, x, Resources.topOffset + 8, width, 12);
        for (int i = 0; i < pixels.length; i++) {
            // white, anti-aliased, on the dark blue background
            if ((pixels[i] >> 16 & 0xFF) > 0x80) {
                return true;
            }
        }
        return false;
    }
}
