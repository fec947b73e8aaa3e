package app.dispatch

import adapter.PhotoPagerHolder
import android.media.MediaPlayer
import android.os.Handler
import android.transition.ChangeBounds
import android.transition.ChangeImageTransform
import android.transition.ChangeTransform
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import app.assistant.dialog.ChatSession
import com.lzx.starrysky.notification.CustomNotification
import com.lzx.starrysky.service.MusicService
import com.lzx.starrysky.utils.TimerTaskManager
import com.luck.picture.lib.magical.MagicalView
import com.luck.picture.lib.magical.ViewParams
import com.tencent.bugly.proguard.ak
import com.tencent.bugly.proguard.au
import com.tencent.bugly.proguard.r_2
import com.selviro.ai.ui.AIChatActivity
import com.selviro.ai.ui.AIDrawActivity
import com.selviro.yinpage.ui.LDACActivity
import databinding.AIChatBinding
import databinding.AIDrawBinding
import dialog.BottomDialog2
import dialog.DeviceInfoDialog
import dialog.ScanState
import errors.Errors
import app.listener.RecordSummaryProgressListener
import log.Logger
import main.MainThread
import media.ItemOptionBinding
import playback.PlaybackImpl
import preview.PagerState
import preview.PreviewMagicalListener
import state.TaskState
import task.ThreadTask
import util.DeviceUtil

/**
 * 按类型分发执行的 Runnable
 */
class DispatchRunnable(
    var type: Int,
    val target: Any
) :
    Runnable {
    /**
     * These constructors fix the type to 11 and 14, so they always match their branches.
     */
    constructor(dialog: ChatSession) : this(11, dialog) {}
    constructor(dialog: DeviceInfoDialog) : this(14, dialog) {}

    /**
     * The type decides which class target is cast to. A mismatch throws ClassCastException, and
     * any type not listed is treated as ScanState.
     */
    override fun run() {
        when (type) {
            0 -> {
                val magicalView = target as MagicalView
                //执行动画
                val parent = magicalView.p.parent as ViewGroup
                // The transition has to start before the size, scale type and translation changes
                // below, so that they animate over 250 ms instead of jumping.
                TransitionManager.beginDelayedTransition(
                    parent, TransitionSet()
                        .setDuration(250)
                        .addTransition(ChangeBounds())
                        .addTransition(ChangeTransform())
                        .addTransition(ChangeImageTransform())
                )

                val adapterLocal: PagerState = (magicalView.w as PreviewMagicalListener).pagerState

                // When the pager has a leading item, the position moves up by one so the lookup
                // uses the same index as the stored view params.
                var position = if (adapterLocal.hasLeadingItem) adapterLocal.currentPosition + 1 else adapterLocal.currentPosition
                val headerView: ViewParams? = ViewParamsStore.getViewParams(position)
                if (headerView != null) {
                    val holder: PhotoPagerHolder? = adapterLocal.adapter.getHolder(adapterLocal.viewPager.currentItem)
                    if (holder != null) {
                        val imageView = holder.photoView
                        imageView.layoutParams.width = headerView.c
                        imageView.layoutParams.height = headerView.d
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                }

                //执行动画
                magicalView.p.translationX = 0f
                magicalView.p.translationY = 0f

                // The bounds are restored from e, d, c and b, which are passed to the width,
                // height, top margin and left margin setters.
                magicalView.r.setWidth(magicalView.e)
                magicalView.r.setHeight(magicalView.d)
                magicalView.r.setMarginTop(magicalView.c)
                magicalView.r.setMarginLeft(magicalView.b)

                magicalView.b(true)
            }

            1 -> {
                val task = target as ThreadTask<*>
                Log.e("ThreadUtils", "onCancel: " + Thread.currentThread())
                task.onCancel()
            }
            2 -> {
                // 该调用不会正常返回
                Errors.fail(target)

                throw NullPointerException()
            }
            3 -> {
                val taskState = target as TaskState
                // Position is recorded before duration. Both are null when there is no
                // PlaybackImpl.
                DeviceUtil.record((taskState.playerManager.getPlayback() as PlaybackImpl?)?.getPosition())
                DeviceUtil.record((taskState.playerManager.getPlayback() as PlaybackImpl?)?.getDuration())
                val iterator = taskState.listenerMap.entries.iterator()
                if (iterator.hasNext()) {
                    Errors.fail(iterator.next().value)

                    throw NullPointerException()
                }
            }
            4 -> {
                val runnable = target as CustomNotification
                throw NullPointerException("null cannot be cast to non-null type com.lzx.starrysky.service.MusicService")
            }
            5 -> {
                val runnable = target as MusicService
                // Each run takes 1000 ms off the remaining time, so it counts down only if the run
                // is posted once a second.
                runnable.d -= 1000
                if (runnable.d <= 0) {
                    runnable.c?.c()
                    if (!runnable.f) {
                        if (runnable.e) {
                            ((runnable.a?.playback) as PlaybackImpl?)?.pause()
                        } else {
                            ((runnable.a?.playback) as PlaybackImpl?)?.stop()
                        }
                        // After pausing or stopping, d becomes -1 and f is cleared, so a finished
                        // countdown does not fire again.
                        runnable.d = -1
                        runnable.f = false
                    }
                }
            }
            6 -> {
                val runnable = target as TimerTaskManager
                val r = runnable.c
                if (r != null) {
                    // The flag d is set before c is posted to the main thread, so it is already
                    // true when c runs.
                    runnable.d = true
                    MainThread.handler.post(r)
                }
            }
            7 -> {
                au.a(target as au)
            }
            8 -> {
                val report = target as r_2
                val now = System.currentTimeMillis()
                // 未到时间则延后重新调度
                if (now < r_2.b(report)) {
                    // The report is reposted for its due time plus 5000 ms of slack. For example,
                    // if it is due 10,000 ms from now, it runs again after 15,000 ms.
                    ak.a()
                        .a(DispatchRunnable(8, report), r_2.b(report) - now + 5000)
                } else {
                    report.a(3, false)
                    report.a()
                }
            }
            9 -> {
                val runnable = target as AIChatActivity
                if (runnable.chatStartTime != 0L) {
                    val binding: AIChatBinding? = runnable.binding as AIChatBinding?
                    if (binding != null) {
                        // The elapsed time is split into whole minutes and seconds. For example,
                        // 125,400 ms becomes 125 s, which shows as "02:05". Minutes are not capped
                        // at 59, so 3700 s shows as "61:40".
                        val tt = System.currentTimeMillis() - runnable.chatStartTime
                        val ts: Long = (tt / 1000)
                        val tm: Long = (ts / 60)
                        val th: Long = (ts % 60)
                        binding.timerText.text = java.lang.String.format("%02d:%02d", tm, th)
                        // The runnable reposts itself once a second. It stops when chatStartTime
                        // is 0 or the binding is gone.
                        runnable.timerHandler.postDelayed(this, 1000)
                    }
                }
            }
            10 -> {
                val runnable = target as AIDrawActivity
                if (runnable.drawStartTime != 0L) {
                    val binding: AIDrawBinding? = runnable.binding as AIDrawBinding?
                    if (binding != null) {
                        val tt = System.currentTimeMillis() - runnable.drawStartTime
                        val ts: Long = (tt / 1000)
                        val tm: Long = (ts / 60)
                        val th: Long = (ts % 60)
                        binding.timerText.text = java.lang.String.format("%02d:%02d", tm, th)
                        // This works the same way as the chat timer, but is driven by
                        // drawStartTime.
                        runnable.timerHandler.postDelayed(this, 1000)
                    }
                }
            }
            11 -> {
                val runnable = target as ChatSession
                runnable.i(false, false)

            }
            12 -> {
                val runnable = target as ItemOptionBinding
                val mediaPlayer = runnable.player
                if (mediaPlayer != null && (runnable.player as MediaPlayer).isPlaying) {
                    Logger.log(
                        "MediaPlayerUtil",
                        " ${
                            (runnable.player as MediaPlayer).currentPosition
                        } ${(runnable.player as MediaPlayer).duration}"
                    )
                    (runnable.listener as RecordSummaryProgressListener?)?.updateProgress((((runnable.player as MediaPlayer).currentPosition * 100 / (runnable.player as MediaPlayer).duration)))
                    (runnable.handler as Handler).postDelayed(this, 1000)
                }
            }
            13 -> {
                val runnable = target as LDACActivity

                runnable.finish()
            }
            14 -> {
                val runnable = target as DeviceInfoDialog

                runnable.h()
            }
            15 -> {
                val runnable = target as BottomDialog2

                runnable.i(false, false)
            }
            else -> {
                val runnable = target as ScanState
                runnable.i(false, false)

            }
        }
    }

}
