/*
 * Holds an immutable set of attributes describing how a Java type is used. It extends
 * TypeAttributes with flexibility, rawness and annotation-parameter flags, and its with methods
 * return modified copies instead of mutating.
 */
package app.jobs

import typeparams.ResultSink
import types.ErrorSink
import types.TypeAttributes
import types.TypeUsage

data class JavaTypeAttributes(
    override val howThisTypeIsUsed: TypeUsage,
    val flexibility: JavaTypeFlexibility = JavaTypeFlexibility.INFLEXIBLE,
    val isRaw: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    override val visitedTypeParameters: Set<ResultSink>? = null,
    override val defaultType: ErrorSink? = null
) : TypeAttributes(howThisTypeIsUsed, visitedTypeParameters, defaultType) {
    /**
     * Equality leaves out visitedTypeParameters, so attributes differing only there compare equal,
     * and usage and flexibility are compared by identity.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is JavaTypeAttributes) return false
        return other.defaultType == defaultType &&
                other.howThisTypeIsUsed === howThisTypeIsUsed && other.flexibility === flexibility &&
                other.isRaw == isRaw && other.isForAnnotationParameter == isForAnnotationParameter
    }

    override fun hashCode(): Int {
        var result = defaultType?.hashCode() ?: 0
        // Each step adds 31 times the running value plus the field hash, which multiplies by 32 in
        // effect. For example, with a null defaultType the first step gives 0 + 0 + h = h.
        // visitedTypeParameters is omitted, matching equals.
        result += 31 * result + howThisTypeIsUsed.hashCode()
        result += 31 * result + flexibility.hashCode()
        result += 31 * result + if (isRaw) 1 else 0
        result += 31 * result + if (isForAnnotationParameter) 1 else 0
        return result
    }

    fun withRaw(isRaw: Boolean) = copy(isRaw = isRaw)

    fun withDefaultType(defaultType: ErrorSink?) = copy(defaultType = defaultType)

    fun withFlexibility(flexibility: JavaTypeFlexibility) = copy(flexibility = flexibility)

    /**
     * Adds the parameter to the recorded set, or starts a one-element set when none has been
     * recorded yet.
     */
    override fun withVisitedTypeParameter(typeParameter: ResultSink) = copy(
        visitedTypeParameters = if (visitedTypeParameters != null) visitedTypeParameters + typeParameter else setOf(typeParameter)
    )
}
