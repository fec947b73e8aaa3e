package app.adapter;

import com.bumptech.glide.Glide;
import com.selviro.yinpage.data.response.BannerData;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Pages of the home banner: each page shows its BannerData image, loaded with Glide.
 */
public final class BannerAdapter extends BannerImageAdapter<BannerData> {
    public BannerAdapter(List<BannerData> list) {
        super(list);
    }

    @Override
    public void onBindView(BannerImageHolder holder, BannerData data, int position, int size) {
        Glide.with(holder.imageView).load(data.getImage()).into(holder.imageView);
    }
}
