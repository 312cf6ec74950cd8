package unnamed

private suspend fun sessionTransition(
    scope: o60,
    repository: SessionRepository,
    session: Session,
    timeoutMillis: Long,
    transition: au1
) {
    i81.K(scope, null, null, TimeoutTask(session, timeoutMillis, transition, null, 3.toByte()), 3)

    // True commits the pending transition and false aborts it. Nothing is sent when none is
    // pending.
    if (repository.awaitConfirmation() as Boolean)
        session.pendingTransition?.let {
            transition.a(CommittedTransition(it))
        }
    else
        session.pendingTransition?.let {
            transition.a(AbortedTransition(it))
        }

    // Cleared after either outcome.
    session.pendingTransition = null
}
