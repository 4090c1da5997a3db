package com.sytenix.mapping.view.geometryeditor

import com.sytenix.geometry.Geometry
import com.sytenix.geometry.GeometryType
import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreCanRedoChangedCallbackListener
import com.sytenix.internal.jni.CoreCanUndoChangedCallbackListener
import com.sytenix.internal.jni.CoreGeometryChangedCallbackListener
import com.sytenix.internal.jni.CoreGeometryEditor
import com.sytenix.internal.jni.CoreIsStartedChangedCallbackListener
import com.sytenix.internal.jni.CoreSelectedElementChangedCallbackListener
import com.sytenix.internal.wrapping.WrappingFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The GeometryEditor class provides a way to edit geometries on a `GeoView`. Editing geometries
 * can be triggered through user interaction or can be initiated programmatically. When the editor
 * stops, the edited geometry is returned.
 *
 * @property coreGeometryEditor [CoreGeometryEditor] instance used internally to interact with the
 * core layer.
 */
public class GeometryEditor(internal val coreGeometryEditor: CoreGeometryEditor) {

    /**
     * Caches for the wrapped snapSettings and tool. Each getter converts the core value once,
     * stores it, and later reads return that stored instance. The !! throws if the core yields
     * null.
     */
    private var _snapSettings: SnapSettings? = null

    private var _tool: GeometryEditorTool? = null

    /**
     * Each state flow is seeded from the core's current value at construction, then kept current
     * by its listener once init registers it.
     */
    private val _canRedo: MutableStateFlow<Boolean> =
        MutableStateFlow(coreGeometryEditor.canRedo)

    /**
     * A flow of true when the editor can redo a vertex operation. False if it cannot.
     */
    public val canRedo: StateFlow<Boolean> = _canRedo.asStateFlow()

    /**
     * Listeners are fields so they already exist when init runs; Kotlin runs property initializers
     * and init blocks in declaration order.
     */
    private val canRedoChangedCallbackListener = CoreCanRedoChangedCallbackListener { isCanRedo ->
        _canRedo.value = isCanRedo
    }

    private val _canUndo: MutableStateFlow<Boolean> =
        MutableStateFlow(coreGeometryEditor.canUndo)

    /**
     * A flow of true when the editor can undo a vertex operation. False if it cannot.
     */
    public val canUndo: StateFlow<Boolean> = _canUndo.asStateFlow()

    private val canUndoChangedCallbackListener = CoreCanUndoChangedCallbackListener { isCanUndo ->
        _canUndo.value = isCanUndo
    }

    private val _geometry: MutableStateFlow<Geometry?> =
        MutableStateFlow(Geometry.Factory.convertToPublic(coreGeometryEditor.geometry))

    /**
     * A Flow of Geometry, which will be null if geometry is not set either through the user
     * interface or programmatically.
     */
    public val geometry: StateFlow<Geometry?> = _geometry.asStateFlow()

    /**
     * A null geometry from the core becomes null in the flow, which is why the flow type is
     * nullable.
     */
    private val geometryChangedCallbackListener = CoreGeometryChangedCallbackListener { newGeometry ->
        _geometry.value = Geometry.Factory.convertToPublic(newGeometry)
    }

    private val _isStarted: MutableStateFlow<Boolean> = MutableStateFlow(coreGeometryEditor.isStarted)
    /**
     * Kept private because the public accessor is the isStarted() function; Kotlin lets a property
     * and a function share a name.
     */
    private val isStarted: StateFlow<Boolean> = _isStarted.asStateFlow()

    private val isStartedChangedCallbackListener = CoreIsStartedChangedCallbackListener { newIsStarted ->
        _isStarted.value = newIsStarted
    }

    private val _selectedElement: MutableStateFlow<GeometryEditorElement?> =
        MutableStateFlow(
            GeometryEditorElement.Factory.convertToPublic(coreGeometryEditor.selectedElement)
        )

    /**
     * A flow of GeometryEditorElement currently selected in the geometry editor. Returns null if
     * there is no element currently selected.
     */
    public val selectedElement: StateFlow<GeometryEditorElement?> = _selectedElement.asStateFlow()

    private val selectedElementChangedCallbackListener =
        CoreSelectedElementChangedCallbackListener { selectedElement ->
            _selectedElement.value = GeometryEditorElement.Factory.convertToPublic(selectedElement)
        }

    /**
     * A flow of true when the editor is started. False if it is not.
     */
    public fun isStarted(): StateFlow<Boolean> = isStarted

    /**
     * If enabled, the edited geometry and all controls will render on the map view.
     */
    public var isVisible: Boolean
        get() = coreGeometryEditor.isVisible
        set(value) {
            coreGeometryEditor.isVisible = value
        }

    /**
     * Settings used to configure the snapping behavior.
     */
    public var snapSettings: SnapSettings
        get() = _snapSettings
            ?: SnapSettings.Factory.convertToPublic(
                coreGeometryEditor.snapSettings
            )!!.also { _snapSettings = it }
        set(value) {
            _snapSettings = value
            coreGeometryEditor.snapSettings = value.coreSnapSettings
        }

    /**
     * The tool used to edit the geometry.
     */
    public var tool: GeometryEditorTool
        get() = _tool
            ?: GeometryEditorTool.Factory.convertToPublic(
                coreGeometryEditor.tool
            )!!.also { _tool = it }
        set(value) {
            // The passed wrapper is cached as is, so the getter returns the same object the caller
            // set.
            _tool = value
            coreGeometryEditor.tool = value.coreGeometryEditorTool
        }

    public object Factory : WrappingFactory<CoreGeometryEditor, GeometryEditor>(::GeometryEditor)

    /**
     * Initializes a GeometryEditor.
     */
    public constructor() : this(CoreGeometryEditor())

    /**
     * This block must stay below the listener fields. Moved above them, it would register
     * listeners that are not yet initialized. The secondary constructor delegates to the primary,
     * so registration runs for both.
     */
    init {
        coreGeometryEditor.setCanRedoChangedCallback(canRedoChangedCallbackListener)
        coreGeometryEditor.setCanUndoChangedCallback(canUndoChangedCallbackListener)
        coreGeometryEditor.setGeometryChangedCallback(geometryChangedCallbackListener)
        coreGeometryEditor.setIsStartedChangedCallback(isStartedChangedCallbackListener)
        coreGeometryEditor.setSelectedElementChangedCallback(selectedElementChangedCallbackListener)
    }

    /**
     * Inserts a vertex at the specified point in the underlying geometry.
     *
     * @param point The location at which to add the new vertex.
     */
    public fun insertVertex(point: Point) {
        coreGeometryEditor.insertVertex(point.corePoint)
    }

    /**
     * Moves the selected element by the specified delta.
     *
     * @param deltaX The change in the X offset to use to move the selected element.
     * @param deltaY The change in the Y offset to use to move the selected element.
     */
    public fun moveSelectedElement(deltaX: Double, deltaY: Double) {
        // The delta is relative to the element's current position; the overload taking a Point
        // moves it to an absolute location.
        coreGeometryEditor.moveSelectedElementWithDelta(deltaX, deltaY)
    }

    /**
     * Moves the selected element to the specified location.
     *
     * @param newPoint The location at which to move the selected element.
     */
    public fun moveSelectedElement(newPoint: Point) {
        coreGeometryEditor.moveSelectedElement(newPoint.corePoint)
    }

    /**
     * Redoes the last change.
     */
    public fun redo() {
        coreGeometryEditor.redo()
    }

    /**
     * Replaces the geometry of the geometry editor with the supplied geometry.
     *
     * @param geometry The geometry.
     */
    public fun replaceGeometry(geometry: Geometry) {
        coreGeometryEditor.replaceGeometry(geometry.coreGeometry)
    }

    /**
     * Rotates the selected element by the specified angle.
     *
     * @param angle The rotation angle.
     * @param origin The anchor point for the rotation transformation, or null.
     */
    public fun rotateSelectedElement(angle: Double, origin: Point? = null) {
        // A null origin is passed through as null, leaving the choice of anchor to the core.
        coreGeometryEditor.rotateSelectedElement(angle, origin?.corePoint)
    }

    /**
     * Scales the selected element.
     *
     * @param scaleX Scale factor in x direction.
     * @param scaleY Scale factor in y direction.
     * @param origin The pivot point used for scaling transformation, or null.
     */
    public fun scaleSelectedElement(scaleX: Double, scaleY: Double, origin: Point? = null) {
        coreGeometryEditor.scaleSelectedElement(scaleX, scaleY, origin?.corePoint)
    }

    /**
     * Selects the geometry. The selection can be cleared by calling the [clearSelection] method.
     */
    public fun selectGeometry() {
        coreGeometryEditor.selectGeometry()
    }

    /**
     * Selects the mid-vertex at the given `partIndex` and `segmentIndex`.
     */
    public fun selectMidVertex(partIndex: Int, segmentIndex: Int) {
        coreGeometryEditor.selectMidVertex(partIndex, segmentIndex)
    }

    /**
     * Selects the part at the given `partIndex`.
     */
    public fun selectPart(partIndex: Int) {
        coreGeometryEditor.selectPart(partIndex)
    }

    /**
     * Selects the vertex at the given `partIndex` and `vertexIndex`.
     */
    public fun selectVertex(partIndex: Int, vertexIndex: Int) {
        coreGeometryEditor.selectVertex(partIndex, vertexIndex)
    }

    /**
     * Starts the editing session with the specified initialGeometry.
     */
    public fun start(initialGeometry: Geometry) {
        coreGeometryEditor.startWithGeometry(initialGeometry.coreGeometry)
    }

    /**
     * Starts the editing session with the specified geometryType.
     */
    public fun start(geometryType: GeometryType) {
        coreGeometryEditor.startWithGeometryType(geometryType.coreGeometryType)
    }

    /**
     * Stops the editing session and returns the geometry that was created or updated.
     */
    public fun stop(): Geometry? {
        // Returns null when the core returns no geometry.
        return Geometry.Factory.convertToPublic(coreGeometryEditor.stop())
    }

    /**
     * Removes the selected element from the geometry.
     */
    public fun deleteSelectedElement() {
        coreGeometryEditor.deleteSelectedElement()
    }

    /**
     * Clears the geometry of the geometry editor.
     */
    public fun clearGeometry() {
        coreGeometryEditor.clearGeometry()
    }

    /**
     * Clears the selected element of the geometry editor, if one is selected.
     */
    public fun clearSelection() {
        coreGeometryEditor.clearSelection()
    }

    /**
     * Undoes the last change.
     */
    public fun undo() {
        coreGeometryEditor.undo()
    }

}
