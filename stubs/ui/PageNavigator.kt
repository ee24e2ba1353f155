// Stand-in for the navigator whose delegate the foreign savedstate.RestarterStateProvider reads
// (not served anywhere): holds the delegate it is given.
package ui

class PageNavigator(val delegate: Any?)
