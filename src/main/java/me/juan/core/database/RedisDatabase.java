package me.juan.core.database;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.exceptions.JedisConnectionException;

/**
 * Holds the host and port for a Jedis client. No connection is made until connect is called.
 */
public class RedisDatabase {
    private final String name;
    private final String host;
    private final int port;
    private Jedis redis;
    private boolean connected = false;


    public RedisDatabase(String name, String host, int port) {
        this.name = name;
        this.host = host;
        this.port = port;
    }

    /**
     * Requires connect first, because redis is null until then.
     */
    public void disconect() {
        redis.disconnect();
        connected = false;
    }

    /**
     * Closes the previous Jedis client and creates a new one for host on each call, and opens its
     * connection. An unreachable server leaves connected false.
     */
    public boolean connect() {
        if (redis != null) redis.close();
        redis = new Jedis(host, port);
        try {
            redis.connect();
            connected = true;
        } catch (JedisConnectionException e) {
            connected = false;
        }
        return connected;
    }

    public String getName() {
        return name;
    }

    public String getDatabase() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public Jedis getRedis() {
        return redis;
    }

    public boolean isConnected() {
        return connected;
    }
}
