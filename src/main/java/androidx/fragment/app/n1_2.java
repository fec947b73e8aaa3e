package androidx.fragment.app;

/**
 * The app's own host that a finish request closes (app.ime.CallbackRouter.finishHost, the
 * app.host.FinishCallback of this group): a() closes it.
 */
public interface n1_2 {
    void a();
}
