package unnamed

/**
 * The session is handed to o43.e wrapped in a SessionCollector tagged 1.
 */
internal suspend fun invokeAction(scope: i82, block: Session) {
    o43.e(scope, SessionCollector(block, 1.toByte()))
}
