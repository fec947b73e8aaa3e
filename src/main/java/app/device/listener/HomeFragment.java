/*
 * Builds the home screen: it binds a fixed layout, shares a ContentViewModel with its activity,
 * and fills a banner, a video preview, a product grid and a FAQ list. onResume fires four network
 * requests whose callbacks are given the view model. The LiveData observers set up in initData
 * push each list into the views and adapters. initListener wires taps to HomeClickListener and
 * HomeEventListener using the adapters created in initView, so initView must run before
 * initListener.
 */
package app.device.listener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiItemAdapter;
import app.network.ApiClient;
import app.viewmodel.ContentListCallback;
import app.viewmodel.ContentViewModel;
import app.viewmodel.QuestionListCallback;
import app.viewmodel.VideoListCallback;

import com.dd.ShadowLayout;
import com.youth.banner.Banner;
import com.selviro.yinpage.R;

import views.ViewFinder;

import databinding.HomeFragmentBinding;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import base.BaseFragment;

public class HomeFragment extends BaseFragment<HomeFragmentBinding> {
    public static final int DEFAULT_MODE = 0;
    /**
     * Scoped to the activity, so other fragments of the same activity get the same instance and
     * lists.
     */
    public ContentViewModel viewModel;

    /**
     * Both adapters are null until initView creates them.
     */
    public MultiItemAdapter gridAdapter;
    public MultiItemAdapter listAdapter;

    /**
     * Looks up each required child in turn, with id tracking the view being checked; the first
     * missing view stops the chain. The sl_type view must exist but is not stored in the binding.
     */
    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_content, container, false);
        // 记录当前查找的 id, 缺失时用于报错
        int id = R.id.iv_video;
        ImageView ivVideo = (ImageView) ViewFinder.findChild(view, R.id.iv_video);
        if (ivVideo != null) {
            id = R.id.ll_faq;
            LinearLayout llFaq = (LinearLayout) ViewFinder.findChild(view, R.id.ll_faq);
            if (llFaq != null) {
                id = R.id.ll_product_desc;
                LinearLayout llProductDesc = (LinearLayout) ViewFinder.findChild(view, R.id.ll_product_desc);
                if (llProductDesc != null) {
                    id = R.id.ll_video_guide;
                    LinearLayout llVideoGuide = (LinearLayout) ViewFinder.findChild(view, R.id.ll_video_guide);
                    if (llVideoGuide != null) {
                        id = R.id.rv_faq_list;
                        RecyclerView rvFaqList = (RecyclerView) ViewFinder.findChild(view, R.id.rv_faq_list);
                        if (rvFaqList != null) {
                            id = R.id.rv_product_list;
                            RecyclerView rvProductList = (RecyclerView) ViewFinder.findChild(view, R.id.rv_product_list);
                            if (rvProductList != null) {
                                id = R.id.sl_type;
                                if ((ShadowLayout) ViewFinder.findChild(view, R.id.sl_type) != null) {
                                    id = R.id.vp_banner_image;
                                    Banner vpBannerImage = (Banner) ViewFinder.findChild(view, R.id.vp_banner_image);
                                    if (vpBannerImage != null) {
                                        return new HomeFragmentBinding((ConstraintLayout) view, ivVideo, llFaq,
                                                llProductDesc, llVideoGuide, rvFaqList, rvProductList, vpBannerImage);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so id names that view: for example ll_faq when
        // the video image exists but the FAQ row does not.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // The view model comes from the activity's store, not the fragment's, so it survives this
        // fragment being recreated.
        viewModel = (ContentViewModel) new ViewModelProvider((ViewModelStoreOwner) requireActivity()).get(ContentViewModel.class);
        // Observer types 2 to 5 match the banner, video, question and product branches of
        // HomeEventListener.onChanged.
        HomeEventListener listener = new HomeEventListener(this, 2);
        viewModel.bannerList.observe(this, listener);
        viewModel.videoList.observe(this, new HomeEventListener(this, 3));
        viewModel.questionList.observe(this, new HomeEventListener(this, 4));
        viewModel.productList.observe(this, new HomeEventListener(this, 5));
    }

    @Override
    public final void initListener() {
        //介绍视频点击事件
        binding.ivVideo.setOnClickListener(new HomeClickListener(this, 0));

        //视频指南-查看更多
        binding.llVideoGuide.setOnClickListener(new HomeClickListener(this, 1));
        // Grid taps reach onProductClick, which opens the product's instructions page and does not
        // read the type.
        gridAdapter.extra = new HomeEventListener(this, 0);

        //产品说明-查看更多
        binding.llProductDesc.setOnClickListener(new HomeClickListener(this, 2));
        // List taps reach onQuestionClick, which opens the question's page.
        listAdapter.extra = new HomeEventListener(this, 1);

        //常见问题-查看更多
        binding.llFaq.setOnClickListener(new HomeClickListener(this, 3));

    }

    @Override
    public final void initView() {
        // requireContext throws IllegalStateException when the fragment is not attached, before
        // any view is configured.
        requireContext();
        // Four columns, matching the 4-item cap that HomeEventListener applies to products.
        binding.rvProductList.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        gridAdapter = new MultiItemAdapter(4);
        binding.rvProductList.setAdapter(gridAdapter);

        requireContext();
        // Orientation 1 is vertical, and the layout is not reversed.
        binding.rvFaqList.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        listAdapter = new MultiItemAdapter(2);
        binding.rvFaqList.setAdapter(listAdapter);
    }

    @Override
    public final void onResume() {
        // Runs on every resume, so returning to the screen reloads all four lists; the video and
        // question calls pass "1" and "10" as strings.
        super.onResume();
        // The second argument tells the banner request (0) apart from the instructions request
        // (1), which share one callback class.
        ApiClient.service().getBanners().enqueue(new ContentListCallback(viewModel, 0));
        ApiClient.service().getVideos("1", "10").enqueue(new VideoListCallback(viewModel));
        ApiClient.service().getInstructions().enqueue(new ContentListCallback(viewModel, 1));
        ApiClient.service().getQuestions("1", "10").enqueue(new QuestionListCallback(viewModel));
    }
}
