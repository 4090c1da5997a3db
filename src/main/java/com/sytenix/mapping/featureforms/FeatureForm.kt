package com.sytenix.mapping.featureforms

import com.sytenix.data.ArcGISFeature
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFeatureForm
import com.sytenix.internal.jni.CoreFeatureFormValidationErrorsChangedCallbackListener
import com.sytenix.internal.jni.CoreTitleChangedCallbackListener
import com.sytenix.internal.wrapping.WrappingFactory

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Represents a form which can be used to edit a feature.
 *
 * A feature form is created from an [ArcGISFeature] and a [FeatureFormDefinition]. Its
 * [elements] give access to the group and field elements of the form. Call [evaluateExpressions]
 * after changing attribute values, [finishEditing] to complete the edits, or [discardEdits]
 * to revert them.
 */
public class FeatureForm internal constructor(internal val coreFeatureForm: CoreFeatureForm) {

    /**
     * Wrapper caches, filled on first access or by the public constructor, so repeated reads
     * return the same instance.
     */
    private var _feature: ArcGISFeature? = null
    private var _definition: FeatureFormDefinition? = null
    private var _defaultAttachmentsElement: AttachmentsFormElement? = null
    /**
     * Seeded from the core form so the flow holds the current title before any change callback
     * arrives.
     */
    private val _title = MutableStateFlow(coreFeatureForm.title)

    /**
     * The default attachments form element for the feature represented by the feature form.
     */
    public val defaultAttachmentsElement: AttachmentsFormElement?
        get() = _defaultAttachmentsElement ?: AttachmentsFormElement.Factory
            .convertToPublic(coreFeatureForm.defaultAttachmentsElement).also { _defaultAttachmentsElement = it }

    /**
     * The [ArcGISFeature] associated with the [FeatureForm].
     */
    public val feature: ArcGISFeature
        get() = _feature ?: ArcGISFeature.Factory.convertToPublic(coreFeatureForm.feature)!!
            .also { _feature = it }

    /**
     * The [FeatureFormDefinition] representing the static definition of the feature form.
     */
    public val definition: FeatureFormDefinition
        get() = _definition ?: FeatureFormDefinition.Factory.convertToPublic(coreFeatureForm.definition)!!.also {
            _definition = it
        }

    /**
     * The description of the feature form.
     */
    public val description: String
        get() = coreFeatureForm.description

    /**
     * Returns if field values are preserved when their field is hidden in the form.
     */
    public val preserveFieldValuesWhenHidden: Boolean
        get() = coreFeatureForm.preserveFieldValuesWhenHidden

    /**
     * The title of the feature form. It is updated whenever the title of the form changes.
     */
    public val title: StateFlow<String> = _title.asStateFlow()

    // Listener to hook into the titleChangedCallback in the core feature form
    private val titleChangedCallbackListener = CoreTitleChangedCallbackListener {
        _title.value = it
    }

    // A map containing field element names as keys and their list of validation errors as values
    private val _validationErrors: MutableStateFlow<Map<String, List<FieldValidationError>>> =
        MutableStateFlow(coreFeatureForm.validationErrors.convertToPublic())

    /**
     * A [StateFlow] to monitor the validation errors of the feature form.
     */
    public val validationErrors: StateFlow<Map<String, List<FieldValidationError>>> =
        _validationErrors.asStateFlow()

    // Listener to hook into the validationErrorsChangedCallback in the core feature form
    private val validationErrorsChangedCallbackListener = CoreFeatureFormValidationErrorsChangedCallbackListener { changed ->
        _validationErrors.value = changed.convertToPublic()
    }

    /**
     * Must stay below the listener properties, because initializers run in declaration order.
     * Moving this block up would register listeners that are still null.
     */
    init {
        coreFeatureForm.setTitleChangedCallback(titleChangedCallbackListener)
        coreFeatureForm.setValidationErrorsChangedCallback(validationErrorsChangedCallbackListener)
    }

    /**
     * Create a [FeatureForm] with a [feature] and a prebuilt [definition].
     *
     * @param feature the feature
     * @param definition a feature form definition
     */
    public constructor(feature: ArcGISFeature, definition: FeatureFormDefinition) : this(
        CoreFeatureForm(
            feature.coreArcGISFeature,
            definition.coreFeatureFormDefinition
        )
    ) {
        // Keep the caller's objects so feature and definition return them instead of new wrappers.
        _feature = feature
        _definition = definition
    }

    /**
     * The list of group and field elements in the feature form. Field elements, also those inside
     * groups, invalidate the attributes of the [feature] when they change it.
     */
    public val elements: List<FormElement>
        get() {
            // Converted anew on every access, so the invalidators are set again each time. Only
            // fields at the top level or directly inside a group get one.
            val formElements: List<FormElement> = coreFeatureForm.elements.convertToPublic()
            formElements.forEach { formElement ->
                when(formElement) {
                    is FieldFormElement -> formElement.attributeInvalidator = { feature.invalidateAttributes() }
                    is GroupFormElement -> formElement.elements.forEach { formElementInGroup ->
                        if (formElementInGroup is FieldFormElement) formElementInGroup.attributeInvalidator = { feature.invalidateAttributes() }
                    }
                    else -> Unit // Nothing to do here.
                }
            }
            return formElements
        }

    /**
     * Evaluates the expressions of the feature form.
     *
     * Call this method every time the attribute values of the feature are changed using the form,
     * and each time before calling [finishEditing] to save the changes to the feature.
     *
     * @return a [Result] that, if the evaluation is successful, contains a [List] of
     * [FormExpressionEvaluationError], otherwise the failure
     */
    public suspend fun evaluateExpressions(): Result<List<FormExpressionEvaluationError>> {
        // runCatching also catches CancellationException, so it is rethrown below and cancelling
        // the caller cancels the coroutine instead of returning a failed Result. A null task
        // wrapper fails the Result through the !! check.
        return runCatching<List<FormExpressionEvaluationError>> {
            CoreTaskWrapper.Factory
                .convertToPublic(coreFeatureForm.evaluateExpressionsAsync())!!
                .await { coreElement ->
                    coreElement.valueAsArray.convertToPublic()
                }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Finishes editing the feature form.
     *
     * @return a [Result] containing [Unit] if finishEditing is successful otherwise a [Result]
     * of the error encountered
     * @see evaluateExpressions
     */
    public suspend fun finishEditing(): Result<Unit> {
        // Cancellation is rethrown as in evaluateExpressions, and other errors become a failed
        // Result.
        return runCatching<Unit> {
            CoreTaskWrapper.Factory.convertToPublic(coreFeatureForm.finishEditingAsync())!!.await()
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Discards the current edits in the form and invalidates the attributes of the feature.
     */
    public fun discardEdits() {
        // Discard in the core first, then invalidate, so the feature drops attribute values cached
        // before the revert.
        coreFeatureForm.discardEdits()
        feature.invalidateAttributes()
    }

    /**
     * Wraps a core form. Here feature and definition start uncached and are read from the core on
     * first access.
     */
    internal object Factory : WrappingFactory<CoreFeatureForm, FeatureForm>(::FeatureForm)
}
