package app.biometric

/** What the device offers for the app lock: usable, available but nothing enrolled, or none. */
enum class BiometricStatus { SUPPORTED, NOT_SET, UNSUPPORTED }
