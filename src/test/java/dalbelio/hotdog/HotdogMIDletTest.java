/*
 * Starts the MIDlet in the headless emulator and checks that its canvas becomes current with state
 * 2.
 */
package dalbelio.hotdog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Display;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class HotdogMIDletTest {

    @Test
    public void startShowsTheCanvasWithARoundRunning() throws Exception {
        MainCanvas canvas = GameStart.start();
        assertSame(canvas, Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent());
        assertEquals(2, canvas.state);
    }
}
