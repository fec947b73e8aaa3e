package androidx.lifecycle;

/**
 * ViewModelProvider.NewInstanceFactory with its shared instance in a (made on first use by
 * app.support.ActionHandler.getFactory()).
 */
public class y0_2 extends ViewModelProvider.NewInstanceFactory {
    public static y0_2 a;
}
