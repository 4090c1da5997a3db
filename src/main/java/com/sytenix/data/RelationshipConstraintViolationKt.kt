package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] holding this violation's core type.
 */
internal val RelationshipConstraintViolation.coreElementForRelationshipConstraintViolation: CoreElement
        get() = CoreElement.fromRelationshipConstraintViolation(coreRelationshipConstraintViolationType)
