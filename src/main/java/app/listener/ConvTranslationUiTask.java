/*
 * Applies UI changes for the conversation translation screen, chosen by type. Type 0 reposts
 * itself as type 1 on the UI thread, and type 1 scrolls the message list to its end. Types 4 and 3
 * put speaker A or B into the talking state, while 5 (the default) and 2 return them to idle.
 * Types 2 to 4 and the default use the binding without a null check. Each idle case resets every
 * view its talking case changed, so a view added to one must be added to its pair.
 */
package app.listener;

import android.view.View;

import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.yinpage.R;

import app.databinding.ConvTranslationBinding;

public final class ConvTranslationUiTask implements Runnable {

    public final int type;
    public final ConvTranslationActivity activity;

    public ConvTranslationUiTask(ConvTranslationActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                // Going through runOnUiThread means the RecyclerView is only touched on the UI
                // thread, even when this task runs from a handler or another thread.
                activity.runOnUiThread(new ConvTranslationUiTask(activity, 1));
                break;
            }

            case 1: {
                if (activity.binding != null) {
                    int position = activity.adapter.getItemCount() - 1;
                    // lastPosition suppresses repeat scrolls to the same index. With 8 items the
                    // first run scrolls to 7 and stores 7, and later runs do nothing until the
                    // count changes.
                    if (activity.lastPosition != position) {
                        activity.lastPosition = position;
                        ConvTranslationBinding binding = (ConvTranslationBinding) activity.binding;
                        binding.rvMessages.scrollToPosition(position);
                    }
                }
                break;
            }

            case 2: {
                // Role B stopped talking: restore the controls
                ConvTranslationBinding binding = (ConvTranslationBinding) activity.binding;

                binding.layoutListeningB.setVisibility(View.GONE);
                binding.ivTalkB.setImageResource(R.drawable.ai_ic_talk_normal);

                // Brings layoutTop back from the 0.35 alpha set in case 3.
                binding.layoutTop.setAlpha(1.0f);

                binding.btnOptionLeft.setEnabled(true);
                binding.btnOptionRight.setEnabled(true);

                binding.btnOptionCenter.setEnabled(true);

                binding.ivTalkA.setEnabled(true);
                binding.ivTalkA.setAlpha(1.0f);

                binding.tvLabelA.setAlpha(1.0f);
                break;
            }

            case 3: {
                // Role B started talking: dim and disable the other controls
                ConvTranslationBinding binding = (ConvTranslationBinding) activity.binding;

                binding.layoutListeningB.setVisibility(View.VISIBLE);
                binding.ivTalkB.setImageResource(R.drawable.ai_ic_talk_pressed);

                binding.layoutTop.setAlpha(0.35f);

                // The option buttons and A's talk button are disabled, not only dimmed, so they
                // cannot be used while B talks. B's own talk button stays enabled so B can stop.
                binding.btnOptionLeft.setEnabled(false);
                binding.btnOptionRight.setEnabled(false);

                binding.btnOptionCenter.setEnabled(false);

                binding.ivTalkA.setEnabled(false);
                binding.ivTalkA.setAlpha(0.35f);

                binding.tvLabelA.setAlpha(0.35f);
                break;
            }

            case 4: {
                // Role A started talking: dim and disable the other controls
                ConvTranslationBinding binding = (ConvTranslationBinding) activity.binding;

                binding.layoutListeningA.setVisibility(View.VISIBLE);
                binding.ivTalkA.setImageResource(R.drawable.ai_ic_talk_pressed);

                binding.layoutTop.setAlpha(0.35f);

                binding.btnOptionLeft.setEnabled(false);
                binding.btnOptionRight.setEnabled(false);

                binding.btnOptionCenter.setEnabled(false);

                // Unlike B's talking state, A's also dims and disables btnExtraB. The default case
                // re-enables it.
                binding.ivTalkB.setEnabled(false);
                binding.ivTalkB.setAlpha(0.35f);

                binding.tvLabelB.setAlpha(0.35f);
                binding.btnExtraB.setAlpha(0.35f);
                binding.btnExtraB.setEnabled(false);
                break;
            }

            default: {
                // Role A stopped talking: restore the controls
                ConvTranslationBinding binding = (ConvTranslationBinding) activity.binding;

                // Every type other than 0 to 4 lands here. ConvTranslationRoleAction uses 5 for
                // it.
                binding.layoutListeningA.setVisibility(View.GONE);
                binding.ivTalkA.setImageResource(R.drawable.ai_ic_talk_normal);

                binding.layoutTop.setAlpha(1.0f);

                binding.btnOptionLeft.setEnabled(true);
                binding.btnOptionRight.setEnabled(true);

                binding.btnOptionCenter.setEnabled(true);

                binding.ivTalkB.setEnabled(true);
                binding.ivTalkB.setAlpha(1.0f);

                binding.tvLabelB.setAlpha(1.0f);
                binding.btnExtraB.setAlpha(1.0f);
                binding.btnExtraB.setEnabled(true);
                break;
            }
        }
    }
}
