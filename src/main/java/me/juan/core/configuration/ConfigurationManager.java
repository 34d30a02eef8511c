/*
 * Builds FileConfig objects by file name, each with an empty second argument; nothing is cached
 * between calls.
 */
package me.juan.core.configuration;

import java.io.IOException;

import me.juan.core.utils.FileConfig;

public class ConfigurationManager {

    public FileConfig createOrLoadfile(String name) throws IOException {

        return
                new FileConfig(name, "");
    }

    public FileConfig reloadFile(FileConfig fileConfig) throws IOException {

        return new FileConfig(fileConfig.getFileName(), "");
    }

}
