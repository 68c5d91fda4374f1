import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Build step (run by exec-maven-plugin in generate-sources): Maven resolves AARs but puts none on a class path.
 * This unpacks each AAR's classes into target/classes (test-only AARs into target/test-classes), renames the few
 * android.support classes that rxlifecycle2 still names to their AndroidX names, runs Debian's aapt over the app's
 * and the AARs' resources (R classes + resource table) and writes Robolectric's test_config.properties.
 */
public class AndroidPrep {
    /**
     * Pairs of old and new internal-name prefixes, tried in order by the remapper in extract. The
     * first old prefix that starts a name wins, and names under any other android/support package
     * stay unchanged; for example, android/support/v4/app/Fragment becomes
     * androidx/fragment/app/Fragment.
     */
    static final String[][] SUPPORT = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/v7/app/", "androidx/appcompat/app/"},
            {"android/support/v4/app/", "androidx/fragment/app/"},
    };

    public static void main(String[] args) throws Exception {
        // args[0] must be the project directory, because every other path hangs off it or its
        // target folder.
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        List<String> main = list(target.resolve("aar-main.txt"));
        List<String> test = list(target.resolve("aar-test.txt"));
        // An AAR on both lists is unpacked only into target/classes. A missing list file gives an
        // empty list, so removeAll is harmless.
        test.removeAll(main);
        List<String> resDirs = new ArrayList<>();
        // A TreeSet keeps the package names sorted and free of duplicates, so the joined
        // --extra-packages value is the same on every run.
        Set<String> packages = new TreeSet<>();
        for (String aar : main) unpack(Paths.get(aar), target.resolve("classes"), target, resDirs, packages);
        // Test AARs get null collectors, so unpack returns right after extracting their classes
        // and adds nothing to the aapt run.
        for (String aar : test) unpack(Paths.get(aar), target.resolve("test-classes"), target, null, null);

        Path r = target.resolve("generated-sources/r");
        Files.createDirectories(r);
        Files.createDirectories(target.resolve("android"));
        // With -m, aapt writes R.java into package folders under the -J directory, and -f lets it
        // overwrite files from an earlier run.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-S", base.resolve("src/main/res").toString()));
        for (String d : resDirs) { cmd.add("-S"); cmd.add(d); }
        // The app package already gets its R class from the -M manifest, so only library packages
        // remain as extra packages.
        packages.remove("com.welvenix.funopenblindbox");
        // Joined with ':'; for example, {a.b, c.d} becomes a.b:c.d, and each of these packages
        // gets its own R class.
        cmd.addAll(Arrays.asList("--extra-packages", String.join(":", packages), "-J", r.toString(),
                "--output-text-symbols", target.resolve("android").toString(),
                "-F", target.resolve("android/resources.ap_").toString()));
        Files.write(target.resolve("android/aapt-cmd.txt"), cmd);
        // inheritIO sends aapt's output to the build log, and waitFor blocks until aapt exits.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Robolectric looks this file up on the test class path, so it must sit at
        // com/android/tools under test-classes.
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.write(cfg, Arrays.asList(
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml"),
                "android_resource_apk=" + target.resolve("android/resources.ap_"),
                "android_custom_package=com.welvenix.funopenblindbox"));
    }

    /**
     * Reads the whole file as one line of entries split by the platform path separator; trim drops
     * the trailing newline. A missing or blank file gives an empty mutable list, which main needs
     * because it calls removeAll on it.
     */
    static List<String> list(Path f) throws IOException {
        String s = Files.exists(f) ? new String(Files.readAllBytes(f)).trim() : "";
        return s.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(s.split(File.pathSeparator)));
    }

    static void unpack(Path aar, Path classes, Path target, List<String> resDirs, Set<String> packages) throws IOException {
        // For example, foo-1.0.aar unpacks to aars/foo-1.0, and existing files there are replaced.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = target.resolve("aars").resolve(name);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                if (e.isDirectory()) continue;
                Path out = dir.resolve(e.getName());
                Files.createDirectories(out.getParent());
                try (InputStream in = zip.getInputStream(e)) {
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) {
                for (Path j : ds) jars.add(j);
            }
        }
        // classes.jar is extracted first, so a class that also appears in a libs jar ends up as
        // the libs copy.
        for (Path j : jars) extract(j, classes);
        if (resDirs == null) return;
        Path res = dir.resolve("res");
        // Only a res folder with at least one entry is added as an -S directory.
        if (Files.isDirectory(res) && Files.list(res).findAny().isPresent()) resDirs.add(res.toString());
        Path manifest = dir.resolve("AndroidManifest.xml");
        if (Files.exists(manifest)) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("package=\"([^\"]+)\"")
                    .matcher(new String(Files.readAllBytes(manifest)));
            // The first package attribute in the manifest is used. It is recorded only if the AAR
            // has a res folder (even an empty one) or an R.txt, so code-only AARs get no extra R
            // class.
            if (m.find() && (Files.isDirectory(res) || Files.exists(dir.resolve("R.txt")))) packages.add(m.group(1));
        }
    }

    /**
     * Copies each file entry outside META-INF into classes at its entry path, so jar manifests and
     * signatures are left behind.
     */
    static void extract(Path jar, Path classes) throws IOException {
        try (ZipFile zip = new ZipFile(jar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                Path out = classes.resolve(e.getName());
                Files.createDirectories(out.getParent());
                byte[] bytes;
                try (InputStream in = zip.getInputStream(e)) {
                    bytes = in.readAllBytes();
                }
                // Decoding as ISO-8859-1 maps each byte to exactly one char, so the ASCII names in
                // the constant pool can be matched as text. Only classes that contain the prefix
                // are rewritten.
                if (e.getName().endsWith(".class") && new String(bytes, "ISO-8859-1").contains("android/support/")) {
                    // Flags 0 on both the reader and the writer carry the existing frames and max
                    // values through unchanged. Renaming alone needs no recomputation, and
                    // computing frames would require loading the referenced classes.
                    ClassWriter w = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(w, new Remapper() {
                        @Override
                        public String map(String internalName) {
                            for (String[] s : SUPPORT) {
                                if (internalName.startsWith(s[0])) return s[1] + internalName.substring(s[0].length());
                            }
                            return internalName;
                        }
                    }), 0);
                    bytes = w.toByteArray();
                }
                // Files.write truncates any existing file, so a later jar's entry replaces an
                // earlier one.
                Files.write(out, bytes);
            }
        }
    }
}
