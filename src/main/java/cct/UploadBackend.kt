package cct

/** Where event batches are sent: how bodies are encoded and how long to wait for a reply (ms). */
class UploadBackend(@JvmField val dataEncoder: DataEncoder, @JvmField val readTimeout: Int)
