// Stand-in for the PDF SDK's sdf Obj: a dictionary of string values.
package com.soldebex.sdf;

import java.util.LinkedHashMap;
import java.util.Map;

public class Obj {
    public long handle;
    public final Map<String, Object> dict = new LinkedHashMap<>();

    public Obj putString(String key, String value) {
        dict.put(key, value);
        return this;
    }
}
