/*
 * Reads the applet's parameters to build a WaveString canvas with a bold italic font, a size and
 * colors, makes the canvas fill the applet, and passes the applet's start, stop and destroy calls
 * on to the canvas's animation controls.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

/**
 * This applet just show you a "wave string"
 * 
 */
public class AppletWaveString extends Applet {
    private WaveString ws;

    @Override
    public void init() {
        String s = getParameter("str") == null
                ? "This is default wave string!"
                : getParameter("str");
        // A size parameter that is not a decimal integer makes parseInt throw
        // NumberFormatException out of init.
        int fontSize = getParameter("size") == null
                ? 16
                : Integer.parseInt(getParameter("size"));
        Font f = getParameter("font") == null
                ? new Font("SansSerif", Font.BOLD | Font.ITALIC, fontSize)
                : new Font(getParameter("font"), Font.BOLD | Font.ITALIC, fontSize);
        ws = new WaveString(s, f);
        ws.setSize(getSize());
        // Colors are hex RGB strings, so "FF0000" parses to 0xFF0000, which is red.
        Color bgColor = getParameter("bkcolor") == null
                ? ws.getBackground()
                : new Color(Integer.parseInt(getParameter("bkcolor"), 16));
        ws.setBackground(bgColor);
        Color stringColor = getParameter("scolor") == null
                ? ws.getForeground()
                : new Color(Integer.parseInt(getParameter("scolor"), 16));
        ws.setForeground(stringColor);
        // With BorderLayout, add places the canvas in the center, so it takes all of the applet's
        // area.
        setLayout(new BorderLayout());
        add(ws);
    }

    @Override
    public void start() {
        ws.startString();
    }

    @Override
    public void stop() {
        ws.stopString();
    }

    @Override
    public void destroy() {
        ws.destroyString();
    }
}
