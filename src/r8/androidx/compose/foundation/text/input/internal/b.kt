package androidx.compose.foundation.text.input.internal

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.SnapshotKt
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingSeiMessageQueue
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.PreloadException
import androidx.media3.exoplayer.source.preload.PreloadManagerListener
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import androidx.media3.extractor.ts.SeiReader

import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.common.base.Function
import com.google.common.collect.ImmutableList
import com.google.common.graph.EndpointPair
import com.google.common.graph.Network
import com.google.common.graph.ValueGraph
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.firestore.core.Transaction
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent

import java.util.Objects
import java.util.concurrent.CountDownLatch

import kotlin.collections.CollectionsKt
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Shared callback implementation; [q] selects which target call a callback forwards to.
 */
class b(@JvmField val r: Any?, @JvmField val q: Int) :
    TextFieldState.NotifyImeListener,
    ObserverHandle,
    ListenerSet.IterationFinishedEvent<Any?>,
    ListenerSet.Event<Any?>,
    DefaultTrackSelector.TrackInfo.Factory<Nothing>,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    BinarySearchSeeker.SeekTimestampConverter,
    Consumer<Any?>,
    ReorderingSeiMessageQueue.SeiConsumer,
    SynchronizationGuard.CriticalSection<Any?>,
    Function<Any?, Any?>,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    Transformer<Any?, Any?> {

  /**
   * r holds the lambda and q is fixed at 1. Every callback casts r to the type its q implies, so a
   * mismatched pair fails with ClassCastException only when that callback runs.
   */
  constructor(function: Function2<*, *, *>) : this(function as Lambda<*>, 1)

  override fun invoke(listener: Any?) {
    // Only selector 3 treats r as a MediaSource. Any other selector treats r as a
    // PreloadException.
    when (q) {
      3 -> BasePreloadManager.e(r as MediaSource, listener as PreloadManagerListener)
      else -> BasePreloadManager.d(r as PreloadException, listener as PreloadManagerListener)
    }
  }

  override fun invoke(listener: Any?, flags: FlagSet) {
    SimpleBasePlayer.s(r as SimpleBasePlayer, listener as Player.Listener, flags)
  }

  // Removes the observer from the global snapshot observer list.
  override fun a() {
    val observer = r as Lambda<*>
    // The list is reassigned while holding SnapshotKt.c, so it cannot interleave with other code
    // that locks SnapshotKt.c to change SnapshotKt.h.
    synchronized(SnapshotKt.c) {
      SnapshotKt.h = CollectionsKt.G(SnapshotKt.h as List<*>, observer)
    }
  }

  override fun accept(cues: Any?) {
    // Selector 8 passes the cues to r as a SubtitleExtractor. Any other selector adds them to r as
    // an ImmutableList.Builder.
    when (q) {
      8 -> SubtitleExtractor.a(r as SubtitleExtractor, cues as CuesWithTiming)
      else -> (r as ImmutableList.Builder<CuesWithTiming>).h(cues as CuesWithTiming)
    }
  }

  override fun apply(input: Any?): Any? {
    when (q) {
      15 -> return (r as Network<Any?, Any?>).j(input)
      // Selector 16 maps an endpoint pair to its edge value in the ValueGraph r.
      16 -> {
        val pair = input as EndpointPair<*>
        val nodeU = pair.q
        val nodeV = pair.r
        val edgeValue = (r as ValueGraph<Any?, Any?>).h(nodeU, nodeV)
        // Every pair passed in must have an edge value. A missing one throws NullPointerException
        // here instead of returning null.
        Objects.requireNonNull(edgeValue)
        return edgeValue
      }
      else -> return EventGDTLogger.a(r as EventGDTLogger, input as SessionEvent)
    }
  }

  override fun consume(presentationTimeUs: Long, seiBuffer: ParsableByteArray) {
    SeiReader.a(r as SeiReader, presentationTimeUs, seiBuffer)
  }

  override fun create(
    rendererIndex: Int,
    trackGroup: TrackGroup,
    formatSupports: IntArray
  ): List<Nothing> {
    // The result is cast without a check to fit the Nothing element type of this factory.
    return DefaultTrackSelector.b(
      r as DefaultTrackSelector.Parameters,
      rendererIndex,
      trackGroup,
      formatSupports
    ) as List<Nothing>
  }

  override fun createAdaptiveTrackSelection(
    definition: ExoTrackSelection.Definition
  ): ExoTrackSelection {
    return RandomTrackSelection.Factory.a(r as RandomTrackSelection.Factory, definition)
  }

  override fun g(): Any? {
    when (q) {
      // Selector 11 runs only for its side effect on the Uploader, so the critical section returns
      // null.
      11 -> {
        (r as Uploader).i.b()
        return null
      }
      12 -> return (r as ClientHealthMetricsStore).k()
      13 -> return (r as EventStore).n()
      else -> {
        val initializer = r as WorkInitializer
        // Each context from initializer.b.y() is passed to initializer.c with the same argument 1.
        // An empty list does nothing, and the result is still null.
        for (transportContext in initializer.b.y() as List<TransportContext>) {
          initializer.c.a(transportContext, 1)
        }
        return null
      }
    }
  }

  override fun handle(provider: Provider<Any?>) {
    when (q) {
      17 ->
          CrashlyticsNativeComponentDeferredProxy.b(
            r as CrashlyticsNativeComponentDeferredProxy,
            provider,
          )
      else -> RemoteConfigDeferredProxy.a(r as CrashlyticsRemoteConfigListener, provider)
    }
  }

  override fun then(task: Task<Any?>): Any? {
    // Any selector other than 19 to 22, including unlisted values, is treated as a Transaction
    // continuation.
    when (q) {
      19 ->
        return SessionReportingCoordinator.b(r as SessionReportingCoordinator, task)
      20 ->
        return Utils.a(r as CountDownLatch, task)
      21 ->
        return CrashlyticsWorker.d(r as Runnable, task)
      22 ->
        return CrashlyticsWorker.e(r as SuccessContinuation<Any?, Any?>, task)
      else ->
        return Transaction.a(r as Transaction, task)
    }
  }

  override fun timeUsToTargetTime(timeUs: Long): Long {
    // The seeker searches by FLAC sample number, so each time in microseconds is converted to the
    // sample number for that time.
    return (r as FlacStreamMetadata).getSampleNumber(timeUs)
  }
}
