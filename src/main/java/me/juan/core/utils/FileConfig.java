package me.juan.core.utils;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

/**
 * A settings file of key=value lines. The constructor creates it in directory when it does not
 * exist, an empty directory being the working one, and loads its values.
 */
public class FileConfig extends Properties {

    private final String fileName;

    public FileConfig(String fileName, String directory) throws IOException {
        this.fileName = fileName;
        Path path = Paths.get(directory, fileName);
        if (!Files.exists(path))
            Files.createFile(path);
        try (Reader reader = Files.newBufferedReader(path)) {
            load(reader);
        }
    }

    public String getFileName() {
        return fileName;
    }
}
