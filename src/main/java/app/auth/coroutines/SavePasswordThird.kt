/*
 * Converts a password to an entity, writes it in a Room transaction as a task with mode 2, then
 * reloads the initial data.
 */
package app.auth.coroutines

import app.views.Logger
import androidx.room.withTransaction
import app.data.db.PasswordWriteTask
import com.example.my.project.authenticator.otp.domain.model.Password

internal suspend fun savePasswordThird(host: StartupViewModel, password: Password) {
    val repository = host.repository
    val passwordEntity = Logger.toEntity(password)
    val database = repository.database
    val task = PasswordWriteTask(database, passwordEntity, 2)
    val roomDatabase = database.database
    roomDatabase.withTransaction { task.executeWrite() }
    // Reached only if the write transaction finishes without throwing.
    host.loadInitialData()
}
