package app.totp

/** The app theme a user picks; stored by name under "app_theme". Ordinals 1 and 2 are the night modes NO and YES. */
enum class ThemeMode {
    SYSTEM_DEFAULT,
    LIGHT,
    DARK,
}
