package app.screen;

/** A screen that asks for the listed permissions (submit) or closes. */
public interface HostScreen {
    int INIT_FLAG = 0;

    void submit(String[] permissions);

    void close();
}
