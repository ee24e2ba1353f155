/*
 * Each jar named on the command line is read entry by entry; every .class entry goes through an
 * ASM ClassRemapper that sends names and constant values to rep, and all entries are rezipped in
 * memory before the file is overwritten.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/** Rewrites classes.jar files in place: android.arch.lifecycle / android.arch.core / android.support.v4.app /
 *  android.support.v7.widget / android.support.annotation
 *  become their androidx packages, in bytecode and in string constants (Kotlin metadata). Idempotent. */
public class Relocate {
    /**
     * Prefixes end in a slash so only whole package segments match, and rep also applies each pair
     * in dotted form.
     */
    static final String[][] MAP = {
        {"android/arch/lifecycle/", "androidx/lifecycle/"},
        {"android/arch/core/", "androidx/arch/core/"},
        {"android/support/v4/app/", "androidx/fragment/app/"},
        {"android/support/v7/widget/", "androidx/appcompat/widget/"},
        {"android/support/annotation/", "androidx/annotation/"},
    };

    static String rep(String s) {
        if (s == null) return null;
        for (String[] m : MAP) {
            // Slash form covers internal names and descriptors, dotted form covers strings, e.g.
            // android.arch.lifecycle.Observer becomes androidx.lifecycle.Observer; no target
            // contains a source prefix, so a second run changes nothing.
            s = s.replace(m[0], m[1]).replace(m[0].replace('/', '.'), m[1].replace('/', '.'));
        }
        return s;
    }

    public static void main(String[] args) throws IOException {
        for (String jar : args) {
            Path path = Paths.get(jar);
            // Built in memory because the result overwrites the jar still being read.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int n = 0;
            try (ZipInputStream in = new ZipInputStream(Files.newInputStream(path));
                 ZipOutputStream zout = new ZipOutputStream(out)) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    byte[] b = in.readAllBytes();
                    if (e.getName().endsWith(".class")) {
                        ClassReader reader = new ClassReader(b);
                        // Flags 0 keep the existing frames and max stack/locals rather than
                        // recomputing them.
                        ClassWriter cw = new ClassWriter(0);
                        reader.accept(new ClassRemapper(cw, new Remapper() {
                            @Override public String map(String internalName) { return rep(internalName); }
                            // String constants such as ldc values and annotation values, including
                            // Kotlin metadata, are rewritten too.
                            @Override public Object mapValue(Object v) { return v instanceof String ? rep((String) v) : super.mapValue(v); }
                        }), 0);
                        byte[] nb = cw.toByteArray();
                        if (!Arrays.equals(b, nb)) n++;
                        b = nb;
                    }
                    // Only the entry name is carried over; non-class entries are copied byte for
                    // byte.
                    zout.putNextEntry(new ZipEntry(e.getName()));
                    zout.write(b);
                    zout.closeEntry();
                }
            }
            // Runs after the try has closed zout, which finishes the zip's central directory.
            Files.write(path, out.toByteArray());
            System.out.println("relocated " + n + " classes in " + path.getFileName());
        }
    }
}
