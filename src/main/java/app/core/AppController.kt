/*
 * Packs several unrelated jobs into one class: the constructor that is called sets kind and
 * decides what the untyped slots source, target and extra hold. The device code keeps a set of
 * HomeDeviceListener in target and the current DeviceInfo in source. In that code,
 * updateDeviceInfo lists bonded, connected Bluetooth devices and then drives
 * notifyHaveDeviceConnected and notifyCurrentDeviceChange. The Room methods read the database from
 * source and a helper from target, and get reads a ViewModelStore and factory. The j8.b_2
 * constructor copies only the data positions into source and puts a blank grid of the same size in
 * target, which readModule marks as readCodeword walks. Methods cast the slots without checking
 * kind, so a method fails on its cast when the instance was built by a constructor meant for
 * another job.
 */
package app.core

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.SurfaceTexture
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.Surface
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.l0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.c0_2

import ab.AIHomeBinding


import callback.CommandCallback

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.n_2
import com.google.gson.internal.m_2
import com.luck.picture.lib.entity.LocalMedia
import com.selviro.ai.FeatureAi
import com.selviro.ai.data.DeviceInfo
import com.selviro.ai.database.entity.RecordInfoEntity
import com.selviro.lib.util.ContextUtil

import device.DeviceClientHolder
import device.DeviceStateHolder
import device.DeviceStateWatcher


import home.HomeDeviceListener

import java.io.IOException
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

import uc.s_2

import com.selviro.lib.util.LogUtil

/**
 * 多种用途合并在一起的类，由 kind 区分当前实例的用途
 */
class AppController : r2.a_2 {
    /**
     * Starts at 0 and is overwritten by every constructor; only a few of the values set here are
     * ever checked, by the Room constructor.
     */
    @JvmField var kind=0
    @JvmField var source:Any?=null
    @JvmField var target:Any?=null
    @JvmField var extra:Any?=null

    /**
     * marker is ignored; the call to this() fills target and extra as the no-argument constructor
     * does.
     */
    constructor(marker: Int) : this() {
        kind = 16
    }

    /**
     * kind 7: get builds a ViewModelProvider from this store and factory on every call.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory) {
        kind = 7
        source = store
        target = factory
    }

    /**
     * Uses the owner's default factory when the owner offers one, and falls back to
     * NewInstanceFactory otherwise.
     */
    constructor(owner: ViewModelStoreOwner) : this(
        owner.viewModelStore,
        if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else ViewModelProvider.NewInstanceFactory()
    ) {
        kind = 7
    }

    constructor(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory) : this(owner.viewModelStore, factory) {
        kind = 7
    }

    /**
     * This takes extra first, while the overload below takes source first and ignores marker,
     * which only tells the two signatures apart.
     */
    constructor(extra: Any?, source: Any?, target: Any?, kind: Int) {
        this.kind = kind
        this.extra = extra
        this.source = source
        this.target = target
    }

    constructor(source: Any?, target: Any?, extra: Any?, kind: Int, marker: Int) {
        this.kind = kind
        this.source = source
        this.target = target
        this.extra = extra
    }

    /**
     * Any kind other than 8 gets the c3 helpers built with 9 and 1, and kind 8 gets them with 6
     * and 2; kind is stored exactly as passed.
     */
    constructor(database: RoomDatabase, kind: Int) {
        this.kind = kind
        if (kind != 8) {
            source = database
            target = c3.a_2(this, database, 9)
            extra = c3.f_2(this, database, 1)
        } else {
            source = database
            target = c3.a_2(this, database, 6)
            extra = c3.f_2(this, database, 2)
        }
    }

    /**
     * 按版本尺寸去掉对齐图案，提取出纯数据区
     */
    @Throws(f8.d_2::class)
    constructor(bitMatrix: j8.b_2) {
        // The height b must be even and within 8..144, and the width a must be even; otherwise
        // f8.d_2.a() is thrown before anything is copied.
        kind = 13
        val dimension = bitMatrix.b
        if (dimension < 8 || dimension > 144 || (dimension and 1) != 0) {
            throw f8.d_2.a()
        }
        val width = bitMatrix.a
        val versions = m8.b_2.h
        if ((width and 1) != 0) {
            throw f8.d_2.a()
        }
        var version: m8.b_2? = null
        // Takes the first entry in m8.b_2.h whose b and c equal the height and width, and throws
        // if there is none.
        for (candidate in versions) {
            if (candidate.b == dimension && candidate.c == width) {
                version = candidate
                break
            }
        }
        if (version == null) {
            throw f8.d_2.a()
        }
        extra = version
        if (bitMatrix.b != version.b) {
            throw IllegalArgumentException("Dimension of bitMatrix must match the version size")
        }
        // Example: with b = c = 16 and d = e = 6, there are 16 / 6 = 2 region rows and 2 region
        // columns, so the copy is 12 by 12.
        val regionHeight = version.d
        val rowRegions = version.b / regionHeight
        val regionWidth = version.e
        val columnRegions = version.c / regionWidth
        val extracted = j8.b_2(columnRegions * regionWidth, rowRegions * regionHeight)
        for (rowRegion in 0 until rowRegions) {
            val rowOffset = rowRegion * regionHeight
            for (columnRegion in 0 until columnRegions) {
                val columnOffset = columnRegion * regionWidth
                for (row in 0 until regionHeight) {
                    // Each region sits inside a border one position wide, so the stride is size +
                    // 2 and the offset is 1. In the example, region row 1, row 0 reads source row
                    // 9 and writes row 6.
                    val readRow = (regionHeight + 2) * rowRegion + 1 + row
                    val writeRow = rowOffset + row
                    for (column in 0 until regionWidth) {
                        if (bitMatrix.b((regionWidth + 2) * columnRegion + 1 + column, readRow)) {
                            extracted.h(columnOffset + column, writeRow)
                        }
                    }
                }
            }
        }
        source = extracted
        // Blank grid with the copy's size; readModule calls h on it for each position it reads.
        target = j8.b_2(extracted.a, extracted.b)
    }

    /**
     * kind 16: the HashSet holds the HomeDeviceListener entries that both notify methods walk, and
     * this instance is handed to the DeviceStateWatcher.
     */
    constructor() {
        kind = 16
        target = HashSet<Any?>()
        extra = DeviceStateWatcher(this)
    }

    constructor(runnable: Runnable) {
        // kind 6: onMenuItemSelected walks the copy-on-write list, so entries added or removed
        // meanwhile do not disturb a loop already running.
        kind = 6
        target = CopyOnWriteArrayList<Any?>()
        extra = HashMap<Any?, Any?>()
        source = runnable
    }

    constructor(application: Application, session: MediaSessionCompat?) {
        // The map is created before the null check, and a null session throws
        // IllegalArgumentException before its token is read.
        kind = 1
        extra = ConcurrentHashMap<Any, Any>()
        if (session == null) {
            throw IllegalArgumentException("session must not be null")
        }
        target = session.sessionToken
        source = android.support.v4.media.session.MediaControllerCompat(application, target as MediaSessionCompat.Token)
    }

    constructor(context: Context, sessionToken: MediaSessionCompat.Token?) {
        kind = 1
        extra = ConcurrentHashMap<Any, Any>()
        if (sessionToken == null) {
            throw IllegalArgumentException("sessionToken must not be null")
        }
        target = sessionToken
        source = android.support.v4.media.session.MediaControllerCompat(context, sessionToken)
    }

    companion object {
        /**
         * 获取已配对且当前已连接的蓝牙设备
         */
        @JvmStatic
        fun getConnectedDevices(): ArrayList<DeviceInfo> {
            val list = ArrayList<DeviceInfo>()
            // Above SDK 30, the method returns an empty list while BLUETOOTH_CONNECT is not
            // granted.
            if (Build.VERSION.SDK_INT > 30 && ContextCompat.checkSelfPermission(ContextUtil.getAppContext(), "android.permission.BLUETOOTH_CONNECT") != 0) {
                return list
            }
            val emptyDevices: Set<BluetoothDevice> = HashSet()
            val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
            // Walks the bonded devices only, or an empty set when there is no default adapter.
            for (device in (if (defaultAdapter != null) defaultAdapter.bondedDevices else emptyDevices)) {
                val address = device.address
                var connected: Boolean
                // A device whose address fails s_2.M is counted as not connected without any
                // reflection.
                if (s_2.M(address)) {
                    val adapter = BluetoothAdapter.getDefaultAdapter()
                    // 通过反射判断设备是否处于连接状态
                    try {
                        // Both hidden methods are reached by reflection: getConnectionState on the
                        // adapter must return 2, and then isConnected on the remote device
                        // decides. Any exception, for example a method that is missing, counts as
                        // not connected.
                        val getStateMethod: Method = BluetoothAdapter::class.java.getDeclaredMethod("getConnectionState")
                        getStateMethod.isAccessible = true
                        if (getStateMethod.invoke(adapter) as Int == 2) {
                            val remoteDevice: BluetoothDevice? = if (s_2.M(address)) {
                                BluetoothAdapter.getDefaultAdapter()?.getRemoteDevice(address)
                            } else {
                                null
                            }
                            connected = if (remoteDevice != null) {
                                val isConnectedMethod: Method = BluetoothDevice::class.java.getDeclaredMethod("isConnected")
                                getStateMethod.isAccessible = true
                                isConnectedMethod.invoke(remoteDevice) as Boolean
                            } else {
                                false
                            }
                        } else {
                            connected = false
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        connected = false
                    }
                } else {
                    connected = false
                }
                // Only devices that pass these checks are listed, each with its MAC, its name and
                // connected = true.
                if (connected) {
                    val info = DeviceInfo()
                    info.setMac(device.address)
                    info.setDeviceName(device.name)
                    info.setConnected(true)
                    list.add(info)
                }
            }
            return list
        }
    }

    /**
     * 保存记录数据
     */
    fun insertRecord(entity: RecordInfoEntity):Long{
        // endTransaction in finally rolls the insert back whenever insertAndReturnId throws before
        // setTransactionSuccessful; otherwise the row id is returned.
        val database = source as RoomDatabase
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val id = (target as EntityInsertionAdapter<RecordInfoEntity>).insertAndReturnId(entity)
            database.setTransactionSuccessful()
            return id
        } finally {
            database.endTransaction()
        }
    }

   fun onMenuItemSelected( item: MenuItem):Boolean{
       // Stops at the first entry whose a.o(item) returns true; an empty list or no match gives
       // false.
       for (i in target as CopyOnWriteArrayList<l0_2>) {
           if (i.a.o(item)) {
               return true
           }
       }
       return false
   }
    /**
     * 查询指定 work spec 的全部 tag
     */
    fun getWorkTags(workSpecId: String?): ArrayList<String?> {
        // A null id is bound through A(1), and any other id as a string through t(1, id).
        val statement = c0_2.d(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        if (workSpecId == null) {
            statement.A(1)
        } else {
            statement.t(1, workSpecId)
        }
        val database = (source as RoomDatabase)
        database.assertNotSuspendingTransaction()
        val query = x.f_2.e0((source as RoomDatabase), statement)
        try {
            // The cursor count sizes the list, and a NULL tag column is added as null rather than
            // skipped.
            val result: ArrayList<String?> = ArrayList(query.getCount())
            while (query.moveToNext()) {
                result.add(if (query.isNull(0)) null else query.getString(0))
            }
            return result
        } finally {
            // The cursor is closed and z is called on the statement even when reading throws.
            query.close()
            statement.z()
        }
    }

    override fun e(): View {
        return source as LinearLayout
    }

    fun notifyCurrentDeviceChange(info: DeviceInfo) {
        val client = DeviceClientHolder.client
        // The client switches to the device before the command and before any listener update.
        client.selectDevice(info.mac)
        val mac = info.mac
        if (DeviceStateHolder.state.commandEnabled) {
            // Only when commands are enabled: the MAC loses its colons and is lowercased, so
            // "AA:BB:CC:00:11:22" is sent as "aabbcc001122".
            client.sendCommand("39", "1", mac.replace(":", "").lowercase(Locale.ROOT), CommandCallback(1, client))
        }
        // Kept as the current device; updateDeviceInfo sets it back to null when nothing is
        // connected.
        source = info
        LogUtil.e("DeviceManager", "notifyCurrentDeviceChange = " + info)
        // The enabled flag is read for each listener, so no labels change while the state is
        // disabled.
        for (listener in target as Set<HomeDeviceListener>) {
            if (!DeviceStateHolder.state.enabled) {
                continue
            }
            (listener.activity.binding as AIHomeBinding).deviceName.setText(info.deviceName)
        }
    }

    /**
     * 根据当前已连接的设备刷新设备信息
     */
    fun updateDeviceInfo() {
        val state = DeviceStateHolder.state
        // Nothing happens while the state is disabled or, above SDK 30, while BLUETOOTH_CONNECT is
        // missing.
        if (!state.enabled) {
            return
        }
        if (Build.VERSION.SDK_INT > 30 && ContextCompat.checkSelfPermission(ContextUtil.getAppContext(), "android.permission.BLUETOOTH_CONNECT") != 0) {
            return
        }
        // The device list is fetched again below, so the device picked can differ from this check
        // if a connection changes in between.
        if (getConnectedDevices().isEmpty()) {
            notifyHaveDeviceConnected(false)
            source = null
        } else {
            notifyHaveDeviceConnected(true)
            if (state.enabled) {
                val client = DeviceClientHolder.client
                // The whole condition is true only when the client is not connected; in that case
                // the first device in the fresh list becomes current.
                if ((!client.mac.equals(FeatureAi.getInstance().getDeviceId()) || !client.isConnected()) && !client.isConnected()) {
                    val list = getConnectedDevices()
                    if (!list.isEmpty()) {
                        val info = list[0]
                        LogUtil.log("DeviceManager", "updateDeviceInfo deviceInfo = " + info)
                        notifyCurrentDeviceChange(info)
                    }
                }
            }
        }
    }

    /**
     * kind 7: the view model of the class for the owner given to the constructor, made by its
     * factory on first use and kept in its ViewModelStore.
     */
    fun get(modelClass: Class<*>): ViewModel {
        val canonicalName = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Every call for the same class uses this default key and so gets back the one instance
        // the store holds.
        return get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, modelClass)
    }

    fun get(key: String, modelClass: Class<*>): ViewModel {
        // An existing instance of the requested class under key is reused; otherwise the factory
        // makes one and the store keeps it under key.
        @Suppress("UNCHECKED_CAST")
        return ViewModelProvider(source as ViewModelStore, target as ViewModelProvider.Factory).get(key, modelClass as Class<ViewModel>)
    }

    /**
     * The cast is unchecked; the factory's result is assumed to be an instance of T.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T = get(modelClass) as T

    fun notifyHaveDeviceConnected(connected: Boolean) {
        LogUtil.e("DeviceManager", "notifyHaveDeviceConnected = " + connected)
        for (listener in target as Set<HomeDeviceListener>) {
            if (!DeviceStateHolder.state.enabled) {
                continue
            }
            val client = DeviceClientHolder.client
            // A listener is left unchanged while the client is connected and its MAC equals the
            // FeatureAi device id.
            val sameDevice = client.mac.equals(FeatureAi.getInstance().getDeviceId())
            var visibility = 0
            if (sameDevice && client.isConnected()) {
                continue
            }
            val statusView: View = (listener.activity.binding as AIHomeBinding).deviceStatus
            if (!connected) {
                // The status view gets visibility 8 when nothing is connected and 0 otherwise.
                visibility = 8
            }
            statusView.visibility = visibility
        }
    }

    /**
     * 读取一个模块（越界时按环绕规则修正坐标），并标记为已读
     */
    fun readModule(row: Int, column: Int, numRows: Int, numColumns: Int): Boolean {
        var r = row
        var c = column
        // Wrap-around: a negative row moves up by numRows and shifts the column by 4 - ((numRows +
        // 4) and 7). With numRows = 10, row -1 becomes 9 and the column shifts by 4 - 6 = -2.
        if (r < 0) {
            r += numRows
            c += 4 - ((numRows + 4) and 7)
        }
        // A negative column wraps in the same way, and the row is shifted by a value taken from
        // numColumns.
        if (c < 0) {
            c += numColumns
            r += 4 - ((numColumns + 4) and 7)
        }
        if (r >= numRows) {
            r -= numRows
        }
        (target as j8.b_2).h(c, r)
        return (source as j8.b_2).b(c, r)
    }

    /**
     * 以 (row, column) 为右下角读取 8 个模块组成一个码字
     */
    fun readCodeword(row: Int, column: Int, numRows: Int, numColumns: Int): Int {
        // Reads eight positions, the first one being the top-left of the 3-by-3 block that ends at
        // (row, column) and the top-right one excluded. The first read ends in bit 7 and the last
        // in bit 0, so a block with only (row, column) true gives 1 and one with only the first
        // position true gives 128.
        val upperRow = row - 2
        val leftColumn = column - 2
        var codeword = (if (readModule(upperRow, leftColumn, numRows, numColumns)) 1 else 0) shl 1
        val middleColumn = column - 1
        if (readModule(upperRow, middleColumn, numRows, numColumns)) {
            codeword = codeword or 1
        }
        codeword = codeword shl 1
        val middleRow = row - 1
        if (readModule(middleRow, leftColumn, numRows, numColumns)) {
            codeword = codeword or 1
        }
        codeword = codeword shl 1
        if (readModule(middleRow, middleColumn, numRows, numColumns)) {
            codeword = codeword or 1
        }
        codeword = codeword shl 1
        if (readModule(middleRow, column, numRows, numColumns)) {
            codeword = codeword or 1
        }
        codeword = codeword shl 1
        if (readModule(row, leftColumn, numRows, numColumns)) {
            codeword = codeword or 1
        }
        codeword = codeword shl 1
        if (readModule(row, middleColumn, numRows, numColumns)) {
            codeword = codeword or 1
        }
        codeword = codeword shl 1
        if (readModule(row, column, numRows, numColumns)) {
            codeword = codeword or 1
        }
        return codeword
    }
}
