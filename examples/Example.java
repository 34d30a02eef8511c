// One short example of the library: a settings file, MongoDB, Redis and a countdown.

import me.juan.core.configuration.ConfigurationManager;
import me.juan.core.database.MongoDB;
import me.juan.core.database.RedisDatabase;
import me.juan.core.task.CountDownTask;
import me.juan.core.task.Type;
import me.juan.core.utils.FileConfig;
import me.juan.core.utils.JavaUtils;

/**
 * Runs the library end to end against local servers, reading connection settings from a properties
 * file.
 */
public class Example {

    static class Player {
        String name;
        int level;

        Player(String name, int level) {
            this.name = name;
            this.level = level;
        }
    }

    /**
     * Each service branch only prints a message when its server gives no answer, so the countdown
     * still runs without MongoDB or Redis. Each setting has a fallback default that getProperty
     * uses when the key is absent.
     */
    public static void main(String[] args) throws Exception {
        FileConfig config = new ConfigurationManager().createOrLoadfile("example.properties");
        String mongoUrl = config.getProperty("mongo.url", "mongodb://127.0.0.1:27017");
        String redisHost = config.getProperty("redis.host", "127.0.0.1");
        // redis.port must hold a valid integer. tryParseInteger gives null for malformed text, and
        // unboxing that null into int throws.
        int redisPort = JavaUtils.tryParseInteger(config.getProperty("redis.port", "6379"));

        MongoDB mongo = new MongoDB(mongoUrl);
        if (mongo.isConnected()) {
            MongoDB.MongoDatabase database = mongo.getDatabase("example").setDefaultCollection("players");
            // A null collection name stores into the default collection "players" set on the line
            // above.
            database.add(null, new Player("ana", 3));
            // findDefault looks up a document by name in the default collection, and get maps it
            // back onto Player's fields.
            Player player = database.get(database.findDefault("name", "ana"), Player.class);
            System.out.println("MongoDB: " + player.name + " at level " + player.level);
            mongo.disconnect();
        } else {
            System.out.println("MongoDB: no answer from " + mongoUrl);
        }

        RedisDatabase redis = new RedisDatabase("example", redisHost, redisPort);
        if (redis.connect()) {
            redis.getRedis().set("example:greeting", "hello");
            System.out.println("Redis: " + redis.getRedis().get("example:greeting"));
            redis.disconect();
        } else {
            System.out.println("Redis: no answer from " + redisHost + ":" + redisPort);
        }

        // The countdown runs for 3000 ms, shown in seconds. onUpdate prints each step and onFinish
        // prints once at the end, while join keeps main waiting until the task's thread ends.
        new CountDownTask(Type.SECONDS, 3000) {
            @Override
            public void onUpdate() {
                System.out.println("Countdown: " + getCurrent());
            }

            @Override
            public void onFinish() {
                System.out.println("Countdown finished");
            }
        }.join();
    }
}
