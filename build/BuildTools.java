// Build helpers for build/prepare.sh, run as a single-file Java program with the jars of target/tools:
//   jetify IN.aar OUT.aar    rewrites android.support references to androidx (as Gradle's Jetifier does)
//   remap IN.jar OUT.jar     makes kotlin-android-extensions (built for the embeddable compiler) load in kotlin-maven-plugin
//   genr APP_R.txt OUT_DIR PACKAGE=LIB_R.txt...   writes each library's R class with the app's final ids
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

public class BuildTools {
    /**
     * Dispatches on the first argument. An unknown command throws IllegalArgumentException, and a
     * missing argument fails with an index exception before any work starts.
     */
    public static void main(String[] args) throws Exception {
        switch (args[0]) {
            case "jetify": jetify(new File(args[1]), new File(args[2])); break;
            case "remap": remap(args[1], args[2]); break;
            case "genr": genR(args); break;
            default: throw new IllegalArgumentException(args[0]);
        }
    }

    static void jetify(File in, File out) {
        // Builds a Jetifier processor from the library's bundled default mapping config and runs
        // it on exactly one input-to-output file mapping. The boolean flags are passed to the
        // library as given.
        Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        p.transform2(Collections.singleton(new FileMapping(in, out)), true, false);
    }

    static void remap(String in, String out) throws IOException {
        // Only names under org/jetbrains/kotlin/com/ or org/jetbrains/kotlin/org/ lose that
        // prefix; for example, org/jetbrains/kotlin/com/intellij/A becomes com/intellij/A. Every
        // other name, including other org/jetbrains/kotlin classes, is returned unchanged.
        Remapper r = new Remapper() {
            @Override public String map(String name) {
                if (name.startsWith("org/jetbrains/kotlin/com/")) return name.substring("org/jetbrains/kotlin/".length());
                if (name.startsWith("org/jetbrains/kotlin/org/")) return name.substring("org/jetbrains/kotlin/".length());
                return name;
            }
        };
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(in));
             ZipOutputStream zout = new ZipOutputStream(new FileOutputStream(out))) {
            // Entries are copied in their original order, and readAllBytes reads only to the end
            // of the current entry.
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                byte[] data = zin.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // With flag 0 nothing is recomputed, so existing stack sizes and frames pass
                    // through; this works because only type names change.
                    ClassWriter w = new ClassWriter(0);
                    new ClassReader(data).accept(new ClassRemapper(w, r), 0);
                    data = w.toByteArray();
                }
                // Only the name is carried into the new entry, so non-class entries keep their
                // bytes but none of the source entry's other fields.
                zout.putNextEntry(new ZipEntry(e.getName()));
                zout.write(data);
            }
        }
    }

    static void genR(String[] args) throws IOException {
        // Maps "type name" to "valueType value"; for example, the line "int attr foo 0x7f010000"
        // becomes key "attr foo" with value "int 0x7f010000". The split limit of 4 keeps a
        // styleable array's whole brace group in the last field.
        Map<String, String> app = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get(args[1]))) {
            String[] f = line.split(" ", 4);
            // Lines with fewer than four fields are skipped, and a later duplicate key replaces an
            // earlier one.
            if (f.length == 4) app.put(f[1] + " " + f[2], f[0] + " " + f[3]);
        }
        // Arguments from index 3 on are PACKAGE=PATH pairs; a pair without '=' makes substring
        // throw.
        for (int i = 3; i < args.length; i++) {
            String pkg = args[i].substring(0, args[i].indexOf('='));
            // TreeMap keeps the nested classes sorted by type name, so the output is identical on
            // every run.
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String line : Files.readAllLines(Paths.get(args[i].substring(pkg.length() + 1)))) {
                String[] f = line.split(" ", 4);
                // Library lines need only a type and a name. Entries missing from the app file are
                // dropped, so the generated R holds only ids the app defines.
                if (f.length < 3) continue;
                String v = app.get(f[1] + " " + f[2]);
                if (v == null) continue;
                String[] tv = v.split(" ", 2);
                // Array values are rebuilt with one pair of braces: "{ 0x1, 0x2 }" loses its
                // braces, is trimmed, and is wrapped again as "{ 0x1, 0x2 }". Scalar values are
                // used exactly as written.
                String value = tv[0].equals("int[]") ? "{ " + tv[1].replaceAll("[{}]", "").trim() + " }" : tv[1];
                types.computeIfAbsent(f[1], k -> new StringBuilder())
                        .append("    public static final ").append(tv[0]).append(' ').append(f[2]).append(" = ").append(value).append(";\n");
            }
            StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            types.forEach((t, body) -> src.append("  public static final class ").append(t).append(" {\n").append(body).append("  }\n"));
            src.append("}\n");
            // Dots in the package become directories; for example, package a.b with OUT_DIR out
            // writes out/a/b/R.java, replacing any existing file.
            Path dir = Paths.get(args[2], pkg.split("\\."));
            Files.createDirectories(dir);
            Files.write(dir.resolve("R.java"), src.toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
