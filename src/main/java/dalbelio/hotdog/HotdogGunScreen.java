/*
 * Runs a three-lane shooting mini-game. update raises targets from the lane line at y = 76, holds
 * them at the top and lowers them again, and spawns new ones at random. handleKey moves the gun
 * between lanes and fires at the selected lane. paint draws everything and also counts down the
 * hit and fire timers, so those advance once per painted frame rather than per update. Each
 * spawned target uses one round of ammo, and MainCanvas is switched to state 3 on reaching 100
 * points, running out of ammo, or key 6.
 */
package dalbelio.hotdog;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HotdogGunScreen {

    /**
     * Width shared by the three centred lanes, two thirds of the screen; for example, a 240-pixel
     * screen gives 160 with a 40-pixel margin on each side.
     */
    private static final int laneSpan = MainCanvas.screenWidth - MainCanvas.screenWidth / 3;
    private static int gunTopY;
    private static int hitScore = 7;
    private static int missPenalty = -4;

    private Random random = new Random();
    private boolean[] targetActive = new boolean[3];
    private Image targetImage;
    private int[] targetY = new int[3];
    private int[] hitTimer = new int[3];

    private int targetFrameWidth;
    private int holdTime = 20;
    private int moveSpeed = 6;

    private int[] holdTimers = new int[3];
    /**
     * Per-lane motion: 1 means rising, 0 holding at the top, and -1 sinking.
     */
    private int[] targetState = new int[3];
    private int selectedLane = 1;
    private int fireCooldown = 0;
    private Image gunImage;
    private Image burstImage;

    public short tintRed = 255;
    public short tintGreen = 255;
    public short tintBlue = 255;
    public boolean won = false;
    public int score = 0;
    public int ammo = 35;
    public static final int groundY = MainCanvas.screenHeight - 10 - Resources.bottomBarHeight;

    public HotdogGunScreen() {
        gunImage = Resources.loadImage("/hotdogGun.png");
        this.burstImage = Resources.loadImage("/hotdogBurst.png");
        targetImage = Resources.loadImage("/hotdogTarget.png");
        targetFrameWidth = targetImage.getWidth() / 3;
        gunTopY = groundY - gunImage.getHeight();
        for (int i = 0; i < 3; i++) {
            targetState[i] = 0;
            hitTimer[i] = 0;
            targetY[i] = 76;
            targetActive[i] = false;
        }
    }

    /**
     * Does nothing while the lane holds a target or still shows a hit, so ammo is spent only on
     * real spawns. The new target starts at the lane line with a fresh hold time.
     */
    public final void spawnTarget(int lane) {
        if (this.targetActive[lane]) {
            return;
        }
        if (hitTimer[lane] > 0) {
            return;
        }
        targetState[lane] = 1;
        holdTimers[lane] = this.holdTime;
        targetY[lane] = 76;
        this.targetActive[lane] = true;
        ammo--;
        if (ammo <= 0) {
            won = false;
            MainCanvas.instance.state = 3;
            MainCanvas.instance.stateTimer = 5;
        }
    }

    public final void paint(Graphics g) {
        MainCanvas.instance.backgroundOffset = 0;
        MainCanvas.instance.paintBackground(g);
        MainCanvas.instance.paintOverlay(g);
        g.setClip(0, 0, MainCanvas.screenWidth, groundY);
        // Centre of the selected lane minus half the image width; for lane 1 on a 240-pixel
        // screen, 40 + 53 + 26 = 119, before the half-width is subtracted.
        int gunX = (MainCanvas.screenWidth - laneSpan) / 2 + selectedLane * laneSpan / 3 - gunImage.getWidth() / 2 + laneSpan / 6;
        g.drawImage(gunImage, gunX, gunTopY + fireCooldown, Graphics.TOP | Graphics.LEFT);
        if (fireCooldown >= 1) {
            int burstX = (MainCanvas.screenWidth - laneSpan) / 2 + selectedLane * laneSpan / 3 - burstImage.getWidth() / 2 + laneSpan / 6;
            g.drawImage(burstImage, burstX, gunTopY - fireCooldown - 2, Graphics.TOP | Graphics.LEFT);
        }
        for (int i = 0; i < 3; i++) {
            if (targetActive[i] || hitTimer[i] > 4) {
                int targetX = (MainCanvas.screenWidth - laneSpan) / 2 + i * laneSpan / 3 - targetFrameWidth / 2 + laneSpan / 6;
                // clip the target at the lane's bottom edge (y = 76) and pick the frame from the hit timer
                g.setClip(targetX, targetY[i], targetFrameWidth, 76 - targetY[i]);
                // Shifting the strip left selects the frame: hitTimer 8 to 11 shows frame 2, 5 to
                // 7 shows frame 1, and an unhit target shows frame 0.
                g.drawImage(targetImage, targetX - hitTimer[i] / 4 * targetFrameWidth, targetY[i], Graphics.TOP | Graphics.LEFT);
            }
            if (hitTimer[i] != 0) {
                hitTimer[i]--;
            }
        }
        if (fireCooldown != 0) {
            fireCooldown--;
        }
        // Misses can push the score below zero; it is floored here, during painting.
        if (score < 0) {
            score = 0;
        }
        Resources.drawText(g, 10, Resources.topOffset + 8, 265);
        Resources.drawNumber(g, 15 + Resources.textWidth(265), Resources.topOffset + 8, score);
    }

    public final void update() {
        for (int i = 0; i < 3; i++) {
            if (targetActive[i]) {
                // Once fully risen the target stops and counts down its hold time; when that
                // reaches zero it switches to sinking.
                if (targetY[i] <= 76 - targetImage.getHeight()) {
                    targetState[i] = 0;
                }
                if (targetState[i] == 0) {
                    holdTimers[i]--;
                }
                if (holdTimers[i] <= 0) {
                    targetState[i] = -1;
                }
                if (targetState[i] == 1) {
                    targetY[i] -= moveSpeed;
                }
                if (targetState[i] == -1) {
                    targetY[i] += moveSpeed;
                }
            }
            // Inactive targets never move, so only a sinking, unhit target gets past the lane line
            // and costs missPenalty.
            if (targetY[i] > 76) {
                if (targetActive[i]) {
                    score += missPenalty;
                }
                targetState[i] = 0;
                targetActive[i] = false;
            }
        }
        // About half of all updates try to spawn in a random lane; if that lane is busy, the
        // attempt does nothing.
        if (nextRandom(2) == 0) {
            spawnTarget(nextRandom(3));
        }
    }

    // returns a value in [0, range)
    final int nextRandom(int range) {
        int value;
        // Java's % keeps the sign of the dividend, so -5 % 3 = -2 is shifted up to 1.
        if ((value = random.nextInt() % range) < 0) {
            value += range;
        }
        return value;
    }

    public final void handleKey(int keyCode) {
        if (keyCode == 4 && selectedLane != 0) {
            selectedLane--;
        } else if (keyCode == 2 && selectedLane != 2) {
            selectedLane++;
        } else if (keyCode == 9 && fireCooldown == 0) {
            // A hit counts only once the target has risen more than three quarters of its height. With
            // a height of 40, targetY must be below 46.
            if (targetActive[selectedLane] && targetY[selectedLane] < 76 - targetImage.getHeight() / 4 * 3) {
                score += hitScore;
                if (score >= 100) {
                    won = true;
                    MainCanvas.instance.state = 3;
                    MainCanvas.instance.stateTimer = 5;
                }
                // Eleven painted frames of hit animation, during which spawnTarget will not reuse
                // this lane.
                hitTimer[selectedLane] = 11;
                targetActive[selectedLane] = false;
            }
            // Set on every shot, hit or miss. paint counts it down and uses it as the gun's recoil
            // offset, and fire is blocked until it reaches zero.
            fireCooldown = 3;
        } else if (keyCode == 6) {
            won = false;
            MainCanvas.instance.state = 3;
            MainCanvas.instance.stateTimer = 5;
        }
    }
}
