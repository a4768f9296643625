/*
 * Loads images and a table of texts keyed by id, and draws text and numbers in the default font in
 * white. The texts are read once, when the class is initialised; an IOException while reading
 * becomes a RuntimeException. textWidth measures with the same font that drawString uses, so
 * callers can centre text by its width.
 */
package dalbelio.hotdog;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Resources {

    public static final int topOffset = 0;
    public static final int bottomBarHeight = 20;

    private static final Font font = Font.getDefaultFont();
    private static final Hashtable texts = readTexts();

    public static Image loadImage(String name) {
        try {
            return Image.createImage(name);
        } catch (IOException e) {
            // A failed image load surfaces as an unchecked exception, so callers such as field
            // initialisers need no try.
            throw new RuntimeException("cannot load " + name);
        }
    }

    // Reads /texts.txt, one id=text line a text, into a table by id.
    private static Hashtable readTexts() {
        Hashtable table = new Hashtable();
        try {
            InputStreamReader reader = new InputStreamReader(Resources.class.getResourceAsStream("/texts.txt"), "UTF-8");
            StringBuffer line = new StringBuffer();
            int c;
            do {
                c = reader.read();
                // Reaching end of file also flushes the buffered line, so a last line without a
                // newline is still kept.
                if (c == '\n' || c == -1) {
                    // trim also removes the '\r' of CRLF line ends.
                    String s = line.toString().trim();
                    int eq = s.indexOf('=');
                    // eq > 0 skips lines with no '=' or an empty id. Only the first '=' splits the
                    // line, so a text may contain '='. A repeated id replaces the earlier entry.
                    if (eq > 0) {
                        table.put(s.substring(0, eq), s.substring(eq + 1));
                    }
                    line.setLength(0);
                } else {
                    line.append((char) c);
                }
            } while (c != -1);
            reader.close();
        } catch (IOException e) {
            throw new RuntimeException("cannot read /texts.txt");
        }
        return table;
    }

    private static String text(int id) {
        // Ids are stored as decimal strings, so id 265 is looked up as "265".
        return (String) texts.get(String.valueOf(id));
    }

    public static void drawText(Graphics g, int x, int y, int id) {
        drawString(g, x, y, text(id));
    }

    public static int textWidth(int id) {
        return font.stringWidth(text(id));
    }

    public static void drawNumber(Graphics g, int x, int y, int n) {
        drawString(g, x, y, String.valueOf(n));
    }

    private static void drawString(Graphics g, int x, int y, String s) {
        // The clip is reset on every call because paintBackground and other callers may leave a
        // different one.
        g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        g.setFont(font);
        g.setColor(0xFFFFFF);
        g.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
