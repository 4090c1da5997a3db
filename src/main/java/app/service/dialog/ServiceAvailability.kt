/*
 * Closed set of availability states, each with a fixed name through Named.
 */
package app.service.dialog

import dedupe.Named

sealed class ServiceAvailability : Named {
    data object MobileServicesNotAvailable : ServiceAvailability() {
        override val name: String = "MobileServicesNotAvailable"
    }
}
