package protos

/** A server-side transform of one field (such as setting it to the server time). */
class ProtoMutation(val fieldPath: String, val transform: Any?)

/** The field transforms of a transform write. */
class DocumentTransform(val document: String, val fieldTransformsList: List<ProtoMutation>)

/**
 * One write of a batch: exactly one of [update] (set or patch, with [updateMask] for a patch), [delete], [verify] or
 * [transform] (the document name), with [updateTransformsList] applied after an update.
 */
class ProtoWrite(
    val update: DocumentProto?,
    val updateMask: List<String>?,
    val delete: String?,
    val verify: String?,
    val transform: DocumentTransform?,
    val updateTransformsList: List<ProtoMutation>,
) {
    fun hasUpdate(): Boolean = update != null

    fun hasTransform(): Boolean = transform != null

    companion object {
        @JvmStatic
        fun newBuilder(): ProtoWriteBuilder = ProtoWriteBuilder()

        @JvmStatic
        fun newBuilder(base: ProtoWrite): ProtoWriteBuilder = ProtoWriteBuilder().mergeFrom(base)
    }
}

/** Builds a [ProtoWrite]. */
class ProtoWriteBuilder {
    private var update: DocumentProto? = null
    private var updateMask: List<String>? = null
    private var delete: String? = null
    private var verify: String? = null
    private var transform: DocumentTransform? = null
    private val updateTransforms = ArrayList<ProtoMutation>()

    fun mergeFrom(base: ProtoWrite): ProtoWriteBuilder = apply {
        update = base.update
        updateMask = base.updateMask
        delete = base.delete
        verify = base.verify
        transform = base.transform
        updateTransforms.addAll(base.updateTransformsList)
    }

    fun setUpdate(document: DocumentProto): ProtoWriteBuilder = apply { update = document }

    fun setUpdateMask(fieldPaths: List<String>): ProtoWriteBuilder = apply { updateMask = ArrayList(fieldPaths) }

    fun setDelete(name: String): ProtoWriteBuilder = apply { delete = name }

    fun setVerify(name: String): ProtoWriteBuilder = apply { verify = name }

    fun setTransform(value: DocumentTransform): ProtoWriteBuilder = apply { transform = value }

    fun addUpdateTransforms(value: ProtoMutation): ProtoWriteBuilder = apply { updateTransforms.add(value) }

    fun build(): ProtoWrite = ProtoWrite(update, updateMask, delete, verify, transform, ArrayList(updateTransforms))
}
