/*
 * Stateless static helpers for the model: rotation and sign codes mapped to numbers and back,
 * FIPS-mode checks, string concatenation shortcuts, single-entry and read-only map builders, and a
 * lifecycle state name lookup. Most methods stand alone. rotationFromDegrees searches codes
 * through rotationToDegrees, and both FIPS checks read fips.FipsUtil.fipsOnly().
 */
package app.model;

import listeners.Listener;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class ApiHelpers {
    /**
     * Codes 1 to 4 map to the quarter turns 0, 90, 180 and 270; any other code reaches throw null,
     * which raises a NullPointerException.
     */
    public static int rotationToDegrees(int rotation) {
        switch (rotation) {
            case 1: { return 0; }
            case 2: { return 90; }
            case 3: { return 180; }
            case 4: { return 270; }
        }
        throw null;
    }
    
    /**
     * Tries each code from EnumValues.values(4) and returns the first whose degrees match; e.g. 90
     * returns 2 if 2 is among them, while 45 matches none and throws IllegalArgumentException.
     */
    public static int rotationFromDegrees(int degrees) {
        for (int rotation : enums.EnumValues.values(4)) {
            if (rotationToDegrees(rotation) == degrees) return rotation;
        }
        throw new IllegalArgumentException(io.flutter.view.f.h(degrees, "Invalid rotation degrees specified: "));
    }
    
    /**
     * Flag 1 gives +1 and flag 2 gives -1; other flags raise a NullPointerException through throw
     * null.
     */
    public static int signFromFlag(int flag) {
        switch (flag) {
            case 1: { return 1; }
            case 2: { return -1; }
        }
        throw null;
    }
    
    // Outside FIPS-only mode every build is accepted; in FIPS-only mode Conscrypt must report a BoringSSL FIPS build.
    public static final boolean isConscryptFipsBuild(int type) {
        if (!fips.FipsUtil.fipsOnly()) return true;
        boolean fipsBuild = Boolean.FALSE;
        try {
            // Reflection keeps Conscrypt optional: a missing class or method, or a failed invoke,
            // lands in the catch and yields false.
            Class<?> conscryptClass = Class.forName("org.conscrypt.Conscrypt");
            Method method = conscryptClass.getMethod("isBoringSslFIPSBuild");
            fipsBuild = (Boolean) method.invoke(null);
        } catch (Exception e) {
            fips.FipsUtil.logger.info("Conscrypt is not available or does not support checking for FIPS build.");
            fipsBuild = Boolean.FALSE;
        }
        return fipsBuild;
    }
    
    /**
     * The type argument is ignored; the result is true exactly when FIPS-only mode is off.
     */
    public static final boolean isNotFipsRestricted(int type) {
        return !fips.FipsUtil.fipsOnly();
    }

    /**
     * Consumes one element and returns, without throwing, a new ClassCastException for the caller
     * to throw; an exhausted iterator or a null element makes this call throw instead.
     */
    public static ClassCastException unexpectedElement(Iterator iterator) {
        iterator.next().getClass();
        return new ClassCastException();
    }

    /**
     * Drops leading and trailing characters: (1, 2, "abcdef") gives "cde". It throws if trailing +
     * leading exceeds the length.
     */
    public static String trimString(int trailing, int leading, String text) {
        return text.substring(leading, text.length() - trailing);
    }

    /**
     * Output order is prefix, value, suffix: (5, "a", "b") gives "a5b".
     */
    public static String concatWithInt(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * Output order is prefix, first, middle, second, suffix: (1, "[", ",", "]", 2) gives "[1,2]".
     */
    public static String concatWithInts(int first, String prefix, String middle, String suffix, int second) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString();
    }

    /**
     * Mutates the caller's builder and returns its whole content; anonymous classes have no
     * canonical name and append "null".
     */
    public static String appendCanonicalName(Class cls, StringBuilder sb) {
        sb.append(cls.getCanonicalName());
        return sb.toString();
    }

    public static String concatTwo(String first, String second) {
        return first + second;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    public static String appendTwo(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    /**
     * The result is a mutable HashMap, unlike unmodifiableCopy.
     */
    public static HashMap singletonMap(Class cls, registry.Registration registration) {
        HashMap hashMap = new HashMap();
        hashMap.put(cls, registration);
        return hashMap;
    }

    public static Map unmodifiableCopy(HashMap hashMap) {
        // Copying first keeps later changes to the argument out of the returned view.
        return Collections.unmodifiableMap(new HashMap(hashMap));
    }

    /**
     * Zero counts as the missing case; a null message becomes the text "null".
     */
    public static void checkNotNull(int value, String message) {
        if (value == 0) {
            throw new NullPointerException(String.valueOf(message));
        }
    }

    public static void appendFour(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }

    public static void notifyListener(events.EventSource source, Listener listener) {
        listener.onEvent(new events.Event(source));
    }

    /**
     * Codes 1 to 5 name the states in order; other codes return the string "null", not a null
     * reference.
     */
    public static String stateToString(int state) {
        switch (state) {
            case 1: return "PENDING_OPEN";
            case 2: return "OPENING";
            case 3: return "OPEN";
            case 4: return "CLOSING";
            case 5: return "CLOSED";
        }
        return "null";
    }
}
