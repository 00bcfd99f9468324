/*
 * Runs one of seventeen deferred actions chosen by the integer code q, casting the stored object r
 * to the type that branch expects, so one Runnable class can be posted for many unrelated
 * callbacks. Codes 0 to 15 each select a branch and any other value falls to the final one;
 * pairing a code with an object of the wrong type throws ClassCastException when run. Many
 * branches just pass the target to a static helper on its own class, while the others read and
 * update fields on the target directly.
 */
package androidx.compose.material.ripple

import android.os.Trace
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.compose.foundation.text.input.internal.b
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.core.TransactionRunner
import com.google.firebase.installations.FirebaseInstallations
import com.welroto.easy.file.MainActivity
import com.welroto.easy.file.`MainActivity$discoverPeers$1`
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.view.ScarBannerContainer

/**
 * Shared runnable; [q] selects which action [run] performs on [r].
 */
class a_2(@JvmField val r: Any?, @JvmField val q: Int) : Runnable {

  override fun run() {
    val target = r
    when (q) {
      0 -> RippleHostView.a(target as RippleHostView)
      1 -> {
        val view = target as AndroidComposeView
        // P0 is cleared before the held event is checked, and the !! on J0 throws
        // NullPointerException if no event is held.
        view.P0 = false
        val event = view.J0!!
        // 10 is MotionEvent.ACTION_HOVER_EXIT; any other action means the held event is not the
        // expected exit event, so the branch throws instead of dispatching it.
        if (event.actionMasked != 10) {
          throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
        }
        view.O(event)
      }
      2 -> {
        val compat = target as AndroidComposeViewAccessibilityDelegateCompat
        // Each step has its own trace section, and finally makes endSection run even if the call
        // throws, keeping begin and end calls paired.
        Trace.beginSection("measureAndLayout")
        try {
          compat.d.x(true)
        } finally {
          Trace.endSection()
        }
        Trace.beginSection("checkForSemanticsChanges")
        try {
          compat.n()
        } finally {
          Trace.endSection()
        }
        // L is reset only after both steps return; if either one throws, L keeps its old value.
        compat.L = false
      }
      3 -> {
        // input_method is the Context.INPUT_METHOD_SERVICE name, and flags 0 asks for the soft
        // keyboard with no extra options.
        val view = target as View
        (view.context.getSystemService("input_method") as InputMethodManager).showSoftInput(view, 0)
      }
      4 -> {
        val owner = target as ProcessLifecycleOwner
        val resumedCount = owner.r
        val registry = owner.v
        // When r and q are both 0, one run sends ON_PAUSE, sets s and then sends ON_STOP. If r is
        // nonzero but s was already true, ON_STOP still fires when q is 0.
        if (resumedCount == 0) {
          owner.s = true
          registry.f(Lifecycle.Event.ON_PAUSE)
        }
        if (owner.q == 0 && owner.s) {
          registry.f(Lifecycle.Event.ON_STOP)
          owner.t = true
        }
      }
      5 -> DefaultAnalyticsCollector.R(target as DefaultAnalyticsCollector)
      6 -> DefaultPreloadManager.h(target as DefaultPreloadManager)
      7 -> {
        val initializer = target as WorkInitializer
        val criticalSection = b(initializer, 14)
        initializer.d.e(criticalSection)
      }
      8 -> (target as ListenerRegistration).remove()
      9 -> TransactionRunner.b(target as TransactionRunner)
      10 -> FirebaseInstallations.d(target as FirebaseInstallations)
      11 -> {
        // Starts a peer discovery and schedules the next one in 30 seconds.
        val activity = target as MainActivity
        activity.prepareDiscovery()
        val manager = activity.wifiP2pManager
        if (manager != null) {
          manager.discoverPeers(activity.channel, `MainActivity$discoverPeers$1`())
        }
        // The repost happens even when wifiP2pManager is null, so the schedule keeps running
        // without a discovery call.
        activity.handler.postDelayed(activity.runnable, 30000L)
      }
      12 -> UnityAdsImplementation.b(target as IUnityAdsTokenListener)
      13 -> BiddingBaseManager.c(target as BiddingBaseManager)
      14 -> ShowOperationState.a(target as ShowOperationState)
      // Any code outside 0 to 15, negative values included, reaches the final else branch after
      // this one.
      15 -> BannerView.a(target as BannerView)
      else -> ScarBannerContainer.a(target as ScarBannerContainer)
    }
  }
}
