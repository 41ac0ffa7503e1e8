/*
 * Checks the Room schema under Robolectric. The tables helper lists table names from sqlite_master
 * in name order. One test builds AppDatabase twice on the same file, checking the tables after
 * creating them and again after reopening. The other creates the tables on a bare driver
 * connection through SchemaDelegate, then validates them before and after dropping one index.
 */
package app.calretor.data.local

import androidx.room.Room
import androidx.sqlite.driver.AndroidSQLiteDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.SchemaDelegate

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun tables(db: AppDatabase): List<String> =
        db.openHelper.writableDatabase.query("SELECT name FROM sqlite_master WHERE type = 'table' ORDER BY name").use {
            // Reads rows until moveToNext returns false, and the resulting null ends the sequence.
            // use closes the cursor.
            generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList()
        }

    @Test
    fun createsTheSchemaOnACleanInstallAndReopensIt() {
        val first = Room.databaseBuilder(context, AppDatabase::class.java, "calretor.db").build()
        assertTrue(tables(first).containsAll(listOf("track", "run_session", "session_event", "training_pattern", "training_stage")))
        // track_verdict is not among the created tables.
        assertFalse("track_verdict" in tables(first))
        first.close()
        // A second open checks the stored identity hash against the schema's.
        val second = Room.databaseBuilder(context, AppDatabase::class.java, "calretor.db").build()
        // Counts ten tables once Room's room_master_table and the sqlite_ and android_ internal
        // tables are left out.
        assertEquals(10, tables(second).count { it != "room_master_table" && !it.startsWith("sqlite_") && !it.startsWith("android_") })
        second.close()
    }

    @Test
    fun validationAcceptsTheCreatedTablesAndNamesADifferentOne() {
        val connection = AndroidSQLiteDriver().open(context.getDatabasePath("schema.db").apply { parentFile!!.mkdirs() }.path)
        // The delegate is given version 15 and two hash strings; only its create and validate
        // methods are called here.
        val schema = object : SchemaDelegate(15, "hash", "hash") {}
        schema.createAllTables(connection)
        assertTrue(schema.onValidateSchema(connection).isValid)
        // Dropping one index makes the stored schema differ from the expected one.
        connection.prepare("DROP INDEX `index_session_event_sessionId`").use { it.step() }
        val result = schema.onValidateSchema(connection)
        assertFalse(result.isValid)
        // The message begins with the table whose definition no longer matches, here
        // session_event.
        assertTrue(result.expectedFoundMsg!!.startsWith("session_event("))
        connection.close()
    }
}
