/*
 * Builds one shared a_2 instance on first use and hands it out through reword. The lazy block
 * passes ten view factories to c and the two tab factories to d before returning the instance, so
 * reword never yields a half-configured one.
 */
package app.view

import app.view2.ButtonFactory
import app.view2.CheckBoxFactory
import app.view2.EditTextFactory
import app.view2.ImageViewFactory
import app.view2.ProgressBarFactory
import app.view2.RadioButtonFactory
import app.view2.SeekBarFactory
import app.view2.SpinnerFactory
import app.view2.SwitchFactory
import app.view2.TextViewFactory
import app.views.TabItemFactory
import app.views.TabLayoutFactory
import dev.b3nedikt.reword.a_2

object RewordHolder {
    /**
     * lazy uses its default synchronized mode, so concurrent first reads run this setup only once.
     */
    private val rewordLazy = lazy {
        val rewordLib = a_2()

        rewordLib.c(ButtonFactory)
        rewordLib.c(TextViewFactory)
        rewordLib.c(ImageViewFactory)
        rewordLib.c(EditTextFactory)
        rewordLib.c(CheckBoxFactory)
        rewordLib.c(RadioButtonFactory)
        rewordLib.c(SwitchFactory)
        rewordLib.c(SpinnerFactory)
        rewordLib.c(ProgressBarFactory)
        rewordLib.c(SeekBarFactory)

        rewordLib.d(TabItemFactory)
        rewordLib.d(TabLayoutFactory)
        rewordLib
    }

    val reword: a_2
        get() = rewordLazy.value
}
