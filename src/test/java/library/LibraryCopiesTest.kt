/*
 * Robolectric tests that pin the behaviour of several in-app classes against Android and Play
 * services types. They cover reading TokenData from a SafeParcel, the Binder transactions of two
 * dynamite loader proxies, analytics connector registration and logging, menu item wrapping, an
 * entry's view model store and lifecycle, and a few small helpers. Each test builds its inputs by
 * hand and asserts exact outputs.
 */
package library

import analytics.EventDispatcherImpl
import analytics.NoOpListener
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import androidx.appcompat.view.menu.MenuBuilder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavDestination
import androidx.navigation.e_2
import androidx.navigation.g_2
import app.auth.TokenDataCreator
import app.feature.AlwaysEnabledFeature
import app.menu.MenuItemWrapper
import app.menu.MenuWrapper
import app.menu.SubMenuWrapper
import com.google.android.gms.auth.TokenData
import com.google.android.gms.auth.TokenDataAccess
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.google.firebase.analytics.connector.AnalyticsConnector
import dynamite.DynamiteLoaderProxy
import dynamite.DynamiteLoaderV2Proxy
import error.suppression.SuppressionHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import random.ThreadLocalRandomSource
import java.util.concurrent.ThreadLocalRandom

@RunWith(RobolectricTestRunner::class)
class LibraryCopiesTest {
    @Test
    fun tokenDataIsReadFieldByFieldSkippingUnknownIds() {
        val parcel = Parcel.obtain()
        // A SafeParcel object is a header, whose size finishObjectHeader fills in, followed by
        // fields tagged by id in any order.
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeInt(parcel, 1, 1)
        SafeParcelWriter.writeString(parcel, 2, "token", false)
        parcel.writeInt(3) // field 3 with size 0: no Long
        SafeParcelWriter.writeBoolean(parcel, 4, true)
        // Field id 9 is unknown to the reader and must be skipped without disturbing the fields
        // after it.
        SafeParcelWriter.writeInt(parcel, 9, 42)
        SafeParcelWriter.writeStringList(parcel, 6, listOf("calendar"), false)
        SafeParcelWriter.writeString(parcel, 7, "scopes", false)
        SafeParcelWriter.finishObjectHeader(parcel, start)
        // Rewinds so the reader starts at the header.
        parcel.setDataPosition(0)
        val read = TokenDataCreator().createFromParcel(parcel) as TokenData
        // The expected value has null where the empty field 3 was written and false for a field
        // that was never written.
        assertEquals(TokenDataAccess.create(1, "token", null, true, false, listOf("calendar"), "scopes"), read)
        assertEquals(3, TokenDataCreator().newArray(3).size)
    }

    /**
     * Acts as the remote Binder. It checks the interface token, then records the transaction code,
     * the first binder, string and int, and how many bytes are left. It replies with no exception
     * and the given result binder.
     */
    private class Loader(private val result: Binder, private val descriptor: String, val calls: MutableList<List<Any?>>) : Binder() {
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            // enforceInterface throws SecurityException when the proxy wrote a different
            // descriptor.
            data.enforceInterface(descriptor)
            calls += listOf(code, data.readStrongBinder(), data.readString(), data.readInt(), data.dataAvail())
            reply!!.writeNoException()
            reply.writeStrongBinder(result)
            return true
        }
    }

    @Test
    fun dynamiteProxiesWriteArgumentsInOrderAndReturnTheReplyWrapper() {
        val result = Binder()
        val wrapper = w2.b_2 { Binder() }
        val calls = mutableListOf<List<Any?>>()
        val proxy = DynamiteLoaderProxy(Loader(result, "com.google.android.gms.dynamite.IDynamiteLoader", calls))
        assertSame(result, proxy.loadModule(wrapper, "maps", 5).asBinder())
        proxy.loadModuleWithCreator(wrapper, "maps", 6, wrapper)
        proxy.loadModuleFallback(wrapper, "maps", 7)
        proxy.loadModuleWithVersion(wrapper, "maps", true, 9L)
        val v2 = DynamiteLoaderV2Proxy(Loader(result, "com.google.android.gms.dynamite.IDynamiteLoaderV2", calls))
        v2.loadModuleV2(wrapper, "v2", 1, wrapper)
        v2.loadModuleV2Fallback(wrapper, "v2", 2, wrapper)
        // Transaction codes in call order are loadModule 2, loadModuleWithCreator 8,
        // loadModuleFallback 4, loadModuleWithVersion 7, loadModuleV2 2 and loadModuleV2Fallback
        // 3.
        assertEquals(listOf(2, 8, 4, 7, 2, 3), calls.map { it[0] })
        assertEquals(listOf("maps", 5), calls[0].subList(2, 4))
        // The int slot of the fourth and fifth calls holds true written as 1 by
        // loadModuleWithVersion, and the 1 passed to loadModuleV2.
        assertEquals(listOf(1, 1), calls.map { it[3] }.let { listOf(it[3], it[4]) })
        // loadModuleWithCreator writes a second binder after the int, so bytes remain unread.
        assertTrue((calls[1][4] as Int) > 0)
    }

    @Test
    fun analyticsConnectorRegistersFiamAndClxOnceAndLogsClxEvents() {
        val logged = mutableListOf<Triple<String, String, Bundle>>()
        // Records every logged event instead of sending it.
        val sdk = object : AppMeasurementSdk(null) {
            override fun logEvent(origin: String, name: String, params: Bundle?) {
                logged += Triple(origin, name, params!!)
            }
        }
        val connector = EventDispatcherImpl(g3.a_2(d3.j1_2(sdk)))
        val listener = AnalyticsConnector.AnalyticsConnectorListener { _, _ -> }
        // Registration is accepted once each for "fiam" and "clx"; a repeat, or the "crash"
        // origin, gets null.
        assertTrue(connector.register("fiam", listener) != null)
        assertNull(connector.register("fiam", listener))
        assertTrue(connector.register("clx", listener) != null)
        assertNull(connector.register("crash", listener))

        connector.logEvent(Bundle().apply { putString("item", "a") })
        assertEquals("clx" to "_ae", logged.single().first to logged.single().second)
        assertEquals(1L, logged.single().third.getLong("_r"))
        // y4.a_2.d is shared global state. Adding "item" makes the next call log nothing, and the
        // finally block clears it so later tests see it empty.
        y4.a_2.d.add("item")
        try {
            connector.logEvent(Bundle().apply { putString("item", "b") })
        } finally {
            y4.a_2.d.clear()
        }
        assertEquals(1, logged.size)
        // Expected not to throw.
        NoOpListener.INSTANCE.a(object : t5.a_2 {})
    }

    @Test
    fun menuWrapperWrapsEachSupportItemOnce() {
        val context = RuntimeEnvironment.getApplication()
        val wrapper = object : MenuWrapper(context) {}
        val menu = MenuBuilder(context)
        val item = menu.add("Settings")
        // A support menu item from MenuBuilder is wrapped, and the same wrapper comes back on a
        // second call.
        val wrapped = wrapper.wrapMenuItem(item)
        assertTrue(wrapped is MenuItemWrapper)
        assertSame(wrapped, wrapper.wrapMenuItem(item))
        val plain = android.widget.PopupMenu(context, android.view.View(context)).menu.add("x")
        // A framework PopupMenu item is not a support item, so it comes back unchanged.
        assertSame(plain, wrapper.wrapMenuItem(plain))
        // Delegates SubMenu calls to a real sub menu so that it passes as a SupportSubMenu; only
        // setGroupDividerEnabled is written out.
        val subMenu = object : androidx.core.internal.view.SupportSubMenu, android.view.SubMenu by menu.addSubMenu("More") {
            override fun setGroupDividerEnabled(enabled: Boolean) = Unit
        }
        assertTrue(wrapper.wrapSubMenu(subMenu) is SubMenuWrapper)
        assertSame(wrapper.wrapSubMenu(subMenu), wrapper.wrapSubMenu(subMenu))
    }

    @Test
    fun backStackEntryKeepsItsStoreHandleAndCappedLifecycle() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.STARTED }
            override fun getLifecycle() = registry
        }
        val viewModels = g_2()
        val entry = e_2(NavDestination("test"), Bundle(), owner, viewModels)
        assertSame(entry.viewModelStore, entry.viewModelStore)
        // A second entry on the same owner and g_2 gets its own store.
        assertNotSame(entry.viewModelStore, e_2(NavDestination("test"), null, owner, viewModels).viewModelStore)
        assertSame(entry.a(), entry.a())
        entry.e()
        // With the owner at STARTED, the entry is expected at STARTED, and at CREATED once t is
        // set lower.
        assertEquals(Lifecycle.State.STARTED, entry.lifecycle.currentState)
        entry.t = Lifecycle.State.CREATED
        entry.e()
        assertEquals(Lifecycle.State.CREATED, entry.lifecycle.currentState)
        assertThrows(IllegalStateException::class.java) { e_2(NavDestination("test"), null, owner, null).viewModelStore }
    }

    @Test
    fun suppressionRandomAndAlwaysEnabledFeature() {
        val cause = IllegalStateException("cause")
        val extra = RuntimeException("extra")
        SuppressionHelper().addSuppressedSafely(cause, extra)
        assertSame(extra, cause.suppressed.single())
        assertTrue(SuppressionHelper().defaultPlatformRandom().nextInt(10) in 0 until 10)
        val source = ThreadLocalRandomSource()
        // ThreadLocalRandom.current() returns the same instance within a thread, so the source is
        // expected to hand back exactly that one.
        assertSame(ThreadLocalRandom.current(), source.current())
        // The upper bound is exclusive, so nextInt(1, 3) yields 1 or 2.
        assertTrue(source.nextInt(1, 3) in 1..2)
        assertTrue(AlwaysEnabledFeature().isEnabled)
    }
}
