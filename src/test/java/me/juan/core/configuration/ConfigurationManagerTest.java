/*
 * Tests ConfigurationManager inside a JUnit temporary directory: a missing file is created empty,
 * values written later are loaded, and reloading reflects the file's current contents.
 */
package me.juan.core.configuration;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import me.juan.core.utils.FileConfig;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigurationManagerTest {

    @TempDir
    Path dir;

    @Test
    void createsLoadsAndReloads() throws Exception {
        ConfigurationManager manager = new ConfigurationManager();
        Path file = dir.resolve("settings.properties");

        // The full path is passed as the name; the file does not exist yet, so it is created
        // empty.
        FileConfig created = manager.createOrLoadfile(file.toString());
        assertTrue(Files.exists(file));
        assertTrue(created.isEmpty());

        Files.writeString(file, "host=127.0.0.1\nport=6379\n");
        FileConfig loaded = manager.createOrLoadfile(file.toString());
        assertEquals("6379", loaded.getProperty("port"));

        Files.writeString(file, "port=6380\n");
        // Reloading rereads the file rather than merging into the old values, so host, now absent
        // from the file, gives null.
        FileConfig reloaded = manager.reloadFile(loaded);
        assertEquals("6380", reloaded.getProperty("port"));
        assertNull(reloaded.getProperty("host"));
    }
}
