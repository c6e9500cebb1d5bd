// Stand-in for Material's CircularRevealWidget (Material is not a dependency): a view that holds
// its reveal state.
package t8

interface e {
    var revealInfo: d_2?
}
