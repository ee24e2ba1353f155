package app.model;

import listeners.Listener;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class ApiHelpers {
    /**
     * Rotation codes 1 to 4 map to 0, 90, 180 and 270. Any other code throws NullPointerException.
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
     * Inverse of rotationToDegrees. Unmatched degrees, such as 45 or 360, throw
     * IllegalArgumentException.
     */
    public static int rotationFromDegrees(int degrees) {
        for (int rotation : enums.EnumValues.values(4)) {
            if (rotationToDegrees(rotation) == degrees) return rotation;
        }
        throw new IllegalArgumentException(io.flutter.view.f.h(degrees, "Invalid rotation degrees specified: "));
    }
    
    /**
     * Flag 1 gives +1 and flag 2 gives -1. Other flags throw NullPointerException.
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
        boolean bool = Boolean.FALSE;
        boolean z = Boolean.FALSE;
        try {
            // The lookup is reflective so this class loads without Conscrypt present; any lookup
            // or invoke failure counts as not a FIPS build.
            Class<?> conscryptClass = Class.forName("org.conscrypt.Conscrypt");
            Method method = conscryptClass.getMethod("isBoringSslFIPSBuild");
            bool = (Boolean) method.invoke(null);
            z = bool;
        } catch (Exception e) {
            fips.FipsUtil.logger.info("Conscrypt is not available or does not support checking for FIPS build.");
            z = Boolean.FALSE;
        }
        return z;
    }
    
    public static final boolean isNotFipsRestricted(int type) {
        return !fips.FipsUtil.fipsOnly();
    }

    /**
     * Advances the iterator by one. A null element throws NullPointerException here. Otherwise the
     * exception is returned for the caller to throw.
     */
    public static ClassCastException unexpectedElement(Iterator iterator) {
        iterator.next().getClass();
        return new ClassCastException();
    }

    /**
     * Drops i2 leading and i trailing characters: (1, 2, "abcdef") gives "cde". It throws if i +
     * i2 exceeds the length.
     */
    public static String trimString(int i, int i2, String str) {
        return str.substring(i2, str.length() - i);
    }

    public static String concatWithInt(int i, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2).toString();
    }

    public static String concatWithInts(int i, String str, String str2, String str3, int i2) {
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3).toString();
    }

    public static String appendCanonicalName(Class cls, StringBuilder sb) {
        sb.append(cls.getCanonicalName());
        return sb.toString();
    }

    public static String concatTwo(String str, String str2) {
        return str + str2;
    }

    public static String concatThree(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static String appendTwo(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static HashMap singletonMap(Class cls, registry.Registration registration) {
        HashMap hashMap = new HashMap();
        hashMap.put(cls, registration);
        return hashMap;
    }

    public static Map unmodifiableCopy(HashMap hashMap) {
        return Collections.unmodifiableMap(new HashMap(hashMap));
    }

    /**
     * Zero is treated as null. A null message becomes the text "null".
     */
    public static void checkNotNull(int i, String str) {
        if (i == 0) {
            throw new NullPointerException(String.valueOf(str));
        }
    }

    public static void appendFour(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }

    public static void notifyListener(events.EventSource source, Listener listener) {
        listener.onEvent(new events.Event(source));
    }

    /**
     * Unknown codes yield the string "null", not a null reference.
     */
    public static String stateToString(int i) {
        switch (i) {
            case 1: return "PENDING_OPEN";
            case 2: return "OPENING";
            case 3: return "OPEN";
            case 4: return "CLOSING";
            case 5: return "CLOSED";
        }
        return "null";
    }
}
