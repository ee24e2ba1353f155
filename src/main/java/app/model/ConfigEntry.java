/*
 * Mutable record of a keyed entry: attributes, owner, priority, level.
 */
package app.model;

import java.util.Map;

public final class ConfigEntry {
    public String key;
    public Map attributes;
    public Owner owner;
    public int priority;
    public int level;
}
