/*
 * Writes a token and a selected hall through one repository, waits until its store holds them, and
 * closes that store. It then opens a second repository over a new store on the same context and
 * reads both values back. Each store runs in a scope with its own SupervisorJob, so it can be
 * cancelled and joined before the next one opens.
 */
package preferences

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storage.UserPreferencesStore

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserPreferencesStoreTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun tokenAndSelectedHallSurviveANewRepository() = runBlocking {
        // A separate job per store lets this store be stopped alone; with a SupervisorJob, a
        // failing child does not cancel the others.
        val firstStoreJob = SupervisorJob()
        val first = UserPreferencesRepositoryImpl(
            UserPreferencesStore.create(context, CoroutineScope(Dispatchers.IO + firstStoreJob))
        )
        first.setToken("token-42")
        first.setSelectedHallId(7)
        // The setters write in the background; wait until the store holds both values.
        withTimeout(10_000) {
            first.getPreferencesFlow().first { it.token == "token-42" && it.selectedHallId == 7 }
        }
        // One active DataStore per file: stop the first before opening the second.
        firstStoreJob.cancelAndJoin()

        val secondStoreJob = SupervisorJob()
        val second = UserPreferencesRepositoryImpl(
            UserPreferencesStore.create(context, CoroutineScope(Dispatchers.IO + secondStoreJob))
        )
        withTimeout(10_000) {
            // A hall id other than 0 shows the second store has read the file.
            second.getPreferencesFlow().first { it.selectedHallId != 0 }
            // The token is polled because it can still read null after the flow has already
            // emitted.
            while (second.getToken() == null) delay(10)
        }
        assertEquals("token-42", second.getToken())
        assertEquals(7, second.getSelectedHallId2())
        // Stops the second store so no active store on this file remains after the test.
        secondStoreJob.cancelAndJoin()
    }
}
