/*
 * Shadows DexFile under Robolectric so that ARouter's route scan finds its generated classes.
 * loadDex builds a DexFile whose shadowed constructor does nothing. entries() then lists every
 * class under the routes package on the test classpath, from jars and from directories. The names
 * are gathered in a TreeSet, so they come back sorted and with no duplicates.
 */
package com.tormevel.yrg;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarFile;

/**
 * The host's part of ARouter's route lookup under Robolectric: there are no dex files, so the app's
 * "dex" lists the ARouter route classes found on the classpath.
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) throws IOException {
        return new DexFile(sourcePathName);
    }

    @Implementation
    protected Enumeration<String> entries() throws IOException {
        Set<String> names = new TreeSet<>();
        // getResources yields every classpath root that holds the package, so routes spread across
        // several modules are all listed.
        Enumeration<URL> roots = ShadowDexFile.class.getClassLoader().getResources(ROUTES);
        while (roots.hasMoreElements()) {
            URL url = roots.nextElement();
            if ("jar".equals(url.getProtocol())) {
                try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                    jar.stream().forEach(e -> add(names, e.getName()));
                }
            } else {
                // Only the directory's direct entries are listed; a null from list() is treated as
                // an empty directory.
                String[] files = new File(url.getPath()).list();
                for (String f : files == null ? new String[0] : files) {
                    add(names, ROUTES + "/" + f);
                }
            }
        }
        return Collections.enumeration(names);
    }

    private static void add(Set<String> names, String path) {
        if (path.startsWith(ROUTES + "/") && path.endsWith(".class")) {
            // Strips the 6-character ".class" and turns slashes into dots, so
            // com/alibaba/android/arouter/routes/X.class becomes
            // com.alibaba.android.arouter.routes.X.
            names.add(path.substring(0, path.length() - 6).replace('/', '.'));
        }
    }

    @Implementation
    protected void close() {
    }
}
