// Stands in for com.mob.tools.gui.ViewPagerAdapter (MobTools, not served); the code only declares a
// field of this type.
package com.mob.tools.gui;

public abstract class ViewPagerAdapter {
}
