/*
 * Prints the main attributes of the manifest inside one jar file, named by the sole argument, as
 * name: value lines sorted by attribute name; it stops with a message when there is no manifest or
 * no main attributes.
 */
package com.telravio.util;

import java.io.File;
import java.util.Comparator;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class DisplayManifest {
    public static void main(String[] args) throws Exception {
        // Any argument count other than exactly one prints usage and returns normally instead of
        // throwing.
        if ((args == null) || (args.length != 1)) {
            usage();
            return;
        }
        final String jarName = args[0];
        final File jarFile = new File(jarName);
        if (!jarFile.exists() || !jarFile.isFile() || !jarFile.canRead()) {
            throw new IllegalArgumentException("\"" + jarFile.getAbsolutePath() + "\" is not an existing readable file.");
        }

        System.out.println("Reading a manifest file from \"" + jarFile.getAbsolutePath() + "\".");
        System.out.println();
        final JarFile jar = new JarFile(jarFile);
        final Manifest manifest;
        try {
            manifest = jar.getManifest();
        } finally {
            jar.close();
        }
        if (manifest == null) {
            System.out.println("There is no manifest inside the jar");
            return;
        }
        final Attributes mainAttr = manifest.getMainAttributes();
        if (mainAttr.isEmpty()) {
            System.out.println("There is no content in the manifest");
            return;
        }

        // Names are compared by their exact strings, so "Main-Class" sorts before
        // "Manifest-Version" because 'i' comes before 'n'.
        final SortedSet<Attributes.Name> sset = new TreeSet<Attributes.Name>(new Comparator<Attributes.Name>() {
            public int compare(Attributes.Name n1, Attributes.Name n2) {
                return n1.toString().compareTo(n2.toString());
            }
        });
        // The raw cast is needed because Attributes is a Map of Object keys.
        sset.addAll((Set) mainAttr.keySet());
        for (Attributes.Name key: sset) {
            System.out.println(key + ": " + mainAttr.getValue(key));
        }
    }

    private static void usage() {
        System.out.println("Display a manifest content inside a jar.");
        System.out.println("  Usage: [jar file]");
    }
}
