package app.core

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Build
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase

import ab.AIHomeBinding

import app.audio.RecordDaoHolder
import app.audio.SettingsProvider

import callback.CommandCallback

import com.selviro.ai.FeatureAi
import com.selviro.ai.data.DeviceInfo
import com.selviro.ai.database.entity.RecordInfoEntity
import com.selviro.lib.util.ContextUtil
import com.selviro.lib.util.LogUtil

import device.DeviceClientHolder

import helper.EntityWriter
import helper.StatementHolder

import home.HomeDeviceListener

import java.lang.reflect.Method
import java.util.ArrayList
import java.util.HashSet
import java.util.Locale

/**
 * 多种用途合并在一起的类，由 kind 区分当前实例的用途
 */
class AppController : r2.a_2 {
    /**
     * kind identifies which constructor built the instance. Methods cast source, target and extra
     * to that kind's types, so calling a method meant for another kind can fail with
     * ClassCastException.
     */
    @JvmField var kind=0
    @JvmField var source:Any?=null
    @JvmField var target:Any?=null
    @JvmField var extra:Any?=null

    constructor(marker: Int) : this() {
        kind = 16
    }

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory) {
        kind = 7
        source = store
        target = factory
    }

    constructor(owner: ViewModelStoreOwner) : this(
        owner.viewModelStore,
        if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else ViewModelProvider.NewInstanceFactory()
    ) {
        kind = 7
    }

    constructor(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory) : this(owner.viewModelStore, factory) {
        kind = 7
    }

    constructor(source: Any?, target: Any?, extra: Any?, kind: Int, marker: Int) {
        this.kind = kind
        this.source = source
        this.target = target
        this.extra = extra
    }

    constructor(database: RoomDatabase, kind: Int) {
        this.kind = kind
        source = database
        target = EntityWriter(this, database, 9)
        extra = StatementHolder(this, database, 1)
    }

    constructor() {
        kind = 16
        target = HashSet<Any?>()
        extra = RecordDaoHolder(this)
    }

    companion object {
        /**
         * 获取已配对且当前已连接的蓝牙设备
         */
        @JvmStatic
        fun getConnectedDevices(): ArrayList<DeviceInfo> {
            val list = ArrayList<DeviceInfo>()
            // From API 31 the list stays empty unless the BLUETOOTH_CONNECT check returns 0.
            if (Build.VERSION.SDK_INT > 30 && ContextCompat.checkSelfPermission(ContextUtil.getAppContext(), "android.permission.BLUETOOTH_CONNECT") != 0) {
                return list
            }
            val emptyDevices: Set<BluetoothDevice> = HashSet()
            val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
            // A missing adapter yields no bonded devices, so the result is empty.
            for (device in (if (defaultAdapter != null) defaultAdapter.bondedDevices else emptyDevices)) {
                val address = device.address
                var connected: Boolean
                if (BluetoothAdapter.checkBluetoothAddress(address)) {
                    val adapter = BluetoothAdapter.getDefaultAdapter()
                    // 通过反射判断设备是否处于连接状态
                    try {
                        val getStateMethod: Method = BluetoothAdapter::class.java.getDeclaredMethod("getConnectionState")
                        getStateMethod.isAccessible = true
                        // Connection state 2 is BluetoothAdapter.STATE_CONNECTED, and only then is
                        // each device asked isConnected(). Any reflection failure marks the device
                        // as not connected.
                        if (getStateMethod.invoke(adapter) as Int == 2) {
                            val remoteDevice: BluetoothDevice? = if (BluetoothAdapter.checkBluetoothAddress(address)) {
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

    override fun e(): View {
        return source as LinearLayout
    }

    fun notifyCurrentDeviceChange(info: DeviceInfo) {
        val client = DeviceClientHolder.client
        client.selectDevice(info.mac)
        val mac = info.mac
        if (SettingsProvider.settings.guideShown) {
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
            if (!SettingsProvider.settings.privacyAccepted) {
                continue
            }
            (listener.activity.binding as AIHomeBinding).deviceName.setText(info.deviceName)
        }
    }

    /**
     * 根据当前已连接的设备刷新设备信息
     */
    fun updateDeviceInfo() {
        val state = SettingsProvider.settings
        if (!state.privacyAccepted) {
            return
        }
        if (Build.VERSION.SDK_INT > 30 && ContextCompat.checkSelfPermission(ContextUtil.getAppContext(), "android.permission.BLUETOOTH_CONNECT") != 0) {
            return
        }
        if (getConnectedDevices().isEmpty()) {
            notifyHaveDeviceConnected(false)
            source = null
        } else {
            notifyHaveDeviceConnected(true)
            if (state.privacyAccepted) {
                val client = DeviceClientHolder.client
                // This condition holds exactly when the client is not connected, and only then is
                // the first connected device selected.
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
    fun <T : ViewModel> get(modelClass: Class<T>): T {
        return ViewModelProvider(source as ViewModelStore, target as ViewModelProvider.Factory).get(modelClass)
    }

    fun <T : ViewModel> get(key: String, modelClass: Class<T>): T {
        return ViewModelProvider(source as ViewModelStore, target as ViewModelProvider.Factory).get(key, modelClass)
    }

    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T = get(modelClass)

    fun notifyHaveDeviceConnected(connected: Boolean) {
        LogUtil.e("DeviceManager", "notifyHaveDeviceConnected = " + connected)
        for (listener in target as Set<HomeDeviceListener>) {
            if (!SettingsProvider.settings.privacyAccepted) {
                continue
            }
            val client = DeviceClientHolder.client
            val sameDevice = client.mac.equals(FeatureAi.getInstance().getDeviceId())
            var visibility = 0
            // A listener is skipped while the client is connected to the address r6.r_2.B returns
            // for y.f_2.j.
            if (sameDevice && client.isConnected()) {
                continue
            }
            val statusView: View = (listener.activity.binding as AIHomeBinding).deviceStatus
            if (!connected) {
                visibility = 8
            }
            // 0 is View.VISIBLE and 8 is View.GONE.
            statusView.visibility = visibility
        }
    }


}
