package app.data.event

/** The product an event belongs to, by its numeric id (null when unknown). */
data class ProductData(val productId: Int?)
