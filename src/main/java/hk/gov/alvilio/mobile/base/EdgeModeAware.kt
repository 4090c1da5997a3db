/*
 * Default edge-mode registration applies the activity's lazily resolved default scrim color.
 */
package hk.gov.alvilio.mobile.base

interface EdgeModeAware {
    fun registerEdgeMode(activity: BaseActivity) {
        activity.defaultEdgeAdaption()
    }
}
