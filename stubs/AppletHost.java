/*
 * Stand-in for the applet host (a browser or appletviewer), which no longer runs on current JDKs.
 * It does the host's part and nothing more: parameters, size, init/start/stop/destroy.
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows AppletWaveString in a window, with the parameters given as name=value arguments;
 * width and height size the applet, as an applet tag does.
 */
@SuppressWarnings("removal")
public class AppletHost implements AppletStub {
    private final Map<String, String> params = new HashMap<>();

    /**
     * Starts the applet.
     *
     * @param args
     *            applet parameters as name=value
     */
    public static void main(String[] args) {
        AppletHost host = new AppletHost();
        for (String arg : args) {
            int eq = arg.indexOf('=');
            host.params.put(arg.substring(0, eq), arg.substring(eq + 1));
        }
        final AppletWaveString applet = new AppletWaveString();
        applet.setStub(host);
        applet.setSize(Integer.parseInt(host.params.getOrDefault("width", "400")),
                Integer.parseInt(host.params.getOrDefault("height", "100")));
        applet.init();
        final Frame frame = new Frame("AppletWaveString");
        frame.add(applet);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowIconified(WindowEvent e) {
                applet.stop();
            }

            @Override
            public void windowDeiconified(WindowEvent e) {
                applet.start();
            }

            @Override
            public void windowClosing(WindowEvent e) {
                applet.stop();
                applet.destroy();
                frame.dispose();
            }
        });
        frame.pack();
        frame.setVisible(true);
        applet.start();
    }

    @Override
    public String getParameter(String name) {
        return params.get(name);
    }

    @Override
    public boolean isActive() {
        // Always true here, even after stop, unlike a browser, which reports a stopped applet as
        // inactive.
        return true;
    }

    @Override
    public URL getDocumentBase() {
        return null;
    }

    @Override
    public URL getCodeBase() {
        return null;
    }

    @Override
    public AppletContext getAppletContext() {
        return null;
    }

    @Override
    public void appletResize(int width, int height) {
    }
}
