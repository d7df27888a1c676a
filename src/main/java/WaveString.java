/*
 * Draws a string as two interleaved lines, with even-indexed characters shifted down and
 * odd-indexed ones shifted up by an offset. A daemon thread started in the constructor swings that
 * offset one pixel every 100 ms. The thread, startString and stopString share stopThread under the
 * component's lock. After a stop, the thread waits until startString notifies it, and
 * destroyString interrupts it so run returns. Whenever the bounds change, setBounds recomputes the
 * centered drawing position.
 */
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

/**
 * Simple component, that show you a "wave string"
 */
public class WaveString extends Canvas implements Runnable {
    private int x;
    private int y;
    private int ofs;
    private int sign;
    private boolean stopThread;
    private final String s;
    private final int maxOfs;
    private final Thread t;
    private static final int STEP = 1;
    private static final int DEL = 100;
    private static final int PER = 35;

    /**
     * Creates a WaveString component
     * 
     * @param s
     *            a String to display
     * @param f
     *            a Font for it
     */
    public WaveString(String s, Font f) {
        this.s = s;
        // The component has no size yet at this point, so x and y start from a 0x0 size until
        // setBounds recomputes them.
        x = (getSize().width - getFontMetrics(f).stringWidth(this.s)) / 2;
        y = (getSize().height - getFontMetrics(f).getHeight()) / 2
                + getFontMetrics(f).getMaxAscent();
        // The amplitude is 17.5% of the font height: a height of 20 gives round(35*20/200) =
        // round(3.5) = 4 pixels.
        maxOfs = Math
                .round((float) PER * getFontMetrics(f).getHeight() / 200);
        ofs = 0;
        sign = STEP;
        // super is called because this class's own setFont ignores every call.
        super.setFont(f);
        t = new Thread(this);
        t.setDaemon(true);
        t.setPriority(Thread.NORM_PRIORITY);
        stopThread = false;
        t.start();
    }

    @Override
    public void paint(Graphics g) {
        // Even-indexed characters go into one line, odd-indexed into the other
        String s1 = "";
        String s2 = "";
        for (int i = 0; i < s.length(); i++) {
            if (i % 2 == 0) {
                s1 = s1 + s.charAt(i);
                s2 = s2 + " ";
            } else {
                s2 = s2 + s.charAt(i);
                s1 = s1 + " ";
            }
        }
        g.drawString(s1, x, y + ofs);
        g.drawString(s2, x, y - ofs);
    }

    @Override
    public void run() {
        while (true) {
            synchronized (this) {
                if (stopThread) {
                    try {
                        wait();
                    } catch (InterruptedException ie) {
                        return;
                    }
                }
                // The direction turns at either bound, so ofs stays in -maxOfs..maxOfs; with
                // maxOfs 4 it runs 0,1,..,4,3,..,-4,-3,...
                if (ofs >= maxOfs) {
                    sign = -STEP;
                } else if (ofs <= -maxOfs) {
                    sign = STEP;
                }
                ofs += sign;
                repaint();
            }
            try {
                Thread.sleep(DEL);
            } catch (InterruptedException ie) {
                return;
            }
        }
    }

    /**
     * All changes in font of the component don't have any effects
     */
    @Override
    public void setFont(Font f) {
    }

    @Override
    public synchronized void setBounds(int left, int top, int w, int h) {
        super.setBounds(left, top, w, h);
        x = (getSize().width - getFontMetrics(getFont()).stringWidth(s)) / 2;
        y = (getSize().height - getFontMetrics(getFont()).getHeight())
                / 2
                + getFontMetrics(getFont()).getMaxAscent();
    }

    @Override
    public void setSize(Dimension sz) {
        setSize(sz.width, sz.height);
    }

    /**
     * Starts a WaveString animation
     */
    public synchronized void startString() {
        if (stopThread) {
            stopThread = false;
            // notify wakes the animation thread that is blocked in the wait inside run.
            notify();
        }
    }

    /**
     * Stops a WaveString animation
     */
    public synchronized void stopString() {
        if (!stopThread) {
            stopThread = true;
        }
    }

    /**
     * Ends a WaveString animation for good
     */
    public void destroyString() {
        // Interruption makes run return whether it is in wait or in sleep.
        t.interrupt();
    }
}
