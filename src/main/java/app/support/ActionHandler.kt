package app.support

import android.bluetooth.BluetoothDevice
import android.graphics.Path
import android.text.Spannable
import android.text.method.KeyListener
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import com.jieli.bluetooth.bean.base.BaseError
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback
import com.selviro.lib.util.LogUtil

class ActionHandler(@JvmField var type: Int) : OnRcspActionCallback<Any?> {

    constructor() : this(5)

    // The argument is ignored; this instance always uses type 24.
    constructor(arg: Any?) : this(24)

    companion object {
        @JvmField
        var instance: ActionHandler? = null

        @JvmField
        val NEXT_SONG_CALLBACK = ActionHandler(0)

        @JvmField
        val VOICE_MODES_CALLBACK = ActionHandler(1)

        /** The same two instances read as the camera's aspect ratio (type 0 is 4:3, type 1 is 16:9). */
        @JvmField
        val typeZero = NEXT_SONG_CALLBACK

        @JvmField
        val typeOne = VOICE_MODES_CALLBACK

        @JvmStatic
        fun getInstance(): ActionHandler {
            // The first check skips the lock once the instance exists, and the second check stops
            // two threads that both saw null from each creating one.
            if (instance == null) {
                synchronized(ActionHandler::class.java) {
                    if (instance == null) {
                        instance = ActionHandler(0)
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun linePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }

    }

    fun processSpannable(spannable: Spannable): Boolean {
        return false
    }

    fun wrapInputConnection(connection: InputConnection, info: EditorInfo): InputConnection {
        return connection
    }

    fun logVoiceResult(result: Boolean?) {
        // Types other than 0, 1 and 2 log nothing.
        when (type) {
            0 -> {
                LogUtil.info("DeviceModelImpl", "nextSong $result")
            }
            1 -> {
                LogUtil.info("DeviceModelImpl", "getAllVoiceModes onSuccess")
            }
            2 -> {
                LogUtil.info("DeviceModelImpl", "setCurrentVoiceMode onSuccess")
            }
        }
    }

    fun setEnabled(enabled: Boolean) {}

    fun release() {}

    override fun onError(device: BluetoothDevice?, error: BaseError?) {
        when (type) {
            0 -> {
                LogUtil.info("DeviceModelImpl", "nextSong $error")
            }
            1 -> {
                LogUtil.error("DeviceModelImpl", "getAllVoiceModes onError $error")
            }
            2 -> {
                LogUtil.error("DeviceModelImpl", "setCurrentVoiceMode onError $error")
            }
        }
    }

    override fun onSuccess(device: BluetoothDevice?, result: Any?) {
        // Every type ends in logVoiceResult, which picks the message by type itself. A result that
        // is neither Boolean nor null throws ClassCastException.
        when (type) {
            0 -> {
                logVoiceResult(result as Boolean?)
            }
            1 -> {
                logVoiceResult(result as Boolean?)
            }
            2 -> {
                logVoiceResult(result as Boolean?)
            }
            else -> {
                logVoiceResult(result as Boolean?)
            }
        }
    }

    fun wrapKeyListener(listener: KeyListener): KeyListener {
        return listener
    }
}
