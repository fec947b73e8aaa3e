/*
 * Runs a feedback form. It inflates the layout into a checked binding and wires click and text
 * listeners. The submit button is enabled only while the description is filled and the contact
 * text passes one of four pattern checks. A chosen image file is shown as a thumbnail with a
 * delete button. Image picking goes through an activity-result launcher created at construction.
 * The static helpers take the activity as a parameter and act on its binding and fields.
 */
package com.selviro.ai.ui;

import com.bumptech.glide.request.RequestOptions;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import r2.a_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.d_2;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.yinpage.R;

import java.io.File;
import java.util.ArrayList;

import callbacks.DialogConfig;
import callbacks.ResultCallback;

import databinding.ActivityFeedbackBinding;

import transform.ImageTransformation;

import listeners.ActionClickListener;
import listeners.IndexedClickListener;
import androidx.appcompat.widget.l2_2;

import androidx.viewbinding.ViewBindings;

import dialog.DialogHelper;
import dialog.TipDialog;

/**
 * @Package com.selviro.ai.ui
 * @Description: 投诉建议
 */
public final class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding> {
    public static final int DEFAULT_CODE = 0;
    public final ArrayList attachments = new ArrayList<>();
    public final DialogHelper dialogHelper = new DialogHelper();
    public final TipDialog tipDialog = new TipDialog();
    public File imageFile;
    public String imagePath;
    /**
     * registerForActivityResult must run before the activity reaches STARTED, so the launcher is
     * built in a field initializer; GetContent delivers a content Uri, or null when the user backs
     * out.
     */
    public final ActivityResultLauncher pickImageLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.GetContent(),
                    new ResultCallback(24, this)
            );


    /**
     * A null file resets the picker to its empty state, and any other file becomes the thumbnail;
     * imageFile is replaced first in both cases.
     */
    public static void updateImage(FeedbackActivity activity, File file) {
        activity.imageFile = file;
        if (file == null) {
            activity.binding.ivDelete.setVisibility(View.GONE);
            // Clearing the Glide request on this view cancels a load still in flight, so an
            // earlier image cannot land on top of the placeholder set next.
            Glide.with(activity)
                    .clear(activity.binding.ivImage);
            activity.binding.ivImage.setImageResource(R.drawable.ai_ic_add);
            activity.imagePath = "";
            return;
        }
        activity.binding.ivDelete.setVisibility(View.VISIBLE);
        Glide.with(activity)
                .as(Drawable.class)
                .load(file)
                .apply(
                        new RequestOptions()
                                .transform(new ImageTransformation(15))
                )
                .into(activity.binding.ivImage);
    }

    @Override
    public final androidx.viewbinding.ViewBinding createViewBinding() {
        // Inflated with no parent and attachToRoot false, so the returned root is the layout's own
        // top view, later cast to ConstraintLayout.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_feedback, null, false);
        // id is moved to each view's ID just before that view is looked up, so when a lookup
        // fails, id names the first missing view. For example, if edit_description is absent, the
        // message ends with that resource's name.
        int id = R.id.cl_title_bar;
        // The title bar, tv_hint and tv_title are only checked for presence and are not stored in
        // the binding.
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.edit_contact;
            ShapeEditText editContact = (ShapeEditText) ViewBindings.findChildViewById(view, R.id.edit_contact);
            if (editContact != null) {
                id = R.id.edit_description;
                EditText editDescription = (EditText) ViewBindings.findChildViewById(view, R.id.edit_description);
                if (editDescription != null) {
                    id = R.id.iv_back;
                    ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
                    if (ivBack != null) {
                        id = R.id.iv_delete;
                        ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_delete);
                        if (ivDelete != null) {
                            id = R.id.iv_image;
                            ShapeImageView ivImage = (ShapeImageView) ViewBindings.findChildViewById(view, R.id.iv_image);
                            if (ivImage != null) {
                                id = R.id.tv_desc_count;
                                TextView tvDescCount = (TextView) ViewBindings.findChildViewById(view, R.id.tv_desc_count);
                                if (tvDescCount != null) {
                                    id = R.id.tv_hint;
                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_hint) != null) {
                                        id = R.id.tv_submit;
                                        ShapeTextView tvSubmit = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.tv_submit);
                                        if (tvSubmit != null) {
                                            id = R.id.tv_title;
                                            if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_title) != null) {
                                                return new ActivityFeedbackBinding((ConstraintLayout) view, editContact,
                                                        editDescription, ivBack, ivDelete, ivImage, tvDescCount, tvSubmit);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child was not found; getResourceName gives the
        // package:type/name form used in the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void setListeners() {
        // The three ActionClickListener instances differ only in their integer: 0 for submit, 1
        // for the image, 2 for delete.
        binding.ivBack.setOnClickListener(new IndexedClickListener(0, this));
        binding.tvSubmit.setOnClickListener(new ActionClickListener(this, 0));
        binding.ivImage.setOnClickListener(new ActionClickListener(this, 1));
        binding.ivDelete.setOnClickListener(new ActionClickListener(this, 2));
        binding.editDescription.addTextChangedListener(new l2_2(this, 0));
        binding.editContact.addTextChangedListener(new l2_2(this, 1));
    }

    /**
     * Recomputes the submit button's enabled state and color from both fields' current text, so it
     * can run after any edit.
     */
    public static void updateSubmitState(FeedbackActivity activity) {
        String contactValue = activity.binding.editContact.getText().toString();
        boolean hasDescription = !TextUtils.isEmpty(activity.binding.editDescription.getText().toString());
        boolean hasContact = !TextUtils.isEmpty(contactValue);
        // 联系方式需为邮箱、固话或手机号
        boolean validContact = hasDescription && hasContact
                && (d_2.q("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", contactValue)
                || d_2.q("^0\\d{2,3}[- ]?\\d{7,8}$", contactValue)
                || d_2.q("^((13[0-9])|(14[579])|(15[0-35-9])|(16[2567])|(17[0-35-8])|(18[0-9])|(19[0-35-9]))\\d{8}$", contactValue)
                || d_2.q("^[1]\\d{10}$", contactValue));
        // Because && short-circuits, the pattern checks only run when both fields are non-empty,
        // and any one of the four matching is enough. For example, an empty contact disables the
        // button without running any check.
        if (hasDescription && hasContact && validContact) {
            activity.binding.tvSubmit.setEnabled(true);
            activity.binding.tvSubmit.setTextColor(activity.getColor(R.color.ai_light_text_color));
            return;
        }
        // Every failing case lands here, so the hint color always goes with the disabled state.
        activity.binding.tvSubmit.setEnabled(false);
        activity.binding.tvSubmit.setTextColor(activity.getColor(R.color.ai_hint_text_color));
    }
    /**
     * Shows the one shared TipDialog. While it is already added, the call does nothing and the
     * earlier message stays, because a fragment instance cannot be added twice.
     */
    public final void showTipDialog(String message) {
        if (this.tipDialog.isAdded()) {
            return;
        }
        this.tipDialog.style = 0;
        // setCancelable(false) keeps the back key from dismissing the dialog.
        this.tipDialog.setCancelable(false);
        this.tipDialog.cancelOnTouchOutside = false;
        this.tipDialog.title = getString(R.string.ysai_tip);
        this.tipDialog.message = message;
        this.tipDialog.config = new DialogConfig(11, (byte) 0);
        this.tipDialog.show(getSupportFragmentManager(), tag);
    }
}
