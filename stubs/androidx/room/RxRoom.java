// Stand-in for androidx.room:room-rxjava2 (not served): Room's compiler asks for this class before it
// writes RxJava return types; the generated code calls only what is here.
package androidx.room;

/**
 * Empty, unlike room-rxjava2's RxRoom, which builds Flowables, Observables and Singles from
 * queries.
 */
public class RxRoom {
}
