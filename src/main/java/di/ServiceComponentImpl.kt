package di

import android.app.Service
import app.totp.MessagingEntryPoint
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.internal.GeneratedComponent

/** The component of one service (Hilt's ServiceC): the messaging service's injector (nothing is injected). */
class ServiceComponentImpl : ServiceComponent, GeneratedComponent, MessagingEntryPoint {
    /** Hilt's service-component builder. */
    class Builder : ServiceComponentBuilder {
        private var service: Service? = null

        override fun service(service: Service): ServiceComponentBuilder {
            this.service = service
            return this
        }

        override fun build(): ServiceComponent {
            checkNotNull(service) { "Service must be set" }
            return ServiceComponentImpl()
        }
    }
}
