/*
 * Wraps a value as Succeed or Failed, both carrying data, or as Loading with none.
 */
package app.home

sealed class Result2<out T> {
    class Succeed<T>(val data: T): Result2<T>()
    class Failed<T>(val data: T): Result2<T>()
    object Loading:Result2<Nothing>()
}
