package ui

import android.graphics.Color
import hk.gov.alvilio.mobile.base.BaseActivity

/**
 * Edge-to-edge with transparent system bars, for a screen whose pages pad themselves by the
 * status-bar height (the main screen hands that height to its pages).
 */
fun BaseActivity.transparentEdgeAdaption() = edgeAdaption(Color.TRANSPARENT)
