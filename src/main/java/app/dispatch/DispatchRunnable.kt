/*
 * Runs one of several unrelated actions chosen by an integer code, casting target to the type that
 * code expects. The dialog constructors fix the code for their target, while the primary
 * constructor accepts any pairing, so a mismatched code and target fails with ClassCastException
 * when run. The timer-text and audio-progress branches re-post this same instance to a Handler
 * after one second, so one object acts as a repeating tick until its guard condition fails. The
 * other branches act once: cancel a task, dismiss or finish a screen, or post work to the main
 * thread.
 */
package app.dispatch

import android.media.MediaPlayer
import android.os.Handler
import android.util.Log
import app.assistant.dialog.ChatSession
import com.lzx.starrysky.notification.CustomNotification
import com.lzx.starrysky.service.MusicService
import com.lzx.starrysky.utils.TimerTaskManager
import com.selviro.ai.ui.AIChatActivity
import com.selviro.ai.ui.AIDrawActivity
import com.selviro.yinpage.ui.LDACActivity
import app.databinding.AIChatBinding
import app.ai.databinding.AIDrawBinding
import dialog.BottomDialog2
import dialog.DeviceInfoDialog
import dialog.ScanState
import errors.Errors
import app.listener.RecordSummaryProgressListener
import app.common.Logger
import main.MainThread
import app.media.AudioPlayer
import playback.PlaybackImpl
import task.ThreadTask

/**
 * 按类型分发执行的 Runnable
 */
class DispatchRunnable(
    var type: Int,
    val target: Any
) :
    Runnable {
    /**
     * Each dialog constructor picks the branch that dismisses that dialog type: 11 here and 14
     * below.
     */
    constructor(dialog: ChatSession) : this(11, dialog) {}
    constructor(dialog: DeviceInfoDialog) : this(14, dialog) {}

    override fun run() {
        // Because type is a var, changing it between runs makes a re-posted instance take a
        // different branch.
        when (type) {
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
            4 -> {
                val runnable = target as CustomNotification
                throw NullPointerException("null cannot be cast to non-null type com.lzx.starrysky.service.MusicService")
            }
            5 -> {
                val runnable = target as MusicService
                // For example, d = 1500 becomes 500 on one run and -500 on the next, which enters
                // the block below.
                runnable.d -= 1000
                if (runnable.d <= 0) {
                    runnable.c?.c()
                    if (!runnable.f) {
                        // When f is false, playback is paused if e is set and stopped otherwise;
                        // when f is true, neither happens.
                        if (runnable.e) {
                            ((runnable.a?.playback) as PlaybackImpl?)?.pause()
                        } else {
                            ((runnable.a?.playback) as PlaybackImpl?)?.stop()
                        }
                        runnable.d = -1
                        runnable.f = false
                    }
                }
            }
            6 -> {
                val runnable = target as TimerTaskManager
                val r = runnable.c
                if (r != null) {
                    // The flag is set before posting, so it is already true by the time c runs on
                    // the main thread.
                    runnable.d = true
                    MainThread.handler.post(r)
                }
            }
            9 -> {
                val runnable = target as AIChatActivity
                if (runnable.chatStartTime != 0L) {
                    val binding: AIChatBinding? = runnable.binding as AIChatBinding?
                    if (binding != null) {
                        // Elapsed milliseconds become mm:ss. For example, 125400 ms gives ts =
                        // 125, tm = 2 and th = 5, shown as 02:05. Minutes are not wrapped, so one
                        // hour shows as 60:00.
                        val tt = System.currentTimeMillis() - runnable.chatStartTime
                        val ts: Long = (tt / 1000)
                        val tm: Long = (ts / 60)
                        val th: Long = (ts % 60)
                        binding.timerText.text = java.lang.String.format("%02d:%02d", tm, th)
                        // Re-posting this instance repeats the update every second until
                        // chatStartTime is 0 or the binding is null.
                        runnable.timerHandler.postDelayed(this, 1000)
                    }
                }
            }
            10 -> {
                val runnable = target as AIDrawActivity
                if (runnable.drawStartTime != 0L) {
                    val binding: AIDrawBinding? = runnable.binding as AIDrawBinding?
                    if (binding != null) {
                        // This uses the same mm:ss arithmetic and one-second re-post as branch 9,
                        // driven by drawStartTime.
                        val tt = System.currentTimeMillis() - runnable.drawStartTime
                        val ts: Long = (tt / 1000)
                        val tm: Long = (ts / 60)
                        val th: Long = (ts % 60)
                        binding.timerText.text = java.lang.String.format("%02d:%02d", tm, th)
                        runnable.timerHandler.postDelayed(this, 1000)
                    }
                }
            }
            11 -> {
                val runnable = target as ChatSession
                runnable.dismiss()

            }
            12 -> {
                val runnable = target as AudioPlayer
                val mediaPlayer = runnable.mediaPlayer
                // The progress loop ends once playback stops, because the re-post below only
                // happens while isPlaying is true.
                if (mediaPlayer != null && (runnable.mediaPlayer as MediaPlayer).isPlaying) {
                    // The percentage uses integer division, so a position of 30000 ms in a
                    // duration of 120000 ms reports 25.
                    Logger.log(
                        "MediaPlayerUtil",
                        " ${
                            (runnable.mediaPlayer as MediaPlayer).currentPosition
                        } ${(runnable.mediaPlayer as MediaPlayer).duration}"
                    )
                    (runnable.listener as RecordSummaryProgressListener?)?.updateProgress((((runnable.mediaPlayer as MediaPlayer).currentPosition * 100 / (runnable.mediaPlayer as MediaPlayer).duration)))
                    (runnable.handler as Handler).postDelayed(this, 1000)
                }
            }
            13 -> {
                val runnable = target as LDACActivity

                runnable.finish()
            }
            14 -> {
                val runnable = target as DeviceInfoDialog

                runnable.dismiss()
            }
            15 -> {
                val runnable = target as BottomDialog2

                runnable.dismiss()
            }
            else -> {
                // Any code not listed, such as 3, 7 or 8, treats target as a ScanState and
                // dismisses it.
                val runnable = target as ScanState
                runnable.dismiss()

            }
        }
    }

}
