// Stand-in: the shrunk name of kotlin.random.Random.
package s6

typealias c_2 = kotlin.random.Random
