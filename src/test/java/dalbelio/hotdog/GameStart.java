package dalbelio.hotdog;

import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

// Starts the game once per test run, as the emulator does.
final class GameStart {

    static MainCanvas start() throws InterruptedException {
        if (MainCanvas.instance == null) {
            System.setProperty("java.awt.headless", "true");
            Headless.main(new String[] {"--appclassloader", "system", "dalbelio.hotdog.HotdogMIDlet"});
            for (int i = 0; i < 100 && MainCanvas.instance == null; i++) {
                Thread.sleep(100);
            }
        }
        return MainCanvas.instance;
    }

    // A round of the test's own, updated until a target raised in the lane can be hit.
    static HotdogGunScreen roundWithTargetUp(int lane) {
        HotdogGunScreen screen = new HotdogGunScreen();
        screen.spawnTarget(lane);
        for (int i = 0; i < 6; i++) {
            screen.update();
        }
        return screen;
    }

    static Image paint(HotdogGunScreen screen) {
        Image image = Image.createImage(MainCanvas.screenWidth, MainCanvas.screenHeight);
        screen.paint(image.getGraphics());
        return image;
    }
}
