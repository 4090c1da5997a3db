package com.sytenix.geometry

import com.sytenix.internal.jni.CoreMultipartBuilder

/**
 * The builder of a [Multipart] geometry ([PolylineBuilder], [PolygonBuilder]): its [parts], to which
 * [addPoint] appends vertices.
 */
public sealed class MultipartBuilder<T : Multipart>(
    internal val coreMultipartBuilder: CoreMultipartBuilder
) : GeometryBuilder<T>(coreMultipartBuilder) {

    /**
     * The parts of the geometry being built, in order. Changes go straight to the builder.
     */
    public val parts: MutableList<MutablePart> = object : AbstractMutableList<MutablePart>() {
        override val size: Int
            get() = coreMultipartBuilder.partCount.toInt()

        override fun get(index: Int): MutablePart =
            MutablePart.Factory.convertToPublic(coreMultipartBuilder.getPart(index.toLong()))!!

        override fun add(index: Int, element: MutablePart) {
            coreMultipartBuilder.insertPart(index.toLong(), element.coreMutablePart)
        }

        override fun set(index: Int, element: MutablePart): MutablePart =
            MutablePart.Factory.convertToPublic(coreMultipartBuilder.setPart(index.toLong(), element.coreMutablePart))!!

        override fun removeAt(index: Int): MutablePart =
            MutablePart.Factory.convertToPublic(coreMultipartBuilder.removePart(index.toLong()))!!
    }

    /**
     * Adds [point] as the last vertex of the last part, starting a part when there is none.
     */
    public fun addPoint(point: Point) {
        coreMultipartBuilder.addPoint(point.corePoint)
    }

    /**
     * Adds the vertex ([x], [y]) in the builder's spatial reference.
     */
    public fun addPoint(x: Double, y: Double) {
        addPoint(Point(x, y, spatialReference))
    }
}
