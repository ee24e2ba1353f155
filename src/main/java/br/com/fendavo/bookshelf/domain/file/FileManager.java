package br.com.fendavo.bookshelf.domain.file;

import br.com.fendavo.bookshelf.domain.log.LogController;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.FileHeader;

import java.util.List;

public class FileManager {

    /**
     * Function responsible for unzipping a zip file
     * @param zipPath zipped file path
     * @param destinationPath unzipping destination path
     * @param passwd unzip password
     * @throws Exception error when trying to unzip the specified file
     */
    public static void unzip(String zipPath, String destinationPath, String passwd) throws Exception{

        if(zipPath != null && destinationPath != null) {

            ZipFile zipFile = new ZipFile(zipPath);

            if (!zipFile.isValidZipFile()) {
                throw new IllegalStateException("Invalid zip file");
            }

            if (passwd != null) {
                zipFile.setPassword(passwd);
            }

            // Canonical paths resolve "..", so the prefix check below compares real locations.
            File destinationDir = new File(destinationPath).getCanonicalFile();
            // The trailing separator keeps a sibling such as "/data/out2" from matching the prefix
            // "/data/out".
            String destinationPrefix = destinationDir.getPath().endsWith(File.separator)
                    ? destinationDir.getPath()
                    : destinationDir.getPath() + File.separator;

            List fileHeaders = zipFile.getFileHeaders();

            if (fileHeaders != null) {
                // Every entry is checked before anything is extracted, so a bad entry leaves the
                // destination untouched.
                for (Object header : fileHeaders) {
                    String entryName = ((FileHeader) header).getFileName();
                    File entryFile = new File(destinationDir, entryName).getCanonicalFile();

                    // The destination itself is allowed; any other entry must resolve inside it.
                    if (!entryFile.equals(destinationDir) && !entryFile.getPath().startsWith(destinationPrefix)) {
                        throw new IllegalStateException("Invalid zip entry: " + entryName);
                    }
                }
            }

            zipFile.extractAll(destinationPath);

        }
    }

    /**
     * Function responsible for unzipping a zip file
     * @param zipPath zipped file path
     * @param destinationPath unzipping destination path
     * @throws Exception error when trying to unzip the specified file
     */
    public static void unzip(String zipPath, String destinationPath) throws Exception {
        FileManager.unzip(zipPath, destinationPath, null);
    }

    /**
     * Function responsible for reading the contents of a text file
     * @param filePath path to the file
     * @return returns the contents of the file, or an empty string if it does not exist
     * @throws IOException error if the file can not be read
     */
    public static String readFile(String filePath)  throws IOException{

        // A missing file yields an empty string, not an exception.
        File file = new File(filePath);
        String buffer = "";

        if(file.exists()) {

            BufferedReader br = new BufferedReader(new FileReader(filePath));

            try {
                StringBuilder sb = new StringBuilder();
                String line = br.readLine();

                while (line != null) {
                    sb.append(line);
                    // Every line, including the last, ends with "\n", whatever line ending the
                    // file used.
                    sb.append("\n");
                    line = br.readLine();
                }

                buffer = sb.toString();

            } finally {
                br.close();
            }
        }

        return buffer;
    }

    /**
     * Function responsible for deleting a file in the storage
     * @param filePath file path to delete
     */
    public static void deleteFile(String filePath){

        File file = new File(filePath);
        if(file.exists()) {
            file.delete();
        }
    }


    /**
     * Function responsible for deleting a folder in the storage
     * @param directoryPath folder path to delete
     */
    public static void removeDirectory(String directoryPath){

        File folder = new File(directoryPath);

        if(folder.exists()) {
            FileManager.deleteDirectory(folder);
        }
    }

    /**
     * Function responsible for renaming a directory
     * @param path existing directory path
     * @param newPath new directory path
     */
    public static void renameDirectory(String path, String newPath){

        File fromFile = new File(path);
        File toFile = new File(newPath);

        if(fromFile.exists() && !toFile.exists())
            fromFile.renameTo(toFile);
    }

    /**
     * Function responsible for checking if a directory is empty
     * @param path path of the folder to be verified
     * @return returns whether the folder is empty or not
     */
    public static boolean directoryIsEmpty(String path){

        File file = new File(path);
        // A path that does not exist counts as empty; list returns null for a regular file, which
        // throws here.
        return !file.exists() || file.list().length == 0;
    }

    /**
     * Function responsible for deleting files recursively
     * @param file file or directory marked for deletion
     */
    private static void deleteDirectory(File file){

        // Deletes depth first, since File.delete only removes empty directories.
        if(file.isDirectory()) {

            if(file.list().length == 0) {
                file.delete();

            } else {

                String files[] = file.list();

                for (String temp : files) {

                    File fileDelete = new File(file, temp);

                    deleteDirectory(fileDelete);
                }

                // Rechecked because a child may have failed to delete; the directory then stays.
                if(file.list().length == 0) {
                    file.delete();
                }
            }
        } else {
            file.delete();
        }
    }


    /**
     * Function that checks if a file exists
     * @param path file path to check
     * @return returns whether or not the file exists
     */
    public static boolean fileExists(String path){
        File file = new File(path);
        return file.exists();
    }

    /**
     * Function responsible for creating a folder in the storage
     * @param path folder path to be created
     * @return returns if the folder was created
     */
    public static boolean createDirectory(String path){

        boolean result = false;

        if((path == null) || (path.isEmpty()))
            return false;

        File file = new File(path);

        if(file.exists()) {

            return true;

        } else {

            if(file.mkdirs()){
                return true;
            }
        }

        return result;
    }

    /**
     * Function that unzips the content
     * @param destinationPath path to the unzipped directory
     * @param zipPath path to the zipped file
     * @param password password for file unzipping
     * @return returns if the unzipping was successful or not
     */
    public static boolean unzippingProcess(String destinationPath, String zipPath, String password){

        // Any earlier content at destinationPath is removed first, so the result holds only this
        // archive.
        boolean result;

        LogController.INSTANCE.logInfo("Descompactação iniciada");

        try {

            if (new File(destinationPath).exists()) {
                removeDirectory(destinationPath);
            }

            unzip(zipPath, destinationPath, password);

            LogController.INSTANCE.logInfo("Descompactação finalizada");

            result = true;

        } catch (Exception error) {

            LogController.INSTANCE.logInfo("erro na descompactação");
            result = false;

            // On failure a partly extracted directory is removed so no half result is left.
            if (new File(destinationPath).exists()) {
                FileManager.removeDirectory(destinationPath);
            }

            if (new File(zipPath).exists()) {
                FileManager.removeDirectory(zipPath);
            }
        }

        // Runs on both paths; the zip is always deleted once the attempt ends, even after a
        // failure.
        if(new File(zipPath).delete()){
            LogController.INSTANCE.logInfo("Arquivo compactado apagado com sucesso");
        }
        else{
            LogController.INSTANCE.logInfo("Erro ao apagar arquivo compactado");
        }

        return result;
    }
}
