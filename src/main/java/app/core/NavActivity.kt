/*
 * Base activity that finds its NavController lazily, on first access, from the host id the
 * subclass supplies, so that host view must exist by then.
 */
package app.core

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.appcompat.app.AppCompatActivity

abstract class NavActivity : AppCompatActivity() {

    var currentIndex = -1

    abstract fun getNavHostId(): Int

    val navController: NavController by lazy {
        findNavController(getNavHostId())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
