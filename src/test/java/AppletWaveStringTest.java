/*
 * Tests how AppletWaveString builds its WaveString from applet parameters and how it behaves
 * through init, start and stop, with no browser needed. The init helper returns a sized,
 * initialised applet, and ink paints the WaveString into an image to find where the text's pixels
 * fall. sample repeats ink every 100 ms, so the tests can tell whether the text moves and how far.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

/**
 * Tests the applet and its WaveString as a host joins them: parameters, size, init, start and stop.
 */
public class AppletWaveStringTest {

    /**
     * Each parameter must hold an "=" or split throws; text after a second "=" is dropped.
     */
    private static AppletWaveString init(String... params) {
        final Map<String, String> map = new HashMap<>();
        for (String p : params) {
            map.put(p.split("=")[0], p.split("=")[1]);
        }
        AppletWaveString applet = new AppletWaveString() {
            @Override
            public String getParameter(String name) {
                return map.get(name);
            }
        };
        // The size is set before init, and showsItsParametersCentred expects the WaveString to
        // come out at this same 300 by 80.
        applet.setSize(300, 80);
        applet.init();
        return applet;
    }

    /** Paints black on white in its font; returns the ink's left, top, right and bottom. */
    private static int[] ink(WaveString ws, Set<String> frames) {
        int w = ws.getWidth();
        BufferedImage img = new BufferedImage(w, ws.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, ws.getHeight());
        g.setColor(Color.BLACK);
        g.setFont(ws.getFont());
        ws.paint(g);
        int[] rgb = img.getRGB(0, 0, w, ws.getHeight(), null, 0, w);
        // Keeping each frame's whole pixel dump in a set lets sample count distinct frames.
        frames.add(Arrays.toString(rgb));
        // The starting values lie past every pixel, so the first non-white pixel sets all four
        // bounds; e.g. with w 300, index 650 is column 50, row 2.
        int[] b = {w, rgb.length, -1, -1};
        for (int i = 0; i < rgb.length; i++) {
            if (rgb[i] != Color.WHITE.getRGB()) {
                b = new int[] {Math.min(b[0], i % w), Math.min(b[1], i / w),
                        Math.max(b[2], i % w), Math.max(b[3], i / w)};
            }
        }
        return b;
    }

    private static void assertCentred(WaveString ws) {
        int[] b = ink(ws, new HashSet<String>());
        // The ink's midpoint may miss the centre by up to 6 pixels on either axis.
        assertEquals(ws.getWidth() / 2.0, (b[0] + b[2]) / 2.0, 6);
        assertEquals(ws.getHeight() / 2.0, (b[1] + b[3]) / 2.0, 6);
    }

    /** Paints 15 frames 100 ms apart; returns how many differ and how far the ink height varies. */
    private static int[] sample(WaveString ws) throws InterruptedException {
        Set<String> frames = new HashSet<>();
        int low = Integer.MAX_VALUE;
        int high = 0;
        for (int i = 0; i < 15; i++) {
            int[] b = ink(ws, frames);
            low = Math.min(low, b[3] - b[1]);
            high = Math.max(high, b[3] - b[1]);
            Thread.sleep(100);
        }
        return new int[] {frames.size(), high - low};
    }

    @Test
    public void showsItsParametersCentred() {
        WaveString ws = (WaveString) init("str=Hello wave", "size=24", "font=Monospaced",
                "bkcolor=FFFF00", "scolor=FF0000").getComponent(0);
        Font font = new Font("Monospaced", Font.BOLD | Font.ITALIC, 24);
        assertEquals(font, ws.getFont());
        assertEquals(Color.YELLOW, ws.getBackground());
        assertEquals(Color.RED, ws.getForeground());
        assertEquals(new Dimension(300, 80), ws.getSize());
        assertCentred(ws);
        ws.setSize(500, 200);
        assertCentred(ws);
        // Setting a new font has no effect; the parameter font stays.
        ws.setFont(new Font("Serif", Font.PLAIN, 40));
        assertEquals(font, ws.getFont());
    }

    @Test
    public void defaultsLeaveTheColoursToTheParent() {
        AppletWaveString applet = init();
        // The background is set after init, yet ws reports blue, so with no bkcolor it takes its
        // parent's colour.
        applet.setBackground(Color.BLUE);
        WaveString ws = (WaveString) applet.getComponent(0);
        assertEquals(new Font("SansSerif", Font.BOLD | Font.ITALIC, 16), ws.getFont());
        assertEquals(Color.BLUE, ws.getBackground());
    }

    @Test
    public void wavesWithinItsBoundsPausesAndResumes() throws InterruptedException {
        AppletWaveString applet = init("str=llll");
        WaveString ws = (WaveString) applet.getComponent(0);
        // Largest offset the test allows: with a 19 pixel font height, 35 * 19 / 200 is 3.325,
        // rounded to 3.
        int maxOfs = Math.round(35f * ws.getFontMetrics(ws.getFont()).getHeight() / 200);
        applet.start();
        // Even and odd letters are alike, so the ink is 2 * |ofs| taller than one letter.
        int[] running = sample(ws);
        assertTrue(running[0] > 1);
        assertTrue(running[1] > 0 && running[1] <= 2 * maxOfs);
        applet.stop();
        // Waits 150 ms before sampling, longer than the 100 ms sample interval.
        Thread.sleep(150);
        // A single distinct frame over 15 samples means the text stays still while stopped.
        assertEquals(1, sample(ws)[0]);
        applet.start();
        assertTrue(sample(ws)[0] > 1);
    }

    @Test
    public void badSizeOrColourFailsInit() {
        // A number that fails to parse makes init throw.
        assertThrows(NumberFormatException.class, () -> init("size=big"));
        assertThrows(NumberFormatException.class, () -> init("bkcolor=zz"));
    }
}
