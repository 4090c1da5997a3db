package com.sytenix.internal.io

/**
 * Returns the substring of a string between the first and last letter or digit characters.
 *
 */
internal val String.droppingSurroundingText: String
    get() {
        // This stays empty when the string has no letter or digit, so inputs such as "" or "\"\""
        // return "".
        var afterFirstLetter = ""
        for (i in this.indices) {
            if (this[i].isLetterOrDigit()) {
                afterFirstLetter = substring(i)
                break
            }
        }
        var beforeLastLetter = ""
        for (i in afterFirstLetter.lastIndex downTo 0) {
            if (afterFirstLetter[i].isLetterOrDigit()) {
                // For example, "\"point\"" becomes "point". Inner characters are kept, so
                // "\"a-b\"" becomes "a-b".
                beforeLastLetter = afterFirstLetter.substring(0..i)
                break
            }
        }
        return beforeLastLetter
    }

/**
 * Returns the iterable containing the subclasses of sealed class [T]
 * with the result of [action] applied. Subclasses that are not objects are skipped.
 *
 */
internal inline fun <reified T : Any, S : Any> sealedClassMapNotNull(action: (T) -> S?): Iterable<S> =
    T::class.sealedSubclasses.mapNotNull { it.objectInstance?.let(action) }
