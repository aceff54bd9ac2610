/*
 * Runs DisplayManifest.main on jars built in a temporary folder and checks what it prints by
 * capturing System.out. The cases cover sorted main attributes, a jar with no manifest, a missing
 * file, and no arguments.
 */
package com.telravio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DisplayManifestTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * System.out is swapped out and restored in finally, even when main throws, as in missingFile.
     * Output is decoded as UTF-8, matching the encoding of the capturing PrintStream.
     */
    private String run(String... args) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            DisplayManifest.main(args);
        } finally {
            System.setOut(old);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void printsMainAttributesSorted() throws Exception {
        Manifest m = new Manifest();
        m.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        m.getMainAttributes().putValue("Zeta", "last");
        m.getMainAttributes().putValue("Alpha", "first");
        File jar = tmp.newFile("with.jar");
        // Closing the stream at once leaves a jar that holds only the manifest.
        new JarOutputStream(new FileOutputStream(jar), m).close();

        String out = run(jar.getPath());
        int alpha = out.indexOf("Alpha: first");
        int version = out.indexOf("Manifest-Version: 1.0");
        int zeta = out.indexOf("Zeta: last");
        // alpha > 0 also requires some output before the first attribute. The order Alpha,
        // Manifest-Version, Zeta shows the attributes are sorted by name, not printed in the order
        // they were added.
        assertTrue(out, alpha > 0 && alpha < version && version < zeta);
    }

    @Test
    public void jarWithoutManifest() throws Exception {
        File jar = tmp.newFile("without.jar");
        // A JarOutputStream made without a Manifest writes no manifest entry, so the jar holds
        // only a.txt.
        JarOutputStream j = new JarOutputStream(new FileOutputStream(jar));
        j.putNextEntry(new ZipEntry("a.txt"));
        j.write('a');
        j.close();
        assertTrue(run(jar.getPath()).contains("There is no manifest inside the jar"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void missingFile() throws Exception {
        // A missing file makes main throw IllegalArgumentException instead of printing a message.
        run(new File(tmp.getRoot(), "none.jar").getPath());
    }

    @Test
    public void noArgumentPrintsUsage() throws Exception {
        // Platform line separators are turned into \n, so the expected usage text matches on every
        // OS.
        assertEquals("Display a manifest content inside a jar.\n  Usage: [jar file]\n",
                run().replace(System.lineSeparator(), "\n"));
    }
}
