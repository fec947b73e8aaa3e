/*
 * Drives many RecyclerView lists through one ListAdapter, with the constructor's type number
 * deciding which list it serves. That number picks the diff callback at construction, then at
 * runtime picks the row layout in onCreateViewHolder and the item class and field mapping in
 * onBindViewHolder. For types 0, 3 and 10, getItemViewType also picks one of two layouts from the
 * item's role. Callers fill the list through setItems, which submits a fresh copy to the list
 * differ; setPlaying and markPlaying then change the playing flag of chat items in place and
 * redraw only the matching rows. Taps go to listener objects built on each bind, which carry this
 * adapter, the item and a number that identifies the list or the tapped control.
 */
package app.chat.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.s3_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.session.AppSession;

import binding.AiItemDeviceBinding;
import binding.ItemOptionBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.imageview.ShapeableImageView;
import com.youth.banner.adapter.ActionClickListener;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.data.AuthDeviceInfoListItem;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.data.SimulInterpInfoListItem;
import com.selviro.ai.data.SimulInterpListItem;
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

import app.core.DeviceCompatHelper;

import app.listener.MultiCallbackHandler;

import product.DeviceModel;

import eq.EqPresetBinding;

import errors.Errors;

import feedback.FeedbackBinding;

import views.ViewFinder;

import app.util.StringUtils;

import holder.DeviceScannedHolder;
import holder.DeviceSmallHolder;
import holder.EqPresetHolder;
import holder.FaqTitleHolder;
import holder.FeedbackHolder;
import holder.ProductHolder;
import holder.VideoHolder;
import holder.WhiteNoiseHolder;

import interp.SimulInterpBinding;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import layout.ItemTextBinding;

import binding.ItemDeviceBinding;

import view.ViewFinderHolder;

/**
 * One instance serves one list for its whole life because `type` is final. The item class expected
 * at each position depends on that type, so submitting items of another class fails with a
 * ClassCastException when the row is bound.
 */
public final class MultiTypeAdapter extends ListAdapter {


    public Object payload;
    /**
     * The list kind, handled from 0 to 19 by the switches below. Type 18 and any number without
     * its own branch fall to the white-noise layout in both onCreateViewHolder and
     * onBindViewHolder, although createDiffCallback still gives type 18 a variant of its own.
     */
    public final int type;

    /**
     * The diff callback must reach the superclass constructor before `this.type` can be assigned.
     * That is why it is built by a static method from the parameter and not from the field.
     */
    public MultiTypeAdapter(int type) {
        super(createDiffCallback(type));
        this.type = type;
    }

    /** Shows a copy of items (the list differ compares it with the current one). */
    public final void setItems(List items) {
        // ListAdapter does nothing when the list instance it already holds is submitted again.
        // Wrapping the items in a new ArrayList means a caller can change its own list and submit
        // it again and still get a diff. Later changes to the caller's list do not reach the
        // adapter until the next call.
        submitList(new java.util.ArrayList(items));
    }

    /** Marks the chat item with this id as being spoken (or not) and redraws its row. */
    public final void setPlaying(final String id, final boolean playing) {
        // The speech engine reports from its own thread; rows are redrawn on the main thread.
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            // Posting runs setPlaying again on the main thread with the same arguments, where the
            // looper check passes and the update happens. The calling thread returns at once, so
            // the row changes only once the main thread handles the message.
            new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    setPlaying(id, playing);
                }
            });
            return;
        }
        // The current list is only read; the change is made on the item objects themselves, so no
        // new list is submitted and the differ does not run. Every element is cast to
        // ChatListItem, so this works only for types 3 and 10, whose rows bind ChatListItem; any
        // other list throws ClassCastException on its first row.
        List list = getCurrentList();
        // The loop does not stop at the first match, so every row carrying this id is updated. A
        // null id matches nothing because equals(null) is false, and items whose own id is null
        // are skipped before equals is called.
        for (int i = 0; i < list.size(); i++) {
            ChatListItem item = (ChatListItem) list.get(i);
            if (item.getId() != null && item.getId().equals(id)) {
                item.setPlaying(playing);
                // notifyItemChanged rebinds just this position, and onBindViewHolder then swaps
                // the animation and the static play icon to match the new flag.
                notifyItemChanged(i);
            }
        }
    }

    /** The free-talk screen's name for setPlaying. */
    public final void markPlaying(String id, boolean playing) {
        // Delegates directly, so the same main-thread hand-off and matching rules apply.
        setPlaying(id, playing);
    }

    @Override
    public final int getItemViewType(int position) {
        // Only types 0, 3 and 10 have two row layouts. Every other type returns the superclass
        // value, which is 0 for RecyclerView.Adapter, and onCreateViewHolder ignores viewType for
        // those types.
        switch (this.type) {
            case 0: {
                AIChatListItem item = (AIChatListItem) getItem(position);
                // Role 1 gets view type 2, the layout that shows either an image or text; any
                // other role gets 1. For example, role 0 gives 1, and its row is bound by the
                // plain-text branch.
                return item.getRole() == 1 ? 2 : 1;
            }
            case 10:
            case 3: {
                // The role is compared with B: that role gives 2 and all others, including roles
                // not listed, give 1. Each value must match the holder class that the bind branch
                // for this type casts to.
                ChatListItem item = (ChatListItem) getItem(position);
                switch (item.getRole()) {
                    case B:
                        return 2;
                    default:
                        return 1;
                }
            }

        }
        return super.getItemViewType(position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch casts the holder and the item to the classes that the same type's branch in
        // onCreateViewHolder and the submitted list produce. Changing one switch without the other
        // gives a ClassCastException at bind time. Listeners are created fresh on every bind, so a
        // recycled row reports the item it shows now and not the one it showed before.
        switch (type) {
            case 0: {
                // The view type is recomputed from the item's role. It is the value RecyclerView
                // used to pick this holder, and it decides which holder cast below is made.
                int itemViewType = getItemViewType(position);
                AIChatListItem item = (AIChatListItem) getItem(position);
                String str = item.getMsg();
                if (itemViewType == 2) {

                    EqPresetItemHolder eqPresetItemHolder = (EqPresetItemHolder) holder;

                    String filePath = item.getFilePath();

                    // When AppSession.isEmpty reports the path as empty, the message text is shown
                    // and the image view hidden. Otherwise the file at that path is shown as a
                    // file URI and the text hidden. Both views get a visibility on every bind so
                    // that a recycled row never keeps the state of the other kind of message.
                    boolean assets = AppSession.isEmpty(filePath);
                    if (assets) {
                        ((TextView) eqPresetItemHolder.binding.third).setVisibility(View.VISIBLE);
                        ((ImageView) eqPresetItemHolder.binding.second).setVisibility(View.GONE);

                        ((TextView) eqPresetItemHolder.binding.third).setText(str);
                    } else {
                        ((TextView) eqPresetItemHolder.binding.third).setVisibility(View.GONE);
                        ((ImageView) eqPresetItemHolder.binding.second).setVisibility(View.VISIBLE);

                        ((ImageView) eqPresetItemHolder.binding.second).setImageURI(Uri.fromFile(new File(filePath)));
                    }


                    // The third argument is 0 here and 1 in the other role's layout, so the same
                    // listener class receives different numbers for the two layouts.
                    eqPresetItemHolder.binding.getRoot().setOnClickListener(new ItemClickListener(this, item, 0));

                    // Only role-1 rows get a long-press handler. Holders are reused only within
                    // their own view type, so rows of the other layout never carry this handler.
                    eqPresetItemHolder.binding.getRoot().setOnLongClickListener(new ItemLongClickListener(this, item, 0));

                } else {

                    // The other role's layout shows only the message text, and a tap passes 1 as
                    // the third argument.
                    DeviceItemHolder holder1 = (DeviceItemHolder) holder;
                    ((TextView) holder1.binding.third).setText(str);

                    holder1.binding.getRoot().setOnClickListener(new ItemClickListener(this, item, 1));
                }
            }
            break;

            case 1: {
                // Audio recordings show the title, the duration through
                // StringUtils.formatDuration, and the add time formatted as a day-only date.
                ListItemHolder holder1 = (ListItemHolder) holder;

                AudioRecordListItem item = (AudioRecordListItem) getItem(position);

                ((TextView) holder1.binding.third).setText(item.getTitle());
                ((TextView) holder1.binding.first).setText(StringUtils.formatDuration(item.getDuration()));
                ((TextView) holder1.binding.second).setText(StringUtils.formatDate(item.getAddTime(), "yyyy-MM-dd"));

                // Each list passes its own number to `ActionClickListener` along with the item: 1 here, then 2, 5,
                // 6, 7, 8, 9, 10 and 17 through 24 in the later branches. Reusing a number would
                // make two lists indistinguishable to the listener.
                holder1.binding.getRoot().setOnClickListener(new ActionClickListener(this, 1, item));

                // Long presses share ItemLongClickListener with the role-1 chat rows of type 0,
                // but pass 1 in place of 0 as the third argument.
                holder1.binding.getRoot().setOnLongClickListener(new ItemLongClickListener(this, item, 1));

            }
            break;
            case 2: {
                // Authorized devices show the name, the MAC address inside a format string, an
                // activation status with the status word coloured, and the validity.
                DeviceManagerHolder deviceManagerHolder = (DeviceManagerHolder) holder;
                AuthDeviceInfoListItem item = (AuthDeviceInfoListItem) getItem(position);

                // The strings and colours below are all resolved through this context.
                Context context = deviceManagerHolder.binding.a().getContext();

                ((TextView) deviceManagerHolder.binding.g).setText(item.getName());
                ((TextView) deviceManagerHolder.binding.f).setText(String.format(context.getString(R.string.mac_format), item.getMac()));

                String activated = context.getString(R.string.activated);
                String expired = context.getString(R.string.expired);

                // The status word is chosen once to fill the format string and chosen again as
                // `text`, so that the same word can be found inside the finished sentence and
                // coloured.
                String activationStatus = String.format(context.getString(R.string.activation_format), item.isActivation() ? activated : expired);

                String text = item.isActivation() ? activated : expired;

                // Activated rows use the activated colour; every other row uses the expired
                // colour.
                int color = context.getColor(item.isActivation() ? R.color.ai_color_activated : R.color.ai_color_expired);
                SpannableStringBuilder ssb = new SpannableStringBuilder(activationStatus);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                // The status word is matched case-insensitively inside the formatted sentence, and
                // the colour span is set on the range of the match, so the rest of the sentence
                // keeps the view's own colour. For example, if the sentence were "Status: Expired"
                // and the word "expired", the match would run from 8 to 15.
                Pattern pattern = Pattern.compile(text, Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(activationStatus);
                while (matcher.find()) {
                    ssb.setSpan(colorSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                ((TextView) deviceManagerHolder.binding.d).setText(ssb);

                // Permanent licences show the permanent string in place of the validity value;
                // either value then fills the validity format.
                String value = item.isPermanent() ? context.getString(R.string.permanent) : item.getValidity();
                ((TextView) deviceManagerHolder.binding.h).setText(String.format(context.getString(R.string.validity_format), value));

                // Tapping the row passes 2 and the device info.
                deviceManagerHolder.binding.a().setOnClickListener(new ActionClickListener(this, 2, item));

            }
            break;
            // Chat bubbles with source text and translation. There are two layouts chosen by role,
            // as in type 10 but without the avatar.
            case 3: {
                int itemViewType = getItemViewType(position);
                ChatListItem item = (ChatListItem) getItem(position);

                if (itemViewType == 2) {

                    // While an item is playing, the Lottie animation is shown and the static icon
                    // is hidden. INVISIBLE, rather than GONE, keeps both slots in the layout, so
                    // the bubble does not change size when playback starts or stops.
                    ChatBubbleHolderAlt holderA = (ChatBubbleHolderAlt) holder;
                    // The two bubble layouts use different binding classes, so the source text,
                    // translation, animation and icon sit in differently named fields of each
                    // binding.
                    android.support.v4.media.l_2 binding = holderA.binding;

                    ((TextView) binding.h).setText(item.getSrc());
                    ((TextView) binding.i).setText(item.getTrans());
                    ((LottieAnimationView) binding.e).setVisibility(item.isPlaying() ? View.VISIBLE : View.INVISIBLE);
                    ((ImageView) binding.d).setVisibility(item.isPlaying() ? View.INVISIBLE : View.VISIBLE);

                    ((ImageView) binding.d).setOnClickListener(new ChatItemClickListener(this, item, 0));
                    ((LottieAnimationView) binding.e).setOnClickListener(new ChatItemClickListener(this, item, 1));

                } else {

                    // The same two controls get 2 and 3 in this layout against 0 and 1 in the
                    // other, so all four layout-and-control pairs have distinct numbers.
                    ChatBubbleHolderB holderB = (ChatBubbleHolderB) holder;
                    s3_2 binding = holderB.binding;

                    ((TextView) binding.d).setText(item.getSrc());
                    ((TextView) binding.h).setText(item.getTrans());
                    ((LottieAnimationView) binding.f).setVisibility(item.isPlaying() ? View.VISIBLE : View.INVISIBLE);
                    ((ImageView) binding.e).setVisibility(item.isPlaying() ? View.INVISIBLE : View.VISIBLE);

                    ((ImageView) binding.e).setOnClickListener(new ChatItemClickListener(this, item, 2));
                    ((LottieAnimationView) binding.f).setOnClickListener(new ChatItemClickListener(this, item, 3));

                }


            }
            break;
            case 4: {
                // Languages with a check mark: a flag image and a name taken from resource ids,
                // with the primary colour and a visible check when the item is selected. INVISIBLE
                // keeps the check's space, so names stay aligned.
                LangHolder holder1 = (LangHolder) holder;
                LanguageListItem item = (LanguageListItem) getItem(position);
                ((ImageView) holder1.binding.first).setImageResource(item.getAreaImageResId());

                Context context = ((TextView) holder1.binding.third).getContext();

                ((TextView) holder1.binding.third).setText(item.getLangNameResId());
                ((TextView) holder1.binding.third).setTextColor(context.getColor(item.getIsSelect() ? R.color.ai_primary_color : R.color.ai_text_color));

                ((ImageView) holder1.binding.second).setVisibility(item.getIsSelect() ? View.VISIBLE : View.INVISIBLE);

                // Tapping passes 5 and the item. The row shows only item.getIsSelect, so the
                // highlight moves only when that flag changes and the row is bound again.
                holder1.binding.getRootLayout().setOnClickListener(new ActionClickListener(this, 5, item));
            }
            break;

            case 5: {
                // A second language layout for the same item class. It has no check mark, so
                // selection shows only in the text colour; a tap passes 6.
                LangHolderB holder1 = (LangHolderB) holder;
                LanguageListItem item = (LanguageListItem) getItem(position);

                ((ImageView) holder1.binding.first).setImageResource(item.getAreaImageResId());

                Context context = ((TextView) holder1.binding.second).getContext();
                ((TextView) holder1.binding.second).setText(item.getLangNameResId());
                ((TextView) holder1.binding.second).setTextColor(context.getColor(item.getIsSelect() ? R.color.ai_primary_color : R.color.ai_text_color));

                ((LinearLayout) holder1.binding.root).setOnClickListener(new ActionClickListener(this, 6, item));
            }
            break;
            case 6: {
                // The items of this list are java.io.File objects and not list-item classes.
                LogFileHolder holder1 = (LogFileHolder) holder;
                File file = (File) getItem(position);

                ItemTextBinding binding = holder1.binding;
                binding.first.setText(file.getName());

                // lastModified is in milliseconds since the epoch and is 0 for a file that does
                // not exist. It is shown down to milliseconds.
                String date = StringUtils.formatDate(file.lastModified(), "yyyy-MM-dd HH:mm:ss.SSS");

                binding.third.setText(date);

                // The second text view shows only for the first two positions: positions 0 and 1
                // are visible, and 2 and later are gone. The order of the submitted list therefore
                // decides which files get it.
                binding.second.setVisibility(position < 2 ? View.VISIBLE : View.GONE);

                // A tap passes 7 and the File itself.
                holder1.binding.root.setOnClickListener(new ActionClickListener(this, 7, file));
            }
            break;
            case 7: {

                // Recording parts show the part's time formatted as a duration and its data
                // string; a tap passes 8.
                RecordPartListItem item = (RecordPartListItem) getItem(position);
                RecordPartHolder partHolder = (RecordPartHolder) holder;
                ((TextView) partHolder.binding.tertiary).setText(StringUtils.formatDuration(item.getTime()));
                ((TextView) partHolder.binding.secondary).setText(item.getData());

                ((LinearLayout) partHolder.binding.primary).setOnClickListener(new ActionClickListener(this, 8, item));

            }
            break;
            case 8: {
                // Interpretation sessions show only the end time, to the second; a tap passes 9.
                SimulInterpInfoListItem item = (SimulInterpInfoListItem) getItem(position);
                SimulInterpInfoHolder infoHolder = (SimulInterpInfoHolder) holder;

                ((TextView) infoHolder.binding.first).setText(StringUtils.formatDate(item.getEndTime(), "yyyy-MM-dd HH:mm:ss"));

                ((LinearLayout) infoHolder.binding.root).setOnClickListener(new ActionClickListener(this, 9, item));

            }
            break;

            case 9: {
                // Interpretation lines show the duration, source and translation; a tap passes 10.
                SimulInterpListItem item = (SimulInterpListItem) getItem(position);

                SimulInterpHolder holder1 = (SimulInterpHolder) holder;

                holder1.binding.second.setText(StringUtils.formatDuration(item.getDuration()));
                holder1.binding.first.setText(item.getSrc());
                holder1.binding.third.setText(item.getTran());
                holder1.binding.root.setOnClickListener(new ActionClickListener(this, 10, item));
            }
            break;

            case 10: {
                // Same binding and listener numbers as type 3, but each layout also sets the
                // avatar image to the same drawable on every bind.
                int itemViewType = getItemViewType(position);
                ChatListItem item = (ChatListItem) getItem(position);

                if (itemViewType == 2) {

                    // The holder classes differ from type 3's, although the binding classes are
                    // the same.
                    MediaItemHolder holderA = (MediaItemHolder) holder;
                    android.support.v4.media.l_2 binding = holderA.binding;

                    ((ImageView) binding.f).setImageResource(R.drawable.image_ai_anime);

                    ((TextView) binding.h).setText(item.getSrc());
                    ((TextView) binding.i).setText(item.getTrans());
                    ((LottieAnimationView) binding.e).setVisibility(item.isPlaying() ? View.VISIBLE : View.INVISIBLE);
                    ((ImageView) binding.d).setVisibility(item.isPlaying() ? View.INVISIBLE : View.VISIBLE);

                    ((ImageView) binding.d).setOnClickListener(new ChatItemClickListener(this, item, 0));
                    ((LottieAnimationView) binding.e).setOnClickListener(new ChatItemClickListener(this, item, 1));

                } else {

                    MediaItemHolderAlt holderB = (MediaItemHolderAlt) holder;
                    s3_2 binding = holderB.binding;

                    ((ImageView) binding.g).setImageResource(R.drawable.image_ai_anime);

                    ((TextView) binding.d).setText(item.getSrc());
                    ((TextView) binding.h).setText(item.getTrans());
                    ((LottieAnimationView) binding.f).setVisibility(item.isPlaying() ? View.VISIBLE : View.INVISIBLE);
                    ((ImageView) binding.e).setVisibility(item.isPlaying() ? View.INVISIBLE : View.VISIBLE);

                    ((ImageView) binding.e).setOnClickListener(new ChatItemClickListener(this, item, 2));
                    ((LottieAnimationView) binding.f).setOnClickListener(new ChatItemClickListener(this, item, 3));

                }

            }
            break;
            case 11: {
                // Scanned devices are bound through a generated data binding and not by setting
                // views by hand.
                DeviceScannedHolder holder1 = (DeviceScannedHolder) holder;
                DeviceListItem item = (DeviceListItem) getItem(position);

                ItemDeviceBinding bindingImpl = holder1.binding;
                // The binding's item is assigned (which marks it dirty) before the pending
                // bindings run, so they see the new item.
                bindingImpl.setItem((DeviceListItem) getItem(position));
                // Running the pending bindings now updates the views in this pass and not on the
                // next frame, so a recycled row does not briefly show its previous device.
                bindingImpl.executePendingBindings();

                // A tap passes 17 and the device item.
                holder1.binding.getRoot().setOnClickListener(new ActionClickListener(this, 17, item));
            }
            break;
            case 12: {
                // EQ presets: the background is tinted with the preset's colour, the name is
                // coloured by checked state, the preset icon is shown, and the check mark appears
                // only when the item is checked (GONE otherwise).
                EqPresetHolder holder1 = (EqPresetHolder) holder;
                EqPresetItem item = (EqPresetItem) getItem(position);

                // The tint is wrapped in a single-colour ColorStateList, so it applies in every
                // view state.
                Context context = ((TextView) holder1.binding.fourth).getContext();
                ((ImageView) holder1.binding.first).setImageTintList(ColorStateList.valueOf(context.getColor(item.getEqPreset().getColorResId())));

                ((TextView) holder1.binding.fourth).setText(item.getEqPreset().getName());
                ((TextView) holder1.binding.fourth).setTextColor(context.getColor(item.isChecked() ? R.color.text_color : R.color.light_text_color));

                ((ImageView) holder1.binding.third).setImageResource(item.getEqPreset().getIconResId());

                ((ImageView) holder1.binding.second).setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);

                // A tap passes 18 and the preset item.
                holder1.binding.getRoot().setOnClickListener(new ActionClickListener(this, 18, item));
            }
            break;
            case 13: {
                // FAQ titles show the question text; a tap passes 19 and the whole QuestionData.
                FaqTitleHolder holder1 = (FaqTitleHolder) holder;
                QuestionData data = (QuestionData) getItem(position);

                ((View) holder1.binding.target).setOnClickListener(new ActionClickListener(this, 19, data));

                ((TextView) holder1.binding.holder).setText(data.getQuestion());
            }
            break;
            case 14: {
                // Feedback entries show the device type, time, contact, a type label, the content
                // and up to three images; a tap passes 20.
                FeedbackHolder holder1 = (FeedbackHolder) holder;
                FeedbackData data = (FeedbackData) getItem(position);

                holder1.binding.getRoot().setOnClickListener(new ActionClickListener(this, 20, data));

                // `pid`, `addDate` and `type` are parsed from strings. A null or non-numeric value
                // throws NumberFormatException during bind. A pid with no matching DeviceModel
                // clears the device-type text. `addDate` is read as seconds and
                // multiplied by 1000 to get milliseconds, e.g. 1700000000 becomes 1700000000000.
                // The multiplication is done in long, so it cannot overflow for any int-sized
                // second count.
                DeviceModel state = DeviceModel.fromId(Integer.parseInt(data.getPid()));
                if (state != null) {
                    ((TextView) holder1.binding.fifth).setText(state.getName());
                } else {
                    ((TextView) holder1.binding.fifth).setText("");
                }
                ((TextView) holder1.binding.eighth).setText(DateUtil.convertAbsoluteTime(Long.parseLong(data.getAddDate()) * 1000));
                ((TextView) holder1.binding.fourth).setText(data.getContact());

                // Only types 0, 1 and 2 map to a label (suggest, inquire, complain). Any other
                // value clears the label.
                int type = Integer.parseInt(data.getType());

                // The local `type` hides the adapter's final `type` field for the rest of this
                // branch, so `this.type` would be needed to reach the field here.
                if (type == 0) {
                    ((TextView) holder1.binding.seventh).setText(R.string.suggest);
                } else if (type == 1) {
                    ((TextView) holder1.binding.seventh).setText(R.string.inquire);
                } else if (type == 2) {
                    ((TextView) holder1.binding.seventh).setText(R.string.complain);
                } else {
                    ((TextView) holder1.binding.seventh).setText("");
                }

                ((TextView) holder1.binding.sixth).setText(data.getContent());

                List<String> imageList = data.getImageList();

                // Null and empty image lists both hide all three image views, so a recycled row
                // shows no earlier images.
                if (imageList == null || imageList.isEmpty()) {

                    holder1.binding.first.setVisibility(View.GONE);
                    ((ImageView) holder1.binding.second).setVisibility(View.GONE);
                    ((ImageView) holder1.binding.third).setVisibility(View.GONE);

                } else {
                    // Each image view is visible only when the list has an image for it; the rest
                    // are hidden. The size checks below decide which views get a load request.
                    holder1.binding.first.setVisibility(View.VISIBLE);
                    ((ImageView) holder1.binding.second).setVisibility(imageList.size() > 1 ? View.VISIBLE : View.GONE);
                    ((ImageView) holder1.binding.third).setVisibility(imageList.size() > 2 ? View.VISIBLE : View.GONE);

                    // Entries after index 2 are never loaded. With two entries, the first two
                    // views load indices 0 and 1, and the third stays hidden with no request made.
                    if (imageList.size() > 0) {
                        // Glide.with(view) ties the request to the view's lifecycle, and into() on
                        // a view clears any earlier request for that view, so a recycled row does
                        // not get a previous row's image.
                        Glide.with(holder1.binding.first).load(imageList.get(0)).into(holder1.binding.first);
                    }
                    if (imageList.size() > 1) {
                        Glide.with((ImageView) holder1.binding.second).load(imageList.get(1)).into((ImageView) holder1.binding.second);
                    }
                    if (imageList.size() > 2) {
                        Glide.with((ImageView) holder1.binding.third).load(imageList.get(2)).into((ImageView) holder1.binding.third);
                    }

                }

            }
            break;
            case 15: {
                // Products show only their first image and their name; a tap passes 21.
                ProductHolder holder1 = (ProductHolder) holder;
                ProductInfo info = (ProductInfo) getItem(position);

                holder1.binding.getRoot().setOnClickListener(new ActionClickListener(this, 21, info));

                List<String> image = info.getImage();
                // With a null or empty image list no request is made, and the image view keeps
                // whatever it already shows.
                if (image != null && !image.isEmpty()) {

                    Glide.with((ShapeableImageView) holder1.binding.second).load(image.get(0)).into((ShapeableImageView) holder1.binding.second);
                }

                ((TextView) holder1.binding.third).setText(info.getName());
            }
            break;
            case 16: {
                // Device models show their name and image resource; a tap passes 22 and the model
                // itself.
                DeviceSmallHolder smallHolder = (DeviceSmallHolder) holder;

                DeviceModel item = (DeviceModel) getItem(position);

                ((TextView) smallHolder.binding.third).setText(item.getName());
                ((ImageView) smallHolder.binding.second).setImageResource(item.getImageResId());

                smallHolder.binding.getRoot().setOnClickListener(new ActionClickListener(this, 22, item));

            }
            break;
            case 17: {
                // Videos set only the thumbnail and the tap target; the play icon looked up in
                // onCreateViewHolder is not changed here.
                VideoHolder videoHolder = (VideoHolder) holder;
                VideoData data = (VideoData) getItem(position);

                ((ConstraintLayout) videoHolder.binding.primary).setOnClickListener(new ActionClickListener(this, 23, data));

                // RoundedCorners takes its radius in pixels, so the 12 is converted by
                // DisplayUtil.dpToPx with the row's context first. The cross-fade animates the
                // thumbnail in once it loads.
                Glide.with((ImageView) videoHolder.binding.tertiary).load(data.getImage()).apply(new RequestOptions().transform(new RoundedCorners(DisplayUtil.dpToPx(((ImageView) videoHolder.binding.tertiary).getContext(), 12.0F)))).transition(DrawableTransitionOptions.withCrossFade()).into((ImageView) videoHolder.binding.tertiary);
            }
            break;
            // The AI device picker (DeviceSelectDialog): the device name; a tap picks the device.
            case 19: {
                // The item class is the com.selviro.ai DeviceListItem, written out in full because
                // the DeviceListItem imported at the top is the yinpage one used by type 11. A tap
                // passes 4 and the item.
                AiDeviceItemHolder deviceHolder = (AiDeviceItemHolder) holder;
                com.selviro.ai.data.DeviceListItem item = (com.selviro.ai.data.DeviceListItem) getItem(position);
                deviceHolder.binding.tvDeviceName.setText(item.getDeviceName());
                deviceHolder.binding.getRoot().setOnClickListener(new ActionClickListener(this, 4, item));
            }
            break;
            default: {
                // Type 18 and any type without its own branch land here, so their items must be
                // MusicData; each row shows the name and the cover image, and a tap passes 24.
                WhiteNoiseHolder whiteNoiseHolder = (WhiteNoiseHolder) holder;
                MusicData data = (MusicData) getItem(position);
                ((TextView) whiteNoiseHolder.binding.second).setText(data.getName());
                Glide.with((ShapeableImageView) whiteNoiseHolder.binding.first).load(data.getImage()).into((ShapeableImageView) whiteNoiseHolder.binding.first);

                whiteNoiseHolder.binding.getRoot().setOnClickListener(new ActionClickListener(this, 24, data));

            }
            break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Most branches inflate a layout and then look up each required child in turn. `i` is set
        // to each id just before its lookup, so the NullPointerException at the end names the
        // first child that was not found. The root view is cast to the class the binding expects,
        // so a layout with a different root type throws a ClassCastException.
        switch (type) {
            case 0:
                // Role-1 rows use item_ai_chat_image_b, which needs three children in this order:
                // iv_role, iv_src and tv_src.
                if (viewType == 2) {

                    View view = Errors.inflate(parent, R.layout.item_ai_chat_image_b, parent, false);
                    int i = R.id.iv_role;

                    ImageView role = (ImageView) ViewFinder.findChildViewById(view, i);
                    if (role != null) {

                        i = R.id.iv_src;

                        ImageView src = (ImageView) ViewFinder.findChildViewById(view, i);
                        if (src != null) {

                            i = R.id.tv_src;

                            TextView tv = (TextView) ViewFinder.findChildViewById(view, i);

                            if (tv != null) {

                                ItemOptionBinding binding = new ItemOptionBinding((ConstraintLayout) view, role, src, tv, 21);

                                return new EqPresetItemHolder(binding);

                            }
                        }
                    }
                    // Reached only when a lookup returned null. For example, a layout that has
                    // iv_role but no iv_src reports iv_src, and the tv_src lookup is never made.
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

                } else {
                    // The other role's layout comes from the binding's own inflate method, so no
                    // per-child check is made here.
                    ItemOptionBinding binding = ItemOptionBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                    return new DeviceItemHolder(binding);
                }
            case 1: {
                // ai_item_audio_record needs tv_duration, tv_time and tv_title, and they are
                // checked in that order.
                View view = Errors.inflate(parent, R.layout.ai_item_audio_record, parent, false);
                int i = R.id.tv_duration;

                TextView tv = (TextView) ViewFinder.findChildViewById(view, i);
                if (tv != null) {

                    i = R.id.tv_time;

                    TextView tv1 = (TextView) ViewFinder.findChildViewById(view, i);
                    if (tv1 != null) {

                        i = R.id.tv_title;
                        TextView tv2 = (TextView) ViewFinder.findChildViewById(view, i);

                        if (tv2 != null) {

                            ItemOptionBinding binding = new ItemOptionBinding((ConstraintLayout) view, tv, tv1, tv2, 18);

                            return new ListItemHolder(binding);

                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
            }
            case 2: {

                // ai_item_device_auth_info needs six children. Together they build an s3_2 through
                // its constructor, the same binding class that types 3 and 10 get from its b
                // method for their other bubble layout.
                View view = Errors.inflate(parent, R.layout.ai_item_device_auth_info, parent, false);
                int i = R.id.cl_device_activation;

                ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, i);
                if (constraintLayout != null) {

                    i = R.id.iv_vip_bg;
                    ImageView ivVipBg = (ImageView) ViewFinder.findChildViewById(view, i);
                    if (ivVipBg != null) {

                        i = R.id.tv_activation_status;
                        TextView tvActivationStatus = (TextView) ViewFinder.findChildViewById(view, i);
                        if (tvActivationStatus != null) {

                            i = R.id.tv_device_mac;
                            TextView tvDeviceMac = (TextView) ViewFinder.findChildViewById(view, i);
                            if (tvDeviceMac != null) {

                                i = R.id.tv_device_name;
                                TextView tvDeviceName = (TextView) ViewFinder.findChildViewById(view, i);
                                if (tvDeviceName != null) {

                                    i = R.id.tv_validity;
                                    TextView tvValidity = (TextView) ViewFinder.findChildViewById(view, i);
                                    if (tvValidity != null) {

                                        s3_2 binding = new s3_2((ConstraintLayout) view, constraintLayout, ivVipBg, tvActivationStatus, tvDeviceMac, tvDeviceName, tvValidity);

                                        return new DeviceManagerHolder(binding);


                                    }
                                }
                            }
                        }
                    }
                }
                // Names the first of the six ids that was missing, by the same rule as the other
                // branches.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

            }
            case 3:
                if (viewType == 2) {

                    // Role-B chat rows come from l_2's b method, with no per-child check at this
                    // level.
                    android.support.v4.media.l_2 binding = android.support.v4.media.l_2.b(LayoutInflater.from(parent.getContext()), parent);
                    return new ChatBubbleHolderAlt(binding);

                } else {

                    s3_2 binding = s3_2.b(LayoutInflater.from(parent.getContext()), parent);
                    return new ChatBubbleHolderB(binding);

                }
            case 4: {

                // ai_item_lang needs iv_area, iv_selected and tv_language, and its root must be a
                // LinearLayout for the cast to succeed.
                View view = Errors.inflate(parent, R.layout.ai_item_lang, parent, false);
                int i = R.id.iv_area;

                ImageView ivArea = (ImageView) ViewFinder.findChildViewById(view, i);
                if (ivArea != null) {

                    i = R.id.iv_selected;
                    ImageView ivSelected = (ImageView) ViewFinder.findChildViewById(view, i);
                    if (ivSelected != null) {

                        i = R.id.tv_language;
                        TextView tvLanguage = (TextView) ViewFinder.findChildViewById(view, i);
                        if (tvLanguage != null) {

                            ItemOptionBinding binding = new ItemOptionBinding((LinearLayout) view, ivArea, ivSelected, tvLanguage, 19);
                            return new LangHolder(binding);

                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

            }
            case 5: {

                // item_language needs only iv_area and tv_language, since its bind branch shows no
                // check mark.
                View view = Errors.inflate(parent, R.layout.item_language, parent, false);
                int i = R.id.iv_area;

                ImageView ivArea = (ImageView) ViewFinder.findChildViewById(view, i);
                if (ivArea != null) {

                    i = R.id.tv_language;

                    TextView tvLanguage = (TextView) ViewFinder.findChildViewById(view, i);
                    if (tvLanguage != null) {
                        ViewFinderHolder binding = new ViewFinderHolder((LinearLayout) view, ivArea, tvLanguage, 16, 0);

                        return new LangHolderB(binding);

                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

            }
            case 6: {
                // item_log_file needs tv_file, tv_new and tv_time, all text views, under a
                // LinearLayout root.
                View view = Errors.inflate(parent, R.layout.item_log_file, parent, false);

                int i = R.id.tv_file;

                TextView tvFile = (TextView) ViewFinder.findChildViewById(view, i);
                if (tvFile != null) {

                    i = R.id.tv_new;
                    TextView tvNew = (TextView) ViewFinder.findChildViewById(view, i);
                    if (tvNew != null) {

                        i = R.id.tv_time;

                        TextView tvTime = (TextView) ViewFinder.findChildViewById(view, i);

                        if (tvTime != null) {

                            ItemTextBinding binding = new ItemTextBinding((LinearLayout) view, tvFile, tvNew, tvTime, 1);

                            return new LogFileHolder(binding);

                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

            }

            case 7: {

                // ai_item_record_part needs tv_src and tv_time under a LinearLayout root.
                View view = Errors.inflate(parent, R.layout.ai_item_record_part, parent, false);

                int i = R.id.tv_src;

                TextView tvSrc = (TextView) ViewFinder.findChildViewById(view, i);
                if (tvSrc != null) {

                    i = R.id.tv_time;
                    TextView tvTime = (TextView) ViewFinder.findChildViewById(view, i);
                    if (tvTime != null) {

                        DeviceCompatHelper binding = new DeviceCompatHelper((LinearLayout) view, tvSrc, tvTime, 16, 0);

                        return new RecordPartHolder(binding);

                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));


            }
            case 8: {
                // ai_item_simul_interp_info has a single required child, tv_time, which is named
                // in the exception if missing.
                View view = Errors.inflate(parent, R.layout.ai_item_simul_interp_info, parent, false);

                int i = R.id.tv_time;
                TextView tvTime = (TextView) ViewFinder.findChildViewById(view, i);

                if (tvTime != null) {

                    SimulInterpBinding binding = new SimulInterpBinding((LinearLayout) view, tvTime, 28);

                    return new SimulInterpInfoHolder(binding);

                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

            }
            case 9: {

                // ai_item_simul_interp needs tv_src, tv_time and tv_trans. The binding class is
                // the same ItemTextBinding as the log-file row, built from a different layout.
                View view = Errors.inflate(parent, R.layout.ai_item_simul_interp, parent, false);

                int i = R.id.tv_src;

                TextView src = (TextView) ViewFinder.findChildViewById(view, i);
                if (src != null) {
                    i = R.id.tv_time;
                    TextView time = (TextView) ViewFinder.findChildViewById(view, i);
                    if (time != null) {

                        i = R.id.tv_trans;
                        TextView tran = (TextView) ViewFinder.findChildViewById(view, i);
                        if (tran != null) {
                            ItemTextBinding binding = new ItemTextBinding((LinearLayout) view, src, time, tran, 0);

                            return new SimulInterpHolder(binding);

                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

            }
            case 10:
                // Same layouts as type 3; only the holder classes differ.
                if (viewType == 2) {

                    android.support.v4.media.l_2 binding = android.support.v4.media.l_2.b(LayoutInflater.from(parent.getContext()), parent);
                    return new MediaItemHolder(binding);

                } else {
                    s3_2 binding = s3_2.b(LayoutInflater.from(parent.getContext()), parent);
                    return new MediaItemHolderAlt(binding);

                }
            // This row uses a generated data binding instead of manual lookups, so a missing child
            // is not reported here.
            case 11: {
                // The row is inflated with attachToParent false, because RecyclerView adds the
                // view itself.
                LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
                ItemDeviceBinding binding = new ItemDeviceBinding(layoutInflater.inflate(R.layout.item_device_scanned, parent, false));


                return new DeviceScannedHolder(binding);

            }
            case 12: {
                // item_eq_preset needs iv_eq_bg, iv_eq_check, iv_eq_icon and tv_eq_name, checked
                // in that order.
                View view = Errors.inflate(parent, R.layout.item_eq_preset, parent, false);
                int i = R.id.iv_eq_bg;

                ImageView ivEqBg = (ImageView) ViewFinder.findChildViewById(view, i);
                if (ivEqBg != null) {
                    i = R.id.iv_eq_check;

                    ImageView select = (ImageView) ViewFinder.findChildViewById(view, i);
                    if (select != null) {

                        i = R.id.iv_eq_icon;

                        ImageView icon = (ImageView) ViewFinder.findChildViewById(view, i);
                        if (icon != null) {

                            i = R.id.tv_eq_name;

                            TextView name = (TextView) ViewFinder.findChildViewById(view, i);
                            if (name != null) {
                                EqPresetBinding binding = new EqPresetBinding((ConstraintLayout) view, ivEqBg, select, icon, name, 10);

                                return new EqPresetHolder(binding);

                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

            }
            case 13: {
                // item_faq_title needs only tv_faq_title, under a ConstraintLayout root.
                View view = Errors.inflate(parent, R.layout.item_faq_title, parent, false);
                int i = R.id.tv_faq_title;
                TextView textView = (TextView) ViewFinder.findChildViewById(view, i);

                if (textView != null) {
                    MultiCallbackHandler binding = new MultiCallbackHandler((ConstraintLayout) view, textView, 3);

                    return new FaqTitleHolder(binding);

                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

            }
            case 14: {

                // item_feedback needs eight children, checked in order: the three feedback images,
                // then tv_contact, tv_device_type, tv_feedback, tv_feedback_type and tv_time. The
                // first one missing is named.
                View root = Errors.inflate(parent, R.layout.item_feedback, parent, false);

                int i = R.id.iv_feedback_image1;
                ImageView image1 = (ImageView) ViewFinder.findChildViewById(root, i);
                if (image1 != null) {

                    i = R.id.iv_feedback_image2;
                    ImageView image2 = (ImageView) ViewFinder.findChildViewById(root, i);
                    if (image2 != null) {

                        i = R.id.iv_feedback_image3;
                        ImageView image3 = (ImageView) ViewFinder.findChildViewById(root, i);
                        if (image3 != null) {

                            i = R.id.tv_contact;
                            TextView contact = (TextView) ViewFinder.findChildViewById(root, i);
                            if (contact != null) {

                                i = R.id.tv_device_type;
                                TextView deviceType = (TextView) ViewFinder.findChildViewById(root, i);
                                if (deviceType != null) {

                                    i = R.id.tv_feedback;
                                    TextView feedback = (TextView) ViewFinder.findChildViewById(root, i);
                                    if (feedback != null) {

                                        i = R.id.tv_feedback_type;
                                        TextView feedbackType = (TextView) ViewFinder.findChildViewById(root, i);
                                        if (feedbackType != null) {
                                            i = R.id.tv_time;
                                            TextView time = (TextView) ViewFinder.findChildViewById(root, i);
                                            if (time != null) {
                                                FeedbackBinding binding = new FeedbackBinding((ConstraintLayout) root, image1, image2, image3, contact, deviceType, feedback, feedbackType, time, 2);

                                                return new FeedbackHolder(binding);

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));

            }
            case 15: {

                // item_product needs cl_product, iv_device as a ShapeableImageView, and
                // tv_device_name.
                View view = Errors.inflate(parent, R.layout.item_product, parent, false);
                int i = R.id.cl_product;

                ConstraintLayout cl = (ConstraintLayout) ViewFinder.findChildViewById(view, i);
                if (cl != null) {

                    i = R.id.iv_device;
                    ShapeableImageView device = (ShapeableImageView) ViewFinder.findChildViewById(view, i);
                    if (device != null) {
                        i = R.id.tv_device_name;

                        TextView name = (TextView) ViewFinder.findChildViewById(view, i);
                        if (name != null) {
                            ItemOptionBinding binding = new ItemOptionBinding((ConstraintLayout) view, cl, device, name, 26);

                            return new ProductHolder(binding);

                        }
                    }
                }

                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

            }
            case 16: {

                // item_device_small uses the same ids as the product row, but iv_device is cast
                // only to ImageView, matching its bind branch.
                View view = Errors.inflate(parent, R.layout.item_device_small, parent, false);
                int i = R.id.cl_product;

                ConstraintLayout cl = (ConstraintLayout) ViewFinder.findChildViewById(view, i);
                if (cl != null) {

                    i = R.id.iv_device;
                    ImageView device = (ImageView) ViewFinder.findChildViewById(view, i);
                    if (device != null) {
                        i = R.id.tv_device_name;

                        TextView name = (TextView) ViewFinder.findChildViewById(view, i);
                        if (name != null) {
                            ItemOptionBinding binding = new ItemOptionBinding((ConstraintLayout) view, cl, device, name, 24);

                            return new DeviceSmallHolder(binding);

                        }
                    }
                }

                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

            }
            case 17: {

                // item_video needs iv_play and iv_video_image under a ConstraintLayout root.
                View view = Errors.inflate(parent, R.layout.item_video, parent, false);

                int i = R.id.iv_play;

                ImageView play = (ImageView) ViewFinder.findChildViewById(view, i);
                if (play != null) {
                    i = R.id.iv_video_image;
                    ImageView video = (ImageView) ViewFinder.findChildViewById(view, i);
                    if (video != null) {
                        DeviceCompatHelper binding = new DeviceCompatHelper((ConstraintLayout) view, play, video, 18, 0);

                        return new VideoHolder(binding);

                    }

                }

                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));


            }
            case 19:
                // No lookups are made: the binding receives the inflated view directly, so a
                // missing child is not reported here.
                return new AiDeviceItemHolder(new AiItemDeviceBinding(Errors.inflate(parent, R.layout.ai_item_device, parent, false)));
            default: {

                // item_white_noise serves type 18 and every unlisted type; iv_bg must be a
                // ShapeableImageView, because the bind branch casts it to one.
                View root = Errors.inflate(parent, R.layout.item_white_noise, parent, false);

                int i = R.id.iv_bg;
                ShapeableImageView ivBg = (ShapeableImageView) ViewFinder.findChildViewById(root, i);
                if (ivBg != null) {
                    i = R.id.tv_white_noise_name;
                    TextView name = (TextView) ViewFinder.findChildViewById(root, i);
                    if (name != null) {
                        ViewFinderHolder binding = new ViewFinderHolder((ConstraintLayout) root, ivBg, name, 18, 0);

                        return new WhiteNoiseHolder(binding);

                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));

            }
        }
    }


    // Picks the diff callback variant that matches the adapter type.
    private static AiChatDiffCallback createDiffCallback(int type) {
        // The number passed to AiChatDiffCallback is not the adapter type itself. The values skip
        // several numbers, e.g. type 1 gets 2 and type 11 gets 16. `default` shares the case 0
        // body, so negative or unlisted types also get variant 0.
        switch (type) {
            default:
            case 0:
                return new AiChatDiffCallback(0);
            case 1:
                return new AiChatDiffCallback(2);
            case 2:
                return new AiChatDiffCallback(3);
            case 3:
                return new AiChatDiffCallback(4);
            case 4:
                return new AiChatDiffCallback(7);
            case 5:
                return new AiChatDiffCallback(8);
            case 6:
                return new AiChatDiffCallback(9);
            case 7:
                return new AiChatDiffCallback(10);
            case 8:
                return new AiChatDiffCallback(11);
            case 9:
                return new AiChatDiffCallback(12);
            case 10:
                return new AiChatDiffCallback(13);
            case 11:
                return new AiChatDiffCallback(16);
            case 12:
                return new AiChatDiffCallback(17);
            case 13:
                return new AiChatDiffCallback(18);
            case 14:
                return new AiChatDiffCallback(19);
            case 15:
                return new AiChatDiffCallback(20);
            case 16:
                return new AiChatDiffCallback(21);
            case 17:
                return new AiChatDiffCallback(22);
            // Type 18 gets a variant of its own here, although bind and create handle it through
            // their default branches.
            case 18:
                return new AiChatDiffCallback(23);
            case 19:
                // The mapping does not rise steadily with the type: type 19 gets 6, below its
                // neighbours, so each type's number has to be read from this table.
                return new AiChatDiffCallback(6);
        }

    }
}
