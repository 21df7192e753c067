package provider

/** Device-specific camera settings. */
interface ConfigProvider
