package app.health.service

/** Whether Health Connect can be used: installed, installed but needing an update, or not at all. */
enum class Availability { AVAILABLE, PROVIDER_REQUIRED, UNAVAILABLE }
