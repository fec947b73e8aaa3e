package uibase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Fragment built on a view binding: onCreateView builds the binding and returns its root; once the
 * view exists, initData, setupViews and setupListeners run in that order.
 */
public abstract class BaseFragment<T extends ViewBinding> extends Fragment {

    public T binding;

    public final String className = getClass().getSimpleName();

    /**
     * The dialog and log tag of the page (its class name).
     */
    public final String tag = className;
    /** The tag the page's dialogs are shown under (its class name). */
    public final String dialogTag = className;

    public abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup container);

    public abstract void initData();

    public abstract void setupViews();

    public abstract void setupListeners();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Permission requests the page makes under its tag come back through this launcher.
        com.selviro.lib.util.PermissionsUtil.registerResultCallback(tag, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (T) createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        setupViews();
        setupListeners();
    }
}
