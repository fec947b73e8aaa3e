package base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * The binding fragment (uibase.BaseFragment) under the step names the device pages use. The
 * binding comes from createViewBinding (or inflateBinding); after the view exists the steps run
 * in the order observeViewModels/initData, initView, then initListener, setListeners and
 * onFragmentReady. A page overrides the steps it has; the others have nothing to do.
 */
public abstract class BaseFragment<T extends ViewBinding> extends uibase.BaseFragment<T> {
    /** Log tag of the page: its class name. */
    public final String tag = className;
    public final String TAG = className;

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return createViewBinding(inflater, container);
    }

    public ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return inflateBinding(inflater, container);
    }

    /** A page overrides this or createViewBinding to build its binding. */
    public ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        throw new IllegalStateException(className + " does not build a view binding");
    }

    @Override
    public void initData() {
        observeViewModels();
    }

    @Override
    public void setupViews() {
        initView();
    }

    @Override
    public void setupListeners() {
        initListener();
        setListeners();
        onFragmentReady();
    }

    /** Step hook: subscribe to the page's view models. Nothing to subscribe by default. */
    public void observeViewModels() {
    }

    /** Step hook: fill the views. Nothing to fill by default. */
    public void initView() {
    }

    /** Step hook: attach listeners. Nothing to attach by default. */
    public void initListener() {
    }

    /** Step hook: attach listeners (the other name). Nothing to attach by default. */
    public void setListeners() {
    }

    /** Step hook: the page is ready. Nothing to do by default. */
    public void onFragmentReady() {
    }
}
