package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * The session is handed to Flow.collect wrapped in a SessionCollector tagged 1.
 */
internal suspend fun invokeAction(scope: Flow<Any?>, block: Session) {
    scope.collect(SessionCollector(block, 1.toByte()))
}
