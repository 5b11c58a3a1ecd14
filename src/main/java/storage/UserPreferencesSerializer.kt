/*
 * Serializes app.UserPreferences for DataStore. DataStore uses defaultValue when no file exists
 * yet, readFrom parses the stream, and writeTo writes the message unchanged.
 */
package storage

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.UserPreferences
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

/**
 * Reads and writes the proto DataStore file of app.UserPreferences.
 */
object UserPreferencesSerializer : Serializer<UserPreferences> {
    override val defaultValue: UserPreferences = UserPreferences.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): UserPreferences =
        try {
            UserPreferences.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            // A malformed file becomes CorruptionException, the type DataStore treats as a corrupt
            // file.
            throw CorruptionException("Cannot read the user preferences.", e)
        }

    override suspend fun writeTo(t: UserPreferences, output: OutputStream) = t.writeTo(output)
}
