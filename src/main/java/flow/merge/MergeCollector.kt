/*
 * Combines the latest values of several flows for one collector. Each flow is collected in its own
 * coroutine in the given scope and sends index-tagged values into a shared channel. The calling
 * loop stores each value in that index's slot and runs the combiner once every slot holds a value.
 * The loop ends when the last finished flow closes the channel.
 */
package flow.merge

import app.util.EmptyContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

class MergeCollector<R>(
  private val dispatcher: () -> Array<Any?>?,
  private val combiner: suspend FlowCollector<R>.(Array<Any?>) -> Unit,
  private val collector: FlowCollector<R>,
  private val flows: Array<out Flow<Any?>>,
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    val empty = EmptyContext
    val capacity = flows.size
    if (capacity == 0) return
    var remainingNulls = capacity
    val pending = arrayOfNulls<Any?>(capacity)
    // The sentinel marks slots that have never received a value, and remainingNulls counts them
    // down.
    pending.fill(empty)
    val channel = Channel<IndexedValue<Any?>>(capacity)
    val batch = AtomicInteger(capacity)
    for (i in 0 until capacity) {
      scope.launch {
        try {
          flows[i].collect { channel.send(IndexedValue(i, it)) }
        } finally {
          // the last finished flow closes the channel
          if (batch.decrementAndGet() == 0) {
            channel.close()
          }
        }
      }
    }
    val alreadyLargerBatchWrappers = ByteArray(capacity)
    var batchWrapper = 1.toByte()

    var largeBatch: IndexedValue<Any?>?
    largeBatch = channel.receiveCatching().getOrNull()
    while (true) {
      // Once the channel is closed and empty, receiveCatching yields null and collection ends.
      var batch: IndexedValue<Any?> = largeBatch ?: return
      // takes at most one value per flow in each round
      while (true) {
        val i = batch.index
        val wasUnused = pending[i] === empty
        pending[i] = batch.value
        if (wasUnused) {
          remainingNulls--
        }
        // A second value from the same index in one round is still stored, replacing the first,
        // and then ends the round.
        if (alreadyLargerBatchWrappers[i] == batchWrapper) break
        alreadyLargerBatchWrappers[i] = batchWrapper
        // tryReceive never suspends, so an empty channel also ends the round.
        batch = channel.tryReceive().getOrNull() ?: break
      }
      // With three flows, the combiner first runs only after indices 0, 1 and 2 have each
      // delivered a value.
      if (remainingNulls == 0) {
        // A non-null array from dispatcher receives a copy of the slots; otherwise the slots array
        // itself is passed.
        val results = dispatcher()
        if (results == null) {
          combiner(collector, pending)
        } else {
          pending.copyInto(results, 0, 0, pending.size)
          combiner(collector, results)
        }
      }
      batchWrapper++
      largeBatch = channel.receiveCatching().getOrNull()
    }
  }
}
