/*
 * A value object for one installed app, holding its display label, package name and icon.
 */
package app.model;

import android.graphics.drawable.Drawable;

/** An installed app as the picker lists it. */
public class InstalledApp {
    /**
     * The label is what the picker sorts on and shows.
     */
    private final String label;
    /**
     * The package name is what the picker hands back to its caller.
     */
    private final String packageName;
    private final Drawable icon;

    public InstalledApp(String label, String packageName, Drawable icon) {
        this.label = label;
        this.packageName = packageName;
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getIcon() {
        return icon;
    }
}
