/*
 * Holds the five SQL connection settings (host address, port, user name, password and database
 * name), set once in the constructor and read back through getters.
 */
package me.juan.core.credentials;

public class SQLCredentials {

    private final String hostAddress;
    /**
     * Port number kept as given; the constructor does no range check.
     */
    private final int hostPort;
    private final String username;
    private final String password;
    private final String database;


    public SQLCredentials(String hostAddress, int hostPort, String username, String password, String database) {
        this.hostAddress = hostAddress;
        this.hostPort = hostPort;
        this.username = username;
        this.password = password;
        this.database = database;
    }

    public String getHostAddress() {
        return hostAddress;
    }

    public int getHostPort() {
        return hostPort;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getDatabase() {
        return database;
    }
}
