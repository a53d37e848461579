package com.elledor.module_practice;

import dalvik.system.DexFile;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDexFile;

/**
 * ARouter.init() lists the classes of package com.alibaba.android.arouter.routes by reading the
 * APK's dex files; under Robolectric there is no dex, so this shadow answers from the class path
 * (the committed ARouter$$Root$$x / $$Providers$$x classes and arouter-api's own ones).
 * Registered for every test in src/test/resources/robolectric.properties (shadows=...).
 */
@Implements(DexFile.class)
public class ShadowDexFileRoutes extends ShadowDexFile {
    private static final String ROUTES = "com/alibaba/android/arouter/routes/";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() throws Exception {
        List<String> names = new ArrayList<>();
        Enumeration<URL> dirs = ShadowDexFileRoutes.class.getClassLoader().getResources(ROUTES);
        while (dirs.hasMoreElements()) {
            URL url = dirs.nextElement();
            if (url.getProtocol().equals("file")) {
                for (String f : new File(url.toURI()).list()) {
                    add(names, ROUTES + f);
                }
            } else if (url.getProtocol().equals("jar")) {
                for (JarEntry e : Collections.list(((JarURLConnection) url.openConnection()).getJarFile().entries())) {
                    if (e.getName().startsWith(ROUTES)) add(names, e.getName());
                }
            }
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }

    private static void add(List<String> names, String path) {
        if (path.endsWith(".class")) names.add(path.substring(0, path.length() - 6).replace('/', '.'));
    }
}
