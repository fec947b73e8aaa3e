/*
 * Groups the home content page's views: a Banner, product and FAQ RecyclerViews, a video ImageView
 * and three LinearLayout sections. Unlike most bindings in this package, the class is not final
 * and its rootView is a public field as well as the getRoot result.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.youth.banner.Banner;

/**
 * Binding of the home content page (layout fragment_content), built by HomeFragment.inflateBinding.
 */
public class HomeFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivVideo;
    public final LinearLayout llFaq;
    public final LinearLayout llProductDesc;
    public final LinearLayout llVideoGuide;
    public final RecyclerView rvFaqList;
    public final RecyclerView rvProductList;
    /**
     * Banner is a type from the com.youth.banner library, not an Android framework view.
     */
    public final Banner vpBannerImage;

    /**
     * After the root, the parameters follow the fields' declaration order. The three LinearLayouts
     * and the two RecyclerViews share types, so the argument order must match exactly.
     */
    public HomeFragmentBinding(ConstraintLayout rootView, ImageView ivVideo, LinearLayout llFaq, LinearLayout llProductDesc, LinearLayout llVideoGuide, RecyclerView rvFaqList, RecyclerView rvProductList, Banner vpBannerImage) {
        this.rootView = rootView;
        this.ivVideo = ivVideo;
        this.llFaq = llFaq;
        this.llProductDesc = llProductDesc;
        this.llVideoGuide = llVideoGuide;
        this.rvFaqList = rvFaqList;
        this.rvProductList = rvProductList;
        this.vpBannerImage = vpBannerImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
