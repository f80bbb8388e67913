/*
 * Holds the main layout's drawer, toolbar and navigation view, each found by id once when the
 * binding is made. CallBackItMainActivity inflates it and sets its root as the content view.
 */
package com.cherepanovky.callbackit.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.cherepanovky.callbackit.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityMainBinding implements ViewBinding {
    public final DrawerLayout drawerLayout;
    public final Toolbar toolbar;
    public final NavigationView navigationView;

    private ActivityMainBinding(DrawerLayout drawerLayout, Toolbar toolbar, NavigationView navigationView) {
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.navigationView = navigationView;
    }

    @Override
    public DrawerLayout getRoot() {
        return drawerLayout;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // No parent is passed and nothing is attached here; the activity attaches the root later
        // through setContentView.
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    public static ActivityMainBinding bind(View root) {
        // The layout's root must be a DrawerLayout or the cast throws. A missing id leaves that
        // field null.
        return new ActivityMainBinding((DrawerLayout) root, root.findViewById(R.id.toolbar), root.findViewById(R.id.navigationView));
    }
}
