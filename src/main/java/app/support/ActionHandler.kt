/*
 * Gathers many unrelated callback, factory and helper roles into one class whose integer type
 * field picks the branch for the methods that switch on it: loader building, value mapping,
 * throwable handling and device-callback logging. The other interface methods ignore the type and
 * either return fixed values or pass their arguments straight to platform calls. The companion
 * object holds shared instances and static helpers. These cover media permission checks and
 * requests, building a SavedStateHandle from bundles, opening a GET connection, lazy singletons, a
 * two-point Path and a cached database wrapper.
 */
package app.support

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Path
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.method.KeyListener
import android.util.Log
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.y0_2

import buffer.SafeArray

import callback.ResultCodeListener

import camera.AeState
import camera.AfState
import camera.AwbState
import camera.LocationListener
import camera.Tags

import com.blankj.utilcode.util.o_2
import com.bumptech.glide.manager.n_2
import com.jieli.bluetooth.bean.base.BaseError
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback
import com.selviro.lib.util.LogUtil

import compat.PermissionCompat

import database.Holder
import database.MigrationStep

import decoder.GifFrameDecoder

import engine.Resource

import executor.ThrowableStrategy

import function.Mapper

import gif.GifImage

import http.HttpResponse

import image.ImageBuffer
import image.ImagePacket

import loader.DelegatingLoader
import loader.DeviceManager
import loader.Loader
import loader.LoaderFactory
import loader.MultiLoaderFactory
import loader.RemoteUrl
import loader.SimpleLoader
import loader.WrappingLoader

import media.MediaPacket

import navigation.ActivityNavigator

import option.LoadOptions

import permission.PermissionFragment

import profile.InstallDiagnostics

import savedstate.StateRegistryController
import savedstate.StateRegistryOwner

import sqlite.WrappedDatabase

import task.PostedTask

import transcode.ByteArrayResource
import transcode.Transcoder

import util.BufferUtil

import video.MediaInitializer

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicReference

/**
 * Each instance carries only its mutable type code. Every method that switches on it falls back to
 * a default branch, or to doing nothing, for codes it does not list.
 */
class ActionHandler(@JvmField var type: Int) : ResultCodeListener,
    LocationListener, Mapper, MigrationStep, InstallDiagnostics, ThrowableStrategy, LoaderFactory, DeviceManager,
    Transcoder, MediaInitializer, n_2, OnRcspActionCallback<Any?> {

    /**
     * Type 5 is not listed by any switch here, so this form always takes each method's default
     * branch or does nothing.
     */
    constructor() : this(5)

    // The argument is ignored; this instance always uses type 24.
    constructor(arg: Any?) : this(24)

    companion object {
        // Written only under the class lock in getInstance; Volatile lets a thread reading it
        // outside the lock see the fully built instance.
        @JvmField
        @Volatile
        var instance: ActionHandler? = null

        // As a device callback, type 0 logs nextSong results and errors.
        @JvmField
        val NEXT_SONG_CALLBACK = ActionHandler(0)

        // As a device callback, type 1 logs getAllVoiceModes success and errors.
        @JvmField
        val VOICE_MODES_CALLBACK = ActionHandler(1)

        /** The same two instances read as the camera's aspect ratio (type 0 is 4:3, type 1 is 16:9). */
        @JvmField
        val typeZero = NEXT_SONG_CALLBACK

        @JvmField
        val typeOne = VOICE_MODES_CALLBACK

        // On API 33 and above, media types 1, 2 and 3 need the image, video and audio read
        // permissions respectively. Any other value needs both image and video, so type 0 with
        // only images granted returns false. Below 33 every type checks the single
        // external-storage read permission.
        @JvmStatic
        fun hasMediaPermission(mediaType: Int, context: Context): Boolean {
            if (Build.VERSION.SDK_INT >= 33) {
                if (mediaType == 1) {
                    return hasPermissions(context, arrayOf("android.permission.READ_MEDIA_IMAGES"))
                }
                if (mediaType == 2) {
                    return hasPermissions(context, arrayOf("android.permission.READ_MEDIA_VIDEO"))
                }
                if (mediaType == 3) {
                    return hasPermissions(context, arrayOf("android.permission.READ_MEDIA_AUDIO"))
                }
                return hasPermissions(context, arrayOf("android.permission.READ_MEDIA_IMAGES"))
                        && hasPermissions(context, arrayOf("android.permission.READ_MEDIA_VIDEO"))
            }
            return hasPermissions(context, arrayOf("android.permission.READ_EXTERNAL_STORAGE"))
        }

        // Does nothing, not even invoking the callback, when the fragment's activity is
        // unavailable or the fragment is not a PermissionFragment. Otherwise it collects the
        // permissions whose check is non-zero, meaning not granted. If any remain, the callback is
        // stored on the fragment and only those are requested with code 10086; if none remain,
        // onGranted runs at once.
        @JvmStatic
        fun requestPermissions(fragment: Fragment, permissions: Array<String>, callback: PermissionCallback) {
            // The permissions are wrapped as the single group in a list, so the loop below walks
            // just that one group.
            val groups = ArrayList<Array<String>>()
            groups.add(permissions)
            if (!ActivityNavigator.isUnavailable(fragment.activity) && fragment is PermissionFragment) {
                val activity: FragmentActivity? = fragment.activity
                val missing = ArrayList<String>()
                for (group in groups) {
                    for (permission in group) {
                        if (PermissionCompat.checkSelfPermission(activity, permission) != 0) {
                            missing.add(permission)
                        }
                    }
                }
                if (missing.size > 0) {
                    fragment.callback = callback
                    val missingArray = missing.toTypedArray()
                    fragment.requestPermissions(missingArray, 10086)
                } else {
                    callback.onGranted()
                }
            }
        }

        // A null or empty array yields true. Otherwise the loop stops at the first permission
        // whose check against the application context is not 0 and returns false.
        @JvmStatic
        fun hasPermissions(context: Context, permissions: Array<String>?): Boolean {
            if (permissions != null) {
                for (permission in permissions) {
                    if (PermissionCompat.checkSelfPermission(context.applicationContext, permission) != 0) {
                        return false
                    }
                }
            }
            return true
        }

        @JvmStatic
        fun createController(owner: StateRegistryOwner): StateRegistryController {
            return StateRegistryController(owner)
        }

        // With no restored state, the handle starts from a copy of every key in defaultState, or
        // starts empty when that is null too.
        @JvmStatic
        fun createHandle(restoredState: Bundle?, defaultState: Bundle?): SavedStateHandle {
            if (restoredState == null) {
                val handle: SavedStateHandle
                if (defaultState == null) {
                    handle = SavedStateHandle()
                } else {
                    val state = HashMap<String, Any?>()
                    for (key in defaultState.keySet()) {
                        state[key] = defaultState.get(key)
                    }
                    handle = SavedStateHandle(state)
                }
                return handle
            }
            // A restored bundle must carry keys and values lists of equal length, or check throws
            // IllegalStateException. Key i is paired with value i, so keys [a, b] with values [x,
            // y] give a to x and b to y.
            val keys = restoredState.getParcelableArrayList<Parcelable>("keys")
            val values = restoredState.getParcelableArrayList<Parcelable>("values")
            check(keys != null && values != null && keys.size == values.size) {
                "Invalid bundle passed as restored state"
            }
            // LinkedHashMap keeps the saved key order.
            val state = LinkedHashMap<String, Any?>()
            for (i in 0 until keys.size) {
                state[keys[i] as String] = values[i]
            }
            return SavedStateHandle(state)
        }

        // URL parsing and connection errors surface as IOException; the connection is already
        // connected when it is wrapped.
        @JvmStatic
        @Throws(IOException::class)
        fun openConnection(url: String): HttpResponse {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connect()
            return HttpResponse(connection)
        }

        // Lazily creates the instance, stores it in y0_2's own static field a and returns that
        // same object on later calls.
        @JvmStatic
        fun getFactory(): y0_2 {
            if (y0_2.a == null) {
                y0_2.a = y0_2()
            }
            return y0_2.a!!
        }

        // Double-checked locking: the second null check inside the lock stops two threads that
        // both saw null from each creating an instance. The result uses type 0, like
        // NEXT_SONG_CALLBACK, but is a separate object.
        @JvmStatic
        fun getInstance(): ActionHandler {
            if (instance == null) {
                synchronized(ActionHandler::class.java) {
                    if (instance == null) {
                        instance = ActionHandler(0)
                    }
                }
            }
            return instance!!
        }

        // Returns a new Path holding one straight segment from the start point to the end point.
        @JvmStatic
        fun linePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }

        /** Returns the cached wrapper for [sqLiteDatabase], creating a new one when it wraps another database. */
        @JvmStatic
        fun getWrappedDatabase(refHolder: Holder, sqLiteDatabase: SQLiteDatabase): WrappedDatabase {
            // The holder keeps one wrapper at a time, so alternating between two databases
            // replaces the cached wrapper on every switch.
            var database = refHolder.value as WrappedDatabase?
            if (database == null || database.delegate != sqLiteDatabase) {
                database = WrappedDatabase(sqLiteDatabase)
                refHolder.value = database
            }
            return database
        }
    }

    /**
     * Type 18 gives a DelegatingLoader holding this handler, and 19 gives a SimpleLoader. Types 21
     * and 22 wrap the factory's Uri loader for AssetFileDescriptor or InputStream with flag 0.
     * Every other type, including 5 from the no-argument constructor, wraps the
     * RemoteUrl-to-InputStream loader with flag 1.
     */
    override fun build(factory: MultiLoaderFactory): Loader {
        return when (type) {
            18 -> DelegatingLoader(0, Holder(9, this))
            19 -> SimpleLoader(0)
            21 -> WrappingLoader(factory.build(Uri::class.java, AssetFileDescriptor::class.java), 0)
            22 -> WrappingLoader(factory.build(Uri::class.java, InputStream::class.java), 0)
            else -> WrappingLoader(factory.build(RemoteUrl::class.java, InputStream::class.java), 1)
        }
    }

    /**
     * Always reports false and leaves the spannable untouched.
     */
    fun processSpannable(spannable: Spannable): Boolean {
        return false
    }

    /**
     * Returns the given connection unchanged; info is not read.
     */
    fun wrapInputConnection(connection: InputConnection, info: EditorInfo): InputConnection {
        return connection
    }

    /**
     * Types 0 to 2 log under the DeviceModelImpl tag, and only type 0 includes the result value;
     * other types log nothing.
     */
    fun logVoiceResult(result: Boolean?) {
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

    /**
     * InputStream is the data type that open produces and close releases.
     */
    override fun getDataClass(): Class<*> {
        return InputStream::class.java
    }

    /**
     * Any type other than 6, 7 or 8 returns the input unchanged.
     */
    override fun apply(o: Any?): Any? {
        when (type) {
            6 -> {
                o as ImagePacket
                ByteArrayOutputStream()
                throw NullPointerException()
            }
            7 -> {
                o as ImageBuffer
                throw NullPointerException()
            }
            8 -> {
                o as MediaPacket
                throw NullPointerException()
            }
            else -> return o
        }
    }

    /**
     * The cast means data that is not an InputStream throws ClassCastException; IOException from
     * closing propagates.
     */
    @Throws(IOException::class)
    override fun close(data: Any?) {
        (data as InputStream).close()
    }

    /**
     * Returns the shared empty tag set whatever the type.
     */
    override fun getTags(): Tags {
        return Tags.EMPTY
    }

    /**
     * No timestamp is tracked; every call returns -1.
     */
    override fun getTimestamp(): Long {
        return -1L
    }

    /**
     * Returns the raw bytes behind a GIF's frame decoder as a byte-array resource; options are not
     * read.
     */
    override fun transcode(resource: Resource, options: LoadOptions): Resource {
        // The cast chain expects a GifImage whose decoder is a GifFrameDecoder; anything else
        // throws ClassCastException. asReadOnlyBuffer gives its own position, so reading here does
        // not move the decoder's buffer.
        val buffer: ByteBuffer =
            ((resource.get() as GifImage).state.frameLoader.decoder as GifFrameDecoder).rawData.asReadOnlyBuffer()
        val bufferRef: AtomicReference<*> = BufferUtil.bufferRef
        val safeArray: SafeArray?
        if (!buffer.isReadOnly && buffer.hasArray()) {
            val array = buffer.array()
            val arrayOffset = buffer.arrayOffset()
            val limit = buffer.limit()
            safeArray = SafeArray(array, arrayOffset, limit)
        } else {
            safeArray = null
        }
        val bytes: ByteArray
        // The backing array is used without copying only when the view starts at offset 0 and its
        // limit equals the full array length. For example, a 100-byte array with limit 100 is
        // reused, while limit 60 leads to a copy.
        if (safeArray != null && safeArray.offset == 0 && safeArray.limit == safeArray.data.size) {
            bytes = buffer.array()
        } else {
            // The copy reads from position 0 up to limit into a fresh array, whatever the buffer's
            // current position was.
            val readOnlyBuffer = buffer.asReadOnlyBuffer()
            bytes = ByteArray(readOnlyBuffer.limit())
            (readOnlyBuffer as Buffer).position(0)
            readOnlyBuffer.get(bytes)
        }
        return ByteArrayResource(bytes)
    }

    /**
     * The focus, exposure and white-balance states are always reported as UNKNOWN.
     */
    override fun getAfState(): AfState {
        return AfState.UNKNOWN
    }

    /**
     * Only logs that the diagnostic profile is compressed.
     */
    override fun onDiagnosticCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun getAeState(): AeState {
        return AeState.UNKNOWN
    }

    /**
     * Only result code 2004 has an effect, posting a new PostedTask(0) through o_2.a; every other
     * code is ignored.
     */
    override fun onResultCode(arg1: Int) {
        if (arg1 == 2004) {
            o_2.a.post(PostedTask(0))
        }
    }

    /**
     * Codes 1 to 8, 10 and 11 map to their names, while 9 and unknown codes give an empty message.
     */
    override fun logInstallResult(result: Int, exception: Any?) {
        val message = when (result) {
            1 -> {
                "RESULT_INSTALL_SUCCESS"
            }
            2 -> {
                "RESULT_ALREADY_INSTALLED"
            }
            3 -> {
                "RESULT_UNSUPPORTED_ART_VERSION"
            }
            4 -> {
                "RESULT_NOT_WRITABLE"
            }
            5 -> {
                "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            }
            6 -> {
                "RESULT_BASELINE_PROFILE_NOT_FOUND"
            }
            7 -> {
                "RESULT_IO_EXCEPTION"
            }
            8 -> {
                "RESULT_PARSE_EXCEPTION"
            }
            10 -> {
                "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            }
            11 -> {
                "RESULT_DELETE_SKIP_FILE_SUCCESS"
            }
            else -> {
                ""
            }
        }
        // Codes 6, 7 and 8 log at error level with the exception cast to Throwable, so another
        // non-null type throws ClassCastException; all other codes log at debug level.
        if (result != 6 && result != 7 && result != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, exception as Throwable?)
        }
    }

    /**
     * Type 16 swallows the throwable. Every other type rethrows it wrapped in RuntimeException,
     * keeping the original as the cause.
     */
    override fun handle(throwable: Throwable) {
        when (type) {
            16 -> return
            else -> throw RuntimeException("Request threw uncaught throwable", throwable)
        }
    }

    /**
     * Type 0 logs at info level and types 1 and 2 at error level; other types ignore the error.
     */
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

    /**
     * Every branch casts the result to Boolean?, so a non-Boolean, non-null result throws
     * ClassCastException. The value then goes to logVoiceResult, which chooses what to log by
     * type.
     */
    override fun onSuccess(device: BluetoothDevice?, result: Any?) {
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

    /**
     * Throws FileNotFoundException when the file cannot be opened; the returned stream is released
     * through close.
     */
    @Throws(FileNotFoundException::class)
    override fun open(file: File): Any {
        return FileInputStream(file)
    }

    /**
     * Rewrites last_enqueue_time 0 to -1 in WorkSpec and leaves other values untouched, so a
     * second run changes nothing further.
     */
    override fun migrate(db: WrappedDatabase) {
        db.execSql("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0")
    }

    /**
     * The source must be an AssetFileDescriptor. Only the span of length bytes from startOffset is
     * read, so an asset packed inside a larger file is read on its own.
     */
    override fun initRetriever(retriever: MediaMetadataRetriever, source: Any?) {
        val descriptor = source as AssetFileDescriptor
        retriever.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    override fun getAwbState(): AwbState {
        return AwbState.UNKNOWN
    }

    /**
     * Reads the same descriptor span as initRetriever, but an IOException from setDataSource can
     * propagate here.
     */
    @Throws(IOException::class)
    override fun initExtractor(extractor: MediaExtractor, source: Any?) {
        val descriptor = source as AssetFileDescriptor
        extractor.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    /**
     * Returns the listener unchanged.
     */
    fun wrapKeyListener(listener: KeyListener): KeyListener {
        return listener
    }
}
