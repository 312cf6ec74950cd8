// Stand-ins for Compose runtime and foundation classes (Google's Maven only, not served here) that
// the Kotlin files call: the composition, its recomposer and a composable
// lambda (BackgroundTask), the interaction events and the indication node they flip
// (ChangedKeysCollector mode 1), and MutatorMutex with its priorities (ZipFilesWriter mode 0).
package unnamed

import android.view.View
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

/** A composable lambda: its group key, whether it is tracked, and its body. */
class ComposableLambdaImpl(@JvmField val key: Int, @JvmField val tracked: Boolean, @JvmField val block: () -> Unit)

/** A composition: setting its content queues it on its recomposer. */
class Composition(@JvmField val recomposer: Recomposer) {
    fun setContent(content: ComposableLambdaImpl) {
        recomposer.pending.addLast(content)
    }
}

/** The recomposer: runRecomposeAndApplyChanges composes every queued content once, in order. */
class Recomposer {
    @JvmField val pending = ArrayDeque<ComposableLambdaImpl>()

    suspend fun runRecomposeAndApplyChanges() {
        while (pending.isNotEmpty()) {
            kotlinx.coroutines.yield()
            pending.removeFirst().block()
        }
    }
}

/** Interaction events: press with its release and cancel, focus and unfocus, hover enter and exit. */
object PressInteraction {
    class Press
    class Release
    class Cancel
}

object FocusInteraction {
    class Focus
    class Unfocus
}

object HoverInteraction {
    class Enter
    class Exit
}

/** A node that shows the pressed, focused and hovered state; drawRequests counts its invalidations. */
open class IndicationNode {
    @JvmField var isPressed = false
    @JvmField var isFocused = false
    @JvmField var isHovered = false
    @JvmField var drawRequests = 0
    @JvmField var view: View? = null
}

/** The node is drawn again. */
fun invalidateDraw(node: IndicationNode) {
    node.drawRequests++
    node.view?.invalidate()
}

/** Priorities of a mutation: a higher one interrupts a lower running one. */
enum class MutatePriority { Default, UserInput, PreventUserInput }

/** A running mutation: its priority and the job to cancel when it is interrupted. */
class Mutator(@JvmField val priority: MutatePriority, @JvmField val job: Job) {
    fun canInterrupt(other: Mutator) = priority >= other.priority

    fun cancel() = job.cancel(CancellationException("Mutation interrupted"))
}

/** MutatorMutex: currentMutator is the slot of the running mutation, mutex the lock the mutations take turns on. */
class MutatorMutex {
    @JvmField val currentMutator = AtomicReference<Mutator?>(null)
    @JvmField val mutex: Mutex = Mutex()

    /** Takes the slot for mutator, cancelling the one there unless it has a higher priority. */
    fun tryMutateOrCancel(mutator: Mutator) {
        while (true) {
            val old = currentMutator.get()
            if (old != null && !mutator.canInterrupt(old))
                throw CancellationException("Current mutation had a higher priority")
            if (currentMutator.compareAndSet(old, mutator)) {
                old?.cancel()
                return
            }
        }
    }
}
