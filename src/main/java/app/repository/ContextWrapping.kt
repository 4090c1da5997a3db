package app.repository

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources

/**
 * Wraps a screen's context so that its string resources come from LocaleStringsStore where the
 * server gave a text for the resource's name and the configured locale.
 */
object ContextWrapping {

    fun wrapContext(context: Context): Context = object : ContextWrapper(context) {
        private val stringsResources by lazy { StoredStringsResources(context.resources, context.classLoader) }

        override fun getResources(): Resources = stringsResources
    }

    /**
     * Built the way the framework builds a context's resources: over the base's implementation,
     * with the context's class loader (the public constructor leaves the system one, which can't
     * load the drawable classes that framework drawables name).
     */
    private class StoredStringsResources(private val base: Resources, classLoader: ClassLoader) :
        Resources(classLoader) {

        init {
            impl = base.impl
        }

        private fun stored(id: Int): String? =
            runCatching { base.getResourceEntryName(id) }.getOrNull()?.let { name ->
                LocaleStringsStore.get(configuration.locales[0], name)
            }

        override fun getText(id: Int): CharSequence = stored(id) ?: super.getText(id)

        override fun getText(id: Int, def: CharSequence?): CharSequence? = stored(id) ?: super.getText(id, def)
    }
}
