/*
 * Hosts the game on a full-screen canvas that runs its own loop thread. Each tick advances the
 * current HotdogGunScreen while a round runs, and otherwise counts stateTimer down; it then
 * repaints and waits for the paint to finish. The constructor publishes itself in the static
 * instance and starts the first round. Keys are passed on as screen codes during a round. Once a
 * round is over, fire starts a new one only when stateTimer is zero, which is also when the
 * outcome text is drawn.
 */
package dalbelio.hotdog;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainCanvas extends Canvas implements Runnable {

    public static final int screenWidth = 176;
    public static final int screenHeight = 220;
    public static MainCanvas instance;

    // 2 while a round runs; HotdogGunScreen sets 3 when it ends.
    public int state;
    /**
     * Decremented once per tick outside a round; the outcome text and the restart both wait for
     * zero.
     */
    public int stateTimer;
    /**
     * Pixels the background image is shifted left when drawn.
     */
    public int backgroundOffset;

    HotdogGunScreen screen;
    private Image background = Resources.loadImage("/background.png");

    public MainCanvas() {
        instance = this;
        setFullScreenMode(true);
        newRound();
        new Thread(this).start();
    }

    private void newRound() {
        screen = new HotdogGunScreen();
        state = 2;
    }

    public void run() {
        while (true) {
            if (state == 2) {
                screen.update();
            } else if (stateTimer > 0) {
                stateTimer--;
            }
            repaint();
            // serviceRepaints blocks until paint returns, so each tick's paint ends before the
            // next update.
            serviceRepaints();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
        }
    }

    protected void paint(Graphics g) {
        screen.paint(g);
        if (state == 3 && stateTimer == 0) {
            // Centred horizontally: a text 60 pixels wide starts at x = (176 - 60) / 2 = 58, with
            // its top at y = 110.
            int id = screen.won ? 266 : 267;
            Resources.drawText(g, (screenWidth - Resources.textWidth(id)) / 2, screenHeight / 2, id);
        }
    }

    public void paintBackground(Graphics g) {
        g.setClip(0, 0, screenWidth, screenHeight);
        g.drawImage(background, -backgroundOffset, 0, Graphics.TOP | Graphics.LEFT);
    }

    public void paintOverlay(Graphics g) {
        g.setColor(0x303030);
        g.fillRect(0, screenHeight - Resources.bottomBarHeight, screenWidth, Resources.bottomBarHeight);
    }

    protected void keyPressed(int keyCode) {
        int action = getGameAction(keyCode);
        if (state != 2) {
            if (stateTimer == 0 && action == FIRE) {
                newRound();
            }
        } else if (keyCode == -7) {
            screen.handleKey(6);
        } else if (action == LEFT) {
            screen.handleKey(4);
        } else if (action == RIGHT) {
            screen.handleKey(2);
        } else if (action == FIRE) {
            screen.handleKey(9);
        }
    }
}
