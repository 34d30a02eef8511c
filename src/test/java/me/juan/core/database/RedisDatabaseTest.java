package me.juan.core.database;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RedisDatabaseTest {

    @Test
    void connectsSetsGetsAndDisconnects() {
        RedisDatabase redis = new RedisDatabase("cache", "127.0.0.1", 6379);
        assertTrue(redis.connect());
        assertTrue(redis.isConnected());
        redis.getRedis().set("core:test", "value");
        assertEquals("value", redis.getRedis().get("core:test"));
        // Deletes the test key so the server is left as it was found.
        redis.getRedis().del("core:test");
        redis.disconect();
        assertFalse(redis.isConnected());
    }

    @Test
    void closedPortDoesNotConnect() {
        RedisDatabase redis = new RedisDatabase("cache", "127.0.0.1", 1);
        assertFalse(redis.connect());
        assertFalse(redis.isConnected());
    }
}
