/*
 * Starts a timeout task for the session, then sends a committed or aborted transition depending on
 * repository confirmation, and clears the pending transition.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

private suspend fun sessionTransition(
    scope: CoroutineScope,
    repository: SessionRepository,
    session: Session,
    timeoutMillis: Long,
    transition: SendChannel<Any?>
) {
    KotlinSupport.launchDefault(scope, null, null, TimeoutTask(session, timeoutMillis, transition, null, 3.toByte()), 3)

    if (repository.awaitConfirmation() as Boolean)
        session.pendingTransition?.let {
            transition.send(CommittedTransition(it))
        }
    else
        session.pendingTransition?.let {
            transition.send(AbortedTransition(it))
        }

    // Cleared in both branches, even when nothing was sent because it was null.
    session.pendingTransition = null
}
