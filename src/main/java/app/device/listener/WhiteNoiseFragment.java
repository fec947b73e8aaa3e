/*
 * Runs the white noise page: it builds its view binding by hand, connects LiveData from an
 * activity-scoped WhiteNoiseViewModel to observers, and hooks the three buttons to
 * WhiteNoiseClickListener. Clicks read viewModel, which stays null until initData has run.
 * initView sets a greeting from the local time period and the user's nickname. Each onResume
 * restores the last chosen sound from shared preferences and requests the sound list again.
 */
package app.device.listener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelStoreOwner;

import com.selviro.lib.util.DateUtil;
import com.selviro.lib.util.GsonUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.response.MusicData;
import com.selviro.yinpage.data.response.UserInfo;

import app.audio.AudioEffectController;
import base.BaseFragment;
import app.binding.HomeTabHolder;
import androidx.viewbinding.ViewBinding;
import app.device.UserManagerHolder;
import app.device.control.ResponseHandler;
import app.dialog.TimePickerDialog;
import app.dialog.WhiteNoiseDialog;
import app.navigation.ActivityNavigator;
import app.network.ApiClient;
import app.playback.PlaybackStateInfo;
import app.ui.action.ActionListener;
import app.ui.listener.ActionCallbacks;
import views.ViewFinder;
import app.viewmodel.WhiteNoiseHolder;
import app.viewmodel.WhiteNoiseViewModel;

import java.util.TimeZone;

public class WhiteNoiseFragment extends BaseFragment<HomeTabHolder> {
    public static final int initialIndex;
    /**
     * Both dialogs are created once per fragment and reused for every tap, and the click listeners
     * set them up again before each show.
     */
    public final WhiteNoiseDialog musicDialog = new WhiteNoiseDialog();
    public final TimePickerDialog timerDialog = new dialog.TimerDialog();
    public WhiteNoiseViewModel viewModel;

    static {
        initialIndex = 0;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup container) {
        // Each required child is looked up in turn, and id is moved on before each lookup, so the
        // exception below names the first missing view. For example, with tv_timing absent, id
        // stays R.id.tv_timing when the chain stops.
        View view = layoutInflater.inflate(R.layout.fragment_white_noise, container, false);
        int id = R.id.iv_play_or_pause;
        ImageView ivPlayOrPause = (ImageView) ViewFinder.findChildView(view, R.id.iv_play_or_pause);
        if (ivPlayOrPause != null) {
            id = R.id.iv_select_music;
            ImageView ivSelectMusic = (ImageView) ViewFinder.findChildView(view, R.id.iv_select_music);
            if (ivSelectMusic != null) {
                id = R.id.iv_timing;
                ImageView ivTiming = (ImageView) ViewFinder.findChildView(view, R.id.iv_timing);
                if (ivTiming != null) {
                    id = R.id.iv_white_noise_bg;
                    ImageView ivWhiteNoiseBg = (ImageView) ViewFinder.findChildView(view, R.id.iv_white_noise_bg);
                    if (ivWhiteNoiseBg != null) {
                        id = R.id.tv_select_music;
                        TextView tvSelectMusic = (TextView) ViewFinder.findChildView(view, R.id.tv_select_music);
                        if (tvSelectMusic != null) {
                            id = R.id.tv_time_welcome;
                            TextView tvTimeWelcome = (TextView) ViewFinder.findChildView(view, R.id.tv_time_welcome);
                            if (tvTimeWelcome != null) {
                                id = R.id.tv_timing;
                                TextView tvTiming = (TextView) ViewFinder.findChildView(view, R.id.tv_timing);
                                if (tvTiming != null) {
                                    id = R.id.tv_welcome;
                                    TextView tvWelcome = (TextView) ViewFinder.findChildView(view, R.id.tv_welcome);
                                    if (tvWelcome != null) {
                                        id = R.id.tv_wnoise_name;
                                        TextView tvWnoiseName = (TextView) ViewFinder.findChildView(view, R.id.tv_wnoise_name);
                                        if (tvWnoiseName != null) {
                                            return new HomeTabHolder((ConstraintLayout) view, ivPlayOrPause, ivSelectMusic, ivTiming, ivWhiteNoiseBg, tvTimeWelcome, tvWelcome, tvWnoiseName);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name so the error message is
        // readable.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void initData() {
        // The provider is keyed on the activity, so every fragment of that activity gets the same
        // view model, and its state outlives this fragment's view.
        this.viewModel = new androidx.lifecycle.ViewModelProvider((ViewModelStoreOwner) requireActivity()).get(WhiteNoiseViewModel.class);
        // Observers bound to the view lifecycle owner are removed when the view is destroyed, so
        // re-creating the view does not stack duplicate observers.
        this.viewModel.musicData.observe(getViewLifecycleOwner(), new ActionCallbacks(13, this));
        this.viewModel.remainingSeconds.observe(getViewLifecycleOwner(), new ActionListener(13, this));
        // The sound list the backend answers fills the picker's categories.
        this.viewModel.pauseState.observe(getViewLifecycleOwner(), new app.viewmodel.ResultDispatcher(13, this));
        WhiteNoiseViewModel viewModel = this.viewModel;
        // Create the play state once and register the view model with the player manager under a unique tag
        if (viewModel.playState == null) {
            viewModel.playState = new MutableLiveData();
            WhiteNoiseHolder filter = new WhiteNoiseHolder(viewModel);
            // The tag appends the view model's toString, which ties the entry to this instance,
            // and containsKey keeps an existing entry rather than replacing it.
            String tag = "WhiteNoiseViewModel" + viewModel;
            AudioEffectController audioEffectController = viewModel.playerManager;
            if (!audioEffectController.whiteNoisePlayers.containsKey(tag)) {
                audioEffectController.whiteNoisePlayers.put(tag, filter);
            }
            MutableLiveData playState = viewModel.playState;
            PlaybackStateInfo it = (PlaybackStateInfo) audioEffectController.stateLiveData.getValue();
            // The first value comes from comparing the player manager's current state string with
            // PLAYING. When there is no state info yet, null is compared instead.
            playState.setValue(ActivityNavigator.areEqual(it != null ? it.state : null, "PLAYING"));
        }
        viewModel.playState.observe(getViewLifecycleOwner(), new PlayStateObserver(this));
    }

    @Override
    public final void initListener() {
        ((HomeTabHolder) this.binding).ivSelectMusic.setOnClickListener(new WhiteNoiseClickListener(this, 0));
        ((HomeTabHolder) this.binding).ivPlayOrPause.setOnClickListener(new WhiteNoiseClickListener(this, 1));
        ((HomeTabHolder) this.binding).ivTiming.setOnClickListener(new WhiteNoiseClickListener(this, 2));
    }

    @Override
    public final void initView() {
        DateUtil.TimePeriod timePeriod = DateUtil.getTimePeriod(System.currentTimeMillis(), TimeZone.getDefault());
        // A period with no mapping reads 0 from the switch map and matches no case, so the
        // greeting stays unchanged. AFTERNOON and EVENING share one greeting.
        switch (TimePeriodSwitchMap.$SwitchMap$com$selviro$lib$util$DateUtil$TimePeriod[timePeriod.ordinal()]) {
            case 1:
                ((HomeTabHolder) this.binding).tvTimeWelcome.setText(R.string.good_morning);
                break;
            case 2:
            case 3:
                ((HomeTabHolder) this.binding).tvTimeWelcome.setText(R.string.good_afternoon);
                break;
        }
        com.bumptech.glide.manager.r_2 userManager = UserManagerHolder.manager;
        UserInfo info = userManager.e();
        // Otherwise an empty string fills the welcome format's argument, so the text still shows
        // without a name.
        if (userManager.c) {
            ((HomeTabHolder) this.binding).tvWelcome.setText(getString(R.string.welcome, info.getNickName()));
        } else {
            ((HomeTabHolder) this.binding).tvWelcome.setText(getString(R.string.welcome, ""));
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        LogUtil.info(this.tag, "--------------onDestroyView---------------");
    }

    @Override
    public final void onResume() {
        super.onResume();
        WhiteNoiseViewModel whiteNoiseViewModel = this.viewModel;
        SpUtil spUtil = SpUtil.getInstance();
        // The saved value is the JSON of the last chosen MusicData, stored under
        // current_white_noise. A missing key gives the empty default, and the restore is skipped.
        String spInfo = spUtil.getString("current_white_noise", "");
        // Restore the last selected white noise
        if (!StringUtil.isNullOrEmpty(spInfo)) {
            MusicData fromJson = GsonUtil.fromJson(spInfo, MusicData.class);
            whiteNoiseViewModel.musicData.setValue(fromJson);
        }
        // The list request is sent on every resume, not only the first, and ResponseHandler
        // handles the reply with the view model.
        ApiClient.getApiService().getWhiteNoiseList().enqueue(new ResponseHandler(6, whiteNoiseViewModel));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.info(this.tag, "--------------onViewCreated---------------");
    }
}
