package app.listener;

/** An action started from the AI home; host is the home screen that started it. */
public final class HomeActionListener {
    public final Object host;

    public HomeActionListener(Object host) {
        this.host = host;
    }
}
