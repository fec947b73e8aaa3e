/*
 * Shows one device picture. The view binding is built by hand from fragment_device_image, and once
 * the fragment is ready it loads the image whose resource ID arrives in its arguments under
 * "imageResourceId". It observes no view models and sets no listeners.
 */
package app.device.listener;

import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selviro.yinpage.R;

import base.BaseFragment;
import databinding.DeviceImageBinding;
import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public class DeviceImageFragment extends BaseFragment<DeviceImageBinding> {

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container){
        View view = inflater.inflate(R.layout.fragment_device_image, container, false);
        // A layout without iv_device_image fails here at once, with the resource name in the
        // message, instead of failing later when onFragmentReady sets the image.
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_device_image);
        if (imageView == null) {
            String resourceName = view.getResources().getResourceName(R.id.iv_device_image);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new DeviceImageBinding((ConstraintLayout) view, imageView);
    }

    @Override
    public final void observeViewModels() {
    }

    @Override
    public final void setListeners() {
    }

    @Override
    public final void onFragmentReady() {
        BaseBundle args = getArguments();
        // Without arguments the image view keeps whatever the layout gives it.
        if (args == null) {
            return;
        }
        int imageResourceId = args.getInt("imageResourceId");
        ((DeviceImageBinding) binding).image.setImageResource(imageResourceId);
    }
}
