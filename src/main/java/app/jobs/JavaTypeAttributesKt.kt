/*
 * Builds JavaTypeAttributes with inflexible flexibility and a null defaultType. The visited set is
 * seeded with the type parameter only when one is passed.
 */
package app.jobs

import typeparams.ResultSink
import types.TypeUsage

fun createJavaTypeAttributes(
    howThisTypeIsUsed: TypeUsage,
    isForAnnotationParameter: Boolean = false,
    isRaw: Boolean = false,
    typeParameter: ResultSink? = null
) = JavaTypeAttributes(
    howThisTypeIsUsed, isRaw = isRaw,
    visitedTypeParameters = if (typeParameter != null) setOf(typeParameter) else null,
    isForAnnotationParameter = isForAnnotationParameter
)
