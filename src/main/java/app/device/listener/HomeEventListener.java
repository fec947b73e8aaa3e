/*
 * Provides every home-screen callback other than the plain view clicks, with the constructor's
 * type choosing what onChanged does. HomeFragment registers types 2 to 5 as LiveData observers for
 * banners, videos, questions and products. It also sets types 0 and 1 as item-tap listeners on the
 * product grid and question list, and the banner setup adds type 6 as its click listener. The
 * three click methods do not read type.
 */
package app.device.listener;

import android.content.Context;

import androidx.lifecycle.Observer;

import app.adapter.BannerAdapter;
import app.adapter.ProductClickListener;
import app.adapter.QuestionClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.selviro.lib.util.DisplayUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.response.BannerData;
import com.selviro.yinpage.data.response.ProductInfo;
import com.selviro.yinpage.data.response.QuestionData;
import com.selviro.yinpage.data.response.VideoData;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import navigation.PageNavigator;

import databinding.HomeFragmentBinding;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public final class HomeEventListener implements ProductClickListener, QuestionClickListener, Observer, OnBannerListener {
    /**
     * In onChanged, 2 means banners, 3 videos and 4 questions; any other value is treated as the
     * product list.
     */
    public final int type;
    public final HomeFragment fragment;

    public HomeEventListener(HomeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    /**
     * The banner item is cast to BannerData and its URL is opened; the position argument is not
     * used.
     */
    @Override
    public final void OnBannerClick(Object obj, int i) {
        BannerData bannerData = (BannerData) obj;
        int i2 = HomeFragment.DEFAULT_MODE;
        PageNavigator.openUrl(fragment.requireContext(), bannerData.getUrl());
    }

    @Override
    public final void onQuestionClick(QuestionData questionData) {
        int i = HomeFragment.DEFAULT_MODE;
        PageNavigator.openPage(fragment.requireContext(), questionData.getQuestion(), questionData.getQuestionPage());
    }

    @Override
    public final void onProductClick(ProductInfo productInfo) {
        int i = HomeFragment.DEFAULT_MODE;
        PageNavigator.openPage(fragment.requireContext(), productInfo.getName(), productInfo.getInstructionsPage());
    }

    @Override
    public final void onChanged(Object obj) {
        int i = type;
        HomeFragment homeFragment = fragment;
        switch (i) {
            case 2:
                List<BannerData> list = (List) obj;
                int i2 = HomeFragment.DEFAULT_MODE;
                homeFragment.getClass();
                // A null or empty banner list leaves the current banner untouched rather than
                // clearing it.
                if (list == null || list.isEmpty()) {
                    return;
                }
                // Each non-empty update builds a new adapter and reapplies every banner setting,
                // including a fresh type-6 click listener.
                BannerAdapter bannerAdapter = new BannerAdapter(list);
                // The indicator dots get widths of 6 and 8 dp, a height of 6 dp and a 12 dp bottom
                // margin, and the banner corners are rounded by 12 dp, all converted to pixels.
                // Auto-looping is switched on, and the inner ViewPager2 keeps up to 5 pages on
                // each side off screen.
                Context context = homeFragment.getContext();
                ((HomeFragmentBinding) homeFragment.binding).vpBannerImage.setAdapter(bannerAdapter).addBannerLifecycleObserver(homeFragment)
                .setIndicator(new CircleIndicator(context))
                .setIndicatorNormalColor(context.getColor(R.color.bg_color2))
                .setIndicatorSelectedColor(context.getColor(R.color.bg_color))
                .setIndicatorWidth(DisplayUtil.dpToPx(context, 6.0f), DisplayUtil.dpToPx(context, 8.0f))
                .setIndicatorHeight(DisplayUtil.dpToPx(context, 6.0f))
                .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, DisplayUtil.dpToPx(context, 12.0f)))
                .setBannerRound2(DisplayUtil.dpToPx(context, 12.0f))
                .setOnBannerListener(new HomeEventListener(homeFragment, 6));
                ((HomeFragmentBinding) homeFragment.binding).vpBannerImage.isAutoLoop(true);
                ((HomeFragmentBinding) homeFragment.binding).vpBannerImage.getViewPager2().setOffscreenPageLimit(5);
                return;
            case 3:
                List<VideoData> list2 = (List) obj;
                int i3 = HomeFragment.DEFAULT_MODE;
                // A null or empty video list hides the video image (8 is View.GONE). Otherwise the
                // image is shown (0 is View.VISIBLE) and loaded from the first video's image.
                if (list2 == null) {
                    ((HomeFragmentBinding) homeFragment.binding).ivVideo.setVisibility(8);
                    return;
                }
                homeFragment.getClass();
                if (list2.isEmpty()) {
                    ((HomeFragmentBinding) homeFragment.binding).ivVideo.setVisibility(8);
                    return;
                } else {
                    ((HomeFragmentBinding) homeFragment.binding).ivVideo.setVisibility(0);
                    VideoData videoInfo = list2.get(0);
                    RequestBuilder imgReq = Glide.with(homeFragment).load(videoInfo.getImage());
                    // The 12 dp corner radius is converted to pixels for the current display.
                    RoundedCorners transform = new RoundedCorners(DisplayUtil.dpToPx(homeFragment.requireContext(), 12.0f));
                    imgReq.apply(new RequestOptions().transform(transform)).into(((HomeFragmentBinding) homeFragment.binding).ivVideo);
                    return;
                }
            case 4:
                List<QuestionData> list3 = (List) obj;
                int i4 = HomeFragment.DEFAULT_MODE;
                homeFragment.getClass();
                // Shows at most 6 questions: a list of 10 yields items 0 to 5, and a list of 3
                // shows all three. Unlike the banner and video branches, this one has no null
                // check, so the list must be non-null.
                List<QuestionData> subList = list3.subList(0, Math.min(list3.size(), 6));
                homeFragment.listAdapter.submitList(subList);
                return;
            default:
                List<ProductInfo> list4 = (List) obj;
                int i5 = HomeFragment.DEFAULT_MODE;
                homeFragment.getClass();
                // Shows at most 4 products, one row of the 4-column grid; subList is a view onto
                // the received list.
                List<ProductInfo> subList2 = list4.subList(0, Math.min(list4.size(), 4));
                homeFragment.gridAdapter.submitList(subList2);
                return;
        }
    }
}
