/*
 * Sets up the main screen: it inflates the drawer layout, builds MainViewModel from the app's
 * container, and fills the drawer header's title and version from the model's LiveData. Toolbar
 * clicks go to a ClickListener. Drawer items close the drawer and navigate to the destination
 * whose id matches the item.
 */
package com.cherepanovky.callbackit

import android.os.Bundle
import android.widget.TextView
import app.core.NavActivity
import app.ui.ClickListener
import app.ui.DestinationChangedListener
import app.ui.MainViewModel
import app.ui.ServiceFactory
import com.cherepanovky.callbackit.databinding.ActivityMainBinding
import notification.AlarmChannelManager
import playservices.PlayServicesStatus

/**
 * The launcher screen: a drawer, a toolbar and the navigation host, whose home is the reminder
 * list.
 */
class CallBackItMainActivity : NavActivity() {
    lateinit var model: MainViewModel

    @JvmField
    var homeDestinationId = R.id.eventsFragment

    val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }

    override fun getNavHostId() = R.id.navHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The manifest's application class must be CallBackItApplication, or this cast throws
        // ClassCastException.
        val container = (application as CallBackItApplication).container
        model = ServiceFactory(
            g6.a_2 { AlarmChannelManager(this) }, g6.a_2 { container.preferences }, g6.a_2 { PlayServicesStatus() }, 0
        ).get() as MainViewModel
        val header = binding.navigationView.getHeaderView(0)
        model.drawerHeader.observe(this) { header.findViewById<TextView>(R.id.tvDrawerHeader).text = it }
        model.versionName.observe(this) { header.findViewById<TextView>(R.id.tvVersion).text = it }
        binding.toolbar.setNavigationOnClickListener(ClickListener(0, this))
        // Menu item ids must be destination ids in the navigation graph, and returning true marks
        // the tapped item as selected.
        binding.navigationView.setNavigationItemSelectedListener { item ->
            binding.drawerLayout.closeDrawers()
            navController.navigate(item.itemId)
            true
        }
    }

    /** The navigation host has its controller once the activity has started. */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        navController.addOnDestinationChangedListener(DestinationChangedListener(this, 0))
    }
}
