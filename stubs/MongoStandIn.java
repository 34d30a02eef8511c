// A stand-in for a MongoDB server, for running the library by hand: it serves
// mongo-java-server's in-memory backend on 127.0.0.1:27017 until stopped. Nothing is kept on disk.

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

public class MongoStandIn {

    public static void main(String[] args) throws InterruptedException {
        MongoServer server = new MongoServer(new MemoryBackend());
        server.bind("127.0.0.1", 27017);
        Runtime.getRuntime().addShutdownHook(new Thread(server::shutdownNow));
        System.out.println("MongoDB stand-in on " + server.getConnectionString());
        Thread.currentThread().join();
    }
}
