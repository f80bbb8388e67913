/*
 * Subclasses supply run; execute runs it on Dispatchers.IO and hands exactly one Result to the
 * callback unless the coroutine is cancelled.
 */
package domain

import factory.ErrorHandler
import functional.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * The use-case base: run does the work off the main thread, execute hands its result, or the
 * failure the error handler makes of what it threw, to the callback.
 */
abstract class ReminderScheduler<Type, Params>(private val errorHandler: ErrorHandler) {
    abstract suspend fun run(params: Params): Type

    suspend fun execute(params: Params, callback: (Result<Type>) -> Unit) {
        val result = try {
            // withContext returns to the caller's context, so the callback below runs there and
            // not on IO.
            Result.Success(withContext(Dispatchers.IO) { run(params) })
        } catch (e: CancellationException) {
            // Rethrown so cancellation propagates instead of becoming a failure; this catch must
            // come before the Exception one.
            throw e
        } catch (e: Exception) {
            Result.Error(errorHandler.getFailure(e))
        }
        callback(result)
    }

    class UseCaseParams
}
