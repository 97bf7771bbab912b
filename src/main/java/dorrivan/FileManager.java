/*
 * Keeps GunTactic's per-enemy tables between rounds as one zip entry holding three serialized
 * objects. load reads the tactic data, hits and shots maps in that order and passes each to
 * GunTactic's setters, and save writes the same three getters back in the same order, so the two
 * sequences must stay in step. DivineBot calls load when run starts and save when each round ends.
 * A missing or unreadable file returns early, and any read error is printed and swallowed.
 */
package dorrivan;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import robocode.RobocodeFileOutputStream;

/**
 * This class manages the File I/O for the robot.
 */
public abstract class FileManager
{
    /**
     * Load data from the given file.
     * @param file The file to load data from.
     */
    @SuppressWarnings("unchecked")
    public static void load(File file)
    {
        DivineBot.output("Loading from '" + file.getAbsolutePath() + "'...");

        if (!file.exists())
        {
            DivineBot.output("File does not exist yet.");
            return;
        }

        if (!file.canRead())
        {
            DivineBot.output("Can not read from file.");
            return;
        }

        try (FileInputStream fis = new FileInputStream(file))
        {
            ZipInputStream zis = new ZipInputStream(fis);

            // Only the first entry is read, and save writes exactly one, named after the file.
            zis.getNextEntry();

            ObjectInputStream ois = new ObjectInputStream(zis);

            // These casts are unchecked, and their order must match the writeObject calls in save.
            GunTactic.setTacticData((HashMap) ois.readObject());
            GunTactic.setHits((HashMap) ois.readObject());
            GunTactic.setShots((HashMap) ois.readObject());

            ois.close();
            DivineBot.output("Loading complete.");
        } catch (Exception e)
        {
            e.printStackTrace();
            DivineBot.output("Error loading file. New file will be created at the end of the round.");
        }
    }

    /**
     * This method saves the current data to the given file.
     * @param file The file to save to.
     */
    public static void save(File file)
    {
        DivineBot.output("Saving to '" + file.getAbsolutePath() + "'...");

        try (RobocodeFileOutputStream fos = new RobocodeFileOutputStream(file))
        {
            ZipOutputStream zos = new ZipOutputStream(fos);

            ZipEntry ze = new ZipEntry(file.getName());

            zos.putNextEntry(ze);

            ObjectOutputStream oos = new ObjectOutputStream (zos);

            oos.writeObject (GunTactic.getTacticData());
            oos.writeObject (GunTactic.getHits());
            oos.writeObject (GunTactic.getShots());

            // Flushing before closeEntry pushes any buffered serialized bytes into the entry
            // before the entry is finished.
            oos.flush();
            zos.closeEntry();

            // Closing the object stream also closes the zip stream wrapped beneath it.
            oos.close();
            DivineBot.output("Saving complete.");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
