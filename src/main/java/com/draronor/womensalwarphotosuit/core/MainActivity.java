/*
 * Tabbed screen that hands TabbedActivity three fragment classes through getTabClasses, in the
 * order listed, and otherwise leaves onCreate to the base class.
 */
package com.draronor.womensalwarphotosuit.core;

import android.os.Bundle;

import com.draronor.womensalwarphotosuit.vq1.base.TabbedActivity;
import com.draronor.womensalwarphotosuit.vq1.guitar.GuitarFragment;
import com.draronor.womensalwarphotosuit.vq1.guitar.GuitarSelectFragment;
import com.draronor.womensalwarphotosuit.vq1.guitar.SplashFragment;

public class MainActivity extends TabbedActivity {
    private Class[] tabClasses = new Class[]{
            GuitarSelectFragment.class,
            SplashFragment.class,
            GuitarFragment.class
    };


    @Override
    protected Class[] getTabClasses() {
        return tabClasses;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
