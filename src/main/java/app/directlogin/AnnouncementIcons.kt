package app.directlogin

import hk.gov.alvilio.mobile.R
import java.io.File

/**
 * Placeholders shown while a picture loads: the preset pictures downloaded from the backend
 * (ResourcePaths squareImage / rectangleImage) once they exist, else a bundled drawable.
 */
object AnnouncementIcons {
    /** Square placeholder, for service icons. */
    fun defaultIcon(): Any = downloaded(ResourcePaths.paths.squareImage) ?: placeholderRes()

    fun defaultPlaceholder(): Any = defaultIcon()

    /** Wide placeholder, for banners and message pictures. */
    fun placeholder(): Any = downloaded(ResourcePaths.paths.rectangleImage) ?: R.drawable.ic_banner_default

    fun placeholderRes(): Int = R.drawable.ic_hkpf

    private fun downloaded(path: String): String? = path.takeIf { File(it).isFile }
}
