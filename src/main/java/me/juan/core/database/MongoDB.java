/*
 * Wraps one MongoDB client built from a connection string: the constructor connects at once, and
 * connect probes the server before marking the wrapper connected. The inner MongoDatabase class
 * reads the outer client when it is created, so it only works after connect has built one, and it
 * resolves a null collection name to its default collection. JsonConstructor turns either a whole
 * object (through Gson) or property/value pairs into BSON Documents, which serve both as inserted
 * records and as find filters.
 */
package me.juan.core.database;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mongodb.ConnectionString;
import com.mongodb.MongoClientSettings;
import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.bson.Document;

public class MongoDB {
    private final String URL;
    /**
     * True only after the probe in connect has succeeded; connect returns early while it is true,
     * so a second call does nothing.
     */
    private boolean connected;

    private ConnectionString connString;
    private MongoClientSettings settings;
    private MongoClient mongoClient;

    /**
     * A failed connection doesn't throw here; it leaves isConnected false.
     */
    public MongoDB(String URL) {
        this.URL = URL;
        connect();
    }

    public void connect(){
        if(connected) return;
        try{
            // Sets the driver's org.mongodb logger to SEVERE, so lower-level records from it are
            // not logged.
            Logger mongoLogger = Logger.getLogger("org.mongodb");
            mongoLogger.setLevel(Level.SEVERE);

            connString = new ConnectionString(URL);

            settings = MongoClientSettings.builder()
                    .applyConnectionString(connString)
                    .retryWrites(true)
                    .build();


            mongoClient = MongoClients.create(settings);

            //Probe to check for connection-problems

            MongoDatabase mongoDatabase =
                    new MongoDatabase("ping")
                            .setDefaultCollection("connections");

            // Dropping a collection in the ping database needs a round trip to the server, so any
            // failure lands in the catch below and connected is set only when the server answered.
            mongoDatabase.getCollection("connections").drop();

            connected = true;
        } catch (Exception e) {
            // Closes whatever client was created before the failure; the exception is swallowed
            // and connected stays false.
            if (mongoClient != null) mongoClient.close();
            connected = false;
        }

    }

    /**
     * Closes the client but keeps the reference; connect can run again afterwards because
     * connected is false.
     */
    public void disconnect(){
        if (mongoClient != null) mongoClient.close();
        connected = false;
    }

    /**
     * Each call wraps a new handle with no default collection, so add and find need an explicit
     * collection name until setDefaultCollection is called.
     */
    public MongoDatabase getDatabase(String name) {
        return new MongoDatabase(name);
    }

    public String getURL() {
        return URL;
    }

    public boolean isConnected() {
        return connected;
    }

    public ConnectionString getConnString() {
        return connString;
    }

    public MongoClientSettings getSettings() {
        return settings;
    }

    public MongoClient getMongoClient() {
        return mongoClient;
    }

    /**
     * Non-static, so its constructor reads the enclosing mongoClient; connect must have created
     * that client first.
     */
    public class MongoDatabase {
        private final com.mongodb.client.MongoDatabase database;
        private String defaultCollection;

        public MongoDatabase(String databaseName){
            database = mongoClient.getDatabase(databaseName);
        }

        /**
         * Returns this so it can be chained onto the constructor, as the probe in connect does.
         */
        public MongoDatabase setDefaultCollection(String name) {
            this.defaultCollection = name;
            return this;
        }

        /**
         * Inserts obj as serialized by Gson; when both collection and the default are null the
         * call does nothing.
         */
        public void add(String collection, Object obj){
            if(isError(collection)) return;

            getCollection(collection != null ? collection : defaultCollection).insertOne(new JsonConstructor(obj).getDocument());
        }

        /**
         * Opens the query's cursor once in exist and again here, then maps the first document's
         * JSON into cls with Gson; returns null for a null query or no match.
         */
        public <T> T get(FindIterable<Document> list, Class<T> cls){
            if(!exist(list)) return null;
            try (MongoCursor<Document> iterator = list.iterator()) {
                if(iterator.hasNext())
                    return new Gson().fromJson(iterator.next().toJson(), cls);
            }
            return null;
        }

        public FindIterable<Document> findSpecificDefault(String[] property, Object[] variable){
            return findSpecificCustom(null, property, variable);
        }

        /**
         * Example: property {"name","age"} with variable {"Bob", 3} gives the filter
         * {"name":"Bob","age":3}; the two arrays pair up by index.
         */
        public FindIterable<Document> findSpecificCustom(String collection, String[] property, Object[] variable){
            JsonConstructor jsonConstructor =
                    new JsonConstructor()
                            .addAll(property, variable);

            return find(collection, jsonConstructor);
        }

        public FindIterable<Document> findDefault(String property, Object variable){
            return findCustom(null, property, variable);
        }

        public FindIterable<Document> findCustom(String collection, String property, Object variable){
            return find(collection,
                    new JsonConstructor()
                            .add(property, variable)
            );
        }

        /**
         * Returns null instead of throwing when no collection can be resolved; exist treats that
         * as no match.
         */
        private FindIterable<Document> find(String collection, JsonConstructor jsonConstructor) {
            if(isError(collection)) return null;
            return getCollection(collection != null ? collection : defaultCollection).find(jsonConstructor.getDocument());
        }

        /**
         * Reads only the first element; try-with-resources closes the cursor either way.
         */
        public boolean exist(FindIterable<Document> list){
            if(list == null) return false;
            try (MongoCursor<Document> iterator = list.iterator()) {
                if(iterator.hasNext()) {
                    iterator.next();
                    return true;
                }
            }
            return false;
        }

        private boolean isError(String collection) {
            if(collection == null && defaultCollection == null) return true;
            return false;
        }

        public MongoCollection<Document> getCollection(String name){
            return database.getCollection(name);
        }

        /**
         * Uses defaultCollection directly, without the null fallback that add and find apply.
         */
        public MongoCollection<Document> getDefCollection(){
            return database.getCollection(defaultCollection);
        }

        public com.mongodb.client.MongoDatabase getDatabase() {
            return database;
        }
    }

    /**
     * When built from an object, that object's Gson JSON is used and any added pairs are ignored.
     */
    public static class JsonConstructor{
        private final JsonObject json = new JsonObject();
        /**
         * Empty means no object was given, so getJson falls back to the pairs in json.
         */
        private String args = "";

        public JsonConstructor(){}

        public JsonConstructor(Object object){
            args = new Gson().toJson(object);
        }

        /**
         * Values that are not String, Boolean or Number, null included, are skipped silently and
         * do not appear in the result.
         */
        public JsonConstructor add(String property, Object variable){
            if(variable instanceof String)
                json.addProperty(property, (String) variable);
            else if(variable instanceof Boolean)
                json.addProperty(property, (Boolean) variable);
            else if(variable instanceof Number)
                json.addProperty(property, (Number) variable);

            return this;
        }

        /**
         * Reads variable at the same index as each property; a shorter variable array throws
         * ArrayIndexOutOfBoundsException, and extra variables are ignored.
         */
        public JsonConstructor addAll(String[] property, Object[] variable){
            int index = 0;
            for(String name : property){
                add(name, variable[index]);
                ++index;
            }
            return this;
        }

        public Document getDocument() {
            return Document.parse(getJson());
        }

        public String getJson(){
            if(!args.equals(""))
                return args;

            return json.toString();
        }
    }

}
