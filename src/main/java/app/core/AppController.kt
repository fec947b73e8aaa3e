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

import androidx.fragment.app.l0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.t0_2
import androidx.lifecycle.z0_2
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.c0_2

import b4.h_2

import bd.t_2

import c3.o_2

import callback.CommandCallback

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.n_2
import com.google.gson.internal.m_2
import com.luck.picture.lib.entity.LocalMedia
import com.selviro.ai.data.DeviceInfo
import com.selviro.ai.database.entity.RecordInfoEntity

import databinding.AiHomeBinding

import device.DeviceClientHolder
import device.DeviceStateHolder
import device.DeviceStateWatcher

import h4.v_2

import home.HomeDeviceListener

import i1.c_2

import java.io.IOException
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

import m0.k_2
import m0.l_2

import o.g1_2

import q4.j_2

import u.o1_2

import uc.s_2

import util.LogUtil

import z.d_2

/**
 * 多种用途合并在一起的类，由 kind 区分当前实例的用途
 */
class AppController : d_2, l_2, o_2, v_2, c_2, m_2, z9.a_2, z9.b_2, r2.a_2 {
    /**
     * kind identifies which constructor built the instance. Methods cast source, target and extra
     * to that kind's types, so calling a method meant for another kind can fail with
     * ClassCastException.
     */
    var kind=0
    var source:Any?=null
    val target:Any?
    val extra:Any?
    override fun H(): Any? {
        a4.l_2.u(source)
        throw NullPointerException()
    }

    constructor(marker: Int) : this() {
        kind = 16
    }

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory) : this(store, factory, 0) {
        kind = 7
    }

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, defaultCreationExtras: z1.b_2) {
        kind = 7
        source = store
        target = factory
        extra = defaultCreationExtras
    }

    constructor(owner: ViewModelStoreOwner) : this(
        owner.viewModelStore,
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else ca.a_2.v(),
        s_2.r(owner)
    ) {
        kind = 7
    }

    constructor(owner: ViewModelStoreOwner, factory: z1.c_2) : this(owner.viewModelStore, factory, s_2.r(owner)) {
        kind = 7
    }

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

    constructor(database: RoomDatabase, kind: Int) {
        this.kind = kind
        // kind 8 gets a different pair of adapters from every other database kind.
        if (kind != 8) {
            source = database
            target = c3.a_2(this, database, 9)
            extra = c3.m_2(this, database, 1)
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
        kind = 13
        val dimension = bitMatrix.b
        // Odd sizes and sizes outside 8..144 are rejected before any version lookup.
        if (dimension < 8 || dimension > 144 || (dimension and 1) != 0) {
            throw f8.d_2.a()
        }
        val width = bitMatrix.a
        val versions = m8.b_2.h
        if ((width and 1) != 0) {
            throw f8.d_2.a()
        }
        var version: m8.b_2? = null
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
                    // Each region is framed by a one-module border, so the read position skips 2
                    // extra modules per earlier region, plus 1. With regionHeight 8, rowRegion 1
                    // and row 0, it reads row 11 and writes row 8.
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
        // target matches the extracted data in size and records which modules readModule has
        // visited.
        target = j8.b_2(extracted.a, extracted.b)
    }

    constructor() {
        kind = 16
        target = HashSet<Any?>()
        extra = DeviceStateWatcher(this)
    }

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, marker: Int) : this(store, factory, z1.a_2.b) {
        kind = 7
    }

    constructor(runnable: Runnable) {
        kind = 6
        target = CopyOnWriteArrayList<Any?>()
        extra = HashMap<Any?, Any?>()
        source = runnable
    }

    constructor(arrayPool: h_2, inputStream: j_2, parsers: List<*>) {
        kind = 10
        i5.y_2.d(arrayPool)
        target = arrayPool
        i5.y_2.d(parsers)
        extra = parsers
        source = n_2(inputStream, arrayPool)
    }

    /**
     * session must not be null, and target holds its token.
     */
    constructor(application: Application, session: MediaSessionCompat?) {
        kind = 1
        extra = ConcurrentHashMap<Any, Any>()
        if (session == null) {
            throw IllegalArgumentException("session must not be null")
        }
        target = session.a.b
        source = android.support.v4.media.session.i_2(application, target as MediaSessionCompat.Token)
    }

    constructor(context: Context, sessionToken: MediaSessionCompat.Token?) {
        kind = 1
        extra = ConcurrentHashMap<Any, Any>()
        if (sessionToken == null) {
            throw IllegalArgumentException("sessionToken must not be null")
        }
        target = sessionToken
        source = android.support.v4.media.session.i_2(context, sessionToken)
    }

    companion object {
        /**
         * 获取已配对且当前已连接的蓝牙设备
         */
        @JvmStatic
        fun getConnectedDevices(): ArrayList<DeviceInfo> {
            val list = ArrayList<DeviceInfo>()
            // From API 31 the list stays empty unless the BLUETOOTH_CONNECT check returns 0.
            if (Build.VERSION.SDK_INT > 30 && u.d_2.e(y.f_2.j, "android.permission.BLUETOOTH_CONNECT") != 0) {
                return list
            }
            val emptyDevices: Set<BluetoothDevice> = HashSet()
            val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
            // A missing adapter yields no bonded devices, so the result is empty.
            for (device in (if (defaultAdapter != null) defaultAdapter.bondedDevices else emptyDevices)) {
                val address = device.address
                var connected: Boolean
                if (s_2.M(address)) {
                    val adapter = BluetoothAdapter.getDefaultAdapter()
                    // 通过反射判断设备是否处于连接状态
                    try {
                        val getStateMethod: Method = BluetoothAdapter::class.java.getDeclaredMethod("getConnectionState")
                        getStateMethod.isAccessible = true
                        // Connection state 2 is BluetoothAdapter.STATE_CONNECTED, and only then is
                        // each device asked isConnected(). Any reflection failure marks the device
                        // as not connected.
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
        val database = source as RoomDatabase
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val id = (target as EntityInsertionAdapter<RecordInfoEntity>).insertAndReturnId(entity)
            database.setTransactionSuccessful()
            return id
        } finally {
            // endTransaction runs even when the insert throws. Without setTransactionSuccessful,
            // the insert is rolled back.
            database.endTransaction()
        }
    }

    override fun t(completer: k_2): String {
        val i_ =  androidx.activity.i_2(4,this)
        val a_ = c3.d_2.k()
        val future = completer.c
        if (future != null) {
            future.a(i_, a_)
        }
        (extra as  y.c_2).a.set(completer)
            return "HandlerScheduledFuture-${(target as Callable<*>).toString()}"

    }

    override fun i() {
        val stream = (source as n_2).b as h4.w_2
        synchronized(stream){stream.c=stream.a.size}
    }


    override fun b(instance: Any?): Boolean {
        if (instance is r4.b_2) {
            instance.c().a = true
        }
        // Lists are emptied before going back to the pool unless t_2.a is 1.
        when((target as t_2).a){
            1-> {}
            else-> (instance as MutableList<*>).clear()
        }
        return (extra as c_2).b(instance)
    }

    override fun c(): Any? {
        var instance: Any? = (extra as c_2).c()
        // When the pool is empty, a new instance is created through source.
        if (instance == null) {
            val created = (source as r4.a_2). m()
            instance = created
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                Log.v("FactoryPools", "Created new " + created.javaClass)
            }
        }
        // c() clears the flag that b() sets when an instance is released.
        if (instance is r4.b_2){
            instance.c().a = false
        }
        return instance
    }

    override  fun a(options: BitmapFactory.Options?): Bitmap?{
        val stream = (source as n_2).b as h4.w_2
        // reset() rewinds to the last mark, so every decode or parse starts from the same stream
        // position.
        stream.reset()
        return BitmapFactory.decodeStream(stream, null, options)
    }
    /**
     * 读取图片类型
     */
    @Throws(IOException::class)
    override fun q(): ImageHeaderParser.ImageType {
        val parsers = extra as List<Nothing>
        val stream = (source as n_2).b as h4.w_2
        stream.reset()
        return x.f_2.H(target as h_2, stream, parsers)
    }

    @Throws(IOException::class)
    override fun j(): Int {
        val parsers = extra as List<Nothing>
        val stream = (source as n_2).b as h4.w_2
        stream.reset()
        return x.f_2.B(target as h_2, stream, parsers)
    }
    override fun p(throwable: Throwable?) {
        when (kind) {
            // For kind 2, any failure is rethrown as IllegalStateException.
            2-> throw IllegalStateException("Future should never fail. Did it get completed by GC?", throwable)
            3-> { if (throwable is o1_2) {
                c3.d_2.g(null,(target as z7.a_2).cancel(false)) }
                else{ c3.d_2.g(null,(source as k_2).a(null))}
            }
            else -> {
                (extra as  g1_2).f = null
                // Pending items are handed to target once and then dropped.
                if((source as  List<*>).isNotEmpty()){
                    for (item in source as List<w.i_2>) {
                        (target as w.s_2).c(item)
                    }
                    (source as MutableList<*>).clear()
                }
            }
        }
    }
   fun onMenuItemSelected( item: MenuItem):Boolean{
       for (i in target as CopyOnWriteArrayList<l0_2>) {
           // The first provider that handles the item ends the search.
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
            val result: ArrayList<String?> = ArrayList(query.getCount())
            while (query.moveToNext()) {
                // A NULL tag stays null in the result.
                result.add(if (query.isNull(0)) null else query.getString(0))
            }
            return result
        } finally {
            query.close()
            statement.z()
        }
    }

    override fun n(result:Any?) {
       val  size: x9.b_2 = result as x9.b_2
        // Only positive values overwrite the stored size, and the callback always receives the
        // current pair.
        if (size.a > 0) {
            (source as LocalMedia).s=size.a
        }
        if (size.b > 0) {
            (source as LocalMedia).t=size.b
        }
       (target as z9.a_2?)?.n( intArrayOf( (source as LocalMedia).s, (source as LocalMedia).t))
    }
   override fun o(key: String?,value: String?) {
        // An empty key delivers the whole list at once. Otherwise the list is delivered when the
        // last pending key is removed. A repeated or unknown key removes nothing, and an already
        // empty map delivers the list again.
        if (TextUtils.isEmpty(key)) {
            (extra as s9.e_2).v(source as ArrayList<LocalMedia?>)
        } else {
            val maps:  ConcurrentHashMap<String?, LocalMedia> = target as  ConcurrentHashMap<String?, LocalMedia>
            val result: LocalMedia? = maps[key]
            if (result != null) {
                result.g=value
               maps.remove(key)
            }
            if (maps.size == 0) {
               (extra as s9.e_2).v(source as ArrayList<LocalMedia?>)
            }
        }
    }

    override fun e(): View {
        return source as LinearLayout
    }

    fun notifyCurrentDeviceChange(info: DeviceInfo) {
        val client = DeviceClientHolder.client
        client.selectDevice(info.mac)
        val mac = info.mac
        if (DeviceStateHolder.state.commandEnabled) {
            // The MAC is sent lowercase without colons, so "AA:BB:CC:DD:EE:FF" becomes
            // "aabbccddeeff". Locale.ROOT keeps the case mapping independent of the device
            // language.
            client.sendCommand("39", "1", mac.replace(":", "").lowercase(Locale.ROOT), CommandCallback(1, client))
        }
        source = info
        LogUtil.e("DeviceManager", "notifyCurrentDeviceChange = " + info)
        for (listener in target as Set<HomeDeviceListener>) {
            // While the state is disabled no listener is updated, yet source still takes the new
            // device.
            if (!DeviceStateHolder.state.enabled) {
                continue
            }
            (listener.activity.binding as AiHomeBinding).deviceName.setText(info.deviceName)
        }
    }

    /**
     * 根据当前已连接的设备刷新设备信息
     */
    fun updateDeviceInfo() {
        val state = DeviceStateHolder.state
        if (!state.enabled) {
            return
        }
        if (Build.VERSION.SDK_INT > 30 && u.d_2.e(y.f_2.j, "android.permission.BLUETOOTH_CONNECT") != 0) {
            return
        }
        if (getConnectedDevices().isEmpty()) {
            notifyHaveDeviceConnected(false)
            source = null
        } else {
            notifyHaveDeviceConnected(true)
            if (state.enabled) {
                val client = DeviceClientHolder.client
                // This condition holds exactly when the client is not connected, and only then is
                // the first connected device selected.
                if ((!client.mac.equals(r6.r_2.B(y.f_2.j)) || !client.isConnected()) && !client.isConnected()) {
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

    fun get(modelClass: Class<*>): ViewModel {
        val canonicalName = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, modelClass)
    }

    fun get(key: String, modelClass: Class<*>): ViewModel {
        val store = source as ViewModelStore
        val viewModel = store.a.get(key) as ViewModel?
        val factory = target
        // An existing instance of the requested class is reused. A stored value of another class
        // is replaced below.
        if (modelClass.isInstance(viewModel)) {
            val requeryFactory = if (factory is z0_2) factory else null
            if (requeryFactory != null) {
                val savedStateFactory = requeryFactory as t0_2
                val lifecycle = savedStateFactory.d
                if (lifecycle != null) {
                    val registry = savedStateFactory.e!!
                    u.d_2.a(viewModel!!, registry, lifecycle)
                }
            }
            return viewModel as ViewModel
        }
        val extras = z1.d_2(extra as z1.b_2)
        extras.a.put(rd.a_2.b, key)
        // Factories without the extras overload throw AbstractMethodError and fall back to the
        // single-argument create.
        val created: ViewModel = try {
            (factory as ViewModelProvider.Factory).J(modelClass, extras)
        } catch (error: AbstractMethodError) {
            (factory as ViewModelProvider.Factory).a(modelClass)
        }
        // Storing under an existing key replaces the old ViewModel, and b() is then called on the
        // old one.
        val previous = (source as ViewModelStore).a.put(key, created) as ViewModel?
        previous?.b()
        return created
    }

    /**
     * Every kind ends in handleCompletion, which branches on kind itself.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            2 -> handleCompletion()
            3 -> handleCompletion()
            else -> handleCompletion()
        }
    }

    fun notifyHaveDeviceConnected(connected: Boolean) {
        LogUtil.e("DeviceManager", "notifyHaveDeviceConnected = " + connected)
        for (listener in target as Set<HomeDeviceListener>) {
            if (!DeviceStateHolder.state.enabled) {
                continue
            }
            val client = DeviceClientHolder.client
            val sameDevice = client.mac.equals(r6.r_2.B(y.f_2.j))
            var visibility = 0
            // A listener is skipped while the client is connected to the address r6.r_2.B returns
            // for y.f_2.j.
            if (sameDevice && client.isConnected()) {
                continue
            }
            val statusView: View = (listener.activity.binding as AiHomeBinding).deviceStatus
            if (!connected) {
                visibility = 8
            }
            // 0 is View.VISIBLE and 8 is View.GONE.
            statusView.visibility = visibility
        }
    }

    fun handleCompletion() {
        when (kind) {
            2 -> {
                (source as Surface).release()
                (target as SurfaceTexture).release()
            }
            3 -> c3.d_2.g(null, (source as k_2).a(null))
            else -> (extra as g1_2).f = null
        }
    }

    /**
     * 读取一个模块（越界时按环绕规则修正坐标），并标记为已读
     */
    fun readModule(row: Int, column: Int, numRows: Int, numColumns: Int): Boolean {
        // Out-of-range coordinates wrap. A negative row adds numRows and shifts the column by 4 -
        // ((numRows + 4) and 7); for numRows = 10 that is 4 - 6 = -2. Every module read is also
        // marked in target.
        var r = row
        var c = column
        if (r < 0) {
            r += numRows
            c += 4 - ((numRows + 4) and 7)
        }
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
        val upperRow = row - 2
        val leftColumn = column - 2
        // The first module read becomes the most significant of the 8 bits and the one at (row,
        // column) the least, so the codeword is in 0..255.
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
