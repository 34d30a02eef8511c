/*
 * Tests MongoDB against an in-memory mongo-java-server, which all tests share and which is started
 * once before them and shut down after. It covers connection reporting, storing and reading
 * objects through default and named collections, multi-field lookups, behaviour with no default
 * collection, and how JsonConstructor builds documents.
 */
package me.juan.core.database;

import static org.junit.jupiter.api.Assertions.*;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import org.bson.Document;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MongoDBTest {

    /**
     * The fields cover a string, an int, a long beyond int range and a boolean, so the read-back
     * checks that each kind survives the mapping.
     */
    static class Player {
        String name;
        int level;
        long score;
        boolean online;

        Player(String name, int level, long score, boolean online) {
            this.name = name;
            this.level = level;
            this.score = score;
            this.online = online;
        }
    }

    private static MongoServer server;
    private static MongoDB mongo;

    @BeforeAll
    static void start() {
        server = new MongoServer(new MemoryBackend());
        // Port 0 lets the operating system pick a free port; getConnectionString then reports the
        // address actually bound.
        server.bind("127.0.0.1", 0);
        mongo = new MongoDB(server.getConnectionString());
    }

    @AfterAll
    static void stop() {
        // The client is disconnected before the server it talks to is shut down.
        mongo.disconnect();
        server.shutdownNow();
    }

    @Test
    void reportsWhetherTheServerAnswered() {
        MongoDB other = new MongoDB(server.getConnectionString());
        assertTrue(other.isConnected());
        other.disconnect();
        assertFalse(other.isConnected());

        // Nothing listens on port 1, and serverSelectionTimeoutMS 300 limits how long the driver
        // waits before isConnected gives false.
        assertFalse(new MongoDB("mongodb://127.0.0.1:1/?serverSelectionTimeoutMS=300").isConnected());
    }

    @Test
    void storesAndReadsBackInDefaultAndNamedCollections() {
        MongoDB.MongoDatabase database = mongo.getDatabase("game").setDefaultCollection("players");
        database.add(null, new Player("ana", 3, 9000000000L, true));
        // Stored in the named collection "archive", so bob is found through findCustom but not
        // through findDefault.
        database.add("archive", new Player("bob", 1, 5, false));

        Player ana = database.get(database.findDefault("name", "ana"), Player.class);
        assertEquals(3, ana.level);
        assertEquals(9000000000L, ana.score);
        assertTrue(ana.online);
        assertEquals(1, database.get(database.findCustom("archive", "name", "bob"), Player.class).level);
        assertFalse(database.exist(database.findDefault("name", "bob")));

        // The two arrays pair field names with values, and every pair must match: ana at level 3
        // exists, ana at level 4 does not.
        assertTrue(database.exist(database.findSpecificDefault(new String[]{"name", "level"}, new Object[]{"ana", 3})));
        assertFalse(database.exist(database.findSpecificDefault(new String[]{"name", "level"}, new Object[]{"ana", 4})));
    }

    @Test
    void withoutAnyCollectionNothingIsStoredOrFound() {
        // No default collection is set, so add with null stores nothing, findDefault returns null,
        // exist on that null is false, and no collection is created at all.
        MongoDB.MongoDatabase database = mongo.getDatabase("empty");
        database.add(null, new Player("eve", 2, 2, true));
        assertNull(database.findDefault("name", "eve"));
        assertFalse(database.exist(database.findDefault("name", "eve")));
        assertFalse(database.getDatabase().listCollectionNames().iterator().hasNext());
    }

    @Test
    void jsonConstructorKeepsSimpleValuesAndPrefersTheObject() {
        // String, boolean and int values are kept; an arbitrary Object and a null value are
        // dropped, as the equality with the three-key document shows.
        Document pairs = new MongoDB.JsonConstructor()
                .add("name", "ana").add("online", true).add("level", 3).add("other", new Object()).add("none", null)
                .getDocument();
        assertEquals(new Document("name", "ana").append("online", true).append("level", 3), pairs);

        // When the constructor is given an object, its fields form the document, and a later add
        // does not appear in it.
        Document object = new MongoDB.JsonConstructor(new Player("ana", 3, 1, true)).add("extra", "x").getDocument();
        assertEquals("ana", object.getString("name"));
        assertFalse(object.containsKey("extra"));
    }
}
