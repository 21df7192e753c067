/*
 * Imports keys for the given parameter, then refreshes the screen's list.
 */
package app.screens

import com.example.my.project.authenticator.ui.activities.ImportScreen

internal suspend fun ImportScreen.refreshImport(param: String?) {
    viewModel.importKeys(param)
    refreshList(true)
}
