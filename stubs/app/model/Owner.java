// Stand-in for the owner type that the foreign holder app.model.ConfigEntry keeps in its `owner` field
// (not served anywhere); nothing reads a member of it.
package app.model;

public class Owner {
}
