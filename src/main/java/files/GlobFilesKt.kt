package files

import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path

/**
 * Lists the entries of this directory whose names match the [glob] pattern.
 */
@Throws(IOException::class)
fun Path.listMatching(glob: String = "*"): List<Path> = Files.newDirectoryStream(this, glob).use { it.toList() }
