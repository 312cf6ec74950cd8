// Stand-ins for Compose runtime and foundation classes (Google's Maven only, not served here) that
// the Kotlin files call under their short names: the composition, its recomposer and a composable
// lambda (BackgroundTask), the interaction events and the indication node they flip
// (ChangedKeysCollector mode 1), and MutatorMutex with its priorities (ZipFilesWriter mode 0).
package unnamed

import android.view.View
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

/** A composable lambda: its group key, whether it is tracked, and its body. */
class q10(@JvmField val key: Int, @JvmField val tracked: Boolean, @JvmField val block: () -> Unit)

/** A composition: setting its content (B) queues it on its recomposer. */
class g30(@JvmField val recomposer: xe2) {
    fun B(content: q10) {
        recomposer.pending.addLast(content)
    }
}

/** The recomposer: Q composes every queued content once, in order. */
class xe2 {
    @JvmField val pending = ArrayDeque<q10>()

    suspend fun Q() {
        while (pending.isNotEmpty()) {
            kotlinx.coroutines.yield()
            pending.removeFirst().block()
        }
    }
}

/** Interaction events: press (cb2) with its release (db2) and cancel (bb2), focus and unfocus, hover enter and exit. */
class cb2
class db2
class bb2
class t11
class u11
class yr0
class zr0

/** A node that shows the pressed (v), focused (w) and hovered (x) state; drawRequests counts its invalidations. */
open class y90 {
    @JvmField var v = false
    @JvmField var w = false
    @JvmField var x = false
    @JvmField var drawRequests = 0
    @JvmField var view: View? = null
}

/** invalidateDraw: the node is drawn again. */
object zx1 {
    @JvmStatic fun t(node: y90) {
        node.drawRequests++
        node.view?.invalidate()
    }
}

/** Priorities of a mutation: a higher one interrupts a lower running one. */
enum class pv1 { Default, UserInput, PreventUserInput }

/** A running mutation: its priority and the job to cancel when it is interrupted. */
class sv1(@JvmField val priority: pv1, @JvmField val job: Job) {
    fun canInterrupt(other: sv1) = priority >= other.priority

    fun cancel() = job.cancel(CancellationException("Mutation interrupted"))
}

/** MutatorMutex: a is the slot of the running mutation, b the lock the mutations take turns on. */
class vv1 {
    @JvmField val a = AtomicReference<sv1?>(null)
    @JvmField val b: Mutex = Mutex()

    /** Takes the slot for mutator, cancelling the one there unless it has a higher priority. */
    fun a(mutator: sv1) {
        while (true) {
            val old = a.get()
            if (old != null && !mutator.canInterrupt(old))
                throw CancellationException("Current mutation had a higher priority")
            if (a.compareAndSet(old, mutator)) {
                old?.cancel()
                return
            }
        }
    }
}
