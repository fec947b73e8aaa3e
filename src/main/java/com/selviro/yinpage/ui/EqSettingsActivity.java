/*
 * Drives an equalizer screen with ten band seek bars, a grid of presets and a custom tab with two
 * custom slots. createBinding inflates the layout and throws if any required view is absent.
 * setupWebView, initData and setupListeners then set up the preset grid, fetch the shared
 * EqViewModel, and attach LiveData observers and click and seek listeners that all hold this
 * activity. Gains come in from the view model as float arrays shown by showEqValues, and go out
 * through readEqValues and saveCustomEq, which convert between seek bar progress 0..100 and gains
 * of -10..10 dB. viewModel is assigned only in initData, and onResume, saveCustomEq and applyGains
 * dereference it.
 */
package com.selviro.yinpage.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.base.BaseActivity;

import app.util.ViewFinder;

import app.data.CommonEqInfo;

import app.databinding.EqBandBinding;
import app.databinding.EqSettingsBinding;

import java.util.Arrays;

import app.ui.listener2.EqBandSeekListener;
import app.ui.listener2.EqSettingsClickListener;
import app.ui.listener2.EqSettingsObserver;

import app.adapter.MultiItemAdapter;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import app.viewmodel.EqManagerCallback;
import app.viewmodel.EqViewModel;

public class EqSettingsActivity extends BaseActivity<EqSettingsBinding> {
    /**
     * All three defaults hold the same value, 0, because VALUE and FLAG are defined from INDEX.
     */
    public static final int DEFAULT_INDEX = 0;
    public static final int DEFAULT_VALUE = DEFAULT_INDEX;
    public static final int DEFAULT_FLAG = DEFAULT_INDEX;

    /**
     * The activity-scoped EqViewModel, null until initData assigns it; onResume, saveCustomEq and
     * applyGains dereference it without a check.
     */
    public EqViewModel viewModel;
    /** The same view model as viewModel, under the name the app.ui.listeners EQ listeners read. */
    public EqViewModel eqViewModel;

    /**
     * Preset grid adapter, built with the argument 1 when the activity is constructed, so it
     * already exists when setupWebView attaches it and when initData sets its extra and observes
     * items into it.
     */
    public final MultiItemAdapter presetAdapter = new MultiItemAdapter(1);

    /**
     * One seek listener per band, each built with this activity and a band number; the first nine
     * use 1..9, and the tenth bar's listener, seekBarListener10, is built with 0. They reach the
     * bars only in setupListeners.
     */
    public final EqBandSeekListener seekBarListener1 = new EqBandSeekListener(this, 1);
    public final EqBandSeekListener seekBarListener2 = new EqBandSeekListener(this,2);
    public final EqBandSeekListener seekBarListener3 = new EqBandSeekListener(this, 3);
    public final EqBandSeekListener seekBarListener4 = new EqBandSeekListener(this, 4);
    public final EqBandSeekListener seekBarListener5 = new EqBandSeekListener(this, 5);
    public final EqBandSeekListener seekBarListener6 = new EqBandSeekListener(this,6);
    public final EqBandSeekListener seekBarListener7 = new EqBandSeekListener(this, 7);
    public final EqBandSeekListener seekBarListener8 = new EqBandSeekListener(this, 8);
    public final EqBandSeekListener seekBarListener9 = new EqBandSeekListener(this, 9);
    public final EqBandSeekListener seekBarListener10 = new EqBandSeekListener(this, 0);

    /**
     * Colors the status bar and lays the presets out three per row; the adapter is a field, so it
     * needs nothing from initData here.
     */
    @Override
    public final void setupWebView() {
        getWindow().setStatusBarColor(getColor(R.color.bg_color2));

        binding.rvEqPreset.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvEqPreset.setAdapter(presetAdapter);
        // A null item animator turns off RecyclerView's add, remove and change animations, so item
        // updates appear without animation.
        binding.rvEqPreset.setItemAnimator(null);
    }


    /**
     * Asks the EQ manager to refresh each time the screen comes back to the foreground; this reads
     * viewModel, so initData must have run before the first onResume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        viewModel.eqManager.refresh();
    }

    /**
     * Inflates the layout without a parent and checks each required view in a fixed order. Before
     * each lookup, missingId is set to the id being looked up. A failed check breaks out of the
     * labelled block and throws a NullPointerException naming that id, so the first absent view is
     * reported. Several views, such as cl_eq_custom_container, cl_title_bar, iv_eq_delete,
     * iv_eq_edit, ll_eq_switch and tv_eq_custom1, must be present but are not kept in the binding.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_eq_setting, null, false);
        // Set before every lookup so that after a break it holds the id that just failed; this
        // line covers the first lookup.
        int missingId = R.id.cl_eq_custom;
        lookup:
        {
            ConstraintLayout clEqCustom = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_eq_custom);
            if (clEqCustom == null) {
                break lookup;
            }
            missingId = R.id.cl_eq_custom1;
            ConstraintLayout clEqCustom1 = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_eq_custom1);
            if (clEqCustom1 == null) {
                break lookup;
            }
            missingId = R.id.cl_eq_custom2;
            ConstraintLayout clEqCustom2 = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_eq_custom2);
            if (clEqCustom2 == null) {
                break lookup;
            }
            missingId = R.id.cl_eq_custom_container;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_eq_custom_container) == null) {
                break lookup;
            }
            missingId = R.id.cl_title_bar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) == null) {
                break lookup;
            }
            missingId = R.id.ic_eq_adjust;
            // The included band layout is held as a plain View and later cast to ConstraintLayout
            // for EqBandBinding, so a different root type in that include throws
            // ClassCastException there.
            View eqAdjustView = ViewFinder.findChildViewById(view, R.id.ic_eq_adjust);
            // If the include itself is absent, the failure names ic_eq_adjust and no band view is
            // checked.
            if (eqAdjustView == null) {
                break lookup;
            }

            // Views of the included band layout are reported against the included view
            int missingBandId = R.id.ll_eq_1;
            // Nested inside lookup: a break here jumps to the throw right after this block, while
            // success falls through to the remaining outer lookups, which go back to using
            // missingId.
            bandLookup:
            {
                // Band views are looked up in id name order, 1 then 10 then 2..9, first for the
                // row layouts, then the seek bars, then the gain labels.
                if ((LinearLayout) ViewFinder.findChildViewById(eqAdjustView, R.id.ll_eq_1) == null) {
                    break bandLookup;
                }
                missingBandId = R.id.ll_eq_10;
                if ((LinearLayout) ViewFinder.findChildViewById(eqAdjustView, R.id.ll_eq_10) == null) {
                    break bandLookup;
                }
                missingBandId = R.id.ll_eq_2;
                if ((LinearLayout) ViewFinder.findChildViewById(eqAdjustView, R.id.ll_eq_2) == null) {
                    break bandLookup;
                }
                missingBandId = R.id.ll_eq_3;
                if ((LinearLayout) ViewFinder.findChildViewById(eqAdjustView, R.id.ll_eq_3) == null) {
                    break bandLookup;
                }
                missingBandId = R.id.ll_eq_4;
                if ((LinearLayout) ViewFinder.findChildViewById(eqAdjustView, R.id.ll_eq_4) == null) {
                    break bandLookup;
                }
                missingBandId = R.id.ll_eq_5;
                if ((LinearLayout) ViewFinder.findChildViewById(eqAdjustView, R.id.ll_eq_5) == null) {
                    break bandLookup;
                }
                missingBandId = R.id.ll_eq_6;
                if ((LinearLayout) ViewFinder.findChildViewById(eqAdjustView, R.id.ll_eq_6) == null) {
                    break bandLookup;
                }
                missingBandId = R.id.ll_eq_7;
                if ((LinearLayout) ViewFinder.findChildViewById(eqAdjustView, R.id.ll_eq_7) == null) {
                    break bandLookup;
                }
                missingBandId = R.id.ll_eq_8;
                if ((LinearLayout) ViewFinder.findChildViewById(eqAdjustView, R.id.ll_eq_8) == null) {
                    break bandLookup;
                }
                missingBandId = R.id.ll_eq_9;
                if ((LinearLayout) ViewFinder.findChildViewById(eqAdjustView, R.id.ll_eq_9) == null) {
                    break bandLookup;
                }
                missingBandId = R.id.sb_eq_1;
                SeekBar sbEq1 = (SeekBar) ViewFinder.findChildViewById(eqAdjustView, R.id.sb_eq_1);
                if (sbEq1 == null) {
                    break bandLookup;
                }
                missingBandId = R.id.sb_eq_10;
                SeekBar sbEq10 = (SeekBar) ViewFinder.findChildViewById(eqAdjustView, R.id.sb_eq_10);
                if (sbEq10 == null) {
                    break bandLookup;
                }
                missingBandId = R.id.sb_eq_2;
                SeekBar sbEq2 = (SeekBar) ViewFinder.findChildViewById(eqAdjustView, R.id.sb_eq_2);
                if (sbEq2 == null) {
                    break bandLookup;
                }
                missingBandId = R.id.sb_eq_3;
                SeekBar sbEq3 = (SeekBar) ViewFinder.findChildViewById(eqAdjustView, R.id.sb_eq_3);
                if (sbEq3 == null) {
                    break bandLookup;
                }
                missingBandId = R.id.sb_eq_4;
                SeekBar sbEq4 = (SeekBar) ViewFinder.findChildViewById(eqAdjustView, R.id.sb_eq_4);
                if (sbEq4 == null) {
                    break bandLookup;
                }
                missingBandId = R.id.sb_eq_5;
                SeekBar sbEq5 = (SeekBar) ViewFinder.findChildViewById(eqAdjustView, R.id.sb_eq_5);
                if (sbEq5 == null) {
                    break bandLookup;
                }
                missingBandId = R.id.sb_eq_6;
                SeekBar sbEq6 = (SeekBar) ViewFinder.findChildViewById(eqAdjustView, R.id.sb_eq_6);
                if (sbEq6 == null) {
                    break bandLookup;
                }
                missingBandId = R.id.sb_eq_7;
                SeekBar sbEq7 = (SeekBar) ViewFinder.findChildViewById(eqAdjustView, R.id.sb_eq_7);
                if (sbEq7 == null) {
                    break bandLookup;
                }
                missingBandId = R.id.sb_eq_8;
                SeekBar sbEq8 = (SeekBar) ViewFinder.findChildViewById(eqAdjustView, R.id.sb_eq_8);
                if (sbEq8 == null) {
                    break bandLookup;
                }
                missingBandId = R.id.sb_eq_9;
                SeekBar sbEq9 = (SeekBar) ViewFinder.findChildViewById(eqAdjustView, R.id.sb_eq_9);
                if (sbEq9 == null) {
                    break bandLookup;
                }
                missingBandId = R.id.tv_current_gain_1;
                TextView tvCurrentGain1 = (TextView) ViewFinder.findChildViewById(eqAdjustView, R.id.tv_current_gain_1);
                if (tvCurrentGain1 == null) {
                    break bandLookup;
                }
                missingBandId = R.id.tv_current_gain_10;
                TextView tvCurrentGain10 = (TextView) ViewFinder.findChildViewById(eqAdjustView, R.id.tv_current_gain_10);
                if (tvCurrentGain10 == null) {
                    break bandLookup;
                }
                missingBandId = R.id.tv_current_gain_2;
                TextView tvCurrentGain2 = (TextView) ViewFinder.findChildViewById(eqAdjustView, R.id.tv_current_gain_2);
                if (tvCurrentGain2 == null) {
                    break bandLookup;
                }
                missingBandId = R.id.tv_current_gain_3;
                TextView tvCurrentGain3 = (TextView) ViewFinder.findChildViewById(eqAdjustView, R.id.tv_current_gain_3);
                if (tvCurrentGain3 == null) {
                    break bandLookup;
                }
                missingBandId = R.id.tv_current_gain_4;
                TextView tvCurrentGain4 = (TextView) ViewFinder.findChildViewById(eqAdjustView, R.id.tv_current_gain_4);
                if (tvCurrentGain4 == null) {
                    break bandLookup;
                }
                missingBandId = R.id.tv_current_gain_5;
                TextView tvCurrentGain5 = (TextView) ViewFinder.findChildViewById(eqAdjustView, R.id.tv_current_gain_5);
                if (tvCurrentGain5 == null) {
                    break bandLookup;
                }
                missingBandId = R.id.tv_current_gain_6;
                TextView tvCurrentGain6 = (TextView) ViewFinder.findChildViewById(eqAdjustView, R.id.tv_current_gain_6);
                if (tvCurrentGain6 == null) {
                    break bandLookup;
                }
                missingBandId = R.id.tv_current_gain_7;
                TextView tvCurrentGain7 = (TextView) ViewFinder.findChildViewById(eqAdjustView, R.id.tv_current_gain_7);
                if (tvCurrentGain7 == null) {
                    break bandLookup;
                }
                missingBandId = R.id.tv_current_gain_8;
                TextView tvCurrentGain8 = (TextView) ViewFinder.findChildViewById(eqAdjustView, R.id.tv_current_gain_8);
                if (tvCurrentGain8 == null) {
                    break bandLookup;
                }
                missingBandId = R.id.tv_current_gain_9;
                TextView tvCurrentGain9 = (TextView) ViewFinder.findChildViewById(eqAdjustView, R.id.tv_current_gain_9);
                if (tvCurrentGain9 == null) {
                    break bandLookup;
                }
                // The dB scale labels and the band name labels must be present but are not passed
                // to EqBandBinding.
                missingBandId = R.id.tv_db_high;
                if ((TextView) ViewFinder.findChildViewById(eqAdjustView, R.id.tv_db_high) == null) {
                    break bandLookup;
                }
                missingBandId = R.id.tv_db_minus_ten;
                if ((TextView) ViewFinder.findChildViewById(eqAdjustView, R.id.tv_db_minus_ten) == null) {
                    break bandLookup;
                }
                missingBandId = R.id.tv_db_zero;
                if ((TextView) ViewFinder.findChildViewById(eqAdjustView, R.id.tv_db_zero) == null) {
                    break bandLookup;
                }
                missingBandId = R.id.tv_eq_1;
                if ((TextView) ViewFinder.findChildViewById(eqAdjustView, R.id.tv_eq_1) == null) {
                    break bandLookup;
                }
                missingBandId = R.id.tv_eq_10;
                if ((TextView) ViewFinder.findChildViewById(eqAdjustView, R.id.tv_eq_10) == null) {
                    break bandLookup;
                }
                missingBandId = R.id.tv_eq_2;
                if ((TextView) ViewFinder.findChildViewById(eqAdjustView, R.id.tv_eq_2) == null) {
                    break bandLookup;
                }
                missingBandId = R.id.tv_eq_3;
                if ((TextView) ViewFinder.findChildViewById(eqAdjustView, R.id.tv_eq_3) == null) {
                    break bandLookup;
                }
                missingBandId = R.id.tv_eq_4;
                if ((TextView) ViewFinder.findChildViewById(eqAdjustView, R.id.tv_eq_4) == null) {
                    break bandLookup;
                }
                missingBandId = R.id.tv_eq_5;
                if ((TextView) ViewFinder.findChildViewById(eqAdjustView, R.id.tv_eq_5) == null) {
                    break bandLookup;
                }
                missingBandId = R.id.tv_eq_6;
                if ((TextView) ViewFinder.findChildViewById(eqAdjustView, R.id.tv_eq_6) == null) {
                    break bandLookup;
                }
                missingBandId = R.id.tv_eq_7;
                if ((TextView) ViewFinder.findChildViewById(eqAdjustView, R.id.tv_eq_7) == null) {
                    break bandLookup;
                }
                missingBandId = R.id.tv_eq_8;
                if ((TextView) ViewFinder.findChildViewById(eqAdjustView, R.id.tv_eq_8) == null) {
                    break bandLookup;
                }
                missingBandId = R.id.tv_eq_9;
                if ((TextView) ViewFinder.findChildViewById(eqAdjustView, R.id.tv_eq_9) == null) {
                    break bandLookup;
                }
                // Seek bars and gain labels are passed in the same 1, 10, 2..9 order as the
                // lookups, so sbEq10 is the second seek bar argument and tvCurrentGain10 the
                // second label argument.
                EqBandBinding eqBand = new EqBandBinding((ConstraintLayout) eqAdjustView,
                        sbEq1, sbEq10, sbEq2, sbEq3, sbEq4, sbEq5, sbEq6, sbEq7, sbEq8, sbEq9,
                        tvCurrentGain1, tvCurrentGain10, tvCurrentGain2, tvCurrentGain3, tvCurrentGain4,
                        tvCurrentGain5, tvCurrentGain6, tvCurrentGain7, tvCurrentGain8, tvCurrentGain9);

                // Back in the outer layout: from here missingId tracks the failing id again, since
                // missingBandId is read only after a band lookup breaks.
                missingId = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                if (ivBack == null) {
                    break lookup;
                }
                missingId = R.id.iv_eq_custom1_checked;
                ImageView ivEqCustom1Checked = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_eq_custom1_checked);
                if (ivEqCustom1Checked == null) {
                    break lookup;
                }
                missingId = R.id.iv_eq_custom2_checked;
                ImageView ivEqCustom2Checked = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_eq_custom2_checked);
                if (ivEqCustom2Checked == null) {
                    break lookup;
                }
                missingId = R.id.iv_eq_delete;
                if ((ImageView) ViewFinder.findChildViewById(view, R.id.iv_eq_delete) == null) {
                    break lookup;
                }
                missingId = R.id.iv_eq_edit;
                if ((ImageView) ViewFinder.findChildViewById(view, R.id.iv_eq_edit) == null) {
                    break lookup;
                }
                missingId = R.id.iv_eq_reset;
                ImageView ivEqReset = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_eq_reset);
                if (ivEqReset == null) {
                    break lookup;
                }
                missingId = R.id.ll_eq_switch;
                if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_eq_switch) == null) {
                    break lookup;
                }
                missingId = R.id.rv_eq_preset;
                RecyclerView rvEqPreset = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_eq_preset);
                if (rvEqPreset == null) {
                    break lookup;
                }
                missingId = R.id.tv_custom;
                TextView tvCustom = (TextView) ViewFinder.findChildViewById(view, R.id.tv_custom);
                if (tvCustom == null) {
                    break lookup;
                }
                missingId = R.id.tv_eq_custom1;
                if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_eq_custom1) == null) {
                    break lookup;
                }
                missingId = R.id.tv_eq_custom2;
                if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_eq_custom2) == null) {
                    break lookup;
                }
                missingId = R.id.tv_preset;
                TextView tvPreset = (TextView) ViewFinder.findChildViewById(view, R.id.tv_preset);
                if (tvPreset == null) {
                    break lookup;
                }
                // Only the views passed here become binding fields; every view checked earlier
                // still had to be present.
                return new EqSettingsBinding((ConstraintLayout) view, clEqCustom, clEqCustom1, clEqCustom2,
                        eqBand, ivBack, ivEqCustom1Checked, ivEqCustom2Checked, ivEqReset, rvEqPreset,
                        tvCustom, tvPreset);
            }
            // Reached only when a band lookup breaks; the name comes from missingBandId, resolved
            // through the included view's resources.
            String resourceName = eqAdjustView.getResources().getResourceName(missingBandId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Reached when an outer lookup breaks; getResourceName gives the full name in
        // package:id/entry form, e.g. a layout without iv_back yields a message ending in
        // id/iv_back.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Fetches the activity-scoped EqViewModel, stores it in both viewModel and eqViewModel, and
     * registers three observers bound to this activity's lifecycle, so LiveData drops them when
     * the activity is destroyed.
     */
    @Override
    public final void initData() {
        EqViewModel eqViewModel = (EqViewModel) new ViewModelProvider(this).get(EqViewModel.class);
        viewModel = eqViewModel;
        this.eqViewModel = eqViewModel;
        // presetList is created only while still null, so a view model kept across recreation of
        // the activity keeps its existing list instead of rebuilding it from createPresetList.
        if (eqViewModel.presetList == null) {
            eqViewModel.presetList = new MutableLiveData<>();
            eqViewModel.presetList.setValue(EqViewModel.createPresetList());
        }
        // Each new preset list value replaces the adapter's items through resetItems; LiveData
        // also delivers the current value once the activity is at least started.
        eqViewModel.presetList.observe(this, presetAdapter::resetItems);
        // The three EqSettingsObserver instances differ only by code: 0 watches the common EQ
        // info, 1 becomes the preset adapter's extra, and 2 watches eqEnabled.
        viewModel.getCommonEqInfoData().observe(this, new EqSettingsObserver(this, 0));
        presetAdapter.extra = new EqSettingsObserver(this, 1);
        EqViewModel model = viewModel;
        // Created lazily; the EQ manager reports its state through this callback
        if (model.eqEnabled == null) {
            model.eqEnabled = new MutableLiveData<>();
            // Installed only inside the null check, so the manager gets this callback once per
            // view model, when eqEnabled is first created, and not again when the activity is
            // recreated.
            model.eqManager.listener = new EqManagerCallback(model, 0);
        }
        model.eqEnabled.observe(this, new EqSettingsObserver(this, 2));
    }

    /**
     * The clickable views get EqSettingsClickListener codes 0..5 in the order ivBack, tvPreset,
     * tvCustom, clEqCustom1, clEqCustom2, ivEqReset. Each seek bar then gets its prebuilt band
     * listener. binding must already exist, since every line dereferences it.
     */
    @Override
    public final void setupListeners() {
        binding.ivBack.setOnClickListener(new EqSettingsClickListener(this, 0));
        binding.tvPreset.setOnClickListener(  new EqSettingsClickListener(this,1));
        binding.tvCustom.setOnClickListener(new EqSettingsClickListener(this, 2));
        binding.clEqCustom1.setOnClickListener(new EqSettingsClickListener(this, 3));
        binding.clEqCustom2.setOnClickListener(new EqSettingsClickListener(this, 4));
        binding.ivEqReset.setOnClickListener(new EqSettingsClickListener(this, 5));

        binding.icEqAdjust.sbEq1.setOnSeekBarChangeListener(seekBarListener1);
        binding.icEqAdjust.sbEq2.setOnSeekBarChangeListener(seekBarListener2);
        binding.icEqAdjust.sbEq3.setOnSeekBarChangeListener(seekBarListener3);
        binding.icEqAdjust.sbEq4.setOnSeekBarChangeListener(seekBarListener4);
        binding.icEqAdjust.sbEq5.setOnSeekBarChangeListener(seekBarListener5);
        binding.icEqAdjust.sbEq6.setOnSeekBarChangeListener(seekBarListener6);
        binding.icEqAdjust.sbEq7.setOnSeekBarChangeListener(seekBarListener7);
        binding.icEqAdjust.sbEq8.setOnSeekBarChangeListener(seekBarListener8);
        binding.icEqAdjust.sbEq9.setOnSeekBarChangeListener(seekBarListener9);
        binding.icEqAdjust.sbEq10.setOnSeekBarChangeListener(seekBarListener10);

    }

    // Maps a gain of -10..10 dB to a seek bar progress of 0..100
    public static int gainToProgress(float gain) {
        // Example: gain 2.5 gives (2.5 + 10) / 20 * 100 = 62.5, and the int cast truncates it to
        // 62; gain 0 gives 50, -10 gives 0 and 10 gives 100.
        return (int) ((gain - -10.0F) / 20.0F * 100.0F);
    }
    /**
     * true highlights tvCustom and shows clEqCustom; false highlights tvPreset and shows the
     * preset grid. The hidden panel is INVISIBLE rather than GONE, so it keeps its space in the
     * layout.
     */
    public final void updateTabSelection(boolean isCustomSelected) {
        if (isCustomSelected) {

            binding.tvPreset.setBackground(null);
            binding.tvPreset.setTextColor(getColor(R.color.text_color));
            binding.tvCustom.setBackgroundResource(R.drawable.bg_tab_selected);
            binding.tvCustom.setTextColor(getColor(R.color.light_text_color));
            binding.rvEqPreset.setVisibility(View.INVISIBLE);
            binding.clEqCustom.setVisibility(View.VISIBLE);
        } else {
            binding.tvPreset.setBackgroundResource(R.drawable.bg_tab_selected);
            binding.tvPreset.setTextColor(getColor(R.color.light_text_color));
            binding.tvCustom.setBackground(null);
            binding.tvCustom.setTextColor(getColor(R.color.text_color));
            binding.rvEqPreset.setVisibility(View.VISIBLE);
            binding.clEqCustom.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Applies the same flag to all ten band seek bars.
     */
    public final void setEqControlsEnabled(boolean enabled) {
        binding.icEqAdjust.sbEq1.setEnabled(enabled);
        binding.icEqAdjust.sbEq2.setEnabled(enabled);
        binding.icEqAdjust.sbEq3.setEnabled(enabled);
        binding.icEqAdjust.sbEq4.setEnabled(enabled);
        binding.icEqAdjust.sbEq5.setEnabled(enabled);
        binding.icEqAdjust.sbEq6.setEnabled(enabled);
        binding.icEqAdjust.sbEq7.setEnabled(enabled);
        binding.icEqAdjust.sbEq8.setEnabled(enabled);
        binding.icEqAdjust.sbEq9.setEnabled(enabled);
        binding.icEqAdjust.sbEq10.setEnabled(enabled);
    }

    /**
     * Needs at least ten values, with element i setting bar i + 1. A shorter array throws
     * ArrayIndexOutOfBoundsException partway through, after the earlier bars have already moved.
     * Values past the tenth are ignored. The array is logged before any bar changes.
     */
    public final void showEqValues(float[] eqValues) {
        String text = "setEqView data =" + Arrays.toString(eqValues);
        LogUtil.info(TAG,text);
        binding.icEqAdjust.sbEq1.setProgress(gainToProgress(eqValues[0]));
        binding.icEqAdjust.sbEq2.setProgress(gainToProgress((eqValues[1])));
        binding.icEqAdjust.sbEq3.setProgress(gainToProgress(eqValues[2]));
        binding.icEqAdjust.sbEq4.setProgress(gainToProgress(eqValues[3]));
        binding.icEqAdjust.sbEq5.setProgress(gainToProgress(eqValues[4]));
        binding.icEqAdjust.sbEq6.setProgress(gainToProgress(eqValues[5]));
        binding.icEqAdjust.sbEq7.setProgress(gainToProgress(eqValues[6]));
        binding.icEqAdjust.sbEq8.setProgress(gainToProgress(eqValues[7]));
        binding.icEqAdjust.sbEq9.setProgress(gainToProgress(eqValues[8]));
        binding.icEqAdjust.sbEq10.setProgress(gainToProgress(eqValues[9]));
    }
    /**
     * Returns a new ten-element array in which element i comes from bar i + 1. Because progress is
     * whole numbers, a gain of 2.5 shown by showEqValues sits at 62 and reads back as 2.4.
     */
    public static float[] readEqValues(EqSettingsActivity activity) {
        return new float[]{
                progressToGain(activity.binding.icEqAdjust.sbEq1.getProgress()),
                progressToGain(activity.binding.icEqAdjust.sbEq2.getProgress()),
                progressToGain(activity.binding.icEqAdjust.sbEq3.getProgress()),
                progressToGain(activity.binding.icEqAdjust.sbEq4.getProgress()),
                progressToGain(activity.binding.icEqAdjust.sbEq5.getProgress()),
                progressToGain(activity.binding.icEqAdjust.sbEq6.getProgress()),
                progressToGain(activity.binding.icEqAdjust.sbEq7.getProgress()),
                progressToGain(activity.binding.icEqAdjust.sbEq8.getProgress()),
                progressToGain(activity.binding.icEqAdjust.sbEq9.getProgress()),
                progressToGain(activity.binding.icEqAdjust.sbEq10.getProgress())
        };
    }

    /**
     * Stores the given gains as a custom preset, then applies them, both against
     * ViewFinder.frequencies. With no current common EQ info, nothing is saved or applied. The
     * slot index comes from info.mode and the name is "custom" plus that index, e.g. mode 2 saves
     * as "custom2".
     */
    public final void saveCustomEq(float[] gains) {
        CommonEqInfo info = (CommonEqInfo) viewModel.getCommonEqInfoData().getValue();
        if (info == null) {
            return;
        }
        int presetIndex = info.mode;
        String name = "custom" + presetIndex;
        viewModel.eqManager.saveCustomPreset(presetIndex, name, ViewFinder.frequencies, gains);
        viewModel.eqManager.applyGains(ViewFinder.frequencies, gains);

    }
    // Maps a seek bar progress of 0..100 to a gain of -10..10 dB
    public static float progressToGain(int progress) {
        // Computed in double, then cast: progress 50 gives 0.0, 0 gives -10.0, 100 gives 10.0, and
        // 62 gives 62 * 0.01 * 20 - 10 = 2.4 after the cast to float.
        return (float) (progress * 0.01 * 20.0 - 10.0);
    }

    // The names the app.ui.listeners EQ listeners use for the methods above.
    public static float formatGain(int progress) {
        return progressToGain(progress);
    }

    /**
     * Both readEqGains and getEqValues return a fresh array from readEqValues on every call.
     */
    public static float[] readEqGains(EqSettingsActivity activity) {
        return readEqValues(activity);
    }

    public static float[] getEqValues(EqSettingsActivity activity) {
        return readEqValues(activity);
    }

    /** Selects the custom tab (true) or the preset tab (false). */
    public final void setSlidersEnabled(boolean isCustomSelected) {
        updateTabSelection(isCustomSelected);
    }

    /**
     * Despite the name, this toggles all ten band seek bars through setEqControlsEnabled, not the
     * preset grid.
     */
    public final void setPresetEnabled(boolean enabled) {
        setEqControlsEnabled(enabled);
    }

    /**
     * Shows a ten-value gain array on the seek bars, with the same array-length needs as
     * showEqValues.
     */
    public final void setLook(float[] eqValues) {
        showEqValues(eqValues);
    }

    /**
     * Goes through saveCustomEq, so it does nothing when no common EQ info is present.
     */
    public final void applyEq(float[] gains) {
        saveCustomEq(gains);
    }

    /** Gains loaded from the database go to the earbuds; the screen follows their EQ info. */
    public final void applyGains(float[] gains) {
        // Unlike applyEq, this stores no custom preset and does not check for common EQ info.
        viewModel.eqManager.applyGains(ViewFinder.frequencies, gains);
    }
}
