package app.util2

import fm.y_2
import app.serialization.c_2
import jn.h_2
import store.b_2
import store.e_2
import store.u_2

object JsonConfig {
    val json: b_2 = u_2.b(null, { builder: e_2 ->
        builder.e(true)
        builder.c(true)
        builder.f(true)
    }, 1, null)

    /**
     * Evaluated on every access, each time passing the one shared json instance.
     */
    val retrofitBuilder: h_2.a_2 get() = c_2.a(json, y_2.e.a("application/json; charset=UTF8"))
}
