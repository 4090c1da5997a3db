/*
 * Lets reword try to create each inflated view first and falls back to the rest of the chain when
 * it returns null. Either result goes through wrapView, which hands a view to ViewWrapper.wrap
 * only when both view and attrs are non-null.
 */
package app.view

import android.util.AttributeSet
import android.view.View
import app.intercept.InflateResult
import app.intercept.Interceptor2
import app.intercept.Interceptor2.Chain2

object ViewInflaterInterceptor : Interceptor2 {
    override fun intercept(chain: Chain2): InflateResult {
        val name = chain.request().name
        val context = chain.request().context
        val attrs = chain.request().attrs
        val view = RewordHolder.reword.a(name, context, attrs)
        if (view != null) {
            return InflateResult(wrapView(view, attrs), name, context, attrs)
        }
        // copy keeps the chain result's name, context and attrs and replaces only its view.
        return chain.proceed(chain.request()).let { result ->
            result.copy(view = wrapView(result.view, result.attrs))
        }
    }

    fun wrapView(view: View?, attrs: AttributeSet?): View? {
        return if (view == null || attrs == null) {
            view
        } else {
            ViewWrapper.wrap(view, attrs)
        }
    }
}
