/*
 * Unpacks the AARs under target/aar/all in sorted file-name order and runs aapt once over the
 * results. A file with the same name in target/aar/main marks an AAR as main; any other AAR is
 * test-only. main sends each archive entry through unjar, rewrite or write, keeps the res
 * directories and library package names it finds, and then lays the app's own assets over the
 * merged AAR assets. Those lists become the -S and --extra-packages arguments, and a non-zero aapt
 * exit fails the build.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step (run by exec-maven-plugin in generate-sources): Maven puts no AAR on a class path, so this
 * unpacks every AAR that copy-dependencies left in target/aar/{main,all}: classes.jar and libs/*.jar into
 * target/classes (test-only AARs into target/test-classes), res/ into target/aar-res, assets/ beside the
 * app's assets; then runs aapt once over the app's and the AARs' res, writing R for the app and for every
 * library package, and the resource package that Robolectric loads.
 * Usage: java build/Aars.java BASEDIR BUILDDIR FRAMEWORK_RES_APK
 */
public class Aars {
    public static void main(String[] args) throws Exception {
        // The arguments are positional: the base directory, the build directory, and the framework
        // resource apk that aapt gets through -I. Fewer than three arguments throw
        // ArrayIndexOutOfBoundsException.
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        String framework = args[2];
        Path mainDir = target.resolve("aar/main"), allDir = target.resolve("aar/all");
        Path resRoot = target.resolve("aar-res"), assets = target.resolve("merged-assets");
        // Both output trees are wiped first, so res or assets from an AAR that has since been
        // dropped cannot reach aapt. The class directories are not cleared here.
        deleteTree(resRoot);
        deleteTree(assets);
        Files.createDirectories(assets);
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        List<Path> aars = new ArrayList<>();
        // Only aar/all is listed; aar/main is used below just to test membership. If aar/all is
        // missing, newDirectoryStream throws.
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(allDir, "*.aar")) { ds.forEach(aars::add); }
        // Sorting fixes the order of the -S arguments and of overwrites. When two AARs hold the
        // same class or asset path, the later name wins.
        Collections.sort(aars);
        for (Path aar : aars) {
            // For example, lib-1.0.aar becomes lib-1.0, so its resources go to
            // aar-res/lib-1.0/res.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            // A test-only AAR contributes only its classes, into test-classes; the !test checks
            // below skip its res, assets and manifest.
            boolean test = !Files.exists(mainDir.resolve(aar.getFileName()));
            Path classes = target.resolve(test ? "test-classes" : "classes");
            Path res = resRoot.resolve(name).resolve("res");
            boolean hasRes = false;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) { unjar(in, classes); }
                    } else if (n.startsWith("res/") && !test) {
                        hasRes = true;
                        // substring(4) drops "res/", so res/values/values.xml lands at
                        // aar-res/NAME/res/values/values.xml. hasRes turns true only once a real
                        // file is seen.
                        write(res.resolve(n.substring(4)), rewrite(n, zip.getInputStream(e).readAllBytes()));
                    } else if (n.startsWith("assets/") && !test) {
                        // substring(7) drops "assets/". If two AARs share a path, the later one in
                        // sorted order wins until the app's assets are copied over it.
                        write(assets.resolve(n.substring(7)), zip.getInputStream(e).readAllBytes());
                    } else if (n.equals("AndroidManifest.xml") && !test) {
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                                .matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                        // A package is recorded only when its AAR has at least one res file, which
                        // zipHasRes checks by rescanning the entries. The TreeSet keeps the names
                        // sorted and drops duplicates.
                        if (m.find() && zipHasRes(zip)) packages.add(m.group(1));
                    }
                }
            }
            if (hasRes) resDirs.add(res.toString());
        }
        Path appAssets = base.resolve("src/main/assets");
        // App assets are copied last, so they overwrite any AAR asset with the same relative path.
        if (Files.isDirectory(appAssets)) copyTree(appAssets, assets);
        Path r = target.resolve("generated-sources/r");
        Files.createDirectories(r);
        // -f overwrites existing output and -m creates package directories for R under -J.
        // --auto-add-overlay lets later -S directories add resources that earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", framework,
                "-J", r.toString(), "-F", target.resolve("resources.ap_").toString(), "-A", assets.toString()));
        Path appRes = base.resolve("src/main/res");
        // The app's res comes first among the -S directories, and aapt gives earlier directories
        // precedence, so app values win over AAR values with the same name.
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (String d : resDirs) { cmd.add("-S"); cmd.add(d); }
        // This drops the package that the app's own sources import R from, so --extra-packages
        // names only library packages.
        packages.remove("sollenor.com");
        // For example, {a.x, b.y} becomes "a.x:b.y". The option is left out entirely when no
        // library has resources.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        // inheritIO sends aapt's output to the build log, and waitFor blocks until aapt exits.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) throw new IllegalStateException("aapt failed: " + rc);
    }

    /**
     * Scans the archive again and counts only non-directory entries, so an AAR whose res/ holds
     * only directories yields false.
     */
    static boolean zipHasRes(ZipFile zip) {
        return Collections.list(zip.entries()).stream().anyMatch(e -> e.getName().startsWith("res/") && !e.isDirectory());
    }

    /** Rewrites that aapt 1 needs and that change no behaviour. */
    static byte[] rewrite(String name, byte[] data) {
        // Non-XML files, such as images, pass through byte for byte.
        if (!name.endsWith(".xml")) return data;
        String s = new String(data, StandardCharsets.UTF_8);
        if (name.startsWith("res/values")) {
            // In a values file, the format attribute is stripped from every attr tag that names an
            // android: attribute. For example, <attr name="android:textSize" format="dimension"/>
            // becomes <attr name="android:textSize"/>. quoteReplacement keeps any $ or \ in the
            // tag literal.
            Matcher m = Pattern.compile("<attr\\b[^>]*name=\"android:[^\"]+\"[^>]*>").matcher(s);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
            m.appendTail(sb);
            // For example, <id name="foo"/> becomes <item type="id" name="foo"/>.
            s = sb.toString().replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        } else if (name.startsWith("res/layout")) {
            // Turns "@id/foo" into "@+id/foo", so the layout declares the id itself instead of
            // relying on another file to define it.
            s = s.replace("\"@id/", "\"@+id/");
        }
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Skips META-INF entries such as manifests and signatures. Every other entry name is resolved
     * directly under dir, overwriting any file already there.
     */
    static void unjar(InputStream in, Path dir) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            write(dir.resolve(e.getName()), z.readAllBytes());
        }
    }

    static void write(Path p, byte[] data) throws IOException {
        Files.createDirectories(p.getParent());
        // With default options, Files.write creates the file or truncates an existing one.
        Files.write(p, data);
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (var s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                // Only regular files are copied; write creates any parent directories they need.
                if (Files.isRegularFile(p)) write(to.resolve(from.relativize(p).toString()), Files.readAllBytes(p));
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var s = Files.walk(p)) {
            // Reverse order puts each child before its parent, so directories are already empty
            // when their delete runs.
            s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
    }
}
