/*
 * Shows one image, passed as the "uri" intent extra, in a zoomable PhotoView under a title bar
 * with back and save buttons. createViewBinding inflates the layout and requires four views,
 * setListeners hands the back and save clicks to ImageBrowseClickListener as kinds 0 and 1, and
 * initData reads the URI into imageUri and displays it. saveImage treats the URI's path as a local
 * file, passes it to StringUtils.saveImageFile and shows a success tip only when that call returns
 * true.
 */
package com.selviro.ai.ui;

import bindings.ImageBrowseBinding;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.assistant.dialog.ConfirmDialogFragment;
import dialog.PhotoLoader;
import app.listener.ImageBrowseClickListener;

import com.bumptech.glide.c_2;
import com.github.chrisbanes.photoview.PhotoView;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.yinpage.R;

import java.io.File;

import r2.a_2;

import util.StringUtils;

import views.ViewFinder;

import app.session.AppSession;

public class ImageBrowseActivity extends BaseActivity<ImageBrowseBinding> {

    /**
     * Set only in initData from the "uri" extra; it stays null when the extra is missing.
     */
    public Uri imageUri;
    public final ConfirmDialogFragment photoSaveHelper = new ConfirmDialogFragment();
    public final PhotoLoader photoLoader = new PhotoLoader();
    /** The permission hint shown while saving asks for the storage permission (ActionCallback kind 6). */
    public final app.assistant.dialog.PermissionHintDialog permissionDialog = new app.assistant.dialog.PermissionHintDialog();

    public static final int NO_FLAG = 0x00;

    @Override
    public final void initViews() {
        StringUtils.initWindow(getWindow());
        StringUtils.setLightStatusBar(getWindow(), false);
    }

    @Override
    public final r2.a_2 createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_image_browse, null, false);
        // id always holds the view being looked up, so when the chain falls through, the exception
        // names the first missing view; for example, a layout without iv_save throws with the
        // iv_save resource name.
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.iv_save;
                ImageView ivSave = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_save);
                if (ivSave != null) {
                    id = R.id.photo_view;
                    PhotoView photoView = (PhotoView) ViewFinder.findChildViewById(view, R.id.photo_view);
                    if (photoView != null) {
                        // The title bar is only checked for presence; the binding keeps the root,
                        // both buttons and the photo view.
                        return new ImageBrowseBinding((ConstraintLayout) view, ivBack, ivSave, photoView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setListeners() {
        binding.ivBack.setOnClickListener(new ImageBrowseClickListener(this, 0));
        binding.ivSave.setOnClickListener(new ImageBrowseClickListener(this, 1));
    }

    @Override
    public final void initData() {
        Uri uri = getIntent().getParcelableExtra("uri");
        if (uri != null) {
            imageUri = uri;
        } else {
            // finish() does not end this method, so setImageURI below still runs with the current
            // imageUri.
            finish();
        }
        binding.photoView.setImageURI(imageUri);
    }


    /**
     * Only the path part of the URI is used as a file path. When AppSession.isEmpty reports the
     * path empty, or the copy fails, no success tip is shown.
     */
    public final void saveImage(Uri uri) {
        String path = uri.getPath();
        if (AppSession.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!StringUtils.saveImageFile(this, file)) {
            return;
        }
        String message = getString(R.string.image_save_success_tip);
        c_2.showToast(this, message);
    }
}
