package app.weather

import hk.gov.alvilio.mobile.weather.data.model.WeatherWarnDatum

/**
 * Maps warning data to display names and to icon URLs for known warning codes.
 */
object WarningIconResolver : ListMapper {
    /**
     * HashMap iteration order is unspecified, so map sorts icons by input position and does not
     * rely on this order.
     */
    private val iconUrls = HashMap<String, String>()

    init {
        putIconUrl("WFIREY", "https://www.hko.gov.hk/en/textonly/img/warn/images/fireyellow.png")      // Fire Danger Warning
        putIconUrl("WFIRER", "https://www.hko.gov.hk/en/textonly/img/warn/images/firered.png")         // Red Fire Danger Warning
        putIconUrl("WHOT", "https://www.hko.gov.hk/en/textonly/img/warn/images/hot.png")               // Very Hot Weather Warning
        putIconUrl("WFROST", "https://www.hko.gov.hk/en/textonly/img/warn/images/frost.png")           // Frost Warning
        putIconUrl("WCOLD", "https://www.hko.gov.hk/en/textonly/img/warn/images/cold.png")             // Cold Weather Warning
        putIconUrl("WMSGNL", "https://www.hko.gov.hk/en/textonly/img/warn/images/sms.png")
        putIconUrl("WRAINA", "https://www.hko.gov.hk/en/textonly/img/warn/images/rainamber.png")       // Amber Rainstorm Warning
        putIconUrl("WRAINR", "https://www.hko.gov.hk/en/textonly/img/warn/images/rainred.png")         // Red Rainstorm Warning
        putIconUrl("WRAINB", "https://www.hko.gov.hk/en/textonly/img/warn/images/rainblack.png")       // Black Rainstorm Warning
        putIconUrl("WFNTSA", "https://www.hko.gov.hk/en/textonly/img/warn/images/northflood.png")     // Northern New Territories Flood Warning
        putIconUrl("WL", "https://www.hko.gov.hk/en/textonly/img/warn/images/ls.png")                  // Landslip Warning
        putIconUrl("TC1", "https://www.hko.gov.hk/en/textonly/img/warn/images/tc1.png")                // Standby Signal No.1
        putIconUrl("TC3", "https://www.hko.gov.hk/en/textonly/img/warn/images/tc3.png")                // Strong Wind Signal
        putIconUrl("TC8NE", "https://www.hko.gov.hk/en/textonly/img/warn/images/tc08ne.png")           // No. 8 Northeast Gale or Storm
        putIconUrl("TC8SE", "https://www.hko.gov.hk/en/textonly/img/warn/images/tc08se.png")           // No. 8 Southeast Gale or Storm
        putIconUrl("TC8NW", "https://www.hko.gov.hk/en/textonly/img/warn/images/tc08nw.png")           // No. 8 Northwest Gale or Storm
        putIconUrl("TC8SW", "https://www.hko.gov.hk/en/textonly/img/warn/images/tc08sw.png")           // No. 8 Southwest Gale or Storm
        putIconUrl("TC9", "https://www.hko.gov.hk/en/textonly/img/warn/images/tc09.png")                // Increasing Gale or Storm Signal
        putIconUrl("TC10", "https://www.hko.gov.hk/en/textonly/img/warn/images/tc10.png")               // Hurricane Signal
        putIconUrl("WTMW", "https://www.hko.gov.hk/en/textonly/img/warn/images/tsunami.png")           // Tsunami Warning
        putIconUrl("WTS", "https://www.hko.gov.hk/en/textonly/img/warn/images/ts.png")                  // Thunderstorm Warning
    }

    /**
     * Names cover every warning in input order. Icons cover only codes with a known URL, so the
     * two lists can differ in length and need not line up by index. Empty input gives two empty
     * lists.
     */
    override fun map(data: List<WeatherWarnDatum>): Pair<List<String>, List<String>> {
        val codes = data.map { it.code }
        val indexByCode = LinkedHashMap<String, Int>().apply {
            // A repeated code keeps its last index, so its single icon is placed by that last
            // occurrence.
            codes.forEachIndexed { index, code -> put(code, index) }
        }

        val names = data.map { it.name }

        // keep only the icons of the warnings present in the data, ordered by their position there
        val icons = iconUrls
            .filterKeys { it in indexByCode }
            .entries
            .sortedBy { indexByCode[it.key] }
            .map { it.value }

        return Pair(names, icons)
    }

    /**
     * A second call with the same code replaces the earlier URL.
     */
    fun putIconUrl(code: String, url: String) {
        iconUrls[code] = url
    }
}
