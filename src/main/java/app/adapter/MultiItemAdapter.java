/*
 * Shows one kind of row per adapter instance, picked by the constructor's viewType: 0 scanned
 * devices, 1 EQ presets, 2 FAQ titles, 3 feedback, 4 products, 5 small device tiles, 6 videos, and
 * any other value white-noise tracks. That number chooses the ItemDiffCallback mode, the layout
 * inflated in onCreateViewHolder and the item class cast in onBindViewHolder, so lists given to
 * resetItems must hold only that class. Creation looks up required child views by id and throws if
 * one is missing. Binding copies item fields into those views, loads remote images with Glide and
 * sets a fresh click listener built from this adapter, a number and the item.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.imageview.ShapeableImageView;
import com.selviro.lib.util.DateUtil;
import com.selviro.lib.util.DisplayUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.DeviceListItem;
import com.selviro.yinpage.data.EqPresetItem;
import com.selviro.yinpage.data.response.FeedbackData;
import com.selviro.yinpage.data.response.MusicData;
import com.selviro.yinpage.data.response.ProductInfo;
import com.selviro.yinpage.data.response.QuestionData;
import com.selviro.yinpage.data.response.VideoData;

import com.youth.banner.adapter.a_2;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import viewutil.ViewFinder;

import product.DeviceModel;

import databinding.DeviceScannedBinding;
import databinding.DeviceScannedBindingImpl;

import java.util.List;

import dialog.DialogViewBinding;

import app.data2.MultiPurposeHolder;

import holder.ImageTextBinding;

import oa.b_2;

import com.bumptech.glide.request.RequestOptions;

import hometab.HomeTabHolder;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public final class MultiItemAdapter extends ListAdapter {
    /**
     * Fixed for the adapter's lifetime. Both onCreateViewHolder and onBindViewHolder switch on it
     * instead of on RecyclerView's per-position view type, so every row in one adapter shares a
     * layout.
     */
    public final int viewType;
    public Object extra;

    /**
     * Worked example: viewType 3 (feedback) passes mode 5 to ItemDiffCallback and viewType 7
     * passes mode 9, while viewType 0 and viewType 8 both pass mode 2.
     */
    public MultiItemAdapter(int viewType) {
        // View types 1..7 use diff modes 3..9, everything else uses mode 2
        super(new ItemDiffCallback(viewType >= 1 && viewType <= 7 ? viewType + 2 : 2));
        this.viewType = viewType;
    }

    /** Replaces all rows with the given list (a copy, so a list posted again is compared anew). */
    public final void resetItems(Object items) {
        // The cast throws ClassCastException for an argument that is not a List, and copying a
        // null list throws NullPointerException. ListAdapter then diffs the copy against the
        // current list on a background thread and dispatches the changes.
        submitList(new java.util.ArrayList<>((List) items));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // RecyclerView's view-type argument i is ignored, and the adapter's own viewType decides
        // the layout. Every layout is inflated with attachToRoot false because RecyclerView
        // attaches the returned item view itself.
        switch (this.viewType) {
            case 0:
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                int sdkInt = DeviceScannedBinding.K;
                DataBinderMapperImpl mapper = new DataBinderMapperImpl();
                // The scanned-device row is the only one inflated through DataBindingUtil, so its
                // views come from the generated binding class and this branch has no per-id
                // missing-view check.
                return new DeviceScannedViewHolder((DeviceScannedBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.item_device_scanned, viewGroup, false));
            case 1:
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_eq_preset, viewGroup, false);
                // i2 is set to each id just before that id is looked up. When a lookup returns
                // null, control drops out of the nested ifs to the throw with that id. For
                // example, if only iv_eq_icon is absent, i2 already holds R.id.iv_eq_icon and the
                // message names it.
                int i2 = R.id.iv_eq_bg;
                ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflate, R.id.iv_eq_bg);
                if (imageView != null) {
                    i2 = R.id.iv_eq_check;
                    ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(inflate, R.id.iv_eq_check);
                    if (imageView2 != null) {
                        i2 = R.id.iv_eq_icon;
                        ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(inflate, R.id.iv_eq_icon);
                        if (imageView3 != null) {
                            i2 = R.id.tv_eq_name;
                            TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_eq_name);
                            if (textView != null) {
                                return new EqPresetViewHolder(new DialogViewBinding((ConstraintLayout) inflate, imageView, imageView2, imageView3, textView, 6));
                            }
                        }
                    }
                }
                // Reached only when a required child is missing from the inflated layout;
                // getResourceName turns the numeric id into its readable resource name for the
                // message.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
            case 2:
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_faq_title, viewGroup, false);
                // The FAQ title layout needs a single child, so the throw names the id directly
                // and no tracking variable is used.
                TextView textView2 = (TextView) ViewFinder.findChildViewById(inflate2, R.id.tv_faq_title);
                if (textView2 != null) {
                    return new FaqTitleViewHolder(new MultiPurposeHolder((ConstraintLayout) inflate2, 20, textView2));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(R.id.tv_faq_title)));
            case 3:
                View inflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_feedback, viewGroup, false);
                // Eight children are required here, three image slots and five text views, and i3
                // tracks the first missing one the same way i2 does for EQ presets.
                int i3 = R.id.iv_feedback_image1;
                ImageView imageView4 = (ImageView) ViewFinder.findChildViewById(inflate3, R.id.iv_feedback_image1);
                if (imageView4 != null) {
                    i3 = R.id.iv_feedback_image2;
                    ImageView imageView5 = (ImageView) ViewFinder.findChildViewById(inflate3, R.id.iv_feedback_image2);
                    if (imageView5 != null) {
                        i3 = R.id.iv_feedback_image3;
                        ImageView imageView6 = (ImageView) ViewFinder.findChildViewById(inflate3, R.id.iv_feedback_image3);
                        if (imageView6 != null) {
                            i3 = R.id.tv_contact;
                            TextView textView3 = (TextView) ViewFinder.findChildViewById(inflate3, R.id.tv_contact);
                            if (textView3 != null) {
                                i3 = R.id.tv_device_type;
                                TextView textView4 = (TextView) ViewFinder.findChildViewById(inflate3, R.id.tv_device_type);
                                if (textView4 != null) {
                                    i3 = R.id.tv_feedback;
                                    TextView textView5 = (TextView) ViewFinder.findChildViewById(inflate3, R.id.tv_feedback);
                                    if (textView5 != null) {
                                        i3 = R.id.tv_feedback_type;
                                        TextView textView6 = (TextView) ViewFinder.findChildViewById(inflate3, R.id.tv_feedback_type);
                                        if (textView6 != null) {
                                            i3 = R.id.tv_time;
                                            TextView textView7 = (TextView) ViewFinder.findChildViewById(inflate3, R.id.tv_time);
                                            if (textView7 != null) {
                                                return new FeedbackViewHolder(new HomeTabHolder((ConstraintLayout) inflate3, imageView4, imageView5, imageView6, textView3, textView4, textView5, textView6, textView7, 2));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(i3)));
            case 4:
                View inflate4 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product, viewGroup, false);
                // Uses the same three ids as the small-device branch below but a different layout,
                // and expects the image as a ShapeableImageView rather than a plain ImageView.
                int i4 = R.id.cl_product;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(inflate4, R.id.cl_product);
                if (constraintLayout != null) {
                    i4 = R.id.iv_device;
                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewFinder.findChildViewById(inflate4, R.id.iv_device);
                    if (shapeableImageView != null) {
                        i4 = R.id.tv_device_name;
                        TextView textView8 = (TextView) ViewFinder.findChildViewById(inflate4, R.id.tv_device_name);
                        if (textView8 != null) {
                            return new ProductViewHolder(new ImageTextBinding((ConstraintLayout) inflate4, constraintLayout, shapeableImageView, textView8, 13));
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate4.getResources().getResourceName(i4)));
            case 5:
                View inflate5 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_device_small, viewGroup, false);
                int i5 = R.id.cl_product;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder.findChildViewById(inflate5, R.id.cl_product);
                if (constraintLayout2 != null) {
                    i5 = R.id.iv_device;
                    ImageView imageView7 = (ImageView) ViewFinder.findChildViewById(inflate5, R.id.iv_device);
                    if (imageView7 != null) {
                        i5 = R.id.tv_device_name;
                        TextView textView9 = (TextView) ViewFinder.findChildViewById(inflate5, R.id.tv_device_name);
                        if (textView9 != null) {
                            return new DeviceSmallViewHolder(new ImageTextBinding((ConstraintLayout) inflate5, constraintLayout2, imageView7, textView9, 11));
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate5.getResources().getResourceName(i5)));
            case 6:
                View inflate6 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video, viewGroup, false);
                // A video row requires only the play icon and the thumbnail. The white-noise row
                // below is wrapped in the same binding class but with different views.
                int i6 = R.id.iv_play;
                ImageView imageView8 = (ImageView) ViewFinder.findChildViewById(inflate6, R.id.iv_play);
                if (imageView8 != null) {
                    i6 = R.id.iv_video_image;
                    ImageView imageView9 = (ImageView) ViewFinder.findChildViewById(inflate6, R.id.iv_video_image);
                    if (imageView9 != null) {
                        return new VideoViewHolder(new b_2((ConstraintLayout) inflate6, imageView8, imageView9, 25, 0));
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate6.getResources().getResourceName(i6)));
            default:
                // The default branch covers every viewType outside 0 to 6, including negative
                // values, so an unexpected value inflates the white-noise row rather than failing.
                View inflate7 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_white_noise, viewGroup, false);
                int i7 = R.id.iv_bg;
                ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewFinder.findChildViewById(inflate7, R.id.iv_bg);
                if (shapeableImageView2 != null) {
                    i7 = R.id.tv_white_noise_name;
                    TextView textView10 = (TextView) ViewFinder.findChildViewById(inflate7, R.id.tv_white_noise_name);
                    if (textView10 != null) {
                        return new WhiteNoiseViewHolder(new b_2((ConstraintLayout) inflate7, shapeableImageView2, textView10, 26, 0));
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate7.getResources().getResourceName(i7)));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Casts the holder and the item to the classes that match this.viewType, so a submitted
        // list holding another class fails here with ClassCastException. Each branch sets a new
        // click listener on every bind, so a recycled holder never keeps the listener of its
        // previous item.
        switch (this.viewType) {
            case 0:
                // getItem is called twice for the same position below and returns the same item,
                // so the listener and the binding field refer to one object.
                DeviceListItem deviceListItem = (DeviceListItem) getItem(i);
                // Data-binding setter written out: store the item, mark it dirty and schedule a rebind
                DeviceScannedBindingImpl bindingImpl = (DeviceScannedBindingImpl) ((DeviceScannedViewHolder) holder).binding;
                bindingImpl.deviceItem = (DeviceListItem) getItem(i);
                synchronized (bindingImpl) {
                    bindingImpl.dirtyFlags |= 1L;
                }
                synchronized (bindingImpl) {
                }
                bindingImpl.requestRebind();

                ((DeviceScannedViewHolder) holder).binding.itemLayout.setOnClickListener(new a_2(this, 5, deviceListItem));
                return;
            case 1:
                EqPresetViewHolder eqPresetViewHolder = (EqPresetViewHolder) holder;
                EqPresetItem eqPresetItem = (EqPresetItem) getItem(i);
                // Colors are resolved through the name view's Context so they follow the current
                // theme. The preset supplies the tint, name and icon, and isChecked decides the
                // rest.
                Context context = ((TextView) eqPresetViewHolder.binding.fourthView).getContext();
                // isChecked drives two views together: checked gives text_color and a VISIBLE
                // secondView, while unchecked gives light_text_color and a GONE secondView that
                // takes no layout space.
                DialogViewBinding eqBinding = eqPresetViewHolder.binding;
                ((ImageView) eqBinding.firstView).setImageTintList(ColorStateList.valueOf(context.getColor(eqPresetItem.getEqPreset().getColorRes())));
                ((TextView) eqBinding.fourthView).setText(eqPresetItem.getEqPreset().getName());
                ((TextView) eqBinding.fourthView).setTextColor(context.getColor(eqPresetItem.isChecked() ? R.color.text_color : R.color.light_text_color));
                ((ImageView) eqBinding.thirdView).setImageResource(eqPresetItem.getEqPreset().getIconRes());
                ((ImageView) eqBinding.secondView).setVisibility(eqPresetItem.isChecked() ? View.VISIBLE : View.GONE);
                // The listener is attached to the root, so a tap anywhere on the preset row
                // reaches it.
                eqBinding.getRoot().setOnClickListener(new a_2(this, 6, eqPresetItem));
                return;
            case 2:
                FaqTitleViewHolder faqTitleViewHolder = (FaqTitleViewHolder) holder;
                QuestionData questionData = (QuestionData) getItem(i);
                // Only the question text is shown, and the whole row root is clickable rather than
                // just the title view.
                faqTitleViewHolder.binding.getConstraintLayout().setOnClickListener(new a_2(this, 7, questionData));
                ((TextView) faqTitleViewHolder.binding.source).setText(questionData.getQuestion());
                return;
            case 3:
                FeedbackViewHolder feedbackViewHolder = (FeedbackViewHolder) holder;
                FeedbackData feedbackData = (FeedbackData) getItem(i);
                feedbackViewHolder.binding.getRoot().setOnClickListener(new a_2(this, 8, feedbackData));
                // pid arrives as decimal text; parseInt throws NumberFormatException on null or
                // non-numeric input. If no model matches, the device-type text is cleared on this
                // bind.
                DeviceModel feedbackDevice = DeviceModel.fromPid(Integer.parseInt(feedbackData.getPid()));
                // addDate is read as seconds and multiplied by 1000 for DateUtil, so "90" becomes
                // 90000 ms. parseLong throws on null or non-numeric text, and the long product
                // overflows only above roughly 9.2 × 10^15 seconds.
                HomeTabHolder feedbackBinding = feedbackViewHolder.binding;
                if (feedbackDevice != null) {
                    ((TextView) feedbackBinding.secondText).setText(feedbackDevice.getName());
                } else {
                    ((TextView) feedbackBinding.secondText).setText("");
                }
                ((TextView) feedbackBinding.fifthText).setText(DateUtil.convertAbsoluteTime(Long.parseLong(feedbackData.getAddDate()) * 1000L));
                ((TextView) feedbackBinding.firstText).setText(feedbackData.getContact());
                // Type codes: 0 suggest, 1 inquire, 2 complain. Any other code clears the type
                // text. Parsing throws on non-numeric input.
                int feedbackType = Integer.parseInt(feedbackData.getType());
                if (feedbackType == 0) {
                    ((TextView) feedbackBinding.fourthText).setText(R.string.suggest);
                } else if (feedbackType == 1) {
                    ((TextView) feedbackBinding.fourthText).setText(R.string.inquire);
                } else if (feedbackType == 2) {
                    ((TextView) feedbackBinding.fourthText).setText(R.string.complain);
                } else {
                    ((TextView) feedbackBinding.fourthText).setText("");
                }
                ((TextView) feedbackBinding.thirdText).setText(feedbackData.getContent());
                // A null image list is handled the same way as an empty one by the branch below.
                List<String> imageList = feedbackData.getImageList();
                ImageView firstImage = feedbackBinding.firstImage;
                // A non-empty list shows one image slot per URL, up to three. With one URL, only
                // the first slot is loaded and the other two are hidden.
                if (imageList != null && !imageList.isEmpty()) {
                    firstImage.setVisibility(View.VISIBLE);
                    ImageView secondImage = (ImageView) feedbackBinding.secondImage;
                    // Visibility is reset in both directions on every bind. A holder recycled from
                    // a row with three images therefore shows just two when the new list has size
                    // 2.
                    secondImage.setVisibility(imageList.size() > 1 ? View.VISIBLE : View.GONE);
                    ImageView thirdImage = (ImageView) feedbackBinding.thirdImage;
                    thirdImage.setVisibility(imageList.size() > 2 ? View.VISIBLE : View.GONE);
                    if (imageList.size() > 0) {
                        // Glide.with(view) ties each request to that view's lifecycle, and into()
                        // cancels any load still pending in the same view, so fast scrolling
                        // cannot land an older URL in a reused slot.
                        Glide.with(firstImage).load(imageList.get(0)).into(firstImage);
                    }
                    if (imageList.size() > 1) {
                        Glide.with(secondImage).load(imageList.get(1)).into(secondImage);
                    }
                    if (imageList.size() > 2) {
                        Glide.with(thirdImage).load(imageList.get(2)).into(thirdImage);
                    }
                } else {
                    // With no images, all three slots are GONE, so a recycled row shows none of
                    // its previous item's pictures.
                    firstImage.setVisibility(View.GONE);
                    ((ImageView) feedbackBinding.secondImage).setVisibility(View.GONE);
                    ((ImageView) feedbackBinding.thirdImage).setVisibility(View.GONE);
                }
                return;
            case 4:
                ProductViewHolder productViewHolder = (ProductViewHolder) holder;
                ProductInfo productInfo = (ProductInfo) getItem(i);
                productViewHolder.binding.getRoot().setOnClickListener(new a_2(this, 9, productInfo));
                List<String> productImages = productInfo.getImage();
                ImageTextBinding productBinding = productViewHolder.binding;
                // Only the first URL in the product's image list is loaded. A null or empty list
                // skips the request and leaves the view's current drawable as it is.
                if (productImages != null && !productImages.isEmpty()) {
                    Glide.with((ShapeableImageView) productBinding.imageView).load(productImages.get(0)).into((ShapeableImageView) productBinding.imageView);
                }
                ((TextView) productBinding.textView).setText(productInfo.getName());
                return;
            case 5:
                DeviceSmallViewHolder deviceSmallViewHolder = (DeviceSmallViewHolder) holder;
                // The device image is a local drawable resource taken from DeviceModel, so this
                // branch makes no Glide request.
                DeviceModel deviceModel = (DeviceModel) getItem(i);
                ((TextView) deviceSmallViewHolder.binding.textView).setText(deviceModel.getName());
                ((ImageView) deviceSmallViewHolder.binding.imageView).setImageResource(deviceModel.getImageRes());
                deviceSmallViewHolder.binding.getRoot().setOnClickListener(new a_2(this, 10, deviceModel));
                return;
            case 6:
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                VideoData videoData = (VideoData) getItem(i);
                videoViewHolder.binding.getRoot().setOnClickListener(new a_2(this, 11, videoData));
                b_2 videoBinding = videoViewHolder.binding;
                RequestBuilder requestBuilder = Glide.with((ImageView) videoBinding.secondView).load(videoData.getImage());
                // RoundedCorners takes pixels, so 12 dp is converted using the image view's
                // context. The rounding transform runs on the loaded image, and a cross-fade plays
                // when it is shown.
                RoundedCorners roundedCorners = new RoundedCorners(DisplayUtil.dpToPx(((ImageView) videoBinding.secondView).getContext(), 12.0F));
                requestBuilder.apply(new RequestOptions().transform(roundedCorners)).transition(DrawableTransitionOptions.withCrossFade()).into((ImageView) videoBinding.secondView);
                return;
            default:
                WhiteNoiseViewHolder whiteNoiseViewHolder = (WhiteNoiseViewHolder) holder;
                MusicData musicData = (MusicData) getItem(i);
                // White-noise rows take their name and image URL from MusicData. Unlike the video
                // thumbnail, the image loads with no transform or transition.
                b_2 noiseBinding = whiteNoiseViewHolder.binding;
                ((TextView) noiseBinding.secondView).setText(musicData.getName());
                Glide.with((ShapeableImageView) noiseBinding.firstView).load(musicData.getImage()).into((ShapeableImageView) noiseBinding.firstView);
                whiteNoiseViewHolder.binding.getRoot().setOnClickListener(new a_2(this, 12, musicData));
                return;
        }
    }
}
