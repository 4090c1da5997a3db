package com.sytenix.arcade

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.data.FeatureTable
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcadeEvaluator
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreDictionary
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.internal.coreextensions.coreElement
import kotlin.coroutines.cancellation.CancellationException

/**
 * An Arcade evaluator, capable of evaluating given expressions under an execution context,
 * determined by a given profile.
 *
 * To start using an Arcade evaluator, you must first create an [ArcadeExpression] describing the
 * expression you want to evaluate and an [ArcadeProfile] specifying the context in which you
 * want the expression to run. You then provide these entities to the constructor.
 *
 * Then, you may use the evaluator to get attributes or execute the expression by calling
 * async methods.
 */
public class ArcadeEvaluator(internal val coreArcadeEvaluator: CoreArcadeEvaluator) :
    Loadable by LoadableImplWithCore(coreArcadeEvaluator) {

    /**
     * Stays null when the evaluator is built from an existing core object through Factory, and is
     * then filled on first access to expression.
     */
    private var _expression: ArcadeExpression? = null

    /**
     * Creates an ArcadeEvaluator instance with an [ArcadeExpression] and [ArcadeProfile]. See
     * [evaluate] for detailed comments.
     */
    public constructor(expression: ArcadeExpression, profile: ArcadeProfile) : this(
        CoreArcadeEvaluator(
            expression.coreArcadeExpression,
            profile.coreArcadeProfile
        )
    ) {
        // Keeps the caller's own ArcadeExpression, so expression returns this same instance
        // without converting one back from the core evaluator.
        _expression = expression
    }

    /**
     * Returns a list containing the attribute names of a variable to be used in an Arcade
     * [expression] within a [GeoElement].
     *
     * The [variableName] is the name of the Arcade variable used to reference the data against which
     * the [expression] is being evaluated. The return value is asynchronous, as it may require
     * retrieving the table definition or the feature. Note that some implementations may require
     * that the Arcade expression is referencing a valid variable that exists when the Arcade
     * expression is evaluated.
     *
     * Additionally, the return list is generated from known attributes and may be missing some
     * of the attributes of the [attributeNameSource]. Therefore, the expression evaluator should
     * always be able to successfully evaluate a field from the [attributeNameSource],
     * regardless of whether the field is listed.
     *
     * @param variableName a UTF-8 text value representing the name of the variable used in the
     * Arcade [expression]
     * @param attributeNameSource a [GeoElement] instance representing the source to extract
     * attributes from
     * @return A [Result] object representing a list of UTF-8 text values representing the
     * [GeoElement] attribute names
     */
    public suspend fun getAttributes(
        variableName: String,
        attributeNameSource: GeoElement
    ): Result<List<String>> {
        // runCatching turns any failure into a failed Result, but a CancellationException is
        // rethrown so cancelling the calling coroutine still cancels it rather than showing up as
        // an ordinary failure.
        return runCatching {
            // The !! asserts that the core task wraps to a non-null task. await then maps the
            // completed core element, an array, to a list of attribute name strings.
            CoreTaskWrapper.Factory.convertToPublic(
                coreArcadeEvaluator.getAttributesUsingGeoElementAsync(
                    variableName,
                    attributeNameSource.coreElement
                )
            )!!.await { coreElement -> coreElement.valueAsArray.convertToPublic<String>() }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Returns a list containing the attribute names of a variable to be used in an Arcade
     * [expression] within a [FeatureTable].
     *
     * The [variableName] is the name of the Arcade variable used to reference the data against which
     * the [expression] is being evaluated. The return value is asynchronous, as it may require
     * retrieving the table definition or the feature. Note that some implementations may require
     * that the Arcade expression is referencing a valid variable that exists when the Arcade
     * expression is evaluated.
     *
     * Additionally, the return list is generated from known attributes and may be missing some
     * of the attributes of the [attributeNameSource]. Therefore, the expression evaluator should
     * always be able to successfully evaluate a field from the [attributeNameSource],
     * regardless of whether the field is listed.
     *
     * @param variableName a UTF-8 text value representing the name of the variable used in the
     * Arcade [expression]
     * @param attributeNameSource a [FeatureTable] instance representing the source to extract
     * attributes from
     * @return A [Result] object representing a list of UTF-8 text values representing the
     * [FeatureTable] attribute names
     */
    public suspend fun getAttributes(
        variableName: String,
        attributeNameSource: FeatureTable
    ): Result<List<String>> {
        // Uses the same failure handling as the GeoElement overload: errors become a failed
        // Result, and cancellation is rethrown.
        return runCatching {
            // Only the core call differs from the GeoElement overload: it takes the table's core
            // object, and its result is mapped to a list of strings in the same way.
            CoreTaskWrapper.Factory.convertToPublic(
                coreArcadeEvaluator.getAttributesUsingFeatureTableAsync(
                    variableName,
                    attributeNameSource.coreFeatureTable
                )
            )!!.await { coreElement -> coreElement.valueAsArray.convertToPublic<String>() }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Returns the expression evaluated by this evaluator.
     *
     * Note that evaluator will call to get this value on the first call of this getter, then store
     * that reference for all subsequent calls.
     *
     * @return an [ArcadeExpression] instance
     */
    public val expression: ArcadeExpression
        get() {
            // The first read converts the core expression and caches it, and later reads return
            // that cached object. The !! asserts that the conversion gives a non-null value.
            return _expression ?: ArcadeExpression.Factory.convertToPublic(coreArcadeEvaluator.expression)!!.also {
                _expression = it
            }
        }

    /**
     * Returns the profile that provides top-level values in the runtime's execution context.
     *
     * @return an [ArcadeProfile] object
     */
    public val profile: ArcadeProfile
        get() = ArcadeProfile.Factory.convertToPublic(coreArcadeEvaluator.profile)

    /**
     * Returns a list of the variable keys from the collection provided to [evaluate] used by
     * all of the functions called in the given Arcade expression and profile.
     *
     * @return a list of variable keys from the collection of string values
     */
    public val profileVariablesUsed: List<String>
        get() = coreArcadeEvaluator.profileVariablesUsed.convertToPublic()

    /**
     * Whether the evaluator is considered stable.
     *
     * @return a boolean value specifying whether the evaluator is stable
     */
    public val isStable: Boolean
        get() = coreArcadeEvaluator.isStable

    /**
     * Evaluates the [expression] within this evaluator, using [profileVariables] and any
     * environment or profile variables provided in this evaluator's profile.
     *
     * @param profileVariables a map containing values to use for profile variables with matching keys
     * @return A [Result] object wrapping an instance of [ArcadeEvaluationResult]
     */
    public suspend fun evaluate(profileVariables: Map<String, Any?>): Result<ArcadeEvaluationResult> {
        // Any failure becomes a failed Result, but a CancellationException is rethrown so
        // coroutine cancellation propagates.
        return runCatching {
            // The profile variables are copied into a core dictionary typed with string keys and
            // variant values. Each value must therefore be something the variant conversion
            // accepts. The completed element is then unwrapped as an ArcadeEvaluationResult.
            CoreTaskWrapper.Factory.convertToPublic(
                coreArcadeEvaluator.evaluateAsync(
                    profileVariables.createCoreDictionary(
                        CoreElementType.STRING, CoreElementType.VARIANT
                    )
                )
            )!!.await { coreElement ->
                ArcadeEvaluationResult.Factory.convertToPublic(coreElement.valueAsArcadeEvaluationResult)!!
            }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * An object extending [WrappingFactory] for creating and converting
     * instances of native `CoreArcadeEvaluator` to `ArcadeEvaluator`.
     */
    public object Factory : WrappingFactory<CoreArcadeEvaluator, ArcadeEvaluator>(::ArcadeEvaluator)
}
