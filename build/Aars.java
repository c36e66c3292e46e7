/*
 * Turns the AAR libraries the build depends on into things Maven and the tests can use. main reads
 * two path-separated AAR lists from target/aars and treats each AAR in test.txt in turn: its
 * classes.jar is unpacked into a class output folder, and its res/ tree is extracted into a
 * numbered folder. Each AAR that has resources adds an aapt -S argument and its manifest package.
 * One aapt run then writes the R sources and the resource package. The properties file is written
 * only after aapt exits with 0.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step run by the pom in generate-sources, with the project folder and target/ as arguments.
 * Maven puts no AAR on a class path, so this copies each AAR's classes.jar into target/classes
 * (test-only AARs into target/test-classes), extracts each AAR's res/ and manifest into a folder of
 * its own, runs Debian's aapt once to make R and target/resources.ap_, and tells Robolectric
 * where they are through com/android/tools/test_config.properties.
 */
public class Aars {
    /**
     * Passed to aapt with -I, so references to the platform's own resources in the project's and
     * AARs' files resolve against it.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Path project = Paths.get(args[0]).toAbsolutePath(), target = Paths.get(args[1]).toAbsolutePath();
        Path aars = target.resolve("aars");
        // Used only as a membership test, so test.txt must list every AAR, runtime ones included;
        // an AAR found in both lists goes to target/classes.
        List<String> runtime = read(aars.resolve("runtime.txt"));
        // The project's -S folder comes first, so its resources win over those of AARs with the
        // same name, since aapt takes the first match from left to right; --auto-add-overlay lets
        // later folders add resources the first one lacks.
        List<String> command = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-crunch", "-M", project.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", project.resolve("src/main/res").toString()));
        // Colon-joined package names given to --extra-packages, so aapt writes an R class for each
        // AAR package as well as the app's.
        StringBuilder packages = new StringBuilder();
        // Each AAR gets its own folder, aars/0, aars/1 and so on, so equal file names in two AARs
        // never overwrite each other.
        int index = 0;
        for (String aar : read(aars.resolve("test.txt"))) {
            Path classes = target.resolve(runtime.contains(aar) ? "classes" : "test-classes");
            Path res = aars.resolve(String.valueOf(index++));
            try (ZipFile zip = new ZipFile(aar)) {
                ZipEntry jar = zip.getEntry("classes.jar");
                if (jar != null) {
                    // An empty prefix keeps every entry of classes.jar; with REPLACE_EXISTING, a
                    // class that a later AAR also has ends up as the later AAR's copy.
                    unzip(zip.getInputStream(jar), classes, "");
                }
                // Reads the AAR file again as a plain stream and keeps only res/ entries; the
                // names keep their res/ prefix, so the files land in aars/N/res/.
                unzip(Files.newInputStream(Paths.get(aar)), res, "res/");
                // An AAR without resource files leaves no res folder, so it adds neither an -S
                // folder nor a package name.
                if (Files.isDirectory(res.resolve("res"))) {
                    String manifest = new String(zip.getInputStream(zip.getEntry("AndroidManifest.xml")).readAllBytes(), "UTF-8");
                    // The package is the first package="..." attribute in the manifest text.
                    Matcher name = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                    name.find();
                    // Example: packages a.b and then c.d give "a.b:c.d".
                    packages.append(packages.length() == 0 ? "" : ":").append(name.group(1));
                    command.addAll(Arrays.asList("-S", res.resolve("res").toString()));
                }
            }
        }
        Path r = target.resolve("generated-sources/r");
        Files.createDirectories(r);
        command.addAll(Arrays.asList("-I", FRAMEWORK, "--extra-packages", packages.toString(),
                "-J", r.toString(), "-F", target.resolve("resources.ap_").toString()));
        // inheritIO sends aapt's messages to the build's own output, and waitFor blocks until aapt
        // ends.
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        // Written under test-classes so the file is on the test class path at exactly this
        // resource path.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.write(config, ("android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_merged_manifest=" + project.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_custom_package=eco.d.weather\n").getBytes("UTF-8"));
    }

    /**
     * Trimming drops the trailing newline; an empty file gives an empty list instead of the one
     * blank entry that split would return. Entries are split on the platform's path separator.
     */
    static List<String> read(Path file) throws IOException {
        String text = new String(Files.readAllBytes(file), "UTF-8").trim();
        return text.isEmpty() ? new ArrayList<String>() : Arrays.asList(text.split(java.io.File.pathSeparator));
    }

    /** Writes the entries of a zip stream whose names start with prefix, under folder. */
    static void unzip(InputStream in, Path folder, String prefix) throws IOException {
        // Each Files.copy reads only the current entry, because the ZipInputStream reports end of
        // stream at each entry's end. Folders are made per file, so directory entries can be
        // skipped.
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (!entry.isDirectory() && entry.getName().startsWith(prefix)) {
                    Path out = folder.resolve(entry.getName());
                    Files.createDirectories(out.getParent());
                    Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
