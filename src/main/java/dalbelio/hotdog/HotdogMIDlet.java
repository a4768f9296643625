/*
 * Starts the game by showing a new MainCanvas whenever the MIDlet is started.
 */
package dalbelio.hotdog;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class HotdogMIDlet extends MIDlet {

    protected void startApp() {
        Display.getDisplay(this).setCurrent(new MainCanvas());
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
