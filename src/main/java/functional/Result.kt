/*
 * Success carries data and Error a Failure; as a Result<Nothing>, Error fits any Result<T>.
 */
package functional

import factory.Failure

sealed class Result<out T> {
    class Success<out T>(val data: T) : Result<T>()

    class Error(val error: Failure) : Result<Nothing>()
}
