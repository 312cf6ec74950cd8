package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/** A signed-in session: the transition it waits to commit or abort. */
class Session {
    @Volatile @JvmField var pendingTransition: Any? = null
}

/** A pending transition the user confirmed. */
data class CommittedTransition(@JvmField val transition: Any)

/** A pending transition that was refused or timed out. */
data class AbortedTransition(@JvmField val transition: Any)

/** The user's answers to the session's confirmation requests, in order. */
class SessionRepository {
    private val answers = Channel<Boolean>(Channel.UNLIMITED)

    fun confirm(accepted: Boolean) {
        answers.trySend(accepted)
    }

    suspend fun awaitConfirmation(): Any = answers.receive()
}

/** Collects actions into its session: each value becomes the pending transition (kind 1). */
class SessionCollector(@JvmField val session: Session, @JvmField val kind: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        session.pendingTransition = value
    }
}

/** After timeoutMillis, the transition pending when it started, if still pending, is aborted and cleared (kind 3). */
@Suppress("UNUSED_PARAMETER")
class TimeoutTask(
    @JvmField val session: Session,
    @JvmField val timeoutMillis: Long,
    @JvmField val transition: SendChannel<Any?>,
    continuation: Continuation<Any?>?,
    @JvmField val kind: Byte,
) : Function2<Any?, Any?, Any?> {
    private val started = session.pendingTransition

    override fun invoke(value: Any?, continuation: Any?): Any? = callSuspend(continuation as Continuation<Any?>?) {
        delay(timeoutMillis)
        session.pendingTransition?.takeIf { it === started }?.let {
            session.pendingTransition = null
            transition.send(AbortedTransition(it))
        }
    }
}
