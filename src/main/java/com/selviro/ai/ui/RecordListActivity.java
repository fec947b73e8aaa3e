/*
 * Lists saved recordings and offers to start a new recording or to import audio. initData may send
 * an analytics event, then observes the view model's recordsLive. Each onResume queues a
 * RepositoryTask on EntityRepository's executor, with a RecordListCallback bound to that same view
 * model. The activity-result launcher is registered at construction. showLanguageDialog resets the
 * language list so the first entry starts selected.
 */
package com.selviro.ai.ui;

import ab.RecordListBinding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.EntityRepository;
import app.audio.RepositoryHolder;
import app.audio.RepositoryTask;

import app.audio.SettingsProvider;

import com.bumptech.glide.manager.s_2;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.yinpage.R;

import app.listener.LanguageSelectListener;
import app.listener.RecordListClickListener;
import app.listener.RecordListListener;


import app.chat.list.MultiTypeAdapter;

import app.assistant.dialog.ChatSession;
import app.assistant.dialog.ConfirmDialogFragment;
import app.assistant.dialog.LanguageDialogFragment;
import app.assistant.dialog.RecordNameDialogFragment;

import app.analytics.AnalyticsConfig;

import app.viewmodel.RecordListCallback;
import app.viewmodel.RecordListViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import r2.a_2;

import r6.StringUtils;

import app.core.AppController;

public class RecordListActivity extends BaseActivity<RecordListBinding>
{
    public final ConfirmDialogFragment dialog = new ConfirmDialogFragment();
    public final ChatSession languageSelector = new ChatSession();
    public final RecordNameDialogFragment helper = new RecordNameDialogFragment();
    public final LanguageDialogFragment languageDialog = new LanguageDialogFragment();

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as the
     * activity-result API requires. GetContent takes a MIME type string when launched and delivers
     * the chosen Uri to the listener.
     */
    public final ActivityResultLauncher<String> resultLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new LanguageSelectListener(this, 0));

    public MultiTypeAdapter adapter;
    public String language;
    public RecordListViewModel viewModel;

    public final static int REQUEST_CODE_DEFAULT = 0;

    @Override
    public final void initData()
    {
        s_2 tracker = AnalyticsConfig.tracker;
        // The event is sent only when tracker.b is true. It carries a map with count 1, and
        // tracker.d serves as its context.
        if (tracker.b)
        {
            HashMap<String, Object> map = new HashMap<>();
            map.put("count", 1);
            MobclickAgent.onEventObject((Context) tracker.d, "recording_summary_enter", map);
        }

        RecordListViewModel recordListViewModel = (RecordListViewModel) new AppController(this).getViewModel(RecordListViewModel.class);
        viewModel = recordListViewModel;

        // Created only when absent, so a view model that already holds records keeps its LiveData
        // and the observer below receives its current value.
        if (recordListViewModel.recordsLive == null)
            recordListViewModel.recordsLive = new MutableLiveData();

        recordListViewModel.recordsLive.observe(this, new LanguageSelectListener(this, 1));
    }

    @Override
    public final void setListeners()
    {
        binding.ivBack.setOnClickListener(new RecordListClickListener(this, 0));
        binding.tvImportAudio.setOnClickListener(new RecordListClickListener(this, 1));
        // Uses the adapter created in initViews; if this ran before initViews, adapter would still
        // be null and this line would throw.
        adapter.payload = new RecordListListener(this);
        binding.tvStartRecord.setOnClickListener(new RecordListClickListener(this, 2));
    }

    @Override
    public final void initViews()
    {
        StringUtils.applyFullScreen(getWindow());
        StringUtils.setLightStatusBar(getWindow(), true);

        adapter = new MultiTypeAdapter(1);
        binding.rvContent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The list's own size stays fixed as recordings are added or removed.
        binding.rvContent.setHasFixedSize(true);
        binding.rvContent.setAdapter(adapter);

        // GONE takes the import button out of the layout entirely when the settings flag asks to
        // hide it, rather than leaving an empty gap.
        binding.tvImportAudio.setVisibility(SettingsProvider.settings.hideImportAudio ? View.GONE : View.VISIBLE);
    }

    public final void showLanguageDialog(ArrayList items, LanguageSelectListener listener)
    {
        LanguageDialogFragment fragment = languageDialog;
        // A dialog already on screen is left alone, so repeated taps cannot add the same fragment
        // twice.
        if (fragment.isAdded())
        {
            return;
        }

        // With null or empty items the dialog keeps whatever list it had from an earlier call, and
        // only its listener is replaced.
        if (items != null && !items.isEmpty())
        {
            // Every entry is cleared before the first is marked, so exactly index 0 is selected.
            // For example, with three languages where the second was selected, only the first is
            // selected afterwards. Each element must be a LanguageListItem, or the cast throws.
            for (Object obj : items)
            {
                ((LanguageListItem)obj).setIsSelect(false);
            }

            ((LanguageListItem)items.get(0)).setIsSelect(true);

            fragment.items = items;
        }

        // The listener is replaced on every call, including when items is empty.
        fragment.listener = listener;
        fragment.show(this.getSupportFragmentManager(), this.tag);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        RecordListViewModel model = viewModel;
        ExecutorService executor = EntityRepository.executor;
        EntityRepository repository = RepositoryHolder.repository;
        // The callback holds the same view model the activity observes, which links the task's
        // work to recordsLive.
        RecordListCallback callback = new RecordListCallback(model, 0);
        RepositoryTask task = new RepositoryTask(repository, callback, 1);
        // Runs off the main thread on the repository's executor each time the screen resumes,
        // including the first start and every return from a recording.
        EntityRepository.executor.execute(task);
    }

    @Override
    public final r2.a_2 createViewBinding()
    {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_record_list, null, false);
        // As each lookup succeeds, id advances to the next view, so a missing view is named by its
        // own id in the exception below. cl_title_bar, ll_bottom_bar and tv_title are only
        // checked, not passed on.
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) u.d_2.j(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) u.d_2.j(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.ll_bottom_bar;
                if ((LinearLayout) u.d_2.j(view, R.id.ll_bottom_bar) != null) {
                    id = R.id.ll_no_record;
                    LinearLayout llNoRecord = (LinearLayout) u.d_2.j(view, R.id.ll_no_record);
                    if (llNoRecord != null) {
                        id = R.id.rv_content;
                        RecyclerView rvContent = (RecyclerView) u.d_2.j(view, R.id.rv_content);
                        if (rvContent != null) {
                            id = R.id.tv_import_audio;
                            TextView tvImportAudio = (TextView) u.d_2.j(view, R.id.tv_import_audio);
                            if (tvImportAudio != null) {
                                id = R.id.tv_start_record;
                                TextView tvStartRecord = (TextView) u.d_2.j(view, R.id.tv_start_record);
                                if (tvStartRecord != null) {
                                    id = R.id.tv_title;
                                    if ((TextView) u.d_2.j(view, R.id.tv_title) != null) {
                                        // The inflated root must be a ConstraintLayout; the six
                                        // views found above become the binding's fields.
                                        return new RecordListBinding((ConstraintLayout) view, ivBack, llNoRecord,
                                                rvContent, tvImportAudio, tvStartRecord);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the full resource name of
        // the view still held in id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
